/*
 * Buffers tuples that a Streams window inserts and, when the window triggers, evicts or finishes,
 * keeps the newest tuple per vehicle and enriches it with static data from CacheDataService.
 * Per-stop arrival estimates go to VehicleEstimateDBStore, and vehicles whose cached row marks the
 * last bus stop are deleted there. The other vehicles go to the data receiver as inserts or
 * updates, depending on whether keyValue already holds an object id for them. The constructor
 * loads the cache, the object-id map and the status thresholds before any event is handled. Each
 * routing message the receiver returns is emitted as an output tuple, and every per-flush list is
 * cleared afterwards.
 */
package com.ibm.iss.trans.vap.windowing;

import com.ibm.iit.ita.datareceiver.OutputVO;
import com.ibm.iit.ita.datareceiver.RoutingVO;
import com.ibm.iit.ita.datareceiver.StreamsDataReceiver;
import com.ibm.iit.ita.datareceiver.StreamsDataReceiverLogger;
import com.ibm.iit.ita.datareceiver.StreamsDataReceiverUtil;
import com.ibm.iit.ita.datareceiver.VehicleEstimateDBStore;
import com.ibm.iit.ita.datareceiver.VehicleEstimateVO;
import com.ibm.ioc.datareceiver.types.IDataReceiver;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.trans.vap.cache.CacheDataService;
import com.ibm.iss.trans.vap.cache.CacheException;
import com.ibm.iss.trans.vap.cache.data.CacheData;
import com.ibm.iss.trans.vap.cache.data.CacheQueryParameters;
import com.ibm.iss.trans.vap.db.ConnectionPool;
import com.ibm.streams.operator.OutputTuple;
import com.ibm.streams.operator.StreamingOutput;
import com.ibm.streams.operator.Tuple;
import com.ibm.streams.operator.window.StreamWindowEvent;
import com.ibm.streams.operator.window.StreamWindowListener;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IocDBSink implements StreamWindowListener<Tuple> {

	private StreamsDataReceiverUtil dataReceiverUtil;
	private StreamsDataReceiver vehicleDataReceiver;
	private List<Map<String, Object>> sourceData;
	private List<RoutingVO> routingMessages;
	private VehicleEstimateDBStore vehicleEstimateDBStore;

	/**
	 * Holds every tuple inserted since the last flush, oldest first, exactly as the window
	 * delivered them.
	 */
	private ArrayList<Tuple> windowedRecords;
	/**
	 * Filled from windowedRecords by processWindowedRecords with at most one tuple per vehicle,
	 * the newest one; it is emptied at the end of every flush.
	 */
	private ArrayList<Tuple> listOfUniqueVehicles;
	/**
	 * Rows for vehicles that already have an object id in keyValue; each map carries OBJECTID and
	 * is sent through vehicleDataReceiver.update.
	 */
	private ArrayList<HashMap<String, Object>> updateList;
	/**
	 * Rows for vehicles with no object id yet; after they are inserted, the returned ids are
	 * merged into keyValue, so a later flush updates those vehicles instead.
	 */
	private ArrayList<HashMap<String, Object>> insertList;
	/**
	 * Static, so one list of object ids is shared by every instance of the class; initialize
	 * creates it only when it is still null.
	 */
	private static ArrayList<Long> vehiclesAtStop;
	private OutputVO dataReceiverOutput;
	private CacheQueryParameters cacheParams;
	/**
	 * Maps the cache "ID" of a vehicle to its object id, so a lookup by VEHICLE_ID decides between
	 * insert and update. It is seeded in loadSysProperties and extended after each insert.
	 */
	private Map<String, Long> keyValue;
	private StreamingOutput<OutputTuple> output = null;
	private OutputTuple outputTuple;

	/**
	 * Delay bounds used by getStatus; these starting values are replaced in loadSysProperties by
	 * the Transit,* properties read from the cache.
	 */
	private Integer earlyMin = -120;
	private Integer veryEarlyMax = -120;
	private Integer earlyMax = -60;
	private Integer onScheduleMin = -60;
	private Integer onScheduleMax = 60;
	private Integer lateMin = 60;
	private Integer lateMax = 120;
	private Integer veryLateMin = -2147483647;

	private String speedUnit = null;
	private String dataSourceId = null;
	/**
	 * Arrival estimates collected by saveVehicleEstimateRecord for one flush and written together
	 * by vehicleEstimateDBStore.save.
	 */
	private ArrayList<VehicleEstimateVO> vos = null;
	private ConnectionPool pool = null;

	private static final ISSLogger logger = StreamsDataReceiverLogger
			.getInstance();

	/**
	 * the sink operator IocDBSink is called by the composite operator
	 * recordAggregator and is invoke to perform: 1. initialize the data
	 * receiver and obtain the aggregated records from the operator
	 * recordAggregator 2. Remove duplicate Tuples and trigger persistence to db
	 * tables if required.
	 * 
	 * @param output
	 * @param pool
	 * @param connectionURL
	 * @param userName
	 * @param password
	 */
	public IocDBSink(StreamingOutput<OutputTuple> output, ConnectionPool pool,
			String connectionURL, String userName, String password) {
		// initialize must run first, because it creates keyValue and loadSysProperties, called
		// from initializeJSON_Receiver, writes the cached object ids into that map.
		this.initialize();
		this.initializeJSON_Receiver(pool, connectionURL, userName, password);
		this.pool = pool;
		this.output = output;
		// One output tuple is created here and reused for every routing message that
		// executeInserUpdate submits.
		this.outputTuple = output.newTuple();

		if (logger.isTraceEnabled()) {
			logger.trace(this, "constructor IocDBSink", "[Check point for cleaning the last bust stop] - intialize IocDBSink");
		}

	}

	/**
	 * this method initialize the local variables of the sink operator
	 */
	private void initialize() {

		String method = "IocDBSink.initialize";
		boolean isTraceEnabled = logger.isTraceEnabled();

		sourceData = new ArrayList<Map<String, Object>>();
		routingMessages = new ArrayList<RoutingVO>();
		dataReceiverOutput = new OutputVO();
		// keyValue starts as the map held by this OutputVO; in executeInserUpdate that map is
		// replaced by a new OutputVO, but keyValue keeps this reference and receives the returned
		// entries through putAll.
		keyValue = dataReceiverOutput.getKeyValueToObjectIdMap();
		windowedRecords = new ArrayList<Tuple>(); // temporary collecting
													// tuples.
		listOfUniqueVehicles = new ArrayList<Tuple>(); // array hosting records
														// after removing
														// duplicates. ( Unique
														// car info)
		updateList = new ArrayList<HashMap<String, Object>>();
		insertList = new ArrayList<HashMap<String, Object>>();
		// The null check means the first instance creates the shared list; later instances reuse
		// it and keep any ids it holds.
		if (vehiclesAtStop == null) {
			if (isTraceEnabled) {
				logger.trace(this, method, "[Check point for cleaning the last bust stop] - inside initize method - initialize vehiclesAtStop array");
			}
			vehiclesAtStop = new ArrayList<Long>();
		}
		if (isTraceEnabled) {
			logger.trace(this, method,
					"[Check point for cleaning the last bust stop] - vehiclesAtStop.size ["
							+ vehiclesAtStop.size() + "]; vehiclesAtStop |" + vehiclesAtStop + "|"); 
		}

		cacheParams = new CacheQueryParameters(); // cache access parameters
		vos = new ArrayList<VehicleEstimateVO>();

		vehicleEstimateDBStore = new VehicleEstimateDBStore();

	}

	/**
	 * initialize dataReceiver and loading the cache structure. loadSysProperties method load Property for correctly
	 * 
	 * @param pool
	 *            : connection pool used from db connectivity and static cache structure
	 * @param connectionURL
	 *            : JDBC connection URL
	 * @param userName
	 *            : this value will be provided as runtime parameter andused for getting connection to DB
	 * @param password
	 *            : this value will be provided as runtime parameter andused for getting connection to DB
	 */
	private void initializeJSON_Receiver(ConnectionPool pool, String connectionURL, String userName, String password) {

		boolean isTraceEnabled = logger.isTraceEnabled();
		String method = "processRecords";
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
		}
		dataReceiverUtil = StreamsDataReceiverUtil.singleton();
		// The connection details must be set before getTheJSONFromDRTable below reads the
		// data-receiver configuration.
		dataReceiverUtil.setDatasourceConnection(connectionURL, userName,
				password);

		// Failures here are traced and then end construction with an IllegalStateException, so the
		// sink never runs with partly loaded thresholds or object ids.
		try {
			CacheDataService.loadCache(pool);

			loadSysProperties(pool);

		} catch (CacheException e) {

			if (isTraceEnabled) {
				logger.trace(this, method,
						"exception while initilaizing Regord Aggregator Operator");
				logger.exception(this, method, e);
			}
			throw new IllegalStateException("exception while initilaizing Regord Aggregator Operator", e);

		} catch (Exception e) {

			if (isTraceEnabled) {
				logger.trace(this, method,
						"exception while initilaizing Regord Aggregator Operator");
				logger.exception(this, method, e);
			}
			throw new IllegalStateException("exception while initilaizing Regord Aggregator Operator", e);

		}

		// The returned array holds the receiver JSON at index 0 and the data source id at index 1;
		// processRecords later parses that id with Integer.parseInt for every row.
		String[] data = dataReceiverUtil.getTheJSONFromDRTable("iit.ita.vehicle"); //$NON-NLS-1$
		String json = data[0];
		dataSourceId = data[1];
		IDataReceiver iocReceiver = dataReceiverUtil.startDataReceiver(json);
		vehicleDataReceiver = new StreamsDataReceiver(iocReceiver);

		if (isTraceEnabled) {
			logger.trace(this, "processRecords", "Json initialised");
			logger.trace(this, "processRecords", "dataSourceId: " + dataSourceId);
		}

	}

	/**
	 * Copies the cached ID to OBJECT_ID pairs into keyValue and reads the status thresholds and
	 * the speed unit from the cached Transit properties. A non-numeric OBJECT_ID or threshold
	 * makes parseLong or parseInt throw, and the caller wraps that in an IllegalStateException.
	 */
	private void loadSysProperties(ConnectionPool pool) throws CacheException {

		boolean isTraceEnabled = logger.isTraceEnabled();
		String method = "loadSysProperties";
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
		}

		HashMap<String, CacheData> temp = CacheDataService
				.getObjectIdList(pool).toHashMap();
		if (isTraceEnabled) {
			if (temp != null) {
				logger.trace(this, "loadSysProperties",
						"temp: " + temp.size());
			}

		}
		// keyValue is normally already set by initialize; this covers the case where the OutputVO
		// returned no map.
		if (keyValue == null)
			keyValue = new HashMap<String, Long>();

		Iterator<CacheData> iter = temp.values().iterator();
		while (iter.hasNext()) {
			CacheData data = iter.next();
			String Id = data.getValue("ID");
			String objectID = data.getValue("OBJECT_ID");

			if (isTraceEnabled) {
				logger.trace(this, "loadSysProperties", "Id: " + Id);
				logger.trace(this, "loadSysProperties", "objectID: " + objectID);
			}

			// A later cache entry with the same ID replaces the earlier object id in keyValue.
			keyValue.put(Id, Long.parseLong(objectID));
		}

		Set<String> keys = keyValue.keySet();
		Iterator<String> iterator = keys.iterator();

		while (iterator.hasNext()) {
			String keyid = iterator.next();
			if (isTraceEnabled) {
				logger.trace(this, method, "keyid: " + keyid);
				logger.trace(this, method, "keyValue: " + keyValue.get(keyid));
			}
		}

		earlyMax = Integer.parseInt(CacheDataService
				.getProperty("Transit,EarlyMax").getValue("VALUE"));
		earlyMin = Integer.parseInt(CacheDataService
				.getProperty("Transit,EarlyMin").getValue("VALUE"));
		veryEarlyMax = Integer.parseInt(CacheDataService
				.getProperty("Transit,VeryEarlyMax").getValue("VALUE"));
		onScheduleMin = Integer.parseInt(CacheDataService
				.getProperty("Transit,OnScheduleMin").getValue("VALUE"));
		onScheduleMax = Integer.parseInt(CacheDataService
				.getProperty("Transit,OnScheduleMax").getValue("VALUE"));
		lateMin = Integer.parseInt(CacheDataService
				.getProperty("Transit,LateMin").getValue("VALUE"));
		lateMax = Integer.parseInt(CacheDataService
				.getProperty("Transit,LateMax").getValue("VALUE"));
		veryLateMin = Integer.parseInt(CacheDataService
				.getProperty("Transit,VeryLateMin").getValue("VALUE"));
		speedUnit = CacheDataService
				.getProperty("Transit,SpeedUnitOfMeasurement").getValue("VALUE");

		if (isTraceEnabled) {
			logger.trace(this, method, "earlyMax: " + earlyMax);
			logger.trace(this, method, "earlyMin: " + earlyMin);
			logger.trace(this, method, "veryEarlyMax: " + veryEarlyMax);
			logger.trace(this, method, "onScheduleMin: " + onScheduleMin);
			logger.trace(this, method, "onScheduleMax: " + onScheduleMax);
			logger.trace(this, method, "lateMin: " + lateMin);
			logger.trace(this, method, "lateMax: " + lateMax);
			logger.trace(this, method, "veryLateMin: " + veryLateMin);
		}

	}

	/**
	 * Returns the last six characters when they begin with + or -, so a value ending in
	 * 10:00:00+01:00 yields +01:00. A value ending in Z, a value of six characters or fewer, or
	 * any other ending yields -00:00. A null argument throws at endsWith.
	 */
	private String getOffset(String recordAtTime) {
		boolean isTraceEnabled = logger.isTraceEnabled();
		String method = "getOffset";
		String offset = "";
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "recordAtTime=" + recordAtTime);
		}
		if (recordAtTime.endsWith("Z")) {
			return "-00:00";
		}

		if (recordAtTime.length() > 6) {
			String s1 = recordAtTime.substring(recordAtTime.length() - 6,
					recordAtTime.length());
			offset = s1;
			if (isTraceEnabled) {
				logger.trace(this, method, "s1=" + s1);
			}
			if ("+".equals(s1.substring(0, 1))
					|| "-".equals(s1.substring(0, 1))) {

				if (isTraceEnabled) {
					logger.trace(this, method, "offset=" + offset);
				}

				return offset;
			}

		}

		if (isTraceEnabled) {
			logger.exception(
							this,
							method,
							"***tuple handling***[1] Due an unespected date format, no offset has been applied to to the time stamp. Expected pattern for Record at time filed is yyyy-MM-dd'T'HH:mm:ssz");
		}
		return "-00:00";
	}

	/**
	 * Returns currentTime unchanged; the offset argument only appears in the trace message.
	 */
	private Timestamp adjustTimeStamp(Timestamp currentTime, String offset) {
		 boolean isTraceEnabled = logger.isTraceEnabled();
		String method = "adjustTimeStamp";
		if (isTraceEnabled) {
			 logger.trace(
					                 this,
					                 method,
					                 "in adjustTimeStamp, not do any adjustment to timestamp: " + currentTime + " offset is: " + offset);
		}
		return currentTime;

	}

	/**
	 * Builds well-known text with longitude first, for example longitude -6.26 and latitude 53.35
	 * give Point(-6.26 53.35).
	 */
	private String getWellKnownTextFormat(Double longitude, Double latitude) {
		return "Point(" + longitude + " " + latitude + ")";

	}

	/**
	 * Walks windowedRecords from the newest tuple back to the oldest and keeps the first tuple
	 * seen for each vehicle value. For inserts A1, B1, A2 it keeps A2 and then B1. Tuples with the
	 * same vehicle value count as one vehicle, a null vehicle included.
	 */
	private void processWindowedRecords() {

		boolean isTraceEnabled = logger.isTraceEnabled();
		String method = "processWindowedRecords";
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
		}

		String vehicleRef = null;
		HashSet<String> vehicleKeys = new HashSet<String>();

		// from the last inserted records, remove possible duplicates and
		// preserve just the newest recored
		// for each vehicle

		for (int index = windowedRecords.size() - 1; index >= 0; index--) {
			vehicleRef = windowedRecords.get(index).getString("vehicle");

			if (!vehicleKeys.contains(vehicleRef)) {
				vehicleKeys.add(vehicleRef);

				listOfUniqueVehicles.add(windowedRecords.get(index));
				if (isTraceEnabled) {
					logger.trace(this, method,
							"***tuple handling***[2] inserting: " + vehicleRef
									+ " in the listOfUniqueVehicles...");
				}
			}
		}

	}

	/**
	 * Builds one VehicleEstimateVO for each entry of the tuple's eta list and appends it to vos.
	 * The incoming staticData is discarded, because each entry needs its own cache row keyed by
	 * that entry's stop.
	 */
	private void saveVehicleEstimateRecord(Tuple record, CacheData staticData) {
		staticData = null;

		boolean isTraceEnabled = logger.isTraceEnabled();
		String method = "saveVehicleEstimateRecord";
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
		}

		List<Tuple> innerRecords = (List<Tuple>) record.getObject("eta");
		com.ibm.streams.operator.types.Timestamp arrivalTimeIntuple = null;
		Timestamp arrivalTimeInsql = null;
		if (isTraceEnabled) {
			logger.trace(this, method,
					"***tuple handling***[3] innerRecords.size() : "
							+ innerRecords.size());
		}

		for (int i = 0; i < innerRecords.size(); i++) {
			// cacheParams is the shared field, so after this loop it keeps the last entry's stop
			// id; the atStop flag stays as processRecords set it for this tuple.
			cacheParams.setStopId(innerRecords.get(i).getString(
					"stop"));

			cacheParams.setVehcileId(record.getString("vehicle"));
			cacheParams.setDvjId(record
					.getString("datedVehicleJourneyRef"));
			try {
				if (isTraceEnabled) {
					logger.trace(this, method,
							"initializing Cache Service : ");

				}

				staticData = CacheDataService.get(cacheParams);

			} catch (CacheException e) {
				if (isTraceEnabled) {
					logger.trace(this, method,
							"An error happened while initialising the cache");
					logger.exception(this, method, e);
				}
				// A cache failure skips only this eta entry; the other entries of the same tuple
				// still produce estimates.
				continue;
			}

			arrivalTimeIntuple = (com.ibm.streams.operator.types.Timestamp) innerRecords
					.get(i).getObject("arrive");
			arrivalTimeInsql = arrivalTimeIntuple.getSQLTimestamp();
			
			if (isTraceEnabled) {
				logger.trace(this, method, "[timezonedefect] into ita_current_estimate_time table, datedVehicleJourney=" + record.getString("datedVehicleJourneyRef") +  ", arrivalTimeIntuple=" + arrivalTimeIntuple.getTime());
			    logger.trace(this, method, "[timezonedefect] into ita_current_estimate_time table, datedVehicleJourney=" + record.getString("datedVehicleJourneyRef") +  ", arrivalTimeInsql=" +  arrivalTimeInsql.toGMTString());

			}

			// The vehicle, journey and stop ids come from the cache row, while sequence, arrival,
			// departure and confidence come from the eta entry and the record time from the outer
			// tuple. Non-numeric ids make parseInt throw, which ends the flush in handleEvent.
			VehicleEstimateVO vo = new VehicleEstimateVO(Integer.parseInt(staticData
					.getValue("VEHICLE_ID")), Integer.parseInt(staticData
					.getValue("DATED_VEHICLE_JOURNEY_ID")), Integer.parseInt(staticData
					.getValue("STOP_ID")),
					innerRecords.get(i).getInt("seq"), arrivalTimeInsql,
					((com.ibm.streams.operator.types.Timestamp) innerRecords.get(i).getObject("depart")).getSQLTimestamp(),
					innerRecords.get(i).getDouble("confidence"),
					((com.ibm.streams.operator.types.Timestamp) record.getObject("time")).getSQLTimestamp());
			vos.add(vo);
			if (isTraceEnabled) {

				logger.trace(
						this,
						method,
						"***tuple handling***[4] index : "
								+ i
								+ " sequence: "
								+ innerRecords.get(i).getInt("seq")
								+ " stop: "
								+ Integer.parseInt(staticData
										.getValue("STOP_ID")));
			}
		}
	}

	/**
	 * Maps one de-duplicated tuple to a row for the data receiver. It then files that row by two
	 * tests: whether keyValue has an object id for the cached VEHICLE_ID, and whether the cached
	 * LAST_BUS_STOP is true. The row goes to updateList or insertList, or only the id goes to
	 * vehiclesAtStop.
	 */
	private void processRecords(Tuple tuple)  {
		boolean isTraceEnabled = logger.isTraceEnabled();
		String method = "processRecords";
		CacheData staticData = null;
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
		}
		Long objectId = null;

		HashMap<String, Object> valuesMap = new HashMap<String, Object>();

		// Only the exact string Y marks the vehicle as at a stop; any other value, including null,
		// gives false.
		boolean atStop = "Y".equals(tuple.getString("atStop"));

		cacheParams.setAtStop(new Boolean(atStop));
		cacheParams.setVehcileId(tuple.getString("vehicle"));
		cacheParams.setDvjId(tuple.getString("datedVehicleJourneyRef"));

		// The stop id is taken from the first eta entry; when eta is empty it is not set here, and
		// the value left from the previous tuple stays in cacheParams.
		if (((List) tuple.getObject("eta")).size() > 0) {
			cacheParams
					.setStopId(((Tuple) ((List) tuple.getObject("eta"))
							.get(0)).getString("stop"));
			if (isTraceEnabled) {
				logger.trace(
						this,
						method,
						"stop: "
								+ ((Tuple) ((List) tuple
										.getObject("eta")).get(0))
										.getString("stop"));

			}
		}

		if (isTraceEnabled) {
			logger.trace(this, method,
					"vehicle: " + tuple.getObject("vehicle"));
			logger.trace(
					this,
					method,
					"datedVehicleJourneyRef: "
							+ tuple.getObject("datedVehicleJourneyRef"));
			
		}
		try {
			if (isTraceEnabled) {
				logger.trace(this, method,
						"***tuple handling***[5] initializing Cache Service");
			}
			staticData = CacheDataService.get(cacheParams);

		} catch (CacheException e) {
			if (isTraceEnabled) {
				logger.trace(this, method,
						"An error happened while initialising the cache");
				logger.exception(this, method, e);
			}
		}
		// Whether the lookup threw or returned null, the exception built here is only traced and
		// the tuple is skipped without adding any row.
		if (staticData == null) {
			try {
				throw new CacheException(
						"An error happened while initialising the cache.");

			} catch (CacheException e) {
				if (isTraceEnabled) {
					logger.trace(this, method,
							"An error happened while initialising the cache");
					logger.exception(this, method, e);
				}
				return;
			}

		}
		if (isTraceEnabled) {
			logger.trace(this, method, "***tuple handling***[6] TUPLE: "
					+ tuple.toString());

		}
		valuesMap.put("NAME", staticData.getValue("VEHICLE_REGISTRATION_NUMBER"));
		valuesMap.put("DATEDVEHICLEJOURNEYREF",
				staticData.getValue("DATED_VEHICLE_JOURNEY_ID"));
		valuesMap.put("ID", staticData.getValue("VEHICLE_ID"));
		valuesMap.put("JOURNEYPATTERNEXTID", staticData.getValue("JOURNEY_PATTERN_EXT_ID"));
		valuesMap.put("JOURNEYPATTERNNAME", staticData.getValue("JOURNEY_PATTERN_NAME"));
		valuesMap.put("JOURNEYPATTERNREF", Integer.parseInt(staticData.getValue("JOURNEY_PATTERN_ID")));

		// dataSourceId was read once at construction; a non-numeric value makes every call fail
		// here.
		valuesMap.put("DATASOURCEID", Integer.parseInt(dataSourceId));

		// Both start and end times receive the unchanged recordTime, because adjustTimeStamp does
		// not apply the offset strings passed here.
		valuesMap.put(
				"STARTDATETIME",
				adjustTimeStamp(
						((com.ibm.streams.operator.types.Timestamp) tuple.getObject("recordTime")).getSQLTimestamp(), "+00:00:03"));
		valuesMap.put(
				"ENDDATETIME",
				adjustTimeStamp(
						((com.ibm.streams.operator.types.Timestamp) tuple.getObject("recordTime")).getSQLTimestamp(), "-00:00:03"));

		valuesMap.put("LASTUPDATEDATETIME", ((com.ibm.streams.operator.types.Timestamp) tuple.getObject("recordTime")).getSQLTimestamp());

		valuesMap.put(
				"LOCATION",
				getWellKnownTextFormat((Double) tuple.getObject("projectedLongitude"),
						(Double) tuple.getObject("projectedLatitude")));
		valuesMap.put("DATASOURCENAME", "iit.ita.vehicle");
		valuesMap.put("EXTID", tuple.getObject("vehicle"));
		valuesMap.put("SPEED", (Double) tuple.getObject("speed"));
		valuesMap.put("SPEEDUNIT", speedUnit);

		// STATUS is left out of the row when delay is an empty string; otherwise a non-integer
		// delay makes parseInt throw.
		if (!"".equals(tuple.getString("delay"))) {
			valuesMap.put("STATUS",
					getStatus(Integer.parseInt(tuple.getString("delay"))));
		}
		valuesMap.put("VALIDFLAG", tuple.getString("validFlag"));
		valuesMap.put("VEHICLEONROUTE", tuple.getString("onRoute"));

		// Line, schedule, stop and estimate fields are filled only when there is at least one eta
		// entry, and only then are per-stop estimates queued in vos.
		if (((List) tuple.getObject("eta")).size() > 0) {
			if (isTraceEnabled) {
				logger.trace(
						this,
						method,
						"***tuple handling***[7] STREAM_ETA list size > 0");

			}
			valuesMap.put("LINEEXTID", staticData.getValue("LINE_EXT_ID"));
			valuesMap.put("LINENAME", staticData.getValue("LINE_NAME"));
			valuesMap.put("LINEREF", Integer.parseInt(staticData.getValue("LINE_ID")));

			Timestamp scheduledArrival = staticData.getTimestampValue("TPT_AIMED_ARRIVAL_TIME");
			valuesMap.put("SCHEDULEDARRIVAL",scheduledArrival);
			if (isTraceEnabled) {
				logger.trace(this, method, "[timezonedefect] target table datedVehicleJourney=" + valuesMap.get("DATEDVEHICLEJOURNEYREF") +  " schedule arrival to sql in milliseconds = " + scheduledArrival.getTime());
			}
			
			valuesMap.put("STOPNAME", staticData.getValue("STOP_NAME"));

			valuesMap.put("STOPREF",
					Integer.parseInt(staticData.getValue("STOP_ID")));

			// The estimated arrival for the row is that of the first eta entry, the same entry
			// whose stop was used for the cache lookup.
			com.ibm.streams.operator.types.Timestamp estimatedArrivalInTuple = (com.ibm.streams.operator.types.Timestamp) ((Tuple) ((List) tuple
					.getObject("eta")).get(0)).getObject("arrive");
			Timestamp estimatedArrival = estimatedArrivalInTuple.getSQLTimestamp();
			if (isTraceEnabled) {
				logger.trace(this, method, "[timezonedefect] target table datedVehicleJourney=" + valuesMap.get("DATEDVEHICLEJOURNEYREF") +  " estimatedArrivalInTuple in milliseconds = " + estimatedArrivalInTuple.getTime());
				logger.trace(this, method, "[timezonedefect] target table datedVehicleJourney=" + valuesMap.get("DATEDVEHICLEJOURNEYREF") +  " estimatedArrival to sql in milliseconds = " + estimatedArrival.getTime());
			}

			valuesMap.put("ESTIMATEDARRIVALTIME", estimatedArrival);
			
			valuesMap.put("STOPEXTID",
					((Tuple) ((List) tuple.getObject("eta")).get(0))
							.getString("stop"));

			// Appends one estimate per eta entry; they are saved in bulk only after every unique
			// vehicle has been processed.
			saveVehicleEstimateRecord(tuple, staticData);

		}
		if (isTraceEnabled) {
			logger.trace(
					this,
					method,
					"***tuple handling***[8] values to vehicleDataReceiver Check Values: "
							+ valuesMap.toString());

			logger.trace(
					this,
					method,
					"***tuple handling***[9] vehicleDataReceiver processed element: "
							+ staticData.toString());
		}

		if (keyValue != null) {
			// The object id is looked up by the cached VEHICLE_ID, the same key that
			// loadSysProperties and the insert results use.
			objectId = keyValue.get(staticData.getValue("VEHICLE_ID"));
			if (isTraceEnabled) {
				logger.trace(
						this,
						method,
						"***tuple handling***[10] keyValueMapIntanceID: "
								+ System.identityHashCode(keyValue));
			}
		}
		if (objectId != null) {
			if (isTraceEnabled) {
				logger.trace(this, method,
						"***tuple handling***[11] objectId found: " + objectId);
			}

			// Boolean.parseBoolean is true only for the text true in any letter case, so a missing
			// or other LAST_BUS_STOP value counts as not the last stop.
			if (!Boolean.parseBoolean(staticData.getValue("LAST_BUS_STOP"))) {
				valuesMap.put("OBJECTID", new Long(objectId.longValue()));
				updateList.add(valuesMap);
				if (isTraceEnabled) {
					logger.trace(this, method,
							"***tuple handling***[12] adding: " + valuesMap
									+ " to updateList: ");
				}
			} else {
				// Vehicle at Stop.
				vehiclesAtStop.add(objectId);
				if (isTraceEnabled) {
					logger.trace(this, method,
							"***tuple handling***[13] adding to vehiclesAtStop: "
									+ objectId);
				}
			}

		} else {
			// A vehicle with no object id that is already at its last stop is dropped, though the
			// trace below still reports it as added.
			if (!Boolean.parseBoolean(staticData.getValue("LAST_BUS_STOP"))) {

				insertList.add(valuesMap);
			}
			if (isTraceEnabled) {
				logger.trace(this, method,
						"***tuple handling***[14] adding: " + valuesMap
								+ " to insertList: ");
			}
		}
	}

	/**
	 * Sends insertList first, then updateList, then emits every routing message from both calls.
	 * Inserts come first so the new object ids are in keyValue before the next flush decides
	 * between insert and update.
	 */
	private void executeInserUpdate() throws Exception {

		boolean isTraceEnabled = logger.isTraceEnabled();
		String method = "executeInserUpdate";
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
		}

		if (isTraceEnabled) {
			logger.trace(this, method,
					"***tuple handling***[15] total iteration in insertList: "
							+ insertList.size());
		}

		for (int index = 0; index < insertList.size(); index++) {
			sourceData.add(insertList.get(index));
		}

		if (sourceData.size() > 0) {
			// The receiver returns a fresh OutputVO, whose new key-to-object-id entries are merged
			// into keyValue and whose routing messages replace the current list.
			dataReceiverOutput = vehicleDataReceiver.insert(sourceData);
			keyValue.putAll(dataReceiverOutput.getKeyValueToObjectIdMap());
			routingMessages = dataReceiverOutput.getRoutingMessages();
			// Cleared so the update batch below does not resend the inserted rows.
			sourceData.clear();
			if (isTraceEnabled) {
				Set<String> keys = keyValue.keySet();

				Iterator<String> iterator = keys.iterator();
				logger.trace(this, method,
						"***tuple handling***[16] ojbectId map new values");

				while (iterator.hasNext()) {
					String keyid = iterator.next();
					logger.trace(this, method, "***tuple handling***[17] keyid: "
							+ keyid);
					logger.trace(this, method,
							"***tuple handling***[18] keyValue: "
									+ keyValue.get(keyid));
				}
			}
		}

		if (isTraceEnabled) {
			logger.trace(this, method,
					"***tuple handling***[19] total iteration in updateList: "
							+ updateList.size());
		}
		for (int indexj = 0; indexj < updateList.size(); indexj++) {
			sourceData.add(updateList.get(indexj));
		}

		if (sourceData.size() > 0) {
			dataReceiverOutput = vehicleDataReceiver.update(sourceData);
			// Update messages are appended after any insert messages, so inserts are emitted
			// first.
			routingMessages.addAll(dataReceiverOutput.getRoutingMessages());
		}

		for (int i = 0; i < routingMessages.size(); i++) {

			List<String> messages = routingMessages.get(i)
					.getRoutingMessages();

			if (messages != null) {

				for (int j = 0; j < messages.size(); j++) {

					// The same output tuple is overwritten and submitted once per message, so each
					// message becomes its own output tuple.
					outputTuple.setString("routingMessage", messages.get(j));
					output.submit(outputTuple);

				}

			}
		}

		// Emptied so a later flush with no inserts does not emit these messages again.
		routingMessages.clear();

	}

	/**
	 * Checks the ranges in a fixed order and returns the first that matches. VERYEARLY includes
	 * its bound, while EARLY, ONSCHEDULE and LATE need strict inequalities at both ends, and
	 * VERYLATE is any delay at or above veryLateMin. With bounds of -120, -60, 60 and 120, a delay
	 * of -150 gives VERYEARLY, -90 gives EARLY, 30 gives ONSCHEDULE and 90 gives LATE. A delay
	 * equal to a range bound fails that range's strict test and falls through to the later checks.
	 */
	private String getStatus(Integer delay) {

		// determine the Status based on the delay.

		if (delay.intValue() <= veryEarlyMax.intValue()) {
			return "VERYEARLY";

		} else {
			if ((delay.intValue() > earlyMin.intValue())
					&& (delay.intValue() < earlyMax.intValue())) {

				return "EARLY";
			}
		}
		if ((delay.intValue() > onScheduleMin.intValue())
				&& (delay.intValue() < onScheduleMax.intValue())) {

			return "ONSCHEDULE";
		}

		if ((delay.intValue() > lateMin.intValue()) && (delay.intValue() < lateMax
				.intValue())) {

			return "LATE";
		}

		if (delay.intValue() >= veryLateMin.intValue()) {
			return "VERYLATE";
		} else

		return "UNKNOWN";
	}

	/**
	 * Synchronized, so the buffering and the flush of this instance never overlap.
	 */
	public synchronized void handleEvent(StreamWindowEvent<Tuple> event)
			throws Exception {
		
		switch (event.getType()) {

		// Insertions are only buffered; nothing is written until a trigger, eviction or final
		// event arrives.
		case INSERTION:

			for (Tuple tuple : event.getTuples()) {
				windowedRecords.add(tuple);

			}

			break;
		// These three event types all flush the buffer in the same way.
		case TRIGGER:
		case EVICTION:
		case FINAL:

			// An exception from any step below still runs the clears at the end, so the buffered
			// tuples, queued vehicles and estimates never carry over into the next flush.
			try {
			this.processWindowedRecords();

			String method = "handleEvent";
			boolean isTraceEnabled = logger.isTraceEnabled();

			if (isTraceEnabled) {
				logger.trace(this, method,
						"***tuple handling***[20] total iteration in eviction section: "
								+ listOfUniqueVehicles.size());

			}

			// iterate tuple list

			for (Iterator<Tuple> iterator = listOfUniqueVehicles.iterator(); iterator.hasNext();) {

				processRecords(iterator.next());

			}
			// Estimates are saved before the last-stop deletions and the receiver calls, and only
			// after every unique vehicle has been processed.
			vehicleEstimateDBStore.save(vos, pool);
			if (isTraceEnabled) {

				logger.trace(this, method, "[Check point for cleaning the last bust stop] - inside initize method - inovke delete vehicle at the last bus stop");
			}

			vehicleEstimateDBStore.deleteVehicleatLastStop(vehiclesAtStop, pool);
			// An exception thrown from any step above leaves the finally block to clear the lists,
			// then passes out of handleEvent.
			executeInserUpdate();

			} finally {
			vos.clear();
			// This clears the static list that every instance shares.
			vehiclesAtStop.clear();
			updateList.clear();
			insertList.clear();
			sourceData.clear();
			listOfUniqueVehicles.clear();
			windowedRecords.clear();
			}
			break;

		default:
			break;

		}

	}

}
