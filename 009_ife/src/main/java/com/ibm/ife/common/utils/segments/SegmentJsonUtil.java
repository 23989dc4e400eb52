/*
 * Turns a JSON string stored under a key in SegmentingData.properties into a SegmentData with one
 * SegmentDefinition per element of the JSON's segmentDefinitions array. Each call builds a new
 * loader, so the file is read afresh every time.
 */
package com.ibm.ife.common.utils.segments;

import com.ibm.ife.common.utils.properties.PropertiesLoader;
import com.ibm.ife.common.utils.segments.model.SegmentData;
import com.ibm.ife.common.utils.segments.model.SegmentDefinition;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

public class SegmentJsonUtil {

	public static final String COPYRIGHT =
			  "\n\nLicensed Materials - Property of IBM\n\n"
			+ "5725-W39\n\n"
			+ "(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	public static void main(String[] args) {

		SegmentJsonUtil su = new SegmentJsonUtil();
		su.getSegmentData("meanResidualLife_road");
	}

	public SegmentData getSegmentData(String key) {
		SegmentData segData = new SegmentData();
		PropertiesLoader pl = new PropertiesLoader("SegmentingData.properties");
		
		String json = pl.getProperty(key);
        
		// Echoes the raw JSON to standard output before parsing.
		System.out.println("Segmenting JSON: " + json);
		JSONObject jo = null;
		jo = new JSONObject();
		try {
			// On a parse error only the stack trace is printed and segment data without
			// definitions is returned.
			jo = JSONObject.parse(json);
		} catch (IOException e) {
			e.printStackTrace();
			return segData;
		}
		// The parsed object must hold a segmentDefinitions array, and its elements are read in
		// order, so the definitions keep the array's order.
		JSONArray segDefArr = (JSONArray) jo.get("segmentDefinitions");
		for (int i = 0; i < segDefArr.size(); i++) {
			JSONObject segDefObj = (JSONObject) segDefArr.get(i);
			String id = (String) segDefObj.get("id");
			String color = (String) segDefObj.get("color");
			String label = (String) segDefObj.get("label");
			// lowValue and highValue must be JSON strings, as the casts require, holding numbers
			// for Double.parseDouble; for example "12.5" becomes 12.5, and anything else throws an
			// unchecked exception out of the method.
			String slowValue = (String) segDefObj.get("lowValue");
			String shighValue = (String) segDefObj.get("highValue");
			double lowValue = Double.parseDouble(slowValue);
			double highValue = Double.parseDouble(shighValue);
			 
			SegmentDefinition sd = new SegmentDefinition();
			sd.setId(id);
			sd.setColor(color);
			sd.setLabel(label);
			sd.setLowValue(lowValue);
			sd.setHighValue(highValue);
			// Appends to the list SegmentData starts with, which getSegDefs returns directly.
			segData.getSegDefs().add(sd);
			 
		}
		return segData;
	}
}
