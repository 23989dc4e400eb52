/*
 * Declares the remote business interface for the same three data-injection operations that the
 * local view offers, with identical signatures: create from an attribute map, update by record id,
 * and delete an item, each scoped by locale, user, tenant and layer id.
 */
package com.ibm.ioc.data.injection.slsb;

import com.ibm.icu.util.ULocale;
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
 * Remote view of the data injection operations.
 */
public interface DataInjectionEJBRemote {

	public DataReceiver create(ULocale locale, final Principal user, String tenantId, int layerId, Map<String, Object> attributes)
			throws BadRequestException, ForbiddenException, InternalServerErrorException, ConflictException;

	/**
	 * The declared exceptions include SQLException, so remote callers also receive raw database
	 * failures from this method.
	 */
	public IData update(ULocale locale, final Principal user, String tenantId, int layerId, long itemRecId, Map<String, Object> attributes)
			throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException,
			NotFoundException, SQLException;
	 
	/**
	 * Deletion returns nothing, and the declared exceptions do not include NotFound.
	 */
	public void deleteItem(ULocale locale, final Principal user, String tenantId, int layerId, long itemId)
			throws ForbiddenException, InternalServerErrorException, BadRequestException;
}
