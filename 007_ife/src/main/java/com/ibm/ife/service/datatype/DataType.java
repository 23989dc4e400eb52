/*
 * Base class and registry for value types. A static initializer reads service.properties,
 * instantiates each class named by a dataType.<name> key and stores it under that name.
 * getInstance then looks types up by name or by a Property's type. Each subclass supplies five
 * conversions: valid, persist to a statement, read from a result set, parse external input and
 * serialize for output. A null or unregistered type name falls back to the shared UNKNOWN
 * instance.
 */
package com.ibm.ife.service.datatype;

import com.ibm.ife.service.model.Property;

import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public abstract class DataType<T> {
  
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp.  All Rights Reserved\n\n";

  /**
   * Written only by the static initializer; lookups afterwards read it without locking.
   */
  private final static Map<String, DataType<?>> INSTANCES = new HashMap<String, DataType<?>>();

  static public Set<String> getNames() {
    // Returns the map's own key set, which reflects the registry directly.
    return INSTANCES.keySet();
  }

  // Registers every "dataType.<name>=<class>" entry from service.properties
  static {
    Properties properties = new Properties();
    // Any failure here is rethrown as a RuntimeException, which aborts class initialization. This
    // covers a missing resource, a load error or a class that cannot be loaded or instantiated.
    try {
      try (InputStream in = DataType.class.getResourceAsStream("/service.properties")) {
        properties.load(in);
      }
      for (Object key : properties.keySet()) {
        Object value = properties.get(key);
        if (key.toString().startsWith("dataType.")) {
          // 9 is the length of "dataType.", so the key dataType.number registers under "number".
          String type = key.toString().substring(9);
          String clazz = value.toString();
          // Classes are loaded through the current thread's context class loader and built with
          // their no-argument constructor.
          DataType<?> obj = (DataType<?>) Thread.currentThread().getContextClassLoader()
              .loadClass(clazz).newInstance();
          // The registry key becomes the instance's name, which name() returns.
          obj.name = type;
          INSTANCES.put(type, obj);
        }
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public static DataType<?> getInstance(Property property) {
    if (property.getType() == null) {
      return UNKNOWN;
    }
    return getInstance(property.getType());
  }

  public static DataType<?> getInstance(String name) {
    // A name with no entry returns UNKNOWN, so callers never get null from this lookup.
    DataType<?> result = INSTANCES.get(name);
    if (result == null) {
      return UNKNOWN;
    } else {
      return result;
    }
  }

  public static final Unknown UNKNOWN = new Unknown();

  protected String name;

  protected DataType() {

  }

  public abstract boolean valid(T value);

  public abstract void persist(PreparedStatement stmt, int index, T value) throws SQLException,
      IOException;

  public abstract T read(ResultSet resultSet, int index) throws SQLException, IOException;

  public abstract T parse(Object value, String format) throws IOException;

  public abstract Object serialize(T value, String format) throws IOException;

  public String name() {
    return name;
  }

}
