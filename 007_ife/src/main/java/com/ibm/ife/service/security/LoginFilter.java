/*
 * Logs the outcome of each request that passes through it as a login attempt. It lets the rest of
 * the chain run first, then reports success if the request has an authenticated remote user and
 * failure otherwise. Each message carries the j_username parameter and the client address.
 */
package com.ibm.ife.service.security;

import com.ibm.ife.service.Logger;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class LoginFilter implements Filter {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private final static Logger logger = Logger.INSTANCE;

	public void destroy() {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
	        ServletException {
		HttpServletRequest req = (HttpServletRequest) request;
		String authedUser = null;
		// Read before the chain runs. With no such parameter the message shows User[null].
		String username = req.getParameter("j_username");

		chain.doFilter(request, response);

		authedUser = req.getRemoteUser();

		if (authedUser == null) {
			String msg = "User[" + username + "] login failed from IP: " + req.getRemoteAddr();
			// Messages go to the trace log when tracing is on and to standard output otherwise, so
			// every outcome is written somewhere.
			if (logger.isTraceEnabled()) {
				logger.trace(this, "doFilter", msg);
			}
			else {
				System.out.println(msg);
			}
		}
		else {
			String msg = "User[" + username + "] login successfully from IP: " + req.getRemoteAddr();
			if (logger.isTraceEnabled()) {
				logger.trace(this, "doFilter", msg);
			}
			else {
				System.out.println(msg);
			}
		}
	}

	public void init(FilterConfig config) throws ServletException {
	}
}
