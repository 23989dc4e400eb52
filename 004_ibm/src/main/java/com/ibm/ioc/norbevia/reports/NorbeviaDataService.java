/*
 * Provides report data in two ways: it fetches a report feed and turns each feed item into a
 * ReportItem, and it looks up the report gateway URL from system properties. One shared instance
 * is created lazily through singleton, and that instance holds no state of its own.
 */
package com.ibm.ioc.norbevia.reports;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.norbevia.reports.tree.ReportItem;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SyspropLogger;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.sysprop.SyspropDataService;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class NorbeviaDataService {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\n5725-D69\n\n(C) Copyright Sample Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	private static final ISSLogger logger = SyspropLogger.singleton();
	
	private static NorbeviaDataService singleton = null;
	
	public static NorbeviaDataService singleton() {
		final String methodName = "singleton";

		try {
			logger.traceEntry(SyspropDataService.class, methodName);

			if (singleton == null) {
				// The second null check inside the lock stops two threads that both saw null from
				// creating two instances.
				synchronized (SyspropDataService.class) {
					if (singleton == null) {
						singleton = new NorbeviaDataService();	
					}
				}
			}
			return singleton;

		} finally {
			logger.traceExit(SyspropDataService.class, methodName);
		}
		
	}
	
	/**
	 * The network fetch and parsing both happen in RSSParser's constructor. Each item node becomes
	 * a ReportItem tied to the same gateway URL. If no connection is created, the list is empty.
	 */
	public List<IData> getReportItems(final String gateWayURL, final String reportURI) throws URISyntaxException, ParserConfigurationException, SAXException, IOException {
		
			RSSParser parser = new RSSParser(reportURI);
			List<IData> reportItems = new ArrayList<IData>();
			
			for(Node item : parser.getItems()) {
				ReportItem ri = new ReportItem(gateWayURL, item);
				reportItems.add(ri);
			}
			
			return reportItems;
	}
	
	public String getNorbeviaGateWayURL(final ULocale uLocale, final Principal userPrincipal,final String tenantId) {
		// Reads the ReportAdminUrl property for the given locale, user and tenant, with an empty
		// string as the default.
		return SyspropDataService.singleton().getAsString(uLocale, userPrincipal, tenantId, "ReportAdminUrl", "");
	}
	
}
