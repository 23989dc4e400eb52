/*
 * Handles geometry values as strings. Values are written as string parameters. They are read
 * through the DBUtil instance for the result set's connection, which performs the extraction.
 * parse and serialize pass strings through.
 */
package com.ibm.ife.service.datatype;

import com.ibm.ife.service.db.DBUtil;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Geometry extends DataType<String> {
  
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp.  All Rights Reserved\n\n";

  @Override
  public boolean valid(String value) {
    return value == null || value instanceof String;
  }

  @Override
  public void persist(PreparedStatement stmt, int index, String value) throws SQLException,
      IOException {
    if (value == null) {
      stmt.setDate(index, null);
    } else {
      stmt.setString(index, value);
    }
  }

  @Override
  public String read(ResultSet resultSet, int index) throws SQLException, IOException {
    // The DBUtil instance is looked up from the result set's statement connection on every read.
    DBUtil dbUtil = DBUtil.getInstance(resultSet.getStatement().getConnection());
    return dbUtil.getGeometry(resultSet, index);
  }

  @Override
  public String parse(Object value, String format) throws IOException {
    if (value == null) {
      return null;
    }
    // A non-String value fails the cast with ClassCastException.
    return (String)value;
  }

  @Override
  public Object serialize(String value, String format) throws IOException {
    return value;
  }
  
  

}
