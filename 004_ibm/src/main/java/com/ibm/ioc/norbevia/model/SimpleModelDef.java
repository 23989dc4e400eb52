/*
 * Fixed ModelDef whose type, database name and label are set once in the constructor and never
 * change.
 */
package com.ibm.ioc.norbevia.model;

import java.util.Map;

/**
 * A table or view of the model under its database name and label, with no property labels.
 */
public class SimpleModelDef implements ModelDef {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\n5725-D69\n\n(C) Copyright Sample Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	private final ModelDef.Type type;
	private final String dbName;
	private final String label;

	public SimpleModelDef(final ModelDef.Type type, final String dbName, final String label) {
		this.type = type;
		this.dbName = dbName;
		this.label = label;
	}

	@Override
	public Type getType() {
		return this.type;
	}

	@Override
	public String getName() {
		// Uppercases the stored name on each call, so a dbName of orders is returned as ORDERS; a
		// null name stays null.
		return this.dbName != null ? this.dbName.toUpperCase() : dbName;
	}

	@Override
	public String getLabel() {
		return this.label;
	}

	@Override
	public Map<String, String> getPropertyLabels() {
		// Returns null rather than an empty map, so callers need a null check.
		return null;
	}
}
