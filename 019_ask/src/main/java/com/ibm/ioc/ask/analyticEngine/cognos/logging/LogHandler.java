/*
 * Hands the report service code the shared ASK execution logger from log4j, so its messages go
 * wherever that logger is configured to write.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.logging;

/**
 * The log of the report service (the ASK execution log).
 */
public class LogHandler {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public static org.apache.log4j.Logger getLogger() {
		// Delegates on each call and keeps no reference here.
		return com.ibm.ioc.ask.util.LogHandler.getExecutionLogger();
	}
}
