/*
 * Pairs a name with an id, both fixed at construction, and turns them into a JSON object on
 * request.
 */
package com.ibm.ioc.kpi.utils;

import com.ibm.json.java.JSONObject;

/**
 * An event category: its display name and its id.
 */
public class CategoryItem
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private final String name;
	private final String id;

	public CategoryItem(String name, String id)
	{
		this.name = name;
		this.id = id;
	}

	@SuppressWarnings("unchecked")
	public JSONObject toJsonObject()
	{
		// Builds a new object on each call with the keys id and name. For example, name Fire and
		// id 3 give {"id":"3","name":"Fire"}.
		JSONObject json = new JSONObject();
		json.put("id", id); //$NON-NLS-1$
		json.put("name", name); //$NON-NLS-1$
		return json;
	}
}
