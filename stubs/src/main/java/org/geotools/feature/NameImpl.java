// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.feature;

import org.opengis.feature.type.Name;

public class NameImpl implements Name {
	private final String local;

	public NameImpl(String local) {
		this.local = local;
	}

	public String toString() {
		return local;
	}
}
