/*
 * Helpers for request handlers that identify the caller and decide access. getUserId reads the
 * principal name from a JAX-RS security context or a portlet render request. checkGroupMembership
 * reports whether a user is in any of a set of group names, and it falls back to an admin check.
 * checkAuth and checkWriteAccess load the authorizations for one resource and the caller's groups.
 * Each returns normally on the first authorization that grants access and throws
 * ForbiddenException otherwise. The data comes from the SecurityDataService, GroupDataService and
 * AuthorizationDataService singletons.
 */
package com.ibm.ioc.security;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.authorization.Authorization;
import com.ibm.ioc.authorization.AuthorizationDataService;
import com.ibm.ioc.authorization.AuthorizationQuery;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SecurityLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.util.List;
import java.util.Set;

import javax.portlet.RenderRequest;
import javax.ws.rs.core.SecurityContext;

public class SecurityUtils {
	/**
	 * The codes are compared with Authorization.getIdentityType() through the type field, so they
	 * must equal the stored identity type exactly, case included.
	 */
	public enum IdentityType {
		U("U"), G("G");
		private String type;

		IdentityType(String type) {
			this.type = type;
		}

		@Override
		public String toString() {
			return this.type;
		}
	}

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n\n5725-D69\n\n(C) Copyright Acme Software 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

	private final static Class<SecurityUtils> thisClass = SecurityUtils.class;
	private static final ISSLogger logger = SecurityLogger.singleton();

	/**
	 * Returns null when the context or its principal is null; otherwise the principal's name is
	 * returned as is.
	 */
	public static String getUserId(SecurityContext sc) {
		if (sc == null || sc.getUserPrincipal() == null) {
			return null;
		}

		return sc.getUserPrincipal().getName();
	}

	/**
	 * Same rule as the SecurityContext overload: a null request or principal gives null.
	 */
	public static String getUserId(RenderRequest rr) {
		if (rr == null || rr.getUserPrincipal() == null) {
			return null;
		}

		return rr.getUserPrincipal().getName();
	}

	/**
	 * A null authorization, or any identity type other than exactly "U", gives false.
	 */
	public static boolean isUser(Authorization auth) {
		if (auth != null && IdentityType.U.type.equals(auth.getIdentityType())) {
			return true;
		}
		return false;
	}

	public static boolean isGroup(Authorization auth) {
		if (auth != null && IdentityType.G.type.equals(auth.getIdentityType())) {
			return true;
		}
		return false;
	}

	/**
	 * A null or empty groupNames returns true at once, with no lookup. Otherwise the first of the
	 * user's groups found in the set ends the search. For example, with {"ops"} and user groups
	 * [dev, ops], the result is true at ops and the admin check is skipped.
	 */
	public static boolean checkGroupMembership(ULocale ulocale, Principal principal, String tenantId, Set<String> groupNames) throws BadRequestException,
			ForbiddenException, NotFoundException, InternalServerErrorException {
		final String methodName = "checkGroupMembership";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(thisClass, methodName);
			String uid = principal.getName();
			// A null name is rejected before any data service is called.
			if (uid == null) {
				throw new ForbiddenException("No user found attached to this request.");
			}
			if (isTraceEnabled) {
				logger.trace(thisClass, methodName, "groupNames=" + groupNames);
				logger.trace(thisClass, methodName, "uid=" + uid);
			}
			boolean isMember = false;
			
			if (groupNames == null || groupNames.isEmpty()) {
				//no groupNames specified, assume user is a member by default
				isMember = true;
				
			} else {
				// Every element is cast to Group below, so the list must hold only Group objects.
				List<IData> groups = SecurityDataService.singleton().getUserGroups(uid);
				for (IData group : groups) {
					String groupName = ((Group) group).name;
					// Set.contains matches the group name exactly, so "Ops" does not match "ops".
					if (groupNames.contains(groupName)) {
						isMember = true;
						break;
					}
				}
				
				// if user is not a member, check if they are an Admin
				if (isMember == false) {
					if (isTraceEnabled) {
						logger.trace(thisClass, methodName, "user not in groups; checking if isAdmin");
					}	
					User uQuery = new User();
					uQuery.uid = uid; 
					boolean isAdmin;
					// Reached only when no listed group matched; a true answer grants membership
					// regardless of groups.
					isAdmin = GroupDataService.singleton().isAdminUser(ulocale, principal, tenantId, uQuery);
					if(isAdmin){
						//Admins count as members regardless of their actual group membership
						isMember = true;
					}
				}
			}

			if (isTraceEnabled) {
				logger.trace(thisClass, methodName, "result=" + isMember);
			}
			return isMember;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}
	
	/**
	 * Throws a ForbiddenException unless the user, or one of the user's groups,
	 * has an authorization for the given resource.
	 */
	public static void checkAuth(ULocale ulocale, Principal p, String tenantId, String resourceType, int resourceId) throws ForbiddenException, InternalServerErrorException {
		final String methodName = "checkAuth";

		try {
			logger.traceEntry(SecurityUtils.class, methodName);
			String uname = p.getName();
			if (uname == null) {
				throw new ForbiddenException("No user found attached to this request.");
			}
			AuthorizationQuery authQuery = new AuthorizationQuery();
			authQuery.setResourceType(resourceType);
			authQuery.setResourceId(resourceId);
			try {
				// Loads the authorizations for this resource type and id only.
				List<IData> auths = AuthorizationDataService.singleton().get(ulocale, p, tenantId, authQuery);
				// A resource with no authorization rows is denied outright, with its own message.
				if (auths.isEmpty()) {
					throw new ForbiddenException("No permissions have been set for " + resourceType + " - " + resourceId);
				}
				// check if the user is authorized; read access is implied by any matching authorization
				User userQuery = new User();
				userQuery.uid = uname;
				
				// The query User carries only the uid; the returned entries are cast to Group in
				// the loop.
				List<IData> groups = GroupDataService.singleton().get(ulocale, p, tenantId, userQuery);
				for(IData idata: auths){
					Authorization auth = (Authorization) idata;
					// Entries with no identity cannot match anyone and are skipped.
					if(null == auth.getIdentity()){
						logger.trace(SecurityUtils.class, methodName, "Not defined identify for "+auth);
						continue;
					}
					String identityType = auth.getIdentityType();
					// For example, with authorizations [G "ops", U "bob"], user "alice" and her
					// groups [ops], the first entry matches and the method returns.
					if (IdentityType.U.type.equals(identityType)) {
						if(uname.equals(auth.getIdentity())){
							return;
						}
					} else if (IdentityType.G.type.equals(identityType)) {
						if (!groups.isEmpty()) {
							for(IData groupIdata: groups){
								Group group = (Group)groupIdata;
								if(auth.getIdentity().equals(group.name())){
									return;
								}
							}
						}
					}
				}
				
				// Reached only when no authorization matched the user or any of the user's groups.
				throw new ForbiddenException("User or Group/s not authorized for this resource.");
			} catch (BadRequestException e) {
				throw new InternalServerErrorException(e);
			} catch (InternalServerErrorException e) {
				throw new InternalServerErrorException(e);
			}
		} finally {
			logger.traceExit(SecurityUtils.class, methodName);
		}
	}
	
	/**
	 * Throws a ForbiddenException unless the user, or one of the user's groups,
	 * has a write-access authorization for the given resource.
	 */
	public static void checkWriteAccess(ULocale ulocale, Principal p, String tenantId, String resourceType, int resourceId) throws ForbiddenException, InternalServerErrorException {
		final String methodName = "checkWriteAccess";

		try {
			logger.traceEntry(SecurityUtils.class, methodName);
			String uname = p.getName();
			if (uname == null) {
				throw new ForbiddenException("No user found attached to this request.");
			}
			AuthorizationQuery authQuery = new AuthorizationQuery();
			authQuery.setResourceType(resourceType);
			authQuery.setResourceId(resourceId);
			try {
				List<IData> auths = AuthorizationDataService.singleton().get(ulocale, p, tenantId, authQuery);
				if (auths.isEmpty()) {
					throw new ForbiddenException("No permissions have been set for " + resourceType + " - " + resourceId);
				}
				// check if the user is authorized to write
				User userQuery = new User();
				userQuery.uid = uname;
				
				List<IData> groups = GroupDataService.singleton().get(ulocale, p, tenantId, userQuery);
				for(IData idata: auths){
					Authorization auth = (Authorization) idata;
					if(null == auth.getIdentity()){
						logger.trace(SecurityUtils.class, methodName, "Not defined identify for "+auth);
						continue;
					}
					String identityType = auth.getIdentityType();
					if (IdentityType.U.type.equals(identityType)) {
						if(uname.equals(auth.getIdentity())){
							// A matching identity without write access does not end the loop, so a
							// later authorization can still grant it. For example, [U alice
							// write=false, G ops write=true] with alice in ops returns at the
							// second entry.
							if(auth.getWriteAccess()){
								return;
							}
						}
					} else if (IdentityType.G.type.equals(identityType)) {
						if (!groups.isEmpty()) {
							for(IData groupIdata: groups){
								Group group = (Group)groupIdata;
								if(auth.getIdentity().equals(group.name())){
									if(auth.getWriteAccess()){
										return;
									}
								}
							}
						}
					}
				}
				// Thrown when no matching authorization had write access, including when the
				// matches were all read-only.
				throw new ForbiddenException("User or Group/s not authorized to write access on the resource.");
			} catch (BadRequestException e) {
				// Mapped the same way as in checkAuth, so only Forbidden and InternalServerError
				// reach the caller.
				throw new InternalServerErrorException(e);
			} catch (InternalServerErrorException e) {
				throw new InternalServerErrorException(e);
			}
		} finally {
			logger.traceExit(SecurityUtils.class, methodName);
		}
	}
}
