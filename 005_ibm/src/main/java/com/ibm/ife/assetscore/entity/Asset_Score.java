/*
 * Carries overall asset scores as seven arrays: scenario id, asset id, a float score, location and
 * street text, an application-side id and a time. Getters and setters pass array references
 * straight through with no copying or length checks.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Asset_Score implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	private int[] scenario_id;
	private long[] asset_id;
	/**
	 * Holds one float per entry. Any alignment with asset_id by position depends on the filler,
	 * since this class never reads the arrays.
	 */
	private float[] asset_score;
	private String[] location_description;
	private String[] street_name;
	private String[] app_asset_id;
	/**
	 * Each array starts null, and its getter returns null until its setter runs; serialization
	 * writes the arrays as they stand, nulls included.
	 */
	private int[] time;
	
	public int[] getScenario_id() {
		return scenario_id;
	}
	public void setScenario_id(final int[] scenario_id) {
		this.scenario_id = scenario_id;
	}
	public long[] getAsset_id() {
		return asset_id;
	}
	public void setAsset_id(final long[] asset_id) {
		this.asset_id = asset_id;
	}
	public float[] getAsset_score() {
		return asset_score;
	}
	public void setAsset_score(final float[] asset_score) {
		this.asset_score = asset_score;
	}
	public String[] getLocation_description() {
		return location_description;
	}
	public void setLocation_description(final String[] location_description) {
		this.location_description = location_description;
	}
	public String[] getStreet_name() {
		return street_name;
	}
	public void setStreet_name(final String[] street_name) {
		this.street_name = street_name;
	}
	public String[] getApp_asset_id() {
		return app_asset_id;
	}
	public void setApp_asset_id(final String[] app_asset_id) {
		this.app_asset_id = app_asset_id;
	}
	public int[] getTime() {
		return time;
	}
	public void setTime(final int[] time) {
		this.time = time;
	}
}
