package com.ibm.ioc.stat.toolkit.statements;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.stat.common.AbstractQueryStatementExecutable;
import com.ibm.ioc.stat.dto.geojson.Feature;
import com.ibm.ioc.stat.dto.geojson.FeatureCollection;
import com.ibm.ioc.stat.exceptions.IllegalDB2ArgumentException;
import com.ibm.ioc.stat.exceptions.IllegalStatArgumentException;
import com.ibm.ioc.stat.exceptions.UndefinedDataSourceException;
import com.ibm.ioc.stat.querybuilder.EncompassingAreasQueryBuilder;
import com.ibm.ioc.stat.utils.DB2SQLStates;
import com.ibm.ioc.string.StringUtils;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
<pre>
This class is used to retrieve all of the data sources and associated items that intersect with 
the boundary passed. 
</pre> 
*/

public class EncompassingAreasQueryStmt extends AbstractQueryStatementExecutable<FeatureCollection>
{
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  
  private static final Class<EncompassingAreasQueryStmt> thisClass = EncompassingAreasQueryStmt.class;
  private static final ISSLogger logger = StatLogger.singleton();
  
  private  String boundariesWKT;
  private double boundariesBuffer;
  private Set<Integer> dataSourceIDs;
  private EncompassingAreasQueryBuilder queryBuilder;

  /**
   * Constructor with boundaries and buffer.
   * @param dataSourceIDs the datasource IDs of the datasources to search for, or null for all.
   * @param wktBoundaries the boundaries. 
   * @param buffer the buffer distance.
   * @param locale
   * @param principal
   * @param tenantId
   * @throws UndefinedDataSourceException 
   * @throws IllegalStatArgumentException if no boundaries are provided.
   */
  public EncompassingAreasQueryStmt(final Set<Integer> dataSourceIDs, 
                                    final String wktBoundaries,
                                    final double buffer,
                                    final ULocale locale,
                                    final Principal principal,
                                    final String tenantId
                               ) throws UndefinedDataSourceException, IllegalStatArgumentException {

    // Delegating first creates the query builder. The boundaries check below runs after that.
    // Empty or missing boundaries throw with the localized CIYRS0107E message attached.
    this(dataSourceIDs, wktBoundaries, locale, principal, tenantId);
    
    if( StringUtils.isEmptyValue(wktBoundaries) ) {
      IllegalStatArgumentException isae = new IllegalStatArgumentException( "Boundaries are required." );
      isae.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0107E", "STAT", "CIYRS0107E"));
      throw isae;
    }
    this.boundariesWKT = wktBoundaries;
    this.boundariesBuffer  = buffer;
  }
  
  /**
   * Constructor without boundaries; they can be set later with setBoundaries.
   * @param datasourcesIds the datasource ids to search for. If set to null, all datasources will be looked up.
   * @param boundaries the boundaries (not used). 
   * @param locale
   * @param principal
   * @param tenantId
   * @throws UndefinedDataSourceException
   * @throws IllegalStatArgumentException
   */
  public EncompassingAreasQueryStmt(final Set<Integer> datasourcesIds, 
                                    final String boundaries,
                                    final ULocale locale,
                                    final Principal principal,
                                    final String tenantId
                               ) throws UndefinedDataSourceException, IllegalStatArgumentException {
    // The boundaries argument is ignored. boundariesWKT stays null and the buffer stays 0 until
    // setBoundaries is called, and createStatement rejects that state.
    this.dataSourceIDs = datasourcesIds;
    this.queryBuilder = new EncompassingAreasQueryBuilder(datasourcesIds);
  }
  
  /**
   * Sets the boundaries and buffer to use, as passed by the user. They are checked when the
   * SQL statement is built. 
   * @param boundariesWKT the boundaries to use. 
   * @param buffer the buffer distance to use.
   */
  public void setBoundaries(final String boundariesWKT, final double buffer) {
    // No validation happens here. An empty or null value is only caught when createStatement runs.
    this.boundariesWKT = boundariesWKT;
    this.boundariesBuffer  = buffer;
  }
  
  public final Set<Integer> getDataSourceIDs() {
    return this.dataSourceIDs;
  }
  
  public final String getBoundariesWKT() {
    return this.boundariesWKT;
  }

  public final double getBoundariesBuffer() {
    return this.boundariesBuffer;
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

      // This catches instances built without boundaries, or given empty ones through
      // setBoundaries. The failure is raised before any SQL is prepared.
      if (StringUtils.isEmptyValue(boundariesWKT)) {
        //Missing boundaries are reported as a DB2 SQL state.
        IllegalDB2ArgumentException ex = new IllegalDB2ArgumentException(DB2SQLStates.State.DB2_38SV8);
        // The reported stack trace is taken from this point in createStatement.
        ex.setStackTrace(new Exception().getStackTrace());
        throw ex;  
      }
      
      // The boundaries are pushed to the builder on every call, so a setBoundaries call made after
      // construction takes effect.
      queryBuilder.setBoundariesWKT(boundariesWKT, boundariesBuffer);
      return queryBuilder.build(connection);

    }finally{
      logger.traceExit(thisClass, method);
    }  
  }
    
  
  
  /**
   * @see com.ibm.ioc.stat.common.AbstractQueryStatementExecutable#processResults(java.sql.ResultSet)
   */
  @Override
  public FeatureCollection processResults(final ResultSet rs) throws SQLException{
    final String method = "processResults";
    try{
      logger.traceEntry(thisClass, method);
      

      final FeatureCollection collection = new FeatureCollection();
      
      // Columns are read by position: 1 is the data source ID and 2 is the object ID. The
      // builder's select list must keep that order. An empty result gives an empty collection.
      while (rs.next()) {
        Map<String, Object> properties = new HashMap<String,Object>();
        // getObject keeps whatever Java type the driver returns for each column.
        properties.put("DatasourceId", rs.getObject(1));
        properties.put("ObjectId", rs.getObject(2));
        Feature feature = new Feature();
        feature.setProperties(properties);
        collection.add(feature);
      }
      
      if (logger.isTraceEnabled()) {
        logger.trace(thisClass, method, new StringBuilder("Total features returned: ").append(collection.features.size()).toString());
      }
      
      return collection;
      
    }finally{
      logger.traceExit(thisClass, method);
    }
  }


 }
