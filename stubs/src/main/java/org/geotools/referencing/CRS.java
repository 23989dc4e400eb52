// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.referencing;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** Parses a CRS from its WKT (kept as text; no reprojection is done by this stand-in). */
public final class CRS {
	private CRS() {
	}

	public static CoordinateReferenceSystem parseWKT(final String wkt) {
		if (wkt == null || !wkt.trim().matches("(?s)(GEOGCS|PROJCS|GEOCCS|COMPD_CS)\\s*\\[.*\\]"))
			throw new IllegalArgumentException("not a CRS WKT: " + wkt);
		return new CoordinateReferenceSystem() {
			public String toWKT() {
				return wkt;
			}

			public String toString() {
				return wkt;
			}
		};
	}
}
