// Stand-in for GeoTools' org.geotools.filter.IsEqualsToImpl (property = value).
package org.geotools.filter;

import org.opengis.filter.PropertyIsEqualTo;
import org.opengis.filter.expression.Expression;

public class IsEqualsToImpl extends FilterImpl implements PropertyIsEqualTo {
	IsEqualsToImpl(Expression expr1, Expression expr2) {
		super("=", expr1, expr2);
	}
}
