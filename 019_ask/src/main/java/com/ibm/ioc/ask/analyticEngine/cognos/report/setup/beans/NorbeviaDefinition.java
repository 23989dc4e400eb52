/*
 * Aggregates the whole report service configuration: the Server entries, the Report entries and
 * one Config, each read and replaced through plain getters and setters with no logic of their own.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans;

import java.util.ArrayList;

/**
 * The report service configuration: servers, reports and settings.
 */
public class NorbeviaDefinition {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Both lists start empty, so a definition without servers or reports iterates zero times; the
	 * setters store the given list reference, which can also be null.
	 */
	private ArrayList<Server> serverList = new ArrayList<Server>();
	private ArrayList<Report> reportList = new ArrayList<Report>();
	/**
	 * Unlike the two lists, this stays null until setConfig is called.
	 */
	private Config config;

	public ArrayList<Server> getServerList() {
		return serverList;
	}

	public void setServerList(ArrayList<Server> serverList) {
		this.serverList = serverList;
	}

	public ArrayList<Report> getReportList() {
		return reportList;
	}

	public void setReportList(ArrayList<Report> reportList) {
		this.reportList = reportList;
	}

	public Config getConfig() {
		return config;
	}

	public void setConfig(Config config) {
		this.config = config;
	}

}
