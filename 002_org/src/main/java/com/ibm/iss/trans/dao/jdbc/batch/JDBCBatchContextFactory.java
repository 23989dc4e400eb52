package com.ibm.iss.trans.dao.jdbc.batch;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.EntityDAO;
import com.ibm.iss.trans.dao.jdbc.JDBCContextFactory;

import java.sql.Connection;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 *  This factory creates JDBCBatchContexts from a JNDI DataSource. Batches are written
 *  on commit and cleared when the DBContext is closed.
 */

public class JDBCBatchContextFactory extends JDBCContextFactory 
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725D70\n\n" +
		"(C) Copyright Northwind Ltd. 2012 All Rights Reserved\n\nUS Government Users Restricted Rights " +
		"- Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\n" +
		"Northwind Ltd.\n\n";

	private static final TransCommonLogger logger = TransLogger.singleton();

	private static AbstractMap<String,EntityDAO> daoCache;
	
	static {
		try {
			daoCache = new HashMap<String,EntityDAO>();
		} catch (Exception shouldntHappen) {
			shouldntHappen.printStackTrace();
		}
	}
		

	@Override
	public EntityDAO getEntityDAO(Object args) throws Exception
	{
		// args must be a String key. A cached DAO for that key is returned first; otherwise the
		// base factory supplies one.
		String methodName = "getEntityDAO";
		logger.trace(this, methodName, "args: " + args);   //$NON-NLS-1$
		if (args == null || !(args instanceof String)) {
			throw new Exception("JDBCContextFactory.JDBCContextFactory(): null/bad argument type ");
		}
		EntityDAO entityDAO;
		if ((entityDAO = daoCache.get((String)args)) != null) return entityDAO;
		return super.getEntityDAO(args);
	}

	/**
	 * This method extracts the JNDI name from the properties and uses it to get a DataSource object.
	 * The DataSource obtains a connection which is wrapped in a JDBCBatchContext.
	 * 
	 * @param properties
	 * @return a JDBCBatchContext
	 * @see javax.sql.DataSource#getConnection()
	 */
	@Override
	public DBContext createDBContext(Properties properties) throws Exception
	{
		String methodName = "createDBContext";

		logger.traceEntry(this, methodName);
		logger.trace(this, methodName, "properties: " + properties);			//$NON-NLS-1$
		
		if(properties == null)
			throw new Exception("JDBCContextFactory.JDBCContextFactory(): null properties");		//$NON-NLS-1$

		// The jndi property names a DataSource, and each call takes a new connection from it.
		// Without that key no context is opened.
		if(properties.containsKey("jndi")) {  //$NON-NLS-1$
			Object o = InitialContext.doLookup(properties.getProperty("jndi")); //$NON-NLS-1$
			Connection conn = ((DataSource) o).getConnection();
			return new JDBCBatchContext(conn);
		}
		else 
			throw new Exception("JDBCContextFactory.JDBCContextFactory(): can't open");			//$NON-NLS-1$
	}

	/**
	 * This method closes the context, clearing batches first
	 * 
	 * @param dbContext
	 * @param commit
	 * @throws Exception
	 */
	@Override
	public void closeDBContext(DBContext dbContext, boolean commit) throws Exception{
		String methodName = "closeDBContext"; //$NON-NLS-1$

		logger.traceEntry(this, methodName);
		
		if (dbContext == null) {
			throw new Exception("JDBCDAO.close(): bad args"); //$NON-NLS-1$ 		
		}
		
		// clear batches for JDBCBatchContexts
		
		try {
			if (dbContext instanceof JDBCBatchContext) {
				 ((JDBCBatchContext) dbContext).clearBatches();
			}
		} finally {
			// Batches are cleared and their statements closed before the base class closes the
			// context. Batch counts must therefore be read between commit and close.
			super.closeDBContext(dbContext, commit);
		}
	}
	
	@Override
	public String toString() {
		return getClass() + "[" + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void commit(DBContext dbContext) throws Exception {
		String methodName = "commit"; //$NON-NLS-1$
		logger.trace(this, methodName, "dbContext: " + dbContext); //$NON-NLS-1$
		
		if (dbContext == null) {
			throw new Exception("JDBCDAO.commit(): bad args"); //$NON-NLS-1$
		}
		// Queued batches run before the base commit so their rows are part of the committed
		// transaction. writeBatches logs batch failures rather than throwing them, so the commit
		// still happens.
		if (dbContext instanceof JDBCBatchContext) {
			 ((JDBCBatchContext) dbContext).writeBatches();
		}
		super.commit(dbContext);
	}
}
