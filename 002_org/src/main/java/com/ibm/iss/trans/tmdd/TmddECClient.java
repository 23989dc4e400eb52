/*
 * Builds TMDD centre-to-centre requests and subscriptions for this client's organization and sends
 * them to a remote centre through the SOAP endpoint that a TmddOCClient supplies. Every public
 * send method takes the same path: check its arguments, ask the TmddOCClient for its port or
 * proxy, build the payload with one of the private create helpers, and call the matching dl
 * operation, returning the reply unchanged. Subscription senders also wrap the Subscription
 * settings in a C2CMessageSubscription. The helpers share the organization information from the
 * superclass, two message factories, and the return address that only the three-argument
 * constructor sets.
 */
package com.ibm.iss.trans.tmdd;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.Utils;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.text.MessageFormat;

import org.ntcip.c2c_message_administration.C2CMessageSubscription;
import org.ntcip.c2c_message_administration.ObjectFactory;
import org.ntcip.c2c_message_administration.SubscriptionAction;
import org.ntcip.c2c_message_administration.SubscriptionType;
import org.midaria._3.dialogs.TmddOCSoapHttpServicePortProxy;
import org.midaria._3.dialogs.TmddOCSoapHttpServicePortType;
import org.midaria._3.messages.Authentication;
import org.midaria._3.messages.CCTVInventoryMsg;
import org.midaria._3.messages.CCTVStatusMsg;
import org.midaria._3.messages.CenterActiveVerificationRequest;
import org.midaria._3.messages.DetectorDataMsg;
import org.midaria._3.messages.DetectorDataRequest;
import org.midaria._3.messages.DetectorInventoryMsg;
import org.midaria._3.messages.DetectorStatusMsg;
import org.midaria._3.messages.DeviceInformationRequest;
import org.midaria._3.messages.DeviceInformationRequestFilter;
import org.midaria._3.messages.EventFilterRequest;
import org.midaria._3.messages.FEUMsg;
import org.midaria._3.messages.GateInventoryMsg;
import org.midaria._3.messages.GateStatusMsg;
import org.midaria._3.messages.IntersectionSignalInventoryMsg;
import org.midaria._3.messages.IntersectionSignalStatusMsg;
import org.midaria._3.messages.LinkInventoryMsg;
import org.midaria._3.messages.LinkStatusMsg;
import org.midaria._3.messages.NodeInventoryMsg;
import org.midaria._3.messages.OrganizationInformation;
import org.midaria._3.messages.OrganizationInformationMsg;
import org.midaria._3.messages.OrganizationInformationRequest;
import org.midaria._3.messages.RequestHeader;
import org.midaria._3.messages.RequestType;
import org.midaria._3.messages.TrafficNetworkInformationRequest;

/**
 * This class is a subclass of TmddEC and provides support for creating and sending
 * client side Web Services API requests and subscriptions using the TMDD specification.
 */
public class TmddECClient extends TmddEC {
	public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of ExampleCo\n\n5725D70\n\n(C) Copyright ExampleCo Corp. 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";

    /**
     * Written into every C2CMessageSubscription that createMessageSubscription builds. Only the
     * three-argument constructor assigns it, and that constructor rejects null. An instance made
     * with the two-argument constructor keeps null here, so every subscription it builds carries a
     * null return address.
     */
    private String returnAddress;
        
    /**
     * contains the TmddC2CMessageAdmin object factory.
     */
    private ObjectFactory msgAdminObjFactory = 
        new ObjectFactory();

    /**
     * contains the TmddC2CMessages object factory.
     */
    private org.midaria._3.messages.ObjectFactory msgObjFactory = 
        new org.midaria._3.messages.ObjectFactory();

    /**
     * Initialises the new TmddECClient instance.
     * @param organizationInformation - the organization information for this client.
     * @param authentication - the authentication credentials for this client.
     * @param returnAddress - the address to which subscriptions will be returned.
     * @throws Exception
     */
    public TmddECClient(OrganizationInformation organizationInformation, Authentication authentication, String returnAddress)
            throws Exception {
        // A this(...) call must be the first statement. So the superclass setup and the
        // two-argument constructor's own entry and exit traces run before this constructor's entry
        // trace and its null check. A null returnAddress is therefore rejected only after the base
        // state has been built.
        this(organizationInformation, authentication);

        // Each method fetches the logger from the shared singleton rather than keeping it in a
        // field. The fn string names the method in its entry, exit and exception trace records.
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "TmddECClient"; //$NON-NLS-1$
        logger.traceEntry(this, fn);

        // Null is the only value refused here. An empty or blank string passes the check and is
        // stored exactly as given.
        if (returnAddress == null)
        {
            // The pattern has no placeholders, so MessageFormat.format with a null argument array
            // returns the text as written. The InvalidArgument instance goes to ISSException as
            // its second argument, as in every other argument check in this class.
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "TMDD organization identifier is null", //$NON-NLS-1$
                    (Object[]) null),
                    new InvalidArgument());
            // The exception is logged before it is thrown. On this path the trace therefore shows
            // an exception record and no traceExit for this constructor.
            logger.exception(this, fn, iss);
            throw iss;
        }

        // Assigned only after the null check succeeds, so an object from this constructor always
        // holds a non-null return address for its subscriptions.
        this.returnAddress = returnAddress;
        logger.traceExit(this, fn);
    }

    /**
     * Initialises the new TmddECClient instance.
     * @param organizationInformation - the organization information for this client.
     * @param authentication - the authentication credentials for this client.
     * @throws Exception
     */
    public TmddECClient(OrganizationInformation organizationInformation, Authentication authentication)
            throws Exception {
        // Hands the organization information and credentials to TmddEC. The inherited
        // getOrganizationInformation, used by every request helper below, supplies the requesting
        // organization on each outgoing message.
        super(organizationInformation, authentication);

        TransCommonLogger logger = TransLogger.singleton();
        String fn = "TmddECClient"; //$NON-NLS-1$
        // Entry and exit are traced back to back because this constructor adds no state of its
        // own. returnAddress stays null unless the three-argument constructor goes on to set it.
        logger.traceEntry(this, fn);

        logger.traceExit(this, fn);
    }
    
    /**
     * Creates the centre active verification request using the client's organization information.
     * @return returns the centre active verification request.
     */
    private CenterActiveVerificationRequest createCenterActiveVerificationRequest() {
        // Used only by sendCenterActiveVerificationSubscription, so the request is built fresh for
        // each subscription sent.
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "createCenterActiveVerificationRequest";
        logger.traceEntry(this, fn);

        // Only the requesting organization is set on this request. Verification requests from
        // different clients differ only in the organization information each one returns.
        CenterActiveVerificationRequest activeReq =
            msgObjFactory.createCenterActiveVerificationRequest();
        activeReq.setOrganizationRequesting(getOrganizationInformation());

        logger.traceExit(this, fn);

        return activeReq;
    }
    
    /**
     * Creates the base device information request using the supplied parameters and the cliet organization information.
     * @param deviceType
     * @param deviceInformationType
     * @param organizationId
     * @return returns the base device information request.
     */
    private DeviceInformationRequest createBaseDeviceInformationRequest(String deviceType,
        String deviceInformationType, String organizationId)
    {
        // Both objects are created before tracing starts. A new OrganizationInformation is made on
        // each call, so the target id set below changes only this request's own object and never
        // the client's organization information.
        DeviceInformationRequest diReq = msgObjFactory.createDeviceInformationRequest();
        OrganizationInformation orgInfo = msgObjFactory.createOrganizationInformation();

        TransCommonLogger logger = TransLogger.singleton();
        String fn = "createBaseDeviceInformationRequest";
        logger.traceEntry(this, fn);

        // Each device request names two organizations: the target, from organizationId, and the
        // requester, set further down. Every caller passes the arg of its Subscription or Request
        // as organizationId, and a null value is passed on without a check.
        orgInfo.setOrganizationId(organizationId);
        diReq.setOrganizationInformation(orgInfo);
        // deviceType and deviceInformationType are plain strings chosen by each caller, with no
        // check against a fixed set. For example, sendGateStatusSubscription passes gate and
        // device status, and sendCCTVInventoryRequest passes cctv camera and device inventory.
        diReq.setDeviceType(deviceType);
        diReq.setDeviceInformationType(deviceInformationType);
        // The requester is read from the superclass getter on every call, so each request reflects
        // whatever that getter returns at build time.
        diReq.setOrganizationRequesting(getOrganizationInformation());

        logger.traceExit(this, fn);

        // No filter is attached at this level. Only createDetectorStatusRequest and
        // createDetectorDataRequest add one after calling this helper.
        return diReq;
    }

    /**
     * Creates the organization information request based on the client's organization information.
     * @return returns the organization information request.
     */
    public OrganizationInformationRequest createOrganizationInformationRequest() {
        // Public, unlike the other builders. Both sendOrganizationInformationRequest and
        // sendOrganizationInformationSubscription reuse it. The request object is created before
        // the entry trace is written.
        OrganizationInformationRequest orgReq =
            msgObjFactory.createOrganizationInformationRequest();
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "createOrganisationInformationRequest";
        logger.traceEntry(this, fn);

        // The information type is the fixed string organization information. No target
        // organization is set, only the requester, so every call returns an equivalent request for
        // the same client.
        orgReq.setOrganizationInformationType("organization information");
        orgReq.setOrganizationRequesting(getOrganizationInformation());
        
        logger.traceExit(this, fn);

        return orgReq;
    }
    
    /**
     * Creates a detector status request based on the supplied parameters and the client's 
     * organization information.
     * @param detectorDataType
     * @param organizationId
     * @return returns the detector status request.
     */
    private DeviceInformationRequest createDetectorStatusRequest(String detectorDataType, String organizationId) {
        // Starts from the base device request with device type detector and information type
        // device status, with the caller's organizationId as the target. It then attaches a filter
        // before returning.
        DeviceInformationRequest diReq =
            createBaseDeviceInformationRequest("detector", "device status", organizationId);
        // A new DeviceInformationRequestFilter is made on each call, and none of its fields is set
        // here. This is the only difference from the plain device status requests built for CCTV,
        // gates and signals.
        DeviceInformationRequestFilter filter = msgObjFactory.createDeviceInformationRequestFilter();
                
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "createDetectorStatusRequest";
        logger.traceEntry(this, fn);
        
        // The filter is attached after the base helper has filled in both organizations and both
        // type strings, so the returned request is complete when this method exits.
        diReq.setDeviceFilter(filter);

        logger.traceExit(this, fn);

        return diReq;
    }

    /**
     * Creates the base detector data request using the supplied parameters and the cliet's organization 
     * information.
     * @param detectorDataType
     * @param organizationId
     * @return returns the detector data request.
     */
    private DetectorDataRequest createDetectorDataRequest(
        String detectorDataType, String organizationId)
    {
        // Here the device request is not sent on its own. It becomes the header of a
        // DetectorDataRequest, which adds the detector data type on top.
        DetectorDataRequest ddReq = msgObjFactory.createDetectorDataRequest();
        // The information type is device data rather than device status. This is what separates
        // the header built here from the request that createDetectorStatusRequest returns.
        DeviceInformationRequest diReq =
            createBaseDeviceInformationRequest("detector", "device data", organizationId);
        // A new, unset filter is attached to the header, as in createDetectorStatusRequest, so
        // both detector builders send a filter element while the other device builders send none.
        DeviceInformationRequestFilter filter = msgObjFactory.createDeviceInformationRequestFilter();
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "createDetectorDataRequest";
        logger.traceEntry(this, fn);

        diReq.setDeviceFilter(filter);
        // Both callers pass actual here, so every detector data request built in this class
        // carries that data type.
        ddReq.setDetectorDataType(detectorDataType);
        // The wrapped header still holds the client as requester and organizationId as target,
        // through createBaseDeviceInformationRequest.
        ddReq.setDeviceInformationRequestHeader(diReq);
        
        logger.traceExit(this, fn);

        return ddReq;
    }

    /**
     * Creates the traffic network information request using the supplied parameters 
     * and client's organization information.
     * @param networkInfoType
     * @return returns the traffic network information request.
     */
    private TrafficNetworkInformationRequest createTrafficNetworkInformationRequest(String networkInfoType)
    {
        // Traffic network requests name no target organization and no device. They carry only the
        // network information type and the requester, so a Subscription or Request arg never
        // reaches them.
        TrafficNetworkInformationRequest trfcReq =
            msgObjFactory.createTrafficNetworkInformationRequest();

        TransCommonLogger logger = TransLogger.singleton();
        String fn = "createTrafficNetworkInformationRequest";
        logger.traceEntry(this, fn);

        // The callers pass one of four strings: link status, link inventory, node inventory or
        // node status. The value is set without any check.
        trfcReq.setNetworkInformationType(networkInfoType);
        trfcReq.setOrganizationRequesting(getOrganizationInformation());

        logger.traceExit(this, fn);

        return trfcReq;
    }

    /**
     * Creates the event filter request using the supplied parameters and according to the client's 
     * organization information.
     * @param requestFocus
     * @return returns the event filter request.
     */
    private EventFilterRequest createEventFilterRequest(
        String requestFocus)
    {
        // Builds an event request whose header is a separate RequestHeader object. The other
        // builders instead set the requester directly on the request.
        EventFilterRequest evtReq = msgObjFactory.createEventFilterRequest();
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "createEventFilterRequest";
        logger.traceEntry(this, fn);

        RequestHeader reqHdr = msgObjFactory.createRequestHeader();
        reqHdr.setOrganizationRequesting(getOrganizationInformation());
        // The message type version and message number are fixed constants. Every event filter
        // request from this class carries the same two values, whatever the focus is.
        reqHdr.setMessageTypeVersion((short)2);
        reqHdr.setMessageNumber(1001L);
        evtReq.setRequestHeader(reqHdr);

        RequestType rType = msgObjFactory.createRequestType();
        // requestFocus is the only part the caller supplies. sendFullEventUpdateSubscription
        // passes all event updates, while sendEventIndexSubscription and sendFEURequest pass all
        // current events.
        rType.setRequestFocus(requestFocus);
        evtReq.setRequestType(rType);

        logger.traceExit(this, fn);

        return evtReq;
    }
    
    /**
     * Creates the message subscription based on the supplied parameters.
     * @param subscriptionId
     * @param action
     * @param frequency
     * @param type
     * @return returns the message subscription.
     * @throws Exception
     */
    private C2CMessageSubscription createMessageSubscription(
        String subscriptionId, String action, long frequency, String type) throws Exception
    {
        // The subscription, action and type objects come from the message administration factory,
        // not the message factory the request builders use. New objects are made on each call, so
        // the lists filled below are never shared between subscriptions.
        C2CMessageSubscription msgSub =
            msgAdminObjFactory.createC2CMessageSubscription();
        SubscriptionAction subAction =
            msgAdminObjFactory.createSubscriptionAction();
        SubscriptionType subType =
            msgAdminObjFactory.createSubscriptionType();
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "createMessageSubscription";
        logger.traceEntry(this, fn);

        // The return address comes from the field, never from the Subscription argument, so every
        // subscription from one client carries the same address.
        msgSub.setReturnAddress(returnAddress);
		// Callers pass the Subscription interval here. It is stored as given with no range check,
		// so zero or negative values go to the remote centre unchanged.
		msgSub.setSubscriptionFrequency(frequency);

    	// The property is read from the shared ECContext on every call, so a change to it affects
    	// subscriptions built afterwards. A value that is not a String makes this cast throw
    	// ClassCastException.
    	String obfuscationArg = (String)ECContext.getContext().getProperty("ec.obfuscation-arg");
    	// With the property unset, the name is the id followed by subscription: an id of det1
    	// gives det1subscription. With the property set, Utils derives the name from the id and
    	// the property value. In both cases the ID field below keeps the plain id.
    	if(obfuscationArg == null) {
			msgSub.setSubscriptionName(subscriptionId + "subscription");
    	} else {
    		msgSub.setSubscriptionName(Utils.obfuscate(subscriptionId, obfuscationArg));
    	}

        // Every caller passes the Subscription name as subscriptionId, so that name serves both as
        // the subscription ID and as the basis of the subscription name.
        msgSub.setSubscriptionID(subscriptionId);
        // The action and type objects were created empty just above, so each list ends up with
        // exactly one entry: the caller's action and type strings, unchecked.
        subAction.getSubscriptionActionItem().add(action);
        msgSub.setSubscriptionAction(subAction);
        subType.getSubscriptionTypeItem().add(type);
        msgSub.setSubscriptionType(subType);
        
        // Nothing is sent here. The caller pairs the returned subscription with its request
        // payload and passes both to the port or proxy.
        logger.traceExit(this, fn);

        return msgSub;
    }

    /**
     * Sends the detector data subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return returns the detector data subscription.
     * @throws Exception
     */
    public String sendDetectorDataSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        // At most one of these two becomes non-null in the type checks below. The final if uses
        // the port when it is set and the proxy otherwise.
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendDetectorDataSubscription";
        logger.traceEntry(this, fn);

        // Both arguments are required. If both are null, the message names subscription, because
        // that check runs second and overwrites tmddOC in argName.
        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        // The TmddOCClient decides whether calls go through the generated port interface or
        // through the proxy class. This method, like every sender here, accepts either one.
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        // This assert is evaluated only when the JVM runs with assertions enabled, for example
        // java -ea. In a normal run the type checks below are the only inspection of the object.
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // The Subscription arg becomes the target organization id, and actual is the detector data
        // type. The payload is built before the subscription wrapper, so both builders finish
        // before anything is sent.
        DetectorDataRequest ddReq =
            createDetectorDataRequest("actual", subscription.getArg());
        // The Subscription fields map in order: name to ID and name, action to the single action
        // item, interval to frequency, and type to the single type item.
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        // Exit is traced before the remote call. If dlDetectorDataSubscription throws, the trace
        // already shows this method as left.
        logger.traceExit(this, fn);
        
        // The port and the proxy expose the same dl operation. The String reply from the remote
        // centre is returned without inspection.
        if (objPort != null)
            return objPort.dlDetectorDataSubscription(msgSub, ddReq);
        else
            return objProxy.dlDetectorDataSubscription(msgSub, ddReq);
    }

    /**
     * Sends the detector status subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return returns the detector status subscription.
     * @throws Exception
     */
    public String sendDetectorStatusSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendDetectorStatusSubscription";
        logger.traceEntry(this, fn);

        // Same rule as the other subscription senders: a null tmddOC or subscription raises
        // ISSException before any message is built or sent.
        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        // The port or proxy is fetched again on each call rather than cached, so a TmddOCClient
        // that swaps its endpoint takes effect on the next send.
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Goes through createDetectorStatusRequest, so diReq has device type detector, information
        // type device status and an attached filter, with the Subscription arg as the target
        // organization.
        DeviceInformationRequest diReq = 
            createDetectorStatusRequest("actual", subscription.getArg());
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        logger.traceExit(this, fn);
        
        // Sent through the general device information subscription operation. The device type
        // inside diReq is all that distinguishes this from the CCTV, gate and signal status
        // subscriptions that use the same call.
        if (objPort != null)
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        else
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
    }
    
    /**
     * Sends a CCTV status subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendCCTVStatusSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendCCTVStatusSubscription";
        logger.traceEntry(this, fn);

        // When only subscription is null, the message reads Null arguments was specified for
        // subscription. When only tmddOC is null, it names tmddOC.
        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Calls the base builder directly with cctv camera and device status, so unlike the
        // detector status subscription, no filter is attached.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("cctv camera", "device status", subscription.getArg());
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        // As in most senders here, exit is traced before the remote call rather than after the
        // reply arrives.
        logger.traceExit(this, fn);
        
        if (objPort != null)
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        else
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
    }

    /**
     * Sends a gate status subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendGateStatusSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendGateStatusSubscription";
        logger.traceEntry(this, fn);

        // Checked before the endpoint is touched, so with a null subscription the TmddOCClient is
        // never asked for its port or proxy.
        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Device type gate with device status, and the target organization taken from the
        // Subscription arg.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("gate", "device status", subscription.getArg());
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        logger.traceExit(this, fn);
        
        // The same dlDeviceInformationSubscription operation is used by every device subscription
        // in this class. Only the contents of diReq differ.
        if (objPort != null)
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        else
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
    }

    /**
     * Sends an intersection signal status subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendIntersectionSignalStatusSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendIntersectionSignalStatusSubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        // The endpoint object is shared with all other senders through the TmddOCClient. This
        // method only reads it and changes nothing on it.
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // The device type sent for intersection signals is signal controller. The intersection
        // signal inventory sender and both intersection signal request methods use the same
        // string.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("signal controller", "device status", subscription.getArg());
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        logger.traceExit(this, fn);
        
        // The reply is whatever String the remote operation returns, with no check for null or
        // content.
        if (objPort != null)
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        else
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
    }

    /**
     * Sends a ramp meter inventory subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendRampMeterInventorySubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendRampMeterInventorySubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        // The endpoint is fetched only after the argument checks pass, so an ISSException here
        // means the TmddOCClient was never consulted.
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Ramp meter with device inventory. sendRampMeterStatusSubscription differs only in
        // passing device status.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("ramp meter", "device inventory", subscription.getArg());
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        // Here traceExit is written inside each branch, just before the call. The order is the
        // same as in the other senders: the exit trace still comes before the remote call.
        if (objPort != null) {
            logger.traceExit(this, fn);
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        } else {
            logger.traceExit(this, fn);
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
        }
    }
    
    /**
     * Sends a ramp meter status subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendRampMeterStatusSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendRampMeterStatusSubscription";
        logger.traceEntry(this, fn);

        // With tmddOC set and subscription null, the thrown message is Null arguments was
        // specified for subscription.
        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Ramp meter with device status. Apart from the information type and the trace placement,
        // this matches sendRampMeterInventorySubscription.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("ramp meter", "device status", subscription.getArg());
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        logger.traceExit(this, fn);
        
        // Both ramp meter subscriptions go through dlDeviceInformationSubscription, as do all the
        // other device kinds.
        if (objPort != null)
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        else
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
    }

    /**
     * Sends a link status subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendLinkStatusSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendLinkStatusSubscription";
        logger.traceEntry(this, fn);

        // The Subscription is still required here, because its name, action, interval and type
        // build the C2C subscription, even though its arg is not part of the payload.
        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Link data goes in a traffic network request, not a device request, so the Subscription
        // arg is not read and no target organization is sent.
        TrafficNetworkInformationRequest trfcReq = 
            createTrafficNetworkInformationRequest("link status");
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        logger.traceExit(this, fn);
        
        // Sent through dlTrafficNetworkInformationSubscription, which the link inventory, node
        // inventory and node status subscriptions share.
        if (objPort != null)
            return objPort.dlTrafficNetworkInformationSubscription(msgSub, trfcReq);
        else
            return objProxy.dlTrafficNetworkInformationSubscription(msgSub, trfcReq);
    }

    /**
     * Sends a link inventory subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendLinkInventorySubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendLinkInventorySubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Differs from sendLinkStatusSubscription only in the network information type, link
        // inventory.
        TrafficNetworkInformationRequest trfcReq = 
            createTrafficNetworkInformationRequest("link inventory");
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        logger.traceExit(this, fn);
        
        // Link and node subscriptions all take the traffic network subscription operation, so this
        // network type string is all the remote side receives to tell them apart.
        if (objPort != null)
            return objPort.dlTrafficNetworkInformationSubscription(msgSub, trfcReq);
        else
            return objProxy.dlTrafficNetworkInformationSubscription(msgSub, trfcReq);
    }

    /**
     * Sends a detector inventory subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendDetectorInventorySubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendDetectorInventorySubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Base builder with detector and device inventory. Unlike the detector status and data
        // requests, no filter is attached.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("detector", "device inventory", subscription.getArg());
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        // As in the ramp meter inventory sender, exit is traced in each branch just before the
        // remote call.
        if (objPort != null) {
            logger.traceExit(this, fn);
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        } else {
            logger.traceExit(this, fn);
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
        }
    }

    /**
     * Sends a CCTV inventory subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendCCTVInventorySubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendCCTVInventorySubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // cctv camera with device inventory, and the target organization taken from the
        // Subscription arg.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("cctv camera", "device inventory", subscription.getArg());
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        // Either branch writes the exit trace and then returns the remote reply directly, so
        // nothing runs after the call.
        if (objPort != null) {
            logger.traceExit(this, fn);
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        } else {
            logger.traceExit(this, fn);
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
        }
    }

    /**
     * Sends a gate inventory subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return String
     * @throws Exception
     */
    public String sendGateInventorySubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendGateInventorySubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Device type gate with device inventory. This is the inventory counterpart of
        // sendGateStatusSubscription.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("gate", "device inventory", subscription.getArg());
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        if (objPort != null) {
            logger.traceExit(this, fn);
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        } else {
            logger.traceExit(this, fn);
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
        }
    }

    /**
     * Sends an intersection signal inventory subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return String
     * @throws Exception
     */
    public String sendIntersectionSignalInventorySubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendIntersectionSignalInventorySubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Uses signal controller as the device type with device inventory. This matches the device
        // type of the intersection signal status subscription.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("signal controller", "device inventory", subscription.getArg());
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        if (objPort != null) {
            logger.traceExit(this, fn);
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        } else {
            logger.traceExit(this, fn);
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
        }
    }
    
    /**
     * Sends a node inventory subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendNodeInventorySubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendNodeInventorySubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // The node inventory network type. The Subscription arg is not read, as in the other
        // traffic network subscriptions.
        TrafficNetworkInformationRequest trfcReq = 
            createTrafficNetworkInformationRequest("node inventory");
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        logger.traceExit(this, fn);
        
        // Goes through the same traffic network subscription operation as the link subscriptions.
        if (objPort != null)
            return objPort.dlTrafficNetworkInformationSubscription(msgSub, trfcReq);
        else
            return objProxy.dlTrafficNetworkInformationSubscription(msgSub, trfcReq);
    }
    
    /**
     * Sends a center active verification subscription to the 
     * TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendCenterActiveVerificationSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendCenterActiveVerificationSubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // The payload carries only the requester, so the Subscription arg is not read. Its name,
        // action, interval and type still shape the subscription wrapper.
        CenterActiveVerificationRequest actReq =
            createCenterActiveVerificationRequest();
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        logger.traceExit(this, fn);
        
        // The only sender using dlCenterActiveVerificationSubscription. The String reply is
        // returned as received.
        if (objPort != null)
            return objPort.dlCenterActiveVerificationSubscription(msgSub, actReq);
        else
            return objProxy.dlCenterActiveVerificationSubscription(msgSub, actReq);
    }

    /**
     * Sends a node status subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendNodeStatusSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendStatusSubscription";
        logger.traceEntry(this, fn);

        // Same null handling as the other subscription senders. The fn string above labels the
        // trace records for this method.
        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // The node status network type. This completes the four traffic network strings that
        // createTrafficNetworkInformationRequest receives.
        TrafficNetworkInformationRequest trfcReq = 
            createTrafficNetworkInformationRequest("node status");
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        logger.traceExit(this, fn);
        
        if (objPort != null)
            return objPort.dlTrafficNetworkInformationSubscription(msgSub, trfcReq);
        else
            return objProxy.dlTrafficNetworkInformationSubscription(msgSub, trfcReq);
    }
    
    /**
     * Sends a full event update subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendFullEventUpdateSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendFullEventUpdateSubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // The event focus is all event updates. The request header carries the client organization
        // and the fixed version and message number set by createEventFilterRequest.
        EventFilterRequest evtReq = 
            createEventFilterRequest("all event updates");
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        logger.traceExit(this, fn);
        
        // Full event update subscriptions have their own operation, separate from the event index
        // subscription below.
        if (objPort != null)
            return objPort.dlFullEventUpdateSubscription(msgSub, evtReq);
        else
            return objProxy.dlFullEventUpdateSubscription(msgSub, evtReq);
    }
    
    /**
     * Sends an event index subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return
     * @throws Exception
     */
    public String sendEventIndexSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendEventIndexSubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // The event focus is all current events, the same focus that sendFEURequest sends in a
        // one-off request.
        EventFilterRequest evtReq = 
            createEventFilterRequest("all current events");
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        logger.traceExit(this, fn);
        
        // Sent through dlEventIndexSubscription. The String reply is passed back unchanged.
        if (objPort != null)
            return objPort.dlEventIndexSubscription(msgSub, evtReq);
        else
            return objProxy.dlEventIndexSubscription(msgSub, evtReq);
    }
    
    /**
     * Sends the node inventory request to the TmddOC.
     * @param tmddOC
     * @return
     * @throws Exception
     */
    public NodeInventoryMsg sendNodeInventoryRequest(TmddOCClient tmddOC,
            Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendNodeInventoryRequest";
        logger.traceEntry(this, fn);

        // Only tmddOC is checked. The payload here is built from the client's own organization
        // information alone, so a null req is accepted.
        if (tmddOC == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // There is no subscription wrapper. The request goes straight to dlNodeInventoryRequest,
        // and the NodeInventoryMsg reply is returned as received.
        TrafficNetworkInformationRequest trfcReq = 
            createTrafficNetworkInformationRequest("node inventory");
        
        logger.traceExit(this, fn);
        
        // The returned message comes from the remote centre in a single request and reply, with no
        // return address involved.
        if (objPort != null)
            return objPort.dlNodeInventoryRequest(trfcReq);
        else
            return objProxy.dlNodeInventoryRequest(trfcReq);
    }
    
    /**
     * Sends a link inventory request to the TmddOC.
     * @param tmddOC
     * @return
     * @throws Exception
     */
    public LinkInventoryMsg sendLinkInventoryRequest(TmddOCClient tmddOC,
            Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendNodeInventoryRequest";
        logger.traceEntry(this, fn);

        if (tmddOC == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Link inventory as a one-off request. Only the type string differs from
        // sendNodeInventoryRequest, and req is not read.
        TrafficNetworkInformationRequest trfcReq = 
            createTrafficNetworkInformationRequest("link inventory");
        
        logger.traceExit(this, fn);
        
        // Returns the LinkInventoryMsg from dlLinkInventoryRequest unchanged.
        if (objPort != null)
            return objPort.dlLinkInventoryRequest(trfcReq);
        else
            return objProxy.dlLinkInventoryRequest(trfcReq);
    }

    /**
     * Sends a detector inventory request to the TmddOC.
     * @param tmddOC
     * @return
     * @throws Exception
     */
    public DetectorInventoryMsg sendDetectorInventoryRequest(TmddOCClient tmddOC,
            Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendDetectorInventoryRequest";
        logger.traceEntry(this, fn);

        // Only tmddOC is checked here, yet req.getArg() is read below. A null req therefore ends
        // in a NullPointerException at that call rather than in the ISSException.
        if (tmddOC == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // The target organization comes from the Request arg. The type is detector with device
        // inventory, and no filter is attached.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("detector", "device inventory", req.getArg());
        
        logger.traceExit(this, fn);
        
        // Returns the DetectorInventoryMsg produced by dlDetectorInventoryRequest.
        if (objPort != null)
            return objPort.dlDetectorInventoryRequest(diReq);
        else
            return objProxy.dlDetectorInventoryRequest(diReq);
    }
    
    /**
     * Sends a CCTV inventory request to the TmddOC.
     * @param tmddOC
     * @return
     * @throws Exception
     */
    public CCTVInventoryMsg sendCCTVInventoryRequest(TmddOCClient tmddOC,
            Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendCCTVInventoryRequest";
        logger.traceEntry(this, fn);

        if (tmddOC == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // cctv camera with device inventory, targeting the organization in the Request arg.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("cctv camera", "device inventory", req.getArg());
        
        logger.traceExit(this, fn);
        
        // Returns the CCTVInventoryMsg from the remote centre without processing.
        if (objPort != null)
            return objPort.dlCCTVInventoryRequest(diReq);
        else
            return objProxy.dlCCTVInventoryRequest(diReq);
    }
    
    /**
     * Sends a gate inventory request to the TmddOC.
     * @param tmddOC
     * @return
     * @throws Exception
     */
    public GateInventoryMsg sendGateInventoryRequest(TmddOCClient tmddOC,
            Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendGateInventoryRequest";
        logger.traceEntry(this, fn);

        if (tmddOC == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Device type gate with device inventory, targeting the organization in the Request arg.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("gate", "device inventory", req.getArg());
        
        logger.traceExit(this, fn);
        
        // Returns the GateInventoryMsg from dlGateInventoryRequest unchanged.
        if (objPort != null)
            return objPort.dlGateInventoryRequest(diReq);
        else
            return objProxy.dlGateInventoryRequest(diReq);
    }

    /**
     * Sends an intersection signal inventory request to the TmddOC.
     * @param tmddOC
     * @return
     * @throws Exception
     */
    public IntersectionSignalInventoryMsg sendIntersectionSignalInventoryRequest(TmddOCClient tmddOC,
            Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendIntersectionSignalInventoryRequest";
        logger.traceEntry(this, fn);

        if (tmddOC == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // signal controller with device inventory, the same strings as
        // sendIntersectionSignalInventorySubscription uses.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("signal controller", "device inventory", req.getArg());
        
        logger.traceExit(this, fn);
        
        // Returns the IntersectionSignalInventoryMsg as received.
        if (objPort != null)
            return objPort.dlIntersectionSignalInventoryRequest(diReq);
        else
            return objProxy.dlIntersectionSignalInventoryRequest(diReq);
    }

    /**
     * Sends a detector status request to the TmddOC.
     * @param tmddOC
     * @return
     * @throws Exception
     */
    public DetectorStatusMsg sendDetectorStatusRequest(TmddOCClient tmddOC,
        Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendDetectorStatusRequest";
        logger.traceEntry(this, fn);

        // The status and data request methods also check req. When both arguments are null the
        // message names req, because that check runs second.
        if (tmddOC == null || req == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (req == null) argName = "req"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Uses createDetectorStatusRequest, so this one-off request carries the same filter as the
        // detector status subscription.
        DeviceInformationRequest diReq = 
            createDetectorStatusRequest("actual", req.getArg());

        logger.traceExit(this, fn);
        
        // Returns the DetectorStatusMsg from dlDetectorStatusRequest.
        if (objPort != null)
            return objPort.dlDetectorStatusRequest(diReq);
        else
            return objProxy.dlDetectorStatusRequest(diReq);
    }

    /**
     * Sends a CCTV status request to the TmddOC.
     * @param tmddOC
     * @return
     * @throws Exception
     */
    public CCTVStatusMsg sendCCTVStatusRequest(TmddOCClient tmddOC,
        Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendCCTVStatusSubscription";
        logger.traceEntry(this, fn);

        // Both arguments are required. A null req is reported before the endpoint is fetched.
        if (tmddOC == null || req == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (req == null) argName = "req"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // cctv camera with device status, and no filter, targeting the organization in the Request
        // arg.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("cctv camera", "device status", req.getArg());

        logger.traceExit(this, fn);
        
        // Returns the CCTVStatusMsg from the remote centre unchanged.
        if (objPort != null)
            return objPort.dlCCTVStatusRequest(diReq);
        else
            return objProxy.dlCCTVStatusRequest(diReq);
    }
    
    /**
     * Sends a gate status request to the TmddOC.
     * @param tmddOC
     * @return
     * @throws Exception
     */
    public GateStatusMsg sendGateStatusRequest(TmddOCClient tmddOC,
        Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendGateStatusSubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || req == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (req == null) argName = "req"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Device type gate with device status, targeting the organization in the Request arg.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("gate", "device status", req.getArg());

        logger.traceExit(this, fn);
        
        // Returns the GateStatusMsg produced by dlGateStatusRequest.
        if (objPort != null)
            return objPort.dlGateStatusRequest(diReq);
        else
            return objProxy.dlGateStatusRequest(diReq);
    }

    /**
     * Sends an intersection signal status request to the TmddOC.
     * @param tmddOC
     * @return
     * @throws Exception
     */
    public IntersectionSignalStatusMsg sendIntersectionSignalStatusRequest(TmddOCClient tmddOC,
        Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendIntersectionSignalStatusSubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || req == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (req == null) argName = "req"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // signal controller with device status, the same device type as every intersection signal
        // method here.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("signal controller", "device status", req.getArg());

        logger.traceExit(this, fn);
        
        // Returns the IntersectionSignalStatusMsg as received.
        if (objPort != null)
            return objPort.dlIntersectionSignalStatusRequest(diReq);
        else
            return objProxy.dlIntersectionSignalStatusRequest(diReq);
    }

    /**
     * Sends a link status request to the TmddOC.
     * @param tmddOC
     * @return
     * @throws Exception
     */
    public LinkStatusMsg sendLinkStatusRequest(TmddOCClient tmddOC,
        Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendLinkStatusRequest";
        logger.traceEntry(this, fn);

        // req is checked for null even though the link status payload does not read it, so a null
        // req is refused with an ISSException naming req.
        if (tmddOC == null || req == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (req == null) argName = "req"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // The link status network type, with the client as the only organization in the request.
        TrafficNetworkInformationRequest trfcReq = 
            createTrafficNetworkInformationRequest("link status");

        logger.traceExit(this, fn);
        
        // Returns the LinkStatusMsg from dlLinkStatusRequest unchanged.
        if (objPort != null)
            return objPort.dlLinkStatusRequest(trfcReq);
        else
            return objProxy.dlLinkStatusRequest(trfcReq);
    }
    
    /**
     * Sends a detector data request to the TmddOC.
     * @param tmddOC
     * @return
     * @throws Exception
     */
    public DetectorDataMsg sendDetectorDataRequest(TmddOCClient tmddOC,
        Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendDetectorDataRequest";
        logger.traceEntry(this, fn);

        if (tmddOC == null || req == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (req == null) argName = "req"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Built by createDetectorDataRequest: a device data header with a filter, wrapped with
        // data type actual, targeting the organization in the Request arg.
        DetectorDataRequest ddReq =
            createDetectorDataRequest("actual", req.getArg());

        logger.traceExit(this, fn);
        
        // Returns the DetectorDataMsg from the remote centre as received.
        if (objPort != null)
            return objPort.dlDetectorDataRequest(ddReq);
        else
            return objProxy.dlDetectorDataRequest(ddReq);
    }

    /**
     * Sends a LCS inventory subscription request to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return String
     * @throws Exception
     */
    public String sendLCSInventorySubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendLCSInventorySubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // The device type for lane control signals is the full phrase lane control signal, with
        // device inventory.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("lane control signal", "device inventory", subscription.getArg());
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        // Exit is traced in each branch just before the call, as in the other inventory
        // subscription senders.
        if (objPort != null) {
            logger.traceExit(this, fn);
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        } else {
            logger.traceExit(this, fn);
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
        }
    }

    /**
     * Sends a LCS status subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return String
     * @throws Exception
     */
    public String sendLCSStatusSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendLCSStatusSubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // lane control signal with device status. It differs from the LCS inventory subscription
        // only in the information type and the trace placement.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("lane control signal", "device status", subscription.getArg());

        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        logger.traceExit(this, fn);
        
        // Sent through the shared device information subscription operation.
        if (objPort != null)
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        else
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
    }

    /**
     * Sends a DMS inventory subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return String
     * @throws Exception
     */
    public String sendDMSInventorySubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendDMSInventorySubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // The device type for message signs is the full phrase dynamic message sign, with device
        // inventory.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("dynamic message sign", "device inventory", subscription.getArg());
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        // Both branches write the exit trace before handing the payload and the subscription to
        // the remote side.
        if (objPort != null) {
            logger.traceExit(this, fn);
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        } else {
            logger.traceExit(this, fn);
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
        }
    }

    /**
     * Sends a DMS status subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return String
     * @throws Exception
     */
    public String sendDMSStatusSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendDMSStatusSubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // dynamic message sign with device status, targeting the organization in the Subscription
        // arg.
        DeviceInformationRequest diReq = 
            createBaseDeviceInformationRequest("dynamic message sign", "device status", subscription.getArg());

        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        logger.traceExit(this, fn);
        
        // Returns the String reply of dlDeviceInformationSubscription unchanged.
        if (objPort != null)
            return objPort.dlDeviceInformationSubscription(msgSub, diReq);
        else
            return objProxy.dlDeviceInformationSubscription(msgSub, diReq);
    }

    /**
     * Sends a full event update request to the TmddOC.
     * @param tmddOC
     * @return FEUMsg
     * @throws Exception
     */
    public FEUMsg sendFEURequest(TmddOCClient tmddOC,
            Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendFEURequest";
        logger.traceEntry(this, fn);

        // Only tmddOC is checked. The event payload does not read req, so a null req is accepted.
        if (tmddOC == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // The focus sent is all current events, the same focus as the event index subscription.
        // The full event update subscription sends all event updates instead.
        EventFilterRequest evtReq = 
            createEventFilterRequest("all current events");
        
        logger.traceExit(this, fn);
        
        // The reply is an FEUMsg from dlFullEventUpdateRequest, returned as received.
        if (objPort != null)
            return objPort.dlFullEventUpdateRequest(evtReq);
        else
            return objProxy.dlFullEventUpdateRequest(evtReq);
    }

    /**
     * Sends an organization information request to the TmddOC.
     * @param tmddOC
     * @return OrganizationInformationMsg
     * @throws Exception
     */
    public OrganizationInformationMsg sendOrganizationInformationRequest(TmddOCClient tmddOC,
            Request req) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendOrganizationInformationRequest";
        logger.traceEntry(this, fn);

        if (tmddOC == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }
        
        // Built by the public createOrganizationInformationRequest, so only the requester and the
        // fixed information type are sent. req is not read.
        OrganizationInformationRequest orgReq =
            createOrganizationInformationRequest();

        logger.traceExit(this, fn);
        
        // Returns the OrganizationInformationMsg from the remote centre unchanged.
        if (objPort != null)
            return objPort.dlOrganizationInformationRequest(orgReq);
        else
            return objProxy.dlOrganizationInformationRequest(orgReq);
    }

    /**
     * Sends an organization information subscription to the TmddOC.
     * @param tmddOC
     * @param subscription
     * @return String
     * @throws Exception
     */
    public String sendOrganizationInformationSubscription(TmddOCClient tmddOC,
            Subscription subscription) throws Exception {
        TmddOCSoapHttpServicePortProxy objProxy = null; 
        TmddOCSoapHttpServicePortType objPort = null;
        
        TransCommonLogger logger = TransLogger.singleton();
        String fn = "sendOrganizationInformationSubscription";
        logger.traceEntry(this, fn);

        if (tmddOC == null || subscription == null)
        {
            String argName = "tmddOC"; //$NON-NLS-1$
            if (subscription == null) argName = "subscription"; //$NON-NLS-1$
            ISSException iss =
                new ISSException(MessageFormat.format(
                    "Null arguments was specified for {0}",
                    new Object[] {argName}),
                    new InvalidArgument());
            logger.exception(this, fn, iss);
            throw iss;
        }
        
        Object objPortProxy = tmddOC.getProxyOrPort();
        
        assert(objPortProxy != null &&
               (objPortProxy instanceof TmddOCSoapHttpServicePortType ||
                objPortProxy instanceof TmddOCSoapHttpServicePortProxy));
        
        // check the port type
        if (objPortProxy instanceof TmddOCSoapHttpServicePortType)
        {
            objPort = (TmddOCSoapHttpServicePortType)objPortProxy;
        }
        else if (objPortProxy instanceof TmddOCSoapHttpServicePortProxy)
        {
            objProxy = (TmddOCSoapHttpServicePortProxy)objPortProxy;
        }

        // Reuses the same organization information request as the one-off method above, now paired
        // with a subscription wrapper built from the Subscription settings.
        OrganizationInformationRequest orgInfoReq = 
            createOrganizationInformationRequest();
        C2CMessageSubscription msgSub =
            createMessageSubscription(subscription.getName(), subscription.getAction(), subscription.getInterval(),
                subscription.getType());

        // Exit is traced inside each branch just before dlOrganizationInformationSubscription,
        // whose String reply is returned directly.
        if (objPort != null) {
            logger.traceExit(this, fn);
            return objPort.dlOrganizationInformationSubscription(msgSub, orgInfoReq);
        } else {
            logger.traceExit(this, fn);
            return objProxy.dlOrganizationInformationSubscription(msgSub, orgInfoReq);
        }
    }
}
