package com.ibm.ioc.ask.analyticEngine.cognos.report.contentManagerService;

import com.ibm.ioc.ask.analyticEngine.cognos.logging.LogHandler;
import com.ibm.ioc.ask.analyticEngine.cognos.security.CognosAuthenticator;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_PortType;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_ServiceLocator;

import java.net.URL;

/**
 * The content manager service of a BI server, logged on as the given user when one is given.
 */
public class ContentManagerServiceUtil {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/** Null (and logged) when the service cannot be reached or the logon fails. */
	public ContentManagerService_PortType getCMService(String userName, String userPassword, String userNamespace,
			String contentServiceUrl) {
		try {
			ContentManagerService_PortType cm = new ContentManagerService_ServiceLocator()
					.getcontentManagerService(new URL(contentServiceUrl));
			if (userName != null && userName.length() > 0) {
				cm.logon(CognosAuthenticator.credentials(userName, userPassword, userNamespace), null);
			}
			return cm;
		} catch (Exception e) {
			LogHandler.getLogger().error("Content manager service at " + contentServiceUrl + " not available: " + e.getMessage());
			return null;
		}
	}
}
