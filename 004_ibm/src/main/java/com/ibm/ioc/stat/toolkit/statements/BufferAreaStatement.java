/*
 * Builds a one-row DB2 query that buffers a WKT shape by a distance and returns the result as a
 * Geometry. The constructor validates and stores the shape and distance. createStatement prepares
 * the constant QUERY, binding the WKT as parameter 1 and the distance as parameter 2.
 * processResults then reads the single text column from the resulting ResultSet and turns it into
 * a Geometry, or into an empty Polygon when no row comes back.
 */
package com.ibm.ioc.stat.toolkit.statements;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.common.AbstractQueryStatementExecutable;
import com.ibm.ioc.stat.dto.geometry.Geometry;
import com.ibm.ioc.stat.dto.geometry.Polygon;
import com.ibm.ioc.stat.utils.DB2GSEExpressions;
import com.ibm.ioc.stat.utils.GeometryFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
<pre>
The SQL statement used to compute the buffered area of a shape.
</pre> 
*/

public class BufferAreaStatement extends AbstractQueryStatementExecutable<Geometry>
{
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  private static final Class<BufferAreaStatement> thisClass = BufferAreaStatement.class;
  private static final ISSLogger logger = StatLogger.singleton();
  /**
   * The expression from DB2GSEExpressions.geometry(true) must supply the placeholders bound in
   * createStatement, WKT first and distance second. ST_AsText turns the buffered geometry back
   * into WKT, and the cast returns it as a CLOB of at most 50K characters. FETCH FIRST 1 ROWS ONLY
   * keeps the result to one row however many rows SYSTABLES holds, so the expression is evaluated
   * once.
   */
  private static final String QUERY = new StringBuilder("SELECT cast(")
                                        .append(DB2GSEExpressions.geometry(true)).append(" ..ST_AsText AS CLOB(50K)) AS shape ")
                                        .append("FROM ")
                                        //A system table is used as a dummy source; only one row is needed.
                                        .append("SYSIBM.SYSTABLES")
                                        .append(" FETCH FIRST 1 rows ONLY")
                                        .toString();
  
  /**
   * Shape to buffer, bound unchanged as parameter 1; this class does not validate it.
   */
  private final String wkt;
  /**
   * Buffer distance, bound as parameter 2; the constructor rejects zero and negative values.
   */
  private final double buffer;
  
 
  
  
  /**
   * Constructor
   * @param wkt the shape to buffer, as WKT.
   * @param buffer the buffer distance; must be positive.
   */
  public BufferAreaStatement(String wkt, double buffer) {
    this.wkt = wkt;
    this.buffer = buffer;
    
    // The fields are assigned before this check, but a rejected instance never escapes because the
    // exception aborts construction. For example, a buffer of 2.5 is kept, while 0 or -1 throws
    // IllegalArgumentException.
    if (buffer <= 0) {
      throw new IllegalArgumentException("The buffer should be a positive double value.");
    }
  }
    
  

  

  /**
   * Generates the PreparedStatement to run.
   * @see com.ibm.ioc.stat.common.AbstractQueryStatementExecutable#createStatement(java.sql.Connection)
   */
  @Override
  public PreparedStatement createStatement(final Connection connection) throws SQLException{
    final String method = "createStatement";
    try{
      
      logger.traceEntry(thisClass, method);
      // The isTraceEnabled guards keep the StringBuilder concatenation from running when tracing
      // is off.
      if (logger.isTraceEnabled()) {
        logger.trace(thisClass, method, QUERY);
      }
      
      PreparedStatement ps = connection.prepareStatement(QUERY);
      
      if (logger.isTraceEnabled()) {
        logger.trace(thisClass, method, new StringBuilder("Set WKT to: ").append(wkt).toString());
      }
      // Parameter indexes follow the order of the placeholders inside QUERY; swapping these two
      // would put the distance into the WKT slot.
      ps.setString(1, wkt);
      
      if (logger.isTraceEnabled()) {
        logger.trace(thisClass, method, new StringBuilder("Set buffer to: ").append(buffer).toString());
      }
      ps.setDouble(2, buffer);
      
      return ps;
      
    }finally{
      // Runs on both success and SQLException, so every traceEntry is paired with a traceExit.
      logger.traceExit(thisClass, method);
    }  
  }
    
  
  
  /**
   * @see com.ibm.ioc.stat.common.AbstractQueryStatementExecutable#processResults(java.sql.ResultSet)
   */
  @Override
  public Geometry processResults(final ResultSet rs) throws SQLException{
    final String method = "processResults";
     // Read once up front, so the flag stays the same for the whole call.
     final boolean isTraceEnabled = logger.isTraceEnabled();
    try{
      logger.traceEntry(this, method);
      String shape = null;
      
      // Only the first row is examined, since QUERY already limits the result to one row.
      if (rs.next()) {
        shape = rs.getString(1); 
        if (isTraceEnabled) {
          logger.trace(thisClass, method, shape);
        }
        // The buffered result is a polygon, or a multi-polygon when the buffered parts stay apart.
        return GeometryFactory.createGeometryFromWKT(shape);
      } else {
        // No row means no buffered shape, which is reported as an empty Polygon rather than null
        // so callers always receive a Geometry.
        return new Polygon();
      }
      
      
    }finally{
      logger.traceExit(this, method);
    }
  }


 }
