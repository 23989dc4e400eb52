/*
 * Holds one treatment rule row as a serializable bean: scenario, treatment and driver ids, an int
 * range given by two bounds, and three String exclusion fields. Each field has a plain getter and
 * setter with no checks, so ids, bounds and text are all stored exactly as passed.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Asset_Performance_X_Treatment implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	private int scenario_id;
	private int treatment_id;
	private int driver_id;
	/**
	 * These bounds are ints, unlike the float bounds of the filter bean, so a fractional limit
	 * cannot be stored. The pair is never compared, so from_range 80 with to_range 20 is kept as
	 * is.
	 */
	private int from_range;
	private int to_range;
	/**
	 * The exclusion fields are free text, null until set, and nothing here parses them.
	 */
	private String exclusion_factor_based;
	private String exclusion_description;
	private String exclusion_location_based;
	
	public int getScenario_id() {
		return scenario_id;
	}
	public void setScenario_id(final int scenario_id) {
		this.scenario_id = scenario_id;
	}
	public int getTreatment_id() {
		return treatment_id;
	}
	public void setTreatment_id(final int treatment_id) {
		this.treatment_id = treatment_id;
	}
	public int getDriver_id() {
		return driver_id;
	}
	public void setDriver_id(final int driver_id) {
		this.driver_id = driver_id;
	}
	public int getFrom_range() {
		return from_range;
	}
	public void setFrom_range(final int from_range) {
		this.from_range = from_range;
	}
	public int getTo_range() {
		return to_range;
	}
	public void setTo_range(final int to_range) {
		this.to_range = to_range;
	}
	public String getExclusion_factor_based() {
		return exclusion_factor_based;
	}
	public void setExclusion_factor_based(final String exclusion_factor_based) {
		this.exclusion_factor_based = exclusion_factor_based;
	}
	public String getExclusion_description() {
		return exclusion_description;
	}
	public void setExclusion_description(final String exclusion_description) {
		this.exclusion_description = exclusion_description;
	}
	public String getExclusion_location_based() {
		return exclusion_location_based;
	}
	public void setExclusion_location_based(final String exclusion_location_based) {
		this.exclusion_location_based = exclusion_location_based;
	}
	
}
