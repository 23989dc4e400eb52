/*
 * Finds correlation candidates: non-deleted rows of IOC.TIMESERIESSPATIALDATA whose location
 * intersects a buffered WKT boundary, whose start time lies inside an inclusive window, whose data
 * source has CORRELATION = 1, and whose OBJECTID differs from the source object. The constructor
 * stores the criteria and assembles the SQL once. createStatement binds five parameters in
 * placeholder order, and processResults maps each row to a MinimalPropertiesRecord.
 * isReadyToBeExecuted reports whether the stored inputs are complete. Timestamps are written and
 * read through a GMT calendar.
 */
package com.ibm.ioc.stat.toolkit.statements;

import com.ibm.ioc.correlation.MinimalPropertiesRecord;
import com.ibm.ioc.logger.CorrelationLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.stat.common.AbstractQueryStatementExecutable;
import com.ibm.ioc.stat.utils.DB2GSEExpressions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.TimeZone;

/**
<pre>
The SQL statement used to run the correlation engine's queries.
</pre> 
*/

public class CorrelationEngineQueryStmt extends AbstractQueryStatementExecutable<Collection<MinimalPropertiesRecord>>
{
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  
  /**
   * Built once in the constructor from bufferDistanceUnit. The first two placeholders come from
   * the geometryIntersects expression, followed by the two start-time bounds and the excluded
   * object id.
   */
  private String queryByDistanceTimeAndDatasourceId = null;
  private static final Class<CorrelationEngineQueryStmt> thisClass = CorrelationEngineQueryStmt.class;
  private static final ISSLogger logger = CorrelationLogger.singleton();
  /**
   * Shared static template that callers clone before use. Calendar is mutable, and the JDBC driver
   * works on the calendar passed to setTimestamp or getTimestamp, so sharing one instance across
   * concurrent statements could interfere.
   */
  private static final Calendar gmtTimeZoneCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
  

  private final Timestamp earliestStartTime;
  private final Timestamp latestStartTime;
  private final String boundariesWkt;
  private final double boundariesBufferDistance;
  /**
   * Affects only the SQL text, through geometryIntersects; the distance value itself is bound
   * separately as parameter 2.
   */
  private final DB2GSEExpressions.DistanceUnit bufferDistanceUnit;
  /**
   * Bound as parameter 5 so the object being correlated never appears among its own matches.
   */
  private final long sourceObjectId;

  
  /**
   * Constructor
   * @param earliestStartTime
   * @param latestStartTime
   * @param boundariesWkt
   * @param boundariesBuffer
   * @param bufferDistanceUnit
   * @param sourceObjectId
   */
  public CorrelationEngineQueryStmt(final Timestamp earliestStartTime, 
                                    final Timestamp latestStartTime, 
                                    final String boundariesWkt, 
                                    final double boundariesBuffer, 
                                    final DB2GSEExpressions.DistanceUnit bufferDistanceUnit,
                                    final long sourceObjectId){
    
    this.earliestStartTime     = earliestStartTime;
    this.latestStartTime       = latestStartTime;
    this.boundariesWkt         = boundariesWkt;
    this.boundariesBufferDistance  = boundariesBuffer;
    this.bufferDistanceUnit    = bufferDistanceUnit;
    this.sourceObjectId        = sourceObjectId;
    
    // Both time bounds are inclusive. With an earliest time of 10:00 and a latest of 11:00, rows
    // starting at exactly 10:00 or 11:00 match. A reversed window simply matches nothing.
    this.queryByDistanceTimeAndDatasourceId = new StringBuilder(" select items.OBJECTID, items.DATASOURCEID, items.NAME, items.DESCRIPTION, items.STARTDATETIME")
                                                      .append("  from ").append("IOC").append(".TIMESERIESSPATIALDATA as items, ")
                                                             .append("IOC").append(".DATASOURCE_SOURCES as ds").append(" ")
                                                      .append(" where ").append(DB2GSEExpressions.geometryIntersects("items.location", bufferDistanceUnit)).append(" ")
                                                             .append(" and items.STARTDATETIME >= ? ")      //earliest start time
                                                             .append(" and items.STARTDATETIME <= ? ")      //latest start time
                                                             .append(" and items.DATASOURCEID = ds.ID")
                                                             .append(" and ds.CORRELATION = 1 ")            //correlation = 1
                                                             .append(" and items.DELETEFLAG = 0 ")          //non-deleted items only.
                                                             .append(" and items.OBJECTID <> ? ")           //Do not select the source object ID.
                                                      .toString();

  }
  
  /**
   * Will generate and return a PreparedStatement
   * @see com.ibm.ioc.stat.common.AbstractQueryStatementExecutable#createStatement(java.sql.Connection)
   */
  @Override
  public PreparedStatement createStatement(final Connection connection) throws SQLException{
    final String methodName = "createStatement";
    logger.traceEntry(thisClass, methodName);
    try{
      // Tracing dereferences both timestamps, so with tracing on a null start time throws
      // NullPointerException before any statement is prepared; isReadyToBeExecuted detects that
      // case.
      if (logger.isTraceEnabled()) {
        logger.trace(this, methodName, new StringBuilder("SQL String to run: ").append(queryByDistanceTimeAndDatasourceId).toString());
        logger.trace(this, methodName, new StringBuilder("boundaries: ").append(boundariesWkt).toString());
        logger.trace(this, methodName, new StringBuilder("boundariesBufferDistance: ").append(boundariesBufferDistance).toString());
        logger.trace(this, methodName, new StringBuilder("earliestStartTime: ").append(earliestStartTime.getTime()).toString());
        logger.trace(this, methodName, new StringBuilder("latestStartTime: ").append(latestStartTime.getTime()).toString());
      }
      
      final PreparedStatement ds = connection.prepareStatement(queryByDistanceTimeAndDatasourceId);
      // One clone serves both timestamp bindings. With GMT, each Timestamp is sent as GMT
      // wall-clock time regardless of the JVM's default zone.
      final Calendar gmtCalendar = (Calendar) gmtTimeZoneCalendar.clone();
      
      // Indexes 1 and 2 belong to the geometryIntersects expression, 3 and 4 to the start-time
      // range, and 5 to the OBJECTID exclusion; they must match the placeholder order in the
      // constructor's SQL.
      ds.setString(1, boundariesWkt);
      ds.setDouble(2, boundariesBufferDistance);
      ds.setTimestamp(3, earliestStartTime, gmtCalendar);
      ds.setTimestamp(4, latestStartTime, gmtCalendar);
      ds.setLong(5, sourceObjectId);
      
      return ds;
    }finally{
      logger.traceExit(thisClass, methodName);
    }    
  }
    
  
  /**
   * @see com.ibm.ioc.stat.common.AbstractQueryStatementExecutable#processResults(java.sql.ResultSet)
   */
  @Override
  public Collection<MinimalPropertiesRecord> processResults(final ResultSet rs) throws SQLException{
    final String method = "processResults";
    try{
      logger.traceEntry(thisClass, method);
      
      final Collection<MinimalPropertiesRecord> collection = new ArrayList<MinimalPropertiesRecord>();
      
      // When no rows match, the result is an empty list, never null.
      while (rs.next()) {
        MinimalPropertiesRecord entry = new MinimalPropertiesRecord();
        entry.objectId     = rs.getInt("OBJECTID");
        entry.datasourceId = rs.getInt("DATASOURCEID");
        entry.name         = rs.getString("NAME");
        entry.description  = rs.getString("DESCRIPTION");
        // Each row is read with a fresh GMT clone, so stored times come back in the same zone used
        // when binding.
        entry.startDate    = rs.getTimestamp("STARTDATETIME", (Calendar) gmtTimeZoneCalendar.clone());
        collection.add(entry);
      }
      
      if (logger.isTraceEnabled()) {
        logger.trace(thisClass, method, new StringBuilder("Total entries returned: ").append(collection.size()).toString());
      }
      
      return collection;
    }finally{
      logger.traceExit(thisClass, method);
    }
  }

  /**
   * @return true if the instance is valid and execute() can run.
   */
  public boolean isReadyToBeExecuted() {
    // A zero distance is refused, but a negative one is not checked here, and neither are
    // sourceObjectId or the order of the two times. For example, WKT "" fails through isEmpty,
    // while a WKT of POINT(1 2) with distance 5, a unit and both times set returns true.
    if (latestStartTime == null ||
        earliestStartTime == null ||
        boundariesBufferDistance == 0 ||
        bufferDistanceUnit == null ||
        boundariesWkt == null ||
        boundariesWkt.isEmpty() 
        ) {
      return false;
    } else {
      return true;
    }
  }  
}
