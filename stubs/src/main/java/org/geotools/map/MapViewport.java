// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.map;

import org.geotools.geometry.jts.ReferencedEnvelope;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** The part of the world a map shows. */
public class MapViewport {
	private CoordinateReferenceSystem crs;
	private ReferencedEnvelope bounds;

	public void setCoordinateReferenceSystem(CoordinateReferenceSystem crs) {
		this.crs = crs;
	}

	public void setBounds(ReferencedEnvelope bounds) {
		this.bounds = bounds;
	}

	public ReferencedEnvelope getBounds() {
		return bounds;
	}
}
