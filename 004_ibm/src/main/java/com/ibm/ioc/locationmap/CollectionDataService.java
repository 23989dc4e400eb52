/*
 * Serves collection records to the REST layer. Each method reads or writes rows through the shared
 * LocationMapJdbcUtils singleton and fills the display label of each result by passing its stored
 * label to ResourceDataService.localize. SQL, JDBC-helper and cast failures are turned into REST
 * exceptions. Both helpers are fetched once in the private constructor, so callers reach the
 * service only through singleton(). Create and update attach a localized confirmation message
 * after the label is set. Delete removes label resources first, then the row, then hands area
 * cleanup to AreaLocationDataService.
 */
package com.ibm.ioc.locationmap;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.LocationMapLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements rest api endpoints for collection resource.
 *
 */
public class CollectionDataService extends DataServiceImpl {

	public static final String COPYRIGHT =
	    "\n\n" +
	    "Licensed Materials - Property of IBM\n\n" +
	    "5725-D69\n\n" +
	    "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
	    "US Government Users Restricted Rights - Use, duplication " +
	    "or disclosure restricted by GSA ADP Schedule Contract with " +
	    "IBM Corp.\n\n";
	
	/**
	 * Static because the static singleton() method traces through it before any instance exists.
	 */
	private static final ISSLogger logger = LocationMapLogger.singleton();
	private static final Class<CollectionDataService> thisClass = CollectionDataService.class;
	
	/**
	 * Row access for collections and for the maps inside them. It is set once in the constructor
	 * and shared by every method.
	 */
	private LocationMapJdbcUtils jdbc = null;
	/**
	 * Turns a stored label into display text on reads and removes label resources on delete.
	 */
	private ResourceDataService resourceDs = null;
	
	/**
	 * Private so that instances come only from singleton(), which keeps one shared pair of
	 * helpers.
	 */
	private CollectionDataService() {
		jdbc = LocationMapJdbcUtils.getSingleton();
		resourceDs = ResourceDataService.singleton();
	}
	
	/**
	 * Volatile so that a thread which skips the synchronized block in singleton() still sees a
	 * fully constructed instance.
	 */
	private static volatile CollectionDataService singleton;
	public static CollectionDataService singleton() {
		final String methodName = "singleton"; //$NON-NLS-1$
		try {
			logger.traceEntry(thisClass, methodName);
			// Double-checked locking. The outer test avoids taking the lock once the instance
			// exists. The inner test stops two threads that both saw null from each building an
			// instance.
			if (singleton == null) {
				synchronized (CollectionDataService.class) {
					if (singleton == null) {
						singleton = new CollectionDataService();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}
	
	/**
	 * Retrieves all collection resources.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @return
	 * @throws InternalServerErrorException
	 */
	@Override
	public List<IData> get(final ULocale locale, final Principal principal, final String tenantId) throws InternalServerErrorException {
		final String methodName = "getCollections"; //$NON-NLS-1$
	    // Read once per call, so the trace strings are built only when tracing is on.
	    final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			List<Collection> collections = jdbc.getCollections();
			for (Collection collection : collections) {
				// Each row's stored label is localized for the caller's locale, principal and
				// tenant and kept beside the raw label, which stays unchanged.
				collection.setI18nLabel(resourceDs.localize(locale, principal, tenantId, collection.getLabel()));
			}
			// Sorted in place by Collection's natural ordering once every label is set, then
			// copied into an IData list for the caller.
			Collections.sort(collections);
			List<IData> result = new ArrayList<IData>(collections);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			}
			return result;
		} catch (final SQLException e) {
			logger.exception(this, methodName, e);
			final InternalServerErrorException exc = new InternalServerErrorException(e);
			throw exc;
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Retrieves collections by category id.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param query
	 * @return
	 * @throws BadRequestException
	 * @throws InternalServerErrorException
	 */
	@Override
	public List<IData> get(final ULocale locale, final Principal principal, final String tenantId, final IData query) throws BadRequestException, InternalServerErrorException {
		final String methodName = "getCollection"; //$NON-NLS-1$
	    final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			// A null query is a client error and is rejected before any database work.
			if (query == null) {
				throw new BadRequestException();
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "query=" + query); //$NON-NLS-1$
			}
			// The query must be a Collection that carries the category id. Any other IData type
			// raises ClassCastException, which the catch below reports as a bad request. Unlike
			// the unfiltered get, these results keep the order that jdbc returns.
			List<Collection> collections = jdbc.getCollectionsByCategoryId(((Collection)query).getCategoryId());
			for (Collection collection : collections) {
				collection.setI18nLabel(resourceDs.localize(locale, principal, tenantId, collection.getLabel()));
			}
			List<IData> result = new ArrayList<IData>(collections);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			}
			return result;
		} catch (final ClassCastException e) { 
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} catch (final SQLException e) {
			logger.exception(this, methodName, e);
			final InternalServerErrorException exc = new InternalServerErrorException(e);
			throw exc;
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Retrieves collection by id.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param collectionId
	 * @return
	 * @throws NotFoundException
	 * @throws InternalServerErrorException
	 */
	public IData get(final ULocale locale, final Principal principal, final String tenantId, final String collectionId) throws NotFoundException, InternalServerErrorException {
		final String methodName = "getCollection"; //$NON-NLS-1$
	    final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			// An unknown id yields null here, which is reported as NotFoundException rather than
			// as an empty result.
			Collection collection = jdbc.getCollection(collectionId);
			if (collection == null) {
				throw new NotFoundException();
			}
			collection.setI18nLabel(resourceDs.localize(locale, principal, tenantId, collection.getLabel()));
			IData result = collection;
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			}
			return result;
		} catch (final SQLException e) {
			logger.exception(this, methodName, e);
			final InternalServerErrorException exc = new InternalServerErrorException(e);
			throw exc;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Creates new collection.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param obj
	 * @return
	 * @throws BadRequestException
	 * @throws InternalServerErrorException
	 */
	@Override
	public IData create(final ULocale locale, final Principal principal, final String tenantId, final IData obj) throws BadRequestException, InternalServerErrorException {
		final String methodName = "createCollection"; //$NON-NLS-1$
	    final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "obj=" + obj); //$NON-NLS-1$
			}
			// The null check comes after the trace, so even a rejected request is logged.
			if (obj == null) {
				throw new BadRequestException();
			}
			// A body that is not a Collection fails this cast and becomes a bad request through
			// the ClassCastException catch.
			String label = ((Collection)obj).getLabel();
			String location = ((Collection)obj).getLocation();
			// Label and location must each hold a non-space character. A label of "  " trims to
			// length 0 and is rejected, while " a " passes and is stored as given, untrimmed.
			if (label == null || label.trim().length() == 0 
					|| location == null || location.trim().length() == 0) {
				throw new BadRequestException();
			}
			// The row returned by jdbc, not the request object, is what gets localized and
			// returned.
			Collection result = jdbc.createCollection((Collection)obj);
			result.setI18nLabel(resourceDs.localize(locale, principal, tenantId, result.getLabel()));
			// Built after localization because the message argument is the localized label.
			result.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0091I", "LocationMapLobApp", "CIYRS0091I", new Object[]{result.getI18nLabel()})); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			}
			return result;
		} catch (final JdbcGeneratedKeysException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (final JdbcInsertException e) {
			logger.exception(this, methodName, e);
			final InternalServerErrorException exc = new InternalServerErrorException(e);
			throw exc;
		} catch (JdbcParameterException e) {
			logger.exception(this, methodName, e);
			final BadRequestException exc = new BadRequestException(e);
			throw exc;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			final InternalServerErrorException exc = new InternalServerErrorException(e);
			throw exc;
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			final BadRequestException exc = new BadRequestException(e);
			throw exc;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Deletes one collection. All related collection level resources will be delete.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param collectionId
	 * @throws InternalServerErrorException
	 */
	public void delete(final ULocale locale, final Principal principal, final String tenantId, final String collectionId) throws InternalServerErrorException {
		final String methodName = "deleteCollection"; //$NON-NLS-1$
	    final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, " collectionId=" + collectionId); //$NON-NLS-1$
			}
			// Label resources are found through the stored rows, so this cleanup must run before
			// deleteCollection removes the collection. Each label is JSON whose "group" and "key"
			// fields name the resource to delete.
			try {
				// For an unknown id, getCollection returns null and getLabel throws. A label that
				// is not the expected JSON also throws. The broad catch swallows both, so the row
				// delete below still runs.
				final Collection collection = jdbc.getCollection(collectionId);
				JSONObject label = JSONUtils.parse(collection.getLabel());
				resourceDs.delete(locale, principal, tenantId, (String)label.get("group"), (String)label.get("key")); //$NON-NLS-1$ //$NON-NLS-2$
				
				// The labels of the maps in this collection are removed too. The catch sits
				// outside the loop, so one failing map ends the loop and the later maps keep their
				// label resources.
				final List<Map> maps = jdbc.getLocationMapsByCollectionId(collectionId);
				for (Map map : maps) {
					label = JSONUtils.parse(map.getLabel());
					resourceDs.delete(locale, principal, tenantId, (String)label.get("group"), (String)label.get("key")); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} catch (Exception e) {
				// label resource cleanup is best effort
			}
				
			// The deleted-row count is only traced. A count of zero, for an id that matched
			// nothing, still returns normally.
			final int result = jdbc.deleteCollection(collectionId);
			
			// Area labels are read after the delete and before the area records go, as in
			// AreaLocationDataService.delete.
			AreaLocationDataService.singleton().deleteAreaLabelsAndRecords(locale, principal, tenantId);
			
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			}
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(this, methodName);			
		} 
	}	
	
	/**
	 * Updates the existing collection.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param obj
	 * @return
	 * @throws BadRequestException
	 * @throws ConflictException
	 * @throws InternalServerErrorException
	 */
	@Override
	public IData update(final ULocale locale, final Principal principal, final java.lang.String tenantId, final IData obj) throws BadRequestException, ConflictException, InternalServerErrorException {
		final String methodName = "updateCollection"; //$NON-NLS-1$
	    final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);	
			if(isTraceEnabled) logger.trace(this, methodName, "obj=" + obj); //$NON-NLS-1$
			// Only a null body is rejected here. Unlike create, label and location are not checked
			// before the update call.
			if (obj == null) {
				throw new BadRequestException();
			}
			// A body that is not a Collection fails this cast and maps to a bad request.
			Collection result = jdbc.updateCollection((Collection)obj);
			result.setI18nLabel(resourceDs.localize(locale, principal, tenantId, result.getLabel()));
			// Built after localization so that the confirmation message carries the localized
			// label.
			result.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0092I", "LocationMapLobApp", "CIYRS0092I", new Object[]{result.getI18nLabel()})); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			}
			return result;
		} catch (final JdbcUpdateException e) {		
			logger.exception(this, methodName, e);
			// A failed update is reported as a conflict, while an insert failure in create maps to
			// a server error.
			throw new ConflictException(e);
		} catch (final JdbcGeneratedKeysException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (final JdbcParameterException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} catch (final SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (final ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} finally {
			logger.traceExit(this, methodName);			
		} 
	}
}
