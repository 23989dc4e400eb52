package com.ibm.ioc.logger;

import java.util.logging.Level;

/**
 * Logging methods for trace, entry, exit and exception messages.
 */
public interface ISSLogger 
{     
    public static final String COPYRIGHT = 
    "\n\nLicensed Materials - Property of Example Corp\n\n" +
    "5725-D69\n\n" +
    "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n" +
    "US Government Users Restricted Rights - Use, duplication or "+
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
   
    // Level at which trace and exception messages are written.
    public static final Level TRACE_TYPE_EVENT = Level.INFO;
   
    /**
     * Log a trace message at the trace level.
     * @param object Class or String of the class of concern.
     * @param methodName Name of the method
     * @param message String with method and other information concatenated
     */
    public void trace(Object object, String methodName, String message);
   
    /**
     * Log a trace message at the trace level.
     * @param object Class or String of the class of concern.
     * @param methodName Name of the method
     * @param message String with method and other information concatenated
     * @param args Array of arguments to be substituted into the message.
     */
    public void trace(Object object, String methodName, String message, Object[] args);
   
    /**
     * Log a method entry at the trace level.
     * @param object Class or String of the class of concern.
     * @param methodName Name of the method
     */
    public void traceEntry(Object object, String methodName);
   
    /**
     * Log a method entry at the trace level.
     * @param object Class or String of the class of concern.
     * @param methodName Name of the method
     * @param args Arguments of the method
     */
    public void traceEntry(Object object, String methodName, Object[] args);
   
    /**
     * Log a method exit at the trace level.
     * @param object Class or String of the class of concern.
     * @param methodName Name of the method
     */
    public void traceExit(Object object, String methodName);
   
    /**
     * Log a method exit at the trace level.
     * @param object Class or String of the class of concern.
     * @param methodName Name of the method
     * @param result Object returned by the method, shown in the exit statement
     */
    public void traceExit(Object object, String methodName, Object result);
   
    /**
     * Log an exception.
     * @param object Class or String of the class of concern.
     * @param methodName Name of the method in which the Exception occurred
     * @param message Exception Information 
     */
    public void exception(Object object, String methodName,
            String message);
   
    /**
     * Log an exception.
     * @param object Class or String of the class of concern.
     * @param methodName Name of the method in which the Exception occurred
     * @param exception An instance of the Exception that has been thrown 
     */   
    public void exception(Object object, String methodName, Object exception);
       
    /**
     * Is tracing enabled?
     * @return true if tracing is enabled; otherwise, false
     */
    public boolean isTraceEnabled();

       
}
