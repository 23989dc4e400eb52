/*
 * Serves info attribute records to the REST layer by mapping each data service call onto one
 * CoopJdbcUtils call over a connection from the helper's data source. The shared instance comes
 * only from singleton(), whose private constructor captures the JDBC helper. The two get
 * overloads, create, update and delete follow one pattern: trace entry, borrow a connection,
 * delegate, convert JDBC and cast failures into REST exceptions, and release the connection and
 * trace exit in finally. Lookups and deletes are keyed by layer id, create and update take a whole
 * InfoAttribute, and getByLayerId adapts the query form of get into a helper that returns null on
 * an empty result or on error.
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
 * Keeps only the JDBC helper as instance state; connections are per call, so concurrent requests
 * share nothing but that helper.
 */
public class InfoAttributeDataService extends DataServiceImpl {
	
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
	 * Stands in for this as the trace source inside the static singleton() method.
	 */
	private static final Class<InfoAttributeDataService> thisClass = InfoAttributeDataService.class; 
	/**
	 * Must stay volatile: the first null test in singleton() runs without the lock and needs to
	 * observe a completely built object.
	 */
	private static volatile InfoAttributeDataService singleton;
	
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
	private InfoAttributeDataService() {
		// Binding the helper in the constructor means every method below reaches the database
		// through the same CoopJdbcUtils instance.
		jdbc = CoopJdbcUtils.singletonInstance();
	}
	
	/*
	 * Static Methods
	 */
	public static InfoAttributeDataService singleton() {
		String methodName = "singleton"; //$NON-NLS-1$
		try {
			logger.traceEntry(thisClass, methodName);
			// Lock-free fast path once initialised; the repeated test inside the synchronized
			// block ensures only the first thread to enter constructs the instance.
			if (singleton == null) {
				synchronized (InfoAttributeDataService.class) {
					if (singleton == null) {
						// synchronization matters here
						singleton = new InfoAttributeDataService();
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
    	// Read once per call so trace message strings are built only when tracing is enabled.
    	boolean isTraceEnabled = logger.isTraceEnabled(); 
		List<IData> result = null;
		Connection conn = null;
		
		try {
			logger.traceEntry(this, methodName);

			// Each call borrows its own connection; the finally block returns it even when the
			// query throws.
			conn = jdbc.getDataSource().getConnection();
			List<InfoAttribute> infoAttributes = jdbc.getAttributeInfo(conn);
			// Wrapped in a new ArrayList because a List<InfoAttribute> cannot be returned as
			// List<IData> directly.
			result = new ArrayList<IData>(infoAttributes);
			if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);
			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			// If getConnection threw, conn is null and nothing is closed; exceptions from close
			// are dropped so they do not hide the real outcome.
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

			// Because the connection is obtained before the query is checked, a null query still
			// costs one connection, released in finally.
			conn = jdbc.getDataSource().getConnection();
			if(isTraceEnabled) logger.trace(this, methodName, "query=" + query);
			if (query == null)
				throw new BadRequestException();
			
			// The query acts only as a carrier for layerId, e.g. an InfoAttribute with layerId 3
			// leads to getAttributeInfoByLayerId(conn, 3); a query of any other IData class fails
			// this cast and becomes BadRequestException.
			int layerId = ((InfoAttribute) query).layerId;
			if(isTraceEnabled) logger.trace(this, methodName, "layerId=" + layerId);
			
			List<InfoAttribute> infoAttribute = jdbc.getAttributeInfoByLayerId(conn, layerId);
			result = new ArrayList<IData>(infoAttribute);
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
		InfoAttribute result = null;
		Connection conn = null;
		
		try {
			logger.traceEntry(this, methodName);
			
			conn = jdbc.getDataSource().getConnection();
			if(isTraceEnabled) logger.trace(this, methodName, "obj=" + obj);
			if (obj == null)
				throw new BadRequestException();
			
			// Passing an IData that is not an InfoAttribute triggers the ClassCastException
			// handler, so wrong payload types surface as bad requests.
			result = jdbc.insertInfoAttribute(conn, (InfoAttribute)obj);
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
		InfoAttribute result = null;
		Connection conn = null;
		
		try {
			logger.traceEntry(this, methodName);
			
			conn = jdbc.getDataSource().getConnection();
			if(isTraceEnabled) logger.trace(this, methodName, "obj=" + obj);
			if (obj == null)
				throw new BadRequestException();
			
			// Same cast as create, so the object's concrete type must be InfoAttribute or the
			// caller gets BadRequestException.
			result = jdbc.updateInfoAttribute(conn, (InfoAttribute)obj);
			if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);
			// The helper returns null when nothing matched the supplied object, which this method
			// reports as NotFoundException.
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
			int result = jdbc.deleteInfoAttributesByLayerId(conn, id);
			// Only traced: removing zero rows is not treated as an error, so deleting an empty
			// layer succeeds.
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
	
	public List<IData> getByLayerId(ULocale locale, Principal principal,
            final String tenantId, int layerId) {
		try {
			// Builds a query object whose only meaningful field is layerId, matching what the
			// query form of get reads.
			InfoAttribute infoAttribute = new InfoAttribute();
			infoAttribute.layerId = layerId;
			
			List<IData> idata = get (locale, principal, tenantId, infoAttribute);
			// Null stands for both "no rows" and, via the catch below, "lookup failed".
			if(idata == null || idata.isEmpty()) {
				return null;
			}else {
				return idata;
			}
        } catch(Exception e) {
        	// Swallows every exception from get, including bad-request and server errors, so
        	// callers cannot tell a failure from an empty layer.
        	return null;
        }
	}

}
