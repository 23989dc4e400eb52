package com.ibm.ioc.ask.analyticEngine.cognos.report;

import com.ibm.websphere.cache.DistributedMap;

import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * ReportTaskDepot keeps the status and responses of report tasks.   Inorder to store reports and
 * data the depot is stored in a cache.
 */
public class ReportTaskDepot {
	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2015  All Rights Reserved\n\n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
					" GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static final String CLASS_NAME = ReportTaskDepot.class.getName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME);

	public static final String REPORT_TASK_CACHE = "service/cache/reportTaskCache"; // jndi for the cache

	/**
	 * placeholder stored until the response is set
	 */
	private static final String REPORT_NOT_READY = "ReportNotReady";


	private static ReportTaskDepot instance; // singleton

	/**
	 * the actual cache (trying to use dynacache)
	 */
	private Map reportTaskDepot;

	/**
	 * Same lookup and fallback as ReportServiceDepot. Without the cache, task state lives only in
	 * this JVM's Hashtable.
	 */
	private ReportTaskDepot() {
		String method_name = "ReportTaskDepot()";
		/**
		 * see if there is a distributed map cache available
		 */
		try {
			InitialContext ic = new InitialContext();
			reportTaskDepot = (DistributedMap) ic.lookup(REPORT_TASK_CACHE);
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Found report request cache");
		} catch (NamingException e) {
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Fail to look up the cache: " + e);
		}

		if (reportTaskDepot == null) {
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Create local report request depot");
			reportTaskDepot = new Hashtable<Object, Object>();
		}
	}

	/**
	 * the one and only instance
	 *
	 * @return
	 */
	public static synchronized ReportTaskDepot getInstance() {
		if (instance == null)
			instance = new ReportTaskDepot();
		return instance;
	}


	/**
	 * for setting up a new reportId
	 *
	 * @param reportID
	 */
	public synchronized void newRequest(String reportID) {
		// Resets any response already stored for this id back to not ready. On the Hashtable
		// fallback, a null id throws NullPointerException.
		reportTaskDepot.put(reportID, REPORT_NOT_READY);
	}

	/**
	 * do we have a response for the reportId?
	 *
	 * @param reportID
	 * @return
	 */
	public synchronized int getReportStatus(String reportID) {
		// Codes: 1 = response present, 2 = placeholder only, 3 = no entry. For example, after
		// newRequest("r1"), this returns 2 until setResponse("r1", x).
		int status = 2; // not ready
		Object response = reportTaskDepot.get(reportID);
		if (response == null)
			status = 3; // no entry
		else if (!REPORT_NOT_READY.equals(response))
			status = 1; // have
		return status;
	}

	/**
	 * get the response for the reportId
	 *
	 * @param reportID
	 * @return
	 */
	public synchronized Object getResponse(String reportID) {
		// May return the placeholder string itself. Call getReportStatus to tell it apart from a
		// real response.
		Object response = reportTaskDepot.get(reportID);
		return response;
	}

	/**
	 * set the response for the reportId
	 *
	 * @param reportID
	 * @param response
	 */
	public synchronized void setResponse(String reportID, Object response) {
		// Replaces the placeholder or any earlier response. On the Hashtable fallback, a null id
		// or response throws NullPointerException.
		reportTaskDepot.put(reportID, response);
	}

}
