/*
 * Keeps the metadata of a report view: its report path, its input text and whether it takes its
 * parent report's inputs, all set and read without checks.
 */
package com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject;

/**
 * Metadata of a report view: the report path, its input and whether it takes the parent report's inputs.
 */
public class MetaData {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private String reportPath;
	private String input;
	/**
	 * A Boolean rather than a boolean, so it is null until set; isUseParentInputs returns that
	 * null, and unboxing it into a boolean throws NullPointerException.
	 */
	private Boolean useParentInputs;

	public String getReportPath() {
		return reportPath;
	}

	public void setReportPath(String reportPath) {
		this.reportPath = reportPath;
	}

	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public Boolean isUseParentInputs() {
		return useParentInputs;
	}

	public void setUseParentInputs(Boolean useParentInputs) {
		this.useParentInputs = useParentInputs;
	}

}
