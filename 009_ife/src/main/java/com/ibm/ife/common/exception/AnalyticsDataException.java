/*
 * A subtype of AnalyticsException that adds no state. Its three constructors forward nothing, a
 * message, or a message and a cause, so callers can tell this failure apart by its type alone.
 */
package com.ibm.ife.common.exception;

public class AnalyticsDataException extends AnalyticsException {

	public static final String	COPYRIGHT	= "\n\nLicensed Materials - Property of IBM\n\n" + //$NON-NLS-1$
			"5725-W39\n\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public AnalyticsDataException() {

	}

	/**
	 * Constructor
	 */
	public AnalyticsDataException(String msg) {

		// The message goes unchanged to the AnalyticsException constructor.
		super(msg);
	}

	/**
	 * Constructor
	 */
	public AnalyticsDataException(String msg, Throwable cause) {

		// The message and the cause are both handed unchanged to the superclass constructor.
		super(msg, cause);
	}
}
