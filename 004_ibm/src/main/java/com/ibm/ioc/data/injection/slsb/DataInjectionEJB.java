/*
 * Passes item create, update and delete calls for a layer straight to the InjectionDataService
 * singleton and returns its result unchanged. The bean holds no state of its own, so each call
 * stands alone and any exception from the service reaches the caller as it was thrown.
 */
package com.ibm.ioc.data.injection.slsb;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datainjection.InjectionDataService;
import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.sql.SQLException;
import java.util.Map;

/**
 * The data injection bean (ejb/DataInjectionEJB): adds, changes and deletes the items of a data
 * source layer through the injection data service, after its write access check.
 */
public class DataInjectionEJB implements DataInjectionEJBRemote, DataInjectionEJBLocal {

	public static final String COPYRIGHT ="\n\nLicensed Materials - Property of Example Holdings\n\n" + 
			"5725-D69\n" +
			"\n(C) Copyright Example Holdings 2011, 2014  All Rights Reserved" +
			"\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.\n\n";

	/**
	 * Returns the DataReceiver that the service hands back for the new item; the bean does nothing
	 * else before or after the call.
	 */
	public DataReceiver create(ULocale locale, final Principal user, String tenantId, int layerId, Map<String, Object> attributes)
			throws BadRequestException, ForbiddenException, InternalServerErrorException, ConflictException {
		return InjectionDataService.singleton().create(locale, user, tenantId, layerId, attributes);
	}

	/**
	 * Adds SQLException to the throws list because the service's update can throw it. itemRecId
	 * names the stored item whose attributes are replaced.
	 */
	public IData update(ULocale locale, final Principal user, String tenantId, int layerId, long itemRecId, Map<String, Object> attributes)
			throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException,
			NotFoundException, SQLException {
		return InjectionDataService.singleton().update(locale, user, tenantId, layerId, itemRecId, attributes);
	}

	/**
	 * Returns nothing, so the caller learns of a failure only through the declared exceptions.
	 */
	public void deleteItem(ULocale locale, final Principal user, String tenantId, int layerId, long itemId)
			throws ForbiddenException, InternalServerErrorException, BadRequestException {
		InjectionDataService.singleton().deleteItem(locale, user, tenantId, layerId, itemId);
	}
}
