/*
 * Gathers Resource objects into one list and compares collections by that list's contents. Unlike
 * the other data objects, it implements IData and Serializable directly instead of extending
 * DataImpl.
 */
package com.ibm.ioc.i18n;

import com.ibm.ioc.rest.IData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The localized resources (one per locale) of one message, e.g. a taskbar button label.
 */
public class ResourceCollection implements IData, Serializable {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	private List<Resource> resources = new ArrayList<Resource>();

	public List<Resource> getResources() {
		return resources;
	}

	/** @param resources Resource objects (as a data service returns them) */
	public void setResources(List<IData> resources) {
		// Replaces the list with a new one and casts each element. An element that is not a
		// Resource throws ClassCastException, leaving the earlier elements already added, and a
		// null argument throws NullPointerException.
		this.resources = new ArrayList<Resource>();
		for (IData resource : resources)
			this.resources.add((Resource) resource);
	}

	public void addResource(Resource resource) {
		resources.add(resource);
	}

	public int hashCode() {
		return resources == null ? 0 : resources.hashCode();
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ResourceCollection))
			return false;
		List<Resource> other = ((ResourceCollection) obj).resources;
		// List equality is order-sensitive and uses each Resource's equals, so [en, fr] and [fr,
		// en] are not equal.
		return resources == null ? other == null : resources.equals(other);
	}

	public String toString() {
		return "ResourceCollection [resources=" + resources + "]";
	}
}
