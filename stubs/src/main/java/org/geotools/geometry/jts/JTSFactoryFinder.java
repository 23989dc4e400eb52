// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.geometry.jts;

import com.vividsolutions.jts.geom.GeometryFactory;

import org.geotools.factory.Hints;

public final class JTSFactoryFinder {
	private JTSFactoryFinder() {
	}

	public static GeometryFactory getGeometryFactory(Hints hints) {
		return new GeometryFactory();
	}
}
