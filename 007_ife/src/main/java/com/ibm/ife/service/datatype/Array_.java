/*
 * Maps JSON arrays between JDBC columns and request values. persist writes the array's serialized
 * text as a string parameter, and read collects the column text and parses it back. parse and
 * serialize convert the external form. Failure is handled differently on each side: stored text
 * that does not parse reads as null, while bad input to parse lets the parse exception propagate.
 */
package com.ibm.ife.service.datatype;

import com.ibm.json.java.JSONArray;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Array_ extends DataType<JSONArray> {
  
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp.  All Rights Reserved\n\n";

  @Override
  public boolean valid(JSONArray value) {
    // For any non-null JSONArray the instanceof check is true, so every value of the declared type
    // is accepted.
    return value == null || value instanceof JSONArray;
  }

  @Override
  public void persist(PreparedStatement stmt, int index, JSONArray value) throws SQLException,
      IOException {
    if (value == null) {
      stmt.setString(index, null);
    } else {
      stmt.setString(index, value.serialize());
    }
  }

  @Override
  public JSONArray read(ResultSet resultSet, int index) throws SQLException, IOException {
    String value = null;
    // Columns whose type name is "text" are copied one character at a time from the character stream.
    // Every other column type is read with getString.
    if ("text".equals(resultSet.getMetaData().getColumnTypeName(index))) {
      Reader input = resultSet.getCharacterStream(index);
      if (input == null) {
        return null;
      }
      StringWriter sw = new StringWriter();
      int c;
      // Characters are copied until read returns -1 at end of stream, so an empty column gives an
      // empty string, which then goes to the parser.
      while ((c = input.read()) != -1) {
        sw.write(c);
      }
      input.close();
      value = sw.toString();
    } else {
      value = resultSet.getString(index);
    }
    if (value == null) {
      return null;
    }
    // Corrupt stored JSON yields null instead of failing the whole read.
    try {
      return JSONArray.parse(value);
    } catch (IOException e) {
      return null;
    }
  }

  @Override
  public JSONArray parse(Object value, String format) throws IOException {
    if (value == null) {
      return null;
    }
    if (value instanceof JSONArray) {
      return (JSONArray) value;
    }
    // Any other non-null input must be a String; another type fails the cast with
    // ClassCastException.
    return JSONArray.parse((String) value);
  }

  @Override
  public Object serialize(JSONArray value, String format) throws IOException {
    // The array is returned unchanged, and format is ignored.
    return value;
  }

}
