package com.ibm.ioc.stat.utils;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Database utilities.
 *
 */
public class DBUtils {

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + "5725-D69\n\n"
		+ "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted" + " by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private final static Class<DBUtils> thisClass = DBUtils.class;

	private final static ISSLogger logger = StatLogger.singleton();

	/**
	 * The name of the JDBC types.
	 *
	 * @param type One of the JBDC type numbers.
	 * @return One of the JDBC type names.
	 */
	public static String sqlTypeName(int type) {

		String method = "sqlTypeName";

		try {
			logger.traceEntry(thisClass, method);

			// Only the types listed below are named. Any other code, such as NUMERIC or NVARCHAR,
			// ends in IllegalStateException rather than null.
			switch (type) {

			case Types.ARRAY:
				return "ARRAY";

			case Types.BIGINT:
				return "BIGINT";

			case Types.BINARY:
				return "BINARY";

			case Types.BIT:
				return "BIT";

			case Types.BLOB:
				return "BLOB";

			case Types.BOOLEAN:
				return "BOOLEAN";

			case Types.CHAR:
				return "CHAR";

			case Types.CLOB:
				return "CLOB";

			case Types.DATE:
				return "DATE";

			case Types.DOUBLE:
				return "DOUBLE";

			case Types.FLOAT:
				return "FLOAT";

			case Types.INTEGER:
				return "INTEGER";

			case Types.TIMESTAMP:
				return "TIMESTAMP";

			case Types.VARCHAR:
				return "VARCHAR";

			default:
				break;

			}

			throw new IllegalStateException(new StringBuilder("Not mapped type number ").append(type).toString());

		} finally {
			logger.traceExit(thisClass, method);
		}

	}

	/**
	 * Closes a database CURSOR quitly - without throwing an error.
	 *
	 * @param rs Cursor to close.
	 */
	public static void closeCursorQuitly(ResultSet rs) {

		final String method = "closeStatement";

		try {
			logger.traceEntry(thisClass, method);

			// A null cursor is ignored, so callers can close in a finally block without a null
			// check.
			if (rs == null) {
				return;
			}

			// A failing close is only logged; nothing is thrown to the caller.
			try {
				rs.close();
			} catch (SQLException sqle) {
				logger.exception(thisClass, method, sqle);
			}

		} finally {
			logger.traceExit(thisClass, method);
		}

	}

	/**
	 * Closes a database statement quitly - without throwing an error.
	 *
	 * @param st Statement to close.
	 */
	public static void closeStatementQuitly(Statement st) {

		final String method = "closeStatement";

		try {
			logger.traceEntry(thisClass, method);

			// A null statement is ignored, and a failing close is only logged.
			if (st == null) {
				return;
			}

			try {
				st.close();
			} catch (SQLException sqle) {
				logger.exception(thisClass, method, sqle);
			}

		} finally {
			logger.traceExit(thisClass, method);
		}

	}
}
