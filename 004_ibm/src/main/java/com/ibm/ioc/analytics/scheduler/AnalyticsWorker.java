package com.ibm.ioc.analytics.scheduler;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.AnalyticConfig;
import com.ibm.ioc.analytics.dto.AreaReference;
import com.ibm.ioc.analytics.jdbc.AnalyticJdbcUtils;
import com.ibm.ioc.analytics.jdbc.AnalyticResultsJdbcUtils;
import com.ibm.ioc.analytics.plugin.internal.RemoteAnalyticPlugin;
import com.ibm.ioc.analytics.util.AnalyticsUtility;
import com.ibm.ioc.analytics.util.RestUtil;
import com.ibm.ioc.logger.AnalyticsLogger;
import com.ibm.websphere.asynchbeans.Work;

import java.security.Principal;
import java.util.Locale;

/**
 * One execution of a view for one area. It waits for its predecessor on the same key before
 * running.
 */
public class AnalyticsWorker implements Work {

	public static final String	COPYRIGHT		= "\n\n" + "Licensed Materials - Property of Sample Vendor\n\n5725-D69\n\n"
												+ "(C) Copyright Sample Vendor Inc. 2011, 2014  All Rights Reserved\n\n"
												+ "US Government Users Restricted Rights - Use, duplication "
												+ "or disclosure restricted by GSA ADP Schedule Contract with "
												+ "Sample Vendor Inc.\n\n";

	/**
	 * Persisted by ordinal, so new values must go at the end.
	 */
	public static enum Status{
		INTIALIZED, QUEUED, STARTED, COMPLETED, FAILED
	};

	private AnalyticsLogger	logger			= AnalyticsLogger.singleton();

	private final int		viewId;
	private final AreaReference area;
	private final String		pluginType		= null;
	private volatile boolean	release			= false;
	/**
	 * Starts as true, so a successor created before this worker runs will still wait for it.
	 */
	private boolean			running			= true;

	private RemoteAnalyticPlugin	analysisPlugin	= null;
	private AnalyticConfig		analysisView;

	private AnalyticsWorker		workItem;

	private final Principal		principal;
	private final ULocale		uLocale;
	private final String		tenantId;

	private AnalyticResultsJdbcUtils	analysisResultsDaoImpl	= new AnalyticResultsJdbcUtils();

	/**
	 * Constructor that initializes the work item with key data
	 * 
	 * @param viewId
	 * @param area
	 * @param workItem
	 *            previous work item for the same view and area, waited on before executing
	 */
	AnalyticsWorker(ULocale uLocale, Principal principal, String tenantId, int viewId, AreaReference area, AnalyticsWorker workItem) {
		this.viewId = viewId;
		this.area = area;
		this.workItem = workItem;
		this.tenantId = tenantId;
		this.uLocale = uLocale;
		this.principal = principal;
	}

	/*
	 * waits for any previous work item on the same view and area, then executes the analytic view
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.websphere.asynchbeans.Work#run()
	 */
	public void run() {
		final String METHOD = "run";
		if (this.logger.isTraceEnabled()) {
			this.logger.traceEntry(this, METHOD);
		}

		AnalyticJdbcUtils analysisViewDaoImpl = new AnalyticJdbcUtils();

		if (this.workItem != null) {
			// synchronize and wait until the worker is complete
			synchronized (this.workItem) {
				// running is checked while holding the predecessor's lock. The predecessor clears
				// the flag and notifies under that same lock, so the wake-up cannot be missed.
				if (this.workItem.isRunning()) {
					try {
						// QUEUED is written only when this worker actually has to wait. A
						// failed write does not stop execution.
						this.analysisResultsDaoImpl.updateAnalysisResultStatus(this.viewId, this.area, Status.QUEUED
							.ordinal(), null);
					}
					catch (Exception e) {
						// ignore we are only collecting info but can still process as long as
						// remote
						// systems is okay
					}
					try {
						while (this.workItem.isRunning()) {
							this.workItem.wait();
						}
					}
					catch (InterruptedException e) {
						// forget if interupted just keep going
					}
				}
			}
		}

		String releaseMsg = null;

		try {

			// If release happened before this point, execution is skipped and the finally block
			// records FAILED. releaseMsg is still null in that case.
			if (!this.release) {
				this.analysisResultsDaoImpl.updateAnalysisResultStatus(this.viewId, this.area, Status.STARTED.ordinal());

				// must get the view info now
				this.analysisView = analysisViewDaoImpl.getAnalysisView(ULocale.getDefault(), this.principal, this.tenantId, this.viewId);
				ULocale ulocale = ULocale.forLocale(new Locale(this.analysisView.getLocale()));
				releaseMsg = RestUtil.getMessage(ulocale, "CIYUI0105I");

				RemoteAnalyticPlugin plugin = AnalyticsUtility.getAnalyticPlugin(ulocale, this.principal, this.tenantId,
					this.analysisView.getAnalysisType());
				synchronized (this) {
					this.analysisPlugin = plugin;
				}

				if (this.analysisPlugin != null) {
					
					String coordinates = null;
					// Area id -1 is the placeholder from startWork and has no coordinates.
					if (area.getAreaId() != -1) {
						coordinates = AnalyticsUtility.getAreaCoordinates(this.area, this.uLocale, this.principal, this.tenantId);
					}
					
					if (!this.release) {
						this.analysisPlugin.executeView(this.analysisView, this.area, coordinates, this.principal, ulocale,
							this.tenantId);
					}
				}
				else {
					String unrecognizedMsg = new StringBuilder().append("Unrecognized analysis view type = [").append(
						this.analysisView.getAnalysisType()).append("]").toString();
					this.logger.trace(this, METHOD, unrecognizedMsg);
					this.analysisResultsDaoImpl.updateAnalysisResultStatus(this.viewId, this.area, Status.FAILED
						.ordinal(), unrecognizedMsg);
				}
			}

		}
		catch (Throwable e) {
			// Released runs are not marked here; the finally block marks them with the release
			// message instead.
			try {
				if (!this.release) {
					this.analysisResultsDaoImpl.updateAnalysisResultStatus(this.viewId, this.area, Status.FAILED
						.ordinal(), e.getMessage());
				}
			}
			catch (Exception e1) {
				// eat exception since already exiting
				this.logger.exception(this,METHOD,e1);
			}
			this.logger.exception(this, METHOD, e);

		}
		finally {
			if (this.release) {
				try {
					this.analysisResultsDaoImpl.updateAnalysisResultStatus(this.viewId, this.area, Status.FAILED
						.ordinal(), releaseMsg);
				}
				catch (Exception e1) {
					// eat exception since already exiting
				}
			}
			// Pairs with the wait in a successor's run. notify is enough because only one
			// successor holds this worker.
			synchronized (this) {
				this.running = false;
				this.notify();
			}
		}

		if (this.logger.isTraceEnabled()) {
			this.logger.traceExit(this, METHOD);
		}
	}

	public boolean isRunning() {
		return this.running;
	}

	/**
	 * Signal that the work needs to be released so that the next request can be processed
	 */
	public void release() {
		// The flag is set before the plugin is stopped. The plugin is stopped only after run has
		// set it, and analysisView is always loaded before that.
		RemoteAnalyticPlugin plugin;
		synchronized (this) {
			this.release = true;
			plugin = this.analysisPlugin;
		}
		if (plugin != null) {
			plugin.stopViewExecution(this.analysisView, this.area, this.principal, this.uLocale,
				this.tenantId);
		}

	}

}
