/*
 * Counts the rows of IOC.TimeSeriesSpatialData that belong to one data source. The constructor
 * resolves the data source for the caller's locale, principal and tenant, and fails with
 * UndefinedDataSourceException if none is found. createStatement binds that source's id into a
 * fixed COUNT query, and processResults returns the count.
 */
package com.ibm.ioc.stat.toolkit.statements;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.common.AbstractQueryStatementExecutable;
import com.ibm.ioc.stat.exceptions.UndefinedDataSourceException;
import com.ibm.ioc.stat.toolkit.datasource.DatasourceInfoProvider;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
<pre>
The SQL statement used to count the records of a data source.
</pre> 
*/

public class CountRecordsStmt extends AbstractQueryStatementExecutable<Integer>
{
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  
  private static final Class<CountRecordsStmt> thisClass = CountRecordsStmt.class;
  private static final ISSLogger logger = StatLogger.singleton();
  /**
   * count(*) without GROUP BY yields one row even when nothing matches, so a source with no
   * records produces 0.
   */
  private static final String SQL_COUNT_RECORDS = "SELECT count(*) FROM IOC.TimeSeriesSpatialData WHERE DatasourceId = ?";
  private final DataSource datasource; 
  /**
   * Constructor
   * @param locale 
   * @param principal
   * @param tenantId
   * @param datasourceId
   * @throws UndefinedDataSourceException
   */
  public CountRecordsStmt (final ULocale locale, final Principal principal, final String tenantId, final int datasourceId) throws UndefinedDataSourceException{
    // Resolution happens at construction, so an unknown id fails before any SQL is prepared.
    this.datasource = DatasourceInfoProvider.singleton().getDatasource(locale, principal, tenantId, datasourceId);
  }
  
  
  /**
   * Will generate and return a PreparedStatement
   * @see com.ibm.ioc.stat.common.AbstractQueryStatementExecutable#createStatement(java.sql.Connection)
   */
  @Override
  public PreparedStatement createStatement(final Connection connection) throws SQLException{
    final String method = "createStatement";
    try{
      logger.traceEntry(thisClass, method);
      PreparedStatement ps = connection.prepareStatement(SQL_COUNT_RECORDS);
      // Binds the id taken from the resolved DataSource rather than the raw constructor argument.
      ps.setInt(1, datasource.getId());
      return ps;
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
      // -1 is returned only when no row arrives, which the count query itself does not produce.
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
