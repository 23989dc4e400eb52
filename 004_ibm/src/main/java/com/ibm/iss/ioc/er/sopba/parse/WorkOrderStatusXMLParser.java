package com.ibm.iss.ioc.er.sopba.parse;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.ioc.er.sopba.map.WorkOrderStatusMap;
import com.ibm.iss.ioc.er.sopba.util.IntegrationLogger;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Purpose:   Parses the status message of a work order (a query response, or a message that
 * Maximo publishes on a status change) into WORKORDERID and the translated STATUS.
 */
public class WorkOrderStatusXMLParser extends XMLParse {
  public static final String COPYRIGHT = "\n"
                                       + "\n"
                                       + "Licensed Materials - Property of Example Vendor\n"
                                       + "\n"
                                       + "5725-D69\n"
                                       + "\n"
                                       + "(C) Copyright Example Vendor. 2011, 2014  All Rights Reserved\n"
                                       + "\n"
                                       + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n"
                                       + "\n";

  static ISSLogger logger = IntegrationLogger.singleton();

  /**
   * Every message kind is read as a query response: WORKORDERID, the STATUS as an activity status
   * name (e.g. COMP gives ACT_AUTO_COMPLETED) and one entry per spec.
   */
  public Map<String, String> parse(String strStatusMessage) {
    final String methodName = "parse";
    logger.traceEntry(this, methodName);
    Map<String, String> result = super.parse("WORKORDER", strStatusMessage);
    logger.traceExit(this, methodName);
    return result;
  }

  /** A published message (no Create/Query/Update root) is read like a query response. */
  @Override
  protected OperType getResponseOperation() {
    OperType type = super.getResponseOperation();
    return type == OperType.SYNC ? OperType.QUERY : type;
  }

  @Override
  protected Map<String, String> processQueryResponse(Element el, Map<String, String> mapResponse) {
    if (el.getElementsByTagName("WORKORDERID").getLength() > 0)
      mapResponse.put("WORKORDERID", super.getNodeValue(el, "WORKORDERID"));
    mapResponse.put("STATUS", WorkOrderStatusMap.getStatus(super.getNodeValue(el, "STATUS")));
    return super.parseSpecification("WORKORDERSPEC", el, mapResponse);
  }

  @Override
  protected Map<String, String> processCreateResponse(Element el) {
    return processQueryResponse(el, new HashMap<String, String>());
  }

  @Override
  protected Map<String, String> processUpdateResponse(Element el) {
    return processQueryResponse(el, new HashMap<String, String>());
  }
}
