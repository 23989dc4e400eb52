// Stand-in for the DB2 Spatial Extender functions (schema DB2GSE) that the 004 location map, data receivers
// and 008 filters call, bound as H2 aliases in sql/ioc.sql and sql/aha.sql. Geometries are held as WKT text
// here; the work is handed to JTS.
package db2gse;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

public final class SpatialFunctions {
	private SpatialFunctions() {
	}

	private static Geometry read(String wkt) throws ParseException {
		return new WKTReader().read(wkt);
	}

	/** ST_Geometry(wkt, srid), the geometry constructor from text (004/018 data receivers): as ST_GeomFromText. */
	public static String geometry(String wkt, Integer srid) throws ParseException {
		return geomFromText(wkt, srid);
	}

	/** ST_GeomFromText(wkt, srid): the geometry (as WKT; the spatial reference system is not kept). */
	public static String geomFromText(String wkt, Integer srid) throws ParseException {
		return wkt == null ? null : read(wkt).toText();
	}

	/** ST_PointFromText(wkt, srid): the point (004 locationmap collections), as ST_GeomFromText. */
	public static String pointFromText(String wkt, Integer srid) throws ParseException {
		return geomFromText(wkt, srid);
	}

	/** ST_Buffer(g, d): the area within distance d (units of the coordinates) of g (004 stat area queries). */
	public static String buffer(String g, Double d) throws ParseException {
		return g == null ? null : d == null || d == 0 ? g : read(g).buffer(d).toText();
	}

	/** ST_Buffer(g, d, unit) on longitude/latitude: METER, KILOMETER or STATUTE MILE, taken as degrees at the equator. */
	public static String buffer(String g, Double d, String unit) throws ParseException {
		if (d == null || unit == null) {
			return buffer(g, d);
		}
		double meters = "KILOMETER".equalsIgnoreCase(unit) ? 1000 : unit.toUpperCase().contains("MILE") ? 1609.344 : 1;
		return buffer(g, d * meters / 111320.0);
	}

	/** ST_Intersects(g1, g2): 1 when they share a point, else 0. */
	public static Integer intersects(String g1, String g2) throws ParseException {
		return g1 == null || g2 == null ? null : read(g1).intersects(read(g2)) ? 1 : 0;
	}

	/** ST_Within(g1, g2): 1 when g1 lies in g2, else 0. */
	public static Integer within(String g1, String g2) throws ParseException {
		return g1 == null || g2 == null ? null : read(g1).within(read(g2)) ? 1 : 0;
	}

	/** ST_Contains(g1, g2): 1 when g1 contains g2, else 0. */
	public static Integer contains(String g1, String g2) throws ParseException {
		return g1 == null || g2 == null ? null : read(g1).contains(read(g2)) ? 1 : 0;
	}

	/** ST_Distance(g1, g2): the shortest distance between them. */
	public static Double distance(String g1, String g2) throws ParseException {
		return g1 == null || g2 == null ? null : read(g1).distance(read(g2));
	}
}
