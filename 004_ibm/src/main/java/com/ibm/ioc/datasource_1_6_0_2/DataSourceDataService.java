/*
 * Serves REST-style reads, creates, updates and deletes of data source records, with every list
 * and id lookup filtered by per-user and per-group authorization rows of resource type
 * "datasource". The list reads build a set of authorized ids from those rows, add hotspot-analysis
 * data sources derived from them, load the records through DataSourceJdbcUtils and localize their
 * labels. hasAccess decides single-record reads, updates and deletes, and gives hotspot-analysis
 * data sources a stricter rule based on their associated data sources. create and update also
 * grant authorization rows, attach extensions and a full properties window, and ask the
 * NorbeviaServiceAsyncWorker to refresh its models. delete removes the record and then clears its
 * receiver, localized strings, authorizations and extension links, ignoring most failures along
 * the way.
 */
package com.ibm.ioc.datasource_1_6_0_2;

import com.ibm.ioc.datasource.Column;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analysisview.AnalysisViewDataService;
import com.ibm.ioc.authorization.Authorization;
import com.ibm.ioc.authorization.AuthorizationDataService;
import com.ibm.ioc.authorization.AuthorizationQuery;
import com.ibm.ioc.norbevia.NorbeviaServiceAsyncWorker;
import com.ibm.ioc.datareceiver.DataReceiverService;
import com.ibm.ioc.extension.ExtensionDataService;
import com.ibm.ioc.extension.solution.extension.SolutionExtension;
import com.ibm.ioc.extension.solution.extension.SolutionExtensionDataService;
import com.ibm.ioc.extension.type.ExtensionType;
import com.ibm.ioc.extension.type.ExtensionTypeDataService;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.DataSourceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.GroupDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.string.StringUtils;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Accesses data source data.
 */
public class DataSourceDataService extends DataServiceImpl {

    public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n" +
    "(C) Copyright Northwind 2011, 2014  All Rights Reserved\n\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.\n\n";
    /**
     * Scope value that sends hasAccess down the associated-data-source rule, and that makes both
     * access-rights helpers skip adding any authorization rows for the data source.
     */
    public static final String SCOPE_HOTSPOT_ANALYSIS = "HOTSPOT_ANALYSIS";
    public static final String SCOPE_DATASOURCE = "DATASOURCE";
    
    @SuppressWarnings("nls")
    public enum MinimalProperties {
        START, START_TIME, START_DATE, START_DATE_TIME, 
        END, END_TIME, END_DATE, END_DATE_TIME,
        LAST_UPDATE_TIME, LAST_UPDATE_DATE, LAST_UPDATE_DATE_TIME, 
        ASSESSMENT_TIME, ASSESSMENT_DATE, ASSESSMENT_DATE_TIME,
        LOCATION, LATITUDE, LONGITUDE,TIMEZONE_OFFSET,
        NAME
    };

    /**
     * Shared trace and exception logger; every public and private method here wraps its body in
     * traceEntry/traceExit through a finally block.
     */
    private static final ISSLogger logger = DataSourceLogger.singleton();
    private static final Class<DataSourceDataService> thisClass = DataSourceDataService.class;
    /**
     * Volatile so the double-checked locking in singleton() publishes a fully built instance to
     * other threads.
     */
    private static volatile DataSourceDataService singleton;
    /**
     * Database helper taken once in the private constructor; every read, insert, update and delete
     * of data source rows goes through it.
     */
    private DataSourceJdbcUtils jdbc = null;
    
    // utils service classes created privately
    private static AnalysisViewDataService analysisViewDs = AnalysisViewDataService.singleton();
    /**
     * Collaborator services fetched once, when the class is initialised, and shared by every call:
     * authorization, group and analysis-view services drive the access rules, the others handle
     * extensions, receivers and localized strings.
     */
    private static AuthorizationDataService authorizationDs = AuthorizationDataService.singleton();
    private static DataReceiverService receiverDs = DataReceiverService.singleton();
    private static ExtensionDataService extensionDs = ExtensionDataService.singleton();
    private static ExtensionTypeDataService extensionTypeDs = ExtensionTypeDataService.singleton();
    private static GroupDataService groupDs = GroupDataService.singleton();
    private static ResourceDataService resourceDs = ResourceDataService.singleton();
    private static SolutionExtensionDataService solutionDs = SolutionExtensionDataService.singleton();

    /**
     * Private so that singleton() is the only way to obtain an instance.
     */
    private DataSourceDataService() {
        jdbc = DataSourceJdbcUtils.getInstance();
    }

    /**
     * Obtains the singleton object of Data Source data service.
     * @return The Data Source data service object.
     */
    public static DataSourceDataService singleton() {
        final String methodName = "singleton"; //$NON-NLS-1$
        try {
            logger.traceEntry(thisClass, methodName);

            // Double-checked locking: the unsynchronized test keeps later calls off the lock, and
            // the second test inside the lock stops two racing threads from each building an
            // instance.
            if (DataSourceDataService.singleton == null) {
                synchronized(DataSourceDataService.class) {
                    if( DataSourceDataService.singleton == null) {
                        DataSourceDataService.singleton = new DataSourceDataService();
                    }
                }
            }

            return DataSourceDataService.singleton;

        } finally {
            logger.traceExit(thisClass, methodName);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IData> get(
            final ULocale       locale,
            final Principal     principal,
            final String        tenantId
    ) throws BadRequestException, ForbiddenException, InternalServerErrorException {
        final String methodName = "get"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) logger.trace(this, methodName, "principal=" + principal); //$NON-NLS-1$

            // A null principal becomes an empty name, which isEmptyValue rejects, so anonymous
            // callers always get BadRequestException.
            String userName = principal != null ? principal.getName() : "";
            if (StringUtils.isEmptyValue(userName)) throw new BadRequestException();

            // The same User query object is reused below for the admin-group check, so its uid
            // must be set before that call.
            User groupQuery = new User();
            groupQuery.uid = userName;
            List<IData> groups = groupDs.get(locale, principal, tenantId, groupQuery);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "userName=" + userName); //$NON-NLS-1$
                logger.trace(this, methodName, "groups=" + groups); //$NON-NLS-1$
            }

            // look up authorization by userName with identity type of U and by group names with identity type of G
            AuthorizationQuery query = new AuthorizationQuery();
            query.setResourceType("datasource");
            // Loads every "datasource" authorization row, not only those for this user; the loop
            // below keeps the ones that match.
            List<IData> authorizations =  authorizationDs.get(locale, principal, tenantId, query);
            Set<Integer> authorizedIds = new HashSet<Integer>();
            boolean authorized = false;
            // A row counts when it is a "U" row naming this user or a "G" row naming one of the
            // user's groups; an admin user gets every row's resource id. Example: user ann in
            // group ops with rows (U,ann,5), (G,ops,7), (U,bob,9) yields {5,7}, plus 9 only if ann
            // is an admin.
            for (IData auth : authorizations) {
                // Reset per row so one matching row does not carry over to the next.
                authorized = false;
                if ("U".equals(((Authorization)auth).identityType)) { //$NON-NLS-1$
                    if (userName.equals(((Authorization)auth).identity)) {
                        authorized = true;
                        authorizedIds.add(((Authorization)auth).resourceId);
                    }
                } else if ("G".equals(((Authorization)auth).identityType)) { //$NON-NLS-1$
                    for (IData group : groups) {
                        if (((Group)group).name.equals(((Authorization)auth).identity)) {
                            authorized = true;
                            authorizedIds.add(((Authorization)auth).resourceId);
                            break;
                        }
                    }
                }

                // Rows that matched neither the user nor a group still count for admin users, so
                // admins see every data source that has at least one authorization row.
                if (!authorized) {
                    if (isTraceEnabled) logger.trace(this, methodName, "checking if user is in wpsadmins or CityWideAdmin"); //$NON-NLS-1$
                    if (!groupDs.isAdminUser(locale, principal, tenantId, groupQuery)) {
                        // continue with next authorization
                        continue;
                    } else {
                        if (isTraceEnabled) logger.trace(this, methodName, "user is in wpsadmins or CityWideAdmin groups"); //$NON-NLS-1$
                        authorizedIds.add(((Authorization)auth).resourceId);
                    }
                }
            }
            // Hotspot-analysis data sources are derived from the authorized set, so they become
            // visible without authorization rows of their own.
            Set<Integer> hotspotDataSourceIds = analysisViewDs.getHotspotDataSourceIdsFromAuthorizedAssociatedDataSources(authorizedIds);
            Set<Integer> dataSourceIds = new HashSet<Integer>();
            if (isTraceEnabled) {
            	logger.trace(this, methodName, "Authorized Ids=" + authorizedIds); //$NON-NLS-1$
            	logger.trace(this, methodName, "Hotspot DataSource Ids=" + hotspotDataSourceIds); //$NON-NLS-1$
        	}
            // Merging into a HashSet removes ids present in both sets before the database lookup.
            dataSourceIds.addAll(authorizedIds);
            dataSourceIds.addAll(hotspotDataSourceIds);

            // Loads the records for the merged ids; an empty set simply passes through to the
            // helper.
            List<DataSource> datasources = jdbc.getDataSources(dataSourceIds);
            // Fills the i18n label and description fields on each record and its columns, styles
            // and extensions for the caller's locale.
            for (DataSource ds : datasources) {
                translateDataSource(locale, principal, tenantId, ds);
            }
            List<IData> result = new ArrayList<IData>(datasources);
            if (isTraceEnabled) logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
            return result;
            
        } catch (SQLException e) {
            // Database failures are logged and reported as an internal server error; BadRequest
            // and Forbidden exceptions from the collaborators pass through unchanged.
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
            
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IData> get(
            final ULocale       locale,
            final Principal     principal,
            final String        tenantId,
            final IData         query
    ) throws BadRequestException, ForbiddenException, InternalServerErrorException {
        final String methodName = "get"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "principal=" + principal); //$NON-NLS-1$
                logger.trace(this, methodName, "query=" + query); //$NON-NLS-1$
            }

            // Unlike the unfiltered variant, a missing query is a bad request.
            if (query == null)  throw new BadRequestException();

            String userName = principal != null ? principal.getName() : "";
            if (StringUtils.isEmptyValue(userName)) throw new BadRequestException();

            User groupQuery = new User();
            groupQuery.uid = userName;
            List<IData> groups = groupDs.get(locale, principal, tenantId, groupQuery);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "userName=" + userName); //$NON-NLS-1$
                logger.trace(this, methodName, "groups=" + groups); //$NON-NLS-1$
            }

            // look up authorization by userName with identity type of U and by group names with identity type of G
            AuthorizationQuery authQuery = new AuthorizationQuery();
            authQuery.setResourceType("datasource");
            List<IData> authorizations =  authorizationDs.get(locale, principal, tenantId, authQuery);
            Set<Integer> authorizedIds = new HashSet<Integer>();
            boolean authorized = false;
            for (IData auth : authorizations) {
                authorized = false;
                if ("U".equals(((Authorization)auth).identityType)) { //$NON-NLS-1$
                    if (userName.equals(((Authorization)auth).identity)) {
                        authorized = true;
                        authorizedIds.add(((Authorization)auth).resourceId);
                    }
                } else if ("G".equals(((Authorization)auth).identityType)) { //$NON-NLS-1$
                    for (IData group : groups) {
                        if (((Group)group).name.equals(((Authorization)auth).identity)) {
                            authorized = true;
                            authorizedIds.add(((Authorization)auth).resourceId);
                            break;
                        }
                    }
                }

                if (!authorized) {
                    if (isTraceEnabled) logger.trace(this, methodName, "checking if user is in wpsadmins or CityWideAdmin"); //$NON-NLS-1$
                    if (!groupDs.isAdminUser(locale, principal, tenantId, groupQuery)) {
                        // continue with next authorization
                        continue;
                    } else {
                        if (isTraceEnabled) logger.trace(this, methodName, "user is in wpsadmins or CityWideAdmin groups"); //$NON-NLS-1$
                        authorizedIds.add(((Authorization)auth).resourceId);
                    }
                }
            }
            
            Set<Integer> hotspotDataSourceIds = analysisViewDs.getHotspotDataSourceIdsFromAuthorizedAssociatedDataSources(authorizedIds);
            Set<Integer> dataSourceIds = new HashSet<Integer>();
            if (isTraceEnabled) {
            	logger.trace(this, methodName, "Authorized Ids=" + authorizedIds); //$NON-NLS-1$
            	logger.trace(this, methodName, "Hotspot DataSource Ids=" + hotspotDataSourceIds); //$NON-NLS-1$
        	}
            dataSourceIds.addAll(authorizedIds);
            dataSourceIds.addAll(hotspotDataSourceIds);
            
            // Same authorized-id set as the unfiltered read, but the helper also applies the query
            // filters; a query object that is not a DataSourceQuery raises ClassCastException,
            // which this method does not catch.
            List<DataSource> datasources = jdbc.getDataSourcesByQuery(dataSourceIds, (DataSourceQuery) query);
            for (DataSource ds : datasources) {
                translateDataSource(locale, principal, tenantId, ds);
            }
            List<IData> result = new ArrayList<IData>(datasources);
            if (isTraceEnabled) logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
            return result;
            
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
            
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IData get(
            final ULocale       locale,
            final Principal     principal,
            final String        tenantId,
            final int           id
    ) throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {
        final String methodName = "get"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "principal=" + principal); //$NON-NLS-1$
                logger.trace(this, methodName, "id=" + id); //$NON-NLS-1$
            }
            // Read access is checked before loading, so a caller with no access gets
            // ForbiddenException even when the id does not exist; only callers that pass
            // hasAccess, such as admins, see NotFoundException for a missing id.
            if (hasAccess(locale, principal, tenantId, id, false)) {
                DataSource result = jdbc.getDataSource(id);
                // A null row from the helper means no record has this id.
                if (result == null) throw new NotFoundException();
                translateDataSource(locale, principal, tenantId, result);
                if (isTraceEnabled) logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
                return result;
        
            } else throw new ForbiddenException();
            
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
            
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    public IData get(
            final int           id
    ) throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {
        // Internal lookup with no principal: it skips the access check and the localization step,
        // so i18n fields stay as the database returned them.
        final String methodName = "get(int id)"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) logger.trace(this, methodName, "id=" + id); //$NON-NLS-1$

            DataSource result = jdbc.getDataSource(id);
            if (result == null) throw new NotFoundException();
            if (isTraceEnabled) logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$
            return result;
        
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public IData create(
            final ULocale       locale,
            final Principal     principal,
            final String        tenantId,
            final IData         obj
    ) throws BadRequestException, ForbiddenException, InternalServerErrorException {
        final String methodName = "create"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) logger.trace(this, methodName, "obj=" + obj); //$NON-NLS-1$

            // A null body is rejected before any cast or database work.
            if (obj == null) {
                BadRequestException exc = new BadRequestException();
                throw exc;
            }
           ((DataSource)obj).messages = new ArrayList<RestMessage>();
            // The name is needed for the creator's authorization row below; a missing principal is
            // rejected only after the message list has been reset.
            String userName = principal != null ? principal.getName() : "";
            if (StringUtils.isEmptyValue(userName)) throw new BadRequestException();
        
            // Inserts the record; JDBC failures are mapped by the catch clauses below, and a body
            // that is not a DataSource raises ClassCastException, reported as a bad request.
            DataSource result = jdbc.addDataSource(locale, principal, tenantId, (DataSource) obj);
            translateDataSource(locale, principal, tenantId, result);
            // A success message carrying the localized label is added only when the insert
            // produced no messages of its own.
            if (result.messages.isEmpty()) {
                result.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0008I", "DataSourceApp", "CIYRS0008I", new Object[]{result.i18nLabel}));
            }
            if (isTraceEnabled) logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$

            // Gives the creator and the two admin groups write access, unless the scope is the
            // hotspot-analysis scope.
            setAccessRightsForUserOnDatasource(locale, principal, tenantId, userName, result);

            // associate default extensions to this data source
            com.ibm.ioc.extension.Extension extensionQuery = new com.ibm.ioc.extension.Extension();
            // Default extensions are looked up for the new record's own scope, so each scope gets
            // its own default action set.
            extensionQuery.setSolutionType(result.scope); // Set extension query for the correct scope
            extensionQuery.setDefaultExtension(1);
            List<IData> defaultActions = extensionDs.get(locale, principal, tenantId, extensionQuery);
            // Remove the esri Cancel, CancelMultiple, Update and New Item actions
            if (!defaultActions.isEmpty() && result.type != null && result.type.equalsIgnoreCase("esri")) {
                // For that data source type the Cancel, CancelMultiple, Update and NewItem actions
                // are removed by name, case-insensitively, before anything is linked.
                for (Iterator<IData> i = defaultActions.iterator(); i.hasNext();) {
                    IData action = i.next();
                    String aName = ((com.ibm.ioc.extension.Extension)action).getName();
                    if (aName.equalsIgnoreCase("Cancel") ||
                        aName.equalsIgnoreCase("CancelMultiple") ||
                        aName.equalsIgnoreCase("Update") ||
                        aName.equalsIgnoreCase("NewItem")) {
                        i.remove();
                    }
                }
            }
            // Each remaining default extension is linked to the new record by a SolutionExtension
            // row; a failure on one link is swallowed so the others are still tried and the create
            // still succeeds.
            if (!defaultActions.isEmpty()) {
                SolutionExtension solution = null;
                for (IData action : defaultActions) {
                    try {
                        solution = new SolutionExtension();
                        solution.setSolutionType(result.scope);
                        solution.setAssociatedId(result.getId());
                        solution.setExtensionId(((com.ibm.ioc.extension.Extension)action).getId());
                        solutionDs.create(locale, principal, tenantId, solution);
                    } catch (Exception e) {
                    }
                }
            }
            // Attaches the full properties window extension; its ClassCastException becomes
            // BadRequestException, which propagates out of create.
            setFullPropertiesWindow(locale, principal, tenantId, result);
            if (result != null) {
                // Models are refreshed only when the record names both a table and a view; refresh
                // failures are logged and never fail the create.
                if (StringUtils.isDefined(result.table) && StringUtils.isDefined(result.view)) {
                    try{
                        NorbeviaServiceAsyncWorker norbeviaServ = NorbeviaServiceAsyncWorker.singleton();
                        if(norbeviaServ != null){
                            norbeviaServ.refreshModels(principal);
                        }
                    }catch(Exception e){
                        logger.exception(this, methodName, e);
                    }
                }
            }
            return result;
            
        } catch (JdbcGeneratedKeysException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
            
        } catch (JdbcInsertException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
            
        } catch (JdbcParameterException e) {
            // Bad parameters in the insert are the caller's fault, so they become
            // BadRequestException rather than a server error.
            logger.exception(this, methodName, e);
            throw new BadRequestException(e);
            
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
            
        } catch (ClassCastException e) {
            // Raised when the request body is not a DataSource; reported as a bad request.
            logger.exception(this, methodName, e);
            throw new BadRequestException(e);
            
        } finally {
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Associate full properties window for data source.
     * 
     * @param locale The locale
     * @param principal The user principal
     * @param tenantId The tenant identifier
     * @param result The DataSource
     * @throws BadRequestException
     * @throws ForbiddenException
     * @throws InternalServerErrorException
     */
    private void setFullPropertiesWindow(
            final ULocale       locale,
            final Principal     principal,
            final String        tenantId,
            final DataSource    result
    ) throws BadRequestException, ForbiddenException, InternalServerErrorException {
        final String methodName = "setFullPropertiesWindow"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "DataSource=" + result); //$NON-NLS-1$
            }
            
            // Get the full properties dialog extension type ID
            ExtensionType extTypeQuery = new ExtensionType();
            // Looks up the extension type whose type is "FULLPROPERTIESWINDOW"; with no such type
            // the method does nothing.
            extTypeQuery.setType("FULLPROPERTIESWINDOW");
            List<IData> fullPropWindow = extensionTypeDs.get(locale, principal, tenantId, extTypeQuery);
            if (!fullPropWindow.isEmpty()) {
                // Get the extensions for that type
                Integer fullPropId = null;
                // With several matching types the loop keeps the id of the last one returned.
                for (IData fullProp : fullPropWindow) {
                    fullPropId = ((ExtensionType) fullProp).getId();
                }
                // Extensions of that type are then narrowed to the data source's scope.
                if (fullPropId != null) {
                    // Get the extensions
                    com.ibm.ioc.extension.Extension extQuery = new com.ibm.ioc.extension.Extension();
                    extQuery.setSolutionType(result.scope);
                    extQuery.setTypeId(fullPropId);
                    List<IData> fullPropExts = extensionDs.get(locale, principal, tenantId, extQuery);
                    if (!fullPropExts.isEmpty()) {
                        Integer fullProp = null;
                        // A true comments flag selects the tabbed window and false selects the
                        // default one; with several extensions of that name the last id wins.
                        String searchString = result.comments == true ? "TabbedFullPropertiesWindow" : "DefaultFullPropertiesWindow"; //$NON-NLS-1$
                        
                        for (IData fullPropExt : fullPropExts) {
                            if (searchString.equals(((com.ibm.ioc.extension.Extension) fullPropExt).getName())) {
                                fullProp = ((com.ibm.ioc.extension.Extension) fullPropExt).getId();
                            }
                        }
    
                        if (fullProp != null) {
                            // Associate the properties dialog to the created data source
                            SolutionExtension fullPropDialog = new SolutionExtension();
                            // The link row carries the data source id and the chosen extension id;
                            // create and update both call this, so it runs again on each update.
                            fullPropDialog.setAssociatedId(result.getId());
                            fullPropDialog.setExtensionId(fullProp);
                            IData newFullPropDialog = solutionDs.create(locale, principal, tenantId, fullPropDialog);
                            logger.trace(this, methodName, "New full properties dialog: " + newFullPropDialog); //$NON-NLS-1$
                        }
                    }
                }
            }
        } catch (ClassCastException e) {
            // Raised when a returned item is not of the expected extension class; surfaced as a
            // bad request to create or update.
            logger.exception(this, methodName, e);
            throw new BadRequestException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }
    

    private void setAccessRightsForUserOnDatasource(
    		final ULocale locale, 
    		final Principal principal, 
    		final String tenantId, 
    		final String userName, 
    		final DataSource result) {
    	// Hotspot-analysis data sources get no rows here; their access is derived in hasAccess
    	// from their associated data sources. Other scopes grant write access to the creator and
    	// to the two fixed admin groups.
    	if (!SCOPE_HOTSPOT_ANALYSIS.equals(result.scope)) {
	    	// authorize the creating user and the admin groups by default
	        addAuthorization(locale, principal, tenantId, result.id, "datasource", "U", userName); //$NON-NLS-1$
	        addAuthorization(locale, principal, tenantId, result.id, "datasource", "G", "wpsadmins"); //$NON-NLS-1$
	        addAuthorization(locale, principal, tenantId, result.id, "datasource", "G", "CityWideAdmin"); //$NON-NLS-1$	    	
    	}
    }
    
    private void setAccessRightsForGroupsOnDatasource(
    		final ULocale locale, 
    		final Principal principal, 
    		final String tenantId, 
    		final DataSource result) {
    	// Unlike the create-time variant this grants only the two admin groups, so an update never
    	// adds the updating user; addAuthorization updates existing rows rather than duplicating
    	// them.
    	if (!SCOPE_HOTSPOT_ANALYSIS.equals(result.scope)) {
	    	// add admin groups to authorized users
	        addAuthorization(locale, principal, tenantId, result.id, "datasource", "G", "wpsadmins"); //$NON-NLS-1$
	        addAuthorization(locale, principal, tenantId, result.id, "datasource", "G", "CityWideAdmin"); //$NON-NLS-1$
    	}
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public IData update(
            final ULocale       locale,
            final Principal     principal,
            final String        tenantId,
            final IData         obj
    ) throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException {
        final String methodName = "update"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) logger.trace(this, methodName, "obj=" + obj); //$NON-NLS-1$

            // Each validation failure throws a BadRequestException carrying a localized message
            // code so clients can show a translated reason.
            if (obj == null) {
                BadRequestException exc =  new BadRequestException("Missing obj; DataSource=" + obj);
                RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0073E", "DataSourceApp", "CIYRS0073E");
                exc.addMessage(rm);
                throw exc;
            }
            
           // The id comes from the body, so the access check below applies to whichever record the
           // body names.
           int id = ((DataSource)obj).id;
            String label = ((DataSource)obj).label;
            List<Column> columns = ((DataSource)obj).columns;

           ((DataSource)obj).messages = new ArrayList<RestMessage>();
         
            // Validation order is body, then label, then columns; the first failure wins and no
            // database work happens before all three pass.
            if (StringUtils.isEmptyValue(label)) {
                BadRequestException exc =  new BadRequestException("Missing label; DataSource=" + obj);
                RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0073E", "DataSourceApp", "CIYRS0073E");
                exc.addMessage(rm);
                throw exc;
            }            
            // A null or empty column list is rejected.
            if (columns == null || columns.isEmpty()) {
                BadRequestException exc =  new BadRequestException("Missing columns; Columns=" + columns);
                RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0207E", "DataSourceApp", "CIYRS0207E");
                exc.addMessage(rm);
                throw exc;
            }

            // Needs write access; hasAccess queries only rows flagged for write, with the admin
            // fallback still applying.
            if (hasAccess(locale, principal, tenantId, id, true)) {
                // Verify time/date formats
                if (((DataSource) obj).dateFormat != null) {
                    // Constructing a SimpleDateFormat validates the pattern and throws
                    // IllegalArgumentException on a bad one, which the catch below turns into an
                    // error with its own message code; null formats are skipped because the
                    // constructor would reject null.
                    new SimpleDateFormat(((DataSource) obj).dateFormat);
                }
                if (((DataSource) obj).timeFormat != null) {
                    new SimpleDateFormat(((DataSource) obj).timeFormat);
                }
                // Writes the changes; a JdbcUpdateException from the helper is reported as a
                // conflict.
                DataSource result = jdbc.updateDataSource(locale, principal, tenantId, (DataSource) obj);
                translateDataSource(locale, principal, tenantId, result);
                // As in create, the success message is added only when the update produced no
                // messages.
                if (result.messages.isEmpty()) {
                    result.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0008I", "DataSourceApp", "CIYRS0008I", new Object[]{result.i18nLabel}));
                }

                if (isTraceEnabled) logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$

                // Re-asserts admin-group write access on each update so those rows exist even for
                // records created elsewhere.
                setAccessRightsForGroupsOnDatasource(locale, principal, tenantId, result);

                // Runs on every update, adding another full properties window link each time it
                // finds a matching extension.
                setFullPropertiesWindow(locale, principal, tenantId, result);
                if (result != null) {
                    // Same refresh rule as create: only when table and view are both defined, and
                    // refresh errors are only logged.
                    if (StringUtils.isDefined(result.table) && StringUtils.isDefined(result.view)) {
                        try{
                            NorbeviaServiceAsyncWorker norbeviaServ = NorbeviaServiceAsyncWorker.singleton();
                            if(norbeviaServ != null){
                                norbeviaServ.refreshModels(principal);
                            }
                        }catch(Exception e){
                            logger.exception(this, methodName, e);
                        }
                    }
                 }

                return result;
                
            } else {
                throw new ForbiddenException();
            }
            
        } catch (IllegalArgumentException e) {
            // Only the date and time pattern checks above are expected to raise this here, so the
            // message always names an invalid SimpleDateFormat pattern.
            logger.exception(this, methodName, e);
            InternalServerErrorException exc = new InternalServerErrorException("Invalid SimpleDateFormat pattern string");
            RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0212E", "DataSourceApp", "CIYRS0212E");
            exc.addMessage(rm);
            throw exc;
            
        } catch (JdbcUpdateException e) {
            // An update conflict in the database is surfaced as a conflict, distinct from other
            // SQL failures.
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
            logger.exception(this, methodName, e);
            throw new BadRequestException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void delete(
            final ULocale   locale,
            final Principal principal,
            final String    tenantId,
            final int       id
    ) throws ForbiddenException, InternalServerErrorException {
        final String methodName = "delete"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "locale" + locale); //$NON-NLS-1$
                logger.trace(this, methodName, "principal=" + principal); //$NON-NLS-1$
                logger.trace(this, methodName, "tenantId=" + tenantId); //$NON-NLS-1$
                logger.trace(this, methodName, "id=" + id); //$NON-NLS-1$
            }
            // Deletion needs write access on the record.
            if (hasAccess(locale, principal, tenantId, id, true)) {
                JSONObject obj = null;
                DataSource ds = null;
                // Loads the record through the access-checked read to learn its table, view,
                // receiver and localized strings; any failure leaves ds null and the cleanup steps
                // that need it are skipped.
                try {
                    // Get the data source to know the view name to drop
                    ds = (DataSource) get(locale, principal, tenantId, id);
                } catch (Exception e) {
                }
                // A record still listed by consumers cannot be deleted; the message names the
                // first consumer, localized.
                if (ds != null && ds.consumers != null && !ds.consumers.isEmpty()) {
                    ForbiddenException exc = new ForbiddenException("Data source is being used; consumers=" + ds.consumers);
                    // Only the first consumer is localized into the message, even when there are
                    // several.
                    String consumerName = resourceDs.localize(locale, principal, tenantId, ds.consumers.get(0));
                    RestMessage rm = RestUtils.createRestMessage(
                    		locale, principal, tenantId, "CIYRS0190E", "DataSourceApp", "CIYRS0190E", new Object[]{ds.i18nLabel, consumerName});
                    exc.addMessage(rm);
                    throw exc;
                }
                // Deletes the row, passing the table and view names so the helper can drop them;
                // both are null when the record could not be loaded.
                int result = jdbc.deleteDataSource(id, ds != null ? ds.table : null, ds != null ? ds.view : null);
                if (isTraceEnabled) logger.trace(this, methodName, "result=" + result); //$NON-NLS-1$

                // delete associated data receiver
                if (ds != null && ds.receiver != null && ds.receiver.id > 0) {
                    // A receiver is deleted only when its id is positive, and failures are ignored
                    // so cleanup continues.
                    try {
                        receiverDs.delete(locale, principal, tenantId, ds.receiver.id);
                    } catch (Exception e) {}
                }

                boolean deleteI18nStrings = true;

                // Records with the "Analytic" scope keep their localized strings; all other
                // scopes, and an unloaded record, have them removed.
                if (ds != null && "Analytic".equals(ds.scope)) {
                	deleteI18nStrings = false;
                }
                
                // Delete i18n label and description
                if (ds != null && StringUtils.isDefined(ds.label) && deleteI18nStrings) {
                    // Each label or description is stored as JSON holding a resource group and
                    // key; parse or delete failures are ignored so one bad string does not block
                    // the rest.
                    try {
                        obj = JSONUtils.parse(ds.label);
                        resourceDs.delete(locale, principal, tenantId, (String) obj.get("group"), (String) obj.get("key"));
                    } catch (Exception e) {}
                }
                if (ds != null && StringUtils.isDefined(ds.description) && deleteI18nStrings) {
                    try {
                        obj = JSONUtils.parse(ds.description);
                        resourceDs.delete(locale, principal, tenantId, (String) obj.get("group"), (String) obj.get("key"));
                    } catch (Exception e) {}
                }
                // Column, style and extension labels are cleaned up the same way, one at a time
                // with individual failure tolerance.
                if (ds != null && ds.columns != null && !ds.columns.isEmpty() && deleteI18nStrings) {
                    for (Column col : ds.columns) {
                        try {
                            obj = JSONUtils.parse(col.label);
                            resourceDs.delete(locale, principal, tenantId, (String) obj.get("group"), (String) obj.get("key"));
                        } catch (Exception e) {}
                    }
                }
                if (ds != null && ds.styles != null && !ds.styles.isEmpty() && deleteI18nStrings) {
                    for (Style style : ds.styles) {
                        try {
                            obj = JSONUtils.parse(style.label);
                            resourceDs.delete(locale, principal, tenantId, (String) obj.get("group"), (String) obj.get("key"));
                        } catch (Exception e) {}
                    }
                }
                if (ds != null && ds.extensions != null && !ds.extensions.isEmpty() && deleteI18nStrings) {
                    for (Extension extension : ds.extensions) {
                        try {
                            obj = JSONUtils.parse(extension.label);
                            resourceDs.delete(locale, principal, tenantId, (String) obj.get("group"), (String) obj.get("key"));
                        } catch (Exception e) {}
                    }
                }
               
 
                 // Runs after the database delete so the refreshed models no longer include the
                 // removed record; failures are only logged.
                 try{
                    NorbeviaServiceAsyncWorker norbeviaServ = NorbeviaServiceAsyncWorker.singleton();
                    if(norbeviaServ != null){
                        norbeviaServ.refreshModels(principal);
                    }
                }catch(Exception e){
                    logger.exception(this, methodName, e);
                }
             
                // delete associated authorization
                try {
                    // Removes every authorization row for this data source id; individual and
                    // lookup failures are silently ignored.
                    AuthorizationQuery query = new AuthorizationQuery();
                    query.setResourceId(id);
                    query.setResourceType("datasource");
                    List<IData> authorizations = authorizationDs.get(locale, principal, tenantId, query);
                    for (IData auth : authorizations) {
                        try {
                            authorizationDs.delete(locale, principal, tenantId, ((Authorization) auth).getId());
                        } catch (Exception ex) {}
                    }
                } catch (Exception e) {}

                // delete associated extensions
                try {
                    // Extension links are filtered by the record's scope; with ds null the scope
                    // is null.
                    SolutionExtension query = new SolutionExtension();
                    query.setAssociatedId(id);
                    query.setSolutionType(ds != null ? ds.scope : null);
                    List<IData> solutions = solutionDs.get(locale, principal, tenantId, query);
                    for (IData solution : solutions) {
                        try {
                            solutionDs.delete(locale, principal, tenantId, ((SolutionExtension) solution).getId());
                        } catch (Exception ex) {}
                    }
                } catch (Exception e) {
                    logger.exception(this, methodName, e);
                }
            } else {
                throw new ForbiddenException();
            }
            
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
        } catch (BadRequestException e) {
            // A BadRequestException here comes from hasAccess when the principal has no name, and
            // is reported to the caller as forbidden.
            logger.exception(this, methodName, e);
            throw new ForbiddenException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Checks if the principal has access to the object. 
     *
     * @param locale Locale of the request, if applicable. 
     * @param principal The user principal
     * @param tenantId The tenant id associated with the user
     * @param id Data source ID
     * @param write true if write access is requested; false otherwise
     * @return true if the principal has access; false otherwise
     * @throws BadRequestException if userName is null or empty
     * @throws ForbiddenException
     * @throws InternalServerErrorException
     */
    private boolean hasAccess(
            final ULocale   locale,
            final Principal principal,
            final String    tenantId,
            final int       id,
            final boolean   write
    ) throws BadRequestException, ForbiddenException, InternalServerErrorException, SQLException {
        final String methodName = "hasAccess"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        // Starts false so that when no rule grants access the admin check below decides.
        Boolean access = false;
        User groupQuery = new User();
        
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
               logger.trace(this, methodName, "id=" + id); //$NON-NLS-1$
               logger.trace(this, methodName, "write=" + write); //$NON-NLS-1$
            }

            // The record is loaded only to read its scope; a missing record takes the ordinary
            // authorization path.
            DataSource dataSource = jdbc.getDataSource(id);
            // A hotspot-analysis data source has no access rules of its own; access needs every
            // associated data source to appear in the caller's authorized list.
            if (dataSource != null && SCOPE_HOTSPOT_ANALYSIS.equals(dataSource.scope)) {
                // Hotspot data source: access only if all associated data sources are authorized
            	List<Integer> associatedDataSourceIds = analysisViewDs.getAssociatedDataSourceIdsByHotspotDataSourceId(id);
            	// Reuses the full list read, so the authorized set includes admin access and
            	// hotspot ids exactly as the list endpoint sees them.
            	List<IData> authorizedDataSources = this.get(locale, principal, tenantId);
            	List<Integer> authorizedDataSourceIds = new ArrayList<Integer>();
            	for (IData authorizedDataSource : authorizedDataSources) {
            		DataSource ds = (DataSource)authorizedDataSource;
            		authorizedDataSourceIds.add(ds.id);
            	}
            	// Example: associated [3,4] and authorized [3,4,8] grants read access; associated
            	// [3,9] does not. An empty associated list always passes containsAll.
            	if (authorizedDataSourceIds.containsAll(associatedDataSourceIds)) {
            		access = true;
            		// A write check also needs write access on every associated data source.
            		if (write) {
            			// For writes, each associated data source is checked again through this
            			// method with write=true; the first one denied sets access back to false.
            			for (Integer associatedId : associatedDataSourceIds) {
            				if (!hasAccess(locale, principal, tenantId, associatedId, true)) {
            					access = false;
            					break;
            				}
            			}
            		}
            	}
            } else {
                // Same empty-name rule as the public reads: no principal means
                // BadRequestException.
                String userName = principal != null ? principal.getName() : "";
                if (StringUtils.isEmptyValue(userName)) throw new BadRequestException();
    
                groupQuery.uid = userName;
                List<IData> groups = groupDs.get(locale, principal, tenantId, groupQuery);
                if (isTraceEnabled) {
                    logger.trace(this, methodName, "userName=" + userName); //$NON-NLS-1$
                    logger.trace(this, methodName, "groups=" + groups); //$NON-NLS-1$
                }
    
                // look up authorization by userName with identity type of U and by group names with identity type of G
                // If looking for write access specify it in query
                AuthorizationQuery query = new AuthorizationQuery();
                // Rows are narrowed to this data source id, so only its own authorizations count.
                query.setResourceType("datasource");
                query.setResourceId(id);
                // A write check adds the write-access filter, so read-only rows never grant write
                // access.
                if (write){
                    query.setWriteAccess(true);
                }
                List<IData> authorizations = authorizationDs.get(locale, principal, tenantId, query);
    
    
                // The first "U" row naming the user grants access and ends the loop; a "G" row
                // matching any of the user's groups also grants access.
                for (IData auth : authorizations) {
                    if ("U".equals(((Authorization) auth).identityType)) {
                        if (userName.equals(((Authorization) auth).identity)) {
                            access = true;
                            break;
                        }
                    } else if ("G".equals(((Authorization) auth).identityType)) {
                        for (IData group : groups) {
                            if (((Group) group).name.equals(((Authorization) auth).identity)) {
                                access = true;
                                break;
                            }
                        }
                    }
                }
            }

            // Both the hotspot and the ordinary path fall back to the admin check when nothing
            // else granted access.
            if (!access) {
                // check if admin user
                if (isTraceEnabled) logger.trace(this, methodName, "checking if user is in wpsadmins or CityWideAdmin"); //$NON-NLS-1$
                // In the hotspot path the group query's uid has not been set, because only the
                // ordinary path fills it in.
                access = groupDs.isAdminUser(locale, principal, tenantId, groupQuery);
            }

            if (isTraceEnabled) logger.trace(this, methodName, "access=" + access); //$NON-NLS-1$
            return access;

        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Localize data source fields
     * 
     * @param locale    The locale
     * @param principal The user principal
     * @param tenantId  The tenant identifier
     * @param ds        Data source
     */
    private void translateDataSource(final ULocale locale, final Principal principal, final String tenantId, final DataSource ds) {
        final String methodName = "translateDataSource"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "locale=" + locale); //$NON-NLS-1$
                logger.trace(this, methodName, "principal=" + principal); //$NON-NLS-1$
                logger.trace(this, methodName, "DataSource=" + ds); //$NON-NLS-1$
            }

            // Replaces the i18n fields on the passed record itself, so callers return the same
            // object they passed in.
            ds.i18nLabel = resourceDs.localize(locale, principal, tenantId, ds.label);
            ds.i18nDescription = resourceDs.localize(locale, principal, tenantId, ds.description, "");
            // Columns, styles and extensions are localized only when their lists are present and
            // non-empty.
            if (ds.columns != null && !ds.columns.isEmpty()) {
                for (Column col : ds.columns) {
                    col.i18nLabel = resourceDs.localize(locale, principal, tenantId, col.label);
                 }
            }
            if (ds.styles != null && !ds.styles.isEmpty()) {
                for (Style style : ds.styles) {
                    style.i18nLabel = resourceDs.localize(locale, principal, tenantId, style.label);
                 }
            }
            if (ds.extensions != null && !ds.extensions.isEmpty()) {
                for (Extension extension : ds.extensions) {
                    extension.i18nLabel = resourceDs.localize(locale, principal, tenantId, extension.label);
                 }
            }

        } finally {
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Adds authorization
     */
    private void addAuthorization(
            final ULocale   locale,
            final Principal principal,
            final String    tenantId,
            final Integer   resourceId,
            final String    resourceType,
            final String    identityType,
            final String    userName
    ) {
        final String methodName = "addAuthorization"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            
            // Builds a query for an exact row: this resource, identity type and identity name.
            AuthorizationQuery query = new AuthorizationQuery();
            query.setResourceId(resourceId);
            query.setResourceType(resourceType);
            query.setIdentityType(identityType);
            query.setIdentity(userName);
            if (isTraceEnabled) logger.trace(this, methodName, "authorization=" + query); //$NON-NLS-1$
            // An existing row for that exact identity is looked up first so repeated calls do not
            // create duplicates.
            List<IData> authorizations = authorizationDs.get(locale, principal, tenantId, query);
            // With no row, a new one is created with write access.
            if (authorizations.isEmpty()) {
                query.setWriteAccess(true); // allow write access for these users and groups
                authorizationDs.create(locale, principal, tenantId, query);
            }else{
                query.setWriteAccess(true); // allow edit access for these users and groups
                // With one or more rows, the first is updated to write access, so an existing
                // read-only grant is upgraded.
                query.setId(((Authorization)authorizations.get(0)).getId());
                authorizationDs.update(locale, principal, tenantId, query);
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so a failed grant never fails the create, update
            // or delete that called it.
            logger.exception(this, methodName, e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }
}
