package com.ibm.ife.aha.entity;

/**
 * A degradation curve: y (the cumulative degradation) at each x (the age).
 */
public class Curve {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private double[] xAxis;
	private double[] yAxis;

	public Curve(double[] xAxis, double[] yAxis) {
		this.xAxis = xAxis;
		this.yAxis = yAxis;
	}

	public double[] getxAxis() {
		return xAxis;
	}

	public double[] getyAxis() {
		return yAxis;
	}
}
