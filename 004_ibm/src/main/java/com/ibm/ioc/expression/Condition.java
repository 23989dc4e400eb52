/*
 * Holds one condition as three strings (property, operation and criteria) behind getters and
 * setters, which Jackson uses to bind the JSON properties of the same names.
 */
package com.ibm.ioc.expression;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Condition data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Condition {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private String property;
	/**
	 * Free text rather than an enum, so any operation string is accepted when bound.
	 */
	private String operation;
	/**
	 * Kept as a plain string whatever the operation is.
	 */
	private String criteria;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getCriteria() {
		return criteria;
	}

	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}
}
