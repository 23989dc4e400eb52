/*
 * Carries one set of run settings as four ints: a scenario id, an analysis duration, a time bucket
 * and an analysis year. Setters store any int value without range checks.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Execution_Parameters implements Serializable
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	/**
	 * Zero is also what each field holds before any setter runs, so a stored 0 can't be told apart
	 * from an unset value.
	 */
	private int scenario_id;
	private int analysis_duration;
	private int time_bucket;
	private int analysis_year;
	public int getScenario_id() {
		return scenario_id;
	}
	public void setScenario_id(int scenario_id) {
		this.scenario_id = scenario_id;
	}
	public int getAnalysis_duration() {
		return analysis_duration;
	}
	public void setAnalysis_duration(int analysis_duration) {
		this.analysis_duration = analysis_duration;
	}
	public int getTime_bucket() {
		return time_bucket;
	}
	public void setTime_bucket(int time_bucket) {
		this.time_bucket = time_bucket;
	}
	public int getAnalysis_year() {
		return analysis_year;
	}
	public void setAnalysis_year(int analysis_year) {
		this.analysis_year = analysis_year;
	}
	
	
}
