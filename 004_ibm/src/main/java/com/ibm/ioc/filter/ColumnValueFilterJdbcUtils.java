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

/**
 * JDBC util for column value filter
 *
 */
public class ColumnValueFilterJdbcUtils extends JdbcUtils implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String FILTERTABLENAME = "IOC.FILTER_DATA";
	public static final String VIEWNAME = "IOC.TARGET_VIEW_";
	
	private com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService dataSourceDS = com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService.singleton();

	public static final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of Example Corp\n\n" +
			"5725-D69\n\n" +
			"(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final ISSLogger logger = MoreFilterCriteriaLogger.singleton();
	private static final Class<ColumnValueFilterJdbcUtils> thisClass = ColumnValueFilterJdbcUtils.class;
	/**
	 * volatile so the double-checked lock never hands another thread a reference before
	 * construction completes.
	 */
	private static volatile ColumnValueFilterJdbcUtils singleton;
	
	private ColumnValueFilterJdbcUtils() {	
	}
	  
	/**
	 * Returns the same instance as getSingleton, typed as the JdbcUtils base.
	 */
	public static JdbcUtils singleton() {
		return getSingleton();
	}
	
	/**
	 * Get the singleton instance for this class
	 * 
	 * @return the instance to use 
	 */
	public static ColumnValueFilterJdbcUtils getSingleton() {
		final String methodName = "singleton";
		
		try {
			logger.traceEntry(thisClass, methodName);
			
			// The unlocked check avoids taking the class lock once the instance exists. The second
			// check inside the lock stops two racing threads from each constructing one.
			if (singleton == null) {
				synchronized (ColumnValueFilterJdbcUtils.class) {
					if (singleton == null) {
						singleton = new ColumnValueFilterJdbcUtils();
					}//end if singleton was still null inside the mutex
				}//end mutex
			}//end if singleton was null
			
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}//end finally
	}//end singleton
	
	/**
	 * Append the enumerated columns value to the IOC.FILTER_DATA table
	 */
	public void buildTargetColumnFilterData() {
		// Brings IOC.FILTER_DATA up to date with the distinct values of every enumerated column.
		// Any exception is logged and swallowed, so callers never see a failure, and columns after
		// the failing one are not processed in that run.
		final String methodName = "buildTargetColumnFilterData";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		Map<String, List<String>> hm = new HashMap<String, List<String>>();

		try {
			logger.traceEntry(this, methodName);
			
			connection = getDataSource().getConnection();
			
			hm = getEnumeratedFilterColumn(connection);
			
			String fieldValue = null;
			String aViewName = null;
			for ( String dsName : hm.keySet() ) {
				// The view name is the prefix plus the data source name, so "X" reads from
				// IOC.TARGET_VIEW_X. The same string is stored as VIEW_NAME in the filter table,
				// which is what the count check matches on.
				aViewName = VIEWNAME+dsName;
				if (isTraceEnabled) logger.trace(this, methodName,
						"view name="+aViewName);
				for ( String columnName : hm.get(dsName) ) {
					int count1 = getColumnValueCountFromView(connection, aViewName, columnName);
					int count2 = getColumnValueCountFromFilterTable(connection, aViewName, columnName);
					// Equal positive counts are taken to mean the column is already fully
					// recorded, so the distinct scan and the per-value checks are skipped. A zero
					// count in the view always falls through, and its scan yields an empty list.
					if (count1 > 0 && count1 == count2) {
						if (isTraceEnabled) {
							logger.trace(this, methodName,
								"count is the same, skiping attribute "+columnName);
							logger.trace(this, methodName,
									"count in view = "+count1);
							logger.trace(this, methodName,
									"count in filter_data = "+count2);
						}
						continue;
					} 
					if (isTraceEnabled) logger.trace(this, methodName,
						"SELECT DISTINCT "+columnName+" FROM "+ aViewName);
					// Column and view names are joined into the SQL text because identifiers
					// cannot be bound as parameters.
					ps = connection
							.prepareStatement("SELECT DISTINCT "+ columnName 
									+" FROM "+ aViewName +" ");
					ArrayList<String> dataList = new ArrayList<String>();
					rs = ps.executeQuery();
					while(rs.next()){
						fieldValue = rs.getString(1);
						dataList.add(fieldValue);
					}
					// Closed before insertEnumeratedData, which opens its own statements on the
					// same connection.
					close(rs);
					close(ps);
					insertEnumeratedData(connection, aViewName, columnName, dataList);
				}
			}
			
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		} finally {
			if (rs != null) close(rs);
			if (ps != null) close(ps);
			if (connection != null) close(connection);
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Get the column names that need to be built for the enumerated filter
	 * 
	 * @param connection The existing connection to reuse; Will be left open
	 * @return The enumerated filter columns keyed by data source name
	 */
	private Map<String,List<String>> getEnumeratedFilterColumn(Connection connection) throws Exception {
		// Groups the attributes flagged ENUM > 0 by the name of their data source. Layer ids whose
		// data sources share a name end up in one list.
		final String methodName = "getEnumeratedFilterColumn";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement ps = null;
		ResultSet rs = null;
		Map<String,List<String>> hm = new HashMap<String, List<String>>();
		try {
			logger.traceEntry(this, methodName);
			
			ps  = connection
					.prepareStatement("SELECT DATA_LAYERS_FK, ATTRIBUTE_NAME FROM " +
							"COOPT.ATTRIBUTE_DISPLAYNAME Where ENUM > 0 ");
			rs = ps.executeQuery();
			
			String attributeNme = null;
			String dataSourceName = null;
			Integer layerID = 0;
			while (rs.next()) {
				layerID = rs.getInt(1);
				attributeNme = rs.getString(2);
				com.ibm.ioc.datasource_1_6_0_2.DataSource dataSource = (com.ibm.ioc.datasource_1_6_0_2.DataSource) dataSourceDS.get(layerID.intValue());
				dataSourceName = dataSource.name;
				// Creates the list the first time a name is seen, so later attributes append to
				// it.
				if(!hm.containsKey(dataSourceName))
					hm.put(dataSourceName, new ArrayList<String>());
				hm.get(dataSourceName).add(attributeNme);
			}
			
			if (isTraceEnabled) logger.trace(this, methodName, "result="+hm);
			
			close(rs);
			close(ps);

			return hm;
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Insert the values not yet present into the FILTER_DATA table
	 * 
	 * @param connection The existing connection to reuse; Will be left open
	 * @param layerViewName
	 * @param attribute
	 * @param dataList
	 */
	private void insertEnumeratedData(
			Connection connection,
			String layerViewName,
			String attribute,
			final List<String> dataList)
			throws Exception {
		// Works in two passes. The first counts each value already in the filter table and the
		// second inserts only those with a zero count, so values already present are never
		// inserted again.
		final String methodName = "insertEnumeratedData";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		String fieldValue;
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuilder sql = null;		
		ArrayList<String> theInserts = new ArrayList<String>();

		try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled)
				logger.trace(this, methodName, "layerViewName=" + layerViewName);
			if (isTraceEnabled)
				logger.trace(this, methodName, "attribute=" + attribute);
			if (isTraceEnabled)
				logger.trace(this, methodName, "dataList=" + dataList);

			/*
			 * Collect every value that is not yet in the table
			 */

			Iterator<String> iterator = dataList.iterator();

			while (iterator.hasNext()) {
				fieldValue = iterator.next();
				sql = new StringBuilder(128);
				
				// Construct the count query and execute
				sql.append("SELECT COUNT(*) ");
				sql.append("FROM " + FILTERTABLENAME +" ");
				sql.append("WHERE VIEW_NAME = ? ");
				sql.append("AND COLUMN_NAME = ? ");
				sql.append("AND VALUE = ?");
				
				if (isTraceEnabled)
					logger.trace(this, methodName, "sql=" + sql);

				ps = connection.prepareStatement(sql.toString());
				ps.setString(1, layerViewName);
				ps.setString(2, attribute);
				ps.setString(3, fieldValue);

				// Count the existing rows for the value
				rs = ps.executeQuery();

				// A COUNT query returns one row, so this body runs once per value.
				while (rs.next()) {
					int count = rs.getInt(1);
					if (count == 0) {
						if (isTraceEnabled) logger.trace(this, methodName,
							"attribute= " + attribute + " value= " + fieldValue + " add to insert list");
						
						theInserts.add(fieldValue);
					} else
						if (isTraceEnabled) logger.trace(this, methodName,
							"attribute= " + attribute + " value= " + fieldValue + " existed");
				}
				close(rs);
				close(ps);
			}
			
			// do all the inserts at once we know should be added
			if (isTraceEnabled) logger.trace(this, methodName,
					"theInserts=" + theInserts);
			// Counts inserts that failed with anything other than the retried code, or with it again
			// on their retry, so the traced total is the list size minus this.
			int notInserted = 0;
			int retried = -1;
			for (int i = 0; i < theInserts.size(); i++) {
				ps = connection.prepareStatement("INSERT INTO "
						+ FILTERTABLENAME +" "
						+ "(VIEW_NAME, COLUMN_NAME, VALUE) values (?, ?, ?) ");
				ps.setString(1, layerViewName);
				ps.setString(2, attribute);
				ps.setString(3, theInserts.get(i));
				try {
					ps.executeUpdate();
				} catch(Exception e) {
					// Retry the same insert once on SQLCODE -805
					if(e.toString().indexOf( "SQLCODE=-805, SQLSTATE=51002") > -1 && retried != i) {
						// Stepping i back makes the loop prepare and execute the same value again
						// on the next pass.
						retried = i;
						i--;
					} else
						notInserted++;
				}
				close(ps);
			}			
			// Log the number of rows inserted
			if ( isTraceEnabled ) {
				logger.trace(this, methodName,
					"Total number rows inserted into IOC.FILTER_DATA = "	+ (theInserts.size() - notInserted));				
			}
				
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Get how many times that the given column and value have been showed in
	 * the FILTER_DATA table
	 * 
	 * @param viewName
	 * @param columnName
	 * @return count
	 * @param connection The existing connection to reuse; Will be left open
	 */
	private int getColumnValueCountFromFilterTable(
			Connection connection,
			String viewName, String columnName)
			throws Exception {
		// Counts all FILTER_DATA rows for the view and column, whatever their value. The result is
		// compared with the view's distinct count to decide whether a rescan is needed.
		final String methodName = "getColumnValueCountFromFilterTable";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement ps = null;
		ResultSet rs = null;
		String sql = null;
		int count = 0;

		try {
			logger.traceEntry(this, methodName);

			// Construct the SQL and execute
			if (isTraceEnabled) logger.trace(this, methodName,
					"viewName=" + viewName);
			if (isTraceEnabled) logger.trace(this, methodName,
					"columnName=" + columnName);
			
			sql = "SELECT COUNT(*) FROM "
					+ FILTERTABLENAME
					+ " WHERE VIEW_NAME = ? "
					+ "AND COLUMN_NAME = ?";

			ps = connection.prepareStatement(sql);
			ps.setString(1, viewName);
			ps.setString(2, columnName);
			rs = ps.executeQuery();

			// Keeps the last row read; count stays 0 if no row comes back.
			while (rs.next()) {
				count = rs.getInt(1);
			}

			if (isTraceEnabled) logger.trace(this, methodName,
					"result=" + count);

			close(rs);
			close(ps);

			return count;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Get how many distinct values the given column has in the VIEW
	 * 
	 * @param viewName
	 * @param columnName
	 * @return count
	 * @param connection The existing connection to reuse; Will be left open
	 */
	private int getColumnValueCountFromView(Connection connection, String viewName,
			String columnName) throws Exception {
		// The inner DISTINCT makes this the number of different values in the column, which is
		// matched against the filter table's row count.
		final String methodName = "getColumnValueCountFromView";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int count = 0;

		try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) logger.trace(this, methodName,
					"viewName=" + viewName);
			if (isTraceEnabled) logger.trace(this, methodName,
					"columnName=" + columnName);

			String sql = "SELECT COUNT(*) FROM ("
					+ "SELECT DISTINCT " + columnName + " "
					+ "FROM " + viewName + " )";
			
			if (isTraceEnabled) logger.trace(this, methodName,
					"sql=" + sql);

			ps = connection.prepareStatement(sql);
			rs = ps.executeQuery();

			while (rs.next()) {
				count = rs.getInt(1);
			}

			if (isTraceEnabled) logger.trace(this, methodName,
					"result=" + count);
			
			close(rs);
			close(ps);

			return count;
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
}
