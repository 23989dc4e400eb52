/*
 * Reads, inserts, updates and deletes rows of the IOC.Notification_User_Mapping table through one
 * lazily created instance that takes connections from the inherited dataSource. Each method opens
 * its own connection and statements and closes them in its finally block, so calls share no
 * connection state. The schedule is stored in the Time column as a fixed 1970 date: writes turn a
 * label such as Weekly, or a day count for SYSTEM actions, into that date, and every select
 * derives flag columns from it that the read loops turn back into the label or count. Updates
 * check LastUpdateDate, so callers must pass the value they last read.
 */
package com.ibm.ioc.notification;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.NotificationLogger;
import com.ibm.ioc.string.StringUtils;
import com.ibm.websphere.ce.cm.DuplicateKeyException;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides the methods to interface with the data layer to manage UserMapping.
 */
public class UserMappingJdbcUtils extends JdbcUtils
{
  private static final ISSLogger logger = NotificationLogger.singleton();
  /**
   * Used as the trace source in the static getInstance, where there is no instance to pass as
   * this.
   */
  private static final Class<UserMappingJdbcUtils> thisClass = UserMappingJdbcUtils.class;

  /** Singleton object */
  private static volatile UserMappingJdbcUtils singleton;

  private static final String SQL_DELETE_USER_MAPPING = "delete from IOC.Notification_User_Mapping where ID=?";
  /**
   * Each select derives flags from Time: IS_MONTHLY is month minus 1, IS_DAILY is day minus 1,
   * IS_WEEKLY is day minus 7 and IS_IMMEDIATE is the day itself. For the stored 1970-01-08
   * (Weekly) that gives 0, 7, 1 and 8, so only IS_WEEKLY equals 1. For 1970-01-02 (Daily) only
   * IS_DAILY equals 1. A NULL Time gives NULL flags, which getInt reads as 0.
   */
  private static final String SQL_GET_USER_MAPPING = "select MONTH(Time)-1 as IS_MONTHLY, DAY(Time)-1 as IS_DAILY, DAY(Time)-7 as IS_WEEKLY, DAY(Time) as IS_IMMEDIATE, IOC.Notification_User_Mapping.* from IOC.Notification_User_Mapping";
  /**
   * Same derived columns, limited to rows of one UID.
   */
  private static final String SQL_GET_USER_MAPPING_BY_UID = "select MONTH(Time)-1 as IS_MONTHLY, DAY(Time)-1 as IS_DAILY, DAY(Time)-7 as IS_WEEKLY, DAY(Time) as IS_IMMEDIATE, IOC.Notification_User_Mapping.* from IOC.Notification_User_Mapping where UID=?";
  /**
   * Parameter 1 is UID and parameter 2 is Action, in that order.
   */
  private static final String SQL_GET_USER_MAPPING_BY_UID_ACTION = "select MONTH(Time)-1 as IS_MONTHLY, DAY(Time)-1 as IS_DAILY, DAY(Time)-7 as IS_WEEKLY, DAY(Time) as IS_IMMEDIATE, IOC.Notification_User_Mapping.* from IOC.Notification_User_Mapping where UID=? and Action=?";
  private static final String SQL_GET_BY_ID_USER_MAPPING = "select MONTH(Time)-1 as IS_MONTHLY, DAY(Time)-1 as IS_DAILY, DAY(Time)-7 as IS_WEEKLY, DAY(Time) as IS_IMMEDIATE, IOC.Notification_User_Mapping.* from IOC.Notification_User_Mapping where ID=?";
  /**
   * ID and LastUpdateDate are left out of the column list; addUserMapping reads both back as
   * generated keys.
   */
  private static final String SQL_INSERT_USER_MAPPING = "insert into IOC.Notification_User_Mapping (UID, Category, subCategory, STATUS, Action, Disabled, Time) values (?, ?, ?, ?, ?, ?, ?)";
  /**
   * The row is changed only while its LastUpdateDate lies in the one-millisecond window that
   * starts at the caller's value. A row changed since it was read is left alone, and the update
   * count is 0.
   */
  private static final String SQL_UPDATE_USER_MAPPING = "update IOC.Notification_User_Mapping set UID=?, Category=?, subCategory=?, STATUS=?, Action=?, Disabled=?, Time=? where ID=? and LastUpdateDate between ? and ?";

  /**
   * The private constructor; use getInstance() to obtain the instance.
   */
  private UserMappingJdbcUtils()
  {
  }

  /**
   * Return the singleton instance of the UserMappingJdbcUtils object,
   * creating it on first use.
   * 
   * @return the singleton instance
   */
  public static UserMappingJdbcUtils getInstance()
  {
    final String methodName = "singleton";

    try
    {
      logger.traceEntry(thisClass, methodName);

      // Lazily create the instance with double-checked locking
      if (singleton == null)
      {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each building an instance. Because the field is volatile, threads that skip the
        // lock see a fully built object.
        synchronized (UserMappingJdbcUtils.class)
        {
          if (singleton == null)
          {
            singleton = new UserMappingJdbcUtils();
          }
        }
      }
      return singleton;
    }
    finally
    {
      logger.traceExit(thisClass, methodName);
    }
  }

  /**
   * Gets the mappings.
   * 
   * @return the mappings
   * @throws SQLException the SQL exception
   * 
   * @PostCondition $result!=null
   */
  public List<UserMapping> getUserMappings() throws SQLException
  {
    // Returns every row of the table as a new list, in the order the database delivers them. The
    // list is empty when the table is empty.
    final String methodName = "getUserMappings";
    // Read once, so the trace strings below are built only when tracing is on.
    final boolean isTraceEnabled = logger.isTraceEnabled();
    // Declared outside the try so the finally block can close whichever of these were opened. Each
    // stays null until its step succeeds.
    Connection conn = null;
    PreparedStatement mappingStmt = null;
    ResultSet rs = null;

    try
    {
      logger.traceEntry(this, methodName);

      // Get the data source
      conn = dataSource.getConnection();

      // Prepare the SQL statement
      mappingStmt = conn.prepareStatement(SQL_GET_USER_MAPPING);

      rs = mappingStmt.executeQuery();
      List<UserMapping> mappings = new ArrayList<UserMapping>();
      UserMapping mapping = null;
      while (rs.next())
      {
        mapping = new UserMapping();
        mapping.id = rs.getInt("ID");
        // getTime gives milliseconds since the epoch. updateUserMapping later needs this exact
        // value for its LastUpdateDate check.
        mapping.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime();
        mapping.uid = rs.getString("UID");
        mapping.category = rs.getString("Category");
        mapping.subCategory = rs.getString("subCategory");
        mapping.status = rs.getString("STATUS");
        mapping.action = rs.getString("Action");
        // Goes through the setter, while the other read methods assign the field directly.
        mapping.setDisabled(rs.getBoolean("Disabled"));
        // SYSTEM rows keep a day count rather than a label. IS_DAILY is the day of the month minus
        // 1, so a stored 1970-01-06 yields "5", the five days the insert added to the epoch.
        if (mapping.action.equalsIgnoreCase("SYSTEM"))
        {
          mapping.time = new StringBuilder().append(rs.getInt("IS_DAILY")).toString();
        }
        else if (rs.getInt("IS_MONTHLY") == 1)
        {
          // Monthly is tested before Immediate because the Monthly date 1970-02-01 has day 1,
          // which also makes IS_IMMEDIATE equal 1.
          mapping.time = "Monthly";
        }
        else if (rs.getInt("IS_IMMEDIATE") == 1)
        {
          mapping.time = "Immediate";
        }
        else if (rs.getInt("IS_DAILY") == 1)
        {
          mapping.time = "Daily";
        }
        else if (rs.getInt("IS_WEEKLY") == 1)
        {
          mapping.time = "Weekly";
        }
        else
        {
          // Reached when no flag equals 1, as for a NULL Time, whose derived columns all read as
          // 0.
          mapping.time = null;
        }
        mappings.add(mapping);
      }
      // Closed here and again in finally. Closing a ResultSet that is already closed does nothing
      // under JDBC, so the second call has no effect.
      rs.close();

      if (isTraceEnabled)
      {
        logger.trace(this, methodName, new StringBuilder().append("result=").append(mappings).toString());
      }
      return mappings;
    }
    catch (SQLException e)
    {
      // Logged and rethrown unchanged, so callers see the driver's exception while finally still
      // releases the resources.
      logger.exception(this, methodName, e);
      throw e;
    }
    finally
    {
      // Closed in reverse order of opening, each in its own try, so a failing close does not skip
      // the others or replace the result or the exception already in flight.
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {}
      }
      if (mappingStmt != null)
      {
        try
        {
          mappingStmt.close();
        }
        catch (Exception e)
        {}
      }
      if (conn != null)
      {
        try
        {
          conn.close();
        }
        catch (Exception e)
        {}
      }
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Gets the mappings by uid.
   * 
   * @param uid the uid
   * @return the mappings by uid
   * @throws SQLException the SQL exception
   * 
   * @PostCondition $result!=null
   */  
  public List<UserMapping> getUserMappingsByUid(String uid) throws SQLException
  {
    // Maps rows the same way as getUserMappings, restricted to rows whose UID equals uid. No match
    // gives an empty list.
    final String methodName = "getUserMappingsByUid";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    Connection conn = null;
    PreparedStatement mappingStmt = null;
    ResultSet rs = null;

    try
    {
      logger.traceEntry(this, methodName);

      // Get the data source
      conn = dataSource.getConnection();

      // Prepare the SQL statement
      mappingStmt = conn.prepareStatement(SQL_GET_USER_MAPPING_BY_UID);
      mappingStmt.setString(1, uid);

      rs = mappingStmt.executeQuery();
      List<UserMapping> mappings = new ArrayList<UserMapping>();
      UserMapping mapping = null;
      while (rs.next())
      {
        mapping = new UserMapping();
        mapping.id = rs.getInt("ID");
        mapping.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime();
        mapping.uid = rs.getString("UID");
        mapping.category = rs.getString("Category");
        mapping.subCategory = rs.getString("subCategory");
        mapping.status = rs.getString("STATUS");
        mapping.action = rs.getString("Action");
        // Assigns the field directly, so nothing in setDisabled runs on this path.
        mapping.disabled = rs.getBoolean("Disabled");
        // Same decoding as in getUserMappings. The branch order (Monthly before Immediate) must
        // stay the same in every copy.
        if (mapping.action.equalsIgnoreCase("SYSTEM"))
        {
          mapping.time = new StringBuilder().append(rs.getInt("IS_DAILY")).toString();
        }
        else if (rs.getInt("IS_MONTHLY") == 1)
        {
          mapping.time = "Monthly";
        }
        else if (rs.getInt("IS_IMMEDIATE") == 1)
        {
          mapping.time = "Immediate";
        }
        else if (rs.getInt("IS_DAILY") == 1)
        {
          mapping.time = "Daily";
        }
        else if (rs.getInt("IS_WEEKLY") == 1)
        {
          mapping.time = "Weekly";
        }
        else
        {
          mapping.time = null;
        }
        mappings.add(mapping);
      }
      rs.close();

      if (isTraceEnabled)
      {
        logger.trace(this, methodName, new StringBuilder().append("result=").append(mappings).toString());
      }
      return mappings;
    }
    catch (SQLException e)
    {
      logger.exception(this, methodName, e);
      throw e;
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {}
      }
      if (mappingStmt != null)
      {
        try
        {
          mappingStmt.close();
        }
        catch (Exception e)
        {}
      }
      if (conn != null)
      {
        try
        {
          conn.close();
        }
        catch (Exception e)
        {}
      }
      logger.traceExit(this, methodName);
    }
  }  
  /**
   * Gets the mappings by uid and action.
   * 
   * @param uid the uid
   * @param action the action
   * @return the mappings by uid and action
   * @throws SQLException the SQL exception
   * 
   * @PostCondition $result!=null
   */
  public List<UserMapping> getUserMappingsByUidAndAction(String uid, String action) throws SQLException
  {
    // Filters on both UID and Action. Asking for SYSTEM returns rows whose time is a day count
    // rather than a label.
    final String methodName = "getUserMappingsByUidAndAction";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    Connection conn = null;
    PreparedStatement mappingStmt = null;
    ResultSet rs = null;

    try
    {
      logger.traceEntry(this, methodName);

      // Get the data source
      conn = dataSource.getConnection();

      // Prepare the SQL statement
      mappingStmt = conn.prepareStatement(SQL_GET_USER_MAPPING_BY_UID_ACTION);
      mappingStmt.setString(1, uid);
      mappingStmt.setString(2, action);

      rs = mappingStmt.executeQuery();
      List<UserMapping> mappings = new ArrayList<UserMapping>();
      UserMapping mapping = null;
      while (rs.next())
      {
        mapping = new UserMapping();
        mapping.id = rs.getInt("ID");
        mapping.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime();
        mapping.uid = rs.getString("UID");
        mapping.category = rs.getString("Category");
        mapping.subCategory = rs.getString("subCategory");
        mapping.status = rs.getString("STATUS");
        mapping.action = rs.getString("Action");
        mapping.disabled = rs.getBoolean("Disabled");
        // Same label decoding as the other read methods.
        if (mapping.action.equalsIgnoreCase("SYSTEM"))
        {
          mapping.time = new StringBuilder().append(rs.getInt("IS_DAILY")).toString();
        }
        else if (rs.getInt("IS_MONTHLY") == 1)
        {
          mapping.time = "Monthly";
        }
        else if (rs.getInt("IS_IMMEDIATE") == 1)
        {
          mapping.time = "Immediate";
        }
        else if (rs.getInt("IS_DAILY") == 1)
        {
          mapping.time = "Daily";
        }
        else if (rs.getInt("IS_WEEKLY") == 1)
        {
          mapping.time = "Weekly";
        }
        else
        {
          mapping.time = null;
        }
        mappings.add(mapping);
      }
      rs.close();

      if (isTraceEnabled)
      {
        logger.trace(this, methodName, new StringBuilder().append("result=").append(mappings).toString());
      }
      return mappings;
    }
    catch (SQLException e)
    {
      logger.exception(this, methodName, e);
      throw e;
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {}
      }
      if (mappingStmt != null)
      {
        try
        {
          mappingStmt.close();
        }
        catch (Exception e)
        {}
      }
      if (conn != null)
      {
        try
        {
          conn.close();
        }
        catch (Exception e)
        {}
      }
      logger.traceExit(this, methodName);
    }
  }     
  
  /**
   * Gets the user mapping.
   * 
   * @param id the id
   * @return the user mapping by id if found, otherwise return null
   * @throws SQLException the SQL exception
   * 
   * @PostCondition $result==null || $result.getId()==id; 
   */  
  public UserMapping getUserMapping(int id) throws SQLException
  {
    // Looks up rows with the given ID and maps only the first one. Returns null when there is
    // none.
    final String methodName = "getUserMapping";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    Connection conn = null;
    PreparedStatement mappingStmt = null;
    ResultSet rs = null;

    try
    {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
      {
        // The requested id is logged before the query, so it still appears in the trace if the
        // lookup fails.
        logger.trace(this, methodName, new StringBuilder().append("UserMapping id=").append(id).toString());
      }

      // Get the data source
      conn = dataSource.getConnection();

      // Prepare the SQL statement
      mappingStmt = conn.prepareStatement(SQL_GET_BY_ID_USER_MAPPING);
      mappingStmt.setInt(1, id);

      rs = mappingStmt.executeQuery();

      // Stays null when the query finds no row. That null is how a missing ID reaches callers.
      UserMapping modifiedUm = null;
      if (rs.next())
      {
        modifiedUm = new UserMapping();
        modifiedUm.id = rs.getInt("ID");
        modifiedUm.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime();
        modifiedUm.uid = rs.getString("UID");
        modifiedUm.category = rs.getString("Category");
        modifiedUm.subCategory = rs.getString("subCategory");
        modifiedUm.status = rs.getString("STATUS");
        modifiedUm.action = rs.getString("Action");
        modifiedUm.disabled = rs.getBoolean("Disabled");
        if (modifiedUm.action.equalsIgnoreCase("SYSTEM"))
        {
          modifiedUm.time = new StringBuilder().append(rs.getInt("IS_DAILY")).toString();
        }
        else if (rs.getInt("IS_MONTHLY") == 1)
        {
          modifiedUm.time = "Monthly";
        }
        else if (rs.getInt("IS_IMMEDIATE") == 1)
        {
          modifiedUm.time = "Immediate";
        }
        else if (rs.getInt("IS_DAILY") == 1)
        {
          modifiedUm.time = "Daily";
        }
        else if (rs.getInt("IS_WEEKLY") == 1)
        {
          modifiedUm.time = "Weekly";
        }
        else
        {
          modifiedUm.time = null;
        }
      }
      rs.close();

      if (isTraceEnabled)
      {
        logger.trace(this, methodName, new StringBuilder().append("result=").append(modifiedUm).toString());
      }
      return modifiedUm;
    }
    catch (SQLException e)
    {
      logger.exception(this, methodName, e);
      throw e;
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {}
      }
      if (mappingStmt != null)
      {
        try
        {
          mappingStmt.close();
        }
        catch (Exception e)
        {}
      }
      if (conn != null)
      {
        try
        {
          conn.close();
        }
        catch (Exception e)
        {}
      }
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Adds the UserMapping row.
   * 
   * @param locale the locale
   * @param principal the principal
   * @param tenantId the tenant id
   * @param um the UserMapping row
   * @return the UserMapping row
   * @throws JdbcParameterException Failed SQL due to parameters
   * @throws JdbcInsertException the JDBC insert exception
   * @throws JdbcGeneratedKeysException the JDBC generated keys exception
   * @throws SQLException the SQL exception
   * 
   * @PreCondition $val(um);
   * @PostCondition (um.getId()&gt;0 && um.getLastUpdateDate()!=null)
   * 
   * @SystemAction JdbcInsertException
   * @SystemAction JdbcGeneratedKeysException
   * @SystemAction SQLException
   */
  public UserMapping addUserMapping(ULocale locale, Principal principal, String tenantId, UserMapping um)
    throws JdbcParameterException, JdbcInsertException, JdbcGeneratedKeysException, SQLException
  {
    // Validates um, inserts it, and copies the generated ID and LastUpdateDate back into the same
    // object, which is returned. The locale, principal and tenantId arguments do not enter the
    // SQL.
    final String methodName = "addUserMapping";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try
    {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, new StringBuilder().append("UserMapping").append(um).toString());
      }

      // Validate the parameter
      if (um == null || StringUtils.isEmptyValue(um.uid))
      {
        // um == null is tested first, so the uid check never dereferences null. The four checks
        // run in order and report only the first missing field. Category is not required.
        JdbcParameterException exc = new JdbcParameterException(new StringBuilder().append("Missing uid; UserMapping=").append(um).toString());
        throw exc;
      }
      if (StringUtils.isEmptyValue(um.subCategory))
      {
        JdbcParameterException exc = new JdbcParameterException(new StringBuilder().append("Missing subCategory; UserMapping=").append(um).toString());
        throw exc;
      }
      if (StringUtils.isEmptyValue(um.status))
      {
        JdbcParameterException exc = new JdbcParameterException(new StringBuilder().append("Missing status; UserMapping=").append(um).toString());
        throw exc;
      }
      if (StringUtils.isEmptyValue(um.action))
      {
        JdbcParameterException exc = new JdbcParameterException(new StringBuilder().append("Missing action; UserMapping=").append(um).toString());
        throw exc;
      }

      // Get the data source
      conn = dataSource.getConnection();

      // Prepare the SQL statement
      stmt = conn.prepareStatement(SQL_INSERT_USER_MAPPING, new String[] { "ID", "LastUpdateDate" });

      // Fill the prepared statement
      if (StringUtils.isDefined(um.uid))
      {
        // Parameter positions follow the column list of the insert: UID, Category, subCategory,
        // STATUS, Action, Disabled, Time.
        stmt.setString(1, um.uid);
      }
      else
      {
        // Values that are not defined go in as SQL NULL, and the field is cleared to null so the
        // returned object matches the stored row.
        stmt.setNull(1, java.sql.Types.VARCHAR);
        um.uid = null;
        }
      if (StringUtils.isDefined(um.category))
      {
        stmt.setString(2, um.category);
      }
      else
      {
        stmt.setNull(2, java.sql.Types.VARCHAR);
        um.category = null;
      }
      if (StringUtils.isDefined(um.subCategory))
      {
        stmt.setString(3, um.subCategory);
      }
      else
      {
        stmt.setNull(3, java.sql.Types.VARCHAR);
        um.subCategory = null;
      }
      if (StringUtils.isDefined(um.status))
      {
        stmt.setString(4, um.status);
      }
      else
      {
        stmt.setNull(4, java.sql.Types.VARCHAR);
        um.status = null;
      }
      if (StringUtils.isDefined(um.action))
      {
        stmt.setString(5, um.action);
      }
      else
      {
        stmt.setNull(5, java.sql.Types.VARCHAR);
        um.action = null;
      }
      stmt.setBoolean(6, um.disabled);

      //Time in the DB is represented as a date. We must find the date which corresponds to the time.      
      //We find the date that corresponds with the input time.
      if (StringUtils.isDefined(um.time))
      {  
        // Assigned in exactly one branch below; the last branch throws, so it is never used
        // unassigned.
        Timestamp finalValue;      
        // Timestamp.valueOf reads the text in the JVM's default time zone, so every date below is
        // local midnight.
        final Timestamp epochTime =  Timestamp.valueOf("1970-01-01 00:00:00.0");
        // 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
        final long dayInMS = 86400000;           

        // action is checked before time, so for SYSTEM the time text is always taken as a day
        // count. A time of "5" stores epoch plus 5 × 86,400,000 ms, which is 1970-01-06 and reads
        // back as "5". Non-numeric text makes Integer.parseInt throw NumberFormatException, which
        // none of the catches here handle.
        if (um.action.equalsIgnoreCase("SYSTEM"))
        {
          //System action notifications use the number of days from the epoch.
          finalValue = epochTime;
          // finalValue and epochTime are the same object, so setTime moves both.
          // epochTime.getTime() is evaluated before the call, so the sum still starts from the
          // epoch.
          finalValue.setTime(epochTime.getTime()+dayInMS*Integer.parseInt(um.time));
        }
        else if (um.time.equalsIgnoreCase("IMMEDIATE"))
        {
          //Immediate happens on the first day.
          finalValue = Timestamp.valueOf("1970-01-01 00:00:00.0");            
        }
        else if (um.time.equalsIgnoreCase("WEEKLY"))
        {
          //Weekly happens on the eighth day.
          finalValue = Timestamp.valueOf("1970-01-08 00:00:00.0");
        }
        else if (um.time.equalsIgnoreCase("DAILY"))
        {
          //Daily happens on the second day.
          finalValue = Timestamp.valueOf("1970-01-02 00:00:00.0");
        }
        else if (um.time.equalsIgnoreCase("MONTHLY"))
        {
          //Monthly happens on the second month.
          finalValue = Timestamp.valueOf("1970-02-01 00:00:00.0");
        }
        else
        {
          // Any label other than the four above, in any letter case, is rejected before the insert
          // runs.
          JdbcParameterException exc = new JdbcParameterException(new StringBuilder().append("Invalid value for 'time'; UserMapping=").append(um).toString());
          throw exc;
        }  
        // Each fixed date is one that the select's derived columns decode back to the same label.
        stmt.setTimestamp(7, finalValue);
      }
      else
      {
        // With no time, Time is stored as NULL and the mapping reads back with time null.
        stmt.setNull(7, java.sql.Types.TIMESTAMP);
        um.time = null;
      }

      // Execute the prepared statement
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, new StringBuilder().append("count=").append(count).toString());
      }

      // Get the UserMapping's ID
      rs = stmt.getGeneratedKeys();
      // Without a generated-keys row the new ID is unknown, so the call fails rather than return
      // an object without an id.
      if (!rs.next())
      {
        throw new JdbcGeneratedKeysException(new StringBuilder().append("Unable to get generated UserMapping keys; um=").append(um).toString());
      }
      // Only the column names given to prepareStatement appear in the generated-keys row.
      um.id = rs.getInt("ID");
      // This is the value a later updateUserMapping must carry to pass its LastUpdateDate check.
      um.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime();

      // Close the result set (needed by some JDBC drivers)
      rs.close();

      if (isTraceEnabled)
      {
        logger.trace(this, methodName, new StringBuilder().append("Result UserMapping=").append(um).toString());
      }
      return um;
    }
    catch (SQLIntegrityConstraintViolationException e)
    {
      // Both the constraint violation and the duplicate key become a JdbcParameterException,
      // without logging and without the original as cause.
      // SQLIntegrityConstraintViolationException is a subclass of SQLException, so its catch must
      // stay above the general one.
      JdbcParameterException exc = new JdbcParameterException(new StringBuilder().append("Unique constraint violation; UserMapping=").append(um).toString());
      throw exc;
    }
    catch (DuplicateKeyException e)
    {
      JdbcParameterException exc = new JdbcParameterException(new StringBuilder().append("Duplicate; UserMapping=").append(um).toString());
      throw exc;
    }
    catch (SQLException e)
    {
      // Every other SQL error is logged and rethrown as it is.
      logger.exception(this, methodName, e);
      throw e;
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {}
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception e)
        {}
      }
      if (conn != null)
      {
        try
        {
          conn.close();
        }
        catch (Exception e)
        {}
      }
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Updates the UserMapping row.
   * 
   * @param locale the locale
   * @param principal the principal
   * @param tenantId the tenant id
   * @param um the UserMapping row
   * @return the new UserMapping row
   * @throws JdbcParameterException Failed SQL due to parameters
   * @throws JdbcUpdateException the JDBC update exception
   * @throws JdbcGeneratedKeysException the JDBC generated keys exception
   * @throws SQLException the SQL exception
   * 
   * @PreCondition $val(um) &amp;&amp; um.getId()!=null
   * @PostCondition $result==null || $param_um.getId()==$result.getId()
   * 
   * @UpdatesState $state(UserMapping)
   * 
   * @SystemAction JdbcParameterException
   * @SystemAction JdbcUpdateException
   * @SystemAction SQLException
   */
  public UserMapping updateUserMapping(ULocale locale, Principal principal, String tenantId, UserMapping um)
    throws JdbcParameterException, JdbcUpdateException, JdbcGeneratedKeysException, SQLException
  {
    // Writes all fields of um over the row with um.id, but only if that row's LastUpdateDate still
    // matches um.lastUpdateDate. It then re-reads the row so the result carries LastUpdateDate as
    // the database now holds it. The result is a new object and um keeps its old timestamp, so a
    // further update must start from the returned object.
    final String methodName = "updateUserMapping";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    Connection conn = null;
    PreparedStatement stmt = null;
    PreparedStatement mappingStmt = null;
    ResultSet rs = null;

    try
    {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, new StringBuilder().append("UserMapping=").append(um).toString());
      }

      // Validate the parameters
      if (um == null)
      {
        // Only null is rejected. Unlike addUserMapping, blank uid, subCategory, status and action
        // are not checked here and are written as NULL.
        throw new JdbcParameterException();
      }

      // Get the data source
      conn = dataSource.getConnection();

      // Turn off auto commit to manage the transaction manually
      conn.setAutoCommit(false);

      // Generate the prepared statement
      stmt = conn.prepareStatement(SQL_UPDATE_USER_MAPPING, new String[] { "LastUpdateDate" });

      // Fill the prepared statement
      if (StringUtils.isDefined(um.uid))
      {
        // Same binding and null-clearing as in addUserMapping, in the same parameter order.
        stmt.setString(1, um.uid);
      }
      else
      {
        stmt.setNull(1, java.sql.Types.VARCHAR);
        um.uid = null;
      }
      if (StringUtils.isDefined(um.category))
      {
        stmt.setString(2, um.category);
      }
      else
      {
        stmt.setNull(2, java.sql.Types.VARCHAR);
        um.category = null;
      }
      if (StringUtils.isDefined(um.subCategory))
      {
        stmt.setString(3, um.subCategory);
      }
      else
      {
        stmt.setNull(3, java.sql.Types.VARCHAR);
        um.subCategory = null;
      }
      if (StringUtils.isDefined(um.status))
      {
        stmt.setString(4, um.status);
      }
      else
      {
        stmt.setNull(4, java.sql.Types.VARCHAR);
        um.status = null;
      }
      if (StringUtils.isDefined(um.action))
      {
        stmt.setString(5, um.action);
      }
      else
      {
        stmt.setNull(5, java.sql.Types.VARCHAR);
        um.action = null;
      }
      stmt.setBoolean(6, um.disabled);
      
      if (StringUtils.isDefined(um.time))
      {  
        Timestamp finalValue;      
        final Timestamp epochTime =  Timestamp.valueOf("1970-01-01 00:00:00.0");
        final long dayInMS = 86400000;           

        if (um.action.equalsIgnoreCase("SYSTEM"))
        {
          //System action notifications use the number of days from the epoch.
          finalValue = epochTime;
          // Same day-count arithmetic as in addUserMapping: "5" becomes 1970-01-06.
          finalValue.setTime(epochTime.getTime()+dayInMS*Integer.parseInt(um.time));
        }
        else if (um.time.equalsIgnoreCase("IMMEDIATE"))
        {
          //Immediate happens on the first day.
          finalValue = Timestamp.valueOf("1970-01-01 00:00:00.0");            
        }
        else if (um.time.equalsIgnoreCase("WEEKLY"))
        {
          //Weekly happens on the eighth day.
          finalValue = Timestamp.valueOf("1970-01-08 00:00:00.0");
        }
        else if (um.time.equalsIgnoreCase("DAILY"))
        {
          //Daily happens on the second day.
          finalValue = Timestamp.valueOf("1970-01-02 00:00:00.0");
        }
        else if (um.time.equalsIgnoreCase("MONTHLY"))
        {
          //Monthly happens on the second month.
          finalValue = Timestamp.valueOf("1970-02-01 00:00:00.0");
        }
        else
        {
          JdbcParameterException exc = new JdbcParameterException(new StringBuilder().append("Invalid value for 'time'; UserMapping=").append(um).toString());
          throw exc;
        }    
        stmt.setTimestamp(7, finalValue);
      }
      else
      {
        stmt.setNull(7, java.sql.Types.TIMESTAMP);
        um.time = null;
      } 
      // The id picks the row, and parameters 9 and 10 bound the LastUpdateDate check.
      stmt.setInt(8, um.id);
      // lastUpdateDate holds milliseconds, so a stored value with finer precision still matches.
      // For example, ...12:00:00.123456 was read as ...123 and lies between ...123 and ...124.
      stmt.setTimestamp(9, new Timestamp(um.lastUpdateDate));
      stmt.setTimestamp(10, new Timestamp(um.lastUpdateDate + 1));

      // Execute the prepared statement
      int count = stmt.executeUpdate();

      // Commit the work to the database
      conn.commit();
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, new StringBuilder().append("count=").append(count).toString());
      }
      // A count of 0 means no row had this id with the expected LastUpdateDate: it was deleted or
      // changed since it was read. The commit above has already run but wrote nothing.
      if (count == 0)
      {
        throw new JdbcUpdateException(new StringBuilder().append("Unable to update; UserMapping=").append(um).toString());
      }

      // Read the object so we get the timestamp from the database which is
      // most accurate
      mappingStmt = conn.prepareStatement(SQL_GET_BY_ID_USER_MAPPING);
      // The re-read uses the same connection, after the commit.
      mappingStmt.setInt(1, um.id);

      rs = mappingStmt.executeQuery();

      // Stays null if the row is gone by the time of this select, and null is then returned.
      UserMapping modifiedUm = null;
      if (rs.next())
      {
        modifiedUm = new UserMapping();
        modifiedUm.id = rs.getInt("ID");
        modifiedUm.lastUpdateDate = rs.getTimestamp("LastUpdateDate").getTime();
        // messages is not among the table's columns, so it is carried over from the input object.
        modifiedUm.messages = um.messages;
        modifiedUm.uid = rs.getString("UID");
        modifiedUm.category = rs.getString("Category");
        modifiedUm.subCategory = rs.getString("subCategory");
        modifiedUm.status = rs.getString("STATUS");
        modifiedUm.action = rs.getString("Action");
        modifiedUm.disabled = rs.getBoolean("Disabled");
        // As in the getters, time here is a schedule label, or a day count for SYSTEM rows.
        if ("SYSTEM".equalsIgnoreCase(modifiedUm.action))
        {
          modifiedUm.time = new StringBuilder().append(rs.getInt("IS_DAILY")).toString();
        }
        else if (rs.getInt("IS_MONTHLY") == 1)
        {
          modifiedUm.time = "Monthly";
        }
        else if (rs.getInt("IS_IMMEDIATE") == 1)
        {
          modifiedUm.time = "Immediate";
        }
        else if (rs.getInt("IS_DAILY") == 1)
        {
          modifiedUm.time = "Daily";
        }
        else if (rs.getInt("IS_WEEKLY") == 1)
        {
          modifiedUm.time = "Weekly";
        }
        else
        {
          modifiedUm.time = null;
        }
      }
      rs.close();

      if (isTraceEnabled)
      {
        logger.trace(this, methodName, new StringBuilder().append("modified=").append(modifiedUm).toString());
      }
      return modifiedUm;
    }
    catch (DuplicateKeyException e)
    {
      // The original exception is kept as the cause, and the transaction is rolled back before
      // rethrowing. A failing rollback is only logged, so the first error is the one thrown.
      JdbcParameterException exc = new JdbcParameterException(e);
      if (conn != null)
      {
        try
        {
          // Roll back the transaction
          conn.rollback();
        }
        catch (Exception re)
        {
          logger.exception(this, methodName, re);
        }
      }
      throw exc;
    }
    catch (SQLException e)
    {
      // Any other SQL error also rolls back what the statement changed, since auto-commit is off
      // on this connection.
      logger.exception(this, methodName, e);
      if (conn != null)
      {
        try
        {
          // Roll back the transaction
          conn.rollback();
        }
        catch (Exception re)
        {
          logger.exception(this, methodName, re);
        }
      }
      throw e;
    }
    finally
    {
      // Both statements are closed here because the re-read opened a second one on the same
      // connection.
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {}
      }
      if (mappingStmt != null)
      {
        try
        {
          mappingStmt.close();
        }
        catch (Exception e)
        {}
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception e)
        {}
      }
      if (conn != null)
      {
        try
        {
          conn.close();
        }
        catch (Exception e)
        {}
      }
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Delete user mapping row.
   * 
   * @param id the id
   * @return >0 : >$param_id< is the UserMapping row number deleted 0 : No
   *        change while running the statement
   * @throws SQLException the SQL exception
   * 
   * @PreCondition id!=null
   * @PostCondition $result&gt;=0
   * 
   * @UpdatesState $state(UserMapping)
   * 
   * @SystemAction SQLException
   */
  public int deleteUserMapping(int id) throws SQLException
  {
    // Deletes the row with the given id and returns the driver's affected-row count, which is 0
    // when no row has that id.
    final String methodName = "deleteUserMapping";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    Connection conn = null;
    PreparedStatement mappingStmt = null;

    try
    {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, new StringBuilder().append("UserMapping id=").append(id).toString());
      }

      // Get the data source
      conn = dataSource.getConnection();

      // Prepare the SQL statement
      mappingStmt = conn.prepareStatement(SQL_DELETE_USER_MAPPING);
      mappingStmt.setInt(1, id);

      // Execute the SQL statement
      int count = mappingStmt.executeUpdate();

      if (isTraceEnabled)
      {
        logger.trace(this, methodName, new StringBuilder().append("result=").append(count).toString());
      }
      // A count of 0 is returned, not thrown, so callers must check it to learn the id was
      // missing.
      return count;
    }
    catch (SQLException e)
    {
      logger.exception(this, methodName, e);
      throw e;
    }
    finally
    {
      if (mappingStmt != null)
      {
        try
        {
          mappingStmt.close();
        }
        catch (Exception e)
        {}
      }
      if (conn != null)
      {
        try
        {
          conn.close();
        }
        catch (Exception e)
        {}
      }
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Return the singleton object.
   * 
   * return JdbcUtils singleton object
   */
  public static JdbcUtils singleton()
  {
    // Returns the same instance as getInstance, typed as the JdbcUtils superclass.
    return getInstance();
  }
}
