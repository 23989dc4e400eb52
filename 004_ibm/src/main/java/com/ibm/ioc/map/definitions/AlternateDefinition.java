/*
 * Describes one alternate map layer as a DataImpl bean. It carries an integer mapDefinitionId, and
 * MapDefinition holds layers of this type in its alternateDefinition list.
 */
package com.ibm.ioc.map.definitions;

import com.ibm.ioc.rest.DataImpl;

/**
 * An alternate layer of a map definition (IOC.ALTERNATEDEF).
 */
public class AlternateDefinition extends DataImpl {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Fields are public, so callers can read and write them directly as well as through the
	 * accessors; both routes see the same value.
	 */
	public int mapDefinitionId;
	public String projection;
	/**
	 * Starts at 0; the class reads it only through getZoomLevels and toString.
	 */
	public int zoomLevels;
	public String mapType;
	public String url;
	public String i18nName;

	public int getMapDefinitionId() {
		return mapDefinitionId;
	}

	public void setMapDefinitionId(int mapDefinitionId) {
		this.mapDefinitionId = mapDefinitionId;
	}

	public String getProjection() {
		return projection;
	}

	public void setProjection(String projection) {
		this.projection = projection;
	}

	public int getZoomLevels() {
		return zoomLevels;
	}

	public String getMapType() {
		return mapType;
	}

	public void setMapType(String mapType) {
		this.mapType = mapType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getI18nName() {
		return i18nName;
	}

	public void setI18nName(String i18nName) {
		this.i18nName = i18nName;
	}

	/**
	 * Lists all six fields in declaration order; null strings appear as null.
	 */
	public String toString() {
		return "AlternateDefinition [" + "mapDefinitionId=" + mapDefinitionId + ", " + "projection=" + projection + ", " + "zoomLevels=" + zoomLevels + ", " + "mapType=" + mapType + ", " + "url=" + url + ", " + "i18nName=" + i18nName + "]";
	}
}
