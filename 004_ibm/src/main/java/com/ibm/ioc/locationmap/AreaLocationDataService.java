/*
 * Serves area locations of a location map through the REST data-service contract: listing all
 * areas or the areas of one map, creating an area and deleting one. Reads and creates fetch rows
 * through the shared LocationMapJdbcUtils and fill each area's localized label from
 * ResourceDataService; lists come back in AreaLocation's natural order. Deletion is two ordered
 * steps: remove the area row, then remove the i18n labels of the areas returned by
 * getAreasToDelete, and only if none of those label deletes fails, the area records.
 * CategoryDataService reuses that second step. Database and cast failures are logged and rethrown
 * as bad-request or internal-server-error exceptions.
 */
package com.ibm.ioc.locationmap;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.LocationMapLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class AreaLocationDataService extends DataServiceImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Set once in the private constructor to the shared JDBC helper; every data call in this class
	 * goes through it.
	 */
	private LocationMapJdbcUtils jdbc = null;
	/**
	 * Shared resource service: turns a stored label into localized text and deletes label entries
	 * by group and key.
	 */
	private ResourceDataService resourceDs = null;
	private static final ISSLogger logger = LocationMapLogger.singleton();
	private static final Class<AreaLocationDataService> thisClass = AreaLocationDataService.class;
	/**
	 * Volatile so that a thread taking the unlocked fast path in singleton() sees a fully
	 * constructed instance, not a partly initialized one.
	 */
	private static volatile AreaLocationDataService singleton;

	private AreaLocationDataService() {
		this.jdbc = LocationMapJdbcUtils.getSingleton();
		this.resourceDs = ResourceDataService.singleton();
	}

	/********************************************************************
	 * GetSingleton
	 ********************************************************************/
	public static AreaLocationDataService singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			// Unlocked check keeps the common path cheap; the second check under the lock stops
			// two threads that both saw null from building two instances.
			if (singleton == null) {
				synchronized(AreaLocationDataService.class) {
					if (singleton == null) {
						singleton = new AreaLocationDataService();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}



	/***********************************************************************
	 * getAreas
	 ***********************************************************************/
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId)
			throws InternalServerErrorException {

		final String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);

			// Call the database
			List<AreaLocation> areas = jdbc.getAreas();
			// Only the i18n label is replaced; the stored label stays on the area.
			for(AreaLocation area : areas) {
				area.setI18nLabelDescription(resourceDs.localize(locale, principal, tenantId, area.getLabelDescription()));
			}
			// Sorts the list returned by the JDBC layer in place, using AreaLocation's compareTo.
			Collections.sort(areas);
			// Copied because a List of AreaLocation is not a List of IData under Java generics,
			// even though each element is an IData.
			List<IData> result = new ArrayList<IData>(areas);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		} catch (SQLException sqle) {
			// Internal server error
			logger.exception(this, methodName, sqle);
			InternalServerErrorException exc = new InternalServerErrorException(sqle);
			throw exc;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/***********************************************************************
	 * getAreas for the map of the query
	 ***********************************************************************/
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query)
			throws BadRequestException, InternalServerErrorException {

		final String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			// Look for valid parameter
			if (query == null) {
				// A null query is rejected before any database work.
				throw new BadRequestException();
			}
			logger.traceEntry(this, methodName);

			Set<AreaLocation> areas = null;
			// A query that is not an AreaLocation throws ClassCastException here, which the catch
			// below turns into a bad request.
			areas = jdbc.getAreas(((AreaLocation)query).getMapId());

			for(AreaLocation area : areas) {
				area.setI18nLabelDescription(resourceDs.localize(locale, principal, tenantId, area.getLabelDescription()));
			}

			// TreeSet orders by compareTo; two areas that compare equal are kept only once in the
			// result.
			TreeSet<AreaLocation> sortedAreas = new TreeSet<AreaLocation>(areas);
			List<IData> result = new ArrayList<IData>(sortedAreas);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		} catch (SQLException sqle) {
			// Internal server error
			logger.exception(this, methodName, sqle);
			InternalServerErrorException exc = new InternalServerErrorException(sqle);
			throw exc;
		} catch (ClassCastException cce) {
			// Bad request
			logger.exception(this, methodName, cce);
			throw new BadRequestException(cce);
		} finally {
			logger.traceExit(this, methodName);
		}
	}


	/***********************************************************************
	 * create area
	 ***********************************************************************/
	@Override
	public IData create(ULocale locale, Principal principal, String tenantId, IData obj)
			throws BadRequestException, InternalServerErrorException {

		// Trace and exception entries for this method are logged under "createAreas", not
		// "create".
		final String methodName = "createAreas";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "obj=" + obj);
			}

			// Look for valid parameter
 			if (obj == null) {
				throw new BadRequestException();
			}


			AreaLocation area = (AreaLocation) obj;
			// The caller's object is replaced by the one createArea returns, so the response and
			// the localized label come from the stored area.
			area= jdbc.createArea(area);

			// Localize the area name
			area.setI18nLabelDescription(resourceDs.localize(locale, principal, tenantId, area.getLabelDescription()));

			IData result = area;

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		} catch (JdbcGeneratedKeysException jgke) {
			logger.exception(this, methodName, jgke);
			// This is the internal server error case
			throw new InternalServerErrorException(jgke);
		} catch (JdbcInsertException jie) {
			logger.exception(this, methodName, jie);
			// Internal server error
			InternalServerErrorException exc = new InternalServerErrorException(jie);
			throw exc;
		} catch (JdbcParameterException jpe) {
			logger.exception(this, methodName, jpe);
			// Bad request
			BadRequestException exc = new BadRequestException(jpe);
			throw exc;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			// Internal server error
			InternalServerErrorException exc = new InternalServerErrorException(e);
			throw exc;
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			// Bad request
			BadRequestException exc = new BadRequestException(e);
			throw exc;
		} finally {
			logger.traceExit(this, methodName);
		}
	}


	/***********************************************************************
	 * delete areas
	 ***********************************************************************/
	public void delete(ULocale locale, Principal principal, String tenantId,
			String mapId, String areaId) throws InternalServerErrorException {

		final String methodName = "deleteAreas";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, " mapId=" + mapId);
				logger.trace(this, methodName, " areaId=" + areaId);
			}

			// The returned count is only traced; zero deleted rows is not treated as an error.
			int result = jdbc.deleteArea(mapId, areaId);

			/********************************************************************
			 * Delete the rows in the i18n table that belong to the removed areas
			 ********************************************************************/

			deleteAreaLabelsAndRecords(locale, principal, tenantId);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			// Internal server error
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/***********************************************************************
	 * Delete the i18n labels of the areas returned by getAreasToDelete, then
	 * their records. Each label description is parsed as JSON whose "group"
	 * and "key" fields name the resource entry; a plain-text label has none to
	 * delete. A failed delete for one area is logged and the loop goes on; the
	 * records are then kept and an error is reported.
	 ***********************************************************************/
	void deleteAreaLabelsAndRecords(ULocale locale, Principal principal, String tenantId)
			throws InternalServerErrorException {

		final String methodName = "deleteAreaLabelsAndRecords";
		// Holds only the first label-delete failure; later ones are logged but not kept.
		Exception i18nFailure = null;
		try{
			Set<AreaLocation> areas = jdbc.getAreasToDelete();
			for(AreaLocation area : areas) {
				JSONObject label;
				try{
					// A label that does not parse as JSON is treated as plain text: it is skipped
					// and does not count as a failure.
					label = JSONUtils.parse(area.getLabelDescription());
				}catch (Exception e){
					continue;
				}
				try{
					// Both values are cast to String; a non-string "group" or "key" throws here
					// and is handled like a failed delete.
					resourceDs.delete(locale, principal, tenantId, (String) label.get("group"), (String)label.get("key"));
				}catch (Exception e){
					logger.exception(this, methodName, e);
					if (i18nFailure == null) {
						i18nFailure = e;
					}
				}
			}
		}catch (Exception e){
			// Reached when reading the areas fails; no labels are deleted and this exception
			// becomes the one reported.
			logger.exception(this, methodName, e);
			i18nFailure = e;
		}
		// Example: with three areas whose second label delete fails, the third is still tried,
		// then this throws with the second area's exception and deleteAreaRecords never runs.
		if (i18nFailure != null) {
			throw new InternalServerErrorException(i18nFailure);
		}

		// Reached only when every label was deleted or skipped as plain text.
		jdbc.deleteAreaRecords();
	}
}
