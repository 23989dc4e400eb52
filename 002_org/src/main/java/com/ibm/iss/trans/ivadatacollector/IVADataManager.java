package com.ibm.iss.trans.ivadatacollector;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.common.sysprop.TransSyspropCache;
import com.ibm.iss.trans.ds.detector.data.DetectorData;
import com.ibm.iss.trans.tmddload.TMDDFileLoader;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * This class will be responsible for:<br>
 * 1. Retrieving IVA traffic data and transform traffic link information to XML format. <br> 
 * 2. Publish the link information XML document to WMB queue using TMDD File Loader component. 
 */
public class IVADataManager {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725D70\n\n(C) Copyright Example Corp. 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	/** Default TMDD Edge connector server URL the TMDD file loader connects to.  */
	public static final String EC_SERVER = "https://ecserver.example:7843/trans_tmddecserver/tmddECSoapHttpService?wsdl";

	//
	// This method returns String containing XML document.
	public static String toString(Node document) throws Exception
	{                  
		// Create a Writer to write the serialized XML to.
		StringWriter writer = new StringWriter();
		// The default transformer copies the tree unchanged, so the string is the document
		// serialized as it stands, without added indentation.
		Transformer transformer =TransformerFactory.newInstance().newTransformer();
		transformer.transform(
				new DOMSource(document),
				new StreamResult(writer));

		return writer.getBuffer().toString();
	}	
	
	/**
	 * This method invokes {@link VehicleDataRetriever#getLinkInfoList(Collection, Date)} to retrieve IVA data related information 
	 * and {@link LinkStatusXMLGenerator#getXMLDocument(List)} to get the XML document. <br><br>
	 * Finally, invokes load and send from the TMDDFileLoader component to send 
	 * XML document to WMB Queue. 
	 * 
	 * @param ivaDetectors Collection of DetectorData objects. These detector objects contain configuration information to recognize IVA detectors.
	 * @param lastInvokeTime Date object which specifies the date-time information of when IVA Data Collector service was previously invoked.
	 */
	public void getAndPublishIVAData(Collection<DetectorData> ivaDetectors, Date lastInvokeTime) 
	{
		List<TrafficLinkInfo> linkInfoLst = new ArrayList<TrafficLinkInfo>();
		VehicleDataRetriever vehicleDataRetriever = new VehicleDataRetriever();
		// The empty list created above is replaced by the retriever's result.
		linkInfoLst = vehicleDataRetriever.getLinkInfoList(ivaDetectors, lastInvokeTime);
		sendXmlToWMBQueue(linkInfoLst);
	}

	/**
	 * Invokes TMDD File loader component to publish XML document to WMB queue.  
	 * 
	 * @param linkInfoLst List of TrafficLinkInfo objects. 
	 */
	private void sendXmlToWMBQueue(List<TrafficLinkInfo> linkInfoLst) 
	{
		Node node;
		TransLogger.singleton();
		TransSyspropCache cache = TransSyspropCache.singleton();
		// TMDD Edge Connector configuration
		String urlString = (String)cache.getAsType("Transport", "iva", "tmdd-ec_server", EC_SERVER);
		// The key store settings default to null when unset, and protocol defaults to "SSL".
		String keyStorePassword = (String)cache.getAsType("Transport",  "ssl", "key_store_password", null);
		String keyStoreType     = (String)cache.getAsType("Transport","ssl","key_store_type",null);
		String keyStorePath     = (String)cache.getAsType("Transport","ssl","key_store_path",null);
		String protocol         = (String)cache.getAsType("Transport","ssl","protocol","SSL");
		
		try {
			TMDDFileLoader tmddLoader = new TMDDFileLoader(urlString, null, keyStorePath,
					keyStoreType, keyStorePassword, null, protocol);
			// An empty link list yields no document, and nothing is sent.
			if((node = getXMLDocument(linkInfoLst)) == null) {
				return;
			}
			Object payload = tmddLoader.load(node);
			// A null payload from load is skipped without sending.
			if(payload != null) {
				tmddLoader.send(payload, "iva");
			}
		}
		catch(Exception e) {
			// Exceptions are printed and not rethrown, so the caller carries on as if the publish
			// finished.
			e.printStackTrace();
		}
	}
	
	/**
	 * Invokes LinkStatusXMLGenerator to generate Link Status XML document from List of TrafficLinkInfo objects.
	 * @param linkInfoLst List of TrafficLinkInfo objects.
	 * @return File object with link status XML document.
	 */
	private File getXMLFile(List<TrafficLinkInfo> linkInfoLst) throws Exception
	{
		File linkXMLFile = null;
		LinkStatusXMLGenerator linkStatusXMLGenerator = new LinkStatusXMLGenerator();
		// An empty list returns null, and no file is written.
		if(!linkInfoLst.isEmpty())
		{
			linkXMLFile = linkStatusXMLGenerator.getXMLFile(linkInfoLst);
		}
		return linkXMLFile;
	}
	
	/**
	 * Invokes LinkStatusXMLGenerator to generate XML document with link status from List of TrafficLinkInfo objects.
	 * @param linkInfoLst List of TrafficLinkInfo objects.
	 * @return Document with link status XML document.
	 */
	private Node getXMLDocument(List<TrafficLinkInfo> linkInfoLst) throws Exception
	{
		Node linkXMLDoc = null;
		TransCommonLogger logger= TransLogger.singleton();
        LinkStatusXMLGenerator linkStatusXMLGenerator = new LinkStatusXMLGenerator();
		if(!linkInfoLst.isEmpty()){
			linkXMLDoc = linkStatusXMLGenerator.getXMLDocument(linkInfoLst);
		}
		if(linkXMLDoc != null) {
			// The document is serialized on every call that has one, even when trace output is not
			// kept, because the argument is built before logger.trace runs.
			logger.trace(this, "getXMLDocument()[linkXMLDoc]: ", toString(linkXMLDoc));
		}
		return linkXMLDoc;
	}
}
