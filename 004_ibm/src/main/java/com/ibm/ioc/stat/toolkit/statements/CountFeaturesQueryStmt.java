/*
 * Counts the rows a FeaturesQueryStmt would return by reusing its data source, criteria, custom
 * WHERE clauses and boundaries in a StatQueryBuilder switched to count-only mode. The constructor
 * copies that state and hands the boundaries to the builder. createStatement adds the criteria and
 * any custom clauses and lets the builder produce the prepared statement. processResults then
 * reads the single count, using -1 when no row is returned.
 */
package com.ibm.ioc.stat.toolkit.statements;

import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.common.AbstractQueryStatementExecutable;
import com.ibm.ioc.stat.querybuilder.ICustomWhereClause;
import com.ibm.ioc.stat.querybuilder.StatQueryBuilder;
import com.ibm.ioc.stat.toolkit.datasource.DatasourceInfoProvider;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;

/**
<pre>
The SQL statement used to count the features matching a features query.
</pre> 
*/

public class CountFeaturesQueryStmt extends AbstractQueryStatementExecutable<Integer>
{
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  private static final Class<CountFeaturesQueryStmt> thisClass = CountFeaturesQueryStmt.class;
  private static final ISSLogger logger = StatLogger.singleton();
  private static final DatasourceInfoProvider datasourceInfo = DatasourceInfoProvider.singleton();
  
  
  private final DataSource ds;
  private String boundariesWKT;
  private double boundariesBuffer;
  private final List<String> criteria;
  private final Set<ICustomWhereClause> customWhereClauseBuilders;
  private StatQueryBuilder queryBuilder;
  
  
  /**
   * Constructor
   * @param featuresQueryStmt an instance of FeaturesQueryStmt. This is used to get all the relevant information,
   * instead of re-parsing and re-building all the query variables everything again. 
   */
  public CountFeaturesQueryStmt(final FeaturesQueryStmt featuresQueryStmt) {
    this.ds                     = featuresQueryStmt.getDataSource();
    // Only the columns returned by filterKeyAndMinCols are given to the builder, and setCountOnly
    // makes it produce a count instead of feature rows.
    this.queryBuilder           = new StatQueryBuilder(ds,datasourceInfo.filterKeyAndMinCols(ds.columns));
    queryBuilder.setCountOnly(true);
    this.criteria               = featuresQueryStmt.getCriteria(); 
    this.customWhereClauseBuilders = featuresQueryStmt.getCustomWhereClauses();
    this.boundariesWKT          = featuresQueryStmt.getBoundariesWKT();
    this.boundariesBuffer       = featuresQueryStmt.getBoundariesBuffer();
    // The boundaries go to the builder here, once, while the criteria and custom clauses are added
    // only in createStatement.
    queryBuilder.setBoundariesWKT(this.boundariesWKT, this.boundariesBuffer); //These will be added by the builder.
    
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
      // Criteria are added on each call, to the same builder created in the constructor.
      queryBuilder.addAllCriteria(criteria);
      // Custom clauses are optional; a null set from the features statement leaves the builder's
      // custom criteria untouched.
      if (customWhereClauseBuilders != null) {
        queryBuilder.setCustomCriteria(customWhereClauseBuilders); 
      }
     return queryBuilder.build(connection);
    }finally{
      logger.traceExit(thisClass, method);
    }  
  }
    
  
  
  /**
   * @see com.ibm.ioc.stat.common.AbstractQueryStatementExecutable#processResults(java.sql.ResultSet)
   */
  @Override
  public Integer processResults(final ResultSet rs) throws SQLException{
    final String method = "processResults";
    try{
      logger.traceEntry(thisClass, method);
      // -1 marks a missing row, which keeps it distinct from a real count of 0.
      if (rs.next()) {
        return rs.getInt(1);
      } else {
        return -1;
      }
    }finally{
      logger.traceExit(thisClass, method);
    }
  }


 }
