// Stand-in for GeoTools' filter implementations: one node of a filter tree (logic, comparison,
// LIKE, NULL, BETWEEN, IN, spatial and INCLUDE/EXCLUDE) that writes itself as SQL with "?" for
// each literal (as GeoTools' prepared FilterToSQL does) and as OGC filter XML (for SLD).
package org.geotools.filter;

import java.util.List;

import org.opengis.filter.Filter;

public class FilterImpl implements Filter {
	/** "AND", "OR", "NOT", "=", "<>", "<", ">", "<=", ">=", "LIKE", "NULL", "BETWEEN", "IN",
	 * "INCLUDE", "EXCLUDE" or a spatial operator ("INTERSECTS", "BBOX", "DWITHIN", ...). */
	final String op;
	final Object[] args;

	FilterImpl(String op, Object... args) {
		this.op = op;
		this.args = args;
	}

	private static final String[][] COMPARISONS = { { "=", "PropertyIsEqualTo" },
			{ "<>", "PropertyIsNotEqualTo" }, { "<", "PropertyIsLessThan" }, { ">", "PropertyIsGreaterThan" },
			{ "<=", "PropertyIsLessThanOrEqualTo" }, { ">=", "PropertyIsGreaterThanOrEqualTo" } };

	/** spatialPrefix goes before each spatial function, e.g. "db2gse.". */
	public void toSQL(StringBuilder sb, List<Object> literals, String spatialPrefix) {
		if (op.equals("AND") || op.equals("OR")) {
			sb.append('(');
			for (int i = 0; i < args.length; i++) {
				if (i > 0) {
					sb.append(' ').append(op).append(' ');
				}
				((FilterImpl) args[i]).toSQL(sb, literals, spatialPrefix);
			}
			sb.append(')');
		} else if (op.equals("NOT")) {
			sb.append("NOT (");
			((FilterImpl) args[0]).toSQL(sb, literals, spatialPrefix);
			sb.append(')');
		} else if (op.equals("INCLUDE")) {
			sb.append("1 = 1");
		} else if (op.equals("EXCLUDE")) {
			sb.append("0 = 1");
		} else if (op.equals("NULL")) {
			expr(0).toSQL(sb, literals);
			sb.append(" IS NULL");
		} else if (op.equals("LIKE")) {
			expr(0).toSQL(sb, literals);
			sb.append(" LIKE ");
			expr(1).toSQL(sb, literals);
		} else if (op.equals("BETWEEN")) {
			expr(0).toSQL(sb, literals);
			sb.append(" BETWEEN ");
			expr(1).toSQL(sb, literals);
			sb.append(" AND ");
			expr(2).toSQL(sb, literals);
		} else if (op.equals("IN")) {
			expr(0).toSQL(sb, literals);
			sb.append(" IN (");
			for (int i = 1; i < args.length; i++) {
				if (i > 1) {
					sb.append(", ");
				}
				expr(i).toSQL(sb, literals);
			}
			sb.append(')');
		} else if (isComparison()) {
			expr(0).toSQL(sb, literals);
			sb.append(' ').append(op).append(' ');
			expr(1).toSQL(sb, literals);
		} else if (op.equals("DWITHIN") || op.equals("BEYOND")) {
			sb.append(spatialPrefix).append("ST_Distance(");
			expr(0).toSQL(sb, literals);
			sb.append(", ");
			expr(1).toSQL(sb, literals);
			sb.append(op.equals("DWITHIN") ? ") <= " : ") > ").append(args[2]);
		} else {
			String function = op.equals("BBOX") ? "Intersects" : op.charAt(0) + op.substring(1).toLowerCase();
			sb.append(spatialPrefix).append("ST_").append(function).append('(');
			expr(0).toSQL(sb, literals);
			sb.append(", ");
			expr(1).toSQL(sb, literals);
			sb.append(") = 1");
		}
	}

	/** Writes the filter as OGC filter encoding (without the ogc:Filter element). */
	public void toOGC(StringBuilder sb) {
		String element;
		if (op.equals("AND") || op.equals("OR") || op.equals("NOT")) {
			element = op.charAt(0) + op.substring(1).toLowerCase();
			sb.append("<ogc:").append(element).append('>');
			for (Object arg : args) {
				((FilterImpl) arg).toOGC(sb);
			}
		} else {
			element = ogcName();
			sb.append("<ogc:").append(element);
			if (op.equals("LIKE")) {
				sb.append(" wildCard=\"%\" singleChar=\"_\" escape=\"\\\"");
			}
			sb.append('>');
			if (op.equals("BETWEEN")) {
				expr(0).toOGC(sb);
				sb.append("<ogc:LowerBoundary>");
				expr(1).toOGC(sb);
				sb.append("</ogc:LowerBoundary><ogc:UpperBoundary>");
				expr(2).toOGC(sb);
				sb.append("</ogc:UpperBoundary>");
			} else {
				for (Object arg : args) {
					if (arg instanceof ExpressionImpl) {
						((ExpressionImpl) arg).toOGC(sb);
					} else {
						sb.append("<ogc:Distance>").append(arg).append("</ogc:Distance>");
					}
				}
			}
		}
		sb.append("</ogc:").append(element).append('>');
	}

	private String ogcName() {
		for (String[] c : COMPARISONS) {
			if (c[0].equals(op)) {
				return c[1];
			}
		}
		if (op.equals("LIKE") || op.equals("NULL") || op.equals("BETWEEN")) {
			return "PropertyIs" + op.charAt(0) + op.substring(1).toLowerCase();
		}
		return op.equals("BBOX") ? "BBOX" : op.charAt(0) + op.substring(1).toLowerCase();
	}

	private boolean isComparison() {
		for (String[] c : COMPARISONS) {
			if (c[0].equals(op)) {
				return true;
			}
		}
		return false;
	}

	private ExpressionImpl expr(int i) {
		return (ExpressionImpl) args[i];
	}

	private static Object value(ExpressionImpl e, java.util.Map<String, Object> properties) {
		return e.isProperty() ? properties.get(e.propertyName) : e.value;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compare(Object a, Object b) {
		if (a instanceof Number && b != null) {
			return Double.compare(((Number) a).doubleValue(), Double.parseDouble(String.valueOf(b)));
		}
		if (a instanceof Comparable && b != null && a.getClass().isInstance(b)) {
			return ((Comparable) a).compareTo(b);
		}
		return String.valueOf(a).compareTo(String.valueOf(b));
	}

	/**
	 * Whether a feature with the given properties passes the filter (comparisons, LIKE over the whole
	 * value with % any text, _ one character and \ escaping the next, NULL, AND, OR, NOT, INCLUDE,
	 * EXCLUDE), as a renderer applies a rule's filter.
	 */
	public boolean evaluate(java.util.Map<String, Object> properties) {
		if (op.equals("AND") || op.equals("OR")) {
			boolean and = op.equals("AND");
			for (Object f : args) {
				if (((FilterImpl) f).evaluate(properties) != and) {
					return !and;
				}
			}
			return and;
		}
		if (op.equals("NOT")) {
			return !((FilterImpl) args[0]).evaluate(properties);
		}
		if (op.equals("INCLUDE") || op.equals("EXCLUDE")) {
			return op.equals("INCLUDE");
		}
		Object a = value(expr(0), properties);
		if (op.equals("NULL")) {
			return a == null;
		}
		if (a == null) {
			return false;
		}
		if (op.equals("LIKE")) {
			String pattern = String.valueOf(value(expr(1), properties));
			StringBuilder regex = new StringBuilder();
			for (int i = 0; i < pattern.length(); i++) {
				char c = pattern.charAt(i);
				if (c == '\\' && i + 1 < pattern.length())
					regex.append(java.util.regex.Pattern.quote(String.valueOf(pattern.charAt(++i))));
				else
					regex.append(c == '%' ? ".*" : c == '_' ? "." : java.util.regex.Pattern.quote(String.valueOf(c)));
			}
			return java.util.regex.Pattern.compile(regex.toString(), java.util.regex.Pattern.DOTALL).matcher(String.valueOf(a)).matches();
		}
		int c = compare(a, value(expr(1), properties));
		switch (op) {
		case "=": return c == 0;
		case "<>": return c != 0;
		case "<": return c < 0;
		case ">": return c > 0;
		case "<=": return c <= 0;
		case ">=": return c >= 0;
		// BETWEEN, IN and the spatial operators reach this throw, whereas GeoTools' own filters
		// evaluate them.
		default: throw new UnsupportedOperationException("cannot evaluate " + op);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (op.equals("AND") || op.equals("OR")) {
			sb.append('(');
			for (int i = 0; i < args.length; i++) {
				sb.append(i > 0 ? " " + op + " " : "").append(args[i]);
			}
			return sb.append(')').toString();
		}
		if (op.equals("NOT")) {
			return "NOT (" + args[0] + ")";
		}
		if (op.equals("INCLUDE") || op.equals("EXCLUDE")) {
			return op;
		}
		if (op.equals("NULL")) {
			return args[0] + " IS NULL";
		}
		if (op.equals("BETWEEN")) {
			return args[0] + " BETWEEN " + args[1] + " AND " + args[2];
		}
		if (isComparison() || op.equals("LIKE")) {
			return args[0] + " " + op + " " + args[1];
		}
		sb.append(op).append('(');
		for (int i = 0; i < args.length; i++) {
			sb.append(i > 0 ? ", " : "").append(args[i]);
		}
		return sb.append(')').toString();
	}
}
