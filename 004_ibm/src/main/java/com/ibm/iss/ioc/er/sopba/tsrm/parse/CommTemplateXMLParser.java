package com.ibm.iss.ioc.er.sopba.tsrm.parse;

import com.ibm.iss.ioc.er.sopba.parse.XMLParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * This class is the XML comm template parser responsible for parsing
 * Maximo XML query responses into template id / description pairs.
 */
public class CommTemplateXMLParser extends XMLParse {

	final static public String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2011, 2014  " + //$NON-NLS-1$
			"All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
			"Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	public 	Map<String, String> parse(String xml){
		Map<String, String> mapWOResponse = new HashMap<String, String>(); 
		// Only COMMTEMPLATE elements are requested, so SendTo values never appear in this map.
		mapWOResponse = super.parse("COMMTEMPLATE", xml);
		
		return mapWOResponse;
	}
	
	@Override	
	protected Map<String, String> processQueryResponse(Element el, Map<String, String> mapJPResponse) {
		
		// Each template element adds one TEMPLATEID to DESCRIPTION entry. A repeated id overwrites
		// the earlier description.
		String jpNum = getNodeValue(el, "TEMPLATEID");
		String desc = getNodeValue(el, "DESCRIPTION");
		mapJPResponse.put(jpNum, desc);
		
		
		return mapJPResponse;
	}

	//not implement for this class
	@Override
	protected Map<String, String> processCreateResponse(Element el) {
		// Only query responses are handled here, so create responses yield null.
		return null;}

	@Override
	protected Map<String, String> processUpdateResponse(Element el) {
		return null;}

	 /**
	   * This method returns the template header and its SendTo values
	   * 
	   * @param xml
	   * @return Map containing all the response fields
	   */
	public Map<String, String> getCommHeader(String xml){
		
		Map<String, String> header= new HashMap<String, String>(); 
		ArrayList<String>  mosData = new ArrayList<String>(); 		

		
		// Header parsing is delegated to the SendTo parser, so the map holds template fields and
		// the joined SENDTOVALUE string, not id/description pairs.
		CommTemplateSendToXMLParser xmlRespParse = new CommTemplateSendToXMLParser();
		header = xmlRespParse.parse(xml);
		return header;
		
	}
	
}
