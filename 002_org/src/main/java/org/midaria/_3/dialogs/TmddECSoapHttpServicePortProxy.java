/*
 * Wraps a JAX-WS client port for tmddECSoapHttpService so callers can invoke its operations
 * without building the service themselves. The inner Descriptor owns the state: a
 * TmddECSoapHttpService, the typed port proxy taken from it, and a raw-message Dispatch that is
 * built only when first requested. The outer constructors create one Descriptor each and switch
 * MTOM off. Every operation method goes through _getDescriptor().getProxy() and forwards its two
 * arguments unchanged. Endpoint changes go through setEndpoint, which writes the address into the
 * proxy's request context and also into the Dispatch's once that exists; getDispatch copies the
 * proxy's address when it first builds the Dispatch.
 */
package org.midaria._3.dialogs;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPBinding;

public class TmddECSoapHttpServicePortProxy {

  /**
   * Set by both constructors and never reassigned in this class; it is protected, so subclasses
   * reach the same Descriptor that the operation methods use.
   */
  protected Descriptor _descriptor;
  /**
   * Inner, non-static class, so each Descriptor belongs to one outer proxy instance. Its service,
   * proxy and Dispatch must stay in step, because getDispatch and setEndpoint both treat the
   * proxy's endpoint as the reference value.
   */
  public class Descriptor {
  
    private TmddECSoapHttpService _service = null;
    private TmddECSoapHttpServicePortType _proxy = null;
    /**
     * Built on the first getDispatch call and reset to null by init, so a re-init drops any
     * earlier Dispatch together with its request-context settings.
     */
    private Dispatch<javax.xml.transform.Source> _dispatch = null;
    /**
     * When true, init does not fall back to a default service after a failed JNDI lookup. It
     * starts false, so the no-arg path falls back unless useJNDIOnly(true) is called.
     */
    private boolean _useJNDIOnly = false;
    
    /**
     * Default path: the JNDI lookup with fallback, done by init.
     */
    public Descriptor() {
        init();
    }
    
    /**
     * Skips JNDI and builds the service from the given WSDL URL and service QName. _useJNDIOnly
     * stays false here, but a later useJNDIOnly call runs init and replaces this service with the
     * JNDI or default one.
     */
    public Descriptor(java.net.URL wsdlLocation, javax.xml.namespace.QName serviceName) {
        _service = new TmddECSoapHttpService(wsdlLocation, serviceName);
        initCommon();
    }
    
    /**
     * Clears all three references first, so a repeated call from useJNDIOnly never keeps a proxy
     * or Dispatch from the previous service.
     */
    public void init() {
        _service = null;
        _proxy = null;
        _dispatch = null;        
        try {
            javax.naming.InitialContext ctx = new javax.naming.InitialContext();
            // The cast expects the JNDI entry to be a TmddECSoapHttpService; an entry of another
            // type raises ClassCastException, which the NamingException catch below does not
            // handle.
            _service = (TmddECSoapHttpService)ctx.lookup("java:comp/env/service/tmddECSoapHttpService");
        } catch (javax.naming.NamingException ne) {
            // A failed lookup is swallowed; details go to standard output only when the system
            // property DEBUG_PROXY equals "true" in any letter case. The fallback below then
            // decides what happens.
            if ("true".equalsIgnoreCase(System.getProperty("DEBUG_PROXY"))) {
                System.out.println("JNDI lookup failure: javax.naming.NamingException: " + ne.getMessage());
                ne.printStackTrace(System.out);
            }
        }
        
        // Keeps a successful JNDI result as is. With _useJNDIOnly true and no JNDI entry, _service
        // stays null going into initCommon, so JNDI-only mode needs the binding to exist.
        if (_service == null && !_useJNDIOnly)
            _service = new TmddECSoapHttpService();
        // Runs on both paths, so the proxy is set again after every init.
        initCommon();                
    }
    
    /**
     * Takes a fresh port from the current _service each time it runs. Both constructor paths and
     * init call it eagerly; nothing creates the proxy lazily.
     */
    private void initCommon() {
        _proxy = _service.getTmddECSoapHttpServicePort();
    }
    
    public TmddECSoapHttpServicePortType getProxy() {
        return _proxy;
    }
    
    /**
     * Triggers a full re-init, so a new proxy replaces the old one. An address set earlier with
     * setEndpoint and the MTOM setting applied by the outer constructors belonged to the old proxy
     * and are not reapplied here.
     */
    public void useJNDIOnly(boolean useJNDIOnly) {
        this._useJNDIOnly = useJNDIOnly;
        init();
    }
    
    /**
     * Creates the Dispatch lazily in MESSAGE mode, so callers send and receive whole SOAP messages
     * as Source rather than payloads. The port QName uses the same namespace as the typed port.
     */
    public Dispatch<javax.xml.transform.Source> getDispatch() {
        if (_dispatch == null ) {
            QName portQName = new QName( "http://www.midaria.org/3/dialogs", "tmddECSoapHttpServicePort");
            _dispatch = _service.createDispatch(portQName, Source.class, Service.Mode.MESSAGE);                       
            //Handle dynamic endpoint reference change
            String proxyEndpointUrl = this.getEndpoint();
            BindingProvider bp = (BindingProvider)_dispatch;
            String dispatchEndpointUrl = (String) bp.getRequestContext().get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY);
            // Example: on a fresh Descriptor, setEndpoint with address A finds no Dispatch, so
            // only the proxy holds A. Here the new Dispatch's default address differs from A and
            // is replaced, which leaves both objects on A.
            if (!dispatchEndpointUrl.equals(proxyEndpointUrl))
                bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, proxyEndpointUrl);
        }
        return _dispatch;
    }
    
    /**
     * Reads only the proxy's request context, never the Dispatch's; getDispatch relies on this
     * value when it aligns a newly built Dispatch.
     */
    public String getEndpoint() {
        BindingProvider bp = (BindingProvider)_proxy;
        return (String)bp.getRequestContext().get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY);        
    }
    
    /**
     * Writes the proxy first, and the Dispatch only if it is already built. A Dispatch built later
     * picks the address up in getDispatch, so both orders end with the same endpoint.
     */
    public void setEndpoint(String endpointUrl) {
        BindingProvider bp = (BindingProvider)_proxy;
        bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpointUrl);
        if (_dispatch != null) {
            bp = (BindingProvider)_dispatch;
            bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpointUrl);
        }
    }
    
    /**
     * Affects only the current proxy's binding, which the cast expects to be a SOAPBinding; the
     * Dispatch keeps its own setting.
     */
    public void setMTOMEnabled(boolean enable) {
        SOAPBinding binding = (SOAPBinding)((BindingProvider)_proxy).getBinding();
        binding.setMTOMEnabled(enable);
    }    
  }


    /**
     * Looks the service up in JNDI first and falls back to the default service location.
     */
    public TmddECSoapHttpServicePortProxy() {
        _descriptor = new Descriptor();
        // Must follow Descriptor construction, because the proxy exists only after initCommon has
        // run.
        _descriptor.setMTOMEnabled(false);
    }
    
    /**
     * Builds the service directly from the given WSDL URL and service name, with no JNDI lookup,
     * then disables MTOM in the same way.
     */
    public TmddECSoapHttpServicePortProxy(java.net.URL wsdlLocation, javax.xml.namespace.QName serviceName) {
      _descriptor = new Descriptor(wsdlLocation,serviceName);
        _descriptor.setMTOMEnabled(false);
    }
    
    /**
     * Returns the live Descriptor, so endpoint, MTOM and JNDI-mode changes made through it apply
     * to every operation method below.
     */
    public Descriptor _getDescriptor() {
        return _descriptor;
    }
    
    

    /**
     * Each operation method fetches getProxy() at call time rather than caching it, so a proxy
     * replaced by useJNDIOnly takes effect at once. The String result is returned unchanged, and
     * MSGErrorReport propagates to the caller.
     */
    public java.lang.String dlCCTVInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.CCTVInventoryMsg cCTVInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlCCTVInventoryUpdate(c2CMessagePublication,cCTVInventoryMsg);
    }
    
    public java.lang.String dlCCTVStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.CCTVStatusMsg cCTVStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlCCTVStatusUpdate(c2CMessagePublication,cCTVStatusMsg);
    }
    
    public java.lang.String dlCenterActiveVerificationUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.CenterActiveVerificationResponse centerActiveVerificationResponseMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlCenterActiveVerificationUpdate(c2CMessagePublication,centerActiveVerificationResponseMsg);
    }
    
    public java.lang.String dlDetectorInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.DetectorInventoryMsg detectorInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlDetectorInventoryUpdate(c2CMessagePublication,detectorInventoryMsg);
    }
    
    public java.lang.String dlDetectorStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.DetectorStatusMsg detectorStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlDetectorStatusUpdate(c2CMessagePublication,detectorStatusMsg);
    }
    
    public java.lang.String dlDetectorDataUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.DetectorDataMsg detectorDataMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlDetectorDataUpdate(c2CMessagePublication,detectorDataMsg);
    }
    
    public java.lang.String dlDMSInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.DMSInventoryMsg dMSInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlDMSInventoryUpdate(c2CMessagePublication,dMSInventoryMsg);
    }
    
    public java.lang.String dlDMSMessageInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.DMSMessageInventoryMsg dMSMessageInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlDMSMessageInventoryUpdate(c2CMessagePublication,dMSMessageInventoryMsg);
    }
    
    public java.lang.String dlDMSStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.DMSStatusMsg dMSStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlDMSStatusUpdate(c2CMessagePublication,dMSStatusMsg);
    }
    
    public java.lang.String dlESSInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.ESSInventoryMsg eSSInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlESSInventoryUpdate(c2CMessagePublication,eSSInventoryMsg);
    }
    
    public java.lang.String dlESSStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.ESSStatusMsg eSSStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlESSStatusUpdate(c2CMessagePublication,eSSStatusMsg);
    }
    
    public java.lang.String dlESSObservationReportUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.ESSObservationReportMsg eSSObservationReportMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlESSObservationReportUpdate(c2CMessagePublication,eSSObservationReportMsg);
    }
    
    /**
     * The call goes to the address in the proxy's request context, so a setEndpoint before it
     * redirects this operation along with all the others.
     */
    public java.lang.String dlFullEventUpdateUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.FEUMsg fEUMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlFullEventUpdateUpdate(c2CMessagePublication,fEUMsg);
    }
    
    public java.lang.String dlEventIndexUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.EventIndexMsg eventIndexMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlEventIndexUpdate(c2CMessagePublication,eventIndexMsg);
    }
    
    public java.lang.String dlActionLogUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.ActionLogMsg actionLogMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlActionLogUpdate(c2CMessagePublication,actionLogMsg);
    }
    
    public java.lang.String dlGateInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.GateInventoryMsg gateInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlGateInventoryUpdate(c2CMessagePublication,gateInventoryMsg);
    }
    
    public java.lang.String dlGateStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.GateStatusMsg gateStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlGateStatusUpdate(c2CMessagePublication,gateStatusMsg);
    }
    
    public java.lang.String dlGateControlScheduleUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.GateControlScheduleMsg gateControlScheduleMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlGateControlScheduleUpdate(c2CMessagePublication,gateControlScheduleMsg);
    }
    
    public java.lang.String dlHARInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.HARInventoryMsg hARInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlHARInventoryUpdate(c2CMessagePublication,hARInventoryMsg);
    }
    
    public java.lang.String dlHARMessageInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.HARMessageInventoryMsg hARMessageInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlHARMessageInventoryUpdate(c2CMessagePublication,hARMessageInventoryMsg);
    }
    
    public java.lang.String dlHARStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.HARStatusMsg hARStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlHARStatusUpdate(c2CMessagePublication,hARStatusMsg);
    }
    
    public java.lang.String dlHARControlScheduleUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.HARControlScheduleMsg hARControlScheduleMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlHARControlScheduleUpdate(c2CMessagePublication,hARControlScheduleMsg);
    }
    
    /**
     * Nothing here checks the arguments, so how null messages are handled depends on the port and
     * its binding.
     */
    public java.lang.String dlIntersectionSignalInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.IntersectionSignalInventoryMsg intersectionSignalInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlIntersectionSignalInventoryUpdate(c2CMessagePublication,intersectionSignalInventoryMsg);
    }
    
    public java.lang.String dlIntersectionSignalTimingPatternInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.IntersectionSignalTimingPatternInventoryMsg intersectionSignalTimingPatternInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlIntersectionSignalTimingPatternInventoryUpdate(c2CMessagePublication,intersectionSignalTimingPatternInventoryMsg);
    }
    
    public java.lang.String dlIntersectionSignalStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.IntersectionSignalStatusMsg intersectionSignalStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlIntersectionSignalStatusUpdate(c2CMessagePublication,intersectionSignalStatusMsg);
    }
    
    public java.lang.String dlIntersectionSignalControlScheduleUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.IntersectionSignalControlScheduleMsg intersectionSignalControlScheduleMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlIntersectionSignalControlScheduleUpdate(c2CMessagePublication,intersectionSignalControlScheduleMsg);
    }
    
    public java.lang.String dlLCSInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.LCSInventoryMsg lCSInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlLCSInventoryUpdate(c2CMessagePublication,lCSInventoryMsg);
    }
    
    public java.lang.String dlLCSStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.LCSStatusMsg lCSStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlLCSStatusUpdate(c2CMessagePublication,lCSStatusMsg);
    }
    
    public java.lang.String dlLCSControlScheduleUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.LCSControlScheduleMsg lCSControlScheduleMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlLCSControlScheduleUpdate(c2CMessagePublication,lCSControlScheduleMsg);
    }
    
    public java.lang.String dlLinkInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.LinkInventoryMsg linkInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlLinkInventoryUpdate(c2CMessagePublication,linkInventoryMsg);
    }
    
    public java.lang.String dlLinkStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.LinkStatusMsg linkStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlLinkStatusUpdate(c2CMessagePublication,linkStatusMsg);
    }
    
    public java.lang.String dlNodeInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.NodeInventoryMsg nodeInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlNodeInventoryUpdate(c2CMessagePublication,nodeInventoryMsg);
    }
    
    public java.lang.String dlNodeStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.NodeStatusMsg nodeStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlNodeStatusUpdate(c2CMessagePublication,nodeStatusMsg);
    }
    
    public java.lang.String dlOrganizationInformationUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.OrganizationInformationMsg organizationInformationMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlOrganizationInformationUpdate(c2CMessagePublication,organizationInformationMsg);
    }
    
    /**
     * No state of this wrapper changes during a call; concurrent callers share the single proxy
     * returned by getProxy.
     */
    public java.lang.String dlRampMeterInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.RampMeterInventoryMsg rampMeterInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlRampMeterInventoryUpdate(c2CMessagePublication,rampMeterInventoryMsg);
    }
    
    public java.lang.String dlRampMeterStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.RampMeterStatusMsg rampMeterStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlRampMeterStatusUpdate(c2CMessagePublication,rampMeterStatusMsg);
    }
    
    public java.lang.String dlRampMeterControlScheduleUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.RampMeterControlScheduleMsg rampMeterControlScheduleMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlRampMeterControlScheduleUpdate(c2CMessagePublication,rampMeterControlScheduleMsg);
    }
    
    public java.lang.String dlRampMeterPlanInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.RampMeterPlanInventoryMsg rampMeterPlanInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlRampMeterPlanInventoryUpdate(c2CMessagePublication,rampMeterPlanInventoryMsg);
    }
    
    public java.lang.String dlRouteInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.RouteInventoryMsg routeInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlRouteInventoryUpdate(c2CMessagePublication,routeInventoryMsg);
    }
    
    public java.lang.String dlRouteStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.RouteStatusMsg routeStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlRouteStatusUpdate(c2CMessagePublication,routeStatusMsg);
    }
    
    public java.lang.String dlSectionStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.SectionStatusMsg sectionStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlSectionStatusUpdate(c2CMessagePublication,sectionStatusMsg);
    }
    
    public java.lang.String dlSectionControlScheduleUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.SectionControlScheduleMsg sectionControlScheduleMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlSectionControlScheduleUpdate(c2CMessagePublication,sectionControlScheduleMsg);
    }
    
    public java.lang.String dlSectionTimingPatternUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.SectionControlResponse sectionControlResponseMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlSectionTimingPatternUpdate(c2CMessagePublication,sectionControlResponseMsg);
    }
    
    public java.lang.String dlVideoSwitchInventoryUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.VideoSwitchInventoryMsg videoSwitchInventoryMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlVideoSwitchInventoryUpdate(c2CMessagePublication,videoSwitchInventoryMsg);
    }
    
    /**
     * The result is neither inspected nor cached; a second call with the same arguments invokes
     * the port again.
     */
    public java.lang.String dlVideoSwitchStatusUpdate(org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,org.midaria._3.messages.SectionStatusMsg sectionStatusMsg) throws MSGErrorReport    { 
        return _getDescriptor().getProxy().dlVideoSwitchStatusUpdate(c2CMessagePublication,sectionStatusMsg);
    }

}
