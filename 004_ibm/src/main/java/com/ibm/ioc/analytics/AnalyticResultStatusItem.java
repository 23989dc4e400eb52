/*
 * Mutable bean for one analytic run on one area, read and written only through its getter and
 * setter pairs, with no checks and no derived values. The area is kept both as an AreaReference
 * and as a separate display name, and nothing here keeps the two in step.
 */
package com.ibm.ioc.analytics;

import com.ibm.ioc.analytics.dto.AreaReference;

/**
 * The state of one run of an analytic for one area (a row of IOC.ANALYTIC_RESULT): status is the
 * ordinal of AnalyticsWorker.Status, times are epoch milliseconds.
 */
public class AnalyticResultStatusItem {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Id of the analytic this run belongs to, held beside analysisView; no code here ties the id
	 * to that object.
	 */
	private int viewId;
	private AreaReference area;
	private String areaName;
	/**
	 * Stays 0 until setStatus is called, so an item that was never set reads as Status ordinal 0.
	 */
	private int status;
	private long startTime;
	/**
	 * Stays 0 by default; once both times are set, endTime - startTime gives the run's length in
	 * milliseconds.
	 */
	private long endTime;
	/**
	 * Text of a failed run; null unless it is set.
	 */
	private String error;
	private AnalyticConfig analysisView;

	public int getViewId() {
		return viewId;
	}

	public void setViewId(int viewId) {
		this.viewId = viewId;
	}

	public AreaReference getArea() {
		return area;
	}

	public void setArea(AreaReference area) {
		this.area = area;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public AnalyticConfig getAnalysisView() {
		return analysisView;
	}

	public void setAnalysisView(AnalyticConfig analysisView) {
		this.analysisView = analysisView;
	}
}
