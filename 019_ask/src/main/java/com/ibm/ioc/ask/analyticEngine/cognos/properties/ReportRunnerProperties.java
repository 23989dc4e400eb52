/*
 * Mutable holder of the settings for one report run. Only the locale and the file-name prefix can
 * be set, so the session id stays null and the page indicator stays 0 unless a subclass changes
 * them.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.properties;

/**
 * Settings of one report run: session, output locale, page wanted and the prefix of the output
 * file names.
 */
public class ReportRunnerProperties {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private String sessionId;
	/**
	 * Null until set; the XML outputs of NorbeviaReportEngine pass only this value to the runner.
	 */
	private String locale;
	private int pageIndicator;
	/**
	 * Prefix for output file names; null until setFileNameString is called.
	 */
	private String fileNameString;

	public String getSessionId() {
		return sessionId;
	}
	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	public int getPageIndicator() {
		return pageIndicator;
	}
	public String getFileNameString() {
		return fileNameString;
	}
	public void setFileNameString(String fileNameString) {
		this.fileNameString = fileNameString;
	}
}
