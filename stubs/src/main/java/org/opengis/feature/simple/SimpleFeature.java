// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.opengis.feature.simple;

import org.geotools.geometry.jts.ReferencedEnvelope;

import java.util.Map;

/** A feature: id, attribute values and its (JTS) default geometry. */
public interface SimpleFeature {
	String getID();

	SimpleFeatureType getFeatureType();

	Object getAttribute(String name);

	Map<String, Object> getProperties();

	Object getDefaultGeometry();

	ReferencedEnvelope getBounds();
}
