/*
 * Saves, loads and deletes data source definitions across a source table and child tables for
 * columns, extensions, rules, styles and consumers, and builds for each one a physical target
 * table plus a view joining it to the shared time series table. Writes run on one connection with
 * auto-commit off: validate and default the object, insert or update the data layer through
 * CoopJdbcUtils, write the source row, create the target when the columns allow, replace the child
 * rows, then commit. Receivers are registered or updated through DataReceiverService only after
 * that commit, so their failures become messages on the object. selectDataSource rebuilds objects
 * for every read and for update results.
 */
package com.ibm.ioc.datasource_1_6_0_2;

import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource.Lookup;
import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.coop.Converter;
import com.ibm.ioc.coop.CoopJdbcUtils;
import com.ibm.ioc.coop.DataLayer;
import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.datareceiver.DataReceiverService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataSourceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.IDataService;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.string.StringUtils;
import com.ibm.websphere.ce.cm.DuplicateKeyException;

import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.binary.Base64;

/**
 * Holds every read and write of data source definitions, and getInstance creates one shared
 * instance lazily. Connections come from the dataSource field inherited from JdbcUtils. Helper
 * methods that receive a Connection never commit or close it, so the public method that opened it
 * decides when the work becomes durable. createReceiver is the one helper that may roll the
 * connection back.
 */
class DataSourceJdbcUtils extends JdbcUtils {


    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n5725-D69\n\n(C) Copyright Acme 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

    /**
     * Shared logger. Each method brackets its work with traceEntry and traceExit in a finally
     * block, so the exit trace is written both on normal return and when an exception is thrown.
     */
    private static final ISSLogger logger = DataSourceLogger.singleton();
    /**
     * Class token passed to trace calls made from the static getInstance and from several instance
     * helpers, so those entries are attributed to the class rather than to the instance.
     */
    private static final Class<DataSourceJdbcUtils> thisClass = DataSourceJdbcUtils.class;
    /**
     * Lazily created instance. It is volatile so that a thread reading it outside the lock in
     * getInstance sees either null or a fully constructed object, as the Java memory model
     * requires for double-checked locking.
     */
    private static volatile DataSourceJdbcUtils singleton;

    /**
     * Data layer operations. Every call passes the connection opened by the caller, so inserting,
     * updating or deleting the data layer takes part in the same transaction as the data source
     * rows written here.
     */
    private CoopJdbcUtils coopJdbc;

    /* SQL Statements */
    private static final String SQL_AVAILABLE_EXTENSIONS = "select * from IOC.Available_Extensions order by Name asc";
    /**
     * Reads every stored data source ID when a caller passes null ids. The ordering here does not
     * carry through, because the IDs are collected into a HashSet whose iteration order is
     * unspecified.
     */
    private static final String SQL_DATASOURCE_IDS = "select ID from IOC.DataSource_Sources order by ID asc";
    /**
     * Ordering by Ordinal makes selectDataSource return columns in their stored display order
     * rather than in insertion order.
     */
    private static final String SQL_GET_BY_ID_COLUMNS = "select * from IOC.DataSource_Columns where DataSourceID=? order by Ordinal asc";
    private static final String SQL_GET_BY_ID_CONSUMERS = "select * from IOC.DataSource_Consumers where DataSourceID=?";
    private static final String SQL_GET_BY_ID_EXTENSIONS = "select * from IOC.DataSource_Extensions where DataSourceID=?";
    private static final String SQL_GET_BY_ID_RULES = "select * from IOC.DataSource_Rules where DataSourceID=?";
    private static final String SQL_GET_BY_ID_SOURCE = "select * from IOC.DataSource_Sources where ID=?";
    private static final String SQL_GET_BY_ID_STYLES = "select * from IOC.DataSource_Styles where DataSourceID=?";
    /**
     * Twenty-two placeholders, which insertColumn binds by position. Adding or reordering a column
     * name here means changing the matching setX index there, from DataSourceID at 1 to Ordinal at
     * 22.
     */
    private static final String SQL_INSERT_COLUMN = "insert into IOC.DataSource_Columns (DataSourceID, Type, SourceType, SourceName, TargetNames, Hint, Label, Category, Format, LookupDirectory, LookupFilename, Values, Length, Scale, Enumerated, IsID, Optimize, Updatable, Metric, Chart, Hidden, Ordinal) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    private static final String SQL_INSERT_CONSUMER = "insert into IOC.DataSource_Consumers (DataSourceID, Label) values (?, ?)";
    private static final String SQL_INSERT_EXTENSIONS = "insert into IOC.DataSource_Extensions (DataSourceID, Name, Label, Type, Disabled, Multiple, PathLocation, PathName, Module, Associated, Service) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    private static final String SQL_INSERT_RULE = "insert into IOC.DataSource_Rules (DataSourceID, Type, Property, Operation, Criteria, Target, SubTarget, ForceNewInstance) values (?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * Thirty-six placeholders, which insertSource binds by position. The caller supplies the ID
     * because it must equal the data layer ID. LastUpdateDate is left out of the list and is read
     * back through the generated keys request instead.
     */
    private static final String SQL_INSERT_SOURCE = "insert into IOC.DataSource_Sources (ID, Type, Scope, Label, Description, ReceiverID, ReceiverType, ReceiverInterval, ReceiverUnit, SourceProtocol, SourceOptions, SourceHost, SourcePort, SourceUser, SourcePassword, SourceDirectory, SourceFilename, Archive, Boundary, Correlation, Report, Areas, Service, ServerRendering, NonTrustedSource, Comments, Voting, Icon, Radius, Sides, Geometry, DateFormat, TimeFormat, RoutingLogic, StyleLogic, Name) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    private static final String SQL_INSERT_STYLE = "insert into IOC.DataSource_Styles (DataSourceID, Name, Label, Type, Line, Value, Weight, Opacity, Scope) values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * Updates one stored column matched on DataSourceID and SourceName. Type, TargetNames, Length,
     * Scale, Category and Optimize are not in the set list. A partial update can therefore change
     * labels and display flags, but nothing that shapes the physical target table.
     */
    private static final String SQL_UPDATE_COLUMN = "update IOC.DataSource_Columns set SourceType=?, Hint=?, Label=?, Format=?, LookupDirectory=?, LookupFilename=?, Values=?, Enumerated=?, IsID=?, Updatable=?, Metric=?, Chart=?, Hidden=?, Ordinal=? where DataSourceID=? and SourceName=?";
    /**
     * Links a source row to the receiver returned by the receiver service. createReceiver runs it
     * after the definition has been committed.
     */
    private static final String SQL_UPDATE_RECEIVER = "update IOC.DataSource_Sources set ReceiverID=? where ID=?";
    /**
     * The LastUpdateDate range makes the update conditional: it matches only when the caller still
     * holds the timestamp last written, and updateSource reports zero updated rows as a
     * JdbcUpdateException. Connection fields such as host, port and protocol are not in the set
     * list, so an update never changes them.
     */
    private static final String SQL_UPDATE_SOURCE = "update IOC.DataSource_Sources set Type=?, Scope=?, Label=?, Description=?, ReceiverType=?, ReceiverInterval=?, ReceiverUnit=?, Archive=?, Boundary=?, Correlation=?, Report=?, Areas=?, Service=?, ServerRendering=?, NonTrustedSource=?, Comments=?, Voting=?, Icon=?, Radius=?, Sides=?, Geometry=?, DateFormat=?, TimeFormat=?, RoutingLogic=?, StyleLogic=?, Name=? where ID=? and LastUpdateDate between ? and ?";
    /**
     * Same statement with SourcePassword added as the 27th placeholder. This moves ID and the two
     * timestamps from positions 27 to 29 up to 28 to 30. updateSource chooses between the two
     * statements and binds accordingly.
     */
    private static final String SQL_UPDATE_SOURCE_PASSWORD = "update IOC.DataSource_Sources set Type=?, Scope=?, Label=?, Description=?, ReceiverType=?, ReceiverInterval=?, ReceiverUnit=?, Archive=?, Boundary=?, Correlation=?, Report=?, Areas=?, Service=?, ServerRendering=?, NonTrustedSource=?, Comments=?, Voting=?, Icon=?, Radius=?, Sides=?, Geometry=?, DateFormat=?, TimeFormat=?, RoutingLogic=?, StyleLogic=?, Name=?, SourcePassword=? where ID=? and LastUpdateDate between ? and ?";
    private static final String SQL_DELETE_COLUMNS = "delete from IOC.DataSource_Columns where DataSourceID=?";
    private static final String SQL_DELETE_CONSUMERS = "delete from IOC.DataSource_Consumers where DataSourceID=?";
    private static final String SQL_DELETE_DATASOURCE = "delete from IOC.DataSource_Sources where ID=?";
    /**
     * Filter rows are keyed by view name, not by data source ID, so deleteDataSource needs the
     * view name from its caller to remove them.
     */
    private static final String SQL_DELETE_FILTERDATA = "delete from IOC.Filter_Data where View_Name=?";
    private static final String SQL_DELETE_EXTENSIONS = "delete from IOC.DataSource_Extensions where DataSourceID=?";
    private static final String SQL_DELETE_RULES = "delete from IOC.DataSource_Rules where DataSourceID=?";
    private static final String SQL_DELETE_STYLES = "delete from IOC.DataSource_Styles where DataSourceID=?";
    /**
     * Removes the rows this data source contributed to the shared time series table that every
     * target view joins against.
     */
    private static final String SQL_DELETE_TIMESERIES = "delete from IOC.TimeSeriesSpatialData where DataSourceId=?";

    /**
     * Fallback target column name. generateTargetNames fills the index with a running count,
     * giving Property_1, Property_2 and so on.
     */
    private static final String SQL_TARGET_NAME = "Property_{0}";
    /**
     * Physical table name built from the data source name: name "42" gives IOC.TARGET_TABLE_42.
     * Callers strip the four-character IOC. prefix before looking the name up in database
     * metadata.
     */
    private static final String SQL_TABLE_NAME = "IOC.TARGET_TABLE_{0}";
    private static final String SQL_VIEW_NAME = "IOC.TARGET_VIEW_{0}";
    /**
     * View template. {0} is the view name, {1} is a run of ", ds.<target>" fragments appended
     * after EndHour, {2} is the target table and {3} is the data source ID. The view exposes
     * Location twice, once under the name Shape, and joins on ObjectId limited to this data
     * source's rows.
     */
    private static final String SQL_CREATE_VIEW = "create view {0} as "+
                                                  "select tsd.ObjectId, tsd.DataSourceId, tsd.LastUpdateDateTime, tsd.StartDateTime, tsd.EndDateTime, tsd.AssessmentDateTime, tsd.TimeZoneOffset, tsd.Classification, tsd.AnnotationId, tsd.TenantId, tsd.Name, tsd.DeleteFlag, tsd.Location, tsd.Location as Shape, tsd.Description, "+
                                                       "ds.Incident, ds.Duration, ds.StartTime, ds.StartDate, ds.StartYear, ds.StartMonth, ds.StartDay, ds.StartDayOfWeek, ds.StartHour, "+
                                                       "ds.EndTime, ds.EndDate, ds.EndYear, ds.EndMonth, ds.EndDay, ds.EndDayOfWeek, ds.EndHour{1} "+
                                                  "from IOC.TimeSeriesSpatialData tsd, {2} ds "+
                                                  "where tsd.DataSourceId = {3} and tsd.ObjectId = ds.ObjectId";
    /**
     * Target table template. {0} is the table name and {1} is the list of user column definitions,
     * each ending in ", ", which is why the placeholder sits directly before the primary key
     * clause. The generated columns derive local times by adding TimeZoneOffset minutes to the
     * stored timestamps: StartDateTime at 10:00 with an offset of 120 gives StartHour 12. Duration
     * falls back to 0 through COALESCE when either timestamp is null.
     */
    private static final String SQL_CREATE_TARGET = "create table {0} (ObjectId bigint not null, LastUpdateDateTime timestamp not null, StartDateTime timestamp, EndDateTime timestamp, TimeZoneOffset integer, Incident smallint,"+
                                                    "\tDuration\t\tbigint\t\tgenerated always as (COALESCE(TIMESTAMPDIFF(16,CHAR(EndDateTime - StartDateTime)),0)),"+
                                                    "\tStartTime\t\ttime\t\tgenerated always as (time(StartDateTime + (TimeZoneOffset) minutes)),"+
                                                    "\tStartDate\t\tdate\t\tgenerated always as (date(StartDateTime + (TimeZoneOffset) minutes)),"+
                                                    "\tStartYear\t\tsmallint\tgenerated always as (year(StartDateTime + (TimeZoneOffset) minutes)),"+
                                                    "\tStartMonth\t\tsmallint\tgenerated always as (month(StartDateTime + (TimeZoneOffset) minutes)),"+
                                                    "\tStartDay\t\tsmallint\tgenerated always as (day(StartDateTime+ (TimeZoneOffset) minutes)),"+
                                                    "\tStartDayOfWeek\tsmallint\tgenerated always as (dayofweek(StartDateTime+ (TimeZoneOffset) minutes)),"+
                                                    "\tStartHour\t\tsmallint\tgenerated always as (hour(StartDateTime + (TimeZoneOffset) minutes)),"+
                                                    "\tEndTime\t\t\ttime\t\tgenerated always as (time(EndDateTime + (TimeZoneOffset) minutes)),"+
                                                    "\tEndDate\t\t\tdate\t\tgenerated always as (date(EndDateTime + (TimeZoneOffset) minutes)),"+
                                                    "\tEndYear\t\t\tsmallint\tgenerated always as (year(EndDateTime + (TimeZoneOffset) minutes)),"+
                                                    "\tEndMonth\t\tsmallint\tgenerated always as (month(EndDateTime + (TimeZoneOffset) minutes)),"+
                                                    "\tEndDay\t\t\tsmallint\tgenerated always as (day(EndDateTime + (TimeZoneOffset) minutes)),"+
                                                    "\tEndDayOfWeek\tsmallint\tgenerated always as (dayofweek(EndDateTime + (TimeZoneOffset) minutes)),"+
                                                    "\tEndHour\t\t\tsmallint\tgenerated always as (hour(EndDateTime + (TimeZoneOffset) minutes)),"+
                                                    "\t{1}primary key (ObjectId)) compress yes";
    /**
     * Per-column index for optimized columns. Table IOC.TARGET_TABLE_42 and target Property_1 give
     * the index IOC.TARGET_TABLE_42_IndexProperty_1 on (Property_1).
     */
    private static final String SQL_CREATE_TARGET_IDX = "create index {0}_Index{1} on {0} ({1})";
    /**
     * Clustering index on LastUpdateDateTime. It is created together with the time range index
     * below for every target table.
     */
    private static final String SQL_CREATE_TARGET_IDX1 = "create index {0}_Index1 on {0} (LastUpdateDateTime) cluster";
    private static final String SQL_CREATE_TARGET_IDX2 = "create index {0}_Index2 on {0} (StartDateTime, EndDateTime)";
    /**
     * The drop templates are filled with names supplied by the caller. deleteDataSource therefore
     * runs them only after isIdentifier has accepted the name without its prefix and the object
     * has been found.
     */
    private static final String SQL_DROP_TABLE = "drop table {0}";
    private static final String SQL_DROP_VIEW = "drop view {0}";
    /**
     * Scope stored when the caller leaves it blank on add or update.
     */
    private static final String DEFAULT_SCOPE = "DATASOURCE";

    /**
     * Private so that instances come only from getInstance. The CoopJdbcUtils singleton is fetched
     * once here and kept for the life of this object.
     */
    private DataSourceJdbcUtils() {
        super();
        coopJdbc = CoopJdbcUtils.singletonInstance();
    }

    /**
     * Returns the shared instance using double-checked locking. The unlocked null test avoids
     * taking the class lock after the first call. The second test, inside the lock, stops two
     * threads that both saw null from each building an instance.
     */
    public static DataSourceJdbcUtils getInstance() {
        final String methodName = "singleton";
        try {
            logger.traceEntry(thisClass, methodName);
            if (singleton == null) {
                synchronized (DataSourceJdbcUtils.class) {
                    if (singleton == null) {
                        singleton = new DataSourceJdbcUtils();
                    }
                }
            }
            return singleton;
        } finally {
            logger.traceExit(thisClass, methodName);
        }
    }

    /**
     * Loads one data source on a fresh connection. The result is null when no source row has this
     * ID, and a found data source never carries its password. The connection is closed in every
     * case, and close failures are ignored so they cannot hide the result or the real exception.
     */
    public DataSource getDataSource(final int id)
    throws SQLException {
        final String methodName = "getDataSource";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "DataSource id="+id);
            }
            // The connection goes to selectDataSource, which only reads, so auto-commit and other
            // transaction settings are left unchanged.
            conn = dataSource.getConnection();
            return selectDataSource(id, conn);
        } catch(SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Loads several data sources on one shared connection. A null set means all stored IDs. IDs
     * without a source row are skipped rather than returned as null, so the list can be shorter
     * than the input.
     */
    public List<DataSource> getDataSources(Set<Integer> ids)
    throws SQLException {
        final String methodName = "getDataSources";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);
            conn = dataSource.getConnection();
            // With no IDs given, every stored ID is read with a plain statement. The statement and
            // result set are closed in the finally block together with the connection.
            if (ids == null) {
                stmt = conn.createStatement();
                rs = stmt.executeQuery(SQL_DATASOURCE_IDS);
                ids = new HashSet<Integer>();
                while (rs.next()) {
                    ids.add(rs.getInt(1));
                }
                // Closed here and again in the finally block. Under JDBC, closing a ResultSet that
                // is already closed has no effect.
                rs.close();
            }
            if (isTraceEnabled) {
                logger.trace(this, methodName, "ids="+ids);
            }

            List<DataSource> result = new ArrayList<DataSource>(ids.size());
            for (int id : ids) {
                DataSource selected = selectDataSource(id, conn);
                if (selected != null) {
                    result.add(selected);
                }
            }
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result);
            }
            return result;

        } catch(SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Loads data sources the same way as getDataSources, then filters them in memory on scope and
     * on the boundary, correlation and report flags. A null query, or an undefined field in it,
     * means that criterion is not applied.
     */
    public List<DataSource> getDataSourcesByQuery(Set<Integer> ids, DataSourceQuery query)
    throws SQLException {
        final String methodName = "getDataSourcesByQuery";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);
            conn = dataSource.getConnection();
            if (ids == null) {
                stmt = conn.createStatement();
                rs = stmt.executeQuery(SQL_DATASOURCE_IDS);
                ids = new HashSet<Integer>();
                while (rs.next()) {
                    ids.add(rs.getInt(1));
                }
                rs.close();
            }
            if (isTraceEnabled) {
                logger.trace(this, methodName, "ids="+ids);
            }

            List<DataSource> result = new ArrayList<DataSource>(ids.size());
            String boundary = query != null ? query.boundary : null;
            String correlation = query != null ? query.correlation : null;
            String report = query != null ? query.report : null;
            String scope = query != null ? query.scope : null;
            if (isTraceEnabled) {
                logger.trace(this, methodName, "boundary="+boundary);
                logger.trace(this, methodName, "correlation="+correlation);
                logger.trace(this, methodName, "report="+report);
                logger.trace(this, methodName, "scope="+scope);
            }

            for (int id : ids) {
                DataSource selected = selectDataSource(id, conn);
                if (selected == null) {
                    continue;
                }
                // A data source is dropped when any defined criterion disagrees with it. Scope
                // excludes only when the stored scope is also defined, so rows with no scope pass
                // any scope filter. Flag criteria go through Boolean.parseBoolean, which returns
                // true only for "true" in any letter case. So boundary "TRUE" keeps only sources
                // with boundary set, while "yes" or "1" parse to false and keep only sources
                // without it.
                if ((StringUtils.isDefined(scope) && StringUtils.isDefined(selected.scope) && !selected.scope.equals(scope)) ||
                    (StringUtils.isDefined(boundary) && Boolean.parseBoolean(boundary) != selected.boundary) ||
                    (StringUtils.isDefined(correlation) && Boolean.parseBoolean(correlation) != selected.correlation) ||
                    (StringUtils.isDefined(report) && Boolean.parseBoolean(report) != selected.report)) {
                    continue;
                }

                result.add(selected);
            }
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result);
            }
            return result;

        } catch(SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Creates a new data source and returns the same object, filled in with its ID, name, table
     * and view names, normalized fields and LastUpdateDate, and with the password removed. All
     * steps run on one connection with auto-commit off. The definition is committed before any
     * receiver is registered, and a second commit stores the receiver link.
     */
    public DataSource addDataSource(final ULocale locale,
                                    final Principal user,
                                    final String tenantId,
                                    DataSource ds)
    throws JdbcParameterException,
           JdbcInsertException,
           JdbcGeneratedKeysException,
           SQLException {
        final String methodName = "addDataSource";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        Statement stmt = null;
        try {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled) {
                logger.trace(this, methodName, "DataSource="+ds);
            }

            // Validation runs before any connection is taken, so a rejected request touches no
            // table. Each failure is a JdbcParameterException carrying a localized RestMessage
            // whose code names the field that failed.
            JdbcParameterException exc;
            RestMessage rm;

            //
            // Validate parameters
            //
            if (ds == null || StringUtils.isEmptyValue(ds.label)) {
                exc = new JdbcParameterException("Missing label; DataSource="+ds);
                rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0073E", "DataSourceApp", "CIYRS0073E");
                exc.addMessage(rm);
                throw exc;
            }
            // The protocol is required because generateSourceNames loads it as a parser class name
            // when no columns were supplied.
            if (ds.source == null || StringUtils.isEmptyValue(ds.source.protocol)) {
                exc = new JdbcParameterException("Missing source protocol; source="+ds.source);
                rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0074E", "DataSourceApp", "CIYRS0074E");
                exc.addMessage(rm);
                throw exc;
            }
            // Columns are optional on add: when none are given they are parsed from the source. An
            // empty parse result ends the add with its own message.
            if (ds.columns == null || ds.columns.isEmpty()) {
                ds.columns = generateSourceNames(locale, user, tenantId, ds.source);
            }
            // Every column, supplied or parsed, must have a source name and a category.
            // updateColumn matches on the source name, and createTarget and validColumns branch on
            // the category.
            for (Column col : ds.columns) {
                if (StringUtils.isEmptyValue(col.sourceName)) {
                    exc = new JdbcParameterException("Missing sourceName; Column="+col);
                    rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0207E", "DataSourceApp", "CIYRS0207E");
                    exc.addMessage(rm);
                    throw exc;
                }
                if (col.category == null) {
                    exc = new JdbcParameterException("Missing category; Column="+col);
                    rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0208E", "DataSourceApp", "CIYRS0208E");
                    exc.addMessage(rm);
                    throw exc;
                }
            }
            // Style names are required. A null or empty styles list skips this check and later
            // leaves the data source with no stored styles.
            if (ds.styles != null && !ds.styles.isEmpty()) {
                for (Style style : ds.styles) {
                    if (StringUtils.isEmptyValue(style.name)) {
                        exc = new JdbcParameterException("Missing name; Style="+style);
                        rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0209E", "DataSourceApp", "CIYRS0209E");
                        exc.addMessage(rm);
                        throw exc;
                    }
                }
            }

            //
            // Set default values if necessary
            //
            if (StringUtils.isEmptyValue(ds.scope)) {
                ds.scope = DEFAULT_SCOPE;
            }

            // Auto-commit is turned off so that the data layer insert, source row, table DDL and
            // child rows become visible only at the commit that follows the second data layer
            // update.
            conn = dataSource.getConnection();
            conn.setAutoCommit(false);
            stmt = conn.createStatement();

            // Metadata is taken once and reused by targetExists for the table and view checks.
            DatabaseMetaData metadata = conn.getMetaData();

            //
            // Check for name extension and get the already set name if available
            //
            if (ds.extensions == null) {
                ds.extensions = new ArrayList<Extension>();
            }
            // Merges the catalog of available extensions into ds.extensions before the name
            // extension is looked up. A name extension supplied by the caller survives the merge
            // and is found by the loop below.
            generateExtensions(stmt, ds.extensions);

            // hasExtName records whether an ICPO name extension exists. replaceName records that
            // the name is a placeholder, to be swapped for the new ID once the data layer insert
            // returns it.
            boolean hasExtName = false;
            boolean replaceName = false;
            // An explicit ds.name wins. Otherwise the associated value of a CUSTOM extension with
            // module ICPO and name "name" becomes the name. With several such extensions and no
            // explicit name, the first one with a defined value sets the name and later ones leave
            // it unchanged.
            for (Extension ext : ds.extensions) {
                if (ext.type == Extension.Type.CUSTOM &&
                    "ICPO".equals(ext.module) &&
                    "name".equals(ext.name)) {

                    hasExtName = true;
                    ds.name = StringUtils.isDefined(ds.name) ? ds.name : ext.associated;
                }
            }

            //
            // Set default name if necessary
            //
            if (StringUtils.isEmptyValue(ds.name)) {
                // Temporary name will be replaced after insert
                replaceName = true;
                // The data layer conversion runs before the ID exists, so a placeholder is stored
                // first. With a returned ID of 42 the name becomes "42", and the table and view
                // names are then built from that.
                ds.name = "0";

            }
            // Without a name extension, one is added. This stores the name with the other
            // extensions and lets createReceiver read it as the receiver's unique name.
            if (!hasExtName) {
                Extension defaultName = new Extension();
                defaultName.type = Extension.Type.CUSTOM;
                defaultName.module = "ICPO";
                defaultName.name = "name";
                defaultName.associated = ds.name;
                ds.extensions.add(defaultName);
            }

            //
            // 1. Convert to a data layer
            // 2. Insert the data layer and the source
            // 3. Check to see if table & view exist
            //    Only create the table & view when the columns are valid;
            //    otherwise ds.table & ds.view are cleared
            // 4. Update the other tables
            // 5. Create the receiver if available and DataSource is defined
            //
            ds.id = 0;

            //
            // 1. Convert to a data layer
            //
            DataLayer datalayer = Converter.getDataLayerFromDataSource(locale, user, tenantId, ds);

            //
            // 2. Insert the data layer and the source
            //
            datalayer = coopJdbc.insertDataLayer(conn, datalayer);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "datalayer="+datalayer);
            }
            // The data layer insert assigns the ID. The source row, child rows and target view all
            // reuse it, so the data layer and the source row share one key.
            ds.id = datalayer.getLayerId();

            // Swaps the placeholder name for the ID.
            if (replaceName) {
                ds.name = String.valueOf(ds.id);
            }
            // The added name extension was built while the name could still be the placeholder.
            // Its associated value is brought in line with the final name before the extensions
            // are stored.
            if (!hasExtName) {
                for (Extension ext : ds.extensions) {
                    if (ext.type == Extension.Type.CUSTOM &&
                        "ICPO".equals(ext.module) &&
                        "name".equals(ext.name)) {

                        ext.associated = ds.name;
                    }
                }
            }

            // insertSource runs after the ID and final name are known. It also sets
            // ds.lastUpdateDate from the generated timestamp and may replace a null receiver with
            // an empty one.
            insertSource(ds, conn);

            // Both names come from ds.name: name "42" gives IOC.TARGET_TABLE_42 and
            // IOC.TARGET_VIEW_42. substring(4) drops the IOC. prefix because targetExists searches
            // by the bare object name.
            ds.table = MessageFormat.format(SQL_TABLE_NAME, ds.name);
            ds.view = MessageFormat.format(SQL_VIEW_NAME, ds.name);

            //
            // 3. Check to see if table & view exist
            //
            if (targetExists(metadata, ds.table.substring(4))) {
                // An object already present under either name stops the add before any DDL is
                // issued, so an existing table or view is never taken over for this data source.
                throw new JdbcInsertException("Table already exists; tableName="+ds.table);
            }
            if (targetExists(metadata, ds.view.substring(4))) {
                throw new JdbcInsertException("View already exists; viewName="+ds.view);
            }
            // A table and view are built only when validColumns finds a location column or a
            // latitude and longitude pair. Without them the data source is stored with no target.
            if (validColumns(ds.columns)) {
                //
                // Generate target names, then create the table, indexes and view
                //
                createTarget(ds, stmt);
            } else {
                // Clearing both names also keeps the receiver step from running, since that step
                // requires ds.table.
                ds.table = null;
                ds.view = null;
            }

            //
            // 4. Update the other tables
            //
            updateColumns(ds.id, ds.columns, conn);
            // The child rows are written after createTarget, so updateColumns stores the generated
            // target names and the default length and scale that createTarget filled in. Each
            // update method deletes the rows for this ID before inserting, so the stored lists
            // match ds exactly.
            updateExtensions(ds.id, ds.extensions, conn);
            updateRules(ds.id, ds.rules, conn);
            updateStyles(ds.id, ds.styles, conn);
            updateConsumers(ds.id, ds.consumers, conn);

            // The data layer is converted again so that it reflects the final name, ID, table and
            // view, which were not known when it was first inserted.
            DataLayer updateLayer = Converter.getDataLayerFromDataSource(locale, user, tenantId, ds);
            updateLayer = coopJdbc.updateDataLayer(conn, updateLayer);
            // Committing here makes the definition durable before the receiver service is called.
            // A receiver failure inside createReceiver then rolls back only its own link update.
            conn.commit();

            //
            // 5. Create the receiver if available and DataSource is defined
            //
            if (ds.table != null && ds.receiver != null && StringUtils.isDefined(ds.receiver.type) && StringUtils.isEmptyValue(ds.service)) {
                // A receiver is registered only when a target table exists, a receiver type is
                // given and no service is set.
                if (ds.receiver.id > 0) {
                    modifyReceiver(locale, user, tenantId, ds);
                } else {
                    // createReceiver reports failure by adding a message to ds rather than
                    // throwing, so the add still returns normally when the receiver cannot be
                    // registered.
                    createReceiver(locale, user, tenantId, ds, conn);
                }
            }
            // Commits the ReceiverID update made by createReceiver. When no receiver was created,
            // nothing is pending.
            conn.commit();

            // The password is removed from the returned object. The stored copy was already
            // encoded by insertSource.
            ds.source.password = null;

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result updateLayer="+updateLayer);
                logger.trace(this, methodName, "result DataSource="+ds);
            }

            return ds;
        } catch(DuplicateKeyException e) {
            // A duplicate key anywhere in the add becomes a parameter error carrying message
            // CIYRS0118E.
            JdbcParameterException exc = new JdbcParameterException(e);
            RestMessage rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0118E", "DataSourceApp", "CIYRS0118E");
            exc.addMessage(rm);
            throw exc;
        } catch(JdbcUpdateException ie) {
            logger.exception(this, methodName, ie);
            // The new JdbcInsertException takes the stack trace of the caught update exception, so
            // logs point at where the update failed rather than at this handler.
            StackTraceElement[] ste = ie.getStackTrace();
            JdbcInsertException exc = new JdbcInsertException(ie);
            exc.setStackTrace(ste);
            if (conn != null) {
                try {
                    // Rolls back whatever has not been committed. After the first commit, that is
                    // at most the receiver link.
                    conn.rollback();
                } catch(Exception re) {
                    logger.exception(this, methodName, re);
                }
            }
            throw exc;
        } catch(SQLException e) {
            logger.exception(this, methodName, e);
            if (conn != null) {
                try {
                    conn.rollback();
                } catch(Exception re) {
                    logger.exception(this, methodName, re);
                }
            }
            throw e;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Replaces a stored definition and returns a freshly loaded copy of it. The caller's
     * ds.lastUpdateDate must match the stored timestamp, or updateSource rejects the change.
     * Unlike add, columns must be supplied, and an existing target table is kept with only its
     * column metadata updated.
     */
    public DataSource updateDataSource(final ULocale locale,
                                       final Principal user,
                                       final String tenantId,
                                       DataSource ds)
    throws JdbcParameterException,
           JdbcUpdateException,
           JdbcGeneratedKeysException,
           SQLException {
        final String methodName = "updateDataSource";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        Statement stmt = null;
        PreparedStatement sourceStmt = null;
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled) {
                logger.trace(this, methodName, "DataSource="+ds);
            }

            JdbcParameterException exc;
            RestMessage rm;

            //
            // Validate parameters
            //
            if (ds == null ||
                StringUtils.isEmptyValue(ds.label) ||
                ds.columns == null ||
                ds.columns.isEmpty()) {
                // A missing label or missing columns fail without a RestMessage. Unlike add,
                // columns are never parsed from the source on update.
                throw new JdbcParameterException();
            }
            for (Column col : ds.columns) {
                if (StringUtils.isEmptyValue(col.sourceName)) {
                    exc = new JdbcParameterException("Missing sourceName; Column="+col);
                    rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0207E", "DataSourceApp", "CIYRS0207E");
                    exc.addMessage(rm);
                    throw exc;
                }
                if (col.category == null) {
                    exc = new JdbcParameterException("Missing category; Column="+col);
                    rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0208E", "DataSourceApp", "CIYRS0208E");
                    exc.addMessage(rm);
                    throw exc;
                }
            }
            if (ds.styles != null && !ds.styles.isEmpty()) {
                for (Style style : ds.styles) {
                    if (StringUtils.isEmptyValue(style.name)) {
                        exc = new JdbcParameterException("Missing name; Style="+style);
                        rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0209E", "DataSourceApp", "CIYRS0209E");
                        exc.addMessage(rm);
                        throw exc;
                    }
                }
            }

            //
            // Set default values if necessary
            //
            if (StringUtils.isEmptyValue(ds.scope)) {
                ds.scope = DEFAULT_SCOPE;
            }

            //
            // Check for name; add name extension
            //
            if (ds.extensions == null) {
                ds.extensions = new ArrayList<Extension>();
            }
            boolean hasExtName = false;
            // Same name resolution as add: an explicit name wins, otherwise the first ICPO name
            // extension with a defined value supplies it.
            for (Extension ext : ds.extensions) {
                if (ext.type == Extension.Type.CUSTOM &&
                    "ICPO".equals(ext.module) &&
                    "name".equals(ext.name)) {

                    hasExtName = true;
                    ds.name = StringUtils.isDefined(ds.name) ? ds.name : ext.associated;
                }
            }

            //
            // Set default name if necessary
            //
            if (StringUtils.isEmptyValue(ds.name)) {
                // With no name at all the ID becomes the name, so ID 42 gives "42". This matches
                // what add assigns when no name is given.
                ds.name = String.valueOf(ds.id);
            }
            if (!hasExtName) {
                Extension defaultName = new Extension();
                defaultName.type = Extension.Type.CUSTOM;
                defaultName.module = "ICPO";
                defaultName.name = "name";
                defaultName.associated = ds.name;
                ds.extensions.add(defaultName);
            }

            conn = dataSource.getConnection();
            // All database steps up to the commit after the data layer update form one
            // transaction.
            conn.setAutoCommit(false);

            DatabaseMetaData metadata = conn.getMetaData();

            //
            // Check to see if table & view exist
            //
            ds.table = MessageFormat.format(SQL_TABLE_NAME, ds.name);
            ds.view = MessageFormat.format(SQL_VIEW_NAME, ds.name);
            // Existence is checked before anything changes. The results decide whether a new table
            // may be created and whether columns are replaced or only updated in place.
            boolean tableExists = targetExists(metadata, ds.table.substring(4));
            boolean viewExists = targetExists(metadata, ds.view.substring(4));

            //
            // Get password if not available
            //
            if (ds.source != null && StringUtils.isEmptyValue(ds.source.password)) {
                // When the caller omits the password, the stored one is read and decoded with
                // clear. Because ds.source.password is then defined, updateSource picks the
                // statement that rewrites SourcePassword, and the stored value is encoded again.
                // The decoded value is also what a receiver update receives.
                sourceStmt = conn.prepareStatement(SQL_GET_BY_ID_SOURCE);
                sourceStmt.setInt(1, ds.id);
                rs = sourceStmt.executeQuery();
                if (rs.next()) {
                    String pass = rs.getString("SourcePassword");
                    if (StringUtils.isDefined(pass)) {
                        ds.source.password = clear(pass);
                    }
                }
            }

            // Fails with JdbcUpdateException when the stored LastUpdateDate no longer matches
            // ds.lastUpdateDate. On success it refreshes that timestamp for the later steps.
            updateSource(ds, conn);

            boolean created = false;
            // A target is created only when neither object exists and the columns qualify. A data
            // source that has only one of the two keeps its current state.
            if (!tableExists && !viewExists && validColumns(ds.columns)) {
                stmt = conn.createStatement();
                createTarget(ds, stmt);
                created = true;
            }
            // With no existing target, the column rows are replaced outright. Once a table or view
            // exists, each column is updated by source name, so the physical definition stays tied
            // to the stored Type, Length, Scale and target names.
            if (!tableExists && !viewExists) {
                updateColumns(ds.id, ds.columns, conn);
            } else {
                updateColumnsPartial(ds.id, ds.columns, conn);
            }
            updateExtensions(ds.id, ds.extensions, conn);
            updateRules(ds.id, ds.rules, conn);
            updateStyles(ds.id, ds.styles, conn);
            updateConsumers(ds.id, ds.consumers, conn);

            // Reconverted so the data layer is rewritten from the updated object before the
            // commit.
            DataLayer updateLayer = Converter.getDataLayerFromDataSource(locale, user, tenantId, ds);
            updateLayer = coopJdbc.updateDataLayer(conn, updateLayer);
            // Commits the definition before any receiver call, for the same reason as in add.
            conn.commit();

            DataSource modifiedDs = null;
            // Receivers are touched only when a target table exists or was just created, a
            // receiver type is set and no service is given.
            if ((tableExists || created) && ds.receiver != null && StringUtils.isDefined(ds.receiver.type) && StringUtils.isEmptyValue(ds.service)) {
                if (ds.receiver.id > 0) {
                    // The reload gives modifyReceiver the stored columns, target names and
                    // connection fields. The password is copied in from ds because
                    // selectDataSource never reads it.
                    modifiedDs = selectDataSource(ds.id, conn);
                    modifiedDs.messages = ds.messages;
                    modifiedDs.source.password = ds.source.password;
                    modifyReceiver(locale, user, tenantId, modifiedDs);
                } else {
                    // Registering a new receiver uses ds as passed, then commits the ReceiverID
                    // link that createReceiver wrote.
                    createReceiver(locale, user, tenantId, ds, conn);
                    conn.commit();
                }
            }

            if (modifiedDs == null) {
                // Without a receiver update, the result is reloaded here. The caller always gets
                // the stored state, with any messages collected on ds carried over.
                modifiedDs = selectDataSource(ds.id, conn);
                modifiedDs.messages = ds.messages;
            }
            // Password removed before returning.
            modifiedDs.source.password = null;

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result updateLayer="+updateLayer);
                logger.trace(this, methodName, "modified="+modifiedDs);
            }

            return modifiedDs;
        } catch(JdbcInsertException ie) {
            logger.exception(this, methodName, ie);
            StackTraceElement[] ste = ie.getStackTrace();
            // Insert errors raised during the update, such as updateColumn finding no stored
            // column for a source name, reach the caller as a JdbcParameterException with the same
            // stack trace, after a rollback.
            JdbcParameterException exc = new JdbcParameterException(ie);
            exc.setStackTrace(ste);
            if (conn != null) {
                try {
                    conn.rollback();
                } catch(Exception re) {
                    logger.exception(this, methodName, re);
                }
            }
            throw exc;
        } catch(DuplicateKeyException e) {
            JdbcParameterException exc = new JdbcParameterException(e);
            RestMessage rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0118E", "DataSourceApp", "CIYRS0118E");
            exc.addMessage(rm);
            throw exc;
        } catch(SQLException e) {
            logger.exception(this, methodName, e);
            if (conn != null) {
                try {
                    conn.rollback();
                } catch(Exception re) {
                    logger.exception(this, methodName, re);
                }
            }
            throw e;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (sourceStmt != null) {
                try {
                    sourceStmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Removes a data source and its target objects in one transaction and returns the number of
     * source rows deleted. A count of 0 does not stop the remaining steps, so leftover data layer,
     * time series and filter rows for an unknown ID are still removed.
     */
    public int deleteDataSource(final int id, final String tableName, final String viewName)
    throws SQLException {
        final String methodName = "deleteDataSource";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        Statement targetStmt = null;
        PreparedStatement filterStmt = null;
        PreparedStatement sourceStmt = null;
        PreparedStatement timeSeriesStmt = null;
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "DataSource id="+id);
            }
            conn = dataSource.getConnection();
            conn.setAutoCommit(false);

            sourceStmt = conn.prepareStatement(SQL_DELETE_DATASOURCE);
            sourceStmt.setInt(1, id);
            int count = sourceStmt.executeUpdate();

            // 1. Delete datalayer
            coopJdbc.deleteDataLayer(conn, id);

            // 2. Drop the view if it exists
            // 3. Drop the table if it exists
            DatabaseMetaData metadata = conn.getMetaData();
            // DDL runs through a plain Statement because object names cannot be bound as
            // parameters.
            targetStmt = conn.createStatement();
            // The view is dropped before the table it selects from. Each name is dropped only if
            // it is defined, the part after its four-character prefix passes isIdentifier, and the
            // object is found. IOC.TARGET_VIEW_42 is checked as TARGET_VIEW_42, while a name
            // containing a space or semicolon is skipped.
            if (StringUtils.isDefined(viewName) && isIdentifier(viewName.substring(4)) && targetExists(metadata, viewName.substring(4))) {
                targetStmt.executeUpdate(MessageFormat.format(SQL_DROP_VIEW, viewName));
            }
            if (StringUtils.isDefined(tableName) && isIdentifier(tableName.substring(4)) && targetExists(metadata, tableName.substring(4))) {
                targetStmt.executeUpdate(MessageFormat.format(SQL_DROP_TABLE, tableName));
            }

            // 4. Delete content from data source
            timeSeriesStmt = conn.prepareStatement(SQL_DELETE_TIMESERIES);
            timeSeriesStmt.setInt(1, id);
            // Time series rows for the ID, and filter rows for the view name, are deleted whether
            // or not the source row or the target objects existed.
            timeSeriesStmt.executeUpdate();

            // 5. Delete content from filter
            filterStmt = conn.prepareStatement(SQL_DELETE_FILTERDATA);
            filterStmt.setString(1, viewName);
            filterStmt.executeUpdate();

            // 6. commit
            conn.commit();

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+count);
            }
            return count;
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            if (conn != null) {
                try {
                    conn.rollback();
                } catch(Exception re) {
                    logger.exception(this, methodName, re);
                }
            }
            throw e;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (filterStmt != null) {
                try {
                    filterStmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (sourceStmt != null) {
                try {
                    sourceStmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (timeSeriesStmt != null) {
                try {
                    timeSeriesStmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (targetStmt != null) {
                try {
                    targetStmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Registers a new receiver agent for ds through DataReceiverService and stores the returned
     * receiver ID on the source row, refreshing ds.lastUpdateDate. It never throws. Any failure
     * adds message CIYRS0125E to ds, deletes the remote receiver if one was created, and rolls
     * back the connection, which by then holds only the uncommitted link update.
     */
    private void createReceiver(final ULocale locale,
                                final Principal user,
                                final String tenantId,
                                final DataSource ds,
                                final Connection conn) {
        final String methodName = "createReceiver";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        DataReceiver dataReceiver = null;
        IDataService dataService = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource="+ds);
                logger.trace(thisClass, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            // The parameter exception thrown here is caught by this method's own handler, so a
            // precondition failure also ends as a message on ds.
            if (ds == null || ds.columns == null || ds.columns.isEmpty() || ds.receiver == null) {
                throw new JdbcParameterException();
            }

            dataService = DataReceiverService.singleton();
            dataReceiver = new DataReceiver();
            dataReceiver.setAreas(ds.areas);

            // Columns
            List<Object> receiverColumns = new ArrayList<Object>();
            // One map is built per target name, so a column produces as many receiver entries as
            // it has targets. After generateTargetNames, a non-minimal column has exactly one
            // target.
            for (Column col : ds.columns) {
                for (String target : col.targetNames) {
                    Map<Object, Object> obj = new HashMap<Object, Object>(4);
                    obj.put("type", col.type.toString());
                    obj.put("sourceType", col.sourceType);
                    obj.put("sourceName", col.sourceName);
                    obj.put("targetName", target);
                    obj.put("length", col.length);
                    obj.put("scale", col.scale);
                    obj.put("hint", col.hint);
                    obj.put("category", col.category);
                    if (col.format != null) {
                        obj.put("format", col.format.toString());
                    }
                    if (col.lookup != null) {
                        obj.put("lookupDirectory", col.lookup.directory);
                        obj.put("lookupFilename", col.lookup.filename);
                    }
                    obj.put("isId", col.isId);
                    obj.put("updatable", col.updatable);
                    receiverColumns.add(obj);
                }
            }

            // Skipped Columns
            if (ds.receiver.skippedColumns == null) {
                ds.receiver.skippedColumns = new ArrayList<Column>();
            }
            List<Object> receiverSkippedColumns = new ArrayList<Object>();
            for (Column col : ds.receiver.skippedColumns) {
                Map<Object, Object> obj = new HashMap<Object, Object>(4);
                obj.put("type", col.type.toString());
                obj.put("sourceType", col.sourceType);
                obj.put("sourceName", col.sourceName);
                obj.put("targetName", null);
                obj.put("length", col.length);
                obj.put("scale", col.scale);
                obj.put("hint", col.hint);
                obj.put("category", col.category);
                if (col.format != null) {
                    obj.put("format", col.format.toString());
                }
                if (col.lookup != null) {
                    obj.put("lookupDirectory", col.lookup.directory);
                    obj.put("lookupFilename", col.lookup.filename);
                }
                obj.put("isId", col.isId);
                obj.put("updatable", col.updatable);
                receiverSkippedColumns.add(obj);
            }

            // Source
            Map<Object, Object> receiverSource = new HashMap<Object, Object>(9);
            // Connection details come from ds.source as held in memory, so the password sent is
            // the decoded value, not the encoded column.
            receiverSource.put("protocol", ds.source.protocol);
            receiverSource.put("options", ds.source.options);
            receiverSource.put("host", ds.source.host);
            receiverSource.put("port", ds.source.port);
            receiverSource.put("user", ds.source.user);
            receiverSource.put("password", ds.source.password);
            receiverSource.put("directory", ds.source.directory);
            receiverSource.put("filename", ds.source.filename);
            try {
                // The receiver interval is sent in milliseconds: interval 5 with unit MINUTES
                // gives 300000. A null unit makes the conversion throw, and the interval is then
                // sent as 0.
                receiverSource.put("interval", TimeUnit.MILLISECONDS.convert(ds.receiver.interval, ds.receiver.unit));
            } catch(Exception e) {
                receiverSource.put("interval", 0);
            }

            dataReceiver.setColumns(receiverColumns);
            dataReceiver.setDatasourceid(ds.id);
            dataReceiver.setDateFormat(ds.dateFormat);
            dataReceiver.setExpression(ds.routingLogic);
            try {
                // A null geometry makes toString throw, and POINT is sent instead.
                dataReceiver.setGeometry(ds.geometry.toString());
            } catch(Exception e) {
                // Default value is point for receiver agent
                dataReceiver.setGeometry("POINT");
            }
            dataReceiver.setImplementation(ds.receiver.type);
            dataReceiver.setSource(receiverSource);
            // The receiver writes into the target table named by ds.table.
            dataReceiver.setTarget(ds.table);
            dataReceiver.setTimeFormat(ds.timeFormat);
            dataReceiver.setBoundary(ds.boundary);
            dataReceiver.setSkippedColumns(receiverSkippedColumns);
            // The correlation ID is reset, then set from any CUSTOM extension named correlationId.
            // When several extensions match, the last one in the list wins. The same holds for the
            // unique name taken from the ICPO name extension.
            dataReceiver.setCorrelationId(null);

            if (ds.extensions != null && !ds.extensions.isEmpty()) {
                for (Extension ext : ds.extensions) {
                    if (ext.type == Extension.Type.CUSTOM &&
                                "ICPO".equals(ext.module) &&
                                "name".equals(ext.name)) {

                        dataReceiver.setUniqueName(ext.associated);
                    }
                    if (ext.type == Extension.Type.CUSTOM &&
                                    "correlationId".equals(ext.name)) {

                        dataReceiver.setCorrelationId(ext.associated);
                    }
                }
            }

            // Only ROUTING rules go to the receiver. When there are no rules at all, setRules is
            // not called.
            if (ds.rules != null && !ds.rules.isEmpty()) {
                List<Object> receiverRules = new ArrayList<Object>();
                for (Rule rule : ds.rules) {
                    if (rule.type == Rule.Type.ROUTING) {
                        receiverRules.add(rule);
                    }
                }
                dataReceiver.setRules(receiverRules);
            }

            // A null result is treated as failure and raised, so the handler below records it.
            DataReceiver result = (DataReceiver) dataService.create(locale, user, tenantId, dataReceiver);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "result DataReceiver="+result);
            }
            if (result == null) {
                throw new JdbcInsertException("No receiver created; dataReceiver="+dataReceiver);
            }

            // The link update asks for LastUpdateDate as a generated column. The timestamp changed
            // by this update is read back, so ds stays valid for the next conditional update.
            ds.receiver.id = result.getId();
            stmt = conn.prepareStatement(SQL_UPDATE_RECEIVER, new String[] {"LastUpdateDate"});
            stmt.setInt(1, ds.receiver.id);
            stmt.setInt(2, ds.id);

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count="+count);
            }
            // No updated row means the source row is gone. The raised exception leads the handler
            // to delete the receiver just created.
            if (count == 0) {
                throw new JdbcInsertException("Unable to update DataSource; ds="+ds);
            }
            rs = stmt.getGeneratedKeys();
            if (rs.next()) {
                ds.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime();
                if (isTraceEnabled) {
                    logger.trace(this, methodName, "Result DataSource="+ds);
                }
            } else {
                throw new JdbcGeneratedKeysException("Unable to get generated DataSource keys; ds="+ds);
            }
        } catch(Exception e) {
            // Failures are recorded, not rethrown. Both callers reach this method only with a
            // receiver ID that is not positive, and the ID is set only after the service returned
            // a receiver. A positive ID here therefore means a remote receiver exists, and it is
            // deleted again.
            logger.exception(this, methodName, e);
            ds.addMessage(RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0125E", "DataSourceApp", "CIYRS0125E"));
            if (ds.receiver.id > 0) {
                try {
                    dataService.delete(locale, user, tenantId, ds.receiver.id);
                } catch(Exception e1) {
                    logger.exception(this, methodName, e1);
                }
            }
            if (conn != null) {
                try {
                    conn.rollback();
                } catch(Exception re) {
                    logger.exception(this, methodName, re);
                }
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Builds the physical target for ds. It assigns target names and assembles the column
     * definitions and the view column list. It then creates the table, its two fixed indexes, one
     * index per optimized column, and finally the view. Missing lengths and scales are filled in
     * on the columns themselves, so callers that store the columns afterwards persist the values
     * used in the DDL.
     */
    private void createTarget(final DataSource ds,
                              final Statement stmt)
    throws JdbcParameterException,
           JdbcInsertException,
           JdbcGeneratedKeysException,
           SQLException {
        final String methodName = "createTarget";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(thisClass, methodName);

            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource="+ds);
                logger.trace(thisClass, methodName, "Is the Statement open?"+(!stmt.isClosed()));
            }

            // Table and view names must already be set by the caller.
            if (ds == null || ds.columns == null || ds.columns.isEmpty() || ds.table == null || ds.view == null) {
                throw new JdbcParameterException();
            }

            // Target names are fixed first, because they become both the table's column names and
            // the view's select list.
            generateTargetNames(ds);

            // The names are spliced into DDL text, so both must pass isIdentifier after the IOC.
            // prefix is removed.
            if (!isIdentifier(ds.table.substring(4)) || !isIdentifier(ds.view.substring(4))) {
                throw new JdbcParameterException("Invalid table or view name; DataSource="+ds);
            }

            StringBuilder tb = new StringBuilder();
            StringBuilder vb = new StringBuilder();
            for (Column col : ds.columns) {
                // MINIMAL columns map onto fields of the shared time series table and get no
                // column in the target table.
                if (col.category == null || col.category == Column.Category.MINIMAL) {
                    continue;
                }
                // Length and scale are also spliced into the DDL, so when present they must be
                // plain digit strings according to isNumber.
                if ((StringUtils.isDefined(col.length) && !isNumber(col.length)) ||
                    (StringUtils.isDefined(col.scale) && !isNumber(col.scale))) {
                    throw new JdbcParameterException("Invalid length or scale; Column="+col);
                }
                for (String targetName : col.targetNames) {
                    // Each target name becomes a table column name and must pass isIdentifier.
                    if (!isIdentifier(targetName)) {
                        throw new JdbcParameterException("Invalid target name; Column="+col);
                    }
                    // Each definition ends up like "Property_1 VARCHAR(200), ", with the type as
                    // its enum prints and an optional size.
                    tb.append(targetName).append(" ").append(col.type);
                    // A VARCHAR without a length gets 200, and the column records that value so
                    // the stored Length matches the table.
                    if (col.type == Column.Type.VARCHAR) {
                        if (StringUtils.isDefined(col.length)) {
                            tb.append("(").append(col.length).append(")");
                        } else {
                            tb.append("(200)"); // Default value
                            col.length = "200";
                        }
                    } else if (col.type == Column.Type.DECIMAL) {
                        // DECIMAL takes a length and an optional scale. Length "10" with no scale
                        // gives DECIMAL(10) and records scale "0". No length gives DECIMAL(5,0)
                        // and records both defaults. A scale given without a length is overwritten
                        // with "0".
                        if (StringUtils.isDefined(col.length)) {
                            tb.append("(").append(col.length);
                            if (StringUtils.isDefined(col.scale)) {
                                tb.append(",").append(col.scale);
                            } else {
                                col.scale = "0";
                            }
                            tb.append(")");
                        } else {
                            tb.append("(5,0)"); // Default value
                            col.length = "5";
                            col.scale = "0";
                        }
                    } else if (col.type == Column.Type.CLOB) {
                        // A CLOB gets a size only when a length is given; otherwise the database
                        // default applies.
                        if (StringUtils.isDefined(col.length)) {
                            tb.append("(").append(col.length).append(")");
                        }
                    }
                    // Every table fragment ends with ", " so the table template can append its
                    // primary key clause directly. Each view fragment starts with ", ds." so it
                    // follows EndHour in the view template.
                    tb.append(", ");
                    vb.append(", ds.").append(targetName);
                }
            }

            String tableSql = MessageFormat.format(SQL_CREATE_TARGET, ds.table, tb.toString());
            String tableSqlIdx1 = MessageFormat.format(SQL_CREATE_TARGET_IDX1, ds.table);
            String tableSqlIdx2 = MessageFormat.format(SQL_CREATE_TARGET_IDX2, ds.table);
            // The ID is passed as a string because a number argument would be formatted with digit
            // grouping, turning 1234 into 1,234 inside the view's where clause.
            String viewSql = MessageFormat.format(SQL_CREATE_VIEW, ds.view, vb.toString(), ds.table, String.valueOf(ds.id));
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "tableSql="+tableSql);
                logger.trace(thisClass, methodName, "tableSqlIdx1="+tableSqlIdx1);
                logger.trace(thisClass, methodName, "tableSqlIdx2="+tableSqlIdx2);
                logger.trace(thisClass, methodName, "viewSql="+viewSql);
            }

            // Create table, indexes, & view
            stmt.executeUpdate(tableSql);
            // The fixed indexes follow the table. The view is created last because it selects from
            // the table.
            stmt.executeUpdate(tableSqlIdx1);
            stmt.executeUpdate(tableSqlIdx2);

            String customIndexSql = "";
            for (Column col : ds.columns) {
                // Only non-minimal columns flagged optimize get an index, one per target name.
                if (col.category == null || col.category == Column.Category.MINIMAL || !col.optimize) {
                    continue;
                }
                for (String targetName : col.targetNames) {
                    customIndexSql = MessageFormat.format(SQL_CREATE_TARGET_IDX, ds.table, targetName);
                    if (isTraceEnabled) {
                        logger.trace(thisClass, methodName, "customIndexSql="+customIndexSql);
                    }
                    stmt.executeUpdate(customIndexSql);
                }
            }

            stmt.executeUpdate(viewSql);

            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "result DataSource="+ds);
            }
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Adds the catalog of available extensions to the given list in place. A catalog entry that
     * matches a caller entry by name, module and type is replaced by the caller's object, which is
     * taken out of the list and re-added in catalog order. Caller entries with no catalog match
     * stay at the front. For caller list [X, A'] and catalog [A, B], the result is [X, A', B].
     */
    private void generateExtensions(final Statement stmt,
                                    List<Extension> extensions)
    throws SQLException {
        final String methodName = "generateExtensions";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "Is the Statement open?"+(!stmt.isClosed()));
            }

            String type = null;
            Extension extension = null;
            List<Extension> newExtensions = new ArrayList<Extension>();
            // The statement belongs to the caller, so only the result set is closed in the finally
            // block.
            rs = stmt.executeQuery(SQL_AVAILABLE_EXTENSIONS);
            while (rs.next()) {
                extension = new Extension();

                extension.associated = rs.getString("Associated");
                extension.disabled = rs.getBoolean("Disabled");
                extension.label = rs.getString("Label");
                extension.module = rs.getString("Module");
                extension.multiple = rs.getBoolean("Multiple");
                extension.name = rs.getString("Name");
                extension.pathLocation = rs.getString("PathLocation");
                extension.pathName = rs.getString("PathName");
                extension.service = rs.getString("Service");
                try {
                    type = rs.getString("Type");
                    // An unknown or null type falls back to CUSTOM so the entry can still be
                    // stored. The skip test below uses the raw type text, not the parsed type.
                    extension.type = Enum.valueOf(Extension.Type.class, type);
                } catch(Exception e) {
                    if (isTraceEnabled) {
                        logger.trace(this, methodName, "Type is invalid or null; Type="+type);
                    }
                    extension.type = Extension.Type.CUSTOM;
                }
                // ACTION and PREVIEW_CONTENT_TYPE extensions are not saved
                if ("ACTION".equals(type) || "PREVIEW_CONTENT_TYPE".equals(type)) {
                    // Do nothing, continue
                } else if (extensions.size() == 0) {
                    // With an empty caller list, every catalog entry is taken as read.
                    newExtensions.add(extension);
                } else {
                    Iterator<Extension> i = extensions.iterator();
                    Extension ext = null;
                    while (i.hasNext()) {
                        ext = i.next();
                        // A match needs all three of name, module and type. Removing the caller's
                        // entry keeps it from appearing twice after addAll.
                        if (extension.name.equals(ext.name) && extension.module.equals(ext.module) && extension.type.equals(ext.type)) {
                            extension = ext;
                            i.remove();
                            break;
                        }
                    }
                    newExtensions.add(extension);
                }
            }
            extensions.addAll(newExtensions);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "extensions="+extensions);
            }
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Asks a parser to describe the source's columns. source.protocol is used as the fully
     * qualified name of a ColumnParser class. That class is instantiated through its no-argument
     * constructor and given the source and locale before parsing.
     */
    protected List<Column> generateSourceNames(final ULocale locale,
                                               final Principal user,
                                               final String tenantId,
                                               final Source source)
    throws JdbcParameterException,
           SQLException {
        final String methodName = "generateSourceNames";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "Source connection information="+source);
            }

            Class<?> parserClass = Class.forName(source.protocol);
            ColumnParser parser = (ColumnParser) parserClass.newInstance();
            parser.setSource(source);
            parser.setLocale(locale);
            List<Column> result = parser.parseColumns(locale, user, tenantId);

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result);
            }
            // An empty or null parse result is an error with message CIYRS0076E, because a data
            // source is not stored without columns.
            if (result == null || result.isEmpty()) {
                JdbcParameterException exc = new JdbcParameterException("No columns returned; source="+source);
                RestMessage rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0076E", "DataSourceApp", "CIYRS0076E");
                exc.addMessage(rm);
                throw exc;
            }
            return result;

        } catch(ClassNotFoundException e) {
            // An unknown protocol class becomes message CIYRS0075E, with the lookup failure as the
            // cause.
            JdbcParameterException exc = new JdbcParameterException("Unable to find the parser class; source.protocol="+source.protocol, e);
            RestMessage rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0075E", "DataSourceApp", "CIYRS0075E");
            exc.addMessage(rm);
            throw exc;
        } catch(IllegalAccessException e) {
            // Reflection failures are reported as a plain SQLException without a RestMessage.
            throw new SQLException("Unable to generate columns; source="+source);
        } catch(InstantiationException e) {
            throw new SQLException("Unable to generate columns; source="+source);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Fixes the target names of every column before DDL is built. MINIMAL columns keep all their
     * targets, each checked against the MinimalProperties enum. Other columns keep only their
     * first target or receive a generated Property_n name.
     */
    private void generateTargetNames(final DataSource ds)
    throws JdbcParameterException {

        final String methodName = "generateTargetNames";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "DataSource="+ds);
            }

            if (ds == null || ds.columns == null || ds.columns.isEmpty()) {
                throw new JdbcParameterException();
            }

            List<String> targetNames;
            // Counts generated names only, so columns that keep their own target do not use up a
            // number.
            int i = 0;
            for (Column col : ds.columns) {
                // Any column lacking a category or source name makes the whole call fail.
                if (col.category == null || StringUtils.isEmptyValue(col.sourceName)) {
                    throw new JdbcParameterException();
                }
                // Minimal columns map to known properties; others keep their first target or get a generated one
                if (col.category == Column.Category.MINIMAL) {
                    targetNames = new ArrayList<String>();
                    for (String target : col.targetNames) {
                        // Enum.valueOf throws for a target that is not a MinimalProperties
                        // constant. The catch below turns that into a JdbcParameterException, so
                        // an unknown minimal target blocks table creation.
                        targetNames.add(Enum.valueOf(DataSourceDataService.MinimalProperties.class, target).toString());
                    }
                    col.targetNames = targetNames;
                    continue;
                }
                targetNames = new ArrayList<String>();
                if (col.targetNames != null && !col.targetNames.isEmpty()) {
                    String target;
                    Iterator<String> iterator = col.targetNames.iterator();
                    if (iterator.hasNext()) { // Only the first target is kept
                        target = iterator.next();
                        targetNames.add(target);
                    }
                }
                if (targetNames.isEmpty()) {
                    // For columns [MINIMAL, X without targets, Y with [a, b], Z without targets],
                    // X gets Property_1, Y keeps [a] and Z gets Property_2. The count is passed as
                    // a string to avoid digit grouping such as Property_1,000.
                    targetNames.add(MessageFormat.format(SQL_TARGET_NAME, String.valueOf(++i))); // Default replacement
                }
                col.targetNames = targetNames;
            }

        } catch (Exception e) {
            logger.exception(this, methodName, e);
            // Every failure, including the parameter exceptions thrown above, is logged and
            // replaced by one JdbcParameterException naming the data source.
            throw new JdbcParameterException("Unable to generate target columns; DataSource="+ds);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Inserts one column row for data source id. Empty text fields are bound as SQL NULL and also
     * set to null on the column object, so the object the caller returns matches what was stored.
     */
    private void insertColumn(int id, Column column, final Connection conn)
    throws JdbcInsertException,
           SQLException {
        final String methodName = "insertColumn";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource ID="+id);
                logger.trace(thisClass, methodName, "Column="+column);
                logger.trace(thisClass, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            if (column == null) {
                throw new JdbcInsertException("Unable to insert null Column");
            }

            stmt = conn.prepareStatement(SQL_INSERT_COLUMN);
            stmt.setInt(1, id);
            if (column.type != null) {
                stmt.setString(2, column.type.toString());
            } else {
                stmt.setNull(2, Types.VARCHAR);
            }
            if (StringUtils.isDefined(column.sourceType)) {
                stmt.setString(3, column.sourceType);
            } else {
                stmt.setNull(3, Types.VARCHAR);
                column.sourceType = null;
            }
            if (StringUtils.isDefined(column.sourceName)) {
                stmt.setString(4, column.sourceName);
            } else {
                stmt.setNull(4, Types.VARCHAR);
                column.sourceName = null;
            }
            // Target names are stored as one comma-separated string. List.toString gives "[a, b]",
            // the brackets are cut off and ", " becomes ",", so "a,b" is stored.
            if (column.targetNames == null || column.targetNames.isEmpty()) {
                stmt.setNull(5, Types.VARCHAR);
                column.targetNames = null;
            } else {
                String targetsString = column.targetNames.toString();
                stmt.setString(5, targetsString.substring(1, targetsString.length() - 1).replace(", ", ","));
            }
            if (StringUtils.isDefined(column.hint)) {
                stmt.setString(6, column.hint);
            } else {
                stmt.setNull(6, Types.VARCHAR);
                column.hint = null;
            }
            if (StringUtils.isDefined(column.label)) {
                stmt.setString(7, column.label);
            } else {
                stmt.setNull(7, Types.VARCHAR);
                column.label = null;
            }
            if (column.category != null) {
                stmt.setString(8, column.category.toString());
            } else {
                stmt.setNull(8, Types.VARCHAR);
            }
            if (column.format != null) {
                stmt.setString(9, column.format.toString());
            } else {
                stmt.setNull(9, Types.VARCHAR);
            }
            if (column.lookup != null) {
                if (StringUtils.isDefined(column.lookup.directory)) {
                    stmt.setString(10, column.lookup.directory);
                } else {
                    stmt.setNull(10, Types.VARCHAR);
                    column.lookup.directory = null;
                }
                if (StringUtils.isDefined(column.lookup.filename)) {
                    stmt.setString(11, column.lookup.filename);
                } else {
                    stmt.setNull(11, Types.VARCHAR);
                    column.lookup.filename = null;
                }
            } else {
                stmt.setNull(10, Types.VARCHAR);
                stmt.setNull(11, Types.VARCHAR);
            }
            if (column.values == null || column.values.isEmpty()) {
                stmt.setNull(12, Types.VARCHAR);
                column.values = null;
            } else {
                // Enumerated values use the same comma-joined form as the target names.
                String valuesString = column.values.toString();
                stmt.setString(12, valuesString.substring(1, valuesString.length() - 1).replace(", ", ","));
            }
            if (StringUtils.isDefined(column.length)) {
                stmt.setString(13, column.length);
            } else {
                stmt.setNull(13, Types.VARCHAR);
                column.length = null;
            }
            if (StringUtils.isDefined(column.scale)) {
                stmt.setString(14, column.scale);
            } else {
                stmt.setNull(14, Types.VARCHAR);
                column.scale = null;
            }
            // The flags and the ordinal are bound as plain values, ending at parameter 22.
            stmt.setBoolean(15, column.enumerated);
            stmt.setBoolean(16, column.isId);
            stmt.setBoolean(17, column.optimize);
            stmt.setBoolean(18, column.updatable);
            stmt.setBoolean(19, column.metric);
            stmt.setBoolean(20, column.chart);
            stmt.setBoolean(21, column.hidden);
            stmt.setInt(22, column.ordinal);

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count="+count);
            }
            // An insert that reports no row is raised as a JdbcInsertException rather than passed
            // over.
            if (count == 0) {
                throw new JdbcInsertException("Unable to insert Column; column="+column);
            }

        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Inserts one consumer label. An empty label is rejected before a statement is prepared.
     */
    private void insertConsumer(int id, String consumer, final Connection conn)
    throws JdbcInsertException,
           SQLException {
        final String methodName = "insertConsumer";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource ID="+id);
                logger.trace(thisClass, methodName, "Consumer="+consumer);
                logger.trace(thisClass, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            if (StringUtils.isEmptyValue(consumer)) {
                throw new JdbcInsertException("Unable to insert null Consumer");
            }

            stmt = conn.prepareStatement(SQL_INSERT_CONSUMER);
            stmt.setInt(1, id);
            if (StringUtils.isDefined(consumer)) {
                stmt.setString(2, consumer);
            } else {
                stmt.setNull(2, Types.VARCHAR);
                consumer = null;
            }

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count="+count);
            }
            if (count == 0) {
                throw new JdbcInsertException("Unable to insert Consumer; consumer="+consumer);
            }

        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Inserts one extension row, binding empty text fields as NULL and setting them to null on the
     * object, as insertColumn does.
     */
    private void insertExtension(int id, Extension extension, final Connection conn)
    throws JdbcInsertException,
           SQLException {
        final String methodName = "insertExtension";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource ID="+id);
                logger.trace(thisClass, methodName, "Extension="+extension);
                logger.trace(thisClass, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            if (extension == null) {
                throw new JdbcInsertException("Unable to insert null Extension");
            }

            stmt = conn.prepareStatement(SQL_INSERT_EXTENSIONS);
            stmt.setInt(1, id);
            if (StringUtils.isDefined(extension.name)) {
                stmt.setString(2, extension.name);
            } else {
                stmt.setNull(2, Types.VARCHAR);
                extension.name = null;
            }
            if (StringUtils.isDefined(extension.label)) {
                stmt.setString(3, extension.label);
            } else {
                stmt.setNull(3, Types.VARCHAR);
                extension.label = null;
            }
            if (extension.type != null) {
                stmt.setString(4, extension.type.toString());
            } else {
                stmt.setNull(4, Types.VARCHAR);
            }
            stmt.setBoolean(5, extension.disabled);
            stmt.setBoolean(6, extension.multiple);
            if (StringUtils.isDefined(extension.pathLocation)) {
                stmt.setString(7, extension.pathLocation);
            } else {
                stmt.setNull(7, Types.VARCHAR);
                extension.pathLocation = null;
            }
            if (StringUtils.isDefined(extension.pathName)) {
                stmt.setString(8, extension.pathName);
            } else {
                stmt.setNull(8, Types.VARCHAR);
                extension.pathName = null;
            }
            if (StringUtils.isDefined(extension.module)) {
                stmt.setString(9, extension.module);
            } else {
                stmt.setNull(9, Types.VARCHAR);
                extension.module = null;
            }
            if (StringUtils.isDefined(extension.associated)) {
                stmt.setString(10, extension.associated);
            } else {
                stmt.setNull(10, Types.VARCHAR);
                extension.associated = null;
            }
            if (StringUtils.isDefined(extension.service)) {
                stmt.setString(11, extension.service);
            } else {
                stmt.setNull(11, Types.VARCHAR);
                extension.service = null;
            }

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count="+count);
            }
            if (count == 0) {
                throw new JdbcInsertException("Unable to insert Extension; extension="+extension);
            }

        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Inserts one rule row. The type and operation enums are stored as text and read back with
     * Enum.valueOf in selectDataSource.
     */
    private void insertRule(int id, Rule rule, final Connection conn)
    throws JdbcInsertException,
           SQLException {
        final String methodName = "insertRule";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource ID="+id);
                logger.trace(thisClass, methodName, "Rule="+rule);
                logger.trace(thisClass, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            if (rule == null) {
                throw new JdbcInsertException("Unable to insert null Rule");
            }

            stmt = conn.prepareStatement(SQL_INSERT_RULE);
            stmt.setInt(1, id);
            if (rule.type != null) {
                stmt.setString(2, rule.type.toString());
            } else {
                stmt.setNull(2, Types.VARCHAR);
            }
            if (StringUtils.isDefined(rule.property)) {
                stmt.setString(3, rule.property);
            } else {
                stmt.setNull(3, Types.VARCHAR);
                rule.property = null;
            }
            if (rule.operation != null) {
                stmt.setString(4, rule.operation.toString());
            } else {
                stmt.setNull(4, Types.VARCHAR);
            }
            if (StringUtils.isDefined(rule.criteria)) {
                stmt.setString(5, rule.criteria);
            } else {
                stmt.setNull(5, Types.VARCHAR);
                rule.criteria = null;
            }
            if (StringUtils.isDefined(rule.target)) {
                stmt.setString(6, rule.target);
            } else {
                stmt.setNull(6, Types.VARCHAR);
                rule.target = null;
            }
            if (StringUtils.isDefined(rule.subTarget)) {
                stmt.setString(7, rule.subTarget);
            } else {
                stmt.setNull(7, Types.VARCHAR);
                rule.subTarget = null;
            }
            stmt.setBoolean(8, rule.forceNewInstance);

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count="+count);
            }
            if (count == 0) {
                throw new JdbcInsertException("Unable to insert Rule; rule="+rule);
            }

        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Inserts the source row for a new data source, using the ID from the data layer. Blank fields
     * are stored as NULL and set to null on ds. A null receiver or source is replaced by an empty
     * object so later steps can dereference them. ds.lastUpdateDate is set from the timestamp the
     * database returns.
     */
    private void insertSource(final DataSource ds, final Connection conn)
    throws JdbcInsertException,
           JdbcGeneratedKeysException,
           SQLException {
        final String methodName = "insertSource";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "DataSource="+ds);
                logger.trace(this, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            // Naming LastUpdateDate as a generated column lets the timestamp assigned by the
            // database be read back after the insert.
            stmt = conn.prepareStatement(SQL_INSERT_SOURCE, new String[] {"LastUpdateDate"});
            stmt.setInt(1, ds.id);
            if (StringUtils.isDefined(ds.type)) {
                stmt.setString(2, ds.type);
            } else {
                stmt.setNull(2, Types.VARCHAR);
                ds.type = null;
            }
            if (StringUtils.isDefined(ds.scope)) {
                stmt.setString(3, ds.scope);
            } else {
                stmt.setNull(3, Types.VARCHAR);
                ds.scope = null;
            }
            if (StringUtils.isDefined(ds.label)) {
                stmt.setString(4, ds.label);
            } else {
                stmt.setNull(4, Types.VARCHAR);
                ds.label = null;
            }
            if (StringUtils.isDefined(ds.description)) {
                stmt.setString(5, ds.description);
            } else {
                stmt.setNull(5, Types.VARCHAR);
                ds.description = null;
            }
            // The receiver link is always NULL on insert, and ds.receiver.id is set to 0 to match.
            // createReceiver fills it in once a receiver exists.
            if (ds.receiver != null) {
                // Receiver ID is set once the receiver has been created
                stmt.setNull(6, Types.INTEGER);
                ds.receiver.id = 0;
                if (StringUtils.isDefined(ds.receiver.type)) {
                    stmt.setString(7, ds.receiver.type);
                } else {
                    stmt.setNull(7, Types.VARCHAR);
                    ds.receiver.type = null;
                }
                stmt.setLong(8, ds.receiver.interval);
                if (ds.receiver.unit != null) {
                    stmt.setString(9, ds.receiver.unit.toString());
                } else {
                    stmt.setNull(9, Types.VARCHAR);
                    ds.receiver.unit = null;
                }
            } else {
                stmt.setNull(6, Types.INTEGER);
                stmt.setNull(7, Types.VARCHAR);
                stmt.setNull(8, Types.BIGINT);
                stmt.setNull(9, Types.VARCHAR);
                // A placeholder receiver with ID 0 and interval 0 keeps ds.receiver non-null for
                // the receiver checks that follow.
                ds.receiver = new Receiver();
                ds.receiver.id = 0;
                ds.receiver.interval = 0;
            }

            if (ds.source != null) {
                if (StringUtils.isDefined(ds.source.protocol)) {
                    stmt.setString(10, ds.source.protocol);
                } else {
                    stmt.setNull(10, Types.VARCHAR);
                    ds.source.protocol = null;
                }
                if (StringUtils.isDefined(ds.source.options)) {
                    stmt.setString(11, ds.source.options);
                } else {
                    stmt.setNull(11, Types.VARCHAR);
                    ds.source.options = null;
                }
                if (StringUtils.isDefined(ds.source.host)) {
                    stmt.setString(12, ds.source.host);
                } else {
                    stmt.setNull(12, Types.VARCHAR);
                    ds.source.host = null;
                }
                stmt.setInt(13, ds.source.port);
                if (StringUtils.isDefined(ds.source.user)) {
                    stmt.setString(14, ds.source.user);
                } else {
                    stmt.setNull(14, Types.VARCHAR);
                    ds.source.user = null;
                }
                if (StringUtils.isDefined(ds.source.password)) {
                    stmt.setString(15, obfuscate(ds.source.password));
                } else {
                    stmt.setNull(15, Types.VARCHAR);
                    ds.source.password = null;
                }
                if (StringUtils.isDefined(ds.source.directory)) {
                    stmt.setString(16, ds.source.directory);
                } else {
                    stmt.setNull(16, Types.VARCHAR);
                    ds.source.directory = null;
                }
                if (StringUtils.isDefined(ds.source.filename)) {
                    stmt.setString(17, ds.source.filename);
                } else {
                    stmt.setNull(17, Types.VARCHAR);
                    ds.source.filename = null;
                }
            } else {
                stmt.setNull(10, Types.VARCHAR);
                stmt.setNull(11, Types.VARCHAR);
                stmt.setNull(12, Types.VARCHAR);
                stmt.setNull(13, Types.INTEGER);
                stmt.setNull(14, Types.VARCHAR);
                stmt.setNull(15, Types.VARCHAR);
                stmt.setNull(16, Types.VARCHAR);
                stmt.setNull(17, Types.VARCHAR);
                // An empty Source with port 0 replaces a null one, so later reads of ds.source
                // need no null check.
                ds.source = new Source();
                ds.source.port = 0;
            }

            stmt.setInt(18, ds.archive);
            stmt.setBoolean(19, ds.boundary);
            stmt.setBoolean(20, ds.correlation);
            stmt.setBoolean(21, ds.report);

            if (StringUtils.isDefined(ds.areas)) {
                stmt.setString(22, ds.areas);
            } else {
                stmt.setNull(22, Types.VARCHAR);
                ds.areas = null;
            }
            if (StringUtils.isDefined(ds.service)) {
                stmt.setString(23, ds.service);
            } else {
                stmt.setNull(23, Types.VARCHAR);
                ds.service = null;
            }

            stmt.setBoolean(24, ds.serverRendering);
            stmt.setBoolean(25, ds.nonTrustedSource);
            stmt.setBoolean(26, ds.comments);
            stmt.setBoolean(27, ds.voting);
            if (StringUtils.isDefined(ds.icon)) {
                stmt.setString(28, ds.icon);
            } else {
                stmt.setNull(28, Types.VARCHAR);
                ds.icon = null;
            }
            stmt.setDouble(29, ds.radius);
            stmt.setInt(30, ds.sides);
            if (ds.geometry != null) {
                stmt.setString(31, ds.geometry.toString());
            } else {
                stmt.setNull(31, Types.VARCHAR);
            }

            if (StringUtils.isDefined(ds.dateFormat)) {
                stmt.setString(32, ds.dateFormat);
            } else {
                stmt.setNull(32, Types.VARCHAR);
                ds.dateFormat = null;
            }
            if (StringUtils.isDefined(ds.timeFormat)) {
                stmt.setString(33, ds.timeFormat);
            } else {
                stmt.setNull(33, Types.VARCHAR);
                ds.timeFormat = null;
            }
            if (StringUtils.isDefined(ds.routingLogic)) {
                stmt.setString(34, ds.routingLogic);
            } else {
                stmt.setNull(34, Types.VARCHAR);
                ds.routingLogic = null;
            }
            if (StringUtils.isDefined(ds.styleLogic)) {
                stmt.setString(35, ds.styleLogic);
            } else {
                stmt.setNull(35, Types.VARCHAR);
                ds.styleLogic = null;
            }
            if (StringUtils.isDefined(ds.name)) {
                stmt.setString(36, ds.name);
            } else {
                stmt.setNull(36, Types.VARCHAR);
                ds.name = null;
            }

            // Zero inserted rows raises JdbcInsertException before the generated keys are read.
            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count="+count);
            }
            if (count == 0) {
                throw new JdbcInsertException("Unable to insert DataSource; ds="+ds);
            }
            // A missing returned key is treated as a failure, since later conditional updates
            // depend on ds.lastUpdateDate.
            rs = stmt.getGeneratedKeys();
            if (rs.next()) {
                ds.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime();
                if (isTraceEnabled) {
                    logger.trace(this, methodName, "Result DataSource="+ds);
                }
            } else {
                throw new JdbcGeneratedKeysException("Unable to get generated DataSource keys; ds="+ds);
            }
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Inserts one style row. Weight and opacity are bound directly as numbers.
     */
    private void insertStyle(int id, Style style, final Connection conn)
    throws JdbcInsertException,
           SQLException {
        final String methodName = "insertStyle";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource ID="+id);
                logger.trace(thisClass, methodName, "Style="+style);
                logger.trace(thisClass, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            if (style == null) {
                throw new JdbcInsertException("Unable to insert null Style");
            }

            stmt = conn.prepareStatement(SQL_INSERT_STYLE);
            stmt.setInt(1, id);
            if (StringUtils.isDefined(style.name)) {
                stmt.setString(2, style.name);
            } else {
                stmt.setNull(2, Types.VARCHAR);
                style.name = null;
            }
            if (StringUtils.isDefined(style.label)) {
                stmt.setString(3, style.label);
            } else {
                stmt.setNull(3, Types.VARCHAR);
                style.label = null;
            }
            if (style.type != null) {
                stmt.setString(4, style.type.toString());
            } else {
                stmt.setNull(4, Types.VARCHAR);
            }
            if (StringUtils.isDefined(style.line)) {
                stmt.setString(5, style.line);
            } else {
                stmt.setNull(5, Types.VARCHAR);
                style.line = null;
            }
            if (StringUtils.isDefined(style.value)) {
                stmt.setString(6, style.value);
            } else {
                stmt.setNull(6, Types.VARCHAR);
                style.value = null;
            }
            stmt.setInt(7, style.weight);
            stmt.setDouble(8, style.opacity);
            if (style.scope != null) {
                stmt.setString(9, style.scope.toString());
            } else {
                stmt.setNull(9, Types.VARCHAR);
            }

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count="+count);
            }
            if (count == 0) {
                throw new JdbcInsertException("Unable to insert Style; style="+style);
            }

        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Pushes the current definition to an existing receiver, identified by ds.receiver.id, through
     * DataReceiverService.update. It builds the same column, source, rule and extension payload as
     * createReceiver, except that skipped columns are not sent. Failures add message CIYRS0126E to
     * ds and are not rethrown, and no database work is rolled back.
     */
    private void modifyReceiver(final ULocale locale,
                                final Principal user,
                                final String tenantId,
                                final DataSource ds) {
        final String methodName = "modifyReceiver";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        DataReceiver dataReceiver = null;
        IDataService dataService = null;
        try {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource="+ds);
            }

            if (ds == null || ds.columns == null || ds.columns.isEmpty() || ds.receiver == null) {
                throw new JdbcParameterException();
            }

            dataService = DataReceiverService.singleton();
            dataReceiver = new DataReceiver();

            // The ID tells the service which receiver to update; every other field is rebuilt from
            // ds.
            dataReceiver.setId(ds.receiver.id);
            dataReceiver.setAreas(ds.areas);

            // Columns
            List<Object> receiverColumns = new ArrayList<Object>();
            for (Column col : ds.columns) {
                for (String target : col.targetNames) {
                    Map<Object, Object> obj = new HashMap<Object, Object>(4);
                    obj.put("type", col.type.toString());
                    obj.put("sourceType", col.sourceType);
                    obj.put("sourceName", col.sourceName);
                    obj.put("targetName", target);
                    obj.put("length", col.length);
                    obj.put("scale", col.scale);
                    obj.put("hint", col.hint);
                    obj.put("category", col.category);
                    if (col.format != null) {
                        obj.put("format", col.format.toString());
                    }
                    if (col.lookup != null) {
                        obj.put("lookupDirectory", col.lookup.directory);
                        obj.put("lookupFilename", col.lookup.filename);
                    }
                    obj.put("isId", col.isId);
                    obj.put("updatable", col.updatable);
                    receiverColumns.add(obj);
                }
            }

            // Source
            Map<Object, Object> receiverSource = new HashMap<Object, Object>(9);
            receiverSource.put("protocol", ds.source.protocol);
            receiverSource.put("options", ds.source.options);
            receiverSource.put("host", ds.source.host);
            receiverSource.put("port", ds.source.port);
            receiverSource.put("user", ds.source.user);
            receiverSource.put("password", ds.source.password);
            receiverSource.put("directory", ds.source.directory);
            receiverSource.put("filename", ds.source.filename);
            try {
                receiverSource.put("interval", TimeUnit.MILLISECONDS.convert(ds.receiver.interval, ds.receiver.unit));
            } catch(Exception e) {
                receiverSource.put("interval", 0);
            }

            dataReceiver.setColumns(receiverColumns);
            dataReceiver.setDatasourceid(ds.id);
            dataReceiver.setDateFormat(ds.dateFormat);
            dataReceiver.setExpression(ds.routingLogic);
            // Default value is point for receiver agent
            dataReceiver.setGeometry(ds.geometry != null ? ds.geometry.toString() : "POINT");
            dataReceiver.setImplementation(ds.receiver.type);
            dataReceiver.setSource(receiverSource);
            dataReceiver.setTarget(ds.table);
            dataReceiver.setTimeFormat(ds.timeFormat);
            dataReceiver.setBoundary(ds.boundary);
            dataReceiver.setCorrelationId(null);

            if (ds.extensions != null && !ds.extensions.isEmpty()) {
                for (Extension ext : ds.extensions) {
                    if (ext.type == Extension.Type.CUSTOM &&
                                "ICPO".equals(ext.module) &&
                                "name".equals(ext.name)) {

                        dataReceiver.setUniqueName(ext.associated);
                    }
                    if (ext.type == Extension.Type.CUSTOM &&
                                    "correlationId".equals(ext.name)) {

                        dataReceiver.setCorrelationId(ext.associated);
                    }
                }
            }

            if (ds.rules != null && !ds.rules.isEmpty()) {
                List<Object> receiverRules = new ArrayList<Object>();
                for (Rule rule : ds.rules) {
                    if (rule.type == Rule.Type.ROUTING) {
                        receiverRules.add(rule);
                    }
                }
                dataReceiver.setRules(receiverRules);
            }

            // A null result counts as failure and is turned into the message by the handler.
            DataReceiver result = (DataReceiver) dataService.update(locale, user, tenantId, dataReceiver);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "result DataReceiver="+result);
            }
            if (result == null) {
                throw new JdbcInsertException("No receiver update; dataReceiver="+dataReceiver);
            }

        } catch(Exception e) {
            logger.exception(this, methodName, e);
            ds.addMessage(RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0126E", "DataSourceApp", "CIYRS0126E"));
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    private String clear(String s)
    throws JdbcGeneratedKeysException {
        final String methodName = "clear";
        try {
            logger.traceEntry(this, methodName);

            if (StringUtils.isEmptyValue(s)) {
                throw new JdbcGeneratedKeysException();
            }
            byte[] bytes = Base64.decodeBase64(s.substring("[xor]".length()).getBytes());
            byte[] key = new byte[] { (byte)0x01, (byte)0x02, (byte)0x03, (byte)0x04, (byte)0x05, (byte)0x06, (byte)0x07, (byte)0x08 };

            for (int i=0; i<bytes.length; i++) {
                bytes[i] = (byte) ((bytes[i] ^ key[i%key.length]) & 0xFF);
            }

            // "8859_1" is the Java alias for ISO-8859-1, which maps each byte to one character and
            // back.
            return new String(bytes, "8859_1");

        } catch(UnsupportedEncodingException e) {
            throw new JdbcGeneratedKeysException("Unable to decode password");
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Produces the stored password form. The text is taken as ISO-8859-1 bytes, XORed with the
     * repeating eight-byte key, Base64-encoded and prefixed with "[xor]". Empty input is rejected.
     */
    private String obfuscate(String s)
    throws JdbcGeneratedKeysException {
        final String methodName = "obfuscate";
        try {
            logger.traceEntry(this, methodName);

            if (StringUtils.isEmptyValue(s)) {
                throw new JdbcGeneratedKeysException();
            }
            byte[] key = new byte[] { (byte)0x01, (byte)0x02, (byte)0x03, (byte)0x04, (byte)0x05, (byte)0x06, (byte)0x07, (byte)0x08 };
            // String.getBytes replaces characters outside ISO-8859-1 with '?', so such characters
            // do not survive a round trip through clear.
            byte[] bytes =  s.getBytes("8859_1");

            for (int i=0; i<bytes.length; i++) {
                bytes[i] = (byte) ((bytes[i] ^ key[i%key.length]) & 0xFF);
            }

            // Base64 output is plain ASCII, so decoding it as ISO-8859-1 gives the same
            // characters.
            return "[xor]"+ new String(Base64.encodeBase64(bytes), "8859_1");

        } catch(UnsupportedEncodingException e) {
            throw new JdbcGeneratedKeysException("Unable to encode password");
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Rebuilds one DataSource from its source row and its child tables on the given connection,
     * returning null when no source row has the ID. Stored enum text that cannot be parsed leaves
     * the field null instead of failing. The password column is never read. Table and view names
     * are set only when those objects exist.
     */
    private DataSource selectDataSource(final int id, final Connection conn)
    throws SQLException {
        final String methodName = "selectDataSource";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement columnStmt = null;
        PreparedStatement extensionStmt = null;
        PreparedStatement ruleStmt = null;
        PreparedStatement sourceStmt = null;
        PreparedStatement styleStmt = null;
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled) {
                logger.trace(this, methodName, "DataSource id="+id);
            }

            // Source
            sourceStmt = conn.prepareStatement(SQL_GET_BY_ID_SOURCE);
            sourceStmt.setInt(1, id);
            rs = sourceStmt.executeQuery();
            DataSource datasource = null;

            if (rs.next()) {
                datasource = new DataSource();

                datasource.archive = rs.getInt("Archive");
                datasource.areas = rs.getString("Areas");
                datasource.boundary = rs.getBoolean("Boundary");
                datasource.comments = rs.getBoolean("Comments");
                datasource.correlation = rs.getBoolean("Correlation");
                datasource.dateFormat = rs.getString("DateFormat");
                datasource.description = rs.getString("Description");
                try {
                    // Enum.valueOf throws for null or unknown text, and the catch leaves geometry
                    // unset.
                    datasource.geometry = Enum.valueOf(DataSource.Geometry.class, rs.getString("Geometry"));
                } catch(Exception e) {
                    if (isTraceEnabled) {
                        logger.trace(this, methodName, "Geometry is invalid or null");
                    }
                }
                datasource.icon = rs.getString("Icon");
                datasource.id = rs.getInt("ID");
                datasource.label = rs.getString("Label");
                // LastUpdateDate is kept as epoch milliseconds and becomes the value that
                // updateSource matches against.
                datasource.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime();
                datasource.name = rs.getString("Name");
                datasource.nonTrustedSource = rs.getBoolean("NonTrustedSource");
                datasource.radius = rs.getDouble("Radius");
                datasource.report = rs.getBoolean("Report");
                datasource.routingLogic = rs.getString("RoutingLogic");
                datasource.scope = rs.getString("Scope");
                datasource.serverRendering = rs.getBoolean("ServerRendering");
                datasource.service = rs.getString("Service");
                datasource.sides = rs.getInt("Sides");
                datasource.styleLogic = rs.getString("StyleLogic");
                datasource.timeFormat = rs.getString("TimeFormat");
                datasource.type = rs.getString("Type");
                datasource.voting = rs.getBoolean("Voting");

                // ReceiverID reads as 0 when the column is NULL, as JDBC getInt returns.
                // updateDataSource treats 0 as "no receiver yet".
                Receiver receiver = new Receiver();
                receiver.id = rs.getInt("ReceiverID");
                receiver.interval = rs.getLong("ReceiverInterval");
                receiver.type = rs.getString("ReceiverType");
                try {
                    receiver.unit = Enum.valueOf(TimeUnit.class, rs.getString("ReceiverUnit"));
                } catch(Exception e) {
                    if (isTraceEnabled) {
                        logger.trace(this, methodName, "Unit is invalid or null");
                    }
                }
                datasource.receiver = receiver;

                // SourcePassword is not copied, so every loaded data source lacks its password.
                Source source = new Source();
                source.directory = rs.getString("SourceDirectory");
                source.filename = rs.getString("SourceFilename");
                source.host = rs.getString("SourceHost");
                source.options = rs.getString("SourceOptions");
                source.port = rs.getInt("SourcePort");
                source.protocol = rs.getString("SourceProtocol");
                source.user = rs.getString("SourceUser");
                datasource.source = source;
            }
            // The source result set is closed before the child queries reuse the rs variable.
            rs.close();

            // Table & View
            if (datasource != null) {
                // Names are rebuilt from the stored name and kept only if the object exists, so a
                // data source saved without a target keeps a null table and view.
                DatabaseMetaData metadata = conn.getMetaData();
                String table = MessageFormat.format(SQL_TABLE_NAME, datasource.name);
                String view = MessageFormat.format(SQL_VIEW_NAME, datasource.name);
                if (targetExists(metadata, table.substring(4))) {
                    datasource.table = table;
                }
                if (targetExists(metadata, view.substring(4))) {
                    datasource.view = view;
                }
            }

            // Columns
            if (datasource != null) {
                columnStmt = conn.prepareStatement(SQL_GET_BY_ID_COLUMNS);
                columnStmt.setInt(1, id);
                rs = columnStmt.executeQuery();
                List<Column> columns = new ArrayList<Column>();
                Column column = null;
                while (rs.next()) {
                    column = new Column();
                    try {
                        column.category = Enum.valueOf(Column.Category.class, rs.getString("Category"));
                    } catch(Exception e) {
                        if (isTraceEnabled) {
                            logger.trace(this, methodName, "Category is invalid or null");
                        }
                    }
                    try {
                        column.format = Enum.valueOf(Column.Format.class, rs.getString("Format"));
                    } catch(Exception e) {
                        if (isTraceEnabled) {
                            logger.trace(this, methodName, "Format is invalid or null");
                        }
                    }
                    try {
                        column.type = Enum.valueOf(Column.Type.class, rs.getString("Type"));
                    } catch(Exception e) {
                        if (isTraceEnabled) {
                            logger.trace(this, methodName, "Type is invalid or null");
                        }
                    }
                    column.chart = rs.getBoolean("Chart");
                    column.hidden = rs.getBoolean("Hidden");
                    column.hint = rs.getString("Hint");
                    column.enumerated = rs.getBoolean("Enumerated");
                    column.isId = rs.getBoolean("IsID");
                    column.label = rs.getString("Label");
                    column.length = rs.getString("Length");
                    column.metric = rs.getBoolean("Metric");
                    column.optimize = rs.getBoolean("Optimize");
                    column.ordinal = rs.getInt("Ordinal");
                    column.scale = rs.getString("Scale");
                    column.sourceType = rs.getString("SourceType");
                    column.sourceName = rs.getString("SourceName");
                    // TargetNames and Values are split back from their comma-joined stored form.
                    // An empty stored value gives null rather than an empty list.
                    column.targetNames = StringUtils.isDefined(rs.getString("TargetNames")) ? StringUtils.asList(rs.getString("TargetNames")) : null;
                    column.updatable = rs.getBoolean("Updatable");
                    column.values = StringUtils.isDefined(rs.getString("Values")) ? StringUtils.asList(rs.getString("Values")) : null;

                    Lookup lookup = new Lookup();
                    lookup.directory = rs.getString("LookupDirectory");
                    lookup.filename = rs.getString("LookupFilename");
                    // A Lookup is attached only when either of its parts is stored.
                    if (lookup.directory != null || lookup.filename != null) {
                        column.lookup = lookup;
                    }
                    columns.add(column);
                }
                // Lists are set only when at least one row exists, so an empty child table leaves
                // the field at the DataSource default.
                if (!columns.isEmpty()) {
                    datasource.columns = columns;
                }
                rs.close();
            }

            // Consumers
            if (datasource != null) {
                // The column statement is closed and its variable reused for consumers, so the
                // finally block closes whichever statement it last held.
                columnStmt.close();
                columnStmt = conn.prepareStatement(SQL_GET_BY_ID_CONSUMERS);
                columnStmt.setInt(1, id);
                rs = columnStmt.executeQuery();
                List<String> consumers = new ArrayList<String>();
                while (rs.next()) {
                    consumers.add(rs.getString("Label"));
                }
                if (!consumers.isEmpty()) {
                    datasource.consumers = consumers;
                }
                rs.close();
            }

            // Rules
            if (datasource != null) {
                ruleStmt = conn.prepareStatement(SQL_GET_BY_ID_RULES);
                ruleStmt.setInt(1, id);
                rs = ruleStmt.executeQuery();
                List<Rule> rules = new ArrayList<Rule>();
                Rule rule = null;
                while (rs.next()) {
                    rule = new Rule();
                    rule.criteria = rs.getString("Criteria");
                    try {
                        rule.operation = Enum.valueOf(Rule.Operation.class, rs.getString("Operation"));
                    } catch(Exception e) {
                        if (isTraceEnabled) {
                            logger.trace(this, methodName, "Operation is invalid or null");
                        }
                    }
                    try {
                        rule.type = Enum.valueOf(Rule.Type.class, rs.getString("Type"));
                    } catch(Exception e) {
                        if (isTraceEnabled) {
                            logger.trace(this, methodName, "Type is invalid or null");
                        }
                    }
                    rule.property = rs.getString("Property");
                    rule.target = rs.getString("Target");
                    rule.subTarget = rs.getString("SubTarget");
                    rule.forceNewInstance = rs.getBoolean("ForceNewInstance");
                    rules.add(rule);
                }
                if (!rules.isEmpty()) {
                    datasource.rules = rules;
                }
                rs.close();
            }

            // Styles
            if (datasource != null) {
                styleStmt = conn.prepareStatement(SQL_GET_BY_ID_STYLES);
                styleStmt.setInt(1, id);
                rs = styleStmt.executeQuery();
                List<Style> styles = new ArrayList<Style>();
                Style style = null;
                while (rs.next()) {
                    style = new Style();
                    try {
                        style.scope = Enum.valueOf(Style.Scope.class, rs.getString("Scope"));
                    } catch(Exception e) {
                        if (isTraceEnabled) {
                            logger.trace(this, methodName, "Style scope is invalid or null");
                        }
                    }
                    try {
                        style.type = Enum.valueOf(Style.Type.class, rs.getString("Type"));
                    } catch(Exception e) {
                        if (isTraceEnabled) {
                            logger.trace(this, methodName, "Style type is invalid or null");
                        }
                    }
                    style.name = rs.getString("Name");
                    style.label = rs.getString("Label");
                    style.line = rs.getString("Line");
                    style.opacity = rs.getDouble("Opacity");
                    style.value = rs.getString("Value");
                    style.weight = rs.getInt("Weight");
                    styles.add(style);
                }
                if (!styles.isEmpty()) {
                    datasource.styles = styles;
                }
                rs.close();
            }

            // Extensions
            if (datasource != null) {
                extensionStmt = conn.prepareStatement(SQL_GET_BY_ID_EXTENSIONS);
                extensionStmt.setInt(1, id);
                rs = extensionStmt.executeQuery();
                List<Extension> extensions = new ArrayList<Extension>();
                Extension extension = null;
                while (rs.next()) {
                    extension = new Extension();
                    // The whole extension is dropped when its type cannot be parsed. Other child
                    // rows are kept with a null field instead.
                    try {
                        extension.type = Enum.valueOf(Extension.Type.class, rs.getString("Type"));
                        extension.associated = rs.getString("Associated");
                        extension.disabled = rs.getBoolean("Disabled");
                        extension.label = rs.getString("Label");
                        extension.module = rs.getString("Module");
                        extension.multiple = rs.getBoolean("Multiple");
                        extension.name = rs.getString("Name");
                        extension.pathLocation = rs.getString("PathLocation");
                        extension.pathName = rs.getString("PathName");
                        extension.service = rs.getString("Service");
                        extensions.add(extension);
                    } catch(Exception e) {
                        if (isTraceEnabled) {
                            logger.trace(this, methodName, "Extension type is invalid or null");
                        }
                    }
                }
                if (!extensions.isEmpty()) {
                    datasource.extensions = extensions;
                }
                rs.close();
            }

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+datasource);
            }
            return datasource;

        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (columnStmt != null) {
                try {
                    columnStmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (extensionStmt != null) {
                try {
                    extensionStmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (ruleStmt != null) {
                try {
                    ruleStmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (sourceStmt != null) {
                try {
                    sourceStmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (styleStmt != null) {
                try {
                    styleStmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Accepts a non-empty name made only of letters, digits, '_', '$', '#' and '@', using Unicode
     * letter and digit rules. TARGET_TABLE_42 passes; "A B" and "A;B" fail. Names pass through
     * this check before being spliced into DDL.
     */
    private static boolean isIdentifier(final String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#' && c != '@') {
                return false;
            }
        }
        return true;
    }

    /**
     * True for a string of ASCII digits after trimming: " 12 " passes, while "", "-1" and "1.5"
     * fail. A null value throws, so callers check StringUtils.isDefined first.
     */
    private static boolean isNumber(final String value) {
        String s = value.trim();
        if (s.length() == 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports whether any table or view with this name exists. getTables is called with no
     * catalog, schema or type filter, so views count and a match in any schema returns true. The
     * name is upper-cased before the lookup.
     */
    private boolean targetExists(final DatabaseMetaData metadata,
                                 final String name)
    throws SQLException {
        final String methodName = "targetExists";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "metadata="+metadata.toString());
                logger.trace(thisClass, methodName, "tableName="+name);
            }

            // getTables returns one row per matching object, so reading the first row is enough to
            // answer.
            rs = metadata.getTables(null, null, name.toUpperCase(), null);
            boolean tableExists = rs.next();

            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "tableExists="+tableExists);
            }
            return tableExists;

        } catch(SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Updates one stored column, matched by data source ID and source name, binding only the
     * fields in SQL_UPDATE_COLUMN. No matching row, for example for a column added after the table
     * was created, raises JdbcInsertException.
     */
    private void updateColumn(int id, Column column, final Connection conn)
    throws JdbcInsertException,
           SQLException {
        final String methodName = "updateColumn";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource ID="+id);
                logger.trace(thisClass, methodName, "Column="+column);
                logger.trace(thisClass, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            if (column == null) {
                throw new JdbcInsertException("Unable to update null Column");
            }

            stmt = conn.prepareStatement(SQL_UPDATE_COLUMN);

            if (StringUtils.isDefined(column.sourceType)) {
                stmt.setString(1, column.sourceType);
            } else {
                stmt.setNull(1, Types.VARCHAR);
                column.sourceType = null;
            }
            if (StringUtils.isDefined(column.hint)) {
                stmt.setString(2, column.hint);
            } else {
                stmt.setNull(2, Types.VARCHAR);
                column.hint = null;
            }
            if (StringUtils.isDefined(column.label)) {
                stmt.setString(3, column.label);
            } else {
                stmt.setNull(3, Types.VARCHAR);
                column.label = null;
            }
            if (column.format != null) {
                stmt.setString(4, column.format.toString());
            } else {
                stmt.setNull(4, Types.VARCHAR);
            }
            if (column.lookup != null) {
                if (StringUtils.isDefined(column.lookup.directory)) {
                    stmt.setString(5, column.lookup.directory);
                } else {
                    stmt.setNull(5, Types.VARCHAR);
                    column.lookup.directory = null;
                }
                if (StringUtils.isDefined(column.lookup.filename)) {
                    stmt.setString(6, column.lookup.filename);
                } else {
                    stmt.setNull(6, Types.VARCHAR);
                    column.lookup.filename = null;
                }
            } else {
                stmt.setNull(5, Types.VARCHAR);
                stmt.setNull(6, Types.VARCHAR);
            }
            if (column.values == null || column.values.isEmpty()) {
                stmt.setNull(7, Types.VARCHAR);
                column.values = null;
            } else {
                String valuesString = column.values.toString();
                stmt.setString(7, valuesString.substring(1, valuesString.length() - 1).replace(", ", ","));
            }
            stmt.setBoolean(8, column.enumerated);
            stmt.setBoolean(9, column.isId);
            stmt.setBoolean(10, column.updatable);
            stmt.setBoolean(11, column.metric);
            stmt.setBoolean(12, column.chart);
            stmt.setBoolean(13, column.hidden);
            stmt.setInt(14, column.ordinal);
            // The two where-clause parameters come last: the data source ID at 15 and the source
            // name at 16.
            stmt.setInt(15, id);
            if (StringUtils.isDefined(column.sourceName)) {
                stmt.setString(16, column.sourceName);
            } else {
                stmt.setNull(16, Types.VARCHAR);
                column.sourceName = null;
            }

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count="+count);
            }
            if (count == 0) {
                throw new JdbcInsertException("Unable to update Column; column="+column);
            }
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Replaces all stored columns: it deletes the rows for id, then inserts each column in list
     * order. An empty list still deletes and then throws JdbcInsertException, leaving any rollback
     * to the caller.
     */
    private void updateColumns(int id, List<Column> columns, final Connection conn)
    throws JdbcInsertException,
           SQLException {
        final String methodName = "updateColumns";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource ID="+id);
                logger.trace(thisClass, methodName, "Columns="+columns);
                logger.trace(thisClass, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            stmt = conn.prepareStatement(SQL_DELETE_COLUMNS);
            stmt.setInt(1, id);

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "Columns deleted="+count);
            }

            for (Column col : columns) {
                insertColumn(id, col, conn);
            }
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "Columns added="+columns.size());
            }
            if (columns == null || columns.isEmpty()) {
                throw new JdbcInsertException("Unable to insert Columns; columns="+columns);
            }

        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Updates each column in place and inserts nothing, so a column not already stored makes
     * updateColumn throw. An empty list throws after doing no work.
     */
    private void updateColumnsPartial(int id, List<Column> columns, final Connection conn)
    throws JdbcInsertException,
           SQLException {
        final String methodName = "updateColumnsPartial";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource ID="+id);
                logger.trace(thisClass, methodName, "Columns="+columns);
                logger.trace(thisClass, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            for (Column col : columns) {
                updateColumn(id, col, conn);
            }
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "Columns updated="+columns.size());
            }
            if (columns == null || columns.isEmpty()) {
                throw new JdbcInsertException("Unable to update Columns; columns="+columns);
            }

        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Replaces the consumer labels. A null or empty list just clears them.
     */
    private void updateConsumers(int id, List<String> consumers, final Connection conn)
    throws JdbcInsertException,
           SQLException {
        final String methodName= "updateConsumers";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource ID="+id);
                logger.trace(thisClass, methodName, "Consumers="+consumers);
                logger.trace(thisClass, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            stmt = conn.prepareStatement(SQL_DELETE_CONSUMERS);
            stmt.setInt(1, id);

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "Consumers deleted="+count);
            }

            if (consumers != null && !consumers.isEmpty()) {
                for (String cons : consumers) {
                    insertConsumer(id, cons, conn);
                }
                if (isTraceEnabled) {
                    logger.trace(thisClass, methodName, "Consumers added="+consumers.size());
                }
            }

        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Replaces the extension rows for id with the given list. A null or empty list just clears
     * them.
     */
    private void updateExtensions(int id, List<Extension> extensions, final Connection conn)
    throws JdbcInsertException,
           SQLException {
        final String methodName = "updateExtensions";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource ID="+id);
                logger.trace(thisClass, methodName, "Extensions="+extensions);
                logger.trace(thisClass, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            stmt = conn.prepareStatement(SQL_DELETE_EXTENSIONS);
            stmt.setInt(1, id);

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "Extension deleted="+count);
            }

            if (extensions != null && !extensions.isEmpty()) {
                for (Extension extension : extensions) {
                    insertExtension(id, extension, conn);
                }
                if (isTraceEnabled) {
                    logger.trace(thisClass, methodName, "Extensions added="+extensions.size());
                }
                if (extensions == null || extensions.isEmpty()) {
                    throw new JdbcInsertException("Unable to insert Extensions; extensions="+extensions);
                }
            }

        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Replaces the rule rows. A null or empty list just clears them.
     */
    private void updateRules(int id, List<Rule> rules, final Connection conn)
    throws JdbcInsertException,
           SQLException {
        final String methodName = "updateRules";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource ID="+id);
                logger.trace(thisClass, methodName, "Rules="+rules);
                logger.trace(thisClass, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            stmt = conn.prepareStatement(SQL_DELETE_RULES);
            stmt.setInt(1, id);

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "Rules deleted="+count);
            }

            if (rules != null && !rules.isEmpty()) {
                for (Rule rule : rules) {
                    insertRule(id, rule, conn);
                }
                if (isTraceEnabled) {
                    logger.trace(thisClass, methodName, "Rules added="+rules.size());
                }
                if (rules == null || rules.isEmpty()) {
                    throw new JdbcInsertException("Unable to insert Rules; rules="+rules);
                }
            }

        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Writes the source row under the LastUpdateDate check and reads the new timestamp back into
     * ds. Neither statement includes ReceiverID or the connection columns. This method therefore
     * never changes the receiver link, host, port, user, protocol, options, directory or filename.
     */
    private void updateSource(final DataSource ds, final Connection conn)
    throws JdbcUpdateException,
           JdbcGeneratedKeysException,
           SQLException {
        final String methodName = "updateSource";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "DataSource="+ds);
                logger.trace(this, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            // A defined password selects the statement that also rewrites SourcePassword;
            // otherwise the stored password stays as it is.
            if (ds.source != null && StringUtils.isDefined(ds.source.password)) {
                stmt = conn.prepareStatement(SQL_UPDATE_SOURCE_PASSWORD, new String[] {"LastUpdateDate"});
            } else {
                stmt = conn.prepareStatement(SQL_UPDATE_SOURCE, new String[] {"LastUpdateDate"});
            }

            if (StringUtils.isDefined(ds.type)) {
                stmt.setString(1, ds.type);
            } else {
                stmt.setNull(1, Types.VARCHAR);
                ds.type = null;
            }
            if (StringUtils.isDefined(ds.scope)) {
                stmt.setString(2, ds.scope);
            } else {
                stmt.setNull(2, Types.VARCHAR);
                ds.scope = null;
            }
            if (StringUtils.isDefined(ds.label)) {
                stmt.setString(3, ds.label);
            } else {
                stmt.setNull(3, Types.VARCHAR);
                ds.label = null;
            }
            if (StringUtils.isDefined(ds.description)) {
                stmt.setString(4, ds.description);
            } else {
                stmt.setNull(4, Types.VARCHAR);
                ds.description = null;
            }

            // A null receiver clears the stored type, interval and unit.
            if (ds.receiver != null) {
                if (StringUtils.isDefined(ds.receiver.type)) {
                    stmt.setString(5, ds.receiver.type);
                } else {
                    stmt.setNull(5, Types.VARCHAR);
                    ds.receiver.type = null;
                }
                stmt.setLong(6, ds.receiver.interval);
                if (ds.receiver.unit != null) {
                    stmt.setString(7, ds.receiver.unit.toString());
                } else {
                    stmt.setNull(7, Types.VARCHAR);
                }
            } else {
                stmt.setNull(5, Types.VARCHAR);
                stmt.setNull(6, Types.BIGINT);
                stmt.setNull(7, Types.VARCHAR);
            }

            stmt.setInt(8, ds.archive);
            stmt.setBoolean(9, ds.boundary);
            stmt.setBoolean(10, ds.correlation);
            stmt.setBoolean(11, ds.report);
            if (StringUtils.isDefined(ds.areas)) {
                stmt.setString(12, ds.areas);
            } else {
                stmt.setNull(12, Types.VARCHAR);
                ds.areas = null;
            }
            if (StringUtils.isDefined(ds.service)) {
                stmt.setString(13, ds.service);
            } else {
                stmt.setNull(13, Types.VARCHAR);
                ds.service = null;
            }
            stmt.setBoolean(14, ds.serverRendering);
            stmt.setBoolean(15, ds.nonTrustedSource);
            stmt.setBoolean(16, ds.comments);
            stmt.setBoolean(17, ds.voting);
            if (StringUtils.isDefined(ds.icon)) {
                stmt.setString(18, ds.icon);
            } else {
                stmt.setNull(18, Types.VARCHAR);
                ds.icon = null;
            }
            stmt.setDouble(19, ds.radius);
            stmt.setInt(20, ds.sides);
            if (ds.geometry != null) {
                stmt.setString(21, ds.geometry.toString());
            } else {
                stmt.setNull(21, Types.VARCHAR);
            }
            if (StringUtils.isDefined(ds.dateFormat)) {
                stmt.setString(22, ds.dateFormat);
            } else {
                stmt.setNull(22, Types.VARCHAR);
                ds.dateFormat = null;
            }
            if (StringUtils.isDefined(ds.timeFormat)) {
                stmt.setString(23, ds.timeFormat);
            } else {
                stmt.setNull(23, Types.VARCHAR);
                ds.timeFormat = null;
            }
            if (StringUtils.isDefined(ds.routingLogic)) {
                stmt.setString(24, ds.routingLogic);
            } else {
                stmt.setNull(24, Types.VARCHAR);
                ds.routingLogic = null;
            }
            if (StringUtils.isDefined(ds.styleLogic)) {
                stmt.setString(25, ds.styleLogic);
            } else {
                stmt.setNull(25, Types.VARCHAR);
                ds.styleLogic = null;
            }
            if (StringUtils.isDefined(ds.name)) {
                stmt.setString(26, ds.name);
            } else {
                stmt.setNull(26, Types.VARCHAR);
                ds.name = null;
            }

            // Parameters after Name shift by one when the password is written. With it, 27 is the
            // encoded password and the ID and window follow at 28 to 30; without it, they sit at
            // 27 to 29.
            if (ds.source != null && StringUtils.isDefined(ds.source.password)) {
                stmt.setString(27, obfuscate(ds.source.password));
                stmt.setInt(28, ds.id);
                // The match window runs from ds.lastUpdateDate to one millisecond later, inclusive
                // under BETWEEN. With 1000 held, only a row stamped from 1000 to 1001 ms is
                // updated. A row whose timestamp has changed since the load matches nothing.
                stmt.setTimestamp(29, new Timestamp(ds.lastUpdateDate));
                stmt.setTimestamp(30, new Timestamp(ds.lastUpdateDate+1));
            } else {
                stmt.setInt(27, ds.id);
                stmt.setTimestamp(28, new Timestamp(ds.lastUpdateDate));
                stmt.setTimestamp(29, new Timestamp(ds.lastUpdateDate+1));
            }
            int count = stmt.executeUpdate();

            if (isTraceEnabled) {
                logger.trace(this, methodName, "count="+count);
            }
            // Zero rows means the row is gone or its timestamp moved, and this is reported as
            // JdbcUpdateException.
            if (count == 0) {
                throw new JdbcUpdateException("Unable to update; DataSource="+ds);
            }

            // The new timestamp replaces ds.lastUpdateDate, so the object holds the value the next
            // conditional update must match.
            rs = stmt.getGeneratedKeys();
            if (rs.next()) {
                ds.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime();
                if (isTraceEnabled) {
                    logger.trace(this, methodName, "Result DataSource="+ds);
                }
            } else {
                throw new JdbcGeneratedKeysException("Unable to get generated keys; DataSource="+ds);
            }
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Replaces the style rows. A null or empty list just clears them.
     */
    private void updateStyles(int id, List<Style> styles, final Connection conn)
    throws JdbcInsertException,
           SQLException {
        final String methodName= "updateStyles";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        PreparedStatement stmt = null;
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "DataSource ID="+id);
                logger.trace(thisClass, methodName, "Styles="+styles);
                logger.trace(thisClass, methodName, "Is the Connection open?"+(!conn.isClosed()));
            }

            stmt = conn.prepareStatement(SQL_DELETE_STYLES);
            stmt.setInt(1, id);

            int count = stmt.executeUpdate();
            if (isTraceEnabled) {
                logger.trace(this, methodName, "Styles deleted="+count);
            }

            if (styles != null && !styles.isEmpty()) {
                for (Style style : styles) {
                    insertStyle(id, style, conn);
                }
                if (isTraceEnabled) {
                    logger.trace(thisClass, methodName, "Styles added="+styles.size());
                }
                if (styles == null || styles.isEmpty()) {
                    throw new JdbcInsertException("Unable to insert Styles; styles="+styles);
                }
            }

        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw e;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception e) {
                    // Ignore
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Decides whether a target table can be built. Every column needs a category, type and source
     * name. Some MINIMAL column must target LOCATION, or MINIMAL columns together must target both
     * LATITUDE and LONGITUDE, compared case-insensitively.
     */
    private boolean validColumns(List<Column> columns) {
        final String methodName = "validColumns";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "columns="+columns);
            }

            boolean location = false;
            boolean latitude = false;
            boolean longitude = false;

            // With no columns there is nothing to build a table from.
            if (columns == null || columns.isEmpty()) {
                return false;
            }
            for (Column col : columns) {
                // One incomplete column rejects the whole list.
                if (col.category == null || col.type == null || StringUtils.isEmptyValue(col.sourceName)) {
                    return false;
                }
                if (col.category == Column.Category.MINIMAL) {
                    for (String target : col.targetNames) {
                        if ("LOCATION".equalsIgnoreCase(target)) {
                            location = true;
                        } else if ("LATITUDE".equalsIgnoreCase(target)) {
                            latitude = true;
                        } else if ("LONGITUDE".equalsIgnoreCase(target)) {
                            longitude = true;
                        }
                    }
                }
            }
            if (isTraceEnabled) {
                logger.trace(this, methodName, "location="+location);
            }
            // For MINIMAL targets [LATITUDE] and [longitude] the result is true. [LATITUDE] alone
            // gives false, and one LOCATION target is enough by itself.
            return (location || (latitude && longitude));

        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * @return the singleton instance
     */
    public static JdbcUtils singleton() {
        // Returns the same instance as getInstance, typed as the JdbcUtils base class.
        return getInstance();
    }

}
