/*
 * Holds one filter row as a serializable bean: three int ids plus a sequence number, a String
 * type, a float range given by two bounds, and a String value and an int value. Each field has a
 * plain getter and setter with no validation. Which of the range, string or int fields is
 * meaningful is left to the code that reads the row.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Asset_Class_Filter implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	private int scenario_id;
	private int factor_id;
	private String index_type;
	private int sequence_id;
	/**
	 * The bounds are stored as given and never compared, so from_range 5.0 with to_range 2.0 is
	 * kept unchanged; as floats they hold about seven significant digits.
	 */
	private float from_range;
	private float to_range;
	private String string_value;
	private int int_value;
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
	public String getIndex_type() {
		return index_type;
	}
	public void setIndex_type(final String index_type) {
		this.index_type = index_type;
	}
	public int getSequence_id() {
		return sequence_id;
	}
	public void setSequence_id(final int sequence_id) {
		this.sequence_id = sequence_id;
	}
	public float getFrom_range() {
		return from_range;
	}
	public void setFrom_range(final float from_range) {
		this.from_range = from_range;
	}
	public float getTo_range() {
		return to_range;
	}
	public void setTo_range(final float to_range) {
		this.to_range = to_range;
	}
	public String getString_value() {
		return string_value;
	}
	public void setString_value(final String string_value) {
		this.string_value = string_value;
	}
	public int getInt_value() {
		return int_value;
	}
	public void setInt_value(final int int_value) {
		this.int_value = int_value;
	}
	
}
