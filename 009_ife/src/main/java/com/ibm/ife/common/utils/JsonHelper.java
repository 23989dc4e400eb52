package com.ibm.ife.common.utils;

import com.ibm.ife.base.util.logging.IFELogger;
import com.ibm.ife.base.util.logging.ServiceLogger;
import com.ibm.json.java.JSONObject;

public class JsonHelper {

	public static final String	COPYRIGHT		= "\n\nLicensed Materials - Property of IBM\n\n" + //$NON-NLS-1$
			"5725-W39\n\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	private static String		MULTILINESTRING	= "MULTILINESTRING";																//$NON-NLS-1$
	private static String		POINT			= "POINT";																			//$NON-NLS-1$
	private static String		MULTIPOLYGON	= "MULTIPOLYGON";																	//$NON-NLS-1$
	private IFELogger			logger			= ServiceLogger.getInstance();

	/**
	 * Convert the segment string into json.
	 * 
	 * @param MultiLineString
	 * @return JSONObject
	 */
	public JSONObject MultiLineString(String MultiLineString) {

		logger.traceEntry(this, MULTILINESTRING);

		// delete the tag
		JSONObject jsonObject = null;
		if (MultiLineString != null) {
			jsonObject = new JSONObject();
			MultiLineString = MultiLineString.replace("MULTILINESTRING M((", ""); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replace(MULTILINESTRING + "((", ""); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replace(MULTILINESTRING + " ((", ""); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replace("))", ""); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replaceAll(",", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replaceAll(" ", ","); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replaceAll(";,", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			jsonObject.put("multiLineString", MultiLineString); //$NON-NLS-1$
		}
		logger.traceExit(this, "MultiLineString"); //$NON-NLS-1$
		return jsonObject;
	}

	/**
	 * Convert the point string into json.
	 * 
	 * @param MultiPointString
	 * @return JSONObject
	 */
	public JSONObject MultiPointString(String MultiPointString) {

		logger.traceEntry(this, POINT);

		JSONObject jsonObject = null;
		if (MultiPointString != null) {
			jsonObject = new JSONObject();
			MultiPointString = MultiPointString.replace(POINT + " (", "").replace(")", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String pointarray[] = MultiPointString.split(" ");
			jsonObject.put("LONGITUDE", pointarray[0]);
			jsonObject.put("LATITUDE", pointarray[1]);

		}
		logger.traceExit(this, POINT);
		return jsonObject;
	}

	/**
	 * Convert the polygon string into json.
	 * 
	 * @param multiPolygonString
	 * @return JSONObject
	 */
	public JSONObject MultiPolygonString(String multiPolygonString) {

		JSONObject jsonObject = new JSONObject();
		if (multiPolygonString != null) {
			multiPolygonString = multiPolygonString.replace(MULTIPOLYGON + " (((", ""); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replace(")))", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replace("))", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replaceAll(",", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replaceAll(" ", ","); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replaceAll(";,", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			jsonObject.put("multiPolygonString", multiPolygonString);
		}
		return jsonObject;
	}

	/**
	 * Convert the segment string together with its reference data into json.
	 * 
	 * @param MultiLineString
	 * @param Ref
	 * @param seqId
	 * @param countOfResultSet
	 * @param featureClassType
	 * @return JSONObject
	 */
	public JSONObject MultiLineStringWithRef(String MultiLineString, String Ref, String seqId, Integer countOfResultSet,
			String featureClassType) {

		logger.traceEntry(this, MULTILINESTRING);

		// delete the tag
		JSONObject jsonObject = null;
		if (MultiLineString != null) {
			jsonObject = new JSONObject();
			MultiLineString = MultiLineString.replace("MULTILINESTRING M((", "");
			MultiLineString = MultiLineString.replace(MULTILINESTRING + " ((", "");
			MultiLineString = MultiLineString.replace("))", "");
			MultiLineString = MultiLineString.replaceAll(",", ";");
			MultiLineString = MultiLineString.replaceAll(" ", ",");
			MultiLineString = MultiLineString.replaceAll(";,", ";");
			jsonObject.put("multiLineString", MultiLineString);
			jsonObject.put("ref", Ref);
			jsonObject.put("seq", seqId);
			jsonObject.put("countOfResultSet", countOfResultSet);
			jsonObject.put("featureClassType", featureClassType);
		}
		logger.traceExit(this, MULTILINESTRING);
		return jsonObject;
	}

	/**
	 * Convert the point string together with its reference data into json.
	 * 
	 * @param MultiPointString
	 * @param Ref
	 * @param seqId
	 * @param countOfResultSet
	 * @param featureClassType
	 * @return JSONObject
	 */
	public JSONObject MultiPointStringWithRef(String MultiPointString, String Ref, String seqId,
			Integer countOfResultSet, String featureClassType) {

		logger.traceEntry(this, POINT);
		JSONObject jsonObject = null;
		if (MultiPointString != null) {
			jsonObject = new JSONObject();
			MultiPointString = MultiPointString.replace(POINT + " (", "").replace(")", "");
			String pointarray[] = MultiPointString.split(" ");
			jsonObject.put("LONGITUDE", pointarray[0]);
			jsonObject.put("LATITUDE", pointarray[1]);
			jsonObject.put("ref", Ref);
			jsonObject.put("seq", seqId);
			jsonObject.put("countOfResultSet", countOfResultSet);
			jsonObject.put("featureClassType", featureClassType);
		}
		logger.traceExit(this, POINT);
		return jsonObject;
	}

	/**
	 * Convert the polygon string together with its reference data into json.
	 * 
	 * @param multiPolygonString
	 * @param Ref
	 * @param seqId
	 * @param countOfResultSet
	 * @param featureClassType
	 * @return JSONObject
	 */
	public JSONObject MultiPolygonStringWithRef(String multiPolygonString, String Ref, String seqId,
			Integer countOfResultSet, String featureClassType) {

		JSONObject jsonObject = new JSONObject();
		if (multiPolygonString != null) {
			multiPolygonString = multiPolygonString.replace(MULTIPOLYGON + " (((", "");
			multiPolygonString = multiPolygonString.replace(")))", ";");
			multiPolygonString = multiPolygonString.replace("))", ";");
			multiPolygonString = multiPolygonString.replaceAll(",", ";");
			multiPolygonString = multiPolygonString.replaceAll(" ", ",");
			multiPolygonString = multiPolygonString.replaceAll(";,", ";");
			jsonObject.put("multiPolygonString", multiPolygonString);
			jsonObject.put("ref", Ref);
			jsonObject.put("seq", seqId);
			jsonObject.put("countOfResultSet", countOfResultSet);
			jsonObject.put("featureClassType", featureClassType);
		}
		return jsonObject;
	}
}
