/*
 * Stores and reads Boolean values. At write time it chooses between a BOOLEAN parameter and an
 * integer 1/0, based on the statement's parameter metadata. read reports SQL NULL as null, parse
 * accepts several textual spellings of true, and serialize passes values through unchanged.
 */
package com.ibm.ife.service.datatype;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class Boolean_ extends DataType<Boolean> {
  
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp.  All Rights Reserved\n\n";

  @Override
  public boolean valid(Boolean value) {
    return value == null || value instanceof Boolean;
  }

  @Override
  public void persist(PreparedStatement stmt, int index, Boolean value) throws SQLException,
      IOException {
    // Use a boolean parameter when the column supports it, otherwise store 1/0
    if (stmt.getParameterMetaData().getParameterType(index) == Types.BOOLEAN) {
      if (value == null) {
        stmt.setNull(index, Types.BOOLEAN);
      } else if (value) {
          stmt.setBoolean(index, true);
      } else {
        stmt.setBoolean(index, false);
      }
    } else {
      if (value == null) {
        // Without boolean support, null is bound as an INTEGER null so its type matches the 1/0
        // values written in this branch.
        stmt.setNull(index, Types.INTEGER);
      } else if (value) {
          stmt.setInt(index, 1);
        } else {
          stmt.setInt(index, 0);
        }
    }
  }

  @Override
  public Boolean read(ResultSet resultSet, int index) throws SQLException, IOException {
    // getBoolean maps SQL NULL to false, so wasNull is checked to return null for SQL NULL.
    boolean result = resultSet.getBoolean(index);
    if (resultSet.wasNull()) {
      return null;
    }
    return result;
  }

  @Override
  public Boolean parse(Object value, String format) throws IOException {
    if (value == null) {
      return null;
    }
    // Only "1", "true" or "y" give true, the last two in any case. Every other string gives false
    // rather than an error: "Y" gives true, while "yes", "0" and "true " with a trailing space
    // give false.
    return value.toString().equals("1") || value.toString().equalsIgnoreCase("true")
        || value.toString().equalsIgnoreCase("y");
  }

  @Override
  public Object serialize(Boolean value, String format) throws IOException {
    return value;
  }

}
