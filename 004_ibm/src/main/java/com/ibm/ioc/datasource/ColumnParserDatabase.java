/*
 * Reads the column list of one database table over a direct JDBC connection and turns each column
 * into a Column bean. parseColumns checks the inherited source settings in a fixed order and stops
 * at the first bad value with a JdbcParameterException carrying a localized RestMessage. It then
 * loads the driver, connects and hands the connection's metadata to parseMetaData. parseMetaData
 * reads source.filename itself, so the upper-casing retry in parseColumns changes what the second
 * call looks up. The connection is opened and closed within a single parseColumns call.
 */
package com.ibm.ioc.datasource;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.logger.DataSourceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.string.StringUtils;

import java.security.Principal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ColumnParserDatabase extends ColumnParser {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	private static final ISSLogger logger = DataSourceLogger.singleton();
	/**
	 * Returns the table's columns or throws, and never returns null. A JdbcParameterException
	 * means a setting was rejected or the connection failed. An SQLException means the driver
	 * class could not be loaded or the metadata could not be read.
	 */
	@Override
	public List<Column> parseColumns(ULocale locale, Principal principal, String tenantId) throws JdbcParameterException, SQLException {
		String methodName = "parseColumns";
		boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		// Declared outside the try so the ClassNotFoundException handler can name the driver; it
		// is always assigned before Class.forName runs.
		SourceType type = null;
		try {
			logger.traceEntry(this, methodName);

			try {
				// source.options must spell a SourceType constant exactly, case included. An
				// unknown name (IllegalArgumentException) and a null one (NullPointerException)
				// both end in the same JdbcParameterException.
				type = Enum.valueOf(SourceType.class, source.options);
			} catch (Exception e) {
				JdbcParameterException exc = new JdbcParameterException("Invalid options; source.options=" + source.options);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0080E", "DataSourceApp", "CIYRS0080E");
				exc.addMessage(rm);
				throw exc;
			}

			try {
				// Only emptiness is tested; the throw just routes the empty case into the shared
				// error handling below.
				if (StringUtils.isEmptyValue(source.host))
					throw new Exception();
			} catch (Exception ex) {
				JdbcParameterException exc = new JdbcParameterException("Cannot ping host; source.host=" + source.host);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0081E", "DataSourceApp", "CIYRS0081E");
				exc.addMessage(rm);
				throw exc;
			}

			// Accepts 1 through 65535; 0, negatives and 65536 or more are rejected.
			if (source.port < 1 || source.port > 65535) {
				JdbcParameterException exc = new JdbcParameterException("Invalid port; source.port=" + source.port);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0082E", "DataSourceApp", "CIYRS0082E");
				exc.addMessage(rm);
				throw exc;
			}

			if (StringUtils.isEmptyValue(source.user)) {
				JdbcParameterException exc = new JdbcParameterException("Missing user; source.user=" + source.user);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0083E", "DataSourceApp", "CIYRS0083E");
				exc.addMessage(rm);
				throw exc;
			}

			if (StringUtils.isEmptyValue(source.password)) {
				JdbcParameterException exc = new JdbcParameterException("Missing password");
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0084E", "DataSourceApp", "CIYRS0084E");
				exc.addMessage(rm);
				throw exc;
			}

			if (StringUtils.isEmptyValue(source.directory)) {
				JdbcParameterException exc = new JdbcParameterException("Missing directory; source.directory=" + source.directory);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0085E", "DataSourceApp", "CIYRS0085E");
				exc.addMessage(rm);
				throw exc;
			}

			if (StringUtils.isEmptyValue(source.filename)) {
				JdbcParameterException exc = new JdbcParameterException("Missing filename; source.filename=" + source.filename);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0086E", "DataSourceApp", "CIYRS0086E");
				exc.addMessage(rm);
				throw exc;
			}

			// Splitting with limit 2 cuts only at the first dot: "SALES.ORDERS" gives
			// ["SALES","ORDERS"], "SALES.ORDERS.V2" gives ["SALES","ORDERS.V2"], and "ORDERS"
			// gives one token and is rejected. ".ORDERS" passes with an empty schema.
			String[] tokens = source.filename.split("\\.", 2);
			if (tokens.length < 2) {
				JdbcParameterException exc = new JdbcParameterException("Missing schema; source.filename=" + source.filename);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0088E", "DataSourceApp", "CIYRS0088E");
				exc.addMessage(rm);
				throw exc;
			}

			String driver = type.driver();
			String connUrl = type.buildUrl(source.host, String.valueOf(source.port), source.directory);

			// Loading the class lets the driver register with DriverManager before getConnection;
			// a missing class ends in the ClassNotFoundException handler below.
			Class.forName(driver);

			try {
				// Any connect failure, such as bad credentials or an unreachable host, surfaces to
				// callers as JdbcParameterException rather than SQLException.
				conn = DriverManager.getConnection(connUrl, source.user, source.password);
			} catch (SQLException e) {
				JdbcParameterException exc = new JdbcParameterException("DB connection failed; source=" + source);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0087E", "DataSourceApp", "CIYRS0087E");
				exc.addMessage(rm);
				throw exc;
			}

			// Get metadata on the connected database
			DatabaseMetaData metadata = conn.getMetaData();
			// parseMetaData signals any read failure with null, which becomes an SQLException
			// here.
			List<Column> columns = parseMetaData(metadata);
			if (columns == null)
				throw new SQLException("Unable to read column metadata; source.filename=" + source.filename);
			// parseMetaData returns an empty list when no column matches, so that case triggers
			// one retry. The retry upper-cases the whole "schema.table" and writes
			// it back to source.filename, where the caller still sees it after return.
			if (columns.isEmpty()) {
				// Retry with the table name in upper case
				source.filename = source.filename.toUpperCase();
				if (isTraceEnabled) {
					logger.trace(this, methodName, "No columns returned, try toUpperCase(); source.filename=" + source.filename);
				}
				// The second lookup sees the upper-cased name, e.g. "sales.orders" becomes
				// "SALES.ORDERS". If it still matches nothing, the empty list is returned, not an
				// error.
				columns = parseMetaData(metadata);
				if (columns == null)
					throw new SQLException("Unable to read column metadata; source.filename=" + source.filename);
			}

			if (isTraceEnabled)
				logger.trace(this, methodName, "result=" + columns);

			return columns;
		} catch (ClassNotFoundException e) {
			throw new SQLException("Unable to load jdbc driver; driver=" + type.driver());
		} finally {
			// Runs on every path. After an early validation failure conn is still null and nothing
			// is closed. Close errors are swallowed so they cannot replace the method's result or
			// exception.
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Builds one Column per row of DatabaseMetaData.getColumns. It never throws: any failure is
	 * logged and null is returned.
	 */
	private List<Column> parseMetaData(DatabaseMetaData metadata) {
		String methodName = "parseMetaData";
		boolean isTraceEnabled = logger.isTraceEnabled();

		ResultSet resultSet = null;
		try {
			logger.traceEntry(this, methodName);

			// In JDBC a null schema means no schema filter, so a name without a dot is searched in
			// every schema. Schema and table are patterns in which '_' and '%' act as wildcards.
			String[] tokens = source.filename.split("\\.", 2);
			if (tokens.length > 1) {
				String dbSchema = tokens[0];
				String dbTableName = tokens[1];
				if (isTraceEnabled) {
					logger.trace(this, methodName, "dbSchema=" + dbSchema);
					logger.trace(this, methodName, "dbTableName=" + dbTableName);
				}
				// A null catalog and a null column pattern ask for every column of the matching
				// table. JDBC orders the rows by table and then by ordinal position.
				resultSet = metadata.getColumns(null, dbSchema, dbTableName, null);
			} else {
				String dbTableName = tokens[0];
				if (isTraceEnabled) {
					logger.trace(this, methodName, "dbTableName=" + dbTableName);
				}
				resultSet = metadata.getColumns(null, null, dbTableName, null);
			}

			String colType = "";
			Column col = null;
			List<Column> columns = new ArrayList<Column>();
			while (resultSet.next()) {
				col = new Column();
				col.hint = col.sourceName = resultSet.getString("COLUMN_NAME");
				col.sourceType = colType = resultSet.getString("TYPE_NAME");

				// Strip a trailing "identity" marker from the type name
				int ident = colType != null ? colType.lastIndexOf("identity") : -1;
				// lastIndexOf is case-sensitive, so only a lower-case marker is cut: "int
				// identity" becomes "int", while "INT IDENTITY" is kept whole. The stripped name
				// also goes into sourceType.
				col.sourceType = colType = ident > -1 ? colType.substring(0, ident).trim() : colType;

				try {
					// The name is first tried as a Column.Type constant. A null TYPE_NAME throws
					// here and reaches the catch, where no branch matches and type stays null.
					col.type = Enum.valueOf(Column.Type.class, colType.toUpperCase());
				} catch (Exception e) {
					// Map type names without a direct Column.Type counterpart
					if ("CHAR".equalsIgnoreCase(colType)) {
						col.type = Column.Type.VARCHAR;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Replacing Column type [CHARACTER] with [VARCHAR]");
					}
					else if ("NVARCHAR".equalsIgnoreCase(colType)) {
						col.type = Column.Type.VARCHAR;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Replacing Column type [NVARCHAR] with [VARCHAR]");
					}
					else if ("TEXT".equalsIgnoreCase(colType)) {
						col.type = Column.Type.VARCHAR;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Replacing Column type [TEXT] with [VARCHAR]");
					}
					else if ("NTEXT".equalsIgnoreCase(colType)) {
						col.type = Column.Type.VARCHAR;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Replacing Column type [NTEXT] with [VARCHAR]");
					}
					else if ("NCHAR".equalsIgnoreCase(colType)) {
						col.type = Column.Type.VARCHAR;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Replacing Column type [NCHAR] with [VARCHAR]");
					}
					else if ("INT".equalsIgnoreCase(colType)) {
						col.type = Column.Type.INTEGER;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Replacing Column type [INT] with [INTEGER]");
					}
					else if ("REAL".equalsIgnoreCase(colType)) {
						col.type = Column.Type.DOUBLE;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Replacing Column type [REAL] with [DOUBLE]");
					}
					else if ("FLOAT".equalsIgnoreCase(colType)) {
						col.type = Column.Type.DOUBLE;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Replacing Column type [FLOAT] with [DOUBLE]");
					}
					else if ("SMALLINT".equalsIgnoreCase(colType)) {
						col.type = Column.Type.INTEGER;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Replacing Column type [SMALLINT] with [INTEGER]");
					}
					else if ("DATETIME".equalsIgnoreCase(colType)) {
						col.type = Column.Type.TIMESTAMP;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Replacing Column type [DATETIME] with [TIMESTAMP]");
					}
					else if ("BIT".equalsIgnoreCase(colType)) {
						col.type = Column.Type.INTEGER;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Replacing Column type [BIT] with [INTEGER]");
					}
					else if ("NUMERIC".equalsIgnoreCase(colType)) {
						col.type = Column.Type.DECIMAL;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Replacing Column type [NUMERIC] with [DECIMAL]");
					}
					else {
						// An unmapped type still yields a column in the list, with its name and
						// sizes.
						col.type = null;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Column type not found; colType=" + colType);
					}
				}
				// getInt returns 0 for a SQL NULL, so a missing size or scale becomes "0".
				col.length = String.valueOf(resultSet.getInt("COLUMN_SIZE"));
				col.scale = String.valueOf(resultSet.getInt("DECIMAL_DIGITS"));
				col.category = Column.Category.FULL;
				col.updatable = true;

				// Set to clob if larger than the max varchar size
				try {
					int len = Integer.parseInt(col.length);
					// Runs after the name mapping, so CHAR, TEXT, NCHAR and the like count too. A
					// size of 40000 becomes CLOB; exactly 32704 stays VARCHAR.
					if (col.type == Column.Type.VARCHAR && len > 32704) {
						col.type = Column.Type.CLOB;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Length over max for [VARCHAR] using [CLOB]");
					}
				} catch (Exception e) {
				}

				// Set precision to max
				// TODO: Right now the Column bean is a String for precision
				// and scale, that should be an int
				try {
					int precision = Integer.parseInt(col.length);
					// Caps DECIMAL precision at 31 in both col.length and the local value used by
					// the scale check below.
					if (col.type == Column.Type.DECIMAL && precision > 31) {
						if (isTraceEnabled)
							logger.trace(this, methodName,
									"Precision over max [" + precision + "] using [31]");
						col.length = "31";
						precision = 31;
					}

					int scale = Integer.parseInt(col.scale);
					// Scale is held to the capped precision: NUMERIC(38,35) ends with length "31"
					// and scale "31", while NUMERIC(10,4) is unchanged.
					if (col.type == Column.Type.DECIMAL && scale > precision) {
						col.scale = col.length;
						if (isTraceEnabled)
							logger.trace(this, methodName, "Scale over max [" + scale + "] for precision [" + precision + "]");
					}
				} catch (Exception e) {
				}

				columns.add(col);
			}
			return columns;
		} catch (Exception e) {
			// Any failure, including a driver error partway through the loop, discards the partly
			// built list.
			logger.exception(this, methodName, e);
			return null;
		} finally {
			// Only the result set is closed here. The connection belongs to parseColumns, which
			// may call this method a second time.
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
