/*
 * Declares the local operations of a user and group store: list reads returning IData records, a
 * photo lookup returning a String, and create, update and delete for users and groups. All eleven
 * methods throw the checked InternalServerErrorException. The creates add ConflictException and
 * the rest add NotFoundException, and getUsersInGroup alone omits ForbiddenException, so callers
 * must catch per method.
 */
package com.ibm.ioc.usercache.interfaces;

import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.util.List;
import java.util.Map;

public interface UserCacheLocal {

	public static final String COPYRIGHT = 
			  "\n\nLicensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	List<IData> getGroups() throws InternalServerErrorException,
			ForbiddenException, NotFoundException;

	List<IData> getUser(String userid)
			throws InternalServerErrorException, ForbiddenException,
			NotFoundException;
	
	public String getPhoto(String name)
	throws InternalServerErrorException, ForbiddenException,
	NotFoundException;

	List<IData> getUserGroups(String userId)
			throws InternalServerErrorException, ForbiddenException,
			NotFoundException;

	List<IData> getUsers() throws InternalServerErrorException,
			ForbiddenException, NotFoundException;
	
	/**
	 * Changes arrive as a raw property map plus the target user's id, whereas the create methods
	 * take a whole IData record.
	 */
	public IData updateUser(Map<String, Object> data, String userId)
			throws InternalServerErrorException, ForbiddenException, NotFoundException;

	public IData createUser(IData data)
			throws InternalServerErrorException,
			ForbiddenException, ConflictException;

	public IData createGroup(IData data)
			throws InternalServerErrorException,
			ForbiddenException, ConflictException;

	/**
	 * Both deletes take the full IData record rather than an id.
	 */
	void deleteUser(IData user)
			throws InternalServerErrorException,
			ForbiddenException, NotFoundException;

	void deleteGroup(IData group)
			throws InternalServerErrorException,
			ForbiddenException, NotFoundException;
	
	List<IData> getUsersInGroup(String group) throws InternalServerErrorException,
			NotFoundException;
}
