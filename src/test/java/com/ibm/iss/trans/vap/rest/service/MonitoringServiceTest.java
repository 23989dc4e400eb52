/*
 * Drives VehicleMonitoringService and StopMonitoringService directly with proxy requests and
 * responses, against the data source bound at java:comp/env/trans_HS. request and response build
 * minimal servlet proxies: one carries only a session id, the other records each sendError status.
 * The concurrency tests bind a data source proxy whose first prepareStatement blocks on a latch.
 * This keeps a session's first request running while later requests of the same session are
 * answered with 429. The binding is then reset to the plain data source.
 */
package com.ibm.iss.trans.vap.rest.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

import org.junit.Test;

import com.ibm.iss.trans.vap.logger.VAPRestBaseLogger;

import suite.TestEnv;

/**
 * The SIRI monitoring services on transmodel.get{Vehicle,Stop}MonitoringXml, and their request checks: a
 * request that is not well-formed XML (500), missing user (401), a second request of a session while its first
 * one runs (429).
 */
public class MonitoringServiceTest {

	/**
	 * Only getSession answers, returning a session whose getId gives sessionId. Every other method
	 * returns null, which makes methods with a primitive return type throw NullPointerException.
	 */
	private static HttpServletRequest request(final String sessionId) {
		final HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
				new Class<?>[] { HttpSession.class }, (p, m, a) -> "getId".equals(m.getName()) ? sessionId : null);
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (p, m, a) -> "getSession".equals(m.getName()) ? session : null);
	}

	/**
	 * Records the status of every sendError call; all other response methods do nothing and return
	 * null.
	 */
	private static HttpServletResponse response(final List<Integer> errors) {
		return (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
				new Class<?>[] { HttpServletResponse.class }, (p, m, a) -> {
					if ("sendError".equals(m.getName()))
						errors.add((Integer) a[0]);
					return null;
				});
	}

	@Test
	public void deliversVehicleActivityAndStopVisitsOfTheCurrentEstimates() throws Exception {
		// UTC default so the seeded 10:02:00 estimate comes out as 10:02:00Z in the XML.
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
		TestEnv.bindJndi();
		Connection c = TestEnv.connection();
		java.sql.Statement s = c.createStatement();
		s.execute("MERGE INTO TRANSMODEL.JOURNEYPATTERN KEY(ID) VALUES (601, 'JP6', 'Pattern 6', NULL)");
		s.execute("MERGE INTO TRANSMODEL.STOPPOINT KEY(ID) VALUES (601, 'S61', 'Harbour', 41.9, 12.5)");
		s.execute("MERGE INTO TRANSMODEL.VEHICLE KEY(ID) VALUES (601, 'V6', 'REG-6')");
		s.execute("MERGE INTO TRANSMODEL.DATEDVEHICLEJOURNEY KEY(ID) VALUES (601, 'DVJ6', 601, CURRENT_DATE, NULL)");
		s.execute("MERGE INTO IOC.TIMESERIESSPATIALDATA (OBJECTID, DATASOURCEID, NAME, LOCATION) KEY(OBJECTID) VALUES (601, 901, 'REG-6', 'POINT (12.5 41.9)')");
		s.execute("MERGE INTO IOC.TARGET_TABLE_ITA_VEHICLE_LOCATION (OBJECTID, ID, EXTID, LINEEXTID, JOURNEYPATTERNEXTID, DATEDVEHICLEJOURNEYREF, "
				+ "STATUS, STOPEXTID, STOPNAME, ESTIMATEDARRIVALTIME) KEY(OBJECTID) VALUES (601, '601', 'V6', 'L6', 'JP6', '601', 'LATE', 'S61', "
				+ "'Harbour', TIMESTAMP '2026-12-17 10:02:00')");
		s.execute("DELETE FROM IOC.ITA_CURRENT_ESTIMATED_TIME WHERE VEHICLEREF = 601");
		s.execute("INSERT INTO IOC.ITA_CURRENT_ESTIMATED_TIME VALUES (601, 601, 601, 1, TIMESTAMP '2026-12-17 10:02:00', NULL, 0.9, NULL)");
		c.close();
		TestEnv.bind("java:comp/env/trans_HS", TestEnv.dataSource());
		VAPRestBaseLogger logger = new VAPRestBaseLogger();
		List<Integer> errors = new CopyOnWriteArrayList<Integer>();
		// Uses sessions v and s, distinct from the other tests' sessions so no busy state is
		// shared.
		String vm = VehicleMonitoringService.singleton().getVehicleMonitoring(logger, "user", "127.0.0.1", request("v"), response(errors),
				"<Siri xmlns='http://www.siri.org.uk/siri'><ServiceRequest><VehicleMonitoringRequest version='1.3'><VehicleRef>V6</VehicleRef>"
						+ "</VehicleMonitoringRequest></ServiceRequest></Siri>");
		String sm = StopMonitoringService.singleton().getStopMonitoring(logger, "user", "127.0.0.1", request("s"), response(errors),
				"<Siri xmlns='http://www.siri.org.uk/siri'><ServiceRequest><StopMonitoringRequest version='1.3'><MonitoringRef>S61</MonitoringRef>"
						+ "</StopMonitoringRequest></ServiceRequest></Siri>");
		// No sendError at all: both well-formed requests must succeed.
		assertEquals("[]", errors.toString());
		org.junit.Assert.assertTrue(vm, vm.contains("<VehicleRef>V6</VehicleRef>") && vm.contains("<Longitude>12.5</Longitude>")
				&& vm.contains("<ExpectedArrivalTime>2026-12-17T10:02:00Z</ExpectedArrivalTime>"));
		org.junit.Assert.assertTrue(sm, sm.contains("<MonitoredStopVisit>") && sm.contains("<VehicleRef>V6</VehicleRef>")
				&& sm.contains("<StopPointName>Harbour</StopPointName>"));
	}

	@Test
	public void secondRequestOfASessionGets429AndAMalformedRequest500() throws Exception {
		TestEnv.bindJndi();
		// inCall signals that the first request has reached prepareStatement; release lets it go
		// on. Both waits are capped at 10 s so a failure cannot hang the build.
		final CountDownLatch inCall = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		final DataSource ds = TestEnv.dataSource();
		// the first request holds its connection in prepareStatement until the second one has been answered
		TestEnv.bind("java:comp/env/trans_HS", Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class<?>[] { DataSource.class },
				(p, m, a) -> {
					Object r = m.invoke(ds, a);
					if (!"getConnection".equals(m.getName()))
						return r;
					final Connection c = (Connection) r;
					return Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class }, (p2, m2, a2) -> {
						// Only the first prepareStatement blocks, because inCall's count is zero
						// after its countDown.
						if ("prepareStatement".equals(m2.getName()) && inCall.getCount() > 0) {
							inCall.countDown();
							release.await(10, TimeUnit.SECONDS);
						}
						try {
							return m2.invoke(c, a2);
						} catch (java.lang.reflect.InvocationTargetException e) {
							throw e.getCause();
						}
					});
				}));
		final VAPRestBaseLogger logger = new VAPRestBaseLogger();
		final List<Integer> first = new CopyOnWriteArrayList<Integer>();
		// The root element is never closed, so this request is not well-formed XML; once released,
		// the first request answers 500.
		final String request = "<VehicleMonitoringRequest version='1.3'><VehicleRef>V8</VehicleRef>";
		Thread t = new Thread(() -> VehicleMonitoringService.singleton().getVehicleMonitoring(logger, "user", "127.0.0.1", request("s1"),
				response(first), request));
		t.start();
		inCall.await(10, TimeUnit.SECONDS);
		List<Integer> second = new CopyOnWriteArrayList<Integer>();
		// Same session s1 while the first request is blocked: the service returns null and sends
		// 429.
		assertNull(VehicleMonitoringService.singleton().getVehicleMonitoring(logger, "user", "127.0.0.1", request("s1"), response(second), request));
		release.countDown();
		t.join(10000);
		assertEquals("[429]", second.toString());
		assertEquals("[500]", first.toString());

		List<Integer> errors = new CopyOnWriteArrayList<Integer>();
		// A null user on a fresh session s2 must give 401.
		assertNull(StopMonitoringService.singleton().getStopMonitoring(logger, null, "127.0.0.1", request("s2"), response(errors), request));
		assertEquals("[401]", errors.toString());
		// Restores the plain data source so later tests do not hit the blocking proxy; this line
		// is skipped if an assertion above fails.
		TestEnv.bind("java:comp/env/trans_HS", ds);
	}

	@Test
	public void aSessionWhoseSecondRequestGot429StaysBusyUntilItsFirstEnds() throws Exception {
		TestEnv.bindJndi();
		final DataSource ds = TestEnv.dataSource();
		final VAPRestBaseLogger logger = new VAPRestBaseLogger();
		final String request = "<StopMonitoringRequest version='1.3'><MonitoringRef>S9</MonitoringRef>";
		try {
			// The first pass uses the vehicle service on session s3, the second the stop service
			// on s4, each with its own latches and proxy.
			for (final boolean stop : new boolean[] { false, true }) {
				final CountDownLatch inCall = new CountDownLatch(1);
				final CountDownLatch release = new CountDownLatch(1);
				// the first request holds its connection in prepareStatement until the later ones have been answered
				TestEnv.bind("java:comp/env/trans_HS", Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class<?>[] { DataSource.class },
						(p, m, a) -> {
							Object r = m.invoke(ds, a);
							if (!"getConnection".equals(m.getName()))
								return r;
							final Connection c = (Connection) r;
							return Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class }, (p2, m2, a2) -> {
								if ("prepareStatement".equals(m2.getName()) && inCall.getCount() > 0) {
									inCall.countDown();
									release.await(10, TimeUnit.SECONDS);
								}
								try {
									return m2.invoke(c, a2);
								} catch (java.lang.reflect.InvocationTargetException e) {
									throw e.getCause();
								}
							});
						}));
				final String session = stop ? "s4" : "s3";
				final java.util.function.Function<List<Integer>, String> call = errors -> stop
						? StopMonitoringService.singleton().getStopMonitoring(logger, "user", "127.0.0.1", request(session), response(errors), request)
						: VehicleMonitoringService.singleton().getVehicleMonitoring(logger, "user", "127.0.0.1", request(session), response(errors), request);
				Thread t = new Thread(() -> call.apply(new CopyOnWriteArrayList<Integer>()));
				t.start();
				inCall.await(10, TimeUnit.SECONDS);
				List<Integer> second = new CopyOnWriteArrayList<Integer>();
				List<Integer> third = new CopyOnWriteArrayList<Integer>();
				// Both later calls must get 429, so the 429 given to the second request must not
				// free the session while the first one runs.
				call.apply(second);
				call.apply(third);
				release.countDown();
				t.join(10000);
				assertEquals("[429]", second.toString());
				assertEquals("[429]", third.toString());
			}
		} finally {
			TestEnv.bind("java:comp/env/trans_HS", ds);
		}
	}
}
