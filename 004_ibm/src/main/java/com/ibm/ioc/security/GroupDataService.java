/*
 * Provides group operations through a single shared instance by passing each call on to
 * SecurityDataService.singleton(). Every public method wraps its work in traceEntry and traceExit,
 * with the exit in a finally block so it runs even when an exception is thrown. The locale,
 * principal and tenant arguments are accepted but not used by any method here. The admin checks
 * look up the user's groups and compare group names. A NotFoundException from the lookup becomes a
 * server error in the gets but a plain false in the admin checks.
 */
package com.ibm.ioc.security;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SecurityLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.util.List;

/**
 * Only the two list gets and the IData create are overridden, so every other IDataService
 * operation still throws from DataServiceImpl.
 */
public class GroupDataService
		extends DataServiceImpl {

	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of Examplesoft\n\n" + //$NON-NLS-1$
					"5725-D69\n\n" + //$NON-NLS-1$
					"(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n"; //$NON-NLS-1$

	private static final ISSLogger logger = SecurityLogger.singleton();
	/**
	 * Static methods have no this, so they pass this class object to the logger instead.
	 */
	private static final Class<GroupDataService> thisClass = GroupDataService.class;

	/** The singleton data service instance. */
	private static volatile GroupDataService singleton = null;

	/**
	 * <p>Returns the singleton instance.</p>
	 * @return GroupDataService
	 */
	public static GroupDataService singleton() {
		final String methodName = "singleton"; //$NON-NLS-1$

		try {
			logger.traceEntry(thisClass, "singleton");

			// The outer check skips locking once the instance exists. The inner check stops two
			// threads that both saw null from each creating an instance. The field is volatile so
			// the published instance is seen whole.
			if (singleton==null) {
				synchronized (GroupDataService.class) {
					if (singleton==null) singleton = new GroupDataService();
				}
			}
			return singleton;
		}
		finally { logger.traceExit(thisClass, "singleton"); }
	}

	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId)
			throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String methodName = "get"; //$NON-NLS-1$

		try {
			logger.traceEntry(this, "get");

			// A NotFoundException from getGroups is logged and replaced by a server error that
			// carries no cause, unlike the query variant below.
			return SecurityDataService.singleton().getGroups();
		} catch (NotFoundException e) {
			logger.exception(thisClass, "get", e);
			throw new InternalServerErrorException();
		}
		finally { logger.traceExit(this, "get"); }
	}

	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query)
			throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String methodName = "get"; //$NON-NLS-1$

		try {
			logger.traceEntry(this, "get");

			// The query must be a User; any other IData type fails the cast with a
			// ClassCastException, which is not caught here.
			return SecurityDataService.singleton().getUserGroups (((User)query).uid);
		} catch (NotFoundException e) {
			logger.exception(thisClass, "get", e);
			// The original exception is kept as the cause here.
			throw new InternalServerErrorException(e);
		}
		finally { logger.traceExit(this, "get"); }
	}

	public boolean isAdminUser (ULocale locale, Principal principal, String tenantId, IData query)
			throws BadRequestException, ForbiddenException, InternalServerErrorException{
		final String methodName = "isAdminUser"; //$NON-NLS-1$
		boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(this, "isAdminUser");

			List <IData> groupsIdata = SecurityDataService.singleton().getUserGroups (((User)query).uid);
			boolean isAdmin = false;
			
			for (IData groupIdata: groupsIdata) {
				Group group = (Group) groupIdata;
				// Either group name grants admin, and the loop stops at the first match: for
				// groups [staff, CityWideAdmin] the result turns true on the second entry.
				if ("wpsadmins".equals(group.name) || "CityWideAdmin".equals(group.name)){
					isAdmin = true;
					break;
				}
			}
			
			if (isTraceEnabled)
				logger.trace(this, methodName, "result=" + isAdmin); //$NON-NLS-1$
			return isAdmin;
		} catch (NotFoundException e) {
			logger.exception(thisClass, "isAdminUser", e);
			// A user whose groups cannot be found is treated as not an admin instead of causing an
			// error.
			return false;
		} finally { logger.traceExit(this, "isAdminUser"); }
	}
	
	public boolean isPortalAdminUser (ULocale locale, Principal principal, String tenantId, IData query)
			throws BadRequestException, ForbiddenException, InternalServerErrorException{
		final String methodName = "isPortalAdminUser"; //$NON-NLS-1$
		boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(this, "isPortalAdminUser");

			List <IData> groupsIdata = SecurityDataService.singleton().getUserGroups (((User)query).uid);
			boolean isAdmin = false;
			
			for (IData groupIdata: groupsIdata) {
				Group group = (Group) groupIdata;
				// Only wpsadmins counts here, so the groups [staff, CityWideAdmin] give false here
				// but true in isAdminUser.
				if ("wpsadmins".equals(group.name)){
					isAdmin = true;
					break;
				}
			}
			if (isTraceEnabled)
				logger.trace(this, methodName, "result=" + isAdmin); //$NON-NLS-1$
			return isAdmin;
		} catch (NotFoundException e) {
			logger.exception(thisClass, "isPortalAdminUser", e);
			return false;
		} finally { logger.traceExit(this, "isPortalAdminUser"); }
	}
	
	@Override
	public IData create(ULocale locale, Principal principal, String tenantId, IData obj)
			throws BadRequestException, ForbiddenException, InternalServerErrorException, ConflictException {
		final String methodName = "create"; //$NON-NLS-1$

		try {
			logger.traceEntry(this, "create");

			// The object must be a Group; exceptions from createGroup propagate unchanged, and
			// only the trace exit runs.
			return SecurityDataService.singleton().createGroup((Group)obj);
		}
		finally { logger.traceExit(this, "create"); }
	}

	/**
	 * This delete takes the whole group object and casts it to Group before passing it on.
	 */
	public void delete(ULocale locale, Principal principal, String tenantId, IData obj)
			throws ForbiddenException, InternalServerErrorException, BadRequestException, ConflictException, NotFoundException {
		final String methodName = "delete"; //$NON-NLS-1$

		try {
			logger.traceEntry(this, "delete");
			SecurityDataService.singleton().deleteGroup((Group)obj);
		}
		finally { logger.traceExit(this, "delete"); }
	}
	
	public List<IData> getUsersForGroup(String groupName)
			throws InternalServerErrorException, ForbiddenException,NotFoundException {
		final String methodName = "getUsersForGroup"; //$NON-NLS-1$

		try {
			logger.traceEntry(thisClass, "getUsersForGroup");
			// The group name is passed through unchanged, and any NotFoundException reaches the
			// caller.
			return SecurityDataService.singleton().getUsersForGroup(groupName);
		} finally { logger.traceExit(thisClass, "getUsersForGroup"); }

	}
}
