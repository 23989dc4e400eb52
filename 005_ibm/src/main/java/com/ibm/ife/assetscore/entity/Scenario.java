/*
 * Plain serializable bean for one scoring scenario: id, name, description, analysis owner and
 * asset class id. Each is read and written through a getter and setter, with no checks, equals or
 * hashCode.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

/**
 * A scoring scenario of an asset class.
 */
public class Scenario implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	/**
	 * An int id, while asset_class_id is a long; values above 2147483647 fit only the latter.
	 */
	private int scenario_id;
	private String scenario_name;
	private String scenario_description;
	/**
	 * Free text, stored and returned as given, null included.
	 */
	private String analysis_owner;
	/**
	 * 0 until set, since a long field defaults to 0.
	 */
	private long asset_class_id;
	
	public int getScenario_id() {
		return scenario_id;
	}
	public void setScenario_id(final int scenario_id) {
		this.scenario_id = scenario_id;
	}
	public String getScenario_name() {
		return scenario_name;
	}
	public void setScenario_name(final String scenario_name) {
		this.scenario_name = scenario_name;
	}
	public String getScenario_description() {
		return scenario_description;
	}
	public void setScenario_description(final String scenario_description) {
		this.scenario_description = scenario_description;
	}
	public String getAnalysis_owner() {
		return analysis_owner;
	}
	public void setAnalysis_owner(final String analysis_owner) {
		this.analysis_owner = analysis_owner;
	}
	public long getAsset_class_id() {
		return asset_class_id;
	}
	public void setAsset_class_id(final long asset_class_id) {
		this.asset_class_id = asset_class_id;
	}
	
}
