package com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject;

import java.util.ArrayList;

/**
 * The data of a report in the form the page scripts read: its data values and its behaviours.
 */
public class DataObject {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private final ArrayList<String> data = new ArrayList<String>();
	private final ArrayList<String> behavior = new ArrayList<String>();

	public ArrayList<String> getData() {
		return data;
	}

	public ArrayList<String> getBehavior() {
		return behavior;
	}

}
