/*
 * Handles schema requests: create takes a ConnectionSchema whose source names a protocol, fills in
 * its columns through the shared DataSourceJdbcUtils and returns the same object. One instance is
 * built lazily by sington() and holds the JDBC helper it fetched in its private constructor.
 * Checked failures are mapped onto REST errors: configuration problems and payloads of the wrong
 * type become BadRequestException, and SQL failures become InternalServerErrorException.
 */
package com.ibm.ioc.datasource_1_6_0_2;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.logger.DataSourceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.string.StringUtils;

import java.security.Principal;
import java.sql.SQLException;

/**
 * ConnectionSchemaDataService provides the functionality for DataSource schema requests.
 */
public class ConnectionSchemaDataService extends DataServiceImpl
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n" +
			"(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static final ISSLogger logger = DataSourceLogger.singleton();
	private static final Class<ConnectionSchemaDataService> thisClass = ConnectionSchemaDataService.class;
	/**
	 * volatile is what lets the double-checked locking in singleton() work, so no thread sees a
	 * half-built instance.
	 */
	private static volatile ConnectionSchemaDataService singleton;
	private DataSourceJdbcUtils jdbc = null;

	private ConnectionSchemaDataService()
	{
		jdbc = DataSourceJdbcUtils.getInstance();
	}

	public static ConnectionSchemaDataService singleton()
	{
		final String methodName = "singleton";
		try
		{
			logger.traceEntry(thisClass,methodName);
			// The first check skips the lock once the instance exists; the second, inside the
			// lock, stops two threads that both saw null from each building one.
			if(singleton == null)
			{
				synchronized(ConnectionSchemaDataService.class)
				{
					if(singleton == null)
					{
						singleton = new ConnectionSchemaDataService();
					}
				}
			}
			return singleton;
		}
		finally
		{
			logger.traceExit(thisClass,methodName);
		}
	}

	@Override
	public IData create(ULocale locale, Principal principal, String tenantId, IData obj) throws BadRequestException, ForbiddenException, InternalServerErrorException
	{
		final String methodName = "create";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try
		{
			logger.traceEntry(this,methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "obj=" + obj);
			// A missing body is rejected as a bad request before the cast.
			if(obj == null)
			{
				throw new BadRequestException();
			}

			// A payload of another type throws ClassCastException here, which is answered below as
			// a bad request.
			ConnectionSchema request = (ConnectionSchema)obj;
			
			// Only the protocol is checked here; every other source field is left to
			// generateSourceNames to validate.
			if (request==null || request.source==null || StringUtils.isEmptyValue(request.source.protocol)) {
				JdbcParameterException exc = 
						new JdbcParameterException("Missing connection source protocol; source=" + request.source);
				RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0074E", "DataSourceApp", "CIYRS0074E");
				exc.addMessage(rm);
				throw exc;
			}
			// Generate source names
			request.id = 1;
			// The request object itself becomes the response, with the id fixed at 1 and the
			// update time set to now in milliseconds.
			request.lastUpdateDate = System.currentTimeMillis();
			// Any columns sent by the client are replaced by the generated list.
			request.columns = jdbc.generateSourceNames(locale, principal, tenantId, request.source);
			if(isTraceEnabled) logger.trace(this, methodName, "result=" + request);
			return request;
		}
		catch(final JdbcParameterException e)
		{
			logger.exception(this,methodName,e);
			// Covers both the missing-protocol error thrown above and the configuration errors
			// from generateSourceNames.
			throw new BadRequestException(e);
		}
		catch(final SQLException e)
		{
			logger.exception(this,methodName,e);
			throw new InternalServerErrorException(e);
		}
		catch(final ClassCastException e)
		{
			logger.exception(this,methodName,e);
			throw new BadRequestException(e);
		}
		finally
		{
			logger.traceExit(this,methodName);
		}
	}

}
