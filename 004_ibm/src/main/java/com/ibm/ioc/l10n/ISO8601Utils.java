package com.ibm.ioc.l10n;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.ioc.exceptions.ISO8601Exception;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.L10nLogger;
import com.ibm.ioc.string.StringUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

/**
 * These are static helpers for ISO 8601 text, ICU calendars and SQL timestamps. Most of them
 * return null when a required argument is null.
 */
public class ISO8601Utils {
	
	public static final String COPYRIGHT = 
		"\n\n" +
		"Licensed Materials - Property of Example Corp\n\n" +
		"5725-D69\n\n" +
		"(C) Copyright Example Corp. 2011, 2014" +
		"  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * The <code>ISSLogger</code> for logging.
	 */
	private static final ISSLogger logger = L10nLogger.singleton();
	
	/**
	 * The <code>Class</code> for <code>ISO8601Utils</code>.
	 */
	private static final Class<ISO8601Utils> thisClass = ISO8601Utils.class;
	
	private static final char TIMEZONE_BEFORE_INDICATOR = '-';
	private static final char TIMEZONE_AFTER_INDICATOR = '+';
	private static final String TIMEZONE_UTC_INDICATOR = "Z";
	
	/**
	 * Get the current time in GMT zone.
	 * 
	 * @return A <code>Calendar</code> instance.
	 */
	public static Calendar getCurrentAsCalendar()
	{
		// Overloads without a zone use GMT.
		return getCurrentAsCalendar(getTimeZone("GMT"));
	}
	
	/**
	 * Get the current time in specified timeZone.
	 * 
	 * @param timeZone (String)
	 * @return A <code>Calendar</code> instance.
	 */
	public static Calendar getCurrentAsCalendar(String timeZone)
	{
		if(timeZone == null)
		{
			return null;
		}
		return getCurrentAsCalendar(getTimeZone(timeZone));
	}
	
	/**
	 * Get the current time in specified timeZone.
	 * 
	 * @param timeZone (TimeZone)
	 * @return A <code>Calendar</code> instance.
	 */
	public static Calendar getCurrentAsCalendar(TimeZone timeZone)
	{
		if(timeZone == null)
		{
			return null;
		}
		// The returned calendar holds the current instant with its fields in timeZone.
		Calendar calendar = Calendar.getInstance(timeZone);
		return calendar;
	}

	/**
	 * Get the current time in GMT zone.
	 * 
	 * @return A <code>Timestamp</code> instance.
	 */
	public static Timestamp getCurrentAsTimestamp()
	{
		return getCurrentAsTimestamp(getTimeZone("GMT"));
	}

	/**
	 * Get the current time in specified timeZone.
	 * 
	 * @param timeZone (String)
	 * @return A <code>Timestamp</code> instance.
	 */
	public static Timestamp getCurrentAsTimestamp(String timeZone)
	{
		if(timeZone == null)
		{
			return null;
		}
		return getCurrentAsTimestamp(getTimeZone(timeZone));
	}

	/**
	 * Get the current time in specified timeZone.
	 * 
	 * @param timeZone (TimeZone)
	 * @return A <code>Timestamp</code> instance.
	 */
	public static Timestamp getCurrentAsTimestamp(TimeZone timeZone)
	{
		if(timeZone == null)
		{
			return null;
		}
		Calendar calendar = getCurrentAsCalendar(timeZone);
		return asTimestamp(calendar);
	}

	/**
	 * Convert the specified calendar according to the specified timeZone.
	 * 
	 * @param calendar (Calendar)
	 * @param timeZone (String)
	 * @return A <code>Calendar</code> instance.
	 */
	public static Calendar convertTimeZone(Calendar calendar, String timeZone)
	{
		if(calendar == null || timeZone == null)
		{
			return null;
		}
		return convertTimeZone(calendar, getTimeZone(timeZone));
	}
	
	/**
	 * Convert the specified calendar according to the specified timeZone.
	 * 
	 * @param calendar (Calendar)
	 * @param timeZone (TimeZone)
	 * @return A <code>Calendar</code> instance.
	 */
	public static Calendar convertTimeZone(Calendar calendar, TimeZone timeZone)
	{
		if(calendar == null || timeZone == null)
		{
			return null;
		}
		Calendar tzCalendar = Calendar.getInstance(timeZone);
		// The new calendar shows the same instant with its fields computed in timeZone.
		tzCalendar.setTimeInMillis(calendar.getTimeInMillis());
		return tzCalendar;
	}
	
	/**
	 * Convert the specified timestamp according to the specified timeZone.
	 * 
	 * @param timestamp (Timestamp)
	 * @param timeZone (String)
	 * @return A <code>Timestamp</code> instance.
	 */
	public static Timestamp convertTimeZone(Timestamp timestamp, String timeZone)
	{
		if(timestamp == null || timeZone == null)
		{
			return null;
		}
		return convertTimeZone(timestamp, getTimeZone(timeZone));
	}
	
	/**
	 * Convert the specified timestamp according to the specified timeZone.
	 * 
	 * @param timestamp (Timestamp)
	 * @param timeZone (TimeZone)
	 * @return A <code>Timestamp</code> instance.
	 */
	public static Timestamp convertTimeZone(Timestamp timestamp, TimeZone timeZone)
	{
		if(timestamp == null || timeZone == null)
		{
			return null;
		}
		//Convert to a dateTime
		Calendar calendar = asCalendar(timestamp, timeZone);
		// A Timestamp stores only an instant, so the result holds the same millisecond value as
		// the input.
		return asTimestamp(calendar);
	}

	/**
	 * Parse an ISO 8601 datatype as supported by the XML schema datatypes.
	 * 
	 * For example:
	 * 		2009-08-27T12:13:14+01:00
	 * 		2009-08-27T12:13:14Z
	 * 		2009-08-27
	 *
	 * @param dateTime
	 * @return {@link Calendar} instance.
	 * @throws ISO8601Exception
	 */
	public static Calendar parse(String dateTime) throws ISO8601Exception
	{
		if(dateTime == null)
		{
			return null;
		}
		try {
			
			/* 
			 * The XML DateTime format requires a timezone, must either end in
			 * with 'Z', or with specified time zone offset.
			 * */
			if(!dateTime.endsWith("Z"))
			{
				// The XML dateTime form needs a zone, so a value with no "+hh:mm" or "-hh:mm"
				// suffix gets "Z" and is read as UTC. A date-only value such as "2009-08-27" has
				// '-' at this index and gets no "Z". Input shorter than six characters throws here
				// and surfaces as an ISO8601Exception.
				char offset = dateTime.charAt(dateTime.length()-6);
				if(offset != '+' && offset != '-')
				{
					dateTime += "Z";
				}
			}
			
			// Parse the date time using the XML schema dateTime format
			java.util.Calendar calendar = DatatypeConverter.parseDateTime(dateTime);
			
			// Get the time zone ID from the parsed calendar
			String timeStampString = calendar.getTimeZone().getID();
			
			// Get the ICU time zone
			TimeZone timeZone = TimeZone.getTimeZone(timeStampString);
			
			// Create a new Calendar to contain the result
			Calendar returnCalendar = Calendar.getInstance(timeZone);
			
			// Copy the time data across to the ICU calendar
			returnCalendar.setTimeInMillis(calendar.getTimeInMillis());
			
			// Copy the date data across to the ICU calendar
			returnCalendar.set(Calendar.YEAR, calendar.get(java.util.Calendar.YEAR));
			returnCalendar.set(Calendar.MONTH, calendar.get(java.util.Calendar.MONTH));
			returnCalendar.set(Calendar.DATE, calendar.get(java.util.Calendar.DATE));
			
			// Copy the time fields across to the ICU calendar
			returnCalendar.set(Calendar.HOUR, calendar.get(java.util.Calendar.HOUR));
			// HOUR_OF_DAY is set after HOUR, so the calendar resolves the hour from the 24-hour
			// field.
			returnCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(java.util.Calendar.HOUR_OF_DAY));
			returnCalendar.set(Calendar.MINUTE, calendar.get(java.util.Calendar.MINUTE));
			returnCalendar.set(Calendar.SECOND, calendar.get(java.util.Calendar.SECOND));
			
			return returnCalendar;
		} catch (Exception exception) {
			// Every failure, including malformed text or an index out of range, reaches callers as
			// ISO8601Exception.
			throw new ISO8601Exception(exception);
		}
	}
	
	/**
	 * Format a <code>Calendar</code> instance to an <code>ISO 8601</code> String representation.
	 * 
	 * @param calendar (Calendar)
	 * @return A <code>String</code> instance.
	 */
	public static String asString(Calendar calendar)
	{
		if(calendar == null)
		{
			return null;
		}
		return asString(calendar, calendar.getTimeZone());
	}

	/**
	 * Format a <code>Timestamp</code> instance to an <code>ISO 8601</code> date time String representation in UTC format.
	 * 
	 * @param timestamp (Timestamp)
	 * @return A <code>String</code> instance.
	 */
	public static String asString(Timestamp timestamp)
	{
		if(timestamp == null)
		{
			return null;
		}
		// The calendar is in GMT, so the output always ends in "+00:00".
		Calendar calendar = getCurrentAsCalendar();
		calendar.setTimeInMillis(timestamp.getTime());
		return asString(calendar);
	}
	
	/**
	 * Format a <code>Timestamp</code> instance which is in UTC time zone
	 * to an <code>ISO 8601</code> date time String representation
	 * with time zone offset.
	 * 
	 * @param timestamp (Timestamp)
	 * @param timeZone (String)
	 * @return A <code>String</code> instance.
	 */
	public static String asString(Timestamp timestamp, String timeZone)
	{
		if(timestamp == null)
		{
			return null;
		}
		return asString(timestamp, getTimeZone(timeZone));
	}

	/**
	 * Format a <code>Timestamp</code> instance which is in UTC time zone
	 * to an <code>ISO 8601</code> date time String representation
	 * with time zone offset.
	 * 
	 * @param timestamp (Timestamp)
	 * @param timeZone (TimeZone)
	 * @return A <code>String</code> instance.
	 */
	public static String asString(Timestamp timestamp, TimeZone timeZone)
	{
		if(timestamp == null)
		{
			return null;
		}
		// The date and time digits and the offset suffix are both written in timeZone.
		Calendar calendar = Calendar.getInstance(getUTCTimeZone());
		calendar.setTimeInMillis(timestamp.getTime());
		return asString(calendar, timeZone);
	}
	
	/**
	 * Format a <code>Timestamp</code> instance which is in UTC time zone
	 * to an <code>ISO 8601</code> date time String representation
	 * with time zone offset by number of minutes.
	 * 
	 * @param timestamp (Timestamp)
	 * @param offsetMinutes (int)
	 * @return A <code>String</code> instance.
	 */
	public static String asString(Timestamp timestamp, int offsetMinutes)
	{
		if(timestamp == null)
		{
			return null;
		}
		// The long multiplication keeps large minute counts from overflowing int. For example,
		// -330 minutes gives -19800000 ms, then "-05:30", then the zone "GMT-05:30".
		String offsetIndicator = getTimeZoneOffsetIndicator(offsetMinutes*60L*1000L);
		TimeZone timeZone = getTimeZone(offsetIndicator);
		Calendar calendar = Calendar.getInstance(getUTCTimeZone());
		calendar.setTimeInMillis(timestamp.getTime());
		return asString(calendar, timeZone);
	}

	/**
	 * Convert a String which is in ISO 8601 date time format to another ISO 8601 date time format
	 * using the specified timeZone.
	 * 
	 * @param dateTime (String)
	 * @param timeZone (String)
	 * @return A String instance.
	 * @throws ISO8601Exception
	 */
	public static String asString(String dateTime, String timeZone) throws ISO8601Exception
	{
		if(dateTime == null || timeZone == null)
		{
			return null;
		}
		return asString(parse(dateTime), getTimeZone(timeZone));
	}
	
	/**
	 * Convert a String which is in ISO 8601 date time format to another ISO 8601 date time format
	 * using the specified timeZone.
	 * 
	 * @param dateTime (String)
	 * @param timeZone (TimeZone)
	 * @return A String instance.
	 * @throws ISO8601Exception
	 */
	public static String asString(String dateTime, TimeZone timeZone) throws ISO8601Exception
	{
		if(dateTime == null || timeZone == null)
		{
			return null;
		}
		return asString(parse(dateTime), timeZone);
	}
	
	/**
	 * Format a <code>Calendar</code> instance to an <code>ISO 8601</code> String representation
	 * with the offset of the specified timeZone.
	 * 
	 * @param calendar (Calendar)
	 * @param timeZone (String)
	 * @return A String instance.
	 */
	public static String asString(Calendar calendar, String timeZone)
	{
		if(calendar == null || timeZone == null)
		{
			return null;
		}
		return asString(calendar, getTimeZone(timeZone));
	}
	
	/**
	 * Format a <code>Calendar</code> instance which is in a specified timezone
	 * to an <code>ISO 8601</code> String representation.
	 * 
	 * @param calendar (Calendar)
	 * @param timeZone (TimeZone)
	 * @return A <code>String</code> instance.
	 */
	public static String asString(Calendar calendar, TimeZone timeZone)
	{
		if(calendar == null || timeZone == null)
		{
			return null;
		}
		Calendar c = Calendar.getInstance(timeZone);
		// The fields are read from a copy, so the setTimeZone call below never changes the
		// caller's calendar.
		c.setTime(calendar.getTime());
		
		StringBuffer buffer = new StringBuffer();
		boolean appended = appendDate(c, buffer);
		// appendDate returns false only when it throws, so "T" is written only after a full date.
		if(appended == true)
		{
			buffer.append("T");
		}
		
		// The date and time digits are read in timeZone, and the offset suffix also comes from
		// timeZone. The suffix is appended only if the time digits were written.
		appended = appendTime(c, buffer);
		if(appended == true)
		{
			c.setTimeZone(timeZone);
			appendTimeZone(c, buffer);
		}
		return buffer.toString();
	}
	
	/**
	 * Get all available timezones at the moment.
	 * 
	 * @return A <code>Map</code> instance.
	 */
	public static Map<String, String> getAllTimeZones()
	{
		// LinkedHashMap keeps the order returned by getAvailableIDs.
		Map<String, String> result = new LinkedHashMap<String, String>();
		
		//Get all available TimeZone IDs
		String[] ids = TimeZone.getAvailableIDs();
		for(String id : ids)
		{
			String offset = getTimeZoneOffsetIndicator(Calendar.getInstance(TimeZone.getTimeZone(id)));
			// Offsets are taken at the current instant, so zones with daylight saving report
			// different values depending on when this runs.
			if(offset != null)
			{
				result.put(id, offset);
			}
		}
		return result;
	}

	/**
	 * Parse the specified ISO 8601 date time and return the TimeZone instance.
	 * 
	 * @param dateTime (String)
	 * @return A <code>TimeZone</code> instance.
	 * @throws ISO8601Exception
	 */
	public static TimeZone parseTimeZone(String dateTime) throws ISO8601Exception
	{
		if(dateTime == null)
		{
			return null;
		}
		
		try {
			//Check if the trailing indicator is 'Z'
			if(dateTime.endsWith(TIMEZONE_UTC_INDICATOR))
			{
				return getTimeZone("GMT");
			}
			else
			{
				//Extract the time zone offset indicator which is always 6 letters
				//2011-04-19T13:45:00-06:00
				//2011-04-19T13:45:00+05:00
				TimeZone timeZone = null;
				// The offset must start at index 19, right after "yyyy-MM-ddTHH:mm:ss". With
				// fractional seconds this character is '.', so the result falls back to GMT.
				// Strings shorter than 20 characters throw and are rethrown as ISO8601Exception.
				char tzIndicator = dateTime.charAt(19);
				//If it's '-' it's going to TimeZone is GMT-X
				if(tzIndicator==TIMEZONE_BEFORE_INDICATOR || tzIndicator==TIMEZONE_AFTER_INDICATOR)
				{
					//The TimeZone offset indicator's first char in this string is at index 19.
					String tzOffset = dateTime.substring(19);
					// For example, "-06:00" becomes the custom ID "GMT-06:00".
					timeZone = TimeZone.getTimeZone("GMT"+tzOffset);
				}
				else
				{
					//Just return GMT if it doesn't have TimeZone information.
					timeZone = getTimeZone("GMT");
				}
				return timeZone;
			}
		} catch (Exception exception) {
			//Prepare to throw an exception
			StackTraceElement[] ste = exception.getStackTrace();
			ISO8601Exception exc = new ISO8601Exception(exception);
			// The wrapper keeps the original stack trace, so logs point at the failing parse step
			// rather than at this method.
			exc.setStackTrace(ste);
			throw exc;
		}
	}

	/**
	 * Get the ID of the specified TimeZone.
	 * For example:
	 * 		GMT-05:00
	 * 		GMT+08:00
	 * 		GMT
	 * 
	 * @param timeZone (TimeZone)
	 * @return A <code>String</code> instance.
	 */
	public static String getTimeZoneId(TimeZone timeZone)
	{
		if(timeZone == null)
		{
			return null;
		}
		return timeZone.getID();
	}
	
	/**
	 * Get the TimeZone instance of "UTC"/"GMT".
	 * 
	 * @return A <code>TimeZone</code> instance.
	 */
	public static TimeZone getUTCTimeZone()
	{
		return getTimeZone("GMT");
	}

	/**
	 * Get the TimeZone instance of a specified Calendar.
	 * 
	 * @param calendar (Calendar)
	 * @return A <code>TimeZone</code> instance.
	 */
	public static TimeZone getTimeZone(Calendar calendar)
	{
		if(calendar == null)
		{
			return null;
		}
		return calendar.getTimeZone();
	}

	/**
	 * Get the TimeZone instance with a specified TimeZone ID or offset indicator.
	 * 
	 * @param timeZone (String) The time zone indicator in format of:
	 * 		GMT-05:00
	 * 		GMT+08:00
	 *		GMT
	 * OR:
	 * 		-05:00
	 * 		+08:00
	 * @return A <code>TimeZone</code> instance.
	 */
	public static TimeZone getTimeZone(String timeZone)
	{
		if(timeZone == null)
		{
			return null;
		}
		// Any ID starting with "GMT" in any letter case is passed on unchanged. Anything else is
		// treated as a bare offset, so "+08:00" becomes "GMT+08:00".
		if(timeZone.toUpperCase().startsWith("GMT"))
		{
			return TimeZone.getTimeZone(timeZone);
		}
		else
		{
			return TimeZone.getTimeZone("GMT"+timeZone);
		}
	}
	
	/**
	 * Get the number of minutes of time zone offset from a specified time zone offset indicator.
	 * For example:
	 * 		1. -05:30
	 * 		2. +08:45
	 * 
	 * @param timeZoneOffsetIndicator (String)
	 * @return Time zone offset in number of minutes.
	 */
	public static int getTimeZoneOffset(String timeZoneOffsetIndicator)
	{
		if(timeZoneOffsetIndicator == null)
		{
			return 0;
		}
		
		//Length must be 6.
		if(timeZoneOffsetIndicator.trim().length()!="-HH:mm".length())
		{
			return 0;
		}
		
		//Must start either '-' or '+'
		try {
			int h = 0;
			if(timeZoneOffsetIndicator.startsWith("-"))
			{
				h = Integer.parseInt(timeZoneOffsetIndicator.substring(0, 3));
			}
			else if(timeZoneOffsetIndicator.startsWith("+"))
			{
				h = Integer.parseInt(timeZoneOffsetIndicator.substring(1, 3));
			}
			int m = Integer.parseInt(timeZoneOffsetIndicator.substring(4, 6));	
			if(timeZoneOffsetIndicator.startsWith("-"))
			{
				//Minutes take the sign of the offset
				return (h*60-m);
			}
			return (h*60+m);
		} catch(Exception e) {
			return 0;
		}
	}

	/**
	 * Convert a specified TimeZone ID to the time zone offset indicator.
	 * For example:
	 *		GMT-05:30 => -05:30
	 * 
	 * @param timeZone (String)
	 * @return A <code>String</code> instance.
	 */
	public static String getTimeZoneOffsetIndicator(String timeZone) 
	{
		if(timeZone == null)
		{
			return null;
		}
	    Calendar calendar = Calendar.getInstance(getTimeZone(timeZone));
		return getTimeZoneOffsetIndicator(calendar);
	}
	
	/**
	 * Get time zone offset indicator using the specified offset in milliseconds.
	 * 
	 * @param offsetInMillis (long)
	 * @return A <code>String</code> instance.
	 */
	public static String getTimeZoneOffsetIndicator(long offsetInMillis)
	{
		
		// The sign is removed before splitting, and leftover seconds are dropped. For example,
		// -19800000 ms gives 5 hours and 30 minutes, then "-05:30". An offset under one minute
		// prints as "+00:00", so "-00:00" is never produced. Hours of 100 or more print with three
		// digits.
		long hour = (offsetInMillis<0?-offsetInMillis:offsetInMillis)/(1000l*60*60);
		long minute = ((offsetInMillis<0?-offsetInMillis:offsetInMillis)%(1000l*60*60))/(1000l*60);
		StringBuffer sb = new StringBuffer();
		
		if(hour==0 && minute==0)
		{
			sb.append("+00:00");
		}
		else
		{
			//For -00:00 offset, it can only be 0 in ISO format
			sb.append(offsetInMillis<0?'-':'+');
			if(hour<10)
			{
				sb.append('0');
			}
			sb.append(hour);
			sb.append(':');
			if(minute<10)
			{
				sb.append('0');
			}
			sb.append(minute);
		}
		return sb.toString();
	}

	/**
	 * Get a <code>Timestamp</code> instance from a specified <code>Calendar</code> instance.
	 * 
	 * @param calendar (Calendar)
	 * @return A <code>Timestamp</code> instance.
	 */
	public static Timestamp asTimestamp(Calendar calendar)
	{
		if(calendar == null)
		{
			return null;
		}
		return new Timestamp(calendar.getTimeInMillis());
	}
	
	/**
	 * Build a UTC <code>Timestamp</code> from a local date, time and time zone offset indicator.
	 * 
	 * @param date (String)
	 * @param time (String) "HH:mm:ss"
	 * @param timeZoneOffsetIndicator -05:30, +08:45
	 * @return A <code>Timestamp</code> instance, or null if the input is missing or invalid.
	 */
	public static Timestamp asTimestamp(String date, String time, String timeZoneOffsetIndicator)
	{
		final String methodName = "asTimestamp";
		// Check if logging is enabled for the different level
		boolean isTraceEnabled = logger.isTraceEnabled();
	
		// Trace every entry and exit to understand the logic flow
		try {
			logger.traceEntry(thisClass, methodName);
			if(isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "date="+date);
				logger.trace(thisClass, methodName, "time="+time);
				logger.trace(thisClass, methodName, "timeZoneOffsetIndicator="+timeZoneOffsetIndicator);
			}
			//Check input parameters first
			if(!StringUtils.isDefined(date) || 
			   !StringUtils.isDefined(time) ||
			   !StringUtils.isDefined(timeZoneOffsetIndicator))
			{
				return null;
			}
			
			try {
							
				//1. Get local time in ISO 8601 format
				String sDateTime = date + "T" + time + timeZoneOffsetIndicator;
				// The offset is part of the parsed text, so the calendar's zone is the offset from
				// the caller, not the default zone.
				Calendar localDateTime = parse(sDateTime);
				
				//2. Convert local time to UTC
				Calendar utcDateTime = convertTimeZone(localDateTime, getUTCTimeZone());
				
				//3. Get a TimeStamp
				Timestamp timestamp = asTimestamp(utcDateTime);
				
				//Print the return value before returning it
				if(isTraceEnabled)
				{
					logger.trace(thisClass, methodName, "result="+timestamp);
				}
				return timestamp;
			} catch(ISO8601Exception ex) {
				//Log the exception
				logger.exception(thisClass, methodName, ex);
				// A parse failure is logged and turned into null, so callers see the same result
				// as for missing input.
				return null;			
			}
		}
		finally
		{
			// This runs on every path, including the early null return, so each traceEntry has a
			// matching traceExit.
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * Create a <code>Calendar</code> instance from a specified <code>Timestamp</code>.
	 * 
	 * @param timestamp (Timestamp)
	 * @return A <code>Calendar</code> instance in GMT timezone.
	 */
	public static Calendar asCalendar(Timestamp timestamp)
	{
		if(timestamp == null)
		{
			return null;
		}
		return asCalendar(timestamp, getTimeZone("GMT"));
	}
	
	/**
	 * Create a <code>Calendar</code> instance from a specified <code>Timestamp</code>.
	 * 
	 * @param timestamp (Timestamp)
	 * @param timeZone (String)
	 * @return A <code>Calendar</code> instance.
	 */
	public static Calendar asCalendar(Timestamp timestamp, String timeZone)
	{
		if(timestamp == null || timeZone == null)
		{
			return null;
		}
		return asCalendar(timestamp, getTimeZone(timeZone));
	}
	
	/**
	 * Create a <code>Calendar</code> instance from a specified <code>Timestamp</code>.
	 * 
	 * @param timestamp (Timestamp)
	 * @param timeZone (TimeZone)
	 * @return A <code>Calendar</code> instance.
	 */
	public static Calendar asCalendar(Timestamp timestamp, TimeZone timeZone)
	{
		if(timestamp == null)
		{
			return null;
		}
		// timeZone is not null-checked here, unlike the timestamp.
		Calendar cal = Calendar.getInstance(timeZone);
		cal.setTimeInMillis(timestamp.getTime());
		return cal;
	}
	
	/**
	 * Create a <code>Calendar</code> instance from a specified <code>Date</code>.
	 * 
	 * @param date (Date)
	 * @param timeZone (String)
	 * @return A <code>Calendar</code> instance.
	 */
	public static Calendar asCalendar(Date date, String timeZone)
	{
		if(date == null || timeZone == null)
		{
			return null;
		}
		return asCalendar(date, getTimeZone(timeZone));
	}

	/**
	 * Create a <code>Calendar</code> instance from a specified <code>Date</code>.
	 * 
	 * @param date (Date)
	 * @param timeZone (TimeZone)
	 * @return A <code>Calendar</code> instance.
	 */
	public static Calendar asCalendar(Date date, TimeZone timeZone)
	{
		if(date == null)
		{
			return null;
		}
		Calendar cal = Calendar.getInstance(timeZone);
		cal.setTime(date);
		return cal;
	}

	/**
	 * Create a <code>Date</code> instance from a specified <code>Calendar</code>.
	 * 
	 * @param calendar (Calendar)
	 * @return A <code>Date</code> instance.
	 */
	public static Date asDate(Calendar calendar)
	{
		if(calendar == null)
		{
			return null;
		}
		return calendar.getTime();
	}
	
	/**
	 * Converts time zone offset hours to ISO 8601 time zone offset indicator.
	 * 
	 * @param offsetHours (String) Time zone offset in whole hours.
	 * @return A <code>String</code> instance specifying ISO 8601 time zone indicator.
	 */
	public static String offsetHoursToTimeZoneIndicator(String offsetHours)
	{
		final String methodName = "offsetHoursToTimeZoneIndicator";
		// Check if logging is enabled for the different level
		boolean isTraceEnabled = logger.isTraceEnabled();
	
		// Trace every entry and exit to understand the logic flow
		try {
			logger.traceEntry(thisClass, methodName);
			String timeZoneOffsetIndicator = null;
			try {
				
				//-10 => -10:00 => -10 * 1000 * 60 * 60 => -36000000
				long millis = Long.parseLong(offsetHours)*1000*60*60;
				timeZoneOffsetIndicator = getTimeZoneOffsetIndicator(millis);
				if(isTraceEnabled)
				{
					logger.trace(thisClass, methodName, "timeZoneOffsetIndicator="+timeZoneOffsetIndicator);
				}
				return timeZoneOffsetIndicator;
			} catch(Exception ex) {
				//Log the exception
				logger.exception(thisClass, methodName, ex);
				// "+00:00" is the fallback indicator for any input that cannot be read as whole
				// hours.
				timeZoneOffsetIndicator = "+00:00";
			}
			if(isTraceEnabled)
			{
				logger.trace(thisClass, methodName, "timeZoneOffsetIndicator="+timeZoneOffsetIndicator);
			}
			return timeZoneOffsetIndicator;
		}
		finally
		{
			logger.traceExit(thisClass, methodName);
		}
	}
	
	/**
	 * Append the date in format "yyyy-MM-dd" to the specified StringBuffer.
	 * 
	 * @param calendar (Calendar)
	 * @param buffer (StringBuffer)
	 * @return A <code>boolean</code> indicates the success state.
	 */
	private static boolean appendDate(Calendar calendar, StringBuffer buffer) {
		try {
			int year = calendar.get(Calendar.YEAR);
			buffer.append(year);
			buffer.append('-');
			// Calendar.MONTH is zero-based. The year is not zero-padded, so years below 1000 print
			// fewer than four digits.
			int month = calendar.get(Calendar.MONTH)+1;
			if(month<10)
			{
				buffer.append('0');
			}
			buffer.append(month);
			buffer.append('-');
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			if(day<10)
			{
				buffer.append('0');
			}
			buffer.append(day);
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * Append time to the specified StringBuffer.
	 * 
	 * @param calendar (Calendar)
	 * @param buffer (StringBuffer)
	 * @return A <code>boolean</code> indicates the success state.
	 */
	private static boolean appendTime(Calendar calendar, StringBuffer buffer) {
		try {
			// HOUR_OF_DAY runs 0 to 23, so the output never needs an AM/PM marker.
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			if(hour<10)
			{
				buffer.append('0');
			}
			buffer.append(hour);
			buffer.append(':');
			int minute = calendar.get(Calendar.MINUTE);
			if(minute<10)
			{
				buffer.append('0');
			}
			buffer.append(minute);
			buffer.append(':');
			int second = calendar.get(Calendar.SECOND);
			if(second<10)
			{
				buffer.append('0');
			}
			buffer.append(second);
			return true;
		} catch (Exception e) {
			// Do nothing
		}
		return false;
	}
	
	/**
	 * Append time zone info to the specified StringBuffer.
	 * For example:
	 * 		2011-03-03T10:10:10+00:00
	 * 
	 * @param calendar (Calendar)
	 * @param buffer (StringBuffer)
	 * @return A <code>boolean</code> indicates the success state.
	 */
	private static boolean appendTimeZone(Calendar calendar, StringBuffer buffer) {
		try {
			// Any exception is swallowed. The buffer keeps the date and time without an offset,
			// and the return value reports the failure.
			buffer.append(getTimeZoneOffsetIndicator(calendar));
			return true;
		} catch (Exception e) {
			// Do nothing
		}
		return false;
	}

	/**
	 * Get a time zone offset indicator in format like '+08:00' from a <code>Calendar</code> instance.
	 * 
	 * @param calendar (Calendar)
	 * @return A <code>String</code> instance.
	 */
	private static String getTimeZoneOffsetIndicator(Calendar calendar) {
		//+/- offset
		long offset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
		return getTimeZoneOffsetIndicator(offset);
	}
	
	public static String ConvertToUTC(String localTime, TimeZone timeZone) throws ParseException{
		// A new formatter is built on each call, so calls do not share parser state. The input is
		// read as wall time in timeZone and written back in UTC without an offset suffix. Text
		// that does not match the pattern throws ParseException.
		SimpleDateFormat startTimeFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		startTimeFormatter.setTimeZone(timeZone);
		Date date = startTimeFormatter.parse(localTime);
		
		startTimeFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		return startTimeFormatter.format(date);
	}
}
