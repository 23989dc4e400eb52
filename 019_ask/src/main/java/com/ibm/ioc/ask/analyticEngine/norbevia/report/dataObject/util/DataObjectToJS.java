/*
 * Produces HTML script markup that, once the page loads, publishes a DataObject's data items on
 * its channel through dojo.publish and logs them. The channel name comes from
 * DataObjectJsonWriter. It is escaped where it appears in a string literal and reduced to
 * identifier characters for the function name. A second method splices the generated script into
 * existing HTML.
 */
package com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.util;

import com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.DataObject;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.json.DataObjectJsonWriter;

public class DataObjectToJS {
	
	/**
	 * For channel "my-chan" the script registers and defines publishNorbeviaServiceData_my_chan,
	 * so each channel gets its own function name.
	 */
	public String getJSForDataObject(DataObject dob){
		// Builds a script that publishes the data items on the object's channel once the page has loaded.
		StringBuffer ret = new StringBuffer();		
		String channelName = new DataObjectJsonWriter().getChannelName(dob);
		String functionSuffix = toIdentifierPart(channelName);
		ret.append("<script type='text/JavaScript'>");
		ret.append("dojo.addOnLoad(publishNorbeviaServiceData_" + functionSuffix + ");");
		ret.append("function publishNorbeviaServiceData_" + functionSuffix + "(){");
		String innerStuff = publishBuilder(channelName,dob);
		ret.append(innerStuff);
		ret.append(";");
		ret.append("console.log('Data published from Data Report: " + generateData(dob) + "');");
		ret.append("}");
		ret.append("</script>");
		return ret.toString();
	}
	
	public String insertDataJSONJS(String src, String dataObjectJS){
		String ret = null;		
		// The script goes before the first script tag, or at the very end when the source has
		// none.
		int idxOfScriptTag = src.indexOf("<script");
		if (idxOfScriptTag < 0) idxOfScriptTag = src.length();
		String start = src.substring(0,idxOfScriptTag);
		String end = src.substring(idxOfScriptTag);
		return start + dataObjectJS + end;
	}
	
	private String publishBuilder(String channelName,DataObject dob){
		StringBuffer ret = new StringBuffer();
		ret.append("dojo.publish('" + escapeJs(channelName) + "', [{");
		ret.append("\"items\":[");
		ret.append(generateData(dob));
		ret.append("]}])");
		return ret.toString();
	}	
	
	/**
	 * Each item is escaped, wrapped in double quotes and comma-separated, with no trailing comma;
	 * an empty list gives an empty string and so "items":[].
	 */
	private String generateData(DataObject dob){
		StringBuffer ret = new StringBuffer();		
		int counter = 0;
		for (String s : dob.getData()){
			counter++;
			ret.append("\"");
			ret.append(escapeJs(s));
			ret.append("\"");
			if (counter < dob.getData().size()) ret.append(",");
		}
		return ret.toString();	
	}
	
	private static String escapeJs(String s){
		String value = String.valueOf(s);
		StringBuilder sb = new StringBuilder(value.length());
		for (int k = 0; k < value.length(); k++){
			char c = value.charAt(k);
			if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '/'
					|| c == '\u2028' || c == '\u2029'){
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Every character other than a letter, digit, underscore or dollar sign becomes an underscore,
	 * so "a.b" and "a-b" both give "a_b".
	 */
	private static String toIdentifierPart(String s){
		String value = String.valueOf(s);
		StringBuilder sb = new StringBuilder(value.length());
		for (int k = 0; k < value.length(); k++){
			char c = value.charAt(k);
			sb.append((Character.isLetterOrDigit(c) || c == '_' || c == '$') ? c : '_');
		}
		return sb.toString();
	}
}
