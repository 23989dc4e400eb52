/*
 * Starts and tracks background analysis runs for a view, one AnalyticsWorker per view and area, on
 * a WebSphere asynchronous-beans WorkManager. The work manager and data source live in static
 * fields that all instances share. They are filled once, either from the constructor or lazily
 * from JNDI. startWork, holding the lock on the static workItems map, first marks as failed any
 * STARTED result that has no worker in the map and asks its plugin to clean up. It then submits a
 * new worker for each area, handing it the previous worker for the same key so the new one waits,
 * and finally drops finished workers. release tells the workers of the given areas to stop.
 */
package com.ibm.ioc.analytics.scheduler;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.AnalyticConfig;
import com.ibm.ioc.analytics.AnalyticResultStatusItem;
import com.ibm.ioc.analytics.dto.AreaReference;
import com.ibm.ioc.analytics.jdbc.AnalyticJdbcUtils;
import com.ibm.ioc.analytics.jdbc.AnalyticResultsJdbcUtils;
import com.ibm.ioc.analytics.plugin.internal.RemoteAnalyticPlugin;
import com.ibm.ioc.analytics.util.AnalyticsUtility;
import com.ibm.ioc.analytics.util.RestUtil;
import com.ibm.ioc.logger.AnalyticsLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.asynchbeans.WorkWithExecutionContext;

import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class AnalyticsWorkManager {

	public static final String		COPYRIGHT		= "\n\n"
		+ "Licensed Materials - Property of Sample Vendor\n\n5725-D69\n\n"
		+ "(C) Copyright Sample Vendor Inc. 2011, 2014  All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - Use, duplication "
		+ "or disclosure restricted by GSA ADP Schedule Contract with "
		+ "Sample Vendor Inc.\n\n";

	/**
	 * Static, so every instance shares one work manager and data source; each is set only while it
	 * is still null.
	 */
	private static WorkManager		wm				= null;
	private static DataSource		ds				= null;

	/**
	 * Maps "viewId_areaKey" to the latest worker for that view and area; every read and write in
	 * this class happens while synchronized on this map.
	 */
	private static Map<String, AnalyticsWorker>	workItems		= new HashMap<String, AnalyticsWorker>();

	private AnalyticResultsJdbcUtils	analysisResultsDaoImpl	= new AnalyticResultsJdbcUtils();

	private AnalyticsLogger			logger			= AnalyticsLogger.singleton();

	public AnalyticsWorkManager() {
		// used in unit testing without context
	}

	/*
	 * Keep the given work manager and data source unless already set; a missing data source is
	 * taken from the current context
	 */
	public AnalyticsWorkManager(WorkManager workManager, DataSource dataSource) throws InternalServerErrorException {

		// The first value set wins; a later constructor given a different work manager does not
		// replace it.
		if (AnalyticsWorkManager.wm == null) {
			AnalyticsWorkManager.wm = workManager;
		}

		if (AnalyticsWorkManager.ds == null) {
			// With no data source given, getDataSource looks one up under java:comp/env/COOPT and
			// stores it in ds, so its return value is not needed here.
			if (dataSource == null) {
				// get the data source from the context
				AnalyticsWorkManager.getDataSource();
			}
			else {
				AnalyticsWorkManager.ds = dataSource;
			}
		}

	}

	/**
	 * Synchronized, so concurrent first callers do only one lookup; a JNDI failure becomes an
	 * InternalServerErrorException.
	 */
	private static synchronized WorkManager getWorkManager() throws InternalServerErrorException {
		if (AnalyticsWorkManager.wm == null) {
			// must instantiate here
			Context ctx;
			try {
				ctx = new InitialContext();
				AnalyticsWorkManager.wm = (WorkManager) ctx.lookup("java:comp/env/WM");
			}
			catch (NamingException e) {
				throw new InternalServerErrorException(e);
			}
		}
		return AnalyticsWorkManager.wm;
	}

	private static synchronized DataSource getDataSource() throws InternalServerErrorException {
		if (AnalyticsWorkManager.ds == null) {
			// must instantiate here
			Context ctx;
			try {
				ctx = new InitialContext();
				AnalyticsWorkManager.ds = (DataSource) ctx.lookup("java:comp/env/COOPT");
			}
			catch (NamingException e) {
				throw new InternalServerErrorException(e);
			}
		}
		return AnalyticsWorkManager.ds;
	}

	public void startWork(ULocale ulocale, Principal principal, String tenantId, int viewId) throws InternalServerErrorException, BadRequestException, ForbiddenException {

		final String METHOD = "startWork";
		if (this.logger.isTraceEnabled()) {
			this.logger.traceEntry(this, METHOD);
		}

		// Called for its side effect of making sure ds is set; it throws if the JNDI lookup fails.
		AnalyticsWorkManager.getDataSource();

		AnalyticJdbcUtils analysisViewDaoImpl = new AnalyticJdbcUtils();
		AnalyticConfig analysisView = analysisViewDaoImpl.getAnalysisView(ulocale, principal, tenantId, viewId);

		// check each of the current list of work and see if the remote work is still being executed
		synchronized (workItems) {

			// get the list of work items
			List<AnalyticResultStatusItem> analysisViewStatuses = this.analysisResultsDaoImpl.getAllAnalysisResults();
			AnalyticsWorker workItem = null;
			String key = null;
			for (AnalyticResultStatusItem analysisViewStatus : analysisViewStatuses) {
				// Status is stored as an enum ordinal, so this test and every stored status depend
				// on the declaration order of AnalyticsWorker.Status.
				if (analysisViewStatus.getStatus() == AnalyticsWorker.Status.STARTED.ordinal()) {
					// item is in the process of being executed so lets check
					key = new StringBuilder(String.valueOf(analysisViewStatus.getViewId())).append("_").append(analysisViewStatus.getArea().getAreaId()).append("_").append(
						analysisViewStatus.getArea().getAreaDatasourceId()).toString();
					// A STARTED result with no worker in this map has no live run here, so it is
					// marked FAILED with message CIYUI0106E and its plugin is asked to drop cached
					// data.
					if (!workItems.containsKey(key)) {
						// item is not currently being executed (most likely service was
						// restarted)

						AnalyticConfig failedAnalysisView = analysisViewDaoImpl.getAnalysisView(ulocale, principal, tenantId, analysisViewStatus.getViewId());
						List<Locale> locales = new ArrayList<Locale>();
						// The message uses the failed view's locale, or the requested view's
						// locale when the failed view is not found.
						locales.add(new Locale(failedAnalysisView != null ? failedAnalysisView.getLocale() : analysisView.getLocale()));
						// update status to failed so that plugin can clean up any cached data
						this.analysisResultsDaoImpl.updateAnalysisResultStatus(analysisViewStatus.getViewId(), analysisViewStatus.getArea(), AnalyticsWorker.Status.FAILED.ordinal(),
							RestUtil.getMessage(locales, "CIYUI0106E"));
						ULocale failedUlocale = ULocale.forLocale(new Locale(failedAnalysisView.getLocale()));
						// The plugin is chosen by the failed view's analysis type, and cleanup is
						// called with the failed view's locale.
						RemoteAnalyticPlugin analysisPlugin = AnalyticsUtility.getAnalyticPlugin(ulocale, principal, tenantId,
							failedAnalysisView.getAnalysisType());
						analysisPlugin.cleanUpFailedExecution(analysisViewStatus.getViewId(), analysisViewStatus.getArea(), principal, failedUlocale, tenantId);
					}
				}
			}

			RemoteAnalyticPlugin analysisPlugin = AnalyticsUtility.getAnalyticPlugin(ulocale, principal, tenantId, analysisView.getAnalysisType());
			List<AreaReference> namedAreaIdList = analysisPlugin.getAreaReference(ulocale, principal, tenantId, viewId);

			// A view with no named areas still runs once, under the placeholder area (-1, -1), for
			// which AnalyticsWorker fetches no coordinates.
			if (namedAreaIdList == null || namedAreaIdList.isEmpty()) {
				// add as a concrete instance
				namedAreaIdList = new ArrayList<AreaReference>();
				namedAreaIdList.add(new AreaReference(-1, -1l));
			}

			// loop over each one and start work
			WorkWithExecutionContext workWithContext;
			for (AreaReference area : namedAreaIdList) {
				// Makes sure wm is set, looking it up in JNDI if needed, because the lines below
				// use the static field directly.
				AnalyticsWorkManager.getWorkManager();
				// see if there is something in the list

				key = analysisView.getId() + "_" + area.getKey();
				workItem = null;
				// A worker already registered for this key is released and then passed to the new
				// worker, which waits until it stops running before executing.
				if (workItems.containsKey(key)) {
					workItem = workItems.get(key);
					workItem.release();
				}

				AnalyticsWorker work = new AnalyticsWorker(ulocale, principal, tenantId, viewId, area, workItem);

				workWithContext = AnalyticsWorkManager.wm.create(work);
				try {
					AnalyticsWorkManager.wm.startWork(workWithContext, true);
				}
				catch (WorkException e) {
					// If submission fails, the exception propagates before the map is updated, so
					// the released previous worker stays the entry for this key, and workers
					// started for earlier areas stay registered.
					throw new InternalServerErrorException(e);
				}

				workItems.put(key, work);
			}

			// remove any work items that are finished
			List<String> keys = new ArrayList<String>(workItems.keySet());
			for (String workKey : keys) {
				workItem = workItems.get(workKey);
				if (!workItem.isRunning()) {
					workItems.remove(workKey);
				}
			}

		}

		if (this.logger.isTraceEnabled()) {
			this.logger.traceExit(this, METHOD);
		}

	}

	/**
	 * Release the work items of the view for the given areas
	 * 
	 * @param analysisView
	 * @param namedAreaIdList
	 */
	public void release(AnalyticConfig analysisView, List<AreaReference> namedAreaIdList) {
		// Uses the same lock as startWork; areas with no registered worker are skipped, and
		// released workers stay in the map until a later startWork removes them.
		synchronized (workItems) {
			AnalyticsWorker workItem = null;
			String key = null;

			for (AreaReference area : namedAreaIdList) {

				// Built the same way as in startWork, so it matches the workers registered there.
				key = analysisView.getId() + "_" + area.getKey();

				if (workItems.containsKey(key)) {
					workItem = workItems.get(key);
					workItem.release();
				}
			}

		}
	}

}
