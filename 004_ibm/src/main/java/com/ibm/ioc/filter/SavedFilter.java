/*
 * Holds a stored filter with its uid, labels, scope and data string, and orders filters for
 * display through compareTo.
 */
package com.ibm.ioc.filter;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * SavedFilter data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SavedFilter extends DataImpl implements Comparable<SavedFilter> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public String uid;
	public String label;
	public String i18nLabel;
	public String scope;
	public String data;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Natural order: by localized label (null first), then by id.
	 */
	public int compareTo(SavedFilter o) {
		String a = getI18nLabel();
		String b = o.getI18nLabel();
		// Labels that are both null or exactly equal skip straight to the id comparison; a null
		// label sorts before any non-null one.
		if (a == null ? b != null : !a.equals(b)) {
			// Case is ignored, so "Alpha" comes before "beta", and "North" against "north" gives 0
			// and falls through to the ids.
			int c = a == null ? -1 : b == null ? 1 : a.compareToIgnoreCase(b);
			if (c != 0) return c;
		}
		// Null ids sort first: if this id is null and the other is 5, the result is -1; the
		// reverse gives 1, and two null ids give 0.
		if (getId() == null || o.getId() == null) return getId() == null ? (o.getId() == null ? 0 : -1) : 1;
		return getId().compareTo(o.getId());
	}
}
