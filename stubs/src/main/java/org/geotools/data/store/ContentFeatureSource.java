// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.data.store;

import java.io.IOException;

import org.geotools.data.FeatureReader;
import org.geotools.data.Query;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

/** The features of one type of a store; subclasses read them and build their type. */
public abstract class ContentFeatureSource {
	protected final ContentEntry entry;
	protected final Query query;
	private SimpleFeatureType schema;

	public ContentFeatureSource(ContentEntry entry, Query query) {
		this.entry = entry;
		this.query = query;
	}

	protected abstract SimpleFeatureType buildFeatureType() throws IOException;

	protected abstract ReferencedEnvelope getBoundsInternal(Query query) throws IOException;

	protected abstract int getCountInternal(Query query) throws IOException;

	protected abstract FeatureReader<SimpleFeatureType, SimpleFeature> getReaderInternal(Query query) throws IOException;

	public SimpleFeatureType getSchema() throws IOException {
		if (schema == null)
			schema = buildFeatureType();
		return schema;
	}

	public ContentDataStore getDataStore() {
		return entry.getDataStore();
	}

	/** A reader of all the features. */
	public FeatureReader<SimpleFeatureType, SimpleFeature> getReader() throws IOException {
		return getReaderInternal(query);
	}
}
