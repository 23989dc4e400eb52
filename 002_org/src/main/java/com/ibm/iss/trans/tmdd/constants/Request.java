/*
 * Holds the string identifiers for TMDD request message types as interface constants. Apart from
 * the notice string, every value begins with send and ends with Request. As interface fields they
 * are implicitly public, static and final, so they can be used by any class that implements or
 * imports this interface. Several names, such as CCTV_STATUS, also exist in Subscription with a
 * different value. A class implementing both interfaces must qualify those names, or the compiler
 * rejects the reference as ambiguous.
 */
package com.ibm.iss.trans.tmdd.constants;

/**
 * Interface for the TMDD standard Request message type identifiers
 */
public interface Request
{
  /**
   * Notice text, declared identically in Context and Subscription; it is not one of the message
   * identifiers.
   */
  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Example Company\n\n5725D70\n\n"
          + "(C) Copyright Example Company 2011 All Rights Reserved\n\n"
          + "US Government Users Restricted Rights - Use, duplication or\n"
          + "disclosure restricted by GSA ADP Schedule Contract with\nExample Company."
          + "\n\n";

  /**
   * sendCCTVStatusRequest <= forwardCCTVStatusUpdate <= sendCCTVStatusRequest
   */
  public static final String CCTV_STATUS = "sendCCTVStatusRequest";

  /**
   * sendGateStatusRequest <= forwardGateStatusUpdate <= sendGateStatusRequest
   */
  public static final String GATE_STATUS = "sendGateStatusRequest";

  /**
   * sendIntersectionSignalStatusRequest <=
   * forwardIntersectionSignalStatusUpdate <=
   * sendIntersectionSignalStatusRequest
   */
  public static final String INTERSECTION_SIGNAL_STATUS =
      "sendIntersectionSignalStatusRequest";

  /**
   * sendDetectorInventoryRequest <= forwardDetectorInventoryUpdate <=
   * sendDetectorInventoryRequest
   */
  public static final String DETECTOR_INVENTORY =
      "sendDetectorInventoryRequest";

  /**
   * sendIntersectionSignalInventoryRequest <=
   * forwardIntersectionSignalInventoryUpdate <=
   * sendIntersectionSignalInventoryRequest
   */
  public static final String INTERSECTION_SIGNAL_INVENTORY =
      "sendIntersectionSignalInventoryRequest";

  /**
   * Subscription also declares FULL_EVENT_UPDATE, with a value ending in Subscription, so write
   * Request.FULL_EVENT_UPDATE where both interfaces are in scope.
   */
  public static final String FULL_EVENT_UPDATE =
      "sendFullEventUpdateRequest";

  /**
   * Context.ORGANIZATION_INFORMATION has the same name but holds a configuration key rather than a
   * message type, so a class implementing both interfaces must qualify this name.
   */
  public static final String ORGANIZATION_INFORMATION =
      "sendOrganizationInformationRequest";

  /**
   * sendLinkStatusRequest <= forwardLinkStatusUpdate <=
   * sendLinkStatusRequest
   */
  public static final String LINK_STATUS = "sendLinkStatusRequest";

  /** sendLinkInventoryRequest <= forwardLinkInventoryUpdate */
  public static final String LINK_INVENTORY = "sendLinkInventoryRequest";

  /**
   * sendNodeInventoryRequest <= forwardNodeInventoryUpdate
   */
  public static final String NODE_INVENTORY = "sendNodeInventoryRequest";

  /**
   * sendDetectorDataRequest <= forwardDetectorDataUpdate
   */
  public static final String DETECTOR_DATA = "sendDetectorDataRequest";

  /**
   * sendDetectorStatusRequest <= forwardDetectorStatusUpdate
   */
  public static final String DETECTOR_STATUS = "sendDetectorStatusRequest";

  /**
   * sendCCTVInventoryRequest <= forwardCCTVInventoryUpdate
   */
  public static final String CCTV_INVENTORY = "sendCCTVInventoryRequest";

  /**
   * sendGateInventoryRequest <= forwardGateInventoryUpdate
   */
  public static final String GATE_INVENTORY = "sendGateInventoryRequest";

}
