// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.geometry.jts;

import com.vividsolutions.jts.geom.Envelope;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** An envelope with its CRS. */
public class ReferencedEnvelope extends Envelope {
	private static final long serialVersionUID = 1L;
	private final CoordinateReferenceSystem crs;

	public ReferencedEnvelope(CoordinateReferenceSystem crs) {
		this.crs = crs;
	}

	public ReferencedEnvelope(double x1, double x2, double y1, double y2, CoordinateReferenceSystem crs) {
		super(x1, x2, y1, y2);
		this.crs = crs;
	}

	public void include(Envelope other) {
		if (other != null)
			expandToInclude(other);
	}
}
