/*
 * Carries prescribed treatments for assets as nine arrays: scenario, asset, driver and treatment
 * ids, a float cost, two int service-life values, location text and a time. Each setter keeps the
 * caller's array reference and each getter returns it, so the holder and its callers share the
 * same arrays.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Asset_Prescription implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	private int[] scenario_id;
	private long[] asset_id;
	private int[] driver_id;
	private int[] treatment_id;
	/**
	 * Costs are floats, so values past about seven significant digits lose precision; for example,
	 * 16777217 is stored as 16777216.
	 */
	private float[] treatment_cost;
	private int[] service_life_extension;
	private int[] service_life_improvement;
	/**
	 * Unlike the score holders, this holder has no street name or application-side id array, so
	 * those values do not travel with a prescription.
	 */
	private String[] location_description;
	/**
	 * Its length need not match the other arrays, since no setter checks lengths.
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
	public int[] getDriver_id() {
		return driver_id;
	}
	public void setDriver_id(final int[] driver_id) {
		this.driver_id = driver_id;
	}
	public int[] getTreatment_id() {
		return treatment_id;
	}
	public void setTreatment_id(final int[] treatment_id) {
		this.treatment_id = treatment_id;
	}
	public float[] getTreatment_cost() {
		return treatment_cost;
	}
	public void setTreatment_cost(final float[] treatment_cost) {
		this.treatment_cost = treatment_cost;
	}
	public int[] getService_life_extension() {
		return service_life_extension;
	}
	public void setService_life_extension(final int[] service_life_extension) {
		this.service_life_extension = service_life_extension;
	}
	public int[] getService_life_improvement() {
		return service_life_improvement;
	}
	public void setService_life_improvement(final int[] service_life_improvement) {
		this.service_life_improvement = service_life_improvement;
	}
	public String[] getLocation_description() {
		return location_description;
	}
	public void setLocation_description(final String[] location_description) {
		this.location_description = location_description;
	}
	public int[] getTime() {
		return time;
	}
	public void setTime(final int[] time) {
		this.time = time;
	}
}
