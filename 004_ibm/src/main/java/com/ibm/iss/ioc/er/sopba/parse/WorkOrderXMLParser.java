/*
 * Reads a work-order integration response into a map through the XMLParse base, which picks a
 * handler for each WORKORDER element from the root tag's prefix. For queries, the raw status is
 * translated by WorkOrderStatusMap.getStatus and the work order's specification values are added.
 * Creates yield the new work-order id, and updates yield an empty map. All instances share one
 * static logger.
 */
package com.ibm.iss.ioc.er.sopba.parse;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.ioc.er.sopba.map.WorkOrderStatusMap;
import com.ibm.iss.ioc.er.sopba.util.IntegrationLogger;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Purpose:   This class Parse XML and return a Map of values
 *
 */
public class WorkOrderXMLParser extends XMLParse {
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

  static ISSLogger logger = IntegrationLogger.singleton();

  /**
   * Parses WORKORDER elements. Query responses give STATUS plus one entry per spec, create
   * responses give WORKORDERID, and update responses give an empty map.
   */
  public Map<String, String> parse(String xml) {
    final String methodName = "parse";
    logger.traceEntry(this,methodName);
    
    Map<String, String> mapWOResponse = super.parse("WORKORDER", xml);
    
    logger.traceExit(this,methodName);
    return mapWOResponse;
  }

  /* (non-Javadoc)
   * @see com.ibm.iss.ioc.er.sopba.parse.XMLParse#processQueryResponse(org.w3c.dom.Element, java.util.Map)
   */
  @Override
  protected Map<String, String> processQueryResponse(Element el,  Map<String, String> mapWOResponse) {    
    
    final String methodName = "processQueryResponse";
    logger.traceEntry(this,methodName);
    
    // A missing STATUS reads as an empty string, which maps to ACT_UNKNOWN, while "APPR" maps to
    // ACT_WAITING. With several WORKORDER elements each one overwrites STATUS, so the last one's
    // status is kept.
    String desc = super.getNodeValue(el,"STATUS");
    mapWOResponse.put("STATUS", WorkOrderStatusMap.getStatus(desc));
    
    // Specs are added after STATUS, so a spec whose ASSETATTRID is STATUS replaces the mapped
    // status. Specs from every work order collect in the same map, with later keys overwriting
    // earlier ones.
    mapWOResponse = super.parseSpecification("WORKORDERSPEC",el,mapWOResponse);
    
    logger.traceExit(this,methodName);
    return mapWOResponse;
  }


  /* (non-Javadoc)
   * @see com.ibm.iss.ioc.er.sopba.parse.XMLParse#processCreateResponse(org.w3c.dom.Element)
   */
  @Override
  protected Map<String, String> processCreateResponse(Element el) {
    final String methodName = "processCreateResponse";
    logger.traceEntry(this,methodName);
    // A new map is made for each element and replaces the previous result, so with several
    // WORKORDER elements only the last element's id is returned.
    Map<String, String> mapWOResponse = new HashMap<String, String>();
    
    String woNum = super.getNodeValue(el,"WORKORDERID");    
    mapWOResponse.put("WORKORDERID", woNum);
    
    logger.traceExit(this,methodName);
    return mapWOResponse;
  }

  /* (non-Javadoc)
   * @see com.ibm.iss.ioc.er.sopba.parse.XMLParse#processUpdateResponse(org.w3c.dom.Element)
   */
  @Override
  protected Map<String, String> processUpdateResponse(Element el) {
    final String methodName = "processUpdateResponse";
    logger.traceEntry(this,methodName);
    
    logger.traceExit(this,methodName);
    // This fresh empty map replaces whatever the parse had collected so far.
    return new HashMap<String, String>();
  }

}
