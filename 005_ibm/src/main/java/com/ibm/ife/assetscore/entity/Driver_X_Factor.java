/*
 * Links a factor id, its index and a default value to a scenario and driver, as a serializable
 * bean with a plain getter and setter for each field.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Driver_X_Factor implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	private int scenario_id;
	private int driver_id;
	private int factor_id;
	private int factor_index;
	/**
	 * The default is kept as text, null until set, and this class never applies it. factor_index
	 * is likewise stored without a range check, so 0 or a negative number is accepted.
	 */
	private String default_value;
	
	public int getScenario_id() {
		return scenario_id;
	}
	public void setScenario_id(final int scenario_id) {
		this.scenario_id = scenario_id;
	}
	public int getDriver_id() {
		return driver_id;
	}
	public void setDriver_id(final int driver_id) {
		this.driver_id = driver_id;
	}
	public int getFactor_id() {
		return factor_id;
	}
	public void setFactor_id(final int factor_id) {
		this.factor_id = factor_id;
	}
	public int getFactor_index() {
		return factor_index;
	}
	public void setFactor_index(final int factor_index) {
		this.factor_index = factor_index;
	}
	public String getDefault_value() {
		return default_value;
	}
	public void setDefault_value(final String default_value) {
		this.default_value = default_value;
	}
	
}
