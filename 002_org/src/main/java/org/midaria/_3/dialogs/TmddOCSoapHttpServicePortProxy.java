/*
 * Wraps a generated web-service port so a caller can invoke each remote dialog operation through
 * one object, and every public operation forwards its argument to the port held by a nested
 * Descriptor. The Descriptor owns the shared state: a service object, the typed port proxy taken
 * from it, and an optional raw Dispatch that is created lazily for sending whole SOAP messages as
 * Source. The service comes from a JNDI lookup, from the service's no-argument constructor, or
 * from a given WSDL location and service name. Both outer constructors build the descriptor first
 * and then turn MTOM off on the proxy. Endpoint changes made through the descriptor go to the
 * proxy and, once it exists, to the dispatch, so both send to the same address.
 */
package org.midaria._3.dialogs;

import java.net.URL;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Holder;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPBinding;

import org.ntcip.c2c_message_administration.C2CMessageSubscription;
import org.midaria._3.messages.ActionLogMsg;
import org.midaria._3.messages.ArchivedDataProcessingDocumentationMetadataMsg;
import org.midaria._3.messages.ArchivedDataProcessingDocumentationMetadataRequest;
import org.midaria._3.messages.ArchivedDataTrafficMonitoringMetadataMsg;
import org.midaria._3.messages.ArchivedDataTrafficMonitoringMetadataRequest;
import org.midaria._3.messages.CCTVInventoryMsg;
import org.midaria._3.messages.CCTVStatusMsg;
import org.midaria._3.messages.CenterActiveVerificationRequest;
import org.midaria._3.messages.CenterActiveVerificationResponse;
import org.midaria._3.messages.DMSFontTable;
import org.midaria._3.messages.DMSFontTableRequest;
import org.midaria._3.messages.DMSInventoryMsg;
import org.midaria._3.messages.DMSMessageAppearance;
import org.midaria._3.messages.DMSMessageAppearanceRequest;
import org.midaria._3.messages.DMSMessageInventoryMsg;
import org.midaria._3.messages.DMSMessageInventoryRequest;
import org.midaria._3.messages.DMSPriorityQueueMsg;
import org.midaria._3.messages.DMSStatusMsg;
import org.midaria._3.messages.DetectorDataMsg;
import org.midaria._3.messages.DetectorDataRequest;
import org.midaria._3.messages.DetectorInventoryMsg;
import org.midaria._3.messages.DetectorMaintenanceHistoryMsg;
import org.midaria._3.messages.DetectorMaintenanceHistoryRequest;
import org.midaria._3.messages.DetectorStatusMsg;
import org.midaria._3.messages.DeviceCancelControlRequest;
import org.midaria._3.messages.DeviceControlResponse;
import org.midaria._3.messages.DeviceInformationRequest;
import org.midaria._3.messages.DevicePriorityQueueRequest;
import org.midaria._3.messages.ESSInventoryMsg;
import org.midaria._3.messages.ESSObservationMetadataMsg;
import org.midaria._3.messages.ESSObservationReportMsg;
import org.midaria._3.messages.ESSStatusMsg;
import org.midaria._3.messages.EventFilterRequest;
import org.midaria._3.messages.EventIndexMsg;
import org.midaria._3.messages.FEUMsg;
import org.midaria._3.messages.GateControlScheduleMsg;
import org.midaria._3.messages.GateInventoryMsg;
import org.midaria._3.messages.GateStatusMsg;
import org.midaria._3.messages.HARControlScheduleMsg;
import org.midaria._3.messages.HARInventoryMsg;
import org.midaria._3.messages.HARMessageInventoryMsg;
import org.midaria._3.messages.HARPriorityQueueMsg;
import org.midaria._3.messages.HARStatusMsg;
import org.midaria._3.messages.IntersectionSignalControlRequest;
import org.midaria._3.messages.IntersectionSignalControlResponse;
import org.midaria._3.messages.IntersectionSignalControlScheduleMsg;
import org.midaria._3.messages.IntersectionSignalInventoryMsg;
import org.midaria._3.messages.IntersectionSignalPriorityQueueMsg;
import org.midaria._3.messages.IntersectionSignalStatusMsg;
import org.midaria._3.messages.IntersectionSignalTimingPatternInventoryMsg;
import org.midaria._3.messages.IntersectionSignalTimingPatternInventoryRequest;
import org.midaria._3.messages.LCSInventoryMsg;
import org.midaria._3.messages.LCSStatusMsg;
import org.midaria._3.messages.LinkInventoryMsg;
import org.midaria._3.messages.LinkStatusMsg;
import org.midaria._3.messages.NodeInventoryMsg;
import org.midaria._3.messages.NodeStatusMsg;
import org.midaria._3.messages.OrganizationInformationMsg;
import org.midaria._3.messages.OrganizationInformationRequest;
import org.midaria._3.messages.RampMeterControlScheduleMsg;
import org.midaria._3.messages.RampMeterInventoryMsg;
import org.midaria._3.messages.RampMeterPlanInventoryMsg;
import org.midaria._3.messages.RampMeterPriorityQueueMsg;
import org.midaria._3.messages.RampMeterStatusMsg;
import org.midaria._3.messages.RouteInventoryMsg;
import org.midaria._3.messages.RouteStatusMsg;
import org.midaria._3.messages.SectionControlRequest;
import org.midaria._3.messages.SectionControlResponse;
import org.midaria._3.messages.SectionControlScheduleMsg;
import org.midaria._3.messages.SectionControlStatusRequest;
import org.midaria._3.messages.SectionPriorityQueue;
import org.midaria._3.messages.SectionStatusMsg;
import org.midaria._3.messages.TrafficNetworkInformationRequest;
import org.midaria._3.messages.VideoSwitchInventoryMsg;
import org.midaria._3.messages.VideoSwitchStatusMsg;

/**
 * A caller creates one instance, may adjust it through _getDescriptor(), and then calls the dl...
 * operations; the operations keep no state of their own, so all configuration lives in the
 * descriptor.
 */
public class TmddOCSoapHttpServicePortProxy {

  /**
   * Assigned once by either constructor and never reassigned in this class; because it is
   * protected, subclasses can reach it directly as well as through _getDescriptor().
   */
  protected Descriptor _descriptor;


  /**
   * Inner (non-static) class, so each instance is tied to an enclosing proxy object; it holds the
   * service, proxy and dispatch that every forwarding method reads through getProxy().
   */
  public class Descriptor {

    /**
     * Serves as the factory for both the typed port and the dispatch; init() and the WSDL
     * constructor are the only places that assign it.
     */
    private TmddOCSoapHttpService _service = null;
    /**
     * The typed port that every dl... call goes through; it is also cast to BindingProvider to
     * read and write the endpoint and to reach the SOAP binding.
     */
    private TmddOCSoapHttpServicePortType _proxy = null;
    /**
     * Stays null until getDispatch() is first called, and setEndpoint checks for null so that it
     * only touches a dispatch that exists.
     */
    private Dispatch<Source> _dispatch = null;

    /**
     * When true, init() does not build a default service after a failed JNDI lookup; it only
     * matters on later init() calls, because the no-arg constructor runs init() while this is
     * still false.
     */
    private boolean _useJNDIOnly = false;

    /**
     * Takes the JNDI-first path in init(); because _useJNDIOnly is still false at this point, a
     * failed lookup falls back to the default service constructor.
     */
    public Descriptor() {
      init();
    }

    /**
     * Skips JNDI and builds the service from the given WSDL location and service name; a later
     * useJNDIOnly(...) call replaces it with the JNDI or default service, and these arguments are
     * not kept.
     */
    public Descriptor(URL wsdlLocation, QName serviceName) {
      _service = new TmddOCSoapHttpService(wsdlLocation, serviceName);
      initCommon();
    }

    /**
     * Can be called again to rebuild from scratch; each call discards the existing proxy and
     * dispatch, and nothing here reapplies an endpoint or MTOM setting made on the old proxy.
     */
    public void init() {
      // Clearing all three fields first means a failed lookup cannot leave a service from an
      // earlier init() in place.
      _service = null;
      _proxy = null;
      _dispatch = null;

      try {
        InitialContext ctx = new InitialContext();
        // The name lies under the component environment, so it resolves only where a container
        // binds that service reference; if an object of another type is bound there, the cast
        // throws ClassCastException, which is not caught.
        _service = (org.midaria._3.dialogs.TmddOCSoapHttpService)ctx.lookup("java:comp/env/service/tmddOCSoapHttpService");
      } catch (NamingException e) {
        // The NamingException is swallowed, and its message and stack trace reach standard output
        // only when system property DEBUG_PROXY equals "true" in any letter case; for example
        // "TRUE" prints, while "yes" or an unset property prints nothing.
        if ("true".equalsIgnoreCase(System.getProperty("DEBUG_PROXY"))) {
          System.out.println("JNDI lookup failure: javax.naming.NamingException: " + e.getMessage());
          e.printStackTrace(System.out);
        }
      }

      // Falls back to the no-argument service constructor only when the lookup produced nothing
      // and JNDI-only mode is off; with JNDI-only on and a failed lookup, _service stays null and
      // initCommon() throws NullPointerException.
      if (_service == null && !_useJNDIOnly)
        _service = new org.midaria._3.dialogs.TmddOCSoapHttpService();
      initCommon();
    }

    /**
     * Shared by both construction paths; it derives the typed port from whichever service was
     * chosen, so _service must be non-null before it runs.
     */
    private void initCommon() {
      _proxy = _service.getTmddOCSoapHttpServicePort();
    }

    /**
     * Returns the current port, which is replaced on each init(); a reference obtained before a
     * useJNDIOnly(...) call still points at the discarded port.
     */
    public TmddOCSoapHttpServicePortType getProxy() {
      return _proxy;
    }

    /**
     * Stores the flag and at once re-runs init(), which replaces the service even if the current
     * one came from the WSDL constructor.
     */
    public void useJNDIOnly(boolean useJNDIOnly) {
      _useJNDIOnly = useJNDIOnly;
      // Because init() runs here, a NullPointerException from a failed JNDI-only lookup surfaces
      // from this call.
      init();
    }

    /**
     * Lazily creates a raw Dispatch in MESSAGE mode, where each Source sent or received is the
     * whole SOAP envelope rather than only the payload; later calls return the same instance until
     * init() clears it.
     */
    public Dispatch<Source> getDispatch() {
      if (_dispatch == null ) {
        // Names the same port, tmddOCSoapHttpServicePort, that the typed proxy is taken from, so
        // both go through one port definition.
        QName portQName = new QName("http://www.midaria.org/3/dialogs", "tmddOCSoapHttpServicePort");
        _dispatch = _service.createDispatch(portQName, Source.class, Service.Mode.MESSAGE);

        // The new dispatch starts with the service's own address, so the proxy's current endpoint
        // is copied across; this is why calling setEndpoint(...) before or after the first
        // getDispatch() ends with the same address on both.
        String proxyEndpointUrl = this.getEndpoint();
        BindingProvider bp = _dispatch;
        String dispatchEndpointUrl = (String) bp.getRequestContext().get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY);
        // When the two addresses already match, the put is skipped.
        if (!dispatchEndpointUrl.equals(proxyEndpointUrl))
          bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, proxyEndpointUrl);
      }

      return _dispatch;
    }

    /**
     * Reads the address from the proxy's request context, not from the dispatch; getDispatch()
     * relies on this value to align the dispatch with the proxy.
     */
    public String getEndpoint() {
      BindingProvider bp = (BindingProvider)_proxy;
      return (String)bp.getRequestContext().get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY);
    }

    /**
     * Updates the proxy first and then the dispatch if one exists, so both send to endpointUrl; a
     * dispatch created later picks up the value in getDispatch().
     */
    public void setEndpoint(String endpointUrl) {
      BindingProvider bp = (BindingProvider)_proxy;
    	bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpointUrl);

      if (_dispatch != null ) {
        bp = _dispatch;
      	bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpointUrl);
      }
    }

    /**
     * Changes only the typed proxy's binding, not the dispatch's; the cast to SOAPBinding throws
     * ClassCastException if the proxy's binding is of another kind.
     */
    public void setMTOMEnabled(boolean enable) {
      SOAPBinding binding = (SOAPBinding)((BindingProvider)_proxy).getBinding();
      binding.setMTOMEnabled(enable);
    }
  }

  /**
   * Default path: a JNDI lookup with fallback, then MTOM off, so binary content is sent inline
   * instead of as optimized MIME parts unless a caller re-enables it through the descriptor.
   */
  public TmddOCSoapHttpServicePortProxy() {
    _descriptor = new Descriptor();
    _descriptor.setMTOMEnabled(false);
  }

  /**
   * WSDL path: no JNDI lookup is made, and MTOM is disabled the same way as in the no-arg
   * constructor.
   */
  public TmddOCSoapHttpServicePortProxy(URL wsdlLocation, QName serviceName) {
    _descriptor = new Descriptor(wsdlLocation, serviceName);
    _descriptor.setMTOMEnabled(false);
  }

  /**
   * Gives callers the descriptor to change the endpoint, MTOM or JNDI mode, or to get the raw
   * dispatch; every operation below goes through this accessor, so such changes apply from the
   * next call on.
   */
  public Descriptor _getDescriptor() {
    return _descriptor;
  }

  /**
   * Like every operation here, it fetches the current proxy at call time and passes the request
   * through unchanged; an MSGErrorReport raised by the port propagates to the caller as is.
   */
  public ArchivedDataProcessingDocumentationMetadataMsg dlArchivedDataProcessingDocumentationMetadataRequest(ArchivedDataProcessingDocumentationMetadataRequest archivedDataProcessingDocumentationMetadataRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlArchivedDataProcessingDocumentationMetadataRequest(archivedDataProcessingDocumentationMetadataRequestMsg);
  }

  /**
   * The archived-data operations each have their own request type, unlike the device queries
   * below, which share one.
   */
  public ArchivedDataTrafficMonitoringMetadataMsg dlArchivedDataTrafficMonitoringMetadataRequest(ArchivedDataTrafficMonitoringMetadataRequest archivedDataTrafficMonitoringMetadataRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlArchivedDataTrafficMonitoringMetadataRequest(archivedDataTrafficMonitoringMetadataRequestMsg);
  }

  /**
   * Inventory and status queries for several device kinds share DeviceInformationRequest as input;
   * the operation chosen, not the argument type, decides the result type, for example
   * CCTVInventoryMsg here and CCTVStatusMsg in the next method.
   */
  public CCTVInventoryMsg dlCCTVInventoryRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlCCTVInventoryRequest(deviceInformationRequestMsg);
  }

  public CCTVStatusMsg dlCCTVStatusRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlCCTVStatusRequest(deviceInformationRequestMsg);
  }

  /**
   * Control operations take a dedicated Dl...ControlRequest wrapper named message instead of a
   * plain request message, and they answer with the shared DeviceControlResponse.
   */
  public DeviceControlResponse dlCCTVControlRequest(DlCCTVControlRequest message) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlCCTVControlRequest(message);
  }

  public CenterActiveVerificationResponse dlCenterActiveVerificationRequest(CenterActiveVerificationRequest centerActiveVerificationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlCenterActiveVerificationRequest(centerActiveVerificationRequestMsg);
  }

  /**
   * Subscription operations pair a C2CMessageSubscription with the same request message that the
   * matching one-off query uses, and they hand back the port's String result untouched.
   */
  public String dlCenterActiveVerificationSubscription(C2CMessageSubscription c2CMessageSubscription, CenterActiveVerificationRequest centerActiveVerificationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlCenterActiveVerificationSubscription(c2CMessageSubscription, centerActiveVerificationRequestMsg);
  }

  public DetectorInventoryMsg dlDetectorInventoryRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDetectorInventoryRequest(deviceInformationRequestMsg);
  }

  public DetectorStatusMsg dlDetectorStatusRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDetectorStatusRequest(deviceInformationRequestMsg);
  }

  public DetectorDataMsg dlDetectorDataRequest(DetectorDataRequest detectorDataRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDetectorDataRequest(detectorDataRequestMsg);
  }

  /**
   * Uses the same DetectorDataRequest as dlDetectorDataRequest above, so one request object can
   * serve both the one-off query and the subscription.
   */
  public String dlDetectorDataSubscription(C2CMessageSubscription c2CMessageSubscription, DetectorDataRequest detectorDataRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDetectorDataSubscription(c2CMessageSubscription, detectorDataRequestMsg);
  }

  public DetectorMaintenanceHistoryMsg dlDetectorMaintenanceHistoryRequest(DetectorMaintenanceHistoryRequest detectorMaintenanceHistoryRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDetectorMaintenanceHistoryRequest(detectorMaintenanceHistoryRequestMsg);
  }

  /**
   * Cancellation returns the same DeviceControlResponse type as the control operations, so callers
   * read its outcome the same way.
   */
  public DeviceControlResponse dlDeviceCancelControlRequest(DeviceCancelControlRequest deviceCancelControlRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDeviceCancelControlRequest(deviceCancelControlRequestMsg);
  }

  /**
   * Polls the status of a control action through its own wrapper type, but answers with the shared
   * DeviceControlResponse.
   */
  public DeviceControlResponse dlDeviceControlStatusRequest(DlDeviceControlStatusRequest message) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDeviceControlStatusRequest(message);
  }

  public String dlDeviceInformationSubscription(C2CMessageSubscription c2CMessageSubscription, DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDeviceInformationSubscription(c2CMessageSubscription, deviceInformationRequestMsg);
  }

  public DMSInventoryMsg dlDMSInventoryRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDMSInventoryRequest(deviceInformationRequestMsg);
  }

  public DMSStatusMsg dlDMSStatusRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDMSStatusRequest(deviceInformationRequestMsg);
  }

  public DMSMessageInventoryMsg dlDMSMessageInventoryRequest(DMSMessageInventoryRequest dMSMessageInventoryRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDMSMessageInventoryRequest(dMSMessageInventoryRequestMsg);
  }

  public String dlDMSMessageInventorySubscription(C2CMessageSubscription c2CMessageSubscription, DMSMessageInventoryRequest dMSMessageInventoryRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDMSMessageInventorySubscription(c2CMessageSubscription, dMSMessageInventoryRequestMsg);
  }

  public DMSMessageAppearance dlDMSMessageAppearanceRequest(DMSMessageAppearanceRequest dMSMessageAppearanceRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDMSMessageAppearanceRequest(dMSMessageAppearanceRequestMsg);
  }

  public DMSFontTable dlDMSFontTableRequest(DMSFontTableRequest dMSFontTableRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDMSFontTableRequest(dMSFontTableRequestMsg);
  }

  public DeviceControlResponse dlDMSControlRequest(DlDMSControlRequest message) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDMSControlRequest(message);
  }

  /**
   * Priority-queue queries for DMS, HAR, intersection signals, ramp meters and sections all take
   * DevicePriorityQueueRequest, and each returns its own queue message type.
   */
  public DMSPriorityQueueMsg dlDMSPriorityQueueRequest(DevicePriorityQueueRequest devicePriorityQueueRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlDMSPriorityQueueRequest(devicePriorityQueueRequestMsg);
  }

  public ESSInventoryMsg dlESSInventoryRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlESSInventoryRequest(deviceInformationRequestMsg);
  }

  public ESSStatusMsg dlESSStatusRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlESSStatusRequest(deviceInformationRequestMsg);
  }

  public ESSObservationMetadataMsg dlESSObservationMetadataRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlESSObservationMetadataRequest(deviceInformationRequestMsg);
  }

  public ESSObservationReportMsg dlESSObservationReportRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlESSObservationReportRequest(deviceInformationRequestMsg);
  }

  /**
   * The event operations take EventFilterRequest as input, and each one-off query has a
   * subscription counterpart further down that uses the same filter.
   */
  public FEUMsg dlFullEventUpdateRequest(EventFilterRequest eventRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlFullEventUpdateRequest(eventRequestMsg);
  }

  public EventIndexMsg dlEventIndexRequest(EventFilterRequest eventRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlEventIndexRequest(eventRequestMsg);
  }

  public ActionLogMsg dlActionLogRequest(EventFilterRequest eventRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlActionLogRequest(eventRequestMsg);
  }

  public String dlFullEventUpdateSubscription(C2CMessageSubscription c2CMessageSubscription, EventFilterRequest eventRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlFullEventUpdateSubscription(c2CMessageSubscription, eventRequestMsg);
  }

  public String dlEventIndexSubscription(C2CMessageSubscription c2CMessageSubscription, EventFilterRequest eventRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlEventIndexSubscription(c2CMessageSubscription, eventRequestMsg);
  }

  public String dlActionLogSubscription(C2CMessageSubscription c2CMessageSubscription, EventFilterRequest eventRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlActionLogSubscription(c2CMessageSubscription, eventRequestMsg);
  }

  public GateInventoryMsg dlGateInventoryRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlGateInventoryRequest(deviceInformationRequestMsg);
  }

  public GateStatusMsg dlGateStatusRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlGateStatusRequest(deviceInformationRequestMsg);
  }

  public DeviceControlResponse dlGateControlRequest(DlGateControlRequest message) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlGateControlRequest(message);
  }

  /**
   * Control-schedule queries use the plain DeviceInformationRequest rather than a control wrapper,
   * because they only read schedules and issue no command.
   */
  public GateControlScheduleMsg dlGateControlScheduleRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlGateControlScheduleRequest(deviceInformationRequestMsg);
  }

  public HARInventoryMsg dlHARInventoryRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlHARInventoryRequest(deviceInformationRequestMsg);
  }

  public HARMessageInventoryMsg dlHARMessageInventoryRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlHARMessageInventoryRequest(deviceInformationRequestMsg);
  }

  public HARStatusMsg dlHARStatusRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlHARStatusRequest(deviceInformationRequestMsg);
  }

  public DeviceControlResponse dlHARControlRequest(DlHARControlRequest message) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlHARControlRequest(message);
  }

  public HARControlScheduleMsg dlHARControlScheduleRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlHARControlScheduleRequest(deviceInformationRequestMsg);
  }

  public HARPriorityQueueMsg dlHARPriorityQueueRequest(DevicePriorityQueueRequest devicePriorityQueueRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlHARPriorityQueueRequest(devicePriorityQueueRequestMsg);
  }

  public IntersectionSignalInventoryMsg dlIntersectionSignalInventoryRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlIntersectionSignalInventoryRequest(deviceInformationRequestMsg);
  }

  public IntersectionSignalStatusMsg dlIntersectionSignalStatusRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlIntersectionSignalStatusRequest(deviceInformationRequestMsg);
  }

  public IntersectionSignalTimingPatternInventoryMsg dlIntersectionSignalTimingPatternInventoryRequest(IntersectionSignalTimingPatternInventoryRequest intersectionSignalTimingPatternInventoryRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlIntersectionSignalTimingPatternInventoryRequest(intersectionSignalTimingPatternInventoryRequestMsg);
  }

  public String dlIntersectionSignalTimingPatternInventorySubscription(C2CMessageSubscription c2CMessageSubscription, IntersectionSignalTimingPatternInventoryRequest intersectionSignalTimingPatternInventoryRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlIntersectionSignalTimingPatternInventorySubscription(c2CMessageSubscription, intersectionSignalTimingPatternInventoryRequestMsg);
  }

  /**
   * Intersection signal control has its own request and response types instead of the
   * Dl...ControlRequest and DeviceControlResponse pair used by the other devices.
   */
  public IntersectionSignalControlResponse dlIntersectionSignalControlRequest(IntersectionSignalControlRequest intersectionSignalControlRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlIntersectionSignalControlRequest(intersectionSignalControlRequestMsg);
  }

  public IntersectionSignalControlScheduleMsg dlIntersectionSignalControlScheduleRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlIntersectionSignalControlScheduleRequest(deviceInformationRequestMsg);
  }

  public IntersectionSignalPriorityQueueMsg dlIntersectionSignalPriorityQueueRequest(DevicePriorityQueueRequest devicePriorityQueueRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlIntersectionSignalPriorityQueueRequest(devicePriorityQueueRequestMsg);
  }

  public LCSInventoryMsg dlLCSInventoryRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlLCSInventoryRequest(deviceInformationRequestMsg);
  }

  public LCSStatusMsg dlLCSStatusRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlLCSStatusRequest(deviceInformationRequestMsg);
  }

  public DeviceControlResponse dlLCSControlRequest(DlLCSControlRequest message) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlLCSControlRequest(message);
  }

  /**
   * The only operation with no return value: the request travels in a JAX-WS Holder, whose value
   * the port may replace, so the caller reads deviceInformationRequestMsg.value after the call to
   * get the result.
   */
  public void dlLCSControlScheduleRequest(Holder<DeviceInformationRequest> deviceInformationRequestMsg) throws MSGErrorReport {
    _getDescriptor().getProxy().dlLCSControlScheduleRequest(deviceInformationRequestMsg);
  }

  /**
   * Link, node and route queries take TrafficNetworkInformationRequest instead of
   * DeviceInformationRequest.
   */
  public LinkInventoryMsg dlLinkInventoryRequest(TrafficNetworkInformationRequest trafficNetworkInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlLinkInventoryRequest(trafficNetworkInformationRequestMsg);
  }

  public LinkStatusMsg dlLinkStatusRequest(TrafficNetworkInformationRequest trafficNetworkInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlLinkStatusRequest(trafficNetworkInformationRequestMsg);
  }

  public NodeInventoryMsg dlNodeInventoryRequest(TrafficNetworkInformationRequest trafficNetworkInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlNodeInventoryRequest(trafficNetworkInformationRequestMsg);
  }

  public NodeStatusMsg dlNodeStatusRequest(TrafficNetworkInformationRequest trafficNetworkInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlNodeStatusRequest(trafficNetworkInformationRequestMsg);
  }

  /**
   * Organization information has both a one-off query and a subscription, and both take
   * OrganizationInformationRequest.
   */
  public OrganizationInformationMsg dlOrganizationInformationRequest(OrganizationInformationRequest organizationInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlOrganizationInformationRequest(organizationInformationRequestMsg);
  }

  public String dlOrganizationInformationSubscription(C2CMessageSubscription c2CMessageSubscription, OrganizationInformationRequest organizationInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlOrganizationInformationSubscription(c2CMessageSubscription, organizationInformationRequestMsg);
  }

  public RampMeterInventoryMsg dlRampMeterInventoryRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlRampMeterInventoryRequest(deviceInformationRequestMsg);
  }

  public RampMeterStatusMsg dlRampMeterStatusRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlRampMeterStatusRequest(deviceInformationRequestMsg);
  }

  public DeviceControlResponse dlRampMeterControlRequest(DlRampMeterControlRequest message) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlRampMeterControlRequest(message);
  }

  public RampMeterControlScheduleMsg dlRampMeterControlScheduleRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlRampMeterControlScheduleRequest(deviceInformationRequestMsg);
  }

  public RampMeterPriorityQueueMsg dlRampMeterPriorityQueueRequest(DevicePriorityQueueRequest devicePriorityQueueRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlRampMeterPriorityQueueRequest(devicePriorityQueueRequestMsg);
  }

  public RampMeterPlanInventoryMsg dlRampMeterPlanInventoryRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlRampMeterPlanInventoryRequest(deviceInformationRequestMsg);
  }

  /**
   * Unlike most subscriptions, this one takes the general DeviceInformationRequest, matching
   * dlRampMeterPlanInventoryRequest above.
   */
  public String dlRampMeterPlanInventorySubscription(C2CMessageSubscription c2CMessageSubscription, DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlRampMeterPlanInventorySubscription(c2CMessageSubscription, deviceInformationRequestMsg);
  }

  public RouteInventoryMsg dlRouteInventoryRequest(TrafficNetworkInformationRequest trafficNetworkInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlRouteInventoryRequest(trafficNetworkInformationRequestMsg);
  }

  public RouteStatusMsg dlRouteStatusRequest(TrafficNetworkInformationRequest trafficNetworkInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlRouteStatusRequest(trafficNetworkInformationRequestMsg);
  }

  public SectionStatusMsg dlSectionStatusRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlSectionStatusRequest(deviceInformationRequestMsg);
  }

  /**
   * SectionControlRequest feeds both this call and dlSectionControlScheduleRequest below, while
   * dlSectionControlStatusRequest takes SectionControlStatusRequest and returns the same
   * SectionControlResponse type.
   */
  public SectionControlResponse dlSectionControlRequest(SectionControlRequest sectionControlRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlSectionControlRequest(sectionControlRequestMsg);
  }

  public SectionControlResponse dlSectionControlStatusRequest(SectionControlStatusRequest sectionControlStatusRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlSectionControlStatusRequest(sectionControlStatusRequestMsg);
  }

  public SectionControlScheduleMsg dlSectionControlScheduleRequest(SectionControlRequest sectionControlRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlSectionControlScheduleRequest(sectionControlRequestMsg);
  }

  public SectionPriorityQueue dlSectionPriorityQueueRequest(DevicePriorityQueueRequest devicePriorityQueueRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlSectionPriorityQueueRequest(devicePriorityQueueRequestMsg);
  }

  public SectionControlResponse dlSectionTimingPatternRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlSectionTimingPatternRequest(deviceInformationRequestMsg);
  }

  /**
   * One subscription covers the traffic network information and takes the same request type as the
   * link, node and route queries.
   */
  public String dlTrafficNetworkInformationSubscription(C2CMessageSubscription c2CMessageSubscription, TrafficNetworkInformationRequest trafficNetworkInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlTrafficNetworkInformationSubscription(c2CMessageSubscription, trafficNetworkInformationRequestMsg);
  }

  public VideoSwitchInventoryMsg dlVideoSwitchInventoryRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlVideoSwitchInventoryRequest(deviceInformationRequestMsg);
  }

  public VideoSwitchStatusMsg dlVideoSwitchStatusRequest(DeviceInformationRequest deviceInformationRequestMsg) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlVideoSwitchStatusRequest(deviceInformationRequestMsg);
  }

  /**
   * Like the other control operations, it returns DeviceControlResponse and reads the descriptor's
   * current proxy, so an endpoint set just before the call is used.
   */
  public DeviceControlResponse dlVideoSwitchControlRequest(DlVideoSwitchControlRequest message) throws MSGErrorReport {
    return _getDescriptor().getProxy().dlVideoSwitchControlRequest(message);
  }

}
