/*
 * Drives a two-operator pipeline, a denormalizer feeding a database sink, through five windows of
 * one vehicle and checks what lands in the IOC tables and on the sink's routing output. The test
 * seeds the transport model rows the sink looks up and clears the vehicle's old location and
 * estimate rows. It then wires the operators and calls window once per step. Each call submits one
 * tuple on each denormalizer input and closes the sink's window with a marker. Steps share the
 * database and the collected routed list, so their order matters: later statuses and counts depend
 * on the rows earlier windows left.
 */
package com.ibm.iss.trans.vap.windowing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;

import com.ibm.iss.trans.vap.cache.CacheDataService;
import com.ibm.iss.trans.vap.cache.data.CacheData;
import com.ibm.iss.trans.vap.cache.data.CacheDataList;
import com.ibm.iss.trans.vap.cache.data.CacheQueryParameters;
import com.ibm.iss.trans.vap.cache.data.DataId;
import com.ibm.streams.database.internal.EncodeString;
import com.ibm.streams.operator.StreamingData;
import com.ibm.streams.operator.Tuple;
import com.ibm.streams.operator.host.StreamsApplication;

import suite.TestEnv;

/**
 * IocDenormalizer -> IocDBSinkOperator on the streams stand-in: per window the newest tuple of each vehicle
 * is saved (estimates, vehicle location through the data receiver 'iit.ita.vehicle'), VERYLATE vehicles are
 * routed to KPI (routingMessage output), and a vehicle at its last stop is set IDLE.
 */
public class IocDBSinkTest {

	/**
	 * Schema fragment for the estimate list, used by the denormalizer's first input and by the
	 * merged stream the two operators exchange.
	 */
	static final String ETA = "list<tuple<rstring stop, timestamp arrive, timestamp depart, int32 seq, float64 confidence>> eta";
	/**
	 * Position attributes in the order the denormalizer's second input declares them; the merged
	 * stream starts with these same attributes.
	 */
	static final String POSITION = "rstring vehicle, rstring datedVehicleJourneyRef, timestamp recordTime, float64 projectedLongitude, "
			+ "float64 projectedLatitude, float64 speed, rstring atStop, rstring onRoute, rstring delay, rstring validFlag";

	/**
	 * Returns the first column of the first row as a string, or null when the query yields no row,
	 * using a connection opened for this one query.
	 */
	static String query(String sql) throws Exception {
		Connection c = TestEnv.connection();
		ResultSet rs = c.createStatement().executeQuery(sql);
		String r = rs.next() ? rs.getString(1) : null;
		c.close();
		return r;
	}

	/**
	 * Builds one estimate entry keyed by the field names of ETA so it converts to that tuple type;
	 * arrive and depart are equal and confidence is fixed.
	 */
	static Map<String, Object> eta(String stop, String arrive, int seq) {
		Map<String, Object> e = new LinkedHashMap<String, Object>();
		e.put("stop", stop);
		e.put("arrive", arrive);
		e.put("depart", arrive);
		e.put("seq", seq);
		e.put("confidence", 0.8);
		return e;
	}

	/**
	 * Plays one window for vehicle V7: the estimate tuple on input 0, then the position tuple with
	 * the same time on input 1, then a window marker on the sink.
	 */
	static void window(StreamsApplication app, String atStop, String delay, String time, List<Object> etas, String validFlag) throws Exception {
		Map<String, Object> f = new LinkedHashMap<String, Object>();
		f.put("vehicle", "V7");
		f.put("time", time);
		f.put("eta", etas);
		// The schema comes from the running operator's input, so the map keys must match its
		// declared attribute names.
		app.submit("denorm", 0, StreamsApplication.tuple(app.get("denorm").input(0).getStreamSchema(), f));
		Map<String, Object> p = new LinkedHashMap<String, Object>();
		p.put("vehicle", "V7");
		p.put("datedVehicleJourneyRef", "DVJ7");
		p.put("recordTime", time);
		p.put("projectedLongitude", 12.51);
		p.put("projectedLatitude", 41.91);
		p.put("speed", 30.5);
		p.put("atStop", atStop);
		p.put("onRoute", "Y");
		p.put("delay", delay);
		p.put("validFlag", validFlag);
		app.submit("denorm", 1, StreamsApplication.tuple(app.get("denorm").input(1).getStreamSchema(), p));
		app.punctuate("sink", 0, StreamingData.Punctuation.WINDOW_MARKER);
	}

	@Test
	public void savesEstimatesAndLocationsRoutesVeryLateAndIdlesAtTheLastStop() throws Exception {
		// Sets the default zone to UTC so the timestamp strings in the tuples and in the SQL are
		// read in the same zone.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		Connection c = TestEnv.connection();
		Statement s = c.createStatement();
		// MERGE with KEY lets reruns reuse the seed rows; the ids 701 and 702 tie line, route,
		// journey pattern, stops, vehicle and journey together.
		s.execute("MERGE INTO TRANSMODEL.LINE KEY(ID) VALUES (701, 'L7', 'Line 7')");
		s.execute("MERGE INTO TRANSMODEL.ROUTE KEY(ID) VALUES (701, 701)");
		s.execute("MERGE INTO TRANSMODEL.JOURNEYPATTERN KEY(ID) VALUES (701, 'JP7', 'Pattern 7', 701)");
		s.execute("MERGE INTO TRANSMODEL.STOPPOINT KEY(ID) VALUES (701, 'S71', 'Gate', 41.9, 12.5), (702, 'S72', 'Terminus', 41.95, 12.55)");
		s.execute("MERGE INTO TRANSMODEL.VEHICLE KEY(ID) VALUES (701, 'V7', 'REG-7')");
		s.execute("MERGE INTO TRANSMODEL.DATEDVEHICLEJOURNEY KEY(ID) VALUES (701, 'DVJ7', 701, CURRENT_DATE, NULL)");
		// Target passing times are replaced rather than merged: S71 is sequence 1 and S72 is
		// sequence 2, the journey's last stop that step 3 uses.
		s.execute("DELETE FROM TRANSMODEL.TARGETPASSINGTIME WHERE DATEDVEHICLEJOURNEYREF = 701");
		s.execute("INSERT INTO TRANSMODEL.TARGETPASSINGTIME VALUES (701, 701, 1, TIMESTAMP '2026-12-17 08:00:00', TIMESTAMP '2026-12-17 08:00:00'),"
				+ " (701, 702, 2, TIMESTAMP '2026-12-17 09:00:00', TIMESTAMP '2026-12-17 09:00:00')");
		// Removes what an earlier run wrote for this vehicle, so step 0 can expect no row and step
		// 1 sees a new vehicle.
		s.execute("DELETE FROM IOC.TARGET_TABLE_ITA_VEHICLE_LOCATION WHERE ID = '701'");
		s.execute("DELETE FROM IOC.ITA_CURRENT_ESTIMATED_TIME WHERE VEHICLEREF = 701");
		c.close();

		StreamsApplication app = new StreamsApplication();
		// Two denormalizer inputs, the estimate stream and the position stream, and one output
		// that appends time and the estimate list to the position attributes.
		app.add("denorm", new IocDenormalizer(), new HashMap<String, List<String>>(), Arrays.asList(new String[] { "rstring vehicle, timestamp time, " + ETA },
				new String[] { POSITION }), Arrays.asList(POSITION + ", timestamp time, " + ETA));
		Map<String, List<String>> p = new HashMap<String, List<String>>();
		// The password is passed in encoded form; pool size and trace level are passed as strings
		// like every other parameter.
		p.put("connectionURL", Arrays.asList(TestEnv.DB_URL));
		p.put("userName", Arrays.asList("ioc"));
		p.put("password", Arrays.asList(EncodeString.encodeToString("ioc")));
		p.put("db_pool_max_size", Arrays.asList("4"));
		p.put("trace_level", Arrays.asList("0"));
		// The sink has one input declared with the merged schema plus the string "true", and one
		// output carrying the routing message.
		app.add("sink", new IocDBSinkOperator(), p, Arrays.asList(new String[][] { { POSITION + ", timestamp time, " + ETA, "true" } }),
				Arrays.asList("rstring routingMessage"));
		app.connect("denorm", 0, "sink", 0);
		app.start();

		// the sink's cache answers a journey and stop lookup that names no vehicle
		CacheQueryParameters noVehicle = new CacheQueryParameters();
		noVehicle.setDvjId("DVJ7");
		noVehicle.setStopId("S71");
		assertEquals("Gate", CacheDataService.get(noVehicle).getValue("STOP_NAME"));

		// 0: an insert the database refuses (VALIDFLAG wider than its column) is rolled back and hands out no
		// object id, so the next window inserts the vehicle
		window(app, "N", "150", "2026-12-17 07:58:00", new ArrayList<Object>(Arrays.asList(eta("S71", "2026-12-17 08:02:30", 1))), "UNVERIFIED");
		// A null result means the refused window left no location row for the vehicle.
		assertEquals(null, query("SELECT STATUS FROM IOC.TARGET_TABLE_ITA_VEHICLE_LOCATION WHERE ID = '701'"));

		// 1: new vehicle, 150 s late -> inserted, VERYLATE, routed to KPI
		List<Object> etas = new ArrayList<Object>(Arrays.asList(eta("S71", "2026-12-17 08:02:30", 1), eta("S72", "2026-12-17 09:02:30", 2)));
		// The S71 estimate is two and a half minutes after its target passing time, which matches
		// the 150 in the delay field.
		window(app, "N", "150", "2026-12-17 07:59:00", etas, "Y");
		assertEquals("VERYLATE", query("SELECT STATUS FROM IOC.TARGET_TABLE_ITA_VEHICLE_LOCATION WHERE ID = '701'"));
		assertEquals("POINT (12.51 41.91)", query("SELECT LOCATION FROM IOC.TARGET_VIEW_ITA_VEHICLE_LOCATION WHERE ID = '701'"));
		// Each list entry gives one estimate row, so two entries give two rows.
		assertEquals("2", query("SELECT COUNT(*) FROM IOC.ITA_CURRENT_ESTIMATED_TIME WHERE VEHICLEREF = 701"));
		// Holds the tuples the sink has emitted; later steps compare against its size.
		List<Tuple> routed = app.get("sink").output(0).getCollected();
		assertEquals(1, routed.size());
		// The message is also the failure text, so a failing check shows what was routed.
		assertTrue(routed.get(0).getString("routingMessage"), routed.get(0).getString("routingMessage").contains("VERYLATE"));

		// 2: known vehicle, on time -> updated
		window(app, "N", "0", "2026-12-17 08:30:00", new ArrayList<Object>(Arrays.asList(eta("S72", "2026-12-17 09:00:10", 2))), "Y");
		// With a zero delay, the existing row of the known vehicle changes to ONSCHEDULE.
		assertEquals("ONSCHEDULE", query("SELECT STATUS FROM IOC.TARGET_TABLE_ITA_VEHICLE_LOCATION WHERE ID = '701'"));
		// This step's single estimate replaces the two from step 1, so the count drops to one.
		assertEquals("1", query("SELECT COUNT(*) FROM IOC.ITA_CURRENT_ESTIMATED_TIME WHERE VEHICLEREF = 701"));

		// 2b: an update the database refuses (VALIDFLAG wider than its column) is rolled back and routes nothing
		int routedBefore = routed.size();
		window(app, "N", "150", "2026-12-17 08:40:00", new ArrayList<Object>(Arrays.asList(eta("S72", "2026-12-17 09:02:30", 2))), "UNVERIFIED");
		assertEquals("ONSCHEDULE", query("SELECT STATUS FROM IOC.TARGET_TABLE_ITA_VEHICLE_LOCATION WHERE ID = '701'"));
		assertEquals(routedBefore, routed.size());

		// 3: at the last stop -> IDLE
		window(app, "Y", "0", "2026-12-17 09:00:20", new ArrayList<Object>(Arrays.asList(eta("S72", "2026-12-17 09:00:20", 2))), "Y");
		assertEquals("IDLE", query("SELECT STATUS FROM IOC.TARGET_TABLE_ITA_VEHICLE_LOCATION WHERE ID = '701'"));
		app.shutdown();
	}

	@Test
	public void theSinksCacheFindsAnEntryByItsDataId() {
		CacheDataList vehicles = new CacheDataList();
		CacheData vehicle = new CacheData(701);
		vehicles.add(vehicle);
		assertSame(vehicle, vehicles.get(new DataId(701)));
		assertSame(vehicle, vehicles.get(new DataId("701")));
	}
}
