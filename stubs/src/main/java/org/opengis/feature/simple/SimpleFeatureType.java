// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.opengis.feature.simple;

import org.opengis.feature.type.Name;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** A feature type: its name, CRS and the binding class of each attribute. */
public interface SimpleFeatureType {
	Name getName();

	CoordinateReferenceSystem getCoordinateReferenceSystem();

	Class<?> getBinding(String attributeName);
}
