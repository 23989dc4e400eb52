// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.data;

import java.io.IOException;

/** Reads features one by one. */
public interface FeatureReader<T, F> {
	T getFeatureType();

	F next() throws IOException;

	boolean hasNext() throws IOException;

	void close() throws IOException;
}
