/*
 * Builds a small monitor model once per class: one monitoring context with three metrics, two KPIs
 * over the same aggregated metric with opposite zone filters, a calculated KPI over both, and a
 * view table with three instance rows. Each test asks the KPI instance data service for one KPI's
 * instances and reduces the answer to a set of instance ids. The results therefore depend only on
 * which rows pass the metric filter and the fixed period. JNDI binding and the sysprop put must
 * come before the first monitor database access.
 */
package com.ibm.ioc.kpi;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.kpi.dataservices.KpiInstanceDataService;
import com.ibm.ioc.kpi.history.MetricInstanceValue;
import com.ibm.ioc.sysprop.SyspropTestSupport;

import java.sql.Connection;
import java.sql.Statement;
import java.util.TimeZone;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** kpi instances: the monitoring context instances a KPI is computed from, by its metric filter and its fixed period. */
public class KpiInstancesTest {

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		// read once, when the monitor database access is first made
		SyspropTestSupport.put("STAT", "StatMaxAllowedFeaturesInResponse", "1000");
		try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
			// Clears every metadata row this setup inserts, by exact id or by id prefix, so each
			// run starts from the same model.
			for (String t : new String[] { "META_MODEL_T WHERE MODEL_ID = '/Pumps'", "META_MONITOR_METRIC_T WHERE METRIC_ID LIKE '/Pumps/%'",
					"META_MONITOR_CONTEXT_T WHERE MCID = '/Pumps/Station'", "META_KPI_METRIC_FILTER_T WHERE KPI_ID LIKE '/Pumps/%'",
					"META_KPI_T WHERE KPI_ID LIKE '/Pumps/%'" })
				s.executeUpdate("DELETE FROM MONITOR." + t);
			// The model version 7 must match the version in the metric and KPI rows and the "7"
			// that instances() passes to the data service.
			s.executeUpdate("INSERT INTO MONITOR.META_MODEL_T VALUES ('/Pumps', 7, 'PUMPS')");
			// FLOW, READING and ZONE must match the column names of the view table created below.
			// READING is the dateTime metric that the KPIs use as their time-period metric.
			s.executeUpdate("INSERT INTO MONITOR.META_MONITOR_METRIC_T VALUES ('/Pumps/Station/Flow', 7, '/Pumps/Station', 'FLOW', 'Flow', 'decimal'),"
					+ " ('/Pumps/Station/Reading', 7, '/Pumps/Station', 'READING', 'Reading', 'dateTime'),"
					+ " ('/Pumps/Station/Zone', 7, '/Pumps/Station', 'ZONE', 'Zone', 'string')");
			// Maps the monitoring context to the view STATION_V, which is created further down in
			// schema PUMPS, the schema named in the model row.
			s.executeUpdate("INSERT INTO MONITOR.META_MONITOR_CONTEXT_T VALUES ('/Pumps/Station', 'STATION_V')");
			// only zone north counts (operator 0: equals), case-insensitively
			s.executeUpdate("INSERT INTO MONITOR.META_KPI_METRIC_FILTER_T VALUES ('/Pumps/Flow', 'f1', '/Pumps/Station/Zone', 0, 0, '''north''')");
			// the same KPI for every zone but north (operator 7: not in)
			s.executeUpdate("INSERT INTO MONITOR.META_KPI_METRIC_FILTER_T VALUES ('/Pumps/Rest', 'f2', '/Pumps/Station/Zone', 7, 0, '(''north'')')");
			// Both KPIs aggregate the Flow metric and take their period from the Reading metric,
			// over a fixed period from the first day's midnight to 23:59:59. They differ only in
			// the filter rows above.
			for (String kpi : new String[] { "Flow", "Rest" })
				s.executeUpdate("INSERT INTO MONITOR.META_KPI_T (KPI_ID, MODEL_ID, VERSION, DISPLAY_NAME, KPI_CALC_METHOD, AGGREGATED_METRIC_ID,"
						+ " TIME_PERIOD_METRIC_ID, TIME_PERIOD_METHOD, FIXED_PERIOD_START, FIXED_PERIOD_END) VALUES ('/Pumps/" + kpi + "', '/Pumps', 7, '" + kpi + "', 0,"
						+ " '/Pumps/Station/Flow', '/Pumps/Station/Reading', 2, TIMESTAMP '2026-12-01 00:00:00', TIMESTAMP '2026-12-01 23:59:59')");
			// a calculated KPI whose stored expression spans two lines: Flow divided by Rest
			s.executeUpdate("INSERT INTO MONITOR.META_KPI_T (KPI_ID, MODEL_ID, VERSION, DISPLAY_NAME, KPI_CALC_METHOD, CALCULATED_KPI_EXPRESSION)"
					+ " VALUES ('/Pumps/Ratio', '/Pumps', 7, 'Ratio', 1, 'Flow div' || CHAR(10) || 'Rest')");
			// The view is created here as a plain table. IF NOT EXISTS and the DELETE that follows
			// keep reruns repeatable.
			s.executeUpdate("CREATE SCHEMA IF NOT EXISTS PUMPS");
			s.executeUpdate("CREATE TABLE IF NOT EXISTS PUMPS.STATION_V (MCIID VARCHAR(32), FLOW DOUBLE, READING TIMESTAMP, ZONE VARCHAR(32))");
			s.executeUpdate("DELETE FROM PUMPS.STATION_V");
			// Row a (North, first day 08:00) passes the equals filter only because the comparison
			// ignores case. Row b (south, first day) passes only the not-in filter. Row c (north,
			// next day) falls after the period end, so neither KPI returns it.
			s.executeUpdate("INSERT INTO PUMPS.STATION_V VALUES ('a', 12.5, TIMESTAMP '2026-12-01 08:00:00', 'North'),"
					+ " ('b', 7.0, TIMESTAMP '2026-12-01 09:00:00', 'south'), ('c', 3.0, TIMESTAMP '2026-12-02 08:00:00', 'north')");
		}
	}

	@Test
	public void instancesAreThoseOfTheFilterWithinTheFixedPeriod() throws Exception {
		// Only a is expected: c also matches north but lies outside the fixed period.
		assertEquals(new TreeSet<Object>(java.util.Collections.singleton("a")), instances("Flow"));
	}

	@Test
	public void aNotInFilterKeepsItsList() throws Exception {
		// Only b is expected: the list excludes a, and the period excludes c.
		assertEquals(new TreeSet<Object>(java.util.Collections.singleton("b")), instances("Rest"));
	}

	@Test
	public void aCalculatedKpiOverSeveralLinesHasTheInstancesOfEachOfItsKpis() throws Exception {
		// The expected set is the union of the Flow and Rest instances. The stored expression has
		// a line feed between its terms, and both KPI names must still be found.
		assertEquals(new TreeSet<Object>(java.util.Arrays.asList("a", "b")), instances("Ratio"));
	}

	/**
	 * Collects the MCIID column of each returned instance into a sorted set, so the order and any
	 * duplicates in the service's list do not affect the comparisons. Model "Pumps" and version
	 * "7" match the seeded rows.
	 */
	private static TreeSet<Object> instances(String kpi) throws Exception {
		TreeSet<Object> ids = new TreeSet<Object>();
		for (MetricInstanceValue v : KpiInstanceDataService.singleton()
				.getKpiMetricIntances("Pumps", "7", kpi, ULocale.ENGLISH, TimeZone.getTimeZone("UTC")).getInstancesList())
			ids.add(v.getMetricData().get("MCIID"));
		return ids;
	}
}
