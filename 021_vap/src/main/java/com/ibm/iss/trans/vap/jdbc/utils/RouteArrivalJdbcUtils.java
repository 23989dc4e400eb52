/*
 * Reads predicted vehicle arrivals along one journey pattern from the database and maps each row
 * to a RouteArrival. The shared instance comes from one of two lazily initialising singleton
 * factories. Callers then ask for either the first four arrivals or all of them. Both public
 * queries funnel into one private method, which binds the pattern id to the single placeholder and
 * runs the SQL through the inherited getResultList with the shared row mapper.
 */
package com.ibm.iss.trans.vap.jdbc.utils;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.dao.ORMapper;
import com.ibm.iss.trans.common.dao.QueryInfo;
import com.ibm.iss.trans.common.jdbc.utils.TransJdbcUtils;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.vap.logger.RouteArrivalLogger;
import com.ibm.iss.trans.vap.route.RouteArrival;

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
 * RouteArrivalJdbcUtils is an object responsible for interacting with the ioc database to get vehicle
 * predicted arrival information for the specified route.
 *
 */
public class RouteArrivalJdbcUtils extends TransJdbcUtils<RouteArrival> {

	static TransCommonLogger logger = RouteArrivalLogger.singleton() ;
	private static final Class<RouteArrivalJdbcUtils> thisClass = RouteArrivalJdbcUtils.class;
	/**
	 * Volatile so that a thread skipping the lock in the factories sees a fully built instance.
	 * Both factories share this field, so whichever runs first decides how the instance is
	 * constructed.
	 */
	private static volatile RouteArrivalJdbcUtils singleton;

	/**
	 * The COPYRIGHT.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	/**
	 * Joins each vehicle's location to its current estimated stop times, the scheduled passing
	 * time for the same journey and stop, and the stop name. It is filtered on the journey pattern
	 * bound to the only placeholder and ordered by estimated arrival, earliest first.
	 */
	final static String ROUTE_ARRIVALS_QUERY =
			"select vehicle.name as REGNUMBER, "
					+ "stop.name as STOPNAME, "
					+ "transmodel.getVehicleStatus(est.stopref, est.datedVehicleJourneyRef, est.estimatedArrivalTime, vehicle.vehicleonroute) as status, "
					+ "schedule.aimedArrivalTime as scheduledTime, "
					+ "est.estimatedArrivalTime as estimatedTime from "
					+ "ioc.target_view_ita_vehicle_location vehicle "
					+ "inner join ioc.ita_current_estimated_time est " +
					"     on vehicle.id = est.vehicleRef "
					+ "inner join transmodel.targetPassingTime schedule " +
					"     on schedule.datedVehicleJourneyRef = est.datedVehicleJourneyRef  " +
					"    and schedule.stopRef = est.stopRef "
					+ "inner join transmodel.stopPoint stop " +
					" 	on stop.id = est.stopref "
					+ "where journeyPatternref = ? order by 	estimatedTime  ";

	/**
	 * Appended after the ORDER BY, so it keeps the four earliest estimated arrivals; only
	 * getRouteArrivals adds it.
	 */
	final static String ROUTE_QUERY_LIMITER = " FETCH FIRST 4 ROWS ONLY";

	@SuppressWarnings("unused")
	private RouteArrivalJdbcUtils(DataSource ds) {
		super(ds);
		final String methodName = "RouteArrivalJdbcUtils";
		try {
			logger.traceEntry(this, methodName);
			dataSource = ds;
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		} finally {
			logger.traceExit(this, methodName);

		}
	}

	private RouteArrivalJdbcUtils() {
		final String methodName = "RouteArrivalJdbcUtils";
		try {
			logger.traceEntry(this, methodName);

			// The context is created and discarded; a naming failure here is only logged, so the
			// constructor still returns an instance.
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
	static RouteArrivalJdbcUtils singleton(DataSource ds) {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);

			if (singleton == null)
			{
				synchronized (RouteArrivalJdbcUtils.class)
				{
					// Checked again under the class lock because another thread may have created
					// the instance between the first check and taking the lock; if an instance
					// already exists, ds is ignored.
					if (singleton == null)
					{
						singleton = new RouteArrivalJdbcUtils(ds);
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
	public static RouteArrivalJdbcUtils singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if (singleton == null)
			{
				synchronized (RouteArrivalJdbcUtils.class)
				{
					if (singleton == null)
					{
						// Built without a data source; if this factory runs first, a later
						// singleton(ds) call returns this same instance.
						singleton = new RouteArrivalJdbcUtils();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * Converts one result row into a RouteArrival; the column labels must match the aliases in
	 * ROUTE_ARRIVALS_QUERY, so renaming an alias there means changing it here too.
	 */
	private ORMapper<RouteArrival> routeArrivalMapper = new ORMapper<RouteArrival>() {

		@Override
		public RouteArrival mapResultSet(ResultSet rs) throws SQLException {

			final boolean isTraceEnabled = logger.isTraceEnabled();
			final String methodName = "mapResultSet";

			try {
				if (isTraceEnabled) {
					logger.traceEntry(this, methodName);
				}
				String vehicleExtId = rs.getString("REGNUMBER");
				String stopName = rs.getString("STOPNAME");
				String status = rs.getString("STATUS");

				Calendar cal = Calendar.getInstance();
				// The GMT calendar makes the driver read the stored timestamps as GMT wall-clock
				// times instead of in the JVM's default zone; an SQL NULL time comes back as null.
				cal.setTimeZone(TimeZone.getTimeZone("GMT"));
				Timestamp scheduledTime = rs.getTimestamp("SCHEDULEDTIME", cal);
				Timestamp estimatedTime = rs.getTimestamp("ESTIMATEDTIME", cal);


				RouteArrival routeArrival = new RouteArrival(stopName, vehicleExtId, status,
						scheduledTime, estimatedTime);

				return routeArrival;
			} finally {
				logger.traceExit(this, methodName);
			}
		}
	};


	public List<RouteArrival> getRouteArrivals(Integer jpId) throws ISSException {

		final String methodName = "getRouteArrivals";

		logger.traceEntry(this, methodName);
		// Entry and exit are both logged before the query runs, so the trace does not bracket the
		// database call.
		logger.traceExit(this, methodName);
		return queryRouteArrivals(jpId, ROUTE_ARRIVALS_QUERY + ROUTE_QUERY_LIMITER);
	}
	
	public List<RouteArrival> getAllRouteArrivals(Integer jpId) throws ISSException {

		final String methodName = "getAllRouteArrivals";

		logger.traceEntry(this, methodName);
		logger.traceExit(this, methodName);
		return queryRouteArrivals(jpId, ROUTE_ARRIVALS_QUERY);
	}

	private List<RouteArrival> queryRouteArrivals(Integer jpId, String query) throws ISSException {

		final boolean isTraceEnabled = logger.isTraceEnabled();
		final String methodName = "getStopArrivals";

		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, methodName);
			}
			QueryInfo queryInfo = new QueryInfo();
			List<RouteArrival> routesArrival = new ArrayList<RouteArrival>();

			queryInfo.setQueryString(query);
			// The pattern id fills the query's only placeholder, journeyPatternref = ?.
			queryInfo.addNewParameter(Integer.class, jpId);

			routesArrival = getResultList(queryInfo, routeArrivalMapper);

			return routesArrival;

		} finally {
			logger.traceExit(this, methodName);
		}
	}



}
