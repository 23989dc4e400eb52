/*
 * Reads and writes rows of the ioc.filter_holiday table and maps each row to a Holiday object,
 * with the unit column converted between JSON text and a set. Every method opens its own
 * connection from the inherited dataSource and closes its resources in a finally block. Inserts
 * read back the database-generated id and lastUpdateDate. Updates use lastUpdateDate as a version:
 * a row is changed only if its timestamp still matches the caller's copy, and the new timestamp is
 * returned for the next update. One lazily created instance is shared through holidaySingleton().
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

/**
 * <p> JDBC utility class for the filter holidays. </p>
 **/
class HolidayJdbcUtils extends JdbcUtils {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Company\n\n" + "5725-D69\n\n" + "(C) Copyright Example Company " + "2011, 2014 " + " All Rights Reserved\n\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n\n";

    private static final ISSLogger logger = FilterLogger.singleton();
    private static final Class<HolidayJdbcUtils> thisClass = HolidayJdbcUtils.class;

    /**
     * Shared instance; volatile so the double-checked locking in holidaySingleton() publishes a
     * fully built object.
     */
    private static volatile HolidayJdbcUtils singleton;

    /**
     * Attributes 
     * SQL_GET: SQL query for getting all holidays
     * SQL_GET_BY_ID: SQL query for getting holiday by ID 
     * SQL_INSERT: SQL string for inserting a holiday into the database
     * SQL_UPDATE: SQL string for updating a holiday in the database 
     * SQL_DELETE: SQL string for deleting a holiday from the database
     */
    private static final String SQL_GET = "select * from ioc.filter_holiday order by every, number";
    private static final String SQL_GET_BY_ID = "select * from ioc.filter_holiday where id=?";
    private static final String SQL_INSERT = "insert into ioc.filter_holiday (label, every, number, unit) " + "values (?, ?, ?, ?)";
    /**
     * The lastUpdateDate range acts as an optimistic-concurrency check. The row is changed only if
     * nobody has updated it since the caller read it.
     */
    private static final String SQL_UPDATE = "update ioc.filter_holiday set label=?, every=?, number=?, unit=? " + "where id=? and lastUpdateDate between ? and ?";
    private static final String SQL_DELETE = "delete from ioc.filter_holiday where id=?";

    /**
     * constructor
     */
    private HolidayJdbcUtils() {
    }

    /**
     * singleton, in order to initialize JDBC utility
     *
     * @return singleton JDBC utility
     */
    public static HolidayJdbcUtils holidaySingleton() {

        String methodName = "singleton";
        try {
            logger.traceEntry(thisClass, methodName);

            // The unlocked check avoids locking once the instance exists; the locked recheck makes
            // sure only one thread creates it.
            if (singleton == null) {
                synchronized(HolidayJdbcUtils.class) {
                    if (singleton == null) {
                        singleton = new HolidayJdbcUtils();
                    }
                }
            }
            return singleton;
        } finally {
            logger.traceExit(thisClass, methodName);
        }
    }

    /**
     * gets holiday for a given ID
     *
     * @param id holiday ID
     * @return holiday for the given ID, may be null
     */
    public Holiday getById(int id) throws SQLException {

        String methodName = "getById";
        boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "id="+id);
            }

            // Each call takes a fresh connection from the inherited dataSource and releases it in
            // the finally block, so no connection state is shared between calls.
            conn = dataSource.getConnection();

            stmt = conn.prepareStatement(SQL_GET_BY_ID);
            stmt.setInt(1, id);

            rs = stmt.executeQuery();

            Holiday holiday = null;
            // At most one row is read. With no match the method returns null, which callers treat
            // as not found.
            if (rs.next()) {
                holiday = new Holiday();
                holiday.id = rs.getInt("id");
                holiday.label = rs.getString("label");
                holiday.every = rs.getInt("every");
                holiday.number = rs.getInt("number");
                // unit is stored as JSON text and converted to a set by jsonToSet under the name
                // "unit", matching the setToJson call used when writing.
                holiday.unit = jsonToSet("unit", rs.getString("unit"));
                // Kept as epoch milliseconds so that update can send the same value back as the
                // version to check.
                holiday.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
            }

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+holiday);
            }

            return holiday;
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            // Resources are closed even after a failure. Any that were never opened are still null
            // when passed to close.
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }

    /**
     * gets all holidays
     *
     * @return list of all holidays, never null
     */
    public List<Holiday> getAll() throws SQLException {

        String methodName = "getAll";
        boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            logger.traceEntry(this, methodName);

            conn = dataSource.getConnection();

            stmt = conn.createStatement();

            rs = stmt.executeQuery(SQL_GET);

            List<Holiday> result = new ArrayList<Holiday>();

            Holiday holiday = null;
            while (rs.next()) {
                holiday = new Holiday();
                holiday.id = rs.getInt("id");
                holiday.label = rs.getString("label");
                holiday.every = rs.getInt("every");
                holiday.number = rs.getInt("number");
                holiday.unit = jsonToSet("unit", rs.getString("unit"));
                holiday.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
                result.add(holiday);
            }

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result);
            }

            return result;
        } finally {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }

    /**
     * inserts a holiday
     *
     * @param holiday holiday object
     * @return holiday object with the generated ID
     * @throws JdbcInsertException
     * @throws JdbcGeneratedKeysException
     * @throws JdbcParameterException
     */
    public Holiday insert(Holiday holiday) throws JdbcInsertException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {

        String methodName = "insert";
        boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "holiday="+holiday);
            }

            // id and lastUpdateDate are not required because the database generates both. A null
            // in any other field, or a null holiday, is rejected before any connection is opened.
            if ((holiday == null) || (holiday.label == null) || (holiday.every == null) || (holiday.number == null) || (holiday.unit == null)) {
                throw new JdbcParameterException();
            }

            conn = dataSource.getConnection();

            // Asks the driver to return the generated id and lastUpdateDate columns through
            // getGeneratedKeys.
            stmt = conn.prepareStatement(SQL_INSERT, new String[] { "id", "lastUpdateDate" });

            stmt.setString(1, holiday.label);
            stmt.setInt(2, holiday.every);
            stmt.setInt(3, holiday.number);
            stmt.setString(4, setToJson("unit", holiday.unit));

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count="+count);
            }

            // No affected row means nothing was stored, and that is reported as an insert failure
            // rather than returning a holiday without an id.
            if (count == 0) {
                throw new JdbcInsertException("unable to insert holiday; holiday=" + holiday);
            }

            rs = stmt.getGeneratedKeys();

            if (!rs.next()) {
                throw new JdbcGeneratedKeysException("unable to get generated holiday keys; holiday=" + holiday);
            }

            // The generated values are written onto the caller's object, which is also the return
            // value.
            holiday.id = rs.getInt("id");
            holiday.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+holiday);
            }

            return holiday;
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }

    }

    /**
     * updates a holiday
     *
     * @param holiday holiday object to be updated
     * @return holiday object, or null if not found
     * @throws JdbcUpdateException
     * @throws JdbcParameterException
     */
    public Holiday update(Holiday holiday) throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {

        String methodName = "update";
        boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "holiday="+holiday);
            }

            // lastUpdateDate is required here because it is the version the WHERE clause compares
            // against.
            if ((holiday == null) || (holiday.label == null) || (holiday.every == null) || (holiday.number == null) || (holiday.unit == null) || (holiday.lastUpdateDate == null)) {
                throw new JdbcParameterException();
            }

            conn = dataSource.getConnection();
            // Auto-commit is turned off so the change is committed only after the new timestamp
            // has been read back.
            conn.setAutoCommit(false);

            stmt = conn.prepareStatement(SQL_UPDATE, new String[] { "lastUpdateDate" });
            stmt.setString(1, holiday.label);
            stmt.setInt(2, holiday.every);
            stmt.setInt(3, holiday.number);
            stmt.setString(4, setToJson("unit", holiday.unit));
            stmt.setInt(5, holiday.id);
            // Timestamp takes epoch milliseconds. With lastUpdateDate 5000, the row matches only
            // if its stored time lies between 5000 and 5001 ms inclusive. A row another writer
            // changed, to say 9000, updates nothing.
            stmt.setTimestamp(6, new Timestamp(holiday.lastUpdateDate));
            stmt.setTimestamp(7, new Timestamp(holiday.lastUpdateDate + 1));

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count="+count);
            }

            // Zero rows can mean either that the id is gone or that the version did not match. A
            // fresh lookup tells the two apart: null means not found, and an existing row means a
            // stale version, which is raised as a conflict.
            if (count == 0) {
                Holiday tHoliday = getById(holiday.id);
                if (tHoliday == null) {
                    return null;
                } else {
                    throw new JdbcUpdateException("unable to update holiday; holiday=" + holiday);
                }
            }

            rs = stmt.getGeneratedKeys();

            if (!rs.next()) {
                throw new JdbcGeneratedKeysException("unable to get generated holiday keys; holiday=" + holiday);
            }

            // The caller's object receives the new timestamp, so its next update passes the
            // version check.
            holiday.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
            conn.commit();

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+holiday);
            }

            return holiday;
        } catch (SQLException e) {
            // Undoes the uncommitted update before the original exception is rethrown. A failure
            // during rollback is ignored so it does not replace that exception.
            try {
                conn.rollback();
            } catch (Exception e2) {}

            logger.exception(this, methodName, e);
            throw e;
        } finally {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }

    /**
     * deletes a holiday
     *
     * @param id holiday ID
     * @return count of the rows deleted
     */
    public int delete(int id) throws SQLException {
        String methodName = "delete";
        boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        PreparedStatement stmt = null;

        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "id="+id);
            }

            conn = dataSource.getConnection();

            stmt = conn.prepareStatement(SQL_DELETE);
            stmt.setInt(1, id);

            // Returns the number of rows removed, which is 0 when no row has this id.
            int count = stmt.executeUpdate();

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+count);
            }

            return count;
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            // delete opens no result set, so null is passed in its place.
            close(null, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Static accessor that returns the same shared instance as holidaySingleton(), typed as
     * JdbcUtils.
     */
    public static JdbcUtils singleton() {
        return holidaySingleton();
    }
}
