/*
 * Reads one template query response twice, first collecting COMMTEMPLATE header fields and then
 * COMMTMPLTSENDTO recipients, and merges both results into a single map. processQueryResponse
 * branches on the element name, so each pass fills only the keys for its own element type.
 */
package com.ibm.iss.ioc.er.sopba.tsrm.parse;

import com.ibm.iss.ioc.er.sopba.parse.XMLParse;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * This class is the XML comm template SendTo parser responsible for parsing
 * Maximo XML query responses for a template and its SendTo values.
 */
public class CommTemplateSendToXMLParser extends XMLParse {

	final static public String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2011, 2014  " + //$NON-NLS-1$
			"All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
			"Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	public 	Map<String, String> parse(String xml){
		Map<String, String> mapWOResponse = new HashMap<String, String>(); 
		mapWOResponse.putAll(super.parse("COMMTEMPLATE", xml));
		// This pass is applied second, so any key from the SendTo pass overwrites an equal key
		// from the header pass.
		mapWOResponse.putAll(super.parse("COMMTMPLTSENDTO", xml));
		return mapWOResponse;
	}
	
	@Override	
	protected Map<String, String> processQueryResponse(Element el, Map<String, String> mapJPResponse) {
		
		if(el.getNodeName().equals("COMMTEMPLATE")){
			mapJPResponse.put("COMMTEMPLATEID", getNodeValue(el, "COMMTEMPLATEID"));
			mapJPResponse.put("DESCRIPTION", getNodeValue(el, "DESCRIPTION"));
			mapJPResponse.put("MESSAGE", getNodeValue(el, "MESSAGE"));
			mapJPResponse.put("SENDFROM", getNodeValue(el, "SENDFROM"));
		}else if(el.getNodeName().equals("COMMTMPLTSENDTO")){
			String sendTo = "";
			// Repeated SendTo rows are joined with semicolons when the map passed in already holds
			// a value, so rows a and b give a;b.
			if( mapJPResponse.get("SENDTOVALUE") != null){
				sendTo = mapJPResponse.get("SENDTOVALUE");
				sendTo = sendTo + ";" +  getNodeValue(el, "SENDTOVALUE");
			}else{
				sendTo = getNodeValue(el, "SENDTOVALUE");
			}
			 
			mapJPResponse.put("SENDTOVALUE", sendTo);
		}
		
		return mapJPResponse;
	}

	//not implement for this class
	@Override
	protected Map<String, String> processCreateResponse(Element el) {
		// Create and update responses are not handled here, and both hooks return null.
		return null;}

	@Override
	protected Map<String, String> processUpdateResponse(Element el) {
		return null;}


	
}
