package com.ibm.iss.trans.vap.cache;

import com.ibm.iit.ita.datareceiver.StreamsDataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.trans.vap.cache.data.CacheData;
import com.ibm.iss.trans.vap.cache.data.CacheDataList;
import com.ibm.iss.trans.vap.cache.data.CacheQueryParameters;
import com.ibm.iss.trans.vap.db.ConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Class acting as the Data Access Object of Cache Data Service. This class
 * executes SQL queries used by the Cache Data Service.
 */
public class CacheDataDAO {
	/**
	 * The copyright
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725D70\n\n(C) Copyright Example Vendor 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n";

	/**
	 * {@link String} : the statement of all datedvehiclejourney
	 */
	public static final String SQL_ALL_DATEDVEHICLEJOURNEY = "SELECT dvj.Id DATED_VEHICLE_JOURNEY_ID, dvj.ExtId DATED_VEHICLE_JOURNEY_EXT_ID, "
			+ "jp.Id JOURNEY_PATTERN_ID, jp.ExtId JOURNEY_PATTERN_EXT_ID, jp.Name JOURNEY_PATTERN_NAME, "
			+ "l.Id LINE_ID, l.Name LINE_NAME, l.ExtId LINE_EXT_ID "
			+ "FROM transmodel.DATEDVEHICLEJOURNEY dvj, transmodel.JourneyPattern jp, transmodel.Route r, TRANSMODEL.LINE l "
			+ "where dvj.JourneyPatternRef = jp.Id and jp.RouteRef = r.Id and r.LineRef = l.Id";

	/**
	 * {@link String} : the statement of all stops
	 */
	public static final String SQL_ALL_STOPS = "SELECT dvj.Id DATED_VEHICLE_JOURNEY_ID, dvj.ExtId DATED_VEHICLE_JOURNEY_EXT_ID, "
			+ "sp.Id STOP_ID, sp.ExtId STOP_EXT_ID, sp.Name STOP_NAME, tpt.AimedDepartureTime TPT_AIMED_DEPARTURE_TIME , tpt.AimedArrivalTime TPT_AIMED_ARRIVAL_TIME, "
			+ "sp2.Id LAST_STOP_ID, sp2.ExtId LAST_STOP_EXT_ID "
			+ "FROM transmodel.TargetPassingTime tpt, transmodel.StopPoint sp, transmodel.DATEDVEHICLEJOURNEY dvj, "
			+ "transmodel.TargetPassingTime tpt2, transmodel.StopPoint sp2 "
			+ "WHERE sp.Id = tpt.StopRef and dvj.Id = tpt.DatedVehicleJourneyRef and tpt2.DatedVehicleJourneyRef = dvj.Id "
			+ "and tpt2.Order = (SELECT MAX(tpt3.Order) from transmodel.TargetPassingTime tpt3 where tpt3.DatedVehicleJourneyRef = dvj.Id) "
			+ "and sp2.id = tpt2.StopRef ";

	/**
	 * {@link String} : the statement of all vehicles
	 */
	public static final String SQL_ALL_VEHICLES = "SELECT v.Id VEHICLE_ID, v.ExtId VEHICLE_EXT_ID, v.RegistrationNumber VEHICLE_REGISTRATION_NUMBER "
			+ "FROM transmodel.Vehicle v ";

	/**
	 * {@link String} : the statement of all system properties
	 */
	public static final String SQL_ALL_SYS_PROP = "SELECT * from IOC.SysProp";
	
	/**
	 * {@link String} : the statement of all vehicle location object ids
	 */
	public static final String SQL_OBJECTL_ID = "SELECT objectid OBJECT_ID, extid EXT_ID , id ID FROM IOC.TARGET_TABLE_ITA_VEHICLE_LOCATION";
	
	/**
	 * {@link String} single dated_vehicle_journey's selection
	 */
	public static final String SQL_SINGLE_DATEDVEHICLEJOURNEY = "SELECT dvj.Id DATED_VEHICLE_JOURNEY_ID, dvj.ExtId DATED_VEHICLE_JOURNEY_EXT_ID, "
			+ "jp.Id JOURNEY_PATTERN_ID, jp.ExtId JOURNEY_PATTERN_EXT_ID, jp.Name JOURNEY_PATTERN_NAME, "
			+ "l.Id LINE_ID, l.Name LINE_NAME, l.ExtId LINE_EXT_ID "
			+ "FROM transmodel.DATEDVEHICLEJOURNEY dvj, transmodel.JourneyPattern jp, transmodel.Route r, TRANSMODEL.LINE l "
			+ "where dvj.JourneyPatternRef = jp.Id and jp.RouteRef = r.Id and r.LineRef = l.Id and dvj.ExtId=?";

	/**
	 * {@link String} single stop's selection
	 */
	public static final String SQL_SINGLE_STOP = "SELECT dvj.Id DATED_VEHICLE_JOURNEY_ID, dvj.ExtId DATED_VEHICLE_JOURNEY_EXT_ID, "
			+ "sp.Id STOP_ID, sp.ExtId STOP_EXT_ID, sp.Name STOP_NAME, tpt.AimedDepartureTime TPT_AIMED_DEPARTURE_TIME , tpt.AimedArrivalTime TPT_AIMED_ARRIVAL_TIME, "
			+ "sp2.Id LAST_STOP_ID, sp2.ExtId LAST_STOP_EXT_ID "
			+ "FROM transmodel.TargetPassingTime tpt, transmodel.StopPoint sp, transmodel.DATEDVEHICLEJOURNEY dvj, "
			+ "transmodel.TargetPassingTime tpt2, transmodel.StopPoint sp2 "
			+ "WHERE sp.Id = tpt.StopRef and dvj.Id = tpt.DatedVehicleJourneyRef and tpt2.DatedVehicleJourneyRef = dvj.Id "
			+ "and tpt2.Order = (SELECT MAX(tpt3.Order) from transmodel.TargetPassingTime tpt3 where tpt3.DatedVehicleJourneyRef = dvj.Id) "
			+ "and sp2.id = tpt2.StopRef  and sp.ExtId = ?";

	/**
	 * {@link String} single vehicle's selection
	 */
	public static final String SQL_SINGLE_VEHICLE = "SELECT v.Id VEHICLE_ID, v.ExtId VEHICLE_EXT_ID, v.RegistrationNumber VEHICLE_REGISTRATION_NUMBER "
			+ "FROM transmodel.Vehicle v  where v.ExtId = ?";

	/**
	 * {@link String} single system property's selection
	 */
	public static final String SQL_SINGLE_SYS_PROP = "SELECT * from IOC.SysProp where SysProp.Name = ?";

	/** {@link ConnectionPool} */
	private ConnectionPool connectionPool = null;

	/** {@link ISSLogger} */
	private ISSLogger logger = StreamsDataReceiverLogger.getInstance();

	/**
	 * One UTC calendar is shared by every instance and every call, so all passing times are read
	 * the same way whatever the server's time zone is.
	 */
	private static Calendar _utcCalendar;
	static {
		// create calendar for time offset conversion
		TimeZone utctz = TimeZone.getTimeZone("UTC");
		_utcCalendar = Calendar.getInstance(utctz);          
	}

	/**
	 * Construct the object with the connectionPool.
	 *
	 * @param pConnectionPool
	 *            the connection pool.
	 * @throws CacheException
	 */
	public CacheDataDAO(final ConnectionPool pConnectionPool)
			throws CacheException {
		try {
			// The pool is kept for the life of this object, and each query borrows and returns its
			// own connection through it.
			this.connectionPool = pConnectionPool;
		} catch (Exception pException) {
			throw new CacheException(pException);
		}
	}

	/**
	 * Retrieve all the datedvehiclejourney data stored in the cache.
	 * 
	 * @return the {@link CacheDataList} containing all the datedvehiclejourney.
	 * @throws CacheException
	 *             any business Exception
	 */
	public CacheDataList getAllDatedVehiclesJourneys() throws CacheException {
		Connection con;
		// Trace messages carry the service name "CacheDataService" rather than this class's name,
		// so they group with the service's own traces.
		String className = "CacheDataService";
		String methodName = className + ".getAllDatedVehiclesJourneys";
		boolean isTraceEnabled = logger.isTraceEnabled();
		if (isTraceEnabled) {
			logger.trace(this, methodName, "[Data cache component] Call of : "
					+ methodName);
		}

		CacheDataList pList = new CacheDataList();
		PreparedStatement stmt = null;
		int pCount = 0;
		con = getConnection();

		try {
			stmt =  con.prepareStatement(SQL_ALL_DATEDVEHICLEJOURNEY);
			ResultSet rs = stmt.executeQuery();

			// Each row gives one new CacheData. An empty table gives an empty list, not null.
			while (rs.next()) {
				pCount++;
				CacheData pData = new CacheData();
				pData = readDatedVehicleJourney(rs);
				pList.add(pData);
			} // END while()
		} catch (SQLException e) {
			throw new CacheException(e);
		} finally {
			if (stmt != null) {
				try {
					// Closing the statement also closes the ResultSet it produced, so rs is never
					// closed separately. A failure here is only printed, so it cannot replace the
					// query result or the SQLException being thrown.
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// The connection goes back to the pool only after its statement is closed, so no open
			// statement is left on a pooled connection.
			connectionPool.reclaimConnection(con, null);
		}
		return pList;
	}

	/**
	 * Retrieve all the stops' data stored in the cache.
	 * 
	 * @return the {@link CacheDataList} containing all the stop data.
	 * @throws CacheException
	 *             any business Exception
	 */
	public CacheDataList getAllStops() throws CacheException {
		Connection con;
		String className = "CacheDataService";
		String methodName = className + ".getAllStops";
		boolean isTraceEnabled = logger.isTraceEnabled();
		if (isTraceEnabled) {
			logger.trace(this, methodName, "[Data cache component] Call of : "
					+ methodName);
		}
		String method = "CacheDataList";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
		}

		CacheDataList pList = new CacheDataList();
		PreparedStatement stmt = null;
		int pCount = 0;
		con = getConnection();
		try {
			
			pCount++;

			stmt =  con.prepareStatement(SQL_ALL_STOPS);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				CacheData pData = new CacheData();
				pData = readStop(rs);
				pList.add(pData);
			} // END while()
		} catch (SQLException e) {
			throw new CacheException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			connectionPool.reclaimConnection(con, null);
		}
		return pList;
	}

	/**
	 * Retrieve all the vehicles' data stored in the cache.
	 * 
	 * @return the {@link CacheDataList} containing all the vehicle data.
	 * @throws CacheException
	 *             any business Exception
	 */
	public CacheDataList getAllVehicles() throws CacheException {
		Connection con;
		String className = "CacheDataService";
		String methodName = className + ".getAllVehicles";
		boolean isTraceEnabled = logger.isTraceEnabled();
		if (isTraceEnabled) {
			logger.trace(this, methodName, "[Data cache component] Call of : "
					+ methodName);
		}
		CacheDataList pList = new CacheDataList();
		PreparedStatement stmt = null;

		con = getConnection();
		int pCount = 0;
		try {
			stmt = con.prepareStatement(SQL_ALL_VEHICLES);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				pCount++;
				CacheData pData = new CacheData();
				pData = readVehicle(rs);
				pList.add(pData);
			} // END while()
		} catch (SQLException e) {
			throw new CacheException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			connectionPool.reclaimConnection(con, null);
		}
		return pList;
	}

	/**
	 * Retrieve the mapping of position id in the base and objectId of the vehicle location table.
	 * 
	 * @return the {@link CacheDataList} containing all the Object_id list data.
	 * @throws CacheException
	 *             any business Exception
	 */
	public CacheDataList getObjectID() throws CacheException {
		Connection con;
		String className = "CacheDataService";
		String methodName = className + ".getObjectID";
		boolean isTraceEnabled = logger.isTraceEnabled();
		if (isTraceEnabled) {
			logger.trace(this, methodName, "[Data cache component] Call of : "
					+ methodName);
		}
		CacheDataList pList = new CacheDataList();
		PreparedStatement stmt = null;

		con = getConnection();
		int pCount = 0;
		try {
			stmt = con.prepareStatement(SQL_OBJECTL_ID);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				pCount++;
				CacheData pData = new CacheData();
				String value = null;
				// stores the readed fields in the cacheData object
				value = new Integer(rs.getInt("OBJECT_ID")).toString();
				pData.putValue("OBJECT_ID", value);

				value = rs.getString("EXT_ID");
				pData.putValue("EXT_ID", value);

				value = rs.getString("ID");
				pData.putValue("ID", value);
				// Entries are keyed by the ID column, so a lookup by a vehicle location id yields
				// its OBJECT_ID and EXT_ID.
				pData.setId(value);

				pList.add(pData);

			} // END while()

		} catch (SQLException e) {
			throw new CacheException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			connectionPool.reclaimConnection(con, null);
		}
		return pList;
	}
	
	/**
	 * Retrieve the data stored in the Sysprop table.
	 * 
	 * @return the {@link CacheDataList} containing all the SysProp's data.
	 * @throws CacheException
	 *             any business Exception
	 */
	public CacheDataList getAllSysProp() throws CacheException {
		Connection con;
		String className = "CacheDataService";
		String methodName = className + ".getAllSysProp";
		boolean isTraceEnabled = logger.isTraceEnabled();
		if (isTraceEnabled) {
			logger.trace(this, methodName, "[Data cache component] Call of : "
					+ methodName);
		}
		CacheDataList pList = new CacheDataList();
		PreparedStatement stmt = null;

		con = getConnection();
		int pCount = 0;
		try {
			stmt = con.prepareStatement(SQL_ALL_SYS_PROP);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				pCount++;
				CacheData pData = new CacheData();
				pData = readSysProp(rs);
				pList.add(pData);
			} // END while()

		} catch (SQLException e) {
			throw new CacheException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			connectionPool.reclaimConnection(con, null);
		}
		return pList;
	}

	/**
	 * Retrieve the data stored in the cache associated to a specific
	 * dated_vehiclejourney id.
	 *
	 * @param pParams
	 *            the value {@link CacheQueryParameters} containing the
	 *            dated_vehiclejourney id.
	 * @return the {@link CacheData} containing all the dated_vehiclejourney's
	 *         data associated to the specified id. null if it does not exist.
	 * @throws CacheException
	 *             any business Exception
	 */
	public CacheData getDatedVehiclesJourney(final CacheQueryParameters pParams)
			throws CacheException {
		Connection con;
		// Missing parameters return null before any connection is borrowed, so nothing has to be
		// given back to the pool.
		if (pParams == null || (pParams.getDvjId() == null)
				|| (pParams.getDvjId().getId() == null)) {
			return null;
		}
		String pDvjId = pParams.getDvjId().getId();
		CacheData pData = new CacheData();
		PreparedStatement stmt = null;

		int pCount = 0;
		con = getConnection();

		try {
			stmt = con.prepareStatement(SQL_SINGLE_DATEDVEHICLEJOURNEY);
			// The id is bound as a parameter, so its text never becomes part of the SQL.
			stmt.setString(1, pDvjId);
			ResultSet rs = stmt.executeQuery();
			// At most one row is read. When nothing matches, the empty CacheData created above is
			// returned, not null. Null is returned only when the parameters lack an id.
			if (rs.next()) {
				pCount++;
				pData = readDatedVehicleJourney(rs);
			}
		} catch (SQLException e) {
			throw new CacheException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			connectionPool.reclaimConnection(con, null);
		}
		return pData;
	}

	/**
	 * Retrieve the data in the result set and store it into a new CacheData
	 * object.
	 * 
	 * @param rs
	 *            the ResultSet query results
	 */
	private CacheData readDatedVehicleJourney(final ResultSet rs)
			throws SQLException {
		CacheData pData = new CacheData();
		String value = null;

		// stores the readed fields in the cacheData object
		value = rs.getString("DATED_VEHICLE_JOURNEY_ID");
		pData.putValue("DATED_VEHICLE_JOURNEY_ID", value);

		value = rs.getString("DATED_VEHICLE_JOURNEY_EXT_ID");
		pData.putValue("DATED_VEHICLE_JOURNEY_EXT_ID", value);
		// The cache key is the external id, not the internal id stored under
		// DATED_VEHICLE_JOURNEY_ID.
		pData.setId(value);

		value = rs.getString("JOURNEY_PATTERN_ID");
		pData.putValue("JOURNEY_PATTERN_ID", value);

		value = rs.getString("JOURNEY_PATTERN_EXT_ID");
		pData.putValue("JOURNEY_PATTERN_EXT_ID", value);

		value = rs.getString("JOURNEY_PATTERN_NAME");
		pData.putValue("JOURNEY_PATTERN_NAME", value);

		value = rs.getString("LINE_ID");
		pData.putValue("LINE_ID", value);

		value = rs.getString("LINE_NAME");
		pData.putValue("LINE_NAME", value);

		value = rs.getString("LINE_EXT_ID");
		pData.putValue("LINE_EXT_ID", value);

		return pData;

	}

	/**
	 * Retrieve the stop's data stored in the cache associated to a specific
	 * stop id.
	 *
	 * @param pParams
	 *            the value {@link CacheQueryParameters} containing the stop id
	 *            of the dated_vehiclejourney to retrieve.
	 * @return the {@link CacheData} containing all the stop's data associated
	 *         to the specified id. null if it does not exist.
	 * @throws CacheException
	 *             any Business Exception.
	 */
	public CacheData getStop(final CacheQueryParameters pParams)
			throws CacheException {
		Connection con;
		String method = "getStop";
		// Entry is traced before the parameter check, so calls that end up returning null are
		// logged too.
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
		}
		if (pParams == null || (pParams.getStopId() == null)
				|| (pParams.getStopId().getId() == null)) {
			return null;
		}

		String pStopId = pParams.getStopId().getId();
		CacheData pData = new CacheData();
		PreparedStatement stmt = null;

		int pCount = 0;
		con = getConnection();
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "Connection got: " + con);
		}

		try {
			pCount++;
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "before prepareStatement, connection is " + con);
			}
			stmt = con.prepareStatement(SQL_SINGLE_STOP);
			stmt.setString(1, pStopId);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				// The query filters by stop ext id only, so several journeys can match. Only the
				// first row is read, and with no ORDER BY the database decides which journey it
				// belongs to. The last-stop columns come from the passing time with the highest
				// Order in that same journey.
				pData = readStop(rs);
			}
		} catch (SQLException e) {
			throw new CacheException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			connectionPool.reclaimConnection(con, null);
		}
		return pData;
	}

	/**
	 * Retrieve the stops in the result set.
	 * 
	 * @param rs
	 *            the ResultSet query results
	 */
	private CacheData readStop(final ResultSet rs) throws SQLException {
		// A null result set gives null instead of an entry.
		if (rs == null) {
			return null;
		}
		CacheData pData = new CacheData();
		String value = null;
		String pId1 = null;
		String pId2 = null;

		// stores the readed fields in the cacheData object
		value = rs.getString("DATED_VEHICLE_JOURNEY_EXT_ID");
		pId1 = value;

		value = rs.getString("STOP_ID");
		pData.putValue("STOP_ID", value);

		value = rs.getString("STOP_EXT_ID");
		pData.putValue("STOP_EXT_ID", value);
		pId2 = value;

		value = rs.getString("STOP_NAME");
		pData.putValue("STOP_NAME", value);

		// Reads the stored time as a UTC wall-clock value rather than in the JVM's default zone.
		// For example, a stored 08:30:00 becomes the instant 08:30 UTC, which prints as 09:30 on a
		// JVM running at UTC+1.
		Timestamp valueTime = rs.getTimestamp("TPT_AIMED_DEPARTURE_TIME", _utcCalendar);
		pData.putValue("TPT_AIMED_DEPARTURE_TIME", valueTime);

		valueTime = rs.getTimestamp("TPT_AIMED_ARRIVAL_TIME", _utcCalendar);
		pData.putValue("TPT_AIMED_ARRIVAL_TIME", valueTime);

		value = rs.getString("LAST_STOP_ID");
		pData.putValue("LAST_STOP_ID", value);

		value = rs.getString("LAST_STOP_EXT_ID");
		pData.putValue("LAST_STOP_EXT_ID", value);

		// A stop row is keyed by the pair of journey ext id and stop ext id. The stop query
		// returns one row per passing time, and the same stop appears in many journeys, so the
		// stop ext id alone would collide. The journey ext id is used only for this key and is not
		// stored as a value.
		pData.setIdPair(pId1, pId2);
		return pData;
	}

	/**
	 * Retrieve the vehicle's data stored in the cache associated to a specific
	 * vehicle id.
	 *
	 * @param pParams
	 *            the value {@link CacheQueryParameters} containing the vehicle
	 *            id of the dated_vehiclejourney to retrieve.
	 * @return the {@link CacheData} containing all the vehicle's data
	 *         associated to the specified id. null if it does not exist.
	 * @throws CacheException
	 *             any business Exception
	 */
	public CacheData getVehicle(final CacheQueryParameters pParams)
			throws CacheException {
		Connection con;
		if (pParams == null || (pParams.getVehicleId() == null)
				|| (pParams.getVehicleId().getId() == null)) {
			return null;
		}

		String pVehicleId = pParams.getVehicleId().getId();
		CacheData pData = new CacheData();
		PreparedStatement stmt = null;
		con = getConnection();

		int pCount = 0;
		try {
			stmt =  con.prepareStatement(SQL_SINGLE_VEHICLE);
			stmt.setString(1, pVehicleId);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				pCount++;
				pData = readVehicle(rs);
			}
		} catch (SQLException e) {
			throw new CacheException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			connectionPool.reclaimConnection(con, null);
		}
		return pData;
	}

	/**
	 * Retrieve the vehicle data in the result set.
	 * 
	 * @param rs
	 *            the ResultSet query results
	 */
	private CacheData readVehicle(final ResultSet rs) throws SQLException {
		CacheData pData = new CacheData();
		String value = null;

		// stores the readed fields in the cacheData object
		value = rs.getString("VEHICLE_ID");
		pData.putValue("VEHICLE_ID", value);

		value = rs.getString("VEHICLE_EXT_ID");
		pData.putValue("VEHICLE_EXT_ID", value);
		// The cache key is the external id, not the internal id stored under VEHICLE_ID.
		pData.setId(value);

		value = rs.getString("VEHICLE_REGISTRATION_NUMBER");
		pData.putValue("VEHICLE_REGISTRATION_NUMBER", value);

		return pData;

	}

	/**
	 * Retrieve the SysProp's data stored in the cache associated to a specific
	 * property name
	 *
	 * @param pPropertyName
	 *            the property name to find out.
	 * @return the {@link CacheData} containing all the SysProp's data
	 *         associated to the specified property name. null if it does not
	 *         exist.
	 * @throws CacheException
	 *             any business Exception
	 */
	public CacheData getSysProp(final String pPropertyName)
			throws CacheException {
		Connection con;
		// A null name returns null before any connection is borrowed. Any other name, including an
		// unknown one, goes to the database.
		if (pPropertyName == null) {
			return null;
		}

		CacheData pData = new CacheData();
		PreparedStatement stmt = null;
		con = getConnection();

		int pCount = 0;
		try {
			stmt = con.prepareStatement(SQL_SINGLE_SYS_PROP);
			stmt.setString(1, pPropertyName);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				pCount++;
				pData = readSysProp(rs);
			}
		} catch (SQLException e) {
			throw new CacheException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			connectionPool.reclaimConnection(con, null);
		}
		return pData;

	}

	/**
	 * Retrieve the SysProp data in the result set.
	 * 
	 * @param rs
	 *            the ResultSet query results
	 */
	private CacheData readSysProp(final ResultSet rs) throws SQLException {
		CacheData pData = new CacheData();
		String value = null;

		// stores the readed fields in the cacheData object
		value = rs.getString("ID");
		pData.putValue("ID", value);

		value = rs.getString("GROUP");
		pData.putValue("GROUP", value);

		value = rs.getString("NAME");
		pData.putValue("NAME", value);
		// System properties are keyed by NAME, and getSysProp selects by the Name column.
		pData.setId(value);

		value = rs.getString("DESCRIPTION");
		pData.putValue("DESCRIPTION", value);

		value = rs.getString("VALUE");
		pData.putValue("VALUE", value);

		return pData;

	}

	/**
	 * Borrows a connection under the owner name "CacheDataDao". When the pool has none, a
	 * CacheException is thrown. Every caller hands the connection back through
	 * reclaimConnection.
	 */
	private Connection getConnection() throws CacheException {
		String method = "getConnection";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
		}
		Connection con = connectionPool
				.getConnection(null, "CacheDataDao");

		if (logger.isTraceEnabled()) {
			if (con == null) {
				logger.trace(this, method, "got NULL onnection from the pool");
			} else {
				logger.trace(this, method,
						"got connection from the pool" + con);
			}
		}
		if (con == null) {
			throw new CacheException(new SQLException("No connection available from the pool"));
		}
		return con;
	}
}
