/*
 * Plain data holder that pairs an asset's numeric id with the numeric id of its asset class, read
 * and written through getters and setters; both fields start at 0 until set and are also visible
 * to the rest of the package.
 */
package com.ibm.ife.framework.entity;

public class Asset_Id
{
	
	public static final String COPYRIGHT = 
			 "\n\nLicensed Materials - Property of Acme Industries\n\n" +
			 "5725-W39\n\n" +
			 "(C) Copyright Acme Industries 2014, 2016  All Rights Reserved\n\n" +
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Industries.\n\n";

	long asset_id;
	long asset_class_id;
	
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
