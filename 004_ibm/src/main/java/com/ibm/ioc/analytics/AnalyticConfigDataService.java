/*
 * Serves analytic configurations with a per-user access check. Reads, deletes, tab lookups and
 * runs load the stored config through AnalyticJdbcUtils and pass it as a one-item list to
 * AnalyticsUtility.getAnalysisList; an empty returned list means no access and raises
 * ForbiddenException with message CIYUI0101E. Work tied to an analysis type goes to the
 * RemoteAnalyticPlugin that AnalyticsUtility.getAnalyticPlugin resolves from the config's analysis
 * type. Creates and updates both end in saveAndRunView, which saves through the plugin, creates or
 * updates the data source, and may start the analytic. Other failures are wrapped in
 * InternalServerErrorException.
 */
package com.ibm.ioc.analytics;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.jdbc.AnalyticJdbcUtils;
import com.ibm.ioc.analytics.jdbc.AnalyticPluginJdbcUtils;
import com.ibm.ioc.analytics.plugin.internal.RemoteAnalyticPlugin;
import com.ibm.ioc.analytics.util.AnalyticsUtility;
import com.ibm.ioc.analytics.util.RestUtil;
import com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService;
import com.ibm.ioc.extension.solution.extension.SolutionExtension;
import com.ibm.ioc.extension.solution.extension.SolutionExtensionDataService;
import com.ibm.ioc.logger.AnalyticsLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONArtifact;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
* Data service for analytic configurations. Reading, updating, deleting and
* running an analytic is only done when the user has access to it.
*/
public class AnalyticConfigDataService extends DataServiceImpl {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$
    /**
     * Shared logger instance, used for trace entry and exit and for logging exceptions before they
     * are wrapped.
     */
    private AnalyticsLogger logger = AnalyticsLogger.singleton();

    /**
     * Volatile so that a thread reading a non-null reference in the unlocked check also sees a
     * fully constructed instance.
     */
    private static volatile AnalyticConfigDataService singleton;

    // private constructor for singleton class
    private AnalyticConfigDataService() {
    }

    /**
     * Returns an instance of the AnalyticConfigDataService.
     *
     * @return An instance of the AnalyticConfigDataService.
     */
    public static AnalyticConfigDataService singleton() {
        // This first check runs without a lock, so once the instance exists no call pays for
        // synchronization.
        if (singleton == null) {
            synchronized (AnalyticConfigDataService.class) {
                // Checked again under the lock because two threads can both pass the outer check.
                // Only the first to take the lock creates the instance, and the second then finds
                // it set.
                if (singleton == null) {
                    singleton = new AnalyticConfigDataService();
                }
            }
        }
        return singleton;
    }

    /**
     * Returns all analytics the user can read, filtered by the scopes and
     * groups given in the scopeVisibility JSON.
     */
    public List<IData> get(ULocale locale, Principal principal, String tenantId, String scopeVisibility) throws InternalServerErrorException {
        final String methodName = "get";
        if (logger.isTraceEnabled()) {
            logger.traceEntry(this, "get"); //$NON-NLS-1$
        }

        List<IData> result = new ArrayList<IData>();

        AnalyticJdbcUtils analysisViewDaoImpl = null;
        try {
            String userName = principal.getName();

            analysisViewDaoImpl = new AnalyticJdbcUtils();
            // Loads every view for the tenant first. Narrowing to what this user may see, and by
            // scope, happens in getAnalysisList below.
            List<AnalyticConfig> analysisViewList = analysisViewDaoImpl.getAllAnalysisViews(locale, principal, tenantId);

            List<String> visibilityGroups = new ArrayList<String>();
            List<String> visibility = new ArrayList<String>();
            // A null scopeVisibility leaves both lists empty. For example,
            // {"scope":["groups"],"groups":["g1","g2"]} yields visibility [groups] and
            // visibilityGroups [g1, g2]. Malformed JSON throws from parse and ends as
            // InternalServerErrorException.
            if (scopeVisibility != null) {
                JSONObject visibilityJson = JSONObject.parse(scopeVisibility);
                // The "scope" value is cast to a JSON array, so any other type fails with a
                // ClassCastException that is wrapped like any other error. Each element is kept as
                // its toString text.
                JSONArray jsonArray = (JSONArray) visibilityJson.get("scope");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        visibility.add(jsonArray.get(i).toString());
                    }
                }
                // The "groups" array is read only when the scope list holds the literal "groups".
                // Without it, any "groups" key is ignored and visibilityGroups stays empty.
                if (visibility.contains("groups")) {
                    jsonArray = (JSONArray) visibilityJson.get("groups");
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.size(); j++) {
                            visibilityGroups.add(jsonArray.get(j).toString());
                        }
                    }
                }
            }
            // This is the only caller here that passes real visibility lists; the others pass null
            // for both.
            analysisViewList = AnalyticsUtility.getAnalysisList(analysisViewDaoImpl, locale, principal, userName, analysisViewList, visibility, visibilityGroups);

            // Elements are copied one by one because a List<AnalyticConfig> is not assignable to
            // List<IData> under Java generics.
            for (AnalyticConfig view : analysisViewList) {
                result.add(view);
            }

            return result;
        } catch (Exception e) {
            logger.exception(this, "get", e); //$NON-NLS-1$
            throw new InternalServerErrorException(e);
        }
    }

    /**
     * Returns a specific analytic if the user has access to it.
     */
    @Override
    public IData get(ULocale locale, Principal principal, String tenantId, int id) throws ForbiddenException, InternalServerErrorException, NotFoundException {
        final String methodName = "get";
        if (logger.isTraceEnabled()) {
            logger.traceEntry(this, "get"); //$NON-NLS-1$
        }
        IData result = null;

        AnalyticJdbcUtils analysisViewDaoImpl = null;
        try {
            String userName = principal.getName();

            analysisViewDaoImpl = new AnalyticJdbcUtils();
            AnalyticConfig analysisView = analysisViewDaoImpl.getAnalysisView(locale, principal, tenantId, id);
            // An unknown id raises NotFoundException. The dedicated catch below rethrows it
            // unchanged.
            if (analysisView == null) {
                throw new NotFoundException();
            }
            // Wrapping the single view in a list reuses the list filter as an access check. If the
            // filter drops it, the user may not read it.
            List<AnalyticConfig> analysisViewList = new ArrayList<AnalyticConfig>();
            analysisViewList.add(analysisView);
            List<AnalyticConfig> resultList = AnalyticsUtility.getAnalysisList(analysisViewDaoImpl, locale, principal, userName, analysisViewList, null, null);

            if (resultList.size() == 0) {
                // The forbidden message is looked up for the request locale, passed as a
                // one-element java.util.Locale list.
                List<Locale> localeList = new ArrayList<Locale>();
                localeList.add(locale.toLocale());
                throw new ForbiddenException(RestUtil.getMessage(localeList, "CIYUI0101E"));
            }

            // The stored row serves only for the access check and to pick the plugin. The returned
            // object is fetched again from the plugin by id.
            RemoteAnalyticPlugin analysisPlugin = AnalyticsUtility.getAnalyticPlugin(locale, principal, tenantId, analysisView.getAnalysisType());
            analysisView = analysisPlugin.getAnalyticConfig(locale, principal, tenantId, id, true);

            result = analysisView;
        } catch (ForbiddenException e) {
            throw e;
        } catch (NotFoundException e) {
            throw e;
        } catch (Exception e) {
            logger.exception(this, "get", e);
            throw new InternalServerErrorException(e);
        }
        return result;
    }

    /**
     * Deletes the analytic if the user has write access.
     */
    public void delete(ULocale locale, Principal principal, String tenantId, String pluginType, int id) throws ForbiddenException, InternalServerErrorException {
        final String methodName = "delete";
        if (logger.isTraceEnabled()) {
            logger.traceEntry(this, "delete"); //$NON-NLS-1$
        }

        AnalyticJdbcUtils analysisViewDaoImpl = null;
        try {
            String userName = principal.getName();

            analysisViewDaoImpl = new AnalyticJdbcUtils();
            AnalyticConfig analyticConfig = analysisViewDaoImpl.getAnalysisView(locale, principal, tenantId, id);
            // An id with no stored config is a no-op: nothing is deleted and no error is raised.
            if (analyticConfig != null) {
                List<AnalyticConfig> analysisViewList = new ArrayList<AnalyticConfig>();
                analysisViewList.add(analyticConfig);

                List<AnalyticConfig> resultList = AnalyticsUtility.getAnalysisList(analysisViewDaoImpl, locale, principal, userName, analysisViewList, null, null);

                // Delete needs both checks. The view must survive the list filter, and the loaded
                // config must report write access.
                if (resultList.size() == 0 || (!analyticConfig.isWriteAccess())) {
                    List<Locale> localeList = new ArrayList<Locale>();
                    localeList.add(locale.toLocale());
                    throw new ForbiddenException(RestUtil.getMessage(localeList, "CIYUI0101E"));
                }

                RemoteAnalyticPlugin analysisPlugin = AnalyticsUtility.getAnalyticPlugin(locale, principal, tenantId, analyticConfig.getAnalysisType());
                // Without a plugin the plugin-side delete is skipped, but the data source cleanup
                // below still runs.
                if (analysisPlugin != null) {
                    analysisPlugin.deleteView(analyticConfig, principal, locale, tenantId);
                }

                // Uses the data source id from the config loaded before the plugin delete.
                deleteDatasource(locale, principal, tenantId, analyticConfig);
            }
        } catch (ForbiddenException e) {
            throw e;
        } catch (Exception e) {
            logger.exception(this, "delete", e);
            throw new InternalServerErrorException(e);
        }
    }

    private void deleteDatasource(ULocale locale, Principal principal, String tenantId, AnalyticConfig analyticConfig) throws ForbiddenException, InternalServerErrorException, BadRequestException {
        final String METHOD = "deleteDatasource";
        DataSourceDataService dataSourceDataService = DataSourceDataService.singleton();
        // Failures deleting the data source are only logged. They are not rethrown, so the
        // solution extension cleanup below still runs.
        try {
            dataSourceDataService.delete(locale, principal, tenantId, analyticConfig.getDatasourceId());
        } catch (Throwable e) {
            logger.exception(this, METHOD, e);
        }

        // Builds a query object that matches extensions of type DATASOURCE tied to this data
        // source id, then deletes each match by id. Failures here propagate to delete, which wraps
        // them.
        SolutionExtensionDataService solutionExtensionDataService = SolutionExtensionDataService.singleton();
        SolutionExtension solutionExtension = null;
        solutionExtension = new SolutionExtension();
        solutionExtension.setAssociatedId(analyticConfig.getDatasourceId());
        solutionExtension.setSolutionType("DATASOURCE");
        List<IData> solutionExtensions = solutionExtensionDataService.get(locale, principal, tenantId, solutionExtension);
        for (IData extension : solutionExtensions) {
            solutionExtensionDataService.delete(locale, principal, tenantId, ((SolutionExtension) extension).id);
        }

    }

    /**
     * Returns all analytics the user can read.
     */
    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenantId) throws BadRequestException, ForbiddenException, InternalServerErrorException {
        final String methodName = "get";
        if (logger.isTraceEnabled()) {
            logger.traceEntry(this, "get"); //$NON-NLS-1$
        }

        List<IData> result = new ArrayList<IData>();

        AnalyticJdbcUtils analysisViewDaoImpl = null;
        try {
            String userName = principal.getName();

            analysisViewDaoImpl = new AnalyticJdbcUtils();
            List<AnalyticConfig> analysisViewList = analysisViewDaoImpl.getAllAnalysisViews(locale, principal, tenantId);

            // Passing null for both visibility lists gives the same filtering as the
            // scopeVisibility variant called with null.
            analysisViewList = AnalyticsUtility.getAnalysisList(analysisViewDaoImpl, locale, principal, userName, analysisViewList, null, null);

            for (AnalyticConfig view : analysisViewList) {
                result.add(view);
            }

            return result;
        } catch (Exception e) {
            logger.exception(this, "get", e); //$NON-NLS-1$
            throw new InternalServerErrorException(e);
        }
    }

    /**
     * Returns the tabs to show during analytic configuration.
     */
    public IData getAnalysisConfigTabs(ULocale locale, Principal principal, String tenantId) throws BadRequestException, ForbiddenException, InternalServerErrorException {
        final String methodName = "get";
        if (logger.isTraceEnabled()) {
            logger.traceEntry(this, "get"); //$NON-NLS-1$
        }

        AnalyticServiceResult result = new AnalyticServiceResult();

        try {
            // The tab list comes from AnalyticPluginJdbcUtils with no per-user or per-tenant
            // filtering.
            AnalyticPluginJdbcUtils analysisPluginDaoImpl = new AnalyticPluginJdbcUtils();
            JSONArray tabs = analysisPluginDaoImpl.getAnalysisConfigTabs();
            result.setResult(tabs);
        } catch (Exception e) {
            logger.exception(this, "get", e); //$NON-NLS-1$
            throw new InternalServerErrorException(e);
        }
        return result;
    }

    /**
     * Creates or updates the analytic if the user has write access.
     */
    @Override
    public IData update(ULocale locale, Principal principal, String tenantId, IData obj) throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException {
        // The cast runs outside any try, so an object of another type fails with
        // ClassCastException rather than a wrapped exception.
        AnalyticConfig analysisView = (AnalyticConfig) obj;

        // check whether the user has write access if the view already exists
        AnalyticJdbcUtils analysisViewDaoImpl = new AnalyticJdbcUtils();
        List<AnalyticConfig> analysisViewList = new ArrayList<AnalyticConfig>();
        analysisViewList.add(analysisView);
        String userName = principal.getName();

        List<AnalyticConfig> resultList;
        try {
            // The filter runs on the incoming object, not on a stored copy. The isWriteAccess flag
            // tested below is read from that object after getAnalysisList has run on it.
            resultList = AnalyticsUtility.getAnalysisList(analysisViewDaoImpl, locale, principal, userName, analysisViewList, null, null);
        } catch (Exception e) {
            throw new InternalServerErrorException(e);
        }

        // An id of -1 marks a new analytic and skips the check. For example, id 7 with an empty
        // result list is forbidden, while id -1 goes straight to saving.
        if (analysisView.getId() != -1 && (resultList.size() == 0 || !analysisView.isWriteAccess())) {
            // This overload of getMessage takes the ULocale directly, unlike the Locale list used
            // in get and delete.
            throw new ForbiddenException(RestUtil.getMessage(locale, "CIYUI0101E"));
        }

        analysisView = saveAndRunView(locale, principal, tenantId, analysisView);

        return analysisView;
    }

    /**
     * Creates the analytic.
     */
    @Override
    public IData create(ULocale locale, Principal principal, String tenantId, IData obj) throws BadRequestException, ForbiddenException, InternalServerErrorException, ConflictException {
        AnalyticConfig analysisView = (AnalyticConfig) obj;

        try {
            // Any id other than -1 is routed to update, so an existing analytic is saved only
            // after its access check.
            if (analysisView.getId() != -1) {
                return update(locale, principal, tenantId, obj);
            }
            analysisView = saveAndRunView(locale, principal, tenantId, analysisView);
        } catch (NotFoundException e1) {
            throw new InternalServerErrorException(e1);
        }

        return analysisView;
    }

    /**
     * Gets a configuration tab of the analytic from its plugin if the user has
     * access to the analytic.
     */
    public IData get(ULocale locale, Principal principal, String tenantId, int id, String tab, int analysisType) throws ForbiddenException, InternalServerErrorException {
        final String methodName = "get";

        AnalyticServiceResult result = new AnalyticServiceResult();
        String userName = principal.getName();

        AnalyticJdbcUtils analysisViewDaoImpl = null;
        try {
            analysisViewDaoImpl = new AnalyticJdbcUtils();
            AnalyticConfig analysisView = analysisViewDaoImpl.getAnalysisView(locale, principal, tenantId, id);
            // An unknown id does not fail. A placeholder config carries the given id and
            // analysisType so the plugin can be resolved for an analytic not yet stored, and no
            // access check applies in that case.
            if (analysisView == null) {
                analysisView = new AnalyticConfig();
                analysisView.setId(id);
                analysisView.setAnalysisType(analysisType);
            }
            else {
                List<AnalyticConfig> analysisViewList = new ArrayList<AnalyticConfig>();
                analysisViewList.add(analysisView);
                List<AnalyticConfig> resultList = AnalyticsUtility.getAnalysisList(analysisViewDaoImpl, locale, principal, userName, analysisViewList, null, null);

                if (resultList.size() == 0) {
                    throw new ForbiddenException(RestUtil.getMessage(locale, "CIYUI0101E"));
                }
            }

            JSONArtifact resultJson = null;
            RemoteAnalyticPlugin analysisPlugin = AnalyticsUtility.getAnalyticPlugin(locale, principal, tenantId, analysisView.getAnalysisType());
            // Unlike get by id, a missing plugin is checked here and reported with message
            // CIYUI0107E.
            if (analysisPlugin == null) {
                throw new InternalServerErrorException(RestUtil.getMessage(locale, "CIYUI0107E"));
            }

            resultJson = analysisPlugin.getAnalyticConfigTab(locale, principal, tenantId, id, tab);
            result.setResult(resultJson);
        } catch (ForbiddenException e) {
            throw e;
        } catch (Exception e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
        }

        return result;

    }

    /**
     * Runs a specific analytic.
     */
    public void runAnalytic(ULocale uLocale, Principal principal, String tenantId, int id)
            throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException {
        try {
            AnalyticJdbcUtils analysisViewDaoImpl = new AnalyticJdbcUtils();
            // The loaded config goes through the same one-item list filter as the other methods
            // before the plugin is asked to start it.
            AnalyticConfig analyticConfig = analysisViewDaoImpl.getAnalysisView(uLocale, principal, tenantId, id);
            List<AnalyticConfig> analysisViewList = new ArrayList<AnalyticConfig>();
            analysisViewList.add(analyticConfig);
            List<AnalyticConfig> resultList = AnalyticsUtility.getAnalysisList(analysisViewDaoImpl, uLocale, principal, principal.getName(), analysisViewList, null, null);

            if (resultList.size() == 0) {
                throw new ForbiddenException(RestUtil.getMessage(uLocale, "CIYUI0101E"));
            }

            RemoteAnalyticPlugin analyticPlugin = AnalyticsUtility.getAnalyticPlugin(uLocale, principal, tenantId, analyticConfig.getAnalysisType());
            // The analytic is started by the id held on the stored config.
            analyticPlugin.startAnalytic(uLocale, principal, tenantId, analyticConfig.getId());
        } catch (ForbiddenException e) {
            throw e;
        } catch (Exception e) {
            // Only the message text is carried into the new exception; the original exception is
            // not attached as its cause.
            throw new InternalServerErrorException(e.getMessage());
        }

    }

    /**
     * Handles saving and running the analytic view.
     */
    private AnalyticConfig saveAndRunView(ULocale ulocale, Principal principal, String tenantId, AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException,
            ConflictException, NotFoundException {
        final String METHOD = "saveAndRunView";
        if (logger.isTraceEnabled()) {
            // The trace entry and exit are logged under the AnalyticsUtility class rather than
            // this class.
            logger.traceEntry(AnalyticsUtility.class, METHOD, new Object[] {
                    ulocale,
                    principal,
                    tenantId,
                    analyticConfig }); //$NON-NLS-1$
        }

        boolean newAnalytic = false;
        // an id of -1 marks an analytic that has not been saved yet
        if (analyticConfig.getId() == -1) {
            newAnalytic = true;
        }

        RemoteAnalyticPlugin analyticPlugin = AnalyticsUtility.getAnalyticPlugin(ulocale, principal, tenantId, analyticConfig.getAnalysisType());
        if (analyticPlugin != null) {
            // The config returned by the plugin replaces the caller's object. Its id and fields
            // are what the data source step, startAnalytic and the returned value use.
            analyticConfig = analyticPlugin.saveAnalyticConfig(ulocale, principal, tenantId, analyticConfig);

            // newAnalytic was set before the save, so the choice between creating and updating the
            // data source reflects the id as received.
            if (!newAnalytic) {
                analyticPlugin.updateAnalyticDataSource(ulocale, principal, tenantId, analyticConfig);
            } else {
                // For a new analytic the new data source id is set on the config and persisted
                // with saveDatasourceId. Delete later reads it back through getDatasourceId.
                int datasourceId = analyticPlugin.createAnalyticDataSource(ulocale, principal, tenantId, analyticConfig);
                // update the analytic config
                analyticConfig.setDatasourceId(datasourceId);
                AnalyticJdbcUtils analysisViewDaoImpl = new AnalyticJdbcUtils();
                analysisViewDaoImpl.saveDatasourceId(analyticConfig);
            }

            // The analytic is started only when runOnSave is set. If starting fails, the save
            // above is not undone here, and the caller gets InternalServerErrorException.
            if (analyticConfig.isRunOnSave()) {
                try {
                    analyticPlugin.startAnalytic(ulocale, principal, tenantId, analyticConfig.getId());
                } catch (Exception e) {
                    throw new InternalServerErrorException(e.getMessage());
                }
            }
        } else {
            // Without a plugin for the analysis type nothing is saved, and the caller gets message
            // CIYUI0107E.
            throw new InternalServerErrorException(RestUtil.getMessage(ulocale, "CIYUI0107E"));
        }

        if (logger.isTraceEnabled()) {
            // The exit trace records the config as returned by the plugin, including any data
            // source id set above.
            logger.traceExit(AnalyticsUtility.class, METHOD, analyticConfig);
        }

        return analyticConfig;
    }
}
