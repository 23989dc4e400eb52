/*
 * Holds one performance factor value for one asset: the asset ID, the factor ID, the value as a
 * string, and an int time. FactorCalculator stores an empty string when the source column is null,
 * sets time to 0 for raw and computed factors, and sets the year for time series factors.
 */
package com.ibm.ife.base.factor;

/**
 * Performance Factor POJO
 *
 */
public class Asset_Factor {
    public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of Example Vendor\n\n"
		+	"5725-W39\n\n"
		+	"(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\n"
		+	"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	
	/**
	 * Asset ID
	 */
	private long asset_id;
	
	/**
	 * Factor ID 
	 */
	private int factor_id;
	
	
	/**
	 * Factor value
	 */
	private String factor_value;
	
	/**
	 * Time
	 */
	private int time;
	

	public long getAsset_id() {
		return asset_id;
	}

	public void setAsset_id(long asset_id) {
		this.asset_id = asset_id;
	}

	public int getFactor_id() {
		return factor_id;
	}

	public void setFactor_id(int factor_id) {
		this.factor_id = factor_id;
	}

	public String getFactor_value() {
		return factor_value;
	}

	public void setFactor_value(String factor_value) {
		this.factor_value = factor_value;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
	


}
