/*
 * Describes one registered report: its identity, the path of the report, the server it runs on, a
 * drill-through URL, ad hoc data text and an optional Layout. Every field starts null and is set
 * and read without checks.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans;

/**
 * A report registered in the report service configuration (NorbeviaViewer.xml).
 */
public class Report {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private String id;
	private String name;
	private String description;
	private String reportPath;
	/**
	 * Kept as free text; nothing in this class matches it against the Server entries of
	 * NorbeviaDefinition, so a reference to a server that is not listed is still stored.
	 */
	private String serverReference;
	private String drillThroughUrl;
	private String adhocData;
	/**
	 * Unlike the list inside Layout, this field itself starts null, so callers must handle a
	 * report without a layout.
	 */
	private Layout layout;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReportPath() {
		return reportPath;
	}

	public void setReportPath(String reportPath) {
		this.reportPath = reportPath;
	}

	public String getServerReference() {
		return serverReference;
	}

	public void setServerReference(String serverReference) {
		this.serverReference = serverReference;
	}

	public String getDrillThroughUrl() {
		return drillThroughUrl;
	}

	public void setDrillThroughUrl(String drillThroughUrl) {
		this.drillThroughUrl = drillThroughUrl;
	}

	public String getAdhocData() {
		return adhocData;
	}

	public void setAdhocData(String adhocData) {
		this.adhocData = adhocData;
	}

	public Layout getLayout() {
		return layout;
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
	}

}
