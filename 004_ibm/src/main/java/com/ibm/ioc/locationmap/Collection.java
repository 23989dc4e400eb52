/*
 * Holds one collection of location maps as a mutable object with public fields and accessors. It
 * points to its category through categoryId and keeps its place as a location string. Collections
 * sort by label, and messages are added lazily.
 */
package com.ibm.ioc.locationmap;

import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.RestMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection of location maps in a category, placed at a location (WKT).
 */
public class Collection implements IData, Comparable<Collection> {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public String id;
	public String label;
	public String location;
	/**
	 * Refers to a category by id only; nothing here checks that such a category exists.
	 */
	public String categoryId;
	public Long lastUpdateDate;
	/**
	 * Not used by compareTo or toString, which work from label alone.
	 */
	public String i18nLabel;
	/** messages returned with the object */
	public List<RestMessage> messages;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public Long getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Long lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}


	public String getI18nLabel() {
		return i18nLabel;
	}

	public void setI18nLabel(String i18nLabel) {
		this.i18nLabel = i18nLabel;
	}

	public void addMessage(RestMessage message) {
		if (messages == null)
			messages = new ArrayList<RestMessage>();
		messages.add(message);
	}

	/** Ordered by label (nulls first). */
	public int compareTo(Collection o) {
		// Null labels sort first and compare equal to each other. Otherwise the order is
		// case-sensitive String order, so "Roads" precedes "parks".
		if (label == null)
			return o.label == null ? 0 : -1;
		return o.label == null ? 1 : label.compareTo(o.label);
	}

	public String toString() {
		// Lists every field except i18nLabel and messages.
		return "Collection [" + "id=" + id + ", " + "label=" + label + ", " + "location=" + location + ", " + "categoryId=" + categoryId + ", " + "lastUpdateDate=" + lastUpdateDate + "]";
	}
}
