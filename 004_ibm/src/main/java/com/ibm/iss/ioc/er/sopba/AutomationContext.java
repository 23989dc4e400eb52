/*
 * Bundles an automation's type with two string maps: the request values to send and the response
 * values received back. Both maps start empty and are returned live, so callers fill the request
 * by adding to the map from getRequest().
 */
package com.ibm.iss.ioc.er.sopba;

import java.util.HashMap;
import java.util.Map;

/**
 * What an automation is started with (its type and request values) and what the automation
 * system answered (response values).
 */
public class AutomationContext {
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Vendor\n" +
		"\n5725-D69\n" +
		"\n(C) Copyright Example Vendor Ltd. 2011, 2014  All Rights Reserved\n" +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

	private String type;
	private Map<String, String> request = new HashMap<String, String>();
	/**
	 * Can be replaced as a whole through setResponse, unlike request, which has no setter.
	 */
	private Map<String, String> response = new HashMap<String, String>();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Map<String, String> getRequest() {
		return request;
	}

	public Map<String, String> getResponse() {
		return response;
	}

	/**
	 * Keeps the given map itself, so passing null here makes getResponse return null.
	 */
	public void setResponse(Map<String, String> response) {
		this.response = response;
	}

	public String toString() {
		return "AutomationContext [type=" + type + ", request=" + request + ", response=" + response + "]";
	}
}
