/*
 * Reads and writes filter panels and the data-source links of each panel in the ioc.filter_panel
 * and ioc.filter_panel_ds tables, and reads filter values from ioc.filter_data. One lazily created
 * instance is shared, and each public method borrows a connection from the inherited dataSource.
 * The reads and writes that touch both tables turn auto-commit off, so that a panel row and its
 * data-source rows share one transaction. Updates use optimistic locking: the caller sends back
 * the lastUpdateDate it last read, the UPDATE matches that value within a one-millisecond window,
 * and the new timestamp from the database is copied back into the object. Before writing, insert
 * and update reject a color that another panel without a widget already uses, and attach a
 * localized message to the error.
 */
package com.ibm.ioc.filter;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.color.ColorPalette;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.FilterLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds on JdbcUtils, which supplies dataSource, getDataSource and close. The constructor is
 * private, so getInstance and singleton are the only ways to get an instance.
 */
class PanelJdbcUtils extends JdbcUtils {

	public final static String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Corp\n\n" +
		"5725-D69\n\n" +
		"(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * One logger is shared by every method for trace entry, exit and exception records.
	 */
	private final static ISSLogger logger = FilterLogger.singleton();
	/**
	 * A static method has no this to pass to the logger, so getInstance passes this class object
	 * instead.
	 */
	@SuppressWarnings("unused")
	private final static Class<PanelJdbcUtils> thisClass = PanelJdbcUtils.class;

	/**
	 * singleton
	 */
	private volatile static PanelJdbcUtils singleton = null;

	private PanelJdbcUtils() {
		super();
	}

	/**
	 * Uses double-checked locking. The singleton field is volatile, so a thread that sees it
	 * non-null also sees a fully built object. The lock is taken only while the field is still
	 * null, and later calls return without synchronizing.
	 */
	public static PanelJdbcUtils getInstance() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if (singleton == null) {
				synchronized (PanelJdbcUtils.class) {
					if (singleton == null) {
						singleton = new PanelJdbcUtils();
					}
				}
			}
			return singleton;
		}
		finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/** SQL to get all panels */
	private final static String SQL_GET_PANELS =
		"select * from ioc.filter_panel order by ordinal";

	/**
	 * Looks up a panel by primary key; getById keeps the last row this query returns.
	 */
	private final static String SQL_GET_PANEL_BY_ID =
		"select * from ioc.filter_panel where id=?";

	/** SQL query to get panel by color */
	private final static String SQL_GET_PANELS_BY_COLOR =
		"select * from ioc.filter_panel where color=? and widget is null";

	/** SQL to get panel color by id */
	private final static String SQL_GET_COLOR_BY_PANEL_ID =
		"select color from ioc.filter_panel where id=?";

	/** SQL to insert panel */
	private final static String SQL_INSERT_PANEL =
		"insert into ioc.filter_panel (label, color, ordinal) values (?, ?, ?)";

	/** SQL to update panel */
	private final static String SQL_UPDATE_PANEL =
		"update ioc.filter_panel set label=?, color=?, ordinal=? where id=? and " +
		"lastUpdateDate between ? and ?";

	/** SQL to delete panel */
	private final static String SQL_DELETE_PANEL =
		"delete from ioc.filter_panel where id=?";

	/** SQL to update panel ordinal */
	private final static String SQL_UPDATE_PANEL_ORDINAL =
			"update ioc.filter_panel set ordinal=? where id=? and " +
			"lastUpdateDate between ? and ?";

	/** SQL to get data source panels */
	private final static String SQL_GET_DS =
		"select * from ioc.filter_panel_ds where panel_id=? order by ordinal";

	/** SQL to insert data source panel */
	private final static String SQL_INSERT_DS =
		"insert into ioc.filter_panel_ds (panel_id, data_source_id, ordinal) values (?, ?, ?)";

	/** SQL to delete data source panels */
	private final static String SQL_DELETE_DS =
		"delete from ioc.filter_panel_ds where panel_id=?";

	/** SQL to get more values */
	private final static String SQL_GET_MORE_VALUES =
		"select value from ioc.filter_data where lower(view_name)=? and lower(column_name)=? order by value";

	/**
	 * get panel by id
	 *
	 * @param id panel id
	 * @return panel
	 * @throws SQLException
	 */
	public Panel getById(int id) throws SQLException {

		// Returns null when no panel has the id. The panel's data sources are loaded over the same
		// connection before it is closed.
		final String methodName = "getById";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Panel result = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "id=" + id);
			}

			conn = dataSource.getConnection();
			// With auto-commit off, the panel read and its data-source read run in one
			// transaction, which the finally block commits.
			conn.setAutoCommit(false);

			stmt = conn.prepareStatement(SQL_GET_PANEL_BY_ID);
			stmt.setInt(1, id);
			rs = stmt.executeQuery();

			while (rs.next()) {
				result = new Panel();
				result.id = rs.getInt("id");
				result.label = rs.getString("label");
				result.color = rs.getString("color");
				result.ordinal = rs.getInt("ordinal");
				result.widget = rs.getString("widget");
				// getTime gives epoch milliseconds. update and updateOrdinal later match the row
				// against this exact value.
				result.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
				// getDataSources uses the open connection and leaves it for this method to close.
				result.setDataSources(getDataSources(conn, result.id));
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
		}
		catch (SQLException e) {
			// A failed rollback is swallowed so that the caller receives the original
			// SQLException.
			try {
				conn.rollback();
			}
			catch (Exception ce) { }
            throw e;
		}
        finally {
			// Commit runs in finally, both on success and after a rollback. Its errors are
			// swallowed so that close still runs.
			try {
				conn.commit();
			}
			catch (Exception ce) { }
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}

		return result;
	}

	/**
	 * get color using panel id
	 *
	 * @param id panel id
	 * @return color
	 * @throws SQLException
	 */
	public String getColorByPanelId(int id) throws SQLException {

		// Auto-commit keeps its default here because only one statement runs. The result is null
		// when the id has no row.
		final String methodName = "getColorByPanelId";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String result = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "id=" + id);
			}

			conn = dataSource.getConnection();

			stmt = conn.prepareStatement(SQL_GET_COLOR_BY_PANEL_ID);
			stmt.setInt(1, id);
			rs = stmt.executeQuery();

			while (rs.next()) {
				result = rs.getString("color");
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
		}
        finally {
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}

		return result;
	}

	/**
	 * get all panels
	 *
	 * @return list of panels
	 * @throws SQLException
	 */
	public List<Panel> getAll() throws SQLException {

		// Returns panels in ordinal order, or an empty list when the table is empty. A
		// SQLException propagates after a rollback.
		final String methodName = "getAll";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		List<Panel> result = null;

		try {
			logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();
			conn.setAutoCommit(false);

			stmt = conn.createStatement();
			rs = stmt.executeQuery(SQL_GET_PANELS);

			result = new ArrayList<Panel>();
			Panel panel = null;
			while (rs.next()) {
				panel = new Panel();
				panel.id = rs.getInt("id");
				panel.label = rs.getString("label");
				panel.color = rs.getString("color");
				panel.ordinal = rs.getInt("ordinal");
				panel.widget = rs.getString("widget");
				panel.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
				// Each panel costs one more query, so n panels take n+1 queries on the same
				// connection.
				panel.setDataSources(getDataSources(conn, panel.id));
				result.add(panel);
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
	    }
		catch (SQLException e) {
			try {
				conn.rollback();
			}
			catch (Exception ce) { }
	        throw e;
		}
	    finally {
			try {
				conn.commit();
			}
			catch (Exception ce) { }
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}

		return result;
	}

	/**
	 * get panels in a data source
	 *
	 * @param dataSourceId data source id
	 * @return list of panels
	 * @throws SQLException
	 */
	public List<Panel> getPanelsForDataSource(int dataSourceId) throws SQLException {

		// Loads every panel through getAll and filters in memory, keeping ordinal order. Example:
		// panel A linked to data sources 3 and 5 and panel B linked to 7 give [A] for dataSourceId
		// 5.
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(this, methodName);

			List<Panel> result = new ArrayList<Panel>();

			List<Panel> panels = getAll();
			for (Panel panel : panels) {
				if (contains(panel.dataSources, dataSourceId)) {
					result.add(panel);
				}
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}

			return result;
		}
		finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * get more values
	 *
	 * @param table view name
	 * @param column column name
	 * @return list of strings
	 * @throws SQLException
	 */
	public List<String> getMoreValues(String table, String column) throws SQLException {

		// Matching ignores case on both sides: a view name of "Incidents" is lowered before the
		// query, which compares it with lower(view_name).
		final String methodName = "getMoreValues";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<String> result = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "table=" + table);
				logger.trace(this, methodName, "column=" + column);
			}

			// The check runs before a connection is taken, so a missing argument costs no database
			// work.
			if (table == null || column == null) {
				throw new SQLException("missing parameter");
			}

			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_MORE_VALUES);
			stmt.setString(1, table.toLowerCase());
			stmt.setString(2, column.toLowerCase());
			rs = stmt.executeQuery();

			result = new ArrayList<String>();
			while (rs.next()) {
				String value = rs.getString("value");
				// Null values and values that are blank after trimming, such as "  ", are dropped.
				// Values keep their stored case and order.
				if (value != null && value.trim().length() > 0) {
					result.add(value);
				}
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
		}
		finally {
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}

		return result;
	}

	/**
	 * insert panel
	 *
	 * @param panel panel
	 * @return inserted panel
	 * @throws JdbcInsertException
	 * @throws JdbcParameterException
	 * @throws JdbcGeneratedKeysException
	 * @throws SQLException
	 */
	public Panel insert(ULocale locale, Principal principal, String tenantId, Panel panel) throws JdbcInsertException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {

		// Insert, duplicate-color check and data-source writes run in one transaction. The
		// generated id and lastUpdateDate are written into the given panel, which is also
		// returned.
		final String methodName = "insert";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Panel result = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "panel=" + panel);
			}

			// Label and color must both be non-blank. Otherwise a JdbcParameterException without a
			// message is thrown before any connection is opened.
			if (panel == null || panel.label == null || panel.label.trim().length() == 0 ||
				panel.color == null || panel.color.trim().length() == 0)
			{
				throw new JdbcParameterException();
			}

			conn = dataSource.getConnection();
			conn.setAutoCommit(false);

			// The duplicate-color check runs before the insert. Finding a duplicate raises a
			// localized message, and the catch below does not handle it because it is not an
			// SQLException.
			// convert color to css colour format
			String color = ColorPalette.convert(panel.color);
			// When ColorPalette.convert returns null, "#000000" is checked, and the same value is
			// stored below, so the check and the insert use the same color.
			if (doesColorExist(conn, null, panel.widget, color == null ? "#000000" : color)) {
				JdbcParameterException exc = new JdbcParameterException();
				// The message key is passed through unchanged to build the localized RestMessage
				// attached to the exception.
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0119E", "FilterLobApp", "CIYRS0119E", null);
				exc.addMessage(rm);
				throw exc;
			}

			// The column-name array asks the driver to return the new id and lastUpdateDate as
			// generated keys.
			stmt = conn.prepareStatement(SQL_INSERT_PANEL,  new String[] {"id", "lastUpdateDate"});

			// The panel keeps the converted color, so the caller sees the value that was stored.
			panel.color = color == null ? "#000000" : color;

			stmt.setString(1, panel.label);
			stmt.setString(2, panel.color);
			stmt.setInt(3, panel.ordinal);

			int count = stmt.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "count="	+ count);
			}
			// Zero affected rows means nothing was inserted, which is reported as a
			// JdbcInsertException.
			if (count == 0) {
				throw new JdbcInsertException("unable to insert panel; panel=" + panel);
			}

			// A generated-keys row must exist to fill in the id and timestamp. Its absence is
			// raised as JdbcGeneratedKeysException.
			rs = stmt.getGeneratedKeys();
			if (!rs.next()) {
				throw new JdbcGeneratedKeysException("unable to get generated panel keys; panel=" + panel);
			}
			panel.id = rs.getInt("id");
			panel.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();

			// Any rows already linked to the new id are cleared first, so that the panel's list
			// alone defines its data sources. The list must not be null, because insertDataSources
			// iterates over it.
			deleteDataSources(conn, panel.id);
			insertDataSources(conn, panel.id, panel.dataSources);

			result = panel;

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
		}
		catch (SQLException e) {
			try {
				conn.rollback();
			}
			catch (Exception ce) { }
	        // The SQLException is logged here before it is rethrown, after the rollback.
	        logger.exception(this, methodName, e);
	        throw e;
		}
	    finally {
			try {
				conn.commit();
			}
			catch (Exception ce) { }
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}

		return result;
	}

	/**
	 * update panel
	 *
	 * @param panel panel
	 * @return updated panel
	 * @throws JdbcUpdateException
	 * @throws JdbcGeneratedKeysException
	 * @throws SQLException
	 */
	public Panel update(ULocale locale, Principal principal, String tenantId, Panel panel) throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {

		// Returns the updated panel with its new lastUpdateDate. Returns null when the panel no
		// longer exists. Throws JdbcUpdateException when the panel exists but its stored timestamp
		// differs from the one supplied.
		final String methodName = "update";
		final boolean isTraceEnabled = logger.isTraceEnabled();
	
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Panel result = null;
	
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "panel=" + panel);
			}
	
			if (panel == null || panel.label == null || panel.label.trim().length() == 0 ||
				panel.color == null || panel.color.trim().length() == 0)
			{
				throw new JdbcParameterException();
			}
	
			conn = dataSource.getConnection();
			conn.setAutoCommit(false);
	
			// The panel's own id is passed so that it is not reported as a duplicate of itself.
			// convert color to css colour format
			String color = ColorPalette.convert(panel.color);
			if (doesColorExist(conn, panel.id, panel.widget, color == null ? "#000000" : color)) {
				JdbcParameterException exc = new JdbcParameterException();
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0120E", "FilterLobApp", "CIYRS0120E", null);
				exc.addMessage(rm);
				throw exc;
			}
	
			stmt = conn.prepareStatement(SQL_UPDATE_PANEL, new String[] {"lastUpdateDate"});
			stmt.setString(1, panel.label);
	
			panel.color = color == null ? "#000000" : color;
	
			stmt.setString(2, panel.color);
			stmt.setInt(3, panel.ordinal);
			stmt.setInt(4, panel.id);
			// BETWEEN includes both ends, so a client value of 1000 ms matches a stored timestamp
			// from 1000 to 1001 ms. This covers the fraction of a millisecond that getTime dropped
			// when the value was read.
			stmt.setTimestamp(5, new Timestamp(panel.lastUpdateDate));
			// match lastUpdateDate within a 1 millisecond range
			stmt.setTimestamp(6, new Timestamp(panel.lastUpdateDate + 1l));
			int count = stmt.executeUpdate();
	
			if (isTraceEnabled) {
				logger.trace(this, methodName, "count=" + count);
			}
	
			// Zero rows means either that the id is gone or that the timestamp is stale. getById,
			// on its own connection, tells the two cases apart.
			if (count == 0) {
				Panel tPanel = getById(panel.id);
				if (tPanel == null) {
					// Returning here still runs the finally block, which commits and closes the
					// connection.
					return null;
				}
				else {
					try {
						conn.rollback();
					}
					catch (Exception ce) { }
					throw new JdbcUpdateException("unable to update panel; panel=" + panel);
				}
			}
			else {
				// The new lastUpdateDate must be carried by the caller into its next update or
				// ordinal swap.
				rs = stmt.getGeneratedKeys();
				if (!rs.next()) {
					throw new JdbcGeneratedKeysException("unable to get generated panel keys; panel=" + panel);
				}
				panel.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
	
				// The data-source links are rebuilt by deleting and reinserting them in the same
				// transaction as the panel update.
				deleteDataSources(conn, panel.id);
				insertDataSources(conn, panel.id, panel.dataSources);
	
				result = panel;
	
				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result);
				}
			}
		}
		catch (SQLException e) {
			try {
				conn.rollback();
			}
			catch (Exception ce) { }
			logger.exception(this, methodName, e);
			throw e;
		}
	    finally {
			try {
				conn.commit();
			}
			catch (Exception ce) { }
			close(rs, stmt, conn);
			logger.traceExit(this, methodName);
		}
	
		return result;
	}

	/**
	 * delete panel
	 *
	 * @param id panel id
	 * @throws SQLException
	 */
	public int delete(int id) throws SQLException {

		// Runs with the connection's default auto-commit. Returns the number of deleted rows,
		// which is 0 when no panel has the id.
		final String methodName = "deletePanel";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "id=" + id);
			}

			conn = dataSource.getConnection();

			stmt = conn.prepareStatement(SQL_DELETE_PANEL);
			stmt.setInt(1, id);
			int result = stmt.executeUpdate();

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			
			return result;
	    }
		catch (SQLException e) {
	        logger.exception(this, methodName, e);
	        throw e;
		}
	    finally {
			close(null, stmt, conn);
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * swap ordinals
	 *
	 * @param swap panel ids and ordinals to swap
	 * @return the swapped ordinals, or null if the swap failed
	 * @throws SQLException
	 */
	public SwapOrdinals swapOrdinals(ULocale locale, Principal principal, String tenantId, SwapOrdinals swap) throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {
	
		// Swaps the ordinals of two panels in one transaction and returns the same object with the
		// new ordinals and timestamps. Any failure, including missing fields, is logged and ends
		// in a null return instead of an exception.
		final String methodName = "swapOrdinals";
		final boolean isTraceEnabled = logger.isTraceEnabled();
	
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "swap=" + swap);
			}
	
			// All four id and ordinal fields must be set. The JdbcParameterException thrown here
			// is caught below and becomes a null return.
			if (swap == null || swap.id1 == null || swap.id2 == null || swap.ordinal1 == null || swap.ordinal2 == null) {
				throw new JdbcParameterException();
			}
	
			conn = getDataSource().getConnection();
			conn.setAutoCommit(false);
	
			// swap ordinals
			int temp = swap.ordinal1;
			// Example: ids 4 and 9 with ordinals 1 and 2 leave panel 4 with ordinal 2 and panel 9
			// with ordinal 1.
			swap.ordinal1 = swap.ordinal2;
			swap.ordinal2 = temp;
			
			// Both updates share the transaction, so if the second one fails, the rollback in the
			// catch also undoes the first.
			swap.lastUpdateDate1 = updateOrdinal(conn, swap.id1, swap.ordinal1, swap.lastUpdateDate1);
			swap.lastUpdateDate2 = updateOrdinal(conn, swap.id2, swap.ordinal2, swap.lastUpdateDate2);
	
			// The commit is explicit only on this path. On failure, the catch rolls back instead.
			conn.commit();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + swap);
			}
			
			return swap;
		}
		catch (Exception e) {
			logger.exception(this, methodName, e);
			try {
				conn.rollback();
			}
			catch (Exception ce) { }
	
			// A null result tells the caller that neither ordinal changed.
			return null;
	    }
		finally {
			close(rs, ps, conn);
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * update ordinal and lastUpdateDate
	 *
	 * @param conn connection
	 * @param id panel id
	 * @param ordinal ordinal
	 * @param lastUpdateDate
	 * @return lastUpdateDate
	 * @throws Exception
	 */
	private Long updateOrdinal(Connection conn, Integer id, Integer ordinal, Long lastUpdateDate) throws Exception {

		// The caller owns the connection and its transaction: this method does not commit or close
		// it. Returns the new lastUpdateDate of the row.
		final String methodName = "updateOrdinal";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		PreparedStatement stmt = null;
		ResultSet rs = null;
		Long result = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "id=" + id);
				logger.trace(this, methodName, "ordinal=" + ordinal);
				logger.trace(this, methodName, "lastUpdateDate=" + lastUpdateDate);
			}

			stmt = conn.prepareStatement(SQL_UPDATE_PANEL_ORDINAL, new String[] {"lastUpdateDate"});
			stmt.setInt(1, ordinal);
			stmt.setInt(2, id);
			// The same one-millisecond BETWEEN window as in update applies to the optimistic-lock
			// check.
			stmt.setTimestamp(3, new Timestamp(lastUpdateDate));

			// match lastUpdateDate within a 1 millisecond range
			stmt.setTimestamp(4, new Timestamp(lastUpdateDate + 1l));
			int count = stmt.executeUpdate();

			if (isTraceEnabled) {
				logger.trace(this, methodName, "count="	+ count);
			}

			// The two failure cases get different plain Exception messages, one for a missing
			// panel and one for a stale lastUpdateDate. swapOrdinals logs either one.
			if (count == 0) {
				Panel tPanel = getById(id);
				if (tPanel == null) {
					throw new Exception("unable to update panel; panel does not exist; panel id=" + id);
				}
				else {
					try {
						conn.rollback();
					}
					catch (Exception ce) { }
					throw new Exception("unable to update panel; lastUpdateDate is wrong; panel=" + tPanel);
				}
			}

			rs = stmt.getGeneratedKeys();
			if (!rs.next()) {
				throw new JdbcGeneratedKeysException("unable to get generated panel keys; id=" + id);
			}
			// The database sets the new timestamp and returns it as a generated key.
			result = rs.getTimestamp("lastUpdateDate").getTime();
		}
		finally {
			close(rs, stmt, null);
			logger.traceExit(this, methodName);
		}

		return result;
	}

	/**
	 * does color exist?
	 *
	 * @param id panel id, if panel already exists
	 * @param widget widget
	 * @param color color
	 * @return true if color exists
	 * @throws SQLException
	 */
	private boolean doesColorExist(Connection conn, Integer id, String widget, String color) throws SQLException {

		// Only panels without a widget compete for colors. A panel with a widget, or a blank
		// color, never counts as a duplicate, and the method returns false without querying.
		final String methodName = "doesColorExist";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		PreparedStatement stmt = null;
		ResultSet rs = null;
		boolean result = false;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "id=" + id);
				logger.trace(this, methodName, "widget=" + widget);
				logger.trace(this, methodName, "color=" + color);
			}

			if (widget == null && color != null && color.trim().length() > 0) {
				stmt = conn.prepareStatement(SQL_GET_PANELS_BY_COLOR);
				stmt.setString(1, color);
				rs = stmt.executeQuery();
				while(rs.next()) {
					// On insert no id exists yet, so any panel with the color is a duplicate.
					if (id == null)	{
						result = true;
						break;
					}
					else if (id != rs.getInt("id")) {
						result = true;
						break;
					}
				}
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}

			return result;
		}
		finally {
			close(rs, stmt, null);
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * insert data sources for panel
	 *
	 * @param conn connection
	 * @param panelId panel id
	 * @param dataSources data sources
	 */
	private void insertDataSources(Connection conn, int panelId, List<DataSource> dataSources) throws SQLException {

		// Sets panelId on every element in place and inserts one row per element. An empty list
		// inserts nothing. The caller's connection is left open.
		final String methodName = "insertDataSources";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		PreparedStatement stmt = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "dataSources=" + dataSources);
			}

			// One prepared statement is reused for each row, with its parameters rebound on every
			// pass.
			stmt = conn.prepareStatement(SQL_INSERT_DS);
			for (DataSource ds : dataSources) {
				ds.panelId = panelId;
				stmt.setInt(1, ds.panelId);
				stmt.setInt(2, ds.dataSourceId);
				stmt.setInt(3, ds.ordinal);
				stmt.executeUpdate();
			}
	    }
		finally {
			close(null, stmt, null);
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * delete data sources for panel
	 *
	 * @param conn connection
	 * @param panelId panel id
	 */
	private void deleteDataSources(Connection conn, int panelId) throws SQLException {

		// Removes every link row of the panel. The caller's transaction decides whether the
		// removal is kept.
		final String methodName = "deleteDataSources";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		PreparedStatement stmt = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "panelId=" + panelId);
			}

			stmt = conn.prepareStatement(SQL_DELETE_DS);
			stmt.setInt(1, panelId);
			stmt.executeUpdate();
	    }
		finally {
			close(null, stmt, null);
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * get data sources for panel
	 *
	 * @param conn connection
	 * @param panelId panel id
	 */
	private List<DataSource> getDataSources(Connection conn, int panelId) throws SQLException {

		// Returns the panel's links in ordinal order, or an empty list when there are none. The
		// connection is left open for the caller.
		final String methodName = "getDataSources";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		List<DataSource> result = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "panelId=" + panelId);
			}

			result = new ArrayList<DataSource>();
			stmt = conn.prepareStatement(SQL_GET_DS);
			stmt.setInt(1, panelId);
			rs = stmt.executeQuery();
			DataSource ds = null;
			while (rs.next()) {
				ds = new DataSource();
				ds.id = rs.getInt("id");
				ds.panelId = rs.getInt("panel_id");
				ds.dataSourceId = rs.getInt("data_source_id");
				ds.ordinal = rs.getInt("ordinal");
				result.add(ds);
			}

			return result;
	    }
		finally {
			close(rs, stmt, null);
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * does data source id exist in data source list?
	 *
	 * @param dataSources list of data sources
	 * @param dataSourceId data source id
	 */
	private boolean contains(List<DataSource> dataSources, int dataSourceId) {
		// A linear scan that stops at the first match. An empty list gives false.
		boolean result = false;
		for (DataSource ds : dataSources) {
			if (ds.dataSourceId == dataSourceId) {
				result = true;
				break;
			}
		}
		return result;
	}

	/*
	 * returns the singleton as JdbcUtils
	 */
	public static JdbcUtils singleton() {
		// Returns the same shared instance as getInstance, typed as the base class.
		return (JdbcUtils)getInstance();
	}

}
