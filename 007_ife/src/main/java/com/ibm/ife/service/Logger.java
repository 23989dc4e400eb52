package com.ibm.ife.service;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.logging.Level;

/**
 * This class will perform the logging and call out to the Java Logger class for
 * traces and exceptions.
 */
public class Logger {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Name of the Liberty trace or logger component
	 */
	public static final String COMPONENT = Logger.class.getName();

	/**
	 * Instance of this Logger class that can be shared by all callers,
	 * Alternatively, a caller can choose to create its own instance, if it wants
	 * messages to be traced uniquely for its class.
	 */
	public static final Logger INSTANCE = new Logger(COMPONENT);

	/**
	 * Logging level which is used to issue trace entries into the log
	 */
	private static final Level WAS_LIBERTY_TRACE_TYPE = Level.INFO;

	/**
	 * The logger variable is used to keep track of the logger
	 * [this logger used for both logging and tracing]
	 */
	private java.util.logging.Logger myTraceLogger;

	/**
	 * Constructor for a default Logger instance (using a standard Source Class Name
	 * to identify trace entries and/or to log Messages and/or Exceptions)
	 */
	protected Logger(String component) {
		// java.util.logging returns one logger per name, so instances built with the same
		// component share level and handlers.
		myTraceLogger = java.util.logging.Logger.getLogger(component);
	}

	/**
	 * Private method which is used to define the sourceClassName for all logging
	 * and/or tracing operations
	 */
	private String sourceClassName(Object object) {
		// A null object throws NullPointerException here; only the exception methods check for
		// null first.
		if (object instanceof Class<?>) {
			return ((Class<?>) object).getName();
		} else if (object instanceof String) {
			return (String) object;
		} else {
			return object.getClass().getName();
		}
	}

	/**
	 * This method will issue a trace entry with the passed message string.
	 * 
	 * @param object  this is the instance of the class which issued the trace entry
	 * @param method  this is the name of the method that issued the trace entry
	 * @param message this is the message that is issued by the trace entry
	 */
	public void trace(Object object, String method, String message) {
		// Traces are written at INFO, so they appear whenever INFO is enabled for this component.
		if (myTraceLogger.isLoggable(WAS_LIBERTY_TRACE_TYPE)) {
			myTraceLogger.logp(Level.INFO, sourceClassName(object), method, message);
		}
	}

	/**
	 * This method will issue an entry trace entry with the passed method name.
	 * 
	 * @param object this is the instance of the class which issued the trace entry
	 * @param method this is the name of the method that issued the trace entry
	 */
	public void traceEntry(Object object, String method) {
		if (myTraceLogger.isLoggable(WAS_LIBERTY_TRACE_TYPE)) {
			// entering() logs at FINER, so the entry only shows when FINER is enabled, although
			// the guard tests INFO.
			myTraceLogger.entering(sourceClassName(object), method);
		}
	}

	/**
	 * This method will issue an exit trace entry with the passed method name.
	 * 
	 * @param object this is the instance of the class which issued the trace entry
	 * @param method this is the name of the method that issued the trace entry
	 */
	public void traceExit(Object object, String method) {
		if (myTraceLogger.isLoggable(WAS_LIBERTY_TRACE_TYPE)) {
			// As in traceEntry, exiting() logs at FINER.
			myTraceLogger.exiting(sourceClassName(object), method);
		}
	}

	/**
	 * This method will issue an exception trace entry with the passed String as the
	 * message.
	 * 
	 * @param object  this is the instance of the class which issued the trace entry
	 * @param method  this is the name of the method that issued the trace entry
	 * @param message this is the message that is issued by the trace entry
	 */
	public void exception(Object object, String method, String message) {
		final String methodName = "exception";
		String excMessage = null;
		// Test the inbound parameters prior to handling
		if ((object == null) || (method == null) || (message == null)) {
			// A null argument logs this description under this class and method "exception"
			// instead of the caller, and still prints to System.err.
			excMessage = "Unable to process the log message.  Parameters were: " + "object=" //$NON-NLS-1$
					+ (object == null ? null : object.getClass().getName()) + "; method=" + method //$NON-NLS-1$
					+ "; message=" + message; //$NON-NLS-1$
			myTraceLogger.logp(Level.INFO, sourceClassName(this), methodName, excMessage);
		} else {
			excMessage = message;
			myTraceLogger.logp(Level.INFO, sourceClassName(object), method, excMessage);
		}
		// debug message
		System.err.println(excMessage);
	}

	/**
	 * This method will issue an exception trace entry with the passed Throwable as
	 * the exception.
	 * 
	 * @param object    this is the instance of the class which issued the trace
	 *                  entry
	 * @param method    this is the name of the method that issued the trace entry
	 * @param exception this is exception associated with the trace entry
	 */
	public void exception(Object object, String method, Object exception) {
		final String methodName = "exception";
		// Test the inbound parameters prior to handling
		if ((object == null) || (method == null) || (exception == null)) {
			String errorMsg = "Unable to process the log message.  Parameters were: " + "object=" //$NON-NLS-1$
					+ (object == null ? null : object.getClass().getName()) + "; method=" + method //$NON-NLS-1$
					+ "; exception=" + exception; //$NON-NLS-1$
			myTraceLogger.logp(Level.INFO, sourceClassName(this), methodName, errorMsg);
			System.err.println(errorMsg);
		} else {
			// An Exception is expanded to its full stack trace; any other object, an Error
			// included, is logged by toString(). Both paths go through the String overload, which
			// also prints to System.err.
			if (exception instanceof Exception) {
				// Log the full stack trace of the exception
				Writer writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				((Throwable) exception).printStackTrace(printWriter);
				exception(object, method, writer.toString());
			} else {
				exception(object, method, exception.toString());
			}
		}
	}

	/**
	 * Same INFO test that trace() uses.
	 */
	public boolean isTraceEnabled() {
		return myTraceLogger.isLoggable(WAS_LIBERTY_TRACE_TYPE);
	}

}
