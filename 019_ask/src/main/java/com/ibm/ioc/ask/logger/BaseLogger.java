/*
 * Adapts java.util.logging to the ILogger calls through one Logger per instance, looked up by
 * component name. Each public method first asks that Logger whether a detail level is enabled. If
 * it is, the method records the event with an explicit source class and method name through logp,
 * entering or exiting. The source class comes from the first argument, which may be a Class, a
 * String or any instance. trace, traceFiner and traceFinest are gated at FINE, FINER and FINEST
 * respectively, yet all record at INFO. trace(Message) takes its level from the message status,
 * and the exception methods also print to standard error.
 */
package com.ibm.ioc.ask.logger;

import com.ibm.ioc.ask.client.entity.Message;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class BaseLogger implements ILogger
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    
    /**
     * These levels are only tested with isLoggable to decide whether a call records anything; the
     * record itself carries an ILogger level, so with the logger at FINE a trace call is written
     * as INFO.
     */
    private static final Level WAS_TRACE_TYPE_FINE = Level.FINE;
    private static final Level WAS_TRACE_TYPE_FINER = Level.FINER;
    private static final Level WAS_TRACE_TYPE_FINEST = Level.FINEST;
    
	public static final String COMPONENT = BaseLogger.class.getName();
    /**
     * Logger.getLogger returns the same named logger for equal names, so instances built with the
     * same component share one configuration.
     */
    private Logger myTraceLogger;
    
	protected BaseLogger() 
	{
		this(COMPONENT);
	}
	/**
	 * Subclasses pass a component name to get their own logger; the no-argument form uses this
	 * class's name.
	 */
	protected BaseLogger(String component) 
	{
		myTraceLogger = Logger.getLogger(component);
	}
	
    /**
     * <p>sourceClassName</p>
     *
     * @param object a {@link java.lang.Object} object.
     * @return a {@link java.lang.String} object.
     */
    private String sourceClassName(Object object)
    {	
    	// A Class yields its name, a String is taken as the name itself, and any other object
    	// yields its runtime class name; passing this from a subclass reports the subclass, not
    	// BaseLogger.
    	if(object instanceof Class<?>)
    	{
    		return ((Class<?>)object).getName();
    	}
    	if(object instanceof String)
    	{
    		return (String)object;
    	}
    	return object.getClass().getName();
    }
    
    /**
     * <p>trace</p>
     *
     * @param object a {@link java.lang.Object} object.
     * @param methodName a {@link java.lang.String} object.
     * @param message a {@link java.lang.String} object.
     */
    @Override
    public void trace(Object object, String methodName, String message)
    {
        // Gated at FINE but logged at INFO, so these lines appear only when the logger allows
        // FINE.
        if(myTraceLogger.isLoggable(WAS_TRACE_TYPE_FINE))
        {
        	myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), methodName, message);
        }
    }
    
    /** {@inheritDoc} */
    @Override
    public void trace(Object object, String methodName, String message, Object[] params)
    {
        if(myTraceLogger.isLoggable(WAS_TRACE_TYPE_FINE))
        {
        	myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), methodName, message, params);
        }
    }
    
    @Override
    public void trace(Object object, String methodName, Message message)
    {
    	boolean doLog = false;
    	Level level = null;
    	
    	// Success lines need FINE enabled, while warn and fail lines are always handed to logp at
    	// WARNING and SEVERE, where the logger's own level still filters them. A status matching
    	// none of the three, including null, leaves doLog false and writes nothing.
    	if (message.getStatus() == Message.Status.success) 
    	{
    		level = TRACE_TYPE_EVENT;
    		if(myTraceLogger.isLoggable(WAS_TRACE_TYPE_FINE))
    		{
    			doLog = true;
    		}
    	} 
    	else if (message.getStatus() == Message.Status.warn) 
    	{
    		level = TRACE_TYPE_WARNING;
    		doLog = true;
    	} 
    	else if (message.getStatus() == Message.Status.fail) 
    	{
    		level = TRACE_TYPE_SEVERE;
    		doLog = true;
    	}

    	if(doLog)
    	{
    		// Each log line of the message becomes a separate record with the same level, source
    		// class and method.
    		for (String msgline : message.getLog()) 
    		{
    			myTraceLogger.logp(level, sourceClassName(object), methodName, msgline);
    		}
    	}
    }
    
	/** {@inheritDoc} */
	@Override
	public void traceFiner(Object object, String methodName, String message)
	{
        // Needs FINER, so a logger set only to FINE skips these calls even though they would be
        // written as INFO.
        if(myTraceLogger.isLoggable(WAS_TRACE_TYPE_FINER))
        {
        	myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), methodName, message);
        }
    }
	
	/** {@inheritDoc} */
	@Override
	public void traceFiner(Object object, String methodName, String message, Object[] params)
	{
        if(myTraceLogger.isLoggable(WAS_TRACE_TYPE_FINER))
        {
        	myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), methodName, message, params);
        }
    }
	
	/** {@inheritDoc} */
	@Override
	public void traceFinest(Object object, String methodName, String message)
	{
        if(myTraceLogger.isLoggable(WAS_TRACE_TYPE_FINEST))
        {
        	myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), methodName, message);
        }
    }
	
	/** {@inheritDoc} */
	@Override
	public void traceFinest(Object object, String methodName, String message, Object[] params)
	{
        if(myTraceLogger.isLoggable(WAS_TRACE_TYPE_FINEST))
        {
        	myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), methodName, message, params);
        }
    }

    /**
     * <p>traceEntry</p>
     *
     * @param object a {@link java.lang.Object} object.
     * @param method a {@link java.lang.String} object.
     */
    @Override
    public void traceEntry(Object object, String method) {
        // Logger.entering and exiting record at FINER, so this FINE check alone does not make them
        // appear; the logger must also allow FINER.
        if(myTraceLogger.isLoggable(WAS_TRACE_TYPE_FINE))
        {
        	myTraceLogger.entering(sourceClassName(object), method);
        }
    }

    /**
     * <p>traceEntry</p>
     *
     * @param object a {@link java.lang.Object} object.
     * @param method a {@link java.lang.String} object.
     * @param params a {@link java.lang.Object} object.
     */
    @Override
    public void traceEntry(Object object, String method, Object[] params) {
        if(myTraceLogger.isLoggable(WAS_TRACE_TYPE_FINE))
        {
        	myTraceLogger.entering(sourceClassName(object), method, params);
        }
    }

    /**
     * <p>traceExit</p>
     *
     * @param object a {@link java.lang.Object} object.
     * @param method a {@link java.lang.String} object.
     */
    @Override
    public void traceExit(Object object, String method) {
        if(myTraceLogger.isLoggable(WAS_TRACE_TYPE_FINE))
        {
        	myTraceLogger.exiting(sourceClassName(object), method);
        }
    }

    /**
     * <p>traceExit</p>
     *
     * @param object a {@link java.lang.Object} object.
     * @param method a {@link java.lang.String} object.
     * @param result a {@link java.lang.Object} object.
     */
    @Override
    public void traceExit(Object object, String method, Object result) {
        if(myTraceLogger.isLoggable(WAS_TRACE_TYPE_FINE))
        {
        	myTraceLogger.exiting(sourceClassName(object), method, result);
        }
    }
	
	/** {@inheritDoc} */
	@Override
	public void exception(Object object, String method, String message)
	{
		String methodName = "exception";
		String excMessage = null;
		// If any argument is null, a fixed notice is logged under this logger's own class name and
		// the method name exception instead of the caller's details.
		if(object == null || method == null || message == null)
		{
			excMessage = "Unable to process the log message.  All parameters were null.";
			myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(this), methodName, excMessage);
		}
		else
		{
			excMessage =  message;
        	myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), method, excMessage);
		}
		// Whichever text was logged is also printed to standard error regardless of the logger
		// level.
		System.err.println(excMessage);
	}
	
	/** {@inheritDoc} */
	@Override
	public void exception(Object object, String method, Object exception)
	{
		String methodName = "exception";
		
		if(object == null || method == null || exception == null)
		{
			String errorMsg = "Unable to process the log message.  All parameters were null.";
			myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(this), methodName, errorMsg);
			System.err.println(errorMsg);
		}
		else
		{
			// An Exception is rendered as its full stack trace text through a StringWriter and
			// sent through the String overload, so it is logged at INFO and printed to standard
			// error; any other object, including an Error, uses its toString.
			if(exception instanceof Exception)
			{
			     Writer writer = new StringWriter();
			     PrintWriter printWriter = new PrintWriter(writer);
			     ((Exception)exception).printStackTrace(printWriter);
				 exception(object, method, writer.toString());
			}
			else
			{
				exception(object, method, exception.toString());
			}
		}
	}

    /** {@inheritDoc} */
    @Override
    public boolean isTraceEnabled()
    {
        // Reports only the FINE check, so it can be true while traceFiner and traceFinest still
        // record nothing.
        return myTraceLogger.isLoggable(WAS_TRACE_TYPE_FINE);
    }
}
