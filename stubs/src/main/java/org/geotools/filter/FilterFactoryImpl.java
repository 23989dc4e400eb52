// Stand-in for GeoTools' org.geotools.filter.FilterFactoryImpl: builds the stand-in filter tree.
package org.geotools.filter;

import java.util.List;

import org.opengis.filter.Filter;
import org.opengis.filter.FilterFactory2;
import org.opengis.filter.PropertyIsEqualTo;
import org.opengis.filter.expression.Expression;

public class FilterFactoryImpl implements FilterFactory2 {
	public Expression property(String name) {
		return new ExpressionImpl(name, null);
	}

	public Expression literal(Object value) {
		return new ExpressionImpl(null, value);
	}

	public PropertyIsEqualTo equals(Expression expr1, Expression expr2) {
		return new IsEqualsToImpl(expr1, expr2);
	}

	public Filter notEqual(Expression expr1, Expression expr2) {
		return new FilterImpl("<>", expr1, expr2);
	}

	public Filter greater(Expression expr1, Expression expr2) {
		return new FilterImpl(">", expr1, expr2);
	}

	public Filter less(Expression expr1, Expression expr2) {
		return new FilterImpl("<", expr1, expr2);
	}

	/** The pattern has GeoTools' default wildcards (* any text, ? one character, \ escapes the next character);
	 * the LIKE node keeps it in SQL's form (%, _, \). */
	public Filter like(Expression expr, String pattern) {
		// GeoTools keeps the pattern with its wildcard settings on the filter, but here it is
		// rewritten, so 50\*_% is stored as 50*\_\%.
		StringBuilder sql = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c == '*' || c == '?') {
				sql.append(c == '*' ? '%' : '_');
				continue;
			}
			if (c == '\\' && i + 1 < pattern.length())
				c = pattern.charAt(++i);
			if (c == '%' || c == '_' || c == '\\')
				sql.append('\\');
			sql.append(c);
		}
		return new FilterImpl("LIKE", expr, literal(sql.toString()));
	}

	public Filter greaterOrEqual(Expression expr1, Expression expr2) {
		return new FilterImpl(">=", expr1, expr2);
	}

	public Filter lessOrEqual(Expression expr1, Expression expr2) {
		return new FilterImpl("<=", expr1, expr2);
	}

	public Filter between(Expression expr, Expression lower, Expression upper) {
		return new FilterImpl("BETWEEN", expr, lower, upper);
	}

	public Filter and(Filter f, Filter g) {
		return new FilterImpl("AND", f, g);
	}

	public Filter and(List<Filter> filters) {
		return new FilterImpl("AND", filters.toArray());
	}

	public Filter or(Filter f, Filter g) {
		return new FilterImpl("OR", f, g);
	}

	public Filter or(List<Filter> filters) {
		return new FilterImpl("OR", filters.toArray());
	}

	public Filter not(Filter f) {
		return new NotImpl(f);
	}

	/** Any other operator of the stand-in tree (used by the CQL parser). */
	public Filter create(String op, Object... args) {
		return new FilterImpl(op, args);
	}
}
