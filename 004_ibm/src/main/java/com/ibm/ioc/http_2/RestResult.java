package com.ibm.ioc.http_2;

import com.ibm.ioc.rest.RestMessage;

import java.util.List;

/**
 * Result of a REST request: the HTTP status, the body, and the messages of an error body.
 */
public class RestResult {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	public int responseCode;

	public String responseMessage;

	public String data;

	public List<RestMessage> messages;
}
