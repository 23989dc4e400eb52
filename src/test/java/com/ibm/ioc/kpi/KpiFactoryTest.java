package com.ibm.ioc.kpi;

import static org.junit.Assert.*;

import com.ibm.iss.ioc.ejb.session.SecurityBean;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.ioc.testsupport.LocalHttpServer;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** C01 kpi: a KPI read from the monitor server's REST interface (a local stand-in) and placed in its range. */
public class KpiFactoryTest {

	private static LocalHttpServer monitor;

	@BeforeClass
	public static void monitorServer() throws Exception {
		TestEnv.bindJndi();
		TestEnv.bind("ejb/com/ibm/iss/Security", new SecurityBean());
		monitor = new LocalHttpServer(200, "application/json", "{\"Model ID\":\"Water\",\"Version\":20261201,\"KPI ID\":\"Level\",\"KPI Display Name\":\"Reservoir level\","
				+ "\"KPI Data Type\":\"decimal\",\"Format Percentage\":false,\"KPI Value\":4.5,\"KPI Range Array\":["
				+ "{\"KPI Range ID\":\"low\",\"KPI Range Display Name\":\"Low\",\"KPI Range Color\":\"#00ff00\",\"KPI Range Start Value\":0.0,\"KPI Range End Value\":3.0},"
				+ "{\"KPI Range ID\":\"high\",\"KPI Range Display Name\":\"High\",\"KPI Range Color\":\"#ff0000\",\"KPI Range Start Value\":3.0,\"KPI Range End Value\":10.0}]}");
		SyspropTestSupport.put("Monitor", "MonitorServerHostname", "localhost");
		SyspropTestSupport.put("Monitor", "MonitorServerWebPort", monitor.url("").replaceAll(".*:", ""));
	}

	@AfterClass
	public static void stop() {
		monitor.close();
	}

	@Test
	public void kpiValueIsPlacedInItsRange() throws Exception {
		AbstractKpi kpi = KpiFactory.singleton().retrieveKpi("Water", "20261201", "Level");
		assertEquals("Reservoir level", kpi.getDisplayName());
		assertEquals(4.5, kpi.getValue()[0], 1e-9);
		assertEquals("high", kpi.getRangeId()[0]);
		assertEquals("#ff0000", kpi.getRangeColor()[0]);
		assertEquals(monitor.requests.toString(), "GET /rest/bpm/monitor/models/Water/versions/20261201/kpis/value/Level ", monitor.requests.get(0));
		assertEquals("Basic " + Base64.getEncoder().encodeToString("wbmadmin:wbmadmin".getBytes(StandardCharsets.UTF_8)), monitor.authorization);
	}
}
