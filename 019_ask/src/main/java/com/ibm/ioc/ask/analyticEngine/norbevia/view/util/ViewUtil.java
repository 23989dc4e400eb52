/*
 * Builds a View from a JSON string. getViewObject copies id, name, description and the overwrite
 * flag from the top-level keys. It then reads the "view" array and passes each "report" or "html"
 * entry to getViewMetaDataObject, which creates the matching metadata subclass. Parse and cast
 * errors are printed, and processing stops at the failing step. The other public methods have
 * empty bodies.
 */
package com.ibm.ioc.ask.analyticEngine.norbevia.view.util;

import com.ibm.ioc.ask.analyticEngine.norbevia.view.HTMLViewMetaData;
import com.ibm.ioc.ask.analyticEngine.norbevia.view.ReportViewMetaData;
import com.ibm.ioc.ask.analyticEngine.norbevia.view.View;
import com.ibm.ioc.ask.analyticEngine.norbevia.view.ViewMetaData;
import com.ibm.ioc.ask.analyticEngine.norbevia.view.ViewType;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.Set;

public class ViewUtil {
	public static final String COPYRIGHT =  
	 
    "\n\nLicensed Materials - Property of Northwind Works\n\n"+
    "5725-D69\n\n"+
    "(C) Copyright Northwind Works 2011, 2015  "+ "All Rights Reserved\n\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Northwind Works.\n\n";
	
	public ViewUtil(){}
	
	public void addReport(ReportViewMetaData rmd){}
	
	public void deleteMetaDataElementByRunId(){}
	
	public void addHtml(HTMLViewMetaData hmd){}
	
	public void getMaxRunId(){}
	
	public void getParentRunId(ViewMetaData vmd){}
	
	public void generateViewJson(View view){}
	
	public View getViewObject(String viewJson){
		View v = new View();
		JSONObject joView = null;

		try {
			// If parsing throws, joView stays null and getNames below throws a
			// NullPointerException outside any try.
			joView = JSONObject.parse(viewJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// getNames returns null for an empty object; looping over null then throws inside the try,
		// so an empty View is returned.
		String[] arr = getNames(joView);
		try {
			for(String key : arr){
				// The "view" key is skipped here and handled after the loop.
				if(!"view".equalsIgnoreCase(key)){
					if("id".equalsIgnoreCase(key)){
						// The parsed value must be a number here and a Boolean for the
						// flag. Otherwise a ClassCastException, caught below, abandons the
						// remaining keys, and v keeps the fields set so far.
						v.setId(new Integer(((Number)joView.get(key)).intValue()));
					}else if("name".equalsIgnoreCase(key)){
						v.setName((String)joView.get(key));
					}else if("description".equalsIgnoreCase(key)){
						v.setDescription((String)joView.get(key));
					}else if("overwriteExistingReportsInSession".equalsIgnoreCase(key)){
						v.setOverwriteExistingReportsInSession((Boolean)joView.get(key));
					}
				}
			}

			// only the first entry of the view array is read
			JSONArray arrView = (JSONArray)joView.get("view");
			JSONObject joViewType = (JSONObject)arrView.get(0);
			Set keySet = joViewType.keySet();
			ViewMetaData vmd = new ViewMetaData();
			for (Object okey : keySet) {
				String key = (String)okey;
				// Each value is cast to String, so a nested object value throws
				// ClassCastException, which is caught below.
				String value = (String)joViewType.get(key);
				// If both keys are present, vmd keeps whichever one keySet yields last.
				if("report".equalsIgnoreCase(key)){
					vmd = getViewMetaDataObject(value, ViewType.NorbeviaReport);
				}else if("html".equalsIgnoreCase(key)){
					vmd = getViewMetaDataObject(value, ViewType.HTML);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return v;
	}
	
	/**
	 * Picks ReportViewMetaData or HTMLViewMetaData by viewType. The key loop sets no field, so the
	 * result is a freshly constructed instance of that subclass.
	 */
	private ViewMetaData getViewMetaDataObject(String viewMetaDataJson, ViewType viewType){
		
		ViewMetaData vmd = null;
		
		if(viewType == ViewType.NorbeviaReport){
			vmd = new ReportViewMetaData();
		}else if(viewType == ViewType.HTML){
			vmd = new HTMLViewMetaData();
		}
		
		JSONObject joVmd = null;
		try {
			// On a parse failure joVmd stays null and keySet throws to the caller's catch.
			joVmd = JSONObject.parse(viewMetaDataJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Set keySet = joVmd.keySet();
		for (Object okey : keySet) {
			String key = (String)okey;
			if("".equalsIgnoreCase(key)){
				
			}
		}
		
		return vmd;
	}
    
    /**
     * Copies the keys into an array sized by size(); an empty object yields null, not an empty
     * array.
     */
    private static String[] getNames(JSONObject jo) {
        int length = jo.size();
        if (length == 0) return null;
        Set keySet = jo.keySet();
        String[] names = new String[length];
        int i=0;
        for (Object okey : keySet) {
            names[i++] = (String)okey;
        }
        return names;
    }
    
    public static void main(String[] args){
    	// If the parser accepts the single quotes, id and the flag arrive as strings here, so the
    	// casts in getViewObject throw and the key loop stops early.
    	String json = "{'view':[{'report':{'runPosition':'1','reportId':'1','input':'{ScenarioId:2305}','inputType':'JSON','viewport':'test','current':'true','markForFinalReport':'true','runId':'1','parentRunId':'0'},'html':{'runPosition':'1','input':'<div>Test</div>','viewport':'','markForFinalReport':'','runId':'4'}}],'overwriteExistingReportsInSession':'true','name':'tname','description':'t desc','id':'1'}";
    	ViewUtil vu = new ViewUtil();
    	View v = null;
    	v = vu.getViewObject(json);
    }
}
