/*
 * Exposes create, get, update and delete of data receivers through the DataServiceImpl contract
 * and hands each call to one shared DataReceiverJdbcUtils helper, turning failures into the REST
 * exception types. The only way to get an instance is singleton(), which builds a single object
 * lazily; the private constructor fetches the helper once. Each operation wraps its work in
 * traceEntry and traceExit, with the exit call in a finally block, and logs inputs and results
 * only when tracing is on. Create and update pass locale, principal and tenant on to the helper,
 * get passes only the locale, and delete passes only the id.
 */
package com.ibm.ioc.datareceiver;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.logger.DataSourceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.io.IOException;
import java.security.Principal;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

public class DataReceiverService extends DataServiceImpl {
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Vendor\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$
	private static final ISSLogger logger = DataSourceLogger.singleton();
	/**
	 * Static code has no this to hand the logger, so singleton() traces against this class object
	 * instead.
	 */
	private static final Class<DataReceiverService> thisClass = DataReceiverService.class;
	/**
	 * Volatile is what makes the double-checked locking below correct: without it another thread
	 * could see a non-null reference to an object whose constructor has not finished.
	 */
	private static volatile DataReceiverService singleton = null;

	public static DataReceiverService singleton() {
		final String methodName = "singleton";//$NON-NLS-1$
		try {
			logger.traceEntry(thisClass, methodName);
			// The outer check skips the lock once the instance exists; the inner check stops two
			// threads that both saw null from each building an instance.
			if (singleton == null) {
				synchronized (DataReceiverService.class) {
					if (singleton == null) {
						singleton = new DataReceiverService();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * Set once in the constructor and shared by every operation of the single instance.
	 */
	private DataReceiverJdbcUtils jdbc = null;
	
	private DataReceiverService() {
		super();
		jdbc = DataReceiverJdbcUtils.getInstance();
	}

	@Override
	public IData create(ULocale locale, Principal principal, String tenantId,
			IData obj) 
			throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String methodName = "create";//$NON-NLS-1$
		// Read once, so the entry trace and the result trace follow the same decision even if the
		// trace level changes during the call.
		boolean isTraceEnabled = logger.isTraceEnabled();
		DataReceiver result= null;
		
		try {
			logger.traceEntry(this, methodName);			
			if (isTraceEnabled) {
				logger.trace(this, methodName, "obj=" + obj); //$NON-NLS-1$
			}
		
			// A missing request body becomes a 400 before the helper is reached.
			if (null == obj) {
				//there was no payload
				throw new BadRequestException();
			}
			
			// An IData that is not a DataReceiver fails this cast with a ClassCastException, which
			// the first catch turns into a BadRequestException.
			result = jdbc.creatDataReceiver(locale, principal, tenantId, (DataReceiver) obj);
			
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			}
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
            throw new BadRequestException(e);
		} catch (JsonGenerationException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} catch (JsonMappingException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} catch (IOException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
		return result;

	}

	@Override
	public void delete(ULocale locale, Principal principal, String tenantId,
			int id) 
			throws ForbiddenException, InternalServerErrorException {
		final String method = "delete";//$NON-NLS-1$			
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		try {
			logger.traceEntry(this, method);
			
			if (isTraceEnabled) {
				logger.trace(this, method, "id=" + id); //$NON-NLS-1$
			}
			
			// The returned count is only traced, so deleting an id that matches nothing still
			// finishes without error.
			int result = jdbc.deleteDataReceiver(id);
			if (isTraceEnabled) {
				logger.trace(this, method, "result=" + result); //$NON-NLS-1$
			}
		} catch (Exception e) {
			logger.exception(this, method, e);
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(this, method);
		}

	}

	@Override
	public IData get(ULocale locale, Principal principal, String tenantId,
			int id) 
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException, NotFoundException {
		final String methodName = "get";//$NON-NLS-1$
		boolean isTraceEnabled = logger.isTraceEnabled();
		DataReceiver result= null;
		try {
			logger.traceEntry(this, methodName);			
			if (isTraceEnabled) {
				logger.trace(this, methodName, "id=" + id); //$NON-NLS-1$
			}

			result = jdbc.get(locale, id);
			// The helper signals a missing receiver by returning null, which becomes a 404.
			if(result == null){
				throw new NotFoundException();
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			}
			return result;
		} catch(NotFoundException n){
			logger.exception(this, methodName, n);
			throw new NotFoundException(n);
		}
		catch (Exception e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@Override
	public IData update(ULocale locale, Principal principal, String tenantId,
			IData obj) 
			throws BadRequestException, ConflictException, ForbiddenException,
			InternalServerErrorException, NotFoundException {
		final String methodName = "update";//$NON-NLS-1$
		boolean isTraceEnabled = logger.isTraceEnabled();
		DataReceiver result= null;
		
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "obj=" + obj); //$NON-NLS-1$
			}

			if (null == obj) {
				//there was no payload
				throw new BadRequestException();
			}
							
			// Only a failed cast is translated here; anything else the helper throws passes
			// through unchanged, and the result is not traced.
			result= jdbc.updateDataReceiver(locale, principal, tenantId,(DataReceiver)obj);
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
		return result;
	}

}
