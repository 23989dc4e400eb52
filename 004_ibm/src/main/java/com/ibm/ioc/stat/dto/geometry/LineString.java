/*
 * Builds a GeoJSON line string by appending each point's [x, y] list in order. It renders its WKT
 * through Geometry.positions.
 */
package com.ibm.ioc.stat.dto.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON LineString: coordinates [[x, y], ...].
 */
public class LineString extends Geometry {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final long serialVersionUID = 1L;

	private final List<List<Double>> coordinates = new ArrayList<List<Double>>();

	public LineString() {
	}

	public LineString(List<Point> points) {
		for (Point p : points)
			addPoint(p);
	}

	public void addPoint(Point point) {
		// Stores the point's own coordinate list, not a copy, so any change to that list also
		// changes this line.
		coordinates.add(xy(point));
	}

	public Type getType() {
		return Type.LineString;
	}

	public List<List<Double>> getCoordinates() {
		return coordinates;
	}

	public String toWKT() {
		// Points (1,2) and (3,4) give LINESTRING (1.0 2.0, 3.0 4.0). With no points the result is
		// LINESTRING ().
		return "LINESTRING (" + positions(coordinates) + ")";
	}
}
