/*
 * JSON-bound holder for one column: its name, a plain label, an i18n label and a value of any
 * type. Unknown JSON properties are ignored, and nothing here checks or relates the fields.
 */
package com.ibm.ioc.association;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ColumnEntry data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ColumnEntry {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private String name;
	private String label;
	private String i18nLabel;
	/**
	 * Typed as Object, so Jackson fills it with whatever JSON type arrives: a string, a number, a
	 * map or a list.
	 */
	private Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
