// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.feature.simple;

import java.util.LinkedHashMap;
import java.util.Map;

import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.Name;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class SimpleFeatureTypeBuilder {
	private Name name;
	private CoordinateReferenceSystem crs;
	private final Map<String, Class<?>> attributes = new LinkedHashMap<String, Class<?>>();

	public void setName(Name name) {
		this.name = name;
	}

	public void setCRS(CoordinateReferenceSystem crs) {
		this.crs = crs;
	}

	public void add(String attributeName, Class<?> binding) {
		attributes.put(attributeName, binding);
	}

	public SimpleFeatureType buildFeatureType() {
		final Name n = name;
		final CoordinateReferenceSystem c = crs;
		final Map<String, Class<?>> a = new LinkedHashMap<String, Class<?>>(attributes);
		attributes.clear();
		return new SimpleFeatureType() {
			public Name getName() {
				return n;
			}

			public CoordinateReferenceSystem getCoordinateReferenceSystem() {
				return c;
			}

			public Class<?> getBinding(String attributeName) {
				return a.get(attributeName);
			}
		};
	}
}
