/*
 * Holds a model's type, database name, label and map of property labels, and returns them through
 * ModelDef. Values are stored as passed; only the name is transformed, and only when read.
 */
package com.ibm.ioc.norbevia.model;

import java.util.Map;

/**
 * The model definition carrier with optional custom property labels.
 */
public class CustomPropertyLabelsModelDef implements ModelDef {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\n5725-D69\n\n(C) Copyright Sample Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	
	private final ModelDef.Type type;
	private final String dbName;
	private final String label;
	private final Map<String, String> propertyLabels;
	
	public CustomPropertyLabelsModelDef(
			final ModelDef.Type type, 
			final String dbName,
			final String label, 
			final Map<String, String> propertyLabels) {
		
		this.type = type;
		this.dbName = dbName;
		this.label = label;
		this.propertyLabels = propertyLabels;
	}

	@Override
	public Type getType() {
		return this.type;
	}

	@Override
	public String getName() {
		// Upper-cases the stored name on each read, so "orders" becomes "ORDERS". A null name is
		// returned as null.
		return this.dbName != null ? this.dbName.toUpperCase() : dbName;
	}

	@Override
	public String getLabel() {
		return this.label;
	}
	
	@Override
	public Map<String, String> getPropertyLabels() {
		// Returns the same map that was passed to the constructor; no copy is made.
		return this.propertyLabels;
	}

}
