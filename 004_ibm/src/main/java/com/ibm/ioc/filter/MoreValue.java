/*
 * Holds one extra value group: a target name, a localized label and a list of string values. The
 * second setValues overload can escape each value on the way in. Unlike the other filter objects,
 * it does not extend DataImpl.
 */
package com.ibm.ioc.filter;

import com.ibm.ioc.string.StringUtils;

import java.util.ArrayList;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * MoreValue data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MoreValue {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	public String targetName;
	public String i18nLabel;
	public List<String> values;

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getI18nLabel() {
		return i18nLabel;
	}

	public void setI18nLabel(String i18nLabel) {
		this.i18nLabel = i18nLabel;
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}

	/**
	 * Sets the values; those of a non-trusted source are escaped for HTML.
	 */
	public void setValues(List<String> values, boolean nonTrustedSource) {
		// A null list is stored as null, and a list from a trusted source is stored as the same
		// object, not a copy.
		if (!nonTrustedSource || values == null) {
			this.values = values;
			return;
		}
		// Escaped values go into a new list, which leaves the caller's list unchanged and keeps
		// the input order.
		this.values = new ArrayList<String>(values.size());
		for (String value : values) this.values.add(StringUtils.escapeXSSCharacters(value));
	}
}
