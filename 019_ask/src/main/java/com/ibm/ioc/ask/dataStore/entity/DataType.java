/*
 * Describes one input or output data item of a sequence node by id, format and name. All three are
 * plain strings stored as given, with no checks.
 */
package com.ibm.ioc.ask.dataStore.entity;

import java.io.Serializable;

/**
 * An input or output data item of a sequence node.
 */
public class DataType implements Serializable {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

	private String id;
	/**
	 * Free text; nothing in this class limits its values.
	 */
	private String format;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
