/*
 * Serves the remote and local user cache interfaces by passing each call straight to the
 * PumaDataService singleton, which reads and changes the users and groups. The bean keeps no state
 * of its own; its only shared member is the static security logger. The create and delete calls
 * first cast the generic IData argument to User or Group. getUsersInGroup is the one method that
 * turns a ForbiddenException into an InternalServerErrorException.
 */
package com.ibm.ioc.usercache.bean;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SecurityLogger;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.PumaDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.usercache.interfaces.UserCacheLocal;
import com.ibm.ioc.usercache.interfaces.UserCacheRemote;

import java.util.List;
import java.util.Map;

/**
 * The user cache bean bound at ejb/com/ibm/ioc/UserCacheBean (UserCacheConstants.USER_CACHE_BEAN):
 * the users and groups of the portal user management, read and changed through PumaDataService.
 */
public class UserCacheBean implements UserCacheRemote, UserCacheLocal {
	public static final String COPYRIGHT =
			  "\n\nLicensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Shared by every instance; it is used only when getUsersInGroup logs a refused request.
	 */
	private static final ISSLogger logger = SecurityLogger.singleton();

	/**
	 * Looks the singleton up on each call instead of holding it in a field, so each method works
	 * on whatever instance PumaDataService returns at that moment.
	 */
	private PumaDataService puma() {
		return PumaDataService.singleton();
	}

	public List<IData> getGroups() throws InternalServerErrorException, ForbiddenException, NotFoundException {
		return puma().getGroups();
	}

	public List<IData> getUser(String userid) throws InternalServerErrorException, ForbiddenException, NotFoundException {
		return puma().getUser(userid);
	}

	public String getPhoto(String name) throws InternalServerErrorException, ForbiddenException, NotFoundException {
		return puma().getPhotoForUser(name);
	}

	public List<IData> getUserGroups(String userId) throws InternalServerErrorException, ForbiddenException, NotFoundException {
		return puma().getUserGroups(userId);
	}

	public List<IData> getUsers() throws InternalServerErrorException, ForbiddenException, NotFoundException {
		return puma().getUsers();
	}

	public IData updateUser(Map<String, Object> data, String userId) throws InternalServerErrorException, ForbiddenException, NotFoundException {
		return puma().updateUser(data, userId);
	}

	/**
	 * Casts to User, so data of any other IData type fails with a ClassCastException before
	 * anything is created; the argument object itself is returned.
	 */
	public IData createUser(IData data) throws InternalServerErrorException, ForbiddenException, ConflictException {
		puma().createUser((User) data);
		return data;
	}

	public IData createGroup(IData data) throws InternalServerErrorException, ForbiddenException, ConflictException {
		puma().createGroup((Group) data);
		return data;
	}

	/**
	 * Needs a User, just as createUser does; any other IData type fails at the cast.
	 */
	public void deleteUser(IData user) throws InternalServerErrorException, ForbiddenException, NotFoundException {
		puma().deleteUser((User) user);
	}

	public void deleteGroup(IData group) throws InternalServerErrorException, ForbiddenException, NotFoundException {
		puma().deleteGroup((Group) group);
	}

	public List<IData> getUsersInGroup(String group) throws InternalServerErrorException, NotFoundException {
		try {
			return puma().getUsersInGroup(group);
		} catch (ForbiddenException e) {
			logger.exception(this, "getUsersInGroup", e);
			throw new InternalServerErrorException(e);
		}
	}
}
