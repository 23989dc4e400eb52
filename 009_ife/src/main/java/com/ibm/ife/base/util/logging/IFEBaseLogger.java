/*
 * Adapts the IFELogger calls to a java.util.logging Logger and writes every record at FINE level,
 * under a logger named by the component string passed to the constructor. Each call first turns
 * its source argument into a class name through sourceClassName, then calls logp, entering or
 * exiting. The trace methods check isLoggable first, so no record is built when FINE is off. The
 * exception methods log without that check and leave filtering to the Logger. The Object form of
 * exception turns its argument into text and hands it to the String form.
 */
package com.ibm.ife.base.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class IFEBaseLogger implements IFELogger {

	public static final String	COPYRIGHT	= "\n\nLicensed Materials - Property of IBM\n\n" + //$NON-NLS-1$
			"5725-W39\n\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Set once by the constructor and shared by every method; subclasses choose its name by
	 * passing a component string.
	 */
	private Logger				logger;

	private static final String	COMPONENT	= IFEBaseLogger.class.getName();

	protected IFEBaseLogger() {
		// Without a component name, the logger is named after this base class.
		this(COMPONENT);
	}

	protected IFEBaseLogger(String component) {
		logger = Logger.getLogger(component);
	}

	/**
	 * Maps the source argument to a logged class name: null stays null, a Class gives its name, a
	 * String is used as it is, and any other object gives its runtime class name, so both
	 * trace(this, ...) and trace(Foo.class, ...) log Foo.
	 */
	private String sourceClassName(Object object) {
		if (object == null) {
			return null;
		}
		if (object instanceof Class) {
			return ((Class) object).getName();
		}
		if (object instanceof String) {
			return (String) object;
		}
		return object.getClass().getName();
	}

	@Override
	public void trace(Object object, String method, String message) {

		// The isLoggable guard skips sourceClassName and logp when FINE is disabled.
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, sourceClassName(object), method, message);
		}
	}

	@Override
	public void traceEntry(Object object, String method) {

		if (logger.isLoggable(Level.FINE)) {
			logger.entering(sourceClassName(object), method);
		}
	}

	@Override
	public void traceExit(Object object, String method) {

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(sourceClassName(object), method);
		}
	}

	@Override
	public void exception(Object object, String method, String message) {

		String invalidRequestMessage = null;
		// If any argument is null, the record is rewritten to describe the request, logged with
		// this logger as its source, and also printed to standard error; a null message from a Foo
		// gives "Invalid logging request: object=Foo method=run exception=null".
		if (object == null || method == null || message == null) {
			invalidRequestMessage = "Invalid logging request: object=" + (object == null ? null : object.getClass().getName()) //$NON-NLS-1$
					+ " method=" + method + " exception=" + message; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// change logging request
			object = this;
			message = invalidRequestMessage;
		}
		logger.logp(Level.FINE, sourceClassName(object), method, message);

		if (invalidRequestMessage != null) {
			System.err.println(invalidRequestMessage);
		}
	}

	@Override
	public void exception(Object object, String method, Object exception) {

		String exceptionMessage = null;
		if (exception != null) {
			// An Exception is logged with its full stack trace, captured through a StringWriter;
			// any other object, an Error included, uses toString. A null exception leaves the
			// message null, which the String overload reports as an invalid request.
			if (exception instanceof Exception) {
				StringWriter writer = new StringWriter();
				((Exception) exception).printStackTrace(new PrintWriter(writer));
				exceptionMessage = writer.toString();
			} else {
				exceptionMessage = exception.toString();
			}
		}

		exception(object, method, exceptionMessage);
	}

	/**
	 * Check to see whether TRACE is enabled for logging.
	 * 
	 * @return True if TRACE is enabled, false otherwise.
	 */
	@Override
	public boolean isTraceEnabled() {
		return logger.isLoggable(Level.FINE);
	}
}
