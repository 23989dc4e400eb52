/*
 * Holds one cached record: an identifier wrapped in a DataId plus a map of named attribute values.
 * Values go in as plain Objects through putValue or putAll, and come back either as strings
 * through getValue or cast to Timestamp. The id comes from a single string, an Integer, or a pair
 * of strings joined by generateUniqueId. CacheDataList indexes records by the string that getId
 * returns, so the id should be set before a record is added there.
 */
package com.ibm.iss.trans.vap.cache.data;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class CacheData {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n"+
	        "5725D70\n\n(C) Copyright Examplesoft Ltd. 2014 All Rights Reserved\n\n"+
	        "US Government Users Restricted Rights - Use, duplication or\n" +
	        "disclosure restricted by GSA ADP Schedule Contract with\n" +
	        "Examplesoft Ltd.\n\n";	
	
	public static final String DATED_VEHICLE_JOURNEY_ID = "DATED_VEHICLE_JOURNEY_ID";
	public static final String DATED_VEHICLE_JOURNEY_EXT_ID = "DATED_VEHICLE_JOURNEY_EXT_ID";
	public static final String JOURNEY_PATTERN_ID = "JOURNEY_PATTERN_ID";
	public static final String JOURNEY_PATTERN_EXT_ID = "JOURNEY_PATTERN_EXT_ID";
	public static final String JOURNEY_PATTERN_NAME = "JOURNEY_PATTERN_NAME";
	public static final String LINE_ID = "LINE_ID";
	public static final String LINE_NAME = "LINE_NAME";
	public static final String LINE_EXT_ID = "LINE_EXT_ID";
	public static final String STOP_ID = "STOP_ID";
	public static final String STOP_EXT_ID = "STOP_EXT_ID";
	public static final String STOP_NAME = "STOP_NAME";
	public static final String STOP_LAST_BUS_STOP = "LAST_BUS_STOP";
	public static final String STOP_AT_STOP = "STOP_AT_STOP";
	public static final String TPT_AIMED_DEPARTURE_TIME = "TPT_AIMED_DEPARTURE_TIME";
	public static final String TPT_AIMED_ARRIVAL_TIME = "TPT_AIMED_ARRIVAL_TIME";
	public static final String STOP_LAST_STOP_ID = "LAST_STOP_ID";
	public static final String STOP_LAST_STOP_EXT_ID = "LAST_STOP_EXT_ID";
	public static final String VEHICLE_ID = "VEHICLE_ID";
	public static final String VEHICLE_EXT_ID = "VEHICLE_EXT_ID";
	public static final String VEHICLE_REGISTRATION_NUMBER = "VEHICLE_REGISTRATION_NUMBER";
	
	public static final String SYSPROP_ID ="ID";
	public static final String SYSPROP_GROUP = "GROUP";
	public static final String SYSPROP_NAME = "NAME";
	public static final String SYSPROP_VALUE = "VALUE";
	public static final String SYSPROP_DESCRIPTION = "DESCRIPTION";
	
	public static final String TTL_OBJECT_ID = "OBJECT_ID";
	public static final String TTL_EXT = "EXT_ID";
	public static final String TTL_ID = "ID";

	public static final String SYSPROP_TYPE_VERY_EARLY_MIN = "Transit,VeryEarlyMin";
	public static final String SYSPROP_TYPE_VERY_EARLY_MAX = "Transit,VeryEarlyMax";
	public static final String SYSPROP_TYPE_EARLY_MIN = "Transit,EarlyMin";
	public static final String SYSPROP_TYPE_EARLY_MAX = "Transit,EarlyMax";
	public static final String SYSPROP_TYPE_ON_SCHEDULE_MIN = "Transit,OnScheduleMin";
	public static final String SYSPROP_TYPE_ON_SCHEDULE_MAX = "Transit,OnScheduleMax";
	public static final String SYSPROP_TYPE_LATE_MIN = "Transit,LateMin";
	public static final String SYSPROP_TYPE_LATE_MAX = "Transit,LateMax";
	public static final String SYSPROP_TYPE_VERY_LATE_MIN = "Transit,VeryLateMin";
	public static final String SYSPROP_TYPE_VERY_LATE_MAX = "Transit,VeryLateMax";
	public static final String SYSPROP_TYPE_SPEAD_UNIT = "Transit,SpeedUnitOfMeasurement";

	/**
	 * Stays null after the no-argument constructor, in which case getId and getIdAsInt both return
	 * null.
	 */
	private DataId id;
	/**
	 * Starts empty, but setValues can replace it with any map, including null. toString handles
	 * null; getValue, putValue and putAll would then throw NullPointerException.
	 */
	private HashMap<String,Object> values = new HashMap<String,Object>();

	private static String UNIQUE_ID_SEPARATOR = "||||";

	/**
	 * Joins the two parts with the separator, treating a null part as empty. For example,
	 * ("A","B") gives "A||||B", (null,"B") gives "||||B", and (null,null) gives "||||". A null
	 * part and an empty part therefore produce the same key.
	 */
	public static final String generateUniqueId(String pId1, String pId2) {
		String pUniqueId="";
		if (pId1 != null){
			pUniqueId += pId1;
		}
		pUniqueId += UNIQUE_ID_SEPARATOR;
		if (pId2 != null) {
			pUniqueId += pId2;
		}
		return pUniqueId;
	}

	public CacheData() {

	}

	public CacheData(String pId) {
		this.id = new DataId(pId);
	}

	/**
	 * Returns the backing map itself, not a copy, so changes made through it alter this record.
	 */
	public Map getValues() {
		return values;
	}

	@Override
	public String toString() {
		if (values==null) {
			return "";
		}
		return values.toString();
	}


	public CacheData(Integer pId) {
		this.id = new DataId(pId);
	}

	public String getId() {
		if (this.id == null) {
			return null;
		}
		return this.id.getId();
	}

	public Integer getIdAsInt() {
		if (this.id == null) {
			return null;
		}
		return this.id.getIdAsInt();
	}

	public void setId(String pId) {
		this.id = new DataId(pId);
	}

	/**
	 * Builds a composite id, so a record keyed by two source ids can be found again by
	 * regenerating the same string.
	 */
	public void setIdPair(String pId1, String pId2) {
		this.id = new DataId(generateUniqueId(pId1, pId2));
	}

	public void setValues(HashMap<String,Object> values) {
		this.values = values;
	}

	public String getValue(String pAttributeId) {
		return castValueToString(pAttributeId);
	}

	/**
	 * Returns null when the key is absent. It throws ClassCastException if the stored value is not
	 * a Timestamp.
	 */
	public Timestamp getTimestampValue(String pAttributeId) {
		return (Timestamp)values.get(pAttributeId);
	}

	public void putValue(String pAttributeId,Object pAttributeValue) {
		addAttribute(pAttributeId,pAttributeValue);
	}

	/**
	 * Copies every entry from the other record and overwrites values under matching keys. This
	 * record's id is left unchanged, and a null argument is ignored.
	 */
	public void putAll(CacheData pData) {
		if (pData == null) {
			return;
		}
		values.putAll(pData.values);
	}

	/**
	 * Returns null both for a missing key and for a key stored with a null value. Any other object
	 * is rendered with its own toString, so numbers and booleans become their usual text.
	 */
	private String castValueToString(String pAttributeId) {
		Object pValueObj = values.get(pAttributeId);

		if (pValueObj == null) {
			return null;
		}
		if (pValueObj instanceof Number) {
			return pValueObj.toString();
		} else if (pValueObj instanceof String) {
			return (String)pValueObj;
		} else if (pValueObj instanceof Boolean) {
			return ((Boolean)pValueObj).toString();
		} else {
			return pValueObj.toString();
		}
	}

	private void addAttribute(String pAttributeId,Object pAttributeValue) {
		values.put(pAttributeId,pAttributeValue);
	}

}
