/*
 * Serializable holder of one schedule: the scheduler kind, a frequency, a repeat interval,
 * calendar fields kept as strings, and start and end kept as longs. Fields are public and assigned
 * directly, and the getters only read them back.
 */
package com.ibm.ioc.analytics.dto;

import java.io.Serializable;

public class AnalyticScheduling implements Serializable
{
	/**
	 * Fixed value, so Java serialization keeps accepting streams written before compatible changes
	 * to the class.
	 */
	private static final long	serialVersionUID	= 2313516511682073408L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind Ltd. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n"; 

	/**
	 * Read through getScheduledToRun(). There are no setters, so callers assign this and the other
	 * fields directly.
	 */
	public boolean scheduledToRun;

	/**
	 * Values meant for schedulerType. Because they are plain Strings, compare them with equals.
	 */
	public static final String INTERVAL_SCHEDULER_TYPE = "interval";
	public static final String CALENDAR_SCHEDULER_TYPE = "calendar";
		
	/**
	 * Values meant for frequency, which has no getter here and is read from the public field.
	 */
	public static final String DAILY_INTERVAL_SCHEDULER = "daily";
	public static final String WEEKLY_INTERVAL_SCHEDULER = "weekly";
	public static final String MONTHLY_BY_DATE_SCHEDULER = "monthlyByDate";
	public static final String MONTHLY_BY_WEEK_SCHEDULER = "monthlyByWeek";
	
	public int id;
	public int viewId;
	public String schedulerType;
	public String frequency;
	/**
	 * No range is enforced, so zero or negative values are stored as given.
	 */
	public long repeatInterval;
	public String dayOfMonth;
	public String dayOfWeek;
	public long end;
	public String hour;
	public String minute;
	public String month;
	public String second;
	public long start;
	public String time;
	public String timezone;
	public String year;
	
	public boolean getScheduledToRun(){
		return scheduledToRun;
	}
	
	public String getDayOfMonth() {
		return dayOfMonth;
	}
	public String getDayOfWeek() {
		return dayOfWeek;
	}
	public long getEnd() {
		return end;
	}
	public String getHour() {
		return hour;
	}
	public String getMinute() {
		return minute;
	}
	public String getMonth() {
		return month;
	}
	public String getSecond() {
		return second;
	}
	public long getStart() {
		return start;
	}
	public String getTime() {
		return time;
	}
	public String getTimezone() {
		return timezone;
	}
	public String getYear() {
		return year;
	}
	public String getSchedulerType() {
		return schedulerType;
	}
	public long getRepeatInterval() {
		return repeatInterval;
	}
	public int getId() {
		return id;
	}
	public int getViewId() {
		return viewId;
	}
	
	
}
