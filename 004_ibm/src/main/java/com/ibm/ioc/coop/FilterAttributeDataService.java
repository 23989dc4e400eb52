/*
 * Serves info-free filter attribute records to the REST data service contract by turning each call
 * into one CoopJdbcUtils call over a connection from the helper's data source. The shared instance
 * comes only from singleton(), whose private constructor captures the JDBC helper. The two get
 * overloads, create, update and delete share one shape: trace entry, borrow a connection,
 * delegate, convert JDBC and cast failures into REST exceptions, then close the connection and
 * trace exit in finally. Lookups and deletes are keyed by layer id, while create and update take a
 * whole FilterAttribute. getByLayerId wraps the query form of get and returns null when the result
 * is empty or the lookup fails.
 */
package com.ibm.ioc.coop;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.logger.CoopLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-request state beyond the JDBC helper reference; each call opens and releases its
 * own connection, so nothing carries over between requests.
 */
public class FilterAttributeDataService extends DataServiceImpl {
	
	/*
	 * Constants
	 */
	public static final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of IBM\n\n" +
			"5725-D69\n\n" +
			"(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; ; //$NON-NLS-1$
	
	/*
	 * Static Class Fields
	 */
	private static final ISSLogger logger = CoopLogger.singleton();
	/**
	 * Used as the trace source in the static singleton() method, where there is no instance to
	 * pass as this.
	 */
	private static final Class<FilterAttributeDataService> thisClass = FilterAttributeDataService.class; 
	/**
	 * Declared volatile so that the unlocked read in singleton() sees either null or a fully
	 * constructed instance, which double-checked locking relies on.
	 */
	private static volatile FilterAttributeDataService singleton;
	
	/*
	 * Class Fields
	 */
	private CoopJdbcUtils jdbc = null;
	
	/*
	 * Constructors
	 */
	/**
	 * Constructor
	 */
	private FilterAttributeDataService() {
		// The helper is fetched once here and supplies both the data source and every query this
		// class runs.
		jdbc = CoopJdbcUtils.singletonInstance();
	}
	
	/*
	 * Static Methods
	 */
	public static FilterAttributeDataService singleton() {
		String methodName = "singleton"; //$NON-NLS-1$
		try {
			logger.traceEntry(thisClass, methodName);
			// The outer check skips locking once the instance exists; the inner check, under the
			// class lock, stops two threads that both saw null from each building an instance.
			if (singleton == null) {
				synchronized (FilterAttributeDataService.class) {
					if (singleton == null) {
						// synchronization matters here
						singleton = new FilterAttributeDataService();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}
	
	/*
	 * Instance Methods
	 */
	/* (non-Javadoc)
	 * @see com.ibm.ioc.rest.DataServiceImpl#get(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String)
	 */
    @Override
	public List<IData> get(ULocale locale, Principal principal, final String tenantId) 
    		throws BadRequestException, ForbiddenException, InternalServerErrorException {
    	String methodName = "get"; //$NON-NLS-1$
    	// Cached once so the string concatenation in the trace calls below is skipped entirely
    	// when tracing is off.
    	boolean isTraceEnabled = logger.isTraceEnabled(); 
		List<IData> result = null;
		Connection conn = null;
		
		try {
			logger.traceEntry(this, methodName);

			// A fresh connection is borrowed for each call and closed in finally, whether the call
			// returns or throws.
			conn = jdbc.getDataSource().getConnection();
			List<FilterAttribute> filterAttributes = jdbc.getAttributeDisplay(conn);
			// Copied into a new list because List<FilterAttribute> is not assignable to
			// List<IData> under Java generics.
			result = new ArrayList<IData>(filterAttributes);
			if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);
			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			// conn is still null when getConnection itself failed; close errors are swallowed so
			// they cannot mask the result or the exception already propagating.
			if(conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					//ignore
				}
			}
			logger.traceExit(this, methodName);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.ioc.rest.DataServiceImpl#get(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, com.ibm.ioc.rest.IData)
	 */
    @Override
	public List<IData> get(ULocale locale, Principal principal, final String tenantId, IData query) 
    		throws BadRequestException, ForbiddenException, InternalServerErrorException {
    	String methodName = "get"; //$NON-NLS-1$
    	boolean isTraceEnabled = logger.isTraceEnabled(); 
		List<IData> result = null;
		Connection conn = null;
		
		try {
			logger.traceEntry(this, methodName);

			// The connection is taken before the null check, so a null query still borrows one and
			// hands it back in finally.
			conn = jdbc.getDataSource().getConnection();
			if(isTraceEnabled) logger.trace(this, methodName, "query=" + query);
			if (query == null)
				throw new BadRequestException();
			
			// Only layerId is read from the query; for example a FilterAttribute with layerId 7
			// becomes getAttributeDisplayByLayerId(conn, 7). Any other IData type fails the cast
			// and is reported as a bad request by the ClassCastException handler.
			int layerId = ((FilterAttribute) query).layerId;
			if(isTraceEnabled) logger.trace(this, methodName, "layerId=" + layerId);
			
			List<FilterAttribute> filterAttributes = jdbc.getAttributeDisplayByLayerId(conn, layerId);
			result = new ArrayList<IData>(filterAttributes);
			if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);
			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} finally {
			if(conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					//ignore
				}
			}
			logger.traceExit(this, methodName);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.ioc.rest.DataServiceImpl#create(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, com.ibm.ioc.rest.IData)
	 */
	@Override
	public IData create(ULocale locale, Principal principal, final String tenantId, IData obj)
    		throws BadRequestException, ForbiddenException, InternalServerErrorException {
    	String methodName = "create"; //$NON-NLS-1$
    	boolean isTraceEnabled = logger.isTraceEnabled(); 
		FilterAttribute result = null;
		Connection conn = null;
		
		try {
			logger.traceEntry(this, methodName);
			
			conn = jdbc.getDataSource().getConnection();
			if(isTraceEnabled) logger.trace(this, methodName, "obj=" + obj);
			if (obj == null)
				throw new BadRequestException();
			
			// The cast rejects any IData that is not a FilterAttribute through the
			// ClassCastException handler, producing BadRequestException rather than an internal
			// server error.
			result = jdbc.insertFilterAttribute(conn, (FilterAttribute)obj);
			if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);
			
			return result;
		} catch (JdbcGeneratedKeysException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (JdbcInsertException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (JdbcParameterException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} finally {
			if(conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					//ignore
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.ioc.rest.DataServiceImpl#update(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, com.ibm.ioc.rest.IData)
	 */
	@Override
	public IData update(ULocale locale, Principal principal, final String tenantId, IData obj)
    		throws BadRequestException, ConflictException, ForbiddenException, 
    		InternalServerErrorException, NotFoundException {
    	String methodName = "update"; //$NON-NLS-1$
    	boolean isTraceEnabled = logger.isTraceEnabled(); 
		FilterAttribute result = null;
		Connection conn = null;
		
		try {
			logger.traceEntry(this, methodName);
			
			conn = jdbc.getDataSource().getConnection();
			if(isTraceEnabled) logger.trace(this, methodName, "obj=" + obj);
			if (obj == null)
				throw new BadRequestException();
			
			// Same cast rule as create: a non-FilterAttribute argument ends in
			// BadRequestException.
			result = jdbc.updateFilterAttribute(conn, (FilterAttribute)obj);
			if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);
			// A null from the helper is taken to mean no stored row matched the object, so the
			// caller gets NotFoundException.
			if (result == null)
				throw new NotFoundException();
			return result;
		} catch (JdbcUpdateException e) {
			logger.exception(this, methodName, e);
			throw new ConflictException(e);
		} catch (JdbcGeneratedKeysException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (JdbcParameterException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} finally {
			if(conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					//ignore
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.ioc.rest.DataServiceImpl#delete(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, int)
	 */
	@Override
	public void delete(ULocale locale, Principal principal, final String tenantId, int id)
    		throws ForbiddenException, InternalServerErrorException {
    	String methodName = "delete"; //$NON-NLS-1$
    	boolean isTraceEnabled = logger.isTraceEnabled(); 
		Connection conn = null;
		
		try {
			logger.traceEntry(this, methodName);
			
			conn = jdbc.getDataSource().getConnection();

			if(isTraceEnabled) logger.trace(this, methodName, "id=" + id);
			
			// the id passed into the method is the layer id
			int result = jdbc.deleteFilterAttributesByLayerId(conn, id);
			// The deleted-row count is only traced, so a layer with no attributes still returns
			// normally instead of raising an exception.
			if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			if(conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					//ignore
				}
			}
			logger.traceExit(this, methodName);
		}
	}
	
	/*
	 * Public utility methods
	 */
	public List<IData> getByLayerId(ULocale locale, Principal principal, 
										final String tenantId, int layerId) {
		try {
			// A probe object carrying just layerId lets this method reuse the query form of get.
			FilterAttribute filterAttribute = new FilterAttribute();
			filterAttribute.layerId = layerId;
			
			List<IData> idata = get (locale, principal, tenantId, filterAttribute);
			// An empty result is folded into null, the same value returned on failure below.
			if(idata == null || idata.isEmpty()) {
				return null;
			}else {
				return idata;
			}
        } catch(Exception e) {
        	// Every exception, including BadRequestException and InternalServerErrorException from
        	// get, is swallowed here, so a null return means either no attributes for the layer or
        	// a failed lookup.
        	return null;
        }
	}

}
