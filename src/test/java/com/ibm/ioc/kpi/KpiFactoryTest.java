package com.ibm.ioc.kpi;

import static org.junit.Assert.*;

import com.ibm.iss.ioc.ejb.session.SecurityBean;
import com.ibm.websphere.cache.DistributedMap;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Base64;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** C01 kpi: a KPI read from the monitor server's REST interface (a local stand-in) and placed in its range. */
public class KpiFactoryTest {

	private static HttpServer monitor;
	private static volatile String authorization;

	@BeforeClass
	public static void monitorServer() throws Exception {
		TestEnv.bindJndi();
		TestEnv.bind("services/cache/ioc/i18nCache", new DistributedMap.Local());
		TestEnv.bind("ejb/com/ibm/iss/Security", new SecurityBean());
		monitor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		monitor.createContext("/rest/bpm/monitor/models/Water/versions/20261201/kpis/value/Level", ex -> {
			authorization = ex.getRequestHeaders().getFirst("Authorization");
			byte[] body = ("{\"Model ID\":\"Water\",\"Version\":20261201,\"KPI ID\":\"Level\",\"KPI Display Name\":\"Reservoir level\","
					+ "\"KPI Data Type\":\"decimal\",\"Format Percentage\":false,\"KPI Value\":4.5,\"KPI Range Array\":["
					+ "{\"KPI Range ID\":\"low\",\"KPI Range Display Name\":\"Low\",\"KPI Range Color\":\"#00ff00\",\"KPI Range Start Value\":0.0,\"KPI Range End Value\":3.0},"
					+ "{\"KPI Range ID\":\"high\",\"KPI Range Display Name\":\"High\",\"KPI Range Color\":\"#ff0000\",\"KPI Range Start Value\":3.0,\"KPI Range End Value\":10.0}]}")
					.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		monitor.start();
		try (Connection c = TestEnv.connection(); PreparedStatement ps = c.prepareStatement(
				"MERGE INTO IOC.SYSPROP (\"GROUP\", NAME, \"VALUE\") KEY(NAME) VALUES ('Monitor', ?, ?)")) {
			ps.setString(1, "MonitorServerHostname");
			ps.setString(2, "localhost");
			ps.executeUpdate();
			ps.setString(1, "MonitorServerWebPort");
			ps.setString(2, String.valueOf(monitor.getAddress().getPort()));
			ps.executeUpdate();
		}
	}

	@AfterClass
	public static void stop() {
		monitor.stop(0);
	}

	@Test
	public void kpiValueIsPlacedInItsRange() throws Exception {
		AbstractKpi kpi = KpiFactory.singleton().retrieveKpi("Water", "20261201", "Level");
		assertEquals("Reservoir level", kpi.getDisplayName());
		assertEquals(4.5, kpi.getValue()[0], 1e-9);
		assertEquals("high", kpi.getRangeId()[0]);
		assertEquals("#ff0000", kpi.getRangeColor()[0]);
		assertEquals("Basic " + Base64.getEncoder().encodeToString("wbmadmin:wbmadmin".getBytes(StandardCharsets.UTF_8)), authorization);
	}
}
