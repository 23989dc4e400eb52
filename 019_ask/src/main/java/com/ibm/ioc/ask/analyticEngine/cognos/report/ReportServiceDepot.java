package com.ibm.ioc.ask.analyticEngine.cognos.report;

import com.norbevia.developer.schemas.bibus._3.AsynchRequest;
import com.ibm.websphere.cache.DistributedMap;

import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * ReportServiceDepot contains assembled methods for the report service.   Inorder to store reports and
 * data the depot is stored in a cache.
 */
public class ReportServiceDepot {
	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2015  All Rights Reserved\n\n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
					" GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static final String CLASS_NAME = ReportServiceDepot.class.getName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME);

	/**
	 * jndi name of the cache
	 */
	public static final String REPORT_REQUEST_CACHE = "service/cache/reportRequestCache";

	private static ReportServiceDepot instance; // singleton

	/**
	 * the actual cache (trying to use dynacache)
	 */
	private Map requestDepot;

	/**
	 * Prefers the shared DistributedMap bound at REPORT_REQUEST_CACHE. When the lookup fails, a
	 * Hashtable in this JVM is used, and requests saved there are not seen by other JVMs.
	 */
	private ReportServiceDepot() {
		String method_name = "ReportServiceDepot()";
		/**
		 * see if there is a distributed map cache available
		 */
		try {
			InitialContext ic = new InitialContext();
			requestDepot = (DistributedMap) ic.lookup(REPORT_REQUEST_CACHE);
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Found report request cache");
		} catch (NamingException e) {
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Fail to look up the cache: " + e);
		}

		if (requestDepot == null) {
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Create local report request depot");
			requestDepot = new Hashtable<Object, Object>();
		}
	}

	/**
	 * the one and only instance
	 *
	 * @return
	 */
	public static synchronized ReportServiceDepot getInstance() {
		// Created on the first call and returned unchanged afterwards.
		if (instance == null)
			instance = new ReportServiceDepot();
		return instance;
	}

	/**
	 * save a  request
	 *
	 * @param sessionId
	 * @param request
	 */
	public synchronized void saveAsynchRequest(String sessionId, AsynchRequest request) {
		// A null id or request is dropped silently. On the Hashtable fallback, storing null would
		// otherwise throw.
		if (sessionId != null && request != null)
			requestDepot.put(sessionId, request);

	}

	/**
	 * retrieve the request by id
	 *
	 * @param sessionId
	 * @return
	 */
	public synchronized AsynchRequest getAsynchRequest(String sessionId) {
		// A null id returns null, the same as an id with no saved request.
		AsynchRequest request = null;
		if (sessionId != null)
			request = (AsynchRequest) requestDepot.get(sessionId);

		return request;
	}


}
