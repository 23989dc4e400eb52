/*
 * Reads one configuration value by name from the IFEBASE.CONFIGURATION table through DBExecutor.
 * It returns the caller's default when the query yields no row.
 */
package com.ibm.ife.common.utils;

import com.ibm.ife.common.constants.Constants;
import com.ibm.ife.base.util.logging.IFELogger;
import com.ibm.ife.base.util.logging.ServiceLogger;
import com.ibm.ife.common.utils.db.DBExecutor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SysPropsUtils {
	public static final String COPYRIGHT = Constants.COPYRIGHT;

	public static IFELogger logger = ServiceLogger.getInstance();
	public static String className = "PalmUtils";
	
	public static String getIFEBASESyspropValueByName(final String name, final String defResult) {
		final String fnName = "getIFEBASESyspropValueByName";
		logger.traceEntry(className, fnName);
		String result = null;
		final ArrayList<String> result_list = new ArrayList<String>();
		// The name is bound as a query parameter rather than concatenated into the SQL.
		final Object[] params = { name };
		final String getValueFromCSDSysPropTable = "SELECT VALUE FROM IFEBASE.CONFIGURATION WHERE NAME = ?";
		try {
			new DBExecutor.SimpleSql(getValueFromCSDSysPropTable, params,
					new DBExecutor.ResultSetHandler() {
						@Override
						public void handle(final ResultSet rs)
								throws SQLException {
							// Every matching row is collected, but only the first is returned; the
							// query has no ORDER BY, so with duplicates the database decides which
							// one comes first.
							while (rs.next()) {
								result_list.add(rs.getString("VALUE"));
							}
						}
					}).execute();
		} catch (Exception e) {
			logger.exception(className, fnName, e);
		} finally {
			logger.traceExit(className, fnName);
		}

		// A row whose VALUE is SQL null returns null, not defResult.
		if (result_list.isEmpty())
			return defResult;
		else
			result = result_list.get(0);
		return result;
	}
}
