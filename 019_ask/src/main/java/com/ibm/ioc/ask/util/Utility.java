package com.ibm.ioc.ask.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversions between the text form of the file data store and the values of the entities and
 * the database columns.
 */
public class Utility {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

	/** Text of a date as the file data store writes it; null stays null. */
	public static String parseString(Date date) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(DATE_FORMAT).format(date);
	}

	/** "true" or "false", the form of the flag columns and elements. */
	public static String parseString(boolean value) {
		return Boolean.toString(value);
	}

	/** Date of a text written by parseString(Date); null or unreadable text gives null. */
	public static Date parseDate(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(DATE_FORMAT).parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/** Column value of a date; null stays null. */
	public static java.sql.Date parseDate(Date date) {
		if (date == null) {
			return null;
		}
		return new java.sql.Date(date.getTime());
	}

	/** Number of a text; null or a non-number gives 0. */
	public static int parseInt(String text) {
		if (text == null) {
			return 0;
		}
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
