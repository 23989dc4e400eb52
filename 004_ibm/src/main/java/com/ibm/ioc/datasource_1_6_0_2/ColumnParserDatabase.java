/*
 * Reads the column list of one relational table over a plain JDBC connection built from the
 * inherited source settings. parseColumns checks the source fields in a fixed order and stops at
 * the first bad one, throwing a JdbcParameterException that carries a localized RestMessage. It
 * then loads the driver named by the SourceType, opens a connection and hands its DatabaseMetaData
 * to parseMetaData. parseMetaData splits source.filename into schema and table, maps each reported
 * TYPE_NAME onto a Column.Type and clamps lengths, returning null when reading the metadata fails.
 * When the first lookup finds no columns, source.filename is upper-cased in place and the lookup
 * is repeated once, so the caller's source is changed.
 */
package com.ibm.ioc.datasource_1_6_0_2;

import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource.SourceType;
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

/**
 * Parse columns from a relational database into a list of columns
 */
public class ColumnParserDatabase extends ColumnParser
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n" +
			"(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	/**
	 * One logger shared by every instance; trace calls below are guarded by the flag read once per
	 * method call.
	 */
	private static final ISSLogger logger = DataSourceLogger.singleton();

	public ColumnParserDatabase()
	{
	}

	/**
	 * Parse columns from a relational database into a list of columns
	 * @param locale - The locale used for messages
	 * @param principal - The principal authenticated into this request
	 * @param tenantId - The tenant id resolved from the request
	 * @throws JdbcParameterException when there is a configuration error
	 * @throws SQLException When there is a JDBC error
	 */
	@Override
	public List<Column> parseColumns(ULocale locale, Principal principal, String tenantId) throws JdbcParameterException, SQLException
	{
		final String methodName = "parseColumns";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		// Stays null until getConnection succeeds, so the finally block closes only a connection
		// that was really opened.
		Connection conn = null;
		// Declared outside the try so the ClassNotFoundException handler can name the driver; by
		// the time that exception can occur, type has been set.
		SourceType type = null;
		try
		{
			logger.traceEntry(this,methodName);
			// The database type selects the JDBC driver and URL format
			try {
				// source.options must match a SourceType constant name exactly, case included. An
				// unknown name, or a null one, throws inside Enum.valueOf and is turned into a
				// configuration error.
				type = Enum.valueOf(SourceType.class, source.options);
			} catch (Exception e) {
				JdbcParameterException exc = 
						new JdbcParameterException("Invalid options; source.options=" + source.options);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0080E", "DataSourceApp", "CIYRS0080E");
				exc.addMessage(rm);
				throw exc;
			}
			// Validate the connection settings
			try {
				// An empty host only throws here; the throw is caught just below, so this check
				// and any other exception in this block both yield the same message.
				if (StringUtils.isEmptyValue(source.host)) {
					throw new Exception();
				}
			} catch (Exception ex) {
				JdbcParameterException exc = 
						new JdbcParameterException("Cannot ping host; source.host=" + source.host);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0081E", "DataSourceApp", "CIYRS0081E");
				exc.addMessage(rm);
				throw exc;
			}
			// Accepts the TCP port range 1 to 65535, so 0, a negative port or 70000 is rejected.
			if (source.port<1 || source.port>65535) {
				JdbcParameterException exc = 
						new JdbcParameterException("Invalid port; source.port=" + source.port);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0082E", "DataSourceApp", "CIYRS0082E");
				exc.addMessage(rm);
				throw exc;
			}
			if (StringUtils.isEmptyValue(source.user)) {
				JdbcParameterException exc = 
						new JdbcParameterException("Missing user; source.user=" + source.user);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0083E", "DataSourceApp", "CIYRS0083E");
				exc.addMessage(rm);
				throw exc;
			}
			// Unlike the other checks, this message leaves out the value itself.
			if (StringUtils.isEmptyValue(source.password)) {
				JdbcParameterException exc = 
						new JdbcParameterException("Missing password");
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0084E", "DataSourceApp", "CIYRS0084E");
				exc.addMessage(rm);
				throw exc;
			}
			if (StringUtils.isEmptyValue(source.directory)) {
				JdbcParameterException exc = 
						new JdbcParameterException("Missing directory; source.directory=" + source.directory);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0085E", "DataSourceApp", "CIYRS0085E");
				exc.addMessage(rm);
				throw exc;
			}
			if (StringUtils.isEmptyValue(source.filename)) {
				JdbcParameterException exc = 
						new JdbcParameterException("Missing filename; source.filename=" + source.filename);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0086E", "DataSourceApp", "CIYRS0086E");
				exc.addMessage(rm);
				throw exc;
			}

			// The file name must be given as schema.table
			String[] tokens = source.filename.split("\\.", 2);
			// The split with limit 2 cuts only at the first dot, so "SALES.ORDERS.X" gives schema
			// "SALES" and table "ORDERS.X". A name with no dot, such as "ORDERS", yields one token
			// and is rejected.
			if (tokens.length<2) {
				JdbcParameterException exc = 
						new JdbcParameterException("Missing schema; source.filename=" + source.filename);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0088E", "DataSourceApp", "CIYRS0088E");
				exc.addMessage(rm);
				throw exc;
			}
			String driver = type.driver();
			// Build the connection URL from host, port and database name
			String connUrl = type.buildUrl(source.host, String.valueOf(source.port), source.directory);
			// Loading the driver class registers it with DriverManager before getConnection runs.
			// If the class is missing, the handler at the end turns the error into an
			// SQLException.
			Class.forName(driver);
			try {
				// A refused connection is reported as a configuration error
				// (JdbcParameterException), not as an SQLException.
				conn = DriverManager.getConnection(connUrl, source.user, source.password);
			} catch (SQLException e) {
				JdbcParameterException exc = 
						new JdbcParameterException("DB connection failed; source=" + source);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0087E", "DataSourceApp", "CIYRS0087E");
				exc.addMessage(rm);
				throw exc;
			}

			DatabaseMetaData metadata = conn.getMetaData();
			// A null result means reading the metadata failed and is not retried. An empty list
			// means nothing matched, so the name is retried in upper case, which fits databases
			// that store unquoted names that way. The schema part is upper-cased too, and the
			// change stays in source.
			List<Column> columns = parseMetaData(metadata);
			if (columns != null && columns.isEmpty()) {
				source.filename = source.filename.toUpperCase();
				if(isTraceEnabled) logger.trace(this, methodName, "No columns returned, try toUpperCase(); source.filename=" + source.filename);
				columns = parseMetaData(metadata);
			}
			// A null from either attempt becomes an SQLException; an empty list from the second
			// attempt is returned as is.
			if (columns == null) {
				throw new SQLException("Unable to read column metadata; source.filename=" + source.filename);
			}
			if(isTraceEnabled) logger.trace(this, methodName, "result=" + columns);
			return columns;
		}
		catch(final ClassNotFoundException e)
		{
			throw new SQLException("Unable to load jdbc driver; driver=" + type.driver());
		}
		finally
		{
			// Close errors are swallowed so they cannot replace the returned list or an exception
			// already in flight.
			if(conn != null)
			{
				try
				{
					conn.close();
				}
				catch(final Exception e)
				{
					;
				}
			}
			logger.traceExit(this,methodName);
		}
	}

	/**
	 * Parse meta data from the database into a list of columns
	 * @param metadata - The database meta data
	 * @return A list of columns, or null on error
	 */
	private List<Column> parseMetaData(DatabaseMetaData metadata)
	{
		final String methodName = "parseMetaData";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		ResultSet resultSet = null;
		try
		{
			logger.traceEntry(this,methodName);
			// Split again on every call because parseColumns may have upper-cased the name between
			// the two calls.
			String[] tokens = source.filename.split("\\.", 2);
			if (tokens.length>1) {
				// split file name into database schema and table name
				String dbSchema = tokens[0];
				String dbTableName = tokens[1];
				if(isTraceEnabled) logger.trace(this, methodName, "dbSchema=" + dbSchema);
				if(isTraceEnabled) logger.trace(this, methodName, "dbTableName=" + dbTableName);
				// A null catalog and a null column pattern ask for every column of the table.
				// Under JDBC the schema and table arguments are patterns, so "_" and "%" in them
				// act as wildcards.
				resultSet = metadata.getColumns(null, dbSchema, dbTableName, null);
			}
			else {
				// With no dot the schema argument is null, which JDBC treats as not narrowing by
				// schema.
				String dbTableName = tokens[0];
				if(isTraceEnabled) logger.trace(this, methodName, "dbTableName=" + dbTableName);
				resultSet = metadata.getColumns(null, null, dbTableName, null);
			}

			String colType = "";
			Column col = null;
			List<Column> columns = new ArrayList<Column>();

			//Iterate over the result set. This is really iterating over the columns in the table.
			while(resultSet.next())
			{
				col = new Column();
				// hint and sourceName both start out as the column name reported by the database.
				col.hint = col.sourceName = resultSet.getString("COLUMN_NAME");
				col.sourceType  = colType = resultSet.getString("TYPE_NAME");
				// Strip the 'identity' suffix reported for auto increment columns
				int ident = colType!=null ? colType.lastIndexOf("identity") : -1;
				col.sourceType  = colType = ident > -1 ? colType.substring(0, ident).trim() : colType;
				try{
					// An exact match after upper-casing, so "varchar" becomes VARCHAR. Any other
					// name, or a null TYPE_NAME (which throws on toUpperCase), falls through to
					// the alias chain.
					col.type = Enum.valueOf(Column.Type.class, colType.toUpperCase());
				}catch(Exception e){
					// Reached only when valueOf fails. Character aliases become VARCHAR, INT,
					// SMALLINT and BIT become INTEGER, REAL and FLOAT become DOUBLE, DATETIME
					// becomes TIMESTAMP and NUMERIC becomes DECIMAL.
					if ("CHAR".equalsIgnoreCase(colType)) {
						col.type = Column.Type.VARCHAR;
						if(isTraceEnabled) logger.trace(this, methodName, "Replacing Column type [CHARACTER] with [VARCHAR]");
					}
					else if ("NVARCHAR".equalsIgnoreCase(colType)) {
						col.type = Column.Type.VARCHAR;
						if(isTraceEnabled) logger.trace(this, methodName, "Replacing Column type [NVARCHAR] with [VARCHAR]");
					}
					else if ("TEXT".equalsIgnoreCase(colType)) {
						col.type = Column.Type.VARCHAR;
						if(isTraceEnabled) logger.trace(this, methodName, "Replacing Column type [TEXT] with [VARCHAR]");
					}
					else if ("NTEXT".equalsIgnoreCase(colType)) {
						col.type = Column.Type.VARCHAR;
						if(isTraceEnabled) logger.trace(this, methodName, "Replacing Column type [NTEXT] with [VARCHAR]");
					}
					else if ("NCHAR".equalsIgnoreCase(colType)) {
						col.type = Column.Type.VARCHAR;
						if(isTraceEnabled) logger.trace(this, methodName, "Replacing Column type [NCHAR] with [VARCHAR]");
					}
					else if ("INT".equalsIgnoreCase(colType)) {
						col.type = Column.Type.INTEGER;
						if(isTraceEnabled) logger.trace(this, methodName, "Replacing Column type [INT] with [INTEGER]");
					}
					else if ("REAL".equalsIgnoreCase(colType)) {
						col.type = Column.Type.DOUBLE;
						if(isTraceEnabled) logger.trace(this, methodName, "Replacing Column type [REAL] with [DOUBLE]");
					}
					else if ("FLOAT".equalsIgnoreCase(colType)) {
						col.type = Column.Type.DOUBLE;
						if(isTraceEnabled) logger.trace(this, methodName, "Replacing Column type [FLOAT] with [DOUBLE]");
					}
					else if ("SMALLINT".equalsIgnoreCase(colType)) {
						col.type = Column.Type.INTEGER;
						if(isTraceEnabled) logger.trace(this, methodName, "Replacing Column type [SMALLINT] with [INTEGER]");
					}
					else if ("DATETIME".equalsIgnoreCase(colType)) {
						col.type = Column.Type.TIMESTAMP;
						if(isTraceEnabled) logger.trace(this, methodName, "Replacing Column type [DATETIME] with [TIMESTAMP]");
					}
					else if ("BIT".equalsIgnoreCase(colType)) {
						col.type = Column.Type.INTEGER;
						if(isTraceEnabled) logger.trace(this, methodName, "Replacing Column type [BIT] with [INTEGER]");
					}
					else if ("NUMERIC".equalsIgnoreCase(colType)) {
						col.type = Column.Type.DECIMAL;
						if(isTraceEnabled) logger.trace(this, methodName, "Replacing Column type [NUMERIC] with [DECIMAL]");
					}
					else {
						// Any name outside the list leaves the column without a type, but it is
						// still added to the result.
						col.type = null;
						if(isTraceEnabled) logger.trace(this, methodName, "Column type not found; colType=" + colType);
					}
				}
				// getInt returns 0 for SQL NULL, so length and scale are "0" rather than null when
				// the database reports none.
				col.length = String.valueOf(resultSet.getInt("COLUMN_SIZE"));
				col.scale =  String.valueOf(resultSet.getInt("DECIMAL_DIGITS"));
				col.category = Column.Category.FULL;
				col.updatable = true;
				// parse length into an int
				try {
					// Use CLOB when the VARCHAR length is over 32704
					int len = Integer.parseInt(col.length);
					// A VARCHAR reported with size 40000 becomes CLOB; size 32704 stays VARCHAR.
					if (col.type==Column.Type.VARCHAR && len>32704) {
						col.type = Column.Type.CLOB;
						if(isTraceEnabled) logger.trace(this, methodName, "Length over max for [VARCHAR] using [CLOB]");
					}
				} catch (Exception ex) {
					// Ignore and just continue
				}
				// parse precision and scale
				try {
					int precision = Integer.parseInt(col.length);
					// DECIMAL precision is capped at 31, so DECIMAL(38,10) becomes length "31"
					// with scale "10".
					if (col.type==Column.Type.DECIMAL && precision>31) {
						if(isTraceEnabled) logger.trace(this, methodName, "Precision over max [" + precision + "] using [" + 31 + "]");
						col.length = "31";
						precision = 31;
					}
					int scale = Integer.parseInt(col.scale);
					// Compared against the capped precision: DECIMAL(38,35) first becomes
					// precision 31, then scale 35 exceeds it and is set to "31".
					if (col.type==Column.Type.DECIMAL && scale>precision) {
						col.scale = col.length;
						if(isTraceEnabled) logger.trace(this, methodName, "Scale over max [" + scale + "] for precision [" + precision + "]");
					}
				} catch (Exception ex) {
					// Ignore and just continue
				}
				columns.add(col);
			}
			
			return columns;
		}
		catch(final Exception e)
		{
			// Any failure, such as an SQLException from getColumns or next, discards the partly
			// built list and returns null, which parseColumns reports as an SQLException.
			logger.exception(this,methodName,e);
			return null;
		}
		finally
		{
			// The result set is closed on every path, and close errors are ignored.
			if(resultSet != null)
			{
				try
				{
					resultSet.close();
				}
				catch(final Exception e)
				{
					;
				}
			}
			logger.traceExit(this,methodName);
		}
	}

}
