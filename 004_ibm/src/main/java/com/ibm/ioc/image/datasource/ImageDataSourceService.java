/*
 * Exposes image data source records as a REST data service. Each public method traces its inputs
 * when tracing is on, checks the request, calls the shared ImageDataSourceJdbcUtils helper and
 * returns the rows as IData. The class is a lazily built singleton, so every caller shares one
 * jdbc helper. Database and I/O failures become InternalServerErrorException, while a missing or
 * wrongly typed body, bad parameters and insert errors become BadRequestException. The key-based
 * get reuses the query-based get and turns any failure into a null result.
 */
package com.ibm.ioc.image.datasource;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.ImageDataSourceLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;

import java.io.IOException;
import java.math.BigInteger;
import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ImageDataSourceService extends DataServiceImpl {
	
	public static final String COPYRIGHT = "\n\n" +
		"Licensed Materials - Property of Northwind Systems\n\n" +
		"5725-D69\n\n" +
		"(C) Copyright Northwind Systems 2011, 2014  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	
	private static final ISSLogger logger = ImageDataSourceLogger.singleton();
	
	private static final Class<ImageDataSourceService> thisClass = ImageDataSourceService.class;
	
	/**
	 * Assigned at most once, under the class lock; volatile makes a thread that sees a non-null
	 * reference also see the fully constructed instance.
	 */
	private static volatile ImageDataSourceService singleton;
	
	private ImageDataSourceJdbcUtils jdbc = null;
	
	/**
	 * Private, so instances come only from singleton(); it binds the shared JDBC helper that every
	 * data method here goes through.
	 */
	private ImageDataSourceService() {

		jdbc = ImageDataSourceJdbcUtils.singletonInstance();
	}
	
	/**
	 * Double-checked locking: the outer null test keeps later calls lock-free, and the second test
	 * inside the lock stops two racing threads from each building an instance.
	 */
	public static ImageDataSourceService singleton() {

		final String methodName = "singleton";
		try {
			
			logger.traceEntry(thisClass, methodName);
	
			if(singleton == null) {
				synchronized(ImageDataSourceService.class) {
					if(singleton == null) {
						singleton = new ImageDataSourceService();
					}
				}
			}
			return singleton;
		}
		finally {
			logger.traceExit(thisClass, methodName);
		}
	}
	
	/**
	 * Retrieves all instances of this entity
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantID) throws BadRequestException, ForbiddenException, InternalServerErrorException {

		final String methodName = "get";
		// Read once, so the entry trace lines and the result trace line follow the same decision
		// within one call.
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if(isTraceEnabled) {
				
				logger.trace(this, methodName, "locale="+locale);
				logger.trace(this, methodName, "principal="+principal);
				logger.trace(this, methodName, "tenantId="+tenantID);
			}
		
			List<ImageDataSource> ids = jdbc.getAll();
			// Copied into a new list because a List<ImageDataSource> is not assignable to
			// List<IData> under Java generics.
			List<IData> result = new ArrayList<IData>(ids);
			
			if(isTraceEnabled) {
				
				logger.trace(this, methodName, "result="+result);
			}
			return result;
		}
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} 
		finally {
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Creates a new instance of this entity
	 */
	@Override
	public IData create(ULocale locale, Principal principal, String tenantID, IData obj) throws BadRequestException, ForbiddenException, InternalServerErrorException {

		final String methodName = "create";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if(isTraceEnabled) {
				
				logger.trace(this, methodName, "locale="+locale);
				logger.trace(this, methodName, "principal="+principal);
				logger.trace(this, methodName, "tenantId="+tenantID);
				logger.trace(this, methodName, "obj="+obj);
			}
			// A null body is rejected here, since the getter calls below would otherwise throw a
			// NullPointerException that none of the catch blocks maps.
			if (obj == null) {
				throw new BadRequestException();
			}
			// The cast assumes the body is an ImageDataSource; any other IData type raises
			// ClassCastException, which is reported below as a bad request.
			String filename = ((ImageDataSource)obj).getFileName();
			int dataSourceId = ((ImageDataSource)obj).getDataSourceId();
			BigInteger objectId = ((ImageDataSource)obj).getObjectId();
			// A file name that is empty or only whitespace, such as "  ", counts as missing after
			// trim(), and a null objectId is also rejected.
			if (filename == null || filename.trim().length() == 0 || Integer.valueOf(dataSourceId) == null || objectId == null) {
				throw new BadRequestException();
			}

			// The caller receives the object returned by the insert, not the argument passed in.
			ImageDataSource result = jdbc.insert(locale, principal, tenantID, (ImageDataSource)obj);
			
			if(isTraceEnabled) {
				
				logger.trace(this, methodName, "result="+result);
			}
			return result;
		}
		catch (JdbcGeneratedKeysException e) {
			
			// A failure to read generated keys is treated as a server error, whereas the insert
			// and parameter errors below are blamed on the request.
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} 
		catch (JdbcInsertException e) {
			
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} 
		catch (JdbcParameterException e) {
			
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} 
		catch (SQLException e) {
			
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		}
		catch (ClassCastException e) {

			logger.exception(this, methodName,  e);
			throw new BadRequestException(e);
		}
		finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Retrieves an instance of this entity using it's key
	 */
	public ImageDataSource get(ULocale locale, Principal principal, String tenantID, String key) {
		// Builds a probe holding only the file name, runs it through the query-based get and
		// returns the first match; an empty list or any exception yields null instead of an error.
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(this, methodName);
			if(isTraceEnabled) {
				
				logger.trace(this, methodName, "locale="+locale);
				logger.trace(this, methodName, "principal="+principal);
				logger.trace(this, methodName, "tenantId="+tenantID);
				logger.trace(this, methodName, "key="+key);
			}

			ImageDataSource ids = new ImageDataSource();
			ids.fileName = key;
			List<IData> idata = get(locale, principal, tenantID, ids);
			if(idata != null && !idata.isEmpty())
			{
				// Only the first row is returned, even when several rows match.
				ids = (ImageDataSource)idata.get(0);
				return ids;
			}
			return null;
		}
		catch (Exception e) {
			logger.exception(this, methodName, e);
			// The exception is only logged, so callers receive the same null for a failure as for
			// a missing record.
			return null;			
		}
		finally{
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Retrieves an instance of this entity using its key
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantID, IData obj) throws BadRequestException, ForbiddenException, InternalServerErrorException {

		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		List<ImageDataSource> ids = null;

		try {
			logger.traceEntry(this, methodName);
			if(isTraceEnabled) {
				
				logger.trace(this, methodName, "locale="+locale);
				logger.trace(this, methodName, "principal="+principal);
				logger.trace(this, methodName, "tenantId="+tenantID);
				logger.trace(this, methodName, "query="+obj);
			}
			
			// Checked before the cast and getters, which would otherwise fail on a null query.
			if (obj == null) {
				throw new BadRequestException();
			}
			
			if(isTraceEnabled)
			{
				logger.trace(this, methodName, "name="+obj.toString());
			}
			
			String fileName = ((ImageDataSource)obj).getFileName();
			int dataSourceId = ((ImageDataSource)obj).getDataSourceId();
			BigInteger objectId = ((ImageDataSource)obj).getObjectId();
			// The data source id, object id and file name together form the lookup key; a blank
			// file name or null objectId rejects the whole query.
			if (fileName == null || fileName.trim().length() == 0 || Integer.valueOf(dataSourceId) == null || objectId == null) {
				throw new BadRequestException();
			}

			// The result may hold zero, one or several rows; each is passed back to the caller
			// unchanged.
			ids = jdbc.getbyUniqueKeys(dataSourceId, objectId, fileName);
			List<IData> result = new ArrayList<IData>(ids);
				
			if(isTraceEnabled) {
				
				logger.trace(this, methodName, "result="+result);
			}
			return result;
		}
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} 
		catch (ClassCastException e) {
			
			logger.exception(this, methodName, e);
			// A query that is not an ImageDataSource is reported as a bad request rather than a
			// server error.
			throw new BadRequestException(e);
		}  catch (IOException e) {
			
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (JdbcParameterException e) {
			
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} 
		finally {
			logger.traceExit(this, methodName);
		}
	}
}
