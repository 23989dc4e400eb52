/*
 * Builds and runs SQL against DB2 connections for DBUtil. A query is built in stages: the base SQL
 * is wrapped in a subselect with the filter's WHERE clause, ORDER BY is appended, and the result
 * is wrapped again for paging. Counting wraps the filtered SQL in COUNT instead. Filter literals
 * become named parameters added to the query's own parameter map, which NamedParameterStatement
 * then binds. The filter step must therefore run before setParameters.
 */
package com.ibm.ife.service.db;

import com.ibm.ife.service.Logger;
import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.Sort;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.ServiceException;
import com.vividsolutions.jts.geom.Geometry;

import java.io.StringWriter;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.geotools.data.db2.DB2FilterToSQL;
import org.opengis.filter.Filter;

public class DBUtil_DB2 extends DBUtil {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static Logger logger = Logger.INSTANCE;

	public DBUtil_DB2() {

	}

	@Override
	public boolean accept(Connection connection) throws SQLException {
		String productName = connection.getMetaData().getDatabaseProductName();
		// DBUtil.getInstance picks the first registered instance whose accept returns true,
		// matched here by the driver's product-name prefix.
		if (productName.startsWith("DB2")) {
			return true;
		}
		return false;
	}

	@Override
	public NamedParameterResultSet query(Connection connection, Query q) throws SQLException {
		final String method = "query";

		String sqlTemplate = q.getSql();
		// Filtering runs first because parseCQL adds literal values to q.getNamedParameters(),
		// which setParameters reads below. Paging then wraps the already sorted SQL.
		sqlTemplate = buildFilterSql(sqlTemplate, q);
		sqlTemplate = buildSortBySql(sqlTemplate, q);
		sqlTemplate = buildRangeSql(sqlTemplate, q);
		System.out.println(sqlTemplate);
		logger.trace(this, method, "sqlTemplate: " + sqlTemplate);
		logger.trace(this, method, "namedParameter: " + q.getNamedParameters());

		NamedParameterStatement stmt = null;
		NamedParameterResultSet rs = null;
		stmt = new NamedParameterStatement(connection, sqlTemplate, q.getPropertyDefinitions());

		// The statement is closed only if binding or execution fails; on success it stays open
		// behind the returned result set, so the caller must close that.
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
			// A COUNT query returns exactly one row, so next() is called without checking its
			// result.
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
			// With no rows, the SQL runs once with no parameters bound; otherwise each row becomes
			// one batch entry, bound by name.
			if (rows.isEmpty()) {
				stmt.executeUpdate();
			} else {
				for (TypedMap row : rows) {
					stmt.setParameters(row);
					stmt.addBatch();
				}
				stmt.executeBatch();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			// For a batch failure, the first chained exception is rethrown when present; otherwise
			// the batch exception itself is rethrown.
			if (e instanceof BatchUpdateException) {
				SQLException de = ((BatchUpdateException) e).getNextException();
				if (de != null) {
					throw de;
				}
				throw e;
			} else {
				throw e;
			}
		} finally {
			stmt.close();
		}

	}

	@Override
	public String parseCQL(Filter f, TypedMap parameters, int batch) {

		String sql = "";
		DB2FilterToSQL db2FilterToSQL = new DB2FilterToSQL(new StringWriter());
		try {
			// The encoder writes a ? placeholder for each literal and collects the literal values,
			// in the same order, in getLiteralValues.
			sql = db2FilterToSQL.encodeToString(f);
		} catch (Exception e) {
			throw new ServiceException("Invalidate filter criteria.", e);
		}

		// Each pass replaces the first remaining ?, so the i-th placeholder gets the i-th literal.
		// Names are ___0, ___1 and so on; with batch 3 they become ___3_0, ___3_1. The query path
		// passes -1, so its names carry no batch part.
		for (int i = 0; i < db2FilterToSQL.getLiteralValues().size(); i++) {
			Object obj = db2FilterToSQL.getLiteralValues().get(i);
			String propertyName = "___" + i;

			if (batch > 0) {// in batch update scenario, literal name has batch
							// index
				propertyName = "___" + batch + "_" + i;
			}

			if (obj instanceof Geometry) {
				Geometry geometry = (Geometry) obj;

				int srid = geometry.getSRID();
				// An unset SRID (zero or negative) becomes 1003. The geometry is bound as its text
				// form; for example, literal 0 with SRID 0 yields db2gse.ST_GeomFromText(:___0,
				// 1003).
				if (srid <= 0) {
					srid = 1003;
				}
				String format = "db2gse.ST_GeomFromText(:%s, %d)";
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
				sql = sql.replaceFirst("\\?", " :" + propertyName + " ");
				parameters.getPropertyDefinitions().addProperty(propertyName, "Unknown");
				parameters.put(propertyName, obj);
			}

		}
		return sql;
	}

	/**
	 * Property names are inserted as given; for example, sorts name ascending and id descending
	 * give "<sql> ORDER BY name ASC,id DESC".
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
		// The count is read by position, as column 1 of the single result row.
		String format = "SELECT COUNT(1) AS C FROM (%1$s)";
		return String.format(format, sqlTemplate);
	}

	/**
	 * start and end are zero-based, inclusive indexes, and end -1 means no end. Examples: start 0,
	 * end 9 gives FETCH FIRST 10 ROWS; start 10, end 19 gives ROWID 11 to 20; start 5, end -1
	 * gives ROWID >= 6. The case start 0, end -1 fails the first test (end < start) and is left
	 * unpaged.
	 */
	private String buildRangeSql(String sqlTemplate, Query q) {
		if (q.hasRange()) {
			int start = q.getRangeStart();
			int end = q.getRangeEnd();
			String sql = null;
			if (start == 0 && end >= start) {
				int count = end - start + 1;
				String format = "SELECT * FROM  ( %1$s ) FETCH FIRST %2$d ROWS ONLY";
				sql = String.format(format, sqlTemplate, count);
			} else if (start == 0 && end == -1) {
				sql = sqlTemplate;// no paging
			} else if (start > 0 && end == -1) {
				// The row-number column ROWID appears as an extra column in the paged results.
				String format = "SELECT * FROM ( SELECT T.*, ROWNUMBER() OVER () AS ROWID FROM ( %1$s ) AS T ) WHERE ROWID >= %2$d";
				sql = String.format(format, sqlTemplate, start + 1);
			} else if (start == end) {
				String format = "SELECT * FROM ( SELECT T.*, ROWNUMBER() OVER () AS ROWID FROM ( %1$s ) AS T ) WHERE ROWID = %2$d";
				sql = String.format(format, sqlTemplate, start + 1);
			} else {
				String format = "SELECT * FROM ( SELECT T.*, ROWNUMBER() OVER () AS ROWID FROM ( %1$s ) AS T ) WHERE ROWID >= %2$d AND ROWID <= %3$d";
				sql = String.format(format, sqlTemplate, start + 1, end + 1);
			}

			return sql;

		} else {
			return sqlTemplate;
		}

	}

	@Override
	public String getGeometry(ResultSet resultSet, int index) throws SQLException {
		return resultSet.getString(index);
	}

	private String buildFilterSql(String sqlTemplate, Query q) {

		String sql = "";
		if (q.getFilter() != null) {
			// Passing -1 selects the unsuffixed literal names. Without a filter, the base SQL is
			// still wrapped, with nothing after the closing parenthesis.
			sql = parseCQL(q.getFilter(), q.getNamedParameters(), -1);
		}
		String format = "SELECT * FROM ( %1$s ) %2$s";

		return String.format(format, sqlTemplate, sql);
	}
}
