/*
 * Registers the dialog message classes of this package with JAXB and lets calling code build empty
 * instances of them. Each create method calls the no-argument constructor of one dialog class and
 * returns the new object. The factory has no fields, so calls share no state and can be made in
 * any order. When JAXB reads this registry, it takes the declared return type of every method
 * whose name starts with "create" and adds that class to the context being built. Adding, removing
 * or retyping a method therefore changes which classes such a context can read and write.
 */
package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds this class by its fixed name, ObjectFactory, when a JAXBContext is built from the
 * package name org.midaria._3.dialogs. It then adds every type named as a create-method return value
 * to that context. A dialog class with no create method here is unknown to such a context, and
 * unmarshalling its element fails unless the class is handed to the context some other way.
 * Renaming this class or moving it out of the package breaks that lookup.
 */
@XmlRegistry
public class ObjectFactory {
	/**
	 * This constructor is written out so that the public no-argument form stays in place if
	 * another constructor is ever added, because Java stops supplying the implicit default
	 * constructor once any constructor is declared. Code that writes new ObjectFactory() depends
	 * on that form.
	 */
	public ObjectFactory() {
	}

	/**
	 * Each call returns a new object, and nothing is cached or reused. Two calls never return the
	 * same instance, so a caller can fill in or change its result without affecting anyone else
	 * who calls the factory.
	 */
	public DlIntersectionSignalControlScheduleResponse createDlIntersectionSignalControlScheduleResponse() {
		return new DlIntersectionSignalControlScheduleResponse();
	}

	public DlCenterActiveVerificationSubscription createDlCenterActiveVerificationSubscription() {
		return new DlCenterActiveVerificationSubscription();
	}

	/**
	 * JAXB checks only that the method name begins with "create"; the rest of the name is the
	 * simple name of the returned class. Callers use that rest of the name, so keep it matching
	 * the class. A name that loses the prefix drops its type from the registry even though the
	 * method still compiles.
	 */
	public DlHARMessageInventoryUpdate createDlHARMessageInventoryUpdate() {
		return new DlHARMessageInventoryUpdate();
	}

	public DlDMSPriorityQueueResponse createDlDMSPriorityQueueResponse() {
		return new DlDMSPriorityQueueResponse();
	}

	/**
	 * To add a new dialog class, add one more method shaped like these: public, taking no
	 * arguments, named "create" plus the class name, returning the class and calling its
	 * constructor. Nothing else in this factory has to change for JAXB to pick the class up.
	 */
	public DlRampMeterPlanInventoryUpdate createDlRampMeterPlanInventoryUpdate() {
		return new DlRampMeterPlanInventoryUpdate();
	}

	public DlDMSFontTableResponse createDlDMSFontTableResponse() {
		return new DlDMSFontTableResponse();
	}

	/**
	 * Taking a method out does not always remove its class from a context. JAXB also adds every
	 * class it can reach through the fields and properties of classes it already knows, so a
	 * dialog type used inside another registered type stays known either way.
	 */
	public DlLinkInventoryResponse createDlLinkInventoryResponse() {
		return new DlLinkInventoryResponse();
	}

	public DlRampMeterPlanInventoryRequest createDlRampMeterPlanInventoryRequest() {
		return new DlRampMeterPlanInventoryRequest();
	}

	/**
	 * No method here reads or writes anything outside the object it creates, so one factory
	 * instance can serve several threads at once. Each result belongs only to the thread that
	 * asked for it.
	 */
	public DlGateStatusResponse createDlGateStatusResponse() {
		return new DlGateStatusResponse();
	}

	public DlDMSMessageInventoryUpdate createDlDMSMessageInventoryUpdate() {
		return new DlDMSMessageInventoryUpdate();
	}

	/**
	 * The factory adds no checks of its own. A call can fail only if the constructor it calls
	 * throws, and that exception reaches the caller unchanged.
	 */
	public DlRampMeterStatusRequest createDlRampMeterStatusRequest() {
		return new DlRampMeterStatusRequest();
	}

	public DlIntersectionSignalControlScheduleRequest createDlIntersectionSignalControlScheduleRequest() {
		return new DlIntersectionSignalControlScheduleRequest();
	}

	public DlDMSStatusUpdate createDlDMSStatusUpdate() {
		return new DlDMSStatusUpdate();
	}

	public DlLCSInventoryResponse createDlLCSInventoryResponse() {
		return new DlLCSInventoryResponse();
	}

	public DlOrganizationInformationRequest createDlOrganizationInformationRequest() {
		return new DlOrganizationInformationRequest();
	}

	public DlDetectorMaintenanceHistoryResponse createDlDetectorMaintenanceHistoryResponse() {
		return new DlDetectorMaintenanceHistoryResponse();
	}

	public DlFullEventUpdateUpdate createDlFullEventUpdateUpdate() {
		return new DlFullEventUpdateUpdate();
	}

	public DlDetectorDataUpdate createDlDetectorDataUpdate() {
		return new DlDetectorDataUpdate();
	}

	public DlDMSInventoryResponse createDlDMSInventoryResponse() {
		return new DlDMSInventoryResponse();
	}

	public DlSectionControlScheduleUpdate createDlSectionControlScheduleUpdate() {
		return new DlSectionControlScheduleUpdate();
	}

	public DlOrganizationInformationResponse createDlOrganizationInformationResponse() {
		return new DlOrganizationInformationResponse();
	}

	public DlCenterActiveVerificationResponse createDlCenterActiveVerificationResponse() {
		return new DlCenterActiveVerificationResponse();
	}

	public DlGateControlScheduleUpdate createDlGateControlScheduleUpdate() {
		return new DlGateControlScheduleUpdate();
	}

	public DlDetectorMaintenanceHistoryRequest createDlDetectorMaintenanceHistoryRequest() {
		return new DlDetectorMaintenanceHistoryRequest();
	}

	public DlESSStatusUpdate createDlESSStatusUpdate() {
		return new DlESSStatusUpdate();
	}

	/**
	 * Related message shapes are separate classes, each with its own create method, as with the
	 * Request, Response and Update forms for the same schedule. Registering one of them does not
	 * register its siblings, so each new variant needs its own method.
	 */
	public DlIntersectionSignalControlScheduleUpdate createDlIntersectionSignalControlScheduleUpdate() {
		return new DlIntersectionSignalControlScheduleUpdate();
	}

	public DlSectionPriorityQueueResponse createDlSectionPriorityQueueResponse() {
		return new DlSectionPriorityQueueResponse();
	}

	public DlIntersectionSignalInventoryUpdate createDlIntersectionSignalInventoryUpdate() {
		return new DlIntersectionSignalInventoryUpdate();
	}

	public DlESSObservationReportResponse createDlESSObservationReportResponse() {
		return new DlESSObservationReportResponse();
	}

	public DlRouteInventoryUpdate createDlRouteInventoryUpdate() {
		return new DlRouteInventoryUpdate();
	}

	public DlRampMeterPriorityQueueRequest createDlRampMeterPriorityQueueRequest() {
		return new DlRampMeterPriorityQueueRequest();
	}

	public DlDMSMessageInventoryRequest createDlDMSMessageInventoryRequest() {
		return new DlDMSMessageInventoryRequest();
	}

	public DlRampMeterInventoryUpdate createDlRampMeterInventoryUpdate() {
		return new DlRampMeterInventoryUpdate();
	}

	public DlIntersectionSignalStatusRequest createDlIntersectionSignalStatusRequest() {
		return new DlIntersectionSignalStatusRequest();
	}

	public DlGateStatusRequest createDlGateStatusRequest() {
		return new DlGateStatusRequest();
	}

	public DlOrganizationInformationUpdate createDlOrganizationInformationUpdate() {
		return new DlOrganizationInformationUpdate();
	}

	public DlLCSControlScheduleUpdate createDlLCSControlScheduleUpdate() {
		return new DlLCSControlScheduleUpdate();
	}

	public DlIntersectionSignalTimingPatternInventorySubscription createDlIntersectionSignalTimingPatternInventorySubscription() {
		return new DlIntersectionSignalTimingPatternInventorySubscription();
	}

	public DlFullEventUpdateResponse createDlFullEventUpdateResponse() {
		return new DlFullEventUpdateResponse();
	}

	public DlRampMeterPriorityQueueResponse createDlRampMeterPriorityQueueResponse() {
		return new DlRampMeterPriorityQueueResponse();
	}

	public DlESSInventoryRequest createDlESSInventoryRequest() {
		return new DlESSInventoryRequest();
	}

	public DlLCSControlScheduleRequest createDlLCSControlScheduleRequest() {
		return new DlLCSControlScheduleRequest();
	}

	public DlGateInventoryUpdate createDlGateInventoryUpdate() {
		return new DlGateInventoryUpdate();
	}

	public DlDetectorDataRequest createDlDetectorDataRequest() {
		return new DlDetectorDataRequest();
	}

	public DlEventIndexUpdate createDlEventIndexUpdate() {
		return new DlEventIndexUpdate();
	}

	public DlIntersectionSignalTimingPatternInventoryResponse createDlIntersectionSignalTimingPatternInventoryResponse() {
		return new DlIntersectionSignalTimingPatternInventoryResponse();
	}

	/**
	 * Every class named here is one JAXB must analyse when a context is built, so a context over
	 * this package costs more to create as the list grows. Building the context once and reusing
	 * it avoids repeating that work for each message.
	 */
	public DlArchivedDataProcessingDocumentationMetadataRequest createDlArchivedDataProcessingDocumentationMetadataRequest() {
		return new DlArchivedDataProcessingDocumentationMetadataRequest();
	}

	public DlCCTVInventoryRequest createDlCCTVInventoryRequest() {
		return new DlCCTVInventoryRequest();
	}

	public DlArchivedDataTrafficMonitoringMetadataResponse createDlArchivedDataTrafficMonitoringMetadataResponse() {
		return new DlArchivedDataTrafficMonitoringMetadataResponse();
	}

	public DlRampMeterControlScheduleUpdate createDlRampMeterControlScheduleUpdate() {
		return new DlRampMeterControlScheduleUpdate();
	}

	public DlESSInventoryUpdate createDlESSInventoryUpdate() {
		return new DlESSInventoryUpdate();
	}

	public DlSectionPriorityQueueRequest createDlSectionPriorityQueueRequest() {
		return new DlSectionPriorityQueueRequest();
	}

	public DlVideoSwitchStatusRequest createDlVideoSwitchStatusRequest() {
		return new DlVideoSwitchStatusRequest();
	}

	public DlDMSInventoryRequest createDlDMSInventoryRequest() {
		return new DlDMSInventoryRequest();
	}

	public DlESSObservationMetadataResponse createDlESSObservationMetadataResponse() {
		return new DlESSObservationMetadataResponse();
	}

	public DlLinkInventoryRequest createDlLinkInventoryRequest() {
		return new DlLinkInventoryRequest();
	}

	public DlDetectorInventoryUpdate createDlDetectorInventoryUpdate() {
		return new DlDetectorInventoryUpdate();
	}

	public DlHARStatusRequest createDlHARStatusRequest() {
		return new DlHARStatusRequest();
	}

	public DlLCSControlScheduleResponse createDlLCSControlScheduleResponse() {
		return new DlLCSControlScheduleResponse();
	}

	public DlEventIndexRequest createDlEventIndexRequest() {
		return new DlEventIndexRequest();
	}

	public DlDetectorDataResponse createDlDetectorDataResponse() {
		return new DlDetectorDataResponse();
	}

	public DlActionLogUpdate createDlActionLogUpdate() {
		return new DlActionLogUpdate();
	}

	public DlEventIndexResponse createDlEventIndexResponse() {
		return new DlEventIndexResponse();
	}

	public DlDeviceControlStatusRequest createDlDeviceControlStatusRequest() {
		return new DlDeviceControlStatusRequest();
	}

	public DlSectionControlResponse createDlSectionControlResponse() {
		return new DlSectionControlResponse();
	}

	public DlLCSStatusRequest createDlLCSStatusRequest() {
		return new DlLCSStatusRequest();
	}

	public DlIntersectionSignalStatusUpdate createDlIntersectionSignalStatusUpdate() {
		return new DlIntersectionSignalStatusUpdate();
	}

	public DlHARInventoryRequest createDlHARInventoryRequest() {
		return new DlHARInventoryRequest();
	}

	public DlCCTVStatusResponse createDlCCTVStatusResponse() {
		return new DlCCTVStatusResponse();
	}

	public DlESSInventoryResponse createDlESSInventoryResponse() {
		return new DlESSInventoryResponse();
	}

	public DlHARStatusUpdate createDlHARStatusUpdate() {
		return new DlHARStatusUpdate();
	}

	public DlNodeInventoryResponse createDlNodeInventoryResponse() {
		return new DlNodeInventoryResponse();
	}

	/**
	 * These are instance methods, so a caller needs a factory object before it can call any of
	 * them. The object holds nothing, so one shared instance is enough for a whole program.
	 */
	public DlLCSControlRequest createDlLCSControlRequest() {
		return new DlLCSControlRequest();
	}

	public DlSectionTimingPatternRequest createDlSectionTimingPatternRequest() {
		return new DlSectionTimingPatternRequest();
	}

	public DlLCSInventoryRequest createDlLCSInventoryRequest() {
		return new DlLCSInventoryRequest();
	}

	public DlSectionControlRequest createDlSectionControlRequest() {
		return new DlSectionControlRequest();
	}

	public DlRouteInventoryRequest createDlRouteInventoryRequest() {
		return new DlRouteInventoryRequest();
	}

	public DlRouteStatusRequest createDlRouteStatusRequest() {
		return new DlRouteStatusRequest();
	}

	public DlVideoSwitchControlRequest createDlVideoSwitchControlRequest() {
		return new DlVideoSwitchControlRequest();
	}

	public DlGateControlRequest createDlGateControlRequest() {
		return new DlGateControlRequest();
	}

	public DlDMSMessageAppearanceResponse createDlDMSMessageAppearanceResponse() {
		return new DlDMSMessageAppearanceResponse();
	}

	public DlRampMeterStatusUpdate createDlRampMeterStatusUpdate() {
		return new DlRampMeterStatusUpdate();
	}

	public DlDMSPriorityQueueRequest createDlDMSPriorityQueueRequest() {
		return new DlDMSPriorityQueueRequest();
	}

	public DlIntersectionSignalControlResponse createDlIntersectionSignalControlResponse() {
		return new DlIntersectionSignalControlResponse();
	}

	public DlESSStatusRequest createDlESSStatusRequest() {
		return new DlESSStatusRequest();
	}

	public DlGateControlScheduleRequest createDlGateControlScheduleRequest() {
		return new DlGateControlScheduleRequest();
	}

	public DlNodeStatusUpdate createDlNodeStatusUpdate() {
		return new DlNodeStatusUpdate();
	}

	public DlVideoSwitchStatusUpdate createDlVideoSwitchStatusUpdate() {
		return new DlVideoSwitchStatusUpdate();
	}

	/**
	 * The order of these methods has no effect on which classes are registered, since JAXB reads
	 * every declared method of the class. A new method can go anywhere in the body.
	 */
	public DlRampMeterInventoryResponse createDlRampMeterInventoryResponse() {
		return new DlRampMeterInventoryResponse();
	}

	public DlDMSInventoryUpdate createDlDMSInventoryUpdate() {
		return new DlDMSInventoryUpdate();
	}

	public DlHARPriorityQueueResponse createDlHARPriorityQueueResponse() {
		return new DlHARPriorityQueueResponse();
	}

	public DlGateControlScheduleResponse createDlGateControlScheduleResponse() {
		return new DlGateControlScheduleResponse();
	}

	public DlESSObservationMetadataRequest createDlESSObservationMetadataRequest() {
		return new DlESSObservationMetadataRequest();
	}

	public DlDetectorDataSubscription createDlDetectorDataSubscription() {
		return new DlDetectorDataSubscription();
	}

	public DlSectionStatusResponse createDlSectionStatusResponse() {
		return new DlSectionStatusResponse();
	}

	public DlNodeStatusRequest createDlNodeStatusRequest() {
		return new DlNodeStatusRequest();
	}

	public DlHARInventoryUpdate createDlHARInventoryUpdate() {
		return new DlHARInventoryUpdate();
	}

	public DlIntersectionSignalPriorityQueueRequest createDlIntersectionSignalPriorityQueueRequest() {
		return new DlIntersectionSignalPriorityQueueRequest();
	}

	public DlDMSMessageInventoryResponse createDlDMSMessageInventoryResponse() {
		return new DlDMSMessageInventoryResponse();
	}

	public DlDeviceCancelControlResponse createDlDeviceCancelControlResponse() {
		return new DlDeviceCancelControlResponse();
	}

	public DlVideoSwitchInventoryRequest createDlVideoSwitchInventoryRequest() {
		return new DlVideoSwitchInventoryRequest();
	}

	public DlArchivedDataProcessingDocumentationMetadataResponse createDlArchivedDataProcessingDocumentationMetadataResponse() {
		return new DlArchivedDataProcessingDocumentationMetadataResponse();
	}

	public DlSectionStatusUpdate createDlSectionStatusUpdate() {
		return new DlSectionStatusUpdate();
	}

	public DlLinkStatusRequest createDlLinkStatusRequest() {
		return new DlLinkStatusRequest();
	}

	public DlGateStatusUpdate createDlGateStatusUpdate() {
		return new DlGateStatusUpdate();
	}

	public DlDetectorInventoryResponse createDlDetectorInventoryResponse() {
		return new DlDetectorInventoryResponse();
	}

	public DlCenterActiveVerificationRequest createDlCenterActiveVerificationRequest() {
		return new DlCenterActiveVerificationRequest();
	}

	/**
	 * The returned object holds only what its own constructor sets. Anything a receiving party
	 * requires in the message has to be filled in by the caller before the object is marshalled,
	 * because nothing here sets content.
	 */
	public DlDMSControlRequest createDlDMSControlRequest() {
		return new DlDMSControlRequest();
	}

	public DlIntersectionSignalInventoryResponse createDlIntersectionSignalInventoryResponse() {
		return new DlIntersectionSignalInventoryResponse();
	}

	public DlDeviceInformationSubscription createDlDeviceInformationSubscription() {
		return new DlDeviceInformationSubscription();
	}

	public DlSectionStatusRequest createDlSectionStatusRequest() {
		return new DlSectionStatusRequest();
	}

	public DlSectionTimingPatternUpdate createDlSectionTimingPatternUpdate() {
		return new DlSectionTimingPatternUpdate();
	}

	public DlFullEventUpdateSubscription createDlFullEventUpdateSubscription() {
		return new DlFullEventUpdateSubscription();
	}

	public DlESSStatusResponse createDlESSStatusResponse() {
		return new DlESSStatusResponse();
	}

	public DlArchivedDataTrafficMonitoringMetadataRequest createDlArchivedDataTrafficMonitoringMetadataRequest() {
		return new DlArchivedDataTrafficMonitoringMetadataRequest();
	}

	public DlIntersectionSignalInventoryRequest createDlIntersectionSignalInventoryRequest() {
		return new DlIntersectionSignalInventoryRequest();
	}

	public DlDMSStatusRequest createDlDMSStatusRequest() {
		return new DlDMSStatusRequest();
	}

	public DlFullEventUpdateRequest createDlFullEventUpdateRequest() {
		return new DlFullEventUpdateRequest();
	}

	public DlRouteStatusUpdate createDlRouteStatusUpdate() {
		return new DlRouteStatusUpdate();
	}

	public DlDMSMessageAppearanceRequest createDlDMSMessageAppearanceRequest() {
		return new DlDMSMessageAppearanceRequest();
	}

	public DlRampMeterControlRequest createDlRampMeterControlRequest() {
		return new DlRampMeterControlRequest();
	}

	public DlDetectorInventoryRequest createDlDetectorInventoryRequest() {
		return new DlDetectorInventoryRequest();
	}

	public DlCCTVControlRequest createDlCCTVControlRequest() {
		return new DlCCTVControlRequest();
	}

	public DlDetectorStatusUpdate createDlDetectorStatusUpdate() {
		return new DlDetectorStatusUpdate();
	}

	/**
	 * Subscription classes are registered through the same kind of method as requests, responses
	 * and updates. JAXB gives them no special treatment, and each one needs its own create method
	 * to be known through this registry.
	 */
	public DlActionLogSubscription createDlActionLogSubscription() {
		return new DlActionLogSubscription();
	}

	public DlDeviceCancelControlRequest createDlDeviceCancelControlRequest() {
		return new DlDeviceCancelControlRequest();
	}

	public DlRampMeterStatusResponse createDlRampMeterStatusResponse() {
		return new DlRampMeterStatusResponse();
	}

	public DlESSObservationReportUpdate createDlESSObservationReportUpdate() {
		return new DlESSObservationReportUpdate();
	}

	public DlCCTVInventoryResponse createDlCCTVInventoryResponse() {
		return new DlCCTVInventoryResponse();
	}

	public DlNodeStatusResponse createDlNodeStatusResponse() {
		return new DlNodeStatusResponse();
	}

	public DlVideoSwitchInventoryResponse createDlVideoSwitchInventoryResponse() {
		return new DlVideoSwitchInventoryResponse();
	}

	public DlNodeInventoryUpdate createDlNodeInventoryUpdate() {
		return new DlNodeInventoryUpdate();
	}

	public DlHARMessageInventoryRequest createDlHARMessageInventoryRequest() {
		return new DlHARMessageInventoryRequest();
	}

	public DlVideoSwitchStatusResponse createDlVideoSwitchStatusResponse() {
		return new DlVideoSwitchStatusResponse();
	}

	public DlRampMeterInventoryRequest createDlRampMeterInventoryRequest() {
		return new DlRampMeterInventoryRequest();
	}

	public DlIntersectionSignalTimingPatternInventoryRequest createDlIntersectionSignalTimingPatternInventoryRequest() {
		return new DlIntersectionSignalTimingPatternInventoryRequest();
	}

	public DlHARControlScheduleResponse createDlHARControlScheduleResponse() {
		return new DlHARControlScheduleResponse();
	}

	public DlOrganizationInformationSubscription createDlOrganizationInformationSubscription() {
		return new DlOrganizationInformationSubscription();
	}

	public DlCCTVInventoryUpdate createDlCCTVInventoryUpdate() {
		return new DlCCTVInventoryUpdate();
	}

	public DlSectionControlScheduleResponse createDlSectionControlScheduleResponse() {
		return new DlSectionControlScheduleResponse();
	}

	public DlIntersectionSignalStatusResponse createDlIntersectionSignalStatusResponse() {
		return new DlIntersectionSignalStatusResponse();
	}

	public DlVideoSwitchInventoryUpdate createDlVideoSwitchInventoryUpdate() {
		return new DlVideoSwitchInventoryUpdate();
	}

	public DlRampMeterPlanInventorySubscription createDlRampMeterPlanInventorySubscription() {
		return new DlRampMeterPlanInventorySubscription();
	}

	public DlGateInventoryRequest createDlGateInventoryRequest() {
		return new DlGateInventoryRequest();
	}

	public DlIntersectionSignalTimingPatternInventoryUpdate createDlIntersectionSignalTimingPatternInventoryUpdate() {
		return new DlIntersectionSignalTimingPatternInventoryUpdate();
	}

	public DlRampMeterControlScheduleRequest createDlRampMeterControlScheduleRequest() {
		return new DlRampMeterControlScheduleRequest();
	}

	public DlDMSMessageInventorySubscription createDlDMSMessageInventorySubscription() {
		return new DlDMSMessageInventorySubscription();
	}

	public DlHARControlScheduleRequest createDlHARControlScheduleRequest() {
		return new DlHARControlScheduleRequest();
	}

	public DlHARMessageInventoryResponse createDlHARMessageInventoryResponse() {
		return new DlHARMessageInventoryResponse();
	}

	public DlHARControlScheduleUpdate createDlHARControlScheduleUpdate() {
		return new DlHARControlScheduleUpdate();
	}

	public DlGateInventoryResponse createDlGateInventoryResponse() {
		return new DlGateInventoryResponse();
	}

	public DlActionLogRequest createDlActionLogRequest() {
		return new DlActionLogRequest();
	}

	public DlRouteStatusResponse createDlRouteStatusResponse() {
		return new DlRouteStatusResponse();
	}

	public DlCCTVStatusUpdate createDlCCTVStatusUpdate() {
		return new DlCCTVStatusUpdate();
	}

	public DlSectionTimingPatternResponse createDlSectionTimingPatternResponse() {
		return new DlSectionTimingPatternResponse();
	}

	public DlLCSStatusResponse createDlLCSStatusResponse() {
		return new DlLCSStatusResponse();
	}

	public DlActionLogResponse createDlActionLogResponse() {
		return new DlActionLogResponse();
	}

	public DlTrafficNetworkInformationSubscription createDlTrafficNetworkInformationSubscription() {
		return new DlTrafficNetworkInformationSubscription();
	}

	public DlNodeInventoryRequest createDlNodeInventoryRequest() {
		return new DlNodeInventoryRequest();
	}

	public DlSectionControlStatusResponse createDlSectionControlStatusResponse() {
		return new DlSectionControlStatusResponse();
	}

	public DlIntersectionSignalPriorityQueueResponse createDlIntersectionSignalPriorityQueueResponse() {
		return new DlIntersectionSignalPriorityQueueResponse();
	}

	public DlIntersectionSignalControlRequest createDlIntersectionSignalControlRequest() {
		return new DlIntersectionSignalControlRequest();
	}

	public DlHARPriorityQueueRequest createDlHARPriorityQueueRequest() {
		return new DlHARPriorityQueueRequest();
	}

	public DlHARControlRequest createDlHARControlRequest() {
		return new DlHARControlRequest();
	}

	public DlDetectorStatusResponse createDlDetectorStatusResponse() {
		return new DlDetectorStatusResponse();
	}

	public DlLCSStatusUpdate createDlLCSStatusUpdate() {
		return new DlLCSStatusUpdate();
	}

	public DlCCTVStatusRequest createDlCCTVStatusRequest() {
		return new DlCCTVStatusRequest();
	}

	public DlRampMeterPlanInventoryResponse createDlRampMeterPlanInventoryResponse() {
		return new DlRampMeterPlanInventoryResponse();
	}

	public DlDetectorStatusRequest createDlDetectorStatusRequest() {
		return new DlDetectorStatusRequest();
	}

	public DlHARStatusResponse createDlHARStatusResponse() {
		return new DlHARStatusResponse();
	}

	public DlLinkStatusResponse createDlLinkStatusResponse() {
		return new DlLinkStatusResponse();
	}

	public DlDMSStatusResponse createDlDMSStatusResponse() {
		return new DlDMSStatusResponse();
	}

	public DlLCSInventoryUpdate createDlLCSInventoryUpdate() {
		return new DlLCSInventoryUpdate();
	}

	public DlHARInventoryResponse createDlHARInventoryResponse() {
		return new DlHARInventoryResponse();
	}

	public DlEventIndexSubscription createDlEventIndexSubscription() {
		return new DlEventIndexSubscription();
	}

	public DlSectionControlStatusRequest createDlSectionControlStatusRequest() {
		return new DlSectionControlStatusRequest();
	}

	public DlSectionControlScheduleRequest createDlSectionControlScheduleRequest() {
		return new DlSectionControlScheduleRequest();
	}

	public DlDMSFontTableRequest createDlDMSFontTableRequest() {
		return new DlDMSFontTableRequest();
	}

	public DlCenterActiveVerificationUpdate createDlCenterActiveVerificationUpdate() {
		return new DlCenterActiveVerificationUpdate();
	}

	public DlLinkStatusUpdate createDlLinkStatusUpdate() {
		return new DlLinkStatusUpdate();
	}

	public DlLinkInventoryUpdate createDlLinkInventoryUpdate() {
		return new DlLinkInventoryUpdate();
	}

	public DlRouteInventoryResponse createDlRouteInventoryResponse() {
		return new DlRouteInventoryResponse();
	}

	public DlRampMeterControlScheduleResponse createDlRampMeterControlScheduleResponse() {
		return new DlRampMeterControlScheduleResponse();
	}

	/**
	 * Every method here returns a distinct class, so the registry maps each dialog type to exactly
	 * one create method. A second method returning an already listed class would add nothing to
	 * the context.
	 */
	public DlESSObservationReportRequest createDlESSObservationReportRequest() {
		return new DlESSObservationReportRequest();
	}
}
