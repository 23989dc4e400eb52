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
 * V02: the SIRI monitoring services up to the DB2 pureXML call (XMLPARSE/XMLVALIDATE, which H2 cannot parse, so
 * the call ends as "Internal error occurred", 500), with their request checks: missing user (401) and a second
 * request of a session while its first one runs (429).
 */
public class MonitoringServiceTest {

	private static HttpServletRequest request(final String sessionId) {
		final HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
				new Class<?>[] { HttpSession.class }, (p, m, a) -> "getId".equals(m.getName()) ? sessionId : null);
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (p, m, a) -> "getSession".equals(m.getName()) ? session : null);
	}

	private static HttpServletResponse response(final List<Integer> errors) {
		return (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
				new Class<?>[] { HttpServletResponse.class }, (p, m, a) -> {
					if ("sendError".equals(m.getName()))
						errors.add((Integer) a[0]);
					return null;
				});
	}

	@Test
	public void secondRequestOfASessionGets429AndThePureXmlCallEndsIn500() throws Exception {
		TestEnv.bindJndi();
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
		final String request = "<VehicleMonitoringRequest version='1.3'><VehicleRef>V8</VehicleRef></VehicleMonitoringRequest>";
		Thread t = new Thread(() -> VehicleMonitoringService.singleton().getVehicleMonitoring(logger, "user", "127.0.0.1", request("s1"),
				response(first), request));
		t.start();
		inCall.await(10, TimeUnit.SECONDS);
		List<Integer> second = new CopyOnWriteArrayList<Integer>();
		assertNull(VehicleMonitoringService.singleton().getVehicleMonitoring(logger, "user", "127.0.0.1", request("s1"), response(second), request));
		release.countDown();
		t.join(10000);
		assertEquals("[429]", second.toString());
		assertEquals("[500]", first.toString());

		List<Integer> errors = new CopyOnWriteArrayList<Integer>();
		assertNull(StopMonitoringService.singleton().getStopMonitoring(logger, null, "127.0.0.1", request("s2"), response(errors), request));
		assertEquals("[401]", errors.toString());
	}
}
