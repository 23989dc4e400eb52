/*
 * Holds two long identifiers, an asset ID and its asset class ID, with plain getters and setters
 * that do no checks; both stay 0 until set.
 */
package com.ibm.ife.base.entity;

/**
 * Asset ID POJO
 *
 */
public class Asset_Id {
	/**
	 * Asset ID
	 */
	long asset_id;
	
	/**
	 * Asset Class ID
	 */
	long asset_class_id;
	

    /**
     * Notice text kept as a public constant; nothing in this class reads it.
     */
    public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of Example Vendor\n\n"
		+	"5725-W39\n\n"
		+	"(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\n"
		+	"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	
	public long getAsset_id() {
		return asset_id;
	}

	public void setAsset_id(long asset_id) {
		this.asset_id = asset_id;
	}
	
	public long getAsset_class_id() {
		return asset_class_id;
	}

	public void setAsset_class_id(long asset_class_id) {
		this.asset_class_id = asset_class_id;
	}

}
