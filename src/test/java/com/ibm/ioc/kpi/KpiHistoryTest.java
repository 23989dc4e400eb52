/*
 * Seeds three history rows for one KPI in the monitor database once per class, then reads them
 * back through the KPI history data service singleton and compares only their numeric values. The
 * setup binds JNDI and puts the response-size sysprop before any monitor database access, because
 * that value is read on first access. Every test runs against the same three rows and checks one
 * thing each: newest-first order, filtering by frequency, or paging.
 */
package com.ibm.ioc.kpi;

import static org.junit.Assert.*;

import com.ibm.ioc.kpi.dataservices.KpiHistoryDataService;
import com.ibm.ioc.kpi.history.KpiHistoricalValue;
import com.ibm.ioc.kpi.history.KpiHistoryJdbcUtils;
import com.ibm.ioc.sysprop.SyspropTestSupport;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** kpi history: the history of a KPI from the monitor database (jdbc/wbm/MonitorDatabase), by frequency and page. */
public class KpiHistoryTest {

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		// read once, when the monitor database access is first made
		SyspropTestSupport.put("STAT", "StatMaxAllowedFeaturesInResponse", "1000");
		// The delete before the insert lets the class run again on a database that still holds
		// rows from an earlier run, so the KPI always has exactly three periods.
		try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
			s.executeUpdate("DELETE FROM MONITOR.KPI_HISTORY_T WHERE KPI_ID = '/Water/Level'");
			// Two periods fall on the first day, at midnight and at six o'clock, and one falls at
			// midnight the next day. The observed values 80, 90 and 100 rise with time, so the
			// expected lists show the order directly.
			s.executeUpdate("INSERT INTO MONITOR.KPI_HISTORY_T (KPI_ID, VERSION, PERIOD_TIMESTAMP, OBSERVED_VALUE, TARGET, HISTORY_UPDATE_TIME, HISTORY_VALUE) VALUES"
					+ " ('/Water/Level', 1, TIMESTAMP '2026-12-01 00:00:00', 80, 95, TIMESTAMP '2026-12-01 00:05:00', 80),"
					+ " ('/Water/Level', 1, TIMESTAMP '2026-12-01 06:00:00', 90, 95, TIMESTAMP '2026-12-01 06:05:00', 90),"
					+ " ('/Water/Level', 1, TIMESTAMP '2026-12-02 00:00:00', 100, 95, TIMESTAMP '2026-12-02 00:05:00', 100)");
		}
	}

	/**
	 * Reduces each historical value to its KPI value, so the assertions compare plain lists of
	 * doubles instead of value objects.
	 */
	private static List<Double> values(List<KpiHistoricalValue> history) {
		List<Double> values = new ArrayList<Double>();
		for (KpiHistoricalValue v : history) values.add(v.getKpiValue());
		return values;
	}

	@Test
	public void historyIsNewestFirstFilteredByFrequencyAndPaged() throws Exception {
		KpiHistoryDataService history = KpiHistoryDataService.singleton();
		assertEquals(List.of(100.0, 90.0, 80.0), values(history.getKpiHistory("Water", "Level").getKpiHistoricalValues()));
		// With DAILY the result keeps 100 and 80, the two midnight periods, and leaves out 90 from
		// six o'clock.
		assertEquals(List.of(100.0, 80.0), values(history.getKpiHistory("Water", "Level", null, null, KpiHistoryJdbcUtils.FREQUENCY.DAILY)
				.getKpiHistoricalValues()));
		// page 1 of pages of one value: the second newest
		assertEquals(List.of(90.0), values(history.getKpiHistory("Water", "Level", 1, 1L).getKpiHistoricalValues()));
	}

	@Test
	public void firstPageHoldsTheNewestValues() throws Exception {
		// With pages of two, page 0 holds 100 and 90. Together with page 1 of size one returning
		// 90 in the other test, this shows that pages count from zero and start at the newest
		// value.
		assertEquals(List.of(100.0, 90.0), values(KpiHistoryDataService.singleton().getKpiHistory("Water", "Level", 0, 2L).getKpiHistoricalValues()));
	}
}
