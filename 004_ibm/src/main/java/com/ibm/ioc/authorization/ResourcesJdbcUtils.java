/*
 * Runs the SQL for the ioc.resources table: list all rows by name, look up by id or by name,
 * insert, update names, and delete by id. Each method borrows a connection from the inherited
 * dataSource, maps the id, display_name, resource_name and resource_type columns onto a Resources
 * object, and closes the connection in finally, ignoring errors on close. Only update turns off
 * auto-commit and commits or rolls back itself. One instance is created lazily with double-checked
 * locking on a volatile field.
 */
package com.ibm.ioc.authorization;

import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.AuthorizationLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

class ResourcesJdbcUtils extends JdbcUtils
{
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
  private static final ISSLogger logger = AuthorizationLogger.singleton();
  private static final Class<ResourcesJdbcUtils> thisClass = ResourcesJdbcUtils.class;
  
  /**
   * Volatile so that the double-checked locking in getInstance publishes a fully built instance to
   * other threads.
   */
  private static volatile ResourcesJdbcUtils singleton;
  
  private static final String SQL_GET_ALL = "select * from ioc.resources"
    + " order by resource_name";
  
  private static final String SQL_GET_BY_ID = "select * from ioc.resources"
    + " where id=?";
  
  private static final String SQL_GET_BY_NAME = "select * from ioc.resources"
    + " where resource_name=?";

  /**
   * The id column is not listed; the database assigns it and insert reads it back as a generated
   * key.
   */
  private static final String SQL_INSERT = "insert into ioc.resources"
    + " (display_name, resource_name, resource_type)"
    + " values (?, ?, ?)";
  
  /**
   * Only the two names change; resource_type keeps the value it was given at insert.
   */
  private static final String SQL_UPDATE = "update ioc.resources set"
    + " display_name=?,"
    + " resource_name=?"
    + " where id=? ";
  
  private static final String SQL_DELETE = "delete from ioc.resources"
      + " where id=?";

  private ResourcesJdbcUtils() {}
  
  public static ResourcesJdbcUtils getInstance()
  {
    final String methodName = "singleton";
    try
    {
      logger.traceEntry(thisClass, methodName);
      
      if (singleton == null)
      {
        synchronized (ResourcesJdbcUtils.class)
        {
          if (singleton == null)
          {
            singleton = new ResourcesJdbcUtils();
          }
        }
      }
      return singleton;
    }
    finally {
      logger.traceExit(thisClass, methodName);
    }
  }
  
  /**
   * Returns all rows ordered by resource_name, or an empty list for an empty table. SQL errors
   * propagate to the caller after the connection is closed.
   */
  public List<Resources> get()
      throws SQLException {
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    Connection conn = null;
    try
    {
      logger.traceEntry(this, methodName);

      conn = dataSource.getConnection();
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(SQL_GET_ALL);
      List<Resources> result = new ArrayList<Resources>();
      while (true)
      {
        if (!rs.next())
          break;
        Resources resources = new Resources();
        resources.id = rs.getInt("id");
        resources.displayName = rs.getString("display_name");
        resources.resourceName = rs.getString("resource_name");
        resources.resourceType= rs.getString("resource_type");
        result.add(resources);
      }
      if (isTraceEnabled) {
        logger.trace(this, methodName, "result=" + result);
      }
      return result;
    }
    catch (SQLException e) {
      throw e;
    } finally {
      if (conn != null)
        try {
          conn.close(); } catch (Exception ignore) {
        }
      logger.traceExit(this, methodName);
    }
  }
  
     
  /**
   * Returns the row whose resource_name matches, or null when none does. If several rows share a
   * name, each pass of the loop replaces the result, so the last row read is returned.
   */
  public Resources get(String name)
  throws SQLException
{
  final String methodName = "get";
  final boolean isTraceEnabled = logger.isTraceEnabled();
  Connection conn = null;
  try
  {
    logger.traceEntry(this, methodName);
    if (isTraceEnabled)
    {
      logger.trace(this, methodName, "name=" + name);
    }
    conn = dataSource.getConnection();
    PreparedStatement stmt = conn.prepareStatement(SQL_GET_BY_NAME);
    if (name != null)
    {
      stmt.setString(1, name);
    }
    ResultSet rs = stmt.executeQuery();
    Resources result = null;
    while (true)
    {
      if (!rs.next()) {
        break;
      }
      result = new Resources();
      result.id = rs.getInt("id");
      result.displayName = rs.getString("display_name");
      result.resourceName = rs.getString("resource_name");
      result.resourceType= rs.getString("resource_type");
    }
    if (isTraceEnabled)
    {
      logger.trace(this, methodName, "result=" + result);
    }
    return result;
  }
  catch (SQLException e)
  {
    throw e;
  } finally {
    if (conn != null) {
      try { conn.close(); } catch (Exception ignore) {}
    }
    logger.traceExit(this, methodName);
  }
}
  
  
  /**
   * Returns the row with the given id, or null when there is none; only the first row of the
   * result is read.
   */
  public Resources get(int id)
    throws SQLException
  {
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    Connection conn = null;
    try
    {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, "id=" + id);
      }
      conn = dataSource.getConnection();
      PreparedStatement stmt = conn.prepareStatement(SQL_GET_BY_ID);
      stmt.setInt(1, id);
      ResultSet rs = stmt.executeQuery();
      Resources resourceAuth = null;
      if (rs.next())
      {
        resourceAuth = new Resources();
        resourceAuth.id = rs.getInt("id");
        resourceAuth.displayName = rs.getString("display_name");
        resourceAuth.resourceName = rs.getString("resource_name");
        resourceAuth.resourceType= rs.getString("resource_type");
      }
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, "result=" + resourceAuth);
      }
      return resourceAuth;
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      if (conn != null) {
        try { conn.close(); } catch (Exception ignore) {
        }
      }
      logger.traceExit(this, methodName);
    }
  }
  
  /**
   * Inserts a row and returns the same object with its id set from the generated key. All three
   * text fields are checked before a connection is taken, so a null field raises
   * JdbcParameterException without touching the database. Passing {"id"} asks the driver to return
   * that column as the generated key; if no key row comes back, id keeps its prior value.
   */
  public Resources insert(Resources resources)
    throws JdbcInsertException, JdbcParameterException, JdbcGeneratedKeysException, SQLException
  {
    final String methodName = "insert";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    Connection conn = null;
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled) {
        logger.trace(this, methodName, "resources=" + resources);
      }

      if ((resources == null) || (resources.displayName == null) || (resources.resourceName == null) || resources.resourceType == null) {
        throw new JdbcParameterException();
      }
      
      conn = dataSource.getConnection();
      PreparedStatement stmt = conn.prepareStatement(SQL_INSERT, new String[] { "id" });
      stmt.setString(1, resources.displayName);
      stmt.setString(2, resources.resourceName);
      stmt.setString(3, resources.resourceType);
      int count = stmt.executeUpdate();
      if (isTraceEnabled) {
        logger.trace(this, methodName, "count=" + count);
      }

      // A zero row count means nothing was stored; this becomes JdbcInsertException instead of
      // returning an object with no id.
      if (count == 0) {
        throw new JdbcInsertException("unable to insert resources; resources=" + resources);
      }
      ResultSet keys = stmt.getGeneratedKeys();
      if (keys.next()) {
        resources.id = keys.getInt(1);
      }

      if (isTraceEnabled) {
        logger.trace(this, methodName, "result=" + resources);
      }
      return resources;
    }
    catch (SQLException e)
    {
      throw e;
    } finally {
      if (conn != null) {
        try { conn.close(); } catch (Exception ignore) {
        }
      }
      logger.traceExit(this, methodName);
    }
  }
  

  /**
   * Updates both names of the row with the given id under a manual transaction. resourceType is
   * not checked because the statement does not write it. The id is unboxed for the statement, so a
   * null id throws NullPointerException.
   */
  public Resources update(Resources resources)
    throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException
  {
    final String methodName = "update";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    Connection conn = null;
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled) {
        logger.trace(this, methodName, "resources=" + resources);
      }
      
      if ((resources == null) || (resources.displayName == null) || (resources.resourceName == null)) {
        throw new JdbcParameterException();
      }
      conn = dataSource.getConnection();
      conn.setAutoCommit(false);
      PreparedStatement stmt = conn.prepareStatement(SQL_UPDATE, new String[0]);
      stmt.setString(1, resources.displayName);
      stmt.setString(2, resources.resourceName);
      stmt.setInt(3, resources.id);
      int count = stmt.executeUpdate();
      if (isTraceEnabled) {
        logger.trace(this, methodName, "count=" + count);
      }
      // Zero rows changed is resolved by a second lookup on its own connection: an absent id, for
      // example 99, returns null, which the data service maps to not found; a row that still
      // exists raises JdbcUpdateException, which it maps to conflict.
      if (count == 0) {
        Resources tResources = get(resources.id.intValue());
        if (tResources == null) {
          return null;
        }

        throw new JdbcUpdateException("unable to update resources; resources=" + resources);
      }

      // Commit is needed because auto-commit was turned off above; without it the change would not
      // persist.
      conn.commit();
      if (isTraceEnabled) {
        logger.trace(this, methodName, "result=" + resources);
      }
      return resources;
    }
    catch (SQLException e) {
      // Rolls back work on this connection before the SQL error is rethrown.
      if (conn != null) {
        conn.rollback();
      }
      throw e;
    } finally {
      if (conn != null) {
        try { conn.close(); } catch (Exception ignore) {
        }
      }
      logger.traceExit(this, methodName);
    }
  }
  
  /**
   * Deletes the row with the given id and returns the number of rows removed, which is 0 when no
   * row matches. The connection's default commit mode applies, since auto-commit is not changed
   * here.
   */
  public int delete(int id)
      throws SQLException
    {
      final String methodName = "delete";
      final boolean isTraceEnabled = logger.isTraceEnabled();
      
      Connection conn = null;
      try
      {
        logger.traceEntry(this, methodName);
        if (isTraceEnabled)
        {
          logger.trace(this, methodName, "id=" + id);
        }
        conn = dataSource.getConnection();
        PreparedStatement stmt = conn.prepareStatement(SQL_DELETE);
        stmt.setInt(1, id);
        int count = stmt.executeUpdate();
        if (isTraceEnabled)
        {
          logger.trace(this, methodName, "result=" + count);
        }
        return count;
      }
      catch (SQLException e)
      {
        throw e;
      }
      finally
      {
        if (conn != null) {
          try { conn.close(); } catch (Exception ignore) {
          }
        }
        logger.traceExit(this, methodName);
      }
    }

  // base-typed accessor, delegates to getInstance()
  public static JdbcUtils singleton()
  {
    return getInstance();
  }
}
