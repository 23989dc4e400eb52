package com.ibm.iss.trans.dao.jdbc.batch;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.dao.jdbc.JDBCContext;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

/**
 * This implementation provides for JDBC Batches.
 * 
 * It is important to note that users of a JDBCBatchContext must allocate PreparedStatements
 * using the method getPreparedStatement(). This method returns a cached (and open) uncommitted
 * PreparedStatement.
 */

public class JDBCBatchContext extends JDBCContext {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725D70\n\n"
			+ "(C) Copyright Northwind Ltd. 2012 All Rights Reserved\n\nUS Government Users Restricted Rights "
			+ "- Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Northwind Ltd.\n\n";
	private static final TransCommonLogger logger = TransLogger.singleton();
	/**
	 * The maximum number of distinct SQL statements one context can batch.
	 */
	private static final int CACHESIZ = 256;

	/**
	 * Filled from index 0 with no gaps. The first null slot ends every scan, and clearBatches
	 * empties slots from the front.
	 */
	private BatchCacheEntry[] cache;

	/**
	 * This ctor is a simple wrapper to ctor base class
	 * 
	 * @param connection
	 * @throws Exception
	 */
	public JDBCBatchContext(Connection connection) throws Exception {
		super(connection);
		cache = new BatchCacheEntry[CACHESIZ];
	}

	/**
	 * This method caches prepared statements so they can be committed when a batch is committed
	 * 
	 * @param statement
	 *            the SQL to be encapsulated in PreparedStatement object
	 * @return a PreparedStatement that has been cached in this JDBCBatchContext
	 * @throws Exception
	 */
	public PreparedStatement getPreparedStatement(String statement) throws Exception {
		String methodName = "getPreparedStatement"; //$NON-NLS-1$
		logger.traceEntry(this, methodName);
		logger.trace(this, methodName, "statement: " + statement); //$NON-NLS-1$

		// validate input and locate cache slot

		if (statement == null) {
			throw new Exception("JDBCBatchContext." + methodName + ": Bad Args"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		int i;
		// Returns the statement already cached for identical SQL text, so each distinct statement
		// collects a single batch.
		for (i = 0; (i < cache.length) && (cache[i] != null); i++) {
			if (cache[i].equals(statement)) {
				return cache[i].getPStatement();
			}
		}
		// All 256 slots hold other SQL, so no further statement can be cached.
		if (i >= cache.length)
			throw new Exception("JDBCBatchContext." + methodName + ": Bad Args"); //$NON-NLS-1$ //$NON-NLS-2$

		// create prepared statement and cache it

		synchronized (this) {
			Connection conn = (Connection)getConnectionHandle();
			PreparedStatement pStatement = conn.prepareStatement(statement);
			cache[i] = new BatchCacheEntry(pStatement, statement);
			return pStatement;
		}
	}

	/**
	 * This method writes batches at the time of transaction commit. It collects all batch exceptions and
	 * logs them after all batches have been written.
	 * 
	 * @throws Exception
	 */
	public void writeBatches() throws Exception {
		String methodName = "writeBatches"; //$NON-NLS-1$
		BatchExceptions e = null;

		logger.traceEntry(this, methodName);
		logger.trace(this, methodName, "this: " + this); //$NON-NLS-1$
		// Batches run in the order their statements were first requested.
		for (int i = 0; (i < cache.length) && (cache[i] != null); i++) {
			int[] result;
			try {
				logger.trace(this, methodName, "this.cache[" + i + "]: " + cache[i]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				result = cache[i].getPStatement().executeBatch();
			} catch (BatchUpdateException bex) {
				// A failing batch still records the driver's update counts, and the loop goes on
				// with the remaining statements. Other SQLExceptions propagate and stop the loop.
				result = bex.getUpdateCounts();
				if (e == null)
					e = new BatchExceptions(bex);
				else
					e.addBatchUpdateException(bex);
			}
			cache[i].setResult(result);
		}

		// Batch failures are only logged, never thrown, so the commit that follows still proceeds.
		// Use getRejects or getAccepts to see the outcome.
		if (e != null) {
			logger.exception(this, methodName, e);
		}
	}

	/**
	 * This method clears batches and closes statements
	 */
	public void clearBatches() throws Exception {
		// Each statement is closed, so afterwards the counts are gone and getRejects and
		// getAccepts throw.
		Exception first = null;
		for (int i = 0; (i < cache.length) && (cache[i] != null); i++) {
			try {
				cache[i].getPStatement().clearBatch();
			} catch (Exception ex) {
				if (first == null)
					first = ex;
			}
			cache[i].getPStatement().close();
			cache[i] = null;	// mark for GC
		}
		if (first != null)
			throw first;
	}

	/**
	 * @return The number of failed updates of the first cached statement after an execute batch.
	 * @throws Exception if no batch result is available
	 */
	public int getRejects() throws Exception {
		int noRejects = 0;

		String methodName = "getRejects"; //$NON-NLS-1$

		logger.traceEntry(this, methodName);
		logger.trace(this, methodName, "this: " + this); //$NON-NLS-1$

		// get result of the first statement in the batch

		int[] results;

		// Only the first cached statement is counted. Throws if nothing was cached or writeBatches
		// has not run yet.
		if ((cache[0] == null) || ((results = cache[0].getResult()) == null)) {
			throw new Exception("com.ibm.iss.trans.dao.jdbc.batch.JDBCBatchContext.getRejects(): " + "Bad Args"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		for (int i = 0; i < results.length; i++) {
			// For example, counts {1, EXECUTE_FAILED, SUCCESS_NO_INFO} give 1 reject.
			if (results[i] == Statement.EXECUTE_FAILED) {
				noRejects++;
			}
		}
		return noRejects;
	}

	/**
	 * @return The number of successful updates of the first cached statement after an execute batch.
	 * @throws Exception if no batch result is available
	 */
	public int getAccepts() throws Exception {
		int noAccepts = 0;

		String methodName = "getAccepts"; //$NON-NLS-1$

		logger.traceEntry(this, methodName);
		logger.trace(this, methodName, "this: " + this); //$NON-NLS-1$

		// get result of the first statement in the batch

		int[] results;

		if ((cache[0] == null) || ((results = cache[0].getResult()) == null)) {
			throw new Exception("com.ibm.iss.trans.dao.jdbc.batch.JDBCBatchContext.getRejects(): " + "Bad Args"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		for (int i = 0; i < results.length; i++) {
			// Everything but EXECUTE_FAILED counts, including SUCCESS_NO_INFO, so the example
			// counts above give 2 accepts.
			if (results[i] != Statement.EXECUTE_FAILED) {
				noAccepts++;
			}
		}
		return noAccepts;
	}

	@Override
	public String toString() {
		String ret = getClass() + "[" + "cache: "; //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < cache.length; i++) {
			if (cache[i] == null)
				return ret + "]"; //$NON-NLS-1$
			ret += "[" + i + "]: " + cache[i] + ", "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return ret + "]"; //$NON-NLS-1$
	}
}
