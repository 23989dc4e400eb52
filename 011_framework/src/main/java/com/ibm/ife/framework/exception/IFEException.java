/*
 * Unchecked base of the framework's errors. Subclasses such as DataException get their message and
 * cause handling from here, and callers never have to declare it.
 */
package com.ibm.ife.framework.exception;

/**
 * Base of the framework's errors (unchecked).
 */
public class IFEException extends RuntimeException
{

	public static final String COPYRIGHT = 
			 "\n\nLicensed Materials - Property of Acme Industries\n\n" +
			 "5725-W39\n\n" +
			 "(C) Copyright Acme Industries 2014, 2016  All Rights Reserved\n\n" +
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Industries.\n\n";

	private static final long serialVersionUID = 1L;

	public IFEException() {
		super();
	}

	public IFEException(String msg) {
		super(msg);
	}

	/**
	 * With only a cause, getMessage returns cause.toString(), or null when the cause is null.
	 */
	public IFEException(Throwable cause) {
		super(cause);
	}

	/**
	 * Keeps both the caller's message and the cause's chained stack trace.
	 */
	public IFEException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
