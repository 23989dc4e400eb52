/*
 * Reports that the principal is not authenticated, as an ISSException subtype. Its only
 * constructor takes no arguments, so the exception carries neither a message nor a cause.
 */
package com.ibm.ioc.rest;

import com.ibm.ioc.exceptions.ISSException;

/**
 * The principal is not authenticated (HTTP 401).
 */
public class UnauthorizedException extends ISSException {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Examplesoft\n\n" + //$NON-NLS-1$
		"5725-D69\n\n" + //$NON-NLS-1$
		"(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public UnauthorizedException() {
		super();
	}
}
