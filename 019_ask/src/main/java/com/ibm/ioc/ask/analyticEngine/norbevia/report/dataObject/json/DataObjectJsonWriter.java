/*
 * Serializes a DataObject into a JSON string shaped as
 * {"behavior":{"channelName":...,"action":"publish"},"data":[...]}. The data items are copied in
 * list order. The channel name comes from parsing the behavior entries.
 */
package com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.json;

import com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.DataObject;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class DataObjectJsonWriter {	
	
	public String getJson(DataObject dob){
		ArrayList<String> dataList = dob.getData();		
		JSONObject jo = new JSONObject();
		JSONObject behaviorObj = new JSONObject();
		JSONObject jo2 = new JSONObject();
		JSONArray dataArr = new JSONArray();		
		for (String s : dataList) {
			dataArr.add(s);			
		}		
		behaviorObj.put("channelName", this.getChannelName(dob));
		behaviorObj.put("action", "publish");
		jo.put("behavior", behaviorObj);
		jo.put("data", dataArr);		
		return jo.toString();
	}	
	
	/**
	 * Only the last behavior entry is used: it is parsed as JSON, and the value of the last key in
	 * its key-set iteration order is returned, so {"channel":"alerts"} yields "alerts". Text that
	 * fails to parse raises IllegalArgumentException.
	 */
	public String getChannelName(DataObject dob){
		ArrayList<String> behaviorList = dob.getBehavior();
		String ret = null;
		for (String s : behaviorList) {
			ret = s;
		}
		JSONObject jo = null;
		try {
			jo = JSONObject.parse(ret);
		} catch (IOException e) {
			throw new IllegalArgumentException("behavior entry is not valid JSON", e);
		}
		Set s = jo.keySet();
		Iterator itr = s.iterator();
		String key = null;
		while (itr.hasNext()) {
			key = (String) itr.next();
		}
		ret = (String) jo.get(key);
		return ret;
	}
}
