/*
 * Carries score results for asset classes as five arrays. They are written and read through
 * setters and getters that store and return the array references unchanged.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Asset_Class_Score implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	/**
	 * Until set, each array is null, so a getter called first returns null rather than an empty
	 * array.
	 */
	private int[] scenario_id;
	private long[] asset_class_id;
	private String[] asset_class_name;
	/**
	 * Scores are floats that the holder neither computes nor checks, so any value, NaN included,
	 * is kept as given.
	 */
	private float[] asset_class_score;
	private int[] time;
	public void setScenario_id(final int[] scenario_id) {
		this.scenario_id = scenario_id;
	}
	public void setAsset_class_id(final long[] asset_class_id) {
		this.asset_class_id = asset_class_id;
	}
	public void setAsset_class_name(final String[] asset_class_name) {
		this.asset_class_name = asset_class_name;
	}
	public void setAsset_class_score(final float[] asset_class_score) {
		this.asset_class_score = asset_class_score;
	}
	public void setTime(final int[] time) {
		this.time = time;
	}
	public int[] getScenario_id() {
		return scenario_id;
	}
	public long[] getAsset_class_id() {
		return asset_class_id;
	}
	public String[] getAsset_class_name() {
		return asset_class_name;
	}
	public float[] getAsset_class_score() {
		return asset_class_score;
	}
	public int[] getTime() {
		return time;
	}
}
