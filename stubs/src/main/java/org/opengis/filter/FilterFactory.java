// Stand-in for the OGC GeoAPI org.opengis.filter.FilterFactory (the members the project calls),
// implemented by org.geotools.filter.FilterFactoryImpl.
package org.opengis.filter;

import java.util.List;

import org.opengis.filter.expression.Expression;

/**
 * GeoAPI's FilterFactory returns specific types here (PropertyName, Literal, And, Or, Not); this
 * stub returns plain Filter or Expression.
 */
public interface FilterFactory {
	Expression property(String name);

	Expression literal(Object value);

	PropertyIsEqualTo equals(Expression expr1, Expression expr2);

	Filter notEqual(Expression expr1, Expression expr2);

	Filter greater(Expression expr1, Expression expr2);
	Filter less(Expression expr1, Expression expr2);
	Filter like(Expression expr, String pattern);
	Filter greaterOrEqual(Expression expr1, Expression expr2);

	Filter lessOrEqual(Expression expr1, Expression expr2);

	Filter between(Expression expr, Expression lower, Expression upper);

	Filter and(Filter f, Filter g);

	Filter and(List<Filter> filters);

	Filter or(Filter f, Filter g);

	Filter or(List<Filter> filters);

	Filter not(Filter f);
}
