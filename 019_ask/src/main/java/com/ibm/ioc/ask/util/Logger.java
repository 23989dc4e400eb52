package com.ibm.ioc.ask.util;

/**
 * Console log of the framework: each line is written as "[where] text".
 */
public class Logger {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public static void log(String where, String text) {
		log(where, text, 0);
	}

	/** level 0 starts a new line; a higher level continues the current line. */
	public static void log(String where, String text, int level) {
		if (level == 0) {
			System.out.println("[" + where + "] " + text);
		} else {
			System.out.print(text);
		}
	}
}
