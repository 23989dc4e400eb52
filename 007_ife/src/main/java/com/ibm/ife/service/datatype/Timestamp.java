/*
 * Converts between java.util.Date values and JDBC timestamp columns, and between Date values and
 * strings. parse and serialize use a SimpleDateFormat built from the caller's pattern and cached
 * per thread. With no pattern, both fall back to the XML Schema dateTime form handled by
 * DatatypeConverter.
 */
package com.ibm.ife.service.datatype;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

public class Timestamp extends DataType<Date> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Each thread keeps its own map from pattern to formatter, because a SimpleDateFormat instance
	 * must not be shared across threads; entries are never removed.
	 */
	private static final ThreadLocal<Map<String, SimpleDateFormat>> CACHE = new ThreadLocal<Map<String, SimpleDateFormat>>();

	/**
	 * Returns null for a null or empty pattern, which callers read as "use dateTime form". The
	 * thread's map is created first, even when null is returned; a repeated pattern on the same
	 * thread reuses the same formatter.
	 */
	private static SimpleDateFormat getDateFormat(String format) {
		Map<String, SimpleDateFormat> cache = CACHE.get();
		if (cache == null) {
			cache = new HashMap<String, SimpleDateFormat>();
			CACHE.set(cache);
		}

		if (format == null || format.isEmpty()) {
			return null;
		}

		SimpleDateFormat result = cache.get(format);
		if (result == null) {
			result = new SimpleDateFormat(format);
			cache.put(format, result);
		}
		return result;
	}

	@Override
	public boolean valid(Date value) {
		// The parameter is already typed Date, so every argument, null included, passes this
		// check.
		if (value == null || value instanceof Date) {
			return true;
		}
		return false;
	}

	@Override
	public void persist(PreparedStatement stmt, int index, Date value) throws SQLException, IOException {
		if (value == null) {
			stmt.setTimestamp(index, null);
		} else {
			// Goes through epoch milliseconds so the stored value keeps the time of day, not just
			// the date.
			java.sql.Timestamp sqlTimestamp = new java.sql.Timestamp(value.getTime());
			stmt.setTimestamp(index, sqlTimestamp);
		}
	}

	@Override
	public Date read(ResultSet resultSet, int index) throws SQLException, IOException {
		// Returns a java.sql.Timestamp, which is a Date, or null for SQL NULL.
		return resultSet.getTimestamp(index);
	}

	/**
	 * value can be Date or String so format will take effect
	 */
	@Override
	public Date parse(Object value, String format) throws IOException {
		if (value == null) {
			return null;
		}

		// A Date is passed through unchanged and the pattern is ignored.
		if (value instanceof Date) {
			return (Date) value;
		}

		// Any non-Date value is cast to String; a ClassCastException from that cast, or a parse
		// failure, is wrapped in IOException.
		try {
			SimpleDateFormat dateFormat = getDateFormat(format);
			if (dateFormat == null) {
				return DatatypeConverter.parseDateTime((String) value).getTime();
			}
			return dateFormat.parse((String) value);
		} catch (Exception e) {
			throw new IOException(e);
		}

	}

	@Override
	public Object serialize(Date value, String format) throws IOException {
		if (value == null) {
			return null;
		}

		SimpleDateFormat dateFormat = getDateFormat(format);
		if (dateFormat == null) {

			// Calendar.getInstance uses the JVM default time zone, so the printed text carries the
			// local offset.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(value);
			return DatatypeConverter.printDateTime(calendar);
		}
		return dateFormat.format(value);
	}

}
