/*
 * Passes strings straight between statements, result sets and request values. Only read does any
 * real work: for columns whose type name is "text" it drains the character stream, and for others
 * it calls getString.
 */
package com.ibm.ife.service.datatype;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class String_ extends DataType<String> {
  
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp.  All Rights Reserved\n\n";

  @Override
  public boolean valid(String value) {
    return value == null || value instanceof String;
  }

  @Override
  public void persist(PreparedStatement stmt, int index, String value) throws SQLException,
      IOException {
    // Null goes directly to setString; there is no separate null branch here.
    stmt.setString(index, value);
  }

  @Override
  public String read(ResultSet resultSet, int index) throws SQLException, IOException {
    // Columns whose type name is "text" are copied one character at a time from the character stream.
    // Other columns use getString.
    if ("text".equals(resultSet.getMetaData().getColumnTypeName(index))) {
      Reader input = resultSet.getCharacterStream(index);
      if (input == null) {
        return null;
      }
      StringWriter sw = new StringWriter();
      int c;
      while ((c = input.read()) != -1) {
        sw.write(c);
      }
      input.close();
      // An empty stream gives an empty string, whereas a null reader gives null.
      return sw.toString();
    }
    return resultSet.getString(index);
  }

  @Override
  public String parse(Object value, String format) throws IOException {
    // Null passes through; non-null input that is not a String fails the cast with
    // ClassCastException.
    return (String) value;
  }

  @Override
  public Object serialize(String value, String format) throws IOException {
    return value;
  }

}
