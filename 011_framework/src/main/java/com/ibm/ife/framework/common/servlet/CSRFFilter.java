package com.ibm.ife.framework.common.servlet;

import com.ibm.ife.framework.util.logging.IFELogger;
import com.ibm.ife.framework.util.logging.ServiceLogger;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * This filter rejects requests that carry no IBM-Session-ID, either as a
 * request header or as a request parameter, or one other than the session id
 * the request carries (its JSESSIONID), as a guard against Cross Site
 * Request Forgery.
 * <p>
 * Requests to the login service users API are passed down the chain
 * without the check.
 */
public class CSRFFilter implements Filter {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. All Rights Reserved\n\n"; //$NON-NLS-1$

	private final static IFELogger logger = ServiceLogger.getInstance();

	// system property to indicate if the CSRF filter should be processed
	private static final String CSRF_SYSPROP = "ProcessCSRFFilter"; //$NON-NLS-1$

	private static Boolean processFilter = true;

	public FilterConfig filterConfig;

	@Override
	public void init(FilterConfig fConfig) throws ServletException {
		this.filterConfig = fConfig;
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {

		final String fn = "doFilter"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(this, fn);

			String contextPath = filterConfig.getServletContext().getContextPath();

			HttpServletRequest httpRequest = (HttpServletRequest) request;

			// If the request goes to the login-service users API, then bypass the
			// filter
			boolean autoBypassFilter = false;
			String uri = httpRequest.getRequestURI();
			if (uri.matches("/ibm/ioc/api/login-service/users([/;].*)?")) { //$NON-NLS-1$
				if (isTraceEnabled) {
					logger.trace(this, fn, "Login service users request found; not a CSRF attack"); //$NON-NLS-1$	
				}
				autoBypassFilter = true;
			}

			if (processFilter && !autoBypassFilter) {
				if (isTraceEnabled) {
					logger.trace(this, fn, "CSRF filter for " + contextPath); //$NON-NLS-1$
				}

				// Style Check: The variable csrfData holds the IBM Session
				// ID that is opaquely used for header check for CSRF.
				String csrfData = httpRequest.getHeader("IBM-Session-ID"); //$NON-NLS-1$

				if (csrfData == null || csrfData.length() == 0) {
					if (isTraceEnabled) {
						logger.trace(
								this,
								fn,
								"IBM-Session-ID not found in the http request header; looking for it in a request parameter"); //$NON-NLS-1$
					}
					csrfData = httpRequest.getParameter("IBM-Session-ID"); //$NON-NLS-1$
				}

				if (isTraceEnabled) {
					logger.trace(this, fn, "SessionID present = " + (csrfData != null && csrfData.length() > 0)); //$NON-NLS-1$
				}

				if (csrfData != null && csrfData.length() > 0
						&& (httpRequest.getRequestedSessionId() == null || csrfData.equals(httpRequest.getRequestedSessionId()))) {
					if (isTraceEnabled) {
						logger.trace(this, fn, "CSRF header found; not a CSRF attack"); //$NON-NLS-1$
					}
					chain.doFilter(request, response);
					return;
				} else {
					throw new ServletException("Access to " + contextPath //$NON-NLS-1$
							+ " not authorized due to possible Cross Site Request Forgery attack."); //$NON-NLS-1$
				}
			} else {
				// The CSRF filter is not being processed - just pass the
				// request and response down the chain.
				chain.doFilter(request, response);
			}
		} finally {
			logger.traceExit(this, fn);
		}
	}

	@Override
	public void destroy() {
	}
}
