/*
 * Describes one area of a location map as a mutable object whose public fields also have
 * accessors. It links to its parent by id and to its children by a set of ids. Areas sort by name,
 * and messages build up lazily through addMessage.
 */
package com.ibm.ioc.locationmap;

import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.RestMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * An area on a location map: its shape (WKT), its parent area and its child areas.
 */
public class AreaLocation implements IData, Comparable<AreaLocation> {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public String id;
	public String name;
	public String parentAreaId;
	public String location;
	public String labelDescription;
	public String mapId;
	/**
	 * Null until set; the setter keeps the caller's set itself, so later changes to that set show
	 * here.
	 */
	public java.util.Set<String> children;
	public Long lastUpdateDate;
	/**
	 * Has a setter but no getter, and toString leaves it out, as it does messages.
	 */
	public String i18nLabelDescription;
	/** messages returned with the object */
	public List<RestMessage> messages;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentAreaId() {
		return parentAreaId;
	}

	public void setParentAreaId(String parentAreaId) {
		this.parentAreaId = parentAreaId;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLabelDescription() {
		return labelDescription;
	}

	public void setLabelDescription(String labelDescription) {
		this.labelDescription = labelDescription;
	}

	public String getMapId() {
		return mapId;
	}

	public void setMapId(String mapId) {
		this.mapId = mapId;
	}

	public java.util.Set<String> getChildren() {
		return children;
	}

	public void setChildren(java.util.Set<String> children) {
		this.children = children;
	}

	public Long getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Long lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public void setI18nLabelDescription(String i18nLabelDescription) {
		this.i18nLabelDescription = i18nLabelDescription;
	}

	public void addMessage(RestMessage message) {
		if (messages == null)
			messages = new ArrayList<RestMessage>();
		messages.add(message);
	}

	/** Ordered by name (nulls first). */
	public int compareTo(AreaLocation o) {
		// A null name sorts before any named area, and two null names compare equal. Otherwise
		// String.compareTo decides case-sensitively, so "Zone" sorts before "alpha" because
		// uppercase letters have lower code values.
		if (name == null)
			return o.name == null ? 0 : -1;
		return o.name == null ? 1 : name.compareTo(o.name);
	}

	public String toString() {
		return "AreaLocation [" + "id=" + id + ", " + "name=" + name + ", " + "parentAreaId=" + parentAreaId + ", " + "location=" + location + ", " + "labelDescription=" + labelDescription + ", " + "mapId=" + mapId + ", " + "children=" + children + ", " + "lastUpdateDate=" + lastUpdateDate + "]";
	}
}
