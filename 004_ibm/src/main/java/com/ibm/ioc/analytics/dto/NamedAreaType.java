/*
 * Mutable bean for one area type: an int id, a name, a description and its areas. The areas list
 * starts empty and has no setter, so callers add to the list returned by getAreas(), which is the
 * live list and not a copy.
 */
package com.ibm.ioc.analytics.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A type of areas: one boundary datasource, with the areas of it that have analytics.
 */
public class NamedAreaType {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind Ltd. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

	private int id;
	private String name;
	private String description;
	private List<NamedAreaExtended> areas = new ArrayList<NamedAreaExtended>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<NamedAreaExtended> getAreas() {
		return areas;
	}
}
