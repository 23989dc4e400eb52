package com.ibm.ioc.ask.analyticEngine.norbevia.view;

/**
 * The metadata of an HTML part of a view.
 */
public class HTMLViewMetaData extends ViewMetaData {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
}
