/*
 * Groups the map settings of one namespace, a set of base maps and a start Location, carried as a
 * DataImpl bean. Jackson skips unknown JSON properties instead of failing, so stored settings with
 * extra fields still load.
 */
package com.ibm.ioc.map;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The map settings of a namespace (stored as JSON in the sysprop of that name): base maps and start location.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MapSettings extends DataImpl {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * BaseMap keeps Object's equals and hashCode, so the set tells entries apart by instance, and
	 * two BaseMap entries with identical fields both stay in it.
	 */
	private java.util.Set<BaseMap> baseMaps;
	private Location location;
	private String namespace;

	public java.util.Set<BaseMap> getBaseMaps() {
		return baseMaps;
	}

	public void setBaseMaps(java.util.Set<BaseMap> baseMaps) {
		this.baseMaps = baseMaps;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public MapSettings() {
	}

	/**
	 * Stores the references given; the set is not copied, so later changes to it show through
	 * getBaseMaps.
	 */
	public MapSettings(java.util.Set<BaseMap> baseMaps, Location location, String namespace) {
		this.baseMaps = baseMaps;
		this.location = location;
		this.namespace = namespace;
	}

	public String toString() {
		return "MapSettings [" + "baseMaps=" + baseMaps + ", " + "location=" + location + ", " + "namespace=" + namespace + "]";
	}
}
