/*
 * Stores data source definitions in the IOC schema tables and keeps several linked objects in step
 * with them: the coop data layer row, extension and solution-extension service entries, a
 * per-source target table and view, and a data receiver. The public read methods all go through
 * selectDataSource, which loads one Sources row plus its columns, consumers, rules, styles and
 * extensions on a connection the caller owns. addDataSource and updateDataSource validate the
 * DataSource, write the Sources row, replace the child rows through the delete-then-insert update
 * helpers, and commit before any receiver work, so a receiver failure only adds a message to the
 * result. One shared instance comes from getInstance, and each public data method opens its own
 * connection from the inherited dataSource and closes it in finally.
 */
package com.ibm.ioc.datasource;

import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.coop.Converter;
import com.ibm.ioc.coop.CoopJdbcUtils;
import com.ibm.ioc.coop.DataLayer;
import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.datareceiver.DataReceiverService;
import com.ibm.ioc.extension.ExtensionDataService;
import com.ibm.ioc.extension.solution.extension.SolutionExtension;
import com.ibm.ioc.extension.solution.extension.SolutionExtensionDataService;
import com.ibm.ioc.extension.type.ExtensionType;
import com.ibm.ioc.extension.type.ExtensionTypeDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataSourceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.IDataService;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.string.StringUtils;
import com.ibm.ioc.uuid.UUID;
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
 * Shared helper on top of JdbcUtils. Its only instance field is coopJdbc; everything else a call
 * needs lives in locals, the passed DataSource and the connection that call opened, so calls do
 * not share per-call state through the object.
 */
class DataSourceJdbcUtils
		extends
		JdbcUtils
{
	/**
	 * Represents the copyright notice
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final ISSLogger logger = DataSourceLogger.singleton();

	private static final Class<DataSourceJdbcUtils> thisClass = DataSourceJdbcUtils.class;

	/**
	 * Assigned once, under the class lock in getInstance. It is volatile so a thread that reads it
	 * without taking the lock sees a fully constructed instance rather than a partly built one.
	 */
	private static volatile DataSourceJdbcUtils singleton;

	/**
	 * Data layer access used to insert, update and delete the layer row whose layer id doubles as
	 * the data source id. The private constructor sets it once and nothing reassigns it
	 * afterwards.
	 */
	private CoopJdbcUtils coopJdbc = null;

	/**
	 * Extension, extension type and solution extension services are fetched once when the class
	 * loads. syncExtensions uses all three, and matchesExtension uses the type service to compare
	 * extension types.
	 */
	private static ExtensionDataService extensionDs = ExtensionDataService.singleton();

	private static ExtensionTypeDataService extensionTypeDs = ExtensionTypeDataService.singleton();

	private static SolutionExtensionDataService solutionDs = SolutionExtensionDataService.singleton();

	/**
	 * MessageFormat pattern in which the quoted braces come out as literal braces. Formatting it
	 * with the key abc yields {"group":"Extension","key":"abc"}. It serves as a generated label
	 * for extensions and extension types that were given none.
	 */
	private static final String EXTENSION_I18N_STRING = "'{'\"group\":\"Extension\",\"key\":\"{0}\"'}'"; //$NON-NLS-1$

	/**
	 * Read only when a new data source arrives without any extensions. Each row becomes one
	 * default Extension, and the rows are taken in Name order.
	 */
	private static final String SQL_AVAILABLE_EXTENSIONS = "select * from IOC.Available_Extensions order by Name asc"; //$NON-NLS-1$

	/**
	 * Lists every data source id in ascending order. It is used when a caller passes a null id set
	 * to mean all data sources.
	 */
	private static final String SQL_DATASOURCE_IDS = "select ID from IOC.DataSource_Sources order by ID asc"; //$NON-NLS-1$

	/**
	 * Columns come back in Ordinal order, so a loaded column list keeps the order in which it was
	 * saved.
	 */
	private static final String SQL_GET_BY_ID_COLUMNS = "select * from IOC.DataSource_Columns where DataSourceID=? order by Ordinal asc"; //$NON-NLS-1$

	private static final String SQL_GET_BY_ID_CONSUMERS = "select * from IOC.DataSource_Consumers where DataSourceID=?"; //$NON-NLS-1$

	private static final String SQL_GET_BY_ID_EXTENSIONS = "select * from IOC.DataSource_Extensions where DataSourceID=?"; //$NON-NLS-1$

	private static final String SQL_GET_BY_ID_RULES = "select * from IOC.DataSource_Rules where DataSourceID=?"; //$NON-NLS-1$

	private static final String SQL_GET_BY_ID_SOURCE = "select * from IOC.DataSource_Sources where ID=?"; //$NON-NLS-1$

	private static final String SQL_GET_BY_ID_STYLES = "select * from IOC.DataSource_Styles where DataSourceID=?"; //$NON-NLS-1$

	/**
	 * Twenty-two placeholders. insertColumn binds them in exactly this column order, so adding a
	 * column here requires a matching bind there and a renumbering of every later index.
	 */
	private static final String SQL_INSERT_COLUMN = "insert into IOC.DataSource_Columns (DataSourceID, Type, SourceType, SourceName, TargetNames, Hint, Label, Category, Format, LookupDirectory, LookupFilename, Values, Length, Scale, Enumerated, IsID, Optimize, Updatable, Metric, Chart, Hidden, Ordinal) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; //$NON-NLS-1$

	private static final String SQL_INSERT_CONSUMER = "insert into IOC.DataSource_Consumers (DataSourceID, Label) values (?, ?)"; //$NON-NLS-1$

	private static final String SQL_INSERT_EXTENSIONS = "insert into IOC.DataSource_Extensions (DataSourceID, Name, Label, Type, Disabled, Multiple, PathLocation, PathName, Module, Associated, Service, ExtensionID) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; //$NON-NLS-1$

	private static final String SQL_INSERT_RULE = "insert into IOC.DataSource_Rules (DataSourceID, Type, Property, Operation, Criteria, Target, SubTarget) values (?, ?, ?, ?, ?, ?, ?)"; //$NON-NLS-1$

	/**
	 * Thirty-four placeholders, bound by insertSource in this order. The ID value is supplied by
	 * the caller, taken from the data layer id. LastUpdateDate is not listed, so the database sets
	 * it and insertSource reads it back as a generated key.
	 */
	private static final String SQL_INSERT_SOURCE = "insert into IOC.DataSource_Sources (ID, Type, Scope, Label, Description, ReceiverID, ReceiverType, ReceiverInterval, ReceiverUnit, SourceProtocol, SourceOptions, SourceHost, SourcePort, SourceUser, SourcePassword, SourceDirectory, SourceFilename, Archive, Boundary, Correlation, Report, Areas, Service, ServerRendering, NonTrustedSource, Icon, Radius, Sides, Geometry, DateFormat, TimeFormat, RoutingLogic, StyleLogic, Name) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; //$NON-NLS-1$

	private static final String SQL_INSERT_STYLE = "insert into IOC.DataSource_Styles (DataSourceID, Name, Label, Type, Line, Value, Weight, Opacity, Scope) values (?, ?, ?, ?, ?, ?, ?, ?, ?)"; //$NON-NLS-1$

	/**
	 * Matches an existing row by DataSourceID and SourceName. Type, TargetNames, Length, Scale,
	 * Category and Optimize are not in the set list. Those are the fields that shape the target
	 * table and its indexes, so they stay as stored.
	 */
	private static final String SQL_UPDATE_COLUMN = "update IOC.DataSource_Columns set SourceType=?, Hint=?, Label=?, Format=?, LookupDirectory=?, LookupFilename=?, Values=?, Enumerated=?, IsID=?, Updatable=?, Metric=?, Chart=?, Hidden=?, Ordinal=? where DataSourceID=? and SourceName=?"; //$NON-NLS-1$

	/**
	 * Stores the receiver id once the receiver service has created the receiver. LastUpdateDate is
	 * requested as a generated key by the caller, so the changed timestamp is read back.
	 */
	private static final String SQL_UPDATE_RECEIVER = "update IOC.DataSource_Sources set ReceiverID=? where ID=?"; //$NON-NLS-1$

	/**
	 * Optimistic check on the row's timestamp. The row updates only when its LastUpdateDate lies
	 * between t and t plus 1 ms inclusive, where t is the caller's lastUpdateDate; for example
	 * t=1000 accepts stored values 1000 and 1001. A row changed since it was read matches nothing,
	 * and updateSource then throws JdbcUpdateException.
	 */
	private static final String SQL_UPDATE_SOURCE = "update IOC.DataSource_Sources set Type=?, Scope=?, Label=?, Description=?, ReceiverType=?, ReceiverInterval=?, ReceiverUnit=?, Archive=?, Boundary=?, Correlation=?, Report=?, Areas=?, Service=?, ServerRendering=?, NonTrustedSource=?, Icon=?, Radius=?, Sides=?, Geometry=?, DateFormat=?, TimeFormat=?, RoutingLogic=?, StyleLogic=?, Name=? where ID=? and LastUpdateDate between ? and ?"; //$NON-NLS-1$

	/**
	 * Same as the plain update but with SourcePassword added as parameter 25. That moves ID and
	 * the two timestamp bounds to parameters 26 through 28.
	 */
	private static final String SQL_UPDATE_SOURCE_PASSWORD = "update IOC.DataSource_Sources set Type=?, Scope=?, Label=?, Description=?, ReceiverType=?, ReceiverInterval=?, ReceiverUnit=?, Archive=?, Boundary=?, Correlation=?, Report=?, Areas=?, Service=?, ServerRendering=?, NonTrustedSource=?, Icon=?, Radius=?, Sides=?, Geometry=?, DateFormat=?, TimeFormat=?, RoutingLogic=?, StyleLogic=?, Name=?, SourcePassword=? where ID=? and LastUpdateDate between ? and ?"; //$NON-NLS-1$

	private static final String SQL_DELETE_COLUMNS = "delete from IOC.DataSource_Columns where DataSourceID=?"; //$NON-NLS-1$

	private static final String SQL_DELETE_CONSUMERS = "delete from IOC.DataSource_Consumers where DataSourceID=?"; //$NON-NLS-1$

	/**
	 * Removes only the Sources row for the id. deleteDataSource clears the data layer, the target
	 * objects, the time series rows and the filter rows through separate steps.
	 */
	private static final String SQL_DELETE_DATASOURCE = "delete from IOC.DataSource_Sources where ID=?"; //$NON-NLS-1$

	/**
	 * Filter rows are keyed by view name, not by id. They can therefore be removed only through
	 * the view name the caller passes to deleteDataSource.
	 */
	private static final String SQL_DELETE_FILTERDATA = "delete from IOC.Filter_Data where View_Name=?"; //$NON-NLS-1$

	private static final String SQL_DELETE_EXTENSIONS = "delete from IOC.DataSource_Extensions where DataSourceID=?"; //$NON-NLS-1$

	private static final String SQL_DELETE_RULES = "delete from IOC.DataSource_Rules where DataSourceID=?"; //$NON-NLS-1$

	private static final String SQL_DELETE_STYLES = "delete from IOC.DataSource_Styles where DataSourceID=?"; //$NON-NLS-1$

	private static final String SQL_DELETE_TIMESERIES = "delete from IOC.TimeSeriesSpatialData where DataSourceId=?"; //$NON-NLS-1$

	/**
	 * Generated target column name. For example {0}=3 gives Property_3. Callers pass the counter
	 * as a String so MessageFormat applies no number grouping.
	 */
	private static final String SQL_TARGET_NAME = "Property_{0}"; //$NON-NLS-1$

	/**
	 * Per-source table and view names are built from the data source name; for example name 57
	 * gives IOC.TARGET_TABLE_57 and IOC.TARGET_VIEW_57. Callers strip the first four characters,
	 * the IOC. prefix, before asking the metadata whether the object exists.
	 */
	private static final String SQL_TABLE_NAME = "IOC.TARGET_TABLE_{0}"; //$NON-NLS-1$

	private static final String SQL_VIEW_NAME = "IOC.TARGET_VIEW_{0}"; //$NON-NLS-1$

	/**
	 * Arguments are {0} the view name, {1} the extra column list in the form ", ds.Property_1,
	 * ds.Speed", {2} the target table and {3} the data source id. The view joins this data
	 * source's time series rows to the target table by ObjectId.
	 */
	private static final String SQL_CREATE_VIEW = "create view {0} as select tsd.ObjectId, tsd.DataSourceId, tsd.LastUpdateDateTime, tsd.StartDateTime, tsd.EndDateTime, tsd.AssessmentDateTime, tsd.TimeZoneOffset, tsd.Classification, tsd.AnnotationId, tsd.TenantId, tsd.Name, tsd.DeleteFlag, tsd.Location, tsd.Location as Shape, tsd.Description, ds.Incident, ds.Duration, ds.StartTime, ds.StartDate, ds.StartYear, ds.StartMonth, ds.StartDay, ds.StartDayOfWeek, ds.StartHour, ds.EndTime, ds.EndDate, ds.EndYear, ds.EndMonth, ds.EndDay, ds.EndDayOfWeek, ds.EndHour{1} from IOC.TimeSeriesSpatialData tsd, {2} ds where tsd.DataSourceId = {3} and tsd.ObjectId = ds.ObjectId"; //$NON-NLS-1$

	/**
	 * {0} is the table name and {1} the user column definitions, each ending in ", " so the fixed
	 * primary key clause can follow directly. The Start and End columns are generated by the
	 * database from the two timestamps shifted by TimeZoneOffset minutes.
	 */
	private static final String SQL_CREATE_TARGET = "create table {0} (ObjectId bigint not null, " //$NON-NLS-1$
			+ "LastUpdateDateTime timestamp not null, StartDateTime timestamp, EndDateTime timestamp, TimeZoneOffset integer, Incident smallint,\t" //$NON-NLS-1$
			+ "Duration\t\tbigint\t\tgenerated always as (COALESCE(TIMESTAMPDIFF(16,CHAR(EndDateTime - StartDateTime)),0)),\t" //$NON-NLS-1$
			+ "StartTime\t\ttime\t\tgenerated always as (time(StartDateTime + (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "StartDate\t\tdate\t\tgenerated always as (date(StartDateTime + (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "StartYear\t\tsmallint\tgenerated always as (year(StartDateTime + (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "StartMonth\t\tsmallint\tgenerated always as (month(StartDateTime + (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "StartDay\t\tsmallint\tgenerated always as (day(StartDateTime+ (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "StartDayOfWeek\tsmallint\tgenerated always as (dayofweek(StartDateTime+ (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "StartHour\t\tsmallint\tgenerated always as (hour(StartDateTime + (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "EndTime\t\t\ttime\t\tgenerated always as (time(EndDateTime + (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "EndDate\t\t\tdate\t\tgenerated always as (date(EndDateTime + (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "EndYear\t\t\tsmallint\tgenerated always as (year(EndDateTime + (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "EndMonth\t\tsmallint\tgenerated always as (month(EndDateTime + (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "EndDay\t\t\tsmallint\tgenerated always as (day(EndDateTime + (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "EndDayOfWeek\tsmallint\tgenerated always as (dayofweek(EndDateTime + (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "EndHour\t\t\tsmallint\tgenerated always as (hour(EndDateTime + (TimeZoneOffset) minutes)),\t" //$NON-NLS-1$
			+ "{1}primary key (ObjectId)) compress yes"; //$NON-NLS-1$

	/**
	 * One index per optimized target column, named after the table and the column. For example
	 * IOC.TARGET_TABLE_57 and Speed give IOC.TARGET_TABLE_57_IndexSpeed on (Speed).
	 */
	private static final String SQL_CREATE_TARGET_IDX = "create index {0}_Index{1} on {0} ({1})"; //$NON-NLS-1$

	/**
	 * The two fixed indexes are created for each new target table straight after the table itself,
	 * and before any per-column index.
	 */
	private static final String SQL_CREATE_TARGET_IDX1 = "create index {0}_Index1 on {0} (LastUpdateDateTime) cluster"; //$NON-NLS-1$

	private static final String SQL_CREATE_TARGET_IDX2 = "create index {0}_Index2 on {0} (StartDateTime, EndDateTime)"; //$NON-NLS-1$

	/**
	 * The drop templates are filled only with names that have already passed the IOC.-prefixed
	 * identifier pattern check in deleteDataSource.
	 */
	private static final String SQL_DROP_TABLE = "drop table {0}"; //$NON-NLS-1$

	private static final String SQL_DROP_VIEW = "drop view {0}"; //$NON-NLS-1$

	/* Allowed forms of names and sizes that are placed into generated DDL */
	private static final String SQL_IDENTIFIER = "[A-Za-z0-9_@#$]+"; //$NON-NLS-1$

	/**
	 * Accepted lengths and scales are digits with an optional K, M or G suffix, such as 200, 1K or
	 * 2g. A value such as 10,2 or 200) does not match, and createTarget then throws before any DDL
	 * runs.
	 */
	private static final String SQL_SIZE = "\\d+[KkMmGg]?"; //$NON-NLS-1$

	/**
	 * Default data source scope. The same text is also used as the solution type for extensions
	 * and their links, and as the type name of subtypes created under an extension type.
	 */
	private static final String DEFAULT_SCOPE = "DATASOURCE"; //$NON-NLS-1$

	/**
	 * Private, so the only instance comes from getInstance. It picks up the shared coop data layer
	 * helper once.
	 */
	private DataSourceJdbcUtils()
	{
		coopJdbc = CoopJdbcUtils.singletonInstance();
	}

	/**
	 * Double-checked lazy creation. The unlocked read avoids taking the lock after the first call,
	 * and the second check under the class lock keeps two racing threads from each building an
	 * instance.
	 */
	public static DataSourceJdbcUtils getInstance()
	{
		final String methodName = "singleton"; //$NON-NLS-1$
		try
		{
			logger.traceEntry(thisClass, methodName);
			if (singleton == null)
			{
				synchronized (DataSourceJdbcUtils.class)
				{
					if (singleton == null)
					{
						singleton = new DataSourceJdbcUtils();
					}
				}
			}
			return singleton;
		}
		finally
		{
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * Retrieve a DataSource
	 * 
	 * @param id
	 * @return the data source
	 * @throws SQLException - if there is an issue retrieving columns
	 */
	public DataSource getDataSource(int id)
			throws SQLException
	{
		final String methodName = "getDataSource"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;

		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "DataSource id=" + id); //$NON-NLS-1$
			}

			// One connection serves the whole cascade of queries in selectDataSource. The result
			// is null when no Sources row has this id.
			conn = dataSource.getConnection();

			return selectDataSource(id, conn);
		}
		catch (SQLException e)
		{
			// Failures are logged and rethrown unchanged; the finally block still releases the
			// connection on both paths.
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{

			if (conn != null)
			{ // release the connection
				try
				{
					conn.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Retrieve a set of DataSources based on the passed in ids. If ids is null, retrieve all data sources
	 * 
	 * @param ids - A Set of DataSource ids
	 * @return the data source
	 * @throws SQLException - if there is an issue retrieving columns
	 */
	public List<DataSource> getDataSources(Set<Integer> ids)
			throws SQLException
	{
		final String methodName = "getDataSources"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;

		java.sql.Statement stmt = null;
		java.sql.ResultSet rs = null;
		try
		{
			logger.traceEntry(this, methodName);
			conn = dataSource.getConnection();
			// A null set means all ids. They are read in ascending order but collected into a
			// HashSet, so the result order follows the set's iteration rather than id order.
			if (ids == null)
			{
				stmt = conn.createStatement();
				rs = stmt.executeQuery(SQL_DATASOURCE_IDS);
				ids = new HashSet<Integer>();
				while (rs.next())
				{
					ids.add(rs.getInt(1));
				}
				// Closing here and again in finally does no harm, because closing an already
				// closed ResultSet has no effect under JDBC.
				rs.close();
			}
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "ids=" + ids); //$NON-NLS-1$
			}

			// The capacity is sized to the id count, which is the largest result possible.
			List<DataSource> result = new ArrayList<DataSource>(ids.size());
			DataSource selected = null;
			for (int id : ids)
			{
				// Ids without a Sources row give null and are skipped, so the result can be
				// shorter than the id set and unknown ids raise no error.
				selected = selectDataSource(id, conn);
				if (selected != null)
				{
					result.add(selected);
				}
			}

			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			}
			return result;
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (rs != null)
			{ // release the ResultSet
				try
				{
					rs.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (stmt != null)
			{ // release the Statement
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (conn != null)
			{ // release the connection
				try
				{
					conn.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Retrieve a List of DataSources matching the query. The logic is as follows:
	 * 
	 * <p>Will retrieve all the existing data sources if ids are null
	 * <p>Otherwise, only the data sources with ids defined in ids will be checked
	 * <p> If a data source should be included in the final list, then the following clauses are ANDed together:
	 * <ul>
	 * <li/>If query.boundary is defined then it must match data source.boundary
	 * <li/>If query.correlation is defined then it must match data source.correlation
	 * <li/>If query.report is defined then it must match data source.report
	 * <li/>If query.scope and data source.scope are defined then they must match
	 * </ul>
	 * 
	 * @param ids - A Set of DataSource ids
	 * @param query - An object that defines the query for the data source. If the query is null all data sources are
	 *            returned.
	 * @return the data source
	 * @throws SQLException - if there is an issue retrieving columns
	 */
	public List<DataSource> getDataSourcesByQuery(Set<Integer> ids, DataSourceQuery query)
			throws SQLException
	{
		final String methodName = "getDataSourcesByQuery"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;

		java.sql.Statement stmt = null;
		java.sql.ResultSet rs = null;
		try
		{
			logger.traceEntry(this, methodName);
			conn = dataSource.getConnection();
			if (ids == null)
			{
				stmt = conn.createStatement();
				rs = stmt.executeQuery(SQL_DATASOURCE_IDS);
				ids = new HashSet<Integer>();
				while (rs.next())
				{
					ids.add(rs.getInt(1));
				}
				rs.close();
			}
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "ids=" + ids); //$NON-NLS-1$
			}

			List<DataSource> result = new ArrayList<DataSource>(ids.size());
			DataSource selected = null;

			String boundary = null, correlation = null, report = null, scope = null;
			// A null query leaves all four criteria null, so every existing data source among the
			// ids passes the filter below.
			if (query != null)
			{
				boundary = query.boundary;
				correlation = query.correlation;
				report = query.report;
				scope = query.scope;
			}
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "boundary=" + boundary); //$NON-NLS-1$
				logger.trace(this, methodName, "correlation=" + correlation); //$NON-NLS-1$
				logger.trace(this, methodName, "report=" + report); //$NON-NLS-1$
				logger.trace(this, methodName, "scope=" + scope); //$NON-NLS-1$
			}

			// Each id costs a full cascade in selectDataSource: six queries, on Sources, Columns,
			// Consumers, Rules, Styles and Extensions, plus two metadata lookups, all on this one
			// connection.
			for (int id : ids)
			{
				selected = selectDataSource(id, conn);
				// A criterion applies only when it is defined. The boolean ones go through
				// Boolean.parseBoolean, so "TRUE" selects true while any other text, for example
				// "yes", selects false. Scope is compared only when both sides are defined, so a
				// query scope of DATASOURCE still keeps a source whose scope is null.
				if (selected == null
						|| (StringUtils.isDefined(scope) && StringUtils.isDefined(selected.scope) && !selected.scope
								.equals(scope))
						|| (StringUtils.isDefined(boundary) && (Boolean.parseBoolean(boundary) != selected.boundary))
						|| (StringUtils.isDefined(correlation) && (Boolean.parseBoolean(correlation) != selected.correlation))
						|| (StringUtils.isDefined(report) && (Boolean.parseBoolean(report) != selected.report)))
				{
					continue;
				}
				result.add(selected);
			}

			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			}
			return result;
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (rs != null)
			{ // release the ResultSet
				try
				{
					rs.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (stmt != null)
			{ // release the Statement
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (conn != null)
			{ // release the connection
				try
				{
					conn.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Inserts a new DataSource, along with columns, consumers, rules, styles and extensions.
	 * A view and table will be generated if they do not already exist and the columns are valid.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param ds - DataSource to be added.
	 * @return the added DataSource.
	 * @throws JdbcParameterException - if pre-requisites are not met.
	 * @throws JdbcInsertException - if row insert detected an error.
	 * @throws JdbcGeneratedKeysException - if row insert did complete but generated keys could not be obtained.
	 * @throws SQLException - for other sql exceptions.
	 * @see com.ibm.ioc.datasource.DataSource
	 */
	public DataSource addDataSource(ULocale locale, Principal principal, String tenantId, DataSource ds)
			throws JdbcParameterException, JdbcInsertException, JdbcGeneratedKeysException, SQLException
	{
		final String methodName = "addDataSource"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		java.sql.Statement stmt = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "DataSource=" + ds); //$NON-NLS-1$
			}

			// Validation runs before any connection is opened, so bad input fails without touching
			// the database. Each failure carries a localized RestMessage keyed by its code, built
			// from the caller's locale, principal and tenant.
			if (ds == null || StringUtils.isEmptyValue(ds.label))
			{
				JdbcParameterException exc = new JdbcParameterException("Missing label; DataSource=" + ds); //$NON-NLS-1$
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0073E", "DataSourceApp", "CIYRS0073E"); //$NON-NLS-1$ //$NON-NLS-2$
				exc.addMessage(rm);
				throw exc;
			}

			// The protocol also names the parser class used when no columns are given. It is
			// therefore required even for sources that supply their own columns.
			if (ds.source == null || StringUtils.isEmptyValue(ds.source.protocol))
			{
				JdbcParameterException exc = new JdbcParameterException("Missing source protocol; source=" + ds.source); //$NON-NLS-1$
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0074E", "DataSourceApp", "CIYRS0074E"); //$NON-NLS-1$ //$NON-NLS-2$
				exc.addMessage(rm);
				throw exc;
			}

			// Without columns, the parser named by source.protocol reads them from the source.
			// generateSourceNames throws when the parser returns none, so this step never leaves
			// ds.columns empty.
			if (ds.columns == null || ds.columns.isEmpty())
			{
				ds.columns = generateSourceNames(locale, principal, tenantId, ds.source);
			}

			// Each column needs a sourceName and a category. sourceName is the key later partial
			// updates match on, and category decides which columns become table columns.
			for (Column col : ds.columns)
			{
				if (StringUtils.isEmptyValue(col.sourceName))
				{
					JdbcParameterException exc = new JdbcParameterException("Missing sourceName; Column=" + col); //$NON-NLS-1$
					RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0207E", "DataSourceApp", "CIYRS0207E"); //$NON-NLS-1$ //$NON-NLS-2$
					exc.addMessage(rm);
					throw exc;
				}
				if (col.category == null)
				{
					JdbcParameterException exc = new JdbcParameterException("Missing category; Column=" + col); //$NON-NLS-1$
					RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0208E", "DataSourceApp", "CIYRS0208E"); //$NON-NLS-1$ //$NON-NLS-2$
					exc.addMessage(rm);
					throw exc;
				}
			}

			// Style names are the only style field checked; every other style field may be empty
			// and is stored as NULL.
			if (ds.styles != null && !ds.styles.isEmpty())
			{
				for (Style style : ds.styles)
				{
					if (StringUtils.isEmptyValue(style.name))
					{
						JdbcParameterException exc = new JdbcParameterException("Missing name; Style=" + style); //$NON-NLS-1$
						RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0209E", "DataSourceApp", "CIYRS0209E"); //$NON-NLS-1$ //$NON-NLS-2$
						exc.addMessage(rm);
						throw exc;
					}
				}
			}

			// An empty scope becomes DATASOURCE before storing, so a row created here is never
			// written with an empty scope.
			if (StringUtils.isEmptyValue(ds.scope))
			{
				ds.scope = DEFAULT_SCOPE;
			}

			conn = dataSource.getConnection();
			// Auto-commit is off, so the data layer insert, the Sources row and the child rows are
			// committed together at the first commit below, and a failure before it rolls them
			// back together.
			conn.setAutoCommit(false);
			stmt = conn.createStatement();
			// Metadata from this connection answers whether the derived table and view names are
			// already taken.
			DatabaseMetaData metadata = conn.getMetaData();

			/* Use the default available extensions if none were given */
			if (ds.extensions == null || ds.extensions.isEmpty())
			{
				// The defaults come from the Available_Extensions table and are read through the
				// same statement that createTarget later uses for the DDL.
				ds.extensions = generateExtensions(stmt);
			}

			// useDefaultName records whether the caller already supplied the CUSTOM "ICPO" "name"
			// extension. setAutoName records that the name must be replaced by the generated id
			// once it is known.
			boolean useDefaultName = false;
			boolean setAutoName = false;
			for (Extension ext : ds.extensions)
			{
				// A matching extension fills an empty ds.name from its associated value. An
				// explicit ds.name is kept and takes precedence over it.
				if (ext.type == Extension.Type.CUSTOM && "ICPO".equals(ext.module) && "name".equals(ext.name)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					useDefaultName = true;
					ds.name = StringUtils.isDefined(ds.name) ? ds.name : ext.associated;
				}
			}
			// With no name from either place, the name is set to "0" for the moment and replaced
			// after the data layer insert below.
			if (StringUtils.isEmptyValue(ds.name))
			{
				setAutoName = true;
				ds.name = "0";
			}
			// After this step a name extension is present in every case, either the caller's own
			// or one built here that carries ds.name as its associated value.
			if (!useDefaultName)
			{
				Extension defaultName = new Extension();
				defaultName.type = Extension.Type.CUSTOM;
				defaultName.module = "ICPO"; //$NON-NLS-1$
				defaultName.name = "name"; //$NON-NLS-1$
				defaultName.associated = ds.name;
				ds.extensions.add(defaultName);
			}

			/* Add LayerId to new DataSource. Note, a temp value of 0 is assigned.*/
			ds.id = 0;
			// The data layer is inserted first because its generated layer id becomes the data
			// source id, which is the key of every row written below.
			DataLayer datalayer = Converter.getDataLayerFromDataSource(locale, principal, tenantId, ds);
			// The layer insert uses this same connection, so it belongs to the transaction that
			// the SQL handlers below roll back.
			datalayer = coopJdbc.insertDataLayer(conn, datalayer);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "datalayer=" + datalayer); //$NON-NLS-1$
			}
			ds.id = datalayer.getLayerId();
			// For example, a layer id of 57 turns the name into "57", so the table becomes
			// IOC.TARGET_TABLE_57 and the view becomes IOC.TARGET_VIEW_57.
			if (setAutoName)
			{
				ds.name = String.valueOf(ds.id);
			}
			// Only the extension added above is refreshed with the final name. A caller-supplied
			// name extension keeps its own associated value.
			if (!useDefaultName)
			{
				for (Extension ext : ds.extensions)
				{
					if (ext.type == Extension.Type.CUSTOM && "ICPO".equals(ext.module) && "name".equals(ext.name)) //$NON-NLS-1$ //$NON-NLS-2$
					{
						ext.associated = ds.name;
					}
				}
			}

			// insertSource turns empty strings on ds into null, replaces a missing receiver or
			// source with an empty one, and sets lastUpdateDate from the value the database
			// returns.
			insertSource(ds, conn);
			ds.table = MessageFormat.format(SQL_TABLE_NAME, ds.name);
			ds.view = MessageFormat.format(SQL_VIEW_NAME, ds.name);
			// syncExtensions calls the extension services without this connection and replaces
			// ds.extensions with only those extensions it kept or recreated.
			syncExtensions(locale, principal, tenantId, ds);
			// An existing table or view with the derived name stops the insert. substring(4) drops
			// the IOC. prefix before the metadata lookup.
			if (targetExists(metadata, ds.table.substring(4)))
			{
				throw new JdbcInsertException("Table already exists; tableName=" + ds.table); //$NON-NLS-1$
			}
			if (targetExists(metadata, ds.view.substring(4)))
			{
				throw new JdbcInsertException("View already exists; viewName=" + ds.view); //$NON-NLS-1$
			}
			// Without a location column, or without a latitude and longitude pair, the source gets
			// no table or view. table and view are then cleared, and the receiver step below is
			// skipped because it requires a table.
			if (validColumns(ds.columns))
			{
				createTarget(ds, stmt);
			}
			else
			{
				ds.table = null;
				ds.view = null;
			}

			// Each update helper deletes every child row for the id and then inserts the given
			// list, so the stored rows end up matching ds exactly.
			updateColumns(ds.id, ds.columns, conn);
			updateExtensions(ds.id, ds.extensions, conn);
			updateRules(ds.id, ds.rules, conn);
			updateStyles(ds.id, ds.styles, conn);
			updateConsumers(ds.id, ds.consumers, conn);

			// The data layer is written again because the name, the table and the extensions may
			// have changed since the layer was first inserted.
			datalayer = Converter.getDataLayerFromDataSource(locale, principal, tenantId, ds);
			datalayer = coopJdbc.updateDataLayer(conn, datalayer);

			// Committing here makes the data source durable before the receiver service is called.
			// The rollback inside createReceiver can then undo only the work done after this
			// point.
			conn.commit();

			/* Create or modify a DataReceiver if necessary for the DataSource. */
			if (ds.table != null && ds.receiver != null
					&& StringUtils.isDefined(ds.receiver.type)
					&& StringUtils.isEmptyValue(ds.service))
			{
				// A receiver is set up only when a table exists, a receiver type is given and no
				// external service is named. Receiver failures become messages on ds and are not
				// thrown.
				if (ds.receiver.id > 0)
				{
					modifyReceiver(locale, principal, tenantId, ds);
				}
				else
				{
					createReceiver(locale, principal, tenantId, ds, conn);
				}
			}

			/* Assuming all goes well, final commit to DB */
			conn.commit();

			/* Return the added DataSource with all the associated objects */
			ds.source.password = null;
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "result updateLayer=" + datalayer); //$NON-NLS-1$
				logger.trace(this, methodName, "result DataSource=" + ds); //$NON-NLS-1$
			}
			// The password was cleared just above, so the returned object does not carry the clear
			// text that was given or read during the call.
			return ds;
		}
		catch (DuplicateKeyException dk)
		{
			// A duplicate key is reported to the caller as a parameter error carrying message
			// CIYRS0118E.
			JdbcParameterException exc = new JdbcParameterException(dk);
			RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0118E", "DataSourceApp", "CIYRS0118E"); //$NON-NLS-1$ //$NON-NLS-2$
			exc.addMessage(rm);
			throw exc;
		}
		catch (JdbcUpdateException ie)
		{
			logger.exception(this, methodName, ie);
			StackTraceElement[] ste = ie.getStackTrace();
			// Update failures from the helpers are rethrown as insert failures, keeping the
			// original stack trace so the logs point at the helper that failed.
			JdbcInsertException e = new JdbcInsertException(ie);
			e.setStackTrace(ste);
			if (conn != null)
			{
				try
				{
					conn.rollback();
				}
				catch (Exception re)
				{
					logger.exception(this, methodName, re);
				}
			}
			throw e;
		}
		catch (SQLException e)
		{
			// Any other SQL failure rolls back everything not yet committed. Before the first
			// commit that covers the layer, the Sources row and the child rows.
			logger.exception(this, methodName, e);
			if (conn != null)
			{
				try
				{
					conn.rollback();
				}
				catch (Exception re)
				{
					logger.exception(this, methodName, re);
				}
			}
			throw e;
		}
		catch (BadRequestException e)
		{
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			// Extension service errors are wrapped as insert failures after the connection rolls
			// back. Changes the services already made do not go through this connection and so are
			// not undone by that rollback.
			JdbcInsertException ie = new JdbcInsertException(e);
			ie.setStackTrace(ste);
			if (conn != null)
			{
				try
				{
					conn.rollback();
				}
				catch (Exception re)
				{
					logger.exception(this, methodName, re);
				}
			}
			throw ie;
		}
		catch (ForbiddenException e)
		{
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			JdbcInsertException ie = new JdbcInsertException(e);
			ie.setStackTrace(ste);
			if (conn != null)
			{
				try
				{
					conn.rollback();
				}
				catch (Exception re)
				{
					logger.exception(this, methodName, re);
				}
			}
			throw ie;
		}

		catch (InternalServerErrorException e)
		{
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			JdbcInsertException ie = new JdbcInsertException(e);
			ie.setStackTrace(ste);
			if (conn != null)
			{
				try
				{
					conn.rollback();
				}
				catch (Exception re)
				{
					logger.exception(this, methodName, re);
				}
			}
			throw ie;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (conn != null)
			{ // release the connection
				try
				{
					conn.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Updates an existing DataSource and all its columns, consumers, rules, styles and extensions.
	 * It will not delete a Table or View.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param ds - DataSource to be updated.
	 * @return the DataSource as stored after the update.
	 * @throws JdbcParameterException - if pre-requisites are not met.
	 * @throws JdbcUpdateException - if row insert detected an error.
	 * @throws JdbcGeneratedKeysException - if row insert did complete but generated keys could not be obtained.
	 * @throws SQLException - for other sql exceptions.
	 * @see com.ibm.ioc.datasource.DataSource
	 */
	public DataSource updateDataSource(ULocale locale, Principal principal, String tenantId, DataSource ds)
			throws JdbcParameterException, JdbcUpdateException, JdbcGeneratedKeysException, SQLException
	{
		final String methodName = "updateDataSource"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		java.sql.Statement stmt = null;
		java.sql.PreparedStatement sourceStmt = null;
		java.sql.ResultSet rs = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "DataSource=" + ds); //$NON-NLS-1$
			}

			// Unlike addDataSource, columns are required here and are never generated from the
			// source. This first check throws without any RestMessage.
			if (ds == null
					|| StringUtils.isEmptyValue(ds.label)
					|| ds.columns == null
					|| ds.columns.isEmpty())
			{
				throw new JdbcParameterException();
			}

			for (Column col : ds.columns)
			{
				if (StringUtils.isEmptyValue(col.sourceName))
				{
					JdbcParameterException exc = new JdbcParameterException("Missing sourceName; Column=" + col); //$NON-NLS-1$
					RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0207E", "DataSourceApp", "CIYRS0207E"); //$NON-NLS-1$ //$NON-NLS-2$
					exc.addMessage(rm);
					throw exc;
				}
				if (col.category == null)
				{
					JdbcParameterException exc = new JdbcParameterException("Missing category; Column=" + col); //$NON-NLS-1$
					RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0208E", "DataSourceApp", "CIYRS0208E"); //$NON-NLS-1$ //$NON-NLS-2$
					exc.addMessage(rm);
					throw exc;
				}
			}

			if (ds.styles != null && !ds.styles.isEmpty())
			{
				for (Style style : ds.styles)
				{
					if (StringUtils.isEmptyValue(style.name))
					{
						JdbcParameterException exc = new JdbcParameterException("Missing name; Style=" + style); //$NON-NLS-1$
						RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0209E", "DataSourceApp", "CIYRS0209E"); //$NON-NLS-1$ //$NON-NLS-2$
						exc.addMessage(rm);
						throw exc;
					}
				}
			}

			if (StringUtils.isEmptyValue(ds.scope))
			{
				ds.scope = DEFAULT_SCOPE;
			}

			// A null extension list becomes an empty one so the name extension can be appended
			// below.
			if (ds.extensions == null)
			{
				ds.extensions = new ArrayList<Extension>();
			}
			// The name rules match addDataSource, except that an empty name falls back to the
			// existing id. For example, id 57 gives "57", which derives the same table name that
			// addDataSource created for an unnamed source.
			boolean set = false;
			for (Extension ext : ds.extensions)
			{
				if (ext.type == Extension.Type.CUSTOM && "ICPO".equals(ext.module) && "name".equals(ext.name)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					set = true;
					ds.name = StringUtils.isDefined(ds.name) ? ds.name : ext.associated;
				}
			}
			if (StringUtils.isEmptyValue(ds.name))
			{
				ds.name = String.valueOf(ds.id);
			}
			if (!set)
			{
				Extension defaultName = new Extension();
				defaultName.type = Extension.Type.CUSTOM;
				defaultName.module = "ICPO"; //$NON-NLS-1$
				defaultName.name = "name"; //$NON-NLS-1$
				defaultName.associated = ds.name;
				ds.extensions.add(defaultName);
			}

			conn = dataSource.getConnection();
			conn.setAutoCommit(false);
			DatabaseMetaData metadata = conn.getMetaData();

			// Existence is checked before any change so the later branches know whether the table
			// and view existed before this update.
			ds.table = MessageFormat.format(SQL_TABLE_NAME, ds.name);
			ds.view = MessageFormat.format(SQL_VIEW_NAME, ds.name);
			boolean tableExists = targetExists(metadata, ds.table.substring(4));
			boolean viewExists = targetExists(metadata, ds.view.substring(4));

			/* Use the stored password if none was specified. */
			if (ds.source != null && StringUtils.isEmptyValue(ds.source.password))
			{
				// With no new password given, the stored one is read and decoded. updateSource
				// then rewrites the same value, and the receiver step can pass the clear text on
				// to the receiver service.
				sourceStmt = conn.prepareStatement(SQL_GET_BY_ID_SOURCE);
				sourceStmt.setInt(1, ds.id);
				rs = sourceStmt.executeQuery();
				if (rs.next())
				{
					String pass = rs.getString("SourcePassword"); //$NON-NLS-1$
					if (StringUtils.isDefined(pass))
					{
						ds.source.password = clear(pass);
					}
				}
			}

			// updateSource matches the row on both the id and the caller's lastUpdateDate, and
			// refreshes lastUpdateDate when the update succeeds.
			updateSource(ds, conn);
			// Any failure while syncing extensions becomes a JdbcInsertException, which the first
			// handler below rolls back and reports as a parameter error.
			try
			{
				syncExtensions(locale, principal, tenantId, ds);
			}
			catch (Exception e)
			{
				throw new JdbcInsertException(e);
			}

			/* Create the table and view if they do not already exist and we have valid columns. */
			boolean createTarget = false;
			// The table and the view are created only when both are absent. If just one of them
			// exists, neither is created.
			if (!tableExists && !viewExists && validColumns(ds.columns))
			{
				stmt = conn.createStatement();
				createTarget(ds, stmt);
				createTarget = true;
			}

			/* Nothing will be deleted if the table or view already exists. */
			if (!tableExists && !viewExists)
			{
				// When no target existed, the columns are fully replaced. Once a table exists,
				// only descriptive fields of matching columns change, and a column whose
				// SourceName has no stored row makes updateColumn throw, failing the whole update.
				updateColumns(ds.id, ds.columns, conn);
			}
			else
			{
				updateColumnsPartial(ds.id, ds.columns, conn);
			}

			// The extension rows written here are the list left by syncExtensions, so extensions
			// that failed to sync are dropped from storage.
			updateExtensions(ds.id, ds.extensions, conn);
			updateRules(ds.id, ds.rules, conn);
			updateStyles(ds.id, ds.styles, conn);
			updateConsumers(ds.id, ds.consumers, conn);

			/* Update the DataLayer with the new name */
			DataLayer datalayer = Converter.getDataLayerFromDataSource(locale, principal, tenantId, ds);
			// The data layer is rewritten with the possibly changed name and extensions before the
			// first commit.
			datalayer = coopJdbc.updateDataLayer(conn, datalayer);

			conn.commit();

			DataSource result = null;
			/*
			 * Create a DataReceiver if necessary for the DataSource. An existing receiver (id > 0) is modified,
			 * otherwise a new receiver is created.
			 */
			if ((tableExists || createTarget)
					&& ds.receiver != null
					&& StringUtils.isDefined(ds.receiver.type)
					&& StringUtils.isEmptyValue(ds.service))
			{
				// A receiver needs an existing or newly created table because the table is handed
				// to it as its target. For a known receiver, the stored state is reloaded, and
				// messages and password are copied over because selectDataSource reads neither of
				// them.
				if (ds.receiver.id > 0)
				{
					/* Get modified DataSource from DB */
					result = selectDataSource(ds.id, conn);
					result.messages = ds.messages;
					result.source.password = ds.source.password;
					/*
					 * Note, this will not modify the caller's DataSource obj, instead modify the result of
					 * selectDataSource.
					 */
					modifyReceiver(locale, principal, tenantId, result);
				}
				else
				{
					// createReceiver does not commit, so the receiver id it stores is committed
					// here. If createReceiver failed, it has already rolled that update back.
					createReceiver(locale, principal, tenantId, ds, conn);
					conn.commit();
				}
			}

			/* Return the updated DataSource with all the associated objects */
			if (result == null)
			{
				// When no reload happened above, the stored state is read back so the caller sees
				// normalized fields, target names and the new lastUpdateDate.
				result = selectDataSource(ds.id, conn);
				result.messages = ds.messages;
			}
			// The password is cleared on whichever object is returned, whether the reloaded one or
			// the one carried through modifyReceiver.
			result.source.password = null;
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "result updateLayer=" + datalayer); //$NON-NLS-1$
				logger.trace(this, methodName, "modified=" + result); //$NON-NLS-1$
			}
			return result;
		}
		catch (JdbcInsertException ie)
		{
			logger.exception(this, methodName, ie);
			StackTraceElement[] ste = ie.getStackTrace();
			// Insert failures, including wrapped extension sync errors, become parameter errors
			// after a rollback.
			JdbcParameterException e = new JdbcParameterException(ie);
			e.setStackTrace(ste);
			if (conn != null)
			{
				try
				{
					conn.rollback();
				}
				catch (Exception re)
				{
					logger.exception(this, methodName, re);
				}
			}
			throw e;
		}
		catch (DuplicateKeyException dk)
		{
			JdbcParameterException exc = new JdbcParameterException(dk);
			RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0118E", "DataSourceApp", "CIYRS0118E"); //$NON-NLS-1$ //$NON-NLS-2$
			exc.addMessage(rm);
			throw exc;
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			if (conn != null)
			{
				try
				{
					conn.rollback();
				}
				catch (Exception re)
				{
					logger.exception(this, methodName, re);
				}
			}
			throw e;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (sourceStmt != null)
			{
				try
				{
					sourceStmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (conn != null)
			{ // release the connection
				try
				{
					conn.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Delete a DataSource, its data layer, its time series rows and the filter data of its view.
	 * It will drop the table and view if they are defined in the arguments and exist.
	 * 
	 * @param id - id of the DataSource
	 * @param tableName a table name to delete
	 * @param viewName table view to delete
	 * @return the number of filter rows deleted
	 * @throws SQLException - if problem encountered
	 */
	public int deleteDataSource(int id, String tableName, String viewName)
			throws SQLException
	{
		final String methodName = "deleteDataSource"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		java.sql.Statement targetStmt = null;
		java.sql.PreparedStatement filterStmt = null;
		java.sql.PreparedStatement sourceStmt = null;
		java.sql.PreparedStatement timeSeriesStmt = null;
		java.sql.ResultSet rs = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "DataSource id=" + id); //$NON-NLS-1$
			}

			conn = dataSource.getConnection();
			conn.setAutoCommit(false);
			// Returns the number of Sources rows removed by id. The other deletes run whether or
			// not that count is zero.
			int count = 0;

			sourceStmt = conn.prepareStatement(SQL_DELETE_DATASOURCE);
			sourceStmt.setInt(1, id);
			// The Sources row goes first. The layer delete that follows runs on the same
			// connection, so a later SQL failure rolls both back.
			count = sourceStmt.executeUpdate();

			/* Delete datalayer associated with datasource */
			coopJdbc.deleteDataLayer(conn, id);

			/* If a table and view were passed in, they will be removed. */
			DatabaseMetaData metadata = conn.getMetaData();
			// Names are accepted only in the IOC.<identifier> form, so no other text reaches the
			// formatted DROP statements. A name whose object does not exist is skipped rather than
			// failing.
			targetStmt = conn.createStatement();
			if (StringUtils.isDefined(viewName) && viewName.matches("IOC\\." + SQL_IDENTIFIER) //$NON-NLS-1$
					&& targetExists(metadata, viewName.substring(4)))
			{
				// The view is dropped before the table because the view selects from that table.
				targetStmt.executeUpdate(MessageFormat.format(SQL_DROP_VIEW, viewName));
			}
			if (StringUtils.isDefined(tableName) && tableName.matches("IOC\\." + SQL_IDENTIFIER) //$NON-NLS-1$
					&& targetExists(metadata, tableName.substring(4)))
			{
				targetStmt.executeUpdate(MessageFormat.format(SQL_DROP_TABLE, tableName));
			}

			/* Delete all rows associated with datasource from the TimeSeriesSpatialData table */
			timeSeriesStmt = conn.prepareStatement(SQL_DELETE_TIMESERIES);
			// Time series rows are removed by data source id, since the view joined them to the
			// table on that id.
			timeSeriesStmt.setInt(1, id);
			timeSeriesStmt.executeUpdate();

			/* Delete all filter rows associated with one datasource view */
			filterStmt = conn.prepareStatement(SQL_DELETE_FILTERDATA);
			// Filter rows are matched on the view name exactly as given, prefix included.
			filterStmt.setString(1, viewName);
			filterStmt.executeUpdate();

			// The row deletes commit together here. Any SQL failure before this point rolls all of
			// them back.
			conn.commit();

			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "result=" + count); //$NON-NLS-1$
			}
			return count;
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			if (conn != null)
			{
				try
				{
					conn.rollback();
				}
				catch (Exception re)
				{
					logger.exception(this, methodName, re);
				}
			}
			throw e;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (filterStmt != null)
			{
				try
				{
					filterStmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (sourceStmt != null)
			{
				try
				{
					sourceStmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (timeSeriesStmt != null)
			{
				try
				{
					timeSeriesStmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (targetStmt != null)
			{
				try
				{
					targetStmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (conn != null)
			{ // release the connection
				try
				{
					conn.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Create a DataReceiver from the DataSource
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param ds
	 * @param conn
	 */
	private void createReceiver(ULocale locale, Principal principal, String tenantId, DataSource ds, Connection conn)
	{
		final String methodName = "createReceiver"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		DataReceiver dataReceiver = null;
		IDataService dataService = null;
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource=" + ds); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}
			// Any failure in this method, including this check, lands in the catch below, which
			// adds message CIYRS0125E to ds instead of throwing.
			if (ds == null
					|| ds.columns == null
					|| ds.columns.isEmpty()
					|| ds.receiver == null)
			{
				throw new JdbcParameterException();
			}
			dataService = DataReceiverService.singleton();
			dataReceiver = new DataReceiver();
			dataReceiver.setAreas(ds.areas);
			List<Object> receiverColumns = new ArrayList<Object>();
			// One receiver column map is made per target name, so a column with two target names
			// produces two entries that share the same source fields.
			for (Column col : ds.columns)
			{
				for (String target : col.targetNames)
				{
					Map<Object, Object> obj = new HashMap<Object, Object>(4);
					obj.put("type", col.type.toString()); //$NON-NLS-1$
					obj.put("sourceType", col.sourceType); //$NON-NLS-1$
					obj.put("sourceName", col.sourceName); //$NON-NLS-1$
					obj.put("targetName", target); //$NON-NLS-1$
					obj.put("length", col.length); //$NON-NLS-1$
					obj.put("scale", col.scale); //$NON-NLS-1$
					obj.put("hint", col.hint); //$NON-NLS-1$
					obj.put("category", col.category); //$NON-NLS-1$
					if (col.format != null)
					{
						obj.put("format", col.format.toString()); //$NON-NLS-1$
					}
					if (col.lookup != null)
					{
						obj.put("lookupDirectory", col.lookup.directory); //$NON-NLS-1$
						obj.put("lookupFilename", col.lookup.filename); //$NON-NLS-1$
					}
					obj.put("isId", col.isId); //$NON-NLS-1$
					obj.put("updatable", col.updatable); //$NON-NLS-1$
					receiverColumns.add(obj);
				}
			}
			// The source map carries the decoded password and the connection fields that
			// insertSource stored for the data source.
			Map<Object, Object> receiverSource = new HashMap<Object, Object>(9);
			receiverSource.put("protocol", ds.source.protocol); //$NON-NLS-1$
			receiverSource.put("options", ds.source.options); //$NON-NLS-1$
			receiverSource.put("host", ds.source.host); //$NON-NLS-1$
			receiverSource.put("port", ds.source.port); //$NON-NLS-1$
			receiverSource.put("user", ds.source.user); //$NON-NLS-1$
			receiverSource.put("password", ds.source.password); //$NON-NLS-1$
			receiverSource.put("directory", ds.source.directory); //$NON-NLS-1$
			receiverSource.put("filename", ds.source.filename); //$NON-NLS-1$
			try
			{
				// The interval is passed in milliseconds; for example 5 with unit MINUTES gives
				// 300000. A null unit throws inside convert, and the interval then falls back to
				// 0.
				receiverSource.put("interval", TimeUnit.MILLISECONDS.convert(ds.receiver.interval, ds.receiver.unit)); //$NON-NLS-1$
			}
			catch (Exception e)
			{
				receiverSource.put("interval", 0); //$NON-NLS-1$
			}
			dataReceiver.setColumns(receiverColumns);
			dataReceiver.setDatasourceid(ds.id);
			dataReceiver.setDateFormat(ds.dateFormat);
			dataReceiver.setExpression(ds.routingLogic);
			try
			{
				// A null geometry throws here, and the receiver then falls back to POINT.
				dataReceiver.setGeometry(ds.geometry.toString());
			}
			catch (Exception e)
			{
				dataReceiver.setGeometry("POINT"); //$NON-NLS-1$
			}
			dataReceiver.setImplementation(ds.receiver.type);
			dataReceiver.setSource(receiverSource);
			// The receiver is pointed at the table name with its IOC. prefix.
			dataReceiver.setTarget(ds.table);
			dataReceiver.setTimeFormat(ds.timeFormat);
			dataReceiver.setBoundary(ds.boundary);
			dataReceiver.setCorrelationId(null);
			// The name extension supplies the receiver's unique name, and a CUSTOM correlationId
			// extension supplies its correlation id. When several match, the last one in the list
			// wins.
			if (ds.extensions != null && !ds.extensions.isEmpty())
			{
				for (Extension ext : ds.extensions)
				{
					if (ext.type == Extension.Type.CUSTOM && "ICPO".equals(ext.module) && "name".equals(ext.name)) //$NON-NLS-1$ //$NON-NLS-2$
					{
						dataReceiver.setUniqueName(ext.associated);
					}
					if (ext.type == Extension.Type.CUSTOM && "correlationId".equals(ext.name)) //$NON-NLS-1$
					{
						dataReceiver.setCorrelationId(ext.associated);
					}
				}
			}
			// Only ROUTING rules are passed to the receiver. A source whose rules are all of other
			// types sends an empty list.
			if (ds.rules != null && !ds.rules.isEmpty())
			{
				List<Object> receiverRules = new ArrayList<Object>();
				for (Rule rule : ds.rules)
				{
					if (rule.type == Rule.Type.ROUTING)
					{
						receiverRules.add(rule);
					}
				}
				dataReceiver.setRules(receiverRules);
			}
			// A null result from the service means no receiver was made and is treated as a
			// failure.
			DataReceiver result = (DataReceiver) dataService.create(locale, principal, tenantId, dataReceiver);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "result DataReceiver=" + result); //$NON-NLS-1$
			}
			if (result == null)
			{
				throw new JdbcInsertException("No receiver created; dataReceiver=" + dataReceiver); //$NON-NLS-1$
			}
			// The new receiver id is recorded on ds first, so the catch below can delete the
			// receiver if storing the id fails.
			ds.receiver.id = result.getId();
			// Requesting LastUpdateDate as a generated key reads back the timestamp the database
			// set. ds then stays usable for a later optimistic update.
			stmt = conn.prepareStatement(SQL_UPDATE_RECEIVER, new String[] { "LastUpdateDate" }); //$NON-NLS-1$
			stmt.setInt(1, ds.receiver.id);
			stmt.setInt(2, ds.id);
			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "count=" + count); //$NON-NLS-1$
			}
			// Zero rows means the Sources row for ds.id was not found on this connection.
			if (count == 0)
			{
				throw new JdbcInsertException("Unable to update DataSource; ds=" + ds); //$NON-NLS-1$
			}
			rs = stmt.getGeneratedKeys();
			if (rs.next())
			{
				ds.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime(); //$NON-NLS-1$
				if (isTraceEnabled)
				{
					logger.trace(this, methodName, "Result DataSource=" + ds); //$NON-NLS-1$
				}
			}
			else
			{
				throw new JdbcGeneratedKeysException("Unable to get generated DataSource keys; ds=" + ds); //$NON-NLS-1$
			}
		}
		catch (Exception e)
		{
			logger.exception(this, methodName, e);
			ds.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0125E", "DataSourceApp", "CIYRS0125E")); //$NON-NLS-1$ //$NON-NLS-2$
			// A receiver that was already created is deleted, and uncommitted work on conn is
			// rolled back, so no stored Sources row refers to it. ds.receiver.id still holds the
			// deleted id afterwards.
			if (ds.receiver.id > 0)
			{
				try
				{
					dataService.delete(locale, principal, tenantId, ds.receiver.id);
				}
				catch (Exception ex)
				{
					logger.exception(this, methodName, ex);
				}
			}
			if (conn != null)
			{
				try
				{
					conn.rollback();
				}
				catch (Exception re)
				{
					logger.exception(this, methodName, re);
				}
			}
		}
		finally
		{
			if (rs != null)
			{ // release the ResultSet
				try
				{
					rs.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (stmt != null)
			{ // release the PreparedStatement
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Create the table and view associated with the DataSource including optimizing any columns
	 * 
	 * @param ds DataSource
	 * @param stmt Statement
	 * @throws JdbcParameterException - if pre-requisites are not met.
	 * @throws JdbcInsertException - if row insert detected an error.
	 * @throws JdbcGeneratedKeysException - if row insert did complete but generated keys could not be obtained.
	 * @throws SQLException - for other sql exceptions.
	 */
	private void createTarget(DataSource ds, Statement stmt)
			throws JdbcParameterException, JdbcInsertException, JdbcGeneratedKeysException, SQLException
	{
		final String methodName = "createTarget"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try
		{
			logger.traceEntry(thisClass, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource=" + ds); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Statement open?" + !stmt.isClosed()); //$NON-NLS-1$
			}

			/* Parameter checks */
			if (ds == null
					|| ds.columns == null
					|| ds.columns.isEmpty()
					|| ds.table == null
					|| ds.view == null)
			{
				// DDL can only be built once both the table and view names are set and at least
				// one column exists.
				throw new JdbcParameterException();
			}

			/* Make sure the target names are valid */
			generateTargetNames(ds);

			/* Only plain names may be placed into the generated statements */
			if (!ds.table.matches("IOC\\." + SQL_IDENTIFIER) || !ds.view.matches("IOC\\." + SQL_IDENTIFIER)) //$NON-NLS-1$ //$NON-NLS-2$
			{
				throw new JdbcParameterException();
			}

			// tb collects the table's column definitions and vb the matching view select list.
			// Both skip MINIMAL columns and columns without a category.
			StringBuilder tb = new StringBuilder();
			StringBuilder vb = new StringBuilder();

			for (Column col : ds.columns)
			{
				if (col.category == null || col.category == Column.Category.MINIMAL)
				{
					continue;
				}
				for (String targetName : col.targetNames)
				{
					// Each target name must be a plain identifier, so a name such as "a b" or
					// "x;y" throws before any SQL runs.
					if (targetName != null && !targetName.matches(SQL_IDENTIFIER))
					{
						throw new JdbcParameterException();
					}
					tb.append(targetName);
					tb.append(" "); //$NON-NLS-1$
					tb.append(col.type);
					// VARCHAR without a length becomes VARCHAR(200), and the column records "200",
					// so the stored column row describes the table that was actually built.
					if (col.type == Column.Type.VARCHAR)
					{
						if (StringUtils.isDefined(col.length))
						{
							if (!col.length.trim().matches(SQL_SIZE))
							{
								throw new JdbcParameterException();
							}
							tb.append("("); //$NON-NLS-1$
							tb.append(col.length);
							tb.append(")"); //$NON-NLS-1$
						}
						else
						{
							tb.append("(200)"); //$NON-NLS-1$
							col.length = "200"; //$NON-NLS-1$
						}
					}
					else if (col.type == Column.Type.DECIMAL)
					{
						// DECIMAL with a length but no scale uses the length alone and records
						// scale "0". With neither it becomes DECIMAL(5,0). A length of "10" with
						// scale "2" gives DECIMAL(10,2).
						if (StringUtils.isDefined(col.length))
						{
							if (!col.length.trim().matches(SQL_SIZE))
							{
								throw new JdbcParameterException();
							}
							tb.append("("); //$NON-NLS-1$
							tb.append(col.length);
							if (StringUtils.isDefined(col.scale))
							{
								if (!col.scale.trim().matches(SQL_SIZE))
								{
									throw new JdbcParameterException();
								}
								tb.append(","); //$NON-NLS-1$
								tb.append(col.scale);
							}
							else
							{
								col.scale = "0"; //$NON-NLS-1$
							}
							tb.append(")"); //$NON-NLS-1$
						}
						else
						{
							tb.append("(5,0)"); //$NON-NLS-1$
							col.length = "5"; //$NON-NLS-1$
							col.scale = "0"; //$NON-NLS-1$
						}
					}
					else if (col.type == Column.Type.CLOB && StringUtils.isDefined(col.length))
					{
						// CLOB takes a size only when a length is given. Other types are written
						// with no size at all.
						if (!col.length.trim().matches(SQL_SIZE))
						{
							throw new JdbcParameterException();
						}
						tb.append("("); //$NON-NLS-1$
						tb.append(col.length);
						tb.append(")"); //$NON-NLS-1$
					}
					// Each definition ends with ", " because the template puts the primary key
					// clause straight after {1}. Each view entry starts with ", ds." because it
					// follows EndHour in the select list.
					tb.append(", "); //$NON-NLS-1$
					vb.append(", ds."); //$NON-NLS-1$
					vb.append(targetName);
				}
			}

			String tableSql = MessageFormat.format(SQL_CREATE_TARGET, ds.table, tb.toString());
			String tableSqlIdx1 = MessageFormat.format(SQL_CREATE_TARGET_IDX1, ds.table);
			String tableSqlIdx2 = MessageFormat.format(SQL_CREATE_TARGET_IDX2, ds.table);
			// The id is passed as a String so MessageFormat does not group digits. For example
			// 1234 stays 1234 instead of 1,234 in the where clause.
			String viewSql = MessageFormat.format(
					SQL_CREATE_VIEW,
					ds.view,
					vb.toString(),
					ds.table,
					String.valueOf(ds.id));

			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "tableSql=" + tableSql); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "tableSqlIdx1=" + tableSqlIdx1); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "tableSqlIdx2=" + tableSqlIdx2); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "viewSql=" + viewSql); //$NON-NLS-1$
			}

			/* Do the actual table, index and view creation */
			stmt.executeUpdate(tableSql);
			// The table and its fixed indexes come first, then the per-column indexes, and the
			// view last because it selects from the table.
			stmt.executeUpdate(tableSqlIdx1);
			stmt.executeUpdate(tableSqlIdx2);

			/* Add an index for any optimized column */
			String customIndexSql = ""; //$NON-NLS-1$
			// Only non-MINIMAL columns with optimize set get an index, one for each of their
			// target names.
			for (Column col : ds.columns)
			{
				if (col.category == null || col.category == Column.Category.MINIMAL || !col.optimize)
				{
					continue;
				}
				for (String targetName : col.targetNames)
				{
					customIndexSql = MessageFormat.format(SQL_CREATE_TARGET_IDX, ds.table, targetName);
					if (isTraceEnabled)
					{
						logger.trace(thisClass, methodName, "customIndexSql=" + customIndexSql); //$NON-NLS-1$
					}
					stmt.executeUpdate(customIndexSql);
				}
			}

			stmt.executeUpdate(viewSql);

			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "result DataSource=" + ds); //$NON-NLS-1$
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Generate the default extensions applicable to any new datasource
	 * 
	 * @param stmt Statement
	 * @return List<Extension> - List of default extensions
	 * @throws SQLException - if there is an issue generating the default extensions
	 */
	private List<Extension> generateExtensions(Statement stmt)
			throws SQLException
	{
		final String methodName = "generateExtensions"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		java.sql.ResultSet rs = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "Is the Statement open?" + !stmt.isClosed()); //$NON-NLS-1$
			}

			/* Returned extension */
			Extension extension = null;
			/* Getting the list of extensions */
			List<Extension> extensions = new ArrayList<Extension>();
			// The query runs on the caller's statement. Only the ResultSet is closed here; the
			// statement stays open for the caller.
			rs = stmt.executeQuery(SQL_AVAILABLE_EXTENSIONS);
			while (rs.next())
			{
				extension = new Extension();
				extension.associated = rs.getString("Associated"); //$NON-NLS-1$
				extension.disabled = rs.getBoolean("Disabled"); //$NON-NLS-1$
				extension.label = rs.getString("Label"); //$NON-NLS-1$
				extension.module = rs.getString("Module"); //$NON-NLS-1$
				extension.multiple = rs.getBoolean("Multiple"); //$NON-NLS-1$
				extension.name = rs.getString("Name"); //$NON-NLS-1$
				extension.pathLocation = rs.getString("PathLocation"); //$NON-NLS-1$
				extension.pathName = rs.getString("PathName"); //$NON-NLS-1$
				extension.service = rs.getString("Service"); //$NON-NLS-1$
				extension.extensionId = rs.getInt("ExtensionID"); //$NON-NLS-1$
				// An unknown or null Type value falls back to CUSTOM instead of failing, since
				// Enum.valueOf throws in both cases.
				try
				{
					extension.type = Enum.valueOf(Extension.Type.class, rs.getString("Type")); //$NON-NLS-1$
				}
				catch (Exception e)
				{
					if (isTraceEnabled)
					{
						logger.trace(this, methodName, "Type is invalid or null"); //$NON-NLS-1$
					}
					extension.type = Extension.Type.CUSTOM;
				}
				extensions.add(extension);
			}
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "extensions=" + extensions); //$NON-NLS-1$
			}
			return extensions;
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (rs != null)
			{ // release the ResultSet
				try
				{
					rs.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Call the appropriate parser to get a List of Columns for the source
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param source Source
	 * @return a List of Columns
	 * @throws SQLException - if a problem in generating sources names occurred
	 */
	@SuppressWarnings("unchecked")
	private List<Column> generateSourceNames(ULocale locale, Principal principal, String tenantId, Source source)
			throws JdbcParameterException, SQLException
	{
		final String methodName = "generateSourceNames"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "Source connection information=" + source); //$NON-NLS-1$
			}

			// source.protocol must name a ColumnParser class with a no-argument constructor. An
			// unknown name gives message CIYRS0075E, and a class that cannot be instantiated
			// becomes an SQLException.
			Class<ColumnParser> parserClass = (Class<ColumnParser>) Class.forName(source.protocol);
			ColumnParser parser = parserClass.newInstance();
			parser.setSource(source);
			parser.setLocale(locale);
			List<Column> result = parser.parseColumns(locale, principal, tenantId);

			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			}
			// A parser returning null or an empty list is refused with message CIYRS0076E, so
			// addDataSource never goes on without columns.
			if (result == null || result.isEmpty())
			{
				JdbcParameterException exc = new JdbcParameterException("No columns returned; source=" + source); //$NON-NLS-1$
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0076E", "DataSourceApp", "CIYRS0076E"); //$NON-NLS-1$ //$NON-NLS-2$
				exc.addMessage(rm);
				throw exc;
			}
			return result;
		}
		catch (ClassNotFoundException e)
		{
			JdbcParameterException exc = new JdbcParameterException("Unable to find the parser class; source.protocol=" //$NON-NLS-1$
					+ source.protocol, e);
			RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0075E", "DataSourceApp", "CIYRS0075E"); //$NON-NLS-1$ //$NON-NLS-2$
			exc.addMessage(rm);
			throw exc;
		}
		catch (IllegalAccessException e)
		{
			throw new SQLException("Unable to generate columns; source=" + source); //$NON-NLS-1$
		}
		catch (InstantiationException e)
		{
			throw new SQLException("Unable to generate columns; source=" + source); //$NON-NLS-1$
		}
		finally
		{
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Parses through the list of columns and sets the target names
	 * 
	 * @param ds DataSource
	 * @throws JdbcParameterException - if pre-requistes aren't met
	 */
	private void generateTargetNames(DataSource ds)
			throws JdbcParameterException
	{
		final String methodName = "generateTargetNames"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "DataSource=" + ds); //$NON-NLS-1$
			}

			/* Must have something to work with */
			if (ds == null || ds.columns == null || ds.columns.isEmpty())
			{
				throw new JdbcParameterException();
			}

			/* Make sure we update any old or missing column entries */
			int i = 0;
			// i counts only generated names. Columns with target lists [], [Speed] and [] get
			// Property_1, Speed and Property_2.
			for (Column col : ds.columns)
			{
				if (col.category == null || StringUtils.isEmptyValue(col.sourceName))
				{
					throw new JdbcParameterException();
				}
				// MINIMAL target names must be MinimalProperties constant names and are rewritten
				// to each constant's toString. An unknown name or a missing list throws and
				// surfaces as a JdbcParameterException.
				if (col.category == Column.Category.MINIMAL)
				{
					List<String> targetNames = new ArrayList<String>();
					for (String target : col.targetNames)
					{
						targetNames.add(Enum.valueOf(DataSourceDataService.MinimalProperties.class, target)
								.toString());
					}
					col.targetNames = targetNames;
					continue;
				}
				/* Keep only the first given target name, or generate one if none was given */
				List<String> targetNames = new ArrayList<String>();
				// Other columns keep only their first target name, so a column given [A, B] is
				// reduced to [A].
				if (col.targetNames != null && !col.targetNames.isEmpty())
				{
					for (String target : col.targetNames)
					{
						targetNames.add(target);
						break;
					}
				}
				if (targetNames.isEmpty())
				{
					targetNames.add(MessageFormat.format(SQL_TARGET_NAME, String.valueOf(++i)));
				}
				col.targetNames = targetNames;
			}
		}
		catch (Exception e)
		{
			// Every failure, including the explicit parameter checks above, is reported as one
			// JdbcParameterException carrying the data source text.
			logger.exception(this, methodName, e);
			throw new JdbcParameterException("Unable to generate target columns; DataSource=" + ds); //$NON-NLS-1$
		}
		finally
		{
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Insert a Column associate with a DataSource
	 * 
	 * @param id - ID of the DataSource
	 * @param column - Column to be added
	 * @param conn - Connection
	 * @throws JdbcInsertException - if insert detected an error.
	 * @throws SQLException - for other sql exceptions.
	 */
	private void insertColumn(int id, Column column, Connection conn)
			throws JdbcInsertException, SQLException
	{
		final String methodName = "insertColumn"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		java.sql.PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource ID=" + id); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Column=" + column); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}
			if (column == null)
			{
				throw new JdbcInsertException("Unable to insert null Column"); //$NON-NLS-1$
			}
			stmt = conn.prepareStatement(SQL_INSERT_COLUMN);
			stmt.setInt(1, id);
			if (column.type != null)
			{
				stmt.setString(2, column.type.toString());
			}
			else
			{
				stmt.setNull(2, Types.VARCHAR);
			}
			// Empty strings are written as NULL and are also set to null on the object, so the
			// caller's copy matches what a later load returns.
			if (StringUtils.isDefined(column.sourceType))
			{
				stmt.setString(3, column.sourceType);
			}
			else
			{
				stmt.setNull(3, Types.VARCHAR);
				column.sourceType = null;
			}
			if (StringUtils.isDefined(column.sourceName))
			{
				stmt.setString(4, column.sourceName);
			}
			else
			{
				stmt.setNull(4, Types.VARCHAR);
				column.sourceName = null;
			}
			if (column.targetNames != null && !column.targetNames.isEmpty())
			{
				String targetsString = column.targetNames.toString();
				// List text is stored comma-joined: a list of a and b prints as [a, b], the
				// brackets are cut, and ", " becomes ",", giving a,b. selectDataSource turns that
				// text back into a list through StringUtils.asList.
				stmt.setString(5, targetsString.substring(1, targetsString.length() - 1).replace(", ", ",")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else
			{
				stmt.setNull(5, Types.VARCHAR);
				column.targetNames = null;
			}
			if (StringUtils.isDefined(column.hint))
			{
				stmt.setString(6, column.hint);
			}
			else
			{
				stmt.setNull(6, Types.VARCHAR);
				column.hint = null;
			}
			if (StringUtils.isDefined(column.label))
			{
				stmt.setString(7, column.label);
			}
			else
			{
				stmt.setNull(7, Types.VARCHAR);
				column.label = null;
			}
			if (column.category != null)
			{
				stmt.setString(8, column.category.toString());
			}
			else
			{
				stmt.setNull(8, Types.VARCHAR);
			}
			if (column.format != null)
			{
				stmt.setString(9, column.format.toString());
			}
			else
			{
				stmt.setNull(9, Types.VARCHAR);
			}
			// A missing lookup stores both lookup columns as NULL. selectDataSource rebuilds a
			// Lookup only when at least one of them is non-null.
			if (column.lookup != null)
			{
				if (StringUtils.isDefined(column.lookup.directory))
				{
					stmt.setString(10, column.lookup.directory);
				}
				else
				{
					stmt.setNull(10, Types.VARCHAR);
					column.lookup.directory = null;
				}
				if (StringUtils.isDefined(column.lookup.filename))
				{
					stmt.setString(11, column.lookup.filename);
				}
				else
				{
					stmt.setNull(11, Types.VARCHAR);
					column.lookup.filename = null;
				}
			}
			else
			{
				stmt.setNull(10, Types.VARCHAR);
				stmt.setNull(11, Types.VARCHAR);
			}
			if (column.values != null && !column.values.isEmpty())
			{
				String valuesString = column.values.toString();
				stmt.setString(12, valuesString.substring(1, valuesString.length() - 1).replace(", ", ",")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else
			{
				stmt.setNull(12, Types.VARCHAR);
				column.values = null;
			}
			if (StringUtils.isDefined(column.length))
			{
				stmt.setString(13, column.length);
			}
			else
			{
				stmt.setNull(13, Types.VARCHAR);
				column.length = null;
			}
			if (StringUtils.isDefined(column.scale))
			{
				stmt.setString(14, column.scale);
			}
			else
			{
				stmt.setNull(14, Types.VARCHAR);
				column.scale = null;
			}
			// Primitive flags and the ordinal are always written, so a default false or 0 on the
			// object is stored as that value rather than as NULL.
			stmt.setBoolean(15, column.enumerated);
			stmt.setBoolean(16, column.isId);
			stmt.setBoolean(17, column.optimize);
			stmt.setBoolean(18, column.updatable);
			stmt.setBoolean(19, column.metric);
			stmt.setBoolean(20, column.chart);
			stmt.setBoolean(21, column.hidden);
			stmt.setInt(22, column.ordinal);
			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "count=" + count); //$NON-NLS-1$
			}
			// Zero affected rows is treated as a failure even when the driver raised no error.
			if (count == 0)
			{
				throw new JdbcInsertException("Unable to insert Column; column=" + column); //$NON-NLS-1$
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Insert a Consumer associated with a DataSource
	 * 
	 * @param id - ID of the DataSource
	 * @param consumer - Consumer to be added
	 * @param conn - Connection
	 * @throws JdbcInsertException - if insert detected an error.
	 * @throws SQLException - for other sql exceptions.
	 */
	private void insertConsumer(int id, String consumer, Connection conn)
			throws JdbcInsertException, SQLException
	{
		final String methodName = "insertConsumer"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		java.sql.PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource ID=" + id); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Consumer=" + consumer); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}
			// Empty labels are refused before any statement is prepared, so each stored consumer
			// row has a label.
			if (StringUtils.isEmptyValue(consumer))
			{
				throw new JdbcInsertException("Unable to insert null Consumer"); //$NON-NLS-1$
			}
			stmt = conn.prepareStatement(SQL_INSERT_CONSUMER);
			stmt.setInt(1, id);
			if (StringUtils.isDefined(consumer))
			{
				stmt.setString(2, consumer);
			}
			else
			{
				stmt.setNull(2, Types.VARCHAR);
				consumer = null;
			}
			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "count=" + count); //$NON-NLS-1$
			}
			if (count == 0)
			{
				throw new JdbcInsertException("Unable to insert Consumer; consumer=" + consumer); //$NON-NLS-1$
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Insert an Extension associated with a DataSource
	 * 
	 * @param id - ID of the DataSource to add the Extension to
	 * @param extension - Extension to be added
	 * @param conn - Connection
	 * @throws JdbcInsertException - if row insert detected an error.
	 * @throws SQLException - for other sql exceptions.
	 */
	private void insertExtension(int id, Extension extension, Connection conn)
			throws JdbcInsertException, SQLException
	{
		final String methodName = "insertExtension"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		java.sql.PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource ID=" + id); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Extension=" + extension); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}
			if (extension == null)
			{
				throw new JdbcInsertException("Unable to insert null Extension"); //$NON-NLS-1$
			}
			stmt = conn.prepareStatement(SQL_INSERT_EXTENSIONS);
			stmt.setInt(1, id);
			// Empty strings on the extension are written as NULL and set to null on the object, as
			// in the other insert helpers.
			if (StringUtils.isDefined(extension.name))
			{
				stmt.setString(2, extension.name);
			}
			else
			{
				stmt.setNull(2, Types.VARCHAR);
				extension.name = null;
			}
			if (StringUtils.isDefined(extension.label))
			{
				stmt.setString(3, extension.label);
			}
			else
			{
				stmt.setNull(3, Types.VARCHAR);
				extension.label = null;
			}
			if (extension.type != null)
			{
				stmt.setString(4, extension.type.toString());
			}
			else
			{
				stmt.setNull(4, Types.VARCHAR);
			}
			stmt.setBoolean(5, extension.disabled);
			stmt.setBoolean(6, extension.multiple);
			if (StringUtils.isDefined(extension.pathLocation))
			{
				stmt.setString(7, extension.pathLocation);
			}
			else
			{
				stmt.setNull(7, Types.VARCHAR);
				extension.pathLocation = null;
			}
			if (StringUtils.isDefined(extension.pathName))
			{
				stmt.setString(8, extension.pathName);
			}
			else
			{
				stmt.setNull(8, Types.VARCHAR);
				extension.pathName = null;
			}
			if (StringUtils.isDefined(extension.module))
			{
				stmt.setString(9, extension.module);
			}
			else
			{
				stmt.setNull(9, Types.VARCHAR);
				extension.module = null;
			}
			if (StringUtils.isDefined(extension.associated))
			{
				stmt.setString(10, extension.associated);
			}
			else
			{
				stmt.setNull(10, Types.VARCHAR);
				extension.associated = null;
			}
			if (StringUtils.isDefined(extension.service))
			{
				stmt.setString(11, extension.service);
			}
			else
			{
				stmt.setNull(11, Types.VARCHAR);
				extension.service = null;
			}
			// extensionId ties the row to the service entry that syncExtensions found or created.
			// Extensions of types it does not sync keep the id they arrived with.
			stmt.setInt(12, extension.extensionId);

			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "count=" + count); //$NON-NLS-1$
			}
			if (count == 0)
			{
				throw new JdbcInsertException("Unable to insert Extension; extension=" + extension); //$NON-NLS-1$
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Insert a Rule associated with a DataSource
	 * 
	 * @param id - ID of the DataSource
	 * @param rule - Rule to be added
	 * @param conn - Connection
	 * @throws JdbcInsertException - if insert detected an error.
	 * @throws SQLException - for other sql exceptions.
	 */
	private void insertRule(int id, Rule rule, Connection conn)
			throws JdbcInsertException, SQLException
	{
		final String methodName = "insertRule"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource ID=" + id); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Rule=" + rule); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}
			if (rule == null)
			{
				throw new JdbcInsertException("Unable to insert null Rule"); //$NON-NLS-1$
			}
			stmt = conn.prepareStatement(SQL_INSERT_RULE);
			stmt.setInt(1, id);
			// Rule type and operation are stored by enum name. When loading, selectDataSource
			// leaves unknown stored names unset.
			if (rule.type != null)
			{
				stmt.setString(2, rule.type.toString());
			}
			else
			{
				stmt.setNull(2, Types.VARCHAR);
			}
			if (StringUtils.isDefined(rule.property))
			{
				stmt.setString(3, rule.property);
			}
			else
			{
				stmt.setNull(3, Types.VARCHAR);
				rule.property = null;
			}
			if (rule.operation != null)
			{
				stmt.setString(4, rule.operation.toString());
			}
			else
			{
				stmt.setNull(4, Types.VARCHAR);
			}
			if (StringUtils.isDefined(rule.criteria))
			{
				stmt.setString(5, rule.criteria);
			}
			else
			{
				stmt.setNull(5, Types.VARCHAR);
				rule.criteria = null;
			}
			if (StringUtils.isDefined(rule.target))
			{
				stmt.setString(6, rule.target);
			}
			else
			{
				stmt.setNull(6, Types.VARCHAR);
				rule.target = null;
			}
			if (StringUtils.isDefined(rule.subTarget))
			{
				stmt.setString(7, rule.subTarget);
			}
			else
			{
				stmt.setNull(7, Types.VARCHAR);
				rule.subTarget = null;
			}
			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "count=" + count); //$NON-NLS-1$
			}
			if (count == 0)
			{
				throw new JdbcInsertException("Unable to insert Rule; rule=" + rule); //$NON-NLS-1$
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Insert a new DataSources.
	 * 
	 * @param ds - DataSource to be inserted, using its current id.
	 * @param conn - Connection
	 * @throws JdbcInsertException - if row insert detected an error.
	 * @throws JdbcGeneratedKeysException - if row insert did complete but generated keys could not be obtained.
	 * @throws SQLException - for other sql exceptions.
	 */
	private void insertSource(DataSource ds, Connection conn)
			throws JdbcInsertException, JdbcGeneratedKeysException, SQLException
	{
		final String methodName = "insertSource"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "DataSource=" + ds); //$NON-NLS-1$
				logger.trace(this, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}

			// LastUpdateDate is requested as a generated key. The row's ID comes from ds.id, which
			// addDataSource takes from the data layer.
			stmt = conn.prepareStatement(SQL_INSERT_SOURCE, new String[] { "LastUpdateDate" }); //$NON-NLS-1$
			stmt.setInt(1, ds.id);
			if (StringUtils.isDefined(ds.type))
			{
				stmt.setString(2, ds.type);
			}
			else
			{
				stmt.setNull(2, Types.VARCHAR);
				ds.type = null;
			}
			if (StringUtils.isDefined(ds.scope))
			{
				stmt.setString(3, ds.scope);
			}
			else
			{
				stmt.setNull(3, Types.VARCHAR);
				ds.scope = null;
			}
			if (StringUtils.isDefined(ds.label))
			{
				stmt.setString(4, ds.label);
			}
			else
			{
				stmt.setNull(4, Types.VARCHAR);
				ds.label = null;
			}
			if (StringUtils.isDefined(ds.description))
			{
				stmt.setString(5, ds.description);
			}
			else
			{
				stmt.setNull(5, Types.VARCHAR);
				ds.description = null;
			}
			// ReceiverID is stored as NULL on each insert, and ds.receiver.id is reset to 0.
			// createReceiver later writes the real id with its own update.
			if (ds.receiver != null)
			{
				stmt.setNull(6, Types.INTEGER);
				ds.receiver.id = 0;
				if (StringUtils.isDefined(ds.receiver.type))
				{
					stmt.setString(7, ds.receiver.type);
				}
				else
				{
					stmt.setNull(7, Types.VARCHAR);
					ds.receiver.type = null;
				}
				// The interval is stored in the receiver's own unit. The conversion to
				// milliseconds happens only when a receiver is built.
				stmt.setLong(8, ds.receiver.interval);
				if (ds.receiver.unit != null)
				{
					stmt.setString(9, ds.receiver.unit.toString());
				}
				else
				{
					stmt.setNull(9, Types.VARCHAR);
					ds.receiver.unit = null;
				}
			}
			else
			{
				stmt.setNull(6, Types.INTEGER);
				stmt.setNull(7, Types.VARCHAR);
				stmt.setNull(8, Types.BIGINT);
				stmt.setNull(9, Types.VARCHAR);
				// A missing receiver becomes an empty one, so later code can read ds.receiver
				// without null checks.
				ds.receiver = new Receiver();
				ds.receiver.id = 0;
				ds.receiver.interval = 0L;
			}
			if (ds.source != null)
			{
				if (StringUtils.isDefined(ds.source.protocol))
				{
					stmt.setString(10, ds.source.protocol);
				}
				else
				{
					stmt.setNull(10, Types.VARCHAR);
					ds.source.protocol = null;
				}
				if (StringUtils.isDefined(ds.source.options))
				{
					stmt.setString(11, ds.source.options);
				}
				else
				{
					stmt.setNull(11, Types.VARCHAR);
					ds.source.options = null;
				}
				if (StringUtils.isDefined(ds.source.host))
				{
					stmt.setString(12, ds.source.host);
				}
				else
				{
					stmt.setNull(12, Types.VARCHAR);
					ds.source.host = null;
				}
				stmt.setInt(13, ds.source.port);
				if (StringUtils.isDefined(ds.source.user))
				{
					stmt.setString(14, ds.source.user);
				}
				else
				{
					stmt.setNull(14, Types.VARCHAR);
					ds.source.user = null;
				}
				if (StringUtils.isDefined(ds.source.password))
				{
					// The password is stored only in encoded form: each byte XORed with a
					// repeating 8-byte key, Base64-encoded, then given a "[xor]" prefix. clear
					// reverses these steps.
					stmt.setString(15, obfuscate(ds.source.password));
				}
				else
				{
					stmt.setNull(15, Types.VARCHAR);
					ds.source.password = null;
				}
				if (StringUtils.isDefined(ds.source.directory))
				{
					stmt.setString(16, ds.source.directory);
				}
				else
				{
					stmt.setNull(16, Types.VARCHAR);
					ds.source.directory = null;
				}
				if (StringUtils.isDefined(ds.source.filename))
				{
					stmt.setString(17, ds.source.filename);
				}
				else
				{
					stmt.setNull(17, Types.VARCHAR);
					ds.source.filename = null;
				}
			}
			else
			{
				stmt.setNull(10, Types.VARCHAR);
				stmt.setNull(11, Types.VARCHAR);
				stmt.setNull(12, Types.VARCHAR);
				stmt.setNull(13, Types.INTEGER);
				stmt.setNull(14, Types.VARCHAR);
				stmt.setNull(15, Types.VARCHAR);
				stmt.setNull(16, Types.VARCHAR);
				stmt.setNull(17, Types.VARCHAR);
				// A missing source becomes an empty Source with port 0, so the receiver step can
				// read its fields.
				ds.source = new Source();
				ds.source.port = 0;
			}
			stmt.setInt(18, ds.archive);
			stmt.setBoolean(19, ds.boundary);
			stmt.setBoolean(20, ds.correlation);
			stmt.setBoolean(21, ds.report);
			if (StringUtils.isDefined(ds.areas))
			{
				stmt.setString(22, ds.areas);
			}
			else
			{
				stmt.setNull(22, Types.VARCHAR);
				ds.areas = null;
			}
			if (StringUtils.isDefined(ds.service))
			{
				stmt.setString(23, ds.service);
			}
			else
			{
				stmt.setNull(23, Types.VARCHAR);
				ds.service = null;
			}
			stmt.setBoolean(24, ds.serverRendering);
			stmt.setBoolean(25, ds.nonTrustedSource);
			if (StringUtils.isDefined(ds.icon))
			{
				stmt.setString(26, ds.icon);
			}
			else
			{
				stmt.setNull(26, Types.VARCHAR);
				ds.icon = null;
			}
			stmt.setDouble(27, ds.radius);
			stmt.setInt(28, ds.sides);
			if (ds.geometry != null)
			{
				stmt.setString(29, ds.geometry.toString());
			}
			else
			{
				stmt.setNull(29, Types.VARCHAR);
			}
			if (StringUtils.isDefined(ds.dateFormat))
			{
				stmt.setString(30, ds.dateFormat);
			}
			else
			{
				stmt.setNull(30, Types.VARCHAR);
				ds.dateFormat = null;
			}
			if (StringUtils.isDefined(ds.timeFormat))
			{
				stmt.setString(31, ds.timeFormat);
			}
			else
			{
				stmt.setNull(31, Types.VARCHAR);
				ds.timeFormat = null;
			}
			if (StringUtils.isDefined(ds.routingLogic))
			{
				stmt.setString(32, ds.routingLogic);
			}
			else
			{
				stmt.setNull(32, Types.VARCHAR);
				ds.routingLogic = null;
			}
			if (StringUtils.isDefined(ds.styleLogic))
			{
				stmt.setString(33, ds.styleLogic);
			}
			else
			{
				stmt.setNull(33, Types.VARCHAR);
				ds.styleLogic = null;
			}
			if (StringUtils.isDefined(ds.name))
			{
				stmt.setString(34, ds.name);
			}
			else
			{
				stmt.setNull(34, Types.VARCHAR);
				ds.name = null;
			}
			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "count=" + count); //$NON-NLS-1$
			}
			if (count == 0)
			{
				throw new JdbcInsertException("Unable to insert DataSource; ds=" + ds); //$NON-NLS-1$
			}
			rs = stmt.getGeneratedKeys();
			if (rs.next())
			{
				// The returned LastUpdateDate becomes ds.lastUpdateDate, which updateDataSource
				// later needs for its optimistic check.
				ds.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime(); //$NON-NLS-1$
				if (isTraceEnabled)
				{
					logger.trace(this, methodName, "Result DataSource=" + ds); //$NON-NLS-1$
				}
			}
			else
			{
				// A missing generated key is reported as an error even though the row was already
				// inserted. The caller's rollback then removes it.
				throw new JdbcGeneratedKeysException("Unable to get generated DataSource keys; ds=" + ds); //$NON-NLS-1$
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Insert a Style associated with a DataSource
	 * 
	 * @param id - ID of the DataSource
	 * @param style - Style to be added
	 * @param conn - Connection
	 * @throws JdbcInsertException - if insert detected an error.
	 * @throws SQLException - for other sql exceptions.
	 */
	private void insertStyle(int id, Style style, Connection conn)
			throws JdbcInsertException, SQLException
	{
		final String methodName = "insertStyle"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource ID=" + id); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Style=" + style); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}
			if (style == null)
			{
				throw new JdbcInsertException("Unable to insert null Style"); //$NON-NLS-1$
			}
			stmt = conn.prepareStatement(SQL_INSERT_STYLE);
			stmt.setInt(1, id);
			if (StringUtils.isDefined(style.name))
			{
				stmt.setString(2, style.name);
			}
			else
			{
				stmt.setNull(2, Types.VARCHAR);
				style.name = null;
			}
			if (StringUtils.isDefined(style.label))
			{
				stmt.setString(3, style.label);
			}
			else
			{
				stmt.setNull(3, Types.VARCHAR);
				style.label = null;
			}
			if (style.type != null)
			{
				stmt.setString(4, style.type.toString());
			}
			else
			{
				stmt.setNull(4, Types.VARCHAR);
			}
			if (StringUtils.isDefined(style.line))
			{
				stmt.setString(5, style.line);
			}
			else
			{
				stmt.setNull(5, Types.VARCHAR);
				style.line = null;
			}
			if (StringUtils.isDefined(style.value))
			{
				stmt.setString(6, style.value);
			}
			else
			{
				stmt.setNull(6, Types.VARCHAR);
				style.value = null;
			}
			// Weight and opacity are primitives and always written. Scope and type are stored by
			// enum name, or as NULL when unset.
			stmt.setInt(7, style.weight);
			stmt.setDouble(8, style.opacity);
			if (style.scope != null)
			{
				stmt.setString(9, style.scope.toString());
			}
			else
			{
				stmt.setNull(9, Types.VARCHAR);
			}
			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "count=" + count); //$NON-NLS-1$
			}
			if (count == 0)
			{
				throw new JdbcInsertException("Unable to insert Style; style=" + style); //$NON-NLS-1$
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Decides whether a stored service extension still matches the data source's copy. Name, path
	 * location, path name and module must be equal wherever the local value is non-null, and the
	 * multiple flag must agree as 1 or 0. The service's extension type must then equal ACTION for
	 * ACTION extensions and PREVIEWCARD for every other type. Any failure while fetching the type
	 * counts as no match.
	 */
	private boolean matchesExtension(ULocale locale, Principal principal, String tenantId, com.ibm.ioc.extension.Extension ext,
			Extension extension)
	{
		final String methodName = "matchesExtension"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "oldExt=" + ext); //$NON-NLS-1$
				logger.trace(this, methodName, "newExt=" + extension); //$NON-NLS-1$
			}

			// Null local fields are not compared. A local extension with only a name set matches
			// on name, the multiple flag and type alone.
			if ((extension.name != null && !extension.name.equals(ext.getName())) ||
					(extension.pathLocation != null && !extension.pathLocation.equals(ext.getPathLocation())) ||
					(extension.pathName != null && !extension.pathName.equals(ext.getPathName())) ||
					(extension.module != null && !extension.module.equals(ext.getModule())) ||
					(extension.multiple && ext.getMultiple().intValue() == 0) ||
					(!extension.multiple && ext.getMultiple().intValue() == 1))
			{
				return false;
			}

			try
			{
				IData ldext = extensionTypeDs.get(locale, principal, tenantId, ext.getTypeId().intValue());
				String callerExtType = ((ExtensionType) ldext).getType();
				String newExtType = extension.type == Extension.Type.ACTION ? "ACTION" : "PREVIEWCARD"; //$NON-NLS-1$ //$NON-NLS-2$
				if (isTraceEnabled)
				{
					logger.trace(this, methodName, "typeString=" + callerExtType); //$NON-NLS-1$
					logger.trace(this, methodName, "newType=" + newExtType); //$NON-NLS-1$
				}
				if (newExtType.equals(callerExtType))
				{
					return true;
				}
			}
			catch (Exception mismatch)
			{
				logger.exception(this, methodName, mismatch);
				return false;
			}
		}
		finally
		{
			logger.traceExit(this, methodName);
		}
		// Reached when the stored type differs from the expected type name.
		return false;
	}

	/**
	 * Method attempts to modify a DataReceiver based upon the DataSource
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param ds
	 *            DataSource from which to derive the DataReceiver
	 */
	private void modifyReceiver(ULocale locale, Principal principal, String tenantId, DataSource ds)
	{
		final String methodName = "modifyReceiver"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		DataReceiver dataReceiver = null;
		IDataService dataService = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource=" + ds); //$NON-NLS-1$
			}
			if (ds == null
					|| ds.columns == null
					|| ds.columns.isEmpty()
					|| ds.receiver == null)
			{
				throw new JdbcParameterException();
			}
			// Builds the receiver the same way as createReceiver, but with the existing id and
			// through update. Unlike createReceiver it does not use or roll back a connection, and
			// failures add message CIYRS0126E to ds.
			dataService = DataReceiverService.singleton();
			dataReceiver = new DataReceiver();
			dataReceiver.setId(ds.receiver.id);
			dataReceiver.setAreas(ds.areas);
			List<Object> receiverColumns = new ArrayList<Object>();
			for (Column col : ds.columns)
			{
				for (String target : col.targetNames)
				{
					Map<Object, Object> obj = new HashMap<Object, Object>(4);
					obj.put("type", col.type.toString()); //$NON-NLS-1$
					obj.put("sourceType", col.sourceType); //$NON-NLS-1$
					obj.put("sourceName", col.sourceName); //$NON-NLS-1$
					obj.put("targetName", target); //$NON-NLS-1$
					obj.put("length", col.length); //$NON-NLS-1$
					obj.put("scale", col.scale); //$NON-NLS-1$
					obj.put("hint", col.hint); //$NON-NLS-1$
					obj.put("category", col.category); //$NON-NLS-1$
					if (col.format != null)
					{
						obj.put("format", col.format.toString()); //$NON-NLS-1$
					}
					if (col.lookup != null)
					{
						obj.put("lookupDirectory", col.lookup.directory); //$NON-NLS-1$
						obj.put("lookupFilename", col.lookup.filename); //$NON-NLS-1$
					}
					obj.put("isId", col.isId); //$NON-NLS-1$
					obj.put("updatable", col.updatable); //$NON-NLS-1$
					receiverColumns.add(obj);
				}
			}
			Map<Object, Object> receiverSource = new HashMap<Object, Object>(9);
			receiverSource.put("protocol", ds.source.protocol); //$NON-NLS-1$
			receiverSource.put("options", ds.source.options); //$NON-NLS-1$
			receiverSource.put("host", ds.source.host); //$NON-NLS-1$
			receiverSource.put("port", ds.source.port); //$NON-NLS-1$
			receiverSource.put("user", ds.source.user); //$NON-NLS-1$
			receiverSource.put("password", ds.source.password); //$NON-NLS-1$
			receiverSource.put("directory", ds.source.directory); //$NON-NLS-1$
			receiverSource.put("filename", ds.source.filename); //$NON-NLS-1$
			try
			{
				receiverSource.put("interval", TimeUnit.MILLISECONDS.convert(ds.receiver.interval, ds.receiver.unit)); //$NON-NLS-1$
			}
			catch (Exception e)
			{
				receiverSource.put("interval", 0); //$NON-NLS-1$
			}
			dataReceiver.setColumns(receiverColumns);
			dataReceiver.setDatasourceid(ds.id);
			dataReceiver.setDateFormat(ds.dateFormat);
			dataReceiver.setExpression(ds.routingLogic);
			try
			{
				dataReceiver.setGeometry(ds.geometry.toString());
			}
			catch (Exception e)
			{
				dataReceiver.setGeometry("POINT"); //$NON-NLS-1$
			}
			dataReceiver.setImplementation(ds.receiver.type);
			dataReceiver.setSource(receiverSource);
			dataReceiver.setTarget(ds.table);
			dataReceiver.setTimeFormat(ds.timeFormat);
			dataReceiver.setBoundary(ds.boundary);
			dataReceiver.setCorrelationId(null);
			if (ds.extensions != null && !ds.extensions.isEmpty())
			{
				for (Extension ext : ds.extensions)
				{
					if (ext.type == Extension.Type.CUSTOM && "ICPO".equals(ext.module) && "name".equals(ext.name)) //$NON-NLS-1$ //$NON-NLS-2$
					{
						dataReceiver.setUniqueName(ext.associated);
					}
					if (ext.type == Extension.Type.CUSTOM && "correlationId".equals(ext.name)) //$NON-NLS-1$
					{
						dataReceiver.setCorrelationId(ext.associated);
					}
				}
			}
			if (ds.rules != null && !ds.rules.isEmpty())
			{
				List<Object> receiverRules = new ArrayList<Object>();
				for (Rule rule : ds.rules)
				{
					if (rule.type == Rule.Type.ROUTING)
					{
						receiverRules.add(rule);
					}
				}
				dataReceiver.setRules(receiverRules);
			}
			// A null result from update is treated as a failure and ends in the message above; no
			// exception reaches the caller.
			DataReceiver result = (DataReceiver) dataService.update(locale, principal, tenantId, dataReceiver);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "result DataReceiver=" + result); //$NON-NLS-1$
			}
			if (result == null)
			{
				throw new JdbcInsertException("No receiver update; dataReceiver=" + dataReceiver); //$NON-NLS-1$
			}
		}
		catch (Exception e)
		{
			logger.exception(this, methodName, e);
			ds.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0126E", "DataSourceApp", "CIYRS0126E")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		finally
		{
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Basic cypher method
	 * 
	 * @param s String to clear; expected to begin with "[xor]"
	 * @return cleartext String
	 */
	private String clear(String s)
			throws JdbcGeneratedKeysException
	{
		final String methodName = "clear"; //$NON-NLS-1$
		try
		{
			logger.traceEntry(this, methodName);
			// An empty input is refused with JdbcGeneratedKeysException, the exception type both
			// encoding helpers use for every failure.
			if (StringUtils.isEmptyValue(s))
			{
				throw new JdbcGeneratedKeysException();
			}
			/*
			 * Remove "[xor]", decode it from Base64, then XOR with the key
			 */
			byte[] bytes = Base64.decodeBase64(s.substring("[xor]".length()).getBytes()); //$NON-NLS-1$
			byte[] key = new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 };
			for (int i = 0; i < bytes.length; i++)
			{
				bytes[i] = (byte) ((bytes[i] ^ key[i % key.length]) & 0xff);
			}
			// Reverses the stored form: the first five characters, the "[xor]" prefix, are dropped
			// without being checked, the rest is Base64-decoded, and byte i is XORed with key[i %
			// 8], so the ninth byte reuses the first key byte. The bytes are read back as
			// ISO-8859-1, the charset used when encoding.
			return new String(bytes, "8859_1"); //$NON-NLS-1$
		}
		catch (UnsupportedEncodingException e)
		{
			throw new JdbcGeneratedKeysException("Unable to decode password"); //$NON-NLS-1$
		}
		finally
		{
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Basic obfuscate method
	 * 
	 * @param s String to obfuscate
	 * @return obfuscated String, i.e., XOR, then base64 encoded, then prepended with string "[xor]"
	 */
	private String obfuscate(String s)
			throws JdbcGeneratedKeysException
	{
		final String methodName = "obfuscate"; //$NON-NLS-1$
		try
		{
			logger.traceEntry(this, methodName);
			if (StringUtils.isEmptyValue(s))
			{
				throw new JdbcGeneratedKeysException();
			}
			byte[] key = new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 };
			// ISO-8859-1 maps each character to one byte, so the XOR works character by character.
			// Characters outside that charset are replaced during getBytes and do not survive a
			// round trip.
			byte[] bytes = s.getBytes("8859_1"); //$NON-NLS-1$
			for (int i = 0; i < bytes.length; i++)
			{
				bytes[i] = (byte) ((bytes[i] ^ key[i % key.length]) & 0xff);
			}
			// Base64 keeps the XORed bytes storable as text. The prefix is what clear strips off
			// again.
			return "[xor]" + new String(Base64.encodeBase64(bytes), "8859_1"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (UnsupportedEncodingException e)
		{
			throw new JdbcGeneratedKeysException("Unable to encode password"); //$NON-NLS-1$
		}
		finally
		{
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Select a DataSource and cascade to columns, consumers, rules, styles and extensions as well.
	 * If the DataSource does not exist, null is returned.
	 * 
	 * @param id - id of the data source
	 * @return selected DataSource.
	 * @throws SQLException - for sql exceptions.
	 */
	private DataSource selectDataSource(int id, Connection conn)
			throws SQLException
	{
		final String methodName = "selectDataSource"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		java.sql.PreparedStatement columnStmt = null;
		java.sql.PreparedStatement extensionStmt = null;
		java.sql.PreparedStatement ruleStmt = null;
		java.sql.PreparedStatement sourceStmt = null;
		java.sql.PreparedStatement styleStmt = null;

		java.sql.ResultSet rs = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "DataSource id=" + id); //$NON-NLS-1$
			}

			sourceStmt = conn.prepareStatement(SQL_GET_BY_ID_SOURCE);
			sourceStmt.setInt(1, id);
			rs = sourceStmt.executeQuery();
			DataSource datasource = null;
			// Without a row the method returns null, and none of the child queries run.
			if (rs.next())
			{
				datasource = new DataSource();
				datasource.archive = rs.getInt("Archive"); //$NON-NLS-1$
				datasource.areas = rs.getString("Areas"); //$NON-NLS-1$
				datasource.boundary = rs.getBoolean("Boundary"); //$NON-NLS-1$
				datasource.correlation = rs.getBoolean("Correlation"); //$NON-NLS-1$
				datasource.dateFormat = rs.getString("DateFormat"); //$NON-NLS-1$
				datasource.description = rs.getString("Description"); //$NON-NLS-1$
				// Unknown or null enum text is left unset instead of failing the load. The same
				// rule applies to every enum read below.
				try
				{
					datasource.geometry = Enum.valueOf(DataSource.Geometry.class, rs.getString("Geometry")); //$NON-NLS-1$
				}
				catch (Exception e)
				{
					if (isTraceEnabled)
					{
						logger.trace(this, methodName, "Geometry is invalid or null"); //$NON-NLS-1$
					}
				}
				datasource.icon = rs.getString("Icon"); //$NON-NLS-1$
				datasource.id = rs.getInt("ID"); //$NON-NLS-1$
				datasource.label = rs.getString("Label"); //$NON-NLS-1$
				datasource.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime(); //$NON-NLS-1$
				datasource.name = rs.getString("Name"); //$NON-NLS-1$
				datasource.nonTrustedSource = rs.getBoolean("NonTrustedSource"); //$NON-NLS-1$
				datasource.radius = rs.getDouble("Radius"); //$NON-NLS-1$
				datasource.report = rs.getBoolean("Report"); //$NON-NLS-1$
				datasource.routingLogic = rs.getString("RoutingLogic"); //$NON-NLS-1$
				datasource.scope = rs.getString("Scope"); //$NON-NLS-1$
				datasource.serverRendering = rs.getBoolean("ServerRendering"); //$NON-NLS-1$
				datasource.service = rs.getString("Service"); //$NON-NLS-1$
				datasource.sides = rs.getInt("Sides"); //$NON-NLS-1$
				datasource.styleLogic = rs.getString("StyleLogic"); //$NON-NLS-1$
				datasource.timeFormat = rs.getString("TimeFormat"); //$NON-NLS-1$
				datasource.type = rs.getString("Type"); //$NON-NLS-1$
				// The password is never read here. Callers that need it query SourcePassword
				// directly, as updateDataSource does.
				Receiver receiver = new Receiver();
				receiver.id = rs.getInt("ReceiverID"); //$NON-NLS-1$
				receiver.interval = rs.getLong("ReceiverInterval"); //$NON-NLS-1$
				receiver.type = rs.getString("ReceiverType"); //$NON-NLS-1$
				try
				{
					receiver.unit = Enum.valueOf(TimeUnit.class, rs.getString("ReceiverUnit")); //$NON-NLS-1$
				}
				catch (Exception e)
				{
					if (isTraceEnabled)
					{
						logger.trace(this, methodName, "Unit is invalid or null"); //$NON-NLS-1$
					}
				}
				datasource.receiver = receiver;
				Source source = new Source();
				source.directory = rs.getString("SourceDirectory"); //$NON-NLS-1$
				source.filename = rs.getString("SourceFilename"); //$NON-NLS-1$
				source.host = rs.getString("SourceHost"); //$NON-NLS-1$
				source.options = rs.getString("SourceOptions"); //$NON-NLS-1$
				source.port = rs.getInt("SourcePort"); //$NON-NLS-1$
				source.protocol = rs.getString("SourceProtocol"); //$NON-NLS-1$
				source.user = rs.getString("SourceUser"); //$NON-NLS-1$
				datasource.source = source;
			}
			rs.close();

			if (datasource != null)
			{
				DatabaseMetaData metadata = conn.getMetaData();
				// table and view are filled only when the database has them, so a source without a
				// target keeps both unset.
				String table = MessageFormat.format(SQL_TABLE_NAME, datasource.name);
				String view = MessageFormat.format(SQL_VIEW_NAME, datasource.name);
				if (targetExists(metadata, table.substring(4)))
				{
					datasource.table = table;
				}
				if (targetExists(metadata, view.substring(4)))
				{
					datasource.view = view;
				}
			}

			if (datasource != null)
			{
				columnStmt = conn.prepareStatement(SQL_GET_BY_ID_COLUMNS);
				columnStmt.setInt(1, id);
				rs = columnStmt.executeQuery();
				List<Column> columns = new ArrayList<Column>();
				Column column = null;
				while (rs.next())
				{
					column = new Column();
					try
					{
						column.category = Enum.valueOf(Column.Category.class, rs.getString("Category")); //$NON-NLS-1$
					}
					catch (Exception e)
					{
						if (isTraceEnabled)
						{
							logger.trace(this, methodName, "Category is invalid or null"); //$NON-NLS-1$
						}
					}
					try
					{
						column.format = Enum.valueOf(Column.Format.class, rs.getString("Format")); //$NON-NLS-1$
					}
					catch (Exception e)
					{
						if (isTraceEnabled)
						{
							logger.trace(this, methodName, "Format is invalid or null"); //$NON-NLS-1$
						}
					}
					try
					{
						column.type = Enum.valueOf(Column.Type.class, rs.getString("Type")); //$NON-NLS-1$
					}
					catch (Exception e)
					{
						if (isTraceEnabled)
						{
							logger.trace(this, methodName, "Type is invalid or null"); //$NON-NLS-1$
						}
					}
					column.chart = rs.getBoolean("Chart"); //$NON-NLS-1$
					column.hidden = rs.getBoolean("Hidden"); //$NON-NLS-1$
					column.hint = rs.getString("Hint"); //$NON-NLS-1$
					column.enumerated = rs.getBoolean("Enumerated"); //$NON-NLS-1$
					column.isId = rs.getBoolean("IsID"); //$NON-NLS-1$
					column.label = rs.getString("Label"); //$NON-NLS-1$
					column.length = rs.getString("Length"); //$NON-NLS-1$
					column.metric = rs.getBoolean("Metric"); //$NON-NLS-1$
					column.optimize = rs.getBoolean("Optimize"); //$NON-NLS-1$
					column.ordinal = rs.getInt("Ordinal"); //$NON-NLS-1$
					column.scale = rs.getString("Scale"); //$NON-NLS-1$
					column.sourceType = rs.getString("SourceType"); //$NON-NLS-1$
					column.sourceName = rs.getString("SourceName"); //$NON-NLS-1$
					// TargetNames and Values come back as lists from the comma-joined text written
					// by insertColumn, or as null when the stored text is empty.
					column.targetNames = StringUtils.isDefined(rs.getString("TargetNames")) ? StringUtils.asList(rs.getString("TargetNames")) //$NON-NLS-1$ //$NON-NLS-2$
							: null;
					column.updatable = rs.getBoolean("Updatable"); //$NON-NLS-1$
					column.values = StringUtils.isDefined(rs.getString("Values")) ? StringUtils.asList(rs.getString("Values")) //$NON-NLS-1$ //$NON-NLS-2$
							: null;
					Lookup lookup = new Lookup();
					lookup.directory = rs.getString("LookupDirectory"); //$NON-NLS-1$
					lookup.filename = rs.getString("LookupFilename"); //$NON-NLS-1$
					if (lookup.directory != null || lookup.filename != null)
					{
						column.lookup = lookup;
					}
					columns.add(column);
				}
				// Empty child lists are not assigned, leaving whatever the new DataSource holds by
				// default.
				if (!columns.isEmpty())
				{
					datasource.columns = columns;
				}
				rs.close();
			}

			if (datasource != null)
			{
				// The column statement is closed and reused for consumers, so the finally block
				// closes whichever statement it holds last.
				columnStmt.close();
				columnStmt = conn.prepareStatement(SQL_GET_BY_ID_CONSUMERS);
				columnStmt.setInt(1, id);
				rs = columnStmt.executeQuery();
				List<String> consumers = new ArrayList<String>();
				while (rs.next())
				{
					consumers.add(rs.getString("Label")); //$NON-NLS-1$
				}
				if (!consumers.isEmpty())
				{
					datasource.consumers = consumers;
				}
				rs.close();
			}

			if (datasource != null)
			{
				ruleStmt = conn.prepareStatement(SQL_GET_BY_ID_RULES);
				ruleStmt.setInt(1, id);
				rs = ruleStmt.executeQuery();
				List<Rule> rules = new ArrayList<Rule>();
				Rule rule = null;
				while (rs.next())
				{
					rule = new Rule();
					rule.criteria = rs.getString("Criteria"); //$NON-NLS-1$
					try
					{
						rule.operation = Enum.valueOf(Rule.Operation.class, rs.getString("Operation")); //$NON-NLS-1$
					}
					catch (Exception e)
					{
						if (isTraceEnabled)
						{
							logger.trace(this, methodName, "Operation is invalid or null"); //$NON-NLS-1$
						}
					}
					try
					{
						rule.type = Enum.valueOf(Rule.Type.class, rs.getString("Type")); //$NON-NLS-1$
					}
					catch (Exception e)
					{
						if (isTraceEnabled)
						{
							logger.trace(this, methodName, "Type is invalid or null"); //$NON-NLS-1$
						}
					}
					rule.property = rs.getString("Property"); //$NON-NLS-1$
					rule.target = rs.getString("Target"); //$NON-NLS-1$
					rule.subTarget = rs.getString("SubTarget"); //$NON-NLS-1$
					rules.add(rule);
				}
				if (!rules.isEmpty())
				{
					datasource.rules = rules;
				}
				rs.close();
			}

			if (datasource != null)
			{
				styleStmt = conn.prepareStatement(SQL_GET_BY_ID_STYLES);
				styleStmt.setInt(1, id);
				rs = styleStmt.executeQuery();
				List<Style> styles = new ArrayList<Style>();
				Style style = null;
				while (rs.next())
				{
					style = new Style();
					try
					{
						style.scope = Enum.valueOf(Style.Scope.class, rs.getString("Scope")); //$NON-NLS-1$
					}
					catch (Exception e)
					{
						if (isTraceEnabled)
						{
							logger.trace(this, methodName, "Style scope is invalid or null"); //$NON-NLS-1$
						}
					}
					try
					{
						style.type = Enum.valueOf(Style.Type.class, rs.getString("Type")); //$NON-NLS-1$
					}
					catch (Exception e)
					{
						if (isTraceEnabled)
						{
							logger.trace(this, methodName, "Style type is invalid or null"); //$NON-NLS-1$
						}
					}
					style.name = rs.getString("Name"); //$NON-NLS-1$
					style.label = rs.getString("Label"); //$NON-NLS-1$
					style.line = rs.getString("Line"); //$NON-NLS-1$
					style.opacity = rs.getDouble("Opacity"); //$NON-NLS-1$
					style.value = rs.getString("Value"); //$NON-NLS-1$
					style.weight = rs.getInt("Weight"); //$NON-NLS-1$
					styles.add(style);
				}
				if (!styles.isEmpty())
				{
					datasource.styles = styles;
				}
				rs.close();
			}

			if (datasource != null)
			{
				extensionStmt = conn.prepareStatement(SQL_GET_BY_ID_EXTENSIONS);
				extensionStmt.setInt(1, id);
				rs = extensionStmt.executeQuery();
				List<Extension> extensions = new ArrayList<Extension>();
				Extension extension = null;
				while (rs.next())
				{
					extension = new Extension();
					try
					{
						extension.type = Enum.valueOf(Extension.Type.class, rs.getString("Type")); //$NON-NLS-1$
					}
					catch (Exception e)
					{
						if (isTraceEnabled)
						{
							logger.trace(this, methodName, "Extension type is invalid or null"); //$NON-NLS-1$
						}
					}
					extension.associated = rs.getString("Associated"); //$NON-NLS-1$
					extension.disabled = rs.getBoolean("Disabled"); //$NON-NLS-1$
					extension.label = rs.getString("Label"); //$NON-NLS-1$
					extension.module = rs.getString("Module"); //$NON-NLS-1$
					extension.multiple = rs.getBoolean("Multiple"); //$NON-NLS-1$
					extension.name = rs.getString("Name"); //$NON-NLS-1$
					extension.pathLocation = rs.getString("PathLocation"); //$NON-NLS-1$
					extension.pathName = rs.getString("PathName"); //$NON-NLS-1$
					extension.service = rs.getString("Service"); //$NON-NLS-1$
					extension.extensionId = rs.getInt("ExtensionID"); //$NON-NLS-1$
					extensions.add(extension);
				}
				if (!extensions.isEmpty())
				{
					datasource.extensions = extensions;
				}
				rs.close();
			}

			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "result=" + datasource); //$NON-NLS-1$
			}
			return datasource;
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (rs != null)
			{ // release the ResultSet
				try
				{
					rs.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (columnStmt != null)
			{ // release the PreparedStatement
				try
				{
					columnStmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (extensionStmt != null)
			{ // release the PreparedStatement
				try
				{
					extensionStmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (ruleStmt != null)
			{ // release the PreparedStatement
				try
				{
					ruleStmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (sourceStmt != null)
			{ // release the PreparedStatement
				try
				{
					sourceStmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (styleStmt != null)
			{ // release the PreparedStatement
				try
				{
					styleStmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Sync the given extensions to the Extension Service. The extensions of the DataSource are replaced by the ones
	 * that are kept or were synchronized.
	 * 
	 * @param locale of caller
	 * @param principal of caller
	 * @param tenantId for associated Principal
	 * @param ds - DataSource containing extensions that need to be synchronized with the Extension Service
	 */
	private void syncExtensions(ULocale locale, Principal principal, String tenantId, DataSource ds)
			throws BadRequestException, ForbiddenException, InternalServerErrorException
	{
		final String methodName = "syncExtensions"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "locale=" + locale); //$NON-NLS-1$
				logger.trace(this, methodName, "principal=" + principal); //$NON-NLS-1$
				logger.trace(this, methodName, "DataSource=" + ds); //$NON-NLS-1$
			}

			// modified becomes the new ds.extensions. An extension that fails before its service
			// entry is created is left out of it, and updateExtensions then never stores it.
			List<Extension> modified = new ArrayList<Extension>();

			Extension extension = null;
			com.ibm.ioc.extension.Extension newExt = null;
			SolutionExtension newSol = null;
			if (ds.extensions != null && !ds.extensions.isEmpty())
			{
				for (Iterator<Extension> i = ds.extensions.iterator(); i.hasNext();)
				{
					extension = i.next();
					// Only ACTION and PREVIEW_CONTENT_TYPE extensions are registered with the
					// extension service. All others are kept unchanged.
					if (extension.type == Extension.Type.ACTION || extension.type == Extension.Type.PREVIEW_CONTENT_TYPE)
					{
						if (extension.extensionId > 0)
						{
							try
							{
								com.ibm.ioc.extension.Extension ext = null;
								ext = (com.ibm.ioc.extension.Extension) extensionDs.get(
										locale,
										principal,
										tenantId,
										extension.extensionId);
								// For a matching entry, the solution links are rebuilt: every link
								// from this data source to that extension is deleted, and one new
								// link is created unless the extension is disabled.
								if (matchesExtension(locale, principal, tenantId, ext, extension))
								{
									/*
									 * If the extensions match, rebuild the SolutionExtension instances and keep
									 * one if the extension is enabled. Otherwise, clear it to rebuild the extension
									 */
									newSol = new SolutionExtension();
									newSol.setSolutionType(DEFAULT_SCOPE);
									newSol.setAssociatedId(ds.getId());
									newSol.setExtensionId(extension.extensionId);
									List<IData> list = solutionDs.get(locale, principal, tenantId, newSol);
									for (IData data : list)
									{
										if (ds.getId().equals(((SolutionExtension) data).getAssociatedId()))
										{
											solutionDs.delete(locale, principal, tenantId, ((SolutionExtension) data).getId());
										}
									}
									if (!extension.disabled)
									{
										solutionDs.create(locale, principal, tenantId, newSol);
									}
									modified.add(extension);
								}
								else
								{
									/* Clear the extension to rebuild it */
									extension.extensionId = 0;
								}
							}
							catch (Exception sync)
							{
								/* Clear the extension to be rebuilt */
								extension.extensionId = 0;
							}
						}
						// Reached for new extensions and for ones reset to 0 above, so a stale or
						// mismatched id is replaced by a freshly created service entry.
						if (extension.extensionId == 0)
						{
							newExt = new com.ibm.ioc.extension.Extension();
							newExt.setSolutionType(DEFAULT_SCOPE);
							newExt.setName(extension.name);
							newExt.setMultiple(extension.multiple ? 1 : 0);
							newExt.setPathLocation(extension.pathLocation);
							newExt.setPathName(extension.pathName);
							newExt.setModule(extension.module);
							// Cancel and CancelMultiple extensions are created with write set to
							// 1; all others get 0.
							if ("CancelMultiple".equals(extension.name) || "Cancel".equals(extension.name)) //$NON-NLS-1$ //$NON-NLS-2$
							{
								newExt.setWrite(1);
							}
							else
							{
								newExt.setWrite(0);
							}
							if (StringUtils.isDefined(extension.label))
							{
								newExt.setLabel(extension.label);
							}
							else
							{
								// Without a label, a unique i18n key is generated, such as
								// {"group":"Extension","key":"<uuid>"}.
								newExt.setLabel(MessageFormat.format(EXTENSION_I18N_STRING, UUID.createUUID()));
							}
							try
							{
								ExtensionType query = new ExtensionType();
								// Types are looked up by name. A parent is the entry whose id
								// equals its own parentId.
								query.setType(extension.type == Extension.Type.ACTION ? "ACTION" : "PREVIEWCARD"); //$NON-NLS-1$ //$NON-NLS-2$
								List<IData> types = extensionTypeDs.get(locale, principal, tenantId, query);
								if (!types.isEmpty())
								{
									ExtensionType parent = null;
									for (IData data : types)
									{
										if (((ExtensionType) data).getId() == ((ExtensionType) data).getParentId())
										{
											parent = (ExtensionType) data;
										}
									}
									// With a parent, a DATASOURCE subtype is created under it when
									// none exists yet, and the extension uses the parent's id in
									// both cases.
									if (parent != null)
									{
										query.setType(DEFAULT_SCOPE);
										query.setParentId(parent.getId());
										List<IData> subtypes = extensionTypeDs.get(locale, principal, tenantId, query);
										if (subtypes.isEmpty())
										{
											query.setLabel(MessageFormat.format(EXTENSION_I18N_STRING, UUID.createUUID()));
											extensionTypeDs.create(locale, principal, tenantId, query);
											newExt.setTypeId(parent.getId());
										}
										else
										{
											newExt.setTypeId(parent.getId());
										}
									}
									else
									{
										// Types of this name exist but none is its own parent. A
										// new type and a DATASOURCE subtype under it are created,
										// and the extension uses the new type.
										query.setLabel(MessageFormat.format(EXTENSION_I18N_STRING, UUID.createUUID()));
										ExtensionType newType = (ExtensionType) extensionTypeDs.create(
												locale,
												principal,
												tenantId,
												query);
										query.setLabel(MessageFormat.format(EXTENSION_I18N_STRING, UUID.createUUID()));
										query.setType(DEFAULT_SCOPE);
										query.setParentId(newType.getId());
										extensionTypeDs.create(locale, principal, tenantId, query);
										newExt.setTypeId(newType.getId());
									}
								}
								else
								{
									// No type of this name exists yet; it is handled the same way
									// as a missing parent.
									query.setLabel(MessageFormat.format(EXTENSION_I18N_STRING, UUID.createUUID()));
									ExtensionType newType = (ExtensionType) extensionTypeDs.create(
											locale,
											principal,
											tenantId,
											query);
									query.setLabel(MessageFormat.format(EXTENSION_I18N_STRING, UUID.createUUID()));
									query.setType(DEFAULT_SCOPE);
									query.setParentId(newType.getId());
									extensionTypeDs.create(locale, principal, tenantId, query);
									newExt.setTypeId(newType.getId());
								}
								// Only with a type id is the extension created, recorded with its
								// new id and, when enabled, linked to this data source.
								if (newExt.getTypeId() != null)
								{
									com.ibm.ioc.extension.Extension newXt = (com.ibm.ioc.extension.Extension) extensionDs
											.create(locale, principal, tenantId, newExt);
									extension.extensionId = newXt.getId();
									modified.add(extension);
									if (!extension.disabled)
									{
										newSol = new SolutionExtension();
										newSol.setSolutionType(DEFAULT_SCOPE);
										newSol.setAssociatedId(ds.getId());
										newSol.setExtensionId(extension.extensionId);
										solutionDs.create(locale, principal, tenantId, newSol);
									}
								}
							}
							catch (Exception sync)
							{
								// Failures are only logged. If the extension was not yet created,
								// it is missing from modified and drops out of ds.
								logger.exception(this, methodName, sync);
							}
						}
					}
					else
					{
						modified.add(extension);
					}
				}
			}
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "modified=" + modified); //$NON-NLS-1$
			}
			ds.extensions = modified;
		}
		finally
		{
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Attempts to confirm the target exists for the given name
	 * 
	 * @param metadata Database metadata
	 * @param name Target name to check for
	 * @return whether or not the given target exists
	 * @throws SQLException - if there is a DB issue
	 */
	private boolean targetExists(DatabaseMetaData metadata, String name)
			throws SQLException
	{
		final String methodName = "targetExists"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		java.sql.ResultSet rs = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "metadata=" + metadata.toString()); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "tableName=" + name); //$NON-NLS-1$
			}
			/* Check to see if the table exists */
			rs = metadata.getTables(null, null, name.toUpperCase(), null);
			// The name is passed uppercased as the getTables pattern, with no catalog, schema or
			// type filter. A table or view of that name in any schema counts, and in that pattern
			// "_" matches any one character.
			boolean tableExists = rs.next();
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "tableExists=" + tableExists); //$NON-NLS-1$
			}
			return tableExists;
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (rs != null)
			{ // release the ResultSet
				try
				{
					rs.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Update a Column associate with a DataSource
	 * 
	 * @param id - ID of the DataSource
	 * @param column - Column to be updated
	 * @param conn - Connection
	 * @throws JdbcInsertException - if insert detected an error.
	 * @throws SQLException - for other sql exceptions.
	 */
	private void updateColumn(int id, Column column, Connection conn)
			throws JdbcInsertException, SQLException
	{
		final String methodName = "updateColumn"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		java.sql.PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource ID=" + id); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Column=" + column); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}
			if (column == null)
			{
				throw new JdbcInsertException("Unable to update null Column"); //$NON-NLS-1$
			}
			// Fields that shape the target table are not bound. The where clause takes id and
			// sourceName as parameters 15 and 16.
			stmt = conn.prepareStatement(SQL_UPDATE_COLUMN);
			if (StringUtils.isDefined(column.sourceType))
			{
				stmt.setString(1, column.sourceType);
			}
			else
			{
				stmt.setNull(1, Types.VARCHAR);
				column.sourceType = null;
			}
			if (StringUtils.isDefined(column.hint))
			{
				stmt.setString(2, column.hint);
			}
			else
			{
				stmt.setNull(2, Types.VARCHAR);
				column.hint = null;
			}
			if (StringUtils.isDefined(column.label))
			{
				stmt.setString(3, column.label);
			}
			else
			{
				stmt.setNull(3, Types.VARCHAR);
				column.label = null;
			}
			if (column.format != null)
			{
				stmt.setString(4, column.format.toString());
			}
			else
			{
				stmt.setNull(4, Types.VARCHAR);
			}
			if (column.lookup != null)
			{
				if (StringUtils.isDefined(column.lookup.directory))
				{
					stmt.setString(5, column.lookup.directory);
				}
				else
				{
					stmt.setNull(5, Types.VARCHAR);
					column.lookup.directory = null;
				}
				if (StringUtils.isDefined(column.lookup.filename))
				{
					stmt.setString(6, column.lookup.filename);
				}
				else
				{
					stmt.setNull(6, Types.VARCHAR);
					column.lookup.filename = null;
				}
			}
			else
			{
				stmt.setNull(5, Types.VARCHAR);
				stmt.setNull(6, Types.VARCHAR);
			}
			if (column.values != null && !column.values.isEmpty())
			{
				String valuesString = column.values.toString();
				stmt.setString(7, valuesString.substring(1, valuesString.length() - 1).replace(", ", ",")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else
			{
				stmt.setNull(7, Types.VARCHAR);
				column.values = null;
			}
			stmt.setBoolean(8, column.enumerated);
			stmt.setBoolean(9, column.isId);
			stmt.setBoolean(10, column.updatable);
			stmt.setBoolean(11, column.metric);
			stmt.setBoolean(12, column.chart);
			stmt.setBoolean(13, column.hidden);
			stmt.setInt(14, column.ordinal);
			stmt.setInt(15, id);
			if (StringUtils.isDefined(column.sourceName))
			{
				stmt.setString(16, column.sourceName);
			}
			else
			{
				stmt.setNull(16, Types.VARCHAR);
				column.sourceName = null;
			}
			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "count=" + count); //$NON-NLS-1$
			}
			// Zero rows means no stored column has this sourceName, and the whole partial update
			// fails.
			if (count == 0)
			{
				throw new JdbcInsertException("Unable to update Column; column=" + column); //$NON-NLS-1$
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Replaces all column rows of a data source: it deletes them, then inserts each given column
	 * in list order. An empty list throws after the delete, leaving the rollback to the caller.
	 */
	private void updateColumns(int id, List<Column> columns, Connection conn)
			throws JdbcInsertException, SQLException
	{
		final String methodName = "updateColumns"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource ID=" + id); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Columns=" + columns); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}
			stmt = conn.prepareStatement(SQL_DELETE_COLUMNS);
			stmt.setInt(1, id);
			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "Columns deleted=" + count); //$NON-NLS-1$
			}
			for (Column col : columns)
			{
				insertColumn(id, col, conn);
			}
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "Columns added=" + columns.size()); //$NON-NLS-1$
			}
			if (columns.isEmpty())
			{
				throw new JdbcInsertException("Unable to insert Columns; columns=" + columns); //$NON-NLS-1$
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (stmt != null)
			{ // release the PreparedStatement
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Update a DataSource entries for columns where they match existing columns. No new entries will be inserted.
	 * 
	 * @param id - id of the DataSource
	 * @param columns - List of column to be updated
	 * @param conn - Connection
	 * @throws JdbcInsertException - if a column could not be updated or no columns were given
	 * @throws SQLException - for other sql exceptions
	 */
	private void updateColumnsPartial(int id, List<Column> columns, Connection conn)
			throws JdbcInsertException, SQLException
	{
		final String methodName = "updateColumnsPartial"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource ID=" + id); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Columns=" + columns); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}
			// Each column must already exist under its sourceName. None are inserted or deleted,
			// so a list with a new or renamed column fails at updateColumn.
			for (Column col : columns)
			{
				updateColumn(id, col, conn);
			}
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "Columns updated=" + columns.size()); //$NON-NLS-1$
			}
			if (columns.isEmpty())
			{
				throw new JdbcInsertException("Unable to update Columns; columns=" + columns); //$NON-NLS-1$
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (stmt != null)
			{ // release the PreparedStatement
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Deletes every consumer row of the data source, then inserts the given labels. A null or
	 * empty list just clears them, while an empty label throws.
	 */
	private void updateConsumers(int id, List<String> consumers, Connection conn)
			throws JdbcInsertException, SQLException
	{
		final String methodName = "updateConsumers"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource ID=" + id); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Consumers=" + consumers); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}
			stmt = conn.prepareStatement(SQL_DELETE_CONSUMERS);
			stmt.setInt(1, id);
			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "Consumers deleted=" + count); //$NON-NLS-1$
			}
			if (consumers != null && !consumers.isEmpty())
			{
				for (String cons : consumers)
				{
					insertConsumer(id, cons, conn);
				}
				if (isTraceEnabled)
				{
					logger.trace(thisClass, methodName, "Consumers added=" + consumers.size()); //$NON-NLS-1$
				}
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (stmt != null)
			{ // release the PreparedStatement
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Replaces the extension rows the same way. When addDataSource or updateDataSource call it,
	 * syncExtensions has already filtered ds.extensions.
	 */
	private void updateExtensions(int id, List<Extension> extensions, Connection conn)
			throws JdbcInsertException, SQLException
	{
		final String methodName = "updateExtensions"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource ID=" + id); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Extensions=" + extensions); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}
			stmt = conn.prepareStatement(SQL_DELETE_EXTENSIONS);
			stmt.setInt(1, id);
			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "Extension deleted=" + count); //$NON-NLS-1$
			}
			if (extensions != null && !extensions.isEmpty())
			{
				for (Extension extension : extensions)
				{
					insertExtension(id, extension, conn);
				}
				if (isTraceEnabled)
				{
					logger.trace(thisClass, methodName, "Extensions added=" + extensions.size()); //$NON-NLS-1$
				}
				if (extensions.isEmpty())
				{
					throw new JdbcInsertException("Unable to insert Extensions; extensions=" + extensions); //$NON-NLS-1$
				}
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (stmt != null)
			{ // release the PreparedStatement
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Replaces the rule rows; a null or empty list leaves none stored.
	 */
	private void updateRules(int id, List<Rule> rules, Connection conn)
			throws JdbcInsertException, SQLException
	{
		final String methodName = "updateRules"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource ID=" + id); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Rules=" + rules); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}
			stmt = conn.prepareStatement(SQL_DELETE_RULES);
			stmt.setInt(1, id);
			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "Rules deleted=" + count); //$NON-NLS-1$
			}
			if (rules != null && !rules.isEmpty())
			{
				for (Rule rule : rules)
				{
					insertRule(id, rule, conn);
				}
				if (isTraceEnabled)
				{
					logger.trace(thisClass, methodName, "Rules added=" + rules.size()); //$NON-NLS-1$
				}
				if (rules.isEmpty())
				{
					throw new JdbcInsertException("Unable to insert Rules; rules=" + rules); //$NON-NLS-1$
				}
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (stmt != null)
			{ // release the PreparedStatement
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Update an existing DataSource.
	 * 
	 * @param ds - DataSource to be updated.
	 * @param conn - Connection
	 * @throws JdbcUpdateException - if row update detected an error (also if no rows were updated).
	 * @throws JdbcGeneratedKeysException - if row insert did complete but generated keys could not be obtained.
	 * @throws SQLException - for other sql exceptions.
	 */
	private void updateSource(DataSource ds, Connection conn)
			throws JdbcUpdateException, JdbcGeneratedKeysException, SQLException
	{
		final String methodName = "updateSource"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "DataSource=" + ds); //$NON-NLS-1$
				logger.trace(this, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}

			// The statement with the password column is chosen only when a password is present, so
			// an empty one keeps the stored value.
			if (ds.source != null && StringUtils.isDefined(ds.source.password))
			{
				stmt = conn.prepareStatement(SQL_UPDATE_SOURCE_PASSWORD, new String[] { "LastUpdateDate" }); //$NON-NLS-1$
			}
			else
			{
				stmt = conn.prepareStatement(SQL_UPDATE_SOURCE, new String[] { "LastUpdateDate" }); //$NON-NLS-1$
			}
			if (StringUtils.isDefined(ds.type))
			{
				stmt.setString(1, ds.type);
			}
			else
			{
				stmt.setNull(1, Types.VARCHAR);
				ds.type = null;
			}
			if (StringUtils.isDefined(ds.scope))
			{
				stmt.setString(2, ds.scope);
			}
			else
			{
				stmt.setNull(2, Types.VARCHAR);
				ds.scope = null;
			}
			if (StringUtils.isDefined(ds.label))
			{
				stmt.setString(3, ds.label);
			}
			else
			{
				stmt.setNull(3, Types.VARCHAR);
				ds.label = null;
			}
			if (StringUtils.isDefined(ds.description))
			{
				stmt.setString(4, ds.description);
			}
			else
			{
				stmt.setNull(4, Types.VARCHAR);
				ds.description = null;
			}
			// Unlike insertSource, ReceiverID is not touched, so an existing receiver link
			// survives the update.
			if (ds.receiver != null)
			{
				if (StringUtils.isDefined(ds.receiver.type))
				{
					stmt.setString(5, ds.receiver.type);
				}
				else
				{
					stmt.setNull(5, Types.VARCHAR);
					ds.receiver.type = null;
				}
				stmt.setLong(6, ds.receiver.interval);
				if (ds.receiver.unit != null)
				{
					stmt.setString(7, ds.receiver.unit.toString());
				}
				else
				{
					stmt.setNull(7, Types.VARCHAR);
				}
			}
			else
			{
				stmt.setNull(5, Types.VARCHAR);
				stmt.setNull(6, Types.BIGINT);
				stmt.setNull(7, Types.VARCHAR);
			}
			stmt.setInt(8, ds.archive);
			stmt.setBoolean(9, ds.boundary);
			stmt.setBoolean(10, ds.correlation);
			stmt.setBoolean(11, ds.report);
			if (StringUtils.isDefined(ds.areas))
			{
				stmt.setString(12, ds.areas);
			}
			else
			{
				stmt.setNull(12, Types.VARCHAR);
				ds.areas = null;
			}
			if (StringUtils.isDefined(ds.service))
			{
				stmt.setString(13, ds.service);
			}
			else
			{
				stmt.setNull(13, Types.VARCHAR);
				ds.service = null;
			}
			stmt.setBoolean(14, ds.serverRendering);
			stmt.setBoolean(15, ds.nonTrustedSource);
			if (StringUtils.isDefined(ds.icon))
			{
				stmt.setString(16, ds.icon);
			}
			else
			{
				stmt.setNull(16, Types.VARCHAR);
				ds.icon = null;
			}
			stmt.setDouble(17, ds.radius);
			stmt.setInt(18, ds.sides);
			if (ds.geometry != null)
			{
				stmt.setString(19, ds.geometry.toString());
			}
			else
			{
				stmt.setNull(19, Types.VARCHAR);
			}
			if (StringUtils.isDefined(ds.dateFormat))
			{
				stmt.setString(20, ds.dateFormat);
			}
			else
			{
				stmt.setNull(20, Types.VARCHAR);
				ds.dateFormat = null;
			}
			if (StringUtils.isDefined(ds.timeFormat))
			{
				stmt.setString(21, ds.timeFormat);
			}
			else
			{
				stmt.setNull(21, Types.VARCHAR);
				ds.timeFormat = null;
			}
			if (StringUtils.isDefined(ds.routingLogic))
			{
				stmt.setString(22, ds.routingLogic);
			}
			else
			{
				stmt.setNull(22, Types.VARCHAR);
				ds.routingLogic = null;
			}
			if (StringUtils.isDefined(ds.styleLogic))
			{
				stmt.setString(23, ds.styleLogic);
			}
			else
			{
				stmt.setNull(23, Types.VARCHAR);
				ds.styleLogic = null;
			}
			if (StringUtils.isDefined(ds.name))
			{
				stmt.setString(24, ds.name);
			}
			else
			{
				stmt.setNull(24, Types.VARCHAR);
				ds.name = null;
			}
			if (ds.source != null && StringUtils.isDefined(ds.source.password))
			{
				stmt.setString(25, obfuscate(ds.source.password));
				stmt.setInt(26, ds.id);
				// In the password variant, every later parameter shifts by one. The pair of
				// timestamps brackets lastUpdateDate by 1 ms for the optimistic match.
				stmt.setTimestamp(27, new Timestamp(ds.lastUpdateDate.longValue()));
				stmt.setTimestamp(28, new Timestamp(ds.lastUpdateDate.longValue() + 1L));
			}
			else
			{
				stmt.setInt(25, ds.id);
				stmt.setTimestamp(26, new Timestamp(ds.lastUpdateDate.longValue()));
				stmt.setTimestamp(27, new Timestamp(ds.lastUpdateDate.longValue() + 1L));
			}
			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "count=" + count); //$NON-NLS-1$
			}
			// Zero rows means the id is unknown, or the row changed after the caller read it.
			if (count == 0)
			{
				throw new JdbcUpdateException("Unable to update; DataSource=" + ds); //$NON-NLS-1$
			}
			rs = stmt.getGeneratedKeys();
			if (rs.next())
			{
				// The new timestamp replaces the caller's, so a second update with the same object
				// passes the optimistic check.
				ds.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime(); //$NON-NLS-1$
				if (isTraceEnabled)
				{
					logger.trace(this, methodName, "Result DataSource=" + ds); //$NON-NLS-1$
				}
			}
			else
			{
				throw new JdbcGeneratedKeysException("Unable to get generated keys; DataSource=" + ds); //$NON-NLS-1$
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Replaces the style rows. The public callers have already checked that style names are not
	 * empty.
	 */
	private void updateStyles(int id, List<Style> styles, Connection conn)
			throws JdbcInsertException, SQLException
	{
		final String methodName = "updateStyles"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "DataSource ID=" + id); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Styles=" + styles); //$NON-NLS-1$
				logger.trace(thisClass, methodName, "Is the Connection open?" + !conn.isClosed()); //$NON-NLS-1$
			}
			stmt = conn.prepareStatement(SQL_DELETE_STYLES);
			stmt.setInt(1, id);
			int count = stmt.executeUpdate();
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "Styles deleted=" + count); //$NON-NLS-1$
			}
			if (styles != null && !styles.isEmpty())
			{
				for (Style style : styles)
				{
					insertStyle(id, style, conn);
				}
				if (isTraceEnabled)
				{
					logger.trace(thisClass, methodName, "Styles added=" + styles.size()); //$NON-NLS-1$
				}
				if (styles.isEmpty())
				{
					throw new JdbcInsertException("Unable to insert Styles; styles=" + styles); //$NON-NLS-1$
				}
			}
		}
		catch (SQLException e)
		{
			logger.exception(this, methodName, e);
			throw e;
		}
		finally
		{
			if (stmt != null)
			{ // release the PreparedStatement
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Checks that the columns list has the pre-requisites to create a table and view for the data source
	 * 
	 * @param columns Columns to check
	 * @return true if columns list is valid
	 */
	private boolean validColumns(List<Column> columns)
	{
		final String methodName = "validColumns"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "columns=" + columns); //$NON-NLS-1$
			}
			boolean location = false, latitude = false, longitude = false;
			if (columns == null || columns.isEmpty())
			{
				return false;
			}
			for (Column column : columns)
			{
				// Every column needs a category, a type and a sourceName. Any gap means no target
				// is built.
				if (column.category == null || column.type == null || StringUtils.isEmptyValue(column.sourceName))
				{
					return false;
				}
				// Location data is recognized only from MINIMAL target names, compared without
				// regard to case.
				if (column.category == Column.Category.MINIMAL)
				{
					for (String target : column.targetNames)
					{
						if ("LOCATION".equalsIgnoreCase(target)) //$NON-NLS-1$
						{
							location = true;
						}
						else if ("LATITUDE".equalsIgnoreCase(target)) //$NON-NLS-1$
						{
							latitude = true;
						}
						else if ("LONGITUDE".equalsIgnoreCase(target)) //$NON-NLS-1$
						{
							longitude = true;
						}
					}
				}
			}
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "location=" + location); //$NON-NLS-1$
			}
			// Targets LATITUDE and LONGITUDE together pass, LATITUDE alone fails, and LOCATION
			// alone passes.
			return location || (latitude && longitude);
		}
		finally
		{
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Exposes the shared instance under the JdbcUtils type. It goes through getInstance, so both
	 * methods return the same object.
	 */
	public static JdbcUtils singleton()
	{
		return getInstance();
	}
}
