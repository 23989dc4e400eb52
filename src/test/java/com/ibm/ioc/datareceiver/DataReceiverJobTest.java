/*
 * Data receivers are tested end to end here. Most tests build a DataReceiver from a source map and
 * four column mappings, create it through DataReceiverService, and then poll the target table
 * until the timer-driven job has written both source rows or a deadline passes. The class setup
 * binds in-memory DistributedMap instances, a ScheduledTimerManager and a DatareceiverManagerEJB
 * into JNDI before any test runs. Each test derives its datasource id from System.nanoTime plus
 * its own offset, so each test gets its own target table. The remaining tests check
 * ServiceLocator's local and cluster maps, logging of a callback class that cannot be loaded, and
 * refusal of an update carrying a stale last-update date.
 */
package com.ibm.ioc.datareceiver;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datareceiver.manager.DatareceiverManagerEJB;
import com.ibm.ioc.datareceiver.utils.ServiceLocator;
import com.ibm.ioc.datareceiver.wm.DataReceiverCallBackWM;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.websphere.cache.DistributedMap;

import commonj.timers.ScheduledTimerManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** A CSV data receiver created through DataReceiverService, fired by the timer, writes its rows. */
public class DataReceiverJobTest {

	@BeforeClass
	public static void jndi() throws Exception {
		// The base JNDI environment is bound first, and the extra names are added on top of it.
		TestEnv.bindJndi();
		// Each name gets its own Local instance, so the two cache names do not share entries.
		TestEnv.bind("services/cache/ioc/dataReceiver", new DistributedMap.Local());
		TestEnv.bind("java:comp/env/cache/ioc/dataReceiver", new DistributedMap.Local());
		TestEnv.bind("services/cache/ioc/dataReceiverStatus", new DistributedMap.Local());
		TestEnv.bind("java:comp/env/dataReceiverTM", new ScheduledTimerManager());
		TestEnv.bind("ejb/DatareceiverManagerEJB", new DatareceiverManagerEJB());
	}

	/**
	 * Builds the map form of one column mapping. sourceType always copies type, and isId and
	 * updatable are FALSE for every column built here.
	 */
	private static Map<String, Object> column(String category, String type, String format, String sourceName, String targetName) {
		Map<String, Object> c = new HashMap<String, Object>();
		c.put("category", category);
		c.put("type", type);
		c.put("sourceType", type);
		c.put("format", format);
		c.put("sourceName", sourceName);
		c.put("targetName", targetName);
		c.put("isId", Boolean.FALSE);
		c.put("updatable", Boolean.FALSE);
		return c;
	}

	/**
	 * Polls every 300 ms for up to 15 s and stops as soon as the count reaches 2. If the deadline
	 * passes, it returns the last count seen, so the caller's assertEquals(2, ...) fails instead
	 * of hanging. Only rows that also appear in IOC.TIMESERIESSPATIALDATA with the same OBJECTID
	 * and have LEVEL 3 or 7 are counted. Those are the two levels in every test's source data.
	 */
	private static int rowsWritten(String table) throws Exception {
		long deadline = System.currentTimeMillis() + 15000;
		int rows = 0;
		while (rows < 2 && System.currentTimeMillis() < deadline) {
			Thread.sleep(300);
			// The table name is concatenated because identifiers cannot be bound as parameters,
			// while the two levels are bound.
			try (Connection c = TestEnv.connection(); PreparedStatement s = c.prepareStatement("select count(*) from " + table
					+ " t join IOC.TIMESERIESSPATIALDATA d on d.OBJECTID = t.OBJECTID where t.LEVEL in (?, ?)")) {
				s.setInt(1, 3);
				s.setInt(2, 7);
				ResultSet rs = s.executeQuery();
				rs.next();
				rows = rs.getInt(1);
			}
		}
		return rows;
	}

	private static String targetTable(int dsId, String kind) throws Exception {
		// For example, kind "CSV" and dsId 5123 give IOC.TARGET_TABLE_CSV5123. The create
		// statement fails if that table already exists, so dsId must differ between tests and
		// runs.
		String table = "IOC.TARGET_TABLE_" + kind + dsId;
		try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
			s.executeUpdate("create table " + table + " (ObjectId bigint not null primary key, LastUpdateDateTime timestamp not null,"
					+ " StartDateTime timestamp, EndDateTime timestamp, TimeZoneOffset integer, Incident smallint, LEVEL integer)");
		}
		return table;
	}

	/**
	 * sourceNames must hold at least four entries, which map in order to NAME, START_DATE_TIME,
	 * LOCATION and LEVEL. Fewer entries throw ArrayIndexOutOfBoundsException.
	 */
	private static DataReceiver receiver(int dsId, String type, String table, Map<Object, Object> source, String... sourceNames) {
		DataReceiver dr = new DataReceiver();
		dr.setDatasourceid(dsId);
		dr.setImplementation("com.ibm.ioc.datareceiver.types." + type);
		dr.setTarget(table);
		dr.setGeometry("POINT");
		dr.setDateFormat("yyyy-MM-dd");
		dr.setTimeFormat("HH:mm:ss");
		// This writes an interval of 200 into the caller's map, so a caller that wants another
		// interval must put it after this call.
		source.put("interval", 200L);
		dr.setSource(source);
		List<Object> columns = new ArrayList<Object>();
		columns.add(column("MINIMAL", "VARCHAR", "STRING", sourceNames[0], "NAME"));
		columns.add(column("MINIMAL", "TIMESTAMP", "TIMESTAMP", sourceNames[1], "START_DATE_TIME"));
		columns.add(column("MINIMAL", "VARCHAR", "SHAPE", sourceNames[2], "LOCATION"));
		columns.add(column("FULL", "INTEGER", "INTEGER", sourceNames[3], "LEVEL"));
		dr.setColumns(columns);
		return dr;
	}

	@Test
	public void tableReceiverCopiesTheSourceTable() throws Exception {
		// The offset keeps this test's ids apart from the other tests' ranges. For example, a
		// remainder of 1234 gives 201234.
		int dsId = (int) (System.nanoTime() % 100000) + 200000;
		String table = targetTable(dsId, "DB");
		String sourceTable = "IOC.SRC_GAUGES_" + dsId;
		try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
			s.executeUpdate("create table " + sourceTable + " (GNAME varchar(64), GSTART timestamp, GLOC varchar(256), GLEVEL integer)");
			// The two rows carry levels 3 and 7, which are the levels rowsWritten counts.
			SyspropTestSupport.execute(c, "insert into " + sourceTable + " values (?, ?, ?, ?), (?, ?, ?, ?)",
					"Gauge C", Timestamp.valueOf("2026-12-01 10:00:00"), "POINT (-73.9 40.7)", 3,
					"Gauge D", Timestamp.valueOf("2026-12-01 11:00:00"), "POINT (-74.0 40.8)", 7);
		}
		Map<Object, Object> source = new HashMap<Object, Object>();
		source.put("protocol", "com.ibm.ioc.datasource_1_6_0_2.ColumnParserDatabase");
		source.put("options", "DB2");
		source.put("host", "localhost");
		source.put("port", 50000);
		source.put("directory", "SUITE");
		source.put("filename", sourceTable);
		source.put("user", "ioc");
		source.put("password", "ioc");
		DataReceiver dr = receiver(dsId, "DataReceiverTable", table, source, "GNAME", "GSTART", "GLOC", "GLEVEL");
		source.put("interval", 60000L); // one run within the test: the source has no last-update column to read changes by
		DataReceiver created = (DataReceiver) DataReceiverService.singleton().create(ULocale.ENGLISH, () -> "admin", null, dr);
		assertTrue(created.getId() > 0);
		assertEquals(2, rowsWritten(table));
	}

	@Test
	public void csvReceiverInsertsItsRows() throws Exception {
		// With a remainder in 0..99999, this test's ids fall in 5000..104999, below the other
		// tests' ranges.
		int dsId = (int) (System.nanoTime() % 100000) + 5000;
		String table = targetTable(dsId, "CSV");
		Path dir = Files.createTempDirectory("csv");
		// The file has one header line and two data rows. The column mappings below address fields
		// by index, "0" to "3".
		Files.writeString(dir.resolve("gauges.csv"),
				"NAME,START,LOCATION,LEVEL\nGauge A,2026-12-01 10:00:00,POINT (-73.9 40.7),3\nGauge B,2026-12-01 11:00:00,POINT (-74.0 40.8),7\n");

		DataReceiver dr = new DataReceiver();
		dr.setDatasourceid(dsId);
		dr.setImplementation("com.ibm.ioc.datareceiver.types.DataReceiverCSV");
		dr.setTarget(table);
		dr.setGeometry("POINT");
		dr.setDateFormat("yyyy-MM-dd");
		dr.setTimeFormat("HH:mm:ss");
		Map<Object, Object> source = new HashMap<Object, Object>();
		// The directory is given with a trailing separator.
		source.put("directory", dir.toString() + "/");
		source.put("filename", "gauges.csv");
		source.put("interval", 200L);
		dr.setSource(source);
		List<Object> columns = new ArrayList<Object>();
		columns.add(column("MINIMAL", "VARCHAR", "STRING", "0", "NAME"));
		columns.add(column("MINIMAL", "TIMESTAMP", "TIMESTAMP", "1", "START_DATE_TIME"));
		columns.add(column("MINIMAL", "VARCHAR", "SHAPE", "2", "LOCATION"));
		columns.add(column("FULL", "INTEGER", "INTEGER", "3", "LEVEL"));
		dr.setColumns(columns);

		DataReceiver created = (DataReceiver) DataReceiverService.singleton().create(ULocale.ENGLISH, () -> "admin", null, dr);
		assertTrue(created.getId() > 0);

		assertEquals(2, rowsWritten(table));
	}

	@Test
	public void csvReceiverLoadsRowsWithAnUnmappedLastColumn() throws Exception {
		int dsId = (int) (System.nanoTime() % 100000) + 500000;
		String table = targetTable(dsId, "CSV");
		Path dir = Files.createTempDirectory("csv");
		// The fifth field, NOTE, has no mapping, while the receiver maps only indexes 0 to 3.
		Files.writeString(dir.resolve("gauges.csv"), "NAME,START,LOCATION,LEVEL,NOTE\n"
				+ "Gauge G,2026-12-01 10:00:00,POINT (-73.9 40.7),3,rising\nGauge H,2026-12-01 11:00:00,POINT (-74.0 40.8),7,steady\n");
		Map<Object, Object> source = new HashMap<Object, Object>();
		source.put("directory", dir.toString() + "/");
		source.put("filename", "gauges.csv");
		DataReceiver dr = receiver(dsId, "DataReceiverCSV", table, source, "0", "1", "2", "3");
		assertTrue(((DataReceiver) DataReceiverService.singleton().create(ULocale.ENGLISH, () -> "admin", null, dr)).getId() > 0);
		assertEquals(2, rowsWritten(table));
	}

	@Test
	public void csvReceiverReadsTheNextFileAfterAnEmptyOne() throws Exception {
		int dsId = (int) (System.nanoTime() % 100000) + 300000;
		String table = targetTable(dsId, "CSV");
		Path dir = Files.createTempDirectory("csv");
		Path file = dir.resolve("gauges.csv");
		// The receiver starts with an empty file under the watched name.
		Files.writeString(file, "");
		Map<Object, Object> source = new HashMap<Object, Object>();
		source.put("directory", dir.toString() + "/");
		source.put("filename", "gauges.csv");
		DataReceiver dr = receiver(dsId, "DataReceiverCSV", table, source, "0", "1", "2", "3");
		DataReceiver created = (DataReceiver) DataReceiverService.singleton().create(ULocale.ENGLISH, () -> "admin", null, dr);
		assertTrue(created.getId() > 0);

		// This waits up to 10 s for the receiver to remove the empty file. Writing the real data
		// only after that removal makes sure the next run reads a new file rather than the empty
		// one.
		long deadline = System.currentTimeMillis() + 10000;
		while (Files.exists(file) && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
		assertFalse("the empty file was not taken", Files.exists(file));
		Files.writeString(file,
				"NAME,START,LOCATION,LEVEL\nGauge E,2026-12-01 10:00:00,POINT (-73.9 40.7),3\nGauge F,2026-12-01 11:00:00,POINT (-74.0 40.8),7\n");
		assertEquals(2, rowsWritten(table));
	}

	@Test
	public void theLocalAndTheClusterMapAreEachTheirOwn() throws Exception {
		DistributedMap cluster = new DistributedMap.Local();
		// The cluster map is bound under the cell-scoped name before the locator is queried.
		TestEnv.bind("cell/clusters/PortalCluster/cache/ioc/dataReceiver", cluster);
		// Clearing the static field makes the next call look the local map up again instead of
		// reusing an earlier test's value.
		ServiceLocator.distributedMapEJB2 = null;
		DistributedMap local = ServiceLocator.singleton().getDistributedMapEJB2();
		assertNotNull(local);
		assertSame(cluster, ServiceLocator.singleton().getDistributedMapEJB2Cluster());
		// A second call returns the same instance, so the local map is held after the first
		// lookup.
		assertSame(local, ServiceLocator.singleton().getDistributedMapEJB2());
	}

	@Test
	public void aFailingCallBackIsLoggedWithTracingOff() throws Exception {
		// This configures a callback class name that cannot be loaded.
		SyspropTestSupport.put("DATARECEIVER", "CallBackClassName", "com.example.NoSuchCallBack");
		List<String> logged = new ArrayList<String>();
		java.util.logging.Handler log = new java.util.logging.Handler() {
			public void publish(java.util.logging.LogRecord r) {
				logged.add(r.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The handler collects the message of every record published to this logger while the
		// callback runs.
		java.util.logging.Logger.getLogger("com.ibm.ioc.logger.DataReceiverLogger").addHandler(log);
		try {
			// run() is called directly on the test thread with empty lists, so any logging has
			// happened by the time it returns.
			new DataReceiverCallBackWM(new ArrayList<Map<String, Object>>(), new ArrayList<Map<String, Object>>(), null, false).run();
		} finally {
			java.util.logging.Logger.getLogger("com.ibm.ioc.logger.DataReceiverLogger").removeHandler(log);
			try (Connection c = TestEnv.connection()) {
				SyspropTestSupport.execute(c, "delete from IOC.SYSPROP where NAME = ?", "CallBackClassName");
			}
		}
		assertTrue(logged.toString(), logged.toString().contains("ClassNotFoundException: com.example.NoSuchCallBack"));
	}

	@Test
	public void anUpdateFromAStaleCopyIsRefused() throws Exception {
		int dsId = (int) (System.nanoTime() % 100000) + 400000;
		String table = targetTable(dsId, "CSV");
		Map<Object, Object> source = new HashMap<Object, Object>();
		source.put("directory", Files.createTempDirectory("csv").toString() + "/");
		source.put("filename", "gauges.csv");
		DataReceiver dr = receiver(dsId, "DataReceiverCSV", table, source, "0", "1", "2", "3");
		DataReceiver created = (DataReceiver) DataReceiverService.singleton().create(ULocale.ENGLISH, () -> "admin", null, dr);
		long stored = created.getLastUpdateDate();

		// A date 60000 ms older than the stored one makes the update return null. Restoring the
		// stored value lets the same object update.
		created.setLastUpdateDate(stored - 60000);
		assertNull(DataReceiverService.singleton().update(ULocale.ENGLISH, () -> "admin", null, created));
		created.setLastUpdateDate(stored);
		assertNotNull(DataReceiverService.singleton().update(ULocale.ENGLISH, () -> "admin", null, created));
	}
}
