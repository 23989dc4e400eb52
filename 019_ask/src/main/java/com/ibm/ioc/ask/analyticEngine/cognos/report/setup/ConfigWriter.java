/*
 * Registers new server and report entries in an XML configuration file whose path comes from the
 * "norbeviaServiceConfigFile" property. The constructor parses that file once into a DOM held by
 * the instance. writeToConfig handles the server JSON first and then the report JSON. For each,
 * the JSON is turned into a bean and its id is checked against the definitions returned by
 * Setup.parseConfig. A matching element is then appended to the DOM, and the whole DOM is written
 * back over the same file. Parse, duplicate and write failures all reach the caller as
 * CognosServiceException.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.report.setup;

import com.ibm.ioc.ask.analyticEngine.cognos.exception.CognosServiceException;
import com.ibm.ioc.ask.analyticEngine.cognos.exception.RegisterException;
import com.ibm.ioc.ask.analyticEngine.cognos.exception.ReportRegisterException;
import com.ibm.ioc.ask.analyticEngine.cognos.exception.ServerRegisterException;
import com.ibm.ioc.ask.rest.client.PropertiesLoader;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.NorbeviaDefinition;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.Report;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.Security;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.Server;
import com.ibm.json.java.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ConfigWriter {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Each constant below is used twice: as the XML element or attribute name written to the file,
	 * and as the JSON key matched case-insensitively when the input is read.
	 */
	private static final String reportElement = "report";
	private static final String reportIdAttr = "id";
	private static final String reportServerReferenceElement = "serverReference";
	private static final String reportPathElement = "reportPath";
	private static final String reportDrillThroughElement = "drillThroughUrl";
	private static final String reportNameElement = "name";
	private static final String reportDescriptionElement = "description";
	private static final String reportAdhocDataElement = "adhocData";
	private static final String reportLayoutOrderElement = "layoutOrder";
	
	/**
	 * Server tag names. "servers" is the existing container element that new server elements are
	 * appended to. "security" and its children form an optional nested block.
	 */
	private static final String serversElement = "servers";
	private static final String serverElement = "server";
	private static final String serverIdAttr = "id";
	private static final String serverHostElement = "host";
	private static final String serverPortElement = "port";
	private static final String serverNorbeviaContextRootElement = "norbeviaContextRoot";
	private static final String serverNorbeviaContextPortElement = "norbeviaContextPort";
	private static final String serverNorbeviaCSSURLElement = "norbeviaCSSURL";
	private static final String serverSecurityElement = "security";
	private static final String serverEnabledElement = "enabled";
	private static final String serverUserNameElement = "userName";
	private static final String serverPasswordElement = "password";
	private static final String serverNamespaceElement = "namespace";
	private static final String serverNameElement = "name";
	private static final String serverDescriptionElement = "description";

	/**
	 * The in-memory configuration that each write mutates and then saves in full. It stays null
	 * when the file is missing or cannot be parsed, and writeToConfig refuses to run in that case.
	 */
	private Document doc = null;

	public ConfigWriter() {
		doc = readConfig();
	}
	
	/**
	 * Ensure that there is no existing server with the same id
	 */
	private void validateServer(Server server) throws ServerRegisterException {
		// The duplicate check reads definitions through Setup.parseConfig rather than the
		// in-memory doc. Ids are compared with case-sensitive equals, so "srv1" and "SRV1" both
		// pass.
		Setup setup = new Setup();
		NorbeviaDefinition cd = setup.parseConfig();
		
		ArrayList<Server> existingServers = cd.getServerList();
		for (Server s : existingServers) {
			if (s.getId().equals(server.getId())) {
				throw new ServerRegisterException("Server with ID, " + server.getId() + ", already exists. " +
													"Try again with a different ID or delete the existing server" +
													" definition first.");
			}
		}
	}
	
	/**
	 * Ensure that there is no existing report with the same id
	 */
	private void validateReport(Report report) throws ReportRegisterException {
		// The check looks at ids only; nothing here confirms that the report's serverReference
		// names an existing server. Because writeToConfig saves the server before this runs, a
		// server registered in the same call is already in the file.
		Setup setup = new Setup();
		NorbeviaDefinition cd = setup.parseConfig();
		
		ArrayList<Report> existingReports = cd.getReportList();
		for (Report r : existingReports) {
			if (r.getId().equals(report.getId())) {
				throw new ReportRegisterException("Report with ID, " + report.getId() + ", already exists. " +
								"Try again with a different ID or delete the existing report" +
								" definition first.");
			}
		}
	}
	
	private Document readConfig() {
		// Get the configured Norbevia service config file
		PropertiesLoader pl = new PropertiesLoader();
		// This is the same property lookup writeUpdatedFile uses, so the file that is read is the
		// file that is overwritten.
		String norbeviaConfigFileName = pl.getNorbeviaProperty("norbeviaServiceConfigFile");
		File file = new File(norbeviaConfigFileName);
		InputStream stream = null;
		try {
			// A missing file leaves stream null. Parsing is then skipped and the method returns
			// null, which writeToConfig reports as an unreadable configuration.
			stream = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
				
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities
		try {
			// Turning off both external entity features stops the parser from fetching content
			// referenced by DOCTYPE entity declarations in the file.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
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
			if (stream != null) {
				document = db.parse(stream);
			}
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return document;
	}
	
	private void writeUpdatedFile(Document doc) {
		Transformer transformer = null;

		try {
			transformer = TransformerFactory.newInstance().newTransformer();
		} catch (TransformerConfigurationException e1) {
			e1.printStackTrace();
		} catch (TransformerFactoryConfigurationError e1) {
			e1.printStackTrace();
		}
		
		// Indentation keeps the rewritten file readable. The transform serializes the entire DOM,
		// so every earlier element is written back along with the new one.
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		DOMSource source = new DOMSource(doc);
		
		// Get the configured Norbevia service config file
		PropertiesLoader pl = new PropertiesLoader();
		String norbeviaConfigFileName = pl.getNorbeviaProperty("norbeviaServiceConfigFile");
		File file = new File(norbeviaConfigFileName);
				
		StreamResult result = new StreamResult(file);

		try {
			// A StreamResult built on a File replaces the file's contents. A transform failure
			// becomes an IllegalStateException, which writeToConfig turns into a
			// CognosServiceException.
			transformer.transform(source, result);
		} catch (TransformerException e) {
			e.printStackTrace();
			throw new IllegalStateException("Unable to write the configuration file: " + e.getMessage(), e);
		}
	}
	
	private void writeReportInfo(String reportInfoJSON) throws ReportRegisterException {
		
		// getReport parses and validates first, so a duplicate id or bad JSON throws before the
		// DOM is touched.
		Report report = getReport(reportInfoJSON);
		
		Element definition = doc.getDocumentElement();
		
		// Report elements are appended directly under the root element, after any existing
		// children. Servers, by contrast, go inside the "servers" container.
		Node reportNode = doc.createElement(reportElement);
		definition.appendChild(reportNode);
		
			Attr idAttr = doc.createAttribute(reportIdAttr);
			idAttr.setValue(report.getId());
			NamedNodeMap reportAttrs = reportNode.getAttributes();
			reportAttrs.setNamedItem(idAttr);
			
			// Child elements are written in a fixed order: serverReference, reportPath,
			// drillThroughUrl, name, description, adhocData. The id goes on the element as an
			// attribute rather than as a child.
			Node serverReferenceNode = doc.createElement(reportServerReferenceElement);
			serverReferenceNode.setTextContent(report.getServerReference());
			reportNode.appendChild(serverReferenceNode);
			
			Node reportPathNode = doc.createElement(reportPathElement);
			reportPathNode.setTextContent(report.getReportPath());
			reportNode.appendChild(reportPathNode);
			
			Node drillThroughUrlNode = doc.createElement(reportDrillThroughElement);
			drillThroughUrlNode.setTextContent(report.getDrillThroughUrl());
			reportNode.appendChild(drillThroughUrlNode);
			
			Node nameNode = doc.createElement(reportNameElement);
			nameNode.setTextContent(report.getName());
			reportNode.appendChild(nameNode);
			
			Node descriptionNode = doc.createElement(reportDescriptionElement);
			descriptionNode.setTextContent(report.getDescription());
			reportNode.appendChild(descriptionNode);
			
			Node adhocDataNode = doc.createElement(reportAdhocDataElement);
			adhocDataNode.setTextContent(report.getAdhocData());
			reportNode.appendChild(adhocDataNode);
		
		// The file is saved inside this method, so a later failure in the same writeToConfig call
		// does not undo this report.
		writeUpdatedFile(doc);
		
	}

	private Report getReport(String reportInfoJSON) throws ReportRegisterException {

		Report report = new Report();
		
		JSONObject jo = null;
		try {
			// Invalid JSON is reported as ReportRegisterException, the same type used for a
			// duplicate id, and both end up as CognosServiceException.
			jo = JSONObject.parse(reportInfoJSON);
			System.out.println("getReport: " + reportInfoJSON);
		} catch(Exception e){
			System.out.println("1: " + e.getStackTrace());
			e.printStackTrace();
			throw new ReportRegisterException("Report info is not valid JSON: " + e.getMessage());
		}
		
		String[] arr = getNames(jo);
		System.out.println("2: " + arr.toString());
		System.out.println("3: " + jo.toString());
		for(int i=0; i < arr.length; i++){
			String key = arr[i];
			System.out.println("key: " + key);
			String value = null;
            try {
                // adhocData and layoutOrder may hold nested objects, as layoutOrder does in main's
                // sample, so they are turned into text with toString. Every other key is cast to
                // String. A non-string value there throws ClassCastException, which is caught, and
                // the field is then set to null.
                if(key.equalsIgnoreCase(reportAdhocDataElement) || key.equalsIgnoreCase(reportLayoutOrderElement)){
                    value = jo.get(key).toString();
                } else { 
                    value = (String)jo.get(key);
                }
                
            } catch (Exception e) {
            	System.out.println("4: " + e.getStackTrace());
                e.printStackTrace();
            }
			
			// Keys match case-insensitively, so "ReportPath" and "reportpath" both set the report
			// path. Keys that match no constant are ignored.
			if (reportDrillThroughElement.equalsIgnoreCase(key)) {
				report.setDrillThroughUrl(value);
			} else if(reportServerReferenceElement.equalsIgnoreCase(key)) {
				report.setServerReference(value);
			} else if (reportPathElement.equalsIgnoreCase(key)) {
				report.setReportPath(value);
			}else if (reportNameElement.equalsIgnoreCase(key)) {
				report.setName(value);
			} else if (reportDescriptionElement.equalsIgnoreCase(key)) {
				report.setDescription(value);
			} else if (reportIdAttr.equalsIgnoreCase(key)) {
				report.setId(value);
			} else if (reportAdhocDataElement.equalsIgnoreCase(key)) {
				report.setAdhocData(value);
			} else if (reportLayoutOrderElement.equalsIgnoreCase(key)) {
			}
		}
		
		// The id is validated after all keys are read. A JSON object with no "id" key leaves the
		// id null, and the equals call inside validateReport then runs on the existing ids.
		validateReport(report);
		
		return report;
	}
	
	
	private void writeServerInfo(String serverInfoJSON) throws ServerRegisterException {
		Server server = getServer(serverInfoJSON);
		
		// Create server element and attach to servers element
		Element definition = doc.getDocumentElement();
		// Only the first "servers" element in document order (item(0)) receives the new server, so
		// the file needs at least one such element before a server can be registered.
		NodeList serversNL = definition.getElementsByTagName(serversElement);
		Node serversNode = serversNL.item(0);
		Node serverNode = doc.createElement(serverElement);
		serversNode.appendChild(serverNode);
		
			// Create id attribute of server element
			Attr idAttr = doc.createAttribute(serverIdAttr);
			idAttr.setValue(server.getId());
			NamedNodeMap serverAttrs = serverNode.getAttributes();
			serverAttrs.setNamedItem(idAttr);
			
			// Create host element as child element of server element
			Node hostNode = doc.createElement(serverHostElement);
			hostNode.setTextContent(server.getHost());
			serverNode.appendChild(hostNode);
			
			// Create port element as child element of server element
			Node portNode = doc.createElement(serverPortElement);
			portNode.setTextContent(server.getPort());
			serverNode.appendChild(portNode);
			
			// Create norbeviaContextRoot element as child element of server element
			Node norbeviaContextRootNode = doc.createElement(serverNorbeviaContextRootElement);
			norbeviaContextRootNode.setTextContent(server.getNorbeviaContextRoot());
			serverNode.appendChild(norbeviaContextRootNode);
			
			// Create norbeviaContextPort element as child element of server element
			Node norbeviaContextPortNode = doc.createElement(serverNorbeviaContextPortElement);
			norbeviaContextPortNode.setTextContent(server.getNorbeviaContextPort());
			serverNode.appendChild(norbeviaContextPortNode);
			
			// Create norbeviaCSSURL element as child element of server element
			Node norbeviaCSSURL = doc.createElement(serverNorbeviaCSSURLElement);
			norbeviaCSSURL.setTextContent(server.getNorbeviaCSSURL());
			serverNode.appendChild(norbeviaCSSURL);
			
			// Create name element as child element of server element
			Node serverNameNode = doc.createElement(serverNameElement);
			serverNameNode.setTextContent(server.getName());
			serverNode.appendChild(serverNameNode);
			
			// Create description element as child element of server element
			Node serverDescriptionNode = doc.createElement(serverDescriptionElement);
			serverDescriptionNode.setTextContent(server.getDescription());
			serverNode.appendChild(serverDescriptionNode);
			
			// Create security element as child element of server element if security is specified
			if (server.getSecurity()!=null) {
				
				// The security block is written only when getServer produced a Security object. An
				// empty "security" string, as in main's sample, leaves the server with no security
				// element.
				Node securityNode = doc.createElement(serverSecurityElement);
				serverNode.appendChild(securityNode);
			
					// Create enabled attribute of security element
					Attr enabledAttr = doc.createAttribute(serverEnabledElement);
					// Boolean.toString writes "true" or "false" into the enabled attribute,
					// whatever spelling was used in the input.
					enabledAttr.setValue(Boolean.toString(server.getSecurity().isSecurityEnabled()));
					NamedNodeMap securityAttrs = securityNode.getAttributes();
					securityAttrs.setNamedItem(enabledAttr);
			
					// Create userName element as child element of security element
					Node userNameNode = doc.createElement(serverUserNameElement);
					userNameNode.setTextContent(server.getSecurity().getUsername());
					securityNode.appendChild(userNameNode);
					
					// Create password element as child element of security element
					Node passwordNode = doc.createElement(serverPasswordElement);
					passwordNode.setTextContent(server.getSecurity().getPassword());
					securityNode.appendChild(passwordNode);
					
					// Create namespace element as child element of security element
					Node namespaceNode = doc.createElement(serverNamespaceElement);
					namespaceNode.setTextContent(server.getSecurity().getNamespace());
					securityNode.appendChild(namespaceNode);
			
			}
			
		// The server is saved before writeToConfig looks at the report JSON, so a report that
		// later fails validation does not roll back this server.
		writeUpdatedFile(doc);
	}

	private Server getServer(String serverInfoJSON) throws ServerRegisterException {
		Server server = new Server();
		
		JSONObject jo = null;
		try {
			jo = JSONObject.parse(serverInfoJSON);
			// The server info may hold credentials, so its content is not logged
			System.out.println("getServer: server info parsed");
		} catch(Exception e){
			e.printStackTrace();
			throw new ServerRegisterException("Server info is not valid JSON: " + e.getMessage());
		}
		
		String[] arr = getNames(jo);
		for(int i=0; i < arr.length; i++){
			String key = arr[i];
			String value = null;
			try {
				// Every value, including a nested security object, is turned into text with
				// toString. A key whose value is JSON null makes this throw; the exception is
				// caught and the field is set to null.
				value = jo.get(key).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (serverIdAttr.equalsIgnoreCase(key)) {
				server.setId(value);
			} else if (serverHostElement.equalsIgnoreCase(key)) {
				server.setHost(value);
			} else if (serverPortElement.equalsIgnoreCase(key)) {
				server.setPort(value);
			} else if (serverNorbeviaContextRootElement.equalsIgnoreCase(key)) {
				server.setNorbeviaContextRoot(value);
			} else if (serverNorbeviaContextPortElement.equalsIgnoreCase(key)) {
				server.setNorbeviaContextPort(value);
			} else if (serverNorbeviaCSSURLElement.equalsIgnoreCase(key)) {
				server.setNorbeviaCSSURL(value);
			} else if (serverSecurityElement.equalsIgnoreCase(key)) {
				// The nested security object arrives as its text form and is parsed again by
				// getSecurity.
				server.setSecurity( getSecurity(value) );
			} else if (serverNameElement.equalsIgnoreCase(key)) {
				server.setName(value);
			} else if (serverDescriptionElement.equalsIgnoreCase(key)) {
				server.setDescription(value);
			}
		}
		
		// As with reports, the id is checked only after every key has been read into the bean.
		validateServer(server);
		
		return server;
	}
	
	private Security getSecurity(String securityJSON) {
		// A null or empty string means no security was given. Returning null makes writeServerInfo
		// skip the whole security element.
		if (securityJSON == null || "".equals(securityJSON)) return null;
		
		Security security = new Security();
		
		JSONObject jo = null;
		try {
			jo = JSONObject.parse(securityJSON);
		} catch(Exception e){
			e.printStackTrace();
		}
		
		String[] arr = getNames(jo);
		for(int i=0; i < arr.length; i++){
			String key = arr[i];
			String value = null;
			try {
				value = jo.get(key).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (serverEnabledElement.equalsIgnoreCase(key)) {
				// new Boolean(String) is true only for "true" in any letter case. For example,
				// "TRUE" gives true, while "yes" or "1" give false.
				Boolean b = new Boolean(value);
				security.setSecurityEnabled(b);
			} else if (serverUserNameElement.equalsIgnoreCase(key)) {
				security.setUsername(value);
			} if (serverPasswordElement.equalsIgnoreCase(key)) {
				security.setPassword(value);
			} if (serverNamespaceElement.equalsIgnoreCase(key)) {
				security.setNamespace(value);
			}
		}
		
		return security;
	}

	private static String[] getNames(JSONObject jo){
		// Keys are copied in the order the key set iterates them. An empty object returns null
		// rather than an empty array.
		int length = jo.size();
		if (length == 0) {
		   return null;
		}
		Set keySet = jo.keySet();
		String[] names = new String[length];
		int i = 0;
		for (Iterator iterator = keySet.iterator(); iterator.hasNext(); i++) {
		   String key = (String) iterator.next();
		   names[i] = key;
		}
		return names;
	}
	
	public void writeToConfig(String serverInfoJSON, String reportInfoJSON) throws CognosServiceException {
		// A null doc means the constructor could not open or parse the file, so there is nothing
		// to append to.
		if (doc == null) {
			throw new CognosServiceException("The configuration file could not be read.");
		}

		try {
			// Handle server registration if server info JSON is present
			if  ( (serverInfoJSON != null) && (!"".equals(serverInfoJSON)) ) {
				try {
					writeServerInfo(serverInfoJSON);
				} catch (ServerRegisterException e) {
					e.printStackTrace();
					// Both registration exception types are funneled through RegisterException, so
					// the outer catch turns every registration failure into a single
					// CognosServiceException.
					throw new RegisterException(e.getMessage());
				}
			} 
			
			// Handle report registration if report info JSON is present
			if  ( (reportInfoJSON != null) && (!"".equals(reportInfoJSON)) ) {
				try{
				writeReportInfo(reportInfoJSON);
				} catch (ReportRegisterException e) {
					e.printStackTrace();
					throw new RegisterException(e.getMessage());
				}
			} 
		} catch (RegisterException e) {
			e.printStackTrace();
			throw new CognosServiceException(e.getMessage());
		} catch (IllegalStateException e) {
			e.printStackTrace();
			throw new CognosServiceException(e.getMessage());
		}

				
		
	}
	
	public static void main(String[] args) {
		// Running main rewrites the real configured file with the sample server and report. A
		// second run fails the duplicate-id check for the sample server and stops before the
		// report is registered.
		ConfigWriter cw = new ConfigWriter();
		
		String serverInfoJSON = "{'id':'blaserver','host':'analytics-host.example','port':'9300','norbeviaContextRoot':'norbevia10','norbeviaContextPort':'81','security':'','norbeviaCSSURL':'http://css-host.example:9082/p2pd/servlet/skins/corporate/viewer/'}";
		// This sample report's serverReference names a different server from the sample server id;
		// no cross-check between the two is made before the report is written.
		String reportInfoJSON = "{'id':'blareport','serverReference':'testserver','name':'testreportname','adhocData':'{modelId:testModel}','description':'testreportdescription','reportPath':'/content/package[@name=\"ACCESSDB Package\"]/report[@name=\"ServiceLifeDetailsChart\"]','drillThroughUrl':'ServiceLifeDrillChart1','layoutOrder':{'1':'1jsp','2':'reportPage','3':'3jsp'}}";
		
		try {
			cw.writeToConfig(serverInfoJSON, reportInfoJSON);
		} catch (CognosServiceException e) {
			e.printStackTrace();
		}		
	}

}
