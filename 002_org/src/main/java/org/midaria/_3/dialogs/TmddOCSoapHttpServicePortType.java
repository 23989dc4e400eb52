package org.midaria._3.dialogs;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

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

@WebService(targetNamespace = "http://www.midaria.org/3/dialogs", name = "tmddOCSoapHttpServicePortType")
@XmlSeeAlso({fennelia.ObjectFactory.class, beldarel.ObjectFactory.class, org.ntcip.c2c_message_administration.ObjectFactory.class, org.midaria._3.dialogs.ObjectFactory.class, selmenex.ObjectFactory.class, jalsalix.ObjectFactory.class, org.midaria._3.messages.ObjectFactory.class})
public interface TmddOCSoapHttpServicePortType {

    /**
     * Pull request/response dialog for getting Archived data processing tool documentation.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.ArchivedDataProcessingDocumentationMetadataMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlArchivedDataProcessingDocumentationMetadataRequest", action = "' '")
    @RequestWrapper(localName = "DlArchivedDataProcessingDocumentationMetadataRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlArchivedDataProcessingDocumentationMetadataRequest")
    @ResponseWrapper(localName = "DlArchivedDataProcessingDocumentationMetadataResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlArchivedDataProcessingDocumentationMetadataResponse")
    @WebResult(name = "archivedDataProcessingDocumentationMetadataMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public ArchivedDataProcessingDocumentationMetadataMsg dlArchivedDataProcessingDocumentationMetadataRequest(
            @WebParam(name = "archivedDataProcessingDocumentationMetadataRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            ArchivedDataProcessingDocumentationMetadataRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting available traffic data and corresponding metadata.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.ArchivedDataTrafficMonitoringMetadataMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlArchivedDataTrafficMonitoringMetadataRequest", action = "' '")
    @RequestWrapper(localName = "DlArchivedDataTrafficMonitoringMetadataRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlArchivedDataTrafficMonitoringMetadataRequest")
    @ResponseWrapper(localName = "DlArchivedDataTrafficMonitoringMetadataResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlArchivedDataTrafficMonitoringMetadataResponse")
    @WebResult(name = "archivedDataTrafficMonitoringMetadataMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public ArchivedDataTrafficMonitoringMetadataMsg dlArchivedDataTrafficMonitoringMetadataRequest(
            @WebParam(name = "archivedDataTrafficMonitoringMetadataRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            ArchivedDataTrafficMonitoringMetadataRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting CCTV cameras inventory data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.CCTVInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlCCTVInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlCCTVInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlCCTVInventoryRequest")
    @ResponseWrapper(localName = "DlCCTVInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlCCTVInventoryResponse")
    @WebResult(name = "cCTVInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public CCTVInventoryMsg dlCCTVInventoryRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting CCTV cameras status data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.CCTVStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlCCTVStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlCCTVStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlCCTVStatusRequest")
    @ResponseWrapper(localName = "DlCCTVStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlCCTVStatusResponse")
    @WebResult(name = "cCTVStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public CCTVStatusMsg dlCCTVStatusRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Push request/response dialog for sending requests to change the configuration of a CCTV camera in a remote traffic management center.  It contains a response with the results of an attempt to change the configuration of a CCTV camera.
     *
     * @param dlCCTVControlRequest
     * @return org.midaria._3.messages.DeviceControlResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlCCTVControlRequest", action = "' '")
    @WebResult(name = "deviceControlResponseMsg", targetNamespace = "http://www.midaria.org/3/messages", partName = "message")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public DeviceControlResponse dlCCTVControlRequest(
            @WebParam(partName = "message", name = "DlCCTVControlRequest", targetNamespace = "http://www.midaria.org/3/dialogs")
            DlCCTVControlRequest dlCCTVControlRequest
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting information about active centers.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.CenterActiveVerificationResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlCenterActiveVerificationRequest", action = "' '")
    @RequestWrapper(localName = "DlCenterActiveVerificationRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlCenterActiveVerificationRequest")
    @ResponseWrapper(localName = "DlCenterActiveVerificationResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlCenterActiveVerificationResponse")
    @WebResult(name = "centerActiveVerificationResponseMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public CenterActiveVerificationResponse dlCenterActiveVerificationRequest(
            @WebParam(name = "centerActiveVerificationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            CenterActiveVerificationRequest msg
    ) throws MSGErrorReport;

    /**
     * Subscription dialog for sending requests to receive a information about active centers.  It contains a subscription response to indicate if the subscription request was successful.
     *
     * @param c2CMessageSubscription
     * @param msg
     * @return java.lang.String
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlCenterActiveVerificationSubscription", action = "' '")
    @RequestWrapper(localName = "DlCenterActiveVerificationSubscription", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlCenterActiveVerificationSubscription")
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlCenterActiveVerificationSubscription(
            @WebParam(name = "c2cMessageSubscription", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
            C2CMessageSubscription c2CMessageSubscription,
            @WebParam(name = "centerActiveVerificationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            CenterActiveVerificationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting detector inventory  data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.DetectorInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDetectorInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlDetectorInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDetectorInventoryRequest")
    @ResponseWrapper(localName = "DlDetectorInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDetectorInventoryResponse")
    @WebResult(name = "detectorInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public DetectorInventoryMsg dlDetectorInventoryRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting detector status operational data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.DetectorStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDetectorStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlDetectorStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDetectorStatusRequest")
    @ResponseWrapper(localName = "DlDetectorStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDetectorStatusResponse")
    @WebResult(name = "detectorStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public DetectorStatusMsg dlDetectorStatusRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting aggregated detector data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.DetectorDataMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDetectorDataRequest", action = "' '")
    @RequestWrapper(localName = "DlDetectorDataRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDetectorDataRequest")
    @ResponseWrapper(localName = "DlDetectorDataResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDetectorDataResponse")
    @WebResult(name = "detectorDataMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public DetectorDataMsg dlDetectorDataRequest(
            @WebParam(name = "detectorDataRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DetectorDataRequest msg
    ) throws MSGErrorReport;

    /**
     * Subscription dialog for sending requests to receive a  aggregated detector data.  It contains a subscription response to indicate if the subscription request was successful.
     *
     * @param c2CMessageSubscription
     * @param msg
     * @return java.lang.String
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDetectorDataSubscription", action = "' '")
    @RequestWrapper(localName = "DlDetectorDataSubscription", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDetectorDataSubscription")
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlDetectorDataSubscription(
            @WebParam(name = "c2cMessageSubscription", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
            C2CMessageSubscription c2CMessageSubscription,
            @WebParam(name = "detectorDataRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DetectorDataRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting detector historical maintenance activity data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.DetectorMaintenanceHistoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDetectorMaintenanceHistoryRequest", action = "' '")
    @RequestWrapper(localName = "DlDetectorMaintenanceHistoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDetectorMaintenanceHistoryRequest")
    @ResponseWrapper(localName = "DlDetectorMaintenanceHistoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDetectorMaintenanceHistoryResponse")
    @WebResult(name = "detectorMaintenanceHistoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public DetectorMaintenanceHistoryMsg dlDetectorMaintenanceHistoryRequest(
            @WebParam(name = "detectorMaintenanceHistoryRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DetectorMaintenanceHistoryRequest msg
    ) throws MSGErrorReport;

    /**
     * Push request/response dialog for sending requests to cancel device control for a previously submitted device control request.  It contains a response with the results of a device control cancellation request.
     *
     * @param msg
     * @return org.midaria._3.messages.DeviceControlResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDeviceCancelControlRequest", action = "' '")
    @RequestWrapper(localName = "DlDeviceCancelControlRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDeviceCancelControlRequest")
    @ResponseWrapper(localName = "DlDeviceCancelControlResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDeviceCancelControlResponse")
    @WebResult(name = "deviceControlResponseMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public DeviceControlResponse dlDeviceCancelControlRequest(
            @WebParam(name = "deviceCancelControlRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceCancelControlRequest msg
    ) throws MSGErrorReport;

    /**
     * Push request/response dialog for sending requests to change the configuration of a device.  It contains a response with the results of an attempt to change the configuration of a device
     *
     * @param dlDeviceControlStatusRequest
     * @return org.midaria._3.messages.DeviceControlResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDeviceControlStatusRequest", action = "' '")
    @WebResult(name = "deviceControlResponseMsg", targetNamespace = "http://www.midaria.org/3/messages", partName = "message")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public DeviceControlResponse dlDeviceControlStatusRequest(
            @WebParam(partName = "message", name = "DlDeviceControlStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs")
            DlDeviceControlStatusRequest dlDeviceControlStatusRequest
    ) throws MSGErrorReport;

    /**
     * Subscription dialog for sending requests to receive a agency information about device.  It contains a subscription response to indicate if the subscription request was successful.
     *
     * @param c2CMessageSubscription
     * @param msg
     * @return java.lang.String
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDeviceInformationSubscription", action = "' '")
    @RequestWrapper(localName = "DlDeviceInformationSubscription", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDeviceInformationSubscription")
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlDeviceInformationSubscription(
            @WebParam(name = "c2cMessageSubscription", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
            C2CMessageSubscription c2CMessageSubscription,
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting DMS inventory data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.DMSInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDMSInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlDMSInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSInventoryRequest")
    @ResponseWrapper(localName = "DlDMSInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSInventoryResponse")
    @WebResult(name = "dMSInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public DMSInventoryMsg dlDMSInventoryRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting DMS status data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.DMSStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDMSStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlDMSStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSStatusRequest")
    @ResponseWrapper(localName = "DlDMSStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSStatusResponse")
    @WebResult(name = "dMSStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public DMSStatusMsg dlDMSStatusRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting DMS message inventory data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.DMSMessageInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDMSMessageInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlDMSMessageInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSMessageInventoryRequest")
    @ResponseWrapper(localName = "DlDMSMessageInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSMessageInventoryResponse")
    @WebResult(name = "dMSMessageInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public DMSMessageInventoryMsg dlDMSMessageInventoryRequest(
            @WebParam(name = "dMSMessageInventoryRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DMSMessageInventoryRequest msg
    ) throws MSGErrorReport;

    /**
     * Subscription dialog for sending requests to receive a DMS message inventory.  It contains a subscription response to indicate if the subscription request was successful.
     *
     * @param c2CMessageSubscription
     * @param msg
     * @return java.lang.String
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDMSMessageInventorySubscription", action = "' '")
    @RequestWrapper(localName = "DlDMSMessageInventorySubscription", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSMessageInventorySubscription")
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlDMSMessageInventorySubscription(
            @WebParam(name = "c2cMessageSubscription", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
            C2CMessageSubscription c2CMessageSubscription,
            @WebParam(name = "dMSMessageInventoryRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DMSMessageInventoryRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting DMS message appearance data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.DMSMessageAppearance
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDMSMessageAppearanceRequest", action = "' '")
    @RequestWrapper(localName = "DlDMSMessageAppearanceRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSMessageAppearanceRequest")
    @ResponseWrapper(localName = "DlDMSMessageAppearanceResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSMessageAppearanceResponse")
    @WebResult(name = "dMSMessageAppearanceMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public DMSMessageAppearance dlDMSMessageAppearanceRequest(
            @WebParam(name = "dMSMessageAppearanceRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DMSMessageAppearanceRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting information about DMS message fonts.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.DMSFontTable
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDMSFontTableRequest", action = "' '")
    @RequestWrapper(localName = "DlDMSFontTableRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSFontTableRequest")
    @ResponseWrapper(localName = "DlDMSFontTableResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSFontTableResponse")
    @WebResult(name = "dMSFontTableMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public DMSFontTable dlDMSFontTableRequest(
            @WebParam(name = "dMSFontTableRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DMSFontTableRequest msg
    ) throws MSGErrorReport;

    /**
     * Push request/response dialog for sending requests to change the configuration of either a Dynamic Message Sign (DMS) or a Highway Advisory Radio (HAR).  It contains a response with the results of an attempt to change the configuration of a DMS or HAR.
     *
     * @param dlDMSControlRequest
     * @return org.midaria._3.messages.DeviceControlResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDMSControlRequest", action = "' '")
    @WebResult(name = "deviceControlResponseMsg", targetNamespace = "http://www.midaria.org/3/messages", partName = "message")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public DeviceControlResponse dlDMSControlRequest(
            @WebParam(partName = "message", name = "DlDMSControlRequest", targetNamespace = "http://www.midaria.org/3/dialogs")
            DlDMSControlRequest dlDMSControlRequest
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting DMS priority queue data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.DMSPriorityQueueMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlDMSPriorityQueueRequest", action = "' '")
    @RequestWrapper(localName = "DlDMSPriorityQueueRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSPriorityQueueRequest")
    @ResponseWrapper(localName = "DlDMSPriorityQueueResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlDMSPriorityQueueResponse")
    @WebResult(name = "dMSPriorityQueueMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public DMSPriorityQueueMsg dlDMSPriorityQueueRequest(
            @WebParam(name = "devicePriorityQueueRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DevicePriorityQueueRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting Environmental Sensor Station inventory data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.ESSInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlESSInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlESSInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlESSInventoryRequest")
    @ResponseWrapper(localName = "DlESSInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlESSInventoryResponse")
    @WebResult(name = "eSSInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public ESSInventoryMsg dlESSInventoryRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting Environmental Sensor Station status data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.ESSStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlESSStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlESSStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlESSStatusRequest")
    @ResponseWrapper(localName = "DlESSStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlESSStatusResponse")
    @WebResult(name = "eSSStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public ESSStatusMsg dlESSStatusRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting Environmental Sensor Station observation metadata.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.ESSObservationMetadataMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlESSObservationMetadataRequest", action = "' '")
    @RequestWrapper(localName = "DlESSObservationMetadataRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlESSObservationMetadataRequest")
    @ResponseWrapper(localName = "DlESSObservationMetadataResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlESSObservationMetadataResponse")
    @WebResult(name = "eSSObservationMetadataMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public ESSObservationMetadataMsg dlESSObservationMetadataRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting Environmental Sensor Station latest observation data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.ESSObservationReportMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlESSObservationReportRequest", action = "' '")
    @RequestWrapper(localName = "DlESSObservationReportRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlESSObservationReportRequest")
    @ResponseWrapper(localName = "DlESSObservationReportResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlESSObservationReportResponse")
    @WebResult(name = "eSSObservationReportMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public ESSObservationReportMsg dlESSObservationReportRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * A pull-based request-response dialog for retrieving full event updates from the center.  Event updates include a list of event indices of current or past events that meet a given filter criteria along with detailed event update data about each event.
     *
     * @param msg
     * @return org.midaria._3.messages.FEUMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlFullEventUpdateRequest", action = "' '")
    @RequestWrapper(localName = "DlFullEventUpdateRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlFullEventUpdateRequest")
    @ResponseWrapper(localName = "DlFullEventUpdateResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlFullEventUpdateResponse")
    @WebResult(name = "fEUMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public FEUMsg dlFullEventUpdateRequest(
            @WebParam(name = "eventRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            EventFilterRequest msg
    ) throws MSGErrorReport;

    /**
     * A pull-based request-response dialog for retrieving event index lists from the center.  An Event Index list includes a list of event indices of current or past events that meet a given filter criteria.
     *
     * @param msg
     * @return org.midaria._3.messages.EventIndexMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlEventIndexRequest", action = "' '")
    @RequestWrapper(localName = "DlEventIndexRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlEventIndexRequest")
    @ResponseWrapper(localName = "DlEventIndexResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlEventIndexResponse")
    @WebResult(name = "eventIndexMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public EventIndexMsg dlEventIndexRequest(
            @WebParam(name = "eventRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            EventFilterRequest msg
    ) throws MSGErrorReport;

    /**
     * A pull-based request-response dialog for retrieving action log updates from the center.  An event action log update list includes a list of action log logevent segments of current or past events that meet a given filter criteria.
     *
     * @param msg
     * @return org.midaria._3.messages.ActionLogMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlActionLogRequest", action = "' '")
    @RequestWrapper(localName = "DlActionLogRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlActionLogRequest")
    @ResponseWrapper(localName = "DlActionLogResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlActionLogResponse")
    @WebResult(name = "actionLogMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public ActionLogMsg dlActionLogRequest(
            @WebParam(name = "eventRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            EventFilterRequest msg
    ) throws MSGErrorReport;

    /**
     * Subscription dialog for receiving full event update messages from the center.  A full event update includes a list of event indices of current or past events that meet a given filter criteria along with detailed event update data about each event.
     *
     * @param c2CMessageSubscription
     * @param msg
     * @return java.lang.String
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlFullEventUpdateSubscription", action = "' '")
    @RequestWrapper(localName = "DlFullEventUpdateSubscription", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlFullEventUpdateSubscription")
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlFullEventUpdateSubscription(
            @WebParam(name = "c2cMessageSubscription", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
            C2CMessageSubscription c2CMessageSubscription,
            @WebParam(name = "eventRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            EventFilterRequest msg
    ) throws MSGErrorReport;

    /**
     * Subscription dialog for receiving event index list update messages from the center.  The updates includes a list of event indices of current or past events that meet a given filter criteria.
     *
     * @param c2CMessageSubscription
     * @param msg
     * @return java.lang.String
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlEventIndexSubscription", action = "' '")
    @RequestWrapper(localName = "DlEventIndexSubscription", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlEventIndexSubscription")
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlEventIndexSubscription(
            @WebParam(name = "c2cMessageSubscription", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
            C2CMessageSubscription c2CMessageSubscription,
            @WebParam(name = "eventRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            EventFilterRequest msg
    ) throws MSGErrorReport;

    /**
     * Subscription dialog for receiving action log update messages from the center.  An action log update includes a list of event action logs of current or past events that meet a given filter criteria.
     *
     * @param c2CMessageSubscription
     * @param msg
     * @return java.lang.String
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlActionLogSubscription", action = "' '")
    @RequestWrapper(localName = "DlActionLogSubscription", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlActionLogSubscription")
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlActionLogSubscription(
            @WebParam(name = "c2cMessageSubscription", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
            C2CMessageSubscription c2CMessageSubscription,
            @WebParam(name = "eventRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            EventFilterRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting inventory feedback for a gate device.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.GateInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlGateInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlGateInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlGateInventoryRequest")
    @ResponseWrapper(localName = "DlGateInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlGateInventoryResponse")
    @WebResult(name = "gateInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public GateInventoryMsg dlGateInventoryRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting status feedback for a gate device.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.GateStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlGateStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlGateStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlGateStatusRequest")
    @ResponseWrapper(localName = "DlGateStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlGateStatusResponse")
    @WebResult(name = "gateStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public GateStatusMsg dlGateStatusRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Push request/response dialog for sending requests to open or close one or more gates.  It contains a response with the results of an attempt to open or close one or more gates.
     *
     * @param dlGateControlRequest
     * @return org.midaria._3.messages.DeviceControlResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlGateControlRequest", action = "' '")
    @WebResult(name = "deviceControlResponseMsg", targetNamespace = "http://www.midaria.org/3/messages", partName = "message")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public DeviceControlResponse dlGateControlRequest(
            @WebParam(partName = "message", name = "DlGateControlRequest", targetNamespace = "http://www.midaria.org/3/dialogs")
            DlGateControlRequest dlGateControlRequest
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting feedback of gate control schedule entries.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.GateControlScheduleMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlGateControlScheduleRequest", action = "' '")
    @RequestWrapper(localName = "DlGateControlScheduleRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlGateControlScheduleRequest")
    @ResponseWrapper(localName = "DlGateControlScheduleResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlGateControlScheduleResponse")
    @WebResult(name = "gateControlScheduleMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public GateControlScheduleMsg dlGateControlScheduleRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting HAR inventory data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.HARInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlHARInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlHARInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARInventoryRequest")
    @ResponseWrapper(localName = "DlHARInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARInventoryResponse")
    @WebResult(name = "hARInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public HARInventoryMsg dlHARInventoryRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting HAR message inventory data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.HARMessageInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlHARMessageInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlHARMessageInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARMessageInventoryRequest")
    @ResponseWrapper(localName = "DlHARMessageInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARMessageInventoryResponse")
    @WebResult(name = "hARMessageInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public HARMessageInventoryMsg dlHARMessageInventoryRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting HAR status data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.HARStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlHARStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlHARStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARStatusRequest")
    @ResponseWrapper(localName = "DlHARStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARStatusResponse")
    @WebResult(name = "hARStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public HARStatusMsg dlHARStatusRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Push request/response dialog for sending requests to send a message to an HAR.  It contains a response with the results of an attempt send to change the configuration of a DMS or HAR.
     *
     * @param dlHARControlRequest
     * @return org.midaria._3.messages.DeviceControlResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlHARControlRequest", action = "' '")
    @WebResult(name = "deviceControlResponseMsg", targetNamespace = "http://www.midaria.org/3/messages", partName = "message")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public DeviceControlResponse dlHARControlRequest(
            @WebParam(partName = "message", name = "DlHARControlRequest", targetNamespace = "http://www.midaria.org/3/dialogs")
            DlHARControlRequest dlHARControlRequest
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting feedback for HAR control schedule entries.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.HARControlScheduleMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlHARControlScheduleRequest", action = "' '")
    @RequestWrapper(localName = "DlHARControlScheduleRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARControlScheduleRequest")
    @ResponseWrapper(localName = "DlHARControlScheduleResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARControlScheduleResponse")
    @WebResult(name = "hARControlScheduleMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public HARControlScheduleMsg dlHARControlScheduleRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting HAR priority queue data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.HARPriorityQueueMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlHARPriorityQueueRequest", action = "' '")
    @RequestWrapper(localName = "DlHARPriorityQueueRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARPriorityQueueRequest")
    @ResponseWrapper(localName = "DlHARPriorityQueueResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlHARPriorityQueueResponse")
    @WebResult(name = "hARPriorityQueueMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public HARPriorityQueueMsg dlHARPriorityQueueRequest(
            @WebParam(name = "devicePriorityQueueRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DevicePriorityQueueRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting traffic signal inventory data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.IntersectionSignalInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlIntersectionSignalInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlIntersectionSignalInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalInventoryRequest")
    @ResponseWrapper(localName = "DlIntersectionSignalInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalInventoryResponse")
    @WebResult(name = "intersectionSignalInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public IntersectionSignalInventoryMsg dlIntersectionSignalInventoryRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting traffic signal status data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.IntersectionSignalStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlIntersectionSignalStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlIntersectionSignalStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalStatusRequest")
    @ResponseWrapper(localName = "DlIntersectionSignalStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalStatusResponse")
    @WebResult(name = "intersectionSignalStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public IntersectionSignalStatusMsg dlIntersectionSignalStatusRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting traffic signal timing pattern inventory data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.IntersectionSignalTimingPatternInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlIntersectionSignalTimingPatternInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlIntersectionSignalTimingPatternInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalTimingPatternInventoryRequest")
    @ResponseWrapper(localName = "DlIntersectionSignalTimingPatternInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalTimingPatternInventoryResponse")
    @WebResult(name = "intersectionSignalTimingPatternInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public IntersectionSignalTimingPatternInventoryMsg dlIntersectionSignalTimingPatternInventoryRequest(
            @WebParam(name = "intersectionSignalTimingPatternInventoryRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            IntersectionSignalTimingPatternInventoryRequest msg
    ) throws MSGErrorReport;

    /**
     * Subscription dialog for sending requests to receive a traffic signal timing pattern inventory information.  It contains a subscription response to indicate if the subscription request was successful.
     *
     * @param c2CMessageSubscription
     * @param msg
     * @return java.lang.String
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlIntersectionSignalTimingPatternInventorySubscription", action = "' '")
    @RequestWrapper(localName = "DlIntersectionSignalTimingPatternInventorySubscription", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalTimingPatternInventorySubscription")
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlIntersectionSignalTimingPatternInventorySubscription(
            @WebParam(name = "c2cMessageSubscription", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
            C2CMessageSubscription c2CMessageSubscription,
            @WebParam(name = "intersectionSignalTimingPatternInventoryRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            IntersectionSignalTimingPatternInventoryRequest msg
    ) throws MSGErrorReport;

    /**
     * Push request/response dialog for sending requests to force a signal to run a certain phase for a specified signal state duration, enable/disable a detector, disable all actuations on a detector, or cancel control.  It contains a response with the results of a traffic signal control device control request.
     *
     * @param msg
     * @return org.midaria._3.messages.IntersectionSignalControlResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlIntersectionSignalControlRequest", action = "' '")
    @RequestWrapper(localName = "DlIntersectionSignalControlRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalControlRequest")
    @ResponseWrapper(localName = "DlIntersectionSignalControlResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalControlResponse")
    @WebResult(name = "intersectionSignalControlResponseMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public IntersectionSignalControlResponse dlIntersectionSignalControlRequest(
            @WebParam(name = "intersectionSignalControlRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            IntersectionSignalControlRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting traffic signal control schedule entries.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.IntersectionSignalControlScheduleMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlIntersectionSignalControlScheduleRequest", action = "' '")
    @RequestWrapper(localName = "DlIntersectionSignalControlScheduleRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalControlScheduleRequest")
    @ResponseWrapper(localName = "DlIntersectionSignalControlScheduleResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalControlScheduleResponse")
    @WebResult(name = "intersectionSignalControlScheduleMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public IntersectionSignalControlScheduleMsg dlIntersectionSignalControlScheduleRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting traffic signal priority status operational data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.IntersectionSignalPriorityQueueMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlIntersectionSignalPriorityQueueRequest", action = "' '")
    @RequestWrapper(localName = "DlIntersectionSignalPriorityQueueRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalPriorityQueueRequest")
    @ResponseWrapper(localName = "DlIntersectionSignalPriorityQueueResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlIntersectionSignalPriorityQueueResponse")
    @WebResult(name = "intersectionSignalPriorityQueueMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public IntersectionSignalPriorityQueueMsg dlIntersectionSignalPriorityQueueRequest(
            @WebParam(name = "devicePriorityQueueRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DevicePriorityQueueRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting inventory feedback for an LCS.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.LCSInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlLCSInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlLCSInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLCSInventoryRequest")
    @ResponseWrapper(localName = "DlLCSInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLCSInventoryResponse")
    @WebResult(name = "lCSInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public LCSInventoryMsg dlLCSInventoryRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting status feedback for an LCS.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.LCSStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlLCSStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlLCSStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLCSStatusRequest")
    @ResponseWrapper(localName = "DlLCSStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLCSStatusResponse")
    @WebResult(name = "lCSStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public LCSStatusMsg dlLCSStatusRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Push request/response dialog for sending requests to change the displayed status of an LCS unit (LCS, LCS Array, or LCS Segment).  It contains a response with the results of an attempt to check the status of an LCS.
     *
     * @param dlLCSControlRequest
     * @return org.midaria._3.messages.DeviceControlResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlLCSControlRequest", action = "' '")
    @WebResult(name = "deviceControlResponseMsg", targetNamespace = "http://www.midaria.org/3/messages", partName = "message")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public DeviceControlResponse dlLCSControlRequest(
            @WebParam(partName = "message", name = "DlLCSControlRequest", targetNamespace = "http://www.midaria.org/3/dialogs")
            DlLCSControlRequest dlLCSControlRequest
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting LCS control schedule entries.  It contains a response with the results of an attempt to check the status of an LCS.
     *
     * @param msg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlLCSControlScheduleRequest", action = "' '")
    @RequestWrapper(localName = "DlLCSControlScheduleRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLCSControlScheduleRequest")
    @ResponseWrapper(localName = "DlLCSControlScheduleRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLCSControlScheduleRequest")
    public void dlLCSControlScheduleRequest(
            @WebParam(name = "deviceInformationRequestMsg", mode = WebParam.Mode.INOUT, targetNamespace = "http://www.midaria.org/3/messages")
            Holder<DeviceInformationRequest> msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting link inventory information data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.LinkInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlLinkInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlLinkInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLinkInventoryRequest")
    @ResponseWrapper(localName = "DlLinkInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLinkInventoryResponse")
    @WebResult(name = "linkInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public LinkInventoryMsg dlLinkInventoryRequest(
            @WebParam(name = "trafficNetworkInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            TrafficNetworkInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting link status operational data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.LinkStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlLinkStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlLinkStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLinkStatusRequest")
    @ResponseWrapper(localName = "DlLinkStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlLinkStatusResponse")
    @WebResult(name = "linkStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public LinkStatusMsg dlLinkStatusRequest(
            @WebParam(name = "trafficNetworkInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            TrafficNetworkInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting node inventory information data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.NodeInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlNodeInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlNodeInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlNodeInventoryRequest")
    @ResponseWrapper(localName = "DlNodeInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlNodeInventoryResponse")
    @WebResult(name = "nodeInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public NodeInventoryMsg dlNodeInventoryRequest(
            @WebParam(name = "trafficNetworkInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            TrafficNetworkInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting node status operational data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.NodeStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlNodeStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlNodeStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlNodeStatusRequest")
    @ResponseWrapper(localName = "DlNodeStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlNodeStatusResponse")
    @WebResult(name = "nodeStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public NodeStatusMsg dlNodeStatusRequest(
            @WebParam(name = "trafficNetworkInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            TrafficNetworkInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting organization information operational data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.OrganizationInformationMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlOrganizationInformationRequest", action = "' '")
    @RequestWrapper(localName = "DlOrganizationInformationRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlOrganizationInformationRequest")
    @ResponseWrapper(localName = "DlOrganizationInformationResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlOrganizationInformationResponse")
    @WebResult(name = "organizationInformationMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public OrganizationInformationMsg dlOrganizationInformationRequest(
            @WebParam(name = "organizationInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            OrganizationInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Subscription dialog for sending requests to receive a agency information about managed Organization.  It contains a subscription response to indicate if the subscription request was successful.
     *
     * @param c2CMessageSubscription
     * @param msg
     * @return java.lang.String
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlOrganizationInformationSubscription", action = "' '")
    @RequestWrapper(localName = "DlOrganizationInformationSubscription", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlOrganizationInformationSubscription")
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlOrganizationInformationSubscription(
            @WebParam(name = "c2cMessageSubscription", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
            C2CMessageSubscription c2CMessageSubscription,
            @WebParam(name = "organizationInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            OrganizationInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting inventory feedback for a ramp meter device.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.RampMeterInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlRampMeterInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlRampMeterInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterInventoryRequest")
    @ResponseWrapper(localName = "DlRampMeterInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterInventoryResponse")
    @WebResult(name = "rampMeterInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public RampMeterInventoryMsg dlRampMeterInventoryRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting status feedback for a ramp meter device.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.RampMeterStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlRampMeterStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlRampMeterStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterStatusRequest")
    @ResponseWrapper(localName = "DlRampMeterStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterStatusResponse")
    @WebResult(name = "rampMeterStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public RampMeterStatusMsg dlRampMeterStatusRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Push request/response dialog for sending requests to start or stop a ramp meter.  For start control requests, the maximum duration may be set.  It contains a response with the results of an attempt to change the flow/metering rate or start time of a ramp meter.
     *
     * @param dlRampMeterControlRequest
     * @return org.midaria._3.messages.DeviceControlResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlRampMeterControlRequest", action = "' '")
    @WebResult(name = "deviceControlResponseMsg", targetNamespace = "http://www.midaria.org/3/messages", partName = "message")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public DeviceControlResponse dlRampMeterControlRequest(
            @WebParam(partName = "message", name = "DlRampMeterControlRequest", targetNamespace = "http://www.midaria.org/3/dialogs")
            DlRampMeterControlRequest dlRampMeterControlRequest
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting ramp meter control schedule entries.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.RampMeterControlScheduleMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlRampMeterControlScheduleRequest", action = "' '")
    @RequestWrapper(localName = "DlRampMeterControlScheduleRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterControlScheduleRequest")
    @ResponseWrapper(localName = "DlRampMeterControlScheduleResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterControlScheduleResponse")
    @WebResult(name = "rampMeterControlScheduleMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public RampMeterControlScheduleMsg dlRampMeterControlScheduleRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting ramp meter priority queue data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.RampMeterPriorityQueueMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlRampMeterPriorityQueueRequest", action = "' '")
    @RequestWrapper(localName = "DlRampMeterPriorityQueueRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterPriorityQueueRequest")
    @ResponseWrapper(localName = "DlRampMeterPriorityQueueResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterPriorityQueueResponse")
    @WebResult(name = "rampMeterPriorityQueueMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public RampMeterPriorityQueueMsg dlRampMeterPriorityQueueRequest(
            @WebParam(name = "devicePriorityQueueRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DevicePriorityQueueRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting ramp meter plan inventory data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.RampMeterPlanInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlRampMeterPlanInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlRampMeterPlanInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterPlanInventoryRequest")
    @ResponseWrapper(localName = "DlRampMeterPlanInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterPlanInventoryResponse")
    @WebResult(name = "rampMeterPlanInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public RampMeterPlanInventoryMsg dlRampMeterPlanInventoryRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Subscription dialog for sending requests to receive a  aggregated ramp meter plan inventory data.  It contains a subscription response to indicate if the subscription request was successful.
     *
     * @param c2CMessageSubscription
     * @param msg
     * @return java.lang.String
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlRampMeterPlanInventorySubscription", action = "' '")
    @RequestWrapper(localName = "DlRampMeterPlanInventorySubscription", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRampMeterPlanInventorySubscription")
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlRampMeterPlanInventorySubscription(
            @WebParam(name = "c2cMessageSubscription", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
            C2CMessageSubscription c2CMessageSubscription,
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting route inventory information data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.RouteInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlRouteInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlRouteInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRouteInventoryRequest")
    @ResponseWrapper(localName = "DlRouteInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRouteInventoryResponse")
    @WebResult(name = "routeInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public RouteInventoryMsg dlRouteInventoryRequest(
            @WebParam(name = "trafficNetworkInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            TrafficNetworkInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting route status operational data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.RouteStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlRouteStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlRouteStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRouteStatusRequest")
    @ResponseWrapper(localName = "DlRouteStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlRouteStatusResponse")
    @WebResult(name = "routeStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public RouteStatusMsg dlRouteStatusRequest(
            @WebParam(name = "trafficNetworkInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            TrafficNetworkInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting section status data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.SectionStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlSectionStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlSectionStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionStatusRequest")
    @ResponseWrapper(localName = "DlSectionStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionStatusResponse")
    @WebResult(name = "sectionStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public SectionStatusMsg dlSectionStatusRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Push Request/response dialog for sending requests to change the configuration of a section.  It contains a response with the results of an attempt to change the configuration of a section.
     *
     * @param msg
     * @return org.midaria._3.messages.SectionControlResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlSectionControlRequest", action = "' '")
    @RequestWrapper(localName = "DlSectionControlRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionControlRequest")
    @ResponseWrapper(localName = "DlSectionControlResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionControlResponse")
    @WebResult(name = "sectionControlResponseMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public SectionControlResponse dlSectionControlRequest(
            @WebParam(name = "sectionControlRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            SectionControlRequest msg
    ) throws MSGErrorReport;

    /**
     * Push Request/response dialog for sending requests to change the configuration of a section.  It contains a response with the results of an attempt to check the status of a section.
     *
     * @param msg
     * @return org.midaria._3.messages.SectionControlResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlSectionControlStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlSectionControlStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionControlStatusRequest")
    @ResponseWrapper(localName = "DlSectionControlStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionControlStatusResponse")
    @WebResult(name = "sectionControlResponseMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public SectionControlResponse dlSectionControlStatusRequest(
            @WebParam(name = "sectionControlStatusRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            SectionControlStatusRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting section control schedule entries.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.SectionControlScheduleMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlSectionControlScheduleRequest", action = "' '")
    @RequestWrapper(localName = "DlSectionControlScheduleRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionControlScheduleRequest")
    @ResponseWrapper(localName = "DlSectionControlScheduleResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionControlScheduleResponse")
    @WebResult(name = "sectionControlScheduleMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public SectionControlScheduleMsg dlSectionControlScheduleRequest(
            @WebParam(name = "sectionControlRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            SectionControlRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting section priority queue data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.SectionPriorityQueue
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlSectionPriorityQueueRequest", action = "' '")
    @RequestWrapper(localName = "DlSectionPriorityQueueRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionPriorityQueueRequest")
    @ResponseWrapper(localName = "DlSectionPriorityQueueResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionPriorityQueueResponse")
    @WebResult(name = "sectionPriorityQueueMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public SectionPriorityQueue dlSectionPriorityQueueRequest(
            @WebParam(name = "devicePriorityQueueRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DevicePriorityQueueRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting timing pattern urls for a section.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.SectionControlResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlSectionTimingPatternRequest", action = "' '")
    @RequestWrapper(localName = "DlSectionTimingPatternRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionTimingPatternRequest")
    @ResponseWrapper(localName = "DlSectionTimingPatternResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlSectionTimingPatternResponse")
    @WebResult(name = "sectionControlResponseMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public SectionControlResponse dlSectionTimingPatternRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Subscription dialog for sending requests to receive SubscriptionMessage information related to traffic network component.  It contains a subscription response to indicate if the subscription request was successful.
     *
     * @param c2CMessageSubscription
     * @param msg
     * @return java.lang.String
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlTrafficNetworkInformationSubscription", action = "' '")
    @RequestWrapper(localName = "DlTrafficNetworkInformationSubscription", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlTrafficNetworkInformationSubscription")
    @WebResult(name = "informationalText", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
    @ResponseWrapper(localName = "c2cMessageReceipt", targetNamespace = "http://www.ntcip.org/c2c-message-administration", className = "org.ntcip.c2c_message_administration.C2CMessageReceipt")
    public java.lang.String dlTrafficNetworkInformationSubscription(
            @WebParam(name = "c2cMessageSubscription", targetNamespace = "http://www.ntcip.org/c2c-message-administration")
            C2CMessageSubscription c2CMessageSubscription,
            @WebParam(name = "trafficNetworkInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            TrafficNetworkInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting video switch switch inventory data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.VideoSwitchInventoryMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlVideoSwitchInventoryRequest", action = "' '")
    @RequestWrapper(localName = "DlVideoSwitchInventoryRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlVideoSwitchInventoryRequest")
    @ResponseWrapper(localName = "DlVideoSwitchInventoryResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlVideoSwitchInventoryResponse")
    @WebResult(name = "videoSwitchInventoryMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public VideoSwitchInventoryMsg dlVideoSwitchInventoryRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Pull request/response dialog for getting  video switch status data.
     *      It contains Error Report
     *
     * @param msg
     * @return org.midaria._3.messages.VideoSwitchStatusMsg
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlVideoSwitchStatusRequest", action = "' '")
    @RequestWrapper(localName = "DlVideoSwitchStatusRequest", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlVideoSwitchStatusRequest")
    @ResponseWrapper(localName = "DlVideoSwitchStatusResponse", targetNamespace = "http://www.midaria.org/3/dialogs", className = "org.midaria._3.dialogs.DlVideoSwitchStatusResponse")
    @WebResult(name = "videoSwitchStatusMsg", targetNamespace = "http://www.midaria.org/3/messages")
    public VideoSwitchStatusMsg dlVideoSwitchStatusRequest(
            @WebParam(name = "deviceInformationRequestMsg", targetNamespace = "http://www.midaria.org/3/messages")
            DeviceInformationRequest msg
    ) throws MSGErrorReport;

    /**
     * Push request/response dialog for sending requests to change the configuration of video switch.  It contains a response with the results of an attempt to change the configuration of a video switch.
     *
     * @param dlVideoSwitchControlRequest
     * @return org.midaria._3.messages.DeviceControlResponse
     * @throws MSGErrorReport
     */
    @WebMethod(operationName = "DlVideoSwitchControlRequest", action = "' '")
    @WebResult(name = "deviceControlResponseMsg", targetNamespace = "http://www.midaria.org/3/messages", partName = "message")
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public DeviceControlResponse dlVideoSwitchControlRequest(
            @WebParam(partName = "message", name = "DlVideoSwitchControlRequest", targetNamespace = "http://www.midaria.org/3/dialogs")
            DlVideoSwitchControlRequest dlVideoSwitchControlRequest
    ) throws MSGErrorReport;
}
