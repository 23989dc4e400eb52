// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.map;

import java.util.ArrayList;
import java.util.List;

/** The layers of a map, drawn in the order added, and its viewport. */
public class MapContent {
	private final List<FeatureLayer> layers = new ArrayList<FeatureLayer>();
	private MapViewport viewport = new MapViewport();

	public boolean addLayer(FeatureLayer layer) {
		return layers.add(layer);
	}

	public List<FeatureLayer> layers() {
		return layers;
	}

	public MapViewport getViewport() {
		return viewport;
	}

	public void setViewport(MapViewport viewport) {
		this.viewport = viewport;
	}

	public void dispose() {
		layers.clear();
	}
}
