/*
 * Writes data items that arrive through an API into the database tables configured for a data
 * receiver, and marks items as deleted. insertDataFromAPI and updateDataFromAPI first load the
 * receiver's configuration from a distributed cache. They then fill default time fields, check
 * that required columns are present, and call persistData on one connection, once with the
 * receiver's common SQL and once with its target SQL; inserts go through addItem. persistData
 * binds each configured column by its type code and commits. After both writes succeed, the item
 * is passed to area mapping (inserts only) and to the configured routing subsystems, and a
 * DataReceiver holding the stored values is returned. The class is used as a lazily created
 * singleton.
 */
package com.ibm.ioc.datainjection;

import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.datareceiver.types.IDataReceiver;
import com.ibm.ioc.datareceiver.utils.DataReceiverUtil;
import com.ibm.ioc.datareceiver.utils.DataRoutingUtils;
import com.ibm.ioc.datareceiver.utils.NonDBIOCDataIngestionUtils;
import com.ibm.ioc.datareceiver.utils.ServiceLocator;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.l10n.ISO8601Utils;
import com.ibm.ioc.logger.DataInjectionLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.stat.service.MapFeaturesDataService;
import com.ibm.websphere.cache.DistributedMap;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;

import javax.sql.DataSource;

class DataInjectionJdbcUtils
extends JdbcUtils {
    /**
     * Shared trace logger; nearly all trace calls sit behind isTraceEnabled checks, so message
     * strings are only built when tracing is on.
     */
    private static final ISSLogger logger = DataInjectionLogger.singleton();
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    /**
     * Class object used for the trace calls in the static ownSingleton, where there is no instance
     * to pass as this.
     */
    private static final Class<DataInjectionJdbcUtils> thisClass = DataInjectionJdbcUtils.class;
    /**
     * Volatile so that the double-checked locking in ownSingleton publishes a fully constructed
     * instance to threads that skip the lock.
     */
    private static volatile DataInjectionJdbcUtils singleton = null;
    /**
     * Calendar handed to every setTimestamp call so the driver interprets and stores timestamps as
     * GMT rather than in the JVM's default zone; one instance is shared by all calls.
     */
    private static final Calendar GMT_CAL = Calendar.getInstance(TimeZone
            .getTimeZone("GMT"));

    /**
     * Private so that instances come only from ownSingleton.
     */
    private DataInjectionJdbcUtils() {
    }

    /**
     * Returns the single instance, creating it on first use. The unlocked null test avoids taking
     * the lock once the instance exists, and the second test inside the lock stops two threads
     * that both saw null from each building one. Entry and exit are traced under the name
     * singleton, with the exit in finally so it is logged even if construction throws.
     */
    public static DataInjectionJdbcUtils ownSingleton() {
        String methodName = "singleton";
        try {
            logger.traceEntry(thisClass, "singleton");
            if(singleton == null) {
                synchronized (DataInjectionJdbcUtils.class) {
                    if(singleton == null) {
                        singleton = new DataInjectionJdbcUtils();
                    }
                }
            }
            return singleton;
        } finally {
            logger.traceExit(thisClass, "singleton");
        }
    }

    /**
     * Inserts one row by delegating to persistData with isUpdate false, so no object id parameter
     * is appended after the columns. Database errors never escape: persistData catches them and
     * the result is simply false, which the insert method chains with && so a failed first write
     * skips the second.
     */
    public boolean addItem(Map  < String, Object > addMap,
            boolean  isShapeLookUpDefined, int  geometryType,
            String[]  remoteShapeTableAndColumnName, String  addSQL,
            String[]  addColNameArray, int[]  addColDataType,
            Map < Object, Object > colNameDataTypeMap,
            String  dateFormatAndTimeForamt, Connection connection,
            boolean  isLastUpdatedColumnDefined) {
        String  method = "addItem";
        if(logger.isTraceEnabled()) {
            logger.traceEntry(this, "addItem");
            logger.trace(this, "addItem", "map: " + addMap);
            logger.trace(this, "addItem",
                    "shapeLookUpFromRemoteTable: " + isShapeLookUpDefined);
            logger.trace(this, "addItem", "locationGeometry: " + geometryType);
            logger.trace(this, "addItem", "remoteShapeTableAndColumnName: "
                    + Arrays.asList(remoteShapeTableAndColumnName));
            logger.trace(this, "addItem", "sql: " + addSQL);
            logger.trace(this, "addItem",
                    "column name: " + Arrays.asList(addColNameArray));
            logger.trace(this, "addItem",
                    "column data type: " + Arrays.asList(addColDataType));
            logger.trace(this, "addItem",
                    "dataTypeAndColName: " + colNameDataTypeMap);
            logger.trace(this, "addItem",
                    "dateAndTimeFormat: " + dateFormatAndTimeForamt);
            logger.trace(this, "addItem",
                    "isLastUpdatedColumnDefined: " + isLastUpdatedColumnDefined);
        }
        boolean  sucess = false;
        try {
            sucess = persistData(addMap, isShapeLookUpDefined, geometryType,
                    remoteShapeTableAndColumnName, addSQL, addColNameArray,
                    addColDataType, colNameDataTypeMap, dateFormatAndTimeForamt,
                    connection, isLastUpdatedColumnDefined, false);
        } finally {
            logger.traceExit(this, "addItem");
        }
        return  sucess;
    }

    /**
     * Binds one value per configured column to the given SQL, executes it on the caller's
     * connection and commits. colNameArray and colDataTypeArray are parallel: entry j names the
     * map key whose value goes to JDBC parameter j + 1, and the type code picks the setter. Extra
     * parameters follow the columns: the current time when the source has no last-update column,
     * and on updates the OBJECTID. Any exception is logged and turned into false, so callers never
     * receive an SQLException from here.
     */
    private boolean persistData(Map < String, Object > map,
            boolean  isShapeLookUpDefined, int  wktBinaryType,
            String[]  remoteShapeTableAndColumnName, String  sql,
            String[]  colNameArray, int[]  colDataTypeArray,
            Map < Object, Object > colNameDataTypeMap,
            String  dateAndTimeFormat, Connection connection,
            boolean  isLastUpdatedColumnDefined, boolean  isUpdate) {
        String method = "persistData";
        PreparedStatement ps = null;
        try {
            logger.traceEntry(this, "persistData");
            if(logger.isTraceEnabled()) {
                logger.trace(this, "persistData", "sql :" + sql);
                logger.trace(this, "persistData", "isUpdate :" + isUpdate);
            }
            boolean  sucess = false;
            // Keys are upper-cased on a copy, so lookups by colNameArray[j] only find values when
            // the configured column names are upper case as well; the caller's map is not changed.
            map = changeKeysToUpperCase(map);
            if(connection == null) {
                logger.trace(this, "persistData", "connection is null..");
            }
            try {
                // The statement is prepared on the caller's connection, which is committed here
                // but never closed; the caller keeps ownership and must close it.
                ps = connection.prepareStatement(sql);
                int j = 0;
                for(; j < colNameArray.length; j++) {
                    // A null column name is skipped without binding, yet later columns still use
                    // their own array position, so the parameter number is always the array index
                    // plus one.
                    if(colNameArray[j] != null) {
                        if(logger.isTraceEnabled()) {
                            logger.trace(this, "persistData",
                                    "this.getcolumnName() [" + j + "]: "
                                            + colNameArray[j]);
                            logger.trace(this, "persistData",
                                    "this.columnDataType() [" + j + "]: "
                                            + colDataTypeArray[j]);
                        }
                        // dataType is read only for the trace output; the setter is chosen solely
                        // by the code in colDataTypeArray.
                        String  dataType = (String)colNameDataTypeMap
                                .get(colNameArray[j]);
                        if(logger.isTraceEnabled()) {
                            logger.trace(this, "persistData", "dataType is "
                                    + dataType + " for: " + colNameArray[j]);
                        }
                        // Type codes handled below: 4 location text (WKT), 1 int, 3 timestamp, 5
                        // float, 8 long, 6 double, 9 time, 10 date, 11 decimal, 7 long with a
                        // special case for OBJECTID, and 2 and 12 strings. A code not listed binds
                        // nothing for that parameter.
                        int  binaryType = colDataTypeArray[j];
                        // With a remote shape lookup, the map value is passed along with the table
                        // name in remoteShapeTableAndColumnName[0] and the column name in [1], and
                        // the text returned is bound. Otherwise the map value itself must already
                        // be the location text, since it is cast to String.
                        if(binaryType == 4) {
                            String  wkt = null;
                            if(isShapeLookUpDefined) {
                                wkt = DataReceiverUtil.singleton()
                                        .getTheLocationASWKTFromRemoteTable(
                                                remoteShapeTableAndColumnName[0],
                                                remoteShapeTableAndColumnName[1],
                                                (String)map.get(colNameArray[j]));
                            } else {
                                wkt = (String)map.get(colNameArray[j]);
                            }
                            if(logger.isTraceEnabled()) {
                                logger.trace(this, "persistData",
                                        "wkt is: " + wkt);
                            }
                            ps.setString(j + 1, wkt);
                            continue;
                        } else if(binaryType == 1) {
                            Object data = map.get(colNameArray[j]);

                            if(data == null) {
                                ps.setNull(j + 1, java.sql.Types.INTEGER);
                            } else {
                                ps.setInt(j + 1,
                                        Integer.parseInt(map
                                                .get(colNameArray[j])
                                                .toString()));
                            }
                        } else if(binaryType == 1) {
                            Object data = map.get(colNameArray[j]);
                            if(data == null) {
                                ps.setNull(j + 1, java.sql.Types.INTEGER);
                            } else {
                                ps.setInt(j + 1,
                                        Integer.parseInt(map
                                                .get(colNameArray[j])
                                                .toString()));
                            }
                        } else if(binaryType == 3) {
                            // A column named LASTUPDATEDATETIME always gets the current time,
                            // whatever the map holds under that key, so values callers put there
                            // are not written by this branch.
                            if(colNameArray[j]
                                    .equalsIgnoreCase("LASTUPDATEDATETIME")) {
                                ps.setTimestamp(j + 1, new Timestamp(System
                                        .currentTimeMillis()), GMT_CAL);
                            } else {
                                Object data = map.get(colNameArray[j]);
                                // A missing value defaults to the current UTC time rather than SQL
                                // NULL.
                                if(data == null) {
                                    ps.setTimestamp(
                                            j + 1,
                                            ISO8601Utils
                                                    .getCurrentAsTimestamp(ISO8601Utils
                                                            .getUTCTimeZone()),
                                            GMT_CAL);
                                } else {
                                    try {
                                        // The value's string form is parsed as ISO 8601 and the
                                        // resulting instant is stored through GMT_CAL. If parsing
                                        // throws, the item is still written, with the current time
                                        // in place of the bad value, instead of being rejected.
                                        com.ibm.icu.util.Calendar origTimestamp = ISO8601Utils
                                                .parse(data.toString());
                                        Timestamp ts = new Timestamp(
                                                origTimestamp.getTime()
                                                        .getTime());
                                        if(logger.isTraceEnabled()) {
                                            logger.trace(this,
                                                    "persistData",
                                                    "TIME STAMP Value :" + ts);
                                        }
                                        ps.setTimestamp(j + 1, ts, GMT_CAL);
                                    }
                                    catch(Exception e) {
                                        if(logger.isTraceEnabled()) {
                                            logger.exception(this,
                                                    "persistData", e);
                                        }
                                        ps.setTimestamp(j + 1, new Timestamp(
                                                System.currentTimeMillis()),
                                                GMT_CAL);
                                    }
                                }
                            }
                        } else if(binaryType == 5) {
                            // The float, long, double, time, date and decimal branches all bind
                            // SQL NULL for a missing value and otherwise parse the value's string
                            // form, so both strings and boxed numbers are accepted.
                            Object temp = map.get(colNameArray[j]);
                            if(temp == null) {
                                ps.setNull(j + 1, java.sql.Types.FLOAT);
                            } else {
                                ps.setFloat(j + 1,
                                        Float.valueOf(map.get(colNameArray[j])
                                                .toString()));
                            }
                        } else if(binaryType == 8) {
                            Object temp = map.get(colNameArray[j]);
                            if(temp == null) {
                                ps.setNull(j + 1, java.sql.Types.INTEGER);
                            } else {
                                ps.setLong(j + 1,
                                        Long.valueOf(map.get(colNameArray[j])
                                                .toString()));
                            }
                        } else if(binaryType == 6) {
                            Object temp = map.get(colNameArray[j]);
                            if(temp == null) {
                                ps.setNull(j + 1, java.sql.Types.DOUBLE);
                            } else {
                                ps.setDouble(j + 1,
                                        Double.valueOf(map
                                                .get(colNameArray[j])
                                                .toString()));
                            }
                        } else if(binaryType == 9) {
                            Object temp = map.get(colNameArray[j]);
                            if(temp == null) {
                                ps.setNull(j + 1, java.sql.Types.TIME);
                            } else {
                                // Time.valueOf takes the hh:mm:ss form. If it throws
                                // NumberFormatException the value is cast to Time instead, which
                                // only works when the map already holds a java.sql.Time.
                                try {
                                    ps.setTime(
                                            j + 1,
                                            Time.valueOf(map.get(
                                                    colNameArray[j])
                                                    .toString()));
                                }
                                catch(NumberFormatException nfe) {
                                    ps.setTime(j + 1, ((Time)map
                                            .get(colNameArray[j])));
                                }
                            }
                        } else if(binaryType == 10) {
                            Object temp = map.get(colNameArray[j]);
                            if(temp == null) {
                                ps.setNull(j + 1, java.sql.Types.DATE);
                            } else {
                                // Date.valueOf takes the yyyy-[m]m-[d]d form; other text throws
                                // IllegalArgumentException, which the generic handler below turns
                                // into false.
                                ps.setDate(j + 1, Date.valueOf(map.get(
                                        colNameArray[j]).toString()));
                            }
                        } else if(binaryType == 11) {
                            Object temp = map.get(colNameArray[j]);
                            if(temp == null) {
                                ps.setNull(j + 1, java.sql.Types.DECIMAL);
                            } else {
                                // The BigDecimal is built from the string form, so the digits are
                                // kept exactly as given, with no detour through double.
                                ps.setBigDecimal(j + 1, new BigDecimal(map.get(
                                        colNameArray[j]).toString()));
                            }
                        } 
                        else if(binaryType == 7) {
                            String colName = colNameArray[j];
                            // OBJECTID is cast straight to Long, matching the long that the insert
                            // and update methods box before calling here. Any other type 7 column
                            // must hold a String, which is parsed with Long.parseLong.
                            if(colName
                                    .equalsIgnoreCase("OBJECTID")) {
                                ps.setLong(j + 1,
                                        ((Long)map.get(colNameArray[j])));
                            } else {
                                String temp = (String)map.get(colNameArray[j]);
                                if(temp == null) {
                                    ps.setNull(j + 1, java.sql.Types.INTEGER);
                                } else {
                                    ps.setLong(j + 1, Long.parseLong(temp));
                                }
                            }
                        } else if(binaryType == 2
                                || binaryType == 12) {
                            // Types 2 and 12 share one setter and differ only in the SQL type
                            // given for NULL: 12 uses CLOB and 2 uses VARCHAR. A non-null value
                            // must be a String, or the cast throws and the write returns false.
                            Object data = map.get(colNameArray[j]);
                            if(data == null) {
                                if(binaryType == 12) {
                                    ps.setNull(j + 1, java.sql.Types.CLOB);
                                } else {
                                    ps.setNull(j + 1, java.sql.Types.VARCHAR);
                                }
                            } else {
                                ps.setString(j + 1,
                                        (String)map.get(colNameArray[j]));
                            }
                        }
                    }
                }
                // When the source has no last-update column of its own, the SQL carries one more
                // placeholder after the columns, filled with the current time; with three columns,
                // for example, it goes to parameter 4.
                if(!isLastUpdatedColumnDefined) {
                    ps.setTimestamp(colDataTypeArray.length + 1, new Timestamp(
                            System.currentTimeMillis()), GMT_CAL);
                }
                if(logger.isTraceEnabled()) {
                    logger.trace(this, "persistData",
                            "About to commit the data");
                    logger.trace(this, "persistData", "isUpdate :" + isUpdate);
                }
                // On updates the OBJECTID is bound to the position right after the last column.
                if(isUpdate) {
                    // objectid may arrive as Integer instead of Long
                    try {
                        ps.setLong(colNameArray.length + 1,
                                (Long)map.get("OBJECTID"));
                    }
                    catch(ClassCastException cce) {
                        ps.setLong(
                                colNameArray.length + 1,
                                new Long((Integer)map
                                        .get("OBJECTID")));
                    }
                }
                ps.execute();
                if(logger.isTraceEnabled()) {
                    logger.trace(this, "persistData", "Doing commit for INSERT");
                }
                // Committing here makes each persistData call its own transaction on the shared
                // connection, so a later failure in the caller cannot roll back a row this call
                // already wrote.
                connection.commit();
                sucess = true;
                return  sucess;
            }
            catch(SQLException e) {
                // The chained next exception is also logged, since it can carry further driver
                // detail; getNextException may return null.
                if(logger.isTraceEnabled()) {
                    logger.exception(this, "persistData", e);
                    logger.exception(this, "persistData", e.getNextException());
                }
                return  false;
            }
            catch(Exception e) {
                // Any other failure, such as a bad number format or an unexpected value class,
                // also ends as false rather than propagating.
                if(logger.isTraceEnabled()) {
                    logger.exception(this, "persistData", e);
                }
                return  false;
            }
        }
        finally {
            // The commit is repeated in finally so it also runs on the failure paths, and its
            // errors are swallowed. The statement is closed here while the connection stays open
            // for the caller.
            try {
                connection.commit();
            }
            catch(Exception e) {
            }
            if(ps != null) {
                try {
                    ps.close();
                    ps = null;
                }
                catch(SQLException e) {
                }
            }
            logger.traceExit(this, "persistData");
        }
    }

    /**
     * Copies the map into a new HashMap with each key upper-cased in the default locale; the value
     * objects are shared with the original map. When two keys differ only in case, such as name
     * and NAME, they collide and whichever the iterator yields last wins. A null key throws
     * NullPointerException from toUpperCase.
     */
    public Map < String, Object > changeKeysToUpperCase(
            Map < String, Object > map) {
        String method = "changeKeysToUpperCase";
        if(logger.isTraceEnabled()) {
            logger.traceEntry(this, "changeKeysToUpperCase");
            logger.trace(this, "changeKeysToUpperCase", "map: " + map);
        }
        Map < String, Object > upperCaseMap = new HashMap < String, Object >();
        Iterator < Entry < String, Object >> it = map.entrySet().iterator();
        while(it.hasNext()) {
            Entry < String, Object > entry = it.next();
            String key = entry.getKey();
            upperCaseMap.put(key.toUpperCase(), map.get(key));
        }
        if(logger.isTraceEnabled()) {
            logger.trace(this, "changeKeysToUpperCase", "upperCaseMap:"
                    + upperCaseMap);
            logger.traceExit(this, "changeKeysToUpperCase");
        }
        return  upperCaseMap;
    }

    /**
     * Counts the entries that equal LASTUPDATEDATETIME after trimming and upper-casing, so the
     * required-column checks can subtract them when the caller omitted that key. For example, a
     * list of startDateTime and " lastUpdateDateTime " gives 1. A null entry throws
     * NullPointerException.
     */
    private int countLastUpdated(String[] propArray) {
        int count = 0;
        for(String propName : propArray) {
            if("LASTUPDATEDATETIME".equals(propName.trim().toUpperCase())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Delete Data By Id
     * 
     * @param id
     * @throws SQLException
     */
    public int  setDeleteFlag(long  id, int  datasourceid)
            throws SQLException {
        // Soft-deletes one item in a single transaction. First it sets DeleteFlag and
        // LastUpdateDateTime in ioc.TimeSeriesSpatialData for the object and data source. Then it
        // updates LastUpdateDateTime for the same object in the data source's target table. On
        // SQLException the error is logged and rethrown, and the connection is closed in finally
        // without a commit.
        String method = "setDeleteFlag";
        int  count = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection connection = null;
        try {
            if(logger.isTraceEnabled()) {
                logger.traceEntry(this, "setDeleteFlag");
                logger.trace(this, "setDeleteFlag", "id= " + id);
                logger.trace(this, "setDeleteFlag", "datasourceid= "
                        + datasourceid);
            }
            // The method takes its own connection from the parent JdbcUtils data source and turns
            // off auto-commit, so both updates are committed together at the end.
            connection = JdbcUtils.singleton().getDataSource().getConnection();
            connection.setAutoCommit(false);

            /* Updation of DeleteFlag */
            stmt = connection
                    .prepareStatement(
                            "update ioc.TimeSeriesSpatialData set DeleteFlag=1, LastUpdateDateTime=? where Objectid=? and DATASOURCEID=?",
                            new String[] { "LastUpdateDateTime" });
            // Placeholders are the current UTC time, read through GMT_CAL, then the object id,
            // then the data source id.
            stmt.setTimestamp(1, ISO8601Utils
                    .getCurrentAsTimestamp(ISO8601Utils.getUTCTimeZone()),
                    GMT_CAL);
            stmt.setLong(2, id);
            stmt.setInt(3, datasourceid);
            if(logger.isTraceEnabled()) {
                String sql = "update ioc.TimeSeriesSpatialData set DeleteFlag=1, LastUpdateDateTime=? where Objectid="
                        + id + " and Datasourceid=" + datasourceid;
                logger.trace(this, "setDeleteFlag", "sql: " + sql);
            }
            count = stmt.executeUpdate();
            // The driver was asked to return LastUpdateDateTime as a generated column; if it
            // returns a row, that timestamp is read.
            rs = stmt.getGeneratedKeys();
            Timestamp lastUpdateDate = null;
            if(rs.next()) {

                lastUpdateDate = rs.getTimestamp("LastUpdateDateTime");
            }
            rs.close();
            stmt.close();
            /* Updation of LastUpdateDatetime */
            /* Get the targetTableName */
            String targetTable = DataReceiverUtil.singleton()
                    .getTargetTableNameForGivenObjectID(0, connection,
                            datasourceid);
            // The target table name is looked up for this data source, with 0 passed as the object
            // id argument. It is joined into the SQL text because a table name cannot be a bind
            // parameter.
            String sql = "update " + targetTable + " "
                    + "set LastUpdateDateTime=? where Objectid=?";
            stmt = connection.prepareStatement(sql,
                    new String[] { "LastUpdateDateTime" });
            // A fresh current time is taken, so it can differ slightly from the time written to
            // the first table.
            stmt.setTimestamp(1, ISO8601Utils
                    .getCurrentAsTimestamp(ISO8601Utils.getUTCTimeZone()),
                    GMT_CAL);
            stmt.setLong(2, id);
            // count is overwritten, so the caller sees only the row count of the target-table
            // update, for example 1 when the object exists there and 0 when it does not.
            count = stmt.executeUpdate();
            if(logger.isTraceEnabled()) {
                String sqlString = "update ioc." + targetTable + " "
                        + "set LastUpdateDateTime= "
                        + ISO8601Utils.asString(ISO8601Utils
                                .getCurrentAsTimestamp(ISO8601Utils
                                        .getUTCTimeZone()))
                        + " where Objectid=" + id;
                logger.trace(this, "setDeleteFlag", "sql: " + sqlString);
            }
            // This single commit covers both updates; if either update throws, control skips it.
            connection.commit();
        }
        catch(SQLException e) {
            if(logger.isTraceEnabled()) {
                logger.exception(this, "setDeleteFlag", e);
            }
            throw e;
        }
        finally {
            // The statement and connection are closed whether or not the updates succeeded; close
            // errors are only logged.
            try {
                if(stmt != null) {
                    stmt.close();
                }
                if(connection != null) {
                    connection.close();
                }
            }
            catch(SQLException e) {
                if(logger.isTraceEnabled()) {
                    logger.exception(this, "setDeleteFlag", e);
                }
            }
        }
        if(logger.isTraceEnabled()) {
            logger.traceExit(this, "setDeleteFlag");
        }
        return  count;
    }

    /**
     * Creates one new item from API input. It resolves the data receiver for the data source,
     * fills default times, verifies the required columns and assigns a new object id. It then
     * writes the common and target rows and runs area mapping and routing. Throws
     * JdbcParameterException when required columns are missing, JdbcInsertException or
     * JdbcUpdateException when a write fails or the ingestion filter drops the item, and a new
     * SQLException for database errors.
     */
    public DataReceiver insertDataFromAPI(Map < String, Object > addMap,
            int  datasourceid) throws SQLException, JdbcInsertException,
            JdbcParameterException, JdbcUpdateException {
        String method = "insertDataFromAPI";
        if(logger.isTraceEnabled()) {
            logger.traceEntry(this, "insertDataFromAPI");
            logger.trace(this, "insertDataFromAPI", "data: " + addMap);
            logger.trace(this, "insertDataFromAPI", "datasourceid: "
                    + datasourceid);
        }
        DataReceiver dr = new DataReceiver();
        // dr starts with the caller's map as given; it is replaced with the final map only after a
        // successful insert, so when no connection is obtained the original input comes back.
        dr.setDataItem(addMap);
        DistributedMap dm = null;
        // From here addMap is the upper-cased copy, so every default and generated field below
        // goes into the copy, not into the caller's map.
        addMap = changeKeysToUpperCase(addMap);
        // The data source id is mapped to the receiver id that keys the distributed cache.
        int  dataReceiverID = DataReceiverUtil.singleton()
                .getDataReceiverId(datasourceid);
        if(logger.isTraceEnabled()) {
            logger.trace(this, "insertDataFromAPI", "dataReceiverID: "
                    + dataReceiverID);
        }
        // dm was just set to null, so the cache is always fetched from the ServiceLocator; a
        // failure there is only logged and dm stays null.
        if(dm == null) {
            if(logger.isTraceEnabled()) {
                logger.trace(this, "insertDataFromAPI", "Cache is NULL: ");
            }
            try {
                dm = ServiceLocator.singleton().getDistributedMap();
            }
            catch(Exception e) {
                if(logger.isTraceEnabled()) {
                    logger.exception(this, "insertDataFromAPI", e);
                }
            }
        }
        // The cached entry for a receiver is a list whose element at index 2 is the IDataReceiver
        // holding this source's column lists, SQL texts and routing settings.
        ArrayList < Object > timerArray = (ArrayList < Object >)dm
                .get(dataReceiverID);
        IDataReceiver dataReceiver = (IDataReceiver)timerArray.get(2);
        /**
         * check if the minimal key is missing or not if it is missing throw
         * EXECEPTION and do nothing..
         */
        boolean  isMinimalPropMissing = true;
        boolean  isLastUpdatedisMissing = false;
        int  i = 0;
        boolean  sucess = false;
        DataSource ds = null;
        Connection connection = null;

        try {
            // A missing or empty STARTDATETIME becomes the current UTC time as a Timestamp, and
            // ENDDATETIME then defaults to the start value. ASSESSMENTDATETIME takes the start
            // value only when it is null, so an empty string is kept.
            Object startdatetime = addMap
                    .get("STARTDATETIME");
            if(startdatetime == null || startdatetime.toString().length() == 0) {
                addMap.put("STARTDATETIME", ISO8601Utils
                        .getCurrentAsTimestamp(ISO8601Utils.getUTCTimeZone()));
            }
            Object enddatetime = addMap
                    .get("ENDDATETIME");
            if(enddatetime == null || enddatetime.toString().length() == 0) {
                addMap.put("ENDDATETIME", addMap
                        .get("STARTDATETIME"));
            }
            Object  assessmentDateTime = addMap.get("ASSESSMENTDATETIME");
            if(assessmentDateTime == null)
                      addMap.put("ASSESSMENTDATETIME", addMap
                                .get("STARTDATETIME"));
            // TIMEZONEOFFSET defaults to "0" when absent. Otherwise its string form is converted
            // by ISO8601Utils.getTimeZoneOffset, and the int result replaces the original value in
            // the map.
            Object  tzObj = addMap.get("TIMEZONEOFFSET");
            String  timezoneOffset = null;
            if(tzObj == null) {
                timezoneOffset = "0";
            } else {
                timezoneOffset = addMap.get("TIMEZONEOFFSET")
                        .toString();
            }
            if(logger.isTraceEnabled()) {
                logger.trace(this, "insertDataFromAPI", "timeZoneOffset: "
                        + timezoneOffset);
            }
            int  timeZoneOffsetInt = ISO8601Utils
                    .getTimeZoneOffset(timezoneOffset.toString());
            if(logger.isTraceEnabled()) {
                logger.trace(this, "insertDataFromAPI", "timeZoneOffsetInt: "
                        + timeZoneOffsetInt);
            }
            addMap.put("TIMEZONEOFFSET", timeZoneOffsetInt);
            // The receiver's unique name is stored before the checks, so listing
            // UNIQUETEXTIDENTIFIER as a required column never causes a rejection.
            addMap.put("UNIQUETEXTIDENTIFIER", dataReceiver.getUniqueName());
            // Both the minimal columns, excluding OBJECTID since it is assigned later, and the key
            // columns are checked; a column named in both lists is counted twice.
            String[] minimalPropArray = dataReceiver.getMinmalColumnNameArrayWithOutObjectID();
            String[] keyPropArray = dataReceiver.getKeyColumnNameArray();
            int  noOfMissingKey = 0;
            for(i = 0; i < minimalPropArray.length; i++) {
                String  propName = minimalPropArray[i];
                propName = propName.trim().toUpperCase();
                // A key present with a null value counts as missing, just like an absent key; an
                // empty string counts as present.
                Object propNameValue = addMap.get(propName);
                if(propNameValue == null) {
                    isMinimalPropMissing = false;
                    noOfMissingKey = noOfMissingKey + 1;
                }
            }
            for(i = 0; i < keyPropArray.length; i++) {
                String  propName = keyPropArray[i];
                propName = propName.trim().toUpperCase();
                Object propNameValue = addMap.get(propName);
                if(propNameValue == null) {
                    isMinimalPropMissing = false;
                    noOfMissingKey = noOfMissingKey + 1;
                }
            }
            // LASTUPDATEDATETIME is set below before any write, so its absence is taken off the
            // missing count wherever it was counted. Only presence of the key is tested; a key
            // with a null value counts as
            // present.
            if(!addMap.containsKey("LASTUPDATEDATETIME")) {
                isLastUpdatedisMissing = true;
                noOfMissingKey = noOfMissingKey - countLastUpdated(minimalPropArray)
                        - countLastUpdated(keyPropArray);
            }
            if(logger.isTraceEnabled()) {
                logger.trace(this, "insertDataFromAPI",
                        "isMinimalKeyMissing: " + isMinimalPropMissing);
                logger.trace(this, "insertDataFromAPI",
                        "isLastUpdatedisMissing: " + isLastUpdatedisMissing);
                logger.trace(this, "insertDataFromAPI", "noOfMissingKey: "
                        + noOfMissingKey);
            }
            // The write goes ahead when every minimal and key column has a value, or when the
            // adjusted missing count is zero or below. For example, if only LASTUPDATEDATETIME is
            // missing and it is in the minimal list, the count is 1 - 1 = 0 and the insert
            // proceeds. If nothing is missing and LASTUPDATEDATETIME is absent, the count is 0
            // and the insert also proceeds. If LASTUPDATEDATETIME and one other column are
            // missing, the count is 2 - 1 = 1 and the request is rejected.
            if(isMinimalPropMissing || noOfMissingKey < 1) {
                // The new object id comes from dataReceiver.getNextKeyValue(1) and is shared by
                // both table writes, area mapping and the returned DataReceiver.
                long objectid = dataReceiver.getNextKeyValue(1);
                addMap.put("OBJECTID", objectid);
                // LASTUPDATEDATETIME becomes the current time as an ISO 8601 string from an ICU
                // calendar in the default zone. A type 3 column of that name is still written with
                // persistData's own current time.
                String  lastUpdated = ISO8601Utils
                        .asString(com.ibm.icu.util.Calendar.getInstance());
                addMap.put("LASTUPDATEDATETIME", lastUpdated);
                if(logger.isTraceEnabled()) {
                    logger.trace(this, "insertDataFromAPI", "ts: " + lastUpdated);
                }
                // DATASOURCEID is the method argument, overriding any value sent in;
                // UNIQUETEXTIDENTIFIER is put again with the same value.
                addMap.put("DATASOURCEID", datasourceid);
                addMap.put("UNIQUETEXTIDENTIFIER", dataReceiver.getUniqueName());
                // One connection is shared by both writes. persistData commits after each write,
                // and this method commits again and closes the connection in finally.
                ds = JdbcUtils.singleton().getDataSource();
                connection = ds.getConnection();
                if(connection != null) {
                    connection.setAutoCommit(false);
                    // In persistData the combined date and time format only appears in the trace;
                    // on the filter path processIOCIngestion is given null instead.
                    String  dateAndTimeFormat = DataReceiverUtil.singleton()
                            .getDateAndTimeFormat(dataReceiver.getDateFormat(),
                                    dataReceiver.getTimeFormat());
                    boolean  filterDefined = false;

                    // With an ingestion filter, the single item is run through
                    // processIOCIngestion. An empty result means the filter rejected it, and
                    // filterDefined then makes the failure a JdbcUpdateException about a routing
                    // expression mismatch. Exceptions from the filter other than SQLException
                    // propagate unchanged.
                    if(dataReceiver.isIocIngestionFilterDefined()) {

                        List < Map < String, Object >> dataList = new ArrayList < Map < String, Object >>();
                        dataList.add(addMap);

                        List < Map < String, Object >> dataList1 = NonDBIOCDataIngestionUtils
                                .singleton().processIOCIngestion(
                                        dataReceiver.getSourceColumnNameAndDataType(),
                                        dataList,
                                        dataReceiver.getAllTargetColumnForIOCRouting(),
                                        dataReceiver.getDataSourcID(),
                                        dataReceiver.getIocRoutingSQL(),
                                        null,
                                        dataReceiver.isAssessmentColumnExist());
                        filterDefined = true;
                        if(dataList1.size() > 0) {
                            // Only the first processed map is written, after it gets the new
                            // OBJECTID; area mapping and routing further down still use addMap,
                            // not this processed map.
                            Map < String, Object > mapWithObjID = dataList1.get(0);
                            mapWithObjID.put("OBJECTID", objectid);
                            // The first write uses the common SQL with the minimal columns. The
                            // second uses the target SQL with the full and key columns and runs
                            // only if the first returned true, because && short-circuits.
                            sucess = addItem(
                                    mapWithObjID,
                                    dataReceiver.isRemoteShapeLookupDefined(),
                                    dataReceiver.getGeometryType(),
                                    dataReceiver
                                            .getRemoteShapeLookUpTableAndColumnName(),
                                    dataReceiver.getCommonSQL(),
                                    dataReceiver.getMinimalColumnNameArray(),
                                    dataReceiver.getMinimalColumnNameDataType(),
                                    dataReceiver
                                            .getSourceColumnNameAndDataType(),
                                    dateAndTimeFormat,
                                    connection,
                                    dataReceiver
                                            .isSouceLastUpdateColumnDefined());

                            sucess = sucess && addItem(
                                    mapWithObjID,
                                    dataReceiver.isRemoteShapeLookupDefined(),
                                    dataReceiver.getGeometryType(),
                                    dataReceiver
                                            .getRemoteShapeLookUpTableAndColumnName(),
                                    dataReceiver.getDataSourceTargetSQL(),
                                    dataReceiver
                                            .getFullAndKeyColumnNameArray(),
                                    dataReceiver
                                            .getFullAndKeyColumnNameDataType(),
                                    dataReceiver
                                            .getSourceColumnNameAndDataType(),
                                    dateAndTimeFormat,
                                    connection,
                                    dataReceiver
                                            .isSouceLastUpdateColumnDefined());
                        }
                    } else {
                        // Without a filter, addMap itself is written to both tables in the same
                        // order, with the same short-circuit.
                        sucess = addItem(
                                addMap,
                                dataReceiver.isRemoteShapeLookupDefined(),
                                dataReceiver.getGeometryType(),
                                dataReceiver
                                        .getRemoteShapeLookUpTableAndColumnName(),
                                dataReceiver.getCommonSQL(),
                                dataReceiver.getMinimalColumnNameArray(),
                                dataReceiver.getMinimalColumnNameDataType(),
                                dataReceiver.getSourceColumnNameAndDataType(),
                                dateAndTimeFormat,
                                connection,
                                dataReceiver.isSouceLastUpdateColumnDefined());

                        sucess = sucess && addItem(
                                addMap,
                                dataReceiver.isRemoteShapeLookupDefined(),
                                dataReceiver.getGeometryType(),
                                dataReceiver
                                        .getRemoteShapeLookUpTableAndColumnName(),
                                dataReceiver.getDataSourceTargetSQL(),
                                dataReceiver.getFullAndKeyColumnNameArray(),
                                dataReceiver
                                        .getFullAndKeyColumnNameDataType(),
                                dataReceiver.getSourceColumnNameAndDataType(),
                                dateAndTimeFormat,
                                connection,
                                dataReceiver.isSouceLastUpdateColumnDefined());
                    }
                    if(logger.isTraceEnabled()) {
                        logger.trace(this, "insertDataFromAPI",
                                "filterDefined: " + filterDefined);
                        logger.trace(this, "insertDataFromAPI", "sucess: "
                                + sucess);
                    }
                    // Post-processing runs only after both rows are written. A false result leads
                    // to the exception below, but rows already committed inside persistData
                    // remain.
                    if(sucess) {
                        /**
                         * check for routing rule defined or not
                         */
                        List < Map < String, Object >> dataList = new ArrayList < Map < String, Object >>();
                        // dataList holds exactly one map, so the start and end object ids given to
                        // area mapping are both the new id.
                        dataList.add(addMap);

                        if(dataReceiver.isAreaMappingDefined()) {
                            /* Process the area mapping for the new item */
                            try {

                                // Area mapping failures are logged and swallowed, so the insert
                                // still counts as successful.
                                MapFeaturesDataService.processAreaMapping(
                                        datasourceid,
                                        Long.parseLong(dataList.get(0)
                                                .get("OBJECTID")
                                                .toString()),
                                        Long.parseLong(dataList
                                                .get(dataList.size() - 1)
                                                .get("OBJECTID")
                                                .toString()));
                            }
                            catch(Exception e) {
                                logger.exception(this, "insertDataFromAPI", e);
                            }
                        }

                        if(sucess && dataReceiver.isRoutingRuleDefined()) {
                            // Each non-null routing SQL (KPI, SOP, integration topic, correlation
                            // topic) gets its own call. The item is routed together with the ids
                            // that getObjectIdsForRoutingTheMessage returns for that SQL and the
                            // start and end ids. Only the SOP route passes rules and an
                            // expression. Date and time formats come from dr, not from the
                            // receiver configuration.
                            long[] objidforrouting = DataRoutingUtils
                                    .singleton().getStartEndObjectID(dataList);
                            if(dataReceiver.getKpiRoutingSQLUpdate() != null) {
                                DataRoutingUtils.singleton()
                                        .routeTheMessageToSubSystem(
                                                dataList,
                                                DataRoutingUtils
                                                        .singleton()
                                                        .getObjectIdsForRoutingTheMessage(
                                                                dataReceiver
                                                                        .getKpiRoutingSQLUpdate(),
                                                                objidforrouting,
                                                                true),
                                                dataReceiver
                                                        .getCapXML(),
                                                "KPI",
                                                dataReceiver
                                                        .getHintAndTargetColumnName(),
                                                null,
                                                dataReceiver
                                                        .isAreaMappingDefined(),
                                                null,
                                                dr
                                                        .getDateFormat(),
                                                dr
                                                        .getTimeFormat(),
                                                dataReceiver
                                                        .getSourceColumnNameAndDataType());

                            }
                            if(dataReceiver.getSopRoutingSQLUpdate() != null) {
                                DataRoutingUtils.singleton()
                                        .routeTheMessageToSubSystem(
                                                dataList,
                                                DataRoutingUtils
                                                        .singleton()
                                                        .getObjectIdsForRoutingTheMessage(
                                                                dataReceiver
                                                                        .getSopRoutingSQLUpdate(),
                                                                objidforrouting,
                                                                true),
                                                dataReceiver
                                                        .getCapXML(),
                                                "SOP",
                                                dataReceiver
                                                        .getHintAndTargetColumnName(),
                                                dataReceiver
                                                        .getSopRoutingRulesList(),
                                                dataReceiver
                                                        .isAreaMappingDefined(),
                                                dataReceiver
                                                        .getExpression(),
                                                dr
                                                        .getDateFormat(),
                                                dr
                                                        .getTimeFormat(),
                                                dataReceiver
                                                        .getSourceColumnNameAndDataType());
                            }
                            if(dataReceiver.getIntegationTopicSQLUpdate() != null) {
                                DataRoutingUtils.singleton()
                                        .routeTheMessageToSubSystem(
                                                dataList,
                                                DataRoutingUtils
                                                        .singleton()
                                                        .getObjectIdsForRoutingTheMessage(
                                                                dataReceiver
                                                                        .getIntegationTopicSQLUpdate(),
                                                                objidforrouting,
                                                                true),
                                                dataReceiver
                                                        .getCapXML(),
                                                "INTEGRATION_TOPIC",
                                                dataReceiver
                                                        .getHintAndTargetColumnName(),
                                                null,
                                                dataReceiver
                                                        .isAreaMappingDefined(),
                                                null,
                                                dr
                                                        .getDateFormat(),
                                                dr
                                                        .getTimeFormat(),
                                                dataReceiver
                                                        .getSourceColumnNameAndDataType());
                            }
                            if(dataReceiver.getCorrelationTopicSQLUpdate() != null) {
                                DataRoutingUtils.singleton()
                                        .routeTheMessageToSubSystem(
                                                dataList,
                                                DataRoutingUtils
                                                        .singleton()
                                                        .getObjectIdsForRoutingTheMessage(
                                                                dataReceiver
                                                                        .getCorrelationTopicSQLUpdate(),
                                                                objidforrouting,
                                                                true),
                                                dataReceiver
                                                        .getCapXML(),
                                                "CORRELATION_TOPIC",
                                                dataReceiver
                                                        .getHintAndTargetColumnName(),
                                                null,
                                                dataReceiver
                                                        .isAreaMappingDefined(),
                                                null,
                                                dr
                                                        .getDateFormat(),
                                                dr
                                                        .getTimeFormat(),
                                                dataReceiver
                                                        .getSourceColumnNameAndDataType());
                            }
                        }

                        // The last-update time is read back from the common table twice, once for
                        // dr and once for the map's lastUpdateTime key.
                        dr.setLastUpdateDate(DataReceiverUtil.singleton()
                                .getLastupdateTimeForObjectIDFromCommonTable(
                                        objectid));
                        // dr gets the id narrowed to int, while the map keeps the long value under
                        // the lower-case id key, which stays lower case because it is added after
                        // upper-casing.
                        dr.setId((int)objectid);
                        addMap.put("lastUpdateTime", DataReceiverUtil
                                .singleton()
                                .getLastupdateTimeForObjectIDFromCommonTable(
                                        objectid));
                        addMap.put("id", objectid);
                        dr.setDataItem(addMap);
                        dr.setDatasourceid(datasourceid);
                    } else {
                        // The exception type tells the caller which path ran: the filter path
                        // raises JdbcUpdateException and the plain path JdbcInsertException.
                        if(filterDefined) {
                            throw new JdbcUpdateException(
                                    "Insertion of new item failed due to routing expression mismatch.");
                        } else {
                            throw new JdbcInsertException(
                                    "Insertion of new item failed.");
                        }
                    }
                } else {
                    // With no connection, nothing is written or thrown, and dr comes back without
                    // an id, still holding the caller's original map.
                    if(logger.isTraceEnabled()) {
                        logger.trace(this, "insertDataFromAPI",
                                "Connection is NULL");
                    }
                }
            } 
            else {
                // Raised when the required-column check fails; in that case no object id is drawn
                // and no connection is opened.
                throw new JdbcParameterException(
                        "Could not create new data item, key field(s) missing");
            }
        }
        catch(SQLException e) {
            // Database errors are rolled back and replaced by a new SQLException with a fixed
            // message, so the original cause appears only in the trace log. Rows already committed
            // inside persistData are not undone.
            if(logger.isTraceEnabled()) {
                logger.exception(this, "insertDataFromAPI", e);
            }
            if(connection != null) {
                try {
                    connection.rollback();
                }
                catch(SQLException e1) {
                    if(logger.isTraceEnabled()) {
                        logger.exception(this, "insertDataFromAPI", e1);
                    }
                }
            }
            throw new SQLException("Insertion of new item failed");
        }
        finally {
            // On every path the connection is committed and then closed, including after a
            // rollback or a thrown JdbcParameterException; the nested finally makes the close
            // happen even if the commit throws.
            if(connection != null) {
                try {
                    try {
                        connection.commit();
                    } finally {
                        connection.close();
                    }
                }
                catch(SQLException e) {
                    if(logger.isTraceEnabled()) {
                        logger.exception(this, "insertDataFromAPI", e);
                    }
                }
            }
        }
        if(logger.isTraceEnabled()) {
            logger.traceExit(this, "insertDataFromAPI");
        }
        return  dr;
    }

    /**
     * Updates the existing item identified by objid. Up to the required-column check it follows
     * insertDataFromAPI; it then writes the updatable common and target columns with persistData
     * in update mode, which binds the object id after the columns. Area mapping is not run, but
     * the same four routing targets are. Throws JdbcParameterException for missing columns or an
     * item the filter drops, JdbcUpdateException when a write or the filter fails, and a new
     * SQLException for database errors.
     */
    public DataReceiver updateDataFromAPI(Map < String, Object > updateMap,
            long  objid, int  datasourceid) throws SQLException,
            JdbcParameterException, JdbcUpdateException{
        String method = "updateDataFromAPI";
        if(logger.isTraceEnabled()) {
            logger.traceEntry(this, "updateDataFromAPI");
            logger.trace(this, "updateDataFromAPI", "data: " + updateMap);
            logger.trace(this, "updateDataFromAPI", "objid: " + objid);
            logger.trace(this, "updateDataFromAPI", "datasourceid: "
                    + datasourceid);
        }
        DataReceiver dr = new DataReceiver();
        dr.setDataItem(updateMap);
        DistributedMap dm = null;
        // As with insert, the defaults below go into the upper-cased copy, and dr keeps the
        // caller's map unless the update succeeds.
        updateMap = changeKeysToUpperCase(updateMap);
        int  dataReceiverID = DataReceiverUtil.singleton()
                .getDataReceiverId(datasourceid);
        if(logger.isTraceEnabled()) {
            logger.trace(this, "updateDataFromAPI", "dataReceiverID: "
                    + dataReceiverID);
        }
        if(dm == null) {
            if(logger.isTraceEnabled()) {
                logger.trace(this, "updateDataFromAPI", "Cache is NULL: ");
            }
            try {
                dm = ServiceLocator.singleton().getDistributedMap();
            }
            catch(Exception e) {
                if(logger.isTraceEnabled()) {
                    logger.exception(this, "updateDataFromAPI", e);
                }
            }
        }
        // Same cache layout as on insert: the IDataReceiver is element 2 of the cached list.
        ArrayList < Object > timerArray = (ArrayList < Object >)dm
                .get(dataReceiverID);
        IDataReceiver dataReceiver = (IDataReceiver)timerArray.get(2);
        /**
         * check if the minimal key is missing or not if it is missing throw
         * EXECEPTION and do nothing..
         */
        boolean  isMinimalPropMissing = true;
        boolean  isLastUpdatedisMissing = false;
        int  i = 0;
        boolean  minimalSuccess = false;
        boolean  keyAndFullSuccess = false;

        DataSource ds = null;
        Connection connection = null;

        try {
            // add start and end date if does not exist
            Object startdatetime = updateMap
                    .get("STARTDATETIME");
            // The default times follow the insert rules, so an update without STARTDATETIME sets
            // it to the current time rather than keeping the stored value.
            if(startdatetime == null || startdatetime.toString().length() == 0) {
                updateMap.put("STARTDATETIME", ISO8601Utils
                        .getCurrentAsTimestamp(ISO8601Utils.getUTCTimeZone()));
            }
            Object enddatetime = updateMap
                    .get("ENDDATETIME");
            if(enddatetime == null || enddatetime.toString().length() == 0) {
                updateMap.put("ENDDATETIME", updateMap
                        .get("STARTDATETIME"));
            }
            
            Object  assessmentDateTime = updateMap.get("ASSESSMENTDATETIME");
            if(assessmentDateTime == null)
                      updateMap.put("ASSESSMENTDATETIME", updateMap
                                .get("STARTDATETIME"));
            Object  tzObj = updateMap.get("TIMEZONEOFFSET");
            String  timezoneOffset = null;
            if(tzObj == null) {
                timezoneOffset = "0";
            } else {
                timezoneOffset = updateMap
                        .get("TIMEZONEOFFSET").toString();
            }
            if(logger.isTraceEnabled()) {
                logger.trace(this, "updateDataFromAPI", "timeZoneOffset: "
                        + timezoneOffset);
            }
            int  timeZoneOffsetInt = ISO8601Utils
                    .getTimeZoneOffset(timezoneOffset.toString());
            if(logger.isTraceEnabled()) {
                logger.trace(this, "updateDataFromAPI", "timeZoneOffsetInt: "
                        + timeZoneOffsetInt);
            }
            updateMap.put("TIMEZONEOFFSET", timeZoneOffsetInt);
            updateMap
                    .put("UNIQUETEXTIDENTIFIER", dataReceiver.getUniqueName());
            // Required columns are checked as on insert, including the LASTUPDATEDATETIME
            // adjustment, so an update must carry every minimal and key column, not only the
            // changed ones.
            String[] minimalPropArray = dataReceiver
                    .getMinmalColumnNameArrayWithOutObjectID();
            String[] keyPropArray = dataReceiver.getKeyColumnNameArray();
            int  noOfMissingKey = 0;
            for(i = 0; i < minimalPropArray.length; i++) {
                String  propName = minimalPropArray[i];
                propName = propName.trim().toUpperCase();
                Object propNameValue = updateMap.get(propName);
                if(propNameValue == null) {
                    isMinimalPropMissing = false;
                    noOfMissingKey = noOfMissingKey + 1;
                }
            }
            for(i = 0; i < keyPropArray.length; i++) {
                String  propName = keyPropArray[i];
                propName = propName.trim().toUpperCase();
                Object propNameValue = updateMap.get(propName);
                if(propNameValue == null) {
                    isMinimalPropMissing = false;
                    noOfMissingKey = noOfMissingKey + 1;
                }
            }
            if(!updateMap.containsKey("LASTUPDATEDATETIME")) {
                isLastUpdatedisMissing = true;
                noOfMissingKey = noOfMissingKey - countLastUpdated(minimalPropArray)
                        - countLastUpdated(keyPropArray);
            }
            if(logger.isTraceEnabled()) {
                logger.trace(this, "updateDataFromAPI",
                        "isMinimalKeyMissing: " + isMinimalPropMissing);
                logger.trace(this, "updateDataFromAPI",
                        "isLastUpdatedisMissing: " + isLastUpdatedisMissing);
                logger.trace(this, "updateDataFromAPI", "noOfMissingKey: "
                        + noOfMissingKey);
            }
            if(isMinimalPropMissing || noOfMissingKey < 1) {
                String  dateAndTimeFormat = DataReceiverUtil.singleton()
                        .getDateAndTimeFormat(dataReceiver.getDateFormat(),
                                dataReceiver.getTimeFormat());
                // Unlike insert, the last-update string is built from a calendar in the UTC zone.
                String  lastUpdated = ISO8601Utils
                        .asString(ISO8601Utils.getCurrentAsCalendar(ISO8601Utils
                                .getUTCTimeZone()));
                updateMap.put("LASTUPDATEDATETIME", lastUpdated);
                if(logger.isTraceEnabled()) {
                    logger.trace(this, "updateDataFromAPI", "ts: "
                            + lastUpdated);
                }

                // Only DATASOURCEID is added here; UNIQUETEXTIDENTIFIER was put before the checks.
                updateMap.put("DATASOURCEID", datasourceid);
                ds = JdbcUtils.singleton().getDataSource();
                connection = ds.getConnection();
                if(connection != null) {
                    connection.setAutoCommit(false);
                    if(logger.isTraceEnabled()) {
                        logger.trace(this,
                                "updateDataFromAPI",
                                "isIocIngestionFilterDefined :"
                                        + dataReceiver
                                                .isIocIngestionFilterDefined());
                    }
                    // The filter result replaces list but is used only to test for emptiness; the
                    // values written afterwards still come from updateMap. This path passes
                    // getAllTargetColumnName and the real date format, where insert passes the
                    // routing column list and null.
                    if(dataReceiver.isIocIngestionFilterDefined()) {
                        if(logger.isTraceEnabled()) {
                            logger.trace(this, "updateDataFromAPI",
                                    "Data Ingetion Rule is Defined :");
                        }
                        List < Map < String, Object >> list = new ArrayList < Map < String, Object >>();
                        list.add(updateMap);
                        try {
                            list = NonDBIOCDataIngestionUtils
                                    .singleton()
                                    .processIOCIngestion(
                                            dataReceiver
                                                    .getSourceColumnNameAndDataType(),
                                            list,
                                            dataReceiver
                                                    .getAllTargetColumnName(),
                                            dataReceiver.getDataSourcID(),
                                            dataReceiver.getIocRoutingSQL(),
                                            dateAndTimeFormat,
                                            dataReceiver.isAssessmentColumnExist());
                        }
                        catch(Exception e) {
                            // Any failure inside the filter becomes a JdbcUpdateException with a
                            // fixed message; the original is only logged.
                            if(logger.isTraceEnabled()) {
                                logger.exception(this, "updateDataFromAPI", e);
                            }
                            throw new JdbcUpdateException("Update of item failed.");
                        }
                        // An empty result means the item did not pass the filter, reported as a
                        // JdbcParameterException.
                        if(list.size() == 0) {
                            throw new JdbcParameterException(
                                    "Update of item failed due to routing expression mismatch.");
                        }
                    }

                    // objid is autoboxed to Long, so the cast in persistData's update branch
                    // succeeds without the Integer fallback.
                    updateMap.put("OBJECTID", objid);
                    // Both updates always run, with no short-circuit, and success needs both to
                    // return true. Each commits on its own, so if only one succeeds, that table
                    // has already changed when JdbcUpdateException is thrown.
                    minimalSuccess = persistData(updateMap,
                            dataReceiver.isRemoteShapeLookupDefined(),
                            dataReceiver.getGeometryType(),
                            dataReceiver
                                    .getRemoteShapeLookUpTableAndColumnName(),
                            dataReceiver.getCommonUpdateSQL(),
                            dataReceiver.getUpdatebleCommonColNameArray(),
                            dataReceiver.getUpdatableCommonDataType(),
                            dataReceiver
                                    .getSourceColumnNameAndDataType(),
                            dateAndTimeFormat,
                            connection,
                            dataReceiver
                                    .isSouceLastUpdateColumnDefined(), true);
                    keyAndFullSuccess = persistData(
                            updateMap,
                            dataReceiver.isRemoteShapeLookupDefined(),
                            dataReceiver.getGeometryType(),
                            dataReceiver
                                    .getRemoteShapeLookUpTableAndColumnName(),
                            dataReceiver.getTragetUpdateSQL(),
                            dataReceiver.getUpdatebleTargetColNameArray(),
                            dataReceiver.getUpdatableTargetDataType(),
                            dataReceiver
                                    .getSourceColumnNameAndDataType(),
                            dateAndTimeFormat,
                            connection,
                            dataReceiver
                                    .isSouceLastUpdateColumnDefined(), true);
                    dr.setDatasourceid(datasourceid);
                    if(logger.isTraceEnabled()) {
                        logger.trace(this, "updateDataFromAPI",
                                "success for minimal columns :"
                                        + minimalSuccess);
                        logger.trace(this, "updateDataFromAPI",
                                "success for key and full columns:"
                                        + keyAndFullSuccess);
                    }
                    if(minimalSuccess && keyAndFullSuccess) {

                        /**
                         * check for routing rule defined or not
                         */
                        if(dataReceiver.isRoutingRuleDefined()) {
                            // OBJECTID is put again with objid, and the one-element list is passed
                            // to getStartEndObjectID to derive the ids given to each routing SQL.
                            List < Map < String, Object >> dataList = new ArrayList < Map < String, Object >>();
                            updateMap.put("OBJECTID", objid);
                            dataList.add(updateMap);
                            long[] objidforrouting = DataRoutingUtils
                                    .singleton().getStartEndObjectID(dataList);
                            // Routing matches the insert path: each non-null routing SQL sends the
                            // item to its subsystem, and only the SOP route receives rules and an
                            // expression.
                            if(dataReceiver.getKpiRoutingSQLUpdate() != null) {
                                DataRoutingUtils.singleton()
                                        .routeTheMessageToSubSystem(
                                                dataList,
                                                DataRoutingUtils
                                                        .singleton()
                                                        .getObjectIdsForRoutingTheMessage(
                                                                dataReceiver
                                                                        .getKpiRoutingSQLUpdate(),
                                                                objidforrouting,
                                                                true),
                                                dataReceiver
                                                        .getCapXML(),
                                                "KPI",
                                                dataReceiver
                                                        .getHintAndTargetColumnName(),
                                                null,
                                                dataReceiver
                                                        .isAreaMappingDefined(),
                                                null,
                                                dr
                                                        .getDateFormat(),
                                                dr
                                                        .getTimeFormat(),
                                                dataReceiver
                                                        .getSourceColumnNameAndDataType());
                            }
                            if(dataReceiver.getSopRoutingSQLUpdate() != null) {
                                DataRoutingUtils.singleton()
                                        .routeTheMessageToSubSystem(
                                                dataList,
                                                DataRoutingUtils
                                                        .singleton()
                                                        .getObjectIdsForRoutingTheMessage(
                                                                dataReceiver
                                                                        .getSopRoutingSQLUpdate(),
                                                                objidforrouting,
                                                                true),
                                                dataReceiver
                                                        .getCapXML(),
                                                "SOP",
                                                dataReceiver
                                                        .getHintAndTargetColumnName(),
                                                dataReceiver
                                                        .getSopRoutingRulesList(),
                                                dataReceiver
                                                        .isAreaMappingDefined(),
                                                dataReceiver
                                                        .getExpression(),
                                                dr
                                                        .getDateFormat(),
                                                dr
                                                        .getTimeFormat(),
                                                dataReceiver
                                                        .getSourceColumnNameAndDataType());
                            }
                            if(dataReceiver.getIntegationTopicSQLUpdate() != null) {
                                DataRoutingUtils.singleton()
                                        .routeTheMessageToSubSystem(
                                                dataList,
                                                DataRoutingUtils
                                                        .singleton()
                                                        .getObjectIdsForRoutingTheMessage(
                                                                dataReceiver
                                                                        .getIntegationTopicSQLUpdate(),
                                                                objidforrouting,
                                                                true),
                                                dataReceiver
                                                        .getCapXML(),
                                                "INTEGRATION_TOPIC",
                                                dataReceiver
                                                        .getHintAndTargetColumnName(),
                                                null,
                                                dataReceiver
                                                        .isAreaMappingDefined(),
                                                null,
                                                dr
                                                        .getDateFormat(),
                                                dr
                                                        .getTimeFormat(),
                                                dataReceiver
                                                        .getSourceColumnNameAndDataType());
                            }
                            if(dataReceiver.getCorrelationTopicSQLUpdate() != null) {
                                DataRoutingUtils.singleton()
                                        .routeTheMessageToSubSystem(
                                                dataList,
                                                DataRoutingUtils
                                                        .singleton()
                                                        .getObjectIdsForRoutingTheMessage(
                                                                dataReceiver
                                                                        .getCorrelationTopicSQLUpdate(),
                                                                objidforrouting,
                                                                true),
                                                dataReceiver
                                                        .getCapXML(),
                                                "CORRELATION_TOPIC",
                                                dataReceiver
                                                        .getHintAndTargetColumnName(),
                                                null,
                                                dataReceiver
                                                        .isAreaMappingDefined(),
                                                null,
                                                dr
                                                        .getDateFormat(),
                                                dr
                                                        .getTimeFormat(),
                                                dataReceiver
                                                        .getSourceColumnNameAndDataType());
                            }
                        }
                        // As on insert, the last-update time is read back from the common table
                        // for both dr and the map, and dr receives objid narrowed to int.
                        dr.setLastUpdateDate(DataReceiverUtil.singleton()
                                .getLastupdateTimeForObjectIDFromCommonTable(
                                        objid));
                        dr.setId((int)objid);

                        updateMap.put("lastUpdateTime", DataReceiverUtil
                                .singleton()
                                .getLastupdateTimeForObjectIDFromCommonTable(
                                        objid));
                        updateMap.put("id", objid);
                        dr.setDataItem(updateMap);
                        dr.setDatasourceid(datasourceid);
                    } else {
                        // Reached when either persistData call returned false.
                        throw new JdbcUpdateException("Update of item failed.");
                    }
                } else {
                    // Without a connection nothing is written, nothing is thrown, and dr comes
                    // back with the caller's original map and no id.
                    if(logger.isTraceEnabled()) {
                        logger.trace(this, "updateDataFromAPI",
                                "Connection is NULL");
                    }
                }
            } else {
               throw new JdbcParameterException(
                        "Could not update data item, key field(s) missing");
            }
        }
        catch(SQLException e) {
            // Rollback and rethrow match the insert method: the new SQLException has a fixed
            // message and the original exception is only logged.
            if(logger.isTraceEnabled()) {
                logger.exception(this, "updateDataFromAPI", e);
            }
            if(connection != null) {
                try {
                    connection.rollback();
                }
                catch(SQLException e1) {
                    if(logger.isTraceEnabled()) {
                        logger.exception(this, "updateDataFromAPI", e1);
                    }
                }
            }
            throw new SQLException("Update of item failed.");
        }
        finally {
            // Commit then close on every path; errors from either are logged and not rethrown.
            if(connection != null) {
                try {
                    try {
                        connection.commit();
                    } finally {
                        connection.close();
                    }
                }
                catch(SQLException e) {
                    if(logger.isTraceEnabled()) {
                        logger.exception(this, "updateDataFromAPI", e);
                    }
                }
            }
        }
        if(logger.isTraceEnabled()) {
            logger.traceExit(this, "updateDataFromAPI");
        }
        return  dr;
    }

    /**
     * Static method named like the singleton() called on JdbcUtils, so
     * DataInjectionJdbcUtils.singleton() yields this subclass instance, typed as JdbcUtils. Static
     * methods are hidden rather than overridden, so calls written as JdbcUtils.singleton(), such
     * as those fetching the data source above, reach the parent's method instead.
     */
    public static JdbcUtils singleton() {
        return ownSingleton();
    }

    /**
     * Query with one placeholder, the data source id, selecting the ids of its data receivers.
     */
    public static final String SELECT_QUERY_TO_LIST_ASSOCIATED_DATASOURCE = "select ID from IOC.DATARECEIVER where DATASOURCEID=?";

    /**
     * Same text as the statement setDeleteFlag prepares inline; the placeholders are the
     * timestamp, the object id and the data source id, in that order.
     */
    public static final String UPDATE_DELETE_FLAG_SQL = "update ioc.TimeSeriesSpatialData set DeleteFlag=1, LastUpdateDateTime=? where Objectid=? and DATASOURCEID=?";

    /**
     * Tail of a target-table update: callers must prefix it with update and the table name, as
     * setDeleteFlag does with its inline text. Placeholders are the timestamp, then the object id.
     */
    public static final String UPDATE_LASTUPDATEDATE_SQL = "set LastUpdateDateTime=? where Objectid=?";
}
