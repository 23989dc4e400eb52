/*
 * Rebuilds a filter table that lists, for each enumerated column of each target view, the distinct
 * values that view currently holds. buildTargetColumnFilterData drives the work on one shared
 * connection: getEnumeratedFilterColumn groups column names by data source name, then for each
 * column deleteEnumeratedData clears the old rows, a SELECT DISTINCT reads the view and
 * insertEnumeratedData writes the values that are not yet present. The helpers use but never close
 * the caller's connection. One instance is shared through double-checked lazy creation, and the
 * two count helpers follow the same query pattern for reading the filter table and a view.
 */
package com.ibm.ioc.filter;

import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.MoreFilterCriteriaLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ColumnValueFilterJdbcUtils extends JdbcUtils implements
		Serializable {

	/**
	 * generated attribute
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The copyright statement for this software.
	 */
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * The logger for this service.
	 */
	private static final ISSLogger logger = MoreFilterCriteriaLogger
			.singleton();

	/**
	 * The class used for static trace calls.
	 */
	private static final Class<ColumnValueFilterJdbcUtils> thisClass = ColumnValueFilterJdbcUtils.class;
	/**
	 * Table written by the delete and insert helpers and read by the count helpers, keyed by view
	 * name, column name and value.
	 */
	public static final String FILTERTABLENAME = "IOC.FILTER_DATA";
	/**
	 * Prefix joined to a data source name to form the view name, so a source named "Roads" gives
	 * "IOC.TARGET_VIEW_Roads".
	 */
	public static final String VIEWNAME = "IOC.TARGET_VIEW_";

	/**
	 * Volatile so that a thread which sees a non-null value in the unlocked check also sees a
	 * fully constructed object.
	 */
	private static volatile ColumnValueFilterJdbcUtils singleton;

	// Scoped DataService
	private com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService dataSourceDS;

	/**
	 * Constructor
	 */
	private ColumnValueFilterJdbcUtils() {
		// Fetched once here and then used to turn layer ids into data source names.
		dataSourceDS = com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService
				.singleton();
	}

	/**
	 * Returns the lazily created shared instance.
	 * 
	 */
	public static ColumnValueFilterJdbcUtils singletonInstance() {

		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			// First check skips locking once the instance exists; the second check inside the lock
			// stops two threads that both saw null from each creating one.
			if (singleton == null) {
				synchronized (ColumnValueFilterJdbcUtils.class) {
					if (singleton == null) {
						singleton = new ColumnValueFilterJdbcUtils();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * Returns nothing and throws nothing: any failure is logged. A failure on one column is caught
	 * inside the loop, so the remaining columns and views are still processed.
	 */
	public void buildTargetColumnFilterData() {
		final String methodName = "buildTargetColumnFilterData";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		Map<String, List<String>> hm = new HashMap<String, List<String>>();
		try {
			logger.traceEntry(this, methodName);
			connection = getDataSource().getConnection();
			// A failure while reading the column map goes to the outer catch, so no view is
			// processed at all.
			hm = getEnumeratedFilterColumn(connection);
			String fieldValue = null;
			String aViewName = null;
			for (String dsName : hm.keySet()) {
				aViewName = VIEWNAME + dsName;
				if (isTraceEnabled) {
					logger.trace(this, methodName, "view name=" + aViewName);
				}
				List<String> columns = hm.get(dsName);
				String columnName;
				for (int j = 0; j < columns.size(); j++) {
					// Catching per column keeps one bad view or column from stopping the others.
					try {
						columnName = columns.get(j);
						// delete all rows from filter table for the
						// viewTableName and columnName
						deleteEnumeratedData(connection, aViewName, columnName);
						if (isTraceEnabled) {
							logger.trace(
									this,
									methodName,
									"SELECT DISTINCT "
											+ columnName
											+ " FROM "
											+ aViewName);
						}
						// from the view table, get distinct values
						ps = connection.prepareStatement("SELECT DISTINCT "
								+ columnName + " FROM " + aViewName + " ");
						// A new list per column, so values from one column never reach another
						// column's insert.
						ArrayList<String> dataList = new ArrayList<String>();
						rs = ps.executeQuery();
						while (rs.next()) {
							fieldValue = rs.getString(1);
							dataList.add(fieldValue);
						}
						// Closed before the insert helper opens statements of its own on the same
						// connection.
						close(rs);
						close(ps);
						// insert all data into the filter table
						insertEnumeratedData(connection, aViewName, columnName,
								dataList);
					} catch (Exception e) {
						logger.exception(this, methodName, e);
						close(rs);
						close(ps);
					}
				}
			}
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		} finally {
			close(rs);
			close(ps);
			close(connection);
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Reads every attribute whose ENUM is above zero and keys it by its layer's data source name.
	 * For example, layer 7 named "Roads" with attributes A and B gives {"Roads": [A, B]}. Layer
	 * ids that share a name merge into one list. Errors propagate to the caller.
	 */
	private Map<String, List<String>> getEnumeratedFilterColumn(
			Connection connection) throws Exception {
		final String methodName = "getEnumeratedFilterColumn";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		PreparedStatement ps = null;
		ResultSet rs = null;
		Map<String, List<String>> hm = new HashMap<String, List<String>>();
		try {
			logger.traceEntry(this, methodName);
			ps = connection
					.prepareStatement("SELECT DATA_LAYERS_FK, ATTRIBUTE_NAME"
							+ " FROM COOPT.ATTRIBUTE_DISPLAYNAME Where ENUM > 0 ");
			rs = ps.executeQuery();
			while (rs.next()) {
				Integer layerID = rs.getInt(1);
				String attributeNme = rs.getString(2);
				// get the layer id map to the layerName
				com.ibm.ioc.datasource_1_6_0_2.DataSource dataSource = (com.ibm.ioc.datasource_1_6_0_2.DataSource) dataSourceDS
						.get(layerID);
				String dataSourceName = dataSource.name;
				// Creates the list on the first attribute seen for a name, so later attributes of
				// that name append to it.
				if (hm.containsKey(dataSourceName) == false) {
					hm.put(dataSourceName, new ArrayList<String>());
				}
				hm.get(dataSourceName).add(attributeNme);
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + hm);
			}

		} finally {
			close(rs);
			close(ps);
			logger.traceExit(this, methodName);
		}
		return hm;
	}

	/**
	 * Works in two passes: first it queries each value and collects those with a zero count, then
	 * it inserts the collected values one by one. Each insert is tried on its own, so one failed
	 * value does not stop the rest.
	 */
	private void insertEnumeratedData(Connection connection,
			String layerViewName, String attribute, List<String> dataList)
			throws Exception {
		final String methodName = "insertEnumeratedData";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement ps = null;
		ResultSet rs = null;
		// values still missing from the filter table
		ArrayList<String> theInserts = new ArrayList<String>();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "layerViewName=" + layerViewName);
				logger.trace(this, methodName, "attribute=" + attribute);
				logger.trace(this, methodName, "dataList=" + dataList);
			}
			String fieldValue;
			String sql;
			for (Iterator iterator = dataList.iterator(); iterator.hasNext();) {
				fieldValue = (String) iterator.next();
				// attribute will be the column name
				// check if the value exist,
				// if it is, then do not insert it again
				// if it doesn't then insert it

				sql = "SELECT COUNT FROM " + FILTERTABLENAME
						+ " WHERE VIEW_NAME = ? AND COLUMN_NAME = ?"
						+ " AND VALUE = ?";
				if (isTraceEnabled) {
					logger.trace(this, methodName, "sql=" + sql);
				}
				ps = connection.prepareStatement(sql);
				ps.setString(1, layerViewName);
				ps.setString(2, attribute);
				ps.setString(3, fieldValue);
				rs = ps.executeQuery();
				// If the count query returns no row, the value is neither queued nor logged as
				// existing.
				while (rs.next()) {
					int count = rs.getInt(1);
					if (count == 0) {
						if (isTraceEnabled) {
							logger.trace(this, methodName, "attribute= "
									+ attribute + " value= " + fieldValue
									+ " add to insert list");
						}
						theInserts.add(fieldValue);
					} else {
						if (isTraceEnabled) {
							logger.trace(this, methodName, "attribute= "
									+ attribute + " value= " + fieldValue
									+ " existed");
						}
					}
				}
				close(rs);
				close(ps);
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "theInserts=" + theInserts);
			}
			// cnt indexes the pending values and notInserted counts failures. retried holds the
			// index already retried and starts at -1 so that index 0 can still get its retry.
			int cnt = 0;
			int notInserted = 0;
			int retried = -1;
			// Trace for [a, b] when a fails twice with the -805 code: retried=0 and cnt goes -1,
			// then back to 0; a fails again, so notInserted=1 and cnt=1; b is then tried.
			while (cnt < theInserts.size()) {
				// A fresh statement is prepared on each pass, including a retry, because the
				// previous one is closed at the end of the pass.
				ps = connection.prepareStatement("INSERT INTO "
						+ FILTERTABLENAME
						+ " (VIEW_NAME, COLUMN_NAME, VALUE) "
						+ "values (?, ?, ?) ");
				ps.setString(1, layerViewName);
				ps.setString(2, attribute);
				ps.setString(3, theInserts.get(cnt));
				try {
					ps.executeUpdate();
				} catch (Exception e) {
					// retry the same row once when the package is not found
					if (e.toString().indexOf("SQLCODE=-805, SQLSTATE=51002") > -1 && retried != cnt) {
						// Decrementing here cancels the cnt++ below, so the same value is tried
						// again, once.
						retried = cnt;
						cnt--;
					} else {
						// Any other insert failure, or a second -805 on the same value, is counted
						// and that value is skipped.
						notInserted++;
					}
				}
				close(ps);
				cnt++;
			}
			// The reported total is the number queued minus the number that failed, so a value
			// that succeeded on retry counts once.
			if (isTraceEnabled) {
				logger.trace(
						this,
						methodName,
						"Total number rows inserted into "
								+ FILTERTABLENAME
								+ " = "
								+ (theInserts.size() - notInserted));
			}
		} finally {
			close(rs);
			close(ps);
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Removes every row for one view and column pair. The affected-row count is only traced.
	 */
	private void deleteEnumeratedData(Connection connection,
			String layerViewName, String attribute) throws Exception {

		final String methodName = "deleteEnumeratedData";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement ps = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "layerViewName=" + layerViewName);
				logger.trace(this, methodName, "attribute=" + attribute);
			}
			// delete data from the filter table
			String sql = "DELETE FROM " + FILTERTABLENAME
					+ " WHERE VIEW_NAME = ? AND COLUMN_NAME = ?";
			ps = connection.prepareStatement(sql);
			ps.setString(1, layerViewName);
			ps.setString(2, attribute);
			int count = ps.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "delete count=" + count);
			}
		} finally {
			close(ps);
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Returns the first column of the last row read, or 0 when the query yields no row. Exceptions
	 * reach the caller.
	 */
	private int getColumnValueCountFromFilterTable(Connection connection,
			String viewName, String columnName) throws Exception {
		final String methodName = "getColumnValueCountFromFilterTable";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int count = 0;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "viewName=" + viewName);
				logger.trace(this, methodName, "columnName=" + columnName);
			}
			String sql = "SELECT COUNT FROM " + FILTERTABLENAME
					+ " WHERE VIEW_NAME = ? AND COLUMN_NAME = ?";
			ps = connection.prepareStatement(sql);
			ps.setString(1, viewName);
			ps.setString(2, columnName);
			rs = ps.executeQuery();
			while (rs.next()) {
				count = rs.getInt(1);
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + count);
			}
		} finally {
			close(rs);
			close(ps);
			logger.traceExit(this, methodName);
		}
		return count;
	}

	/**
	 * Counts the distinct values of a view column through a subquery and returns 0 when no row
	 * comes back. The column and view names are placed into the SQL text, not bound as parameters.
	 */
	private int getColumnValueCountFromView(Connection connection,
			String viewName, String columnName) throws Exception {
		final String methodName = "getColumnValueCountFromView";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int count = 0;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "viewName=" + viewName);
				logger.trace(this, methodName, "columnName=" + columnName);
			}
			String sql = "SELECT COUNT FROM (SELECT DISTINCT " + columnName
					+ " FROM " + viewName + " )";
			if (isTraceEnabled) {
				logger.trace(this, methodName, "sql=" + sql);
			}
			ps = connection.prepareStatement(sql);
			rs = ps.executeQuery();
			while (rs.next()) {
				count = rs.getInt(1);
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + count);
			}
		} finally {
			close(rs);
			close(ps);
			logger.traceExit(this, methodName);
		}
		return count;
	}

	/**
	 * Returns the same lazily created instance as singletonInstance, typed as the JdbcUtils base.
	 */
	public static JdbcUtils singleton() {
		return singletonInstance();
	}
}
