// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.geojson.geom;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

/** Writes a JTS geometry as GeoJSON. */
public class GeometryJSON {

	public String toString(Geometry g) {
		return "{\"type\":\"" + g.getGeometryType() + "\",\"coordinates\":" + coordinates(g) + "}";
	}

	private static String position(Coordinate c) {
		// Coordinates are written as full Java doubles, e.g. 1.0E-5, whereas GeoTools'
		// GeometryJSON rounds to four decimals by default.
		return "[" + c.x + "," + c.y + "]";
	}

	private static String positions(Coordinate[] cs) {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < cs.length; i++)
			sb.append(i > 0 ? "," : "").append(position(cs[i]));
		return sb.append(']').toString();
	}

	private static String coordinates(Geometry g) {
		if (g instanceof Point)
			return position(g.getCoordinate());
		if (g instanceof LineString)
			return positions(g.getCoordinates());
		if (g instanceof Polygon) {
			Polygon p = (Polygon) g;
			StringBuilder sb = new StringBuilder("[").append(positions(p.getExteriorRing().getCoordinates()));
			for (int i = 0; i < p.getNumInteriorRing(); i++)
				sb.append(',').append(positions(p.getInteriorRingN(i).getCoordinates()));
			return sb.append(']').toString();
		}
		if (g instanceof MultiPoint || g instanceof MultiLineString || g instanceof MultiPolygon) {
			StringBuilder sb = new StringBuilder("[");
			for (int i = 0; i < g.getNumGeometries(); i++)
				sb.append(i > 0 ? "," : "").append(coordinates(g.getGeometryN(i)));
			return sb.append(']').toString();
		}
		// A GeometryCollection ends here, whereas GeoTools writes it with a geometries array.
		throw new IllegalArgumentException("no GeoJSON for " + g.getGeometryType());
	}
}
