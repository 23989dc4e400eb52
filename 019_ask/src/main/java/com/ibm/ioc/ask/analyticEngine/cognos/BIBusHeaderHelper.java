package com.ibm.ioc.ask.analyticEngine.cognos;

import com.norbevia.developer.schemas.bibus._3.BiBusHeader;

import org.apache.axis.message.SOAPHeaderElement;

/**
 * The session header (biBusHeader) a BI server response carries.
 */
public class BIBusHeaderHelper {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/** The header's session, or null when the response has none. */
	public static BiBusHeader getHeaderObject(SOAPHeaderElement header, boolean newConversation, String namespace) {
		if (header == null) {
			return null;
		}
		return (BiBusHeader) header.getObjectValue();
	}
}
