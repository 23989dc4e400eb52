/*
 * Manages location-map categories for the REST layer: listing and fetching them with localized
 * labels, creating and updating them with a localized confirmation message, and deleting one
 * together with its dependent label entries. Rows come from the shared LocationMapJdbcUtils and
 * label text from ResourceDataService. On delete, labels are parsed as JSON whose "group" and
 * "key" name a resource entry. Deletion runs in a fixed order: the resource entries of the
 * category, of each of its collections and of each map in those collections, then the category
 * row, then AreaLocationDataService clears area labels and area records. JDBC and cast failures
 * are logged and rethrown as bad-request, conflict or internal-server-error exceptions.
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

public class CategoryDataService extends DataServiceImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private LocationMapJdbcUtils jdbc = null;
	private ResourceDataService resourceDs = null;
	private static final ISSLogger logger = LocationMapLogger.singleton();
	private static final Class<CategoryDataService> thisClass = CategoryDataService.class;
	/**
	 * Volatile for the same double-checked locking as in AreaLocationDataService.singleton.
	 */
	private static volatile CategoryDataService singleton;

	private CategoryDataService() {
		this.jdbc = LocationMapJdbcUtils.getSingleton();
		this.resourceDs = ResourceDataService.singleton();
	}

	/********************************************************************
	 * GetSingleton
	 ********************************************************************/
	public static CategoryDataService singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			// Unlocked first check for speed; the locked second check keeps racing threads from
			// creating two instances.
			if (singleton == null) {
				synchronized(CategoryDataService.class) {
					if (singleton == null) {
						singleton = new CategoryDataService();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/***********************************************************************
	 * getCategories
	 ***********************************************************************/
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId)
			throws InternalServerErrorException {

		// Log entries for this method appear under "getCategories", not "get".
		final String methodName = "getCategories";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);

			// Call the database
			List<Category> classifications = jdbc.getCategories();
			for (Category category : classifications) {
				// Sets only the localized label; the stored label stays on the category for later
				// calls such as delete.
				category.setI18nLabel(resourceDs.localize(locale, principal, tenantId,
						category.getLabel()));
			}
			// Sorts the JDBC list in place by Category's compareTo.
			Collections.sort(classifications);
			// Copied into a List of IData because generic lists of subtypes are not assignable to
			// it.
			List<IData> result = new ArrayList<IData>(classifications);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		} catch (SQLException e) {
			// Internal server error
			logger.exception(this, methodName, e);
			InternalServerErrorException exc = new InternalServerErrorException(e);
			throw exc;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/***********************************************************************
	 * getCategory
	 ***********************************************************************/
	public IData get(ULocale locale, Principal principal, String tenantId,
			String categoryId) throws NotFoundException, InternalServerErrorException {

		final String methodName = "getCategory";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			Category category = jdbc.getCategory(categoryId);
			// A missing row throws NotFoundException, which passes the SQLException catch
			// unchanged.
			if (category == null) {
				throw new NotFoundException();
			}
			category.setI18nLabel(resourceDs.localize(locale, principal, tenantId,
					category.getLabel()));
			IData result = category;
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
	 * createCategory
	 ***********************************************************************/
	@Override
	public IData create(ULocale locale, Principal principal, String tenantId,
			IData obj) throws BadRequestException, InternalServerErrorException {

		final String methodName = "createCategory";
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
			// A non-Category object throws ClassCastException here and becomes a bad request
			// through the catch below.
			String name = ((Category) obj).getLabel();
			// The label must have text after trimming: null, "" and "   " (length 0 once trimmed)
			// are all rejected before any insert.
			if (name == null || name.trim().length() == 0) {
				throw new BadRequestException();
			}

			// The returned category, not the caller's object, is localized and sent back.
			Category result = jdbc.createCategory((Category) obj);
			// Localize the category name
			result.setI18nLabel(resourceDs.localize(locale, principal, tenantId,
					result.getLabel()));
			// Generate message
			result.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0089I", "LocationMapLobApp", "CIYRS0089I", new Object[] {
				    result.getI18nLabel() }));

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
	 * deleteCategory
	 ***********************************************************************/
	public void delete(ULocale locale, Principal principal, String tenantId,
			String id) throws InternalServerErrorException {

		final String methodName = "deleteCategory";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "id=" + id);
			}
		/********************************************************************
		 * Delete the rows in the i18n table of the category, its collections
		 * and their maps
		 ********************************************************************/

			try{
				//get the category and collection data
				Category category = jdbc.getCategory(id);
				// Any exception in this block, such as from a missing category or a label that is
				// not JSON, ends it at that point, so remaining collections and maps keep their
				// entries, while the row deletes below still run.
				JSONObject label = JSONUtils.parse(category.getLabel());
				resourceDs.delete(locale, principal, tenantId, (String) label.get("group"), (String)label.get("key"));

				// get collection and data
				List<Collection> collections = jdbc.getCollectionsByCategoryId(id);

				// Collection and Map here are this package's types, not the java.util ones, since
				// only List and Collections are imported from java.util.
				for (Collection collection : collections) {
					JSONObject collectionLabel = JSONUtils.parse(collection.getLabel());
					resourceDs.delete(locale, principal, tenantId, (String) collectionLabel.get("group"), (String)collectionLabel.get("key"));

					// Each collection's maps are read while the collection still exists, so their
					// labels can be found.
					List<Map> maps = jdbc.getLocationMapsByCollectionId(collection.getId());
					for (Map map : maps){
						JSONObject mapLabel = JSONUtils.parse(map.getLabel());
						resourceDs.delete(locale, principal, tenantId, (String) mapLabel.get("group"), (String)mapLabel.get("key"));
					}
				}


			}catch (Exception e){
				// Failures while removing i18n records are ignored
			}
			// Runs after the label cleanup, because the labels were read from this category's rows
			// through getCategory and getCollectionsByCategoryId.
			int result = jdbc.deleteCategory(id);

		/********************************************************************
		 * Delete the rows in the i18n table that belong to the removed areas
		 ********************************************************************/

			// Area labels are read after the delete and before the area records go, as in
			// AreaLocationDataService.delete.
			AreaLocationDataService.singleton().deleteAreaLabelsAndRecords(locale, principal, tenantId);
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
	 * updateCategory
	 ***********************************************************************/
	@Override
	public IData update(ULocale locale, Principal principal, String tenantId,
			IData obj) throws BadRequestException, ConflictException,
			InternalServerErrorException {

		final String methodName = "updateCategory";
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

			// A non-Category object throws ClassCastException and becomes a bad request.
			Category result = jdbc.updateCategory((Category) obj);
			// Localize the category name
			result.setI18nLabel(resourceDs.localize(locale, principal, tenantId,
					result.getLabel()));
			// Generate message
			result.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0090I", "LocationMapLobApp", "CIYRS0090I", new Object[] {
				    result.getI18nLabel() }));

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		} catch (JdbcUpdateException jue) {
			logger.exception(this, methodName, jue);
			// Conflict
			throw new ConflictException(jue);
		} catch (JdbcGeneratedKeysException jgke) {
			logger.exception(this, methodName, jgke);
			// This is the internal server error case
			throw new InternalServerErrorException(jgke);
		} catch (JdbcParameterException jpe) {
			// Parameter problems map to bad request; generated-key and other SQL failures map to
			// internal server error.
			logger.exception(this, methodName, jpe);
			// Bad request
			throw new BadRequestException(jpe);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			// Internal server error
			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			// Bad request
			throw new BadRequestException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}
}
