/*
 * Serves location map records to the REST layer in the same way. Rows come from the shared
 * LocationMapJdbcUtils singleton, each returned map gets its stored label localized through
 * ResourceDataService, and SQL, JDBC-helper and cast failures become REST exceptions. Unlike the
 * collection service, this class extends nothing and its methods carry no @Override. Instances
 * come only from singleton(), which builds the helpers once. Delete removes the map's label
 * resource on a best-effort basis, deletes the row, then asks AreaLocationDataService to clear
 * area labels and records.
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
 * Implements rest endpoints for map resources.
 *
 */
public class MapDataService {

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
	private static final Class<MapDataService> thisClass = MapDataService.class;
	
	/**
	 * Shared map row access, set once in the constructor and used by every method.
	 */
	private LocationMapJdbcUtils jdbc = null;
	/**
	 * Localizes stored labels on reads and removes a map's label resource on delete.
	 */
	private ResourceDataService resourceDs = null;
	
	/**
	 * Private so that the only instance is the one built by singleton().
	 */
	private MapDataService() {
		jdbc = LocationMapJdbcUtils.getSingleton();
		resourceDs = ResourceDataService.singleton();
	}
	
	/**
	 * Volatile so that the instance published inside the lock is seen fully built by threads that
	 * skip the lock.
	 */
	private static volatile MapDataService singleton;
	public static MapDataService singleton() {
		final String methodName = "singleton"; //$NON-NLS-1$
		try {
			logger.traceEntry(thisClass, methodName);
			// The outer null test skips locking once the instance exists. The inner test keeps two
			// racing threads from creating two instances.
			if (singleton == null) {
				synchronized (MapDataService.class) {
					if (singleton == null) {
						singleton = new MapDataService();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * Retrieves all map resources.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @return
	 * @throws InternalServerErrorException
	 */
	public List<IData> get(final ULocale locale, final Principal principal, final String tenantId) throws InternalServerErrorException {
		final String methodName = "getLocationMaps"; //$NON-NLS-1$
	    // Read once per call, so the trace strings are built only when tracing is on.
	    final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			// Map here is this package's record type, not java.util.Map, which is not imported.
			List<Map> locationMaps = jdbc.getLocationMaps();
			for (Map locationMap : locationMaps) {
				// Each map keeps its raw label and gains the text localized for this locale,
				// principal and tenant.
				locationMap.setI18nLabel(resourceDs.localize(locale, principal, tenantId, locationMap.getLabel()));
			}
			// Sorted in place by Map's natural ordering once every label is set, then copied into
			// an IData list.
			Collections.sort(locationMaps);
			List<IData> result = new ArrayList<IData>(locationMaps);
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
	 * Retrieves the map resource by id.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param mapId
	 * @return
	 * @throws NotFoundException
	 * @throws InternalServerErrorException
	 */
	public IData get(final ULocale locale, final Principal principal, final String tenantId, final String mapId) throws NotFoundException, InternalServerErrorException {
		final String methodName = "getLocationMap"; //$NON-NLS-1$
	    final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			// An unknown id yields null, which is reported as NotFoundException.
			Map map = jdbc.getLocationMap(mapId);
			if (map == null) {
				throw new NotFoundException();
			}
			map.setI18nLabel(resourceDs.localize(locale, principal, tenantId, map.getLabel()));
			IData result = map;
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
	 * Retrieves map resources by collectionId query parameter.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param query
	 * @return
	 * @throws NotFoundException
	 * @throws InternalServerErrorException
	 * @throws BadRequestException
	 */
	public List<IData> get(final ULocale locale, final Principal principal, final String tenantId, final IData query) throws NotFoundException, InternalServerErrorException, BadRequestException {
		final String methodName = "getLocationMaps"; //$NON-NLS-1$
	    final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			// A null query is rejected as a bad request before any database call.
			if (query == null) {
				throw new BadRequestException();
			}
			// The query must be a Map that holds the collection id. Any other IData type raises
			// ClassCastException, which is reported as a bad request. These results are not
			// sorted.
			List<Map> locationMaps = jdbc.getLocationMapsByCollectionId(((Map)query).getCollectionId());
			for (Map locationMap : locationMaps) {
				locationMap.setI18nLabel(resourceDs.localize(locale, principal, tenantId, locationMap.getLabel()));
			}
			List<IData> result = new ArrayList<IData>(locationMaps);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			}
			return result;
		} catch (final SQLException e) {
			logger.exception(this, methodName, e);
			final InternalServerErrorException exc = new InternalServerErrorException(e);
			throw exc;
		} catch (final ClassCastException e) { 
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Creates a new map resource.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param obj
	 * @return
	 * @throws BadRequestException
	 * @throws InternalServerErrorException
	 */
	public IData create(final ULocale locale, final Principal principal, final String tenantId, final IData obj) throws BadRequestException, InternalServerErrorException {
		final String methodName = "createLocationMap"; //$NON-NLS-1$
	    final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "obj=" + obj); //$NON-NLS-1$
			}
			// Checked after the trace, so even a rejected null body is logged.
			if (obj == null) {
				throw new BadRequestException();
			}
			// A body that is not a Map fails this cast and becomes a bad request through the
			// ClassCastException catch.
			String label = ((Map)obj).getLabel();
			String backgroundImage = ((Map)obj).getBackgroundImage();
			String backgroundImageW = ((Map)obj).getBackgroundImageWidth();
			String backgroundImageH = ((Map)obj).getBackgroundImageHeight();
			// All four fields must be non-blank, so a width of " " is rejected. The check does not
			// parse width or height, so a value such as "abc" still reaches createLocationMap.
			if (label == null || label.trim().length() == 0 
					|| backgroundImage == null || backgroundImage.trim().length() == 0
					|| backgroundImageW == null || backgroundImageW.trim().length() == 0
					|| backgroundImageH == null || backgroundImageH.trim().length() == 0) {
				throw new BadRequestException();
			}
			// The row returned by jdbc, not the request object, is localized and returned.
			Map result = jdbc.createLocationMap((Map)obj);
			result.setI18nLabel(resourceDs.localize(locale, principal, tenantId, result.getLabel()));
			// Built after localization because the message argument is the localized label.
			result.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0093I", "LocationMapLobApp", "CIYRS0093I", new Object[]{result.getI18nLabel()})); //$NON-NLS-1$ //$NON-NLS-2$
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
			// Parameter errors map to a bad request. Key, insert and other SQL failures map to a
			// server error.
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
	 * Deletes the map resource.
	 * All dependent child resources will be deleted.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param mapId
	 * @throws InternalServerErrorException
	 */
	public void delete(final ULocale locale, final Principal principal, final String tenantId, final String mapId) throws InternalServerErrorException {
		final String methodName = "deleteLocationMap"; //$NON-NLS-1$
	    final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
				if (isTraceEnabled) {
					logger.trace(this, methodName, " mapId=" + mapId); //$NON-NLS-1$
				}
				// The label is read from the stored row, so this must run before deleteLocationMap
				// removes it. An unknown id gives a null map whose getLabel throws, and a label
				// that is not JSON with "group" and "key" also throws. Both are swallowed, so the
				// row delete still happens.
				try {
					final Map map = jdbc.getLocationMap(mapId);
					JSONObject label = JSONUtils.parse(map.getLabel());
					resourceDs.delete(locale, principal, tenantId, (String)label.get("group"), (String)label.get("key")); //$NON-NLS-1$ //$NON-NLS-2$
				} catch (Exception e) {
					// label resource cleanup is best effort
				}
				// The deleted-row count is only traced. Zero rows still returns normally to the
				// caller.
				final int result = jdbc.deleteLocationMap(mapId);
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
	 * Updates the existing map resource.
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
	public IData update(final ULocale locale, final Principal principal, final java.lang.String tenantId, final IData obj) throws BadRequestException, ConflictException, InternalServerErrorException {
		final String methodName = "updateLocationMap"; //$NON-NLS-1$
	    final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);	
			if(isTraceEnabled) logger.trace(this, methodName, "obj=" + obj); //$NON-NLS-1$
			// Only a null body is rejected. Unlike create, the label and background fields are not
			// checked before updating.
			if (obj == null) {
				throw new BadRequestException();
			}
			// A body that is not a Map fails this cast and maps to a bad request.
			Map result = jdbc.updateLocationMap((Map)obj);
			result.setI18nLabel(resourceDs.localize(locale, principal, tenantId, result.getLabel()));
			// Built after localization so that the confirmation message carries the localized
			// label.
			result.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0094I", "LocationMapLobApp", "CIYRS0094I", new Object[]{result.getI18nLabel()})); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
			}
			return result;
		} catch (final JdbcUpdateException e) {
			// A failed update is reported as a conflict rather than as a server error.
			logger.exception(this, methodName, e);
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
