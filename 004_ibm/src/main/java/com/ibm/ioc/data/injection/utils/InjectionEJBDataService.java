/*
 * Serves create, update and delete requests by forwarding each one unchanged to the remote
 * injection EJB, adding only trace logging around the call. The remote reference is found in JNDI
 * on the first call to getDataInjectionEJBRemote and kept in a static field, so later calls reuse
 * the same stub. This field is separate from the one the locator class caches. The service itself
 * is a lazily created singleton reached through singleton().
 */
package com.ibm.ioc.data.injection.utils;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.data.injection.slsb.DataInjectionEJBRemote;
import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.logger.DataInjectionLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.sql.SQLException;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class InjectionEJBDataService extends DataServiceImpl {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n\n" + 
			"5725-D69\n" +
			"\n(C) Copyright Example Holdings 2011, 2014  All Rights Reserved" +
			"\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.\n\n";

	final private static ISSLogger logger = DataInjectionLogger.singleton();

	final private static Class<InjectionEJBDataService> thisClass = InjectionEJBDataService.class;

	private volatile static InjectionEJBDataService singleton;
	/**
	 * Shared by all callers of this class and null until a lookup succeeds, so a failed lookup is
	 * retried on the next request.
	 */
	public static DataInjectionEJBRemote dataInjectionEJBRemote;


	private InjectionEJBDataService(){}

	/**
	 * Double-checked locking: the volatile field lets the unlocked first check see a fully built
	 * instance. The second check inside the lock stops two threads that both saw null from each
	 * creating one.
	 */
	public static InjectionEJBDataService singleton(){
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if(singleton == null){
				synchronized(InjectionEJBDataService.class){
					if(singleton == null){
						singleton = new InjectionEJBDataService();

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
		// Read once so the entry and exit traces are either both written or both skipped, even if
		// the trace level changes during the call.
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			if(isTraceEnabled){
				logger.traceEntry(this, methodName);
				logger.trace(this, methodName, "locale= " + locale);
				logger.trace(this, methodName, "principal= " + principal);
				logger.trace(this, methodName, "tenantId= " + tenantId);
				logger.trace(this, methodName, "id= " + id);
				logger.trace(this, methodName, "obj= " + obj);

			}

			// When the lookup has failed, getDataInjectionEJBRemote returns null and this call
			// throws NullPointerException.
			final DataReceiver result = getDataInjectionEJBRemote().create(locale, principal, tenantId, id, obj);

			return result;
		} finally {
			if(isTraceEnabled){
				logger.traceExit(this, methodName);
			}
		}

	}



	@Override
	public IData update(final ULocale locale, final Principal principal,
			final String tenantId, final int datasourceid, final long id,
			final Map<String, Object> obj) throws BadRequestException,
			ConflictException, ForbiddenException, InternalServerErrorException,
			NotFoundException, SQLException {
		final String methodName = "update";
		logger.traceEntry(this, methodName);


		try {

			if(logger.isTraceEnabled()){
				logger.traceEntry(this, methodName);
				logger.trace(this, methodName, "locale= " + locale);
				logger.trace(this, methodName, "principal= " + principal);
				logger.trace(this, methodName, "tenantId= " + tenantId);
				logger.trace(this, methodName, "datasourceid= " + datasourceid);
				logger.trace(this, methodName, "id= " + id);
				logger.trace(this, methodName, "obj=" + obj);
			}


			// The remote update is declared to return IData; the cast assumes it is a DataReceiver
			// and throws ClassCastException otherwise.
			final DataReceiver result = (DataReceiver)getDataInjectionEJBRemote().update(locale, principal, tenantId, datasourceid, id, obj);

			return result;
		} finally {
			logger.traceExit(this, methodName);
		}
	}


	@Override
	public void deleteItem(final ULocale locale, final Principal principal,
			final String tenantId, final int datasourceid, final long id)
					throws ForbiddenException, InternalServerErrorException,
					BadRequestException {
		final String method = "deleteItem";
		// Entry is traced whatever the trace level; the parameters are traced only when trace is
		// enabled.
		logger.traceEntry(this, method);

		try {

			if(logger.isTraceEnabled()){
				logger.trace(this, method, "locale= " + locale);
				logger.trace(this, method, "principal= " + principal);
				logger.trace(this, method, "tenantId= " + tenantId);
				logger.trace(this, method, "datasourceid= " + datasourceid);
				logger.trace(this, method, "id=" + id);
			}

			getDataInjectionEJBRemote().deleteItem(locale, principal, tenantId, datasourceid, id);

		} finally {
			logger.traceExit(this, method);
		}
	}

	/**
	 * Performs the same JNDI lookup as the locator class but fills this class's own static field.
	 */
	public DataInjectionEJBRemote getDataInjectionEJBRemote(){
		final String method = "DataInjectionEJBRemote";
		logger.traceEntry(this, method);

		if(dataInjectionEJBRemote == null){
			InitialContext cx = null;
			try {
				String jndiName = "ejb/DataInjectionEJB";

				// The context is created inside the try and closed in finally only if it was
				// built, so a failure in new InitialContext() is logged without a second error
				// from close.
				cx = new InitialContext();
				//Look up the remote interface in JNDI and narrow it
				final Object o = cx.lookup(jndiName);
				dataInjectionEJBRemote = (DataInjectionEJBRemote)PortableRemoteObject.narrow(o,
						DataInjectionEJBRemote.class);
			} catch (Exception ex){
				logger.exception(this, method, ex);
			} finally {
				if(cx != null){
					// Close errors are caught here on their own, so a reference already assigned
					// is still returned after the close failure is logged.
					try {
						cx.close();
					} catch (NamingException ex){
						logger.exception(this, method, ex);
					}
				}
			}

		}
		logger.traceExit(this, method);
		return dataInjectionEJBRemote;
	}



}
