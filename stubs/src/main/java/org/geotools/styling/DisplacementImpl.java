// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.styling;

import org.opengis.filter.FilterFactory;
import org.opengis.filter.expression.Expression;

/** The displacement of a point graphic from its point (not applied by the stand-in renderer). */
public class DisplacementImpl {

	public DisplacementImpl(Expression x, Expression y) {
	}

	public void setFilterFactory(FilterFactory filterFactory) {
	}
}
