/*
 * Template for read-only JDBC statements. The final execute has the subclass build a
 * PreparedStatement on the caller's connection, runs it as a query and hands the ResultSet to
 * processResults, which turns it into a result of type R. The statement is closed in every case,
 * while the connection stays open and belongs to the caller. With tracing on, the time from just
 * before the query to the end is logged.
 */
package com.ibm.ioc.stat.common;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class AbstractQueryStatementExecutable<R> implements
		IStatementExecutable<R> {

	
	 public static final String COPYRIGHT =

	   "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n" +

	   "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +

	   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	public abstract R processResults(ResultSet rs) throws SQLException;
	public abstract PreparedStatement createStatement(Connection conn) throws SQLException;

	private static final Class<AbstractQueryStatementExecutable> thisClass = AbstractQueryStatementExecutable.class;
	private static final ISSLogger logger = StatLogger.singleton();

	@Override
	public final R execute(Connection conn) throws SQLException {
		String method = "execute";
		boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement ps = null;
		long startTime = 0;
		try {
			logger.traceEntry(thisClass, method);
			ps = createStatement(conn);
			startTime = System.currentTimeMillis();
			// processResults must read everything it needs before it returns, because the
			// statement, and with it under JDBC its ResultSet, is closed in the finally block.
			return processResults(ps.executeQuery());

		} finally {
			DBUtils.closeStatementQuitly(ps);
			if (isTraceEnabled) {
				long executionMS = System.currentTimeMillis() - startTime;
				logger.trace(thisClass, method,
						"Query execution took " + executionMS + " ms.");
			}
			logger.traceExit(thisClass, method);
		}

	}

}
