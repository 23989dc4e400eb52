/*
 * Holds the SQL for the ioc.filter_range table and turns rows into Range objects and back. The
 * from/to day sets are written through setToJson and read through jsonToSet, both under the "day"
 * key. Each public method opens its own connection from the inherited dataSource and closes the
 * result set, statement and connection in finally. Insert and update check the required fields and
 * day values first, throwing JdbcParameterException before any connection is taken. Update guards
 * against concurrent edits by matching the caller's lastUpdateDate inside a manual transaction. It
 * then writes the new timestamp into the Range it was given and returns that object.
 */
package com.ibm.ioc.filter;

import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.FilterLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * JDBC helper for {@link RangeDataService}.
 * Important: label is saved as JSON to support translation.
 */
class RangeJdbcUtils extends JdbcUtils {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n"
            + "5725-D69\n\n(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Examplesoft Ltd.\n\n";
    private static final ISSLogger logger = FilterLogger.singleton();
    private static final Class<RangeJdbcUtils> thisClass = RangeJdbcUtils.class;
    
    /**
     * Volatile for the double-checked locking in singleton(), so no thread sees a half-built
     * instance.
     */
    private static volatile RangeJdbcUtils singleton;
    
    /**
     * This is the only ordering applied to the full list the service returns.
     */
    private static final String SQL_GET = "select * from ioc.filter_range order by from_time";
    private static final String SQL_GET_BY_ID = "select * from ioc.filter_range where id=?";
    private static final String SQL_INSERT = "insert into ioc.filter_range " 
                                            + "(label, from_day, from_time, to_day, to_time) " 
                                            + "values (?, ?, ?, ?, ?)"; 
    /**
     * The lastUpdateDate window acts as an optimistic lock: the row changes only if its stored
     * timestamp lies within one millisecond of the caller's copy. Because BETWEEN is inclusive, a
     * caller holding 1000 matches stored values from 1000 to 1001 ms.
     */
    private static final String SQL_UPDATE = "update ioc.filter_range "
                                             + "set label=?, from_day=?, from_time=?, to_day=?, to_time=? "
                                             + "where id=? and lastUpdateDate between ? and ?";
    private static final String SQL_DELETE = "delete from ioc.filter_range where id=?";
    
    /**
     * Private, so the only instance comes from singleton().
     */
    private RangeJdbcUtils() {}
    
    /**
     * Same double-checked locking as the service: a test without the lock first, then a second
     * test inside it so that only one instance is ever built.
     */
    public static RangeJdbcUtils singleton() {
        String methodName = "singleton";
        try {
            logger.traceEntry(thisClass, methodName);
            if (singleton == null) {
                synchronized(RangeJdbcUtils.class){
                    if (singleton == null) {
                        singleton = new RangeJdbcUtils();
                    }
                }
            }

            return singleton;
        } finally {
            logger.traceExit(thisClass, methodName);
        }
    }
    
    public Range getById(int id) throws SQLException {
        String methodName = "getById";
        boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "id=" + id);
            }
            // A fresh connection per call. close(rs, stmt, conn) in finally releases it on success
            // and on error.
            conn = dataSource.getConnection();
            
            // get by id
            stmt = conn.prepareStatement(SQL_GET_BY_ID);
            stmt.setInt(1, id);
            
            rs = stmt.executeQuery();
            
            Range result = null;
            // The query filters on id, so only the first matching row is read. With no row, result
            // stays null, which the service treats as not found.
            if (rs.next()) {
                result = new Range();
                result.id = rs.getInt("id");
                result.label = rs.getString("label");
                result.fromDay = jsonToSet("day", rs.getString("from_day"));
                result.fromTime = rs.getString("from_time"); 
                result.toDay = jsonToSet("day", rs.getString("to_day"));
                result.toTime = rs.getString("to_time");
                // getTime gives epoch milliseconds, the same unit that update later turns back
                // into Timestamps for its concurrency window.
                result.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
            }
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }
            return result;
        } catch (SQLException e) {            
            logger.exception(this, methodName, e);
            // Logged here and rethrown unchanged, so the service decides which REST error it
            // becomes.
            throw e;
        } finally {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }

    /**
     * This method has no catch block, so a SQLException is not logged here. It still reaches the
     * caller after finally closes the resources.
     */
    public List<Range> getAll() throws SQLException {
        String methodName = "getAll";
        boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);
            conn = dataSource.getConnection();
            
            // get all ranges from db (ordered by from_time)
            stmt = conn.createStatement();
            rs = stmt.executeQuery(SQL_GET);
            
            // Starts empty, so a table with no rows returns an empty list rather than null.
            List<Range> result = new ArrayList<Range>();
            Range range = null;
            // build table
            while (rs.next()) {
                range = new Range();
                range.id = rs.getInt("id");
                range.label = rs.getString("label");                
                range.fromDay = jsonToSet("day", rs.getString("from_day"));
                range.fromTime = rs.getString("from_time"); 
                range.toDay = jsonToSet("day", rs.getString("to_day"));
                range.toTime = rs.getString("to_time");
                // A row whose lastUpdateDate column is null would fail here, because getTimestamp
                // would return null before getTime is called.
                range.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
                result.add(range);
            }
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }
            return result; 
        } finally {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }

    public Range insert(Range range) throws JdbcInsertException, JdbcParameterException,
            JdbcGeneratedKeysException, SQLException {
        String methodName = "insert";
        boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "range=" + range);
            }
            
            // check params
            if (range == null ||
                range.label == null ||
                range.fromDay == null||
                range.fromTime == null ||
                range.toDay == null ||
                range.toTime == null) {
                // Every value the INSERT binds must be present. id and lastUpdateDate are not
                // checked because they are read back as generated keys.
                throw new JdbcParameterException();
            }

            // check days
            if (!isValidToFromDay(range.toDay) || !isValidToFromDay(range.fromDay)) {
                // Each day must be 1 to 7. Null sets were already rejected above, so only
                // out-of-range values fail here; an empty set passes.
                throw new JdbcParameterException();
            }
            
            // A connection is taken only after validation, so bad input never touches the
            // database.
            conn = dataSource.getConnection();
            // try insert range to database
            stmt = conn.prepareStatement(SQL_INSERT, new String[] { "id", "lastUpdateDate"});
            // set params
            stmt.setString(1, range.label);
            // The day sets are stored as strings built by setToJson under the "day" key, the same
            // key that getById and getAll pass to jsonToSet when reading.
            stmt.setString(2, setToJson("day", range.fromDay));
            stmt.setString(3, range.fromTime);
            stmt.setString(4, setToJson("day", range.toDay));
            stmt.setString(5, range.toTime);
            
            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count=" + count);
            }
            
            // check result
            if (count == 0) {
                // No inserted row is treated as an insert failure, which the service reports as a
                // server error.
                throw new JdbcInsertException("unable to insert range; range=" + range);
            }
            
            // get generated keys
            rs = stmt.getGeneratedKeys();

            // check generated keys result
            if (rs.next()) {
                // The key columns named in prepareStatement supply the new id and timestamp. They
                // are written into the caller's Range so the object comes back complete.
                range.id = rs.getInt("id");
                range.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
            } else {
                throw new JdbcGeneratedKeysException("unable to get generated range keys; range="
                        + range);
            }
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + range);
            }
            return range;
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }

    public Range update(Range range) throws JdbcUpdateException, JdbcParameterException,
            JdbcGeneratedKeysException, SQLException {
        String methodName = "update";
        boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "range=" + range);
            }
            
            // check params
            if (range == null ||
                range.label == null ||
                range.fromDay == null||
                range.fromTime == null ||
                range.toDay == null ||
                range.toTime == null ||
                range.lastUpdateDate == null) {
                // Unlike insert, lastUpdateDate is required here because it bounds the concurrency
                // window in SQL_UPDATE.
                throw new JdbcParameterException();
            }

            // check days
            if (!isValidToFromDay(range.toDay) || !isValidToFromDay(range.fromDay)) {
                throw new JdbcParameterException();
            }
            
            conn = dataSource.getConnection();
            // Auto-commit is off, so the change is committed only after the new timestamp has been
            // read back. A SQLException triggers the rollback in the catch block.
            conn.setAutoCommit(false);

            // try update range in database
            stmt = conn.prepareStatement(SQL_UPDATE, new String[] { "lastUpdateDate" });

            // set params
            stmt.setString(1, range.label);
            stmt.setString(2, setToJson("day", range.fromDay));
            stmt.setString(3, range.fromTime);
            stmt.setString(4, setToJson("day", range.toDay));
            stmt.setString(5, range.toTime);
            stmt.setInt(6, range.id);
            stmt.setTimestamp(7, new Timestamp(range.lastUpdateDate));
            // The window's upper bound is one millisecond later. A caller holding 5000 matches a
            // stored timestamp from 5000 to 5001 ms.
            stmt.setTimestamp(8, new Timestamp(range.lastUpdateDate + 1));

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count=" + count);
            }
            
            // check result
            if (count == 0) {
                // Zero rows means either the id is unknown or the timestamp did not match, and
                // getById tells the two apart. A missing row returns null, which the service turns
                // into not found; an existing row throws JdbcUpdateException, which the service
                // turns into a conflict.
                Range tRange = getById(range.id);
                // check if non-existing id
                if (tRange == null) {
                    return null;
                } else {
                    // illegal update
                    throw new JdbcUpdateException("unable to update range; range=" + range);
                }
            }

            // get generated keys
            rs = stmt.getGeneratedKeys();

            // check generated keys result
            if (rs.next()) {
                // The timestamp read back becomes the caller's new lastUpdateDate, which the next
                // update of this range must carry to pass the window check.
                range.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
            } else {
                throw new JdbcGeneratedKeysException("unable to get generated range keys; range="
                        + range);
            }
            // Committed only once the update and the key read have both succeeded.
            conn.commit();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + range);
            }
            return range;
        } catch (SQLException e) {
            try {
                // If getConnection itself failed, conn is still null. The resulting exception is
                // swallowed along with any rollback failure, so the original SQLException is the
                // one rethrown.
                conn.rollback();
            } catch (Exception e2) { /* ignore */ }
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }

    public int delete(int id) throws SQLException {
        String methodName = "delete";
        boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        PreparedStatement stmt = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "id=" + id);
            }
            
            conn = dataSource.getConnection();
            // try delete range from database
            stmt = conn.prepareStatement(SQL_DELETE);
            
            // set params
            stmt.setInt(1, id);
            
            // The number of deleted rows, which is 0 when no row has this id.
            int result = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }
            return result;
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            // No result set is opened here, so null is passed in its place.
            close(null, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Validate day set on from/to day list.
     * A null or empty set is considered valid.
     * Valid values are 1-7.
     */
    private boolean isValidToFromDay(Set<Integer> set) {
        if (set == null || set.isEmpty()) {
            return true;
        }
        
        for (Integer i : set) {
            // Each element is unboxed and compared, and the first value outside 1 to 7 returns
            // false without checking the rest. For example, {2, 6} passes and {0, 3} fails at 0.
            if (i != 1 && i != 2 && i != 3 && i != 4 && i != 5 && i != 6 && i != 7) {
                return false;
            }
        }
        
        return true;
    }
}
