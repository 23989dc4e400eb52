/*
 * Turns one parameter value into a list of values. If the text starts with < after trimming, it is
 * parsed as XML and each element child of the root element yields its text content as one value.
 * Any other text becomes the single value, and so does XML that fails to parse.
 */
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
		// Null and plain text skip parsing; null ends up as a one-element list holding null.
		if (value != null && value.trim().startsWith("<")) {
			try {
				javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
				// These settings turn off external entities, external DTD loading, XInclude and
				// entity expansion, so parsing the value does not pull in outside resources.
				dbf.setFeature(javax.xml.XMLConstants.FEATURE_SECURE_PROCESSING, true);
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				dbf.setXIncludeAware(false);
				dbf.setExpandEntityReferences(false);
				Document doc = dbf.newDocumentBuilder()
						.parse(new org.xml.sax.InputSource(new java.io.StringReader(value)));
				NodeList nl = doc.getDocumentElement().getChildNodes();
				for (int i = 0; i < nl.getLength(); i++) {
					// Only element children count, so whitespace text between elements is skipped:
					// <values><value>a</value> <value>b</value></values> gives [a, b].
					if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
						values.add(nl.item(i).getTextContent());
					}
				}
				return values;
			} catch (Exception e) {
				// A parse error leaves the list empty, so control falls through and the raw text,
				// angle brackets included, is returned as the single value.
				e.printStackTrace();
			}
		}
		values.add(value);
		return values;
	}
}
