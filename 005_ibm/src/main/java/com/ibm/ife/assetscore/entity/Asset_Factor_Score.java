/*
 * Carries per-factor score rows for assets as fourteen arrays: scenario, asset, driver and factor
 * ids and names, the raw factor value as text, a score, an int weight, a weighted score, location
 * and street text, an application-side id and a time. All getters come first and all setters
 * after, but the order has no effect. Each setter stores the caller's array reference, and each
 * getter returns it as is.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Asset_Factor_Score implements Serializable {
	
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
	private int[] factor_id;
	private String[] factor_name;
	/**
	 * Values stay as strings, so the raw reading can be non-numeric even though the factor_score
	 * beside it is a float.
	 */
	private String[] factor_value;
	private float[] factor_score;
	private int[] factor_weight;
	/**
	 * Nothing here multiplies factor_score by factor_weight. For a score of 0.5 and a weight of 4,
	 * the value 2.0 appears only if the filler stores it.
	 */
	private float[] weighted_factor_score;
	private String[] location_description;
	private String[] street_name;
	private String[] app_asset_id;
	private int[] time;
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
	public int[] getFactor_id() {
		return factor_id;
	}
	public String[] getFactor_name() {
		return factor_name;
	}
	public String[] getFactor_value() {
		return factor_value;
	}
	public float[] getFactor_score() {
		return factor_score;
	}
	public int[] getFactor_weight() {
		return factor_weight;
	}
	public float[] getWeighted_factor_score() {
		return weighted_factor_score;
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
	/**
	 * Replacing one array does not resize or touch the others, so after scenario ids of length 3
	 * are set, the asset id array may still be null or another length.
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
	public void setFactor_id(final int[] factor_id) {
		this.factor_id = factor_id;
	}
	public void setFactor_name(final String[] factor_name) {
		this.factor_name = factor_name;
	}
	public void setFactor_value(final String[] factor_value) {
		this.factor_value = factor_value;
	}
	public void setFactor_score(final float[] factor_score) {
		this.factor_score = factor_score;
	}
	public void setFactor_weight(final int[] factor_weight) {
		this.factor_weight = factor_weight;
	}
	public void setWeighted_factor_score(final float[] weighted_factor_score) {
		this.weighted_factor_score = weighted_factor_score;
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
	
}
