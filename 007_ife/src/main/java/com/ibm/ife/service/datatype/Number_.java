/*
 * Stores and reads numbers, choosing JDBC setters and getters by type. persist picks a setter from
 * the boxed class of the value, and read picks a boxed class from the column's JDBC type. parse
 * turns text into the narrowest of Integer, Long or Double. Values that fit no branch go through
 * strings: other Number subclasses are bound with setString, and other column types are read as
 * text and parsed as Double.
 */
package com.ibm.ife.service.datatype;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class Number_ extends DataType<Number> {
  
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp.  All Rights Reserved\n\n";

  @Override
  public boolean valid(Number value) {
    return value == null || value instanceof Number;
  }


  @Override
  public void persist(PreparedStatement stmt, int index, Number value) throws SQLException,
      IOException {
    Number number = value;
    if (value == null) {
      // Null is bound as an INTEGER null regardless of the column's actual type.
      stmt.setNull(index, Types.INTEGER);
    } else if (number instanceof Byte) {
      stmt.setByte(index, (Byte) number);
    } else if (number instanceof Double) {
      stmt.setDouble(index, (Double) number);
    } else if (number instanceof Float) {
      stmt.setFloat(index, (Float) number);
    } else if (number instanceof Integer) {
      stmt.setInt(index, (Integer) number);
    } else if (number instanceof Long) {
      stmt.setLong(index, (Long) number);
    } else if (number instanceof Short) {
      stmt.setShort(index, (Short) number);
    } else {
      // Other Number subclasses, such as BigDecimal or BigInteger, are bound as their toString
      // text, which keeps their full digits.
      stmt.setString(index, number.toString());
    }
  }

  @Override
  public Number read(ResultSet resultSet, int index) throws SQLException, IOException {
    int type = resultSet.getMetaData().getColumnType(index);
    // getObject is called first to detect SQL NULL before the typed getter below is applied.
    Object result = resultSet.getObject(index);
    if (result == null) {
      return null;
    }
    // The column's JDBC type decides the boxed class returned. NUMERIC, DECIMAL, REAL, FLOAT and
    // DOUBLE come back as Double, and INTEGER as Integer.
    switch (type) {
    // TINYINT, CHAR and SMALLINT are returned as Short, and BIGINT as Long.
    case Types.TINYINT:
      return resultSet.getShort(index);
    case Types.BIGINT:
      return resultSet.getLong(index);
    case Types.NULL:
      return null;
    case Types.CHAR:
      return resultSet.getShort(index);
    case Types.NUMERIC:
      return resultSet.getDouble(index);
    case Types.DECIMAL:
      return resultSet.getDouble(index);
    case Types.INTEGER:
      return resultSet.getInt(index);
    case Types.SMALLINT:
      return resultSet.getShort(index);
    case Types.FLOAT:
      return resultSet.getDouble(index);
    case Types.REAL:
      return resultSet.getDouble(index);
    case Types.DOUBLE:
      return resultSet.getDouble(index);
    default:
      // Any other type is read as text and parsed, so a column holding "12" gives Double 12.0, and
      // non-numeric text throws NumberFormatException.
      String strValue = resultSet.getString(index);
      if (strValue == null) {
        return null;
      } else {
        return Double.parseDouble(strValue);
      }
    }
  }

  @Override
  public Number parse(Object value, String format) throws IOException {
    if (value == null) {
      return null;
    }
    if (value instanceof Number) {
      // Number input is returned as is, keeping its original class.
      return (Number) value;
    }
    String strValue = value.toString();
    // The narrowest type is tried first: "42" gives Integer, "3000000000" gives Long and "1.5"
    // gives Double. A NumberFormatException from the last attempt propagates to the caller.
    try {
      return Integer.parseInt(strValue);
    } catch (NumberFormatException e) {
      try {
        return Long.parseLong(strValue);
      } catch (NumberFormatException e1) {
        return Double.parseDouble(strValue);
      }
    }
  }

  @Override
  public Object serialize(Number value, String format) throws IOException {
    return value;
  }

}
