// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.opengis.feature.simple;

import java.util.List;

import org.opengis.feature.type.Name;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** A feature type: its name, CRS and attributes (name and binding class, in order). */
public interface SimpleFeatureType {
	Name getName();

	CoordinateReferenceSystem getCoordinateReferenceSystem();

	List<String> getAttributeNames();

	Class<?> getBinding(String attributeName);
}
