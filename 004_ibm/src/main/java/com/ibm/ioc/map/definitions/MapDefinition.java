/*
 * Describes a base map definition as a DataImpl bean: naming and grouping, a URL, a default flag,
 * start coordinates as strings, a map type, an ESRI section and a list of alternate layers. Fields
 * are public and also exposed through getters and setters, so both routes change the same state.
 * The nested MAP_TYPE enum lists four kinds, while mapType itself is a String, so any text is
 * accepted there.
 */
package com.ibm.ioc.map.definitions;

import com.ibm.ioc.rest.DataImpl;

/**
 * A base map definition (IOC.MAPDEFINITIONS) with its ESRI details and alternate layers.
 */
public class MapDefinition extends DataImpl {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/** The kinds of map a definition can describe */
	public static enum MAP_TYPE {
		/**
		 * Declaration order gives the ordinals OSM 0, GOOGLE 1, ESRI 2, XYZ 3; reordering the
		 * constants changes them.
		 */
		OSM, GOOGLE, ESRI, XYZ
	}

	public String namespace;
	public String group;
	public String name;
	public String i18nName;
	public String url;
	public boolean defaultMap;
	public String attribution;
	/**
	 * Longitude and latitude stay strings, as in Location, with no parsing.
	 */
	public String lon;
	public String lat;
	public String mapType;
	public String googleMapType;
	/**
	 * Starts at 0 when unset, as defaultMap starts false.
	 */
	public int defaultZoom;
	public ESRIDefinition esriDefinition;
	/**
	 * Holds the list reference passed to the setter, not a copy; it may be null, and an empty list
	 * means no alternate layers.
	 */
	public java.util.List<AlternateDefinition> alternateDefinition;

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getI18nName() {
		return i18nName;
	}

	public void setI18nName(String i18nName) {
		this.i18nName = i18nName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isDefaultMap() {
		return defaultMap;
	}

	public void setDefaultMap(boolean defaultMap) {
		this.defaultMap = defaultMap;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getMapType() {
		return mapType;
	}

	public void setMapType(String mapType) {
		this.mapType = mapType;
	}

	public ESRIDefinition getEsriDefinition() {
		return esriDefinition;
	}

	public void setEsriDefinition(ESRIDefinition esriDefinition) {
		this.esriDefinition = esriDefinition;
	}

	public java.util.List<AlternateDefinition> getAlternateDefinition() {
		return alternateDefinition;
	}

	public void setAlternateDefinition(java.util.List<AlternateDefinition> alternateDefinition) {
		this.alternateDefinition = alternateDefinition;
	}

	/**
	 * Prints the nested esriDefinition and each alternate layer through their own toString; a null
	 * list prints as null.
	 */
	public String toString() {
		return "MapDefinition [" + "namespace=" + namespace + ", " + "group=" + group + ", " + "name=" + name + ", " + "url=" + url + ", " + "defaultMap=" + defaultMap + ", " + "attribution=" + attribution + ", " + "lon=" + lon + ", " + "lat=" + lat + ", " + "mapType=" + mapType + ", " + "googleMapType=" + googleMapType + ", " + "defaultZoom=" + defaultZoom + ", " + "esriDefinition=" + esriDefinition + ", " + "alternateDefinition=" + alternateDefinition + "]";
	}
}
