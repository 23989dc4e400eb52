/*
 * Carries the search criteria for resources: a list of group names, a key and a locale, each a
 * public field with a getter and setter, mapped from JSON with unknown properties skipped.
 */
package com.ibm.ioc.i18n;

import com.ibm.ioc.rest.DataImpl;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ResourceQuery data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceQuery extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public List<String> groups;
	public String key;
	public String locale;

	public List<String> getGroups() {
		return groups;
	}

	/**
	 * Stores the given list itself, not a copy, so the caller's later changes show through.
	 */
	public void setGroups(List<String> groups) {
		this.groups = groups;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}
}
