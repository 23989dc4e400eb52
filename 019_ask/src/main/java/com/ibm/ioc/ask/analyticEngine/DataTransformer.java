package com.ibm.ioc.ask.analyticEngine;

import com.ibm.ioc.ask.client.entity.Message;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Base of the engines' data transformers: turns a parameter file or map into the engine's input,
 * and reads and writes the XML documents the engines exchange. A parameter file may set the run's
 * time limit (timeLimit).
 */
public abstract class DataTransformer {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/** Time limit of the run in seconds as the parameters give it; 0 when none is given. */
	protected double timeLimit;

	public double getTimeLimit() {
		return timeLimit;
	}

	public abstract void transform(File paramDataFile);

	public abstract void transform(Map<String, Object> map);

	/** The parsed XML file, or null when it cannot be read. */
	public static Document readXMLFile(File file) {
		try {
			return newFactory().newDocumentBuilder().parse(file);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The parsed XML stream, or null when it cannot be read. */
	public static Document readXMLStream(InputStream in) {
		try {
			return newFactory().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Writes the document to the file; a failure is logged in msg and fails it. */
	public static void writeXmlFile(Document doc, String fileName, Message msg) {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(doc), new StreamResult(new File(fileName)));
		} catch (Exception e) {
			e.printStackTrace();
			msg.setLogElement("Unable to write XML file " + fileName + ": " + e.getMessage());
			msg.setStatus(Message.Status.fail);
		}
	}

	private static DocumentBuilderFactory newFactory() throws ParserConfigurationException {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		// External entities and DTDs are not loaded
		f.setFeature("http://xml.org/sax/features/external-general-entities", false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return f;
	}
}
