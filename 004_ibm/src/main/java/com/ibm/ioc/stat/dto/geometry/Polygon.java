/*
 * Builds a GeoJSON polygon ring by ring, turning each list of points into coordinates through a
 * throwaway LineString. It writes its WKT through Geometry.rings.
 */
package com.ibm.ioc.stat.dto.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON Polygon: coordinates [ring, ...], the first ring the outer one, each ring
 * [[x, y], ...] closed (first position = last position).
 */
public class Polygon extends Geometry {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final long serialVersionUID = 1L;

	private final List<List<List<Double>>> coordinates = new ArrayList<List<List<Double>>>();

	public Polygon() {
	}

	public Polygon(List<List<Point>> rings) {
		for (List<Point> ring : rings)
			addRing(ring);
	}

	public void addRing(List<Point> points) {
		// Points are stored exactly as given. Nothing here checks that the first and last
		// positions match or adds a closing point.
		coordinates.add(new LineString(points).getCoordinates());
	}

	public Type getType() {
		return Type.Polygon;
	}

	public List<List<List<Double>>> getCoordinates() {
		return coordinates;
	}

	public String toWKT() {
		// A unit-square ring gives POLYGON ((0.0 0.0, 1.0 0.0, 1.0 1.0, 0.0 1.0, 0.0 0.0)). With
		// no rings the result is POLYGON ().
		return "POLYGON (" + rings(coordinates) + ")";
	}
}
