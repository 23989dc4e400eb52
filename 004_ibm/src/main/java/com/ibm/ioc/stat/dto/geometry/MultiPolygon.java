/*
 * Holds polygons as a list of their ring lists. Its WKT is built here, wrapping each polygon's
 * rings, already parenthesized by Geometry.rings, in one more pair of parentheses.
 */
package com.ibm.ioc.stat.dto.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON MultiPolygon: coordinates [polygon, ...], each polygon [ring, ...].
 */
public class MultiPolygon extends Geometry {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final long serialVersionUID = 1L;

	private final List<List<List<List<Double>>>> coordinates = new ArrayList<List<List<List<Double>>>>();

	public void addPolygon(Polygon polygon) {
		// Stores the polygon's own list, so rings added to that Polygon later show up here.
		coordinates.add(polygon.getCoordinates());
	}

	public Type getType() {
		return Type.MultiPolygon;
	}

	public List<List<List<List<Double>>>> getCoordinates() {
		return coordinates;
	}

	public String toWKT() {
		StringBuilder sb = new StringBuilder();
		// The separator test can use the builder's length because every polygon appends at least
		// its parentheses, even when it has no rings.
		for (List<List<List<Double>>> polygon : coordinates) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append('(').append(rings(polygon)).append(')');
		}
		// A single triangle ring gives MULTIPOLYGON (((0.0 0.0, 1.0 0.0, 0.0 1.0, 0.0 0.0))). With
		// no polygons the result is MULTIPOLYGON ().
		return "MULTIPOLYGON (" + sb + ")";
	}
}
