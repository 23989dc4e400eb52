/*
 * Serves node records from the TIH.NODE table as IData values, and supports only two reads: the
 * full list and a lookup by object id. Both reads create and open the database contexts, work
 * through the first one, get the NodeDAO registered under "tih.node", and pass each NodeEntity to
 * the shared DataValueFactory under the type name "iss/iit/tih/ds/NodeData". Both close the
 * contexts in a finally block. Filtered queries, create and update throw BadRequestException, and
 * delete throws ForbiddenException. Callers share one instance through singleton().
 */
package com.ibm.iss.trans.ds.node.service;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.GenericStatementDAO;
import com.ibm.iss.trans.dao.entity.tih.NodeEntity;
import com.ibm.iss.trans.dao.tih.NodeDAO;
import com.ibm.iss.trans.ds.BaseService;
import com.ibm.iss.trans.ds.DataValueFactory;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only service for Nodes.
 */
public class NodeService extends BaseService {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725D70\n\n(C) Copyright Example Corp. 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	/**
	 * Common Logger utility instance.
	 */
	private static final TransCommonLogger logger = TransLogger.singleton();

	/**
	 * The query has no WHERE clause, so every node row is read. LOCATION comes back as its
	 * st_astext() text form, cast to VARCHAR and named LOCATION_, rather than as the raw column.
	 */
	private static final String SELECT_NODES = "select DESCRIPTOR, LAST_UPDATE_TIME, "
			+ "LINEAR_REFERENCE, LINEAR_REFERENCE_VERSION, "
			+ "cast(LOCATION..st_astext() as VARCHAR(10024)) as LOCATION_, "
			+ "NETWORK_ID, NETWORK_NAME, NODE_DIRECTION, NODE_ID, NODE_LINKS_NUMBER, "
			+ "NODE_NAME, NODE_ROUTE_DESIGNATOR, NODE_TYPE, OBJECT_ID, POINT_COORDINATES_LATITUDE, "
			+ "POINT_COORDINATES_LONGITUDE from TIH.NODE ";

	/**
	 * The singleton instance.
	 */
	private static NodeService singleton;

	/**
	 * @return The singleton NodeService instance.
	 */
	public static synchronized NodeService singleton() {

		// The method is synchronized, so only the first call creates the instance and every later
		// call gets that same object.
		if (singleton == null) {
			singleton = new NodeService();
		}
		return singleton;
	}

	/**
	 * Used to create NodeData objects.
	 */
	private DataValueFactory dataValueFactory = DataValueFactory.singleton();

	/**
	 * Get all Nodes.
	 */
	public List<IData> get(ULocale locale, Principal principal, String tennantId)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		DBContext[] dbContexts = null;
		DBContext hsContext = null;
		Object handle = null;
		GenericStatementDAO statement = null;
		try {
			// The contexts must be opened before use. Only index 0 is used after that, so the
			// array must hold at least one context.
			dbContexts = (DBContext[]) this.createDBContext();
			this.open(dbContexts);
			hsContext = dbContexts[0];

			// The same DAO is used below to narrow each generic row into a NodeEntity.
			NodeDAO nodeDAO = (NodeDAO) this.getEntityDAO("tih.node");

			statement = createQuery(SELECT_NODES);
			// The null argument opens the fixed query with no bind values.
			handle = statement.openQuery(hsContext, null);
			List<IData> result = new ArrayList<IData>();

			// Rows are read until readQuery returns null, so an empty table gives an empty list,
			// not an error.
			for (Entity entity = statement.readQuery(handle); entity != null; entity = statement
					.readQuery(handle)) {
				NodeEntity nodeEntity = (NodeEntity) nodeDAO.narrow(entity);
				((List) result).add(dataValueFactory.createDataValue(
						"iss/iit/tih/ds/NodeData", nodeEntity));
			}
			// The finally block still runs after this return, closing the query and then the
			// contexts.
			return result;
		} catch (Exception ex) {
			// Any failure, including a failed cast or DAO lookup, reaches the caller as
			// InternalServerErrorException carrying the cause.
			throw new InternalServerErrorException(ex);
		} finally {
			// Each close has its own try, so a failed query close does not stop the contexts from
			// closing. A failed close also never replaces the returned list or the exception
			// already thrown.
			try {
				if (statement != null) {
					statement.closeQuery(handle);
				}
			} catch (Exception ex) {
			}
			try {
				if (dbContexts != null) {
					this.close(dbContexts);
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Querying Nodes is not supported.
	 */
	public List<IData> get(ULocale locale, Principal principal,
			String tennantId, IData query) throws BadRequestException,
			ForbiddenException, InternalServerErrorException {
		throw new BadRequestException();
	}

	public List<IData> get(ULocale locale, Principal principal,
			String tennantId, IData query, List<Enum<?>> sortBy, Enum<?> filterBy)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		throw new BadRequestException();
	}

	/**
	 * Get a Node by its object id.
	 */
	public IData get(ULocale locale, Principal principal, String tennantId,
			int id) throws BadRequestException, ForbiddenException,
			InternalServerErrorException, NotFoundException {
		DBContext[] dbContexts = null;
		DBContext hsContext = null;
		Object handle = null;
		try {
			dbContexts = (DBContext[]) this.createDBContext();
			this.open(dbContexts);
			hsContext = dbContexts[0];

			NodeDAO nodeDAO = (NodeDAO) this.getEntityDAO("tih.node");

			NodeEntity nodeEntity = (NodeEntity) nodeDAO
					.createEntity(hsContext);
			// Only the object id is set on a fresh entity, so read looks the row up by that key. A
			// null result means no row matched.
			nodeEntity.setObjectId(new Integer(id));
			nodeEntity = (NodeEntity) nodeDAO.read(hsContext, nodeEntity);
			if (nodeEntity == null) {
				throw new NotFoundException();
			}
			return (IData) dataValueFactory.createDataValue(
					"iss/iit/tih/ds/NodeData", nodeEntity);
		} catch (NotFoundException ex) {
			// The exception is rethrown as it is, so the broader catch below does not turn a
			// missing node into a server error.
			throw ex;
		} catch (Exception ex) {
			// Every other exception raised in the try block is wrapped here, so callers see an
			// internal server error.
			throw new InternalServerErrorException(ex);
		} finally {
			try {
				if (dbContexts != null) {
					this.close(dbContexts);
				}
			} catch (Exception ex) {
			}
		}
	}

	public IData get(ULocale locale, Principal principal, String tennantId,
			int id, Enum<?> filterBy) throws BadRequestException,
			ForbiddenException, InternalServerErrorException, NotFoundException {
		throw new BadRequestException();
	}

	public IData create(ULocale locale, Principal principal, String tennantId,
			IData obj) throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		throw new BadRequestException();
	}

	public IData update(ULocale locale, Principal principal, String tennantId,
			IData obj) throws BadRequestException, ConflictException,
			ForbiddenException, InternalServerErrorException, NotFoundException {
		throw new BadRequestException();
	}

	public void delete(ULocale locale, Principal principal, String tennantId,
			int id) throws ForbiddenException, InternalServerErrorException {
		// Deletion is refused with ForbiddenException, while the other unsupported operations
		// throw BadRequestException.
		throw new ForbiddenException();
	}

}
