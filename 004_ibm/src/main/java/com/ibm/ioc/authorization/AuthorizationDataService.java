/*
 * Serves authorization entries over the generic data service interface, backed by the shared
 * AuthorizationJdbcUtils instance. The methods hand the work to the JDBC layer and turn its
 * exceptions into REST errors. SQL failures become internal server errors, wrong input types or
 * bad parameters become bad requests, missing rows on lookup or update become not-found, and
 * failed updates become conflicts. The query form of get can also expand a user into its groups
 * through GroupDataService and return the entries granted to that user or to any of those groups.
 * Callers get the one instance through singleton().
 */
package com.ibm.ioc.authorization;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.logger.AuthorizationLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.GroupDataService;
import com.ibm.ioc.security.User;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Defines the "Authorization" data service. The functions provided by the data service include:
 * <ul>
 * <li>get zero to N IData objects (or potentially none)</li>
 * <li>create 1 IData object</li>
 * <li>get 1 IData object by id</li>
 * <li>update 1 IData object</li>
 * </ul>
 */
public class AuthorizationDataService extends DataServiceImpl {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	private static final ISSLogger logger = AuthorizationLogger.singleton();
	private static final Class<AuthorizationDataService> thisClass = AuthorizationDataService.class;
	
	/**
	 * Volatile so the double-checked locking in singleton() publishes a fully built instance to
	 * every thread.
	 */
	private static volatile AuthorizationDataService singleton = null;
	
	private AuthorizationJdbcUtils authorization_jdbc = null;

	/**
	 * The Authorization Data Service constructor.
	 */
	private AuthorizationDataService() {
		// Resolved once in the private constructor, so every caller shares the one
		// AuthorizationJdbcUtils from getInstance.
		authorization_jdbc = AuthorizationJdbcUtils.getInstance();
	}

	/**
	 * Gets a singleton object.
	 * @return The singleton object.
	 */
	public static AuthorizationDataService singleton() {
		final String METHOD = "singleton";
		try {
			logger.traceEntry(thisClass, METHOD);
			// Checked twice: outside the lock for the common case, and inside it so that only one
			// thread constructs the instance.
			if (singleton==null) {
				synchronized(AuthorizationDataService.class) {
					if (singleton==null) {
						singleton = new AuthorizationDataService();
					}
				}
			}
			return(singleton);
		} finally {
			logger.traceExit(thisClass, METHOD);
		}
	}
	
	@Override
	public List<IData> get(ULocale locale, Principal userPrincipal, String tenantId, IData inputs) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String METHOD = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, METHOD);
			if (isTraceEnabled) logger.trace(this, METHOD, "query=" + inputs);
			AuthorizationQuery authorization = null;
			// A missing query is rejected before the cast, so the cast below only fails for inputs
			// of the wrong type.
			if (inputs == null) {
				throw new BadRequestException();
			}
			try {
				authorization = ((AuthorizationQuery) inputs);
				if (isTraceEnabled) logger.trace(this, METHOD, ", includeGroups="+authorization.includeGroups+
													 ", identityType="+authorization.identityType+
													 ", identity="+ authorization.identity+
													 ", resourceId="+authorization.resourceId+
													 ", writeAccess="+authorization.writeAccess+
													 ", resourceType="+authorization.resourceType);
			} catch (ClassCastException ex) {
				logger.exception(this, METHOD, ex);
				throw new BadRequestException(ex);
			}

			List<IData> groups = null;
			List<Authorization> authorizations = new ArrayList<Authorization> ();

			//If the identity field is being specified and groups queried are requested.
			if( authorization.includeGroups != null &&
					authorization.includeGroups && authorization.identity!=null){
				//create a user object to be passed to the GroupDataService
				User user = new User();
				// The group lookup receives a User carrying only the queried identity as its uid,
				// so groups are found for that identity, not for the calling principal.
				user.uid = authorization.getIdentity();
				groups = GroupDataService.singleton().get(locale, userPrincipal, tenantId, user);
				//query the database to get all authorizations for the given resource type and resource id
				String identity = authorization.identity;
				// Identity and type are cleared on the caller's own query object so that the
				// database returns entries for every identity on the matching resource; the saved
				// identity is matched in memory afterwards. The caller's query keeps these fields
				// null after the call.
				authorization.identity = null;
				authorization.identityType = null;

				List <Authorization> allAuthorizations = authorization_jdbc.getByObjects(authorization);
				// Example: identity u1 in groups g1 and g2, with stored entries for u1, g2 and g3,
				// keeps the u1 and g2 entries and drops the g3 one.
				for(Authorization auth : allAuthorizations){
					//if identity matches the userid or group name, add it to the list.
					if(identity.equals(auth.identity)){
						authorizations.add(auth);
					}
					// Each group whose name equals the entry's identity adds that entry to the
					// result.
					for(IData group: groups){
						if(((Group)group).name.equals(auth.identity)){
							authorizations.add(auth);
						}
					}
				}
			}
			else {// query by the given fields only.
				// When includeGroups is not true or no identity is given, every query field,
				// including identity and identityType, goes to the database unchanged.
				authorizations = authorization_jdbc.getByObjects(authorization);
			}


			// Copied into a List<IData> because a List<Authorization> cannot be returned where
			// List<IData> is declared.
			List<IData> result = new ArrayList<IData>(authorizations);
			if (isTraceEnabled) logger.trace(this, METHOD, "result=" + result);
			return(result);
		} catch (SQLException ex) {
			logger.exception(this, METHOD, ex);
			throw new InternalServerErrorException(ex); 
		} catch (ClassCastException ex) {
			logger.exception(this, METHOD, ex);
			throw new BadRequestException(ex);
		} finally {
			logger.traceExit(this, METHOD);
		}
	}

	@Override
	public List<IData> get(ULocale locale, Principal userPrincipal, String tenantId) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String METHOD = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {

			// Returns every stored entry; nothing is filtered by locale, principal or tenant.
			List<Authorization> authorizations = authorization_jdbc.get();
			List<IData> result = new ArrayList<IData>(authorizations);
			if (isTraceEnabled) logger.trace(this, METHOD, "result=" + result);
			return(result);
		} 
		catch (SQLException ex) {
			logger.exception(this, METHOD, ex);
			throw new InternalServerErrorException(ex); 
		}
		finally {
			logger.traceExit(this, METHOD);
		}
	}

	@Override
	public IData get(ULocale locale, Principal userPrincipal, String tenantId, int authorizationId) throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {
		final String METHOD = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			Authorization authorizations = authorization_jdbc.getById(authorizationId);
			// A null from the JDBC layer means no entry has that id, and the caller gets
			// NotFoundException instead of a null result.
			if (authorizations==null) {
				throw new NotFoundException();
			}
			if (isTraceEnabled) logger.trace(this, METHOD, "authorizations=" + authorizations);
			return(authorizations);
		} catch (SQLException ex) {
			logger.exception(this, METHOD, ex);
			throw new InternalServerErrorException(ex); 
		} finally {
			logger.traceExit(this, METHOD);
		}
	}

	@Override
	public Authorization create(ULocale locale, Principal userPrincipal, String tenantId, IData object) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String METHOD = "create";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, METHOD);
			if (isTraceEnabled) logger.trace(this, METHOD, "obj=" + object);
			if (object == null) {
				throw new BadRequestException();
			}
			try {
				Authorization result = authorization_jdbc.insert((Authorization) object);
				if (isTraceEnabled) logger.trace(this, METHOD, "result=" + result);
				return(result);
			} catch (JdbcGeneratedKeysException ex) {
				logger.exception(this, METHOD, ex);
				throw new InternalServerErrorException(ex);
			} catch (JdbcInsertException ex) {
				logger.exception(this, METHOD, ex);
				throw new InternalServerErrorException(ex);
			} catch (JdbcParameterException ex) {
				logger.exception(this, METHOD, ex);
				throw new BadRequestException(ex);
			} catch (SQLException ex) {
				logger.exception(this, METHOD, ex);
				throw new InternalServerErrorException(ex); 
			} catch (ClassCastException ex) {
				logger.exception(this, METHOD, ex);
				throw new BadRequestException(ex);
			} 
		} finally {
			logger.traceExit(this, METHOD);
		}
	}

	@Override
	public IData update(ULocale locale, Principal userPrincipal, String tenantId, IData object) throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException {
		final String METHOD = "update";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, METHOD);
			if (isTraceEnabled) logger.trace(this, METHOD, "obj=" + object);
			if (object == null) {
				throw new BadRequestException();
			}
			try {
				// A ClassCastException from this cast is turned into a bad request further down.
				Authorization result = authorization_jdbc.update((Authorization) object);
				if (isTraceEnabled) logger.trace(this, METHOD, "result=" + result);
				// A null result is taken to mean that no entry has the object's id, so the caller
				// gets NotFoundException.
				if (result == null) {
					throw new NotFoundException();
				}
				return(result);
			} catch (JdbcUpdateException ex) {
				logger.exception(this, METHOD, ex);
				throw new ConflictException(ex);
			}  catch (JdbcGeneratedKeysException ex) {
				logger.exception(this, METHOD, ex);
				throw new InternalServerErrorException(ex);
			} catch (JdbcParameterException ex) {
				logger.exception(this, METHOD, ex);
				throw new BadRequestException(ex);
			} catch (SQLException ex) {
				logger.exception(this, METHOD, ex);
				throw new InternalServerErrorException(ex); 
			} catch (ClassCastException ex) {
				logger.exception(this, METHOD, ex);
				throw new BadRequestException(ex);
			}
		} finally {
			logger.traceExit(this, METHOD);
		}
	}

	/**
	 * Deletes the object associated with the specified id.
	 * @param id The id.
	 * @throws InternalServerErrorException Thrown on a SQL exception.
	 */
	@Override
	public void delete(ULocale locale, Principal userPrincipal, String tenantId, int id) throws ForbiddenException, InternalServerErrorException {

		final String METHOD = "delete";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, METHOD);
			if (isTraceEnabled) logger.trace(this, METHOD, "id=" + id);
			// The deleted row count is only traced, so deleting an id that does not exist
			// completes without any error.
			int result =  authorization_jdbc.delete(id);
			if (isTraceEnabled) logger.trace(this, METHOD, "result=" + result);
		} catch (SQLException ex) {
			logger.exception(this, METHOD, ex);
			throw new InternalServerErrorException(ex); 
		} finally {
			logger.traceExit(this, METHOD);
		}
	}
	/**
	 * Deletes the objects associated with the specified resource type.
	 * @param resourceType The resource type.
	 * @throws InternalServerErrorException Thrown on a SQL exception.
	 */
	public void delete(ULocale locale, Principal userPrincipal, String tenantId, String resourceType) throws InternalServerErrorException {

		final String METHOD = "delete";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, METHOD);
			if (isTraceEnabled) logger.trace(this, METHOD, "resourceType=" + resourceType);
			// Removes every entry of the given resource type in one call; this overload carries no
			// @Override, and as with the id form, a count of zero is not treated as an error.
			int result =  authorization_jdbc.delete(resourceType);
			if (isTraceEnabled) logger.trace(this, METHOD, "result=" + result);
		} catch (SQLException ex) {
			logger.exception(this, METHOD, ex);
			throw new InternalServerErrorException(ex); 
		} finally {
			logger.traceExit(this, METHOD);
		}
	}
}
