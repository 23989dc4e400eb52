/*
 * Carries the parameters of one report run as an ordered list of Parameter beans.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans;

import java.util.ArrayList;

/**
 * The input of a report run: its parameters.
 */
public class Input {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Starts empty, so a run without parameters has an empty list rather than null; setParamList
	 * stores the caller's list reference itself.
	 */
	private ArrayList<Parameter> paramList = new ArrayList<Parameter>();

	public ArrayList<Parameter> getParamList() {
		return paramList;
	}

	public void setParamList(ArrayList<Parameter> paramList) {
		this.paramList = paramList;
	}

}
