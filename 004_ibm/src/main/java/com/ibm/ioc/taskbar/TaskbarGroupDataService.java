/*
 * Serves taskbar groups and their buttons as a REST data service. Groups are read through the JDBC
 * helper, and any button whose authorizations the caller's principal does not satisfy is dropped.
 * Each remaining button gets its label resources and an XSS-escaped localized label from the
 * resource data service. Both collaborators are fetched once in the private constructor of a
 * lazily created singleton and are shared by every call. SQL failures become
 * InternalServerErrorException, and null or wrongly typed input becomes BadRequestException.
 */
package com.ibm.ioc.taskbar;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.Resource;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.i18n.ResourceJsonQuery;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.TaskbarLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.security.SecurityUtils;
import com.ibm.ioc.string.StringUtils;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TaskbarGroupDataService extends DataServiceImpl {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static final ISSLogger logger = TaskbarLogger.singleton();
	private static final Class<TaskbarGroupDataService> thisClass = TaskbarGroupDataService.class;

	/**
	 * Declared volatile so that a thread reading it outside the synchronized block in singleton()
	 * sees a fully constructed instance.
	 */
	private static volatile TaskbarGroupDataService singleton = null;

	/**
	 * Both helpers are assigned once in the constructor and never reassigned, so all requests
	 * share them.
	 */
	private TaskbarJdbcUtils jdbc = null;
	private ResourceDataService resourceDs = null;

	private TaskbarGroupDataService() {
		jdbc = TaskbarJdbcUtils.getSingleton();
		resourceDs = ResourceDataService.singleton();
	}

	public static TaskbarGroupDataService singleton() {
		String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);

			// Double-checked locking: the unsynchronized check skips the lock once the instance
			// exists, and the second check inside the lock stops two threads that both saw null
			// from each constructing an instance.
			if (singleton == null) {
				synchronized (TaskbarGroupDataService.class) {
					if (singleton == null) {
						singleton = new TaskbarGroupDataService();
					}
				}
			}

			return singleton;
		}
		finally {
			logger.traceExit(thisClass, methodName);
		}
	}	

	/**
	 * Returns every group that keeps at least one authorized button after filtering, so a caller
	 * authorized for no buttons gets an empty list rather than an error.
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantID)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantID);
			}
			
			List<IData> result = new ArrayList<IData>();
			
			List<TaskbarGroup> groups = jdbc.getAllGroups();
			// The group objects from getAllGroups are modified in place: their button lists are
			// replaced and their labels filled in before they are returned.
			for (TaskbarGroup group : groups) {
				List<TaskbarButton> authorizedButtons = new ArrayList<TaskbarButton>();
				
				for (TaskbarButton button : group.buttons) {
					try {
						// A button is skipped both when the membership check returns false and
						// when it throws, so any failure while checking authorization hides the
						// button instead of failing the request.
						if (!SecurityUtils.checkGroupMembership(locale, principal, tenantID, button.authorizations)) {
							continue;
						}
					}
					catch (Exception e) {
						// this button is not authorized for this user
						continue;
					}
					// The stored label is a JSON string that serves both as a resource query for
					// all its translations and as the input to localize for the caller's locale.
					ResourceJsonQuery rjQuery = new ResourceJsonQuery();
					rjQuery.json = button.label;

					List<IData> idata = resourceDs.get(locale, principal, tenantID, rjQuery);
					button.getI18nLabelResources().setResources(idata);
					// The localized text is escaped before it is stored in i18nLabel, so the value
					// returned to clients is the escaped form.
					button.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantID, button.label));
					authorizedButtons.add(button);
				}
				
				// Replacing the list before the emptiness check is what lets groups with only
				// unauthorized buttons fall out of the result.
				group.setButtons(authorizedButtons);
				
				if (!group.buttons.isEmpty()) {
					result.add(group);
				}
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		}
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw (new InternalServerErrorException(e));
		}
		finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Looks up a single group by solution, page and group name and returns a list with zero or one
	 * element. At least one of the three fields must be non-blank. For example, solution " ", page
	 * null and groupName "ops" passes, but all three blank or null is rejected.
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantID,
			IData query) throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantID);
				logger.trace(this, methodName, "query=" + query);
			}
			
			if (query == null) {
				throw (new BadRequestException());
			}
			
			// A query object that is not a TaskbarGroup throws ClassCastException here, which the
			// catch below turns into a BadRequestException.
			TaskbarGroup group = (TaskbarGroup)query;
			if (
					(group.solution == null || group.solution.trim().length() == 0)
					&&
					(group.page == null || group.page.trim().length() == 0)
					&&
					(group.groupName == null || group.groupName.trim().length() == 0)
			) {
				throw (new BadRequestException());
			}

			List<IData> result = new ArrayList<IData>();
			
			TaskbarGroup aGroup = jdbc.getGroup(group.solution, group.page, group.groupName);
			
			// No matching group and a group with no authorized buttons both produce the same empty
			// list.
			if (aGroup != null) {
				List<TaskbarButton> authorizedButtons = new ArrayList<TaskbarButton>();
				
				for (TaskbarButton button : aGroup.buttons) {
					try {
						if (!SecurityUtils.checkGroupMembership(locale, principal, tenantID, button.authorizations)) {
							continue;
						}
					}
					catch (Exception e) {
						// this button is not authorized for this user
						continue;
					}
					ResourceJsonQuery rjQuery = new ResourceJsonQuery();
					rjQuery.json = button.label;

					List<IData> idata = resourceDs.get(locale, principal, tenantID, rjQuery);
					button.getI18nLabelResources().setResources(idata);
					button.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantID, button.label));
					authorizedButtons.add(button);
				}
				
				aGroup.setButtons(authorizedButtons);
				
				if (!aGroup.buttons.isEmpty()) {
					result.add(aGroup);
				}
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		}
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw (new InternalServerErrorException(e));
		}
		catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw (new BadRequestException(e));
		}
		finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Looks up a group by numeric id. An unknown id throws NotFoundException, but a group with no
	 * buttons the caller may see is returned as null rather than as an error.
	 */
	@Override
	public IData get(ULocale locale, Principal principal, String tenantID,
			int id) throws BadRequestException, ForbiddenException,
			InternalServerErrorException, NotFoundException {
		String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantID);
				logger.trace(this, methodName, "id=" + id);
			}
			
			TaskbarGroup aGroup = jdbc.getGroup(id);
			
			if (aGroup == null) {
				throw (new NotFoundException());
			}

			List<TaskbarButton> authorizedButtons = new ArrayList<TaskbarButton>();
					
			// Uses the same filtering and label localization as the list-returning get methods,
			// applied to one group.
			for (TaskbarButton button : aGroup.buttons) {
				try {
					if (!SecurityUtils.checkGroupMembership(locale, principal, tenantID, button.authorizations)) {
						continue;
					}
				}
				catch (Exception e) {
					// this button is not authorized for this user
					continue;
				}
				ResourceJsonQuery rjQuery = new ResourceJsonQuery();
				rjQuery.json = button.label;

				List<IData> idata = resourceDs.get(locale, principal, tenantID, rjQuery);
				button.getI18nLabelResources().setResources(idata);
				button.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantID, button.label));
				authorizedButtons.add(button);
			}
					
			aGroup.setButtons(authorizedButtons);
					
			// Replacing the group with null makes a group with no visible buttons
			// indistinguishable from an empty result.
			if (aGroup.buttons.isEmpty()) {
				aGroup = null;
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + aGroup);
			}
			return aGroup;
		}
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw (new InternalServerErrorException(e));
		}
		finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Inserts a group and then creates each button's label resources through the resource data
	 * service. The blank-field rule matches the query lookup: the extra parentheses do not change
	 * the result, so the group is rejected only when solution, page and groupName are all blank or
	 * null.
	 */
	@Override
	public IData create(ULocale locale, Principal principal, String tenantID,
			IData obj) throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		String methodName = "create";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantID);
				logger.trace(this, methodName, "obj=" + obj);
			}
			
			if (obj == null) {
				throw (new BadRequestException());				
			}
			
			TaskbarGroup group = (TaskbarGroup)obj;
			if (
					(
						(group.solution == null || group.solution.trim().length() == 0)
						&&
						(group.page == null || group.page.trim().length() == 0)
					)
					&&
					(group.groupName == null || group.groupName.trim().length() == 0)
			) {
				throw (new BadRequestException());	
			}
			
			// Label resources are created only after insertGroup succeeds, so an insert failure
			// leaves no label resources behind. JDBC insert and parameter errors are reported as
			// bad requests, while generated-key and other SQL errors are reported as server
			// errors.
			TaskbarGroup result = jdbc.insertGroup(group);
			
			// Iterates the buttons of the group returned by insertGroup, not the buttons of the
			// request object.
			for (TaskbarButton button : result.buttons) {
				List<Resource> resources = button.i18nLabelResources.getResources();
				for (Resource resource : resources) {
					resource = (Resource)resourceDs.create(locale, principal, tenantID, resource);
				}
				// The label is localized after that button's resources have been created.
				button.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantID, button.label));
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		}
		catch (JdbcGeneratedKeysException e) {
			logger.exception(this, methodName, e);
			throw (new InternalServerErrorException(e));
		}
		catch (JdbcInsertException e) {
			logger.exception(this, methodName, e);
			throw (new BadRequestException(e));
		}
		catch (JdbcParameterException e) {
			logger.exception(this, methodName, e);
			throw (new BadRequestException(e));
		}
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw (new InternalServerErrorException(e));
		}
		catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw (new BadRequestException(e));
		}
		finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Deletes the label resources of each button first and then the group row itself.
	 */
	@Override
	public void delete(ULocale locale, Principal principal, String tenantID,
			int id) throws ForbiddenException, InternalServerErrorException {
		String methodName = "delete";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantID);
				logger.trace(this, methodName, "id=" + id);
			}
			
			// Any exception during lookup or resource cleanup is swallowed, including one raised
			// when getGroup finds nothing, so deleteGroup still runs.
			try {
				TaskbarGroup group = jdbc.getGroup(id);
	
				for (TaskbarButton button : group.buttons) {
					// The button label is parsed as JSON, and its "group" and "key" entries
					// identify the resource to delete.
					JSONObject label = JSONUtils.parse(button.label);
					resourceDs.delete(locale, principal, tenantID, (String)label.get("group"), (String)label.get("key"));
				}
			}
			catch (Exception e) {
				// label resource cleanup failures do not prevent deleting the group
			}
			
			// The value returned by deleteGroup is only written to the trace log; only
			// SQLException from this call reaches the caller, as InternalServerErrorException.
			int result = jdbc.deleteGroup(id);
			
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
		}
		catch(SQLException e) {
			logger.exception(this, methodName, e);
			throw (new InternalServerErrorException(e));
		}
		finally {
			logger.traceExit(this, methodName);
		}		
	}
}
