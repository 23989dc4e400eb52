/*
 * Turns rows of a JDBC ResultSet into map layers. Rows sharing name, color, geometry type and icon
 * name form one group, and JsonHelper turns each row into a geometry object. Each group becomes
 * one JSON object whose VALUE array holds those objects. The groups live in a TreeMap keyed on the
 * joined fields, so layers come out sorted by that key.
 */
package com.ibm.ife.framework.common.utils;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 
 * Method take the ResultSet object as input for different kind of geometry (Polygon, Multilinestring, MultiPoint) and generate a JSONArray
 * @ibm-api
 * 
 *
 */
public class MapJsonHelper {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. All Rights Reserved\n\n"; //$NON-NLS-1$
	/////////////////////////////////////////////////////////////
	//class level variables section should be after this line
	/////////////////////////////////////////////////////////////
	private static String MULTI_LINE_STRING="MULTI_LINE_STRING";
	/**
	 * MULTI_LINE_STRING, MULTI_POINT and MULTI_POLYGON are values matched against the
	 * GEOMETRY_TYPE column. The fields below them are column names.
	 */
	private static String MULTI_POINT="MULTI_POINT";
	private static String MULTI_POLYGON="MULTI_POLYGON";
	private static String FEATURE="FEATURE";
	private static String GEOMETRY_TYPE="GEOMETRY_TYPE";
	private static String COLOR = "COLOR";
	private static String NAME = "NAME";
	private static String ICON_NAME="ICON_NAME";
	private JsonHelper jsonHelper = new JsonHelper();
	
	
	/**
	 * bounding appends " selected" to each layer NAME. Exceptions are caught and printed. If one
	 * occurs while rows are being read, the array comes back empty, because groups are added to it
	 * only after the read loop.
	 */
	public JSONArray getJson(ResultSet rs,boolean bounding) {
		Map<String, JSONArray> resultMap=new TreeMap<String, JSONArray>();
		JSONArray jsonArray = new JSONArray();
		try {
			while (rs.next()) {
				String color = rs.getString(COLOR);				
				String name = rs.getString(NAME);
				String geometryType = rs.getString(GEOMETRY_TYPE);
				String iconname = null;
				String feature = rs.getString(FEATURE);
				// POLYGON text gains one bracket level at each end, so "POLYGON ((1 2, 3 4))"
				// becomes "MULTIPOLYGON (((1 2, 3 4)))" and takes the MULTI_POLYGON path.
				if (geometryType.equals("POLYGON")) { //$NON-NLS-1$
					System.out.println(feature);
					feature = feature.replace("POLYGON ((", "MULTIPOLYGON (((");  //$NON-NLS-1$ //$NON-NLS-2$
					feature = feature.replace("))", ")))");  //$NON-NLS-1$ //$NON-NLS-2$
					System.out.println(feature);
					geometryType=MULTI_POLYGON;
				}

				// ICON_NAME is optional. A missing column, a SQL NULL or the text "null" all give
				// the string "null".
				try {
					iconname = rs.getString(ICON_NAME);
				} catch (SQLException e) {
					iconname = "null"; //$NON-NLS-1$
				}
				if (iconname == null || iconname.equalsIgnoreCase("null")) {  //$NON-NLS-1$
					iconname = "null"; //$NON-NLS-1$
				}
				
				String key = null;
				if (name != null) {
					// The parts are joined with "::" and split apart again for output, so none of
					// them may contain "::". Rows without a name are skipped.
					key =  new StringBuilder(name).append("::").append(color).append("::").append(geometryType).append("::").append(iconname).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
				if (key == null) {
					continue;
				}
				
				//optional column: sequence id of the row; empty if missing
				String seqId="";
				try {
					seqId = rs.getString("SEQ_ID");
				} catch (Exception e) {
					seqId = "";
				}
				//optional column: count of the result set; null if missing
				Integer countOfResultSet=null;
				try {
					 // getInt gives 0 for a SQL NULL rather than throwing, so only a missing
					 // column yields null.
					 countOfResultSet = rs.getInt("COUNT_OF_RESULTSET");
				} catch (Exception e) {
					 countOfResultSet =null;
				}
				//optional column: feature class type; empty if missing
				String featureClassType="";
				try {
					featureClassType = rs.getString("FEATURE_CLASS_TYPE");
				} catch (Exception e) {
					featureClassType = "";
				}
				
				// A row joins an existing group only when its feature is non-null, and a new group
				// is created only for a non-null FEATURE. A geometry type other than the three
				// known ones adds nothing, and for a new key it leaves an empty group.
				if(resultMap.containsKey(key)&&feature!=null){
					
					if (geometryType.equals(MULTI_LINE_STRING)) {
						resultMap.get(key) .add(jsonHelper.MultiLineStringWithRef(feature,rs.getString("ID"), seqId,countOfResultSet,featureClassType)); //$NON-NLS-1$
					}					
					else if(geometryType.equals(MULTI_POINT)){
						resultMap.get(key) .add(jsonHelper.MultiPointStringWithRef(feature, rs.getString("ID"), seqId,countOfResultSet,featureClassType)); //$NON-NLS-1$	
					}					
					else if(geometryType.equals(MULTI_POLYGON)){
						resultMap.get(key) .add(jsonHelper.MultiPolygonStringWithRef(feature, rs.getString("ID"), seqId,countOfResultSet,featureClassType)); //$NON-NLS-1$
					}					
				}else {
					if((rs.getString(FEATURE))!=null){
						JSONArray inner_jsonArray = new JSONArray();
						if (geometryType.equals(MULTI_LINE_STRING)) {
							inner_jsonArray.add(jsonHelper.MultiLineStringWithRef(feature,rs.getString("ID"),seqId,countOfResultSet,featureClassType));	//$NON-NLS-1$				
						}
						else if(geometryType.equals(MULTI_POINT)){
							inner_jsonArray.add(jsonHelper.MultiPointStringWithRef(feature, rs.getString("ID").toString(),seqId, countOfResultSet,featureClassType));  //$NON-NLS-1$								
						}
						else if(geometryType.equals(MULTI_POLYGON)){
							inner_jsonArray.add(jsonHelper.MultiPolygonStringWithRef(feature, rs.getString("ID").toString(),seqId,countOfResultSet,featureClassType));	 //$NON-NLS-1$			
						}
						
						resultMap.put(key, inner_jsonArray);
					}
				}			

			}			
			Iterator<String> it = null;
			it = resultMap.keySet().iterator();
			
			while (it.hasNext()) {
				String key = it.next();
					JSONObject inner_jsonObject = new JSONObject();
					
					// temp holds the name, color, geometry type and icon name, in key order.
					String[] temp = key.split("::"); //$NON-NLS-1$
					inner_jsonObject.put("Icon_Name", temp[3]); //$NON-NLS-1$				
					if (bounding) {
						inner_jsonObject.put("NAME", new StringBuilder(temp [0]).append(" selected").toString()); //$NON-NLS-1$ //$NON-NLS-2$
						inner_jsonObject.put("COLOR", temp[1]); //$NON-NLS-1$
					} else {
						inner_jsonObject.put("NAME", temp [0]);  //$NON-NLS-1$
						inner_jsonObject.put("COLOR", temp[1]); //$NON-NLS-1$
					}
					inner_jsonObject.put("GEOMETRYTYPE", temp[2]); //$NON-NLS-1$
					inner_jsonObject.put("VALUE", resultMap.get(key)); //$NON-NLS-1$
					// Each layer gets a fresh LAYER_ID from 0 to 999998.
					Random rand = new Random();
					int randomInt = rand.nextInt(999999);
					inner_jsonObject.put("LAYER_ID", randomInt); //$NON-NLS-1$
					jsonArray.add(inner_jsonObject);
				}

			

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonArray;
	}
	
}
