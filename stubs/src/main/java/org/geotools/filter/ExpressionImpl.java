// Stand-in for GeoTools' filter expressions (AttributeExpressionImpl / LiteralExpressionImpl):
// a property name or a literal value.
package org.geotools.filter;

import org.opengis.filter.expression.Expression;

public class ExpressionImpl implements Expression {
	final String propertyName;
	final Object value;

	ExpressionImpl(String propertyName, Object value) {
		this.propertyName = propertyName;
		this.value = value;
	}

	public boolean isProperty() {
		return propertyName != null;
	}

	public Object getValue() {
		return value;
	}

	/** A property is written as its name; a literal as "?" and collected into literals. */
	void toSQL(StringBuilder sb, java.util.List<Object> literals) {
		if (propertyName != null) {
			sb.append(propertyName);
		} else {
			sb.append('?');
			literals.add(value);
		}
	}

	void toOGC(StringBuilder sb) {
		if (propertyName != null) {
			sb.append("<ogc:PropertyName>").append(xml(propertyName)).append("</ogc:PropertyName>");
		} else {
			sb.append("<ogc:Literal>").append(xml(String.valueOf(value))).append("</ogc:Literal>");
		}
	}

	static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	@Override
	public String toString() {
		if (propertyName != null) {
			return propertyName;
		}
		return value instanceof String ? "'" + ((String) value).replace("'", "''") + "'" : String.valueOf(value);
	}
}
