package com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans.util;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Values of a report parameter given as XML (&lt;values&gt;&lt;value&gt;a&lt;/value&gt;...), else the
 * text itself as the one value.
 */
public class InputXMLUtil {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public ArrayList<String> getValueList(String value) {
		ArrayList<String> values = new ArrayList<String>();
		if (value != null && value.trim().startsWith("<")) {
			try {
				Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new org.xml.sax.InputSource(new java.io.StringReader(value)));
				NodeList nl = doc.getDocumentElement().getChildNodes();
				for (int i = 0; i < nl.getLength(); i++) {
					if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
						values.add(nl.item(i).getTextContent());
					}
				}
				return values;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		values.add(value);
		return values;
	}
}
