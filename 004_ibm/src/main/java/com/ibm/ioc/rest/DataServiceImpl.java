/*
 * Supplies a fallback for every IDataService operation: each of the eleven methods here throws a
 * new InternalServerErrorException and does nothing else, and the class keeps no state. A concrete
 * service extends it and overrides only the operations it supports. Any operation it leaves alone
 * then fails as a server error rather than failing to compile. GroupDataService below works this
 * way.
 */
package com.ibm.ioc.rest;

import com.ibm.icu.util.ULocale;

import java.security.Principal;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * This class implements default/null data service methods that can be overridden.
 */
public abstract class DataServiceImpl
		implements IDataService {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Examplesoft\n\n" + //$NON-NLS-1$
		"5725-D69\n\n" + //$NON-NLS-1$
		"(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n"; //$NON-NLS-1$

	/**
	 * @throws InternalServerErrorException 
	 * @see com.ibm.ioc.rest.IDataService#get(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String)
	 */
@Override
public List<IData> get(ULocale locale, Principal principal, String tenantId)
			throws BadRequestException, ForbiddenException, InternalServerErrorException {
		// GroupDataService overrides this with a list of all groups, so this fallback only runs
		// for subclasses that do not.
		throw new InternalServerErrorException();
	}

	/**
	 * @throws InternalServerErrorException 
	 * @see com.ibm.ioc.rest.IDataService#get(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, com.ibm.ioc.rest.IData)
	 */
@Override
public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query)
			throws BadRequestException, ForbiddenException, InternalServerErrorException {
		// GroupDataService overrides this variant and reads the query as a User whose groups are
		// returned.
		throw new InternalServerErrorException();
	}

	/**
	 * @throws InternalServerErrorException 
	 * @see com.ibm.ioc.rest.IDataService#get(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, com.ibm.ioc.rest.IData, java.util.List, java.lang.Enum)
	 */
@Override
public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query, List<Enum<?>>  sortBy, Enum<?> filterBy)
			throws BadRequestException, ForbiddenException, InternalServerErrorException {
		// The sorted and filtered list variant is not overridden by GroupDataService, so calling
		// it on that service ends here.
		throw new InternalServerErrorException();
	}

	/**
	 * @throws InternalServerErrorException 
	 * @see com.ibm.ioc.rest.IDataService#get(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, int)
	 */
@Override
public IData get(ULocale locale, Principal principal, String tenantId, int id)
			throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {
		// Single-object lookup by int id; a subclass that supports it may also raise
		// NotFoundException, which this fallback never does.
		throw new InternalServerErrorException();
	}


	/**
	 * @throws InternalServerErrorException 
	 * @see com.ibm.ioc.rest.IDataService#get(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, int, java.lang.Enum)
	 */
@Override
public IData get(ULocale locale, Principal principal, String tenantId, int id, Enum<?> filterBy)
			throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {
		// The filterBy parameter accepts any enum type, for example FilterBy.MINIMUM, so a
		// subclass must check which enum it was given.
		throw new InternalServerErrorException();
	}

	/**
	 * @throws InternalServerErrorException 
	 * @see com.ibm.ioc.rest.IDataService#create(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, com.ibm.ioc.rest.IData)
	 */
@Override
public IData create(ULocale locale, Principal principal, String tenantId, IData obj)
			throws BadRequestException, ForbiddenException, InternalServerErrorException, ConflictException{
		// GroupDataService overrides this create and passes the object on as a Group.
		throw new InternalServerErrorException();
	}

	/**
	 * @throws InternalServerErrorException 
	 * @see com.ibm.ioc.rest.IDataService#update(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, com.ibm.ioc.rest.IData)
	 */
@Override
public IData update(ULocale locale, Principal principal, String tenantId, IData obj)
			throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException {
		// Whole-object update is not overridden by GroupDataService, so it stays unsupported
		// there.
		throw new InternalServerErrorException();
	}

	/**
	 * @throws InternalServerErrorException 
	 * @see com.ibm.ioc.rest.IDataService#delete(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, int)
	 */
@Override
public void delete(ULocale locale, Principal principal, String tenantId, int id)
			throws ForbiddenException, InternalServerErrorException {
		// GroupDataService declares a delete that takes an IData rather than an int, which is an
		// overload and not an override, so delete by id still reaches this throw.
		throw new InternalServerErrorException();
	}

	/**
	 * @see com.ibm.ioc.rest.IDataService#create(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, int, java.util.Map)
	 */
@Override
public IData create(ULocale locale, Principal principal, String tenantId, int id, Map<String, Object> obj)
			throws BadRequestException, ForbiddenException, InternalServerErrorException, ConflictException {
		// Here the int id names the container (data source) and the map carries the new object's
		// attributes, unlike the IData create above.
		throw new InternalServerErrorException();
	}

	/**
	 * @see com.ibm.ioc.rest.IDataService#update(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, int, long, java.util.Map)
	 */
@Override
public IData update(ULocale locale, Principal principal, String tenantId, int containerId, long id, Map<String, Object> obj)
			throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException, SQLException {
		// This is the only method in the class that declares SQLException, matching the interface.
		throw new InternalServerErrorException();
	}

	/**
	 * @see com.ibm.ioc.rest.IDataService#deleteItem(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, int, long)
	 */
@Override
public void deleteItem(ULocale locale, Principal principal, String tenantId, int containerId, long id)
			throws ForbiddenException, InternalServerErrorException, BadRequestException {
		// The item is addressed by a long id inside an int container, unlike delete, which takes
		// one int id.
		throw new InternalServerErrorException();
	}

}
