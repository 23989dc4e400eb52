/*
 * Reads and writes rows of the IOC.Vote table through one shared instance that takes connections
 * from the inherited dataSource. Each database method opens its own connection and closes it in a
 * finally block. Writes turn off auto-commit, run one prepared statement and commit; addVote and
 * updateVote also read the database-filled lastUpdateDate back into the Vote they were given.
 * Reads turn each row into a Vote through buildVote, while the two ranking queries return maps
 * holding only the datasource and object ids. updateVote calls getVote to tell a missing vote
 * apart from a failed update.
 */
package com.ibm.ioc.vote;

import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.VoteLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Provides functions to manage the IOC database Vote Table.
 */
public class VoteJdbcUtils extends JdbcUtils {

	public static final String COPYRIGHT = "\n\n"
		+ "Licensed Materials - Property of Sample Co.\n"
		+ "\n"
		+ "5725-D69\n"
		+ "\n"
		+ "(C) Copyright Sample Co. 2011, 2014  All Rights Reserved\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or"
		+ " disclosure restricted by GSA ADP Schedule Contract with"
		+ " Sample Co.\n" + "\n";

	/**
	 * Shared by every method; each trace call is guarded by isTraceEnabled, so log strings such as
	 * "Vote=" + vote are only built when tracing is on.
	 */
	private static final ISSLogger logger = VoteLogger.singleton();
	/**
	 * Volatile so that a thread passing the unsynchronized null check in singleton() also sees a
	 * fully constructed instance; it starts null and is set only once, under the class lock.
	 */
	private static volatile VoteJdbcUtils singleton = null;
	/**
	 * Used as the trace source in the static singleton method, where there is no instance to pass
	 * as this.
	 */
	private static final Class<VoteJdbcUtils> thisClass = VoteJdbcUtils.class;
	
	/** Constants for use in the Statements within this class */
    private static final String SQL_GET_ALL = "select * from IOC.Vote";
    
    /**
     * The column order fixes the parameter indexes 1 to 4 set in addVote. CreationTimestamp and
     * lastUpdateDate are not listed, so the database fills them, and addVote reads lastUpdateDate
     * back as a generated key.
     */
    private static final String SQL_INSERT_VOTE = "insert into IOC.Vote (ObjectID, "
            + "DatasourceID, Score, UserID"
            + ") " + "values (?, ?, ?, ?)";
    
    /**
     * Matches on object and user only, with no DatasourceID term, so deleteVote can remove more
     * than one row.
     */
    private static final String SQL_DELETE_VOTE = "delete from IOC.Vote where ObjectID=?"
            + " and UserID=?";
    
    /**
     * Rows come back oldest first, which is the order getVotesByItemId keeps in its list.
     */
    private static final String SQL_GET_VOTES_BY_ITEM_ID = "select * from IOC.Vote"
            + " where DatasourceID=? and ObjectID=? order by CreationTimestamp";
    
    /**
     * Uses the full datasource, object and user key, so it normally matches at most one vote;
     * getVote and updateVote rely on this to test whether a vote exists.
     */
    private static final String SQL_GET_VOTE_BY_COMBINED_KEY = "select * from IOC.Vote"
            + " where DatasourceID=? and ObjectID=? and UserID=?";
    
    /**
     * The parameter order Score, ObjectID, UserID, DatasourceID must match the indexes 1 to 4 that
     * updateVote sets; reordering either side silently writes the wrong values.
     */
    private static final String SQL_UPDATE_VOTE = "update IOC.Vote"
             + " set Score=?" + " where ObjectID=? and UserID=? and DatasourceID=?";
    
    /**
     * One row per item with its vote count, most-voted first; callers append a fetch first clause.
     * Example: three votes on datasource 2, object 7 give the row 2, 7, 3.
     */
    private static final String SQL_GET_MOST_ACTIVITY = "select DatasourceID, ObjectID, count(*) AS frequency from IOC.Vote group by DatasourceID, ObjectID order by frequency desc";
    
    /**
     * Ranks items by the sum of their scores rather than their vote count. Example: scores 1, 1
     * and -1 on one item give 1, which ranks below another item with two votes of 1, whose sum is
     * 2.
     */
    private static final String SQL_GET_HIGHEST_SCORE = "select DatasourceID, ObjectID, sum(score) AS score from IOC.Vote group by DatasourceID, ObjectID order by score desc";

    /** Constructors MUST be private; Singleton only. */
	private VoteJdbcUtils() {
	}

	/**
	 * get the singleton instance of VoteJdbcUtils
	 * @return Singleton instance of VoteJdbcUtils
	 */
	public static VoteJdbcUtils singleton() {
		final String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		try {
		    if (isTraceEnabled) logger.traceEntry(thisClass, methodName);
			
		    /* First, avoid synchronization if possible.*/
			if (singleton == null) {
	            if (isTraceEnabled) logger.trace(thisClass, methodName, "creating a new instance");
	            
				/* Second, only synchronize if we previously determined
				   we were not initialized. */

				synchronized (VoteJdbcUtils.class) {
				    /* Third, make sure we're really not initialized
				       under synchronization. */
					if (singleton == null)
						singleton = new VoteJdbcUtils();
				}
			}
			else if (isTraceEnabled) {
			    logger.trace(thisClass, methodName, "reusing existing instance");
			}

			// Every call after the first returns the same instance; the finally block makes
			// traceExit run on this return path as well.
			return singleton;
		}
		finally {
            if (isTraceEnabled) logger.traceExit(thisClass, methodName);
		}
	}
	
    /**
     * @param rs ResultSet - this must be at the correct position prior to calling this method
     * @return the Vote built from the current row
     * @throws SQLException
     */
    private Vote buildVote(final ResultSet rs) throws SQLException {
        // Reads only the row rs is positioned on; the caller advances the cursor with next() and
        // closes the set, so this method must never move it.
        final String methodName = "buildVote";
        boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        ResultSet rs2 = null;
        if (isTraceEnabled) {
            logger.traceEntry(this, methodName);
            logger.trace(this, methodName, "ResultSet=" + rs);
        }
        try {
            conn = this.dataSource.getConnection();
            
            Vote votedata = null;
            votedata = new Vote();
            /*
             * Set Vote properties
             */
            votedata.setObjectId(rs.getInt("objectID"));
            votedata.setDatasourceId(rs.getInt("DatasourceID"));
            // The GMT calendar tells the driver which time zone to apply when building the
            // Timestamp; the Vote keeps only the Timestamp's string form.
            final Timestamp ts = rs.getTimestamp(
                    "CreationTimestamp", Calendar
                            .getInstance(TimeZone.getTimeZone("GMT")));
            votedata.setCreationTimestamp(ts.toString());
            // Stored as milliseconds since the epoch. getTimestamp returns null for a SQL NULL, so
            // a NULL in either timestamp column makes the dereference throw NullPointerException.
            votedata.lastUpdateDate = rs.getTimestamp(
                    "lastUpdateDate").getTime();
            votedata.setScore(rs.getInt("Score"));
            votedata.setUserId(rs.getString("UserID"));

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result Vote = " + votedata);
            }
            return votedata;
        }
        catch (final SQLException e) {
            if (isTraceEnabled)
                logger.exception(this, methodName, e);
            try {
                conn.rollback();
            }
            catch (final SQLException e1) {
                if (isTraceEnabled)
                    logger.exception(this, methodName, e1);
                throw e1;
            }
            throw e;
        }
        finally {
            try {
                if (rs2 != null)
                    rs2.close();
            }
            catch (final Exception e) {/* do nothing */}
            try {
                if (conn != null)
                    conn.close();
            }
            catch (final Exception e) {/* do nothing */}

            if (isTraceEnabled) {
                logger.traceExit(this, methodName);
            }
        }
    }

    
    /**
     * Inserts the vote into the datasource
     * 
     * @param vote
     *            Vote - vote that needs to be added to the datasource
     * @return Vote the inserted vote with its last update date set
     * @throws SQLException
     * @throws JdbcInsertException
     * @throws JdbcParameterException
     * @throws JdbcGeneratedKeysException
     */
    public Vote addVote(final Vote vote)
            throws JdbcInsertException, JdbcGeneratedKeysException,
            JdbcParameterException, SQLException {
        final String methodName = "addVote";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        ResultSet rs = null;
        Connection conn = null;
        try {
            if (isTraceEnabled) {
                logger.traceEntry(this, methodName);
                logger.trace(this, methodName, "Vote=" + vote);
            }
            // Checked before any connection is taken, so a null vote or a missing score fails with
            // no database work; the score must be non-null because setInt below unboxes it.
            if ((vote == null) || (vote.getScore() == null)) {
                throw new JdbcParameterException();
            }

            conn = this.dataSource.getConnection();
            // Auto-commit is off so that the insert and the reading back of its generated key form
            // one transaction, committed only after lastUpdateDate has been read.
            conn.setAutoCommit(false);
            // Asks the driver to return lastUpdateDate as a generated key, which carries the
            // database-filled timestamp back without a second query.
            final PreparedStatement stmt = conn.prepareStatement(
                    VoteJdbcUtils.SQL_INSERT_VOTE, new String[] { "lastUpdateDate" });
            stmt.setLong(1, vote.getObjectId());
            stmt.setInt(2, vote.getDatasourceId());
            stmt.setInt(3, vote.getScore());
            stmt.setString(4, vote.getUserId());
            final int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count=" + count);
            }
            // Zero rows inserted is reported as JdbcInsertException instead of going on to read
            // keys that would not exist.
            if (count == 0) {
                throw new JdbcInsertException("Unable to insert Vote; Vote = "
                        + vote);
            }
            rs = stmt.getGeneratedKeys();
            if (!rs.next()) {
                throw new JdbcGeneratedKeysException(
                        "Unable to get the generated Vote keys; Vote = " + vote);
            }
            // The Vote passed in is itself changed and returned, so the caller's reference now
            // holds the stored timestamp.
            vote.lastUpdateDate = rs.getTimestamp(
                    "lastUpdateDate").getTime();
            conn.commit();

            if (isTraceEnabled) {
                logger.trace(this, methodName, "Created Vote = " + vote);
            }
            return vote;
        }
        catch (final SQLException e) {
            if (isTraceEnabled)
                logger.exception(this, methodName, e);
            // On any SQLException the transaction is rolled back and the original exception
            // rethrown; if the rollback itself fails, its exception is thrown in place of the
            // original.
            try {
                conn.rollback();
            }
            catch (final SQLException e1) {
                if (isTraceEnabled)
                    logger.exception(this, methodName, e1);
                throw e1;
            }
            throw e;
        }
        finally {
            try {
                if (conn != null)
                    conn.close();
            }
            catch (final Exception e) {/* do nothing */}

            if (isTraceEnabled) {
                logger.traceExit(this, methodName);
            }
        }
    }

    /**
     * Updates an existing vote within the datasource
     * 
     * @param newVote
     *            Vote - vote that needs to be updated in the datasource
     * @return Vote the updated vote, or null if no such vote exists
     * @throws SQLException
     * @throws JdbcUpdateException
     * @throws JdbcParameterException
     * @throws JdbcGeneratedKeysException
     */
    public Vote updateVote(final Vote newVote)
            throws JdbcUpdateException, JdbcParameterException,
            JdbcGeneratedKeysException, SQLException {
        final String methodName = "updateVote";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        ResultSet rs = null;

        try {
            if (isTraceEnabled) {
                logger.traceEntry(this, methodName);
                logger.trace(this, methodName, "New Vote=" + newVote);
            }
            // Only a null Vote is rejected here; a Vote with a null score fails later, when setInt
            // unboxes it.
            if (newVote == null) {
                throw new JdbcParameterException();
            }

            conn = this.dataSource.getConnection();
            conn.setAutoCommit(false);

            final PreparedStatement stmt;
            // The WHERE clause matches the full datasource, object and user key, so one call
            // changes the Score of that one vote only.
            stmt = conn.prepareStatement(VoteJdbcUtils.SQL_UPDATE_VOTE,
                    new String[] { "LastUpdateDate" });
            stmt.setInt(1, newVote.getScore());
            stmt.setLong(2, newVote.getObjectId());
            stmt.setString(3, newVote.getUserId());
            stmt.setInt(4, newVote.getDatasourceId());

            // A count of zero means no row matched the full object, user and datasource key.
            final int count = stmt.executeUpdate();

            if (isTraceEnabled) {
                logger.trace(this, methodName, "count=" + count);
            }
            if (count == 0) {
            	// getVote opens its own connection, so this lookup runs outside the update
            	// transaction that is still open. For an objectId below 1, getVote returns null
            	// without querying, so such an update also returns null.
            	Vote tVote = getVote(newVote.getDatasourceId(),
            			newVote.getObjectId(), newVote.getUserId()); 
            	// A vote that does not exist gives null, so callers can tell "not found" apart
            	// from a failure; a row that exists but was not changed gives JdbcUpdateException.
            	// Example: datasource 2, object 7, user "u1" with no stored vote returns null.
            	if (tVote == null) {
            		return null;
            	}
            	else {
                    throw new JdbcUpdateException(
                            "Unable to update vote; vote=" + newVote);
            	}
            }
            // The key was requested as "LastUpdateDate" and is read below as "lastUpdateDate"; the
            // case-insensitive label match makes both name the same column.
            rs = stmt.getGeneratedKeys();
            if (!rs.next()) {
                throw new JdbcGeneratedKeysException(
                        "Unable to get generated vote keys; vote=" + newVote);
            }

            // The timestamp is written into newVote itself, so the returned object is the caller's
            // own reference.
            newVote.lastUpdateDate = rs.getTimestamp(
                    "lastUpdateDate").getTime();
            conn.commit();
            return newVote;
        }
        catch (final SQLException e) {
            if (isTraceEnabled)
                logger.exception(this, methodName, e);
            try {
                // Same pattern as addVote: the rollback runs first and the original exception is
                // rethrown, unless the rollback fails and replaces it.
                conn.rollback();
            }
            catch (final SQLException e1) {
                if (isTraceEnabled)
                    logger.exception(this, methodName, e1);
                throw e1;
            }
            throw e;
        }
        finally {
            try {
                if (rs != null)
                    rs.close();
            }
            catch (final Exception e) {/* do nothing */}
            try {
                if (conn != null)
                    conn.close();
            }
            catch (final Exception e) {/* do nothing */}

            if (isTraceEnabled) {
                logger.traceExit(this, methodName);
            }
        }
    }

    /**
     * Delete the vote from the datasource
     * 
     * @param objectId
     *            ID of the objectId that needs to be deleted from the datasource
     * @param userID
     * 		      ID of the user that casted the vote
     * @return int the integer specifies how many records deleted as a result of
     *         the method
     * @throws SQLException
     */
    public int deleteVote(final int objectId, final String userID)
            throws SQLException {
        final String methodName = "deleteVote";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;

        try {
            int result;
            if (isTraceEnabled) {
                logger.traceEntry(this, methodName);
                logger.trace(this, methodName, "objectId ID=" + objectId);
            }
            conn = this.dataSource.getConnection();
            conn.setAutoCommit(false);
            // Because DatasourceID is not in the where clause, one user's votes on the same object
            // id under different datasources are all removed. Example: two such rows make the call
            // return 2, and zero matches returns 0, which is not treated as an error.
            final PreparedStatement stmt = conn
                    .prepareStatement(VoteJdbcUtils.SQL_DELETE_VOTE);

            stmt.setInt(1, objectId);
            stmt.setString(2, userID);
            result = stmt.executeUpdate();

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }
            conn.commit();
            return result;
        }
        catch (final SQLException e) {
            // Unlike addVote and updateVote, no rollback is attempted here; the exception is
            // logged when tracing and rethrown, and the connection is still closed in finally.
            if (isTraceEnabled)
                logger.exception(this, methodName, e);
            throw e;
        }
        finally {
            try {
                if (conn != null)
                    conn.close();
            }
            catch (final Exception e) {/* do nothing */}

            if (isTraceEnabled) {
                logger.traceExit(this, methodName);
            }
        }
    }

	/** 
	 * list all the votes in the database
	 * @param userId
	 * 		user id, used only for tracing
	 * @return
     *  	a list of all votes
	 * @throws SQLException
	 */
	public List<Vote> getAllVotes(String userId) throws SQLException {
        // userId plays no part in the query; it only appears in the trace output.
        final String methodName = "getAllVotes";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // Created before the query runs, so an empty table gives an empty list, never null.
        final List<Vote> votes = new ArrayList<Vote>();

        if (isTraceEnabled) {
            logger.traceEntry(this, methodName);
            logger.trace(this, methodName, "userId=" + userId);
        }

        try {
            conn = this.dataSource.getConnection();
            conn.setAutoCommit(false);
            
            Vote voteData = null;

            // The query has no filter and no order clause, so the list holds every vote in
            // whatever order the database returns.
            stmt = conn.prepareStatement(VoteJdbcUtils.SQL_GET_ALL);

            rs = stmt.executeQuery();

            // Each pass moves the cursor one row and lets buildVote read that row, one Vote per
            // row.
            while (rs.next()) {
            	voteData = buildVote(rs);
                votes.add(voteData);
            }
            stmt.close();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "Votes=" + votes);
            }
            return votes;
        }
        catch (final SQLException e) {
            if (isTraceEnabled)
                logger.exception(this, methodName, e);
            throw e;
        }
        finally {
            try {
                if (rs != null)
                    rs.close();
            }
            catch (final Exception e) {/* do nothing */}
            try {
                if (conn != null)
                    conn.close();
            }
            catch (final Exception e) {/* do nothing */}

            if (isTraceEnabled) {
                logger.traceExit(this, methodName);
            }
        }
	}
	
    /**
     * Retrieves the votes based on the DS ID and object ID from the data source
     * 
     * @param datasourceId
     * 			  the DS ID of the votes to be returned
     * @param objectId
     *            the Object ID of the votes to be returned
     * @return List the votes associated with the item, ordered by creation time
     * @throws SQLException
     */
    public List<Vote> getVotesByItemId(final int datasourceId, final int objectId)
            throws SQLException {
        final String methodName = "getVotesByItemId";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // When the item has no votes, the empty list is returned, not null.
        final List<Vote> votes = new ArrayList<Vote>();

        if (isTraceEnabled) {
            logger.traceEntry(this, methodName);
            logger.trace(this, methodName, "datsourceId=" + datasourceId);
            logger.trace(this, methodName, "objectId=" + objectId);
        }

        try {
            conn = this.dataSource.getConnection();
            conn.setAutoCommit(false);
            
            stmt = conn
                    .prepareStatement(VoteJdbcUtils.SQL_GET_VOTES_BY_ITEM_ID);

            // Index 1 is the datasource and index 2 the object, matching the where clause; the
            // rows come back ordered by CreationTimestamp.
            stmt.setInt(1, datasourceId);
            stmt.setInt(2, objectId);

            rs = stmt.executeQuery();

            while (rs.next()) {
                final Vote voteData = buildVote(rs);
                votes.add(voteData);
            }
            stmt.close();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "Votes=" + votes);
            }
            return votes;
        }
        catch (final SQLException e) {
            if (isTraceEnabled)
                logger.exception(this, methodName, e);
            throw e;
        }
        finally {
            try {
                if (rs != null)
                    rs.close();
            }
            catch (final Exception e) {/* do nothing */}
            try {
                if (conn != null)
                    conn.close();
            }
            catch (final Exception e) {/* do nothing */}

            if (isTraceEnabled) {
                logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Returns up to limit items ordered by their number of votes, each as a map
     * with the keys "dsId" and "objectId".
     */
    public List<HashMap> getItemsWithMostActivity(int limit) throws SQLException {
        final String methodName = "getVoteSummariesWithMostActivity";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        Statement stmt = null;
        String sqlStatement = null;
        ResultSet rs = null;
        final List<HashMap> activeItems = new ArrayList<HashMap>();

        if (isTraceEnabled) {
            logger.traceEntry(this, methodName);
            logger.trace(this, methodName, "limit=" + limit);
        }

        try {
        	conn = this.dataSource.getConnection();
            conn.setAutoCommit(false);
            
            // The limit is added to the SQL text itself. Example: a limit of 5 gives "... order by
            // frequency desc fetch first 5 rows only", so at most five items come back; the
            // database must accept the fetch first syntax.
            sqlStatement = VoteJdbcUtils.SQL_GET_MOST_ACTIVITY + " fetch first " + 
            		Integer.toString(limit) + " rows only";
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sqlStatement);
            
            while (rs.next()) {
            	// Only the two id columns are copied into each map; the vote count is dropped, but
            	// the list keeps the query's most-voted-first order.
            	HashMap item = new HashMap();
            	item.put("dsId", rs.getInt(1));
            	item.put("objectId", rs.getInt(2));
                activeItems.add(item);
            }
            return activeItems;
        }
        catch (final SQLException e) {
            if (isTraceEnabled)
                logger.exception(this, methodName, e);
            throw e;
        }
        finally {
            try {
                if (rs != null)
                    rs.close();
            }
            catch (final Exception e) {/* do nothing */}
            try {
                if (conn != null)
                    conn.close();
            }
            catch (final Exception e) {/* do nothing */}

            if (isTraceEnabled) {
                logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Returns up to limit items ordered by their summed score, each as a map
     * with the keys "dsId" and "objectId".
     */
    public List<HashMap> getHighestScoringItems(int limit) throws SQLException {
        final String methodName = "getHighestScoringItems";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        Statement stmt = null;
        String sqlStatement = null;
        ResultSet rs = null;
        final List<HashMap> activeItems = new ArrayList<HashMap>();

        if (isTraceEnabled) {
            logger.traceEntry(this, methodName);
            logger.trace(this, methodName, "limit=" + limit);
        }

        try {
        	conn = this.dataSource.getConnection();
            conn.setAutoCommit(false);
            
            // Built the same way as in getItemsWithMostActivity. Example: a limit of 3 keeps the
            // three items with the largest score sums, highest first.
            sqlStatement = VoteJdbcUtils.SQL_GET_HIGHEST_SCORE + " fetch first " + 
            		Integer.toString(limit) + " rows only";
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sqlStatement);
            
            while (rs.next()) {
                // As in the activity query, only the ids go into each map; the summed score itself
                // is not returned.
                HashMap item = new HashMap();
                item.put("dsId", rs.getInt(1));
                item.put("objectId", rs.getInt(2));
                activeItems.add(item);
            }
            stmt.close();
            return activeItems;
        }
        catch (final SQLException e) {
            if (isTraceEnabled)
                logger.exception(this, methodName, e);
            throw e;
        }
        finally {
            try {
                if (rs != null)
                    rs.close();
            }
            catch (final Exception e) {/* do nothing */}
            try {
                if (conn != null)
                    conn.close();
            }
            catch (final Exception e) {/* do nothing */}

            if (isTraceEnabled) {
                logger.traceExit(this, methodName);
            }
        }
    }
	
    /**
     * Retrieves the vote based on the datasource ID, object ID and user ID from the data source
     * 
     * @param datasourceId
     *            the datasource ID of the vote to be returned
     * @param objectId
     *            the Object ID of the vote to be returned
     * @param userId
     *            the ID of the User whom casted the vote
     * @return Vote the vote associated with the IDs passed in, or null if none
     * @throws SQLException
     */
    public Vote getVote(final int datasourceId, final long objectId, String userId)
            throws SQLException {
        final String methodName = "getVote";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        ResultSet rs = null;
        try {
            if (isTraceEnabled) {
                logger.traceEntry(this, methodName);
                logger.trace(this, methodName, "datasource Id =" + datasourceId);
                logger.trace(this, methodName, "objectId ID=" + objectId);
                logger.trace(this, methodName, "user ID=" + userId);
            }
            // An objectId below 1, such as 0 or -3, returns null before any connection is opened,
            // so no query runs.
            if (objectId < 1) {
                return null;
            }
            conn = this.dataSource.getConnection();
            conn.setAutoCommit(false);
            final PreparedStatement stmt = conn
                    .prepareStatement(VoteJdbcUtils.SQL_GET_VOTE_BY_COMBINED_KEY);
            stmt.setInt(1, datasourceId);
            stmt.setLong(2, objectId);
            stmt.setString(3, userId);

            Vote voteData = null;
            rs = stmt.executeQuery();
            // If more than one row matched, the last row read wins; with no rows voteData stays
            // null, which is the not-found result that updateVote checks.
            while (rs.next()) {
                voteData = buildVote(rs);
            }
            stmt.close();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "Vote=" + voteData);
            }
            return voteData;
            
        }
        catch (final SQLException e) {
            // Unlike the other methods, the exception is logged whether or not tracing is enabled,
            // and then rethrown.
            logger.exception(this, methodName, e);
            throw e;
        }
        finally {
            try {
                if (rs != null)
                    rs.close();
            }
            catch (final Exception e) {/* do nothing */}
            try {
                if (conn != null)
                    conn.close();
            }
            catch (final Exception e) {/* do nothing */}

            if (isTraceEnabled) {
                logger.traceExit(this, methodName);
            }
        }
    }
}
