package org.midaria._3.dialogs;

import javax.xml.ws.WebFault;

import org.midaria._3.messages.ErrorReport;

/**
 * Exception thrown back to a client for the errorReportMsg fault.
 * 
 * 
 */
@WebFault(name = "errorReportMsg", targetNamespace = "http://www.midaria.org/3/messages")
public class MSGErrorReport extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private ErrorReport faultInfo;

    /**
     * faultInfo is the SOAP fault detail. It is stored as given, null included, and read back
     * through getFaultInfo.
     */
    public MSGErrorReport(String message, ErrorReport faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Keeps the cause for local stack traces alongside the fault detail.
     */
    public MSGErrorReport(String message, ErrorReport faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: org.midaria._3.messages.ErrorReport
     */
    public ErrorReport getFaultInfo() {
        return faultInfo;
    }

}
