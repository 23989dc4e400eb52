// Stand-in for the OGC GeoAPI org.opengis.filter.expression.Expression: a property name or a
// literal (org.geotools.filter.ExpressionImpl).
package org.opengis.filter.expression;

public interface Expression {
}
