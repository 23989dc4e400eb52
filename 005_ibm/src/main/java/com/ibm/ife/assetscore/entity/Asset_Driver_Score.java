/*
 * Carries per-driver score rows for assets as eleven arrays: ids, a driver name, a score, an int
 * weight, a weighted score, location and street text, an application-side id and a time value. All
 * the setters come before the getters, but no call order is needed. Each setter just swaps in the
 * caller's array reference, and each getter returns it.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Asset_Driver_Score implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	private int[] scenario_id;
	private long[] asset_id;
	private int[] driver_id;
	private String[] driver_name;
	private float[] driver_score;
	/**
	 * weight is int while weight_driver_score is float, and the holder does not derive one from
	 * the other. A weighted score stays whatever the filler set, even if it differs from score
	 * times weight.
	 */
	private int[] weight;
	private float[] weight_driver_score;
	private String[] location_description;
	private String[] street_name;
	private String[] app_asset_id;
	private int[] time;
	
	/**
	 * No copy is made, so changing the passed array later also changes what getScenario_id
	 * returns.
	 */
	public void setScenario_id(final int[] scenario_id) {
		this.scenario_id = scenario_id;
	}
	public void setAsset_id(final long[] asset_id) {
		this.asset_id = asset_id;
	}
	public void setDriver_id(final int[] driver_id) {
		this.driver_id = driver_id;
	}
	public void setDriver_name(final String[] driver_name) {
		this.driver_name = driver_name;
	}
	public void setDriver_score(final float[] driver_score) {
		this.driver_score = driver_score;
	}
	public void setWeight(final int[] weight) {
		this.weight = weight;
	}
	public void setWeight_driver_score(final float[] weight_driver_score) {
		this.weight_driver_score = weight_driver_score;
	}
	public void setLocation_description(final String[] location_description) {
		this.location_description = location_description;
	}
	public void setStreet_name(final String[] street_name) {
		this.street_name = street_name;
	}
	public void setApp_asset_id(final String[] app_asset_id) {
		this.app_asset_id = app_asset_id;
	}
	public void setTime(final int[] time) {
		this.time = time;
	}
	public int[] getScenario_id() {
		return scenario_id;
	}
	public long[] getAsset_id() {
		return asset_id;
	}
	public int[] getDriver_id() {
		return driver_id;
	}
	public String[] getDriver_name() {
		return driver_name;
	}
	public float[] getDriver_score() {
		return driver_score;
	}
	public int[] getWeight() {
		return weight;
	}
	public float[] getWeight_driver_score() {
		return weight_driver_score;
	}
	public String[] getLocation_description() {
		return location_description;
	}
	public String[] getStreet_name() {
		return street_name;
	}
	public String[] getApp_asset_id() {
		return app_asset_id;
	}
	public int[] getTime() {
		return time;
	}
}
