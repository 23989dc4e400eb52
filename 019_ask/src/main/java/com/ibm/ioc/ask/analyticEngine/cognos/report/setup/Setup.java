/*
 * Reads an XML configuration file into a NorbeviaDefinition of servers, reports and config, and
 * keeps the result in a static field so later calls return the same object. readConfig finds and
 * parses the file, and parseConfig walks the document root. parseConfig hands server elements to
 * getServer, which uses getSecurity for the security child. It hands report elements to getReport,
 * which uses getReportLayout for layoutOrder, and config elements to getConfig. Child elements are
 * matched by name ignoring case, and names that match no case are ignored.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.report.setup;

import com.ibm.ioc.ask.rest.client.PropertiesLoader;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.NorbeviaDefinition;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.Config;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.Layout;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.Report;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.Security;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.Server;
import com.ibm.ioc.ask.util.PropsUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.dom.DeferredTextImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Setup {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" +
		"5725-D69\n\n" +
		"(C) Copyright Acme Corp. 2011, 2015  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
	
	private static final String CLASS_NAME = Setup.class.getName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME); 

	/**
	 * Only the "Windows" check gives a different directory; Linux and every other os.name get the
	 * same /opt path. The trailing slash lets readConfig append "NorbeviaViewer.xml" directly. The
	 * path is used only when PropsUtils properties exist but lack "norbeviaServiceConfigFile".
	 */
	private static String getDefaultPath() {
		String path = null;
		String osName = System.getProperty("os.name");
		if (osName.contains("Windows")) {
			path = "c:/norbeviaServiceStore/config/";
		} else if (osName.contains("Linux")) {
			path = "/opt/norbeviaServiceStore/config/";
		} else {
			path = "/opt/norbeviaServiceStore/config/";
		}
		return path;
	}
	private static final boolean useNorbeviaOnlyProperties = false;
	/**
	 * Shared by all Setup instances. It is assigned only after a full parse succeeds, so if
	 * parsing throws, it stays null and the next parseConfig call parses again. Being volatile, a
	 * definition assigned by one thread is seen by others.
	 */
	private static volatile NorbeviaDefinition norbeviaDefinition;

	public static void main(String[] args) {
		Setup setup = new Setup();
		NorbeviaDefinition cd = setup.parseConfig();
		System.out.println(cd);
	}

	/**
	 * Returns the stored definition if one exists; otherwise it reads, parses and stores a new
	 * one. It throws IllegalStateException when readConfig yields no document.
	 */
	public NorbeviaDefinition parseConfig() {
		final String method_name = "parseConfig";
		if (logger.isLoggable(Level.FINE)) logger.entering(CLASS_NAME, method_name);
		if (norbeviaDefinition != null) {
			if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASS_NAME, method_name, "NorbeviaDefinition has already been parsed");
			return norbeviaDefinition;
		}
		if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASS_NAME, method_name, "Parsing Norbevia Definition");
		// This local hides the static field on purpose: other callers keep seeing null until the
		// fully built definition is assigned at the end.
		NorbeviaDefinition norbeviaDefinition = new NorbeviaDefinition();
		Document doc = readConfig();
		if (doc == null) {
			throw new IllegalStateException("The Norbevia configuration file could not be read");
		}
		Element definitionElem = doc.getDocumentElement();
		// Only the first "servers" element is used, and each of its element children becomes a
		// Server.
		NodeList serversNL = definitionElem.getElementsByTagName("servers");
		Node servers = serversNL.item(0);
		NodeList serverNL = servers.getChildNodes();
		// Element children are gathered first, so each Server is built only from real elements, in
		// document order.
		ArrayList<Node> serverNAL = new ArrayList<Node>();
		for (int i = 0; i < serverNL.getLength(); i++) {
			Node n = serverNL.item(i);
			// Text, comment and other non-element nodes between elements are skipped
			if (n.getNodeType() != Node.ELEMENT_NODE) {
			} else {
				serverNAL.add(n);
			}
		}
		ArrayList<Server> serverAL = new ArrayList<Server>();
		for (Node n : serverNAL) {
			serverAL.add(getServer(n));
		}
		norbeviaDefinition.setServerList(serverAL);

		// getElementsByTagName matches descendants at any depth in document order, so "report"
		// elements nested anywhere under the root are read, not only direct children.
		NodeList reportsNL = definitionElem.getElementsByTagName("report");
		ArrayList<Report> reportsAL = new ArrayList<Report>();
		for (int i = 0; i < reportsNL.getLength(); i++) {
			Node n = reportsNL.item(i);
			reportsAL.add(getReport(n));
		}
		norbeviaDefinition.setReportList(reportsAL);

		// setConfig is called once per "config" element, so with several of them the one last in
		// document order is the last passed in.
		NodeList configNL = definitionElem.getElementsByTagName("config");
		for (int i = 0; i < configNL.getLength(); i++) {
			Node n = configNL.item(i);
			norbeviaDefinition.setConfig(getConfig(n));
		}
		Setup.norbeviaDefinition = norbeviaDefinition;
		if (logger.isLoggable(Level.FINE)) logger.exiting(CLASS_NAME, method_name);
		return norbeviaDefinition;
	}

	/**
	 * Only "folderForContent" children are read; if several exist, setFolderForContent is called
	 * for each and the last one is the final call.
	 */
	private Config getConfig(Node n) {
		Config config = new Config();
		NodeList nl = n.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node nn = nl.item(i);
			// DeferredTextImpl is the Xerces class for text nodes in its deferred DOM, so
			// whitespace between elements is skipped here. Comments and other nodes fall through,
			// but their names such as "#comment" match no case.
			if (nn instanceof DeferredTextImpl) {
			} else {
				if (nn.getNodeName().equalsIgnoreCase("folderForContent")) {
					config.setFolderForContent(nn.getTextContent());
				}
			}
		}

		return config;
	}

	/**
	 * The "id" attribute is read before any child. getTextContent returns all descendant text
	 * untrimmed, so whitespace inside an element stays in the stored value.
	 */
	private Report getReport(Node n) {
		Report report = new Report();

		NamedNodeMap nm = n.getAttributes();
		Node idN = nm.getNamedItem("id");
		String id = idN.getNodeValue();
		report.setId(id);
		NodeList rNL = n.getChildNodes();
		for (int i = 0; i < rNL.getLength(); i++) {
			Node nn = rNL.item(i);
			if (nn instanceof DeferredTextImpl) {
			} else {
				if (nn.getNodeName().equalsIgnoreCase("serverReference")) {
					report.setServerReference(nn.getTextContent());
				} else if (nn.getNodeName().equalsIgnoreCase("reportPath")) {
					report.setReportPath(nn.getTextContent());
				} else if (nn.getNodeName().equalsIgnoreCase("drillThroughUrl")) {
					report.setDrillThroughUrl(nn.getTextContent());
				} else if (nn.getNodeName().equalsIgnoreCase("layoutOrder")) {
					// Unlike the other children, layoutOrder is not plain text; it is turned into
					// a Layout keeping its page order.
					report.setLayout(getReportLayout(nn));
				} else if (nn.getNodeName().equalsIgnoreCase("name")) {
					report.setName(nn.getTextContent());
				} else if (nn.getNodeName().equalsIgnoreCase("description")) {
					report.setDescription(nn.getTextContent());
				} else if (nn.getNodeName().equalsIgnoreCase("adhocData")) {
					report.setAdhocData(nn.getTextContent());
				}
			}
		}
		return report;
	}

	/**
	 * Keeps the child order of "layoutOrder": each "page" adds its text and each "reportPage" adds
	 * the marker NORBEVIA_REPORT. For example, page "a", reportPage, page "b" gives [a,
	 * NORBEVIA_REPORT, b].
	 */
	private Layout getReportLayout(Node reportNode) {
		Layout layout = new Layout();
		ArrayList<String> list = new ArrayList<String>();
		NodeList nl = reportNode.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n instanceof DeferredTextImpl) {
			} else {
				if (n.getNodeName().equalsIgnoreCase("page")) {
					list.add(n.getTextContent());
				} else if (n.getNodeName().equalsIgnoreCase("reportPage")) {
					list.add("NORBEVIA_REPORT");
				}
			}
		}
		layout.setLayout(list);
		return layout;
	}

	/**
	 * Same pattern as getReport: the "id" attribute first, then named child elements. Port values
	 * are kept as the raw strings from the file, with no number parsing.
	 */
	private Server getServer(Node n) {
		Server server = new Server();
		NamedNodeMap nm = n.getAttributes();
		Node idN = nm.getNamedItem("id");
		String id = idN.getNodeValue();
		server.setId(id);
		NodeList serverChildNL = n.getChildNodes();
		for (int i = 0; i < serverChildNL.getLength(); i++) {
			Node nn = serverChildNL.item(i);
			if (nn instanceof DeferredTextImpl) {
			} else {
				if (nn.getNodeName().equalsIgnoreCase("host")) {
					server.setHost(nn.getTextContent());
				} else if (nn.getNodeName().equalsIgnoreCase("port")) {
					String portS = nn.getTextContent();
					server.setPort(portS);
				} else if (nn.getNodeName().equalsIgnoreCase("security")) {
					// The security child builds its own Security object, which supplies username
					// and password from the credential store when the file leaves them out.
					Security security = getSecurity(nn);
					server.setSecurity(security);
				} else if (nn.getNodeName().equalsIgnoreCase("norbeviaContextRoot")) {
					String contextS = nn.getTextContent();
					server.setNorbeviaContextRoot(contextS);
				} else if (nn.getNodeName().equalsIgnoreCase("norbeviaContextPort")) {
					String contextS = nn.getTextContent();
					server.setNorbeviaContextPort(contextS);	
				} else if (nn.getNodeName().equalsIgnoreCase("name")) {
					String name = nn.getTextContent();
					server.setName(name);
				} else if (nn.getNodeName().equalsIgnoreCase("description")) {
					String description = nn.getTextContent();
					server.setDescription(description);
				} else if (nn.getNodeName().equalsIgnoreCase("norbeviaCSSURL")) {
					String norbeviaCSSURL = nn.getTextContent();
					server.setNorbeviaCSSURL(norbeviaCSSURL);
				} else if (nn.getNodeName().equalsIgnoreCase("protocol")) {
					String protocol = nn.getTextContent();
					server.setProtocol(protocol);
				} 
			}
		}
		return server;
	}

	/**
	 * The "enabled" attribute is read from the element. Only "true" in any letter case turns
	 * security on; any other value leaves the default false of a new Security.
	 */
	private Security getSecurity(Node n) {
		Security security = new Security();
		NamedNodeMap nmm = n.getAttributes();
		Node enabledN = nmm.getNamedItem("enabled");
		String enabled = enabledN.getNodeValue();
		if (enabled.equalsIgnoreCase("true")) {
			security.setSecurityEnabled(true);
		}
		NodeList nl = n.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node tempn = nl.item(i);
			if (tempn instanceof DeferredTextImpl) {
			} else {
				if (tempn.getNodeName().equalsIgnoreCase("userName")) {
					security.setUsername(tempn.getTextContent());
				} else if (tempn.getNodeName().equalsIgnoreCase("password")) {
					// setPassword runs the text through EncodeString.decodeString, so the stored
					// password is already decoded.
					security.setPassword(tempn.getTextContent());
				} else if (tempn.getNodeName().equalsIgnoreCase("namespace")) {
					security.setNamespace(tempn.getTextContent());
				}
			}
		}
		return security;
	}

	/**
	 * The file name comes from the PropsUtils properties, defaulting to NorbeviaViewer.xml under the
	 * OS path. If those properties are null, PropertiesLoader supplies it instead. Failures are
	 * printed and the result may be null.
	 */
	private Document readConfig() {
		// The file name comes from the PropsUtils properties when they exist, with a default under
		// getDefaultPath; if they are null, PropertiesLoader gives the name under the same key.
		Properties p = PropsUtils.getProperties();
		PropertiesLoader pl = new PropertiesLoader();
		String norbeviaConfigFileName = null;
		if (p != null)
			norbeviaConfigFileName = p.getProperty("norbeviaServiceConfigFile", getDefaultPath() + "NorbeviaViewer.xml");
		else {
			norbeviaConfigFileName = pl.getNorbeviaProperty("norbeviaServiceConfigFile");
		}
		// A name that is not absolute is resolved against the process working directory.
		File file = new File(norbeviaConfigFileName);
		InputStream stream = null;
		try {
			stream = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			// A missing file returns null, which parseConfig turns into an IllegalStateException.
			return null;
		}
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Keep external entities and DTDs from being loaded
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		DocumentBuilder db = null;
		Document document = null;
		try {
			db = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		try {
			// Parse errors are printed and leave document null, which again reaches the
			// IllegalStateException in parseConfig.
			document = db.parse(stream);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return document;
	}
}
