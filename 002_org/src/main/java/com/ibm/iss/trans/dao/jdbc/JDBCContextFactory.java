/*
 * Supplies the JDBC side of the data-access layer. It keeps a fixed registry of entity DAOs keyed
 * by strings such as "tih.node", and it creates contexts that wrap a connection taken from a
 * JNDI-named DataSource. It also commits, rolls back and closes that connection. Callers get a
 * context from createDBContext, pass it to DAOs and to commit or rollback, and end with
 * closeDBContext, which closes the connection. openDBContext only traces, and deleteDBContext only
 * rejects null. The DAO registry is static, so every factory instance hands out the same DAO
 * objects.
 */
package com.ibm.iss.trans.dao.jdbc;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.DBContextFactory;
import com.ibm.iss.trans.dao.EntityDAO;
import com.ibm.iss.trans.dao.GenericStatementDAO;
import com.ibm.iss.trans.dao.StatementTemplate;
import com.ibm.iss.trans.dao.jdbc.ioc.JDBCTargetViewTihDetectorDAO;
import com.ibm.iss.trans.dao.jdbc.ioc.JDBCTargetViewTihLinkLinkStatusDAO;
import com.ibm.iss.trans.dao.jdbc.ioc.JDBCTargetViewTihLinkStatusDAO;
import com.ibm.iss.trans.dao.jdbc.tih.JDBCDetectorDAO;
import com.ibm.iss.trans.dao.jdbc.tih.JDBCLinkDAO;
import com.ibm.iss.trans.dao.jdbc.tih.JDBCLinkLinkStatusDAO;
import com.ibm.iss.trans.dao.jdbc.tih.JDBCLinkStatusDAO;
import com.ibm.iss.trans.dao.jdbc.tih.JDBCNodeDAO;

import java.sql.Connection;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public class JDBCContextFactory extends DBContextFactory {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + "5725D70\n\n" + "(C) Copyright IBM Corp. 2012 All Rights Reserved\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n";
	
	/** constants */ 

		private static final TransCommonLogger logger = TransLogger.singleton();
		
		private static final String CONNECTION_STRING = "url";
		
	/** static fields */

		private static AbstractMap<String, EntityDAO> daoCache;
		
		static {
			
			// Filled once when the class loads. If a constructor throws, the stack trace is
			// printed and registration stops there: entries put before it stay, and the later keys
			// are never added.
			try {
				// DAOs are registered by their lookup key
				daoCache = new HashMap<String, EntityDAO>();
				// Lookups match a key exactly as written here, so any other spelling or letter
				// case finds nothing.
				daoCache.put("tih.linklinkstatus", new JDBCLinkLinkStatusDAO());
				daoCache.put("tih.linkstatus", new JDBCLinkStatusDAO());
				daoCache.put("tih.node", new JDBCNodeDAO());
				daoCache.put("tih.link", new JDBCLinkDAO());
				daoCache.put("tih.detector", new JDBCDetectorDAO());
				
				daoCache.put("ioc.targettabletihlinklinkstatus", new JDBCTargetViewTihLinkLinkStatusDAO());
				daoCache.put("ioc.targettabletihlinkstatus", new JDBCTargetViewTihLinkStatusDAO());
				daoCache.put("ioc.targettabletihdetector", new JDBCTargetViewTihDetectorDAO());
				
			} catch (Exception shouldntHappen) {
				shouldntHappen.printStackTrace();
			}
			
		};
		
	/** accessors/setters/getters */

		/**
		 * obtains the instantiated DAO on behalf of JDBC DAOs
		 */
		@Override
		public EntityDAO getEntityDAO(Object args) throws Exception {
			
			final String methodName = "getEntityDAO";
			
			logger.trace(this, methodName, "args: " + args);
			
			// Only a String key is accepted; anything else, null included, throws before the
			// lookup.
			if (args == null	|| !(args instanceof String)) {
				throw new Exception("JDBCContextFactory.JDBCContextFactory(): null/bad argument type ");
			}
			
			// HashMap.get returns null for an unregistered key, so callers receive null rather
			// than an exception. A registered key yields the same cached DAO instance for every
			// caller.
			return daoCache.get((String)args);
			
		};

		
		/**
		 *  @param properties - properties used to open the database connection; "jndi" names the data source to look up
		 */
		@Override
		public DBContext createDBContext(Properties properties) throws Exception {
			final String methodName = "createDBContext";

			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "properties: " + properties);
			
			if (properties == null) {
				throw new Exception("JDBCContextFactory.JDBCContextFactory(): null properties");
			}
			// The jndi value is resolved through InitialContext.doLookup and must name a
			// DataSource, otherwise the cast throws ClassCastException. Each call obtains its own
			// Connection, which the returned context carries until closeDBContext closes it.
			if (properties.containsKey("jndi")) {
				Object o = InitialContext.doLookup(properties.getProperty("jndi"));
				Connection conn = ((DataSource)o).getConnection();
				return new JDBCContext (conn);
			}
			else {
				// Properties without a jndi key are rejected, since no other way of opening a
				// connection exists here.
				throw new Exception("JDBCContextFactory.JDBCContextFactory(): can't open");
			}
		};
		
		
		
		
		/**
		 * Releases all resources associated with this context
		 * @param dbContext - the db context to delete
		 */
		@Override
		public void deleteDBContext(DBContext dbContext) throws Exception {
			final String methodName = "deleteDBContext";

			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "dbContext: " + dbContext);
			
			// Only null is rejected; the connection is not touched here, because closing it is
			// done by closeDBContext.
			if (dbContext == null) {
				throw new Exception( "JDBCContextFactory.deleteDBContext(): dbContext["
						+ dbContext + "]: bad type");
			}
		};
		
		/**
		 * Open a transaction. Nothing to do for this implementation.
		 * 
		 * @param dbContext
		 */
		@Override
		public void openDBContext(DBContext dbContext) throws Exception {
			final String methodName = "openDBContext";
			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "dbContext: " + dbContext);

		};	// openDBContext
		
		/**
		 * Closes the connection held by the context
		 * 
		 */
		@Override
		public void closeDBContext(DBContext dbContext, boolean commit) throws Exception {
			final String methodName = "closeDBContext";
			logger.traceEntry(this, methodName);
			if (dbContext == null) {
				throw new Exception("JDBCDAO.close(): bad args");
			}
			// With the commit flag set, pending work on a non-auto-commit connection is committed
			// before closing; otherwise callers settle the transaction through commit or rollback first.
			Connection connection = (Connection) dbContext.getConnectionHandle();
			try {
				if (commit && !connection.getAutoCommit()) {
					connection.commit();
				}
			} finally {
				// The finally block closes the connection even when getAutoCommit or commit
				// throws, so a failed commit still releases the connection while its exception
				// still reaches the caller.
				connection.close();
			}

				
		}
		
		/** for debugging */
		
		@Override
		public String toString() {
			return this.getClass() + "[]";
		}

		@Override
		public void commit(DBContext dbContext) throws Exception {
			final String methodName = "commit";
			logger.trace(this, methodName, "dbContext: " + dbContext);

			if (dbContext == null) {
				throw new Exception("JDBCDAO.commit(): bad args");
			}
			Connection conn = (Connection) dbContext.getConnectionHandle();
			// JDBC's Connection.commit throws SQLException when the connection is in auto-commit
			// mode, so this call succeeds only on connections with auto-commit off; rollback below
			// follows the same rule.
			conn.commit();
		}

		@Override
		public void rollback(DBContext dbContext) throws Exception {
			final String methodName = "rollback";
			logger.trace(this, methodName, "dbContext: " + dbContext);

			if (dbContext == null) {
				throw new Exception("JDBCDAO.rollback(): bad args");
			}
			Connection conn = (Connection) dbContext.getConnectionHandle();
			conn.rollback();

		

		}

		@Override
		public GenericStatementDAO createStatementDAO(StatementTemplate statementTemplate) throws Exception {
			final String methodName = "createStatementDAO";
			logger.trace(this, methodName, "statementTemplate: " + statementTemplate);
			// Statement DAOs are not cached like the entity DAOs: each call builds a new one from
			// the given template.
			return  new JDBCStatementDAO(statementTemplate);
		}

		
			
}
