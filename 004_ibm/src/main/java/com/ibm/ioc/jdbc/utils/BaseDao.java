/*
 * Generic base for data access objects: subclasses set a DataSource, then run parameterized SQL
 * through getResultList for queries or executeUpdate for data changes. Each call opens its own
 * connection, binds each value from a PreparedStmtInfo by its declared wrapper type, runs the
 * statement and closes the result set, statement and connection in a finally block. Rows from a
 * query are turned into entities of type T by a caller-supplied ResultSetMapper. SQLExceptions
 * from opening, running or closing all surface as ISSException, and setDatasource must run before
 * either method because getDatasourceConnection reads ds.
 */
package com.ibm.ioc.jdbc.utils;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.JdbcLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

public class BaseDao<T>{
	
	public static final String COPYRIGHT = "\n\n" +
	"Licensed Materials - Property of Northwind Systems\n\n" +
	"5725-D69\n\n" +
	"(C) Copyright Northwind Systems 2011, 2014  All Rights Reserved\n\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	
	private static final ISSLogger logger = JdbcLogger.singleton();

	/**
	 * Null until setDatasource runs; calling either statement method before then makes
	 * ds.getConnection() throw a NullPointerException.
	 */
	protected DataSource ds;

	public void setDatasource(DataSource datasource) {
		ds = datasource;
	}

	/**
	 * Runs a query and maps each row, in result order, through mapper; a query with no rows gives
	 * an empty list, never null.
	 */
	protected List<T> getResultList(PreparedStmtInfo queryInfo, ResultSetMapper<T> mapper) throws ISSException {
		final String methodName = "getResultList";
		boolean isTraceEnabled = logger.isTraceEnabled();
		if(isTraceEnabled)
		{
			logger.traceEntry(this, methodName);
		}

		List<T> returnedEntities = new ArrayList<T>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// Obtained before the try, so a failure to connect is thrown straight out and never
		// reaches the cleanup in finally.
		Connection conn = getDatasourceConnection();

		try {
			String queryStr = queryInfo.getQueryString().toString();
			long queryExecutionTime = 0; 

			if(isTraceEnabled)
			{
				logger.trace(this, methodName, queryStr);
				// The start time is taken only when tracing, so the elapsed time logged later is
				// meaningful only in that case.
				queryExecutionTime = System.currentTimeMillis();
			}

			stmt = conn.prepareStatement(queryStr);			

			// Types and values are parallel lists read at the same index, so getTypes() needs at
			// least as many entries as getValues(). JDBC parameters are 1-based, hence x+1: values
			// ["a", 5] with types [String, Integer] bind setString(1, "a") and then setInt(2, 5).
			for(int x=0 ; x<queryInfo.getValues().size() ; x++)
			{
				@SuppressWarnings("rawtypes")
				Class type = queryInfo.getTypes().get(x);
				Object value  = queryInfo.getValues().get(x);
				// Unlike the trace calls around it, this one is not guarded by isTraceEnabled.
				logger.trace(	this, methodName, "query parameter value= " + ((value != null) ? value.toString():"null") + ", " + type.getName());

				// Types are matched by exact class. A null String goes to setString as is, while
				// for the other five types a null value becomes setNull with the matching SQL
				// type; a type outside these six leaves its parameter unbound.
				if(type.equals(String.class))
				{
					stmt.setString(x+1, (String)value);
				}
				else if(type.equals(Integer.class))
				{
					if(value != null)
					{
						stmt.setInt(x+1, (Integer)value);
					}
					else
					{
						stmt.setNull(x+1, Types.INTEGER);
					}
				}
				else if(type.equals(Long.class))
				{
					if(value != null)
					{
						stmt.setLong(x+1, (Long)value);
					}
					else
					{
						stmt.setNull(x+1, Types.BIGINT);
					}
				}
				else if(type.equals(Boolean.class))
				{
					if(value != null)
					{
						stmt.setBoolean(x+1, (Boolean)value);
					}
					else
					{
						stmt.setNull(x+1, Types.BOOLEAN);
					}
				}
				else if(type.equals(Double.class))
				{
					if(value != null)
					{
						stmt.setDouble(x+1, (Double)value);
					}
					else
					{
						stmt.setNull(x+1, Types.DOUBLE);
					}
				}
				else if(type.equals(Timestamp.class))
				{
					if(value != null)
					{
						stmt.setTimestamp(x+1, (Timestamp)value);
					}
					else
					{
						stmt.setNull(x+1, Types.TIMESTAMP);
					}
				}
			}			

			rs = stmt.executeQuery();

			while(rs.next()==true) {
				// The mapper is called once per row while the cursor rests on that row, and must
				// read only the current row.
				T entity = mapper.mapResultSet(rs);
				returnedEntities.add(entity);
			}

			if(isTraceEnabled)
			{
				logger.trace(this, methodName,
						"Number of returned items " + returnedEntities.size());

				logger.trace(this, methodName,
						"Query Execution time  " + (System.currentTimeMillis() - queryExecutionTime));
			}
		} catch (SQLException e) {

			// Wrapped so that callers handle a single checked exception type.
			ISSException dbException = new ISSException(e);
			logger.exception(this, methodName, dbException);

			throw dbException;
		}

		finally {
			// Each close is attempted even if an earlier one failed; if several fail, the
			// exception from the last failing close is the one kept.
			ISSException dbException = null;
			if (rs != null) {
				try {
					rs.close();
				} catch (Throwable ex) {
					dbException = new ISSException(ex);
					logger.exception(this, methodName, dbException);
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Throwable ex) {
					dbException = new ISSException(ex);
					logger.exception(this, methodName, dbException);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Throwable ex) {
					dbException = new ISSException(ex);
					logger.exception(this, methodName, dbException);
				}
			}
			conn = null;

			// A close failure thrown here replaces any exception already leaving the try block,
			// following Java's finally semantics.
			if (dbException != null) {

				throw dbException;
			}
		}
		if(logger.isTraceEnabled())
		{
			logger.traceExit(this, methodName);
		}
		return returnedEntities;
	}

	/**
	 * Runs a data-changing statement using the same parameter binding rules as getResultList and
	 * returns the driver's count of affected rows, which is 0 when no row matched.
	 */
	protected int executeUpdate(PreparedStmtInfo queryInfo) throws ISSException {
		final String methodName = "executeUpdate";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		
		// Unlike getResultList, entry and exit are traced here without checking the trace level
		// first.
		logger.traceEntry(this, methodName);

		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection conn = getDatasourceConnection();
		int insertedRows = 0;

		try {
			String queryStr = queryInfo.getQueryString().toString();
			long queryExecutionTime = 0; 

			if(isTraceEnabled)
			{
				logger.trace(this, methodName, queryStr);
				queryExecutionTime = System.currentTimeMillis();
			}

			stmt = conn.prepareStatement(queryStr);			

			for(int x=0 ; x<queryInfo.getValues().size() ; x++)
			{
				Class type = queryInfo.getTypes().get(x);
				Object value  = queryInfo.getValues().get(x);
				logger.trace(	this,  methodName, (new StringBuilder()).append("query parameter value= ").append(((value != null) ? value.toString() : "null")).append(", ").append(type.getName()).toString());

				if(type.equals(String.class))
				{
					stmt.setString(x+1, (String)value);
				}
				else if(type.equals(Integer.class))
				{
					if(value != null)
					{
						stmt.setInt(x+1, (Integer)value);
					}
					else
					{
						stmt.setNull(x+1, Types.INTEGER);
					}
				}
				else if(type.equals(Long.class))
				{
					if(value != null)
					{
						stmt.setLong(x+1, (Long)value);
					}
					else
					{
						stmt.setNull(x+1, Types.BIGINT);
					}
				}
				else if(type.equals(Boolean.class))
				{
					if(value != null)
					{
						stmt.setBoolean(x+1, (Boolean)value);
					}
					else
					{
						stmt.setNull(x+1, Types.BOOLEAN);
					}
				}
				else if(type.equals(Double.class))
				{
					if(value != null)
					{
						stmt.setDouble(x+1, (Double)value);
					}
					else
					{
						stmt.setNull(x+1, Types.DOUBLE);
					}
				}
				else if(type.equals(Timestamp.class))
				{
					if(value != null)
					{
						stmt.setTimestamp(x+1, (Timestamp)value);
					}
					else
					{
						stmt.setNull(x+1, Types.TIMESTAMP);
					}
				}
			}			

			// The affected-row count is logged as "rows inserted" whatever kind of statement ran.
			insertedRows = stmt.executeUpdate();

			if(isTraceEnabled)
			{
				logger.trace(this, methodName, "Number of rows inserted " + insertedRows);

				logger.trace(	this,  methodName, "Query Execution time  " + (System.currentTimeMillis() - queryExecutionTime));
			}
		} catch (SQLException e) {
			
			ISSException dbException = new ISSException(e);
			logger.exception(this, methodName, dbException);

			throw dbException;
		}

		finally {
			ISSException dbException = null;
			if (rs != null) {
				try {
					rs.close();
				} catch (Throwable ex) {
					dbException = new ISSException(ex);
					logger.exception(this, methodName, dbException);
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Throwable ex) {
					dbException = new ISSException(ex);
					logger.exception(this, methodName, dbException);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Throwable ex) {
					dbException = new ISSException(ex);
					logger.exception(this, methodName, dbException);
				}
			}
			conn = null;

			if (dbException != null) {

				throw dbException;
			}
		}
		// Reached only when neither the statement nor any close threw.
		logger.traceExit(this, methodName);

		return insertedRows;
	}
	
	/**
	 * Hands out a new connection from ds on each call; the caller owns it and must close it, as
	 * both statement methods do in their finally blocks.
	 */
	private Connection getDatasourceConnection() throws ISSException{
		
		final String methodName = "getDatasourceConnection";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		
		if(isTraceEnabled) {
			logger.traceEntry(this, methodName);
		}
		
		Connection conn = null;
		
		try {
			conn = ds.getConnection();
		} catch (SQLException e1) {
			
			// A failure to connect is logged and rethrown as ISSException, so callers never see a
			// raw SQLException.
			ISSException dbException = new ISSException(e1);
			logger.exception(this, methodName, dbException);

			throw dbException;
		}
		
		if(isTraceEnabled) {
			logger.traceExit(this, methodName);
		}
		
		return conn;
	}
}
