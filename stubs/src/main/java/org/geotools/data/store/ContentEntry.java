// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.data.store;

import org.opengis.feature.type.Name;

/** A feature type entry of a data store. */
public class ContentEntry {
	private final ContentDataStore dataStore;
	private final Name name;

	public ContentEntry(ContentDataStore dataStore, Name name) {
		this.dataStore = dataStore;
		this.name = name;
	}

	public ContentDataStore getDataStore() {
		return dataStore;
	}

	public Name getName() {
		return name;
	}
}
