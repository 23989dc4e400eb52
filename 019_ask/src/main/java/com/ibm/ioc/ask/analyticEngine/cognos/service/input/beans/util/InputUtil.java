/*
 * Turns a raw request string into an Input that holds a list of named Parameter values, either by
 * parsing a JSON object or by splitting a comma-separated list. getInput picks the parser from the
 * InputType name. The JSON path makes one Parameter per top-level key and expands arrays into
 * several values. The string path pairs each "p_" token with the token after it, strips the prefix
 * from the name and hands the value to InputXMLUtil.getValueList. getParameter then looks up one
 * parameter by exact name.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans.util;

import com.ibm.ioc.ask.analyticEngine.cognos.logging.LogHandler;
import com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans.Input;
import com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans.InputType;
import com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans.Parameter;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class InputUtil {
	
    /** Copyright notice. */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Co\n\n5725-D69\n\n(C) Copyright Acme Co. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co.\n\n";
	
	private static Logger log = LogHandler.getLogger();
	
	public Input getInput(String input, InputType inputType){
		
		log.debug("Reading Input format: " + inputType.toString() + " for Input: " + input);
		Input in = new Input();
		// The names are compared ignoring case, and a type matching neither one returns the empty
		// Input created above.
		if("JSON".equalsIgnoreCase(inputType.toString()))
			in = getInputFromJSON(input);
		else if("String".equalsIgnoreCase(inputType.toString()))
			in = getInputFromString(input);
		
		log.debug("Returning input object as: " + in.toString());
		return in;
		
	}
	
	private Input getInputFromString(String input){
		
		Input in = new Input();
		log.debug("Getting input from String for : " +input);
		// Parameters come out in HashMap iteration order, so the list does not follow the order of
		// the input string.
		HashMap<String, String> smap = getInputParameterMapFromString(input);
		ArrayList<Parameter> pList = new ArrayList<Parameter>();
		Iterator<?> it = smap.entrySet().iterator();
		while (it.hasNext()){
			Map.Entry pairs = (Map.Entry) it.next();
			String key = (String) pairs.getKey();
			String value = (String) pairs.getValue();
			value = value.trim();
			key = removeHeaderFromParameterName(key);
			log.debug("Inout Util.... using: " + key + " = " +value);
			pList.add(getInputFromInputParametermap(key, value));
		}
		in.setParamList(pList);
		return in;
		
	}
	
	private String removeHeaderFromParameterName(String parameterName){
		log.debug("Removing header from input string");
		String ret = null;
		// Drops the first two characters, which for keys collected below is the "p_" prefix, so
		// "p_city" becomes "city".
		ret = parameterName.substring(2);
		return ret;
	}
	
	private Parameter getInputFromInputParametermap(String key, String value) {
		Parameter p = new Parameter();
		p.setName(key);
		ArrayList<String> slist = new ArrayList<String>();
		InputXMLUtil ix = new InputXMLUtil();
		slist = ix.getValueList(value);
		p.setVaues(slist);
		return p;
	}

	
	private HashMap<String, String> getInputParameterMapFromString(String input) {
		
		HashMap<String,String> smap = new HashMap<String, String>();
		// Each "p_" token takes the very next token as its value, so "p_city,Paris,p_zone,North"
		// gives p_city=Paris and p_zone=North; a "p_" token in last place makes sarr[i+1] throw
		// ArrayIndexOutOfBoundsException.
		String sarr[] = input.split(",");
		for(int i=0;i<sarr.length; i++){
			String key = sarr[i];
			if(key.startsWith("p_")){
				String value = sarr[i+1];
				// A repeated key keeps only the value from its last occurrence.
				smap.put(key, value);
				}
		}
		return smap;
	}

	@SuppressWarnings("unchecked")
	private Input getInputFromJSON(String input){
		
		log.debug("Getting input from JSON for : " +input);
		Input in = new Input();
		ArrayList<Parameter> pList = new ArrayList<Parameter>();
		JSONObject jo = null;
		try {
			jo = JSONObject.parse(input);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("Input is not valid JSON: " + input, e);
		}
		String arr [] = getNames(jo);
				
		// getNames returns null for an empty object
		for( int i=0; arr != null && i<arr.length; i++){
			Parameter p = new Parameter();
			ArrayList<String> sList = new ArrayList<String>();
			String key = arr[i];
			String s = null;
			Object obj = null;
			try {
				obj = jo.get(key);
				if(obj instanceof JSONArray)
					s = ((JSONArray) obj).toString();
				else if(obj instanceof JSONObject)
					s = ((JSONObject)obj).toString();
				else
					s = obj == null ? null : obj.toString();
					
				// A null value makes charAt throw a NullPointerException, and a non-string array
				// element fails the cast below; the catch handles both.
				if(s.charAt(0)=='['){
					JSONArray jarr = (JSONArray) jo.get(key);
					
					for(int j=0;j<jarr.size();j++){
						String arrS = (String) jarr.get(j);
						sList.add(arrS);
					}
				}else{
					sList.add(s);
				}
				
			} catch (Exception e) {
				// The parameter is still added after any failure here, with an empty or partial
				// value list. That includes an empty string value.
				e.printStackTrace();
			}
			log.debug(key +" : " +s);
			p.setName(key);
			p.setVaues(sList);
			pList.add(p);
		}
		in.setParamList(pList);
		return in;
	}
	
	public Parameter getParameter(String key, Input input){
		// When no name matches, a new empty Parameter is returned rather than null.
		Parameter param = new Parameter();
		for(Parameter p:input.getParamList()){
			if(p.getName().equals(key)){
				param = p;
				break;
			}
		}
		
		log.debug("Returning parameter for parameter name: " +key);
		return param;
	}
	
	private static String[] getNames(JSONObject jo) {
		 int length = jo.size();
		 // Returns null instead of an empty array, which the loop in getInputFromJSON checks for.
		 if (length == 0) {
		     return null;
		 }
		 Set keySet = jo.keySet();
		 String[] names = new String[length];
		 int i = 0;
		 for (Object key : keySet) {
		     names[i] = (String) key;
		     i++;
		 }
		 return names;
		 }		
	
	public static void main(String arr[]){
		
		InputUtil iu = new InputUtil();
		// An empty string splits into one empty token with no "p_" prefix, so this yields an Input
		// with an empty parameter list.
		iu.getInput("", InputType.String);
	}
	

}
