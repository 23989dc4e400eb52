/*
 * Restricts resources to those whose location geometry intersects any polygon in a JSON array of
 * WKT text, and adds the location description and geometry to the selected columns. getTable
 * left-joins cim.location on the resource alias's location column and applies the polygon test
 * inside that subquery. getWhere then requires a joined row, so resources without an intersecting
 * location drop out. With no polygons, the join only supplies the columns.
 */
package com.ibm.ife.service.filter;

import com.ibm.json.java.JSONArray;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.util.HashSet;
import java.util.Set;

public class LocationFilter implements Filter {

	public static String alias = "location";
	private Set<Geometry> locations = null;

	public LocationFilter(String locations) {
		if (locations != null) {
			this.locations = parseParameter(locations);
		}
	}

	@Override
	public String[] getFields() {
		return new String[] { alias + ".locationDescription", alias + ".geometry" };
	}

	@Override
	public String getTable() {
		String where = getWhereInternal();
		if (where.isEmpty()) {
			return " left join (select oid, locationDescription, geometry from cim.location) as " + alias + " on " + ResourceFilter.alias + ".location=" + alias + ".oid ";
		} else {
			return " left join (select oid, locationDescription, geometry from cim.location as " + alias + " where " + where + ") as " + alias + " on " + ResourceFilter.alias + ".location=" + alias + ".oid ";
		}
	}

	@Override
	public String getWhere() {
		// An empty array gives no condition, the same as an absent parameter.
		if (locations != null && locations.size() > 0) {
			return alias + ".oid is not null";
		}
		return "";
	}

	public String getWhereInternal() {
		StringBuffer result = new StringBuffer();

		if (locations != null) {
			for (Geometry location : locations) {
				result.append("(db2gse.ST_Intersects(GEOMETRY, db2gse.ST_GeomFromText('");
				result.append(location.toText());
				// The second argument to ST_GeomFromText is the spatial reference id the polygon
				// text is read with.
				result.append("', 1003))=1 SELECTIVITY 0.000001)");
				result.append(" or ");
			}
			if (result.length() > 0) {
				// Removes the trailing " or " (four characters), so two polygons give (A) or (B).
				result.delete(result.length() - 4, result.length());
			}
		}
		return result.toString();
	}

	@Override
	public boolean avaliable() {
		return true;
	}

	/**
	 * Any entry that is not valid WKT, or is not a Polygon or MultiPolygon, aborts the whole list
	 * with a FilterServiceException carrying the raw text.
	 */
	private Set<Geometry> parseParameter(String locations) {
		Set<Geometry> result = new HashSet<Geometry>();
		try {
			JSONArray jsonArray = JSONArray.parse(locations);
			int size = jsonArray.size();
			for (int i = 0; i < size; i++) {
				String wkt = jsonArray.get(i).toString();
				WKTReader wktReader = new WKTReader();
				Geometry polygon = wktReader.read(wkt);
				String type = polygon.getGeometryType();
				if (("Polygon".equals(type) == false) && ("MultiPolygon".equals(type) == false))
					throw new Exception(wkt + " should be Polygon or MultiPolygon.");
				result.add(polygon);
			}
		} catch (Exception e) {
			throw new FilterServiceException("Invalidate locations:" + locations, e);
		}
		return result;
	}
}
