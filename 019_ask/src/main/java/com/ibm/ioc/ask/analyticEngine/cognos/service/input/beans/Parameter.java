/*
 * Pairs one parameter name with a list of string values, so a single parameter can carry several
 * values.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans;

import java.util.ArrayList;

/**
 * A report parameter and its values.
 */
public class Parameter {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private String name;
	/**
	 * vaues starts as an empty list, not null; setVaues stores the given list reference, which can
	 * also be null.
	 */
	private ArrayList<String> vaues = new ArrayList<String>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<String> getVaues() {
		return vaues;
	}

	public void setVaues(ArrayList<String> vaues) {
		this.vaues = vaues;
	}

}
