package com.ibm.ioc.datasource_1_6_0_2;

import com.ibm.ioc.datasource.Column;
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
 * Provides the functionality to parse table meta data from a JNDI source
 */
public class ColumnParserJndi extends ColumnParser
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n" +
			"(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static final ISSLogger logger = DataSourceLogger.singleton();

	public ColumnParserJndi()
	{
	}

	/**
	 * Parse columns from a JNDI source into a list of columns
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
		Connection conn = null;
		try
		{
			logger.traceEntry(this,methodName);
			if (source==null || StringUtils.isEmptyValue(source.directory) || StringUtils.isEmptyValue(source.filename)) {
				throw new JdbcParameterException("Parser requires JNDI name and database table name; source=" + source);
			}
			if (!isLocalJndiName(source.directory)) {
				throw new JdbcParameterException("Invalid JNDI name; source.directory=" + source.directory);
			}

			// The jndiName is used for the JNDI lookup of the data source
			// The schema is an optional string
			// The database tableName is the table to parse
			String dbJndiName = source.directory; 
			String dbSchema = source.options; // may be null
			String dbTableName = source.filename;
			if(isTraceEnabled) logger.trace(this, methodName, "dbJndiName=" + dbJndiName);
			if(isTraceEnabled) logger.trace(this, methodName, "dbSchema=" + dbSchema);
			if(isTraceEnabled) logger.trace(this, methodName, "dbTableName=" + dbTableName);
			InitialContext ic = new InitialContext();
			javax.sql.DataSource dataSource = (javax.sql.DataSource)ic.lookup(dbJndiName);
			conn = dataSource.getConnection();
			DatabaseMetaData metadata = conn.getMetaData();
			List<Column> columns = parseMetaData(metadata);
			if (columns != null && columns.isEmpty()) {
				source.filename = source.filename.toUpperCase();
				if(isTraceEnabled) logger.trace(this, methodName, "No columns returned, try toUpperCase(); source.filename=" + source.filename);
				columns = parseMetaData(metadata);
			}
			if (columns == null) {
				throw new SQLException("Unable to read column metadata; source=" + source);
			}
			if(isTraceEnabled) logger.trace(this, methodName, "result=" + columns);
			return columns;
		}
		catch(final NamingException e)
		{
			logger.exception(this,methodName,e);
			throw new SQLException("Unable to lookup JNDI name; source.directory=" + source.directory);
		}
		finally
		{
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
	 * Check that a JNDI name refers to the local naming context: either a plain
	 * name or a name in the java: namespace, not a URL to another naming service
	 * @param name - The JNDI name
	 * @return true when the name has no URL scheme other than java:
	 */
	private static boolean isLocalJndiName(String name)
	{
		return name.indexOf(':') < 0 || name.regionMatches(true, 0, "java:", 0, 5);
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
			resultSet = metadata.getColumns(null, source.options, source.filename, null);

			String colType = "";
			Column col = null;
			List<Column> columns = new ArrayList<Column>();

			//Iterate over the result set. This is really iterating over the columns in the table.
			while(resultSet.next())
			{
				col = new Column();
				col.hint = col.sourceName = resultSet.getString("COLUMN_NAME");
				colType = resultSet.getString("TYPE_NAME");

				// Map the database type name onto a column type; unknown types are left null
				try{
					String typeName = colType.trim().toUpperCase(Locale.ROOT);
					if (typeName.endsWith(" IDENTITY")) typeName = typeName.substring(0, typeName.length() - 9).trim();
					col.type = Enum.valueOf(Column.Type.class, typeName);
				}catch(Exception e){
					if ("CHAR".equalsIgnoreCase(colType)) {
						col.type = Column.Type.VARCHAR;
						if(isTraceEnabled) logger.trace(this, methodName, "Replacing Column type [CHARACTER] with [VARCHAR]");
					}
					else {
						col.type = null;
						if(isTraceEnabled) logger.trace(this, methodName, "Column type not found; colType=" + colType);
					}
				}
				col.category = Column.Category.FULL;
				col.updatable = true;
				
				columns.add(col);
			}
			
			return columns;
		}
		catch(final Exception e)
		{
			logger.exception(this,methodName,e);
			return null;
		}
		finally
		{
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
