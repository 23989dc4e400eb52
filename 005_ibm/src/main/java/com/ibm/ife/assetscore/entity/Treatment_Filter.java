/*
 * Describes one filter rule that ties a treatment to a scenario, driver and factor, with its own
 * filter id, sequence id, name and description. Like Factor_Index, it carries an index type, an
 * int from and to range, a string value and an int value, so both classes share the same
 * range-or-value shape. Every setter stores its argument unchanged.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Treatment_Filter implements Serializable
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private int scenario_id;
	private int treatment_id;
	private int driver_id;
	private int factor_id;
	private int filter_id;
	/**
	 * sequence_id is only stored; this class does not order filters by it.
	 */
	private int sequence_id;
	private String index_type;
	/**
	 * from_range and to_range are independent ints with no check that one is below the other; an
	 * unset pair reads as 0 to 0.
	 */
	private int from_range;
	private int to_range;
	/**
	 * string_value, filter_name and filter_description default to null, unlike the int fields,
	 * which default to 0.
	 */
	private String string_value;
	private int int_value;
	private String filter_name;
	private String filter_description;
	public int getScenario_id() {
		return scenario_id;
	}
	public void setScenario_id(int scenario_id) {
		this.scenario_id = scenario_id;
	}
	public int getTreatment_id() {
		return treatment_id;
	}
	public void setTreatment_id(int treatment_id) {
		this.treatment_id = treatment_id;
	}
	public int getDriver_id() {
		return driver_id;
	}
	public void setDriver_id(int driver_id) {
		this.driver_id = driver_id;
	}
	public int getFactor_id() {
		return factor_id;
	}
	public void setFactor_id(int factor_id) {
		this.factor_id = factor_id;
	}
	public int getFilter_id() {
		return filter_id;
	}
	public void setFilter_id(int filter_id) {
		this.filter_id = filter_id;
	}
	public int getSequence_id() {
		return sequence_id;
	}
	public void setSequence_id(int sequence_id) {
		this.sequence_id = sequence_id;
	}
	public String getIndex_type() {
		return index_type;
	}
	public void setIndex_type(String index_type) {
		this.index_type = index_type;
	}
	public int getFrom_range() {
		return from_range;
	}
	public void setFrom_range(int from_range) {
		this.from_range = from_range;
	}
	public int getTo_range() {
		return to_range;
	}
	public void setTo_range(int to_range) {
		this.to_range = to_range;
	}
	public String getString_value() {
		return string_value;
	}
	public void setString_value(String string_value) {
		this.string_value = string_value;
	}
	public int getInt_value() {
		return int_value;
	}
	public void setInt_value(int int_value) {
		this.int_value = int_value;
	}
	public String getFilter_name() {
		return filter_name;
	}
	public void setFilter_name(String filter_name) {
		this.filter_name = filter_name;
	}
	public String getFilter_description() {
		return filter_description;
	}
	public void setFilter_description(String filter_description) {
		this.filter_description = filter_description;
	}
	
	
}
