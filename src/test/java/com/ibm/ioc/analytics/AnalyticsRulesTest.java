/*
 * Checks the rules of the analytics run path against the shared test database: stored tabs come
 * back as the JSON kind they were saved as, failed, interrupted and scheduled runs end in the
 * result table, and only the owning principal may read or change an analytic. setUp reuses
 * AnalyticsRunTest's class setup, so the Count plug-in extension exists and its id is in type
 * before any config is saved. Tests create analytics through save, which always acts as the owner,
 * then poll the result row with finalStatus until the run has left the waiting and running states.
 */
package com.ibm.ioc.analytics;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.jdbc.AnalyticJdbcUtils;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** The rules the analytics run path rests on: stored tabs, failed and interrupted runs, who may see an analytic. */
public class AnalyticsRulesTest {

	/**
	 * Owner of every analytic saved in this class, through save.
	 */
	private static final Principal ALICE = () -> "avery";
	/**
	 * A second principal, registered as a portal user in setUp, that owns none of the analytics
	 * saved here.
	 */
	private static final Principal BOB = () -> "blake";
	private static final ULocale EN = ULocale.ENGLISH;
	/**
	 * Analysis type id of the Count extension, copied in setUp; each saved config uses it, and one
	 * test negates it to name a type with no plug-in.
	 */
	private static int type;

	@BeforeClass
	public static void setUp() throws Exception {
		// Must run first: it binds JNDI and the plug-in and creates the extension, so type is only
		// valid after this call.
		AnalyticsRunTest.setUp();
		TestEnv.portalUser("blake");
		// Read after the call above, since AnalyticsRunTest.type is set there.
		type = AnalyticsRunTest.type;
	}

	/**
	 * Same as the three-argument save, with no scheduling tab.
	 */
	private static AnalyticConfig save(String timeInterval, boolean run) throws Exception {
		return save(timeInterval, run, null);
	}

	/**
	 * Builds a config with an empty area, a today date tab and a legend with the given interval,
	 * then creates it as the owner; run sets run-on-save, and scheduling, when not null, is parsed
	 * as a JSON array into the scheduling tab.
	 */
	private static AnalyticConfig save(String timeInterval, boolean run, String scheduling) throws Exception {
		AnalyticConfig config = new AnalyticConfig();
		if (scheduling != null) config.getTabs().put("analysisTabScheduling", JSONArray.parse(scheduling));
		// System.nanoTime() gives each saved config its own name.
		config.setName("Rules " + System.nanoTime());
		config.setAnalysisType(type);
		config.setRunOnSave(run);
		config.getTabs().put("analysisTabArea", new JSONObject());
		config.getTabs().put("analysisTabDate", JSONObject.parse("{\"type\":\"today\"}"));
		// The interval is spliced into the JSON text as it is, so it must not contain a double
		// quote.
		config.getTabs().put("analysisTabLegend", JSONObject.parse("{\"timeInterval\":\"" + timeInterval + "\",\"colorList\":[]}"));
		return (AnalyticConfig) AnalyticConfigDataService.singleton().create(EN, ALICE, null, config);
	}

	/** Status and error of the (only) result row of an analytic, once it is no longer waiting or running. */
	private static Object[] finalStatus(int id) throws Exception {
		try (Connection c = TestEnv.connection();
				PreparedStatement ps = c.prepareStatement("SELECT STATUS, ERROR FROM IOC.ANALYTIC_RESULT WHERE ANALYTIC_ID = ?")) {
			ps.setInt(1, id);
			// Polls at most 300 times with 100 ms pauses, about 30 seconds; a missing row or a
			// status below 3 counts as not finished.
			for (int i = 0; i < 300; i++) {
				try (ResultSet rs = ps.executeQuery()) {
					if (rs.next() && rs.getInt(1) >= 3) return new Object[] { rs.getInt(1), rs.getString(2) };
				}
				Thread.sleep(100);
			}
		}
		// Reached only when no final status appeared within the polling time.
		throw new AssertionError("still running");
	}

	@Test
	public void storedTabIsAnObjectWhenItsFirstBracketIsABrace() throws Exception {
		// Uses the config-data DAO directly with analytic id -7; ids from create are asserted
		// positive in AnalyticsRunTest.
		AnalyticJdbcUtils dao = new AnalyticJdbcUtils();
		dao.saveConfigData(-7, "obj", JSONObject.parse("{\"a\":[1]}"));
		dao.saveConfigData(-7, "arr", JSONArray.parse("[{\"a\":1}]"));
		// The object holds an array and the array holds an object, so only the outer bracket can
		// decide the kind each tab comes back as.
		assertTrue(dao.getConfigData(-7, "obj") instanceof JSONObject);
		assertTrue(dao.getConfigData(-7, "arr") instanceof JSONArray);
		// Both tabs stored under id -7 are returned together.
		assertEquals(2, dao.getAllConfigData(-7).size());
		// Removes every tab of the id, so reading one afterwards yields null.
		dao.deleteConfigData(-7);
		assertNull(dao.getConfigData(-7, "obj"));
	}

	@Test
	public void runWithAnUnknownIntervalFailsWithItsMessage() throws Exception {
		// Saved with run-on-save, so the run starts without an explicit call.
		AnalyticConfig config = save("Hourly", true);
		Object[] status = finalStatus(config.getId());
		// Status 4 with an error text that names the interval it could not use.
		assertEquals(4, status[0]);
		assertTrue((String) status[1], ((String) status[1]).contains("Hourly"));
	}

	@Test
	public void todayRunsFromMidnight() throws Exception {
		// A None interval with a today date gives one range for the whole day.
		AnalyticConfig config = save("None", true);
		assertEquals(3, finalStatus(config.getId())[0]);
		JSONObject analysisData = (JSONObject) ((JSONObject) ((AnalyticServiceResult) AnalyticResultDataService.singleton()
				.get(EN, ALICE, null, config.getId(), -1, -1L, null)).getResult()).get("analysisData");
		// one range, 00:00:00 to 23:59:59
		assertEquals(23L, ((Number) ((JSONObject) ((List<?>) analysisData.get("ranges")).get(0)).get("hours")).longValue());
	}

	@Test
	public void runLeftStartedByARestartIsFailedAtTheNextStart() throws Exception {
		// Saved without a run, so its result row stays free for the status change below.
		AnalyticConfig left = save("None", false);
		try (Connection c = TestEnv.connection()) {
			// Status 2 makes the row look like a run that had started and was never finished.
			SyspropTestSupport.execute(c, "UPDATE IOC.ANALYTIC_RESULT SET STATUS = 2 WHERE ANALYTIC_ID = ?", left.getId());
		}
		AnalyticConfig next = save("None", false);
		// Starting another run is what moves the left row to failed.
		AnalyticConfigDataService.singleton().runAnalytic(EN, ALICE, null, next.getId());
		assertEquals(3, finalStatus(next.getId())[0]);
		Object[] status = finalStatus(left.getId());
		// The left row ends in status 4 with an error that starts with the message id checked
		// below.
		assertEquals(4, status[0]);
		assertTrue((String) status[1], ((String) status[1]).startsWith("CIYUI0106E"));
	}

	@Test
	public void anotherUserNeitherSeesNorChangesAnAnalyticGrantedToItsOwner() throws Exception {
		AnalyticConfig config = save("None", false);
		// The second user's list must not contain the owner's analytic.
		for (IData d : AnalyticConfigDataService.singleton().get(EN, BOB, null)) assertNotEquals(config.getId(), ((AnalyticConfig) d).getId());
		try {
			// Updating someone else's analytic throws ForbiddenException instead of saving.
			AnalyticConfigDataService.singleton().update(EN, BOB, null, config);
			fail();
		} catch (ForbiddenException e) {
			// expected
		}
		String name = config.getName();
		// Renamed so that a save through create would show up as a changed name in the check after
		// it.
		config.setName("Renamed by blake");
		try {
			AnalyticConfigDataService.singleton().create(EN, BOB, null, config);
			fail("an existing analytic saved through create");
		} catch (ForbiddenException e) {
			// expected
		}
		// The owner still reads the original name, so neither forbidden call stored anything.
		assertEquals(name, ((AnalyticConfig) AnalyticConfigDataService.singleton().get(EN, ALICE, null, config.getId())).getName());
		try {
			// Reading the result of another user's analytic is refused, not answered.
			AnalyticResultDataService.singleton().get(EN, BOB, null, config.getId(), -1, -1L, null);
			fail("result of another user's analytic");
		} catch (ForbiddenException e) {
			// expected
		}
		try {
			// A single tab of another user's analytic is refused as well.
			AnalyticConfigDataService.singleton().get(EN, BOB, null, config.getId(), "analysisTabLegend", type);
			fail("tab of another user's analytic");
		} catch (ForbiddenException e) {
			// expected
		}
		try {
			// Reading it by id throws ForbiddenException rather than returning null.
			AnalyticConfigDataService.singleton().get(EN, BOB, null, config.getId());
			fail("another user's analytic read as null");
		} catch (ForbiddenException e) {
			// expected
		}
		try {
			// A delete by another user throws ForbiddenException rather than reporting success.
			AnalyticConfigDataService.singleton().delete(EN, BOB, null, null, config.getId());
			fail("another user's delete reported done");
		} catch (ForbiddenException e) {
			// expected
		}
		boolean seen = false;
		// The owner still lists it, so the refused delete left it in place.
		for (IData d : AnalyticConfigDataService.singleton().get(EN, ALICE, null)) seen |= config.getId().equals(((AnalyticConfig) d).getId());
		assertTrue(seen);
	}

	@Test
	public void aTabOfATypeWithoutPlugInFails() throws Exception {
		try {
			// Id -1 and the negated type: the lookup must fail with an error carrying the message
			// id instead of returning an empty tab.
			AnalyticConfigDataService.singleton().get(EN, ALICE, null, -1, "analysisTabLegend", -type);
			fail("an empty tab for a type without plug-in");
		} catch (com.ibm.ioc.rest.InternalServerErrorException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("CIYUI0107E"));
		}
	}

	@Test
	public void aMalformedVisibilityFailsTheAreaTreeAndTheAnalyticList() throws Exception {
		AnalyticResultDataService service = AnalyticResultDataService.singleton();
		// A visibility filter that parses gives a non-null area tree.
		assertNotNull(((AnalyticServiceResult) service.get(EN, ALICE, null, null, null, "{\"scope\": [\"public\"]}")).getResult());
		try {
			// The same filter without its closing brace throws InternalServerErrorException
			// instead of an empty tree.
			service.get(EN, ALICE, null, null, null, "{\"scope\": [\"public\"]");
			fail("an empty tree for a visibility that does not parse");
		} catch (com.ibm.ioc.rest.InternalServerErrorException expected) {
			// the parse error
		}
		// The analytic list accepts a well-formed private-scope filter.
		assertNotNull(AnalyticConfigDataService.singleton().get(EN, ALICE, null, "{\"scope\": [\"private\"]}"));
		try {
			// A filter missing its closing brace throws instead of returning an empty list.
			AnalyticConfigDataService.singleton().get(EN, ALICE, null, "{\"scope\": [\"private\"]");
			fail("no analytics for a visibility that does not parse");
		} catch (com.ibm.ioc.rest.InternalServerErrorException expected) {
			// the parse error
		}
	}

	@Test
	public void scheduledAnalyticRunsAtItsStart() throws Exception {
		// The schedule starts 1.5 seconds from now, well inside finalStatus's 30-second wait.
		long start = System.currentTimeMillis() + 1500;
		AnalyticConfig config = save("None", false,
				"[{\"scheduledToRun\":true,\"schedulerType\":\"interval\",\"start\":" + start + ",\"repeatInterval\":3600000}]");
		assertEquals(3, finalStatus(config.getId())[0]);
		try (Connection c = TestEnv.connection();
				PreparedStatement ps = c.prepareStatement("SELECT STARTTIME FROM IOC.ANALYTIC_RESULT WHERE ANALYTIC_ID = ?")) {
			ps.setInt(1, config.getId());
			try (ResultSet rs = ps.executeQuery()) {
				assertTrue(rs.next());
				// The run's start time is not before the scheduled start, so the run waited for
				// its schedule.
				assertTrue(rs.getTimestamp(1).getTime() >= start);
			}
		}
		AnalyticConfigDataService.singleton().delete(EN, ALICE, null, null, config.getId());
	}
}
