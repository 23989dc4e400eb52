/*
 * Builds one report tree entry from the children of a DOM node, keeping its title, description and
 * link. The link is rewritten to use the protocol, host and port of the report URI passed to the
 * constructor. An entry counts as a folder unless its rewritten link contains one of two viewer
 * markers.
 */
package com.ibm.ioc.norbevia.reports.tree;

import com.ibm.ioc.logger.NorbeviaServiceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.IData;

import java.net.MalformedURLException;
import java.net.URL;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReportItem implements IData {

	private static final ISSLogger logger = NorbeviaServiceLogger.singleton();
	
	private String title = null;
	private String desc  = null;
	private String link  = null;
	/**
	 * Stays true unless a link child carries one of the two markers checked in the constructor.
	 */
	private boolean isFolder = true;
	
	public ReportItem(String reportURI, Node item) throws MalformedURLException {
		String methodName = "ReportItem Constructor";
		try {
			logger.traceEntry(this, methodName);
			
			URL uri = new URL(reportURI);
			
			String protocol = uri.getProtocol();
			String host = uri.getHost();
			int port = uri.getPort();
			
			String updateUrl = new StringBuilder(protocol).append("://").append(host).toString();
			// Port -1 means the URL named no port, so no ':port' suffix is added. The link side
			// below is built the same way so the two strings line up for the replace.
			if (port != -1) {
				updateUrl = new StringBuilder(updateUrl).append(":").append(port).toString();
			}
			
			NodeList entries =item.getChildNodes();
				
		    // Only children named exactly title, link or description are read, and when a name
		    // repeats the last one wins. A link that is not a valid URL makes the constructor
		    // throw MalformedURLException.
		    for (int i = 0; i < entries.getLength(); i++) {
		    	Node node = entries.item(i);
		    	if (node.getNodeName().equals("title")) {
		    		this.title = node.getTextContent();
		    	} else if (node.getNodeName().equals("link")) {
		    		this.link = node.getTextContent();
		    		URL linkUrl = new URL(link);
		    		String currentHost = new StringBuilder(linkUrl.getProtocol()).append("://").append(linkUrl.getHost()).toString();
		    		
		    		if (linkUrl.getPort() != -1) {
		    			currentHost = new StringBuilder(currentHost).append(":").append(linkUrl.getPort()).toString();
		    		}
		    		
		    		logger.trace(this, methodName, new StringBuilder("Replacing ").append(currentHost).append(" with ").append(updateUrl).toString());
		    		this.link = link.replace(currentHost, updateUrl);
		    		logger.trace(this, methodName, new StringBuilder("Updated Link ").append(link).toString());
		    		
		    		if (this.link.contains("ui.tool=NorbeviaViewer") || this.link.contains("b_action=dashboard")) {
		    			this.isFolder = false;
		    		}
		    	} else if (node.getNodeName().equals("description")) {
		    		this.desc = node.getTextContent();
		    	}
		    }
		} finally {
			logger.traceExit(this, methodName);
		}
	}
		
	public String getTitle() {
		return this.title;
	}
	
	public String getDescription() {
		return this.desc;
	}
	
	public String getLink() {
		return this.link;
	}
	
	public boolean isFolder() {
		return this.isFolder;
	}
}
