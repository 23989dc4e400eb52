package com.ibm.ioc.map;

import java.io.Serializable;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A base map offered in the map settings. The URL of a Google base map is not stored: it comes from the sysprop of the Google maps API.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseMap implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The kinds of base map */
	public static enum MAP_TYPE {
		OSM, GOOGLE, ESRI, XYZ
	}

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private String name;
	private MAP_TYPE mapType;
	private String url;
	private boolean defaultMap;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public MAP_TYPE getMapType() {
		return mapType;
	}

	public void setMapType(MAP_TYPE mapType) {
		this.mapType = mapType;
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


	public String toString() {
		return "BaseMap [" + "name=" + name + ", " + "mapType=" + mapType + ", " + "url=" + url + ", " + "defaultMap=" + defaultMap + "]";
	}
}
