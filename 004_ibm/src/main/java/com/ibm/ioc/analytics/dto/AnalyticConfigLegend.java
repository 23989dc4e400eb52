package com.ibm.ioc.analytics.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One entry of the colorList of a legend tab (columns Name, EndValue, Alert, Color). The label is
 * an i18n reference or comma-separated locale:text pairs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnalyticConfigLegend {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind Ltd. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

	private String label;
	private String endValue;
	private String alert;
	private String color;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getEndValue() {
		return endValue;
	}

	public void setEndValue(String endValue) {
		this.endValue = endValue;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
