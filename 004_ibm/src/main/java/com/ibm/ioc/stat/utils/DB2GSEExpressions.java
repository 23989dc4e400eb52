package com.ibm.ioc.stat.utils;

/**
 * Builds DB2 Spatial Extender SQL fragments. WKT text and buffer distances are never inlined. Each
 * appears as a ? placeholder that the caller binds in the order it appears.
 */
public class DB2GSEExpressions {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + "5725-D69\n\n"
		+ "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted" + " by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * ST_Buffer distance units.
	 *
	 */
	public static enum DistanceUnit {

		/**
		 * The unit reaches the SQL through toString, so STATUTE_MILE overrides it to give the
		 * spaced name. METER and KILOMETER use the constant name.
		 */
		METER, KILOMETER, STATUTE_MILE {

			@Override
			public String toString() {
				return "STATUTE MILE";
			}

		}

	}

	/**
	 * Creates buffer() function for the provided geometry.
	 *
	 * @param geometry Geometry to build the buffer
	 * @return Buffer expression.
	 */
	private static String buffer(String geometry) {

		StringBuilder sb = new StringBuilder();

		// Adds one more placeholder for the distance, bound after the geometry's WKT.
		sb.append("db2gse.ST_Buffer(").append(geometry).append(", ?)");

		return sb.toString();

	}

	/**
	 * Creates geometry expression.
	 *
	 * @return Geometry expression.
	 */
	public static String geometry() {

		return "db2gse.ST_Geometry(CAST( ? as CLOB), 1003)";

	}

	/**
	 * Creates geometry expression with Buffer.
	 *
	 * @return Geometry expression.
	 */
	public static String geometry(boolean buffer) {

		return (buffer) ? buffer(geometry()) : geometry();

	}

	/**
	 * Creates the geometry expression with buffer expression.
	 *
	 * @param bufferUnits Buffer units.
	 * @return Geometry expression.
	 */
	public static String geometry(DistanceUnit bufferUnits) {

		return buffer(geometry(), bufferUnits);

	}

	/**
	 * Creates buffer() function for the provided geometry.
	 *
	 * @param geometry Geometry to build the buffer
	 * @param bufferUnit Distance units for the buffer.
	 * @return Buffer expression.
	 */
	private static String buffer(String geometry, DistanceUnit bufferUnit) {

		StringBuilder sb = new StringBuilder();

		sb.append("db2gse.ST_Buffer(").append(geometry).append(", ?, '").append(bufferUnit).append("')");

		return sb.toString();

	}

	/**
	 * Builds geometry intersection expression.
	 *
	 * @param locationCol Name of the location column in the view.
	 * @param buffer true to use buffer in the intersection.
	 * @return Geometry intersection expression.
	 */
	public static String geometryIntersects(String locationCol, boolean buffer) {

		StringBuilder sb = new StringBuilder();

		// The result is compared with 1 so the fragment can serve directly as a WHERE predicate.
		sb.append("db2gse.ST_Intersects(").append(locationCol).append(", ").append(geometry(buffer)).append(") = 1");

		return sb.toString();

	}

	/**
	 * Builds geometry intersection expression with a buffer.
	 *
	 * @param locationCol Name of the location column in the view.
	 * @param buffer Units of the buffer.
	 * @return Geometry intersection expression.
	 */
	public static String geometryIntersects(String locationCol, DistanceUnit buffer) {

		StringBuilder sb = new StringBuilder();

		sb.append("db2gse.ST_Intersects(").append(locationCol).append(", ").append(geometry(buffer)).append(") = 1");

		return sb.toString();

	}

	/**
	 * Builds union of the given geometries.
	 *
	 * @param wkts WKT to create.
	 * @return Column with union statement.
	 */
	public static String union(String... wkts) {

		if (wkts.length < 2) {
			throw new IllegalArgumentException("More than 1 WKT are required for a UNION");
		}

		// The WKT values are only counted, never appended: each loop pass nests one more geometry
		// placeholder. For three WKTs the result is ST_Union(g, ST_Union(g, g)), with three
		// placeholders to bind.
		String union = geometry();

		for (int i = 1; i < wkts.length; i++) {
			union = new StringBuilder("db2gse.ST_Union(").append(geometry()).append(", ").append(union).append(")").toString();
		}

		return new StringBuilder("cast(").append(union).append(" ..ST_AsText AS CLOB) AS total_area ").toString();

	}

}
