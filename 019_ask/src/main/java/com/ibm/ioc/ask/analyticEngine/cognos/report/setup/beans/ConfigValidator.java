/*
 * Three outcomes: a duplicate server, a duplicate report, or no problem.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans;

public  enum ConfigValidator {
	DuplicateServer,
	DuplicateReport,
	AOK

}
