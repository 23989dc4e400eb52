/*
 * Serves REST-style read, create, update and delete requests for user mappings, handing every
 * database call to the UserMappingJdbcUtils instance fetched when the singleton is built. Callers
 * reach it only through singleton(), which builds one instance lazily and shares it, and its JDBC
 * helper, across threads. Each operation logs entry and exit around its work and reads the trace
 * flag once. It turns JDBC failures into REST exceptions: SQL, key-generation and insert failures
 * become internal server errors, parameter and cast failures become bad requests, and update
 * failures become conflicts.
 */
package com.ibm.ioc.notification;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.NotificationLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * RESTful data service interface for working with the notification user mapping 
 * 
 */
public class UserMappingDataService extends DataServiceImpl {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft Inc. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n\n";

	/** Logger */
	private final static ISSLogger logger = NotificationLogger.singleton();
	
	/** Internal pointer */
	private final static Class<UserMappingDataService> thisClass = UserMappingDataService.class;
	
	/**
	 * Private constructor for singleton
	 *
	 */
	private UserMappingDataService() {
		// Field initializers run before this body no matter where the jdbc field is declared, so
		// its null initializer cannot overwrite this assignment.
		jdbc = UserMappingJdbcUtils.getInstance();
	}

	/** The singleton instance for this utility */
	private static volatile UserMappingDataService singleton = null;

	
	/** The underlying JDBC helper class */
	private UserMappingJdbcUtils jdbc = null;
	
	
	/** 
	 * Returns the singleton instance for this utility
	 * @return The singleton instance for this utility
	 */
	public static UserMappingDataService singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			// Double-checked locking: the unlocked check skips synchronization once the instance
			// exists, and the second check inside the class lock stops two threads that both saw
			// null from each creating one; the volatile field lets other threads see the fully
			// constructed object.
			if (singleton == null) {
				synchronized (UserMappingDataService.class) {
					if (singleton == null) {
						singleton = new UserMappingDataService();
					}
				}
			}
			return singleton;
		}
		finally {
			// Runs in finally so the exit trace is logged even if construction throws.
			logger.traceExit(thisClass, methodName );
		}
	}
	
	
	
	
	/**
	 * @see com.ibm.ioc.rest.DataServiceImpl#get(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, com.ibm.ioc.rest.IData)
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		final String methodName = "get";
		// Read once so the entry traces and the result trace follow the same setting for the whole
		// call.
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this,methodName);
			if (isTraceEnabled) {
		    	logger.trace(this, methodName, "principal="+principal);
		    	logger.trace(this, methodName, "query="+query);
			}
	
			try {
				// The query must be a UserMapping; only SQLException is caught below, so a failed
				// cast propagates unchanged.
				UserMapping um = (UserMapping)query;
				List<UserMapping> userMappings = null;
				// Picks the narrowest lookup the query supports: uid and action together, uid
				// alone, or all mappings; a query with an action set but a null uid falls through
				// to the last branch and returns every mapping.
				if (um.action != null && um.uid != null) {
					userMappings = jdbc.getUserMappingsByUidAndAction(um.uid, um.action);
				}
				else if (um.uid != null) {
					userMappings = jdbc.getUserMappingsByUid(um.uid);
				}
				else {
					userMappings = jdbc.getUserMappings();
				}
				
				// Copies into a List<IData> because a List<UserMapping> is not assignable to the
				// declared return type.
				List<IData> result = new ArrayList<IData>(userMappings);
				if (isTraceEnabled) {
			    	logger.trace(this, methodName, "result="+result);
				}			
				return result;
			}
			catch (SQLException e) {
				logger.exception(this, methodName, e);
				throw new InternalServerErrorException(e);
			}
		}
		finally {
			logger.traceExit(this, methodName);
		}		
	}


	/**
	 * @see com.ibm.ioc.rest.DataServiceImpl#get(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String)
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this,methodName);
			if (isTraceEnabled) {
		    	logger.trace(this, methodName, "principal="+principal);
			}
	
			try {
				// Same result as the query form with an empty filter: every mapping, unfiltered.
				List<UserMapping> userMappings = jdbc.getUserMappings();
				List<IData> result = new ArrayList<IData>(userMappings);
				if (isTraceEnabled) {
			    	logger.trace(this, methodName, "result="+result);
				}			
				return result;
			}
			catch (SQLException e) {
				logger.exception(this, methodName, e);
				throw new InternalServerErrorException(e);
			}
		}
		finally {
			logger.traceExit(this, methodName);
		}		
	}


	/**
	 * @see com.ibm.ioc.rest.DataServiceImpl#get(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, int)
	 */
	@Override
	public IData get(ULocale locale, Principal principal, String tenantId, int id)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException, NotFoundException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this,methodName);
			if (isTraceEnabled) {
		    	logger.trace(this, methodName, "principal="+principal);
		    	logger.trace(this, methodName, "id="+id);
			}
	
			try {
				UserMapping result = jdbc.getUserMapping(id);
				// The helper signals a missing id with null; NotFoundException is not an
				// SQLException, so it passes the catch below and reaches the caller.
				if (result == null) {
					throw new NotFoundException();
				}
				if (isTraceEnabled) {
			    	logger.trace(this, methodName, "result="+result);
				}			
				return result;
			}
			catch (SQLException e) {
				logger.exception(this, methodName, e);
				throw new InternalServerErrorException(e);
			}
		}
		finally {
			logger.traceExit(this, methodName);
		}		
	}


	/**
	 * @see com.ibm.ioc.rest.DataServiceImpl#create(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, com.ibm.ioc.rest.IData)
	 */
	@Override
	public IData create(ULocale locale, Principal principal, String tenantId,
			IData obj) throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		final String methodName = "create";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this,methodName);
			if (isTraceEnabled) {
		    	logger.trace(this, methodName, "obj="+obj);
			}
			// A null body is rejected before any database work.
			if (obj == null)
				throw new BadRequestException();
	
			try {

				((UserMapping)obj).messages = new ArrayList<IData>();
				UserMapping result = jdbc.addUserMapping(locale, principal, tenantId, (UserMapping)obj);
				result.messages.isEmpty();
				
				if (isTraceEnabled) {		    	
			    	logger.trace(this, methodName, "result="+result);
				}			
				return result;
			}		
	        catch (JdbcGeneratedKeysException e) {
				logger.exception(this, methodName, e);
				throw new InternalServerErrorException(e);
	        }
	        catch (JdbcInsertException e) {
				logger.exception(this, methodName, e);
				throw new InternalServerErrorException(e);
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
				logger.exception(this, methodName, e);
				throw new BadRequestException(e);
			}
		}
		finally {
			logger.traceExit(this, methodName);
		}		
	}


	/**
	 * @see com.ibm.ioc.rest.DataServiceImpl#update(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, com.ibm.ioc.rest.IData)
	 */
	@Override
	public IData update(ULocale locale, Principal principal, String tenantId,
			IData obj) throws BadRequestException, ConflictException,
			ForbiddenException, InternalServerErrorException,
			NotFoundException {
		final String methodName = "update";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this,methodName);
			if (isTraceEnabled) {
		    	logger.trace(this, methodName, "obj="+obj);
			}
			if (obj == null) {
				throw new BadRequestException();
			}
			
			// As in create, the messages list is reset before the helper runs, so it starts empty
			// for the update.
			try {
				((UserMapping)obj).messages = new ArrayList<IData>();
				UserMapping result = jdbc.updateUserMapping(locale, principal, tenantId, (UserMapping)obj);
				result.messages.isEmpty();
				if (isTraceEnabled) {
			    	logger.trace(this, methodName, "result="+result);
				}			
				return result;
			}
	        catch (JdbcUpdateException e) {
				logger.exception(this, methodName, e);
				throw new ConflictException(e);
	        }
	        catch (JdbcGeneratedKeysException e) {
				logger.exception(this, methodName, e);
				throw new InternalServerErrorException(e);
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
				logger.exception(this, methodName, e);
				throw new BadRequestException(e);
			}
		}
		finally {
			logger.traceExit(this, methodName);
		}		
	}


	/**
	 * @see com.ibm.ioc.rest.DataServiceImpl#delete(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, int)
	 */
	@Override
	public void delete(ULocale locale, Principal principal, String tenantId,
			int id) throws ForbiddenException, InternalServerErrorException {
		final String methodName = "delete";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this,methodName);
			if (isTraceEnabled) {
		    	logger.trace(this, methodName, "locale" + locale);
		    	logger.trace(this, methodName, "principal="+principal);
		    	logger.trace(this, methodName, "tenantId="+tenantId);
		    	logger.trace(this, methodName, "id="+id);
			}
	
			try {
				// The deleted-row count is only traced: an id that matches nothing returns
				// normally rather than raising NotFoundException, so deleting the same id twice
				// behaves like deleting it once.
				int result = jdbc.deleteUserMapping(id);
				if (isTraceEnabled) {
			    	logger.trace(this, methodName, "result="+result);
				}			
				return;
			}
			catch (SQLException e) {
				logger.exception(this, methodName, e);
				throw new InternalServerErrorException(e);
			}
		}
		finally {
			logger.traceExit(this, methodName);
		}		
	}

}
