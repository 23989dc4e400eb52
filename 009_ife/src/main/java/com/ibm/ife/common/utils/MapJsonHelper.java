/*
 * Groups geometry rows from a JDBC result set into map layers and returns them as a JSON array.
 * getJson builds a composite key for each row from its NAME, COLOR, GEOMETRY_TYPE and ICON_NAME
 * columns. It converts the row's feature text to a JSON value through the shared JsonHelper and
 * appends it to the array held for that key in a TreeMap. Once the rows are exhausted, each key is
 * split back into its parts and written out as one layer object. Any exception is printed and the
 * array built so far is returned, which is still empty if the failure happens while rows are being
 * read.
 */
package com.ibm.ife.common.utils;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class MapJsonHelper {
	public static final java.lang.String COPYRIGHT = com.ibm.ife.common.constants.Constants.COPYRIGHT;
	private static String MULTI_LINE_STRING = "MULTI_LINE_STRING";
	private static String MULTI_POINT = "MULTI_POINT";
	private static String MULTI_POLYGON = "MULTI_POLYGON";
	private static String FEATURE = "FEATURE";
	private static String GEOMETRY_TYPE = "GEOMETRY_TYPE";
	private static String COLOR = "COLOR";
	private static String NAME = "NAME";
	private static String ICON_NAME = "ICON_NAME";
	private JsonHelper jsonHelper = new JsonHelper();

	public JSONArray getJson(ResultSet rs, boolean bounding) {
		
		// A TreeMap keeps the keys sorted, so layers come out ordered by name, then color,
		// geometry type and icon.
		Map<String, JSONArray> resultMap = new TreeMap<String, JSONArray>();
		JSONArray jsonArray = new JSONArray();
		try {
			while (rs.next()) {
				String color = rs.getString(COLOR);
				String name = rs.getString(NAME);
				String geometryType = rs.getString(GEOMETRY_TYPE);
				String iconname =  null;
				
				String feature = rs.getString(FEATURE);
				
				//Converts POLYGON features to MULTIPOLYGON
				if (geometryType.equals("POLYGON"))
				{
					System.out.println(feature);
					// The rewrite is purely textual: "POLYGON ((0 0, 1 0, 0 0))" becomes
					// "MULTIPOLYGON (((0 0, 1 0, 0 0)))"; a null GEOMETRY_TYPE throws at the
					// comparison above and ends the whole call.
					feature = feature.replace("POLYGON ((", "MULTIPOLYGON (((");
					feature = feature.replace("))", ")))");
					System.out.println(feature);
					// The type is switched so the row takes the MULTI_POLYGON branches below and
					// joins the same layer as native MULTI_POLYGON rows with equal name, color and
					// icon.
					geometryType = MULTI_POLYGON;
				}
				// ICON_NAME is optional: if reading it throws SQLException, the text "null" is
				// used instead.
				try{
					iconname = rs.getString(ICON_NAME);
				}catch(SQLException se){
					iconname = "null";
				}
				
				// A SQL null and the text "null" in any letter case both become "null", so those
				// rows share one key.
				if(iconname == null || iconname.equalsIgnoreCase("null")){
					iconname = "null";
				}
				
				String key = null;
				 
				// Rows without a NAME are skipped; for example "Roads", "red", MULTI_LINE_STRING
				// and no icon give "Roads::red::MULTI_LINE_STRING::null".
				if (name != null) {
					key = name + "::" + color + "::" + geometryType + "::" + iconname;
				} else {
					continue;
				}
				String seqId = "";
				// SEQ_ID, COUNT_OF_RESULTSET and FEATURE_CLASS_TYPE are optional, and any failure
				// reading them yields "", null and "" respectively.
				try{
				 seqId = rs.getString("SEQ_ID");
				}catch(Exception e){
					seqId = "";
				}
				 Integer countOfResultSet = null;
				 try{
				      countOfResultSet = rs.getInt("COUNT_OF_RESULTSET");
				 }catch(Exception e){
					 countOfResultSet = null;
				 }
				 String featureClassType = "";
				 try{
					 featureClassType = rs.getString("FEATURE_CLASS_TYPE");
				 }catch(Exception e){
					 featureClassType = "";
				 }
				 
				// Geometry types other than the three handled here add nothing, even to an
				// existing layer.
				if (resultMap.containsKey(key) && feature != null) {
					if (geometryType.equals(MULTI_LINE_STRING)) {
						resultMap.get(key).add(jsonHelper.MultiLineStringWithRef(feature, rs.getString ("ID"),seqId,countOfResultSet,featureClassType));
					} else if (geometryType.equals(MULTI_POINT)) {
						resultMap.get(key).add(jsonHelper.MultiPointStringWithRef(feature, rs.getString ("ID"),seqId,countOfResultSet,featureClassType));
					} else if (geometryType.equals(MULTI_POLYGON)) {
						resultMap.get(key).add(jsonHelper.MultiPolygonStringWithRef(feature, rs.getString("ID"),seqId,countOfResultSet,featureClassType));
					}
				} else {// Key does not exist
					// A new key is stored only when FEATURE is non-null; for an unhandled geometry
					// type the stored array stays empty, so the layer has an empty VALUE.
					if (rs.getString(FEATURE) != null) {
						JSONArray innerJsonArray = new JSONArray();
						if (geometryType.equals(MULTI_LINE_STRING)) {
							innerJsonArray.add(jsonHelper.MultiLineStringWithRef(feature, rs.getString ("ID"),seqId,countOfResultSet,featureClassType));
						} else if (geometryType.equals(MULTI_POINT)) {
							innerJsonArray.add(jsonHelper.MultiPointStringWithRef(feature, rs.getString ("ID").toString(),seqId,countOfResultSet,featureClassType));
						} else if (geometryType.equals(MULTI_POLYGON)) {
							innerJsonArray.add(jsonHelper.MultiPolygonStringWithRef(feature, rs.getString("ID").toString(),seqId,countOfResultSet,featureClassType));
						}
						resultMap.put(key, innerJsonArray);
					}
				}
			}
			Iterator<String> iterator = resultMap.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				JSONObject innerJsonObject = new JSONObject();
				// Index 3 is the icon, 0 the name, 1 the color and 2 the geometry type, matching
				// the key built above.
				String[] temp = key.split("::");
				innerJsonObject.put("Icon_Name", temp[3]);
				
				if(bounding)
				{
					// In bounding mode only the name changes, gaining the suffix " selected"; the
					// color is copied either way.
					innerJsonObject.put("NAME", temp[0] + " selected");
					innerJsonObject.put("COLOR", temp[1]);
				}
				else{
					innerJsonObject.put("NAME", temp[0]);
					innerJsonObject.put("COLOR", temp[1]);
				}
				innerJsonObject.put("GEOMETRYTYPE", temp[2]);
				innerJsonObject.put("VALUE", resultMap.get(key));
				Random rand = new Random(); 
				// The id is drawn afresh for each layer on every call, in the range 0 to 999998,
				// so it does not identify a layer across calls.
				int randomInt = rand.nextInt(999999);
				innerJsonObject.put("LAYER_ID", randomInt);
				jsonArray.add(innerJsonObject);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonArray;
	}

}
