/*
 * Maps AnalysisView objects to rows of IOC.ANALYSIS_VIEW, and their datasource ids to rows of
 * IOC.ANALYSIS_VIEW_DATASOURCE. Callers share one instance through getSingleton or singleton; the
 * instance holds no state besides the constant SQL and the logger. addAnalysisView and
 * updateAnalysisView first run validateDataSourceAssociations and then write the view row and its
 * association rows in one transaction, committing only at the end and rolling back in finally
 * otherwise. getAnalysisView and getAllAnalysisViews turn rows into objects with
 * buildAnalysisView, then fill each object's datasource set through
 * getDataSourceIdsByAnalysisViewId, which opens its own connection. updateAnalysisView needs the
 * lastUpdateDate that a read or insert stored on the object, because it uses that value as an
 * optimistic lock.
 */
package com.ibm.ioc.analysisview;

import com.ibm.ioc.analysisview.AnalysisView.AnalysisType;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.AnalysisViewLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Jdbc util class to add retrieve and remove AnalysisView.
 * 
 * The class follows the singleton pattern. Use singleton() to obtain its 1 instance.
 * 
 * The class provides a simple API for persisting and accessing AnalysisView objects.
 */
class AnalysisViewJdbcUtils extends JdbcUtils {
	

	/**
	 * Column labels used to read result sets by name in buildAnalysisView; ID and LASTUPDATEDATE
	 * also name the generated-key columns that addAnalysisView asks for.
	 */
	private static final String ID = "ID";
	private static final String ANALYSIS_TYPE_ID = "ANALYSIS_TYPE_ID";
	private static final String NAME = "NAME";
	private static final String DESCRIPTION = "DESCRIPTION";
	private static final String TEMPORALDISTANCE = "TEMPORALDISTANCE";
	private static final String DISPLAYDISTANCEUNIT = "DISPLAYDISTANCEUNIT";
	private static final String DISPLAYTIMEUNIT = "DISPLAYTIMEUNIT";
	private static final String SPATIALDISTANCE = "SPATIALDISTANCE";
	private static final String HOTSPOT_DISPLAY_DATASOURCE = "HOTSPOT_DISPLAY_DATASOURCE";
	private static final String MINPOINTS_FOR_CLUSTERING = "MINPOINTS_FOR_CLUSTERING";
	private static final String LASTUPDATEDATE = "LASTUPDATEDATE";
	
    public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved" +
    "\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp." +
    "\n\n";

	
	private final static ISSLogger logger = AnalysisViewLogger.singleton();
	/**
	 * Volatile so the double-checked locking in getSingleton hands other threads a fully
	 * constructed instance rather than a half-initialized reference.
	 */
	private volatile static AnalysisViewJdbcUtils singleton;
	private final static Class<AnalysisViewJdbcUtils> thisClass = AnalysisViewJdbcUtils.class;
	
	
	/**
	 * Sorted by name, then description, so getAllAnalysisViews returns a stable order; every
	 * selected column must be one that buildAnalysisView reads by label.
	 */
	private final static String SQL_GET_ALL = 
		"SELECT ID, ANALYSIS_TYPE_ID, NAME, DESCRIPTION, SPATIALDISTANCE, DISPLAYDISTANCEUNIT, TEMPORALDISTANCE, HOTSPOT_DISPLAY_DATASOURCE, DISPLAYTIMEUNIT, MINPOINTS_FOR_CLUSTERING,LASTUPDATEDATE " +
		"FROM IOC.ANALYSIS_VIEW " +
		"ORDER BY NAME, DESCRIPTION";
	
	private final static String SQL_GET_ANALYSIS_VIEW_BY_ID = 
		"SELECT ID,ANALYSIS_TYPE_ID, NAME, DESCRIPTION, SPATIALDISTANCE, DISPLAYDISTANCEUNIT, TEMPORALDISTANCE, HOTSPOT_DISPLAY_DATASOURCE, DISPLAYTIMEUNIT, MINPOINTS_FOR_CLUSTERING, LASTUPDATEDATE " +
		"FROM IOC.ANALYSIS_VIEW " +
		"WHERE ID = ?";

	/**
	 * ID and LASTUPDATEDATE are left out and filled by the database; the eight placeholders are
	 * bound in addAnalysisView in exactly this column order.
	 */
	private final static String SQL_INSERT_ANALYSIS_VIEW = 
		"insert into IOC.ANALYSIS_VIEW (ANALYSIS_TYPE_ID,NAME,DESCRIPTION,SPATIALDISTANCE,DISPLAYDISTANCEUNIT,TEMPORALDISTANCE,DISPLAYTIMEUNIT, MINPOINTS_FOR_CLUSTERING) values (?,?,?,?,?,?,?,?)";

	private final static String SQL_INSERT_INTO_ANALYSIS_VIEW_DATASOURCE = 
		"insert into IOC.ANALYSIS_VIEW_DATASOURCE (ANALYSIS_VIEW_ID, DATASOURCE_ID) values (?,?)";
	/**
	 * Removes every association row of one view; updateAnalysisView runs it before reinserting the
	 * current set, which replaces the whole set.
	 */
	private final static String SQL_DELETE_ANALYSIS_VIEW_DATASOURCE_ENTRIES = 
		"delete from IOC.ANALYSIS_VIEW_DATASOURCE WHERE ANALYSIS_VIEW_ID = ?";


	private final static String SQL_DELETE_ANALYSIS_VIEW = 
		"delete from IOC.ANALYSIS_VIEW where ID=?";
	
	/**
	 * The two timestamps in the BETWEEN clause form the optimistic-lock window: a stored
	 * lastUpdateDate of 1000 ms gives bounds 1000 and 1001, both inclusive, so the row matches
	 * only while its stamp is still the one the caller read.
	 */
	private final static String SQL_UPDATE_ANALYSIS_VIEW = 
		"update IOC.ANALYSIS_VIEW set ANALYSIS_TYPE_ID=?, NAME=?, DESCRIPTION=?, SPATIALDISTANCE=?, DISPLAYDISTANCEUNIT=?, TEMPORALDISTANCE=?, HOTSPOT_DISPLAY_DATASOURCE=?, DISPLAYTIMEUNIT=?,MINPOINTS_FOR_CLUSTERING =? where ID=? and lastUpdateDate between ? and ?";
	
	private static final String SQL_GET_ANALYSIS_VIEW_DATASOURCES_BY_ID =
		"SELECT DATASOURCE_ID FROM IOC.ANALYSIS_VIEW_DATASOURCE WHERE ANALYSIS_VIEW_ID = ?";
	
	/**
	 * The {0} token is swapped for one placeholder per id. A view qualifies only if none of its
	 * association rows falls outside the given set: with {1,2}, a view linked to {1,2} qualifies
	 * and one linked to {1,3} does not. A view with no association rows also qualifies, because
	 * its subquery yields nothing.
	 */
	private static final String SQL_GET_HOTSPOT_DATASOURCE_IDS_FROM_AUTHORIZED_ASSOCIATED_DATASOURCE_IDS =
		"SELECT HOTSPOT_DISPLAY_DATASOURCE FROM IOC.ANALYSIS_VIEW WHERE ID NOT IN (SELECT ANALYSIS_VIEW_ID FROM IOC.ANALYSIS_VIEW_DATASOURCE WHERE DATASOURCE_ID NOT IN ({0}))";
	
	/**
	 * The = comparison expects the inner query to give at most one view id for the hotspot
	 * datasource; when no view has it, no rows come back.
	 */
	private static final String SQL_GET_ASSOCIATED_DATASOURCES_BY_HOTSPOT_DATASOURCE_ID =
		"SELECT DATASOURCE_ID FROM IOC.ANALYSIS_VIEW_DATASOURCE WHERE ANALYSIS_VIEW_ID = (SELECT ID FROM IOC.ANALYSIS_VIEW WHERE HOTSPOT_DISPLAY_DATASOURCE = ?)";
	
	
	/**
	 * Private so instances come only from getSingleton.
	 */
	private AnalysisViewJdbcUtils() {}
	
	/**
	 * Double-checked locking: the first null test skips the lock on the usual path, and the second
	 * test inside the lock keeps two threads that both saw null from each creating an instance.
	 */
	public static AnalysisViewJdbcUtils getSingleton() {
		String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		try {
			logger.traceEntry(thisClass, methodName);
			
			if (singleton == null) {
				if (isTraceEnabled)
					logger.trace(thisClass, methodName, "creating a new instance");
				// no instance available
				synchronized (AnalysisViewJdbcUtils.class) {
					if (singleton == null) {
						singleton = new AnalysisViewJdbcUtils();
					}
				}
			} else {
				if (isTraceEnabled)
					logger.trace(thisClass, methodName, "reusing existing instance");
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * 
	 * Persists an AnalysisView to the database.
	 * 
	 * @throws JdbcParameterException if the parameter or its name is null, or its datasource associations are invalid
	 * 
	 * @throws JdbcInsertException if the number of inserted rows following the SQL insert is 0, which
	 *         means the analysis view was not saved.
	 * 
	 * @throws SQLException 
	 * 
	 * 
	 * @param analysisView 
	 * 
	 * @return the saved AnalysisView with its generated id and last update date
	 */
	public AnalysisView addAnalysisView(AnalysisView analysisView) throws JdbcInsertException, JdbcGeneratedKeysException, JdbcParameterException, SQLException {
		String methodName = "addAnalysisView";
		boolean isTraceEnabled = logger.isTraceEnabled();
		int count;
		boolean commitWasSuccessful = false;

        Connection conn = null;
        PreparedStatement stmt;
        ResultSet generatedKeys = null;

        try {
        	logger.traceEntry(this, methodName);
        	if (isTraceEnabled)
        		logger.trace(this, methodName, "Add AnalysisView=" + analysisView);

        	// Auto-commit is turned off so the view row and its association rows are committed
        	// together, or rolled back together in finally.
        	conn = dataSource.getConnection();
			// disable auto commit mode
        	conn.setAutoCommit(false);
              
			// The checks run after the connection is opened, so a thrown JdbcParameterException
			// still passes through finally, which rolls back and closes that connection.
			if (analysisView == null || analysisView.getName() == null) {
				throw new JdbcParameterException();
			}
			// Rejects a null or empty datasource set, and a set of fewer than two for the
			// BY_DATASOURCE and BY_DATASOURCE_AND_TIME types.
			validateDataSourceAssociations(analysisView);

			// The column names ask the driver to return the database-assigned ID and
			// LASTUPDATEDATE through getGeneratedKeys, which saves a second query.
			stmt = conn.prepareStatement(SQL_INSERT_ANALYSIS_VIEW, new String[] { ID, LASTUPDATEDATE });
			// The enum is stored as its numeric code; buildAnalysisView turns that code back into
			// a type.
			stmt.setInt(1, analysisView.getAnalysisViewType().getCode());
			stmt.setString(2, analysisView.getName());
			stmt.setString(3, analysisView.getDescription());
			stmt.setDouble(4, analysisView.getSpatialDistance());
			// Units are stored as text from toString and read back with valueOf in
			// buildAnalysisView, so the two must agree for a row to load.
			stmt.setString(5, analysisView.getDisplayDistanceUnit().toString());
			stmt.setLong(6, analysisView.getTemporalDistance());
			stmt.setString(7, analysisView.getDisplayTimeUnit().toString());
			stmt.setInt(8, analysisView.getMinPointsForClustering());
			count = stmt.executeUpdate();
			if (isTraceEnabled)
				logger.trace(this, methodName, "count for analysis view insertion=" + count);
			if (count == 0) {
				throw new JdbcInsertException("Unable to insert AnalysisView: = "	+ analysisView);
			}
			generatedKeys = stmt.getGeneratedKeys();
			// The id set here is the ANALYSIS_VIEW_ID that the association inserts below use, so
			// this step must come before them.
			if (generatedKeys.next()) {
				analysisView.setId(generatedKeys.getInt(ID));
				// This stamp is what updateAnalysisView later binds as the lower bound of its lock
				// window, so an object returned from here can be updated directly.
				analysisView.lastUpdateDate = generatedKeys.getTimestamp(LASTUPDATEDATE).getTime();
				
			}

			if (analysisView.getAnalysisDatasources() != null)
			{
				stmt = conn.prepareStatement(SQL_INSERT_INTO_ANALYSIS_VIEW_DATASOURCE);
				// One association row per datasource id; count is overwritten on each pass, so the
				// trace below shows only the last insert's row count.
				for(Integer ds:analysisView.getAnalysisDatasources())
				{
					stmt.setInt(1, analysisView.getId());
					stmt.setInt(2, ds);
					count = stmt.executeUpdate();
					
				}
				if (isTraceEnabled)
					logger.trace(this, methodName, "count for datasource association commit=" + count);
			}
			// The flag is set only after a successful commit; finally rolls back on any exit that
			// did not get this far, whatever the exception type.
			conn.commit(); // all's good, commit
			commitWasSuccessful = true;
			
            if (isTraceEnabled)
            	logger.trace(this, methodName, "Created AnalysisView = " + analysisView);
            
            return analysisView;
        } catch (SQLException e) {
        	logger.exception(this, methodName, e);
    		throw e;
        } finally {
			// Rollback errors are logged and rethrown; the rethrow replaces whatever exception was
			// already leaving the method.
			if (!commitWasSuccessful && conn != null) {
				try {
					conn.rollback();
				} catch (SQLException e) {
					logger.exception(this, methodName, e);
					throw e;
				}
			}
			// Close failures are swallowed so they cannot hide the result or the exception already
			// on its way out.
			try {
				if (generatedKeys != null)
					generatedKeys.close();
				if (conn != null)
					conn.close();
			} catch (Exception e) {}
			logger.traceExit(this, methodName);
        }
       
	}
	
	/**
	 * 
	 * Updates an AnalysisView to the database.
	 * 
	 * @throws JdbcParameterException if the parameter is null, has an id < 1, or its datasource associations are invalid
	 * 
	 * @throws JdbcUpdateException if the number of updated rows following the SQL update is 0, which
	 *         means the analysis view was not saved.
	 * 
	 * @throws JdbcGeneratedKeysException if the new last update date cannot be retrieved
	 * 
	 * @throws SQLException 
	 * 
	 * 
	 * @param analysisView 
	 * 
	 * @return the updated AnalysisView with its new last update date
	 */
	public AnalysisView updateAnalysisView(AnalysisView analysisView) throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {
		
		String methodName = "updateAnalysisView";
		boolean isTraceEnabled = logger.isTraceEnabled();
		int count;
		boolean commitWasSuccessful = false;

        Connection conn = null;
        PreparedStatement stmt;
        // Asks the driver to return the row's LASTUPDATEDATE after the update, so the object can
        // carry the new stamp.
        String[] keyField  = {"LASTUPDATEDATE"};
		ResultSet rs = null;
        try {
        	logger.traceEntry(this, methodName);
        	if (isTraceEnabled)
        		logger.trace(this, methodName, "will update AnalysisView to:" + analysisView);

        	conn = dataSource.getConnection();
			// disable auto commit mode
        	conn.setAutoCommit(false);

			// Ids below 1 are rejected here, as they are in getAnalysisView.
			if (analysisView == null || analysisView.getId() < 1) {
				throw new JdbcParameterException();
			}

			validateDataSourceAssociations(analysisView);

			stmt = conn.prepareStatement(SQL_UPDATE_ANALYSIS_VIEW, keyField);
			stmt.setInt(1, analysisView.getAnalysisViewType().getCode());
			stmt.setString(2, analysisView.getName());
			stmt.setString(3, analysisView.getDescription());
			stmt.setDouble(4, analysisView.getSpatialDistance());
			stmt.setString(5, analysisView.getDisplayDistanceUnit().toString());
			stmt.setLong(6, analysisView.getTemporalDistance());
			// The update binds HOTSPOT_DISPLAY_DATASOURCE, a column the insert statement does not
			// list.
			stmt.setInt(7, analysisView.getHotspotDisplayDatasource());
			stmt.setString(8, analysisView.getDisplayTimeUnit().toString());
			stmt.setInt(9, analysisView.getMinPointsForClustering());
			stmt.setInt(10, analysisView.getId());
			// optimistic locking
			stmt.setTimestamp(11, new Timestamp(analysisView.lastUpdateDate));
			// Upper bound is one millisecond past the read stamp. Example: lastUpdateDate 1000
			// binds 1000 and 1001; if another writer changed the row after it was read, its stamp
			// moved out of that window and no row is updated.
			stmt.setTimestamp(12, new Timestamp(analysisView.lastUpdateDate+1));
			count = stmt.executeUpdate();
			if (isTraceEnabled)
				logger.trace(this, methodName, "count=" + count);
			// Zero rows means either no view has this id or its stamp no longer matches; the
			// caller has to reload the view with getAnalysisView before trying again.
			if (count == 0) {
				throw new JdbcUpdateException("Unable to update AnalysisView: to:"	+ analysisView);
			}

			// The refreshed stamp is stored on the object so a later update from the same object
			// passes the lock check; if none comes back, the throw leaves the transaction
			// uncommitted and finally rolls it back.
			rs = stmt.getGeneratedKeys();
			if (rs.next()) 
				analysisView.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
			else 
				 throw new JdbcGeneratedKeysException("Unable to get generated analysisView keys; analysisView="+analysisView) ;

			// remove all associations of this AnalysisView
			stmt = conn.prepareStatement(SQL_DELETE_ANALYSIS_VIEW_DATASOURCE_ENTRIES);
			// Delete and reinsert happen in the same transaction, so a failure while reinserting
			// also undoes the delete.
			stmt.setInt(1, analysisView.getId());
			stmt.executeUpdate();

			if (analysisView.getAnalysisDatasources() != null)
			{
				stmt = conn.prepareStatement(SQL_INSERT_INTO_ANALYSIS_VIEW_DATASOURCE);
				for(Integer ds:analysisView.getAnalysisDatasources())
				{
					stmt.setInt(1, analysisView.getId());
					stmt.setInt(2, ds);
					stmt.executeUpdate();
				}
				if (isTraceEnabled)
					logger.trace(this, methodName, "datasource association count=" + count);
			}
			conn.commit(); // all's good, commit
			commitWasSuccessful = true;

            return analysisView;
        } catch (SQLException e) {
        	logger.exception(this, methodName, e);
            // On SQLException the transaction is rolled back here before the rethrow; if that
            // rollback fails, its exception is thrown instead of the original one.
            try {
				if (conn != null) conn.rollback();
			} catch (SQLException e1) {
				logger.exception(this, methodName, e1);
				throw e1;
			}
			throw e;
        } finally {
			// Covers every exit that did not reach commit, including exceptions the catch above
			// does not handle.
			if (!commitWasSuccessful && conn != null) {
				try {
					conn.rollback();
				} catch (SQLException e) {
					logger.exception(this, methodName, e);
					throw e;
				}
			}
			try {if (rs != null) rs.close();} catch (Exception e) {};
			// Each resource is closed in its own try so a failure closing one still lets the other
			// close.
			try {if (conn != null) conn.close();} catch (Exception e) {};
			logger.traceExit(this, methodName);
        }
	}

	/**
	 * 
	 * Deletes an AnalysisView with a specified id from the database.
	 * 
	 * @param analysisViewId	Id of the AnalysisView that will be deleted
	 * 
	 * @return count of analysisView deleted instances; normally 1
	 * 
	 * @throws SQLException
	 */
	public int deleteAnalysisView(int analysisViewId) throws SQLException {
		String methodName = "deleteAnalysisView";
		boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		PreparedStatement stmt;

		int result;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
				logger.trace(this, methodName, "AnalysisView ID=" + analysisViewId);

			// The connection keeps its default commit mode; the result is the affected row count,
			// 0 when no view has the id, and a missing id raises no exception.
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_DELETE_ANALYSIS_VIEW);
			stmt.setInt(1, analysisViewId);
			result = stmt.executeUpdate();
			if (isTraceEnabled)
				logger.trace(this, methodName, "result=" + result);

			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * 
	 * Retrieves all AnalysisViews from the database and returns them as a list.
	 * 
	 * @throws SQLException
	 * 
	 * @return empty list if no AnalysisView is found
	 */
	
	public List<AnalysisView> getAllAnalysisViews() throws SQLException {

		String methodName = "getAllAnalysisViews";
		boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		Statement getAnalysisViewsStmt = null;
		ResultSet analysisViewsRS = null;
		ResultSet datasourcesRS = null;

		try {
			logger.traceEntry(this, methodName);
			conn = dataSource.getConnection();
			getAnalysisViewsStmt = conn.createStatement();
			analysisViewsRS = getAnalysisViewsStmt.executeQuery(SQL_GET_ALL);
		
			// All view rows are read before any association lookup; when the table is empty the
			// list is empty and the loop below does nothing.
			List<AnalysisView> analysisViews = new ArrayList<AnalysisView>();
			while (analysisViewsRS.next()) {
				AnalysisView analysisView = buildAnalysisView(analysisViewsRS);
				analysisViews.add(analysisView);
			}
			// The statement is closed before the association lookups, each of which opens a
			// separate connection.
			getAnalysisViewsStmt.close();
			
			// One association query per view: 10 views cost 11 queries in all, and each lookup
			// takes a second connection while this one is still held.
			for (AnalysisView analysisView : analysisViews) {
				Set<Integer> analysisDatasources = getDataSourceIdsByAnalysisViewId(analysisView.getId());
				analysisView.setAnalysisDatasources(analysisDatasources);
			}
			if (isTraceEnabled)
				logger.trace(this, methodName, "AnalysisView size:"	+ analysisViews.size());
			return analysisViews;
			
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (analysisViewsRS != null)
					analysisViewsRS.close();
			} catch (Exception e) {}
			try {
				if (datasourcesRS != null)
					datasourcesRS.close();
			} catch (Exception e) {}
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {}
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * 
	 * Returns an AnalysisView object from the database.
	 * 
	 * @param analysisViewId
	 * 			Id of the AnalysisView that will be returned
	 * 
	 * @throws SQLException
	 * @throws JdbcParameterException if analysisViewId is < 1
	 * 
	 * @return A AnalysisView object with given analysisViewId, or null if none is found
	 */
	public AnalysisView getAnalysisView(int analysisViewId) throws SQLException, JdbcParameterException {
		String methodName = "getAnalysisView";
		boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		PreparedStatement getAnalysisViewStmt = null;
		ResultSet analysisViewRS = null;
		ResultSet datasourcesRS = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
				logger.trace(this, methodName, "AnalysisView ID=" + analysisViewId);

			// Checked before any connection is taken, so an invalid id costs no database access.
			if (analysisViewId < 1)
				throw new JdbcParameterException("Invalid  value for AnalysisView id:=" + analysisViewId);

			conn = dataSource.getConnection();
			getAnalysisViewStmt = conn.prepareStatement(SQL_GET_ANALYSIS_VIEW_BY_ID);
			getAnalysisViewStmt.setInt(1, analysisViewId);

			AnalysisView analysisView = null;

			analysisViewRS = getAnalysisViewStmt.executeQuery();

			// Only the first matching row is read; analysisView stays null when there is no match,
			// and then the association lookup is skipped.
			if (analysisViewRS.next()) {
				analysisView = buildAnalysisView(analysisViewRS);
			}
			getAnalysisViewStmt.close();

			if (analysisView != null) {
				Set<Integer> analysisDatasources = getDataSourceIdsByAnalysisViewId(analysisView.getId());
				analysisView.setAnalysisDatasources(analysisDatasources);

				if (isTraceEnabled)
					logger.trace(this, methodName, "AnalysisView=" + analysisView);
			}

			return analysisView;

		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (analysisViewRS != null)
					analysisViewRS.close();
			} catch (Exception e) {}
			try {
				if (datasourcesRS != null)
					datasourcesRS.close();
			} catch (Exception e) {}
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {}
			logger.traceExit(this, methodName);
		}

	}

	/**
	 * 
	 * Returns the datasource IDs associated to an AnalysisView.
	 * 
	 * @param analysisViewId
	 * 			Id of the AnalysisView
	 * 
	 * @throws SQLException
	 * 
	 * @return A set of datsourceIds associated to the analysis view
	 */
	private Set<Integer> getDataSourceIdsByAnalysisViewId(int analysisViewId) throws SQLException {
		String methodName = "getDataSourceIdsByAnalysisViewId";
		boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		PreparedStatement getDatasourcesStmt = null;
		ResultSet analysisViewRS = null;
		ResultSet datasourcesRS = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
				logger.trace(this, methodName, "analysisViewId =" + analysisViewId);

			// Uses its own connection, separate from any caller's, so it cannot see uncommitted
			// rows from a caller's transaction.
			conn = dataSource.getConnection();
			getDatasourcesStmt = conn.prepareStatement(SQL_GET_ANALYSIS_VIEW_DATASOURCES_BY_ID);
			getDatasourcesStmt.setInt(1, analysisViewId);
			
			datasourcesRS = getDatasourcesStmt.executeQuery();
			
			// A HashSet, so duplicate association rows collapse into one entry; a view with no
			// associations gets an empty set, not null.
			Set<Integer> analysisDatasourceIds = new HashSet<Integer>();
			
			while (datasourcesRS.next()) {
				analysisDatasourceIds.add(datasourcesRS.getInt("DATASOURCE_ID"));
			}
			
			getDatasourcesStmt.close();
			
			if (isTraceEnabled)
				logger.trace(this, methodName, "datasourceIds size=" + analysisDatasourceIds.size());

			return analysisDatasourceIds;

		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (analysisViewRS != null)
					analysisViewRS.close();
			} catch (Exception e) {}
			try {
				if (datasourcesRS != null)
					datasourcesRS.close();
			} catch (Exception e) {}
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {}
			logger.traceExit(this, methodName);
		}

	}
	
	/**
	 * 
	 * Retrieves hotspot datasource IDs by associated datasource IDs based on authorization 
	 * 
	 * @param associatedDataSourceIds IDs of associated datasource
	 * 
	 * @throws SQLException
	 * 
	 * @return A set of hotspot display datasourceIds of the analysis views whose associated datasources are all in the given set
	 */
	public Set<Integer> getHotspotDataSourceIdsByAssociatedAuthorizedDataSources(Set<Integer> associatedDataSourceIds) throws SQLException {
		String methodName = "getHotspotDataSourceIdsByAssociatedAuthorizedDataSources";
		boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
				logger.trace(this, methodName, "associatedDataSourceIds =" + associatedDataSourceIds);

			conn = dataSource.getConnection();
			
			// One placeholder per id, joined by commas: a set of 3 ids gives "?, ?, ?".
			StringBuilder builder = new StringBuilder();
			for ( int i = 0; i < associatedDataSourceIds.size(); i++ ) {
				if (i > 0) builder.append( ", " );
				builder.append( "?" );
			}
			
			// String.replace swaps the literal token without regex parsing; only placeholders
			// enter the SQL text, and the ids themselves are bound below.
			String parameterizedQuery = SQL_GET_HOTSPOT_DATASOURCE_IDS_FROM_AUTHORIZED_ASSOCIATED_DATASOURCE_IDS.replace("{0}", builder.toString());
			
			stmt = conn.prepareStatement(parameterizedQuery);
			
			// JDBC parameters start at 1, hence the increment before each set; iteration order
			// does not matter for a NOT IN list.
			int index = 0;
			for (Integer id : associatedDataSourceIds) {
				index++;
				stmt.setInt(index, id);
			}
			
			rs = stmt.executeQuery();
			
			// A set, so views sharing a hotspot datasource yield a single entry; getInt returns 0
			// for SQL NULL, so a view with no hotspot datasource adds 0.
			Set<Integer> hotSpotDataSourceIds = new HashSet<Integer>();
			
			while (rs.next()) {
				hotSpotDataSourceIds.add(rs.getInt(HOTSPOT_DISPLAY_DATASOURCE));
			}
			
			stmt.close();
			
			if (isTraceEnabled)
				logger.trace(this, methodName, "hotSpotDataSourceIds size=" + hotSpotDataSourceIds.size());

			return hotSpotDataSourceIds;

		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
			} catch (Exception e) {}
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {}
			logger.traceExit(this, methodName);
		}

	}
	
	/**
	 * 
	 * Retrieves associated datasource IDs by hotSpot datasource ID 
	 * 
	 * @param hotspotDataSourceId ID of hotspot datasource
	 * 
	 * @throws SQLException
	 * 
	 * @return A list of associated datasourceIds 
	 */
	public List<Integer> getAssociatedDataSourcIdsByHotspotDataSourceId(int hotspotDataSourceId) throws SQLException {
		String methodName = "getAssociatedDataSourcIdsByHotspotDataSourceId";
		boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
				logger.trace(this, methodName, "hotspotDataSourceId =" + hotspotDataSourceId);

			conn = dataSource.getConnection();
			
			stmt = conn.prepareStatement(SQL_GET_ASSOCIATED_DATASOURCES_BY_HOTSPOT_DATASOURCE_ID);
			
			stmt.setInt(1, hotspotDataSourceId);
			
			rs = stmt.executeQuery();
			
			// A list that keeps rows as returned, with no de-duplication, unlike the set-based
			// lookups above.
			List<Integer> associatedDatasourceIds = new ArrayList<Integer>();
			
			while (rs.next()) {
				associatedDatasourceIds.add(rs.getInt("DATASOURCE_ID"));
			}
			
			rs.close();
			
			if (isTraceEnabled)
				logger.trace(this, methodName, "datasourceIds size=" + associatedDatasourceIds.size());

			return associatedDatasourceIds;

		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
			} catch (Exception e) {}
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {}
			logger.traceExit(this, methodName);
		}

	}
	
	
	/**
	 * Rules for the datasource set: it must always hold at least one id, and for the BY_DATASOURCE
	 * and BY_DATASOURCE_AND_TIME types at least two. Example: BY_DISTANCE with {5} passes,
	 * BY_DATASOURCE with {5} fails, and any type with an empty set fails.
	 */
	private void validateDataSourceAssociations(AnalysisView analysisView) throws JdbcParameterException {
		Set<Integer> associatedDataSources = analysisView.getAnalysisDatasources();
		AnalysisType analysisType = analysisView.getAnalysisViewType();
		
		if (associatedDataSources == null || associatedDataSources.isEmpty()) throw new JdbcParameterException("Datasources are required for hotspot analysis to be valid");
		// Every other type returns here, so for them a single datasource is enough.
		if ((!AnalysisType.BY_DATASOURCE.equals(analysisType)) && (!AnalysisType.BY_DATASOURCE_AND_TIME.equals(analysisType))) return;
		if (associatedDataSources.size() < 2) throw new JdbcParameterException("At least two datasources are required for correlations to be valid");
	}

	
	/**
	 * 
	 * Builds an AnalysisView object from a result set.
	 * 
	 * @param rs ResultSet
	 * 
	 * @throws SQLException
	 * 
	 * @return A AnalysisView object
	 */
	private AnalysisView buildAnalysisView(ResultSet rs) throws SQLException {
		String methodName = "buildAnalysisView";

		AnalysisView av = new AnalysisView();
		
		try {
			logger.traceEntry(this, methodName);
			
			av.setId(rs.getInt(ID));
			
			// Reverses the code stored by the insert and update statements; any code that matches
			// neither BY_DATASOURCE nor BY_DATASOURCE_AND_TIME, unknown values included, falls
			// back to BY_DISTANCE.
			int id = rs.getInt(ANALYSIS_TYPE_ID);
			
			AnalysisType resulViewUnit = AnalysisType.BY_DISTANCE;
			
			if (id == AnalysisType.BY_DATASOURCE.getCode()) {
				resulViewUnit = AnalysisType.BY_DATASOURCE;
			} else if (id == AnalysisType.BY_DATASOURCE_AND_TIME.getCode()) {
				resulViewUnit = AnalysisType.BY_DATASOURCE_AND_TIME;
			}
			av.setAnalysisViewType(resulViewUnit);
				
			av.setName(rs.getString(NAME));
			av.setDescription(rs.getString(DESCRIPTION));
			av.setSpatialDistance(rs.getDouble(SPATIALDISTANCE));
			av.setTemporalDistance(rs.getLong(TEMPORALDISTANCE));
			// getInt yields 0 when the column is SQL NULL, so 0 stands for no hotspot datasource.
			av.setHotspotDisplayDatasource(rs.getInt(HOTSPOT_DISPLAY_DATASOURCE));
			// Stored as epoch milliseconds; updateAnalysisView uses this value and value+1 as its
			// lock window.
			av.setLastUpdateDate(rs.getTimestamp(LASTUPDATEDATE).getTime());
			String dispDistUnit = rs.getString(DISPLAYDISTANCEUNIT);
			// valueOf has to accept the stored text, which the insert and update statements write
			// with toString.
			AnalysisView.DisplayDistanceUnit resultDispDistUnit = AnalysisView.DisplayDistanceUnit.valueOf(dispDistUnit);
			av.setDisplayDistanceUnit(resultDispDistUnit);
			
			String dispTimeUnit = rs.getString(DISPLAYTIMEUNIT);
			AnalysisView.DisplayTimeUnit resultDispTimeUnit = AnalysisView.DisplayTimeUnit.valueOf(dispTimeUnit);
			av.setDisplayTimeUnit(resultDispTimeUnit);
			av.setMinPointsForClustering(rs.getInt(MINPOINTS_FOR_CLUSTERING));
		
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			logger.traceExit(this, methodName);
		}
		
		return av;
		
	}
	
	/**
	 * Returns the same shared instance as getSingleton, typed as the JdbcUtils base class.
	 */
	public static JdbcUtils singleton() {
		return getSingleton();
	}

}
