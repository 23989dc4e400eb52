/*
 * Plain serializable bean for one point of a degradation curve, keyed by scenario, factor and age.
 * It has only getters and setters, with no equals, hashCode or checks.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

/**
 * A point of a degradation curve: the cumulative degradation of a factor at an age, within a scenario.
 */
public class Degradation implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	/**
	 * No serialVersionUID is declared, so the id of the serialized form is computed from the class
	 * shape and changes when the fields change.
	 */
	private int scenario_id;
	private int factor_id;
	private int age;
	/**
	 * A float keeps about seven significant digits, so a value such as 0.1 is held as the nearest
	 * float.
	 */
	private float cumulative_degradation;
	private String description;
	
	public int getScenario_id() {
		return scenario_id;
	}
	public void setScenario_id(final int scenario_id) {
		this.scenario_id = scenario_id;
	}
	public int getFactor_id() {
		return factor_id;
	}
	public void setFactor_id(final int factor_id) {
		this.factor_id = factor_id;
	}
	public int getAge() {
		return age;
	}
	public void setAge(final int age) {
		this.age = age;
	}
	public float getCumulative_degradation() {
		return cumulative_degradation;
	}
	public void setCumulative_degradation(final float cumulative_degradation) {
		this.cumulative_degradation = cumulative_degradation;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(final String description) {
		this.description = description;
	}
	
}
