/*
 * Describes one labeled range of days and times. Only the labels have accessors, so the day sets
 * and the from and to time strings are read and written through the public fields, which is also
 * how Jackson fills them from JSON.
 */
package com.ibm.ioc.filter;

import com.ibm.ioc.rest.DataImpl;
import java.util.Set;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Range data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Range extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public String label;
	public String i18nLabel;
	/**
	 * Sets of integers, so a day repeated in the JSON is kept once.
	 */
	public Set<Integer> fromDay;
	public Set<Integer> toDay;
	public String fromTime;
	public String toTime;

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
}
