package com.ibm.ioc.json;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * JSON parsing and serializing functionality (using <b>com.ibm.json.java.JSONObject</b>)
 */
public class JSONUtils
{
	//Constants	

  	/**
	 * this class copyright instance
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$
	
	//Methods
	
	/**
	 * Convert a map of strings into a JSON object holding the values that could be parsed
	 * and the values that could not be parsed
	 * 
	 * @param mapToConvert The map to convert
	 * @return A JSON object with the parsed and the unparsed elements
	 */
	public static JSONObject convertMapToJson(Map<String, String> mapToConvert) {
		JSONObject successfulElements = new JSONObject();
		JSONObject unsuccessfulElements = new JSONObject();
 		
		//loop through map, adding to the two json structures based on if the item is json or a string
		for (String name : mapToConvert.keySet()) {
			String valueString = mapToConvert.get(name);
			try {
				if (valueString.toString().trim().startsWith("{")) { //is json object
					JSONObject value = JSONObject.parse(valueString.toString());
					successfulElements.put(name, value);
				} else if (valueString.toString().trim().startsWith("[")) { //is json array
					JSONArray value = JSONArray.parse(valueString.toString());
					successfulElements.put(name, value);
				} else { //otherwise treat as string
					successfulElements.put(name, valueString);
				}
			} catch (IOException e) { //if any problems do unsuccessfulElements
				unsuccessfulElements.put(name, valueString);
			}
		}
		
		//now, add two elements to a json, the json that were successful and the json that were unsuccessful
		JSONObject convertedMap = new JSONObject();
		convertedMap.put("successfullyParsedElements", successfulElements);
		convertedMap.put("unsuccessfullyParsedElements", unsuccessfulElements);
		
		return convertedMap;
	}
	
	/**
	 * Parse the passed in string in JSON format and return it as a JSON object
	 * 
	 * @param s The string to parse
	 * @return The JSON object
	 * @throws IOException If the passed in string cannot be parsed as JSON
	 */
	public static JSONObject parse(String s) throws IOException
	{
		JSONObject json = null;
		json = JSONObject.parse(s);
		return json;
	}
	
	
	/**
	 * Parse the passed in string in JSON format and return it as a JSON object
	 * 
	 * @param s The string to parse
	 * @param returnNull boolean to return null if a parse error occurs, otherwise an empty JSON object will be returned
	 * @return The JSON object
	 */
	public static JSONObject parse(String s, boolean returnNull)
	{
		JSONObject json = null;
		try {
			json = JSONObject.parse(s);
		} catch (IOException e) {
			//if exception occurs and null is not wanted, return an empty json object
			if (returnNull == false) {
				json = new JSONObject();
			}
		}
		return json;
	}

	
	/**
	 * This method will convert a JSON object into a string in JSON format.
	 * 
	 * @param json the json object
	 * @return A string in JSON format
	 */
	public static String convertToString(JSONObject json)
	{
		try
		{
			return json.serialize();
		}
		catch (Exception e)
		{
			return "{}"; // error
		}
	}
	
	/**
	 * This method will add key to JSON object if value is not null
	 * 
	 * @param json: JSON object.
	 * @param key: Key to be added.
	 * @param value: Value mapped to key.
	 * 
	 * @return Boolean value which will be True if the key successfully added to JSON, false otherwise
	 */
	public static boolean addNotNull(JSONObject json, String key , Object value){
		if (json != null && key != null && value != null){
			json.put(key, value);
			return true;
		}
		else{
			return false;
		}
	}
		
	
	/**
	 * This method will add key to JSON object if value is not null. Otherwise, default value will be added
	 * 
	 * @param json: JSON object.
	 * @param key: Key to be added.
	 * @param value: Value mapped to key.
	 * @param defaultValue: Default value will be added to JSON if value parameter was null.
	 * 
	 * @return Boolean value which will be True if the key successfully added to JSON, false otherwise
	 */
	public static boolean addDefaultIfNull(JSONObject json, String key , Object value, Object defaultValue){
		boolean isAdded = addNotNull(json, key, value);
		if (isAdded){
			return true;
		}
		else if (json != null && key != null && defaultValue != null){
			json.put(key, defaultValue);
			return true;
		}
		else{
			return false;
		}
	}
	
}
