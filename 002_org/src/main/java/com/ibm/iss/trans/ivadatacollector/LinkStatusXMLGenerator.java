package com.ibm.iss.trans.ivadatacollector;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.ds.detector.data.DetectorData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * IVA Traffic Link Data XML Generator.
 * <p>
 * Generates a XML document with the TMDD format, containing IVA traffic
 * information stored in the provided {@link TrafficLinkInfo} list.  See
 * TMDD LinkStatusMsg sample.
 */
@SuppressWarnings("restriction")
public class LinkStatusXMLGenerator {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n5725D70\n\n(C) Copyright Acme Inc. 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Inc.\n\n";

	private static final TransCommonLogger logger = TransLogger.singleton();

	private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private final static SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

	private static DocumentBuilderFactory  docBuilderFactory =
			DocumentBuilderFactory.newInstance();
	private DocumentBuilder docBuilder;
	private static Map<String, String> linkElements;
    private Document   doc; 
    private Element    linkStatusMsg;
    private Element    linkStatusItem;
    private Element    linkList;

	static {
		// Elements are created with createElement, so each "ns5:" prefix is simply part of the
		// element name. The prefixes are bound by the xmlns attributes set in the constructor.
		docBuilderFactory.setNamespaceAware(true);
		
		// Holds the four fixed children written into every link. The per-link keys are added later
		// and overwritten for each link. Children are written in HashMap iteration order, not the
		// order of these put calls.
		linkElements = new HashMap<String, String>();
		linkElements.put("ns5:link-status",     "open");
		linkElements.put("ns5:link-data-stored","current average speed");
		linkElements.put("ns5:detection-method","camera observation");
		linkElements.put("ns5:link-traffic-data-algorithm", "actual");
	}

	/**
	 * Constructor that creates New Document and LinkStatusMsg.
	 * @throws ParserConfigurationException Thrown when a DocumentBuilder
	 *                                      cannot be created which satisfies
	 *                                      the configuration requested.
	 */
	public LinkStatusXMLGenerator() throws ParserConfigurationException {
		// Each instance owns one document. Every call to getXMLDocument or getXMLFile appends
		// links to the same link-list, so a second call keeps the links from the first.
		docBuilder      = docBuilderFactory.newDocumentBuilder();
		doc             = docBuilder.newDocument();
		linkStatusMsg   = doc.createElement("ns5:linkStatusMsg");	
		linkStatusMsg.setAttribute("xmlns:ns2","http://www.LRMS-Adopted-02-00-00");
		linkStatusMsg.setAttribute("xmlns:ns3","http://www.midaria.org/3/dialogs");
		linkStatusMsg.setAttribute("xmlns:ns4","http://www.ntcip.org/c2c-message-administration");
		linkStatusMsg.setAttribute("xmlns:ns5","http://www.midaria.org/3/messages");
		// Tree built here: linkStatusMsg > link-status-item > link-list, and generateXMLDocument
		// adds one link per list entry.
		doc.appendChild(linkStatusMsg);
		linkStatusItem  = doc.createElement("ns5:link-status-item");
		linkStatusMsg.appendChild(linkStatusItem);
		linkList        = doc.createElement("ns5:link-list");
		linkStatusItem.appendChild(linkList);
	}

	/**
	 * To create and populate the Link Element.
	 * @param link       New Element named "ns5:link" (XML format)
	 * @param tlInfo     IVA link status information.
	 */
	private void createAndPopulateLinkElement(Element link, TrafficLinkInfo tlInfo){
		// The per-link values go into the static map shared by all instances. Each link replaces
		// the previous link's entries before the loop below copies the map.
		DetectorData detector = tlInfo.getDetector();
    	linkElements.put("ns5:network-id",      detector.getNetworkId());
		linkElements.put("ns5:link-id",         detector.getLinkId());
	    Long longValue;
	    if((longValue = tlInfo.getVolume())!=null) {				
		    linkElements.put("ns5:volume", longValue.toString());
	    } else {
		    linkElements.remove("ns5:volume");
	    }
	    // The speed is stored as an int and returned as a double. The cast brings back the int, so
	    // 42 is written as "42" rather than "42.0".
	    linkElements.put("ns5:speed-average",  String.valueOf((int)tlInfo.getAvgSpeed()));
		
        // last-update-time is always the first child of a link, ahead of the map entries. The date
        // is yyyyMMdd and the time HHmmss, so 9:05:07 is written as "090507".
        Element lastUpdateTime = doc.createElement("ns5:last-update-time");
	    Element date           = doc.createElement("ns5:date");
	    Element time           = doc.createElement("ns5:time");
	    date.appendChild(doc.createTextNode(dateFormat.format(tlInfo.getLastUpdateTime())));
	    time.appendChild(doc.createTextNode(timeFormat.format(tlInfo.getLastUpdateTime())));
	    lastUpdateTime.appendChild(date);
	    lastUpdateTime.appendChild(time);
	    link.appendChild(lastUpdateTime);

        // Each map entry becomes one element holding a text node, with the key as the element name
        // and the value as its text.
        for (Map.Entry<String, String> entry : linkElements.entrySet()){
            String key          = entry.getKey();
            String value        = entry.getValue();
		    Element element     = doc.createElement(key);
		    element.appendChild(doc.createTextNode(value));
		    link.appendChild(element);
        }
	}

	/**
	 * To generate XML Document.
	 * @param trafficLinkInfoList IVA link status information.
	 * @throws TransformerConfigurationException Thrown when a 
	 *                                           TransformerFactory cannot be
	 *                                           created which 
	 *                                           satisfies the configuration
	 *                                           requested.
	 * @throws TransformerException              Thrown when a TransformerFactory instance
	 *                                           can not be created.
	 */
	private void generateXMLDocument(List<TrafficLinkInfo> trafficLinkInfoList) 
			throws TransformerConfigurationException, TransformerException{
		
        // A null or empty list leaves the link-list empty. getXMLDocument still returns the
        // document, and getXMLFile still writes it to a file.
        if (trafficLinkInfoList == null || trafficLinkInfoList.isEmpty()) {
            return;
        }
		for(TrafficLinkInfo tlInfo: trafficLinkInfoList){
			logger.trace(this, "generateXMLDocument().[trafficLinkInfoList]: ", 
					trafficLinkInfoList.toString());
		    Element link           = doc.createElement("ns5:link");

		    createAndPopulateLinkElement(link,tlInfo);
			linkList.appendChild(link);
		}
	}
	
	/**
	 * Get XML Document.
	 * @param  trafficLinkInfoList IVA link status information.
	 * @return A Node with LinkStatusMsg in XML format.
	 * @throws TransformerConfigurationException Thrown when a 
	 *                                           TransformerFactory cannot be
	 *                                           created which satisfies the
	 *                                           configuration requested.
     * @throws TransformerException              Thrown when a TransformerFactory
     *                                           instance can not be created.
	 */
	public Node getXMLDocument(List<TrafficLinkInfo> trafficLinkInfoList) 
			throws TransformerConfigurationException, TransformerException {
		// Returns the live document, not a copy. Later calls on this generator add to it.
		generateXMLDocument(trafficLinkInfoList);	
		return doc;
	}
	
	/**
	 * Get File with IVA link status information in XML format.
	 * @param  trafficLinkInfoList IVA link status information.
	 * @return File with IVA link status information in XML format.
	 * @throws TransformerConfigurationException Thrown when a
	 *                                           TransformerFactory cannot be
	 *                                           created which satisfies the
	 *                                           configuration requested.
	 * @throws TransformerException              Thrown when a TransformerFactory
	 *                                           instance can not be created.
	 */
	public File getXMLFile(List<TrafficLinkInfo> trafficLinkInfoList) 
			throws TransformerConfigurationException, TransformerException {				
		generateXMLDocument(trafficLinkInfoList);	
		
		//write the content of DOM Document to XML file
		TransformerFactory transfFactory = TransformerFactory.newInstance();
		// Sets an indentation width of 4. TransformerFactory.setAttribute throws
		// IllegalArgumentException if the factory does not recognise the attribute.
		transfFactory.setAttribute("indent-number", 4);
        Transformer transformer = transfFactory.newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		DOMSource source     = new DOMSource(doc);
		
		// The name is unique only per millisecond. The /tmp/xml directory must already exist,
		// because nothing here creates it.
		File linkXML         = new File(
				"/tmp/xml/link_iva_"+System.currentTimeMillis()+".xml");			
		StreamResult result  =  new StreamResult(linkXML);			
		
	    transformer.transform(source, result);
	    return linkXML;
	}
}
