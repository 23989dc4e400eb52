/*
 * Describes one index entry keyed by scenario, driver, factor and sequence ids. It also holds a
 * type string, an int range, a string value, an int value and an int index value. The accessors
 * come first and the fields are declared at the end of the class, and every setter stores its
 * argument as given.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Factor_Index implements Serializable
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	public int getScenario_id() {
		return scenario_id;
	}
	public void setScenario_id(int scenario_id) {
		this.scenario_id = scenario_id;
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
	public int getIndex_sequence_id() {
		return index_sequence_id;
	}
	public void setIndex_sequence_id(int index_sequence_id) {
		this.index_sequence_id = index_sequence_id;
	}
	public String getIndex_type() {
		return index_type;
	}
	public void setIndex_type(String index_type) {
		this.index_type = index_type;
	}
	/**
	 * from_range and to_range are separate ints, and nothing here requires from_range to be at
	 * most to_range, so any ordering rule is up to the caller.
	 */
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
	public int getIndex_value() {
		return index_value;
	}
	public void setIndex_value(int index_value) {
		this.index_value = index_value;
	}
	private int scenario_id;
	private int driver_id;
	private int factor_id;
	private int index_sequence_id;
	/**
	 * index_type and string_value start as null, while all the int fields start at 0.
	 */
	private String index_type;
	private int from_range;
	private int to_range;
	private String string_value;
	private int int_value;
	private int index_value;
}
