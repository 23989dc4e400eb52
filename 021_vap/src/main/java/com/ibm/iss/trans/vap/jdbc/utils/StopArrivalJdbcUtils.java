/*
 * Reads upcoming arrivals at one stop for a chosen set of journey pattern names and maps each row
 * to a StopArrival. The shared instance comes from one of two lazily initialising singleton
 * factories. Callers then ask for the first four arrivals or for all of them. Both public methods
 * pass through queryForStops, which widens the IN list to the number of names and binds the stop
 * id, then each name in order. It then runs the query through the inherited getResultList with
 * stopArrivalMapper.
 */
package com.ibm.iss.trans.vap.jdbc.utils;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.dao.ORMapper;
import com.ibm.iss.trans.common.dao.QueryInfo;
import com.ibm.iss.trans.common.jdbc.utils.TransJdbcUtils;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.vap.logger.StopArrivalLogger;
import com.ibm.iss.trans.vap.stop.StopArrival;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * StopArrivalJdbcUtils is an object responsible for interacting with the ioc database to get vehicle
 * predicted arrival information for the specified stop.
 *
 */
public class StopArrivalJdbcUtils extends TransJdbcUtils<StopArrival> {

	static TransCommonLogger logger = StopArrivalLogger.singleton() ;
	private static final Class<StopArrivalJdbcUtils> thisClass = StopArrivalJdbcUtils.class;
	/**
	 * Volatile so that threads skipping the lock see a fully built instance; both factories share
	 * it, so the first call decides how the instance is built.
	 */
	private static volatile StopArrivalJdbcUtils singleton;

	/**
	 * The COPYRIGHT.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	/**
	 * The inner select takes scheduled arrival times at the stop bound to the first placeholder,
	 * only for dated journeys whose monitored journey has a null completeFlag. Current estimates
	 * are joined by stop and dated journey, then vehicle, cached location and journey pattern are
	 * added, with the pattern name restricted by IN (?). Rows are ordered by scheduled time, not
	 * estimated time.
	 */
	final static String STOP_ARRIVALS_QUERY =
			"SELECT jpattern.name AS jpname, " +
					"		vehicle.registrationNumber AS vehicleextid, " +
					"		transmodel.getVehicleStatus(estimated.stopRef, estimated.datedVehicleJourneyRef, " +
					"		ESTIMATED.ESTIMATEDARRIVALTIME, cachevloc.vehicleOnRoute) as status, " +
					"	scheduled.scheduledTime AS scheduledTime, " +
					"	ESTIMATED.ESTIMATEDARRIVALTIME AS estimatedTime " +
					" FROM " +
					"	(SELECT scheduledArr.aimedArrivalTime AS scheduledTime, " +
					"			scheduledArr.stopRef, " +
					"			dated.journeyPatternRef, " +
					"			active.datedVehicleJourneyRef, " +
					"			active.completeFlag" +
					"			FROM transmodel.targetpassingtime scheduledArr, " +
					"			transmodel.datedVehicleJourney dated, " +
					"			transmodel.monitoredVehicleJourney active" +
					"			WHERE scheduledArr.datedVEhicleJourneyRef = dated.id " +
					"				AND scheduledArr.stopRef = ?" +
					"				and active.datedVehicleJourneyRef = dated.id " +
					"			and active.completeFlag is null ) scheduled " +
					"	LEFT OUTER JOIN (SELECT est.datedVehicleJourneyRef, est.estimatedArrivalTime, est.stopRef, est.vehicleref " +
					"					FROM ioc.ita_current_estimated_time est ) estimated " +
					" 	ON scheduled.stopRef = estimated.stopRef " +
					"		AND estimated.datedVehicleJourneyRef = scheduled.datedVehicleJourneyRef " +
					"	INNER JOIN transmodel.vehicle vehicle " +
					"			ON vehicle.id = estimated.vehicleRef " +
					"		INNER JOIN ioc.target_table_ita_vehicle_location cachevloc  " +
					"		ON cachevloc.ID = estimated.vehicleref " +
					"			INNER JOIN transmodel.journeyPattern jpattern " +
					"		ON jpattern.id = scheduled.journeyPatternRef " +
					"		AND jpattern.name IN (?) " +
					"	ORDER BY scheduledTime ASC";

	/**
	 * Follows ORDER BY scheduledTime ASC, so getStopArrivals returns the four soonest scheduled
	 * arrivals.
	 */
	final static String STOP_QUERY_LIMITER = " FETCH FIRST 4 ROWS ONLY";

	@SuppressWarnings("unused")
	private StopArrivalJdbcUtils(DataSource ds) {
		super(ds);
		final String methodName = "StopArrivalJdbcUtils";
		try {
			logger.traceEntry(this, methodName);
			dataSource = ds;
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		} finally {
			logger.traceExit(this, methodName);

		}
	}

	private StopArrivalJdbcUtils() {
		final String methodName = "StopArrivalJdbcUtils";
		try {
			logger.traceEntry(this, methodName);

			// The context is created and discarded; a naming failure is only logged, so an
			// instance is still returned.
			new InitialContext();
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Gets the singleton instance, creating it with the given data source if needed.
	 *
	 * @param ds the data source
	 * @return the singleton
	 */
	static StopArrivalJdbcUtils singleton(DataSource ds) {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);

			if (singleton == null)
			{
				synchronized (StopArrivalJdbcUtils.class)
				{
					// Checked again under the lock because another thread may have created the
					// instance meanwhile; an existing instance means ds is ignored.
					if (singleton == null)
					{
						singleton = new StopArrivalJdbcUtils(ds);
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * Gets the singleton instance.
	 *
	 * @return the singleton
	 */
	public static StopArrivalJdbcUtils singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if (singleton == null)
			{
				synchronized (StopArrivalJdbcUtils.class)
				{
					if (singleton == null)
					{
						// Built without a data source; a later singleton(ds) call returns this
						// same instance.
						singleton = new StopArrivalJdbcUtils();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * Converts one row into a StopArrival; the labels JPNAME and VEHICLEEXTID must match the
	 * aliases in STOP_ARRIVALS_QUERY.
	 */
	private ORMapper<StopArrival> stopArrivalMapper = new ORMapper<StopArrival>() {

		@Override
		public StopArrival mapResultSet(ResultSet rs) throws SQLException {

			final boolean isTraceEnabled = logger.isTraceEnabled();
			final String methodName = "mapResultSet";

			try {
				if (isTraceEnabled) {
					logger.traceEntry(this, methodName);
				}
				String jpName = rs.getString("JPNAME");
				String vehicleExtId = rs.getString("VEHICLEEXTID");
				String status = rs.getString("STATUS");

				Calendar cal = Calendar.getInstance();
				// The GMT calendar makes the driver read stored timestamps as GMT wall-clock
				// times; an SQL NULL time yields null.
				cal.setTimeZone(TimeZone.getTimeZone("GMT"));
				Timestamp scheduledTime = rs.getTimestamp("SCHEDULEDTIME", cal);
				Timestamp estimatedTime = rs.getTimestamp("ESTIMATEDTIME", cal);


				StopArrival stopArrival = new StopArrival(jpName, vehicleExtId, status,
						scheduledTime, estimatedTime);

				return stopArrival;
			} finally {
				logger.traceExit(this, methodName);
			}
		}
	};


	public List<StopArrival> getStopArrivals(String stopId, List<String> jpNames) throws ISSException {

		final String methodName = "getStopArrivals";

		logger.traceEntry(this, methodName);
		// Both trace calls happen before the query, so they do not time the database call.
		logger.traceExit(this, methodName);
		
		return queryForStops(stopId, jpNames, STOP_ARRIVALS_QUERY + STOP_QUERY_LIMITER);
	}

	public List<StopArrival> getAllStopArrivals(String stopId, List<String> jpNames) throws ISSException {

		final String methodName = "getAllStopArrivals";

		logger.traceEntry(this, methodName);
		logger.traceExit(this, methodName);
		
		return queryForStops(stopId, jpNames, STOP_ARRIVALS_QUERY);
	}
	
	/**
	 * jpNames must not be null, since its size is read first. Values are bound in the order their
	 * placeholders appear in the SQL: the stop id first, then the names.
	 */
	private List<StopArrival> queryForStops(String stopId, List<String> jpNames, String query) throws ISSException {

		final boolean isTraceEnabled = logger.isTraceEnabled();
		final String methodName = "queryForStops";

		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, methodName);
			}
			QueryInfo queryInfo = new QueryInfo();
			List<StopArrival> stopsArrival = new ArrayList<StopArrival>();
			// expand the single IN (?) placeholder when more than one pattern name is given
			if(jpNames.size() > 1) {
				// The expanded query must hold exactly jpNames.size() placeholders inside IN to
				// match the loop below; with one name the single ? is kept. For example, three
				// names need IN (?, ?, ?) and four bound values in all.
				query = getQueryWithParameters(query, jpNames);
			}

			queryInfo.setQueryString(query);
			queryInfo.addNewParameter(String.class, stopId);
			// One value per name, in list order, after the stop id.
			for(int i = 0; i < jpNames.size(); i++) {
				queryInfo.addNewParameter(String.class, jpNames.get(i));
			}

			// The inherited getResultList is given stopArrivalMapper to turn each row into a
			// StopArrival.
			stopsArrival = getResultList(queryInfo, stopArrivalMapper);

			return stopsArrival;

		} finally {
			logger.traceExit(this, methodName);
		}
	}

}
