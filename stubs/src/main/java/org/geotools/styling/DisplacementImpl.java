// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.styling;

import org.opengis.filter.FilterFactory;
import org.opengis.filter.expression.Expression;

/** The displacement of a point graphic from its point (not applied by the stand-in renderer). */
public class DisplacementImpl {
	private final Expression x;
	private final Expression y;
	private FilterFactory filterFactory;

	public DisplacementImpl(Expression x, Expression y) {
		this.x = x;
		this.y = y;
	}

	public void setFilterFactory(FilterFactory filterFactory) {
		this.filterFactory = filterFactory;
	}

	public Expression getDisplacementX() {
		return x;
	}

	public Expression getDisplacementY() {
		return y;
	}
}
