/*
 * Builds a link status message as a DOM tree with one link element per TrafficLinkInfo, and either
 * returns the tree or writes it, indented, to a new file. The class holds no fields, so each call
 * stands alone. Both methods build the same tree: a ns5:linkStatusMsg root declaring four
 * namespace prefixes, one link-status-item, and one link-list. Each entry adds its detector's
 * network and link ids, four fixed text values, its average speed as an integer, and its last
 * update time split into date and time. An empty list still gives a full message with an empty
 * link-list.
 */
package com.ibm.iss.trans.ivadatacollector;

import com.ibm.iss.trans.ds.detector.data.DetectorData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class creates link status XML document. This document contains average of link speed (link base). <br>
 */
public class LinkStatusXML {

	/**
	 * Generates XML document from list of TrafficLinkInfo 
	 * @param trafficLinkInfoList	list of TrafficLinkInfo objects to add to the XML document.
	 * @return Document containing all link traffic information to send to the Edge Connector.
	 * @throws ParserConfigurationException 
	 * @throws TransformerConfigurationException
	 * @throws TransformerException
	 * @throws Exception
	 */
	public Node generateXMLDocument(List<TrafficLinkInfo> trafficLinkInfoList) throws ParserConfigurationException, TransformerConfigurationException, TransformerException, Exception {
		// New formatters are made on each call and use the default time zone. For example, an
		// update at 14:05:09 gives "140509" in the time element, and the date element gets eight
		// digits, year first.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
		
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		// The elements below are made with createElement, so a prefix such as ns5: stays part of
		// each plain element name. The xmlns declarations are set as ordinary attributes on the
		// root.
		docBuilderFactory.setNamespaceAware(true);
		DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		Document doc = docBuilder.newDocument();
		Element linkStatusMsg = doc.createElement("ns5:linkStatusMsg");
		linkStatusMsg.setAttribute("xmlns:ns2", "http://www.LRMS-Adopted-02-00-00");
		linkStatusMsg.setAttribute("xmlns:ns3", "http://www.midaria.org/3/dialogs");
		linkStatusMsg.setAttribute("xmlns:ns4", "http://www.ntcip.org/c2c-message-administration");
		linkStatusMsg.setAttribute("xmlns:ns5", "http://www.midaria.org/3/messages");
		doc.appendChild(linkStatusMsg);
		// Only one item and one list are created, whatever the number of entries. Every link goes
		// into that single list.
		Element linkStatusItem = doc.createElement("ns5:link-status-item");
		linkStatusMsg.appendChild(linkStatusItem);
		Element linkList = doc.createElement("ns5:link-list");
		linkStatusItem.appendChild(linkList);
		// Links appear in the same order as the input list.
		for(TrafficLinkInfo trafficLinkInfo: trafficLinkInfoList)
		{
			// Each entry must carry a detector, whose ids become the text of network-id and
			// link-id.
			DetectorData detector = trafficLinkInfo.getDetector();
			Element link = doc.createElement("ns5:link");
			Element networkId = doc.createElement("ns5:network-id");
			Element linkId = doc.createElement("ns5:link-id");
			Element linkStatus = doc.createElement("ns5:link-status");
			Element linkDataStored = doc.createElement("ns5:link-data-stored");
			Element detectionMethod = doc.createElement("ns5:detection-method");
			Element linkTrafficDataAlgorithm = doc.createElement("ns5:link-traffic-data-algorithm");
			Element speedAverage = doc.createElement("ns5:speed-average");
			Element lastUpdateTime = doc.createElement("ns5:last-update-time");
			Element date = doc.createElement("ns5:date");
			Element time = doc.createElement("ns5:time");
			networkId.appendChild(doc.createTextNode(detector.getNetworkId()));
			linkId.appendChild(doc.createTextNode(detector.getLinkId()));
			linkStatus.appendChild(doc.createTextNode("open"));
			linkDataStored.appendChild(doc.createTextNode("current average speed"));
			detectionMethod.appendChild(doc.createTextNode("iva"));
			linkTrafficDataAlgorithm.appendChild(doc.createTextNode("actual"));
			// The int cast drops any fraction, so an average of 57.9 is written as "57".
			speedAverage.appendChild(doc.createTextNode(String.valueOf((int)trafficLinkInfo.getAvgSpeed())));
			// Date and time come from the same timestamp, so together they give one instant to the
			// second.
			date.appendChild(doc.createTextNode(dateFormat.format(trafficLinkInfo.getLastUpdateTime())));
			time.appendChild(doc.createTextNode(timeFormat.format(trafficLinkInfo.getLastUpdateTime())));
			// link building
			link.appendChild(networkId);
			// Children are appended in a fixed order. The last-update-time element, holding date
			// then time, always comes last in each link.
			link.appendChild(linkId);
			link.appendChild(linkStatus);
			link.appendChild(linkDataStored);
			link.appendChild(detectionMethod);
			link.appendChild(linkTrafficDataAlgorithm);
			link.appendChild(speedAverage);
			lastUpdateTime.appendChild(date);
			lastUpdateTime.appendChild(time);
			link.appendChild(lastUpdateTime);
			// adding link to linkList
			linkList.appendChild(link);
		}
		// The tree is returned unserialized. Callers that need text must transform it themselves.
		return doc;
	}

	/**
	 * Generates XML file from list of TrafficLinkInfo 
	 * @param trafficLinkInfoList	list of TrafficLinkInfo objects to add to the XML document.
	 * @return File containing all link traffic information to send to the Edge Connector.
	 * @throws ParserConfigurationException 
	 * @throws TransformerConfigurationException
	 * @throws TransformerException
	 * @throws Exception
	 */
	public File generateXMLFile(List<TrafficLinkInfo> trafficLinkInfoList) throws ParserConfigurationException, TransformerConfigurationException, TransformerException, Exception {
		// Everything from here to the end of the loop repeats generateXMLDocument step for step,
		// so any change to the message layout has to be made in both methods to keep the document
		// and file outputs alike.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
		
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		docBuilderFactory.setNamespaceAware(true);
		DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		Document doc = docBuilder.newDocument();
		Element linkStatusMsg = doc.createElement("ns5:linkStatusMsg");
		linkStatusMsg.setAttribute("xmlns:ns2", "http://www.LRMS-Adopted-02-00-00");
		linkStatusMsg.setAttribute("xmlns:ns3", "http://www.midaria.org/3/dialogs");
		linkStatusMsg.setAttribute("xmlns:ns4", "http://www.ntcip.org/c2c-message-administration");
		linkStatusMsg.setAttribute("xmlns:ns5", "http://www.midaria.org/3/messages");
		doc.appendChild(linkStatusMsg);
		Element linkStatusItem = doc.createElement("ns5:link-status-item");
		linkStatusMsg.appendChild(linkStatusItem);
		Element linkList = doc.createElement("ns5:link-list");
		linkStatusItem.appendChild(linkList);
		for(TrafficLinkInfo trafficLinkInfo: trafficLinkInfoList)
		{
			DetectorData detector = trafficLinkInfo.getDetector();
			Element link = doc.createElement("ns5:link");
			Element networkId = doc.createElement("ns5:network-id");
			Element linkId = doc.createElement("ns5:link-id");
			Element linkStatus = doc.createElement("ns5:link-status");
			Element linkDataStored = doc.createElement("ns5:link-data-stored");
			Element detectionMethod = doc.createElement("ns5:detection-method");
			Element linkTrafficDataAlgorithm = doc.createElement("ns5:link-traffic-data-algorithm");
			Element speedAverage = doc.createElement("ns5:speed-average");
			Element lastUpdateTime = doc.createElement("ns5:last-update-time");
			Element date = doc.createElement("ns5:date");
			Element time = doc.createElement("ns5:time");
			networkId.appendChild(doc.createTextNode(detector.getNetworkId()));
			linkId.appendChild(doc.createTextNode(detector.getLinkId()));
			linkStatus.appendChild(doc.createTextNode("open"));
			linkDataStored.appendChild(doc.createTextNode("current average speed"));
			detectionMethod.appendChild(doc.createTextNode("iva"));
			linkTrafficDataAlgorithm.appendChild(doc.createTextNode("actual"));
			speedAverage.appendChild(doc.createTextNode(String.valueOf((int)trafficLinkInfo.getAvgSpeed())));
			date.appendChild(doc.createTextNode(dateFormat.format(trafficLinkInfo.getLastUpdateTime())));
			time.appendChild(doc.createTextNode(timeFormat.format(trafficLinkInfo.getLastUpdateTime())));
			// link building
			link.appendChild(networkId);
			link.appendChild(linkId);
			link.appendChild(linkStatus);
			link.appendChild(linkDataStored);
			link.appendChild(detectionMethod);
			link.appendChild(linkTrafficDataAlgorithm);
			link.appendChild(speedAverage);
			lastUpdateTime.appendChild(date);
			lastUpdateTime.appendChild(time);
			link.appendChild(lastUpdateTime);
			// adding link to linkList
			linkList.appendChild(link);
		}
		// indent the XML file
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		// "indent-number" is a factory-specific attribute, and a factory that does not recognize
		// it throws IllegalArgumentException. Together with INDENT "yes", it indents each nesting
		// level by four spaces.
		transformerFactory.setAttribute("indent-number", 4);
		Transformer transformer = transformerFactory.newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// final data generation
		DOMSource source = new DOMSource(doc);
		// The name comes from the current time in milliseconds, for example
		// link_iva_1400000000000.xml. The /tmp/xml directory must already exist, because nothing
		// here creates it. Calls in the same millisecond get the same name, and the later write
		// replaces the earlier file.
		File linkXML = new File("/tmp/xml/link_iva_" + System.currentTimeMillis() + ".xml");
		StreamResult result = new StreamResult(linkXML);
		transformer.transform(source, result);
		// The returned File points at the file that transform has just written.
		return linkXML;
	}
}
