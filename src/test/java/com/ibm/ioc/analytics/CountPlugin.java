/*
 * Minimal analytic plug-in that the tests bind under JNDI: each time interval yields one range
 * whose hours value is the interval length in whole hours, with notifications turned off. It
 * supplies a single fixed legend, no solution extensions, no view work manager, and the suite's
 * data source as the IOC database.
 */
package com.ibm.ioc.analytics;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.dto.AnalyticConfigLegend;
import com.ibm.ioc.analytics.dto.AreaReference;
import com.ibm.ioc.analytics.plugin.AnalyticTimeIntervalPlugin;
import com.ibm.json.java.JSONObject;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import suite.TestEnv;

/** A plug-in of the tests: each interval's result is its length in hours. */
public class CountPlugin extends AnalyticTimeIntervalPlugin {

	@Override
	protected JSONObject executeInterval(AreaReference area, String coordinates, Principal principal, ULocale ulocale, String tenantId, List<Long> interval) {
		JSONObject range = new JSONObject();
		// The interval holds start and end in milliseconds, and integer division drops the
		// remainder: a day less one second, 86399000 ms, gives 23.
		range.put("hours", (interval.get(1) - interval.get(0)) / 3600000L);
		range.put("sendNotification", Boolean.FALSE);
		return range;
	}

	@Override
	public List<AnalyticConfigLegend> getDefaultLegend(ULocale ulocale, Principal principal, String tenantId) {
		AnalyticConfigLegend legend = new AnalyticConfigLegend();
		legend.setLabel("en:Low,default:Low count");
		legend.setColor("#00ff00");
		return Collections.singletonList(legend);
	}

	@Override
	protected ArrayList<Integer> getSolutionExtensionIds(ULocale locale, Principal principal, String tenantId, AnalyticConfig analyticConfig) {
		return new ArrayList<Integer>();
	}

	@Override
	public WorkManager getViewWorkManager() {
		return null;
	}

	@Override
	public DataSource getIOCDBDataSource() {
		return TestEnv.dataSource();
	}
}
