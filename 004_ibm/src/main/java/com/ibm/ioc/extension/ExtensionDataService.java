/*
 * Serves extension records to the REST layer. Each call loads or stores records through the shared
 * ExtensionJdbcUtils instance, fills in localized label and description text through
 * ResourceDataService, and turns JDBC failures into HTTP-style exceptions. One lazily created
 * instance is returned by singleton(), and every instance method holds its two collaborators for
 * the process's lifetime. Every method brackets its work with trace entry and exit calls in a
 * finally block, so the exit trace is logged even when an exception is thrown.
 */
package com.ibm.ioc.extension;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.ExtensionLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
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

public class ExtensionDataService extends DataServiceImpl {
	//-------------------------------------------------------------------------
	// Fields
	//-------------------------------------------------------------------------

	// @formatter:off
	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of IBM\n\n" +
			"5725-D69\n\n" +
			"(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	// @formatter:on

	private static final ISSLogger logger = ExtensionLogger.singleton();

	/**
	 * Stands in for "this" in trace calls from static code such as singleton(), where no instance
	 * exists.
	 */
	private static final Class<ExtensionDataService> thisClass = ExtensionDataService.class;

	//-------------------------------------------------------------------------
	// Static Fields
	//-------------------------------------------------------------------------

	private static volatile ExtensionDataService singleton;

	//-------------------------------------------------------------------------
	// Private Fields
	//-------------------------------------------------------------------------

	private ExtensionJdbcUtils jdbc = null;

	/**
	 * Used both to localize label and description text and, in delete, to remove the resource
	 * entry that a label refers to.
	 */
	private ResourceDataService resourceDs = null;

	//-------------------------------------------------------------------------
	// Constructors
	//-------------------------------------------------------------------------

	private ExtensionDataService() {
		// Both collaborators are fetched once here, so every call on this instance works with the
		// same JDBC helper and resource service.
		jdbc = ExtensionJdbcUtils.getSingleton();
		resourceDs = ResourceDataService.singleton();
	}

	//-------------------------------------------------------------------------
	// Static Methods
	//-------------------------------------------------------------------------

	/**
	 * @return the singleton instance
	 */
	public static ExtensionDataService singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);

			// Double-checked locking: the unsynchronized check keeps the common path lock-free.
			// The volatile field ensures another thread never sees a partly constructed instance.
			if (singleton == null) {
				synchronized (ExtensionDataService.class) {
					if (singleton == null) {
						singleton = new ExtensionDataService();
					}
				}
			}

			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	//-------------------------------------------------------------------------
	// Public Methods
	//-------------------------------------------------------------------------

	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId)
			throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String methodName = "get";
		// The flag is read once, so the string concatenations in the trace calls below are skipped
		// entirely when tracing is off.
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
			}

			// Returns every stored extension, unfiltered. Each returned Extension is then changed
			// in place by the localization loop.
			List<Extension> extensions = jdbc.getAll();

			for (Extension extension : extensions) {
				// The stored label and description are passed to localize as they are. The
				// localized text goes into separate i18n fields, so the raw values stay available,
				// for example for delete's label parsing.
				extension.setI18nLabel(resourceDs.localize(locale, principal, tenantId, extension.getLabel()));
				extension.setI18nDescription(resourceDs.localize(locale, principal, tenantId, extension.getDescription()));
			}

			// Sorting uses Extension's own compareTo and runs after localization, so the order is
			// fixed before the list is handed back.
			Collections.sort(extensions);

			// Java generics are invariant, so a List<Extension> cannot be returned as a
			// List<IData>. Copying into a new list widens the element type.
			List<IData> result = new ArrayList<IData>(extensions);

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
	public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query)
			throws BadRequestException, ForbiddenException, InternalServerErrorException {
		String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
			}

			List<Extension> extensions = null;

			// A missing query is a client error rather than a request for everything; callers
			// wanting all records use the three-argument overload.
			if (query == null) {
				throw new BadRequestException();
			}

			// The query is read as an Extension, and its type id, default flag, solution type and
			// name are passed to the JDBC lookup as filter values.
			extensions = jdbc.getByTypeDefaultSolutionType(((Extension) query).getTypeId(),
					((Extension) query).getDefaultExtension(), ((Extension) query).getSolutionType(), ((Extension) query).getName());

			for (Extension extension : extensions) {
				extension.setI18nLabel(resourceDs.localize(locale, principal, tenantId, extension.getLabel()));
				extension.setI18nDescription(resourceDs.localize(locale, principal, tenantId, extension.getDescription()));
			}

			Collections.sort(extensions);

			List<IData> result = new ArrayList<IData>(extensions);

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
	public IData get(ULocale locale, Principal principal, String tenantId, int id) throws BadRequestException,
			ForbiddenException, InternalServerErrorException, NotFoundException {
		String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "id=" + id);
			}

			Extension extension = jdbc.getById(id);

			// An unknown id gives NotFoundException rather than a null result, so callers never
			// have to check for null.
			if (extension == null) {
				throw new NotFoundException();
			}

			extension.setI18nLabel(resourceDs.localize(locale, principal, tenantId, extension.getLabel()));
			extension.setI18nDescription(resourceDs.localize(locale, principal, tenantId, extension.getDescription()));

			// The localized Extension is returned directly as IData; no copy is made.
			IData result = extension;

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}

			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);

			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);

			throw new BadRequestException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@Override
	public IData create(ULocale locale, Principal principal, String tenantId, IData obj) throws BadRequestException,
			ForbiddenException, InternalServerErrorException {
		String methodName = "create";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "obj=" + obj);
			}

			if (obj == null) {
				throw new BadRequestException();
			}

			String label = ((Extension) obj).getLabel();
			Integer typeId = ((Extension) obj).getTypeId();
			String module = ((Extension) obj).getModule();

			// Label and module must be non-blank and typeId must be present. For example, a label
			// of "   " trims to length 0 and is rejected before any database work happens.
			if (label == null || label.trim().length() == 0 || typeId == null || module == null || module.trim().length() == 0) {
				throw new BadRequestException();
			}

			// The record returned by insert, not the incoming object, is localized and returned,
			// so any values the insert supplies are included in the result.
			Extension result = jdbc.insert(locale, principal, tenantId, (Extension) obj);

			result.setI18nLabel(resourceDs.localize(locale, principal, tenantId, result.getLabel()));
			result.setI18nDescription(resourceDs.localize(locale, principal, tenantId, result.getDescription()));

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}

			return result;
		} catch (JdbcGeneratedKeysException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (JdbcInsertException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} catch (JdbcParameterException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@Override
	public IData update(ULocale locale, Principal principal, String tenantId, IData obj) throws BadRequestException,
			ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException {
		String methodName = "update";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "obj=" + obj);
			}

			if (obj == null) {
				throw new BadRequestException();
			}

			// A null result from update means no stored row matched the object, and it is reported
			// as NotFoundException just below.
			Extension result = jdbc.update((Extension) obj);

			if (result != null) {
				result.setI18nLabel(resourceDs.localize(locale, principal, tenantId, result.getLabel()));
				result.setI18nDescription(resourceDs.localize(locale, principal, tenantId, result.getDescription()));

				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result);
				}
			} else {
				throw new NotFoundException();
			}

			return result;
		} catch (JdbcUpdateException e) {
			logger.exception(this, methodName, e);
			throw new ConflictException(e);
		} catch (JdbcGeneratedKeysException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (JdbcParameterException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			// Thrown when obj is not an Extension. This counts as a malformed request.
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@Override
	public void delete(ULocale locale, Principal principal, String tenantId, int id) throws ForbiddenException,
			InternalServerErrorException {
		String methodName = "delete";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "id=" + id);
			}

			// The label resource is cleaned up before the row is removed, because the label is
			// only readable while the record still exists. The call goes through this.get, so the
			// record is also localized along the way, which is unused work here.
			try {
				Extension extension = (Extension) this.get(locale, principal, tenantId, id);
				// The stored label is treated as a JSON object whose "group" and "key" fields name
				// the resource entry to delete.
				JSONObject label = JSONUtils.parse(extension.getLabel());
				// Every failure in this block is swallowed. That includes NotFoundException from
				// get, a label that is not JSON, and missing group or key fields. None of them
				// stops the row deletion below.
				this.resourceDs.delete(locale, principal, tenantId, (String) label.get("group"), (String) label.get("key"));
			} catch (Exception e) {
				// label resource cleanup is best effort; the extension is deleted regardless
			}

			// The returned count is only traced. A count of 0 for an unknown id raises no
			// NotFoundException, so deleting a missing id completes silently.
			int result = jdbc.delete(id);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}
}
