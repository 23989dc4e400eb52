/*
 * Wraps the causing Throwable of a failed HttpUtils call in an ISSException subtype; the single
 * constructor takes no message text of its own.
 */
package com.ibm.ioc.http_2;

import com.ibm.ioc.exceptions.ISSException;

/**
 * A REST request through HttpUtils failed.
 */
public class HttpUtilsException extends ISSException {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public HttpUtilsException(Throwable cause) {
		super(cause);
	}
}
