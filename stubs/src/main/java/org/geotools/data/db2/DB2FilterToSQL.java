// Stand-in for GeoTools' DB2 prepared filter encoder (org.geotools.data.db2.DB2FilterToSQL):
// writes "WHERE <condition>" with "?" for each literal, the literals in order in
// getLiteralValues(), and spatial predicates as db2gse.ST_xxx(column, ?) = 1.
package org.geotools.data.db2;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.geotools.filter.FilterImpl;
import org.opengis.filter.Filter;

public class DB2FilterToSQL {
	protected Writer out;
	private List<Object> literalValues = new ArrayList<Object>();

	public DB2FilterToSQL(Writer out) {
		this.out = out;
	}

	/** The prefix of the spatial functions. */
	protected String getSpatialPrefix() {
		return "db2gse.";
	}

	public String encodeToString(Filter filter) throws Exception {
		literalValues.clear();
		StringBuilder sb = new StringBuilder("WHERE ");
		((FilterImpl) filter).toSQL(sb, literalValues, getSpatialPrefix());
		out.write(sb.toString());
		return sb.toString();
	}

	public List<Object> getLiteralValues() {
		return literalValues;
	}
}
