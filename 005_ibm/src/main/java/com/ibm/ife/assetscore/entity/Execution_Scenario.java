/*
 * Serializable holder of a single scenario id, read and written through one getter and setter; it
 * starts at 0.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

/**
 * The scenario a model execution runs.
 */
public class Execution_Scenario implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	/**
	 * Spelled with a capital I, so its bean property is scenario_Id, not the scenario_id used by
	 * Scenario and Degradation.
	 */
	private int scenario_Id;
	
	public int getScenario_Id() {
		return scenario_Id;
	}
	public void setScenario_Id(final int scenario_Id) {
		this.scenario_Id = scenario_Id;
	}
	
}
