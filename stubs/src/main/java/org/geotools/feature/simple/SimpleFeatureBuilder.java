// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.feature.simple;

import com.vividsolutions.jts.geom.Geometry;

import java.util.LinkedHashMap;
import java.util.Map;

import org.geotools.geometry.jts.ReferencedEnvelope;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

/** Builds features of a type: attribute values are set by name; the first JTS geometry is the default geometry. */
public class SimpleFeatureBuilder {
	private final SimpleFeatureType type;
	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	public SimpleFeatureBuilder(SimpleFeatureType type) {
		this.type = type;
	}

	public void set(String name, Object value) {
		values.put(name, value);
	}

	/** Drops the values set since the last feature was built. */
	public void reset() {
		values = new LinkedHashMap<String, Object>();
	}

	public SimpleFeature buildFeature(final String id) {
		final Map<String, Object> v = values;
		values = new LinkedHashMap<String, Object>();
		Geometry g = null;
		for (Object o : v.values())
			if (g == null && o instanceof Geometry)
				g = (Geometry) o;
		final Geometry geometry = g;
		return new SimpleFeature() {
			public String getID() {
				return id;
			}

			public SimpleFeatureType getFeatureType() {
				return type;
			}

			public Object getAttribute(String name) {
				return v.get(name);
			}

			public Map<String, Object> getProperties() {
				return v;
			}

			public Object getDefaultGeometry() {
				return geometry;
			}

			public ReferencedEnvelope getBounds() {
				ReferencedEnvelope e = new ReferencedEnvelope(type.getCoordinateReferenceSystem());
				if (geometry != null)
					e.include(geometry.getEnvelopeInternal());
				return e;
			}
		};
	}
}
