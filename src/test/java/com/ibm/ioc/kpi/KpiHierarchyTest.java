/*
 * Binds the security and KPI cache beans, and posts two ranges for one KPI to a local monitor
 * server. It seeds a two-entry hierarchy, a model under parent -1 and a KPI under the model, plus
 * the KPI's stored value of 2.5. The test reads the KPI through KpiDataService, then changes the
 * stored value to 4.0. The old value comes back until the tree is loaded and saved through
 * KpiTreeDataService, after which the new value and its range show up.
 */
package com.ibm.ioc.kpi;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.iss.ioc.ejb.session.SecurityBean;
import com.ibm.ioc.kpi.bean.KpiCacheBean;
import com.ibm.ioc.kpi.dataservices.KpiDataService;
import com.ibm.ioc.kpi.dataservices.KpiTree;
import com.ibm.ioc.kpi.dataservices.KpiTreeDataService;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.monitor.MonitorServer;
import suite.TestEnv;

/** kpi hierarchy: the KPIs of the hierarchy on IOC get their values from the monitor server (stand-in) through the KPI cache bean. */
public class KpiHierarchyTest {

	private static final Principal ADMIN = () -> "admin";
	private static MonitorServer monitor;

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		TestEnv.bind("ejb/com/ibm/iss/Security", new SecurityBean());
		// This bound cache bean is the one whose held value the test observes across the table
		// update.
		TestEnv.bind("ejb/com/ibm/ioc/KpiCacheBean", new KpiCacheBean());
		monitor = new MonitorServer(0, "wbmadmin", "wbmadmin");
		monitor.post("Water", "20261201", "Pressure", JSONObject.parse("{\"KPI Range Array\":["
				+ "{\"KPI Range ID\":\"ok\",\"KPI Range Display Name\":\"OK\",\"KPI Range Color\":\"#00ff00\",\"KPI Range Start Value\":0.0,\"KPI Range End Value\":3.0},"
				+ "{\"KPI Range ID\":\"high\",\"KPI Range Display Name\":\"High\",\"KPI Range Color\":\"#ff0000\",\"KPI Range Start Value\":3.0,\"KPI Range End Value\":9.0}]}"));
		SyspropTestSupport.put("Monitor", "MonitorServerHostname", "localhost");
		SyspropTestSupport.put("Monitor", "MonitorServerWebPort", String.valueOf(monitor.port()));
		try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
			// Clearing the whole table leaves exactly the two rows inserted next, which the later
			// size check of 2 relies on.
			s.executeUpdate("DELETE FROM IOC.KPI_HIERARCHY");
			s.executeUpdate("INSERT INTO IOC.KPI_HIERARCHY (UUID, NAME, MODELID, KPIID, ENTRYTYPE, VERSION, PARENTID) VALUES"
					+ " ('m1', 'Water', 'Water', null, 'model', '20261201', '-1'),"
					+ " ('k1', 'Pressure', 'Water', 'Pressure', 'kpi', '20261201', 'm1')");
			// The monitor table's model and KPI ids carry a leading slash, unlike the hierarchy's
			// MODELID and KPIID.
			s.executeUpdate("DELETE FROM MONITOR.META_KPI_T WHERE MODEL_ID = '/Water'");
			s.executeUpdate("INSERT INTO MONITOR.META_KPI_T (KPI_ID, MODEL_ID, VERSION, DISPLAY_NAME, KPI_CACHE_VALUE) VALUES"
					+ " ('/Water/Pressure', '/Water', 20261201, 'Pressure', 2.5)");
		}
	}

	@AfterClass
	public static void stop() {
		monitor.stop();
	}

	@Test
	public void kpiOfTheHierarchyIsReadOnceUntilTheTreeIsSaved() throws Exception {
		KpiHierarchyItem kpi = (KpiHierarchyItem) KpiDataService.singleton().get(ULocale.ENGLISH, ADMIN, null, "k1");
		// The value 2.5 lies between 0.0 and 3.0, which is the ok range.
		assertEquals(2.5, kpi.getKpiValue(), 1e-9);
		assertEquals("ok", kpi.getRangeId());
		// a new value on the monitor server is not read while the cached KPI stands
		try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
			s.executeUpdate("UPDATE MONITOR.META_KPI_T SET KPI_CACHE_VALUE = 4.0 WHERE KPI_ID = '/Water/Pressure'");
		}
		// This read comes after the table update, yet it still gives 2.5.
		assertEquals(2.5, ((KpiHierarchyItem) KpiDataService.singleton().get(ULocale.ENGLISH, ADMIN, null, "k1")).getKpiValue(), 1e-9);

		KpiTree tree = KpiTreeDataService.singleton().loadFromDB(ULocale.ENGLISH, ADMIN, null);
		// The tree holds exactly the model entry and the KPI entry.
		assertEquals(2, tree.items.size());
		// Saving the unchanged tree is the step after which the next read returns 4.0.
		KpiTreeDataService.singleton().saveToDB(ULocale.ENGLISH, ADMIN, null, tree);
		kpi = (KpiHierarchyItem) KpiDataService.singleton().get(ULocale.ENGLISH, ADMIN, null, "k1");
		assertEquals("m1", kpi.getParentId());
		assertEquals(4.0, kpi.getKpiValue(), 1e-9);
		// The value 4.0 lies between 3.0 and 9.0, which is the high range.
		assertEquals("high", kpi.getRangeId());
	}
}
