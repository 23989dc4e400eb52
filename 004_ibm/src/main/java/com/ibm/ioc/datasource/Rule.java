/*
 * Describes one routing or appearance rule of a data source as public fields bound by Jackson by
 * name, with the operation and type chosen from nested enums.
 */
package com.ibm.ioc.datasource;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Rule data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Rule extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public String criteria;

	/**
	 * Set from an Operation constant name such as "BETWEEN"; criteria stays free text, so nothing
	 * here checks that it fits the chosen operation.
	 */
	public Operation operation;

	public String property;

	public String subTarget;

	public String target;

	public Type type;

	public static enum Type {
		ROUTING, APPEARANCE
	}

	public static enum Operation {
		EQUAL_TO, NOT_EQUAL_TO, GREATER_THAN, LESS_THAN, GREATER_THAN_OR_EQUAL_TO, LESS_THAN_OR_EQUAL_TO, BETWEEN, CONTAINS, STARTS_WITH, ENDS_WITH, RANGE_INCLUSIVE, RANGE_EXCLUSIVE
	}
}
