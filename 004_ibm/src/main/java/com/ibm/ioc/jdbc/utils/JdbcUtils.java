package com.ibm.ioc.jdbc.utils;

import com.ibm.icu.text.MessageFormat;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.JdbcLogger;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Class for JDBC related utility methods
 */

public class JdbcUtils
{
	//Constants

	/**
	 * this class copyright instance
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	//Fields

	/**
	 * Current java class
	 */
	@SuppressWarnings("rawtypes")
	private static final Class thisClass = JdbcUtils.class;

	/**
	 * Logger
	 */
	private static final ISSLogger logger = JdbcLogger.singleton();

	/**
	 * Singleton instance
	 */
	private static volatile JdbcUtils singleton = null;

	/**
	 * JDBC data source
	 */
	protected DataSource dataSource;

	//Support methods

	/**
	 * Return the singleton instance of the factory
	 * 
	 * @return the singleton instance
	 */
	public static JdbcUtils singleton()
	{
		final String methodName = "singleton"; //$NON-NLS-1$
		final boolean isTraceEnabled = JdbcUtils.logger.isTraceEnabled();
		try
		{
			JdbcUtils.logger.traceEntry(JdbcUtils.thisClass,methodName);

			if (JdbcUtils.singleton==null)
			{
				synchronized (JdbcUtils.class) 
				{
					if (JdbcUtils.singleton==null)
					{
						JdbcUtils.singleton = new JdbcUtils();	
					}
					if (isTraceEnabled) JdbcUtils.logger.trace(JdbcUtils.thisClass,methodName,"create new instance");
				}
			}				
			else if (isTraceEnabled) JdbcUtils.logger.trace(JdbcUtils.thisClass,methodName,"reusing existing instance");
	
			return JdbcUtils.singleton;
		}

		finally
		{
			JdbcUtils.logger.traceExit(JdbcUtils.thisClass,methodName);
		}
	}

	/**
	 * Default protected constructor
	 */
	protected JdbcUtils()
	{
		//Setup JDBC
		final String methodName = "JdbcUtils"; //$NON-NLS-1$
		try
		{
			JdbcUtils.logger.traceEntry(this,methodName);

			//Go through JNDI
			InitialContext ic = new InitialContext();
			dataSource = (DataSource) ic.lookup("jdbc/ioc");
		}
		catch (Exception e)
		{
			JdbcUtils.logger.exception(this,methodName, e);
		}					

		finally
		{
			JdbcUtils.logger.traceExit(this,methodName);
		}
	}

	/**
	 * Return the JDBC data source
	 * 
	 * @return the data source, or null if the lookup failed
	 */
	public DataSource getDataSource()
	{
		return dataSource;
	}

	/**
	 * Replace an sql statement with substitution values.
	 * 
	 * @param sql The sql statement to substitute values into
	 * @param parms The substitution values
	 * @return A new sql Statement with substituted values, or an empty string if sql or parms is null
	 */
	public String substituteSql(String sql, Object[] parms)
	{
		final String methodName = "substituteSql"; //$NON-NLS-1$
		final boolean isTraceEnabled = JdbcUtils.logger.isTraceEnabled();
		try
		{
			JdbcUtils.logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				JdbcUtils.logger.trace(this, methodName, "sql="+sql);
				JdbcUtils.logger.trace(this, methodName, "parms="+(parms==null?"null":Arrays.asList(parms)));
			}
		
			String result = null;
			if (sql!=null && parms!=null) {
				result = MessageFormat.format(sql, parms);
			}
			else {
				result = "";
			}
			if (isTraceEnabled) JdbcUtils.logger.trace(this, methodName, "result="+result);
			return result;
		}
		finally
		{
			JdbcUtils.logger.traceExit(this, methodName);
		}
		
	}

	/**
	 * Serialize a set of integers as a JSON object holding them in an array under the given key
	 * 
	 * @param key The key for the array
	 * @param items The integers to serialize
	 * @return The JSON string
	 */
	@SuppressWarnings("unchecked")
	public String setToJson(String key, Set<Integer> items)
	{
		final String methodName = "setToJson"; //$NON-NLS-1$
		final boolean isTraceEnabled = JdbcUtils.logger.isTraceEnabled();
		try
		{
			JdbcUtils.logger.traceEntry(this, methodName);
			if (isTraceEnabled) JdbcUtils.logger.trace(this, methodName, "items="+items);
			JSONArray jsonItems = new JSONArray();
			if (items!=null) {
				for(Integer item : items) {
					jsonItems.add(item);
				}
			}
			
			JSONObject json = new JSONObject();
			json.put(key, jsonItems);
			String result = JSONUtils.convertToString(json);
			if (isTraceEnabled) JdbcUtils.logger.trace(this, methodName, "result="+result);
			return result;
		}
		finally
		{
			JdbcUtils.logger.traceExit(this, methodName);
		}
	}

	/**
	 * Serialize a set of strings as a JSON array
	 * 
	 * @param items The strings to serialize
	 * @return The JSON string
	 */
	@SuppressWarnings("unchecked")
	public String setToJson(Set<String> items)
	{
		final String methodName = "setToJson"; //$NON-NLS-1$
		final boolean isTraceEnabled = JdbcUtils.logger.isTraceEnabled();
		try
		{
			JdbcUtils.logger.traceEntry(this, methodName);
			if (isTraceEnabled) JdbcUtils.logger.trace(this, methodName, "items="+items);
			JSONArray json = new JSONArray();
			if (items!=null) {
				for(String item : items) {
					json.add(item);
				}
			}
			
			String result = json.toString();
			if (isTraceEnabled) JdbcUtils.logger.trace(this, methodName, "result="+result);
			return result;
		}
		finally
		{
			JdbcUtils.logger.traceExit(this, methodName);
		}
	}

	/**
	 * Read the integers from the array stored under the given key of a JSON object
	 * 
	 * @param key The key of the array
	 * @param data The JSON string
	 * @return The integers, or an empty set if the data cannot be read
	 */
	@SuppressWarnings("unchecked")
	public Set<Integer> jsonToSet(String key, String data)
	{
		final String methodName = "jsonToSet"; //$NON-NLS-1$
		final boolean isTraceEnabled = JdbcUtils.logger.isTraceEnabled();
		try
		{
			JdbcUtils.logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				JdbcUtils.logger.trace(this, methodName, "key="+key);
				JdbcUtils.logger.trace(this, methodName, "data="+data);
			}
			Set<Integer> result = new HashSet<Integer>();
			if (data!=null) 
			{
				try
				{
					JSONObject json = JSONUtils.parse(data);
					JSONArray jsonArray = (JSONArray)json.get(key);
					Iterator<?> i = jsonArray.iterator();
					while (i.hasNext()) {
						Integer item = new Integer(String.valueOf(i.next()));
						result.add(item);
					}
				}
				catch(Exception eek) {
					JdbcUtils.logger.exception(this, methodName, eek);
					result.clear();
				}
			}
				
			if (isTraceEnabled) JdbcUtils.logger.trace(this, methodName, "result="+result);
			return result;
		}
		finally
		{
			JdbcUtils.logger.traceExit(this, methodName);
		}
	}

	/**
	 * Read the strings from a JSON array
	 * 
	 * @param data The JSON string
	 * @return The strings, or an empty set if the data cannot be read
	 */
	@SuppressWarnings("unchecked")
	public Set<String> jsonToSetString(String data)
	{
		final String methodName = "jsonToSetString"; //$NON-NLS-1$
		final boolean isTraceEnabled = JdbcUtils.logger.isTraceEnabled();
		try
		{
			JdbcUtils.logger.traceEntry(this, methodName);
			if (isTraceEnabled) JdbcUtils.logger.trace(this, methodName, "data="+data);
			Set<String> result = new HashSet<String>();
			if (data!=null) 
			{
				try
				{
					JSONArray json = JSONArray.parse(data);
					Iterator<?> i = json.iterator();
					while (i.hasNext()) {
						String item = String.valueOf(i.next());
						result.add(item);
					}
				}
				catch(Exception eek) {
					JdbcUtils.logger.exception(this, methodName, eek);
					result.clear();
				}
			}
				
			if (isTraceEnabled) JdbcUtils.logger.trace(this, methodName, "result="+result);
			return result;
		}
		finally
		{
			JdbcUtils.logger.traceExit(this, methodName);
		}
	}

	/**
	 * Close the result set, statement and connection
	 * @param rs
	 * @param stmt
	 * @param conn
	 */
	protected void close(ResultSet rs,Statement stmt,Connection conn)
	{
		close(rs);
		close(stmt);
		close(conn);
	}

	/**
	 * Close the statement
	 * @param s
	 */
	protected void close(Statement s)
	{
		try
		{
			if (s!=null) { s.close(); }
		}
		catch (Throwable ignore) {}
	}

	/**
	 * Close the connection
	 * @param c
	 */
	protected void close(Connection c)
	{
		try
		{
			if (c!=null) { c.close(); }
		}
		catch (Throwable ignore) {}
	}
	
	/**
	 * Close the result set
	 * @param rs
	 */
	protected void close(ResultSet rs)
	{
		try
		{
			if (rs!=null) { rs.close(); }
		}
		catch (Throwable ignore) {}
	}


}
