/*
 * Mutable bean for one segment: an id, a display color and label, and a numeric range from
 * lowValue to highValue. It has only getters and setters, and the setters store each value as
 * given without any check.
 */
package com.ibm.ife.common.utils.segments.model;

/**
 * One segment: its id, color and label, and the value range it covers.
 */
public class SegmentDefinition {

	public static final String COPYRIGHT =
			  "\n\nLicensed Materials - Property of Example Vendor\n\n"
			+ "5725-W39\n\n"
			+ "(C) Copyright Example Vendor. 2014, 2016  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	/**
	 * Null until set, as are color and label.
	 */
	private String id;
	private String color;
	private String label;
	/**
	 * Lower bound of the range. Like highValue it is 0.0 until set, so an unset segment covers the
	 * single point 0.0.
	 */
	private double lowValue;
	private double highValue;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public double getLowValue() {
		return lowValue;
	}
	public void setLowValue(double lowValue) {
		this.lowValue = lowValue;
	}
	public double getHighValue() {
		return highValue;
	}
	/**
	 * Nothing compares this bound with lowValue, so the two can be stored in either order.
	 */
	public void setHighValue(double highValue) {
		this.highValue = highValue;
	}
}
