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
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 
 * This is a class for running a query for fetching the last updated date of a datasource
 * 
 * 
 */
public class GetLastUpdatedDateStmt extends AbstractQueryStatementExecutable<Timestamp> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Corp.\n\n";

	/** Trace Logger */
	private static final Class<GetLastUpdatedDateStmt> thisClass = GetLastUpdatedDateStmt.class;
	private static final ISSLogger logger = StatLogger.singleton();

	// mandatory
	private final DataSource datasource;
	
	/** Select last updated date **/
	private final static String SQL_LAST_UPDATED = 
			  "SELECT MAX(LastUpdateDateTime) "
			+ "FROM IOC.TimeSeriesSpatialData "
		    + "WHERE DatasourceId = ?"; 
	
	/**
	 * Creates a query statement object
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param datasourceId
	 * @throws UndefinedDataSourceException 
	 */
	public GetLastUpdatedDateStmt(ULocale locale, Principal principal, String tenantId,
			int datasourceId) throws UndefinedDataSourceException {
		// Resolves the datasource by id before delegating. Any UndefinedDataSourceException comes
		// from that lookup.
		this(DatasourceInfoProvider.singleton().getDatasource(locale, principal, tenantId, datasourceId));
	}

	/**
	 * Creates a new query statement object using the provided datasource
	 * 
	 * @param datasource
	 * @throws UndefinedDataSourceException 
	 */
	public GetLastUpdatedDateStmt(DataSource datasource) throws UndefinedDataSourceException {
		// Not null-checked; a null datasource fails later in createStatement on getId().
		this.datasource = datasource;
	}

	/**
	 * Creates the statement to execute
	 * 
	 * @param connection
	 * @return
	 * @throws SQLException
	 */
	@Override
	public PreparedStatement createStatement(Connection connection) throws SQLException {
		final String method = "createStatement";
	    try {
	        logger.traceEntry(thisClass, method);

	        PreparedStatement ps = connection.prepareStatement(SQL_LAST_UPDATED);
	        // The datasource id is the query's only parameter.
	        ps.setInt(1, datasource.getId());
	        
	        return ps;
	    } finally {
	        logger.traceExit(thisClass, method);
	    }
	}

	/**
	 * Returns the last updated date 
	 * 
	 */
	@Override
	public Timestamp processResults(ResultSet rs) throws SQLException {
	    final String method = "processResults";
	    try {
	        logger.traceEntry(thisClass, method);

	        // MAX always returns one row. When the datasource has no rows, the null comes from
	        // getTimestamp on SQL NULL, not from the fallback below.
	        if (rs.next()) {
	            // The stored value is read as GMT and returned as a raw Timestamp, without
	            // portal-zone formatting.
	            return rs.getTimestamp(1, Calendar.getInstance(TimeZone.getTimeZone("GMT")));
	        }
	        
	        // return null if zero records returned
	        return null;
	    } finally {
	        logger.traceExit(thisClass, method);
	    }
	}
}
