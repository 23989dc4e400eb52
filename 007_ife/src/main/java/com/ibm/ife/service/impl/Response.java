/*
 * Passes result rows and range figures from a Service implementation to a ResponseHandler, using
 * the Request for its locale. Rows are localised on the way through. With a null handler, both
 * methods do their own work but deliver nothing.
 */
package com.ibm.ife.service.impl;

import com.ibm.ife.service.ResponseHandler;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.i18n.I18NHelper;
import com.ibm.json.java.JSONObject;

import java.util.List;
import java.util.Locale;

public class Response {

	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016 "
			+ " All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private Request request;
	private ResponseHandler handler;
	
	public Response(Request request,ResponseHandler handler) {
		this.request = request;
		this.handler = handler;
	}
	
	public final void addRow(TypedMap typedProperties) {
		if(typedProperties != null){
			// Only properties declared with the I18NString type are touched. Each value must be a
			// JSONObject carrying group, key and an optional value.
			List<String> i18nPropertyNames = typedProperties.getPropertyDefinitions().getPropertyNamesOfType("I18NString");
			//translate the response value if it is defined as I18NString data type
			if(i18nPropertyNames != null){
				for(String name: i18nPropertyNames){
					Object obj = typedProperties.get(name);
					if(obj != null && obj instanceof JSONObject){
						String group = (String)((JSONObject)obj).get("group");
						String key = (String)((JSONObject)obj).get("key");
						String defaultValue = (String)((JSONObject)obj).get("value"); 
						Locale locale = this.request.getLocale();
						String value = I18NHelper.getInstance().translate(group, key, locale, defaultValue);
						// The translation is written only when the object had no value of its own,
						// so a supplied value wins over the catalogue.
						if(value != null && defaultValue == null){
							((JSONObject)obj).put("value", value);
						}
					}
				}
			}
		}
		
		if(this.handler != null){
			// A null row is still forwarded to the handler.
			this.handler.handleRow(typedProperties);
		}
		
	}
	
	public final void setResponseRange(int count,int start,int end){
		int totalCount = -1;
		int rangeStart = 0;
		int rangeEnd = -1;
		
		totalCount = count;
		
		if(start <= 0){
			rangeStart = 0;
		}else if (start>=count){
			rangeStart = count-1;
		}else{
			rangeStart = start;
		}
		
		if(end<0 ||end>=count ){
			rangeEnd = count-1;
		}else{
			rangeEnd = end;
		}
		
		// These are the numbers sent to the handler: a start below 1 becomes 0, and an end at or
		// past count becomes count - 1. Example: count 50, start 10, end 99 gives 10, 49, 50.
		rangeStart = start <= 0 ? 0 : start;
		rangeEnd = end >=count ? count-1 : end;
		
		if(this.handler != null){
			this.handler.handleRange(rangeStart,rangeEnd,totalCount);
		}
	}
}
