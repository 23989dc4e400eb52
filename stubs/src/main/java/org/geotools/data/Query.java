// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.data;

/** A query on a feature source (here: all features). */
public class Query {
}
