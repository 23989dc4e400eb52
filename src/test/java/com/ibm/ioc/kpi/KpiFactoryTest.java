/*
 * Seeds three KPIs of one model into the monitor metadata table, all with a cached value of 4.5.
 * It posts the same ranges for each KPI to a local monitor server, then reads them through
 * KpiFactory. The ranges are 0 to 3 (low), 3 to 10 (high) and 10 to 1000 (over). The test checks
 * that a plain KPI lands in high, a percentage KPI with target 6 lands in over, and a percentage
 * KPI without a target stays undetermined. A KPI the server lacks gives null.
 */
package com.ibm.ioc.kpi;

import static org.junit.Assert.*;

import com.ibm.iss.ioc.ejb.session.SecurityBean;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.json.java.JSONObject;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.monitor.MonitorServer;
import suite.TestEnv;

/** kpi: a KPI read from the monitor server's REST interface (the monitor server stand-in) and placed in its range. */
public class KpiFactoryTest {

	private static MonitorServer monitor;

	@BeforeClass
	public static void monitorServer() throws Exception {
		TestEnv.bindJndi();
		// Registers a SecurityBean under this EJB name in the test JNDI.
		TestEnv.bind("ejb/com/ibm/iss/Security", new SecurityBean());
		// Port 0 picks a free port, which port() then supplies for the web port property.
		monitor = new MonitorServer(0, "wbmadmin", "wbmadmin");
		SyspropTestSupport.put("Monitor", "MonitorServerHostname", "localhost");
		SyspropTestSupport.put("Monitor", "MonitorServerWebPort", String.valueOf(monitor.port()));
		try (Connection c = TestEnv.connection();
				PreparedStatement del = c.prepareStatement("DELETE FROM MONITOR.META_KPI_T WHERE MODEL_ID = ?");
				PreparedStatement ins = c.prepareStatement("INSERT INTO MONITOR.META_KPI_T (KPI_ID, MODEL_ID, VERSION, DISPLAY_NAME, TARGET,"
						+ " KPI_RANGE_TYPE, FORMAT_PERCENTAGE, KPI_CACHE_VALUE) VALUES (?, '/Water', 20261201, ?, ?, ?, 0, 4.5)")) {
			// Removes the model's rows from earlier runs, so the inserts below start from a known
			// set.
			del.setString(1, "/Water");
			del.executeUpdate();
			// Each row holds a KPI id, display name, target (null for none) and range type, where
			// 1 is the percentage type the test's expectations treat as such.
			Object[][] kpis = { { "/Water/Level", "Reservoir level", null, 0 }, { "/Water/Usage", "Usage of the target", 6.0, 1 },
					{ "/Water/Share", "Share of no target", null, 1 } };
			for (Object[] k : kpis) {
				ins.setString(1, (String) k[0]);
				ins.setString(2, (String) k[1]);
				ins.setObject(3, k[2]);
				ins.setInt(4, (Integer) k[3]);
				ins.executeUpdate();
			}
		}
		// The ranges touch at 3.0 and 10.0, so each value between 0 and 1000 has a range to fall
		// into.
		JSONObject ranges = JSONObject.parse("{\"KPI Range Array\":["
				+ "{\"KPI Range ID\":\"low\",\"KPI Range Display Name\":\"Low\",\"KPI Range Color\":\"#00ff00\",\"KPI Range Start Value\":0.0,\"KPI Range End Value\":3.0},"
				+ "{\"KPI Range ID\":\"high\",\"KPI Range Display Name\":\"High\",\"KPI Range Color\":\"#ff0000\",\"KPI Range Start Value\":3.0,\"KPI Range End Value\":10.0},"
				+ "{\"KPI Range ID\":\"over\",\"KPI Range Display Name\":\"Over\",\"KPI Range Color\":\"#0000ff\",\"KPI Range Start Value\":10.0,\"KPI Range End Value\":1000.0}]}");
		monitor.post("Water", "20261201", "Level", ranges);
		monitor.post("Water", "20261201", "Usage", ranges);
		monitor.post("Water", "20261201", "Share", ranges);
	}

	@AfterClass
	public static void stop() {
		monitor.stop();
	}

	@Test
	public void kpiValueIsPlacedInItsRange() throws Exception {
		// Level has range type 0, and its value 4.5 lies between 3.0 and 10.0, so it gets high and
		// that range's color.
		AbstractKpi kpi = KpiFactory.singleton().retrieveKpi("Water", "20261201", "Level");
		assertEquals("Reservoir level", kpi.getDisplayName());
		assertEquals(4.5, kpi.getValue()[0], 1e-9);
		assertEquals("high", kpi.getRangeId()[0]);
		assertEquals("#ff0000", kpi.getRangeColor()[0]);
		// a percentage range type places value / target * 100 (75) in the ranges
		assertEquals("over", KpiFactory.singleton().retrieveKpi("Water", "20261201", "Usage").getRangeId()[0]);
		// a percentage range type with no target keeps its value, in no range
		AbstractKpi share = KpiFactory.singleton().retrieveKpi("Water", "20261201", "Share");
		assertEquals(4.5, share.getValue()[0], 1e-9);
		assertEquals("kpi.RANGE.UNDETERMINED", share.getRangeId()[0]);
		// a KPI the monitor server does not know
		assertNull(KpiFactory.singleton().retrieveKpi("Water", "20261201", "Nothing"));
	}
}
