package com.ibm.ioc.rest;

import com.ibm.icu.util.ULocale;

import java.security.Principal;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * This interface defines the methods implemented by a service .
 */
public interface IDataService {

	/** Copyright. */
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Examplesoft\n\n" + //$NON-NLS-1$
		"5725-D69\n\n" + //$NON-NLS-1$
		"(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n"; //$NON-NLS-1$

	/**
	 * <p>Return a list of objects.</p>
	 *
	 * @param locale ULocale.
	 * @param principal Principal.
	 * @param tenantId String.
	 * @return List<IData> list.
	 * @throws BadRequestException the bad request exception.
	 * @throws ForbiddenException the forbidden exception.
	 * @throws InternalServerErrorException the server error exception.
	 */
	public List<IData> get(ULocale locale, Principal principal, String tenantId)
			throws BadRequestException, ForbiddenException, InternalServerErrorException;

	/**
	 * <p>Return a list of objects matching a query.</p>
	 *
	 * @param locale ULocale.
	 * @param principal Principal.
	 * @param tenantId String.
	 * @param query Object used as search query. 
	 * @return List<IData> list.
	 * @throws BadRequestException
	 * @throws ForbiddenException
	 * @throws InternalServerErrorException
	 */
	public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query)
			throws BadRequestException, ForbiddenException, InternalServerErrorException;

	/**
	 * <p>Return a list of objects ordered by sort criteria using a query and displayed using a filter.</p>
	 * @param locale ULocale.
	 * @param principal Principal.
	 * @param tenantId String.
	 * @param query Object used as search query.
	 * @param sortBy List of enum values used to sort the list.
	 * @param filterBy Enum values used to filter exposed properties.
	 * @return List<IData> list.
	 * @throws BadRequestException
	 * @throws ForbiddenException
	 * @throws InternalServerErrorException
	 */
	public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query, List<Enum<?>> sortBy, Enum<?> filterBy)
			throws BadRequestException, ForbiddenException, InternalServerErrorException;

	/**
	 * <p>Return an object.</p>
	 *
	 * @param locale ULocale.
	 * @param principal Principal.
	 * @param tenantId String.
	 * @param id int.
	 * @return IData.
	 * @throws BadRequestException
	 * @throws ForbiddenException
	 * @throws InternalServerErrorException
	 * @throws NotFoundException
	 */
	public IData get(ULocale locale, Principal principal, String tenantId, int id)
			throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException;

	/**
	 * <p>Return an object with some properties filtered out.</p>
	 *
	 * @param locale ULocale of the request.
	 * @param principal Principal of the request.
	 * @param tenantId String of the tenant ID of the request.
	 * @param id of the object.
	 * @param filterBy Enum property used as a filter.
	 * @return IData.
	 * @throws BadRequestException
	 * @throws ForbiddenException
	 * @throws InternalServerErrorException
	 * @throws NotFoundException
	 */
	public IData get(ULocale locale, Principal principal, String tenantId, int id, Enum<?> filterBy)
			throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException;

	/**
	 * <p>Create an object.</p>
	 *
	 * @param locale ULocale.
	 * @param principal Principal.
	 * @param tenantId String.
	 * @param obj IData.
	 * @return IData.
	 * @throws BadRequestException
	 * @throws ForbiddenException
	 * @throws InternalServerErrorException
	 * @throws ConflictException 
	 */
	public IData create(ULocale locale, Principal principal, String tenantId, IData obj)
			throws BadRequestException, ForbiddenException, InternalServerErrorException, ConflictException;

	/**
	 * <p>Updates an object.</p>
	 *
	 * @param locale ULocale.
	 * @param principal Principal.
	 * @param tenantId String.
	 * @param obj IData.
	 * @return IData.
	 * @throws BadRequestException
	 * @throws ConflictException
	 * @throws ForbiddenException
	 * @throws InternalServerErrorException
	 * @throws NotFoundException 
	 */
	public IData update(ULocale locale, Principal principal, String tenantId, IData obj)
			throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException;

	/**
	 * <p>Delete an object.</p>
	 *
	 * @param locale ULocale.
	 * @param principal Principal.
	 * @param tenantId String.
	 * @param id int.
	 * @throws ForbiddenException
	 * @throws InternalServerErrorException
	 */
	public void delete(ULocale locale, Principal principal, String tenantId, int id)
			throws ForbiddenException, InternalServerErrorException;

	/**
	 * <p>Create an object from its attributes in a container.</p>
	 *
	 * @param locale ULocale.
	 * @param principal Principal.
	 * @param tenantId String.
	 * @param id int of the container (data source).
	 * @param obj attributes of the object.
	 * @return IData.
	 */
	public IData create(ULocale locale, Principal principal, String tenantId, int id, Map<String, Object> obj)
			throws BadRequestException, ForbiddenException, InternalServerErrorException, ConflictException;

	/**
	 * <p>Updates the attributes of an object in a container.</p>
	 *
	 * @param locale ULocale.
	 * @param principal Principal.
	 * @param tenantId String.
	 * @param containerId int of the container (data source).
	 * @param id long of the object.
	 * @param obj attributes of the object.
	 * @return IData.
	 */
	public IData update(ULocale locale, Principal principal, String tenantId, int containerId, long id, Map<String, Object> obj)
			throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException, SQLException;

	/**
	 * <p>Delete an object of a container.</p>
	 *
	 * @param locale ULocale.
	 * @param principal Principal.
	 * @param tenantId String.
	 * @param containerId int of the container (data source).
	 * @param id long of the object.
	 */
	public void deleteItem(ULocale locale, Principal principal, String tenantId, int containerId, long id)
			throws ForbiddenException, InternalServerErrorException, BadRequestException;
}
