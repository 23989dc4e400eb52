/*
 * Drives the filter with requests built as dynamic proxies and counts how many of them the chain
 * receives. setUp initialises one shared filter whose servlet context reports the path /ibm/ioc,
 * and each test resets the counter before calling doFilter. A request passes when it carries the
 * session id header, or when its URI is let through without one. Without the header, or with a
 * SessionID parameter that differs from the request's own session id, doFilter throws
 * ServletException and the chain is never reached.
 */
package com.ibm.ioc.servlet.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** CSRFFilter: a request passes with the session id header (or on a bypassed URI), and is refused without it or with another session's id. */
public class CSRFFilterTest {

	/**
	 * One filter instance, initialised once in setUp and shared by both tests.
	 */
	private static CSRFFilter filter;
	/**
	 * Static because the CHAIN lambda increments it; each test sets it to 0 first, so its counts
	 * don't depend on test order.
	 */
	private static int passed;

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		filter = new CSRFFilter();
		// Only getContextPath is answered; every other ServletContext call on this proxy returns
		// null.
		final ServletContext ctx = (ServletContext) Proxy.newProxyInstance(CSRFFilterTest.class.getClassLoader(),
				new Class<?>[] { ServletContext.class }, (p, m, a) -> "getContextPath".equals(m.getName()) ? "/ibm/ioc" : null);
		// The config proxy returns the context above for getServletContext and null for every
		// other call, so init sees no init parameters.
		filter.init((FilterConfig) Proxy.newProxyInstance(CSRFFilterTest.class.getClassLoader(), new Class<?>[] { FilterConfig.class },
				(p, m, a) -> "getServletContext".equals(m.getName()) ? ctx : null));
	}

	/**
	 * Shorthand for a request with no parameters and no requested session id.
	 */
	private static HttpServletRequest request(String uri, final Map<String, String> headers) {
		return request(uri, headers, new HashMap<String, String>(), null);
	}

	private static HttpServletRequest request(String uri, final Map<String, String> headers, final Map<String, String> parameters,
			final String sessionId) {
		// The proxy answers only the four methods in the switch; any other call the filter makes
		// returns null.
		return (HttpServletRequest) Proxy.newProxyInstance(CSRFFilterTest.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(p, m, a) -> {
					switch (m.getName()) {
					case "getRequestURI":
						return uri;
					case "getHeader":
						return headers.get(a[0]);
					case "getParameter":
						return parameters.get(a[0]);
					case "getRequestedSessionId":
						return sessionId;
					default:
						return null;
					}
				});
	}

	/**
	 * Stands in for the rest of the chain: it forwards nothing and only counts, so passed equals
	 * the number of requests the filter let through.
	 */
	private static final FilterChain CHAIN = (req, res) -> passed++;

	@Test
	public void needsTheSessionIdUnlessBypassed() throws Exception {
		passed = 0;
		Map<String, String> withId = new HashMap<String, String>();
		withId.put("com.ibm.ioc.sessionid", "abc123");
		// The header carries a session id but the request reports none of its own, and the request
		// still passes.
		filter.doFilter(request("/ibm/ioc/api/sysprop-service/sysprops", withId), null, CHAIN);
		// The image-service URI passes with no headers at all, so it is one of the bypassed paths.
		filter.doFilter(request("/ibm/ioc/api/image-service/images/7", new HashMap<String, String>()), null, CHAIN);
		assertEquals(2, passed);
		try {
			// The same sysprop URI without the header must throw; the unchanged count in the catch
			// shows the chain was not called.
			filter.doFilter(request("/ibm/ioc/api/sysprop-service/sysprops", new HashMap<String, String>()), null, CHAIN);
			fail("passed without the session id");
		} catch (ServletException expected) {
			assertEquals(2, passed);
		}
	}

	@Test
	public void theSessionIdMustBeTheRequestsOwnSession() throws Exception {
		passed = 0;
		Map<String, String> withId = new HashMap<String, String>();
		withId.put("com.ibm.ioc.sessionid", "abc123");
		// Header and requested session id are both abc123, so the id belongs to the request's own
		// session.
		filter.doFilter(request("/ibm/ioc/api/sysprop-service/sysprops", withId, new HashMap<String, String>(), "abc123"), null, CHAIN);
		assertEquals(1, passed);
		Map<String, String> otherId = new HashMap<String, String>();
		// The session id arrives as a SessionID request parameter instead of a header, and its
		// value 1 differs from the request's session abc123.
		otherId.put("SessionID", "1");
		try {
			filter.doFilter(request("/ibm/ioc/api/sysprop-service/sysprops", new HashMap<String, String>(), otherId, "abc123"), null, CHAIN);
			fail("passed with a session id other than the request's session");
		} catch (ServletException expected) {
			assertEquals(1, passed);
		}
	}
}
