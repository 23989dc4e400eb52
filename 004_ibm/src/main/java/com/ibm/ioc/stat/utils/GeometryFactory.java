/*
 * Builds geometry objects from a list of points or from WKT text. For a list, the choice depends
 * on how many points there are and whether the last point matches the first: a lone point, an open
 * line, or a one-ring polygon. For WKT, a regex picks out the leading type keyword and each type's
 * branch strips parentheses, then splits on commas and whitespace into coordinate pairs. POLYGON
 * and each MULTIPOLYGON member share one ring parser. Every builder wraps its work in trace entry
 * and exit calls on the shared logger, with the exit in a finally block so it is logged even when
 * parsing throws.
 */
package com.ibm.ioc.stat.utils;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.dto.geometry.Geometry;
import com.ibm.ioc.stat.dto.geometry.LineString;
import com.ibm.ioc.stat.dto.geometry.MultiLineString;
import com.ibm.ioc.stat.dto.geometry.MultiPoint;
import com.ibm.ioc.stat.dto.geometry.MultiPolygon;
import com.ibm.ioc.stat.dto.geometry.Point;
import com.ibm.ioc.stat.dto.geometry.Polygon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Use this factory to create Geometry objects. Just pass a Point or a list of
 * Points and this factory will figure out the Geometry best suited for the
 * Points supplied.
 */
public class GeometryFactory
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private final static Class<GeometryFactory> thisClass = GeometryFactory.class;

	private final static ISSLogger logger = StatLogger.singleton();

	public static Geometry createGeometry(Point... points)
	{
		// Wraps the varargs array as a list so both overloads share the same checks and choice of
		// type.
		return createGeometry(Arrays.asList(points));
	}

	public static Geometry createGeometry(List<Point> points)
	{
		final String method = "createGeometry";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try
		{
			logger.traceEntry(thisClass, method);
			if (points == null || points.isEmpty())
			{
				throw new IllegalArgumentException("Points should not be null and contain at least one point.");
			}
			else if (points.size() > 1)
			{
				if (isTraceEnabled)
				{
					logger.trace(thisClass, method, "Found an array of points, checking for polyline/polygon.");
				}
				// A closed shape needs more than two points, so [A, B, A] becomes a polygon while
				// [A, A] stays a line even though its ends match.
				if (points.size() > 2 && points.get(0).sameAs(points.get(points.size() - 1)))
				{
					if (isTraceEnabled)
					{
						logger.trace(thisClass, method, "Found a polygon.");
					}
					final List<List<Point>> rings = new ArrayList<List<Point>>();
					// The caller's list itself becomes the single outer ring.
					rings.add(points);
					return new Polygon(rings);
				}
				if (isTraceEnabled)
				{
					logger.trace(thisClass, method, "Found a polyline.");
				}
				return new LineString(points);
			}
			else
			{
				// With exactly one point, that same point object is returned rather than a wrapper
				// geometry.
				return points.get(0);
			}
		}
		finally
		{
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Used with replaceAll("$1"), this reduces the whole string to the keyword as written, so
	 * "polygon ((1 2, ...))" yields "polygon"; if no keyword matches, the text is left unchanged.
	 */
	private static final Pattern TYPE_MATCHER = Pattern.compile("^\\s*(POINT|POLYGON|LINESTRING|MULTIPOLYGON|MULTIPOINT|MULTILINESTRING).*?$", Pattern.CASE_INSENSITIVE);
	private static final Pattern SPACE_MATCHER = Pattern.compile("\\s");
	private static final Pattern COMMA_MATCHER = Pattern.compile(",");
	/**
	 * Splits between sibling groups at "), (", for example between the rings of one polygon.
	 */
	private static final Pattern PAREN_COMMA_MATCHER = Pattern.compile("\\)\\s*,\\s*\\(");
	/**
	 * Splits between polygons of a MULTIPOLYGON at ")), ((", leaving unbalanced parentheses on the
	 * outer pieces for the trimming patterns to handle.
	 */
	private static final Pattern DOUBLE_PAREN_COMMA_MATCHER = Pattern.compile("\\)\\s*\\)\\s*,\\s*\\(\\s*\\(");
	/**
	 * Removes at most one parenthesis from each end.
	 */
	private static final Pattern TRIM_PARENS_MATCHER = Pattern.compile("^\\s*\\(?(.*?)\\)?\\s*$");
	/**
	 * Removes every leading and trailing parenthesis.
	 */
	private static final Pattern TRIM_MULTI_PARENS_MATCHER = Pattern.compile("^\\s*\\(*(.*?)\\)*\\s*$");

	private static Polygon createPolygonFromWKT(String coords)
	{
		final String method = "createPolygonFromWKT";
		try
		{
			logger.traceEntry(thisClass, method);
			Polygon polygon = new Polygon();
			coords = coords.trim();
			String[] rings = PAREN_COMMA_MATCHER.split(coords);
			for (String ring : rings)
			{
				// Split pieces keep stray parentheses, for example "((40 40, 20 45" for a first
				// ring, so all of them are stripped before reading pairs.
				ring = TRIM_MULTI_PARENS_MATCHER.matcher(ring).replaceAll("$1").trim();
				List<Point> points = new ArrayList<Point>();
				for (String latLon : COMMA_MATCHER.split(ring))
				{
					String[] values = SPACE_MATCHER.split(latLon.trim());
					// Only the first two whitespace-separated tokens of each pair are read; any
					// further tokens are ignored.
					points.add(new Point(Double.valueOf(values[0]), Double.valueOf(values[1])));
				}
				polygon.addRing(points);
			}
			return polygon;
		}
		finally
		{
			logger.traceExit(thisClass, method);
		}
	}

	public static Geometry createGeometryFromWKT(String wkt)
	{
		final String method = "createGeometryFromWKT";
		try
		{
			logger.traceEntry(thisClass, method);
			// When nothing matches, type becomes the whole text, so the replace below leaves
			// coords empty and the unknown type reaches the exception at the end.
			String type = TYPE_MATCHER.matcher(wkt).replaceAll("$1");
			// Removes the keyword text wherever it appears, before uppercasing, so the case
			// matches the input.
			String coords = wkt.replace(type, "");
			type = type.toUpperCase(Locale.ROOT);
			if ("POINT".equals(type))
			{
				// A point has no nesting, so every parenthesis is dropped before the two values
				// are split out.
				coords = coords.replace("(", "").replace(")", "").trim();
				String[] values = SPACE_MATCHER.split(coords);
				return new Point(Double.valueOf(values[0]), Double.valueOf(values[1]));
			}
			else if ("POLYGON".equals(type))
			{
				return createPolygonFromWKT(coords);
			}
			else if ("MULTIPOLYGON".equals(type))
			{
				MultiPolygon mPolygon = new MultiPolygon();
				coords = coords.trim();
				String[] polygons = DOUBLE_PAREN_COMMA_MATCHER.split(coords);
				for (String polygon : polygons)
				{
					// In the sample from main, the second piece "20 35, ...),(30 20, ..., 30
					// 20)))" loses one ")" here and then splits into two rings inside
					// createPolygonFromWKT.
					String component = TRIM_PARENS_MATCHER.matcher(polygon).replaceAll("$1").trim();
					mPolygon.addPolygon(createPolygonFromWKT(component));
				}
				return mPolygon;
			}
			else if ("LINESTRING".equals(type))
			{
				LineString ls = new LineString();
				coords = coords.replace("(", "").replace(")", "").trim();
				for (String latLon : COMMA_MATCHER.split(coords))
				{
					String[] values = SPACE_MATCHER.split(latLon.trim());
					ls.addPoint(new Point(Double.valueOf(values[0]), Double.valueOf(values[1])));
				}
				return ls;
			}
			else if ("MULTIPOINT".equals(type))
			{
				MultiPoint mp = new MultiPoint();
				coords = coords.replace("(", "").replace(")", "").trim();
				for (String latLon : COMMA_MATCHER.split(coords))
				{
					String[] values = SPACE_MATCHER.split(latLon.trim());
					mp.addPoint(new Point(Double.valueOf(values[0]), Double.valueOf(values[1])));
				}
				return mp;
			}
			else if ("MULTILINESTRING".equals(type))
			{
				MultiLineString ml = new MultiLineString();
				coords = coords.trim();
				String[] lines = PAREN_COMMA_MATCHER.split(coords);
				for (String line : lines)
				{
					line = TRIM_MULTI_PARENS_MATCHER.matcher(line).replaceAll("$1").trim();
					String[] points = COMMA_MATCHER.split(line);
					LineString ls = new LineString();
					for (String point : points)
					{
						String[] values = SPACE_MATCHER.split(point.trim());
						ls.addPoint(new Point(Double.valueOf(values[0]), Double.valueOf(values[1])));
					}
					ml.addLineString(ls);
				}
				return ml;
			}
			throw new IllegalArgumentException("Can't create geometry by type: " + type + ". WKT: " + wkt);
		}
		finally
		{
			logger.traceExit(thisClass, method);
		}
	}

	public static void main(String[] args)
	{
		// The sample text yields two polygons: one with a single ring of four points, and one with
		// rings of six and four points.
		MultiPolygon g = (MultiPolygon) GeometryFactory.createGeometryFromWKT("MULTIPOLYGON (((40 40, 20 45, 45 30, 40 40)),"
				+ "((20 35, 45 20, 30 5, 10 10, 10 30, 20 35)," + "(30 20, 20 25, 20 15, 30 20)))");
		System.out.println(g.getCoordinates().size());
	}
}
