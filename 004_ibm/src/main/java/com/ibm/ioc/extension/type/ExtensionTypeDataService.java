/*
 * Serves REST reads, creation and deletion of extension types by sending database work to a shared
 * JDBC helper and replacing each record's stored label with a localized one before it is returned.
 * The single instance is built lazily and reused, so the JDBC helper and resource service it holds
 * are shared across all requests. Both list reads fill in localized labels first and then sort by
 * the records' natural ordering. SQL failures become internal server errors, while wrong input
 * types and rejected inserts become bad requests.
 */
package com.ibm.ioc.extension.type;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.ExtensionLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExtensionTypeDataService extends DataServiceImpl {

	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of Acme Software\n\n"
			+ "5725-D69\n\n" + "(C) Copyright Acme Software 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."
			+ "\n\n";

	private static final ISSLogger logger = ExtensionLogger.singleton();
	private static final Class<ExtensionTypeDataService> thisClass = ExtensionTypeDataService.class;
	
	/**
	 * Volatile so that a thread reading a non-null value in the unlocked check sees a fully
	 * constructed instance.
	 */
	private static volatile ExtensionTypeDataService singleton;

	/**
	 * Both collaborators are fetched once in the constructor and are used by every method, so the
	 * service carries no per-request state of its own.
	 */
	private ExtensionTypeJdbcUtils jdbc = null;
	private ResourceDataService resourceDs = null;

	private ExtensionTypeDataService() {
		jdbc = ExtensionTypeJdbcUtils.getInstance();
		resourceDs = ResourceDataService.singleton();
	}
	
	/**
	 * Uses double-checked locking: the unlocked null test skips the lock once the instance exists.
	 * The second test inside the lock stops two threads that both saw null from each building an
	 * instance.
	 */
	public static ExtensionTypeDataService singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if (singleton == null) {
				synchronized (ExtensionTypeDataService.class) {
					if (singleton == null) {
						singleton = new ExtensionTypeDataService();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}
	
	/*
	 * Query records.
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @return... a sorted list of ExtensionType
	 *  
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId)
			throws com.ibm.ioc.rest.BadRequestException,
			ForbiddenException, InternalServerErrorException {
		final String methodName = "get";
		// Read once so the entry traces and the result trace agree even if the logging level
		// changes during the call.
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
			}
			
			List<ExtensionType> extensionTypes = jdbc.getAll();
			for (ExtensionType extensionType : extensionTypes) {
				// The stored label is passed to the resource service as a lookup value, and the
				// localized text is kept beside it rather than replacing it.
				extensionType.setI18nLabel(resourceDs.localize(locale, principal, tenantId, extensionType.getLabel()));
			}
			// Sorting runs after localization and works on the list returned by the JDBC helper in
			// place, before it is copied into an IData list.
			Collections.sort(extensionTypes);
			
			// Copying widens the element type to IData, because a List of ExtensionType cannot be
			// returned as a List of IData directly.
			List<IData> result = new ArrayList<IData>(extensionTypes);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@Override
	public IData get(ULocale locale, Principal principal, String tenantId, int id)
			throws com.ibm.ioc.rest.BadRequestException,
			ForbiddenException, InternalServerErrorException, NotFoundException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "id=" + id);
			}
			// A null result means no row has this id, and it is reported as not found instead of a
			// server error.
			ExtensionType extensionType = jdbc.getById(id);
			if (extensionType == null) {
				throw new NotFoundException();
			}
			extensionType.setI18nLabel(resourceDs.localize(locale, principal, tenantId, extensionType.getLabel()));
			IData result = extensionType;
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new com.ibm.ioc.rest.BadRequestException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query)
			throws com.ibm.ioc.rest.BadRequestException,
			ForbiddenException, InternalServerErrorException {
		
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "Query=" + query.toString());
			}

			//Extract query parameters
			String type = ((ExtensionType) query).getType();
			// The query object must be an ExtensionType. Any other IData fails here and ends up in
			// the ClassCastException handler as a bad request.
			Integer parentId = ((ExtensionType) query).getParentId();
			
			List<ExtensionType> extensionTypes = new ArrayList<ExtensionType>();
			
			// Picks a lookup from which filters are set. For example, type "x" with no parent id
			// uses the type-only lookup. If both filters are null, no branch runs and the result
			// is an empty list.
			if (type != null && parentId != null) {
				ExtensionType extensionType = jdbc.getByTypeAndParentId(type, parentId);
				extensionTypes.add(extensionType);
			}
			else if (type != null && parentId == null) {
				extensionTypes = jdbc.getByType(type);
			}
			else if (parentId != null && type == null) {
				extensionTypes = jdbc.getByParentId(parentId);
			}
			
			//Localizing the label...
			for (ExtensionType ext : extensionTypes) {
				ext.setI18nLabel(resourceDs.localize(locale,principal, tenantId, ext.getLabel()));
			}
			// The same sorting as the unfiltered read, so filtered and unfiltered results come
			// back in the same order.
			Collections.sort(extensionTypes);
			
			List<IData> result = new ArrayList<IData>(extensionTypes); 
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			
			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new com.ibm.ioc.rest.BadRequestException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@Override
	public IData create(ULocale locale, Principal principal, String tenantId, IData obj)
			throws com.ibm.ioc.rest.BadRequestException,
			ForbiddenException, InternalServerErrorException {
		final String methodName = "create";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "obj=" + obj);
			}
			// A null body is rejected before the casts below, which would otherwise produce a null
			// label and type.
			if (obj == null) {
				throw new com.ibm.ioc.rest.BadRequestException();
			}
			String label = ((ExtensionType) obj).getLabel();
			String type = ((ExtensionType)obj).getType();
			// A label made only of whitespace counts as missing, because the trimmed length is
			// zero.
			if (label == null || label.trim().length() == 0) {
				throw new com.ibm.ioc.rest.BadRequestException();
			}
			if ((type == null) || (type == null) || (type.trim().length() == 0)) {
				throw new com.ibm.ioc.rest.BadRequestException();
			}
			// The localized label is set on the object returned by the insert, and that object is
			// what the caller receives.
			ExtensionType result = jdbc.insert(locale, principal, tenantId, (ExtensionType)obj);
			result.setI18nLabel(resourceDs.localize(locale, principal, tenantId, result.getLabel()));
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		} catch (JdbcGeneratedKeysException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (JdbcInsertException e) {
			logger.exception(this, methodName, e);
			throw new com.ibm.ioc.rest.BadRequestException(e);
		} catch (JdbcParameterException e) {
			logger.exception(this, methodName, e);
			throw new com.ibm.ioc.rest.BadRequestException(e);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new com.ibm.ioc.rest.BadRequestException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@Override
	public void delete(ULocale locale, Principal principal, String tenantId, int id)
			throws ForbiddenException, InternalServerErrorException {
		final String methodName = "delete";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "id=" + id);
			}
			
			// Removing the label's resource is best effort; failures are ignored
			try {
				// Uses this class's own get, which adds a localized label, to load the record. If
				// the id does not exist, the NotFoundException is swallowed by the catch below, so
				// the row delete still runs.
				ExtensionType extensionType = (ExtensionType)get(locale, principal, tenantId, id);
				
				// The stored label is expected to be JSON whose "group" and "key" entries name the
				// resource to remove. A label that is not in this form fails silently here.
				JSONObject label = JSONUtils.parse(extensionType.getLabel());
				resourceDs.delete(locale, principal, tenantId, (String)label.get("group"), (String)label.get("key"));
			}
			catch (Exception e) {}
			
			// Runs after the resource cleanup whether or not that cleanup succeeded. The returned
			// count is only traced, so deleting an id that has no row raises no error.
			int result = jdbc.delete(id);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
		} catch (SQLException e) {
			// Only failures in the row delete reach this handler, because every exception from the
			// resource cleanup is caught above.
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}
}
