package com.ibm.ioc.ask.logger;

import com.ibm.ioc.ask.client.entity.Message;

import java.util.logging.Level;

/**
 * <p>ILogger interface.</p>
 *
 */
public interface ILogger
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
    /**
     * These are the levels records are actually written at. BaseLogger writes every trace,
     * traceFiner and traceFinest record at TRACE_TYPE_EVENT, whatever level gated the call.
     */
    public static final Level TRACE_TYPE_EVENT = Level.INFO;
    /**
     * BaseLogger uses this when tracing a Message whose status is warn. Such records are written
     * without first checking the FINE gate.
     */
    public static final Level TRACE_TYPE_WARNING = Level.WARNING;
    /**
     * BaseLogger uses this when tracing a Message whose status is fail. Like warn, it is not held
     * back by the FINE gate.
     */
    public static final Level TRACE_TYPE_SEVERE = Level.SEVERE;

	/**
	 * <p>trace</p>
	 *
	 * @param object a {@link java.lang.Object} object.
	 * @param methodName a {@link java.lang.String} object.
	 * @param message a {@link java.lang.String} object.
	 */
	public void trace(Object object, String methodName, String message);
	
	/**
	 * <p>trace</p>
	 *
	 * @param object a {@link java.lang.Object} object.
	 * @param methodName a {@link java.lang.String} object.
	 * @param message a {@link java.lang.String} object.
	 * @param params a {@link java.lang.Object} object.
	 */
	public void trace(Object object, String methodName, String message, Object[] params);
	
	/**
	 * The level is chosen from the message status: success maps to TRACE_TYPE_EVENT, warn to
	 * TRACE_TYPE_WARNING and fail to TRACE_TYPE_SEVERE. Every line of the message log is written
	 * as its own record.
	 */
	public void trace(Object object, String methodName, Message message);
	
	/**
	 * <p>traceFiner</p>
	 *
	 * @param object a {@link java.lang.Object} object.
	 * @param methodName a {@link java.lang.String} object.
	 * @param message a {@link java.lang.String} object.
	 */
	public void traceFiner(Object object, String methodName, String message);
	
	/**
	 * <p>traceFiner</p>
	 *
	 * @param object a {@link java.lang.Object} object.
	 * @param methodName a {@link java.lang.String} object.
	 * @param message a {@link java.lang.String} object.
	 * @param params a {@link java.lang.Object} object.
	 */
	public void traceFiner(Object object, String methodName, String message, Object[] params);
	
	/**
	 * <p>traceFinest</p>
	 *
	 * @param object a {@link java.lang.Object} object.
	 * @param methodName a {@link java.lang.String} object.
	 * @param message a {@link java.lang.String} object.
	 */
	public void traceFinest(Object object, String methodName, String message);
	
	/**
	 * <p>traceFinest</p>
	 *
	 * @param object a {@link java.lang.Object} object.
	 * @param methodName a {@link java.lang.String} object.
	 * @param message a {@link java.lang.String} object.
	 * @param params a {@link java.lang.Object} object.
	 */
	public void traceFinest(Object object, String methodName, String message, Object[] params);

    /**
     * <p>traceEntry</p>
     *
     * @param object a {@link java.lang.Object} object.
     * @param method a {@link java.lang.String} object.
     */
    public void traceEntry(Object object, String method);

    /**
     * <p>traceEntry</p>
     *
     * @param object a {@link java.lang.Object} object.
     * @param method a {@link java.lang.String} object.
     * @param params a {@link java.lang.Object} object.
     */
    public void traceEntry(Object object, String method, Object[] params);

    /**
     * <p>traceExit</p>
     *
     * @param object a {@link java.lang.Object} object.
     * @param method a {@link java.lang.String} object.
     */
    public void traceExit(Object object, String method);

    /**
     * <p>traceExit</p>
     *
     * @param object a {@link java.lang.Object} object.
     * @param method a {@link java.lang.String} object.
     * @param result a {@link java.lang.Object} object.
     */
    public void traceExit(Object object, String method, Object result);
	
	/**
	 * <p>exception</p>
	 *
	 * @param object a {@link java.lang.Object} object.
	 * @param method a {@link java.lang.String} object.
	 * @param message a {@link java.lang.String} object.
	 */
	public void exception(Object object, String method, String message);
	
	/**
	 * <p>exception</p>
	 *
	 * @param object a {@link java.lang.Object} object.
	 * @param method a {@link java.lang.String} object.
	 * @param exception a {@link java.lang.Object} object.
	 */
	public void exception(Object object, String method, Object exception);

    /**
     * <p>isTraceEnabled</p>
     *
     * @return a boolean.
     */
    public boolean isTraceEnabled();
}
