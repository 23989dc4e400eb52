/*
 * Serves read-only link-status records from a database view as IData values. The list get builds a
 * SELECT from a fixed column list and, when a Query is given, appends its SQL condition and binds
 * its parameters. It then opens the DB contexts, reads rows one at a time, narrows each to the
 * link-status entity and wraps it through the DataValueFactory. The get by id reads one entity
 * keyed by object id. The sorted or filtered reads, create and update throw BadRequestException,
 * and delete throws ForbiddenException. Other failures, except NotFoundException, are wrapped in
 * InternalServerErrorException, and the finally blocks close the query and contexts while ignoring
 * errors from closing.
 */
package com.ibm.iss.trans.ds.linklinkstatus.service;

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
import com.ibm.iss.trans.dao.entity.ioc.TargetViewTihLinkLinkStatusEntity;
import com.ibm.iss.trans.dao.ioc.TargetViewTihLinkLinkStatusDAO;
import com.ibm.iss.trans.ds.BaseService;
import com.ibm.iss.trans.ds.DataValueFactory;
import com.ibm.iss.trans.ds.Query;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

public class LinkLinkStatusService extends BaseService {
	
	/**
	 * License text kept as a public constant; no method in this class reads it.
	 */
	final public static String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Acme Ltd.\n\n" +
		"5725D70\n\n" +
		"(C) Copyright Acme Ltd. 2011 All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Acme Ltd.\n\n";

	/**
	 * Our logger.
	 */
	final private static TransCommonLogger logger = TransLogger.singleton();
	
	/**
	 * Base SELECT with no condition; the list get appends " where " and the Query's condition
	 * directly after the view name.
	 */
	final private static String SELECT_LINKS_WITH_LINK_STATUS = "select " +
			"ADVISORY_SPEED_LIMIT, ALTERNATE_ROUTE_DELAY, ANY, ASSESSMENTDATETIME, AVERAGE_SPEED," +
			"CAPACITY_EXISTING, DATASOURCEID, DELETEFLAG, DESCRIPTION, ENDDATETIME, EVENT_DESCRIPTION_TIME, " +
			"LANES_NUMBER_OPEN, LASTUPDATEDATETIME, LEVEL_OF_SERVICE, LINK_ID, NAME, LINK_STATUS, LINK_TYPE, " +
			"LOCATION, NAME, NETWORK_ID, OBJECTID, OCCUPANCY, OVER_SATURATED_THRESHOLD, PRIORITY_TYPE, " +
			"RESTRICTION_AXLE_COUNT, RESTRICTION_HEIGHT, RESTRICTION_LENGTH, RESTRICTION_UNITS, " +
			"RESTRICTION_WEIGHT, RESTRICTION_WEIGHT_AXLE, RESTRICTION_WIDTH, ROUTING_CONDITION, " +
			"SATURATION_FLAG, SHAPE, SPEED_LIMIT, SPEED_LIMIT_UNITS, SPEED_VEHICLE_ESTIMATED, STARTDATETIME, " +
			"SURFACE_CONDITION, TIMEZONEOFFSET, TRAFFIC_CONCENTRATION, TRAFFIC_HEADWAY, TRAVEL_TIME, " +
			"TRAVEL_TIME_INCREASE, TRUCK_SPEED_LIMIT, VOLUME from ioc.target_view_tih_link_link_status ";
	
	/**
	 * Lazily created shared instance, set only inside the synchronized singleton() method.
	 */
	private static LinkLinkStatusService singleton;
	
	/**
	 * DataValue factory.
	 */
	private DataValueFactory dataValueFactory = DataValueFactory.singleton();


	/** 
	 * Returns singleton.
	 */
	public static synchronized LinkLinkStatusService singleton() {
		
		// The check runs under the class lock, so concurrent first callers still get one instance.
		// The public constructor can still create others.
		if (singleton == null) 
			singleton = new LinkLinkStatusService();
		return singleton;
	}

	public LinkLinkStatusService() {
		super();
	}
	
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tennantId) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		// A null query means no WHERE clause, so every row of the view is returned.
		return get(locale, principal, tennantId, (IData) null);
	}
	
	public List<IData> get(ULocale locale, Principal principal, String tennantId, IData query) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		DBContext[] dbContexts = (DBContext[])null;
		DBContext hsContext = null;
		Object handle = null;
		GenericStatementDAO statement = null;
		
		try {	

			// create the SELECT statement.
			String queryString = null;
			
			// A non-null query must be a Query; any other IData fails the cast, and the catch
			// turns that into InternalServerErrorException.
			if (query == null)
				queryString = SELECT_LINKS_WITH_LINK_STATUS;
			else
				queryString = SELECT_LINKS_WITH_LINK_STATUS + " where " + ((Query)query).createSQLCondition();
			
			logger.info(this, "get()", queryString);
			
			// The contexts are opened before use, and only the first one runs the statement, so at
			// least one context is required.
			dbContexts = (DBContext[])createDBContext();
			open(dbContexts);					
			hsContext=dbContexts[0];
			
			// create the EntityDAO.
			TargetViewTihLinkLinkStatusDAO targetViewTihLinkLinkStatusDAO = (TargetViewTihLinkLinkStatusDAO)getEntityDAO("ioc.targettabletihlinklinkstatus");
			statement = createQuery(queryString);
			
			// open a query.
			handle= statement.openQuery(hsContext, query == null ? null : ((Query)query).createSQLParameters());
			
			// iterate on the query.
			Entity entity = statement.readQuery(handle);
			List<IData> result = new ArrayList<IData>();

			// The loop ends when readQuery returns null. If there are no rows, the method returns
			// an empty list, not null.
			while(entity != null) {
			
				// narrow turns the generic row into the typed entity that the data value factory
				// maps.
				TargetViewTihLinkLinkStatusEntity targetViewTihLinkLinkStatusEntity = (TargetViewTihLinkLinkStatusEntity)targetViewTihLinkLinkStatusDAO.narrow(entity);
				result.add((IData)dataValueFactory.createDataValue("iss/iit/tih/ds/LinkLinkStatusData", targetViewTihLinkLinkStatusEntity));
				
				entity = statement.readQuery(handle);
			}	
		
			return result;
			
		} catch(Exception ex) {
			
			// Every exception from the try block, runtime ones included, reaches the caller as
			// InternalServerErrorException.
			throw new InternalServerErrorException(ex);
			
		} finally {
			
			// Closing the query and closing the contexts sit in separate try blocks, so a failed
			// query close still lets the contexts close.
			try {
				// close the query.
				if (statement != null)
					statement.closeQuery(handle); 
			} catch (Exception e) {}
			try {
				if (dbContexts != null) {
					close(dbContexts);
				}
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Sorting and filtering are not supported, so this overload always throws BadRequestException.
	 */
	public List<IData> get(ULocale locale, Principal principal, String tennantId, IData query, List<Enum<?>> sortBy, Enum<?> filterBy) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		throw new BadRequestException();
	}
	
	public IData get(ULocale locale, Principal principal, String tennantId, int id) throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {
		
		DBContext[] dbContexts = (DBContext[])null;
		DBContext hsContext = null;
		Object handle = null;
		GenericStatementDAO statement = null;
		
		try {	
			
			dbContexts = (DBContext[])createDBContext();
			open(dbContexts);					
			hsContext=dbContexts[0];
			
			// create the EntityDAO.
			TargetViewTihLinkLinkStatusDAO targetViewTihLinkLinkStatusDAO = (TargetViewTihLinkLinkStatusDAO)getEntityDAO("ioc.targettabletihlinklinkstatus");
			// The new entity acts as a lookup key: only its object id is set, and read returns the
			// matching row or null.
			TargetViewTihLinkLinkStatusEntity targetViewTihLinkLinkStatusEntity = (TargetViewTihLinkLinkStatusEntity)targetViewTihLinkLinkStatusDAO.createEntity(hsContext);

			targetViewTihLinkLinkStatusEntity.setObjectid(new Integer(id));
			targetViewTihLinkLinkStatusEntity = (TargetViewTihLinkLinkStatusEntity)targetViewTihLinkLinkStatusDAO.read(hsContext, targetViewTihLinkLinkStatusEntity);			
	
			// A null from read means no row has that id, which is reported as NotFoundException
			// rather than an empty value.
			if (targetViewTihLinkLinkStatusEntity == null)
				throw new NotFoundException();
			return (IData)dataValueFactory.createDataValue("iss/iit/tih/ds/LinkLinkStatusData", targetViewTihLinkLinkStatusEntity);
			
		} catch(NotFoundException ex) {
			
			// NotFoundException is caught before the generic handler, so it reaches the caller
			// unchanged and not as a server error.
			throw ex;
			
		} catch(Exception ex) {
			
			throw new InternalServerErrorException(ex);
			
		} finally {
			
			try {
				// close the query.
				if (statement != null)
					statement.closeQuery(handle); 
				if (dbContexts != null) {
					close(dbContexts);
				}
			} catch (Exception e) {}
		}
	}
	
	/**
	 * The filtered read by id is not supported and always throws BadRequestException.
	 */
	public IData get(ULocale locale, Principal principal, String tennantId, int id, Enum<?> filterBy) throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {
		throw new BadRequestException();
	}
	
	/**
	 * Records are read-only here: create and update always throw BadRequestException.
	 */
	public IData create(ULocale locale, Principal principal, String tennantId, IData obj) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		throw new BadRequestException();
	}
	
	public IData update(ULocale locale, Principal principal, String tennantId, IData obj) throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException {
		throw new BadRequestException();
	}
	
	/**
	 * Delete throws ForbiddenException, unlike the other rejected operations, which throw
	 * BadRequestException.
	 */
	public void delete(ULocale locale, Principal principal, String tennantId, int id) throws ForbiddenException, InternalServerErrorException {
		throw new ForbiddenException();
	}

}
