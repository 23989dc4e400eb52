/*
 * Checked exception for analytics failures, so callers must catch or declare it. It can carry no
 * detail, a message, or a message with an underlying cause.
 */
package com.ibm.ife.common.exception;

public class AnalyticsException extends Exception {

	public static final String	COPYRIGHT	= "\n\nLicensed Materials - Property of Example Vendor\n\n" + //$NON-NLS-1$
			"5725-W39\n\n" + //$NON-NLS-1$
			"(C) Copyright Example Vendor. 2014, 2016  All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public AnalyticsException() {

	}

	/**
	 * Constructor
	 */
	public AnalyticsException(String msg) {

		super(msg);
	}

	/**
	 * Constructor
	 */
	public AnalyticsException(String msg, Throwable cause) {

		// Keeping the cause chains its stack trace under this one, so the first failure stays
		// visible.
		super(msg, cause);
	}
}
