/*
 * An ISSException subtype built from a message or a cause. Another LoginException with the same
 * simple name exists in the http_2 package, so imports decide which type a catch block matches.
 */
package com.ibm.ioc.http;

import com.ibm.ioc.exceptions.ISSException;

/**
 * The log in to the server failed.
 */
public class LoginException extends ISSException {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public LoginException(String message) {
		super(message);
	}

	public LoginException(Throwable cause) {
		super(cause);
	}
}
