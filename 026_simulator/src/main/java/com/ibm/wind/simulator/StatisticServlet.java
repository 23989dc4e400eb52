/*
 * Servlet mapped to /generate/statistic that turns a comma-separated types parameter into
 * statistic work: GET asks StatisticSimulator to generate data for those types, and DELETE asks it
 * to clear them. Both answer with the text done on success and report any exception as a 500
 * unless the response is already committed.
 */
package com.ibm.wind.simulator;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/generate/statistic")
public class StatisticServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	public static final String COPYRIGHT
		= "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n(C) Copyright Acme Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	/**
	 * A missing or empty types parameter skips all work and returns an empty response with the
	 * default status. types=a,b becomes the array [a, b], and the items are not trimmed.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			String types = request.getParameter("types");
			if (types != null && types.length() > 0) {
				new StatisticSimulator().generate(types.split(","));
				response.getOutputStream().print("done");
			}
		} catch (Exception er) {
			er.printStackTrace();
			// sendError cannot be used once the response is committed, for example after part of
			// the body was flushed, so this check avoids an IllegalStateException.
			if (!response.isCommitted()) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
		
	};
	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	};
	
	protected void doDelete(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		try {
			String types = req.getParameter("types");
			if (types != null && types.length() > 0) {
				// Same flow as doGet, but removes the data for each listed type.
				new StatisticSimulator().clear(types.split(","));
				resp.getOutputStream().print("done");
			}
		} catch (Exception er) {
			er.printStackTrace();
			if (!resp.isCommitted()) {
				resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
		
	};

}
