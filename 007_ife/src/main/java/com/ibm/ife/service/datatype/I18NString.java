/*
 * Handles localized strings held as JSON objects with optional group, key, locale and value
 * fields. persist stores the object's serialized text. read parses it back, wrapping plain text
 * that is not JSON as an object whose value field holds that text. parse builds a new object from
 * the input, keeping only the four known fields and normalizing the locale to language or
 * language-country form.
 */
package com.ibm.ife.service.datatype;

import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

public class I18NString extends DataType<JSONObject> {
  
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp.  All Rights Reserved\n\n";

  @Override
  public boolean valid(JSONObject value) {
    return value == null || value instanceof JSONObject;
  }

  @Override
  public void persist(PreparedStatement stmt, int index, JSONObject value) throws SQLException,
      IOException {
    if (value == null) {
      stmt.setString(index, null);
    } else {
      stmt.setString(index, value.serialize());
    }
  }

  @Override
  public JSONObject read(ResultSet resultSet, int index) throws SQLException, IOException {
    String value = resultSet.getString(index);
    if (value == null) {
      return null;
    }
    try {
      return JSONObject.parse(value);
    } catch (IOException e) {
      // Non-JSON column text is kept as the value field instead of being lost or returned as null.
      JSONObject result = new JSONObject();
      result.put("value", value);
      return result;
    }
  }

  @Override
  public JSONObject parse(Object value, String format) throws IOException {
    JSONObject result = null;
    if (value != null) {
      if (value instanceof JSONObject) {
        // A fresh object is built, so any fields other than group, key, locale and value are
        // dropped.
        result = new JSONObject();
        String group = (String) ((JSONObject) value).get("group");
        String key = (String) ((JSONObject) value).get("key");
        String locale = (String) ((JSONObject) value).get("locale");
        String valueOfLocale = (String) ((JSONObject) value).get("value");
        if (group != null) {
          result.put("group", group);
        }
        if (key != null) {
          result.put("key", key);
        }
        if (locale != null) {
          // The locale is reduced to language and country. For example, "fr-ca" becomes "fr-CA",
          // "zh-Hant-TW" becomes "zh-TW" and "fr" stays "fr". A tag that yields an empty language
          // is rejected with a RuntimeException.
          Locale l = Locale.forLanguageTag(locale);
          String language = l.getLanguage();
          String country = l.getCountry();
          if (language.isEmpty()) {
            throw new RuntimeException("Unknown Language Code:" + locale);
          } else if (country.isEmpty()) {
            result.put("locale", language);
          } else {
            StringBuffer sb = new StringBuffer();
            sb.append(language);
            sb.append("-");
            sb.append(country);
            result.put("locale", sb.toString());
          }
        }
        if (valueOfLocale != null) {
          result.put("value", valueOfLocale);
        }
      } else {
        result = new JSONObject();
        // Input that is not a JSONObject is cast to String, so other types fail with
        // ClassCastException; the string becomes the value field.
        result.put("value", (String) value);
      }
    }
    return result;
  }

  @Override
  public Object serialize(JSONObject value, String format) throws IOException {
    return value;
  }

}
