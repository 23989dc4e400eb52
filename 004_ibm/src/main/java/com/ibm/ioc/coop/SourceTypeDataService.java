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
 * 
 * Source Type data service implementation. Data is stored in the database
 * reached through the jdbc helper's data source.
 * 
 * 
 */
public class SourceTypeDataService extends DataServiceImpl {
	// @formatter:off
	public static final String COPYRIGHT = 
		"\n\n" +
		"Licensed Materials - Property of Exampleco\n\n" +
		"5725-D69\n\n" +
		"(C) Copyright Exampleco 2011, 2014  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
		"with Exampleco.\n\n";
	// @formatter:on

	private static final ISSLogger logger = CoopLogger.singleton();
	/**
	 * Static methods have no "this", so singleton() passes this class object to the trace calls
	 * instead.
	 */
	private static final Class<SourceTypeDataService> thisClass = SourceTypeDataService.class;

	// Singleton to hold instance of this class.
	private static volatile SourceTypeDataService singleton = null;

	// Jdbc helper class.
	private CoopJdbcUtils jdbc = null;

	/**
	 * Private constructor.
	 */
	private SourceTypeDataService() {
		// The helper is shared, but each method below takes its own connection from the helper's
		// data source and closes it before returning, so no connection is held between calls.
		jdbc = CoopJdbcUtils.singletonInstance();
	}

	/**
	 * Returns the singleton instance of this data service.
	 * 
	 * @return The singleton instance of this data service.
	 */
	public static SourceTypeDataService singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			// use double-lock check condition to ensure only one instance of
			// this class
			if (singleton == null) {
				// The field is volatile so a thread that skips this block still sees a fully
				// constructed instance.
				synchronized (SourceTypeDataService.class) {
					// Checked again under the lock because another thread may have created the
					// instance while this one waited.
					if (singleton == null) {
						singleton = new SourceTypeDataService();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * Returns a list of the sourceTypes.
	 * 
	 * @param locale
	 *            the locale of request
	 * @param principal
	 *            the user making the request
	 * @param tenantId
	 *            the tenant id
	 * @return the list of results
	 */

	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId) throws BadRequestException,
	ForbiddenException, InternalServerErrorException {
		final String methodName = "get";
		// Read once per call, so trace strings are only built when tracing is on.
		final boolean isTraceEnabled = logger.isTraceEnabled();
		List<IData> result = null;
		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);
			// Obtain a dataSource connection.
			conn = jdbc.getDataSource().getConnection();
			// Get all sourceType instances and store into a list.
			List<SourceType> sourceTypes = jdbc.getSourceType(conn);
			// Copied into a new list because a List<SourceType> cannot be returned as a
			// List<IData>.
			result = new ArrayList<IData>(sourceTypes);
			if (isTraceEnabled)
				logger.trace(this, methodName, "result=" + result);
			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			// Closing in finally returns the connection on every path, including thrown errors. A
			// failing close is ignored so it cannot replace the result or the original exception.
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Returns a list of the sourceTypes that match the provided query.
	 * 
	 * @param locale
	 *            the locale of request
	 * @param principal
	 *            the user making the request
	 * @param tenantId
	 *            the tenant id
	 * @param query
	 *            the query (&#064;NotNull)
	 * @return the list of results
	 */

	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query) throws BadRequestException,
	ForbiddenException, InternalServerErrorException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		List<IData> result = null;
		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);
			// Obtain a dataSource connection.
			conn = jdbc.getDataSource().getConnection();
			if (isTraceEnabled)
				logger.trace(this, methodName, "query=" + query);
			// The connection is already open here; the finally block still closes it when this
			// throws.
			if (query == null) {
				throw new BadRequestException();
			}
			// Obtain sourceName from the query.
			final String sourceName = (query != null ? ((SourceType) query).sourceName : null);
			if (isTraceEnabled)
				logger.trace(this, methodName, "sourceName=" + sourceName);
			// Use that sourceName to determine the matching sourceType in the
			// database.
			SourceType sourceType = jdbc.getSourceTypeByName(conn, sourceName);
			// Return the sourceType in a list.
			result = new ArrayList<IData>();
			// The list always holds exactly one element, which is whatever the helper returned for
			// the name.
			result.add(sourceType);
			if (isTraceEnabled)
				logger.trace(this, methodName, "result=" + result);
			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Gets the sourceType instance for the provided id.
	 * 
	 * @param locale
	 *            the locale of request
	 * @param principal
	 *            the user making the request
	 * @param tenantId
	 *            the tenant id
	 * @param id
	 *            the ID
	 * @return the results
	 * @exception NotFoundException
	 *                if no sourceType has the given id
	 */

	@Override
	public IData get(ULocale locale, Principal principal, String tenantId, int id) throws BadRequestException,
	ForbiddenException, InternalServerErrorException, NotFoundException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);
			// Obtain a dataSource connection.
			conn = jdbc.getDataSource().getConnection();
			if (isTraceEnabled)
				logger.trace(this, methodName, "id=" + id);

			// Query sourceType by id.
			SourceType result = jdbc.getSourceTypeById(conn, id);
			// A null from the helper means no row has this id. NotFoundException is not caught by
			// the SQLException handler, so it reaches the caller.
			if (result == null) {
				throw new NotFoundException();
			}
			if (isTraceEnabled)
				logger.trace(this, methodName, "result=" + result);
			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Creates the sourceType provided in the request.
	 * 
	 * @param locale
	 *            the locale of request
	 * @param principal
	 *            the user making the request
	 * @param tenantId
	 *            the tenant id
	 * @param obj
	 *            the new SourceType
	 * @return the SourceType
	 */

	@Override
	public IData create(ULocale locale, Principal principal, String tenantId, IData obj) throws BadRequestException,
	ForbiddenException, InternalServerErrorException {
		final String methodName = "create";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);
			// Obtain a dataSource connection.
			conn = jdbc.getDataSource().getConnection();
			if (isTraceEnabled)
				logger.trace(this, methodName, "obj=" + obj);

			// A null body is rejected before any insert is attempted.
			if (obj == null) {
				throw new BadRequestException();
			}
			// Insert sourceType into database.
			final SourceType result = jdbc.insertSourceType(conn, (SourceType) obj);
			if (isTraceEnabled)
				logger.trace(this, methodName, "result=" + result);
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
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Updates the specified instance of sourceType.
	 * 
	 * @param locale
	 *            the locale of request
	 * @param principal
	 *            the user making the request
	 * @param tenantId
	 *            the tenant id
	 * @param obj
	 *            (&#064;NotNull) the sourceType
	 * @return the sourceType
	 */

	@Override
	public IData update(ULocale locale, Principal principal, String tenantId, IData obj) throws BadRequestException,
	ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException {
		final String methodName = "update";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);
			// Obtain a dataSource connection.
			conn = jdbc.getDataSource().getConnection();
			if (isTraceEnabled)
				logger.trace(this, methodName, "obj=" + obj);
			if (obj == null) {
				throw new BadRequestException();
			}
			// Update sourceType in the database.
			final SourceType result = jdbc.updateSourceType(conn, (SourceType) obj);
			if (isTraceEnabled)
				logger.trace(this, methodName, "result=" + result);
			// A null result means no existing row matched the object, so the caller gets 404.
			if (result == null) {
				throw new NotFoundException();
			}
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
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Deletes the sourceType instance that matches the provided id.
	 * 
	 * @param locale
	 *            the locale of request
	 * @param principal
	 *            the user making the request
	 * @param tenantId
	 *            the tenant id
	 * @param id
	 *            the id
	 */

	@Override
	public void delete(ULocale locale, Principal principal, String tenantId, int id) throws ForbiddenException,
	InternalServerErrorException {
		final String methodName = "delete";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		try {
			logger.traceEntry(this, methodName);
			// Obtain a dataSource connection.
			conn = jdbc.getDataSource().getConnection();
			if (isTraceEnabled)
				logger.trace(this, methodName, "Id=" + id);
			// Delete sourceType instance from the database.
			final int result = jdbc.deleteSourceType(conn, id);
			// The returned count is only traced, so an id that matches nothing still returns
			// normally.
			if (isTraceEnabled)
				logger.trace(this, methodName, "result=" + result);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Looks up a sourceType by its source name. Returns null when nothing is
	 * found or any error occurs.
	 */
	public SourceType getSourceTypeByName(ULocale locale, Principal principal, String tenantId, String name) {
		try {
			// A probe object with only sourceName set lets this lookup reuse the query form of
			// get().
			SourceType sourceType = new SourceType();
			sourceType.sourceName = name;
			List<IData> idata = this.get(locale, principal, tenantId, sourceType);
			if (idata == null || idata.isEmpty()) {
				return null;
			}
			// Only the first element is used.
			return (SourceType) idata.get(0);
		} catch (Exception e) {
			return null;
		}
	}
}
