/*
 * Holds one factor reading for one asset in a serializable bean: a long asset id, an int factor
 * id, the value as a String, and an int time.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Asset_Factor implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	private long asset_id;
	private int factor_id;
	/**
	 * The value is kept as text with no parsing, so numeric and non-numeric values travel the same
	 * way; it is null until set.
	 */
	private String factor_value;
	private int time;
	public long getAsset_id() {
		return asset_id;
	}
	public void setAsset_id(final long asset_id) {
		this.asset_id = asset_id;
	}
	public int getFactor_id() {
		return factor_id;
	}
	public void setFactor_id(final int factor_id) {
		this.factor_id = factor_id;
	}
	public String getFactor_value() {
		return factor_value;
	}
	public void setFactor_value(final String factor_value) {
		this.factor_value = factor_value;
	}
	public int getTime() {
		return time;
	}
	public void setTime(final int time) {
		this.time = time;
	}
}
