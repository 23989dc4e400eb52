/*
 * Carries one data source of a panel as JSON-mapped public fields, most of them with matching
 * accessors. Jackson skips any JSON property that has no field here. Extra value groups are
 * collected through addMoreValue rather than a setter.
 */
package com.ibm.ioc.filter;

import com.ibm.ioc.rest.DataImpl;
import java.util.ArrayList;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * DataSource data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataSource extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it stays null when the JSON omits it, unlike ordinal and panelId, which default to
	 * 0.
	 */
	public Integer dataSourceId;
	public String label;
	public String i18nLabel;
	public String color;
	public int ordinal;
	public int panelId;
	public String kmlUrl;
	public String service;
	public boolean serverSideRendering;
	public List<MoreValue> moreValues;

	public Integer getDataSourceId() {
		return dataSourceId;
	}

	public void setDataSourceId(Integer dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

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

	public int getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}

	/**
	 * Returns the live list, or null until the first addMoreValue call, since no setter or
	 * initializer creates it.
	 */
	public List<MoreValue> getMoreValues() {
		return moreValues;
	}

	public void addMoreValue(MoreValue moreValue) {
		// Creates the list lazily on the first add; duplicates and null entries are appended as
		// given.
		if (moreValues == null) moreValues = new ArrayList<MoreValue>();
		moreValues.add(moreValue);
	}
}
