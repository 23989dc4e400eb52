/*
 * Answers a taskbar query by loading the page's taskbar through the JDBC helper, dropping buttons
 * whose authorization groups the principal is not a member of, and giving each remaining button
 * its label resources and an escaped localized label. It then keeps only the first button for each
 * global name and drops groups and taskbars left empty. One lazily created instance holds the JDBC
 * helper and the resource service, both taken from their own singletons when it is built.
 */
package com.ibm.ioc.taskbar;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.i18n.ResourceJsonQuery;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.TaskbarLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.security.SecurityUtils;
import com.ibm.ioc.string.StringUtils;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This DataService returns the taskbar of a page, with its buttons localized
 * and filtered by the user's authorizations.
 */
public class TaskbarDataService
	extends
		DataServiceImpl
{

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Org\n\n5725-D69\n\n"
			+ "(C) Copyright Example Org. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
			+ "with Example Org.\n\n";

	private final static ISSLogger logger = TaskbarLogger.singleton();
	private static final Class<TaskbarDataService> thisClass = TaskbarDataService.class;

	/**
	 * Volatile is needed for double-checked locking, so that another thread never sees a reference
	 * to a partly built instance.
	 */
	private static volatile TaskbarDataService singleton;

	private TaskbarJdbcUtils jdbc = null;

	private ResourceDataService resourceDs = null;

	/**
	 * Private constructor.
	 */
	private TaskbarDataService() {
		super();
		this.jdbc = TaskbarJdbcUtils.getSingleton();
		this.resourceDs = ResourceDataService.singleton();
	}

	/**
	 * Returns the singleton instance of this TaskbarDataService class. If the
	 * singleton instance of this TaskbarDataService class has not been created yet
	 * when this method is called, then it is created.
	 * 
	 * @return The singleton instance of this TaskbarDataService class.
	 */
	public static TaskbarDataService singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);

			// The outer check skips locking once the instance exists; the inner check stops two
			// racing threads from each creating an instance.
			if (singleton == null) {
				synchronized (TaskbarDataService.class) {
					if (singleton == null) {
						singleton = new TaskbarDataService();
					}
				}
			}

			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query)
			throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "query=" + query);
			}

			List<IData> taskbars = new ArrayList<IData>();

			// Any other query type loads nothing, and the list stays empty. The de-duplication
			// block below is then skipped, so the result is an empty list.
			if (query instanceof TaskbarQuery) {
				Taskbar taskbar = jdbc.getTaskbar(((TaskbarQuery) query).page);

				// Check if users have authorization to view the button and
				// localize it.
				for (TaskbarGroup group : taskbar.groups) {
					List<TaskbarButton> authorizedButtons = new ArrayList<TaskbarButton>();
					for (TaskbarButton button : group.buttons) {
						try {
							// A failed membership check is handled the same way as a refusal: the
							// button is skipped rather than the request failing.
							if (!SecurityUtils.checkGroupMembership(locale, principal, tenantId, button.authorizations)) {
								continue;
							}
						} catch (Exception e) {
							// User doesn't have view authorization so skip it
							continue;
						}
						ResourceJsonQuery rjQuery = new ResourceJsonQuery();
						rjQuery.json = button.label;
						// The button's raw label is sent as the JSON of a resource query, and the
						// returned resources replace the button's resource list. The localized
						// label is escaped before it is stored.
						List<IData> idata = this.resourceDs.get(locale, principal, tenantId, rjQuery);
						button.getI18nLabelResources().setResources(idata);
						button.i18nLabel = StringUtils.escapeXSSCharacters(this.resourceDs.localize(locale, principal,
								tenantId, button.label));
						authorizedButtons.add(button);
					}
					group.setButtons(authorizedButtons);
				}
				taskbars.add(taskbar);
			}
			// Keep only the first button of each global name, so the same
			// global name is not shown more than once.
			if (!taskbars.isEmpty()) {
				List<IData> globalTaskbars = new ArrayList<IData>();
				for (IData iTaskbar : taskbars) {
					Taskbar globalTaskbar = new Taskbar();
					// The set of global names is shared by every group of one taskbar, so a name
					// kept in one group removes that name from later groups. A null global name is
					// always kept. Example: groups A[x:"g1", y:null] and B[z:"g1", w:null] give
					// A[x, y] and B[w].
					Set<String> globalNames = new HashSet<String>();
					for (TaskbarGroup group : ((Taskbar) iTaskbar).groups) {
						List<TaskbarButton> globalButtons = new ArrayList<TaskbarButton>();
						for (TaskbarButton button : group.buttons) {
							if (button.globalName == null || !globalNames.contains(button.globalName)) {
								globalNames.add(button.globalName);
								globalButtons.add(button);
							}
						}
						group.setButtons(globalButtons);
						// A group emptied by the authorization or global-name filtering is left
						// out, and a taskbar with no groups is left out too, so the result can be
						// empty.
						if (!group.buttons.isEmpty()) {
							globalTaskbar.addGroup(group);
						}
					}
					if (!globalTaskbar.groups.isEmpty()) {
						globalTaskbars.add(globalTaskbar);
					}
				}
				taskbars = globalTaskbars;
			}

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + taskbars);
			}
			return taskbars;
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
}
