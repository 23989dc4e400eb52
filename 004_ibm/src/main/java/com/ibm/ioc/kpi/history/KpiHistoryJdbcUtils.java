/*
 * Reads KPI history rows and monitoring-context instance rows from the monitor database through a
 * DataSource found by JNDI and held by one lazily built shared instance. getKpiHistory builds a
 * history query with optional UTC date bounds and calendar-boundary conditions for the chosen
 * frequency, then pages the rows in memory. getMetricInstances resolves a KPI, expanding
 * calculated KPIs recursively into the KPIs their expressions name. For each resolved KPI it looks
 * up the model schema, the metric's monitoring context and its view, turns the metric filters and
 * time filter into a where clause, and collects each distinct row as a column map. The private
 * helpers that take a Connection use the caller's connection and never close it; getKpiHistory,
 * getMetricInstances and getMetricDbName open and close their own.
 */
package com.ibm.ioc.kpi.history;

import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;
import com.ibm.ioc.sysprop.SyspropDataService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * KPI history and metric instance queries against the monitor database.
 * This service is a singleton
 *
 */
public class KpiHistoryJdbcUtils extends JdbcUtils {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Holdings\n\n" +
		"5725-D69\n\n" +
		"(C) Copyright Acme Holdings 2011, 2014  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";
	
	/**
	 * Shared logger for trace entry and exit and for logging exceptions before they are rethrown.
	 */
	private static final ISSLogger logger = KpiLogger.singleton();
	
	/**
	 * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
	 * instance (double-checked locking).
	 */
	private static volatile KpiHistoryJdbcUtils singleton;
	
	/**
	 * Class object used as the logging source from the static methods, where there is no instance.
	 */
	private static final Class<KpiHistoryJdbcUtils> thisClass = KpiHistoryJdbcUtils.class;
	
	/**
	 * The one placeholder is the KPI id in "/model/kpi" form; getKpiHistory appends date,
	 * frequency and ordering conditions to this text.
	 */
	private static final String SQL_GET_KPI_HISTORY = 
			"SELECT * FROM MONITOR.KPI_HISTORY_T where KPI_ID=? ";
	
	/**
	 * The model id is bound as "/"+modelId, so the stored id carries a leading slash.
	 */
	private static final String SQL_GET_SCHEMA_FOR_MODEL =
			"SELECT SCHEMA_NAME FROM MONITOR.META_MODEL_T where model_ID=? and version=?";
	
	/**
	 * Yields the metric's column name; the version is bound as a long.
	 */
	private static final String SQL_GET_METRIC_DB_NAME =
			"SELECT  COLUMN_NAME FROM MONITOR.META_MONITOR_METRIC_T where METRIC_ID=? and version=?";
	
	/**
	 * Returns every KPI definition column; getKpi copies them into a Kpi.
	 */
	private static final String SQL_GET_METRIC_ID_FOR_KPI = 
		"SELECT * from MONITOR.META_KPI_T where KPI_ID=? and version=? ";
	
	/**
	 * First link of the chain metric id to MCID to view name used by getMetricInstances.
	 */
	private static final String SQL_GET_MONITOR_CONTEXT_ID = 
		"SELECT MCID FROM MONITOR.META_MONITOR_METRIC_T where METRIC_ID=?";
	
	/**
	 * Second link: maps a monitoring context id to the view that holds its instance rows.
	 */
	private static final String SQL_GET_MONITOR_CONTEXT_TABLE_NAME = 
		"SELECT VIEW_NAME FROM MONITOR.META_MONITOR_CONTEXT_T where MCID=?";
	
	/**
	 * Filter rows are keyed by the full "/model/kpi" id.
	 */
	private static final String SQL_GET_FILTER_FOR_KPI =
		"SELECT * FROM MONITOR.META_KPI_METRIC_FILTER_T where KPI_ID=?";
	
	private static final String SQL_GET_METRIC = 
			"SELECT * FROM MONITOR.META_MONITOR_METRIC_T where METRIC_ID=?";
	
	/**
	 * Each entry is replaced by a space in getKpisFromExpression; since every operator becomes a
	 * space, the order of replacement does not change the tokens that result.
	 */
	private static List<String> KPI_OPERATORS = Arrays.asList(new String[] {"|", "+", "-", "*","!=","<","<=",">",">=", "=",")","(","}","{"});
	
	/**
	 * Tokens equal to one of these words, case-sensitively, are not treated as KPI ids.
	 */
	private static List<String> KPI_EXPRESSION_RESERVED_WORDS = Arrays.asList(new String[] {"div","true","false","if","then","else","or","and","mod"});
	/**
	 * Row limit for getMetricInstances, set by the private constructor from a system property; any
	 * non-negative value, 0 included, is appended as a FETCH FIRST limit, and a negative value
	 * turns the limit off.
	 */
	private static int maxAllowedNumOfFeatures = 0;
	
	/**
	 * Builds an instance without the JNDI lookup or the row-limit read; the argument is ignored.
	 */
	public KpiHistoryJdbcUtils(String empty) {}
	
	/**
	 * looks up the monitor data source and the maximum number of rows to return
	 */
	private KpiHistoryJdbcUtils(){
		
		// Name used only in trace and exception logging.
		String methodName = "KpiHistoryJdbcUtils";

		// Any failure here is only logged, so the instance can end up with a null dataSource;
		// getInstance treats that as not built and tries again on its next call.
		try {
	 		InitialContext ic = new InitialContext();
	 		this.dataSource = (DataSource) ic.lookup("jdbc/wbm/MonitorDatabase");
	 		
	 		// Runs only if the lookup above succeeded; it overwrites the static limit shared by
	 		// all instances.
	 		maxAllowedNumOfFeatures = SyspropDataService.singleton().getAsInteger(null, null, null, "StatMaxAllowedFeaturesInResponse");
		} catch (Exception e) {
				logger.exception(this, methodName, e);
		} finally {
			logger.traceExit(this,methodName);
		}
		
	}
	
	/**
	 * this method creates the single instance of the KpiHistoryJdbcUtils
	 * synchronized in case more than one different treads trying to use it. 
	 * @return KpiHistoryJdbcUtils
	 */
	public static KpiHistoryJdbcUtils getInstance() {
		String methodName = "singleton";
		// Read once so both trace branches use the same answer.
		boolean isTraceEnabled  = logger.isTraceEnabled();
		try {
		
			logger.traceEntry(thisClass, methodName);
			
			// Also rebuilds when an earlier construction left dataSource null, so a failed JNDI
			// lookup is retried rather than cached.
			if (singleton == null || singleton.dataSource == null) {
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName, "creating a new instance");
				}
				// The second check inside the lock keeps two threads that both passed the first
				// check from each building an instance.
				synchronized(KpiHistoryJdbcUtils.class) {
					if (singleton == null || singleton.dataSource == null) {
						singleton = new KpiHistoryJdbcUtils();
					}
				}
			} else {
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName, "reusing existing instance");
				}
			}
			return singleton;
			
		} finally {
			// Runs on return as well, so each entry trace is paired with an exit trace.
			logger.traceExit(thisClass, methodName);
		}
	}	

	/**
	 * gets the historical values and their timestamps for the Kpi, optionally limited
	 * by date range, frequency and page
	 * creates and fill the KpiHistoricalValue's list and sets the KpiHistory final object
	 * @return KpiHistory
	 */
	public KpiHistory getKpiHistory(String modelId, String kpiId, int pageNum,
			long resultsPerPage, Date startDateTime, Date endDateTime, FREQUENCY frequency) throws SQLException {
		String methodName = "getKpiHistory";
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		try {
			conn = this.dataSource.getConnection();
			// History rows store the KPI id with model prefix, e.g. model "M1" and KPI "K1" give
			// "/M1/K1".
			String query = "/"+modelId+"/"+kpiId;
			String statementString = SQL_GET_KPI_HISTORY;
			
			// Bounds are formatted in UTC whatever the JVM's default zone, e.g. a Date at 08:30
			// UTC becomes "2014-03-01 08:30:00".
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
			formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			
			// Both bounds are inclusive; a null bound leaves that side open.
			if (startDateTime != null){
				String startDateString = formatter.format(startDateTime);
				statementString = statementString + " and Period_Timestamp>='"+startDateString+"'";
			}
			if (endDateTime != null){
				String endDateString = formatter.format(endDateTime);
				statementString = statementString + " and Period_Timestamp<='"+endDateString+"'";
			}
			

			// need to do date filtering
			if (frequency != null && frequency != FREQUENCY.HOURLY){
				if (frequency == FREQUENCY.DAILY){
					statementString = statementString + " and HOUR(Period_Timestamp)=0";
				} else if (frequency == FREQUENCY.WEEKLY){
					statementString = statementString + " and DAYOFWEEK(Period_Timestamp)=1";
					statementString = statementString + " and HOUR(Period_Timestamp)=0";
				} else if (frequency == FREQUENCY.MONTHLY){
					statementString = statementString + " and DAY(Period_Timestamp)=1";
					statementString = statementString + " and HOUR(Period_Timestamp)=0";
				} else if (frequency == FREQUENCY.YEARLY){
					statementString = statementString + " and MONTH(Period_Timestamp)=1";
					statementString = statementString + " and DAY(Period_Timestamp)=1";
					statementString = statementString + " and HOUR(Period_Timestamp)=0";
				}
			}
			// Newest update first, so page 0 holds the most recent rows.
			statementString = statementString + " order by HISTORY_UPDATE_TIME DESC";
			stmt = conn.prepareStatement(statementString);
			// The only placeholder is the KPI id; the date values above were already written into
			// the text.
			stmt.setString(1, query);
			rs = stmt.executeQuery();
			KpiHistory kpiHistory = new KpiHistory();
			List<KpiHistoricalValue> kpiHistoricalValues = new ArrayList<KpiHistoricalValue>(); 
			kpiHistory.setKpiId(kpiId);
			kpiHistory.setModelId(modelId);
			
			// calculate the required range
			long counter = 0;
			// -1 in start and end means no paging, so every row is returned.
			long start = -1;
			long end = -1;
			// Page numbers are zero-based and the counter one-based: pageNum 2 with 10 per page
			// gives start 21 and end 30; a negative page or non-positive page size turns paging
			// off.
			if (pageNum>=0 && resultsPerPage>0)
			{
				start = pageNum*resultsPerPage + 1;
				end = pageNum*resultsPerPage + resultsPerPage;
			}
					
			// Paging is done here, not in SQL: every row is fetched and counted, and only those in
			// range are built.
			while (rs.next()) {				
				counter++;
				if (start!=-1 && end!=-1 && (counter < start || counter > end))
					continue;
				
				// getLong, getDouble and getInt return 0 for SQL NULL, so these wrappers are never
				// null; the getString values can be null.
				Long VERSION = rs.getLong("VERSION"); 
				String KPI_DYNAMIC_FILTER_VALUE =  rs.getString("KPI_DYNAMIC_FILTER_VALUE");
				String PERIOD_TIMESTAMP = rs.getString("PERIOD_TIMESTAMP");
				Long FGS_FILTER_HASH = rs.getLong("FGS_FILTER_HASH");
				String OBSERVED_TIME = rs.getString("OBSERVED_TIME");
				Double OBSERVED_VALUE = rs.getDouble("OBSERVED_VALUE");
				Double TARGET = rs.getDouble("TARGET");
				String HISTORY_UPDATE_TIME = rs.getString("HISTORY_UPDATE_TIME");
				Double HISTORY_VALUE = rs.getDouble("HISTORY_VALUE");
				Double PREDICTION_BASIS_VALUE = rs.getDouble("PREDICTION_BASIS_VALUE");
				String PREDICTION_BASIS_TIME = rs.getString("PREDICTION_BASIS_TIME");
				Integer VERSION_ID = rs.getInt("VERSION_ID");
				
				// FIXME some of the above fields are not used for time being
				KpiHistoricalValue historicalValue = new KpiHistoricalValue(OBSERVED_VALUE.toString(), TARGET, PERIOD_TIMESTAMP, HISTORY_VALUE, PERIOD_TIMESTAMP.toString(), TARGET.toString(), PERIOD_TIMESTAMP.toString());
					
				// Rows keep the query's newest-first order.
				kpiHistoricalValues.add(historicalValue);
			}
			kpiHistory.setKpiHistoricalValues(kpiHistoricalValues);
			// Closing again in the finally block has no effect under JDBC once the statement is
			// closed.
			stmt.close();

			return kpiHistory;
		}// try
		catch (SQLException e) {
			// Logged here, then rethrown unchanged to the caller.
			logger.exception(this, methodName, e);
			throw e;
		}		
		finally{
			// cleanup resources, once after processing
			try {if (rs != null) rs.close(); } catch (Exception e) {};
			// Close errors are swallowed so they cannot replace the returned result or the
			// exception being thrown.
			try {if (stmt != null) stmt.close(); } catch (Exception e) {};
			try {if (conn != null) conn.close(); } catch (Exception e) {};
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * gets the specific monitor db metric instances of the Kpi
	 * fills the MetricInstanceValue with the header and values for each of this Kpi's metrics
	 * @return MetricInstances
	 */
	public MetricInstances getMetricInstances(String modelId, String version, String kpiId) throws SQLException,IOException {
		String methodName = "getMetricInstances";
		Connection conn = null;
		ResultSet rs = null;
		// Collects rows across all resolved KPIs; duplicates are dropped at insert.
		ArrayList<MetricInstanceValue> rows = new ArrayList<MetricInstanceValue>();
		PreparedStatement stmt = null;
		try {
			conn = dataSource.getConnection();
			// A direct KPI yields itself; a calculated one yields the direct KPIs reached through
			// its expression, recursively; an unknown id yields an empty list and so an empty
			// result.
			List<Kpi> kpis = getKpisList(conn, modelId,kpiId, version);
			for(Kpi kpi: kpis){
				// Queried again for each KPI with the same arguments, so every KPI reads the same
				// model schema.
				String modelSchema = getSchemaForModel(conn, modelId ,version);
					
				// The aggregated metric decides which monitoring context view is read.
				String metricId = kpi.getAGGREGATED_METRIC_ID();
					String mcId = getMonitoringContextIDForMetricId(conn, metricId);
					String monitoringContextTableName = getMonitoringContextTableForMCID(conn, mcId);
					
					// Passes only the last path segment, e.g. "/M1/K1" gives "K1", because
					// getMetricFilterForKpi adds the "/model/" prefix back.
					List<KpiMetricFilter> kpiMetricFilters = getMetricFilterForKpi(conn, modelId, kpi.getKPI_ID().substring(kpi.getKPI_ID().lastIndexOf("/") + 1));
					// Several filters are OR'd inside one pair of parentheses; no filters give an
					// empty string.
					String elementFilter = convertFilterToWhereClause(conn, kpiMetricFilters);
					
					KpiTimeFilter timeFilter = new KpiTimeFilter();
					// May be empty when the KPI has no time restriction.
					String timeFilterString = timeFilter.createTimeFilter(kpi);
					String query = elementFilter;
					// Example: element filter "(A='x')" and time filter "T>..." join as "(A='x')
					// and T>...", and then " where " is put in front.
					if (timeFilterString.length()>0){   // there may be a filter for the Kpi's metric too
						if (query.length()>0)
							query+=" and "+timeFilterString;
						else
							query=timeFilterString;
					}
					if (query.length()>0)
						query=" where "+query;
					
					// E.g. a limit of 500 appends " FETCH FIRST 500 ROWS ONLY" after any where
					// clause; a negative limit appends nothing.
					if ( maxAllowedNumOfFeatures >= 0)
					{
						query = query + " FETCH FIRST "+maxAllowedNumOfFeatures+" ROWS ONLY" ;
						logger.trace(this, methodName, "Returning first " + maxAllowedNumOfFeatures + "only");
					}
					// Table names cannot be bound as parameters, so schema and view are joined
					// into the text, e.g. "select * from S.V where ...".
					String statement =  "select * from " + modelSchema + "." + monitoringContextTableName + query;
					logger.trace(this, methodName, "Executing statement "+statement);
					// The variable is reused per KPI; each statement is closed at the end of its
					// pass and the finally block closes the last one.
					stmt = conn.prepareStatement(statement);
					
					// the columns of the monitoring context are dynamic,
					// so each column is read individually into a map
					
					rs = stmt.executeQuery();
					// Column sets differ per view, so they are discovered from the result
					// metadata.
					ResultSetMetaData rsmd = rs.getMetaData();
					int columnCount = rsmd.getColumnCount();
					while (rs.next()){
						
						Map<String, Object> row = new HashMap<String, Object>();
						// JDBC column indexes are 1-based.
						for (int i=1;i<=columnCount;i++){
							String colName = rsmd.getColumnName(i);
							Object colValue  = rs.getObject(colName);
							// Keyed by column name, so a later column with the same name
							// overwrites an earlier one in the map.
							row.put(colName, colValue);
						}
						MetricInstanceValue instanceValue = new MetricInstanceValue(row);
						// Duplicate detection relies on MetricInstanceValue equality and a linear
						// scan of the list collected so far.
						if (!rows.contains(instanceValue))
							rows.add(instanceValue);
					}
					stmt.close();
				}
			// Returned even when no KPI matched, with an empty row list.
			return new MetricInstances(modelId, version, kpiId, rows);
		}
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		}		 
		finally {
			// cleanup resources, once after processing
			try {if (rs != null) rs.close(); } catch (Exception e) {};
			try {if (stmt != null) stmt.close(); } catch (Exception e) {};
			try {if (conn != null) conn.close(); } catch (Exception e) {};
			logger.traceExit(this, methodName);
		}
	}
	
	// Begin helper methods
	
	private String getSchemaForModel(Connection conn, String modelId,
			String version) throws SQLException {
		String methodName = "getSchemaForModel";
		ResultSet rs = null;
		try {

			PreparedStatement stmt = conn.prepareStatement(SQL_GET_SCHEMA_FOR_MODEL);
			// Model ids are stored with a leading slash.
			String query = "/"+modelId;
			stmt.setString(1, query);
			stmt.setString(2, version);
			rs = stmt.executeQuery();
			
			String schemaId ="";
			// If several rows match, the last one wins; none leaves "".
			while (rs.next()) {
				schemaId = rs.getString("SCHEMA_NAME");
							
			}
			stmt.close();
			return schemaId;
		}// try
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		}							

		finally {
			logger.traceExit(this,methodName);

		}
	}
	
	// now get the column db name from the metric
	public String getMetricDbName(String metricId, Long version)
			throws SQLException {
		// Opens and closes its own connection, unlike the private helpers.
		String methodName = "getMetricDbName";
		ResultSet rs = null;
		String metricDBName = "";
		Connection conn = null;
		try {
			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_METRIC_DB_NAME);
			stmt.setString(1, metricId);
			// version must be non-null, because setLong unboxes it.
			stmt.setLong(2, version);
			rs = stmt.executeQuery();
			// The last matching row wins; no match returns "".
			while (rs.next()) {
				metricDBName = rs.getString("COLUMN_NAME");
			}
			stmt.close();
			return metricDBName;
		}// try
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		}			
		finally {
			// cleanup resources, once after processing
			try {if (rs != null) rs.close(); } catch (Exception e) {};
			try {if (conn != null) conn.close(); } catch (Exception e) {};
			logger.traceExit(this,methodName);

		}
	}

	
	private String getMetricIDForKpi(Connection conn, String modelId, String kpiId,
			String version) throws SQLException, IOException {
		Kpi kpi = getKpi(conn, modelId, kpiId, version);
		// getKpi returns null when nothing matches, and this call then throws
		// NullPointerException.
		return kpi.getAGGREGATED_METRIC_ID();
	}

	private Kpi getKpi(Connection conn, String modelId, String kpiId,
			String version) throws SQLException, IOException {
		String methodName = "getKpi";
		ResultSet rs = null;
		try {

			// KPI ids are stored as "/model/kpi".
			String KPI_ID = "/"+modelId+"/"+kpiId;
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_METRIC_ID_FOR_KPI);
			stmt.setString(1, KPI_ID);
			stmt.setString(2, version);
			rs = stmt.executeQuery();
			Kpi kpi = null;
			// Only the first matching row is read; no match returns null.
			if (rs.next()) {
				 kpi = new Kpi();
				kpi.setKPI_ID(rs.getString("KPI_ID"));
				kpi.setMODEL_ID(rs.getString("MODEL_ID"));
				kpi.setKPI_CONTEXT_ID(rs.getString("KPI_CONTEXT_ID"));
				kpi.setVERSION(rs.getLong("VERSION"));
				kpi.setDISPLAY_NAME(rs.getString("DISPLAY_NAME"));
				kpi.setDESCRIPTION(rs.getString("DESCRIPTION"));
				kpi.setKPI_ORIGIN(rs.getInt("KPI_ORIGIN"));
				kpi.setKPI_DATA_TYPE(rs.getInt("KPI_DATA_TYPE"));
				// Numeric getters give 0 for SQL NULL, so a missing target reads as 0.0.
				kpi.setTARGET(rs.getDouble("TARGET"));
				kpi.setKPI_RANGE_TYPE(rs.getInt("KPI_RANGE_TYPE"));
				kpi.setKPI_CALC_METHOD(rs.getInt("KPI_CALC_METHOD"));
				kpi.setAGGREGATED_MEASURE_ID(rs.getString("AGGREGATED_MEASURE_ID"));
				kpi.setAGGREGATED_METRIC_ID(rs.getString("AGGREGATED_METRIC_ID"));
				kpi.setAGGREGATION_FUNCTION(rs.getString("AGGREGATION_FUNCTION"));
				kpi.setVERSION_AGGREGATION(rs.getInt("VERSION_AGGREGATION"));
				kpi.setTIME_PERIOD_METRIC_ID(rs.getString("TIME_PERIOD_METRIC_ID"));
				kpi.setTIME_PERIOD_METHOD(rs.getInt("TIME_PERIOD_METHOD"));
				kpi.setREPEATING_PERIOD_DURATION(rs.getInt("REPEATING_PERIOD_DURATION"));
				kpi.setREPEATING_PERIOD_BASIS(rs.getInt("REPEATING_PERIOD_BASIS"));
				kpi.setREPEATING_PERIOD_TIMEZONE(rs.getString("REPEATING_PERIOD_TIMEZONE"));
				kpi.setROLLING_PERIOD_DURATION(rs.getInt("ROLLING_PERIOD_DURATION"));
				kpi.setROLLING_PERIOD_QUANTITY(rs.getInt("ROLLING_PERIOD_QUANTITY"));
				kpi.setFIXED_PERIOD_START(rs.getTimestamp("FIXED_PERIOD_START"));
				kpi.setFIXED_PERIOD_END(rs.getTimestamp("FIXED_PERIOD_END"));
				kpi.setFIXED_PERIOD_TIMEZONE(rs.getString("FIXED_PERIOD_TIMEZONE"));
				kpi.setCALCULATED_KPI_EXPRESSION(rs.getClob("CALCULATED_KPI_EXPRESSION"));
				kpi.setUSER_ID(rs.getString("USER_ID"));
				kpi.setVIEW_ACCESS(rs.getInt("VIEW_ACCESS"));
				kpi.setFORMAT_DECIMAL_PRECISION(rs.getInt("FORMAT_DECIMAL_PRECISION"));
				kpi.setFORMAT_CURRENCY(rs.getString("FORMAT_CURRENCY"));
				kpi.setFORMAT_PERCENTAGE(rs.getInt("FORMAT_PERCENTAGE"));
				kpi.setENABLE_KPI_HISTORY(rs.getInt("ENABLE_KPI_HISTORY"));
				kpi.setENABLE_KPI_PREDICTIONS(rs.getInt("ENABLE_KPI_PREDICTIONS"));
				kpi.setHISTORY_VALID_FROM(rs.getTimestamp("HISTORY_VALID_FROM"));
				kpi.setKPI_CACHE_VALUE(rs.getDouble("KPI_CACHE_VALUE"));
				kpi.setKPI_LAST_CALCULATION_TIME(rs.getTimestamp("KPI_LAST_CALCULATION_TIME"));
				kpi.setKPI_CACHE_OVERRIDE_INTERVAL(rs.getInt("KPI_CACHE_OVERRIDE_INTERVAL"));
				kpi.setHIST_GRANULARITY(rs.getInt("HIST_GRANULARITY"));
				kpi.setHIST_REPEATING_PERIOD_BASIS(rs.getInt("HIST_REPEATING_PERIOD_BASIS"));
				kpi.setHIST_REPEATING_PERIOD_DURATION(rs.getInt("HIST_REPEATING_PERIOD_DURATION"));
				kpi.setHIST_REPEATING_PERIOD_QUANTITY(rs.getInt("HIST_REPEATING_PERIOD_QUANTITY"));
				kpi.setHIST_ROLLING_PERIOD_DURATION(rs.getInt("HIST_ROLLING_PERIOD_DURATION"));
				kpi.setHIST_ROLLING_PERIOD_QUANTITY(rs.getInt("HIST_ROLLING_PERIOD_QUANTITY"));
				kpi.setHIST_TIME_RANGE_START(rs.getTimestamp("HIST_TIME_RANGE_START"));
				kpi.setHIST_TIME_RANGE_END(rs.getTimestamp("HIST_TIME_RANGE_END"));
				kpi.setHIST_TIMEZONE(rs.getString("HIST_TIMEZONE"));
				kpi.setHIST_INCLUDE_PREDICTIONS(rs.getInt("HIST_INCLUDE_PREDICTIONS"));
				kpi.setHIST_ALL_VERSIONS(rs.getInt("HIST_ALL_VERSIONS"));
				kpi.setHIST_TIME_RANGE_METHOD(rs.getInt("HIST_TIME_RANGE_METHOD"));
				kpi.setHIST_DISPLAY_TARGET(rs.getInt("HIST_DISPLAY_TARGET"));
				kpi.setHIST_DISPLAY_RANGES(rs.getInt("HIST_DISPLAY_RANGES"));
				kpi.setHIST_RETRO_ACTIVE_CALC_QTY(rs.getInt("HIST_RETRO_ACTIVE_CALC_QTY"));
				kpi.setDEFAULT_PREDICTION_MODEL_ID(rs.getString("DEFAULT_PREDICTION_MODEL_ID"));
				kpi.setHIDDEN(rs.getInt("HIDDEN"));
				kpi.setVERSION_ID(rs.getInt("VERSION_ID"));
			}
			stmt.close();
			return kpi;
		}// try
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		}							

		finally {
			logger.traceExit(this,methodName);

		}
	}


	private String getMonitoringContextIDForMetricId(Connection conn, String metricId) throws SQLException {
		String methodName = "getMonitoringContextIDForMetricId";
		ResultSet rs = null;
		try {
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_MONITOR_CONTEXT_ID);
			stmt.setString(1, metricId);
			rs = stmt.executeQuery();
			
			// Stays "" when the metric has no row; that "" then flows into the view lookup and
			// leaves its result "" as well.
			String mcId = "";			
			while (rs.next()) {
				mcId = rs.getString("MCID");
			}
			stmt.close();
			return mcId;
		}// try
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		}							 
		finally {
			logger.traceExit(this,methodName);
		}
	}

	private String getMonitoringContextTableForMCID(Connection conn, String mcId) throws SQLException {
		String methodName = "getMonitoringContextTableForMCID";
		ResultSet rs = null;
		try {
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_MONITOR_CONTEXT_TABLE_NAME);
			stmt.setString(1, mcId);
			rs = stmt.executeQuery();
			
			// The last matching row wins; no match gives "".
			String mcTableName = "";			
			while (rs.next()) {
				mcTableName = rs.getString("VIEW_NAME");
			}
			stmt.close();
			return mcTableName;
		}// try
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		}							 
		finally {
			logger.traceExit(this,methodName);
		}
	}
					
					
	private List<KpiMetricFilter> getMetricFilterForKpi(Connection conn, String modelId, 
			String kpiId) throws SQLException, IOException {
		String methodName = "getMonitoringContextTableForMCID";
		ResultSet rs = null;
		try {
			// kpiId must be the bare id; the "/model/" prefix is added here.
			String query = "/"+modelId+"/"+kpiId;
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_FILTER_FOR_KPI);
			stmt.setString(1, query);
			rs = stmt.executeQuery();
			List<KpiMetricFilter> filters = new ArrayList<KpiMetricFilter>();
			while (rs.next()) {
				String filterId = rs.getString("KPI_METRIC_FILTER_ID");
				String filterMetricId = rs.getString("FILTER_METRIC_ID");
				// getInt gives 0 for SQL NULL, so a missing case flag counts as case-insensitive
				// in convertFilterToWhereClause.
				Integer operator = rs.getInt("FILTER_OPERATOR");
				Integer caseSensitive = rs.getInt("FILTER_OPERATOR_CASE_SENSITIVE");
				// A SQL NULL filter value gives a null Clob, and clobToString then throws
				// NullPointerException.
				String filterValue = clobToString(rs.getClob("FILTER_VALUE"));
				filters.add(new KpiMetricFilter(filterId, filterMetricId, operator, caseSensitive, filterValue));
			}
			stmt.close();
			return filters;
		}// try
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		}							 
		finally {
			logger.traceExit(this,methodName);
		}
	}

	/**
	 * Joins lines without separators, so a stored "a\nb" becomes "ab"; clob must be non-null.
	 */
	private String clobToString(Clob clob) throws SQLException, IOException {
		StringWriter w = new StringWriter();
		BufferedReader br = new BufferedReader(clob.getCharacterStream());
		try {
		String read = br.readLine();
		while (read != null) {   // loop until reach the end of file
			w.append(read);
			read = br.readLine();
		}
		} finally {
			// Closed in finally so the reader is released even when a read fails.
			br.close();
		}
		return w.toString();
	}

	private KpiMetric getMetricByMetricId(Connection conn, String metricId) throws SQLException {
		String methodName = "getMetricByMetricId";

		ResultSet rs = null;
		try {

			PreparedStatement stmt = conn.prepareStatement(SQL_GET_METRIC);
			stmt.setString(1, metricId);
			rs = stmt.executeQuery();
			KpiMetric metric = null;
			// The last matching row wins; no match returns null, which convertFilterToWhereClause
			// then dereferences.
			while (rs.next()) {
				String displayName = rs.getString("DISPLAY_NAME");
				String columnName = rs.getString("COLUMN_NAME");
				String metricType = rs.getString("METRIC_TYPE");
				metric = new KpiMetric(displayName, columnName, metricType);			
			}
			stmt.close();
			return metric;
		}// try
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		}							

		finally {
			logger.traceExit(this,methodName);

		}
	}
	
	private List<Kpi> getKpisList(Connection conn, String modelId,
			String kpiId, String version) throws SQLException,IOException {
		// Built as a list, not a set, so a direct KPI reached through two sub-KPIs appears twice.
		List<Kpi> kpis = new ArrayList<Kpi>();
		Kpi kpi = getKpi(conn, modelId, kpiId, version);
		if (kpi == null)
			return kpis;
		// A calc method of 0 marks a direct KPI, added as is; any other value has its expression
		// parsed and each named KPI expanded the same way, e.g. "A + B" with A and B direct gives
		// [A, B].
		if (kpi.getKPI_CALC_METHOD() != 0){
		   // if it's a calculated kpi get the sub kpis that were used for its calculation
		   Set<String> kpiIds = getKpisFromExpression(kpi.getCALCULATED_KPI_EXPRESSION());		
		   for (String subKpiId : kpiIds){
			   kpis.addAll(getKpisList(conn, modelId,subKpiId, version));
		   }
		}
		else
			kpis.add(kpi);
		return kpis;
	}
	
	/**
	 * Worked example: "fn:abs(K1/dim) + 2 * K2" loses "fn:abs(" and the operators, tokenizes to
	 * "K1/dim", "2", "K2", skips "2" as a number and cuts "/dim", giving {K1, K2}. The input must
	 * be non-null. Being a HashSet, the result has no order and no duplicates.
	 */
	public static Set<String> getKpisFromExpression(String kpiExpression) 
	  { 	String expression = kpiExpression;
	  
		// Replace all functions with space 
	    expression = java.util.regex.Pattern.compile("fn\\:.+?\\(").matcher(expression).replaceAll(" ");  
	   
	    // "/" is not an operator, so "K1/dim" stays one token until the split below.
	    for (String op : KPI_OPERATORS)
		      expression = expression.replace(op," "); 
	   
	    // After replacing all functions and operations with " ", tokenize the string  
	    StringTokenizer tokenize = new StringTokenizer(expression);  
	    // A set, so a KPI named twice in the expression is expanded only once.
	    Set<String> kpis = new HashSet<String>();
	    
	    // Now, we get all KPI IDs by skipping reserved words and numeric constants  
	    while(tokenize.hasMoreTokens()) { 
	      String tokenToCheck = tokenize.nextToken();  

	      // skip reserved words and numbers    
	      if (!KPI_EXPRESSION_RESERVED_WORDS.contains(tokenToCheck) && !tokenToCheck.matches("-*([0-9]+\\.?[0-9]*|\\.[0-9]+)")) {
	    	  // remove any dimension from the KPI id
	    	  tokenToCheck = tokenToCheck.split("/")[0];
	    	  // A token such as "/dim" splits to an empty first part, which is skipped here.
	    	  if ( tokenToCheck.length()> 0){
	    		 kpis.add(tokenToCheck);
	    	  }
	      } 
	    } 

	    return kpis; 
	  } 
	
	/**
	 * Each filter becomes its column, the operator text from KpiMetricFilter and the value, joined
	 * with " or " and wrapped in parentheses, e.g. "(UPPER(C1)<op>ABC or C2<op>v)". A case flag of
	 * 0 upper-cases both the column and the value. No value is appended when it is null or empty,
	 * or when the operator code is 8 or 9. An empty list returns "".
	 */
	private String convertFilterToWhereClause(Connection conn, List<KpiMetricFilter> kpiMetricFilters) throws SQLException {
		// TODO to make it more efficient return a filtered set of the metric, rather than re-loading it each time for each metric
		String whereClause = "";
		for (KpiMetricFilter kpiMetricFilter  : kpiMetricFilters){
			int caseSensitive =  kpiMetricFilter.getCaseSensitive();
			int operator = kpiMetricFilter.getOperator();
			String operatorString = kpiMetricFilter.getOperatorString();
			String metricId = kpiMetricFilter.getFilterMetricId();
			String metricValue = kpiMetricFilter.getFilterValue();
			
			// One metric lookup per filter, even when several filters share a metric.
			KpiMetric metric = getMetricByMetricId(conn, metricId);
			String columnName = metric.getColumnName();
			if (caseSensitive == 0){
				columnName = "UPPER("+columnName+")";
				if (metricValue != null){
					metricValue=metricValue.toUpperCase();
				}
			}
			if (whereClause.length() != 0)
				whereClause = whereClause + " or ";
			whereClause = whereClause + columnName + operatorString;
			if  (metricValue != null && !metricValue.equals("") && operator != 8 && operator != 9 )
				whereClause = whereClause + metricValue;
			
		}
		
		if (whereClause.length()>0)
			whereClause = "("+whereClause+")";
		
		return whereClause;
	}
	

	/**
	 * Returns the same shared instance as getInstance, typed as the base class.
	 */
	public static JdbcUtils singleton() {
		return getInstance();
	}
	/**
	 * Selects the calendar-boundary filter in getKpiHistory; HOURLY adds none.
	 */
	public static enum FREQUENCY { 
		HOURLY, DAILY, WEEKLY, MONTHLY, YEARLY;
	

	}
}
