/*
 * Template for JDBC statements that change data. The final execute has the subclass build a
 * PreparedStatement on the caller's connection, runs executeUpdate and returns the update count
 * boxed as an Integer. The statement is closed whether the update succeeds or throws, and the
 * connection is left to the caller. With tracing on, the elapsed time of the update is logged.
 */
package com.ibm.ioc.stat.common;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public abstract class AbstractUpdateStatementExecutable implements
		IStatementExecutable<Integer> {

	public static final String COPYRIGHT =

	"\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n" +

	"(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +

	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private static final Class<AbstractUpdateStatementExecutable> thisClass =
	AbstractUpdateStatementExecutable.class;
	private static final ISSLogger logger = StatLogger.singleton();

	@Override
	public final Integer execute(Connection conn) throws SQLException {
		String method = "execute";
		boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement ps = null;
		long startTime = 0;
		try {
			logger.traceEntry(thisClass, method);
			ps = createStatement(conn);
			startTime = System.currentTimeMillis();
			// Under JDBC this is the number of rows affected, or 0 for statements that return
			// nothing.
			return ps.executeUpdate();
		} finally {
			DBUtils.closeStatementQuitly(ps);

			if (isTraceEnabled) {
				long executionMS = System.currentTimeMillis() - startTime;
				logger.trace(thisClass, method,
						"Update execution took " + executionMS + " ms.");
			}
			logger.traceExit(thisClass, method);
		}
	}

	abstract public PreparedStatement createStatement(Connection conn)
			throws SQLException;

}
