/*
 * Holds one position as a two-element list [x, y], which the line and multi geometries store
 * directly. It also offers exact coordinate comparison and WKT output.
 */
package com.ibm.ioc.stat.dto.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON Point: coordinates [x, y].
 */
public class Point extends Geometry {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final long serialVersionUID = 1L;

	/**
	 * The capacity of 2 matches the two values the constructor adds. The list stays mutable
	 * through getCoordinates, so getX and getY read whatever it currently holds.
	 */
	private final List<Double> coordinates = new ArrayList<Double>(2);

	public Point(double x, double y) {
		coordinates.add(x);
		coordinates.add(y);
	}

	public Type getType() {
		return Type.Point;
	}

	public List<Double> getCoordinates() {
		return coordinates;
	}

	public double getX() {
		return coordinates.get(0);
	}

	public double getY() {
		return coordinates.get(1);
	}

	/** @return true when both points have the same coordinates */
	public boolean sameAs(Point other) {
		// Compares with ==, so -0.0 equals 0.0, a NaN coordinate never matches, and a null
		// argument gives false.
		return other != null && getX() == other.getX() && getY() == other.getY();
	}

	public String toWKT() {
		// Point(1, 2) gives POINT (1.0 2.0), because doubles always print with a decimal part.
		return "POINT (" + getX() + " " + getY() + ")";
	}
}
