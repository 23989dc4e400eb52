/*
 * Serves symbology records through the REST data-service contract inherited from DataServiceImpl,
 * passing every read, create, update and delete to the CoopJdbcUtils helper. Each of the six
 * overrides gets a new connection from the helper's data source, makes one helper call, and closes
 * the connection in finally, ignoring close errors. JDBC and cast failures are turned into REST
 * exceptions: SQL errors become InternalServerError, bad input types or parameters become
 * BadRequest, update failures become Conflict, and absent rows become NotFound. Instances come
 * only from singleton(), which lazily builds one shared object holding the helper reference, and
 * every call is wrapped in entry and exit tracing.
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
 * <p>SymbologyDataService</p>
 *
 * <p>This class provides function for symbology data services.</p>
 * <p> Call singleton() to get a singleton instance.
 * @see DataServiceImpl
 */
public class SymbologyDataService extends DataServiceImpl {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final ISSLogger logger = CoopLogger.singleton();
	/**
	 * The class token stands in for `this` when tracing the static singleton() method, where there
	 * is no instance.
	 */
	private static final Class<SymbologyDataService> thisClass = SymbologyDataService.class;
	/**
	 * Volatile is what makes the double-checked locking in singleton() sound: a thread that reads
	 * a non-null value also sees the fully constructed object.
	 */
	private static volatile SymbologyDataService singleton;

	/**
	 * Set once in the constructor and shared by all methods, both to obtain connections and to run
	 * the SQL.
	 */
	private CoopJdbcUtils jdbc = null;
	
	/**
	 * Private, so the only way to get an instance is singleton().
	 */
	private SymbologyDataService() {
		jdbc = CoopJdbcUtils.singletonInstance();
	}

	/** Get the singleton instance of this class
 	* @return SymbologyDataService */
	public static SymbologyDataService singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			// The first check skips the lock once the instance exists; the second check, inside
			// the lock, stops two threads that both passed the first check from each building an
			// instance.
			if(singleton == null) {
				synchronized(SymbologyDataService.class) {
					if(singleton == null) {
						singleton = new SymbologyDataService();
					}
				}
			}
			return singleton;

		} finally {
			// Tracing
			logger.traceExit(thisClass, methodName);
		}
	}
	/** @see com.ibm.ioc.rest.DataServiceImpl */
	@Override
	public List<IData> get(ULocale locale, final Principal user, final String tenantId) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String methodName = "get";
		// Read once per call so trace strings are concatenated only when tracing is on.
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			logger.traceEntry(this, methodName);

			// Database
			conn = jdbc.getDataSource().getConnection();

			// The Symbology list is copied into a new List<IData> because Java generics do not let
			// a List<Symbology> be returned as a List<IData>.
			List<Symbology> symbologies = jdbc.getSymbology(conn);

			// Database output
			List<IData> result = new ArrayList<IData>(symbologies);
			if(isTraceEnabled) {
				logger.trace(this, methodName, "result="+result);
			}

			return result;
		} catch (SQLException e) {
			// A failure to get a connection or to run the query ends up here as a server error.
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			// Close connection
			if (conn != null) {
				// A close failure is ignored so it cannot replace the value being returned or an
				// exception already on its way out.
				try {
					conn.close();
				} catch (Exception e) {
					// Intentionally left blank
				}
			}

			// Trace
			logger.traceExit(this, methodName);
		}
	}

	/** @see com.ibm.ioc.rest.DataServiceImpl */
	@Override
	public List<IData> get(ULocale locale, final Principal user, final String tenantId, IData query) throws BadRequestException,
			ForbiddenException, InternalServerErrorException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			logger.traceEntry(this, methodName);

			// Database
			conn = jdbc.getDataSource().getConnection();

			// Data input
			if(isTraceEnabled) {
				logger.trace(this, methodName, "query="+query);
			}
			// The connection is already open when this check runs; the finally block still closes
			// it.
			if(query == null) {
				throw new BadRequestException();
			}
			// Only layerId is read from the query; a query object that is not a Symbology throws
			// ClassCastException, which the catch below turns into BadRequest.
			int layerId = ((Symbology) query).layerId;
			if(isTraceEnabled) {
				logger.trace(this, methodName, "layerId="+layerId);
			}

			// Database process
			Symbology symbology = jdbc.getSymbology(conn, layerId);

			// Database output
			List<IData> result = new ArrayList<IData>();
			// The result is always a one-element list, so callers read element 0.
			result.add(symbology);
			if(isTraceEnabled) {
				logger.trace(this, methodName, "result="+result);
			}

			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} finally {
			// Close connection
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					// Intentionally left blank
				}
			}

			// Trace
			logger.traceExit(this, methodName);
		}
	}

	/** @see com.ibm.ioc.rest.DataServiceImpl */
	@Override
	public IData get(ULocale locale, final Principal user, final String tenantId, int id) throws BadRequestException,
			ForbiddenException, InternalServerErrorException, NotFoundException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			logger.traceEntry(this, methodName);

			// Database
			conn = jdbc.getDataSource().getConnection();

			// Data input
			if(isTraceEnabled) {
				// The id goes to the same getSymbology(conn, int) lookup that the query form uses
				// with a layerId.
				logger.trace(this, methodName, "id="+id);
			}

			// Database process
			Symbology result = jdbc.getSymbology(conn, id);

			// Database output
			if(result == null) {
				// A null from the helper means no matching row and is reported as NotFound.
				throw new NotFoundException();
			}
			if(isTraceEnabled) {
				logger.trace(this, methodName, "result="+result);
			}

			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			// Close connection
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					// Intentionally left blank
				}
			}

			// Trace
			logger.traceExit(this, methodName);
		}
	}

	/** @see com.ibm.ioc.rest.DataServiceImpl */
	@Override
	public IData create(ULocale locale, final Principal user, final String tenantId, IData obj) throws BadRequestException,
			ForbiddenException, InternalServerErrorException {
		final String methodName = "create";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			logger.traceEntry(this, methodName);

			// Database
			conn = jdbc.getDataSource().getConnection();

			// Data input
			if(isTraceEnabled) {
				logger.trace(this, methodName, "obj="+obj);
			}
			// A missing body is a client error and is rejected before the insert is attempted.
			if(obj == null) {
				throw new BadRequestException();
			}
			// The cast throws ClassCastException for any IData that is not a Symbology, which
			// becomes BadRequest; the returned object is whatever the helper hands back after the
			// insert.
			Symbology result = jdbc.insertSymbology(conn, (Symbology) obj);

			// Database output
			if(isTraceEnabled) {
				logger.trace(this, methodName, "result="+result);
			}

			return result;
		} catch (JdbcGeneratedKeysException e) {
			// A failure to insert or to read the generated key is a server error, while a
			// JdbcParameterException from bad input is a client error.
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
			// Close connection
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					// Intentionally left blank
				}
			}

			// Trace
			logger.traceExit(this, methodName);
		}
	}

	/** @see com.ibm.ioc.rest.DataServiceImpl */
	@Override
	public IData update(ULocale locale, final Principal user, final String tenantId, IData obj) throws BadRequestException,
			ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException {
		final String methodName = "update";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			logger.traceEntry(this, methodName);

			// Database
			conn = jdbc.getDataSource().getConnection();

			// Data input
			if(isTraceEnabled) {
				logger.trace(this, methodName, "obj="+obj);
			}
			if(obj == null) {
				throw new BadRequestException();
			}

			// Database process
			Symbology result = jdbc.updateSymbolgy(conn, (Symbology) obj);

			// Database output
			if(isTraceEnabled) {
				logger.trace(this, methodName, "result="+result);
			}
			// The result is traced before this check, so a null is still logged; null means
			// nothing was updated and becomes NotFound.
			if(result == null) {
				throw new NotFoundException();
			}

			return result;
		} catch (JdbcUpdateException e) {
			// An update failure from the helper is reported as Conflict, not as a server error.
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
			// Close connection
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					// Intentionally left blank
				}
			}

			// Trace
			logger.traceExit(this, methodName);
		}
	}

	/** @see com.ibm.ioc.rest.DataServiceImpl */
	@Override
	public void delete(ULocale locale, final Principal user, final String tenantId, int layerId) throws ForbiddenException,
			InternalServerErrorException {
		final String methodName = "delete";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			logger.traceEntry(this, methodName);

			// Database
			conn = jdbc.getDataSource().getConnection();

			// Data input
			if(isTraceEnabled) {
				logger.trace(this, methodName, "layerId="+layerId);
			}

			// Database process
			int result = jdbc.deleteSymbologyByLayerId(conn, layerId);

			// Database output
			if(isTraceEnabled) {
				// The deleted-row count is only traced: deleting zero rows raises no error and no
				// NotFound.
				logger.trace(this, methodName, "result="+result);
			}
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			// Close connection
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					// Intentionally left blank
				}
			}

			// Trace
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Builds a query Symbology that carries only layerId, runs the query form of get, and returns
	 * its first element. Any exception, including BadRequest and InternalServerError, produces
	 * null, so a null return covers both "not found" and "failed".
	 */
	public Symbology getSymbologyByLayerId(ULocale locale, final Principal user, final String tenantId, int layerId) {
		try {
			Symbology symbology = new Symbology();
			symbology.layerId = layerId;
			List<IData> idata = this.get(locale, user, tenantId, symbology);
			if ((idata != null) && !idata.isEmpty()) {
				return (Symbology) idata.get(0);
			}
			return null;
		} catch (Exception e) {
			return null;
		}
	}
	
	
}
