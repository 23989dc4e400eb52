/*
 * Holds the string identifiers for TMDD subscription message types as interface constants. Apart
 * from the notice string, every value begins with send and ends with Subscription. Many names
 * match constants in Request that hold the Request form of the identifier. A class implementing
 * both interfaces must therefore qualify shared names such as CCTV_STATUS, or the compiler rejects
 * them as ambiguous.
 */
package com.ibm.iss.trans.tmdd.constants;

/**
 * Interface for the TMDD standard Subscription message type identifiers
 */
public interface Subscription
{
  /**
   * Notice text, declared identically in Context and Request; it is not a message identifier.
   */
  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Example Company\n\n5725D70\n\n"
          + "(C) Copyright Example Company 2011 All Rights Reserved\n\n"
          + "US Government Users Restricted Rights - Use, duplication or\n"
          + "disclosure restricted by GSA ADP Schedule Contract with\nExample Company."
          + "\n\n";

  /**
   * sendCCTVStatusSubscription <= forwardCCTVStatusUpdate
   */
  public static final String CCTV_STATUS = "sendCCTVStatusSubscription";

  /**
   * sendGateStatusSubscription <= forwardGateStatusUpdate
   */
  public static final String GATE_STATUS = "sendGateStatusSubscription";

  /**
   * sendIntersectionSignalStatusSubscription <=
   * forwardIntersectionSignalStatusUpdate
   */
  public static final String INTERSECTION_SIGNAL_STATUS =
      "sendIntersectionSignalStatusSubscription";

  /**
   * The ramp meter inventory and status identifiers have no counterpart in Request.
   */
  public static final String RAMP_METER_INVENTORY =
      "sendRampMeterInventorySubscription";

  public static final String RAMP_METER_STATUS =
      "sendRampMeterStatusSubscription";

  /**
   * sendDetectorInventorySubscription <= forwardDetectorInventoryUpdate
   */
  public static final String DETECTOR_INVENTORY =
      "sendDetectorInventorySubscription";

  /**
   * sendIntersectionSignalInventorySubscription <=
   * forwardIntersectionSignalInventoryUpdate
   */
  public static final String INTERSECTION_SIGNAL_INVENTORY =
      "sendIntersectionSignalInventorySubscription";

  /**
   * The center active verification, node status, event index, LCS and DMS identifiers likewise
   * exist only on the subscription side.
   */
  public static final String CENTER_ACTIVE_VERIFICATION =
      "sendCenterActiveVerificationSubscription";

  public static final String NODE_STATUS =
      "sendNodeStatusSubscription";

  /**
   * Request declares a constant with the same name, so write Subscription.FULL_EVENT_UPDATE where
   * both are in scope.
   */
  public static final String FULL_EVENT_UPDATE =
      "sendFullEventUpdateSubscription";

  /**
   * EventIndex and EVENT_INDEX hold the same string, so comparing by value cannot tell which
   * constant produced it; either one matches an event index subscription.
   */
  public static final String EventIndex =
      "sendEventIndexSubscription";

  public static final String LCS_INVENTORY =
      "sendLCSInventorySubscription";

  public static final String LCS_STATUS =
      "sendLCSStatusSubscription";

  /** sendLinkStatusSubscription <= forwardLinkStatusUpdate */
  public static final String LINK_STATUS = "sendLinkStatusSubscription";

  /** sendLinkInventorySubscription <= forwardLinkInventoryUpdate */
  public static final String LINK_INVENTORY =
      "sendLinkInventorySubscription";

  /** sendNodeInventorySubscription <= forwardNodeInventoryUpdate */
  public static final String NODE_INVENTORY =
      "sendNodeInventorySubscription";

  /** sendDetectorDataSubscription <= forwardDetectorDataUpdate */
  public static final String DETECTOR_DATA = "sendDetectorDataSubscription";

  /**
   * sendDetectorStatusSubscription <= forwardDetectorStatusUpdate
   */
  public static final String DETECTOR_STATUS =
      "sendDetectorStatusSubscription";

  /** sendCCTVInventorySubscription <= forwardCCTVInventoryUpdate */
  public static final String CCTV_INVENTORY = "sendCCTVInventorySubscription";

  /** sendGateInventorySubscription <= forwardGateInventoryUpdate */
  public static final String GATE_INVENTORY = "sendGateInventorySubscription";

  /**
   * sendOrganizationInformationSubscription <= forwardOrganizationInformation
   */
  public static final String ORGANIZATION_INFORMATION =
      "sendOrganizationInformationSubscription";

  /**
   * Same value as EventIndex above; changing one without the other makes the two diverge.
   */
  public static final String EVENT_INDEX = "sendEventIndexSubscription";

  public static final String DMS_INVENTORY = "sendDMSInventorySubscription";

  public static final String DMS_STATUS = "sendDMSStatusSubscription";

}
