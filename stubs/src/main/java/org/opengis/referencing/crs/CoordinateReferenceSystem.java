// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.opengis.referencing.crs;

/** A coordinate reference system (here: its WKT; the renderer draws the coordinates as given). */
public interface CoordinateReferenceSystem {
	String toWKT();
}
