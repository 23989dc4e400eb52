/*
 * Reads the column list of one table through a DataSource looked up by JNDI name and turns each
 * column into a Column bean. In the inherited source settings, directory holds the JNDI name,
 * options the schema and filename the table. parseColumns validates these and passes the
 * connection's metadata to parseMetaData. It retries once with an upper-cased table name when
 * nothing matches. parseMetaData reads source directly, so that retry changes the second lookup,
 * and the upper-cased name stays in source after return.
 */
package com.ibm.ioc.datasource;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.logger.DataSourceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.string.StringUtils;

import java.security.Principal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Database Column Parser based on a JNDI reference.
 */

public class ColumnParserJndi extends ColumnParser {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	private static final ISSLogger logger = DataSourceLogger.singleton();

	@Override
	public List<Column> parseColumns(ULocale locale, Principal principal, String tenantId) throws JdbcParameterException, SQLException {
		String methodName = "parseColumns";
		boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);

			// These failures carry no RestMessage. options may be empty or null because it only
			// narrows the schema.
			if (source == null || StringUtils.isEmptyValue(source.directory) || StringUtils.isEmptyValue(source.filename)) {
				throw new JdbcParameterException("Parser requires JNDI name and database table name; source=" + source);
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "dbJndiName=" + source.directory);
				logger.trace(this, methodName, "dbSchema=" + source.options);
				logger.trace(this, methodName, "dbTableName=" + source.filename);
			}

			InitialContext ic = new InitialContext();
			javax.sql.DataSource dataSource = (javax.sql.DataSource) ic.lookup(source.directory);
			// The connection is closed in finally on every path, and close errors are swallowed.
			conn = dataSource.getConnection();

			// Get metadata on the connected database
			DatabaseMetaData metadata = conn.getMetaData();
			List<Column> columns = parseMetaData(metadata);
			// Only an empty list triggers the retry. A null from the first attempt skips it and
			// goes straight to the SQLException below.
			if (columns != null && columns.isEmpty()) {
				// Retry with the table name in upper case
				source.filename = source.filename.toUpperCase();
				if (isTraceEnabled) {
					logger.trace(this, methodName, "No columns returned, try toUpperCase(); source.filename=" + source.filename);
				}
				columns = parseMetaData(metadata);
			}
			if (columns == null) {
				throw new SQLException("Unable to read column metadata; source=" + source);
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + columns);
			}

			return columns;
		} catch (NamingException e) {
			// Logged here because the SQLException thrown next is built from a message alone and
			// does not carry the naming error as its cause.
			logger.exception(this, methodName, e);
			throw new SQLException("Unable to lookup JNDI name; source.directory=" + source.directory);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	private List<Column> parseMetaData(DatabaseMetaData metadata) {
		String methodName = "parseMetaData";
		boolean isTraceEnabled = logger.isTraceEnabled();

		ResultSet resultSet = null;
		try {
			logger.traceEntry(this, methodName);

			// A null options value means no schema filter. Schema and table are patterns, so '_'
			// and '%' in them act as wildcards.
			resultSet = metadata.getColumns(null, source.options, source.filename, null);

			String colType = "";
			Column col = null;
			List<Column> columns = new ArrayList<Column>();
			while (resultSet.next()) {
				col = new Column();
				col.hint = col.sourceName = resultSet.getString("COLUMN_NAME");
				colType = resultSet.getString("TYPE_NAME");

				try {
					// The type name is upper-cased and an "identity" suffix is stripped; a
					// null TYPE_NAME falls to the catch, where only CHAR is remapped. Length and
					// scale are left unset.
					String typeName = colType.trim().toUpperCase(Locale.ROOT);
					if (typeName.endsWith(" IDENTITY")) typeName = typeName.substring(0, typeName.length() - 9).trim();
					col.type = Enum.valueOf(Column.Type.class, typeName);
				} catch (Exception e) {
					// Map CHAR to VARCHAR
					if ("CHAR".equalsIgnoreCase(colType)) {
						// The fallback compares the raw TYPE_NAME, so only values equal to CHAR
						// ignoring case are mapped. Any other unmatched or null name leaves type
						// null, and the column is still added.
						col.type = Column.Type.VARCHAR;
						if (isTraceEnabled) {
							logger.trace(this, methodName, "Replacing Column type [CHARACTER] with [VARCHAR]");
						}
					} else {
						col.type = null;
						if (isTraceEnabled) {
							logger.trace(this, methodName, "Column type not found; colType=" + colType);
						}
					}
				}

				col.category = Column.Category.FULL;
				col.updatable = true;

				columns.add(col);
			}
			return columns;
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			// The partial list is dropped, and the null makes parseColumns throw an SQLException.
			return null;
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception e) {
				}
			}
			logger.traceExit(this, methodName);
		}
	}
}
