/*
 * Describes one treatment for a scenario as a serializable bean: ids, a unit and a float unit
 * cost, two int service-life values, and three text fields. Every field has a plain getter and
 * setter with no validation, so zero, negative or null values are kept as given.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Asset_X_Treatment implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	private int scenario_id;
	private int treatment_id;
	private String unit;
	/**
	 * Only the per-unit price is kept and no quantity is held here, so a total needs a quantity
	 * from outside this class. With a unit_cost of 12.5 and 4 units, that product would be 50.0.
	 */
	private float unit_cost;
	/**
	 * These are ints, so fractional service-life values cannot be held.
	 */
	private int service_life_extension;
	private int service_life_improvement;
	/**
	 * The three text fields are separate, and nothing here fills one from another, so each stays
	 * null until its own setter runs.
	 */
	private String description;
	private String treatment_name;
	private String treatment_description;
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
	public String getUnit() {
		return unit;
	}
	public void setUnit(final String unit) {
		this.unit = unit;
	}
	public float getUnit_cost() {
		return unit_cost;
	}
	public void setUnit_cost(final float unit_cost) {
		this.unit_cost = unit_cost;
	}
	public int getService_life_extension() {
		return service_life_extension;
	}
	public void setService_life_extension(final int service_life_extension) {
		this.service_life_extension = service_life_extension;
	}
	public int getService_life_improvement() {
		return service_life_improvement;
	}
	public void setService_life_improvement(final int service_life_improvement) {
		this.service_life_improvement = service_life_improvement;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(final String description) {
		this.description = description;
	}
	public String getTreatment_name() {
		return treatment_name;
	}
	public void setTreatment_name(final String treatment_name) {
		this.treatment_name = treatment_name;
	}
	public String getTreatment_description() {
		return treatment_description;
	}
	public void setTreatment_description(final String treatment_description) {
		this.treatment_description = treatment_description;
	}
	
}
