/*
 * Delivers one OipMessage per call to the OIP REST endpoint: it appends the message's query string
 * to the configured URL, opens a connection through OIPConnectionFactory and returns the HTTP
 * status. Failures come back as a return value rather than an exception: a configured URL that
 * cannot be parsed, or an I/O error, both give 500, so callers only check the code.
 */
package com.ibm.ioc.notification;

import com.ibm.ioc.connection.OIPConnectionFactory;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.NotificationLogger;
import com.ibm.ioc.sysprop.SyspropDataService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NotificationOIPService {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	private static final Class<?> thisClass = NotificationLogger.class;
	private static final ISSLogger logger = NotificationLogger
			.singleton();

	/**
	 * Sends the message to the OIP REST service.
	 *
	 * @param oipMsg the message to send
	 * @return the HTTP response code, or 500 on failure
	 */
	public int sendToOIP(OipMessage oipMsg) {
		final String methodName = "sendToOIP";
		logger.traceEntry(thisClass, "sendToOIP");
		URL oipSrvURI;

		try {
			// The property is read on every call, so a changed OIPRestServiceURL applies from the
			// next send.
			oipSrvURI = new URL(
					SyspropDataService.singleton().getAsString(null, null,
							null, "OIPRestServiceURL", null));
		} catch (MalformedURLException ex) {
			logger.trace(thisClass, "sendToOIP", "OIPRestServiceURL is not set. Aborting OIP connection.");
			return 500;
		}
		try {

			// The query is whatever OipMessage.toUrlString returns, joined to the base URL with
			// '?'.
			String url = oipSrvURI + "?" + oipMsg.toUrlString();
			HttpURLConnection con = OIPConnectionFactory.singleton()
					.createConnection(url);

			//connection will block
			int rspCode;
			// The disconnect in the finally block runs even when reading the response code throws.
			// The IOException then reaches the outer catch and becomes 500.
			try {
				rspCode = con.getResponseCode();
			} finally {
				con.disconnect();
			}

			logger.trace(this, "sendToOIP", new StringBuilder(
					"respCode of:").append(rspCode)
					.append(" when sending msg:").append(oipMsg).toString());

			return rspCode;

		} catch (IOException e) {

			logger.exception(thisClass, "sendToOIP", e);
			return 500;

		} finally {
			logger.traceExit(thisClass, "sendToOIP");
		}
	}

}
