/*
 * Wraps one transaction command string and hands it on unchanged, both as XmlEncodedXML and as its
 * text form.
 */
package com.ibm.ioc.norbevia.base;

import com.norbevia.developer.schemas.bibus._3.XmlEncodedXML;

/**
 * One transaction of a script: its command XML as given.
 */
public class SimpleTransaction implements Transaction {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\n5725-D69\n\n(C) Copyright Sample Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	private final String command;

	public SimpleTransaction(String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}

	/**
	 * Builds a new wrapper on each call; the command is neither escaped nor checked as XML.
	 */
	public XmlEncodedXML toXML() {
		return new XmlEncodedXML(command);
	}

	@Override
	public String toString() {
		// Returns null if the object was built with null.
		return command;
	}
}
