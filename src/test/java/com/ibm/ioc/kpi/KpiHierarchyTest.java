package com.ibm.ioc.kpi;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.iss.ioc.ejb.session.SecurityBean;
import com.ibm.ioc.kpi.bean.KpiCacheBean;
import com.ibm.ioc.kpi.dataservices.KpiDataService;
import com.ibm.ioc.kpi.dataservices.KpiTree;
import com.ibm.ioc.kpi.dataservices.KpiTreeDataService;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.ioc.testsupport.LocalHttpServer;

import java.security.Principal;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** C01 kpi hierarchy: the KPIs of the hierarchy on IOC get their values from the monitor server (local stand-in) through the KPI cache bean. */
public class KpiHierarchyTest {

	private static final Principal ADMIN = () -> "admin";
	private static LocalHttpServer monitor;

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		TestEnv.bind("ejb/com/ibm/iss/Security", new SecurityBean());
		TestEnv.bind("ejb/com/ibm/ioc/KpiCacheBean", new KpiCacheBean());
		monitor = new LocalHttpServer(200, "application/json", "{\"Model ID\":\"Water\",\"Version\":20261201,\"KPI ID\":\"Pressure\",\"KPI Display Name\":\"Pressure\","
				+ "\"KPI Data Type\":\"decimal\",\"Format Percentage\":false,\"KPI Value\":2.5,\"KPI Range Array\":["
				+ "{\"KPI Range ID\":\"ok\",\"KPI Range Display Name\":\"OK\",\"KPI Range Color\":\"#00ff00\",\"KPI Range Start Value\":0.0,\"KPI Range End Value\":3.0}]}");
		SyspropTestSupport.put("Monitor", "MonitorServerHostname", "localhost");
		SyspropTestSupport.put("Monitor", "MonitorServerWebPort", monitor.url("").replaceAll(".*:", ""));
		try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
			s.executeUpdate("DELETE FROM IOC.KPI_HIERARCHY");
			s.executeUpdate("INSERT INTO IOC.KPI_HIERARCHY (UUID, NAME, MODELID, KPIID, ENTRYTYPE, VERSION, PARENTID) VALUES"
					+ " ('m1', 'Water', 'Water', null, 'model', '20261201', '-1'),"
					+ " ('k1', 'Pressure', 'Water', 'Pressure', 'kpi', '20261201', 'm1')");
		}
	}

	@AfterClass
	public static void stop() {
		monitor.close();
	}

	@Test
	public void kpiOfTheHierarchyIsReadOnceUntilTheTreeIsSaved() throws Exception {
		KpiHierarchyItem kpi = (KpiHierarchyItem) KpiDataService.singleton().get(ULocale.ENGLISH, ADMIN, null, "k1");
		assertEquals(2.5, kpi.getKpiValue(), 1e-9);
		assertEquals("ok", kpi.getRangeId());
		KpiDataService.singleton().get(ULocale.ENGLISH, ADMIN, null, "k1");
		assertEquals(monitor.requests.toString(), 1, monitor.requests.size());
		assertTrue(monitor.requests.get(0), monitor.requests.get(0).startsWith("GET /rest/bpm/monitor/models/Water/versions/20261201/kpis/value/Pressure"));

		KpiTree tree = KpiTreeDataService.singleton().loadFromDB(ULocale.ENGLISH, ADMIN, null);
		assertEquals(2, tree.items.size());
		KpiTreeDataService.singleton().saveToDB(ULocale.ENGLISH, ADMIN, null, tree);
		kpi = (KpiHierarchyItem) KpiDataService.singleton().get(ULocale.ENGLISH, ADMIN, null, "k1");
		assertEquals("m1", kpi.getParentId());
		assertEquals(monitor.requests.toString(), 2, monitor.requests.size());
	}
}
