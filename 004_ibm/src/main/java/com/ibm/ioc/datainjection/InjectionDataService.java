/*
 * Handles create, update and delete requests for a data source directly against the database. Each
 * call checks the caller's write access to the data source, passes the request to the shared JDBC
 * helper, and turns the helper's checked exceptions into REST exceptions. The helper is fetched
 * once, when the lazily built singleton is constructed, and is used by every call after that. When
 * trace logging is enabled, it records the parameters and, for create and delete, the result.
 */
package com.ibm.ioc.datainjection;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.logger.DataInjectionLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.security.SecurityUtils;

import java.security.Principal;
import java.sql.SQLException;
import java.util.Map;

public class InjectionDataService extends DataServiceImpl {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n\n" + 
			"5725-D69\n" +
			"\n(C) Copyright Example Holdings 2011, 2014  All Rights Reserved" +
			"\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.\n\n";

	final private static ISSLogger logger = DataInjectionLogger.singleton();

	final private static Class<InjectionDataService> thisClass = InjectionDataService.class;

	private volatile static InjectionDataService singleton;

	/**
	 * Set once in the constructor and reused by every request, so all threads share this helper.
	 */
	private DataInjectionJdbcUtils jdbc = null;


	private InjectionDataService(){
		jdbc = DataInjectionJdbcUtils.ownSingleton();
	}

	/**
	 * Double-checked locking on the volatile field, so the constructor and its helper lookup run
	 * only once.
	 */
	public static InjectionDataService singleton(){
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if(singleton == null){
				synchronized(InjectionDataService.class){
					if(singleton == null){
						singleton = new InjectionDataService();

					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	@Override
	public DataReceiver create(final ULocale locale, final Principal principal,
			final String tenantId, final int id, final Map<String, Object> obj)
					throws BadRequestException, ForbiddenException,
					InternalServerErrorException, ConflictException {
		final String methodName = "create";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		DataReceiver result = null;
		try {
			if(isTraceEnabled){
				logger.traceEntry(this, methodName);
				logger.trace(this, methodName, "locale= " + locale);
				logger.trace(this, methodName, "principal= " + principal);
				logger.trace(this, methodName, "tenantId= " + tenantId);
				logger.trace(this, methodName, "id= " + id);
				logger.trace(this, methodName, "obj= " + obj);

			}

			// A null body is rejected before the access check, so it yields BadRequestException
			// whatever rights the caller has.
			if(obj == null){
				throw new BadRequestException();
			}

			// In create, the id parameter is the data source id; here it names the resource whose
			// write access is checked.
			SecurityUtils.checkWriteAccess(locale,principal, tenantId, "datasource", id);

			result = jdbc.insertDataFromAPI(obj, id);


			if(isTraceEnabled){
				logger.trace(this, methodName, "result=" + result);
			}
		} catch (JdbcParameterException e) {
			throw new BadRequestException(e);
		} catch (JdbcInsertException e) {
			throw new InternalServerErrorException(e);
		} catch (JdbcUpdateException e) {
			throw new ConflictException(e);
		} catch (SQLException e) {
			throw new InternalServerErrorException(e);
		} finally {
			if(isTraceEnabled){
				logger.traceExit(this, methodName);
			}
		}

		// Returned after the finally block. It can be null here only if the helper returned null,
		// since every failure path throws.
		return result;
	}

	@SuppressWarnings("static-access")
	@Override
	public IData update(final ULocale locale, final Principal principal,
			final String tenantId, final int datasourceid, final long id,
			final Map<String, Object> obj) throws BadRequestException,
			ConflictException, ForbiddenException, InternalServerErrorException,
			NotFoundException, SQLException {
		final String methodName = "update";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		DataReceiver result = null;

		try {

			if(isTraceEnabled){
				logger.traceEntry(this, methodName);
				logger.trace(this, methodName, "locale= " + locale);
				logger.trace(this, methodName, "principal= " + principal);
				logger.trace(this, methodName, "tenantId= " + tenantId);
				logger.trace(this, methodName, "datasourceid= " + datasourceid);
				logger.trace(this, methodName, "id= " + id);
				logger.trace(this, methodName, "obj=" + obj);
			}

			// Unlike create, update checks access before the null-body test, so the access check
			// decides first for a caller without rights.
			SecurityUtils.checkWriteAccess(locale, principal, tenantId, "datasource", datasourceid);

			if(obj == null)
				throw new BadRequestException();

			// id selects the record and datasourceid its data source; the helper's DataReceiver is
			// returned as IData.
			result = jdbc.updateDataFromAPI(obj, id, datasourceid);
		} catch (JdbcUpdateException e) {
			// Here an update conflict maps to ConflictException, parameter errors to
			// BadRequestException and other SQL errors to InternalServerErrorException.
			throw new ConflictException(e);
		} catch (JdbcParameterException e) {
			throw new BadRequestException(e);
		} catch (SQLException e) {
			throw new InternalServerErrorException(e);
		} finally {
			if(isTraceEnabled){
				logger.traceExit(this, methodName);
			}
		}

		return result;
	}

	@Override
	public void deleteItem(final ULocale locale, final Principal principal,
			final String tenantId, final int datasourceid, final long id)
					throws ForbiddenException, InternalServerErrorException,
					BadRequestException {
		final String method = "deleteItem";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {

			if(isTraceEnabled){
				logger.traceEntry(this, method);
				logger.trace(this, method, "locale= " + locale);
				logger.trace(this, method, "principal= " + principal);
				logger.trace(this, method, "tenantId= " + tenantId);
				logger.trace(this, method, "datasourceid= " + datasourceid);
				logger.trace(this, method, "id=" + id);
			}

			SecurityUtils.checkWriteAccess(locale, principal, tenantId, "datasource", datasourceid);
			// The int returned by the helper is only traced; the method itself returns nothing.
			final int result = jdbc.setDeleteFlag(id, datasourceid);
			if(isTraceEnabled){
				logger.trace(this, method, "result=" + result);
			}

		} catch (SQLException e) {
			//SQL errors are reported as internal server errors
			throw new InternalServerErrorException(e);
		} finally {
			// The exit trace mirrors the entry trace, and both follow the flag read at the start.
			if(isTraceEnabled) logger.traceExit(this, method);
		}
	}




}
