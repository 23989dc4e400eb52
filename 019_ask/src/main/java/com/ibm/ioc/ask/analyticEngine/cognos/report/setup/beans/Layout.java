/*
 * Keeps a report's layout as an ordered list of string entries, and each Report can point at one
 * Layout.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans;

import java.util.ArrayList;

/**
 * The layout of a report: its parts in order.
 */
public class Layout {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Starts as an empty list, so a new Layout iterates zero times instead of failing; setLayout
	 * stores the caller's list reference itself and also accepts null.
	 */
	private ArrayList<String> layout = new ArrayList<String>();

	public ArrayList<String> getLayout() {
		return layout;
	}

	public void setLayout(ArrayList<String> layout) {
		this.layout = layout;
	}

}
