package com.ibm.ife.base.util.logging;

public interface IFELogger {

	public static final String	COPYRIGHT	= "\n\nLicensed Materials - Property of IBM\n\n" + //$NON-NLS-1$
			"5725-W39\n\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Write a FINE level trace with given information.
	 * 
	 * @param object
	 *            The object source from which the logging request is made.
	 * @param method
	 *            The method name for the trace.
	 * @param message
	 *            The message to be traced.
	 * 
	 */
	public void trace(Object object, String method, String message);

	/**
	 * Trace the entering into a method.
	 * 
	 * @param object
	 *            The object source from which the logging request is made.
	 * @param method
	 *            The method name for the trace.
	 */
	public void traceEntry(Object object, String method);

	/**
	 * Trace the exit of a method.
	 * 
	 * @param object
	 *            The object source from which the logging request is made.
	 * @param method
	 *            The method name for the trace.
	 */
	public void traceExit(Object object, String method);

	/**
	 * Write a FINE level exception trace for a caught exception using the given
	 * message.
	 * 
	 * @param object
	 *            The object source from which the logging request is made.
	 * @param method
	 *            The method name for the trace.
	 * @param message
	 *            A String describing the exception being caught.
	 */
	public void exception(Object object, String method, String message);

	/**
	 * Write a FINE level exception trace for a caught exception. The object
	 * parameter contains the exception message.
	 * 
	 * @param object
	 *            The object source from which the logging request is made.
	 * @param method
	 *            The method name for the trace.
	 * @param exception
	 *            The description of the exception.
	 */
	public void exception(Object object, String method, Object exception);

	public boolean isTraceEnabled();
}
