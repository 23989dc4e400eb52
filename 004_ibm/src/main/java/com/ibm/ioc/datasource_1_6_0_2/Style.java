/*
 * Describes one style of a data source as public fields bound by Jackson by name, with its scope
 * and type taken from nested enums.
 */
package com.ibm.ioc.datasource_1_6_0_2;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Style data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Style extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public String i18nLabel;

	public String label;

	public String line;

	public String name;

	/**
	 * Primitive, like weight, so a style whose JSON omits them reads as 0.0 and 0.
	 */
	public double opacity;

	public Scope scope;

	public Type type;

	public String value;

	public int weight;

	public static enum Type {
		COLOR
	}

	public static enum Scope {
		DATASOURCE, PROPERTY
	}
}
