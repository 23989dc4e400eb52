/*
 * Reads an XML parameter file and collects report node ids into a list and connection and report
 * settings into a map. Only the root's element children are visited, and only their element
 * children are matched by tag name. Deeper nesting is reached only through getTextContent, which
 * joins all descendant text. Both collections keep filling across repeated transform calls because
 * nothing clears them. For a repeated setting tag the last value wins.
 */
package com.ibm.ioc.ask.analyticEngine.cognos;

import com.ibm.ioc.ask.analyticEngine.DataTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NorbeviaDataTransformer extends DataTransformer {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2015  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
			" GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Possible keys are hostName, portNumber, password, username, reportOutput, reportId,
	 * reportPackageId, reportDiv and serverURLForDrillThrough.
	 */
	private HashMap<String, String> settingsMap = new HashMap<String, String>();// empty representation not filled in yet

	/**
	 * Holds node ids in first-seen order without duplicates.
	 */
	private ArrayList<String> reportsList = new ArrayList<String>();// empty object - fill it with values

	public Map<String, String> getSettingsMap() {
		return settingsMap;
	}

	public List<String> getReportsList() {
		return reportsList;
	}

	/**
	 * readXMLFile is inherited from DataTransformer. The loop walks root, then the root's element
	 * children, then their element children.
	 */
	public void transform(File paramDataFile) {
		Document dataDoc = readXMLFile(paramDataFile);
		Element docEle = dataDoc.getDocumentElement();
		NodeList nl = docEle.getChildNodes();

		for (int i = 0; i < nl.getLength(); i++) {

			Node n = nl.item(i);

			// Skips text, whitespace and comment nodes between elements.
			if (n.getNodeType() == Node.ELEMENT_NODE) {

				NodeList ncl = nl.item(i).getChildNodes();

				for (int j = 0; j < ncl.getLength(); j++) {

					Node nc = ncl.item(j);

					if (nc.getNodeType() == Node.ELEMENT_NODE) {

						// node id
						if (nc.getNodeName().equals("nodeId")) {
							String nodeId = nc.getTextContent();
							// Deduplicates by a linear scan. For example, nodeId values A, B, A
							// yield [A, B].
							if (!reportsList.contains(nodeId))
								reportsList.add(nodeId);
						}
						// host name
						else if (nc.getNodeName().equals("hostName")) {
							String hostName = nc.getTextContent();
							settingsMap.put("hostName", hostName);
						}
						// port number
						else if (nc.getNodeName().equals("portNumber")) {
							String portNumber = nc.getTextContent();
							settingsMap.put("portNumber", portNumber);
						}
						// password
						else if (nc.getNodeName().equals("password")) {
							String password = nc.getTextContent();
							settingsMap.put("password", password);
						}
						// userid
						else if (nc.getNodeName().equals("userid")) {
							String userid = nc.getTextContent();
							// The XML tag is userid, but it is stored under the key "username".
							settingsMap.put("username", userid);
						}
						// time limit
						else if (nc.getNodeName().equals("timeLimit")) {
							// Writes the timeLimit field inherited from the parent class. For
							// example, "30" gives 30.0, while "abc" prints a stack trace and keeps
							// the previous value.
							String limit = nc.getTextContent();
							try {
								timeLimit = Double.parseDouble(limit);
							} catch (NumberFormatException ex) {
								ex.printStackTrace();
							}
						}

						// report output
						else if (nc.getNodeName().equals("reportOutput")) {
							String reportOutput = nc.getTextContent();
							settingsMap.put("reportOutput", reportOutput);
						}
						// report id
						else if (nc.getNodeName().equals("reportId")) {
							String reportId = nc.getTextContent();
							settingsMap.put("reportId", reportId);
						}
						// report package id
						else if (nc.getNodeName().equals("reportPackageId")) {
							String reportPackageId = nc.getTextContent();
							settingsMap.put("reportPackageId", reportPackageId);
						}
						// report div
						else if (nc.getNodeName().equals("reportDiv")) {
							String reportDiv = nc.getTextContent();
							settingsMap.put("reportDiv", reportDiv);
						}
						// server URL
						else if (nc.getNodeName().equals("serverURLForDrillThrough")) {
							String url = nc.getTextContent();
							settingsMap.put("serverURLForDrillThrough", url);
						}
					}
				}

			}

		}
	}

	/**
	 * The map form ignores its input, so settings only come from the file form.
	 */
	public void transform(Map<String, Object> map) {
		// NOP
	}

}
