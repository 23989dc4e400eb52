/*
 * An ISSException subtype for a bad JDBC parameter, with four constructors that pass straight to
 * ISSException: none, a message, a cause, or both. The last form lets it wrap a lower-level
 * failure while adding its own text.
 */
package com.ibm.ioc.jdbc.utils;

import com.ibm.ioc.exceptions.ISSException;

/**
 * A parameter of a JDBC operation is missing or not valid.
 */
public class JdbcParameterException extends ISSException {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Examplesoft\n\n" + //$NON-NLS-1$
		"5725-D69\n\n" + //$NON-NLS-1$
		"(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public JdbcParameterException() {
		super();
	}

	public JdbcParameterException(String message) {
		super(message);
	}

	public JdbcParameterException(Throwable cause) {
		super(cause);
	}

	public JdbcParameterException(String message, Throwable cause) {
		super(message, cause);
	}
}
