package org.midaria._3.messages;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
@SuppressWarnings("PMD")
public class ObjectFactory {
  private static final QName _DeviceCancelControlRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "deviceCancelControlRequestMsg");

  private static final QName _IntersectionSignalControlRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "intersectionSignalControlRequestMsg");

  private static final QName _SectionControlStatusRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "sectionControlStatusRequestMsg");

  private static final QName _IntersectionSignalTimingPatternInventoryRequestMsg_QNAME =
      new QName(
          "http://www.midaria.org/3/messages", "intersectionSignalTimingPatternInventoryRequestMsg");

  private static final QName _DeviceControlResponseMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "deviceControlResponseMsg");

  private static final QName _RampMeterControlRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "rampMeterControlRequestMsg");

  /**
   * The local name starts with a lower-case letter followed by capitals ("hAR..."). The same
   * pattern appears in the "dMS...", "cCTV..." and "lCS..." names. These are the literal element
   * names on the wire and must stay as written. Respelling the case produces a different element.
   */
  private static final QName _HARControlRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "hARControlRequestMsg");

  private static final QName _IntersectionSignalControlResponseMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "intersectionSignalControlResponseMsg");

  private static final QName _DMSMessageInventoryRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "dMSMessageInventoryRequestMsg");

  private static final QName _CCTVControlRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "cCTVControlRequestMsg");

  private static final QName _TrafficNetworkInformationRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "trafficNetworkInformationRequestMsg");

  private static final QName _DeviceControlStatusRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "deviceControlStatusRequestMsg");

  private static final QName _OrganizationInformationRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "organizationInformationRequestMsg");

  private static final QName _SectionControlRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "sectionControlRequestMsg");

  private static final QName _DeviceInformationRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "deviceInformationRequestMsg");

  private static final QName _CenterActiveVerificationRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "centerActiveVerificationRequestMsg");

  private static final QName _ErrorReportMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "errorReportMsg");

  private static final QName _DMSControlRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "dMSControlRequestMsg");

  private static final QName _ArchivedDataProcessingDocumentationMetadataRequestMsg_QNAME =
      new QName(
          "http://www.midaria.org/3/messages",
          "archivedDataProcessingDocumentationMetadataRequestMsg");

  private static final QName _ArchivedDataTrafficMonitoringMetadataRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "archivedDataTrafficMonitoringMetadataRequestMsg");

  private static final QName _SectionPriorityQueueMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "sectionPriorityQueueMsg");

  private static final QName _DetectorMaintenanceHistoryRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "detectorMaintenanceHistoryRequestMsg");

  private static final QName _DMSMessageAppearanceRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "dMSMessageAppearanceRequestMsg");

  private static final QName _LCSControlRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "lCSControlRequestMsg");

  private static final QName _DMSFontTableMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "dMSFontTableMsg");

  /**
   * This element name does not follow the type's name. "eventRequestMsg" carries an
   * EventFilterRequest (see createEventRequestMsg). Searching for "eventFilterRequestMsg" finds
   * nothing.
   */
  private static final QName _EventRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "eventRequestMsg");

  private static final QName _CenterActiveVerificationResponseMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "centerActiveVerificationResponseMsg");

  private static final QName _DevicePriorityQueueRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "devicePriorityQueueRequestMsg");

  private static final QName _SectionControlResponseMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "sectionControlResponseMsg");

  private static final QName _DMSFontTableRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "dMSFontTableRequestMsg");

  private static final QName _GateControlRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "gateControlRequestMsg");

  private static final QName _DetectorDataRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "detectorDataRequestMsg");

  private static final QName _VideoSwitchControlRequestMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "videoSwitchControlRequestMsg");

  private static final QName _DMSMessageAppearanceMsg_QNAME =
      new QName("http://www.midaria.org/3/messages", "dMSMessageAppearanceMsg");

  /** Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.midaria._3.messages */
  public ObjectFactory() {}

  /** Create an instance of {@link LinkStatusList } */
  public LinkStatusList createLinkStatusList() {
    // Each plain create method returns a fresh, empty instance on every call, with no caching and
    // no shared state. The caller fills in the fields before marshalling.
    return new LinkStatusList();
  }

  /** Create an instance of {@link SectionStatus.NodeIdList } */
  public SectionStatus.NodeIdList createSectionStatusNodeIdList() {
    // For nested types the method name joins the outer and inner class names, e.g.
    // SectionStatus.NodeIdList becomes createSectionStatusNodeIdList. This is required because
    // inner names repeat across outers (NodeIdList also exists under SectionControlSchedule). The
    // inner name alone would give two methods the same signature.
    return new SectionStatus.NodeIdList();
  }

  /** Create an instance of {@link EventPeriod } */
  public EventPeriod createEventPeriod() {
    return new EventPeriod();
  }

  /** Create an instance of {@link EventLocation } */
  public EventLocation createEventLocation() {
    return new EventLocation();
  }

  /** Create an instance of {@link HARControlScheduleMsg } */
  public HARControlScheduleMsg createHARControlScheduleMsg() {
    return new HARControlScheduleMsg();
  }

  /** Create an instance of {@link DMSInventory } */
  public DMSInventory createDMSInventory() {
    return new DMSInventory();
  }

  /** Create an instance of {@link RequestType.EventIds } */
  public RequestType.EventIds createRequestTypeEventIds() {
    return new RequestType.EventIds();
  }

  /** Create an instance of {@link DeviceControlStatusRequest } */
  public DeviceControlStatusRequest createDeviceControlStatusRequest() {
    return new DeviceControlStatusRequest();
  }

  /** Create an instance of {@link OrganizationInformation } */
  public OrganizationInformation createOrganizationInformation() {
    return new OrganizationInformation();
  }

  /** Create an instance of {@link LCSInventory } */
  public LCSInventory createLCSInventory() {
    return new LCSInventory();
  }

  /** Create an instance of {@link SectionControlScheduleMsg } */
  public SectionControlScheduleMsg createSectionControlScheduleMsg() {
    return new SectionControlScheduleMsg();
  }

  /** Create an instance of {@link TrafficNetworkInformationRequest.RoadwayNetworkIdList } */
  public TrafficNetworkInformationRequest.RoadwayNetworkIdList
      createTrafficNetworkInformationRequestRoadwayNetworkIdList() {
    return new TrafficNetworkInformationRequest.RoadwayNetworkIdList();
  }

  /** Create an instance of {@link EventElementDetail.EventLocations } */
  public EventElementDetail.EventLocations createEventElementDetailEventLocations() {
    return new EventElementDetail.EventLocations();
  }

  /** Create an instance of {@link VSSwitchedChannelData } */
  public VSSwitchedChannelData createVSSwitchedChannelData() {
    return new VSSwitchedChannelData();
  }

  /** Create an instance of {@link DMSMessageAppearanceRequestType } */
  public DMSMessageAppearanceRequestType createDMSMessageAppearanceRequestType() {
    return new DMSMessageAppearanceRequestType();
  }

  /**
   * Create an instance of {@link IntersectionSignalInventoryPhase.ConcurrentPhasesList }
   *
   */
  public IntersectionSignalInventoryPhase.ConcurrentPhasesList
      createIntersectionSignalInventoryPhaseConcurrentPhasesList() {
    return new IntersectionSignalInventoryPhase.ConcurrentPhasesList();
  }

  /** Create an instance of {@link RampMeterStatus.MeteredLaneList } */
  public RampMeterStatus.MeteredLaneList createRampMeterStatusMeteredLaneList() {
    // MeteredLaneList exists under RampMeterStatus, RampMeterControlRequest and
    // RampMeterInventory. These are separate types, and a list built for one cannot be set on
    // another.
    return new RampMeterStatus.MeteredLaneList();
  }

  /** Create an instance of {@link RampMeterInventoryDetails } */
  public RampMeterInventoryDetails createRampMeterInventoryDetails() {
    return new RampMeterInventoryDetails();
  }

  /** Create an instance of {@link VideoSwitchInventory.OutputChannelList } */
  public VideoSwitchInventory.OutputChannelList createVideoSwitchInventoryOutputChannelList() {
    return new VideoSwitchInventory.OutputChannelList();
  }

  /** Create an instance of {@link DeviceInformationRequestFilter.SectionIdList } */
  public DeviceInformationRequestFilter.SectionIdList
      createDeviceInformationRequestFilterSectionIdList() {
    return new DeviceInformationRequestFilter.SectionIdList();
  }

  /** Create an instance of {@link RampMeterInventory } */
  public RampMeterInventory createRampMeterInventory() {
    return new RampMeterInventory();
  }

  /** Create an instance of {@link RampMeterStatusMsg } */
  public RampMeterStatusMsg createRampMeterStatusMsg() {
    return new RampMeterStatusMsg();
  }

  /** Create an instance of {@link EventQuantity } */
  public EventQuantity createEventQuantity() {
    return new EventQuantity();
  }

  /** Create an instance of {@link ESSImageInformation } */
  public ESSImageInformation createESSImageInformation() {
    return new ESSImageInformation();
  }

  /** Create an instance of {@link AreaLocation } */
  public AreaLocation createAreaLocation() {
    return new AreaLocation();
  }

  /** Create an instance of {@link DMSPriorityQueue } */
  public DMSPriorityQueue createDMSPriorityQueue() {
    return new DMSPriorityQueue();
  }

  /** Create an instance of {@link RouteStatusMsg } */
  public RouteStatusMsg createRouteStatusMsg() {
    return new RouteStatusMsg();
  }

  /** Create an instance of {@link LCSControlRequest } */
  public LCSControlRequest createLCSControlRequest() {
    return new LCSControlRequest();
  }

  /** Create an instance of {@link LCSStatusMsg } */
  public LCSStatusMsg createLCSStatusMsg() {
    return new LCSStatusMsg();
  }

  /** Create an instance of {@link ActionLogMsg } */
  public ActionLogMsg createActionLogMsg() {
    return new ActionLogMsg();
  }

  /** Create an instance of {@link RequestLocation } */
  public RequestLocation createRequestLocation() {
    return new RequestLocation();
  }

  /** Create an instance of {@link HARMessageInventoryMsg } */
  public HARMessageInventoryMsg createHARMessageInventoryMsg() {
    return new HARMessageInventoryMsg();
  }

  /** Create an instance of {@link LinkInventory.LinkList } */
  public LinkInventory.LinkList createLinkInventoryLinkList() {
    return new LinkInventory.LinkList();
  }

  /** Create an instance of {@link RampMeterPlanInventory } */
  public RampMeterPlanInventory createRampMeterPlanInventory() {
    return new RampMeterPlanInventory();
  }

  /** Create an instance of {@link EventIndicator } */
  public EventIndicator createEventIndicator() {
    return new EventIndicator();
  }

  /** Create an instance of {@link DeviceInformationRequestFilter.LinkDesignatorList } */
  public DeviceInformationRequestFilter.LinkDesignatorList
      createDeviceInformationRequestFilterLinkDesignatorList() {
    return new DeviceInformationRequestFilter.LinkDesignatorList();
  }

  /** Create an instance of {@link LCSControlSchedule } */
  public LCSControlSchedule createLCSControlSchedule() {
    return new LCSControlSchedule();
  }

  /** Create an instance of {@link FullEventUpdate.EventElementDetails } */
  public FullEventUpdate.EventElementDetails createFullEventUpdateEventElementDetails() {
    return new FullEventUpdate.EventElementDetails();
  }

  /** Create an instance of {@link RampMeterLaneControlDetails } */
  public RampMeterLaneControlDetails createRampMeterLaneControlDetails() {
    return new RampMeterLaneControlDetails();
  }

  /** Create an instance of {@link IntersectionSignalStatusMsg } */
  public IntersectionSignalStatusMsg createIntersectionSignalStatusMsg() {
    return new IntersectionSignalStatusMsg();
  }

  /** Create an instance of {@link GateControlRequest } */
  public GateControlRequest createGateControlRequest() {
    return new GateControlRequest();
  }

  /** Create an instance of {@link VideoSwitchControlRequest } */
  public VideoSwitchControlRequest createVideoSwitchControlRequest() {
    return new VideoSwitchControlRequest();
  }

  /** Create an instance of {@link ArchivedDataProcessingDocumentationMetadata } */
  public ArchivedDataProcessingDocumentationMetadata
      createArchivedDataProcessingDocumentationMetadata() {
    return new ArchivedDataProcessingDocumentationMetadata();
  }

  /** Create an instance of {@link DataIncidentDetails } */
  public DataIncidentDetails createDataIncidentDetails() {
    return new DataIncidentDetails();
  }

  /** Create an instance of {@link NodeStatus } */
  public NodeStatus createNodeStatus() {
    return new NodeStatus();
  }

  /** Create an instance of {@link DMSMessageAppearance } */
  public DMSMessageAppearance createDMSMessageAppearance() {
    return new DMSMessageAppearance();
  }

  /** Create an instance of {@link DevicePriorityQueueRequest } */
  public DevicePriorityQueueRequest createDevicePriorityQueueRequest() {
    return new DevicePriorityQueueRequest();
  }

  /** Create an instance of {@link IntersectionSignalInventory.SpecialFunctionsList } */
  public IntersectionSignalInventory.SpecialFunctionsList
      createIntersectionSignalInventorySpecialFunctionsList() {
    return new IntersectionSignalInventory.SpecialFunctionsList();
  }

  /** Create an instance of {@link DMSMessageInventoryMsg } */
  public DMSMessageInventoryMsg createDMSMessageInventoryMsg() {
    return new DMSMessageInventoryMsg();
  }

  /** Create an instance of {@link IntersectionSignalPhaseSplit } */
  public IntersectionSignalPhaseSplit createIntersectionSignalPhaseSplit() {
    return new IntersectionSignalPhaseSplit();
  }

  /** Create an instance of {@link GateControlSchedule } */
  public GateControlSchedule createGateControlSchedule() {
    return new GateControlSchedule();
  }

  /** Create an instance of {@link FEUMsg } */
  public FEUMsg createFEUMsg() {
    return new FEUMsg();
  }

  /** Create an instance of {@link DMSFontTable.CharacterTable } */
  public DMSFontTable.CharacterTable createDMSFontTableCharacterTable() {
    return new DMSFontTable.CharacterTable();
  }

  /** Create an instance of {@link HARStatusMsg } */
  public HARStatusMsg createHARStatusMsg() {
    return new HARStatusMsg();
  }

  /** Create an instance of {@link DetectorDataMsg } */
  public DetectorDataMsg createDetectorDataMsg() {
    return new DetectorDataMsg();
  }

  /** Create an instance of {@link DevicePriorityQueueHeader.DevicePriorityQueueList } */
  public DevicePriorityQueueHeader.DevicePriorityQueueList
      createDevicePriorityQueueHeaderDevicePriorityQueueList() {
    return new DevicePriorityQueueHeader.DevicePriorityQueueList();
  }

  /** Create an instance of {@link RecurrentTime.ScheduleTimes } */
  public RecurrentTime.ScheduleTimes createRecurrentTimeScheduleTimes() {
    return new RecurrentTime.ScheduleTimes();
  }

  /**
   * Create an instance of {@link AlternateRouteDetail.LocationOnAlternateRoute }
   */
  public AlternateRouteDetail.LocationOnAlternateRoute
      createAlternateRouteDetailLocationOnAlternateRoute() {
    return new AlternateRouteDetail.LocationOnAlternateRoute();
  }

  /** Create an instance of {@link IntersectionSignalMovement } */
  public IntersectionSignalMovement createIntersectionSignalMovement() {
    return new IntersectionSignalMovement();
  }

  /** Create an instance of {@link TrafficNetworkInformationRequest } */
  public TrafficNetworkInformationRequest createTrafficNetworkInformationRequest() {
    return new TrafficNetworkInformationRequest();
  }

  /** Create an instance of {@link DeviceInformationRequestFilter.NetworkIdList } */
  public DeviceInformationRequestFilter.NetworkIdList
      createDeviceInformationRequestFilterNetworkIdList() {
    return new DeviceInformationRequestFilter.NetworkIdList();
  }

  /** Create an instance of {@link DMSStatusMsg } */
  public DMSStatusMsg createDMSStatusMsg() {
    return new DMSStatusMsg();
  }

  /** Create an instance of {@link RequestLocation.LinkDesignator } */
  public RequestLocation.LinkDesignator createRequestLocationLinkDesignator() {
    return new RequestLocation.LinkDesignator();
  }

  /** Create an instance of {@link CCTVInventory.CctvImageList } */
  public CCTVInventory.CctvImageList createCCTVInventoryCctvImageList() {
    // CctvImageList also exists under CCTVStatus (createCCTVStatusCctvImageList). Pick the factory
    // that matches the parent the list will be attached to.
    return new CCTVInventory.CctvImageList();
  }

  /**
   * Create an instance of {@link IntersectionSignalStatus.ActiveSpecialFunctionsList }
   */
  public IntersectionSignalStatus.ActiveSpecialFunctionsList
      createIntersectionSignalStatusActiveSpecialFunctionsList() {
    return new IntersectionSignalStatus.ActiveSpecialFunctionsList();
  }

  /** Create an instance of {@link IntersectionSignalPriorityQueue } */
  public IntersectionSignalPriorityQueue createIntersectionSignalPriorityQueue() {
    return new IntersectionSignalPriorityQueue();
  }

  /** Create an instance of {@link IntersectionSignalPriorityQueueMsg } */
  public IntersectionSignalPriorityQueueMsg createIntersectionSignalPriorityQueueMsg() {
    return new IntersectionSignalPriorityQueueMsg();
  }

  /**
   * Create an instance of {@link ArchivedDataTrafficMonitoringMetadata.DataSetLinkIdList }
   *
   */
  public ArchivedDataTrafficMonitoringMetadata.DataSetLinkIdList
      createArchivedDataTrafficMonitoringMetadataDataSetLinkIdList() {
    return new ArchivedDataTrafficMonitoringMetadata.DataSetLinkIdList();
  }

  /**
   * Create an instance of {@link IntersectionSignalOverlapPhase.OverlapIncludedPhases }
   *
   */
  public IntersectionSignalOverlapPhase.OverlapIncludedPhases
      createIntersectionSignalOverlapPhaseOverlapIncludedPhases() {
    return new IntersectionSignalOverlapPhase.OverlapIncludedPhases();
  }

  /** Create an instance of {@link EventElementDetail.EventLanes } */
  public EventElementDetail.EventLanes createEventElementDetailEventLanes() {
    return new EventElementDetail.EventLanes();
  }

  /** Create an instance of {@link RampMeterControlRequest.MeteredLaneList } */
  public RampMeterControlRequest.MeteredLaneList createRampMeterControlRequestMeteredLaneList() {
    return new RampMeterControlRequest.MeteredLaneList();
  }

  /** Create an instance of {@link RampMeterPlanInventoryMsg } */
  public RampMeterPlanInventoryMsg createRampMeterPlanInventoryMsg() {
    return new RampMeterPlanInventoryMsg();
  }

  /** Create an instance of {@link LandmarkLocation } */
  public LandmarkLocation createLandmarkLocation() {
    return new LandmarkLocation();
  }

  /** Create an instance of {@link ESSObservationMetadata.EssCollectorConfiguration } */
  public ESSObservationMetadata.EssCollectorConfiguration
      createESSObservationMetadataEssCollectorConfiguration() {
    return new ESSObservationMetadata.EssCollectorConfiguration();
  }

  /** Create an instance of {@link ESSStationMetadataDetail } */
  public ESSStationMetadataDetail createESSStationMetadataDetail() {
    return new ESSStationMetadataDetail();
  }

  /** Create an instance of {@link DetectorMaintenanceHistory } */
  public DetectorMaintenanceHistory createDetectorMaintenanceHistory() {
    return new DetectorMaintenanceHistory();
  }

  /** Create an instance of {@link DataParking } */
  public DataParking createDataParking() {
    return new DataParking();
  }

  /** Create an instance of {@link EventHeadline } */
  public EventHeadline createEventHeadline() {
    return new EventHeadline();
  }

  /** Create an instance of {@link IntersectionSignalControlResponse } */
  public IntersectionSignalControlResponse createIntersectionSignalControlResponse() {
    return new IntersectionSignalControlResponse();
  }

  /** Create an instance of {@link DeviceControlResponse } */
  public DeviceControlResponse createDeviceControlResponse() {
    return new DeviceControlResponse();
  }

  /** Create an instance of {@link CCTVStatus.CctvImageList } */
  public CCTVStatus.CctvImageList createCCTVStatusCctvImageList() {
    return new CCTVStatus.CctvImageList();
  }

  /** Create an instance of {@link ESSInventoryDetails } */
  public ESSInventoryDetails createESSInventoryDetails() {
    return new ESSInventoryDetails();
  }

  /**
   * Create an instance of {@link IntersectionSignalPhaseStatusGroup }
   */
  public IntersectionSignalPhaseStatusGroup createIntersectionSignalPhaseStatusGroup() {
    return new IntersectionSignalPhaseStatusGroup();
  }

  /** Create an instance of {@link GateStatus } */
  public GateStatus createGateStatus() {
    return new GateStatus();
  }

  /** Create an instance of {@link RouteInventoryMsg } */
  public RouteInventoryMsg createRouteInventoryMsg() {
    return new RouteInventoryMsg();
  }

  /** Create an instance of {@link ESSObservationReport } */
  public ESSObservationReport createESSObservationReport() {
    return new ESSObservationReport();
  }

  /**
   * Create an instance of {@link IntersectionSignalInventory.OverlapPhaseList }
   */
  public IntersectionSignalInventory.OverlapPhaseList
      createIntersectionSignalInventoryOverlapPhaseList() {
    return new IntersectionSignalInventory.OverlapPhaseList();
  }

  /**
   * Create an instance of {@link IntersectionSignalStatus.PhaseStatus }
   */
  public IntersectionSignalStatus.PhaseStatus createIntersectionSignalStatusPhaseStatus() {
    return new IntersectionSignalStatus.PhaseStatus();
  }

  /** Create an instance of {@link RampMeterInventoryMsg } */
  public RampMeterInventoryMsg createRampMeterInventoryMsg() {
    return new RampMeterInventoryMsg();
  }

  /** Create an instance of {@link NodeInventory.NodeList } */
  public NodeInventory.NodeList createNodeInventoryNodeList() {
    return new NodeInventory.NodeList();
  }

  /** Create an instance of {@link RampMeterControlSchedule } */
  public RampMeterControlSchedule createRampMeterControlSchedule() {
    return new RampMeterControlSchedule();
  }

  /** Create an instance of {@link DetectorMaintenanceHistory.DetectorList } */
  public DetectorMaintenanceHistory.DetectorList
      createDetectorMaintenanceHistoryDetectorList() {
    return new DetectorMaintenanceHistory.DetectorList();
  }

  /** Create an instance of {@link HARInventory } */
  public HARInventory createHARInventory() {
    return new HARInventory();
  }

  /** Create an instance of {@link LinkInventoryMsg } */
  public LinkInventoryMsg createLinkInventoryMsg() {
    return new LinkInventoryMsg();
  }

  /** Create an instance of {@link DetectorInventoryDetails } */
  public DetectorInventoryDetails createDetectorInventoryDetails() {
    return new DetectorInventoryDetails();
  }

  /** Create an instance of {@link DMSControlRequest } */
  public DMSControlRequest createDMSControlRequest() {
    return new DMSControlRequest();
  }

  /** Create an instance of {@link GateInventoryMsg } */
  public GateInventoryMsg createGateInventoryMsg() {
    return new GateInventoryMsg();
  }

  /** Create an instance of {@link CenterActiveVerificationRequest } */
  public CenterActiveVerificationRequest createCenterActiveVerificationRequest() {
    return new CenterActiveVerificationRequest();
  }

  /** Create an instance of {@link DataExtent } */
  public DataExtent createDataExtent() {
    return new DataExtent();
  }

  /** Create an instance of {@link DMSPriorityQueueMsg } */
  public DMSPriorityQueueMsg createDMSPriorityQueueMsg() {
    return new DMSPriorityQueueMsg();
  }

  /** Create an instance of {@link DMSControlDetails } */
  public DMSControlDetails createDMSControlDetails() {
    return new DMSControlDetails();
  }

  /** Create an instance of {@link OrganizationInformationMsg } */
  public OrganizationInformationMsg createOrganizationInformationMsg() {
    return new OrganizationInformationMsg();
  }

  /** Create an instance of {@link EventTimes.ScheduleElementIds } */
  public EventTimes.ScheduleElementIds createEventTimesScheduleElementIds() {
    return new EventTimes.ScheduleElementIds();
  }

  /** Create an instance of {@link PointOnLink } */
  public PointOnLink createPointOnLink() {
    return new PointOnLink();
  }

  /** Create an instance of {@link RequestLocation.AreaLocations } */
  public RequestLocation.AreaLocations createRequestLocationAreaLocations() {
    return new RequestLocation.AreaLocations();
  }

  /** Create an instance of {@link EventSource } */
  public EventSource createEventSource() {
    return new EventSource();
  }

  /** Create an instance of {@link EventLane.EventLanesAffected } */
  public EventLane.EventLanesAffected createEventLaneEventLanesAffected() {
    return new EventLane.EventLanesAffected();
  }

  /** Create an instance of {@link LCSControlScheduleMsg } */
  public LCSControlScheduleMsg createLCSControlScheduleMsg() {
    return new LCSControlScheduleMsg();
  }

  /** Create an instance of {@link ESSInventory } */
  public ESSInventory createESSInventory() {
    return new ESSInventory();
  }

  /**
   * Create an instance of {@link ArchivedDataTrafficMonitoringMetadata.DataSetLinearReferenceList }
   *
   */
  public ArchivedDataTrafficMonitoringMetadata.DataSetLinearReferenceList
      createArchivedDataTrafficMonitoringMetadataDataSetLinearReferenceList() {
    return new ArchivedDataTrafficMonitoringMetadata.DataSetLinearReferenceList();
  }

  /** Create an instance of {@link EventTimes.RecurrentTimes } */
  public EventTimes.RecurrentTimes createEventTimesRecurrentTimes() {
    return new EventTimes.RecurrentTimes();
  }

  /** Create an instance of {@link EventIndexMsg } */
  public EventIndexMsg createEventIndexMsg() {
    return new EventIndexMsg();
  }

  /** Create an instance of {@link ValidPeriod.EffectivePeriods } */
  public ValidPeriod.EffectivePeriods createValidPeriodEffectivePeriods() {
    return new ValidPeriod.EffectivePeriods();
  }

  /**
   * Create an instance of {@link IntersectionSignalStatus.PhaseSplitList }
   */
  public IntersectionSignalStatus.PhaseSplitList
      createIntersectionSignalStatusPhaseSplitList() {
    return new IntersectionSignalStatus.PhaseSplitList();
  }

  /** Create an instance of {@link LCSInventoryMsg } */
  public LCSInventoryMsg createLCSInventoryMsg() {
    return new LCSInventoryMsg();
  }

  /** Create an instance of {@link SectionControlSchedule.NodeIdList } */
  public SectionControlSchedule.NodeIdList createSectionControlScheduleNodeIdList() {
    return new SectionControlSchedule.NodeIdList();
  }

  /** Create an instance of {@link RequestFilter } */
  public RequestFilter createRequestFilter() {
    return new RequestFilter();
  }

  /** Create an instance of {@link MessageHeader.OrganizationsResponding } */
  public MessageHeader.OrganizationsResponding createMessageHeaderOrganizationsResponding() {
    return new MessageHeader.OrganizationsResponding();
  }

  /** Create an instance of {@link ESSSiteMetadataDetail } */
  public ESSSiteMetadataDetail createESSSiteMetadataDetail() {
    return new ESSSiteMetadataDetail();
  }

  /** Create an instance of {@link RouteInventoryList } */
  public RouteInventoryList createRouteInventoryList() {
    return new RouteInventoryList();
  }

  /** Create an instance of {@link DeviceInformationRequest } */
  public DeviceInformationRequest createDeviceInformationRequest() {
    return new DeviceInformationRequest();
  }

  /** Create an instance of {@link GateControlScheduleMsg } */
  public GateControlScheduleMsg createGateControlScheduleMsg() {
    return new GateControlScheduleMsg();
  }

  /** Create an instance of {@link RequestHeader } */
  public RequestHeader createRequestHeader() {
    return new RequestHeader();
  }

  /** Create an instance of {@link SectionStatus } */
  public SectionStatus createSectionStatus() {
    return new SectionStatus();
  }

  /**
   * Create an instance of {@link IntersectionSignalInventory.MovementList }
   */
  public IntersectionSignalInventory.MovementList
      createIntersectionSignalInventoryMovementList() {
    return new IntersectionSignalInventory.MovementList();
  }

  /**
   * Create an instance of {@link IntersectionSignalInventoryPhase }
   */
  public IntersectionSignalInventoryPhase createIntersectionSignalInventoryPhase() {
    return new IntersectionSignalInventoryPhase();
  }

  /**
   * Create an instance of {@link OrganizationCenterInformation }
   */
  public OrganizationCenterInformation createOrganizationCenterInformation() {
    return new OrganizationCenterInformation();
  }

  /** Create an instance of {@link CCTVControlRequest } */
  public CCTVControlRequest createCCTVControlRequest() {
    return new CCTVControlRequest();
  }

  /** Create an instance of {@link ESSDataCollectorInformation } */
  public ESSDataCollectorInformation createESSDataCollectorInformation() {
    return new ESSDataCollectorInformation();
  }

  /** Create an instance of {@link DMSMessageAppearanceRequest } */
  public DMSMessageAppearanceRequest createDMSMessageAppearanceRequest() {
    return new DMSMessageAppearanceRequest();
  }

  /** Create an instance of {@link DevicePriorityQueueHeader } */
  public DevicePriorityQueueHeader createDevicePriorityQueueHeader() {
    return new DevicePriorityQueueHeader();
  }

  /** Create an instance of {@link RampMeterControlRequest } */
  public RampMeterControlRequest createRampMeterControlRequest() {
    return new RampMeterControlRequest();
  }

  /** Create an instance of {@link DMSInventoryMsg } */
  public DMSInventoryMsg createDMSInventoryMsg() {
    return new DMSInventoryMsg();
  }

  /** Create an instance of {@link RampMeterControlScheduleMsg } */
  public RampMeterControlScheduleMsg createRampMeterControlScheduleMsg() {
    return new RampMeterControlScheduleMsg();
  }

  /** Create an instance of {@link DeviceCancelControlRequest } */
  public DeviceCancelControlRequest createDeviceCancelControlRequest() {
    return new DeviceCancelControlRequest();
  }

  /** Create an instance of {@link AlternateRouteDetail } */
  public AlternateRouteDetail createAlternateRouteDetail() {
    return new AlternateRouteDetail();
  }

  /** Create an instance of {@link DetectorData.DetectorList } */
  public DetectorData.DetectorList createDetectorDataDetectorList() {
    // DetectorList is nested in four outer types: DetectorData, DetectorStatus, DetectorInventory
    // and DetectorMaintenanceHistory. Each has its own factory here, and the results are not
    // interchangeable.
    return new DetectorData.DetectorList();
  }

  /** Create an instance of {@link AdditionalText } */
  public AdditionalText createAdditionalText() {
    return new AdditionalText();
  }

  /** Create an instance of {@link CCTVStatus } */
  public CCTVStatus createCCTVStatus() {
    return new CCTVStatus();
  }

  /**
   * Create an instance of {@link IntersectionSignalTimingPatternInventoryRequest }
   *
   */
  public IntersectionSignalTimingPatternInventoryRequest
      createIntersectionSignalTimingPatternInventoryRequest() {
    return new IntersectionSignalTimingPatternInventoryRequest();
  }

  /**
   * Create an instance of {@link ESSObservationDataSetMetadataDetail.EssObservationMetadataList }
   *
   */
  public ESSObservationDataSetMetadataDetail.EssObservationMetadataList
      createESSObservationDataSetMetadataDetailEssObservationMetadataList() {
    return new ESSObservationDataSetMetadataDetail.EssObservationMetadataList();
  }

  /**
   * Create an instance of {@link FullEventUpdate.OtherReferences }
   */
  public FullEventUpdate.OtherReferences createFullEventUpdateOtherReferences() {
    return new FullEventUpdate.OtherReferences();
  }

  /** Create an instance of {@link ContactDetails } */
  public ContactDetails createContactDetails() {
    return new ContactDetails();
  }

  /** Create an instance of {@link DetectorMaintenanceHistoryMsg } */
  public DetectorMaintenanceHistoryMsg createDetectorMaintenanceHistoryMsg() {
    return new DetectorMaintenanceHistoryMsg();
  }

  /** Create an instance of {@link ESSObservationMetadata } */
  public ESSObservationMetadata createESSObservationMetadata() {
    return new ESSObservationMetadata();
  }

  /** Create an instance of {@link OtherReference } */
  public OtherReference createOtherReference() {
    return new OtherReference();
  }

  /**
   * Create an instance of {@link IntersectionSignalOverlapStatusGroup }
   */
  public IntersectionSignalOverlapStatusGroup createIntersectionSignalOverlapStatusGroup() {
    return new IntersectionSignalOverlapStatusGroup();
  }

  /** Create an instance of {@link RampMeterPriorityQueue } */
  public RampMeterPriorityQueue createRampMeterPriorityQueue() {
    return new RampMeterPriorityQueue();
  }

  /** Create an instance of {@link DateTimeZone } */
  public DateTimeZone createDateTimeZone() {
    return new DateTimeZone();
  }

  /** Create an instance of {@link DeviceStatusHeader } */
  public DeviceStatusHeader createDeviceStatusHeader() {
    return new DeviceStatusHeader();
  }

  /** Create an instance of {@link EventFilterRequest.RequestLocations } */
  public EventFilterRequest.RequestLocations createEventFilterRequestRequestLocations() {
    return new EventFilterRequest.RequestLocations();
  }

  /** Create an instance of {@link NodeInventory } */
  public NodeInventory createNodeInventory() {
    return new NodeInventory();
  }

  /** Create an instance of {@link ESSObservationReportMsg } */
  public ESSObservationReportMsg createESSObservationReportMsg() {
    return new ESSObservationReportMsg();
  }

  /**
   * Create an instance of {@link IntersectionSignalInventoryLinkListDF }
   *
   */
  public IntersectionSignalInventoryLinkListDF
      createIntersectionSignalInventoryLinkListDF() {
    return new IntersectionSignalInventoryLinkListDF();
  }

  /** Create an instance of {@link RecurrentTime } */
  public RecurrentTime createRecurrentTime() {
    return new RecurrentTime();
  }

  /** Create an instance of {@link NodeInventoryList } */
  public NodeInventoryList createNodeInventoryList() {
    return new NodeInventoryList();
  }

  /** Create an instance of {@link RequestType } */
  public RequestType createRequestType() {
    return new RequestType();
  }

  /** Create an instance of {@link PointOnLink.SignedDestination } */
  public PointOnLink.SignedDestination createPointOnLinkSignedDestination() {
    return new PointOnLink.SignedDestination();
  }

  /** Create an instance of {@link ESSStatus.EssSensorList } */
  public ESSStatus.EssSensorList createESSStatusEssSensorList() {
    // EssSensorList is nested in ESSStatus, ESSObservationReport and ESSInventory. These are three
    // distinct types with three distinct factories.
    return new ESSStatus.EssSensorList();
  }

  /** Create an instance of {@link EventFilterRequest } */
  public EventFilterRequest createEventFilterRequest() {
    return new EventFilterRequest();
  }

  /**
   * Create an instance of {@link IntersectionSignalRing.RingPhaseAssignment }
   */
  public IntersectionSignalRing.RingPhaseAssignment
      createIntersectionSignalRingRingPhaseAssignment() {
    return new IntersectionSignalRing.RingPhaseAssignment();
  }

  /** Create an instance of {@link RouteInventory.RouteList } */
  public RouteInventory.RouteList createRouteInventoryRouteList() {
    return new RouteInventory.RouteList();
  }

  /** Create an instance of {@link ESSObservationReport.EssSensorList } */
  public ESSObservationReport.EssSensorList createESSObservationReportEssSensorList() {
    return new ESSObservationReport.EssSensorList();
  }

  /**
   * Create an instance of {@link IntersectionSignalTimingPatternInventory.PhaseList }
   *
   */
  public IntersectionSignalTimingPatternInventory.PhaseList
      createIntersectionSignalTimingPatternInventoryPhaseList() {
    return new IntersectionSignalTimingPatternInventory.PhaseList();
  }

  /** Create an instance of {@link EventAdvice } */
  public EventAdvice createEventAdvice() {
    return new EventAdvice();
  }

  /** Create an instance of {@link LinkStatus.LinkList } */
  public LinkStatus.LinkList createLinkStatusLinkList() {
    return new LinkStatus.LinkList();
  }

  /** Create an instance of {@link RequestType.ResponsePlanIds } */
  public RequestType.ResponsePlanIds createRequestTypeResponsePlanIds() {
    return new RequestType.ResponsePlanIds();
  }

  /** Create an instance of {@link DetectorStatus } */
  public DetectorStatus createDetectorStatus() {
    return new DetectorStatus();
  }

  /** Create an instance of {@link DMSCharacterTableEntry } */
  public DMSCharacterTableEntry createDMSCharacterTableEntry() {
    return new DMSCharacterTableEntry();
  }

  /** Create an instance of {@link Authentication } */
  public Authentication createAuthentication() {
    return new Authentication();
  }

  /** Create an instance of {@link ESSStatus } */
  public ESSStatus createESSStatus() {
    return new ESSStatus();
  }

  /** Create an instance of {@link FullEventUpdate.ProjectReferences } */
  public FullEventUpdate.ProjectReferences createFullEventUpdateProjectReferences() {
    return new FullEventUpdate.ProjectReferences();
  }

  /** Create an instance of {@link RouteInventoryList.RouteLinkIdList } */
  public RouteInventoryList.RouteLinkIdList createRouteInventoryListRouteLinkIdList() {
    return new RouteInventoryList.RouteLinkIdList();
  }

  /** Create an instance of {@link VideoSwitchDeviceStatus.SwitchedChannelList } */
  public VideoSwitchDeviceStatus.SwitchedChannelList
      createVideoSwitchDeviceStatusSwitchedChannelList() {
    return new VideoSwitchDeviceStatus.SwitchedChannelList();
  }

  /** Create an instance of {@link ArchivedDataTrafficMonitoringMetadataRequest } */
  public ArchivedDataTrafficMonitoringMetadataRequest
      createArchivedDataTrafficMonitoringMetadataRequest() {
    return new ArchivedDataTrafficMonitoringMetadataRequest();
  }

  /** Create an instance of {@link ESSSensorMetadataDetail } */
  public ESSSensorMetadataDetail createESSSensorMetadataDetail() {
    return new ESSSensorMetadataDetail();
  }

  /** Create an instance of {@link ProjectReference } */
  public ProjectReference createProjectReference() {
    return new ProjectReference();
  }

  /** Create an instance of {@link EventType } */
  public EventType createEventType() {
    return new EventType();
  }

  /** Create an instance of {@link RampMeterPriorityQueueMsg } */
  public RampMeterPriorityQueueMsg createRampMeterPriorityQueueMsg() {
    return new RampMeterPriorityQueueMsg();
  }

  /** Create an instance of {@link DeviceInformationRequestFilter.PatternIdList } */
  public DeviceInformationRequestFilter.PatternIdList
      createDeviceInformationRequestFilterPatternIdList() {
    return new DeviceInformationRequestFilter.PatternIdList();
  }

  /**
   * Create an instance of {@link TrafficNetworkInformationRequest.NetworkIdentifiers }
   *
   */
  public TrafficNetworkInformationRequest.NetworkIdentifiers
      createTrafficNetworkInformationRequestNetworkIdentifiers() {
    return new TrafficNetworkInformationRequest.NetworkIdentifiers();
  }

  /** Create an instance of {@link PointOnLink.CrossStreetDesignator } */
  public PointOnLink.CrossStreetDesignator createPointOnLinkCrossStreetDesignator() {
    return new PointOnLink.CrossStreetDesignator();
  }

  /** Create an instance of {@link NodeStatusMsg } */
  public NodeStatusMsg createNodeStatusMsg() {
    return new NodeStatusMsg();
  }

  /** Create an instance of {@link EventDescription } */
  public EventDescription createEventDescription() {
    return new EventDescription();
  }

  /**
   * Create an instance of {@link IntersectionSignalInventoryPhase.ActiveMovementsList }
   *
   */
  public IntersectionSignalInventoryPhase.ActiveMovementsList
      createIntersectionSignalInventoryPhaseActiveMovementsList() {
    return new IntersectionSignalInventoryPhase.ActiveMovementsList();
  }

  /** Create an instance of {@link SectionControlResponse } */
  public SectionControlResponse createSectionControlResponse() {
    return new SectionControlResponse();
  }

  /** Create an instance of {@link EventTimes } */
  public EventTimes createEventTimes() {
    return new EventTimes();
  }

  /** Create an instance of {@link DetectorInventory.DetectorList } */
  public DetectorInventory.DetectorList createDetectorInventoryDetectorList() {
    return new DetectorInventory.DetectorList();
  }

  /** Create an instance of {@link HARControlRequest } */
  public HARControlRequest createHARControlRequest() {
    return new HARControlRequest();
  }

  /** Create an instance of {@link FullEventUpdate } */
  public FullEventUpdate createFullEventUpdate() {
    return new FullEventUpdate();
  }

  /** Create an instance of {@link VideoSwitchInventory.InputChannelList } */
  public VideoSwitchInventory.InputChannelList createVideoSwitchInventoryInputChannelList() {
    return new VideoSwitchInventory.InputChannelList();
  }

  /** Create an instance of {@link HARPriorityQueue } */
  public HARPriorityQueue createHARPriorityQueue() {
    return new HARPriorityQueue();
  }

  /** Create an instance of {@link LinkLocation.AlternateDesignations } */
  public LinkLocation.AlternateDesignations createLinkLocationAlternateDesignations() {
    return new LinkLocation.AlternateDesignations();
  }

  /** Create an instance of {@link DeviceInventoryHeader } */
  public DeviceInventoryHeader createDeviceInventoryHeader() {
    return new DeviceInventoryHeader();
  }

  /** Create an instance of {@link ESSObservationMetadataMsg } */
  public ESSObservationMetadataMsg createESSObservationMetadataMsg() {
    return new ESSObservationMetadataMsg();
  }

  /**
   * Create an instance of {@link EventElementDetail.EventDescriptions }
   */
  public EventElementDetail.EventDescriptions createEventElementDetailEventDescriptions() {
    return new EventElementDetail.EventDescriptions();
  }

  /** Create an instance of {@link IntersectionSignalRing } */
  public IntersectionSignalRing createIntersectionSignalRing() {
    return new IntersectionSignalRing();
  }

  /** Create an instance of {@link DetectorStatusDetails } */
  public DetectorStatusDetails createDetectorStatusDetails() {
    return new DetectorStatusDetails();
  }

  /**
   * Create an instance of {@link ArchivedDataProcessingDocumentationMetadataRequest }
   *
   */
  public ArchivedDataProcessingDocumentationMetadataRequest
      createArchivedDataProcessingDocumentationMetadataRequest() {
    return new ArchivedDataProcessingDocumentationMetadataRequest();
  }

  /** Create an instance of {@link HARInventoryMsg } */
  public HARInventoryMsg createHARInventoryMsg() {
    return new HARInventoryMsg();
  }

  /** Create an instance of {@link DevicePriorityQueueRequest.DeviceIdList } */
  public DevicePriorityQueueRequest.DeviceIdList
      createDevicePriorityQueueRequestDeviceIdList() {
    return new DevicePriorityQueueRequest.DeviceIdList();
  }

  /** Create an instance of {@link LinkStatus } */
  public LinkStatus createLinkStatus() {
    return new LinkStatus();
  }

  /** Create an instance of {@link DeviceControlScheduleHeader } */
  public DeviceControlScheduleHeader createDeviceControlScheduleHeader() {
    return new DeviceControlScheduleHeader();
  }

  /**
   * Create an instance of {@link IntersectionSignalTimingPatternInventoryMsg }
   *
   */
  public IntersectionSignalTimingPatternInventoryMsg
      createIntersectionSignalTimingPatternInventoryMsg() {
    return new IntersectionSignalTimingPatternInventoryMsg();
  }

  /**
   * Create an instance of {@link IntersectionSignalSequenceData }
   */
  public IntersectionSignalSequenceData createIntersectionSignalSequenceData() {
    return new IntersectionSignalSequenceData();
  }

  /** Create an instance of {@link DetectorInventory } */
  public DetectorInventory createDetectorInventory() {
    return new DetectorInventory();
  }

  /** Create an instance of {@link SectionControlRequest } */
  public SectionControlRequest createSectionControlRequest() {
    return new SectionControlRequest();
  }

  /**
   * Create an instance of {@link IntersectionSignalControlRequest }
   */
  public IntersectionSignalControlRequest createIntersectionSignalControlRequest() {
    return new IntersectionSignalControlRequest();
  }

  /** Create an instance of {@link ActionLog } */
  public ActionLog createActionLog() {
    return new ActionLog();
  }

  /**
   * Create an instance of {@link ArchivedDataTrafficMonitoringMetadata.DataSetRoadwayNetworkIdList }
   *
   */
  public ArchivedDataTrafficMonitoringMetadata.DataSetRoadwayNetworkIdList
      createArchivedDataTrafficMonitoringMetadataDataSetRoadwayNetworkIdList() {
    return new ArchivedDataTrafficMonitoringMetadata.DataSetRoadwayNetworkIdList();
  }

  /**
   * Create an instance of {@link ArchivedDataTrafficMonitoringMetadataMsg }
   *
   */
  public ArchivedDataTrafficMonitoringMetadataMsg
      createArchivedDataTrafficMonitoringMetadataMsg() {
    return new ArchivedDataTrafficMonitoringMetadataMsg();
  }

  /** Create an instance of {@link SectionStatusMsg } */
  public SectionStatusMsg createSectionStatusMsg() {
    return new SectionStatusMsg();
  }

  /** Create an instance of {@link SectionControlStatusRequest } */
  public SectionControlStatusRequest createSectionControlStatusRequest() {
    return new SectionControlStatusRequest();
  }

  /** Create an instance of {@link DeviceInformationRequestFilter.LinkIdList } */
  public DeviceInformationRequestFilter.LinkIdList
      createDeviceInformationRequestFilterLinkIdList() {
    return new DeviceInformationRequestFilter.LinkIdList();
  }

  /** Create an instance of {@link DMSFontTableRequest } */
  public DMSFontTableRequest createDMSFontTableRequest() {
    return new DMSFontTableRequest();
  }

  /** Create an instance of {@link ESSInventoryMsg } */
  public ESSInventoryMsg createESSInventoryMsg() {
    return new ESSInventoryMsg();
  }

  /** Create an instance of {@link RampMeterInventory.MeteredLaneList } */
  public RampMeterInventory.MeteredLaneList createRampMeterInventoryMeteredLaneList() {
    return new RampMeterInventory.MeteredLaneList();
  }

  /**
   * Create an instance of {@link IntersectionSignalSequenceData.SequenceData }
   *
   */
  public IntersectionSignalSequenceData.SequenceData
      createIntersectionSignalSequenceDataSequenceData() {
    return new IntersectionSignalSequenceData.SequenceData();
  }

  /** Create an instance of {@link GateStatusMsg } */
  public GateStatusMsg createGateStatusMsg() {
    return new GateStatusMsg();
  }

  /** Create an instance of {@link DMSFontTable } */
  public DMSFontTable createDMSFontTable() {
    return new DMSFontTable();
  }

  /** Create an instance of {@link ESSSensorStatusDetails } */
  public ESSSensorStatusDetails createESSSensorStatusDetails() {
    return new ESSSensorStatusDetails();
  }

  /** Create an instance of {@link EventReference } */
  public EventReference createEventReference() {
    return new EventReference();
  }

  /** Create an instance of {@link SectionControlDetails } */
  public SectionControlDetails createSectionControlDetails() {
    return new SectionControlDetails();
  }

  /** Create an instance of {@link ESSObservationMetadataItem } */
  public ESSObservationMetadataItem createESSObservationMetadataItem() {
    return new ESSObservationMetadataItem();
  }

  /** Create an instance of {@link VideoSwitchInventory } */
  public VideoSwitchInventory createVideoSwitchInventory() {
    return new VideoSwitchInventory();
  }

  /**
   * Create an instance of {@link EventElementDetail.EventTransitLocations }
   */
  public EventElementDetail.EventTransitLocations createEventElementDetailEventTransitLocations() {
    return new EventElementDetail.EventTransitLocations();
  }

  /** Create an instance of {@link DataLinkRestrictions } */
  public DataLinkRestrictions createDataLinkRestrictions() {
    return new DataLinkRestrictions();
  }

  /**
   * Create an instance of {@link IntersectionSignalInventory.RingList }
   */
  public IntersectionSignalInventory.RingList createIntersectionSignalInventoryRingList() {
    return new IntersectionSignalInventory.RingList();
  }

  /**
   * Create an instance of {@link IntersectionSignalStatus.OverlapStatus }
   */
  public IntersectionSignalStatus.OverlapStatus createIntersectionSignalStatusOverlapStatus() {
    return new IntersectionSignalStatus.OverlapStatus();
  }

  /**
   * Create an instance of {@link IntersectionSignalOverlapPhase.ActiveMovementsList }
   *
   */
  public IntersectionSignalOverlapPhase.ActiveMovementsList
      createIntersectionSignalOverlapPhaseActiveMovementsList() {
    return new IntersectionSignalOverlapPhase.ActiveMovementsList();
  }

  /**
   * Create an instance of {@link IntersectionSignalControlSchedule }
   */
  public IntersectionSignalControlSchedule createIntersectionSignalControlSchedule() {
    return new IntersectionSignalControlSchedule();
  }

  /** Create an instance of {@link CCTVInventory } */
  public CCTVInventory createCCTVInventory() {
    return new CCTVInventory();
  }

  /** Create an instance of {@link DetectorStatus.DetectorList } */
  public DetectorStatus.DetectorList createDetectorStatusDetectorList() {
    return new DetectorStatus.DetectorList();
  }

  /**
   * Create an instance of {@link ArchivedDataTrafficMonitoringMetadata }
   */
  public ArchivedDataTrafficMonitoringMetadata createArchivedDataTrafficMonitoringMetadata() {
    return new ArchivedDataTrafficMonitoringMetadata();
  }

  /** Create an instance of {@link CCTVInventory.CctvRequestsSupportedList } */
  public CCTVInventory.CctvRequestsSupportedList
      createCCTVInventoryCctvRequestsSupportedList() {
    return new CCTVInventory.CctvRequestsSupportedList();
  }

  /**
   * Create an instance of {@link IntersectionSignalMovement.TurningMovementLanes }
   *
   */
  public IntersectionSignalMovement.TurningMovementLanes
      createIntersectionSignalMovementTurningMovementLanes() {
    return new IntersectionSignalMovement.TurningMovementLanes();
  }

  /** Create an instance of {@link NodeInventoryMsg } */
  public NodeInventoryMsg createNodeInventoryMsg() {
    return new NodeInventoryMsg();
  }

  /** Create an instance of {@link DeviceInformationRequestFilter.DeviceIdList } */
  public DeviceInformationRequestFilter.DeviceIdList
      createDeviceInformationRequestFilterDeviceIdList() {
    return new DeviceInformationRequestFilter.DeviceIdList();
  }

  /** Create an instance of {@link LCSStatus } */
  public LCSStatus createLCSStatus() {
    return new LCSStatus();
  }

  /** Create an instance of {@link FullReportText } */
  public FullReportText createFullReportText() {
    return new FullReportText();
  }

  /**
   * Create an instance of {@link IntersectionSignalControlScheduleMsg }
   */
  public IntersectionSignalControlScheduleMsg
      createIntersectionSignalControlScheduleMsg() {
    return new IntersectionSignalControlScheduleMsg();
  }

  /** Create an instance of {@link ESSClimateRecordDetail } */
  public ESSClimateRecordDetail createESSClimateRecordDetail() {
    return new ESSClimateRecordDetail();
  }

  /** Create an instance of {@link OrganizationInformationRequest.CenterIdList } */
  public OrganizationInformationRequest.CenterIdList
      createOrganizationInformationRequestCenterIdList() {
    return new OrganizationInformationRequest.CenterIdList();
  }

  /** Create an instance of {@link RampMeterLaneStatusDetails } */
  public RampMeterLaneStatusDetails createRampMeterLaneStatusDetails() {
    return new RampMeterLaneStatusDetails();
  }

  /**
   * Create an instance of {@link IntersectionSignalTPInventoryPhase }
   */
  public IntersectionSignalTPInventoryPhase createIntersectionSignalTPInventoryPhase() {
    return new IntersectionSignalTPInventoryPhase();
  }

  /**
   * Create an instance of {@link IntersectionSignalInventory }
   */
  public IntersectionSignalInventory createIntersectionSignalInventory() {
    return new IntersectionSignalInventory();
  }

  /** Create an instance of {@link DataSurfaceConditions } */
  public DataSurfaceConditions createDataSurfaceConditions() {
    return new DataSurfaceConditions();
  }

  /**
   * Create an instance of {@link IntersectionSignalTimingPatternInventory }
   *
   */
  public IntersectionSignalTimingPatternInventory
      createIntersectionSignalTimingPatternInventory() {
    return new IntersectionSignalTimingPatternInventory();
  }

  /**
   * Create an instance of {@link ESSObservationDataSetMetadataDetail }
   *
   */
  public ESSObservationDataSetMetadataDetail
      createESSObservationDataSetMetadataDetail() {
    return new ESSObservationDataSetMetadataDetail();
  }

  /**
   * Create an instance of {@link ArchivedDataTrafficMonitoringMetadata.DataSetRouteDesignatorList }
   *
   */
  public ArchivedDataTrafficMonitoringMetadata.DataSetRouteDesignatorList
      createArchivedDataTrafficMonitoringMetadataDataSetRouteDesignatorList() {
    return new ArchivedDataTrafficMonitoringMetadata.DataSetRouteDesignatorList();
  }

  /** Create an instance of {@link OrganizationInformationRequest } */
  public OrganizationInformationRequest createOrganizationInformationRequest() {
    return new OrganizationInformationRequest();
  }

  /** Create an instance of {@link LinkLocation } */
  public LinkLocation createLinkLocation() {
    return new LinkLocation();
  }

  /** Create an instance of {@link HARStatus } */
  public HARStatus createHARStatus() {
    return new HARStatus();
  }

  /** Create an instance of {@link DeviceControlRequestHeader } */
  public DeviceControlRequestHeader createDeviceControlRequestHeader() {
    return new DeviceControlRequestHeader();
  }

  /** Create an instance of {@link CCTVStatusMsg } */
  public CCTVStatusMsg createCCTVStatusMsg() {
    return new CCTVStatusMsg();
  }

  /**
   * Create an instance of {@link RampMeterInventoryDetails.AssociatedDetectors }
   *
   */
  public RampMeterInventoryDetails.AssociatedDetectors
      createRampMeterInventoryDetailsAssociatedDetectors() {
    return new RampMeterInventoryDetails.AssociatedDetectors();
  }

  /** Create an instance of {@link RouteStatus } */
  public RouteStatus createRouteStatus() {
    return new RouteStatus();
  }

  /** Create an instance of {@link DMSStatus } */
  public DMSStatus createDMSStatus() {
    return new DMSStatus();
  }

  /** Create an instance of {@link DetectorStatusMsg } */
  public DetectorStatusMsg createDetectorStatusMsg() {
    return new DetectorStatusMsg();
  }

  /**
   * Create an instance of {@link IntersectionSignalInventory.PhaseList }
   */
  public IntersectionSignalInventory.PhaseList createIntersectionSignalInventoryPhaseList() {
    return new IntersectionSignalInventory.PhaseList();
  }

  /** Create an instance of {@link HARPriorityQueueMsg } */
  public HARPriorityQueueMsg createHARPriorityQueueMsg() {
    return new HARPriorityQueueMsg();
  }

  /**
   * Create an instance of {@link ESSObservationReportDetail }
   */
  public ESSObservationReportDetail createESSObservationReportDetail() {
    return new ESSObservationReportDetail();
  }

  /** Create an instance of {@link NodeStatusList } */
  public NodeStatusList createNodeStatusList() {
    return new NodeStatusList();
  }

  /** Create an instance of {@link DataLinkState } */
  public DataLinkState createDataLinkState() {
    return new DataLinkState();
  }

  /** Create an instance of {@link EventIndex } */
  public EventIndex createEventIndex() {
    return new EventIndex();
  }

  /** Create an instance of {@link SectionPriorityQueue } */
  public SectionPriorityQueue createSectionPriorityQueue() {
    return new SectionPriorityQueue();
  }

  /**
   * Create an instance of {@link IntersectionSignalOverlapPhase }
   */
  public IntersectionSignalOverlapPhase createIntersectionSignalOverlapPhase() {
    return new IntersectionSignalOverlapPhase();
  }

  /**
   * Create an instance of {@link IntersectionSignalStatus.RingStatusList }
   */
  public IntersectionSignalStatus.RingStatusList
      createIntersectionSignalStatusRingStatusList() {
    return new IntersectionSignalStatus.RingStatusList();
  }

  /** Create an instance of {@link ESSInventory.EssSensorList } */
  public ESSInventory.EssSensorList createESSInventoryEssSensorList() {
    return new ESSInventory.EssSensorList();
  }

  /** Create an instance of {@link VideoSwitchDeviceStatus } */
  public VideoSwitchDeviceStatus createVideoSwitchDeviceStatus() {
    return new VideoSwitchDeviceStatus();
  }

  /** Create an instance of {@link DetectorData } */
  public DetectorData createDetectorData() {
    return new DetectorData();
  }

  /** Create an instance of {@link EventElementDetail } */
  public EventElementDetail createEventElementDetail() {
    return new EventElementDetail();
  }

  /** Create an instance of {@link HARControlSchedule } */
  public HARControlSchedule createHARControlSchedule() {
    return new HARControlSchedule();
  }

  /** Create an instance of {@link LinkStatusList.LaneNumbers } */
  public LinkStatusList.LaneNumbers createLinkStatusListLaneNumbers() {
    return new LinkStatusList.LaneNumbers();
  }

  /** Create an instance of {@link EventQualifier } */
  public EventQualifier createEventQualifier() {
    return new EventQualifier();
  }

  /** Create an instance of {@link DetectorInventoryDetails.DetectionLanes } */
  public DetectorInventoryDetails.DetectionLanes
      createDetectorInventoryDetailsDetectionLanes() {
    return new DetectorInventoryDetails.DetectionLanes();
  }

  /** Create an instance of {@link EventComments } */
  public EventComments createEventComments() {
    return new EventComments();
  }

  /** Create an instance of {@link DeviceInformationRequestFilter } */
  public DeviceInformationRequestFilter createDeviceInformationRequestFilter() {
    return new DeviceInformationRequestFilter();
  }

  /** Create an instance of {@link FullEventUpdate.FullReportTexts } */
  public FullEventUpdate.FullReportTexts createFullEventUpdateFullReportTexts() {
    return new FullEventUpdate.FullReportTexts();
  }

  /** Create an instance of {@link RampMeterStatus } */
  public RampMeterStatus createRampMeterStatus() {
    return new RampMeterStatus();
  }

  /** Create an instance of {@link DMSMessageInventoryRequest } */
  public DMSMessageInventoryRequest createDMSMessageInventoryRequest() {
    return new DMSMessageInventoryRequest();
  }

  /** Create an instance of {@link SectionControlSchedule } */
  public SectionControlSchedule createSectionControlSchedule() {
    return new SectionControlSchedule();
  }

  /** Create an instance of {@link VideoSwitchInventoryMsg } */
  public VideoSwitchInventoryMsg createVideoSwitchInventoryMsg() {
    return new VideoSwitchInventoryMsg();
  }

  /** Create an instance of {@link LinkInventoryList } */
  public LinkInventoryList createLinkInventoryList() {
    return new LinkInventoryList();
  }

  /** Create an instance of {@link DetectorInventoryMsg } */
  public DetectorInventoryMsg createDetectorInventoryMsg() {
    return new DetectorInventoryMsg();
  }

  /** Create an instance of {@link ErrorReport } */
  public ErrorReport createErrorReport() {
    return new ErrorReport();
  }

  /** Create an instance of {@link HARControlDetails } */
  public HARControlDetails createHARControlDetails() {
    return new HARControlDetails();
  }

  /**
   * Create an instance of {@link CenterActiveVerificationResponse }
   */
  public CenterActiveVerificationResponse createCenterActiveVerificationResponse() {
    return new CenterActiveVerificationResponse();
  }

  /** Create an instance of {@link DevicePriorityQueueItem } */
  public DevicePriorityQueueItem createDevicePriorityQueueItem() {
    return new DevicePriorityQueueItem();
  }

  /** Create an instance of {@link ValidPeriod } */
  public ValidPeriod createValidPeriod() {
    return new ValidPeriod();
  }

  /** Create an instance of {@link MessageHeader.OrganizationsReceiving } */
  public MessageHeader.OrganizationsReceiving createMessageHeaderOrganizationsReceiving() {
    return new MessageHeader.OrganizationsReceiving();
  }

  /** Create an instance of {@link DetectorMaintenanceHistoryRequest } */
  public DetectorMaintenanceHistoryRequest createDetectorMaintenanceHistoryRequest() {
    return new DetectorMaintenanceHistoryRequest();
  }

  /** Create an instance of {@link UrlReference } */
  public UrlReference createUrlReference() {
    return new UrlReference();
  }

  /** Create an instance of {@link OrganizationInformation.CenterContactList } */
  public OrganizationInformation.CenterContactList
      createOrganizationInformationCenterContactList() {
    return new OrganizationInformation.CenterContactList();
  }

  /** Create an instance of {@link DeviceReference } */
  public DeviceReference createDeviceReference() {
    return new DeviceReference();
  }

  /** Create an instance of {@link ESSObservationReportRequest } */
  public ESSObservationReportRequest createESSObservationReportRequest() {
    return new ESSObservationReportRequest();
  }

  /** Create an instance of {@link ESSStatusMsg } */
  public ESSStatusMsg createESSStatusMsg() {
    return new ESSStatusMsg();
  }

  /** Create an instance of {@link DetectorDataRequest } */
  public DetectorDataRequest createDetectorDataRequest() {
    return new DetectorDataRequest();
  }

  /** Create an instance of {@link VSVideoChannelData } */
  public VSVideoChannelData createVSVideoChannelData() {
    return new VSVideoChannelData();
  }

  /** Create an instance of {@link DataRoadWeather } */
  public DataRoadWeather createDataRoadWeather() {
    return new DataRoadWeather();
  }

  /**
   * Create an instance of {@link IntersectionSignalInventoryMsg }
   */
  public IntersectionSignalInventoryMsg createIntersectionSignalInventoryMsg() {
    return new IntersectionSignalInventoryMsg();
  }

  /**
   * Create an instance of {@link IntersectionSignalSpecialFunctions }
   */
  public IntersectionSignalSpecialFunctions createIntersectionSignalSpecialFunctions() {
    return new IntersectionSignalSpecialFunctions();
  }

  /** Create an instance of {@link HARMessageInventory } */
  public HARMessageInventory createHARMessageInventory() {
    return new HARMessageInventory();
  }

  /**
   * Create an instance of {@link IntersectionSignalTimingPatternInventory.SequenceInformation }
   *
   */
  public IntersectionSignalTimingPatternInventory.SequenceInformation
      createIntersectionSignalTimingPatternInventorySequenceInformation() {
    return new IntersectionSignalTimingPatternInventory.SequenceInformation();
  }

  /** Create an instance of {@link RampControlDetails } */
  public RampControlDetails createRampControlDetails() {
    return new RampControlDetails();
  }

  /** Create an instance of {@link ESSObservationType } */
  public ESSObservationType createESSObservationType() {
    return new ESSObservationType();
  }

  /**
   * Create an instance of {@link IntersectionSignalInventory.LinkList }
   */
  public IntersectionSignalInventory.LinkList createIntersectionSignalInventoryLinkList() {
    return new IntersectionSignalInventory.LinkList();
  }

  /** Create an instance of {@link RouteInventoryList.RouteNodeIdList } */
  public RouteInventoryList.RouteNodeIdList createRouteInventoryListRouteNodeIdList() {
    return new RouteInventoryList.RouteNodeIdList();
  }

  /** Create an instance of {@link IntersectionSignalRingStatus } */
  public IntersectionSignalRingStatus createIntersectionSignalRingStatus() {
    return new IntersectionSignalRingStatus();
  }

  /** Create an instance of {@link RequestTimes } */
  public RequestTimes createRequestTimes() {
    return new RequestTimes();
  }

  /** Create an instance of {@link IntersectionSignalStatus } */
  public IntersectionSignalStatus createIntersectionSignalStatus() {
    return new IntersectionSignalStatus();
  }

  /** Create an instance of {@link NodeStatus.NodeList } */
  public NodeStatus.NodeList createNodeStatusNodeList() {
    return new NodeStatus.NodeList();
  }

  /** Create an instance of {@link RouteInventoryList.AlternateRouteNameList } */
  public RouteInventoryList.AlternateRouteNameList
      createRouteInventoryListAlternateRouteNameList() {
    return new RouteInventoryList.AlternateRouteNameList();
  }

  /** Create an instance of {@link CCTVControlDetails } */
  public CCTVControlDetails createCCTVControlDetails() {
    return new CCTVControlDetails();
  }

  /** Create an instance of {@link RouteStatusList } */
  public RouteStatusList createRouteStatusList() {
    return new RouteStatusList();
  }

  /** Create an instance of {@link FullEventUpdate.EventIndicators } */
  public FullEventUpdate.EventIndicators createFullEventUpdateEventIndicators() {
    return new FullEventUpdate.EventIndicators();
  }

  /** Create an instance of {@link DMSMessageInventory } */
  public DMSMessageInventory createDMSMessageInventory() {
    return new DMSMessageInventory();
  }

  /** Create an instance of {@link DetectorMaintenanceHistoryDetail } */
  public DetectorMaintenanceHistoryDetail createDetectorMaintenanceHistoryDetail() {
    return new DetectorMaintenanceHistoryDetail();
  }

  /** Create an instance of {@link RouteInventory } */
  public RouteInventory createRouteInventory() {
    return new RouteInventory();
  }

  /** Create an instance of {@link CCTVInventoryMsg } */
  public CCTVInventoryMsg createCCTVInventoryMsg() {
    return new CCTVInventoryMsg();
  }

  /** Create an instance of {@link Restrictions } */
  public Restrictions createRestrictions() {
    return new Restrictions();
  }

  /** Create an instance of {@link RouteStatus.RouteList } */
  public RouteStatus.RouteList createRouteStatusRouteList() {
    return new RouteStatus.RouteList();
  }

  /** Create an instance of {@link EventLane } */
  public EventLane createEventLane() {
    return new EventLane();
  }

  /** Create an instance of {@link EventTransitLocation } */
  public EventTransitLocation createEventTransitLocation() {
    return new EventTransitLocation();
  }

  /** Create an instance of {@link LinkInventory } */
  public LinkInventory createLinkInventory() {
    return new LinkInventory();
  }

  /**
   * Create an instance of {@link ArchivedDataProcessingDocumentationMetadataMsg }
   *
   */
  public ArchivedDataProcessingDocumentationMetadataMsg
      createArchivedDataProcessingDocumentationMetadataMsg() {
    return new ArchivedDataProcessingDocumentationMetadataMsg();
  }

  /** Create an instance of {@link EventFilterRequest.RequestFilters } */
  public EventFilterRequest.RequestFilters createEventFilterRequestRequestFilters() {
    return new EventFilterRequest.RequestFilters();
  }

  /**
   * Create an instance of {@link ESSObservationMetadata.EssSensorMetadataList }
   *
   */
  public ESSObservationMetadata.EssSensorMetadataList
      createESSObservationMetadataEssSensorMetadataList() {
    return new ESSObservationMetadata.EssSensorMetadataList();
  }

  /** Create an instance of {@link DetectorDataDetail } */
  public DetectorDataDetail createDetectorDataDetail() {
    return new DetectorDataDetail();
  }

  /** Create an instance of {@link VideoSwitchStatusMsg } */
  public VideoSwitchStatusMsg createVideoSwitchStatusMsg() {
    return new VideoSwitchStatusMsg();
  }

  /** Create an instance of {@link RequestHeader.OrganizationsRequested } */
  public RequestHeader.OrganizationsRequested createRequestHeaderOrganizationsRequested() {
    return new RequestHeader.OrganizationsRequested();
  }

  /** Create an instance of {@link MessageHeader } */
  public MessageHeader createMessageHeader() {
    return new MessageHeader();
  }

  /** Create an instance of {@link PointOnLink.CrossStreetName } */
  public PointOnLink.CrossStreetName createPointOnLinkCrossStreetName() {
    return new PointOnLink.CrossStreetName();
  }

  /** Create an instance of {@link GateInventory } */
  public GateInventory createGateInventory() {
    return new GateInventory();
  }

  /**
   * Create an instance of {@link IntersectionSignalControlDetails }
   */
  public IntersectionSignalControlDetails createIntersectionSignalControlDetails() {
    return new IntersectionSignalControlDetails();
  }

  /** Create an instance of {@link LinkStatusMsg } */
  public LinkStatusMsg createLinkStatusMsg() {
    return new LinkStatusMsg();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DeviceCancelControlRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "deviceCancelControlRequestMsg")
  public JAXBElement<DeviceCancelControlRequest> createDeviceCancelControlRequestMsg(
      DeviceCancelControlRequest value) {
    // Wraps the value so the marshaller writes it under the element name held in the QName
    // constant rather than anything taken from the value's class. The class argument fixes the
    // declared type. The null scope makes JAXBElement treat the element as global. A null value is
    // accepted, and the wrapper then reports isNil() as true.
    return new JAXBElement<DeviceCancelControlRequest>(
        _DeviceCancelControlRequestMsg_QNAME, DeviceCancelControlRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link IntersectionSignalControlRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "intersectionSignalControlRequestMsg")
  public JAXBElement<IntersectionSignalControlRequest> createIntersectionSignalControlRequestMsg(
      IntersectionSignalControlRequest value) {
    // Same wrapping pattern as above. The QName constant and the annotation's name must change
    // together, or marshalling and unmarshalling disagree on the element name.
    return new JAXBElement<IntersectionSignalControlRequest>(
        _IntersectionSignalControlRequestMsg_QNAME,
        IntersectionSignalControlRequest.class,
        null,
        value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link SectionControlStatusRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "sectionControlStatusRequestMsg")
  public JAXBElement<SectionControlStatusRequest> createSectionControlStatusRequestMsg(
      SectionControlStatusRequest value) {
    return new JAXBElement<SectionControlStatusRequest>(
        _SectionControlStatusRequestMsg_QNAME, SectionControlStatusRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link IntersectionSignalTimingPatternInventoryRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "intersectionSignalTimingPatternInventoryRequestMsg")
  public JAXBElement<IntersectionSignalTimingPatternInventoryRequest>
      createIntersectionSignalTimingPatternInventoryRequestMsg(
          IntersectionSignalTimingPatternInventoryRequest value) {
    return new JAXBElement<IntersectionSignalTimingPatternInventoryRequest>(
        _IntersectionSignalTimingPatternInventoryRequestMsg_QNAME,
        IntersectionSignalTimingPatternInventoryRequest.class,
        null,
        value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DeviceControlResponse }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "deviceControlResponseMsg")
  public JAXBElement<DeviceControlResponse> createDeviceControlResponseMsg(
      DeviceControlResponse value) {
    // This wraps a response type. The same element name is used whichever control request it
    // answers, because only this one deviceControlResponseMsg declaration is shown here.
    return new JAXBElement<DeviceControlResponse>(
        _DeviceControlResponseMsg_QNAME, DeviceControlResponse.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link RampMeterControlRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "rampMeterControlRequestMsg")
  public JAXBElement<RampMeterControlRequest> createRampMeterControlRequestMsg(
      RampMeterControlRequest value) {
    return new JAXBElement<RampMeterControlRequest>(
        _RampMeterControlRequestMsg_QNAME, RampMeterControlRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link HARControlRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "hARControlRequestMsg")
  public JAXBElement<HARControlRequest> createHARControlRequestMsg(HARControlRequest value) {
    // The element name keeps the lower-case first letter "hAR". The method name keeps the type's
    // capitalised spelling. Only the QName and annotation decide what appears in XML.
    return new JAXBElement<HARControlRequest>(
        _HARControlRequestMsg_QNAME, HARControlRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link IntersectionSignalControlResponse }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "intersectionSignalControlResponseMsg")
  public JAXBElement<IntersectionSignalControlResponse> createIntersectionSignalControlResponseMsg(
      IntersectionSignalControlResponse value) {
    return new JAXBElement<IntersectionSignalControlResponse>(
        _IntersectionSignalControlResponseMsg_QNAME,
        IntersectionSignalControlResponse.class,
        null,
        value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DMSMessageInventoryRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "dMSMessageInventoryRequestMsg")
  public JAXBElement<DMSMessageInventoryRequest> createDMSMessageInventoryRequestMsg(
      DMSMessageInventoryRequest value) {
    return new JAXBElement<DMSMessageInventoryRequest>(
        _DMSMessageInventoryRequestMsg_QNAME, DMSMessageInventoryRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link CCTVControlRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "cCTVControlRequestMsg")
  public JAXBElement<CCTVControlRequest> createCCTVControlRequestMsg(CCTVControlRequest value) {
    return new JAXBElement<CCTVControlRequest>(
        _CCTVControlRequestMsg_QNAME, CCTVControlRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link TrafficNetworkInformationRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "trafficNetworkInformationRequestMsg")
  public JAXBElement<TrafficNetworkInformationRequest> createTrafficNetworkInformationRequestMsg(
      TrafficNetworkInformationRequest value) {
    return new JAXBElement<TrafficNetworkInformationRequest>(
        _TrafficNetworkInformationRequestMsg_QNAME,
        TrafficNetworkInformationRequest.class,
        null,
        value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DeviceControlStatusRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "deviceControlStatusRequestMsg")
  public JAXBElement<DeviceControlStatusRequest> createDeviceControlStatusRequestMsg(
      DeviceControlStatusRequest value) {
    return new JAXBElement<DeviceControlStatusRequest>(
        _DeviceControlStatusRequestMsg_QNAME, DeviceControlStatusRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link OrganizationInformationRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "organizationInformationRequestMsg")
  public JAXBElement<OrganizationInformationRequest> createOrganizationInformationRequestMsg(
      OrganizationInformationRequest value) {
    return new JAXBElement<OrganizationInformationRequest>(
        _OrganizationInformationRequestMsg_QNAME,
        OrganizationInformationRequest.class,
        null,
        value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link SectionControlRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "sectionControlRequestMsg")
  public JAXBElement<SectionControlRequest> createSectionControlRequestMsg(SectionControlRequest value) {
    return new JAXBElement<SectionControlRequest>(
        _SectionControlRequestMsg_QNAME, SectionControlRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DeviceInformationRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "deviceInformationRequestMsg")
  public JAXBElement<DeviceInformationRequest> createDeviceInformationRequestMsg(
      DeviceInformationRequest value) {
    return new JAXBElement<DeviceInformationRequest>(
        _DeviceInformationRequestMsg_QNAME, DeviceInformationRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link CenterActiveVerificationRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "centerActiveVerificationRequestMsg")
  public JAXBElement<CenterActiveVerificationRequest> createCenterActiveVerificationRequestMsg(
      CenterActiveVerificationRequest value) {
    return new JAXBElement<CenterActiveVerificationRequest>(
        _CenterActiveVerificationRequestMsg_QNAME,
        CenterActiveVerificationRequest.class,
        null,
        value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ErrorReport }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "errorReportMsg")
  public JAXBElement<ErrorReport> createErrorReportMsg(ErrorReport value) {
    // The element name adds the "Msg" suffix to the type name ErrorReport. Marshalling an
    // ErrorReport without this wrapper does not apply the "errorReportMsg" tag.
    return new JAXBElement<ErrorReport>(_ErrorReportMsg_QNAME, ErrorReport.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DMSControlRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "dMSControlRequestMsg")
  public JAXBElement<DMSControlRequest> createDMSControlRequestMsg(DMSControlRequest value) {
    return new JAXBElement<DMSControlRequest>(
        _DMSControlRequestMsg_QNAME, DMSControlRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ArchivedDataProcessingDocumentationMetadataRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "archivedDataProcessingDocumentationMetadataRequestMsg")
  public JAXBElement<ArchivedDataProcessingDocumentationMetadataRequest>
      createArchivedDataProcessingDocumentationMetadataRequestMsg(
          ArchivedDataProcessingDocumentationMetadataRequest value) {
    return new JAXBElement<ArchivedDataProcessingDocumentationMetadataRequest>(
        _ArchivedDataProcessingDocumentationMetadataRequestMsg_QNAME,
        ArchivedDataProcessingDocumentationMetadataRequest.class,
        null,
        value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ArchivedDataTrafficMonitoringMetadataRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "archivedDataTrafficMonitoringMetadataRequestMsg")
  public JAXBElement<ArchivedDataTrafficMonitoringMetadataRequest>
      createArchivedDataTrafficMonitoringMetadataRequestMsg(
          ArchivedDataTrafficMonitoringMetadataRequest value) {
    return new JAXBElement<ArchivedDataTrafficMonitoringMetadataRequest>(
        _ArchivedDataTrafficMonitoringMetadataRequestMsg_QNAME,
        ArchivedDataTrafficMonitoringMetadataRequest.class,
        null,
        value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link SectionPriorityQueue }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "sectionPriorityQueueMsg")
  public JAXBElement<SectionPriorityQueue> createSectionPriorityQueueMsg(SectionPriorityQueue value) {
    // SectionPriorityQueue is exposed as the element "sectionPriorityQueueMsg". Its content type
    // has no "Msg" suffix, unlike the separate ...Msg classes created by the plain factory
    // methods.
    return new JAXBElement<SectionPriorityQueue>(
        _SectionPriorityQueueMsg_QNAME, SectionPriorityQueue.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DetectorMaintenanceHistoryRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "detectorMaintenanceHistoryRequestMsg")
  public JAXBElement<DetectorMaintenanceHistoryRequest>
      createDetectorMaintenanceHistoryRequestMsg(DetectorMaintenanceHistoryRequest value) {
    return new JAXBElement<DetectorMaintenanceHistoryRequest>(
        _DetectorMaintenanceHistoryRequestMsg_QNAME,
        DetectorMaintenanceHistoryRequest.class,
        null,
        value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DMSMessageAppearanceRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "dMSMessageAppearanceRequestMsg")
  public JAXBElement<DMSMessageAppearanceRequest> createDMSMessageAppearanceRequestMsg(
      DMSMessageAppearanceRequest value) {
    return new JAXBElement<DMSMessageAppearanceRequest>(
        _DMSMessageAppearanceRequestMsg_QNAME, DMSMessageAppearanceRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link LCSControlRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "lCSControlRequestMsg")
  public JAXBElement<LCSControlRequest> createLCSControlRequestMsg(LCSControlRequest value) {
    return new JAXBElement<LCSControlRequest>(
        _LCSControlRequestMsg_QNAME, LCSControlRequest.class, null, value);
  }

  /** Create an instance of {@link JAXBElement }{@code <}{@link DMSFontTable }{@code >} */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "dMSFontTableMsg")
  public JAXBElement<DMSFontTable> createDMSFontTableMsg(DMSFontTable value) {
    // The element "dMSFontTableMsg" carries a DMSFontTable. It is distinct from the
    // DMSFontTableRequest element declared in createDMSFontTableRequestMsg.
    return new JAXBElement<DMSFontTable>(_DMSFontTableMsg_QNAME, DMSFontTable.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link EventFilterRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "eventRequestMsg")
  public JAXBElement<EventFilterRequest> createEventRequestMsg(EventFilterRequest value) {
    // The element "eventRequestMsg" is bound to EventFilterRequest, so the method name follows the
    // element rather than the type. Renaming either side alone breaks the pairing with
    // _EventRequestMsg_QNAME.
    return new JAXBElement<EventFilterRequest>(
        _EventRequestMsg_QNAME, EventFilterRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link CenterActiveVerificationResponse }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "centerActiveVerificationResponseMsg")
  public JAXBElement<CenterActiveVerificationResponse>
      createCenterActiveVerificationResponseMsg(CenterActiveVerificationResponse value) {
    return new JAXBElement<CenterActiveVerificationResponse>(
        _CenterActiveVerificationResponseMsg_QNAME,
        CenterActiveVerificationResponse.class,
        null,
        value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DevicePriorityQueueRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "devicePriorityQueueRequestMsg")
  public JAXBElement<DevicePriorityQueueRequest> createDevicePriorityQueueRequestMsg(
      DevicePriorityQueueRequest value) {
    return new JAXBElement<DevicePriorityQueueRequest>(
        _DevicePriorityQueueRequestMsg_QNAME, DevicePriorityQueueRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link SectionControlResponse }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "sectionControlResponseMsg")
  public JAXBElement<SectionControlResponse> createSectionControlResponseMsg(
      SectionControlResponse value) {
    return new JAXBElement<SectionControlResponse>(
        _SectionControlResponseMsg_QNAME, SectionControlResponse.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DMSFontTableRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "dMSFontTableRequestMsg")
  public JAXBElement<DMSFontTableRequest> createDMSFontTableRequestMsg(DMSFontTableRequest value) {
    return new JAXBElement<DMSFontTableRequest>(
        _DMSFontTableRequestMsg_QNAME, DMSFontTableRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GateControlRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "gateControlRequestMsg")
  public JAXBElement<GateControlRequest> createGateControlRequestMsg(GateControlRequest value) {
    return new JAXBElement<GateControlRequest>(
        _GateControlRequestMsg_QNAME, GateControlRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DetectorDataRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "detectorDataRequestMsg")
  public JAXBElement<DetectorDataRequest> createDetectorDataRequestMsg(DetectorDataRequest value) {
    return new JAXBElement<DetectorDataRequest>(
        _DetectorDataRequestMsg_QNAME, DetectorDataRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link VideoSwitchControlRequest }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "videoSwitchControlRequestMsg")
  public JAXBElement<VideoSwitchControlRequest> createVideoSwitchControlRequestMsg(
      VideoSwitchControlRequest value) {
    return new JAXBElement<VideoSwitchControlRequest>(
        _VideoSwitchControlRequestMsg_QNAME, VideoSwitchControlRequest.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DMSMessageAppearance }
   *
   */
  @XmlElementDecl(namespace = "http://www.midaria.org/3/messages", name = "dMSMessageAppearanceMsg")
  public JAXBElement<DMSMessageAppearance> createDMSMessageAppearanceMsg(DMSMessageAppearance value) {
    // This is the last element declaration. Adding a new root element needs three matching parts:
    // a QName constant, an @XmlElementDecl with the same namespace and name, and a method
    // returning a JAXBElement of the content type.
    return new JAXBElement<DMSMessageAppearance>(
        _DMSMessageAppearanceMsg_QNAME, DMSMessageAppearance.class, null, value);
  }

  /**
   * The factory has no fields, so the text is fixed and every instance prints the same string.
   */
  @Override
  public String toString() {
    return "ObjectFactory []";
  }
}
