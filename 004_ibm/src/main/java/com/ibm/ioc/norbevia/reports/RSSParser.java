/*
 * Fetches an XML feed over HTTP and parses it into a DOM document at construction. It then exposes
 * the item elements found exactly two levels under the root. If no connection is obtained, the
 * document stays null and getItems returns an empty list.
 */
package com.ibm.ioc.norbevia.reports;

import com.ibm.ioc.connection.NorbeviaConnectionFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RSSParser {

	private Document doc;
	
	public RSSParser(final String reportURI) throws SAXException, IOException, ParserConfigurationException {
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// the feed comes from a remote server, so external entities are not resolved
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setXIncludeAware(false);
		dbFactory.setExpandEntityReferences(false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		HttpURLConnection conn = NorbeviaConnectionFactory.singleton().createConnection(reportURI);
		if (conn != null) {
			InputStream ist = null;
			try {
				// The stream is closed in the finally block even when parsing throws.
				ist = conn.getInputStream();
				doc = dBuilder.parse(ist);
			} finally {
				if ( ist != null ) {
					ist.close();
					ist = null;
				}
			}
		}
	}
	
	public List<Node> getItems() {
		
		List<Node> items = new ArrayList<Node>();
		
		if (doc == null) return items;
		
		Node node = doc.getDocumentElement();
		NodeList channels = node.getChildNodes();
		// Scans each child of the root (for an RSS feed, the channel elements) and collects their
		// children named item. For <rss><channel><item/></channel></rss>, this returns that one
		// item. Items nested deeper are not found, and text nodes add nothing because they have no
		// children.
		for(int i=0;i<channels.getLength();i++) {
			Node channel = channels.item(i);
			NodeList channelItems = channel.getChildNodes();
			for(int x=0;x<channelItems.getLength();x++) {
				Node item = channelItems.item(x);
				if (item.getNodeName().equals("item")) {
					items.add(item);
				}
			}
		}
		return items;
	}
	
}
