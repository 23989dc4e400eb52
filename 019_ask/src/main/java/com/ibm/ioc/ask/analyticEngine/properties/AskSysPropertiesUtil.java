/*
 * Looks up a named configuration value in two database tables in turn and falls back to a
 * caller-supplied default. Callers obtain the shared object from getInstance, then call
 * getProperty. getProperty runs the CSD.SYSTEM_PROP query first and the ioc.sysprop query only if
 * the first gave null or threw. getPropertySQL opens a fresh connection for each lookup from a
 * data source that getDataSource resolves through JNDI once and keeps in a field.
 */
package com.ibm.ioc.ask.analyticEngine.properties;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * 
 * A helper class to retrieve configuration parameter from ICPO system properties table
 * and IOC system properties table
 */
public class AskSysPropertiesUtil 
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" +
			"5725-D69\n\n(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	private static final String CLASS_NAME = AskSysPropertiesUtil.class.getName();
	
	private static final Logger logger = Logger.getLogger(CLASS_NAME);
	
	/**
	 * JNDI name resolved by getDataSource the first time a lookup needs a connection.
	 */
	public static final String DATASOURCE_NAME = "jdbc/ioc";

	/**
	 * All matching rows share the same name, so the ordering does not choose among duplicates;
	 * getPropertySQL reads only the first row returned.
	 */
	private static final String SQL_GET_BY_NAME_ICPO = "select * from CSD.SYSTEM_PROP where name=? order by name";
	
	/**
	 * Consulted only when the CSD.SYSTEM_PROP lookup produced null, either because no row matched
	 * or because the query failed.
	 */
	private static final String SQL_GET_BY_NAME_IOC = "select * from ioc.sysprop where name=? order by name";
	
	/**
	 * Column read from the first matching row of either table; a SQL NULL here is treated the same
	 * as a missing row.
	 */
	private static final String COLUMN_VALUE = "VALUE";

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static AskSysPropertiesUtil instance;

	/**
	 * Stays null until a JNDI lookup succeeds, so a failed lookup is retried on the next property
	 * request.
	 */
	private DataSource dataSource;

	/**
	 * Private constructor so that this class can not be instantiated
	 */
	private AskSysPropertiesUtil() {
		super();
	}

	public static AskSysPropertiesUtil getInstance()
	{
		if(instance == null)
		{
			instance = new AskSysPropertiesUtil();
		}
		return instance;
	}


	
	/**
	 * Tries the two tables in order, then the default. For example, a name present only in
	 * ioc.sysprop gives null from the first query, and the second query returns its value.
	 * Exceptions from either query never reach the caller; they are logged at FINE only.
	 */
	public String getProperty(String propertyName, String defaultValue)
	{
		String method_name = "getProperty(propertyName, defaultValue)";
		String value = null;
		try
		{
			// The level check avoids building the message string when FINE logging is off.
			if (logger.isLoggable(Level.FINE))
			{
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Retrieving property from ICPO system properties table");
			}
			value = getPropertySQL(propertyName, SQL_GET_BY_NAME_ICPO);
			
			if (logger.isLoggable(Level.FINE))
			{
				logger.logp(Level.FINE, CLASS_NAME, method_name, "From ICPO system property: " + propertyName + ", value: " + value);
			}
		}
		catch (Exception e)
		{
			// Naming, connection and SQL failures all land here, leaving value null so the second
			// table is still tried.
			if (logger.isLoggable(Level.FINE))
			{
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Failed to retrieve property value from ICPO sysprop table: " + e);
			}
		}
		
		if (value == null)
		{
			
			try
			{
				if (logger.isLoggable(Level.FINE))
				{
					logger.logp(Level.FINE, CLASS_NAME, method_name, "Can't find property " + propertyName + " in ICPO system properties table, retrieving property from IOC system properties table");
				}
				value = getPropertySQL(propertyName, SQL_GET_BY_NAME_IOC);
				
				if (logger.isLoggable(Level.FINE))
				{
					logger.logp(Level.FINE, CLASS_NAME, method_name, "From IOC system property: " + propertyName + ", value: " + value);
				}
			}
			catch (Exception e)
			{
				if (logger.isLoggable(Level.FINE))
				{
					logger.logp(Level.FINE, CLASS_NAME, method_name, "Failed to retrieve property value from IOC sysprop table: " + e);
				}
			}
		}
		
		// If defaultValue is itself null, the method returns null.
		if (value == null)
		{
			if (logger.isLoggable(Level.FINE))
			{
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Can't find property " + propertyName + " from ICPO or IOC properties table, use default value: "+defaultValue);
			}
			value = defaultValue;
		}
		return value;
	}



	/**
	 * Private service to get a data source from jndi (from the context lookup).
	 * 
	 * @return DataSource
	 * @throws NamingException 
	 */
	private DataSource getDataSource() throws NamingException {
		
		// The lookup runs only while the field is null; the first successful result is reused for
		// every later query.
		if(dataSource == null)
		{
			
			InitialContext ic = new InitialContext();
			dataSource = (DataSource) ic.lookup(DATASOURCE_NAME);
		}
		return dataSource;
	}
	
	/**
	 * Private service to query table for certain property
	 * @param propertyName
	 * @param sql
	 * @return
	 * @throws SQLException 
	 * @throws NamingException 
	 */
	private String getPropertySQL(String propertyName, String sql) throws SQLException, NamingException{
		String method_name = "getProperty(propertyName)";
		String value = null;
		
		// try-with-resources closes the connection when the block exits, including when prepare or
		// execute throws.
		try (Connection conn = getDataSource().getConnection())
		{
			if (logger.isLoggable(Level.FINE))
			{
				logger.logp(Level.FINE, CLASS_NAME, method_name, "ASK sys get property sql: " + sql);
			}
			PreparedStatement stmt = conn.prepareStatement(sql);
			
			// The name is bound as a parameter rather than concatenated into the SQL text.
			stmt.setString(1, propertyName);
			
			ResultSet results = stmt.executeQuery();
			
			// Only the first row is read; an empty result leaves value null, which getProperty
			// treats as not found.
			if(results.next())
			{
				value = results.getString(COLUMN_VALUE);
			}
		}
		return value;
	}
}
