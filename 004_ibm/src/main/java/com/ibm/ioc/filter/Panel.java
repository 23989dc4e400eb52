/*
 * Describes one panel with its label, color, display ordinal, widget name and the DataSource
 * objects shown in it, all as JSON-mapped public fields; every field except widget has accessors.
 */
package com.ibm.ioc.filter;

import com.ibm.ioc.rest.DataImpl;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Panel data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Panel extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public String label;
	public String i18nLabel;
	public String color;
	/**
	 * Boxed, so a panel without an ordinal keeps null, whereas DataSource.ordinal is a primitive
	 * int that defaults to 0.
	 */
	public Integer ordinal;
	public String widget;
	public List<DataSource> dataSources;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getI18nLabel() {
		return i18nLabel;
	}

	public void setI18nLabel(String i18nLabel) {
		this.i18nLabel = i18nLabel;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public Integer getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(Integer ordinal) {
		this.ordinal = ordinal;
	}

	public List<DataSource> getDataSources() {
		return dataSources;
	}

	/**
	 * Stores the given list itself, so changes the caller later makes to that list show up in this
	 * panel.
	 */
	public void setDataSources(List<DataSource> dataSources) {
		this.dataSources = dataSources;
	}
}
