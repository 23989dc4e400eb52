/*
 * Holds a map start position as a plain serializable bean: latitude and longitude kept as the
 * strings they were given, never parsed or range-checked, plus an integer zoom level.
 */
package com.ibm.ioc.map;

import java.io.Serializable;

/**
 * The map position shown first: latitude, longitude and zoom level.
 */
public class Location implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private String lat;
	private String lon;
	private int zoom;

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	/**
	 * Leaves lat and lon null and zoom 0 until the setters run.
	 */
	public Location() {
	}

	/**
	 * Stores the three values as given, with no checks.
	 */
	public Location(String lat, String lon, int zoom) {
		this.lat = lat;
		this.lon = lon;
		this.zoom = zoom;
	}

	public String toString() {
		return "Location [" + "lat=" + lat + ", " + "lon=" + lon + ", " + "zoom=" + zoom + "]";
	}
}
