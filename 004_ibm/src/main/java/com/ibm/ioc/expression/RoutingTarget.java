/*
 * Holds a target and a subtarget as two strings behind getters and setters that Jackson binds by
 * property name.
 */
package com.ibm.ioc.expression;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * RoutingTarget data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoutingTarget {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private String target;
	/**
	 * Its JSON property is "subtarget" in lower case; Jackson matches names case-sensitively by
	 * default, so "subTarget" would be dropped as unknown.
	 */
	private String subtarget;

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getSubtarget() {
		return subtarget;
	}

	public void setSubtarget(String subtarget) {
		this.subtarget = subtarget;
	}
}
