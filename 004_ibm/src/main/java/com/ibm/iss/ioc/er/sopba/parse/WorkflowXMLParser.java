/*
 * Turns a workflow-process query response into a map from process name to description. The
 * XMLParse base finds the WFPROCESS elements and chooses the handler from the root tag.
 */
package com.ibm.iss.ioc.er.sopba.parse;

import java.util.Map;

import org.w3c.dom.Element;

/**
 * Purpose:   This class Parse XML and return a Map of values
 *
 */
public class WorkflowXMLParser extends XMLParse {
	public static final String COPYRIGHT = "\n"
	                                     + "\n"
	                                     + "Licensed Materials - Property of IBM\n"
	                                     + "\n"
	                                     + "5725-D69\n"
	                                     + "\n"
	                                     + "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n"
	                                     + "\n"
	                                     + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
	                                     + "\n";

  public Map<String, String> parse(String xml) {
    // A root tag starting with Query fills the map. One starting with Create or Update returns
    // null from the handlers below when a WFPROCESS element is present, and any other root tag
    // returns an empty map.
    return super.parse("WFPROCESS", xml);
  }

  /* (non-Javadoc)
   * @see com.ibm.iss.ioc.er.sopba.parse.XMLParse#processQueryResponse(org.w3c.dom.Element, java.util.Map)
   */
  @Override
  protected Map<String, String> processQueryResponse(Element el,  Map<String, String> mapWOResponse) {    
    
    // A missing PROCESSNAME or DESCRIPTION reads as an empty string. Several unnamed processes
    // therefore collapse into one entry under the empty key, and the last description wins.
    String processName = super.getNodeValue(el,"PROCESSNAME");
    String desc = super.getNodeValue(el,"DESCRIPTION");
    
    mapWOResponse.put(processName, desc);
    return mapWOResponse;
  }


  /* (non-Javadoc)
   * @see com.ibm.iss.ioc.er.sopba.parse.XMLParse#processCreateResponse(org.w3c.dom.Element)
   */
  @Override
  protected Map<String, String> processCreateResponse(Element el) {
    return null;
  }

  /* (non-Javadoc)
   * @see com.ibm.iss.ioc.er.sopba.parse.XMLParse#processUpdateResponse(org.w3c.dom.Element)
   */
  @Override
  protected Map<String, String> processUpdateResponse(Element el) {
    return null; 
  }

}
