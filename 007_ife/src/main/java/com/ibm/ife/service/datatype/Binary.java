/*
 * Converts byte arrays between binary columns and Base64 text. persist streams the bytes into the
 * statement, and read drains the column's binary stream back into an array. parse and serialize
 * decode and encode Base64 for the external form, so a value is bytes in storage and text outside.
 */
package com.ibm.ife.service.datatype;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.geotools.data.Base64;

public class Binary extends DataType<byte[]> {
  
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp.  All Rights Reserved\n\n";

  @Override
  public boolean valid(byte[] value) {
    return value == null || value instanceof byte[];
  }


  @Override
  public void persist(PreparedStatement stmt, int index, byte[] value) throws SQLException,
      IOException {
    if (value == null) {
      stmt.setObject(index, null);
    } else {
      InputStream inputStream = new ByteArrayInputStream(value);
      // The stream reads the given array directly, so the array should not change before the
      // statement executes.
      stmt.setBinaryStream(index, inputStream);
    }
  }

  @Override
  public byte[] read(ResultSet resultSet, int index) throws SQLException, IOException {
    InputStream input = resultSet.getBinaryStream(index);
    if (input == null) {
      return null;
    }
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    int c;
    // Bytes are copied one at a time until read returns -1, so an empty column gives a zero-length
    // array rather than null.
    while ((c = input.read()) != -1) {
      output.write(c);
    }
    input.close();
    return output.toByteArray();
  }

  @Override
  public byte[] parse(Object value, String format) throws IOException {
    if (value == null) {
      return null;
    }
    // Decoding uses the value's toString, so any object type is accepted. A null result from the
    // decoder becomes a RuntimeException instead of being returned.
    byte[] result = Base64.decode(value.toString());
    if (result == null)  {
      throw new RuntimeException("Bad Base64 input");
    }
    return result;
  }


  @Override
  public Object serialize(byte[] value, String format) throws IOException {
    if (value == null) {
      return null;
    }
    // The result is Base64 text, the same form that parse accepts.
    return Base64.encodeBytes(value);
  }

}
