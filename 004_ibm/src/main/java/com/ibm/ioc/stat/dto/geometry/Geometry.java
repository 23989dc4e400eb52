package com.ibm.ioc.stat.dto.geometry;

import java.io.Serializable;
import java.util.List;

/**
 * A GeoJSON geometry: its type and its coordinates (x = longitude, y = latitude), as nested lists
 * of numbers. Each geometry also gives its well known text (WKT).
 */
public abstract class Geometry implements Serializable {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final long serialVersionUID = 1L;

	/** The GeoJSON geometry types */
	public static enum Type {
		Point, LineString, Polygon, MultiPoint, MultiLineString, MultiPolygon
	}

	public abstract Type getType();

	public abstract List<?> getCoordinates();

	/** @return the well known text of the geometry, e.g. POINT (1.0 2.0) */
	public abstract String toWKT();

	static List<Double> xy(Point p) {
		return p.getCoordinates();
	}

	/** "x y, x y, ..." of a list of positions */
	static String positions(List<List<Double>> positions) {
		StringBuilder sb = new StringBuilder();
		for (List<Double> pos : positions) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(pos.get(0)).append(' ').append(pos.get(1));
		}
		return sb.toString();
	}

	/** "(ring), (ring)" of a polygon's rings */
	static String rings(List<List<List<Double>>> rings) {
		StringBuilder sb = new StringBuilder();
		for (List<List<Double>> ring : rings) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append('(').append(positions(ring)).append(')');
		}
		return sb.toString();
	}

	public String toString() {
		return toWKT();
	}
}
