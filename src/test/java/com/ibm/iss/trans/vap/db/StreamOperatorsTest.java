/*
 * Runs the TRANSMODEL stream operators (DailyScheduler, JDBCExecutor, JDBCPersist,
 * IocDenormalizer, JDBCSource) inside a StreamsApplication against the shared H2 database. seed
 * fills fixed ids in the 901 range once per class. Each test then wires operators by name and
 * port, starts the application, submits tuples built from the input schema, and reads the tuples
 * collected on output ports. The database is shared, so tests filter rows by their own ids or
 * compare counts before and after, rather than expecting empty tables.
 */
package com.ibm.iss.trans.vap.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.CallableStatement;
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

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.streams.database.internal.EncodeString;
import com.ibm.streams.operator.Tuple;
import com.ibm.streams.operator.host.StreamsApplication;

import suite.TestEnv;

/** The TRANSMODEL stream operators on the streams stand-in runtime, against the H2 database. */
public class StreamOperatorsTest {

	/**
	 * SPL schema of the per-stop estimate list, one tuple per stop. It is appended to the persist
	 * schema and to the denormalizer's ports and output.
	 */
	static final String ETA = "list<tuple<rstring stop, timestamp arrive, timestamp depart, int32 seq, float64 confidence>> eta";

	@BeforeClass
	public static void seed() throws Exception {
		// With a UTC default, CURRENT_DATE plus 8 or 9 hours lands at 08:00 or 09:00 UTC, which
		// the modulo-a-day check in the timetable test relies on.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		Connection c = TestEnv.connection();
		Statement s = c.createStatement();
		// MERGE ... KEY(ID) makes seeding repeatable on a database that earlier runs have already
		// filled.
		s.execute("MERGE INTO TRANSMODEL.LINE KEY(ID) VALUES (901, 'L9', 'Line 9')");
		s.execute("MERGE INTO TRANSMODEL.ROUTE KEY(ID) VALUES (901, 901)");
		s.execute("MERGE INTO TRANSMODEL.JOURNEYPATTERN KEY(ID) VALUES (901, 'JP9', 'Pattern 9', 901)");
		s.execute("MERGE INTO TRANSMODEL.STOPPOINT KEY(ID) VALUES (901, 'S1', 'First', 41.9, 12.5), (902, 'S2', 'Last', 41.95, 12.55)");
		s.execute("MERGE INTO TRANSMODEL.VEHICLE KEY(ID) VALUES (901, 'V9', 'REG-9')");
		s.execute("MERGE INTO TRANSMODEL.DATEDVEHICLEJOURNEY KEY(ID) VALUES (901, 'DVJ9', 901, CURRENT_DATE, NULL)");
		// TARGETPASSINGTIME is cleared for journey 901 and inserted fresh, since no MERGE key is
		// used for it.
		s.execute("DELETE FROM TRANSMODEL.TARGETPASSINGTIME WHERE DATEDVEHICLEJOURNEYREF = 901");
		s.execute("INSERT INTO TRANSMODEL.TARGETPASSINGTIME VALUES (901, 901, 1, CAST(CURRENT_DATE AS TIMESTAMP) + INTERVAL '8' HOUR, CAST(CURRENT_DATE AS TIMESTAMP) + INTERVAL '8' HOUR),"
				+ " (901, 902, 2, CAST(CURRENT_DATE AS TIMESTAMP) + INTERVAL '9' HOUR, CAST(CURRENT_DATE AS TIMESTAMP) + INTERVAL '9' HOUR)");
		c.close();
	}

	/**
	 * Builds operator parameters, each value a one-element list, with the password passed through
	 * EncodeString. The extra arguments are read as name/value pairs, so an odd count throws
	 * ArrayIndexOutOfBoundsException at more[i + 1]. For example, db(dao, "persistForecast",
	 * "persist", "true") adds persist=[true].
	 */
	static Map<String, List<String>> db(String daoClass, String daoMethod, String... more) {
		Map<String, List<String>> p = new HashMap<String, List<String>>();
		p.put("connectionURL", Arrays.asList(TestEnv.DB_URL));
		p.put("userName", Arrays.asList("ioc"));
		p.put("password", Arrays.asList(EncodeString.encodeToString("ioc")));
		p.put("db_pool_max_size", Arrays.asList("4"));
		p.put("daoClassName", Arrays.asList(daoClass));
		p.put("daoMethodName", Arrays.asList(daoMethod));
		for (int i = 0; i < more.length; i += 2)
			p.put(more[i], Arrays.asList(more[i + 1]));
		return p;
	}

	/**
	 * One schema string per input port. With no arguments the list is empty, so the operator gets
	 * no input ports, as sources do.
	 */
	static List<String[]> in(String... schemas) {
		List<String[]> l = new ArrayList<String[]>();
		for (String s : schemas)
			l.add(new String[] { s });
		return l;
	}

	/**
	 * Waits up to 10 s for n tuples and returns the same live list whether or not n was reached,
	 * so the caller's assertions catch a shortfall.
	 */
	static List<Tuple> await(List<Tuple> out, int n) throws InterruptedException {
		for (int i = 0; i < 100 && out.size() < n; i++)
			Thread.sleep(100);
		return out;
	}

	/**
	 * Reads the first column of the first row, which is meant for single-value SELECT COUNT(*)
	 * queries.
	 */
	static int count(String sql) throws Exception {
		Connection c = TestEnv.connection();
		ResultSet rs = c.createStatement().executeQuery(sql);
		rs.next();
		int n = rs.getInt(1);
		c.close();
		return n;
	}

	@Test
	public void dailySchedulerDrivesTheTimetableQuery() throws Exception {
		StreamsApplication app = new StreamsApplication();
		Map<String, List<String>> sched = new HashMap<String, List<String>>();
		sched.put("time", Arrays.asList("00:00:00"));
		sched.put("timeZone", Arrays.asList("UTC"));
		app.add("sched", new com.ibm.iss.trans.vap.sched.DailyScheduler(), sched, in(), Arrays.asList("rstring date"));
		app.add("timetable", new JDBCExecutor(), db("com.ibm.iss.trans.vap.dao.ProductionTimetable", "executeQuery"), in("rstring date"),
				Arrays.asList("rstring journey, int32 pattern, rstring stop, int32 order, timestamp arrive, timestamp depart"));
		// Scheduler output port 0 feeds the timetable executor's input port 0, so each emitted
		// date drives one timetable query.
		app.connect("sched", 0, "timetable", 0);
		app.start();
		// Copied before shutdown so that the later removeIf works on a snapshot, not on the
		// operator's collecting list.
		List<Tuple> rows = new java.util.ArrayList<Tuple>(await(app.get("timetable").output(0).getCollected(), 2));
		app.shutdown();
		// the database is shared with the other tests: keep this test's journey
		rows.removeIf(t -> !"DVJ9".equals(t.getString("journey")));
		assertEquals(2, rows.size());
		assertEquals("DVJ9", rows.get(0).getString("journey"));
		assertEquals("S1", rows.get(0).getString("stop"));
		assertEquals("S2", rows.get(1).getString("stop"));
		// The second stop's arrival modulo one day must be 9 h: 9 * 3600000 = 32400000 ms,
		// matching the seeded CURRENT_DATE + 9 hours in UTC.
		assertEquals(9 * 3600000L, ((com.ibm.streams.operator.types.Timestamp) rows.get(1).getObject("arrive")).getTime() % 86400000L);
	}

	@Test
	public void dailySchedulerWithoutATimeEmitsAtStart() throws Exception {
		StreamsApplication app = new StreamsApplication();
		Map<String, List<String>> sched = new HashMap<String, List<String>>();
		sched.put("timeZone", Arrays.asList("UTC"));
		app.add("sched", new com.ibm.iss.trans.vap.sched.DailyScheduler(), sched, in(), Arrays.asList("rstring date"));
		app.start();
		List<Tuple> dates = new ArrayList<Tuple>(await(app.get("sched").output(0).getCollected(), 1));
		app.shutdown();
		// With no time parameter the scheduler is expected to emit exactly one date tuple soon
		// after start.
		assertEquals(1, dates.size());
	}

	@Test
	public void persistForecastWritesTheMasterAndItsDetailsInOneTransaction() throws Exception {
		// Taken before the run so the check is relative, because other tests may already have
		// written detail rows.
		int before = count("SELECT COUNT(*) FROM TRANSMODEL.ESTIMATEDPASSINGTIMEDETAIL");
		StreamsApplication app = new StreamsApplication();
		String schema = "rstring datedVehicleJourneyRef, rstring dataFrameRef, rstring vehicle, float64 offset, timestamp time, timestamp forecastTime, " + ETA;
		app.add("persist", new JDBCPersist(), db("com.ibm.iss.trans.vap.dao.VehicleJourney", "persistForecast", "persist", "true"), in(schema),
				Arrays.asList("rstring vehicle, boolean ok"));
		app.start();
		Map<String, Object> v = new LinkedHashMap<String, Object>();
		v.put("datedVehicleJourneyRef", "DVJ9");
		v.put("dataFrameRef", "2026-12-17");
		v.put("vehicle", "V9");
		v.put("offset", 120.5);
		v.put("time", "2026-12-17 08:01:00");
		v.put("forecastTime", "2026-12-17 08:01:05");
		List<Object> eta = new ArrayList<Object>();
		// Builds two estimates: i=1 gives stop S1 arriving 08:05 and departing 08:06, i=2 gives S2
		// at 09:05 and 09:06. The "0" + (7 + i) pattern only makes valid hours for i up to 2.
		for (int i = 1; i <= 2; i++) {
			Map<String, Object> e = new LinkedHashMap<String, Object>();
			e.put("stop", "S" + i);
			e.put("arrive", "2026-12-17 0" + (7 + i) + ":05:00");
			e.put("depart", "2026-12-17 0" + (7 + i) + ":06:00");
			e.put("seq", i);
			e.put("confidence", 0.9);
			eta.add(e);
		}
		v.put("eta", eta);
		// Timestamp fields are given as strings and converted by StreamsApplication.tuple using
		// the port's schema.
		app.submit("persist", 0, StreamsApplication.tuple(app.get("persist").input(0).getStreamSchema(), v));
		List<Tuple> status = await(app.get("persist").output(0).getCollected(), 1);
		app.shutdown();
		assertEquals(Boolean.TRUE, status.get(0).getObject("ok"));
		assertEquals("V9", status.get(0).getString("vehicle"));
		// One detail row per submitted estimate, so exactly two more rows, plus one master row for
		// the data frame ref.
		assertEquals(before + 2, count("SELECT COUNT(*) FROM TRANSMODEL.ESTIMATEDPASSINGTIMEDETAIL"));
		assertTrue(count("SELECT COUNT(*) FROM TRANSMODEL.MONITOREDVEHICLEJOURNEY WHERE DATAFRAMEREF = '2026-12-17'") == 1);
	}

	/**
	 * Position schema taken by the denormalizer on input port 1. Its output is this schema
	 * followed by time and eta.
	 */
	static final String PROJECTED = "rstring vehicle, rstring datedVehicleJourneyRef, timestamp recordTime, float64 projectedLongitude, "
			+ "float64 projectedLatitude, float64 speed, rstring atStop, rstring onRoute, rstring delay, rstring validFlag";

	@Test
	public void denormalizerMergesTheLatestEtaOfTheVehicleIntoEachPosition() throws Exception {
		StreamsApplication app = new StreamsApplication();
		app.add("denorm", new com.ibm.iss.trans.vap.windowing.IocDenormalizer(), new HashMap<String, List<String>>(),
				in("rstring vehicle, timestamp time, " + ETA, PROJECTED), Arrays.asList(PROJECTED + ", timestamp time, " + ETA));
		app.start();
		Map<String, Object> eta = new LinkedHashMap<String, Object>();
		eta.put("vehicle", "V9");
		eta.put("eta", new ArrayList<Object>());
		// Two estimates for V9 are submitted; the 08:01 one comes last and is the one expected in
		// the merged output.
		for (String time : new String[] { "2026-12-17 08:00:00", "2026-12-17 08:01:00" }) {
			eta.put("time", time);
			app.submit("denorm", 0, StreamsApplication.tuple(app.get("denorm").input(0).getStreamSchema(), eta));
		}
		Map<String, Object> pos = new LinkedHashMap<String, Object>();
		pos.put("recordTime", "2026-12-17 08:01:30");
		// The same position map is reused: first for V9, which has an estimate, then for V7, which
		// has none.
		for (String vehicle : new String[] { "V9", "V7" }) {
			pos.put("vehicle", vehicle);
			app.submit("denorm", 1, StreamsApplication.tuple(app.get("denorm").input(1).getStreamSchema(), pos));
		}
		app.shutdown();
		List<Tuple> out = app.get("denorm").output(0).getCollected();
		assertEquals(2, out.size());
		assertEquals("2026-12-17 08:01:00.0", String.valueOf(out.get(0).getObject("time")));
		assertEquals("2026-12-17 08:01:30.0", String.valueOf(out.get(0).getObject("recordTime")));
		// V7 got no estimate, so the merged tuple's time stays null.
		assertEquals(null, out.get(1).getObject("time"));
	}

	@Test
	public void sourceReadsBackTheShapeWrittenThroughTheProcedures() throws Exception {
		StreamsApplication app = new StreamsApplication();
		String shape = "rstring datedVehicleJourneyRef, rstring date, float64 mileAge, list<tuple<int32 stopLink, int32 order>> stopLinks, "
				+ "list<tuple<int32 order, float64 offset>> mileStoneOffsets, list<tuple<int32 stop, float64 offset>> stops";
		app.add("shape", new JDBCExecutor(), db("com.ibm.iss.trans.vap.dao.ProductionTimetable", "createJourneyShape", "serialize", "true"),
				in(shape), Arrays.asList("int32 id, int32 journey, rstring day, float64 mileage, int32 pattern"));
		app.start();
		Map<String, Object> v = new LinkedHashMap<String, Object>();
		v.put("datedVehicleJourneyRef", "DVJ9");
		v.put("date", "2026-12-17");
		v.put("mileAge", 5400.0);
		v.put("stopLinks", new ArrayList<Object>());
		List<Object> miles = new ArrayList<Object>();
		// Three milestones at 1800, 3600 and 5400, the last equal to the journey's mileAge of
		// 5400.
		for (int i = 1; i <= 3; i++) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("order", i);
			m.put("offset", 1800.0 * i);
			miles.add(m);
		}
		v.put("mileStoneOffsets", miles);
		v.put("stops", new ArrayList<Object>());
		app.submit("shape", 0, StreamsApplication.tuple(app.get("shape").input(0).getStreamSchema(), v));
		app.shutdown();
		Tuple created = app.get("shape").output(0).getCollected().get(0);
		// DVJ9 was seeded on journey pattern 901, so the created shape must report that pattern.
		assertEquals(901, ((Number) created.getObject("pattern")).intValue());

		StreamsApplication read = new StreamsApplication();
		read.add("milestones", new JDBCSource(), db("com.ibm.iss.trans.vap.dao.JourneyPattern", "getJourneyMilestones"), in(),
				Arrays.asList("int32 pattern, int32 order, float64 offset"));
		read.start();
		// A source with no input emits its query rows on start; shutdown comes before the
		// collected rows are read.
		read.shutdown();
		List<Tuple> rows = new ArrayList<Tuple>();
		for (Tuple t : read.get("milestones").output(0).getCollected())
			if (((Number) t.getObject("pattern")).intValue() == 901)
				rows.add(t);
		// At least three rather than exactly three, since repeated runs can leave more milestones
		// for pattern 901. The last one read must be the 5400 end point.
		assertTrue(rows.size() >= 3);
		assertEquals(5400.0, ((Number) rows.get(rows.size() - 1).getObject("offset")).doubleValue(), 0.0);
	}

	@Test
	public void sourceEmitsANullColumnOfALaterRowAsNull() throws Exception {
		Connection c = TestEnv.connection();
		// Pattern 9032 has null name and line and follows 9031, which has values, so stale values
		// from an earlier row would show up.
		c.createStatement().execute("MERGE INTO TRANSMODEL.JOURNEYPATTERN KEY(ID) VALUES (9031, 'JP9A', 'Pattern 9A', 901), (9032, 'JP9B', NULL, NULL)");
		c.close();
		StreamsApplication read = new StreamsApplication();
		read.add("patterns", new JDBCSource(), db("com.ibm.iss.trans.vap.dao.JourneyPattern", "getJourneyInfo"), in(),
				Arrays.asList("int32 id, rstring extId, rstring name, int32 line"));
		read.start();
		read.shutdown();
		Tuple last = null;
		// Keeps the last tuple with id 9032. If none arrived, last stays null and the next line
		// throws NullPointerException.
		for (Tuple t : read.get("patterns").output(0).getCollected())
			if (((Number) t.getObject("id")).intValue() == 9032)
				last = t;
		assertEquals("JP9B", last.getString("extId"));
		assertEquals(null, last.getObject("name"));
		assertEquals(null, last.getObject("line"));
	}

	@Test
	public void aShapeForAnUnknownJourneyReturnsNoOtherShape() throws Exception {
		Connection c = TestEnv.connection();
		CallableStatement call = c.prepareCall("CALL TRANSMODEL.PUTJOURNEYSHAPE(?, ?, ?)");
		call.setString(1, "DVJ9");
		call.setString(2, "2026-12-17");
		call.setDouble(3, 5400.0);
		assertTrue(call.executeQuery().next());
		// Reuses the prepared call with only the journey changed; an unknown journey must yield no
		// row at all.
		call.setString(1, "DVJ-UNKNOWN");
		boolean found = call.executeQuery().next();
		c.close();
		assertEquals(false, found);
	}
}
