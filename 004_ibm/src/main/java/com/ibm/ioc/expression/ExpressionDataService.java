package com.ibm.ioc.expression;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.logger.ExpressionLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.string.StringUtils;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class extends DataServiceImpl to provide access to Expression data.
 */
public class ExpressionDataService extends DataServiceImpl {
	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Northwind Systems\n\n5725-D69\n\n(C) Copyright Northwind Systems 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	
	private static final ISSLogger logger          = ExpressionLogger.singleton();
	private static final Class<ExpressionDataService> thisClass = ExpressionDataService.class;
	/**
	 * The field must be volatile for the double-checked locking in singleton(), so another thread
	 * never sees a partly built instance.
	 */
	private static volatile ExpressionDataService       singleton   = null;

	private ExpressionJdbcUtils jdbc = null;	
	private ResourceDataService resourceDs = null;


	/**
	 * Private so that singleton() is the only way to get an instance. The JDBC helper and resource
	 * service are fetched once and shared by every request.
	 */
	private ExpressionDataService() {
		jdbc = ExpressionJdbcUtils.getInstance();
		resourceDs = ResourceDataService.singleton();
	}


	/*
	 * Method used to retrieve the singleton ExpressionDataService instance
	 * @return ExpressionDataService instance
	 */
	public static ExpressionDataService singleton() {
		String methodName = "singleton";
		// Read once so the entry and exit traces always pair up, even if the trace level changes
		// during the call. The finally block logs the exit on exceptions too.
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled) {
				logger.traceEntry(thisClass, methodName);
			} // end if : tracing is enabled

			// The outer check skips the lock once the instance exists. The inner check stops two
			// threads that both passed the outer check from each building an instance.
			if (singleton == null) {
				synchronized (ExpressionDataService.class) {
					if(singleton == null) singleton = new ExpressionDataService();
				} // end synchronized ExpressionDataService.class
			} // end if : singleton is null

			return singleton;
		} // end try
		finally {
			if (isTraceEnabled) {
				logger.traceExit(thisClass, methodName);
			} // end if : tracing is enabled
		} // end finally
	} // end singleton


	/**
	 * Retrieves all Expression instances.
	 * 
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId) throws
		BadRequestException, ForbiddenException, InternalServerErrorException {
		String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, methodName);
				logger.trace(this, methodName, "locale= " + locale);
				logger.trace(this, methodName, "principal= " + principal);
				logger.trace(this, methodName, "tenantId= " + tenantId);
			} // end if : tracing is enabled

			try {
				List<Expression> expressions = jdbc.getAllExpressions();
				for (Expression e : expressions) {
					// Overwrites each name in place. It is localized first and then escaped, so
					// the escaping covers the localized text. Callers get display text in name,
					// not the value read from the database.
					e.name = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, e.name));
				}
				// A copy is needed because a List<Expression> cannot be returned as a List<IData>.
				List<IData> result = new ArrayList<IData>(expressions);
				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result);
				} // end if : tracing is enabled

				return result;
			} // end try
			catch (SQLException e) {
				throw new InternalServerErrorException(e);
			} // end catch (SQLException e)
		} // end try
		finally {
			if (isTraceEnabled) {
				logger.traceExit(this, methodName);
			} // end if : tracing is enabled
		} // end finally
	} // end get(Locale, Principal, String)
	
	/**
	 * Retrieves a set of Expression objects via a query
	 * 
	 * Query parameters are currently not supported, so this method
	 * retrieves all of the Expression objects.
	 * 
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query) throws
		BadRequestException, ForbiddenException, InternalServerErrorException {
		String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, methodName);
				logger.trace(this, methodName, "locale= " + locale);
				logger.trace(this, methodName, "principal= " + principal);
				logger.trace(this, methodName, "tenantId= " + tenantId);
				logger.trace(this, methodName, "query=" + query);
			} // end if : tracing is enabled

			// The query is ignored and instead all Expression objects are retrieved and returned
			
			try {
				List<Expression> expressions = jdbc.getAllExpressions();
				for (Expression e : expressions) {
					// Same localize-then-escape step as the query-less get.
					e.name = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, e.name));
				}
				List<IData> result = new ArrayList<IData>(expressions);
				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result);
				} // end if : tracing is enabled

				return result;
			} // end try
			catch (SQLException e) {
				throw new InternalServerErrorException(e);
			} // end catch (SQLException e)
		} // end try
		finally {
			if (isTraceEnabled) {
				logger.traceExit(this, methodName);
			} // end if : tracing is enabled
		} // end finally
	} // end get(Locale, Principal, String, IData)
	
	/**
	 * Gets a specific Expression instance using the id as a key.
	 * 
	 * @param locale the locale.
	 * @param principal the user principal.
	 * @param tenantId the tenant id.
	 * @param id - the expression id.
	 * @return IData. An Expression object associated with the specific identifier supplied
	 * @throws NotFoundException if the key does not exist within the table.
	 * 
	 */
	@Override
	public IData get(ULocale locale, Principal principal, String tenantId,
			         int id) throws BadRequestException, ForbiddenException,
			                         InternalServerErrorException, NotFoundException {
		String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, methodName);
				logger.trace(this, methodName, "locale= " + locale);
				logger.trace(this, methodName, "principal= " + principal);
				logger.trace(this, methodName, "tenantId= " + tenantId);
				logger.trace(this, methodName, "id=" + id);
			} // end if : tracing is enabled

			try {
				Expression result = jdbc.getExpression(id);

				// A null from the JDBC helper means no row has this id. NotFoundException is not
				// an SQLException, so it passes the catch below unchanged.
				if (result == null) {
					throw new NotFoundException();
				}
				
				result.name = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, result.name));
				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result);
				} // end if : tracing is enabled

				return result;
			} // end try
			catch (SQLException e) {
				throw new InternalServerErrorException(e);
			} // end catch (SQLException e)
		} // end try
		finally {
			if (isTraceEnabled) {
				logger.traceExit(this, methodName);
			} // end if : tracing is enabled
		} // end finally
	} // end get(Locale, Principal, String, int)

	
	/**
	 * Adds an Expression instance
	 *
	 * @param obj - an Expression instance
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @return IData. Returns an Expression instance.
	 */
	@Override
	public IData create(ULocale locale, Principal principal, String tenantId,
			                IData obj) throws BadRequestException,
			                                  ForbiddenException, InternalServerErrorException {
		String methodName = "create";
		boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, methodName);
				logger.trace(this, methodName, "locale= " + locale);
				logger.trace(this, methodName, "principal= " + principal);
				logger.trace(this, methodName, "tenantId= " + tenantId);
				logger.trace(this, methodName, "obj=" + obj);
			} // end if : tracing is enabled

			if (obj == null) {
				throw new BadRequestException();
			} // end if : obj is null

			// Any IData that is not an Expression throws ClassCastException here rather than
			// BadRequestException.
			Expression e    = (Expression) obj;
			String name = e.getName();
			
			// name, target and targetName are required. A null or whitespace-only value is
			// rejected before any database access. All other fields may be null.
			if (name == null || name.trim().length() == 0 || 
				e.getTarget() == null || e.getTarget().trim().length() == 0 || 
				e.getTargetName() == null || e.getTargetName().trim().length() == 0) {
				throw new BadRequestException();
			}
			
			try {
				Expression result = null;
				result = jdbc.addExpression(e);
				
				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result);
				} // end if : tracing is enabled
				
				return result;
			} // end try
			catch (JdbcParameterException ex) {
				throw new BadRequestException(ex);
			} // end catch (JdbcParameterException ex)
			catch (JdbcGeneratedKeysException ex) {
				throw new InternalServerErrorException(ex);
			} // end catch (JdbcGeneratedKeysException ex)
			catch (JdbcInsertException ex) {
				throw new InternalServerErrorException(ex);
			} // end catch (JdbcInsertException ex)
			catch (SQLException ex) {
				throw new InternalServerErrorException(ex);
			} // end catch (SQLException e)			
		} // end try
		finally {
			if (isTraceEnabled) {
				logger.traceExit(this, methodName);
			} // end if : tracing is enabled
		} // end finally
	}


	/**
	 * Updates/replaces an Expression instance
	 *
	 * @param obj - an Expression instance.
	 * @param locale the locale.
	 * @param principal the user principal.
	 * @param tenantId the tenant id.
	 * @return IData. Returns the updated Expression instance.
	 */
	@Override
	public IData update(ULocale locale, Principal principal, String tenantId,
			                IData obj) throws BadRequestException,
			                                  ConflictException, ForbiddenException,
			                                  InternalServerErrorException, NotFoundException {
		String methodName = "update";
		boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, methodName);
				logger.trace(this, methodName, "locale= " + locale);
				logger.trace(this, methodName, "principal= " + principal);
				logger.trace(this, methodName, "tenantId= " + tenantId);
				logger.trace(this, methodName, "obj=" + obj);
			} // end if : tracing is enabled

			// Only a null body is rejected here. The required-field check that create applies is
			// not repeated, and the cast below throws ClassCastException for a non-Expression.
			if (obj == null) {
				throw new BadRequestException();
			} // end if : obj is null

			try {
				Expression   result = null;
				// The returned object is passed back as is, without the localization and escaping
				// that get applies to name.
				result = jdbc.updateExpression((Expression) obj);
				
				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result);
				} // end if : tracing is enabled

				return result;
			} // end try
			catch (JdbcUpdateException e) {
				// A failed update is reported as a conflict, not as an internal error.
				throw new ConflictException(e);
			} // end catch (JdbcUpdateException e)
			catch (JdbcGeneratedKeysException e) {
				throw new InternalServerErrorException(e);
			} // end catch (JdbcGeneratedKeysException e)
			catch (JdbcParameterException e) {
				throw new BadRequestException(e);
			} // end catch (JdbcParameterException e)
			catch (SQLException e) {
				throw new InternalServerErrorException(e);
			} // end catch (SQLException e)
		} // end try
		finally {
			if (isTraceEnabled) {
				logger.traceExit(this, methodName);
			} // end if : tracing is enabled
		} // end finally
	} // end update

	
	/**
	 * Deletes an expression instance using the id as a key.
	 *
	 * @param id - the expression id. (pk)
	 * @param locale the locale.
	 * @param principal the user principal.
	 * @param tenantId the tenant id.
	 */
	@Override
	public void delete(ULocale locale, Principal principal, String tenantId,
			               int id) throws ForbiddenException,
			                              InternalServerErrorException {
		String methodName = "delete";
		boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, methodName);
				logger.trace(this, methodName, "locale= " + locale);
				logger.trace(this, methodName, "principal= " + principal);
				logger.trace(this, methodName, "tenantId= " + tenantId);
				logger.trace(this, methodName, "id=" + id);
			} // end if : tracing is enabled

			try {
				int result = -1;
				// The deleted-row count is only traced. Deleting an id that does not exist returns
				// normally, with no NotFoundException.
				result = jdbc.deleteExpression(id);
				
				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result);
				} // end if : tracing is enabled
			} // end try
			catch (SQLException e) {
				throw new InternalServerErrorException(e);
			} // end catch (SQLException e)
		} // end try
		finally {
			if (isTraceEnabled) {
				logger.traceExit(this, methodName);
			} // end if : tracing is enabled
		} // end finally
	} // end delete
} // end ExpressionDataService
