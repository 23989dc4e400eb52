/*
 * Base for DAOs that run read queries over a JDBC DataSource and map each row to an entity of type
 * T. The DataSource comes from the constructor argument, from a JNDI lookup of jdbc/ioc, or later
 * from setDatasource. getResultList opens a connection through getDatasourceConnection, prepares
 * the SQL from a QueryInfo and binds its values. It then feeds each row to an ORMapper and closes
 * the result set, statement and connection. Error messages are localized through resourceDS with
 * locale, principal and tenantId, so resourceDS must be set before any error occurs. The statement
 * lives in an instance field, so one instance serves one query at a time.
 */
package com.ibm.iss.trans.common.jdbc.utils;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.exceptions.ISSException;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.string.StringUtils;
import com.ibm.iss.trans.common.dao.ORMapper;
import com.ibm.iss.trans.common.dao.QueryInfo;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Abstract for JDBC API DAO
 * 
 */
public abstract class TransJdbcUtils<T> {
	
	public static final String COPYRIGHT  =
		"\n\n"
		+ "Licensed Materials - Property of IBM\n\n"
		+ "5725-D69\n\n"
		+ "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - Use, " 
		+ "duplication or disclosure restricted by GSA ADP " 
		+ "Schedule Contract with IBM Corp.\n\n";

	/** Logger */
    private static TransCommonLogger logger = TransLogger.singleton();

    /** Default sort direction */
	protected static final String DEFAULT_SORT_DIR = "ASC";
	
	/** Locale */
	protected ULocale locale;
			
	/** Principal */
	protected Principal principal;
			
	/** Tenant id */
	protected String tenantId;
			
	/** Resource data service */
	protected ResourceDataService resourceDS;
	
	/**
	 * Shared by every call: getResultList reassigns it for each query and closes it in its finally
	 * block, so a statement given to setPreparedStatement is replaced before use. If the
	 * connection cannot be obtained, that finally block closes whatever statement is stored here.
	 */
	protected PreparedStatement stmt = null;
	
    protected DataSource dataSource;

    protected TransJdbcUtils(final DataSource ds) {
        final String methodName = "TransJdbcUtils";
       
        try {
            
            logger.traceEntry(this, methodName);
            
            dataSource = ds;
           
        } catch (Exception e) {
            
            logger.exception(this, methodName, e);
        } finally {

            logger.traceExit(this, methodName);
        }
    }

    /**
     * If the JNDI lookup fails, the error is only logged and dataSource stays null until
     * setDatasource supplies one. Until then, getDatasourceConnection fails with a
     * NullPointerException rather than the localized ISSException.
     */
    protected TransJdbcUtils() {
    	final String methodName = "TransJdbcUtils";
       
    	try {
    		
    		logger.traceEntry(this, methodName);
    		// perform the JNDI lookup of the datasource
    		final InitialContext ic = new InitialContext();
    		
    		dataSource = (DataSource)ic.lookup("jdbc/ioc");
    		
    	} catch (Exception e) {
    		
    		logger.exception(this, methodName, e);
    	} finally {
    		
    		logger.traceExit(this, methodName);
    	}
    }
    
    public void setDatasource(final DataSource ds) {
        dataSource = ds;
    }
    
    public void setPreparedStatement(final PreparedStatement stmt) {
    	this.stmt = stmt;
    }
	
	
	/**
	 * Gets DAO query results
	 * 
	 * @param queryInfo query string, parameter values and types
	 * @param mapper maps each result row to an entity
	 * @return the mapped entities
	 * @throws ISSException
	 */					 	
	protected List<T> getResultList(final QueryInfo queryInfo, final ORMapper<T> mapper) throws ISSException {
	    final String methodName = "getResultList";
	    
	    // Read once, so the entry, parameter, timing and exit traces of this call are all decided
	    // by the same flag.
	    final boolean isTraceEnabled = logger.isTraceEnabled();
	    // Returned empty when the query yields no rows.
	    final List<T> returnedEntities = new ArrayList<T>();
        ResultSet rs = null;
        Connection conn = null;
        
        try {
         
            if (isTraceEnabled) {
                logger.traceEntry(this, methodName);
            }

            conn = getDatasourceConnection();
            // Set on each borrowed connection before the statement is prepared, so the query sees
            // only committed data.
            conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
            
            String queryStr = queryInfo.getQueryString().toString();
            long queryExecutionTime = 0;
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "In BaseDAO, SQL is: " + queryStr);
                // The start time is taken only when tracing is on and stays 0 otherwise. The
                // elapsed-time trace below checks the same flag, so it never reports a time
                // measured from 0.
                queryExecutionTime = System.currentTimeMillis();
            }
            
            stmt = conn.prepareStatement(queryStr);
            
            int x; 

            // populate the input parameters
            for (x = 0; x < queryInfo.getValues().size(); x++) {
                // Values and types are parallel lists, so types needs at least as many entries as
                // values. JDBC parameter indexes start at 1, hence x + 1: values ["abc", 5] with
                // types [String, Integer] give setString(1, "abc") and setInt(2, 5). A class other
                // than String, Integer or Timestamp gets no set call for its index.
                Class type = queryInfo.getTypes().get(x);
                Object value = queryInfo.getValues().get(x);
                if (isTraceEnabled) {
                    logger.trace(this, methodName, "query parameter value= " + String.valueOf(value) + ", " + type.getName());
                }
                if (type.equals(String.class)) {
                    stmt.setString(x + 1, (String) value);
                } else if (type.equals(Integer.class)) {
                    Integer valueInt = (Integer) value;
                    stmt.setInt(x + 1, valueInt);
                } else if (type.equals(Timestamp.class)) {
                    stmt.setTimestamp(x + 1, (Timestamp)value);
                }                
            }
            
            rs = stmt.executeQuery();

            while (rs.next()) {

                // The mapper reads the row the cursor is on, and only this loop advances it, so
                // the mapper must not call next or rows would be skipped.
                final T entity = mapper.mapResultSet(rs);
                returnedEntities.add(entity);
            }

            if (isTraceEnabled) {
                logger.trace(this, methodName, "Number of returned items " + returnedEntities.size());
                logger.trace(this, methodName, "Query Execution time  " + (System.currentTimeMillis() - queryExecutionTime) + " milliseconds.");
            }

        } catch (SQLException e) {
            // The SQLException is wrapped with a localized, XSS-escaped message, logged and
            // rethrown, and the finally block still runs afterwards.
            final String i18nError = StringUtils.escapeXSSCharacters(resourceDS.localize(locale,
                    principal, tenantId, "iit_vap_transbaselogger", "CIHIT50004E",
                    "Failed to execute database query"));
            final ISSException dbException = new ISSException(i18nError, e);
            logger.exception(this , methodName, dbException);
            throw dbException;
        } finally {
            
            // close result set, statement and the database connection
            
            ISSException dbException = null;
            
            if (rs != null) {
                try {
                    rs.close();
                } catch (Throwable ex) {
                    final String i18nError = StringUtils.escapeXSSCharacters(resourceDS.localize(locale,
                            principal, tenantId, "iit_vap_transbaselogger", "CIHIT50004E",
                            "Failed to execute database query"));
                    
                    dbException = new ISSException(i18nError, ex);
                    logger.exception(this , methodName, dbException);
                }        
            }
            
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Throwable ex) {
                    final String i18nError = StringUtils.escapeXSSCharacters(resourceDS.localize(locale,
                            principal, tenantId, "iit_vap_transbaselogger", "CIHIT50004E",
                            "Failed to execute database query"));
                
                    dbException = new ISSException(i18nError, ex);
                    logger.exception(this , methodName, dbException);
                }  
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (Throwable ex) {
                    final String i18nError = StringUtils.escapeXSSCharacters(resourceDS.localize(locale,
                            principal, tenantId, "iit_vap_transbaselogger", "CIHIT50004E",
                            "Failed to execute database query"));
                    
                    dbException = new ISSException(i18nError, ex);
                    logger.exception(this , methodName, dbException);
                } 
            }
            
            conn = null;
            
            // Throwing here skips the exit trace below. If the try block had already thrown, that
            // exception is discarded in favor of this one.
            if (dbException != null) {
                throw dbException;
            }

            if (isTraceEnabled) {
                logger.traceExit(this, methodName);
            }
        }

		return returnedEntities;
	}
	
	/**
     * 
     * @return jdbc datasource connection
     * @throws ISSException 
     */
	protected Connection getDatasourceConnection() throws ISSException {
        final String methodName = "getDatasourceConnection";
        
        final boolean isTraceEnabled = logger.isTraceEnabled();
        Connection conn = null;
        
        try {
            if (isTraceEnabled) {
                logger.traceEntry(this, methodName);
            }
            
            // Fails with a NullPointerException, not the localized ISSException, when dataSource
            // was never set.
            conn = dataSource.getConnection();
            
        } catch (SQLException ex) {
            
            String i18nError = StringUtils.escapeXSSCharacters(resourceDS.localize(locale,
                    principal, tenantId, "iit_vap_transbaselogger", "CIHIT50003E",
                    "Failed to get database connection {0}"));
            // Fills {0} of the localized template with dataSource.toString(), so the default text
            // becomes "Failed to get database connection " followed by that string.
            i18nError = MessageFormat.format(i18nError, dataSource.toString());
            final ISSException dbException = new ISSException(i18nError, ex);
            logger.exception(this , methodName, dbException);
            
            throw dbException;
        } finally {
            if (isTraceEnabled) {
                logger.traceExit(this, methodName);
            }
        }
        
        return conn;
    }
	
	/**
     * Replaces a (?) with (?,?,?,...)
     * 
     * @param query
     * @param jpNames
     * @return
     */
    protected String getQueryWithParameters (String query, List<String> jpNames) {
        final String methodName = "getQueryWithParameters";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        try {
           
           if (isTraceEnabled) {
               logger.traceEntry(this, methodName);
           }

           // Only the size of jpNames is used. For 3 names, repeat gives "?,?,?,", chop drops the
           // trailing comma, and the first "(?)" in the query becomes "(?,?,?)". An empty list
           // yields "()". Later "(?)" occurrences are left as they are, and a query without "(?)"
           // comes back unchanged.
           String questionMarks = org.apache.commons.lang.StringUtils.repeat("?,", jpNames.size());
           questionMarks = org.apache.commons.lang.StringUtils.chop(questionMarks);
           
           query = org.apache.commons.lang.StringUtils.replaceOnce(query, "(?)", "(" + questionMarks + ")");
           
        } finally {
           if (isTraceEnabled) {
               logger.traceExit(this, methodName);
           }
        }
        
        return query;
     }
    
    /**
     * Sets the locale property.
     * 
     * @param locale the locale to set
     */
    public void setLocale(final ULocale locale) {
        this.locale = locale;
    }

    /**
     * Sets the principal property.
     * 
     * @param principal the principal to set
     */
    public void setPrincipal(final Principal principal) {
        this.principal = principal;
    }

    /**
     * Sets the tenantId property.
     * 
     * @param tenantId the tenantId to set
     */
    public void setTenantId(final String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Sets the resource data service.
     * 
     * @param resourceDS resource data service
     */
    public void setResourceDS(ResourceDataService resourceDS) {
        // There is no default: getResultList and getDatasourceConnection call localize on this
        // service in every error path, so it must be set before the first query.
        this.resourceDS = resourceDS;
    }
	
}
