/*
 * Gives the security package one shared access point to a remote user cache bean, found through
 * JNDI. It forwards user and group reads, creates, updates and deletes to that bean. Callers get
 * the instance from singleton(), which builds it on first use. singleton() builds it again
 * whenever the earlier lookup left the remote reference null. Each forwarding method logs entry
 * and exit, and the read and update methods also log their result when tracing is on. Exceptions
 * from the remote calls pass straight through to the caller.
 */
package com.ibm.ioc.security;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SecurityLogger;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.usercache.interfaces.UserCacheRemote;

import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class SecurityDataService {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n\n5725-D69\n\n(C) Copyright Acme Software 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

	private static final ISSLogger logger = SecurityLogger.singleton();
	/**
	 * Used as the logging source in the static singleton() and in the create and list-by-group
	 * methods.
	 */
	private final static Class<SecurityDataService> thisClass = SecurityDataService.class;

	/**
	 * Set only by the constructor; it is null when the lookup failed, and singleton() takes that
	 * as the signal to rebuild.
	 */
	private UserCacheRemote cacheEJB;
	/**
	 * Volatile so that a thread reading it outside the lock in singleton() sees a fully
	 * constructed instance.
	 */
	private volatile static SecurityDataService singleton;

	/**
	 * Looks up and narrows the remote interface once. A failed lookup is only logged, not
	 * rethrown, so cacheEJB stays null for this instance, and singleton() builds a new one.
	 */
	private SecurityDataService() {
		final String methodName = "SecurityDataService";

		try {
			logger.traceEntry(this, methodName);
			InitialContext ic = new InitialContext();
			// This JNDI name must match where the user cache bean is bound, or the lookup fails
			// and cacheEJB stays null.
			Object o = ic.lookup("ejb/com/ibm/ioc/UserCacheBean");
			// Narrowing, not a plain cast, is the RMI-IIOP way to turn a looked-up remote stub
			// into the interface type.
			cacheEJB = (UserCacheRemote) PortableRemoteObject.narrow(o, UserCacheRemote.class);
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	public static SecurityDataService singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			// The unlocked check is the fast path; the null-cacheEJB test makes each later call
			// retry the lookup until one succeeds.
			if (singleton == null || singleton.cacheEJB == null) {
				synchronized (SecurityDataService.class) {
					// Checked again under the lock so that two threads racing past the first test
					// build only one new instance.
					if (singleton == null || singleton.cacheEJB == null) {
						singleton = new SecurityDataService();
					}
				}
			}
			// If the fresh lookup also failed, the returned instance still has a null cacheEJB.
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	List<IData> getGroups() throws InternalServerErrorException, ForbiddenException, NotFoundException {
		final String methodName = "getGroups";
		try {
			logger.traceEntry(this, methodName);
			List<IData> groupList = this.cacheEJB.getGroups();
			// The guard avoids turning the whole list into a string when tracing is off.
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "result=" + groupList);
			}

			return groupList;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	List<IData> getUserGroups(String uid) throws InternalServerErrorException, ForbiddenException, NotFoundException {
		final String methodName = "getUserGroups";
		try {
			logger.traceEntry(this, methodName);
			List<IData> groupList = this.cacheEJB.getUserGroups(uid);
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "result=" + groupList);
			}

			return groupList;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	List<IData> getUsers() throws InternalServerErrorException, ForbiddenException, NotFoundException {
		final String methodName = "getUsers";
		try {
			logger.traceEntry(this, methodName);
			List<IData> userList = this.cacheEJB.getUsers();
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "result=" + userList);
			}

			return userList;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	List<IData> getUser(String uid) throws InternalServerErrorException, ForbiddenException, NotFoundException {
		final String methodName = "getUser";
		logger.traceEntry(this, methodName);
		try {
			List<IData> userList = this.cacheEJB.getUser(uid);
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "result=" + userList);
			}

			return userList;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	String getUserPhoto(String uid) throws InternalServerErrorException, ForbiddenException, NotFoundException {
		final String methodName = "getUserPhoto";
		logger.traceEntry(this, methodName);
		// The remote result replaces this path whatever it is, null included; if the call throws,
		// the exception propagates instead.
		String photo = "/.ioc_ui_profile_management_portlet/img/NoPhotoPerson128.jpg";
		try {

			photo = this.cacheEJB.getPhoto(uid);

			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "result=" + photo);
			}
		} finally {
			logger.traceExit(this, methodName);
		}
		return photo;
	}

	public User createUser(User user) throws InternalServerErrorException, ForbiddenException, ConflictException {
		final String methodName = "createUser";
		logger.traceEntry(thisClass, methodName);
		try {
			this.cacheEJB.createUser(user);
		} finally {
			logger.traceExit(thisClass, methodName);
		}
		// The argument itself is returned; nothing from the remote call is used.
		return user;
	}

	public Group createGroup(Group group) throws InternalServerErrorException, ForbiddenException, ConflictException {
		final String methodName = "createGroup";
		logger.traceEntry(thisClass, methodName);
		try {
			this.cacheEJB.createGroup(group);
		} finally {
			logger.traceExit(thisClass, methodName);
		}
		return group;
	}

	User updateUser(Map<String, Object> attributes, String uid) throws InternalServerErrorException, ForbiddenException,
			NotFoundException {
		final String methodName = "updateUser";
		logger.traceEntry(this, methodName);
		// An empty User is the fallback: if the remote result is null or some other IData type,
		// this blank object is returned.
		User user = new User();
		try {
			IData userObject = this.cacheEJB.updateUser(attributes, uid);
			if (userObject instanceof User) {
				user = (User) userObject;
			}
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "result=" + user);
			}
			return user;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	void deleteUser(User user) throws InternalServerErrorException, ForbiddenException, NotFoundException {
		final String methodName = "deleteUser";
		logger.traceEntry(this, methodName);
		try {
			this.cacheEJB.deleteUser(user);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	public void deleteGroup(Group group) throws InternalServerErrorException, ForbiddenException, NotFoundException {
		final String methodName = "deleteGroup";
		logger.traceEntry(this, methodName);
		try {
			this.cacheEJB.deleteGroup(group);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	public List<IData> getUsersForGroup(String groupCn) throws InternalServerErrorException, ForbiddenException,
			NotFoundException {
		final String methodName = "getUsersForGroup";
		try {
			logger.traceEntry(thisClass, methodName);
			// Delegates by group cn to the bean's users-in-group call; the result is not traced.
			return this.cacheEJB.getUsersInGroup(groupCn);
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}
}
