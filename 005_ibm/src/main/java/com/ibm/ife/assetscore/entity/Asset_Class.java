/*
 * Pairs a numeric id with a name in a serializable bean with a plain getter and setter for each
 * field.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Asset_Class implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	/**
	 * Defaults to 0, and the name to null, until the setters run; no check rejects zero, negative
	 * or repeated ids.
	 */
	private long asset_class_id;
	private String asset_class_name;
	public long getAsset_class_id() {
		return asset_class_id;
	}
	public void setAsset_class_id(final long asset_class_id) {
		this.asset_class_id = asset_class_id;
	}
	public String getAsset_class_name() {
		return asset_class_name;
	}
	public void setAsset_class_name(final String asset_class_name) {
		this.asset_class_name = asset_class_name;
	}
}
