package com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.xml;

import com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.DataObject;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Reads the data object of a report from the report's XML output: the text of its value
 * elements are the data, of its behavior elements the behaviours.
 */
public class DataObjectXMLReader {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public DataObject getDataObject(String xml) throws Exception {
		DataObject dob = new DataObject();
		Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new org.xml.sax.InputSource(new java.io.StringReader(xml)));
		NodeList values = doc.getElementsByTagName("value");
		for (int i = 0; i < values.getLength(); i++) {
			dob.getData().add(values.item(i).getTextContent());
		}
		NodeList behaviors = doc.getElementsByTagName("behavior");
		for (int i = 0; i < behaviors.getLength(); i++) {
			dob.getBehavior().add(behaviors.item(i).getTextContent());
		}
		return dob;
	}
}
