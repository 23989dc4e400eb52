/*
 * Signs a user on to a BI server and hands the session to a report service stub.
 * loginToReportService reads the report stub's endpoint address, opens a content manager service
 * at that same URL and logs on with the document built by credentials. It then copies the
 * biBusHeader that the logon left on the content manager stub onto the report stub under
 * BIBUS_NAMESPACE. credentials runs each field through escapeXml, so markup characters in a name
 * or password stay text inside the credential elements.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.security;

import com.norbevia.developer.schemas.bibus._3.ContentManagerService_PortType;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.ReportService_PortType;
import com.norbevia.developer.schemas.bibus._3.XmlEncodedXML;

import com.ibm.ioc.ask.analyticEngine.cognos.logging.LogHandler;

import java.net.URL;

/**
 * Logs a user on to the BI server of a report service and puts the session header on that
 * report service.
 */
public class CognosAuthenticator {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public static final String BIBUS_NAMESPACE = "http://developer.norbevia.com/schemas/bibus/3/";

	/** A failed logon is logged; the report service then runs without a session. */
	public void loginToReportService(ReportService_PortType repService, String userName, String userPassword,
			String userNamespace) {
		try {
			// The content manager is reached at the report service's own endpoint, so the logon
			// goes to the server that the report service will call.
			String url = (String) ((javax.xml.rpc.Stub) repService)._getProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY);
			ContentManagerService_PortType cm = new ContentManagerService_ServiceLocator().getcontentManagerService(new URL(url));
			cm.logon(credentials(userName, userPassword, userNamespace), null);
			// Read only after logon, because the logon leaves the session header on the content
			// manager stub; setting it on the report stub makes that stub's later calls carry the
			// session.
			Object header = ((com.norbevia.org.apache.axis.client.Stub) cm).getHeaderObject("", "biBusHeader");
			((org.apache.axis.client.Stub) repService).setHeader(BIBUS_NAMESPACE, "biBusHeader", header);
		} catch (Exception e) {
			// Every failure ends here, from a bad URL to a rejected logon, so the caller gets no
			// exception. If the failure happens before setHeader, the report stub keeps whatever
			// header it had before.
			LogHandler.getLogger().error("Logon of " + userName + " to the report service failed: " + e.getMessage());
		}
	}

	/** The credentials document of a logon. */
	public static XmlEncodedXML credentials(String userName, String userPassword, String userNamespace) {
		return new XmlEncodedXML("<credential><namespace>" + escapeXml(userNamespace) + "</namespace><username>"
				+ escapeXml(userName) + "</username><password>" + escapeXml(userPassword) + "</password></credential>");
	}

	/**
	 * Replaces the five XML special characters with entities, so a<b&c becomes a&lt;b&amp;c. A
	 * null argument returns null, and credentials then concatenates it as the text "null".
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
