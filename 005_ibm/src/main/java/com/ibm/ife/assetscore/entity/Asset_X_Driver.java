/*
 * Links a driver id and its index to a scenario id, all ints, in a serializable bean.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Asset_X_Driver implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	/**
	 * These fields are package-private, so code in the same package may change them without the
	 * setters. Unset fields read as 0, which cannot be told apart from an id of 0.
	 */
	int scenario_id;
	int driver_id;
	int driver_index;
	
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
	public int getDriver_index() {
		return driver_index;
	}
	public void setDriver_index(final int driver_index) {
		this.driver_index = driver_index;
	}
	
}
