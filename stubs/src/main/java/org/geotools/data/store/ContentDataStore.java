// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.data.store;

import java.io.IOException;
import java.util.List;

import org.opengis.feature.type.Name;

/** A store of feature types, each read through a ContentFeatureSource. */
public abstract class ContentDataStore {
	protected abstract List<Name> createTypeNames() throws IOException;

	protected abstract ContentFeatureSource createFeatureSource(ContentEntry entry) throws IOException;

	/** A description of the store. */
	public Object getInfo() {
		return getClass().getSimpleName();
	}

	public void dispose() {
	}
}
