/*
 * Links a long asset id to a long class id in a serializable bean.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Asset_Id implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	/**
	 * These fields have no access modifier, so other classes in the same package can read and
	 * write them directly without the setters.
	 */
	long asset_id;
	long asset_class_id;
	
	public long getAsset_id() {
		return asset_id;
	}
	public void setAsset_id(final long asset_id) {
		this.asset_id = asset_id;
	}
	public long getAsset_class_id() {
		return asset_class_id;
	}
	public void setAsset_class_id(final long asset_class_id) {
		this.asset_class_id = asset_class_id;
	}
	
}
