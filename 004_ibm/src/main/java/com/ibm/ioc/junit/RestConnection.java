package com.ibm.ioc.junit;

import com.ibm.ioc.http_2.Credentials;
import com.ibm.ioc.http_2.HttpUtils;

/**
 * A logged-in connection for the tests: the HttpUtils of the server and the credentials of the
 * session.
 */
public class RestConnection {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	public final HttpUtils httpUtils;

	public final Credentials credentials;

	public RestConnection(HttpUtils httpUtils, Credentials credentials) {
		this.httpUtils = httpUtils;
		this.credentials = credentials;
	}
}
