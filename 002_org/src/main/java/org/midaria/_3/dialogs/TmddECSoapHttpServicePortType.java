/*
 * Declares a JAX-WS service endpoint interface for SOAP traffic in the dialogs namespace, where
 * each operation pushes one update message to the peer and gets back a short text acknowledgement.
 * Every call takes the same two parts: a C2CMessagePublication from the ntcip
 * c2c-message-administration namespace, and one payload message from the midaria messages
 * namespace. The runtime wraps both parts in a request element named after the operation. It then
 * unwraps the c2cMessageReceipt reply so that only its informationalText reaches the caller. A
 * rejected message surfaces as a thrown MSGErrorReport rather than as a return value. Nothing in
 * the interface ties one call to another or fixes their order.
 */
package org.midaria._3.dialogs;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://www.midaria.org/3/dialogs", name = "tmddECSoapHttpServicePortType")
@XmlSeeAlso({fennelia.ObjectFactory.class, beldarel.ObjectFactory.class, org.ntcip.c2c_message_administration.ObjectFactory.class, ObjectFactory.class, selmenex.ObjectFactory.class, jalsalix.ObjectFactory.class, org.midaria._3.messages.ObjectFactory.class})
public interface TmddECSoapHttpServicePortType {

    // Sends a CCTVInventoryMsg as the element cCTVInventoryMsg inside a DlCCTVInventoryUpdate
    // wrapper. The wire name comes from @WebParam, not from the Java parameter name. Renaming
    // cctvInventoryMsg in Java therefore leaves the XML unchanged, while editing name= changes the
    // element a peer must accept.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlCCTVInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlCCTVInventoryUpdate")
    @WebMethod(operationName = "DlCCTVInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlCCTVInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "cCTVInventoryMsg")
        org.midaria._3.messages.CCTVInventoryMsg cctvInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Takes the same publication part and returns the same reply shape as the inventory call
    // above. Only the DlCCTVStatusUpdate wrapper and the CCTVStatusMsg payload, sent as
    // cCTVStatusMsg, differ. Because the Java types differ, the compiler rejects an inventory
    // message passed here by mistake.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlCCTVStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlCCTVStatusUpdate")
    @WebMethod(operationName = "DlCCTVStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlCCTVStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "cCTVStatusMsg")
        org.midaria._3.messages.CCTVStatusMsg cctvStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // The payload type is CenterActiveVerificationResponse, not a type ending in Msg, yet its
    // element is named centerActiveVerificationResponseMsg. Changing either the element name or
    // the type changes what XML this operation reads and writes under the
    // DlCenterActiveVerificationUpdate wrapper.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlCenterActiveVerificationUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlCenterActiveVerificationUpdate")
    @WebMethod(operationName = "DlCenterActiveVerificationUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlCenterActiveVerificationUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "centerActiveVerificationResponseMsg")
        org.midaria._3.messages.CenterActiveVerificationResponse centerActiveVerificationResponseMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Carries a DetectorInventoryMsg as detectorInventoryMsg. Every request wrapper class named
    // here lives in org.midaria._3.dialogs, the same package as this interface. The runtime looks
    // up the className string reflectively, so moving or renaming DlDetectorInventoryUpdate
    // without updating this string breaks binding for the operation.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlDetectorInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDetectorInventoryUpdate")
    @WebMethod(operationName = "DlDetectorInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlDetectorInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "detectorInventoryMsg")
        org.midaria._3.messages.DetectorInventoryMsg detectorInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Detector status goes out as detectorStatusMsg under DlDetectorStatusUpdate. The receipt is
    // returned as a plain String, so any other content of C2CMessageReceipt is not surfaced to the
    // caller through this method.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlDetectorStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDetectorStatusUpdate")
    @WebMethod(operationName = "DlDetectorStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlDetectorStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "detectorStatusMsg")
        org.midaria._3.messages.DetectorStatusMsg detectorStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // A third detector operation, separate from inventory and status, carrying DetectorDataMsg as
    // detectorDataMsg. The three detector calls share no state here. A caller can send data
    // without first sending inventory, as far as this interface is concerned.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlDetectorDataUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDetectorDataUpdate")
    @WebMethod(operationName = "DlDetectorDataUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlDetectorDataUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "detectorDataMsg")
        org.midaria._3.messages.DetectorDataMsg detectorDataMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // The element name dMSInventoryMsg keeps the lowercase-then-uppercase casing of the schema,
    // while the Java parameter is dmsInventoryMsg. The XML name is matched case-sensitively, so it
    // must keep that exact spelling even though it reads oddly.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlDMSInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSInventoryUpdate")
    @WebMethod(operationName = "DlDMSInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlDMSInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "dMSInventoryMsg")
        org.midaria._3.messages.DMSInventoryMsg dmsInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends DMSMessageInventoryMsg as dMSMessageInventoryMsg, wrapped in
    // DlDMSMessageInventoryUpdate. It is distinct from dlDMSInventoryUpdate above by both
    // operation name and payload type, so the two cannot be confused at compile time or on the
    // wire.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlDMSMessageInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSMessageInventoryUpdate")
    @WebMethod(operationName = "DlDMSMessageInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlDMSMessageInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "dMSMessageInventoryMsg")
        org.midaria._3.messages.DMSMessageInventoryMsg dmsMessageInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // DMSStatusMsg travels as dMSStatusMsg. As with every operation here, a failure the peer
    // reports arrives as MSGErrorReport, a declared checked exception mapped to a SOAP fault.
    // Callers must catch or rethrow it rather than test the returned text.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlDMSStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSStatusUpdate")
    @WebMethod(operationName = "DlDMSStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlDMSStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "dMSStatusMsg")
        org.midaria._3.messages.DMSStatusMsg dmsStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends ESSInventoryMsg as eSSInventoryMsg in a DlESSInventoryUpdate wrapper. The publication
    // part always sits in the c2c-message-administration namespace and the payload in the messages
    // namespace. A wrapper mixing two namespaces is therefore normal here, not a mismatch.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlESSInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlESSInventoryUpdate")
    @WebMethod(operationName = "DlESSInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlESSInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "eSSInventoryMsg")
        org.midaria._3.messages.ESSInventoryMsg essInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // ESSStatusMsg as eSSStatusMsg, wrapped in DlESSStatusUpdate. The reply element
    // c2cMessageReceipt and its informationalText child are qualified by the
    // c2c-message-administration namespace, not by the dialogs namespace the request wrapper uses.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlESSStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlESSStatusUpdate")
    @WebMethod(operationName = "DlESSStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlESSStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "eSSStatusMsg")
        org.midaria._3.messages.ESSStatusMsg essStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Carries ESSObservationReportMsg as eSSObservationReportMsg, the third ESS operation
    // alongside inventory and status. The operationName in @WebMethod and the localName in
    // @RequestWrapper are kept identical. Peers see that name as the body element identifying the
    // call.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlESSObservationReportUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlESSObservationReportUpdate")
    @WebMethod(operationName = "DlESSObservationReportUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlESSObservationReportUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "eSSObservationReportMsg")
        org.midaria._3.messages.ESSObservationReportMsg essObservationReportMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // The operation name DlFullEventUpdateUpdate repeats Update, and the Java method mirrors it.
    // The wire uses operationName and localName, not the Java name, so the Java method could be
    // renamed without any effect on the XML. The payload is FEUMsg as fEUMsg.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlFullEventUpdateUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlFullEventUpdateUpdate")
    @WebMethod(operationName = "DlFullEventUpdateUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlFullEventUpdateUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "fEUMsg")
        org.midaria._3.messages.FEUMsg feuMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends EventIndexMsg as eventIndexMsg inside DlEventIndexUpdate. For example, a reply receipt
    // whose informationalText is "ok" makes this method return the String "ok". Nothing else from
    // the receipt reaches the caller.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlEventIndexUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlEventIndexUpdate")
    @WebMethod(operationName = "DlEventIndexUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlEventIndexUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "eventIndexMsg")
        org.midaria._3.messages.EventIndexMsg eventIndexMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // ActionLogMsg travels as actionLogMsg under DlActionLogUpdate. Like each operation here, it
    // takes exactly one payload besides the publication part. Sending several logs at once
    // therefore depends on what ActionLogMsg itself can hold, not on this signature.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlActionLogUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlActionLogUpdate")
    @WebMethod(operationName = "DlActionLogUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlActionLogUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "actionLogMsg")
        org.midaria._3.messages.ActionLogMsg actionLogMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // First of three gate operations, carrying GateInventoryMsg as gateInventoryMsg. The gate
    // inventory, status and control-schedule calls are independent methods. The interface does not
    // require any one of them to be sent before the others.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlGateInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlGateInventoryUpdate")
    @WebMethod(operationName = "DlGateInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlGateInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "gateInventoryMsg")
        org.midaria._3.messages.GateInventoryMsg gateInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Gate status goes out as gateStatusMsg wrapped in DlGateStatusUpdate, with the same
    // publication part, receipt text and MSGErrorReport fault as the other calls.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlGateStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlGateStatusUpdate")
    @WebMethod(operationName = "DlGateStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlGateStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "gateStatusMsg")
        org.midaria._3.messages.GateStatusMsg gateStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends GateControlScheduleMsg as gateControlScheduleMsg. The control-schedule pattern recurs
    // for gate, HAR, intersection signal, LCS, ramp meter and section. Each has its own wrapper
    // and payload type, so a schedule for one device kind cannot be passed to another's method.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlGateControlScheduleUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlGateControlScheduleUpdate")
    @WebMethod(operationName = "DlGateControlScheduleUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlGateControlScheduleUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "gateControlScheduleMsg")
        org.midaria._3.messages.GateControlScheduleMsg gateControlScheduleMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // HARInventoryMsg is sent as hARInventoryMsg; note the lowercase h followed by capitals in the
    // wire name. This HAR operation and the three that follow each use their own Dl wrapper class
    // in the dialogs package.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlHARInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARInventoryUpdate")
    @WebMethod(operationName = "DlHARInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlHARInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "hARInventoryMsg")
        org.midaria._3.messages.HARInventoryMsg harInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Carries HARMessageInventoryMsg as hARMessageInventoryMsg under DlHARMessageInventoryUpdate.
    // It is a separate operation from dlHARInventoryUpdate, with a different payload type, in the
    // same way the DMS calls split device inventory from message inventory.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlHARMessageInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARMessageInventoryUpdate")
    @WebMethod(operationName = "DlHARMessageInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlHARMessageInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "hARMessageInventoryMsg")
        org.midaria._3.messages.HARMessageInventoryMsg harMessageInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // HAR status as hARStatusMsg inside DlHARStatusUpdate. A call such as dlHARStatusUpdate(pub,
    // msg) produces one DlHARStatusUpdate body element holding the c2cMessagePublication and
    // hARStatusMsg children, then returns the receipt's informationalText.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlHARStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARStatusUpdate")
    @WebMethod(operationName = "DlHARStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlHARStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "hARStatusMsg")
        org.midaria._3.messages.HARStatusMsg harStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends HARControlScheduleMsg as hARControlScheduleMsg. The HAR family has four operations in
    // all here: inventory, message inventory, status and control schedule.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlHARControlScheduleUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARControlScheduleUpdate")
    @WebMethod(operationName = "DlHARControlScheduleUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlHARControlScheduleUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "hARControlScheduleMsg")
        org.midaria._3.messages.HARControlScheduleMsg harControlScheduleMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // IntersectionSignalInventoryMsg is sent as intersectionSignalInventoryMsg under
    // DlIntersectionSignalInventoryUpdate, the first of four intersection signal operations
    // declared next to one another.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlIntersectionSignalInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalInventoryUpdate")
    @WebMethod(operationName = "DlIntersectionSignalInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlIntersectionSignalInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "intersectionSignalInventoryMsg")
        org.midaria._3.messages.IntersectionSignalInventoryMsg intersectionSignalInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Carries IntersectionSignalTimingPatternInventoryMsg as
    // intersectionSignalTimingPatternInventoryMsg. Its long operation name appears identically in
    // the wrapper's localName, its className and operationName. Editing one without the others
    // makes the annotations disagree about the operation.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlIntersectionSignalTimingPatternInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalTimingPatternInventoryUpdate")
    @WebMethod(operationName = "DlIntersectionSignalTimingPatternInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlIntersectionSignalTimingPatternInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "intersectionSignalTimingPatternInventoryMsg")
        org.midaria._3.messages.IntersectionSignalTimingPatternInventoryMsg intersectionSignalTimingPatternInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Intersection signal status goes out as intersectionSignalStatusMsg inside
    // DlIntersectionSignalStatusUpdate, returning the receipt text or throwing MSGErrorReport.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlIntersectionSignalStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalStatusUpdate")
    @WebMethod(operationName = "DlIntersectionSignalStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlIntersectionSignalStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "intersectionSignalStatusMsg")
        org.midaria._3.messages.IntersectionSignalStatusMsg intersectionSignalStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends IntersectionSignalControlScheduleMsg as intersectionSignalControlScheduleMsg,
    // completing the intersection signal group of inventory, timing-pattern inventory, status and
    // control schedule.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlIntersectionSignalControlScheduleUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalControlScheduleUpdate")
    @WebMethod(operationName = "DlIntersectionSignalControlScheduleUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlIntersectionSignalControlScheduleUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "intersectionSignalControlScheduleMsg")
        org.midaria._3.messages.IntersectionSignalControlScheduleMsg intersectionSignalControlScheduleMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // LCSInventoryMsg travels as lCSInventoryMsg; the wire name starts with a lowercase l. It is
    // wrapped in DlLCSInventoryUpdate in the dialogs namespace.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlLCSInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLCSInventoryUpdate")
    @WebMethod(operationName = "DlLCSInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlLCSInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "lCSInventoryMsg")
        org.midaria._3.messages.LCSInventoryMsg lcsInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends LCSStatusMsg as lCSStatusMsg. Status and inventory here are separate calls with
    // distinct types, so a receiver tells them apart both by wrapper element and by payload
    // element.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlLCSStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLCSStatusUpdate")
    @WebMethod(operationName = "DlLCSStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlLCSStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "lCSStatusMsg")
        org.midaria._3.messages.LCSStatusMsg lcsStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Carries LCSControlScheduleMsg as lCSControlScheduleMsg under DlLCSControlScheduleUpdate, the
    // last of the three LCS operations.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlLCSControlScheduleUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLCSControlScheduleUpdate")
    @WebMethod(operationName = "DlLCSControlScheduleUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlLCSControlScheduleUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "lCSControlScheduleMsg")
        org.midaria._3.messages.LCSControlScheduleMsg lcsControlScheduleMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends LinkInventoryMsg as linkInventoryMsg. Link and node operations come in inventory and
    // status pairs only; this interface declares no control-schedule call for either.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlLinkInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLinkInventoryUpdate")
    @WebMethod(operationName = "DlLinkInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlLinkInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "linkInventoryMsg")
        org.midaria._3.messages.LinkInventoryMsg linkInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Link status goes out as linkStatusMsg inside DlLinkStatusUpdate. For example,
    // dlLinkStatusUpdate(pub, msg) emits that wrapper with the c2c-namespace publication and the
    // messages-namespace linkStatusMsg, and returns the informationalText of the reply.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlLinkStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLinkStatusUpdate")
    @WebMethod(operationName = "DlLinkStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlLinkStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "linkStatusMsg")
        org.midaria._3.messages.LinkStatusMsg linkStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // NodeInventoryMsg is sent as nodeInventoryMsg under DlNodeInventoryUpdate, paired with the
    // node status call below.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlNodeInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlNodeInventoryUpdate")
    @WebMethod(operationName = "DlNodeInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlNodeInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "nodeInventoryMsg")
        org.midaria._3.messages.NodeInventoryMsg nodeInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends NodeStatusMsg as nodeStatusMsg. Its receipt, exception and publication handling match
    // the rest of the interface, so code calling it generically only needs the payload type to
    // vary.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlNodeStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlNodeStatusUpdate")
    @WebMethod(operationName = "DlNodeStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlNodeStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "nodeStatusMsg")
        org.midaria._3.messages.NodeStatusMsg nodeStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Carries OrganizationInformationMsg as organizationInformationMsg. It is the only operation
    // here whose payload is not tied to a device, event or network element family by name, yet it
    // uses the same two-part wrapper and receipt as the others.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlOrganizationInformationUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlOrganizationInformationUpdate")
    @WebMethod(operationName = "DlOrganizationInformationUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlOrganizationInformationUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "organizationInformationMsg")
        org.midaria._3.messages.OrganizationInformationMsg organizationInformationMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // RampMeterInventoryMsg travels as rampMeterInventoryMsg. Ramp meters have the largest group
    // here, four operations: inventory, status, control schedule and plan inventory.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlRampMeterInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterInventoryUpdate")
    @WebMethod(operationName = "DlRampMeterInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlRampMeterInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "rampMeterInventoryMsg")
        org.midaria._3.messages.RampMeterInventoryMsg rampMeterInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends RampMeterStatusMsg as rampMeterStatusMsg inside DlRampMeterStatusUpdate, returning the
    // receipt's informationalText.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlRampMeterStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterStatusUpdate")
    @WebMethod(operationName = "DlRampMeterStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlRampMeterStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "rampMeterStatusMsg")
        org.midaria._3.messages.RampMeterStatusMsg rampMeterStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Ramp meter control schedule as rampMeterControlScheduleMsg. As with the other schedule
    // calls, the schedule type is specific to ramp meters and cannot be swapped for another
    // device's schedule message.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlRampMeterControlScheduleUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterControlScheduleUpdate")
    @WebMethod(operationName = "DlRampMeterControlScheduleUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlRampMeterControlScheduleUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "rampMeterControlScheduleMsg")
        org.midaria._3.messages.RampMeterControlScheduleMsg rampMeterControlScheduleMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends RampMeterPlanInventoryMsg as rampMeterPlanInventoryMsg under
    // DlRampMeterPlanInventoryUpdate. It is separate from dlRampMeterInventoryUpdate by both
    // operation name and payload type.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlRampMeterPlanInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterPlanInventoryUpdate")
    @WebMethod(operationName = "DlRampMeterPlanInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlRampMeterPlanInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "rampMeterPlanInventoryMsg")
        org.midaria._3.messages.RampMeterPlanInventoryMsg rampMeterPlanInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // RouteInventoryMsg goes out as routeInventoryMsg, the first of the two route operations,
    // inventory and status.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlRouteInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRouteInventoryUpdate")
    @WebMethod(operationName = "DlRouteInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlRouteInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "routeInventoryMsg")
        org.midaria._3.messages.RouteInventoryMsg routeInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends RouteStatusMsg as routeStatusMsg inside DlRouteStatusUpdate, with the usual receipt
    // text return and MSGErrorReport fault.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlRouteStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRouteStatusUpdate")
    @WebMethod(operationName = "DlRouteStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlRouteStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "routeStatusMsg")
        org.midaria._3.messages.RouteStatusMsg routeStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends SectionStatusMsg as sectionStatusMsg under DlSectionStatusUpdate.
    // dlVideoSwitchStatusUpdate below declares the same payload type and element name. A receiver
    // can therefore tell these two operations apart only by the wrapper element, not by the
    // payload.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlSectionStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionStatusUpdate")
    @WebMethod(operationName = "DlSectionStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlSectionStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "sectionStatusMsg")
        org.midaria._3.messages.SectionStatusMsg sectionStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Carries SectionControlScheduleMsg as sectionControlScheduleMsg in a
    // DlSectionControlScheduleUpdate wrapper, following the same control-schedule pattern as the
    // other device families.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlSectionControlScheduleUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionControlScheduleUpdate")
    @WebMethod(operationName = "DlSectionControlScheduleUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlSectionControlScheduleUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "sectionControlScheduleMsg")
        org.midaria._3.messages.SectionControlScheduleMsg sectionControlScheduleMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // The operation is DlSectionTimingPatternUpdate, but its payload is a SectionControlResponse
    // sent as sectionControlResponseMsg, not a type named after timing patterns. Callers must
    // build a SectionControlResponse to use it.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlSectionTimingPatternUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionTimingPatternUpdate")
    @WebMethod(operationName = "DlSectionTimingPatternUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlSectionTimingPatternUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "sectionControlResponseMsg")
        org.midaria._3.messages.SectionControlResponse sectionControlResponseMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // Sends VideoSwitchInventoryMsg as videoSwitchInventoryMsg under DlVideoSwitchInventoryUpdate,
    // paired with the video switch status operation that follows.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlVideoSwitchInventoryUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlVideoSwitchInventoryUpdate")
    @WebMethod(operationName = "DlVideoSwitchInventoryUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlVideoSwitchInventoryUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "videoSwitchInventoryMsg")
        org.midaria._3.messages.VideoSwitchInventoryMsg videoSwitchInventoryMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;

    // The payload here is SectionStatusMsg under the element sectionStatusMsg, the same type and
    // name dlSectionStatusUpdate uses. Only the DlVideoSwitchStatusUpdate wrapper marks this as
    // the video switch operation, so callers pass a SectionStatusMsg rather than a
    // video-switch-specific type.
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @RequestWrapper(localName = "DlVideoSwitchStatusUpdate", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlVideoSwitchStatusUpdate")
    @WebMethod(operationName = "DlVideoSwitchStatusUpdate", action = "' '")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlVideoSwitchStatusUpdate(
        @WebParam(targetNamespace = "http://www.ntcip.org/c2c-message-administration", name = "c2cMessagePublication")
        org.ntcip.c2c_message_administration.C2CMessagePublication c2CMessagePublication,
        @WebParam(targetNamespace = "http://www.midaria.org/3/messages", name = "sectionStatusMsg")
        org.midaria._3.messages.SectionStatusMsg sectionStatusMsg
    ) throws org.midaria._3.dialogs.MSGErrorReport;
}
