/*
 * Defines the calls that components use to log trace messages, method entry and exit, and
 * exceptions given either as text or as an object. isTraceEnabled lets callers skip building
 * messages that would be dropped.
 */
package com.ibm.ife.framework.util.logging;

public interface IFELogger {
    public static final String COPYRIGHT = "\n\nLicensed Materials - " +
        "Property of Acme Vendor\n\n5725-W39\n\n" +
        "(C) Copyright Acme Vendor 2014, 2016  All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Acme Vendor" +
        "\n\n";
    
    public void trace(Object object, String method, String message);
    
    public void traceEntry(Object object, String method);
    
    public void traceExit(Object object, String method);
    
    public void exception(Object object, String method, String exception);

    /**
     * IFEBaseLogger turns the object into text and then calls the String variant.
     */
    public void exception(Object object, String method, Object exception);
    
    public boolean isTraceEnabled();
}
