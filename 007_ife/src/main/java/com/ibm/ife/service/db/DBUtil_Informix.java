/*
 * Builds and runs SQL against Informix connections, following the same stages as the DB2 variant.
 * Filter SQL comes from InformixFilterToSQL, with each literal turned into a named parameter in
 * the query's map. Paging uses SKIP and FIRST. A failed batch update surfaces as ServiceException.
 * Geometry columns are not read here.
 */
package com.ibm.ife.service.db;

import com.ibm.ife.service.Logger;
import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.Sort;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.ServiceException;
import com.vividsolutions.jts.geom.Geometry;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.opengis.filter.Filter;

public class DBUtil_Informix extends DBUtil {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static final Logger logger = Logger.INSTANCE;

	@Override
	public boolean accept(Connection connection) throws SQLException {
		String productName = connection.getMetaData().getDatabaseProductName();
		// The match is by prefix of the driver's product name.
		if (productName.startsWith("Informix")) {
			return true;
		}
		return false;
	}

	@Override
	public NamedParameterResultSet query(Connection connection, Query q) throws SQLException {
		final String method = "query";

		String sqlTemplate = q.getSql();
		// The filter must be built before setParameters, because it adds literal parameters to
		// q.getNamedParameters().
		sqlTemplate = buildFilterSql(sqlTemplate, q);
		sqlTemplate = buildSortBySql(sqlTemplate, q);
		sqlTemplate = buildRangeSql(sqlTemplate, q);
		logger.trace(this, method, "sqlTemplate: " + sqlTemplate);
		logger.trace(this, method, "namedParameter: " + q.getNamedParameters());

		NamedParameterStatement stmt = null;
		NamedParameterResultSet rs = null;
		stmt = new NamedParameterStatement(connection, sqlTemplate, q.getPropertyDefinitions());
		// The statement is closed here only on failure; on success the caller must close the
		// returned result set.
		try {
			stmt.setParameters(q.getNamedParameters());
			rs = stmt.executeQuery();
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
		return rs;
	}

	@Override
	public int queryCount(Connection connection, Query q) throws SQLException {
		final String method = "queryCount";
		String sqlTemplate = q.getSql();

		sqlTemplate = buildFilterSql(sqlTemplate, q);
		sqlTemplate = buildCountSql(sqlTemplate, q);
		logger.trace(this, method, "sqlTemplate: " + sqlTemplate);
		NamedParameterStatement stmt = null;
		NamedParameterResultSet rs = null;
		try {
			stmt = new NamedParameterStatement(connection, sqlTemplate, q.getPropertyDefinitions());
			stmt.setParameters(q.getNamedParameters());
			rs = stmt.executeQuery();
			// A COUNT query yields a single row, so next() is not checked.
			rs.getResultSet().next();
			return rs.getResultSet().getInt(1);
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	@Override
	public void update(Connection connection, String sql, List<TypedMap> rows, PropertyDefinitions propertyDefintions) throws SQLException {
		NamedParameterStatement stmt = new NamedParameterStatement(connection, sql, propertyDefintions);
		try {
			tryUpdate(stmt, rows);
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}

	}

	/**
	 * With no rows, the SQL runs once with no parameters bound. A SQLException from executeBatch
	 * is rethrown wrapped in ServiceException, which parseCQL throws without declaring it; a
	 * failure from executeUpdate or from binding propagates as SQLException.
	 */
	private void tryUpdate(NamedParameterStatement stmt, List<TypedMap> rows) throws SQLException {
		if (rows.isEmpty()) {
			stmt.executeUpdate();
			return;
		}
		for (TypedMap row : rows) {
			stmt.setParameters(row);
			stmt.addBatch();
		}
		try {
			stmt.executeBatch();

		} catch (SQLException e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public String parseCQL(Filter f, TypedMap parameters, int batch) {

		String sql = "";
		InformixFilterToSQL filterToSQL = new InformixFilterToSQL(new StringWriter());
		try {
			sql = filterToSQL.encodeToString(f);
		} catch (Exception e) {
			throw new ServiceException("Invalidate filter criteria.", e);
		}
		// handle literal values
		for (int i = 0; i < filterToSQL.getLiteralValues().size(); i++) {
			Object obj = filterToSQL.getLiteralValues().get(i);
			String propertyName = "___" + i;

			if (batch > 0) {// in batch update scenario, literal name has batch
							// index
				propertyName = "___" + batch + "_" + i;
			}
			if (obj instanceof Geometry) {
				Geometry geometry = (Geometry) obj;

				int srid = geometry.getSRID();
				// An unset SRID (zero or negative) is passed as 0, and the function is called
				// without a schema prefix.
				if (srid <= 0) {
					srid = 0;
				}
				String format = "ST_GeomFromText(:%s, %d)";
				sql = sql.replaceFirst("\\?", String.format(format, propertyName, srid));
				parameters.getPropertyDefinitions().addProperty(propertyName, "String");
				parameters.put(propertyName, geometry.toString());

			} else if (obj instanceof Date) {
				sql = sql.replaceFirst("\\?", " :" + propertyName + " ");
				parameters.getPropertyDefinitions().addProperty(propertyName, "Timestamp");
				parameters.put(propertyName, obj);
			} else if (obj instanceof Number) {
				sql = sql.replaceFirst("\\?", " :" + propertyName + " ");
				parameters.getPropertyDefinitions().addProperty(propertyName, "Number");
				parameters.put(propertyName, obj);
			} else if (obj instanceof Boolean) {
				sql = sql.replaceFirst("\\?", " :" + propertyName + " ");
				parameters.getPropertyDefinitions().addProperty(propertyName, "Boolean");
				parameters.put(propertyName, obj);
			} else {
				// Strings and any other literal types are registered under the Unknown type name.
				sql = sql.replaceFirst("\\?", " :" + propertyName + " ");
				parameters.getPropertyDefinitions().addProperty(propertyName, "Unknown");
				parameters.put(propertyName, obj);
			}

		}
		return sql;
	}

	/**
	 * Property names are inserted verbatim, joined by commas after a single ORDER BY.
	 */
	private String buildSortBySql(String sqlTemplate, Query q) {

		Sort[] sorts = q.getSorts();
		if (sorts != null && sorts.length > 0) {
			StringBuffer sb = new StringBuffer();
			sb.append("ORDER BY ");
			for (int i = 0; i < sorts.length; i++) {
				Sort sort = sorts[i];
				sb.append(sort.propertyName);
				if (sort.asc) {
					sb.append(" ASC");
				} else {
					sb.append(" DESC");
				}

				if (i != sorts.length - 1) {
					sb.append(",");
				}
			}

			String format = "%1$s %2$s";
			return String.format(format, sqlTemplate, sb.toString());
		}
		return sqlTemplate;
	}

	private String buildCountSql(String sqlTemplate, Query q) {
		String format = "SELECT COUNT(*) AS C FROM (%1$s)";
		return String.format(format, sqlTemplate);
	}

	/**
	 * SKIP takes the zero-based start directly, and FIRST takes the inclusive count. Examples:
	 * start 0, end -1 gives an unpaged wrap; start 5, end -1 gives SKIP 5; start 7, end 7 gives
	 * SKIP 7 FIRST 1; start 10, end 19 gives SKIP 10 FIRST 10; start 0, end 9 gives SKIP 0 FIRST
	 * 10.
	 */
	private String buildRangeSql(String sqlTemplate, Query q) {
		if (q.hasRange()) {
			int start = q.getRangeStart();
			int end = q.getRangeEnd();
			String sql = null;
			if (start == 0 && end == -1) {
				String format = "SELECT * FROM ( %1$s ) ";
				sql = String.format(format, sqlTemplate);
			} // no paging
			else if (start > 0 && end == -1) {
				String format = "SELECT SKIP %2$d * FROM ( %1$s )";
				sql = String.format(format, sqlTemplate, start);
			} else if (start == end) {
				String format = "SELECT SKIP %2$d FIRST 1 * FROM ( %1$s )";
				sql = String.format(format, sqlTemplate, start);
			} else {
				String format = "SELECT SKIP %2$d FIRST %3$d * FROM ( %1$s )";
				sql = String.format(format, sqlTemplate, start, end - start + 1);
			}

			return sql;

		} else {
			return sqlTemplate;
		}

	}

	@Override
	public String getGeometry(ResultSet resultSet, int index) throws SQLException {
		// Returns null for every column index.
		return null;
	}

	private String buildFilterSql(String sqlTemplate, Query q) {

		String sql = "";
		if (q.getFilter() != null) {
			// Passing -1 keeps the literal names free of a batch index. Without a filter, the base
			// SQL is still wrapped in a bare SELECT.
			sql = parseCQL(q.getFilter(), q.getNamedParameters(), -1);
		}
		String format = "SELECT * FROM ( %1$s ) %2$s";

		return String.format(format, sqlTemplate, sql);
	}

}
