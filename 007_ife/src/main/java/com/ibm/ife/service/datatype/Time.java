/*
 * Converts times of day between SQL TIME columns and text. persist wraps the value's epoch
 * milliseconds in java.sql.Time, and read returns the column's java.sql.Time. parse and serialize
 * use the given pattern, or HH:mm:ss by default. SimpleDateFormat instances come from a per-thread
 * cache keyed by pattern, so no formatter is shared between threads.
 */
package com.ibm.ife.service.datatype;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class Time extends DataType<java.util.Date> {
  
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp.  All Rights Reserved\n\n";

  private static final String date_format = "HH:mm:ss";

  // SimpleDateFormat is not thread-safe, so formats are cached per thread
  private static final ThreadLocal<Map<String, SimpleDateFormat>> CACHE = new ThreadLocal<Map<String, SimpleDateFormat>>();
  private static SimpleDateFormat getDateFormat(String format) {
    Map<String, SimpleDateFormat> cache = CACHE.get();
    if (cache == null) {
      cache = new HashMap<String, SimpleDateFormat>();
      // Each thread's map is created on first use with the default pattern already in it.
      cache.put(date_format, new SimpleDateFormat(date_format));
      CACHE.set(cache);
    }
    // A null or empty pattern falls back to HH:mm:ss. For example, "13:05:00" parses to a Date
    // whose time-of-day fields are 13:05:00 in the default time zone.
    if (format == null || format.isEmpty()) {
      format = date_format;
    }
    SimpleDateFormat result = cache.get(format);
    if (result == null) {
      result = new SimpleDateFormat(format);
      cache.put(format, result);
    }
    return result;
  }

  @Override
  public boolean valid(java.util.Date value) {
    return value == null || value instanceof java.util.Date;
  }

  @Override
  public void persist(PreparedStatement stmt, int index, java.util.Date value) throws SQLException, IOException {
    if (value == null) {
      stmt.setTime(index, null);
    } else {
      java.sql.Time sqlTime = new java.sql.Time(value.getTime());
      stmt.setTime(index,  sqlTime);
    }
  }

  @Override
  public java.util.Date read(ResultSet resultSet, int index) throws SQLException, IOException {
    return resultSet.getTime(index);
  }

  @Override
  public java.util.Date parse(Object value, String format) throws IOException {
    // An empty string is not mapped to null here; it reaches the parser and fails with
    // IOException.
    if (value == null) {
      return null;
    }
    if (value instanceof java.util.Date) {
      return (java.util.Date) value;
    }
    try {
      // Only ParseException is wrapped in IOException; a value that is neither a Date nor a String
      // fails the cast with an uncaught ClassCastException.
      return getDateFormat(format).parse((String) value);
    } catch (ParseException e) {
      throw new IOException (e);
    }
  }

  @Override
  public Object serialize(java.util.Date value, String format) throws IOException {
    if (value == null) {
      return null;
    }
    // With the default pattern only hours, minutes and seconds are written, so any date part of
    // the value is dropped from the output.
    return getDateFormat(format).format(value);
  }

}
