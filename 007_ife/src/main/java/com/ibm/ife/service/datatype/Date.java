/*
 * Converts dates between SQL DATE columns and text. persist wraps the value's epoch milliseconds
 * in java.sql.Date, and read returns the column's java.sql.Date. parse and serialize use the given
 * SimpleDateFormat pattern, or yyyy-MM-dd when none is given. Formatters come from a per-thread
 * cache keyed by pattern, so each thread builds a given pattern once and no formatter is shared
 * between threads.
 */
package com.ibm.ife.service.datatype;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class Date extends DataType<java.util.Date> {
  
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp.  All Rights Reserved\n\n";

  private static final String date_format = "yyyy-MM-dd";

  // SimpleDateFormat is not thread-safe, so formats are cached per thread
  private static final ThreadLocal<Map<String, SimpleDateFormat>> CACHE = new ThreadLocal<Map<String, SimpleDateFormat>>();
  private static SimpleDateFormat getDateFormat(String format) {
    Map<String, SimpleDateFormat> cache = CACHE.get();
    if (cache == null) {
      cache = new HashMap<String, SimpleDateFormat>();
      // The default pattern is put in each thread's map when that map is first created.
      cache.put(date_format, new SimpleDateFormat(date_format));
      CACHE.set(cache);
    }
    // A null pattern and an empty pattern both mean the default, so they share one cached
    // formatter.
    if (format == null || format.isEmpty()) {
      format = date_format;
    }
    SimpleDateFormat result = cache.get(format);
    if (result == null) {
      result = new SimpleDateFormat(format);
      // Every distinct pattern stays cached for the thread's lifetime; the map is never pruned.
      cache.put(format, result);
    }
    return result;
  }


  @Override
  public boolean valid(java.util.Date value) {
    return value == null || value instanceof java.util.Date;
  }

  @Override
  public void persist(PreparedStatement stmt, int index, java.util.Date value) throws SQLException,
      IOException {
    if (value == null) {
      stmt.setDate(index, null);
    } else {
      java.sql.Date sqlDate = new java.sql.Date(value.getTime());
      stmt.setDate(index, sqlDate);
    }
  }

  @Override
  public java.util.Date read(ResultSet resultSet, int index) throws SQLException, IOException {
    return resultSet.getDate(index);
  }

  @Override
  public java.util.Date parse(Object value, String format) throws IOException {
    // Null and the empty string both give null. A Date passes through and a Long is taken as epoch
    // milliseconds. Anything else is cast to String and parsed with the pattern, in the default
    // time zone.
    if (value != null && !value.toString().equals("")) {
      if (value instanceof java.util.Date) {
        return (java.util.Date) value;
      } else if (value instanceof Long) {
        return new java.util.Date ((Long)value);
      } else {
        try {
          return getDateFormat(format).parse((String) value);
        } catch (Exception e) {
          // Parse errors and failed String casts alike are wrapped in IOException.
          throw new IOException (e);
        }
      }
    }
    return null;
  }

  @Override
  public Object serialize(java.util.Date value, String format) throws IOException {
    if (value == null) {
      return null;
    }
    return getDateFormat(format).format(value);
  }

}
