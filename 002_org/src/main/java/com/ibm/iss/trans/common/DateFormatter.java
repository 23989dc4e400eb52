/*
 * Parses date strings that carry a numeric zone offset into Date or Timestamp values, and shifts
 * instants by the JVM default time zone offset. Both parse methods try the shared formats in array
 * order and return on the first success. If every format fails, the last ParseException is wrapped
 * in an ISSException. normalizeDate chains parsing with normalizeToUTC, while correctToUTC applies
 * the opposite shift.
 */
package com.ibm.iss.trans.common;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {
	public static final String COPYRIGHT = 
	"\n\nLicensed Materials - Property of IBM\n\n" +
	"5725D70\n\n" +
	"(C) Copyright IBM Corp. 2011 All Rights Reserved\n\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"IBM Corp.\n\n";
	
	/**
	 * The formats are tried in order. The second pattern differs only by a comma after the date,
	 * as in "2013-05-01, 10:00:00 +0000". SimpleDateFormat is not thread-safe, so every parse
	 * locks the instance it uses.
	 */
	private static final SimpleDateFormat[] df = new SimpleDateFormat[] {new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z"),
								new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss Z")};
	
	private static TransCommonLogger logger = TransLogger.singleton();
	
	/**
	 * formatDate either returns a parsed Date or throws, so getTime here never sees null.
	 */
	public static Timestamp formatDateToTimestamp(String dateStr) throws ISSException {
		Date date = formatDate(dateStr);
		return new Timestamp(date.getTime());
	}
	
	public static Timestamp convertToTimestamp(Calendar calendar) {
		return new Timestamp(calendar.getTimeInMillis());
	}
	
	/**
	 * Takes a parameterized date string and return the corresponding java Date object
	 * 
	 * @param dateStr, the parameterized data field
	 * @return java.util.date
	 */
	public static Date formatDate(String dateStr) throws ISSException {
		Date date = null;
		ParseException pe = null;
		for (int i = 0; i < df.length; i++) {
			try {
				synchronized (df[i]) {
					date = df[i].parse(dateStr);
				}
				return date;
			} catch (ParseException e) {
				// Only the last failure is kept, so the cause of the thrown exception comes from
				// the final pattern tried.
				pe = e;
			}
		}
		throw new ISSException(MessageFormat.format(
				"Failed to parse last update time parameter {0}", dateStr),
				pe);
	}
	
	/**
	 * Subtracts the default zone's offset at that instant, including any daylight saving. With a
	 * default zone of UTC+2 the offset is 7,200,000 ms, so 12:00 UTC becomes 10:00 UTC.
	 */
	public static Date normalizeToUTC(Date d) {
		TimeZone ctz = TimeZone.getDefault();
		long time = d.getTime();
		long offset = ctz.getOffset(time);
		return new Date(time-offset);
	}
	
	/**
	 * Applies the opposite shift to normalizeToUTC by adding the offset, so in UTC+2, 10:00 UTC
	 * becomes 12:00 UTC.
	 */
	public static Timestamp correctToUTC(Date d) {
		TimeZone ctz = TimeZone.getDefault();
		long time = d.getTime();
		long offset = ctz.getOffset(time);
		d = new Date(time+offset);
		return new Timestamp(d.getTime());
	}
	
	public static Timestamp normalizeDate(String dateStr) throws ISSException {
		ParseException pe = null;
		for (int i = 0; i < df.length; i++) {
			try {
				Date date;
				synchronized (df[i]) {
					date = df[i].parse(dateStr);
				}
				// The parsed instant is shifted before it is wrapped. A ParseException moves the
				// loop on to the next pattern.
				date = normalizeToUTC(date);
				return new Timestamp(date.getTime());
			} catch (ParseException e) {
				pe = e;
			}
		}
		throw new ISSException(MessageFormat.format(
				"Failed to parse last update time parameter {0}", dateStr),
				pe);
	}

}
