/*
 * Supplies JDBC connections from a container DataSource and closes JDBC resources. The DataSource
 * is found under a JNDI name read once from ife.properties at class load. Each close overload
 * skips null or already closed resources and wraps SQLException in AnalyticsDBConfigException. The
 * single-resource overloads chain from close(ResultSet) to close(Statement) to close(Connection),
 * so closing a result set also closes its statement and that statement's connection. Callers own
 * the connection getConnection returns.
 */
package com.ibm.ife.common.utils.db;

import com.ibm.ife.common.exception.AnalyticsDBConfigException;
import com.ibm.ife.common.utils.logger.AnalyticsLogger;
import com.ibm.ife.common.utils.properties.PropertiesLoader;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class DBConnection {
	public static final String COPYRIGHT = com.ibm.ife.common.constants.Constants.COPYRIGHT;
	
	private static AnalyticsLogger logger = AnalyticsLogger.singleton();
	
	private static final String IFE_PROPERTIES = "ife.properties";
	/**
	 * Stays null until the static block runs and holds whatever the properties loader returns for
	 * the key.
	 */
	private static String JNDI_DATASOURCE = null;
	
	static {		
		_initFromProerties();		
	}
	
	//Init values from properties file
	private static void _initFromProerties() {
		PropertiesLoader props = new PropertiesLoader(IFE_PROPERTIES);
		
		JNDI_DATASOURCE = props.getProperty("JNDI_DATASOURCE");
		
	}
	
	public static Connection getConnection() throws AnalyticsDBConfigException {		
		String methodName = "getInstance()";
		InitialContext ctx = null;
		try {
			// A new InitialContext is made on each call and closed in the finally block, whether
			// or not the lookup succeeds.
			ctx = new InitialContext();
			DataSource ds = (DataSource) ctx.lookup(JNDI_DATASOURCE);
			return ds.getConnection();
		} catch (SQLException e){
			logger.exception(DBConnection.class, methodName, e);
			throw new AnalyticsDBConfigException("CIYAS1006", e);
		} catch (Exception e) {
			logger.exception(DBConnection.class, methodName, e);
			throw new AnalyticsDBConfigException("CIYAS1004", e);
		} finally {
			if (null != ctx) {
				try {
					ctx.close();
				} catch (NamingException e) {
					logger.exception(DBConnection.class, methodName, e);
				}
			}
		}
	}
	
	/**
	 * Closes the ResultSet, the Statement and the Connection, each of which can be null.
	 * @param conn
	 * @param rs
	 * @param stmt
	 * @throws AnalyticsDBConfigException
	 */
	public static void close(Connection conn, 
			ResultSet rs,
			Statement stmt) throws AnalyticsDBConfigException {
		String methodName = "close(Connection,ResultSet,Statement)";
		try {
			// Resources are closed from dependent to owner. An SQLException does not stop the
			// later resources from being closed.
			try {
				if ( null != rs && !rs.isClosed()) {
					  rs.close();
				}
			} finally {
				try {
					if ( null != stmt && !stmt.isClosed()) {
						  stmt.close();
					}
				} finally {
					// If more than one close throws, the exception from the last finally
					// propagates and the earlier ones are lost.
					if ( null != conn && !conn.isClosed()) {
						  conn.close();
					}
				}
			}
			
		} catch (SQLException e) {
			logger.exception(DBConnection.class, methodName, e);
			throw new AnalyticsDBConfigException("CIYAS1005", e);
		} 
	}
	
	public static void close(Connection conn, 
			ResultSet rs,
			Statement[] stmt) throws AnalyticsDBConfigException {
		String methodName = "close(Connection,ResultSet,Statement[])";
		try {
			// A failure on the result set or on any statement skips the remaining statements,
			// while the connection is still closed in finally; stmt itself must not be null,
			// though its elements may be.
			try {
				if (null != rs && !rs.isClosed()) {
					rs.close();
				}
				int count = stmt.length;
				if (count > 0) {
					for (int i = 0; i < count; i++) {
						if (null != stmt[i] && !stmt[i].isClosed()) {
							stmt[i].close();
						}
					}
				}
			} finally {
				if ( null != conn && !conn.isClosed()) {
					  conn.close();
				}
			}
			
		} catch (SQLException e) {
			logger.exception(DBConnection.class, methodName, e);
			throw new AnalyticsDBConfigException("CIYAS1007", e);
		} 
	}
	
	//closes the ResultSet, its statement and the statement's connection
	public static void close(ResultSet rs) throws AnalyticsDBConfigException {
		String methodName = "close(ResultSet)";
		try {
			Statement stmt = null;
			if (null != rs && !rs.isClosed()) {
				// The statement is fetched before closing, because methods on a closed ResultSet
				// throw; if rs is null or closed, stmt stays null and close(stmt) does nothing.
				stmt = rs.getStatement();
				rs.close();
			}
			close(stmt);
		} catch (SQLException e) {
			logger.exception(DBConnection.class, methodName, e);
			throw new AnalyticsDBConfigException("CIYAS1007", e);
		} 
	}
	
	//closes the statement and its connection
	public static void close(Statement stmt) throws AnalyticsDBConfigException {
		String methodName = "close(Statement)";
		try {
			Connection con = null;
			if ( null != stmt && !stmt.isClosed()) {
				// The connection is taken before the statement closes for the same reason.
				con = stmt.getConnection();
				stmt.close();
			}
			// Only SQLException is caught here, so an AnalyticsDBConfigException from the nested
			// close passes through unchanged.
			close( con);
		} catch (SQLException e) {
			logger.exception(DBConnection.class, methodName, e);
			throw new AnalyticsDBConfigException("CIYAS1007", e);
		} 
	}
	
	public static void close(Connection con) throws AnalyticsDBConfigException {
		String methodName = "close(Connection)";
		try {
			if ( null != con && !con.isClosed()) {
				con.close();
			}
		} catch (SQLException e) {
			logger.exception(DBConnection.class, methodName, e);
			throw new AnalyticsDBConfigException("CIYAS1007", e);
		} 
	}
}
