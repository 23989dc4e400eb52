package com.ibm.ioc.analytics.scheduler;

import com.ibm.ioc.analytics.dto.AnalyticScheduling;

/**
 * The analytics scheduler bean: timers that start an analytic on its schedule.
 */
public interface AnalyticsSchedulerRemote {

	public static final String	COPYRIGHT		= "\n\n"
		+ "Licensed Materials - Property of Sample Vendor\n\n5725-D69\n\n"
		+ "(C) Copyright Sample Vendor Inc. 2011, 2014  All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - Use, duplication "
		+ "or disclosure restricted by GSA ADP Schedule Contract with "
		+ "Sample Vendor Inc.\n\n";

	/**
	 * Creates the timer of a scheduling entry; it starts the analytic scheduling.viewId.
	 */
	public void createTimer(AnalyticScheduling scheduling);

	/**
	 * Cancels the timer of a scheduling entry, if any.
	 */
	public void cancelTimer(int id);

	/**
	 * Cancels every timer of an analytic.
	 */
	public void cancelTimerByViewId(int viewId);
}
