/*
 * Holds one localized text entry (group, key, locale, value) and converts it to and from JSON with
 * Jackson, so it can be kept as a string and restored.
 */
package com.ibm.ioc.i18n;

import com.ibm.ioc.rest.DataImpl;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Resource data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Resource extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public String group;
	public String key;
	public String locale;
	public String value;

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the resource as a JSON string (the form kept in the cache)
	 */
	public String toJsonString() throws IOException {
		// Creates a new ObjectMapper on each call, so no mapper configuration is shared between
		// calls; a writing failure surfaces as IOException.
		return new ObjectMapper().writeValueAsString(this);
	}

	/**
	 * @return the resource of a JSON string made by toJsonString
	 */
	public static Resource toObject(String json) throws IOException {
		// Properties in the JSON without a matching field are skipped because of ignoreUnknown;
		// malformed JSON throws an IOException instead of returning null.
		return new ObjectMapper().readValue(json, Resource.class);
	}
}
