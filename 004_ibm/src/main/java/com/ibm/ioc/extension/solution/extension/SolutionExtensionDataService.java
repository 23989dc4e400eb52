/*
 * Serves read, create and delete requests for solution-to-extension mappings, turning rows from
 * SolutionExtensionJdbcUtils into localized, sorted IData results. A lazily built singleton holds
 * the JDBC helper and the resource service used for localization. The list reads share one flow:
 * fetch rows, set the localized label and description from the raw keys, sort, then copy into a
 * List<IData>. create resolves three extension types by name and loads the referenced Extension.
 * It then removes the existing mapping of that type for the associated id, inserts the new row and
 * fills the response from the Extension. SQL errors become server errors, while malformed input
 * and missing references become bad requests.
 */
package com.ibm.ioc.extension.solution.extension;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.extension.Extension;
import com.ibm.ioc.extension.ExtensionDataService;
import com.ibm.ioc.extension.type.ExtensionType;
import com.ibm.ioc.extension.type.ExtensionTypeDataService;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.logger.ExtensionLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each public operation wraps its body in traceEntry and a finally with traceExit, so the exit is
 * logged even when an exception escapes.
 */
@SuppressWarnings("restriction")
public class SolutionExtensionDataService extends DataServiceImpl {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	// Logger
	private static final ISSLogger logger = ExtensionLogger.singleton();
	/**
	 * Class token handed to the logger by the static singleton method, where no instance exists to
	 * pass.
	 */
	private static final Class<SolutionExtensionDataService> thisClass = SolutionExtensionDataService.class;

	/**
	 * volatile makes the double-checked locking in singleton() publish a fully constructed
	 * instance to threads that skip the lock.
	 */
	private static volatile SolutionExtensionDataService singleton;

	/**
	 * Set once in the private constructor and then shared by all calls; the service keeps no
	 * per-request state.
	 */
	private SolutionExtensionJdbcUtils jdbc = null;
	private ResourceDataService resourceDs = null;

	/**
	 * Private, so instances come only from singleton().
	 */
	private SolutionExtensionDataService() {
		jdbc = SolutionExtensionJdbcUtils.getSingleton();

		resourceDs = ResourceDataService.singleton();

	}

	public static SolutionExtensionDataService singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);

			// The first check avoids locking on the common path; the second, inside the lock,
			// stops two threads that both saw null from each building an instance.
			if (singleton == null) {
				synchronized (SolutionExtensionDataService.class) {
					if (singleton == null) {
						singleton = new SolutionExtensionDataService();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId) throws BadRequestException,
			ForbiddenException, InternalServerErrorException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale); // $NON-NLS-1$
				logger.trace(this, methodName, "principal=" + principal); // $NON-NLS-1$
				logger.trace(this, methodName, "tenantId=" + tenantId); // $NON-NLS-1$
			}

			// tenantId and principal are not passed to getAll; they reach only the localization
			// calls below.
			final List<SolutionExtension> solutionExtensions = jdbc.getAll();

			for (SolutionExtension solutionExtension : solutionExtensions) {
				// The stored label and description serve as resource keys; the localized text goes
				// into separate i18n fields, leaving the keys unchanged.
				solutionExtension.setI18nLabel(resourceDs.localize(locale, principal, tenantId,
						solutionExtension.getLabel()));
				solutionExtension.setI18nDescription(resourceDs.localize(locale, principal, tenantId,
						solutionExtension.getDescription()));
			}
			// Sorts in place by the elements' natural order, then copies into a new list typed as
			// IData.
			Collections.sort(solutionExtensions);
			// convert list of SolutionExtension into IData
			final List<IData> result = new ArrayList<IData>(solutionExtensions);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); // $NON-NLS-1$
			}
			return result;

		} catch (SQLException e) {
			// Database failures are logged and rethrown as InternalServerErrorException.
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@Override
	public IData get(ULocale locale, Principal principal, String tenantId, int id) throws BadRequestException,
			ForbiddenException, InternalServerErrorException, NotFoundException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale); // $NON-NLS-1$ //$NON-NLS-2$
				logger.trace(this, methodName, "principal=" + principal); // $NON-NLS-1$
				logger.trace(this, methodName, "tenantId=" + tenantId); // $NON-NLS-1$
				logger.trace(this, methodName, "id=" + id); // $NON-NLS-1$
			}
			final SolutionExtension solutionExtension = jdbc.getById(id);
			// A null from getById means no row, reported as NotFoundException rather than as an
			// empty result.
			if (solutionExtension == null) {
				throw new NotFoundException();
			}
			// Only the label is localized for a single lookup; the i18n description is left as the
			// JDBC layer returned it.
			solutionExtension.setI18nLabel(resourceDs.localize(locale, principal, tenantId,
					solutionExtension.getLabel()));
			final IData result = solutionExtension;
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); // $NON-NLS-1$
			}
			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			// A ClassCastException raised in the try block is treated as a client error.
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 *
	 * @param principal
	 * @param query
	 *            Extension instance query
	 * @return list of Extensions dataService.
	 * @throws BadRequestException
	 * @throws ForbiddenException
	 * @throws InternalServerErrorException
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query)
			throws BadRequestException, ForbiddenException, InternalServerErrorException {

		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale); // $NON-NLS-1$
				logger.trace(this, methodName, "principal=" + principal); // $NON-NLS-1$
				logger.trace(this, methodName, "tenantId=" + tenantId); // $NON-NLS-1$
			}
			List<SolutionExtension> extensions = null;
			// A null query is rejected before the casts below.
			if (query == null) {
				throw new BadRequestException();
			}

			// Fields are tried in a fixed priority: extension id, then type id, then associated id
			// with solution type, then solution type alone. A query with typeId 3 and a solution
			// type set takes the type-id branch and ignores the solution type. A query that is not
			// a SolutionExtension throws ClassCastException, which this method does not catch.
			if (((SolutionExtension) query).getExtensionId() != null) {
				logger.trace(this, methodName, "get by Extension Id");
				// query by extension id
				extensions = jdbc.getByExtensionId(((SolutionExtension) query).getExtensionId());
			} else if (((SolutionExtension) query).getTypeId() != null) {
				logger.trace(this, methodName, "get by type Id");
				extensions = jdbc.getByExtensionType(((SolutionExtension) query).getTypeId());
			} else if (((SolutionExtension) query).getAssociatedId() != null && ((SolutionExtension) query).getSolutionType() != null) {
				logger.trace(this, methodName, "get by Associated Id");
				extensions = jdbc.getBySolutionTypeAssociatedId(((SolutionExtension) query).getSolutionType(),
						((SolutionExtension) query).getAssociatedId());
			} else if (((SolutionExtension) query).getSolutionType() != null) {
				logger.trace(this, methodName, "get by Solution Type");
				extensions = jdbc.getBySolutionType(((SolutionExtension) query).getSolutionType());
			} else {
				// No usable selector is set.
				throw new BadRequestException();
			}
			for (SolutionExtension extension : extensions) {
				extension.setI18nLabel(resourceDs.localize(locale, principal, tenantId, extension.getLabel()));
				extension.setI18nDescription(resourceDs.localize(locale, principal, tenantId,
						extension.getDescription()));
			}
			// Sorted after localization, the same as the unfiltered list read.
			Collections.sort(extensions);

			final List<IData> result = new ArrayList<IData>(extensions);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); // $NON-NLS-1$
			}
			return result;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(this, methodName);
		}

	}

	/**
	 * Creates a new SolutionExtension instance from the object received. If extension id and associated id are not
	 * null, then the previous associated extension for the associated instance should be deleted and the Id of the new
	 * Extension is added.
	 *
	 * @params principal, obj SolutionExtension Object
	 * @return SolutionExtension object with its metadata.
	 * @throws InternalServerErrorException
	 *             ,ForbiddenException,BadRequestException
	 */
	@SuppressWarnings("boxing")
	@Override
	public IData create(ULocale locale, Principal principal, String tenantId, IData obj) throws BadRequestException,
			ForbiddenException, InternalServerErrorException {

		final String methodName = "create";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale); // $NON-NLS-1$
				logger.trace(this, methodName, "principal=" + principal); // $NON-NLS-1$
				logger.trace(this, methodName, "tenantId=" + tenantId); // $NON-NLS-1$
				logger.trace(this, methodName, "obj=" + obj); // $NON-NLS-1$
			}
			// Each stays null if the lookup by its type name returns no rows.
			ExtensionType previewCardType = null;
			ExtensionType fullPropertyType = null;
			ExtensionType advancedVisualisationType = null;


			if (obj == null) {
				throw new BadRequestException();
			}
			// Casting a body that is not a SolutionExtension throws ClassCastException, which the
			// catch below turns into a bad request.
			final Integer extensionId = ((SolutionExtension) obj).getExtensionId();
			final Integer associatedId = ((SolutionExtension) obj).getAssociatedId();

			ExtensionTypeDataService extTypeService = ExtensionTypeDataService.singleton();

			// get extension Type for preview card
			ExtensionType extTypeQuery = new ExtensionType();
			// One query object is reused: its type is changed before each call, and each get runs
			// before the next change.
			extTypeQuery.setType("PREVIEWCARD");
			List<IData> extPreviewCardType = extTypeService.get(locale, principal, tenantId, extTypeQuery);

			// get extension Type for full property window
			extTypeQuery.setType("FULLPROPERTIESWINDOW");
			List<IData> extFullPropertyType = extTypeService.get(locale, principal, tenantId, extTypeQuery);

			// get extension Type for advanced visualization
			extTypeQuery.setType("ADVANCEDVISUALIZATION");
			List<IData> extAdvancedVisType = extTypeService.get(locale, principal, tenantId, extTypeQuery);

			// Each loop keeps the last element of its list, so when a type name matches several
			// rows the last one is used.
			for (final IData previewCard : extPreviewCardType) {
				previewCardType = (ExtensionType) previewCard;
			}

			for (final IData fullProperty : extFullPropertyType) {
				fullPropertyType = (ExtensionType) fullProperty;
			}

			for (final IData advancedVisualisation : extAdvancedVisType) {
				advancedVisualisationType = (ExtensionType) advancedVisualisation;
			}

			// Both ids are required; without either one the request is rejected.
			if (extensionId != null && associatedId !=null) {
				// check if extension exists
				ExtensionDataService extService = ExtensionDataService.singleton();
				// A missing extension raises NotFoundException, which is caught below and reported
				// as a bad request because the body referred to it.
				Extension ext = (Extension) extService.get(locale, principal, tenantId, extensionId.intValue());

				// The referenced extension's type decides the cleanup. For each of the three known
				// types, the existing mapping for this solution type, extension type and
				// associated id is deleted, so the insert replaces the previous mapping of that
				// type. For any other type nothing is deleted and the new row is added beside the
				// existing ones.
				if (ext.getTypeId() == previewCardType.getId()) {
					// The deleted-row count is only traced; zero rows is not treated as an error.
					int deleteResult = jdbc.delete(ext.getSolutionType(), ext.getTypeId(), associatedId);
					if (isTraceEnabled) {
						logger.trace(this, methodName, "Delete previous preview card mapping result=" + deleteResult); // $NON-NLS-1$
					}
				} else if (ext.getTypeId() == fullPropertyType.getId()) {
					int deleteResult = jdbc.delete(ext.getSolutionType(), ext.getTypeId(), associatedId);
					if (isTraceEnabled) {
						logger.trace(this, methodName, "Delete previous full property mapping result=" + deleteResult); // $NON-NLS-1$
					}
				}
				else if(ext.getTypeId() == advancedVisualisationType.getId()){
					int deleteResult = jdbc.delete(ext.getSolutionType(), ext.getTypeId(), associatedId);
					if (isTraceEnabled){
						logger.trace(this, methodName, "Delete previous advanced visualisation result=" + deleteResult); // $NON-NLS-1$
					}
				}

				// The row is inserted from the request body, then the returned object gets its
				// display fields copied from the referenced Extension so the response describes
				// that extension.
				SolutionExtension result = jdbc.insert(locale, principal, tenantId, (SolutionExtension) obj);

				result.setDescription(ext.getDescription());
				result.setI18nDescription(ext.getI18nDescription());
				result.setI18nLabel(ext.getI18nLabel());
				result.setLabel(ext.getLabel());
				result.setLastUpdateDate(ext.getLastUpdateDate());
				result.setModule(ext.getModule());
				result.setMultiple(ext.getMultiple());
				result.setPathLocation(ext.getPathLocation());
				result.setPathName(ext.getPathName());
				result.setTypeId(ext.getTypeId());
				result.setDefaultExtension(ext.getDefaultExtension());

				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
				}

				return result;

			} else {
				throw new BadRequestException();
			}
		} catch (NotFoundException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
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

	@SuppressWarnings("boxing")
	@Override
	public void delete(ULocale locale, Principal principal, String tenantId, int id) throws ForbiddenException,
			InternalServerErrorException {
		final String methodName = "delete";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale); // $NON-NLS-1$
				logger.trace(this, methodName, "principal=" + principal); // $NON-NLS-1$
				logger.trace(this, methodName, "tenantId=" + tenantId); // $NON-NLS-1$
				logger.trace(this, methodName, "id=" + id); // $NON-NLS-1$
			}

			// look up the entry first; any failure here is ignored
			try {
				@SuppressWarnings("unused")
				final SolutionExtension solutionExtension = (SolutionExtension) this.get(locale, principal, tenantId, id);
			} catch (Exception e) {
			}

			// Deletion is by the mapping's own id; the removed-row count is only traced, so
			// deleting an id that does not exist raises no NotFoundException.
			final int result = jdbc.delete(id);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result); // $NON-NLS-1$
			}
		} catch (SQLException e) {
			// Database failures are logged and rethrown as InternalServerErrorException.
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(this, methodName);
		}
	}
}
