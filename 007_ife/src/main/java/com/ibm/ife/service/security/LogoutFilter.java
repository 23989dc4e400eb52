/*
 * Servlet filter that guards a logout request by checking where it came from. It passes the
 * request down the chain only when the Referer header points at one of the application's own
 * pages, then logs the user and client address. Any other request gets a redirect instead.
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
import javax.servlet.http.HttpServletResponse;

public class LogoutFilter implements Filter {
	
	public static final String COPYRIGHT =
		    "\n\nLicensed Materials - Property of IBM\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	private static final Logger logger = Logger.INSTANCE;

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		
		HttpServletRequest req = (HttpServletRequest)request;
		HttpServletResponse rsp = (HttpServletResponse)response;
		
		// The user is read before the chain runs, so the log message names the identity the
		// request arrived with.
		String authedUser = req.getRemoteUser();

		// Only allow logout when coming from one of the application's own pages
		String referer = req.getHeader("Referer");
		System.out.println(referer);
		if(referer != null && (referer.trim().endsWith("/ibm/") || referer.trim().indexOf("/ibm/pageLoader.jsp?pageId=") > 0)) {
			System.out.println("logout successfull!");
			chain.doFilter(request, response);
			String msg = "User[" + authedUser + "] logout from IP: " + req.getRemoteAddr();
			// The message goes to the trace log when tracing is on, and otherwise to standard
			// output.
			if(logger.isTraceEnabled()) {
				logger.trace(this, "doFilter", msg);
			} else {
				System.out.println(msg);
			}
		} else {
			// A missing or foreign referer never reaches the chain, so no logout happens and the
			// response is only a redirect.
			rsp.sendRedirect("");
		}
		
	}

	@Override
	public void init(FilterConfig arg0) throws ServletException {
	}

}
