/*
 * Sets up the analytic plug-in environment that AnalyticsRulesTest shares and runs one analytic
 * from creation to its stored result. setUp binds the Count plug-in and the scheduler under JNDI
 * and registers an ANALYTIC extension whose module is the plug-in's JNDI name; the extension's
 * generated id becomes the analysis type. The test creates a config with run-on-save, polls the
 * result table until the gzip JSON arrives, compares it with what the result service returns, then
 * checks list, read, update and delete.
 */
package com.ibm.ioc.analytics;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.plugin.internal.CoreAnalyticPlugin;
import com.ibm.ioc.analytics.scheduler.AnalyticsScheduler;
import com.ibm.ioc.extension.Extension;
import com.ibm.ioc.extension.ExtensionDataService;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.json.java.JSONObject;

import java.io.ByteArrayInputStream;
import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.zip.GZIPInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** analytics: config CRUD and a run through the plug-in, the work manager and the worker to the gzip JSON result. */
public class AnalyticsRunTest {

	private static final Principal ALICE = () -> "avery";
	private static final ULocale EN = ULocale.ENGLISH;
	/**
	 * Package-private so that AnalyticsRulesTest can read the type after calling setUp.
	 */
	static int type;

	@BeforeClass
	public static void setUp() throws Exception {
		// JNDI is bound before the plug-in and scheduler bindings below.
		TestEnv.bindJndi();
		TestEnv.portalUser("avery");
		// The extension's module at the setModule call names this same JNDI name, which links the
		// extension to the plug-in.
		TestEnv.bind("ejb/test/CountPlugin", new CountPlugin());
		// The scheduler goes under the name the core plug-in declares for it.
		TestEnv.bind(CoreAnalyticPlugin.SCHEDULER_EJB_SERVER_JNDI, new AnalyticsScheduler());
		Extension e = new Extension();
		e.setName("Count");
		e.setLabel("Count");
		e.setModule("ejb/test/CountPlugin");
		e.setSolutionType("ANALYTIC");
		e.setTypeId(1);
		e.setDefaultExtension(0);
		e.setMultiple(0);
		e.setWrite(1);
		e.setReadOnly(0);
		// The generated extension id is the analysis type used by every config in these tests.
		type = ((Extension) ExtensionDataService.singleton().create(EN, ALICE, null, e)).getId();
	}

	@Test
	public void configCrudAndRunToGzipResult() throws Exception {
		AnalyticConfig config = new AnalyticConfig();
		// nanoTime keeps the name distinct across runs against the same database.
		config.setName("Hours of 2 days " + System.nanoTime());
		config.setAnalysisType(type);
		config.setRunOnSave(true);
		config.getTabs().put("analysisTabArea", JSONObject.parse("{}"));
		// An absolute range of exactly one day, from one midnight to the next.
		config.getTabs().put("analysisTabDate", JSONObject.parse(
				"{\"type\":\"absolute\",\"absolute\":{\"start\":{\"beginningDateTime\":\"2024-03-04T00:00:00Z\",\"endingDateTime\":\"2024-03-05T00:00:00Z\"}}}"));
		config.getTabs().put("analysisTabLegend", JSONObject.parse("{\"timeInterval\":\"Daily\",\"colorList\":[]}"));
		AnalyticConfigDataService service = AnalyticConfigDataService.singleton();
		AnalyticConfig created = (AnalyticConfig) service.create(EN, ALICE, null, config);
		int id = created.getId();
		assertTrue(id > 0);
		// A data source id is assigned by create and appears again as the result's id.
		assertTrue(created.getDatasourceId() > 0);

		String json = waitForResult(id);
		JSONObject result = JSONObject.parse(json);
		assertEquals((long) created.getDatasourceId(), ((Number) result.get("id")).longValue());
		// Daily from day 1 00:00 to day 2 00:00: two intervals of one day (less one second)
		assertEquals(2, ((java.util.List<?>) result.get("ranges")).size());
		// Each daily range lasts 86399000 ms, which CountPlugin's integer division turns into 23
		// hours.
		assertEquals(23L, ((Number) ((JSONObject) ((java.util.List<?>) result.get("ranges")).get(0)).get("hours")).longValue());

		JSONObject analysisData = (JSONObject) ((JSONObject) ((AnalyticServiceResult) AnalyticResultDataService.singleton()
				.get(EN, ALICE, null, id, -1, -1L, null)).getResult()).get("analysisData");
		// The result service hands back the same ranges that were stored in the table.
		assertEquals(result.get("ranges"), analysisData.get("ranges"));

		boolean listed = false;
		// The new analytic must appear in the owner's list.
		for (IData d : service.get(EN, ALICE, null)) listed |= ((AnalyticConfig) d).getId() == id;
		assertTrue(listed);
		AnalyticConfig read = (AnalyticConfig) service.get(EN, ALICE, null, id);
		// Tabs read back through get still hold the legend as saved.
		assertEquals("Daily", ((JSONObject) read.getTabs().get("analysisTabLegend")).get("timeInterval"));

		read.setName("Renamed");
		// Run-on-save is turned off, so the update is saved without asking for a run.
		read.setRunOnSave(false);
		service.update(EN, ALICE, null, read);
		assertEquals("Renamed", ((AnalyticConfig) service.get(EN, ALICE, null, id)).getName());

		service.delete(EN, ALICE, null, null, id);
		try {
			// A deleted analytic throws NotFoundException rather than being read as null.
			service.get(EN, ALICE, null, id);
			fail("a deleted analytic read as null");
		} catch (NotFoundException e) {
			// expected
		}
	}

	/** Waits for the COMPLETED row of the analytic and returns its JSON, un-gzipped here. */
	private static String waitForResult(int id) throws Exception {
		try (Connection c = TestEnv.connection();
				PreparedStatement ps = c.prepareStatement("SELECT STATUS, ERROR, JSON_RESULT FROM IOC.ANALYTIC_RESULT WHERE ANALYTIC_ID = ?")) {
			ps.setInt(1, id);
			// Polls at most 100 times with 100 ms pauses, about 10 seconds.
			for (int i = 0; i < 100; i++) {
				try (ResultSet rs = ps.executeQuery()) {
					// The row must exist from the first poll, because create with run-on-save
					// writes it.
					assertTrue(rs.next());
					// A status of 4 fails at once, with the stored error as the message.
					assertNotEquals(rs.getString(2), 4, rs.getInt(1));
					if (rs.getInt(1) == 3) {
						// JSON_RESULT holds gzip bytes; they are inflated and decoded as UTF-8.
						byte[] gz = rs.getBytes(3);
						return new String(new GZIPInputStream(new ByteArrayInputStream(gz)).readAllBytes(), "UTF-8");
					}
				}
				Thread.sleep(100);
			}
		}
		throw new AssertionError("no result");
	}
}
