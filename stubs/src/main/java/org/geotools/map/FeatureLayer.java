// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.map;

import org.geotools.data.store.ContentFeatureSource;
import org.geotools.styling.Style;

/** A layer of a map: the features of a source drawn with a style. */
public class FeatureLayer {
	private final ContentFeatureSource featureSource;
	private final Style style;

	public FeatureLayer(ContentFeatureSource featureSource, Style style) {
		this.featureSource = featureSource;
		this.style = style;
	}

	public ContentFeatureSource getFeatureSource() {
		return featureSource;
	}

	public Style getStyle() {
		return style;
	}
}
