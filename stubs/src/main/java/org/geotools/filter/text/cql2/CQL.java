// Stand-in for GeoTools' OGC CQL parser (org.geotools.filter.text.cql2.CQL.toFilter): parses
// comparisons (= <> != < > <= >=), [NOT] LIKE, IS [NOT] NULL, [NOT] BETWEEN, [NOT] IN, BEFORE/AFTER,
// AND/OR/NOT with parentheses, INCLUDE/EXCLUDE and the spatial predicates (INTERSECTS, WITHIN,
// CONTAINS, DISJOINT, CROSSES, OVERLAPS, TOUCHES, EQUALS with a WKT geometry, BBOX, DWITHIN,
// BEYOND). Literals: 'text' (quotes doubled), integers (Long), decimals (Double), TRUE/FALSE,
// ISO dates (java.util.Date), WKT geometries (JTS).
package org.geotools.filter.text.cql2;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.io.WKTReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.geotools.filter.FilterFactoryImpl;
import org.opengis.filter.Filter;
import org.opengis.filter.expression.Expression;

public class CQL {
	private static final String SPATIAL = " INTERSECTS WITHIN CONTAINS DISJOINT CROSSES OVERLAPS TOUCHES EQUALS BBOX DWITHIN BEYOND ";

	private final String text;
	private int pos;
	private final FilterFactoryImpl ff = new FilterFactoryImpl();

	private CQL(String text) {
		this.text = text;
	}

	public static Filter toFilter(String cql) throws CQLException {
		CQL parser = new CQL(cql);
		Filter f = parser.or();
		parser.skip();
		if (parser.pos < cql.length()) {
			throw parser.error("unexpected text");
		}
		return f;
	}

	private Filter or() throws CQLException {
		List<Filter> list = new ArrayList<Filter>();
		list.add(and());
		while (keyword("OR")) {
			list.add(and());
		}
		return list.size() == 1 ? list.get(0) : ff.or(list);
	}

	private Filter and() throws CQLException {
		List<Filter> list = new ArrayList<Filter>();
		list.add(not());
		while (keyword("AND")) {
			list.add(not());
		}
		return list.size() == 1 ? list.get(0) : ff.and(list);
	}

	private Filter not() throws CQLException {
		if (keyword("NOT")) {
			return ff.not(not());
		}
		return primary();
	}

	private Filter primary() throws CQLException {
		if (symbol("(")) {
			Filter f = or();
			expect(")");
			return f;
		}
		if (keyword("INCLUDE")) {
			// GeoTools' CQL returns the shared Filter.INCLUDE and Filter.EXCLUDE constants, but
			// here each call builds a new node.
			return ff.create("INCLUDE");
		}
		if (keyword("EXCLUDE")) {
			return ff.create("EXCLUDE");
		}
		int start = pos;
		String word = word();
		if (word != null && SPATIAL.contains(" " + word.toUpperCase() + " ") && symbol("(")) {
			return spatial(word.toUpperCase());
		}
		pos = start;
		Expression left = expression();
		boolean negate = keyword("NOT");
		Filter f;
		// ILIKE yields the same case-sensitive LIKE node as LIKE, whereas a GeoTools ILIKE filter
		// ignores case.
		if (keyword("LIKE") || keyword("ILIKE")) {
			f = ff.create("LIKE", left, expression());
		} else if (!negate && keyword("IS")) {
			negate = keyword("NOT");
			if (!keyword("NULL")) {
				throw error("NULL expected");
			}
			f = ff.create("NULL", left);
		} else if (keyword("BETWEEN")) {
			Expression lower = expression();
			if (!keyword("AND")) {
				throw error("AND expected");
			}
			f = ff.between(left, lower, expression());
		} else if (keyword("IN")) {
			expect("(");
			List<Object> args = new ArrayList<Object>();
			args.add(left);
			do {
				args.add(expression());
			} while (symbol(","));
			expect(")");
			f = ff.create("IN", args.toArray());
		} else if (!negate && keyword("BEFORE")) {
			f = ff.create("<", left, expression());
		} else if (!negate && keyword("AFTER")) {
			f = ff.create(">", left, expression());
		} else if (!negate) {
			String op = operator();
			Expression right = expression();
			f = op.equals("=") ? ff.equals(left, right) : ff.create(op, left, right);
		} else {
			throw error("LIKE, BETWEEN or IN expected");
		}
		return negate ? ff.not(f) : f;
	}

	private Filter spatial(String op) throws CQLException {
		Expression property = expression();
		expect(",");
		Filter f;
		if (op.equals("BBOX")) {
			double[] v = new double[4];
			for (int i = 0; i < 4; i++) {
				if (i > 0) {
					expect(",");
				}
				v[i] = ((Number) ((org.geotools.filter.ExpressionImpl) expression()).getValue()).doubleValue();
			}
			if (symbol(",")) {
				// The CRS name is read and dropped, whereas GeoTools' BBOX filter keeps it.
				expression(); // the CRS name
			}
			Coordinate[] ring = { new Coordinate(v[0], v[1]), new Coordinate(v[2], v[1]), new Coordinate(v[2], v[3]),
					new Coordinate(v[0], v[3]), new Coordinate(v[0], v[1]) };
			f = ff.create(op, property, ff.literal(new GeometryFactory().createPolygon(ring)));
		} else if (op.equals("DWITHIN") || op.equals("BEYOND")) {
			Expression geometry = expression();
			expect(",");
			Object distance = ((org.geotools.filter.ExpressionImpl) expression()).getValue();
			expect(",");
			// The units are read and dropped, whereas GeoTools' distance filters keep their units.
			word(); // the units
			f = ff.create(op, property, geometry, distance);
		} else {
			f = ff.create(op, property, expression());
		}
		expect(")");
		return f;
	}

	private Expression expression() throws CQLException {
		skip();
		if (pos >= text.length()) {
			throw error("value expected");
		}
		char c = text.charAt(pos);
		if (c == '\'') {
			StringBuilder sb = new StringBuilder();
			pos++;
			while (true) {
				if (pos >= text.length()) {
					throw error("unterminated string");
				}
				char d = text.charAt(pos++);
				if (d == '\'') {
					if (pos < text.length() && text.charAt(pos) == '\'') {
						sb.append('\'');
						pos++;
					} else {
						break;
					}
				} else {
					sb.append(d);
				}
			}
			return ff.literal(sb.toString());
		}
		if (c == '"') {
			int end = text.indexOf('"', pos + 1);
			if (end < 0) {
				throw error("unterminated name");
			}
			String name = text.substring(pos + 1, end);
			pos = end + 1;
			return ff.property(name);
		}
		if (Character.isDigit(c) || ((c == '-' || c == '+' || c == '.') && pos + 1 < text.length()
				&& (Character.isDigit(text.charAt(pos + 1)) || text.charAt(pos + 1) == '.'))) {
			int start = pos++;
			while (pos < text.length() && "0123456789.-:+TZEe".indexOf(text.charAt(pos)) >= 0) {
				pos++;
			}
			String token = text.substring(start, pos);
			if (token.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
				try {
					return ff.literal(DatatypeConverter.parseDateTime(token).getTime());
				} catch (IllegalArgumentException e) {
					throw error("bad date " + token);
				}
			}
			try {
				if (token.matches("[-+]?\\d+")) {
					return ff.literal(Long.valueOf(token));
				}
				return ff.literal(Double.valueOf(token));
			} catch (NumberFormatException e) {
				throw error("bad number " + token);
			}
		}
		String word = word();
		if (word == null) {
			throw error("value expected");
		}
		String upper = word.toUpperCase();
		if (upper.equals("TRUE") || upper.equals("FALSE")) {
			return ff.literal(Boolean.valueOf(upper.equals("TRUE")));
		}
		if (upper.matches("POINT|LINESTRING|POLYGON|MULTIPOINT|MULTILINESTRING|MULTIPOLYGON|GEOMETRYCOLLECTION")) {
			skip();
			int start = pos;
			int depth = 0;
			do {
				if (pos >= text.length()) {
					throw error("unterminated geometry");
				}
				char d = text.charAt(pos++);
				depth += d == '(' ? 1 : d == ')' ? -1 : 0;
			} while (depth > 0);
			try {
				return ff.literal(new WKTReader().read(word + text.substring(start, pos)));
			} catch (Exception e) {
				throw error("bad geometry: " + e.getMessage());
			}
		}
		return ff.property(word);
	}

	private String operator() throws CQLException {
		skip();
		for (String op : new String[] { "<>", "!=", "<=", ">=", "=", "<", ">" }) {
			if (text.startsWith(op, pos)) {
				pos += op.length();
				return op.equals("!=") ? "<>" : op;
			}
		}
		throw error("operator expected");
	}

	/** An attribute name or keyword; null when none starts here. */
	private String word() {
		skip();
		int start = pos;
		while (pos < text.length()
				&& (Character.isLetterOrDigit(text.charAt(pos)) || "_.:".indexOf(text.charAt(pos)) >= 0)) {
			pos++;
		}
		return pos > start ? text.substring(start, pos) : null;
	}

	private boolean keyword(String keyword) {
		int start = pos;
		String word = word();
		if (word != null && word.equalsIgnoreCase(keyword)) {
			return true;
		}
		pos = start;
		return false;
	}

	private boolean symbol(String s) {
		skip();
		if (text.startsWith(s, pos)) {
			pos += s.length();
			return true;
		}
		return false;
	}

	private void expect(String s) throws CQLException {
		if (!symbol(s)) {
			throw error("'" + s + "' expected");
		}
	}

	private void skip() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private CQLException error(String message) {
		return new CQLException(message + " at position " + pos + " in: " + text);
	}
}
