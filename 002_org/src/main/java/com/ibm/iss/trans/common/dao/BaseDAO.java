package com.ibm.iss.trans.common.dao;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * 
 * This abstract class implements common database access methods.  
 * 
 *
 * This class is not thread-safe (i.e. synchronized methods do not exist).  It is
 * up to subclasses or users of this abstract class to ensure thread-safety or
 * correct processing.
 */
public abstract class BaseDAO<T>
{
  public static final String COPYRIGHT = "\n" + "\n" + "Licensed Materials - Property of Example Vendor\n"
    + "\n" + "5725D70\n" + "\n" + "(C) Copyright Example Vendor 2012 All Rights Reserved\n" + "\n"
    + "US Government Users Restricted Rights - Use, duplication or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor Inc.\n" + "\n";

  private final static TransCommonLogger logger = TransLogger.singleton();
  
  protected final static String DEFAULT_SORT_DIR = "ASC";
  
  /**
   * The sort column is spliced into the SQL text rather than bound as a parameter, so only
   * letters, digits, _ $ # @ and dot-qualified names such as T.COL_1 are accepted; spaces, quotes
   * and commas are rejected.
   */
  private final static Pattern SORT_COLUMN_PATTERN =
          Pattern.compile("[A-Za-z0-9_$#@]+(\\.[A-Za-z0-9_$#@]+)*");
  
  /**
   * Must be set, by injection or JNDI lookup, before any query runs, because
   * getDatasourceConnection calls ds.getConnection() directly.
   */
  protected DataSource ds;
  
  /**
   * Set the data source via dependency injection
   * 
   * @param ds The data source.
   */
  public void setDatasource(DataSource ds)
  {
    this.ds = ds;
  }
  
  /**
   * Configure the data source using the given JNDI name
   * 
   * @param jndiName
   *  The JNDI name of the datasource
   */
  protected void setDatasource(String jndiName)
  {    
    final String methodName = "setDatasource(String)";
    
    try
    {
          final InitialContext context = new InitialContext();
          // A failed lookup is only logged, never thrown; ds keeps its previous value and the
          // failure shows up at the first query.
          ds = (DataSource)context.lookup(jndiName);
    }
    catch (Exception e)
    {
      logger.exception(this, methodName, e);
    }
    finally
    {
      logger.traceExit(this, methodName);
    }
  }
  
  /**
   * Common routine to return a single result expected from a query 
   * 
   * @param queryInfo
   *  The fully populated query information
   *  
   * @param mapper
   *  The mapper which will provide the ResultSet to object mapping
   *  
   * @return The single object result, or null if no result found 
   * 
   * @throws ISSException
   */
  protected T getUniqueResult(QueryInfo queryInfo, ORMapper<T> mapper)
    throws ISSException
  {
    final String methodName = "getUniqueResult";
        
    // With more than one row only a warning is logged and the first row in query order is
    // returned.
    final List<T> results = this.getResultList(queryInfo, mapper);
    
    if (results.isEmpty())
    {
      return null;
    }
    
    if (results.size() > 1)
    {
      logger.warning(this, methodName, "Expected unique query returned more than one result");
    }
    
    return results.get(0);
  }

  /**
   * Common routine to execute queries and return ResultSet as a collection of entities
   * This routine is called internally after the caller is done preparing the query and 
   * associated parameters
   * 
   * @param queryInfo
   *          The SQL query and any parameters needed
   * @param mapper
   *          The mapper which will provide the ResultSet to object mapping
   * @return The query result set, processed by the defined ORMapper
   * @throws ISSException
   */
  protected List<T> getResultList(QueryInfo queryInfo, ORMapper<T> mapper) throws ISSException
  {
    final String methodName = "getResultList";

    final boolean isTraceEnabled = logger.isTraceEnabled();
    long queryExecutionTime = 0L;
    if (isTraceEnabled)
    {
      logger.traceEntry(this, methodName);
    }

    final List<T> returnedEntities = new ArrayList<T>();
    
    PreparedStatement stmt = null;
    ResultSet rs = null;
    // Obtained outside the try, so a connection failure propagates as ISSException with nothing to
    // close.
    Connection conn = this.getDatasourceConnection();
 
    try
    {
      // Every query runs at READ_COMMITTED, set on each connection before use.
      conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
      
      String queryStr = queryInfo.getQueryString().toString();
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, queryStr);
        queryExecutionTime = System.currentTimeMillis();
      }
      stmt = conn.prepareStatement(queryStr);
      
      // Types and values are parallel lists and the JDBC index is 1-based, hence x + 1. Only
      // String, Integer and Timestamp are bound; any other type leaves that placeholder unbound.
      for (int x = 0; x < queryInfo.getValues().size(); x++)
      {
        @SuppressWarnings("rawtypes")
        Class type = queryInfo.getTypes().get(x);
        Object value = queryInfo.getValues().get(x);
        logger.debug(this, methodName, "query parameter value= "+String.valueOf(value)+", "+type.getName());
        if (type.equals(String.class))
        {
          stmt.setString(x + 1, (String) value);
        }
        else if (type.equals(Integer.class))
        {
          Integer valueInt = (Integer) value;
          stmt.setInt(x + 1, valueInt);
        }
        else if (type.equals(Timestamp.class))
        {
          stmt.setTimestamp(x + 1, (Timestamp) value);
        }
            
      }
      rs = stmt.executeQuery();
      
      while (rs.next())
      {
        // Called once per row with the cursor already on that row; advancing the cursor inside the
        // mapper would skip rows here.
        T entity = mapper.mapResultSet(rs);
        returnedEntities.add(entity); 
      } 
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, "Number of returned items "+ returnedEntities.size());
        // Milliseconds measured from just before prepareStatement, so binding and mapping are
        // included.
        logger.trace(this, methodName, "Query Execution time  "+(System.currentTimeMillis() - queryExecutionTime));
      }

        
    }
    catch (SQLException e)
    {
      // Resources are still closed in finally; if a close also fails, that exception replaces this
      // one.
      final ISSException dbException =
              new ISSException("Failed to execute database query", e);
      logger.exception(this, methodName, dbException);
      throw dbException;
    }
    finally{
      ISSException dbException =null;
      // Closed in reverse order of opening. Every close is attempted even after an earlier
      // failure, and only the last close failure is kept.
      if (rs != null) {try { rs.close();} catch(Throwable ex1){ dbException = new ISSException("Failed to execute database query", ex1);logger.exception(this, methodName, dbException);}}
      if (stmt != null) {try { stmt.close();} catch(Throwable ex1){ dbException = new ISSException("Failed to execute database query", ex1);logger.exception(this, methodName, dbException);}}
      if (conn != null) {try { conn.close();} catch(Throwable ex1){ dbException = new ISSException("Failed to execute database query", ex1);logger.exception(this, methodName, dbException);}}
      conn=null;
      // Throwing here discards the results of a successful query and replaces any exception
      // already in flight.
      if (dbException != null) {throw dbException;}
    }

    // Reached only when the query and every close succeed.
    if(logger.isTraceEnabled())
    {
      logger.traceExit(this, methodName);
    }
    
    return returnedEntities;
  }
  
  
  /**
   * Common routine to get a count of entities from a query
   * 
   * @param queryInfo
   *          The SQL query and any parameters needed
   *          
   * @return The number of entities that match the query.
   * 
   * @throws ISSException
   */
  protected int getEntityCount(QueryInfo queryInfo) throws ISSException
  {
    final String methodName = "getEntityCount";
    
    final boolean isTraceEnabled = logger.isTraceEnabled();
    if (isTraceEnabled)
    {
      logger.traceEntry(this, methodName);
    }

    logger.debug(this, methodName, queryInfo.getQueryString().toString());
    
    int total = 0;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    Connection conn = this.getDatasourceConnection();
 
    try
    {
      conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);

      stmt = conn.prepareStatement(queryInfo.getQueryString().toString());

      for (int x = 0; x < queryInfo.getValues().size(); x++)
      {
        @SuppressWarnings("rawtypes")
        Class type = queryInfo.getTypes().get(x);
        Object value = queryInfo.getValues().get(x);
        if (type.equals(String.class))
        {
          stmt.setString(x + 1, (String) value);
        }
        else if (type.equals(Integer.class))
        {
          Integer valueInt = (Integer) value;
          stmt.setInt(x + 1, valueInt);
        }
        else if (type.equals(Timestamp.class))
        {
          stmt.setTimestamp(x + 1, (Timestamp) value);
        }          
            
      }
      
      rs = stmt.executeQuery();

                
      while (rs.next())
      {
        // The query must return a column named CNT. No rows gives 0; with several rows the last
        // row's value wins.
        total = rs.getInt("CNT");
      }
      // The finally block still runs, and a close failure there replaces this return value with an
      // exception.
      return total;

    }
    catch (SQLException e)
    {
      final ISSException dbException = new ISSException("Failed to execute database query", e);
      logger.exception(this, methodName, dbException);
      throw dbException;
    }
    finally
    {
      ISSException dbException = null;
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Throwable ex1)
        {
          dbException = new ISSException("Failed to execute database query", ex1);
          logger.exception(this, methodName, dbException);
        }
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Throwable ex1)
        {
          dbException = new ISSException("Failed to execute database query", ex1);
          logger.exception(this, methodName, dbException);
        }
      }
      if (conn != null)
      {
        try
        {
          conn.close();
        }
        catch (Throwable ex1)
        {
          dbException = new ISSException("Failed to execute database query", ex1);
          logger.exception(this, methodName, dbException);
        }
      }
      conn = null;

      if (dbException != null)
      {
        throw dbException;
      }
      // Skipped when a close failure is thrown.
      if (isTraceEnabled)
      {
        logger.traceExit(this, methodName);
      }
    }

  }
  
  /**
   * Append paging criteria to the query information.  
   * 
   * @param queryInfo
   *      The query
   *  
   * @param attributeName
   *      The name of the attribute on which to sort.  If the attribute name is null then no
   *      sorting is performed.
   * @param startIndex
   *      The first item in the overall result set.
   * @param endIndex
   *      The last item in the overall result set; 0 means no paging.
   * @param sortDir
   *      The direction to sort ASC or DESC
   */
  protected void appendPagingCriteria(QueryInfo queryInfo, int startIndex, int endIndex, 
                                 String attributeName, String sortDir) 
  {
    //The query must contain $order_name_token, replaced here by the column name on which to sort
    //The query must contain $order_dir_token, replaced here by DESC or ASC
    if (attributeName != null) 
    {
      // Checked before any substitution, so a rejected name leaves the query unchanged.
      if (!SORT_COLUMN_PATTERN.matcher(attributeName).matches())
      {
        throw new IllegalArgumentException("Invalid sort attribute name: " + attributeName);
      }
      // Only the first occurrence is replaced. A missing token gives index -1, and replace then
      // throws StringIndexOutOfBoundsException.
      int index = queryInfo.getQueryString().indexOf("$order_name_token");
      queryInfo.getQueryString().replace(index, index + "$order_name_token".length(), attributeName);
    
      index = queryInfo.getQueryString().indexOf("$order_dir_token");
      // Only ASC or DESC reaches the SQL text.
      queryInfo.getQueryString().replace(index, index + "$order_dir_token".length(), toSortDirection(sortDir));
    }
    // Wraps the query in a nested select restricted to the requested row range.
    if(endIndex != 0)
     {
        // Edits the query in place and is not idempotent; a second call nests again. For example,
        // startIndex 11 and endIndex 20 give "select * from ( ... ) WHERE ROWNUMB BETWEEN 11 AND
        // 20". Both bounds are inclusive, and the inner query must expose ROWNUMB.
        queryInfo.getQueryString().insert(0, "select * from ( "  ).append(") WHERE ROWNUMB BETWEEN "+ startIndex + " AND "+endIndex);
     }
    
  }
  
  /**
   * Case-insensitive and trimmed: " desc " gives DESC. A null sortDir or any other text, such as
   * "up", falls back to DEFAULT_SORT_DIR.
   */
  private static String toSortDirection(String sortDir)
  {
    if (sortDir != null && "DESC".equalsIgnoreCase(sortDir.trim()))
    {
      return "DESC";
    }
    if (sortDir != null && "ASC".equalsIgnoreCase(sortDir.trim()))
    {
      return "ASC";
    }
    return DEFAULT_SORT_DIR;
  }
  
  
  /**
   * Gets the datasource connection
   * 
   * @return The connection
   * 
   * @throws ISSException If the connection cannot be retrieved
   */
  private Connection getDatasourceConnection() throws ISSException
  {
    final String methodName = "getDatasourceConnection";
    
    final boolean isTraceEnabled = logger.isTraceEnabled();
    if (isTraceEnabled)
    {
      logger.traceEntry(this, methodName);
    }
    
    Connection conn = null;      
    try
    {
      // The caller owns the returned connection and must close it.
      conn = ds.getConnection();
    }
    catch (SQLException ex)
    {
      // The message embeds ds.toString().
      final ISSException dbException = new ISSException(MessageFormat.format(
                                                 "Failed to get database connection {0}", ds), ex);
      logger.exception(this, methodName, dbException);
      throw dbException;
    }
    if(isTraceEnabled)
    {
      logger.traceExit(this,methodName);
    }
    return conn;
  }
  
  /**
   * This method updates the latitude and longitude grids size in the query based upon a
   * resolution.
   * 
   * @param queryInfo
   *          The complete SQL statement
   * @param resolution
   *          The degree resolution of the grid
   */
  protected void setGridCellSize(QueryInfo queryInfo, double resolution)
  {
    // The same value fills both cell_x and cell_y, first occurrence only, and a missing token
    // throws. Double.toString formatting applies: 0.5 gives "0.5", while 0.0001 gives "1.0E-4".
    int index = queryInfo.getQueryString().indexOf("${cell_x}");
    queryInfo.getQueryString().replace(index, index + "${cell_x}".length(), resolution + "");
    
    
    index = queryInfo.getQueryString().indexOf("${cell_y}");
    queryInfo.getQueryString().replace(index, index + "${cell_y}".length(), resolution + "");
  } 
}
