/*
 * Declares seven report output format constants, with no fields or behavior.
 */
package com.ibm.ioc.ask.analyticEngine.norbevia.report.beans;

public enum ReportType {
	HTML,
	PDF,
	CSV,
	spreadsheetML,
	XLWA,
	layoutDataXML,
	XML;

}
