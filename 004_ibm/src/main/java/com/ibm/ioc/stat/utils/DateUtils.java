package com.ibm.ioc.stat.utils;

import com.ibm.ioc.exceptions.ISO8601Exception;
import com.ibm.ioc.l10n.ISO8601Utils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.exceptions.IllegalTimestampValueException;
import com.ibm.ioc.string.StringUtils;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + "5725-D69\n\n"
		+ "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted" + " by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private final static Class<DateUtils> thisClass = DateUtils.class;

	private final static ISSLogger logger = StatLogger.singleton();

	/**
	 * Method calculates the difference in days between 2 dates.
	 *
	 * @param a a Date
	 * @param b a Date
	 * @return Number of whole days between the dates.
	 */
	public static long diff(Date a, Date b) {

		final String method = "diff";

		try {
			logger.traceEntry(thisClass, method);

			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTime(a);

			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTime(b);

			// The argument order does not matter because of the abs below.
			long diffInMilis = calendar2.getTimeInMillis() - calendar1.getTimeInMillis();

			// Integer division drops partial days: 36 hours gives 1. Across a daylight-saving
			// change, midnight to midnight can be 23 hours and give 0. 24*60*60*1000 = 86,400,000
			// fits in an int.
			return Math.abs(diffInMilis / (24 * 60 * 60 * 1000));

		} finally {
			logger.traceExit(thisClass, method);
		}

	}

	/**
	 * Adds numOfDays to dateTime.
	 *
	 * @param date java.util.Date
	 * @param numOfDays Number of days
	 * @return Date incremented by numberOfDays
	 */
	public static Date addDays(Date date, final int numOfDays) {

		final String method = "addDays";

		try {

			logger.traceEntry(thisClass, method);

			// Uses the JVM default time zone. Adding calendar days keeps the wall-clock time, so
			// across a daylight-saving change the result is 23 or 25 hours away. Negative values
			// go back.
			Calendar c1 = Calendar.getInstance();
			c1.setTime(date);

			c1.add(Calendar.DAY_OF_MONTH, numOfDays);

			Date newDate = c1.getTime();

			return newDate;

		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Returns a date that is the number of months added to the date provided.
	 *
	 * @param date Start date
	 * @param numOfMonths Number of months
	 * @return Date incremented by number of months.
	 */
	public static Date addMonths(Date date, final int numOfMonths) {

		final String method = "addMonths";

		try {

			logger.traceEntry(thisClass, method);

			Calendar c1 = Calendar.getInstance();
			c1.setTime(date);

			// Calendar.add clamps the day to the target month's length: January 31 plus one month
			// gives February 28, or 29 in a leap year.
			c1.add(Calendar.MONTH, numOfMonths);

			Date newDate = c1.getTime();

			return newDate;

		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Gets the year from the long timestamp.
	 *
	 * @param millis Timestamp in milliseconds.
	 * @return Year of the given timestamp.
	 */
	public static int getYear(long millis) {

		// The year is taken in the JVM default time zone, so an instant near New Year can give
		// different years on servers in different zones.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);

		return c.get(Calendar.YEAR);
	}

	/**
	 * Parses ISO8601 or milliseconds timestamp.
	 *
	 * @param timeStamp ISO8601 or milliseconds value.
	 * @return Parsed timestamp.
	 * @throws IllegalTimestampValueException In case the format is not ISO8601 neither milliseconds.
	 */
	public static Timestamp parseISO8601orMillis(String timeStamp) {

		final String method = "parseISO8601orMillis";

		try {

			logger.traceEntry(thisClass, method);

			return new Timestamp(parseISO8601orMillisAsLong(timeStamp));

		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Parses ISO8601 or milliseconds timestamp.
	 *
	 * @param value ISO8601 or milliseconds value.
	 * @return Timestamp in milliseconds.
	 * @throws IllegalTimestampValueException In case the format is not ISO8601 neither milliseconds.
	 */
	public static Long parseISO8601orMillisAsLong(String value) {

		final String method = "parseISO8601orMillisAsLong";

		try {

			logger.traceEntry(thisClass, method);

			try {

				// Plain digits are tried first, so "2012" is taken as 2012 milliseconds, not as a
				// year.
				return Long.parseLong(value);

			} catch (NumberFormatException ex) {
				// That's OK - maybe it's ISO8601
			}

			try {

				// value + "" turns a null into the text "null", so the parser never gets a null
				// reference.
				com.ibm.icu.util.Calendar c = ISO8601Utils.parse(value + "");

				return c.getTimeInMillis();

			} catch (ISO8601Exception ex) {
				// That's neither timestamp nor ISO8601.
				throw new IllegalTimestampValueException(value);
			}

		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Finds the n-th occurrence of a given DOW in a month and year. Example: Find the third Sunday
	 * of 11/2012
	 *
	 * @param n Starting from 1 to ...
	 * @param dayInWeek Day of the week (1 = Sunday, 2 = Monday,... 7 = Saturday) - following the
	 *            day-of-week constants from java.util.Calendar
	 * @param month Month of the year (1 = January, 2 = February, ... 12 = December).
	 * @param year A positive number for the year.
	 * @return The day of the month or -1 if there is no such a day of the week in the given month
	 *         (example, the 5th Sunday of month).
	 */
	public static int findNthDayOfMonth(int n, int dayInWeek, int month, int year) {

		final String method = "findNthDayOfMonth";

		try {

			logger.traceEntry(thisClass, method);

			// n may be 1 to 5. A fifth occurrence that does not exist returns -1 below.
			if (n > 5 || n <= 0) {
				throw new IllegalArgumentException("Nth should be a positive value between 1 and 4.");
			}

			if (dayInWeek > 7 || dayInWeek <= 0) {
				throw new IllegalArgumentException("The DayInWeek should be a positive value between 1 and 7.");
			}

			if (month > 12 || month <= 0) {
				throw new IllegalArgumentException("The Month should be a positive value between 1 and 12.");
			}

			if (year <= 0) {
				throw new IllegalArgumentException("The Year should be a positive value.");
			}

			// The day is set to 1 so today's day, say 31, cannot roll a shorter month forward.
			// Calendar months are zero-based, hence month - 1.
			final Calendar c = Calendar.getInstance();
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.set(Calendar.MONTH, month - 1);
			c.set(Calendar.YEAR, year);

			// getActualMaximum covers leap years: February 2012 gives 29.
			int maxDaysInMonth = c.getActualMaximum(Calendar.DATE);
			int nthCounter = 0;
			// Third Sunday of November 2012 (n=3, dayInWeek=1, month=11) returns 18, since
			// November 1, 2012 was a Thursday.
			for (int i = 1; i <= maxDaysInMonth; i++) {
				c.set(Calendar.DAY_OF_MONTH, i);
				if (c.get(Calendar.DAY_OF_WEEK) == dayInWeek) {
					if (++nthCounter == n) {
						return c.get(Calendar.DAY_OF_MONTH);
					}
				}
			}

			return -1;

		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Creates a TimeZone based on name or offset in minutes.
	 *
	 * @param nameOrOffset Name of the Time zone or offset in minutes.
	 * @return TimeZone.
	 */
	public static TimeZone parseTimeZoneNameOrOffset(String nameOrOffset) {

		final String method = "parseTimeZoneNameOrOffset";

		// Undefined input returns null before tracing starts, so no entry or exit is logged.
		if (!StringUtils.isDefined(nameOrOffset)) {
			return null;
		}

		try {

			logger.traceEntry(thisClass, method);

			// check for an offset, that is sent in minutes.
			// TZ offset needs to be inverted (in minutes)
			// 0 will return a TZ of GMT
			if (NumberUtils.isNumber(nameOrOffset)) {

				// getTimeZone returns a new instance, so setRawOffset below changes no shared
				// zone. The ID stays GMT whatever offset is set.
				TimeZone tz = TimeZone.getTimeZone("GMT"); //$NON-NLS-1$

				// Minutes are negated: "300" gives -18,000,000 ms, that is GMT-5, and "-60" gives
				// GMT+1. A numeric string that does not parse as an int falls back to 0, that is
				// GMT.
				int offsetMillis = NumberUtils.parseIntOrDefault(nameOrOffset, 0) * 60 * 1000 * -1;

				if (offsetMillis == 0) {
					logger.trace(thisClass, method, "Creating a GMT TimeZone due to 0 offset."); //$NON-NLS-1$

					return tz;
				}

				logger.trace(thisClass, method, new StringBuilder("Creating a TimeZone from an oneoffset of ").append( //$NON-NLS-1$
					nameOrOffset).append(" (").append(offsetMillis).append(").").toString()); //$NON-NLS-1$//$NON-NLS-2$

				tz.setRawOffset(offsetMillis);

				return tz;

			}

			// TimeZone.getTimeZone returns GMT for an unrecognized ID rather than failing.
			return TimeZone.getTimeZone(nameOrOffset);

		} finally {
			logger.traceExit(thisClass, method);
		}
	}

}
