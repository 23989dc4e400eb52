package com.ibm.ife.framework.common.utils;

import com.ibm.ife.framework.util.logging.IFELogger;
import com.ibm.ife.framework.util.logging.ServiceLogger;
import com.ibm.json.java.JSONObject;

/**
 * 
 * This class consists all methods to perform JSON operation.
 * 
 * @ibm-not-published
 *
 */

public class JsonHelper {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. All Rights Reserved\n\n"; //$NON-NLS-1$
	//////////////////////////////////////////////////////////////
	// Class level variable declaration section should be after this
	//////////////////////////////////////////////////////////////
	private static String MULTILINESTRING="MULTILINESTRING";
	private static String POINT="POINT";
	private static String MULTIPOLYGON="MULTIPOLYGON";
	private IFELogger logger = ServiceLogger.getInstance();
	/**
	 * 
	 * 
	 * This method creates Multilinestring string
	 * 
	 * @ibm-not-published
	 * 
	 * @param String Multilinestring figure
	 * 
	 * @return JSONObject
	 * 
	 */
	public JSONObject MultiLineString(String MultiLineString) {
		logger.traceEntry(this, MULTILINESTRING);
		JSONObject jsonObject = null;
		if (MultiLineString != null) {
			jsonObject = new JSONObject();
			MultiLineString = MultiLineString.replace("MULTILINESTRING M((", ""); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replace(MULTILINESTRING+"((", ""); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replace(MULTILINESTRING+" ((", ""); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replace("))", ""); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replaceAll(",", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replaceAll(" ", ","); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replaceAll(";,", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			
			jsonObject.put("multiLineString", MultiLineString); //$NON-NLS-1$
		}
		logger.traceExit(this, "MultiLineString");
		return jsonObject;
		
	}
	/**
	 * 
	 * 
	 * This method generates multipoint string
	 * 
	 * @ibm-not-published
	 * 
	 * @param String Multipoint figure
	 * 
	 * @return JSONObject
	 * 
	 */
	public JSONObject MultiPointString(String MultiPointString) {
		logger.traceEntry(this, POINT);
		JSONObject jsonObject = null;
		if (MultiPointString != null) {
			jsonObject = new JSONObject();
			
			MultiPointString = MultiPointString.replace(POINT+" (", "").replace(")", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
			String[] pointarray = MultiPointString.split(" "); //$NON-NLS-1$
			jsonObject.put("LONGITUDE", pointarray[0]); //$NON-NLS-1$
			jsonObject.put("LATITUDE", pointarray[1]); //$NON-NLS-1$
		}
		logger.traceExit(this, POINT);
		return jsonObject;
	}
	/**
	 * 
	 * 
	 * This method generates multipolygon string
	 * 
	 * @ibm-not-published
	 * 
	 * @param multipolygon String 
	 * 
	 * @return JSONObject
	 * 
	 */
	public JSONObject MultiPolygonString(String multiPolygonString) {
		JSONObject jsonObject = new JSONObject();
		if (multiPolygonString != null) {
			multiPolygonString = multiPolygonString.replace(	MULTIPOLYGON+" (((", ""); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replace(")))", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replace("))", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replaceAll(",", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replaceAll(" ", ","); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replaceAll(";,", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			jsonObject.put("multiPolygonString", multiPolygonString); //$NON-NLS-1$
		}
		return jsonObject;
	}
	/**
	 * 
	 * 
	 * This method generates multilinestring with reference attached to it.
	 * 
	 * @ibm-not-published
	 * 
	 * @param String Multilinestring
	 * 
	 * @param String referenece of Multilinestring
	 * 
	 * @return JSONObject containing reference and multilinestring
	 * 
	 */
	public JSONObject MultiLineStringWithRef(String MultiLineString, String Ref,String seqId, Integer countOfResultSet,String featureClassType) {
				
		logger.traceEntry(this, MULTILINESTRING);
		JSONObject jsonObject = null;
		if (MultiLineString != null) {
			jsonObject = new JSONObject();
			MultiLineString = MultiLineString.replace("MULTILINESTRING M((", ""); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replace(MULTILINESTRING+" ((", ""); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replace("))", ""); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replaceAll(",", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replaceAll(" ", ","); //$NON-NLS-1$ //$NON-NLS-2$
			MultiLineString = MultiLineString.replaceAll(";,", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			
			jsonObject.put("multiLineString", MultiLineString); //$NON-NLS-1$
			jsonObject.put("ref", Ref); //$NON-NLS-1$
			jsonObject.put("seq", seqId); //$NON-NLS-1$
			jsonObject.put("countOfResultSet", countOfResultSet); //$NON-NLS-1$
			jsonObject.put("featureClassType", featureClassType); //$NON-NLS-1$
		}
		logger.traceExit(this, MULTILINESTRING);
		return jsonObject;
	}
	/**
	 * 
	 * This method generates multipoint string with reference attached to it.
	 * 
	 * @ibm-not-published
	 * 
	 * @param String Multipoint string
	 * 
	 * @param String reference of Multipoint string
	 * 
	 * @return JSONObject consisting multipoint string and reference.
	 * 
	 */
	
	public JSONObject MultiPointStringWithRef(String MultiPointString, String Ref, String seqId, Integer countOfResultSet,String featureClassType ) {
		logger.traceEntry(this, MultiPointString);
		JSONObject jsonObject = null;
		if (MultiPointString != null) {
			jsonObject = new JSONObject();
			MultiPointString = MultiPointString.replace(POINT+" (", "").replace(")", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String[] pointarray = MultiPointString.split(" "); //$NON-NLS-1$
			jsonObject.put("LONGITUDE", pointarray[0]); //$NON-NLS-1$
			jsonObject.put("LATITUDE", pointarray[1]); //$NON-NLS-1$
			jsonObject.put("ref", Ref); //$NON-NLS-1$
			jsonObject.put("seq", seqId); //$NON-NLS-1$
			jsonObject.put("countOfResultSet", countOfResultSet); //$NON-NLS-1$
			jsonObject.put("featureClassType", featureClassType); //$NON-NLS-1$	
			}
		logger.traceExit(this, MultiPointString);
		return jsonObject;
		
	}
	
	/**
	 * 
	 * 
	 * This method generates multipolygon string with reference attached to it.
	 * 
	 * @ibm-not-published
	 * 
	 * @param String multipolygon string
	 * 
	 * @param ref
	 * 
	 * @return JSONObject multipolygon and reference
	 * 
	 */
	public JSONObject MultiPolygonStringWithRef(String multiPolygonString, String Ref, String seqId, Integer countOfResultSet,String featureClassType ) {
		JSONObject jsonObject = new JSONObject();
		if (multiPolygonString != null) {
			multiPolygonString = multiPolygonString.replace(MULTIPOLYGON+" (((", ""); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replace(")))", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replace("))", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replaceAll(",", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replaceAll(" ", ","); //$NON-NLS-1$ //$NON-NLS-2$
			multiPolygonString = multiPolygonString.replaceAll(";,", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			jsonObject.put("multiPolygonString", multiPolygonString); //$NON-NLS-1$
			jsonObject.put("ref", Ref); //$NON-NLS-1$
			jsonObject.put("seq", seqId); //$NON-NLS-1$
			jsonObject.put("countOfResultSet", countOfResultSet); //$NON-NLS-1$
			jsonObject.put("featureClassType", featureClassType); //$NON-NLS-1$	
		}
		return jsonObject;
	}
}
