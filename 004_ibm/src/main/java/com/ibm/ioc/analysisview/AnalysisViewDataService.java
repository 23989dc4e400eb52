package com.ibm.ioc.analysisview;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource_1_6_0_2.DataSource;
import com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService;
import com.ibm.ioc.datasource_1_6_0_2.Source;
import com.ibm.ioc.i18n.Resource;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.AnalysisViewLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * REST data service for analysis views. It stores views through AnalysisViewJdbcUtils and
 * localizes their name and description through ResourceDataService. It also keeps, for each view,
 * a hotspot data source and the consumer lists of the data sources the view is associated with.
 */
public class AnalysisViewDataService extends DataServiceImpl
{

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n";
    private final static ISSLogger logger = AnalysisViewLogger.singleton();
    private final static Class<AnalysisViewDataService> thisClass = AnalysisViewDataService.class;
    /**
     * Declared volatile so that a thread which sees this field as non-null also sees a fully
     * constructed instance under the double-checked locking in singleton().
     */
    private static volatile AnalysisViewDataService singleton;
    private AnalysisViewJdbcUtils jdbc = null;
    private ResourceDataService resourceDs = null;
    /**
     * Resolved once when the class is loaded, and shared by every call on this service.
     */
    private static DataSourceDataService dataSourceDs = DataSourceDataService.singleton();
    private static final String HOTSPOT_SERVICE_URL = "/ibm/ioc/api/hotspot-service/hotspots/";
    private static final String STARTDATETIME = "STARTDATETIME";
    private static final String LASTUPDATEDATETIME = "LASTUPDATEDATETIME";
    private static final String ENDDATETIME = "ENDDATETIME";
    private static final String TIMEZONEOFFSET = "TIMEZONEOFFSET";
    private static final String NAME = "NAME";
    private static final String LOCATION = "LOCATION";
    private static final String DATASOURCE_TYPE = "Database";
    private static final String VARCHAR = "VARCHAR";
    private static final String TIMESTAMP = "TIMESTAMP";
    private static final String DATASOURCE_COLUMN_LENGTH = "100";
    private static final boolean DATASOURCE_UPDATABLE = false;
    private static final String I18N_HOTSPOT_GROUP = "HotSpot";

    

    /**
     * Private constructor.
     */
    private AnalysisViewDataService()
    {
        // Both collaborators are fetched once, and every call on this singleton shares them.
        jdbc = AnalysisViewJdbcUtils.getSingleton();
        resourceDs = ResourceDataService.singleton();
    }

    /**
     * Creates a singleton of this class. If a singleton already exists, it returns the existing instance.
     * @return The singleton of this class.
     */
    public static AnalysisViewDataService singleton()
    {
        String methodName = "singleton";

        try
        {
            logger.traceEntry(thisClass, methodName);
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building an instance.
            if (singleton == null)
            {
                synchronized (AnalysisViewDataService.class)
                {
                    if (singleton == null)
                    {
                        singleton = new AnalysisViewDataService();
                    }
                }
            }
            return singleton;
        }
        finally
        {
            logger.traceExit(thisClass, methodName);
        }
    }
    
    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenantId)
        throws BadRequestException, ForbiddenException, InternalServerErrorException
    {
        final String methodName = "get";
        final boolean isTraceEnabled = logger.isTraceEnabled();

        try
        {
            logger.traceEntry(this, methodName);
            
            try
            {
                    
                List<AnalysisView> analysisViews = jdbc.getAllAnalysisViews();
                for (AnalysisView analysisView : analysisViews)
                {
                    // Names and descriptions are stored as i18n references. The localized forms
                    // for the caller's locale are set on the returned objects.
                    analysisView.setI18nName(resourceDs.localize(locale, principal, tenantId, analysisView.getName()));
                    analysisView.setI18nDescription(resourceDs.localize(locale, principal, tenantId, analysisView.getDescription()));
                }
                
                // Copies into a List<IData> to match the interface's return type. An empty table
                // gives an empty list.
                List<IData> result = new ArrayList<IData>(analysisViews);
                
                if (isTraceEnabled)
                {
                    logger.trace(this, methodName, "result=" + result);
                }
                
                return result;
                
            }
            catch (SQLException e)
            {
                // Database failures surface as internal server errors.
                throw new InternalServerErrorException(e);
            }
        }
        finally
        {
            logger.traceExit(this, methodName);
        }        
    }    
    
    @Override
    public IData get(ULocale locale, Principal principal, String tenantId, int id)
        throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException
    {
        final String methodName = "get";
        final boolean isTraceEnabled = logger.isTraceEnabled();

        try
        {
            logger.traceEntry(this, methodName);
            
            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "id=" + id);
            }
            
            try
            {
            
                AnalysisView analysisView = jdbc.getAnalysisView(id);
                
                // A missing row is reported as NotFoundException rather than returned as null.
                if (analysisView == null)
                {
                    throw new NotFoundException();
                }
                
                analysisView.setI18nName(resourceDs.localize(locale, principal, tenantId, analysisView.getName()));
                analysisView.setI18nDescription(resourceDs.localize(locale, principal, tenantId, analysisView.getDescription()));
                
                if (isTraceEnabled)
                {
                    logger.trace(this, methodName, "result=" + analysisView);
                }
                
                return analysisView;
                
            }
            catch (SQLException e)
            {
                throw new InternalServerErrorException(e);
            }
            catch (JdbcParameterException e)
            {
                // Here a parameter error on the lookup is an internal error, unlike in create and
                // update, which report it as a bad request.
                throw new InternalServerErrorException(e);
            }
        }
        finally
        {
            logger.traceExit(this, methodName);
        }        
    }
    
    /**
     * Adds a new AnalysisView, creates its hotspot display dataSource and adds the
     * AnalysisView as a consumer of its associated dataSources.
     * 
     *  @param locale - The locale under which the service should be executed.
     *  @param principal - The authenticated user.
     *  @param tenantId - The tenantId of the tenant.
     *  @param obj - A IData object representing the analysisView that is to be created.
     * 
     * @return The added AnalysisView.
     * 
     * @throws BadRequestException - Thrown when a problem prevents the server from processing the request (or request is null or missing required values).
     * @throws ForbiddenException - Thrown when the user is not authorized to do the operation.
     * @throws InternalServerErrorException - Thrown when any error prevents the server from creating the analysisView.
     */
    @Override
    public IData create(ULocale locale, Principal principal, String tenantId, IData obj)
        throws BadRequestException, ForbiddenException, InternalServerErrorException
    {
        final String methodName = "create";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        try
        {
            logger.traceEntry(this, methodName);
            
            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "obj=" + obj);
            }
            
            // obj and principal are checked before any lookup or write, so a rejected request
            // changes nothing.
            if (obj == null)
            {
                throw new BadRequestException();
            }
            
            if (principal == null)
            {
                throw new BadRequestException();
            }
            
            // The cast throws ClassCastException if obj is another IData type, and that exception
            // is not caught here.
            AnalysisView analysisView = (AnalysisView) obj;
            
            try
            {
                // All data sources are validated before the view is inserted, so one invalid id
                // rejects the request with nothing written.
                if (!areDatasourcesValidForAnalysis(locale, principal, tenantId, analysisView.getAnalysisDatasources()))
                {
                    if (isTraceEnabled)
                    {
                        logger.trace(this, methodName, "Some dataSources passed are not valid for analysis.");
                    }
                    throw new BadRequestException();
                }
            }
            catch (NotFoundException e)
            {
                logger.exception(this, methodName, e);
                throw new BadRequestException(e);
            }
            
            try
            {
                // The view is inserted first because the id it receives becomes part of the
                // hotspot data source's service URL, which is built next.
                analysisView = jdbc.addAnalysisView(analysisView);

                analysisView.setI18nName(resourceDs.localize(locale, principal, tenantId, analysisView.getName()));
                analysisView.setI18nDescription(resourceDs.localize(locale, principal, tenantId, analysisView.getDescription()));

                // This call creates ten new resources in the HotSpot group for every view, one for
                // each column label.
                DataSource analysisViewDataSource = setDataSourceRequiredAttributes(analysisView.getId(), principal, tenantId, analysisView.getName()); 

                // Create the new hotspot dataSource to be displayed by HotSpotService.
                analysisViewDataSource = (DataSource) dataSourceDs.create(locale, principal, tenantId, analysisViewDataSource);

                // As the builder's description states, the data source is created and then
                // updated. Each result replaces the local object, so the id read next is the
                // stored one.
                analysisViewDataSource = (DataSource) dataSourceDs.update(locale, principal, tenantId, analysisViewDataSource);

                // Set on the object returned to the caller, so the response carries the hotspot
                // display data source id.
                analysisView.setHotspotDisplayDatasource(analysisViewDataSource.getId());
                
                for (Integer dataSourceId : analysisView.getAnalysisDatasources())
                {
                    DataSource dataSource = (DataSource) dataSourceDs.get(locale, principal, tenantId, dataSourceId.intValue());
                    // This is the same test as areDatasourcesValidForAnalysis, so consumers are
                    // only added to data sources that passed validation.
                    if (dataSource != null && "DATASOURCE".equals(dataSource.scope)
                                           && dataSource.service == null)
                    {
                        // need to set the hotspotDisplayDatasource in the analysis
                        jdbc.updateAnalysisView(analysisView);
                        
                        // need to update the consumers for the associated datasources 
                        if (dataSource.consumers == null)
                        {
                            List<String> list = new ArrayList<String>();
                            // The consumer entry is the view's stored name, the same value that
                            // updateDatasourceReferences later adds and removes.
                            list.add(analysisView.getName());
                            dataSource.consumers = list;
                        }
                        else
                        {
                            dataSource.consumers.add(analysisView.getName());
                        }
                        dataSource = (DataSource) dataSourceDs.update(locale, principal, tenantId, dataSource);
                    }
                }
                
                return analysisView;
            }
            catch (JdbcParameterException e)
            {
                logger.exception(this, methodName, e);
                // A parameter error from the insert is treated as a fault in the request.
                throw new BadRequestException(e);
            }
            catch (JdbcGeneratedKeysException e)
            {
                logger.exception(this, methodName, e);
                throw new InternalServerErrorException(e);
            }
            catch (JdbcInsertException e)
            {
                logger.exception(this, methodName, e);
                throw new InternalServerErrorException(e);
            }
            catch (SQLException e)
            {
                logger.exception(this, methodName, e);
                throw new InternalServerErrorException(e);
            }
            catch (IOException e)
            {
                logger.exception(this, methodName, e);
                throw new InternalServerErrorException(e);
            }
            catch (NotFoundException e)
            {
                logger.exception(this, methodName, e);
                throw new InternalServerErrorException(e);
            }
            catch (BadRequestException e)
            {
                logger.exception(this, methodName, e);
                throw e;
            }
            catch (ForbiddenException e)
            {
                logger.exception(this, methodName, e);
                throw e;
            }
            catch(Exception e)
            {
                logger.exception(this, methodName, e);
                throw new InternalServerErrorException(e);
            }
        }
        finally
        {
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Check if all the datasources identified by the passed IDs are valid for analysis
     * and can be associated to an AnalysisView
     * 
     *  @param locale - The locale under which the service should be executed.
     *  @param principal - The authenticated user.
     *  @param tenantId - The tenantId of the tenant.
     *  @param dataSourceIds - A Set of the dataSource Ids that are being associated to the analysisView
     * 
     * @return True           - The dataSources are valid for analysis 
     *         False          - The dataSources are not valid for analysis
     * 
     * @throws NotFoundException 
     * @throws BadRequestException - Thrown when a problem prevents the server from processing the request (or request is null or missing required values).
     * @throws ForbiddenException - Thrown when the user is not authorized to do the operation.
     * @throws InternalServerErrorException - Thrown when any error prevents the server from reading the dataSource.
     */
    private boolean areDatasourcesValidForAnalysis(ULocale locale, Principal principal, String tenantId,
                                                   Set<Integer> dataSourceIds)
            throws NotFoundException, BadRequestException, ForbiddenException, InternalServerErrorException
    {
        // Starts as true, so an empty set counts as valid. Every id is fetched even after one
        // fails. The result is false if any data source fails the test, and a NotFoundException
        // from a lookup ends the check at once.
        boolean allDataSourcesValid = true;
        for (Integer dataSourceId : dataSourceIds)
        {
            DataSource dataSource = (DataSource) dataSourceDs.get(locale, principal, tenantId, dataSourceId.intValue());
            
            // A valid datasource to be associated with an analysisView must be of scope "DATASOURCE" and have a service field with a null value.
            if ((dataSource == null) || !"DATASOURCE".equals(dataSource.scope) || (dataSource.service != null))
            {
                allDataSourcesValid &= false;
            }
            else 
            {
                // Leaves the flag unchanged, so a valid data source cannot undo an earlier
                // failure.
                allDataSourcesValid &= true;
            }    
        }
        
        return allDataSourcesValid;
    }    
    
    /**
     * Builds the hotspot analysis dataSource whose service will provide the hotspot data
     * that will be displayed by HotSpotService.
     * 
     *  @param analysisViewId - The id of the analysisView, used in the service URL.
     *  @param principal - The authenticated user.
     *  @param tenantId - The tenantId of the tenant.
     *  @param label - The name of the analysisView to be used as the dataSource label.
     * 
     * @return The DataSource that needs to be created and then updated with the new service that will
     *         provide data to HotSpotService for display.
     * 
     * @throws InternalServerErrorException - Thrown when any error prevents the server from creating the i18n resources.
     * @throws ForbiddenException - Thrown when the user is not authorized to do the operation.
     * @throws BadRequestException - Thrown when a problem prevents the server from processing the request (or request is null or missing required values).
     * @throws IOException 
     */
    private DataSource setDataSourceRequiredAttributes(int analysisViewId, Principal principal, String tenantId, String label)
        throws InternalServerErrorException, ForbiddenException, BadRequestException, IOException
    {
        final String methodName = "setDataSourceRequiredAttributes";
        logger.traceEntry(this, methodName);
        
        DataSource dataSource = new DataSource();
        // Example: view id 42 gives the service "/ibm/ioc/api/hotspot-service/hotspots/42". The
        // constant ends in a slash so the id is appended directly.
        dataSource.service = HOTSPOT_SERVICE_URL + analysisViewId;
        dataSource.scope = "HOTSPOT_ANALYSIS";
        dataSource.label = label;
        Source source = new Source();
        // The parser is named by its class name and is paired with the "Database" type set below.
        source.protocol = "com.ibm.ioc.datasource_1_6_0_2.ColumnParserDatabase"; 

        List<String> targetNames = new ArrayList<String>();
        // The six minimal columns map to DataSourceDataService.MinimalProperties through
        // targetNames. Each column needs its own list, because setDatasourceColumnValues stores
        // the reference as given.
        targetNames.add(DataSourceDataService.MinimalProperties.END_DATE_TIME.toString());
        Resource endDateTimeResource = createNewI18nResource(principal, tenantId, ENDDATETIME);
        String endDateTimeResourceKey = endDateTimeResource.getKey();
        // The label is a JSON reference to the resource just created. For example, key "abc" gives
        // {"group":"HotSpot", "key":"abc"}. The key is inserted without escaping, so it must not
        // contain quotes or backslashes.
        String endDateTimeResourceLabel = "{" + "\"group\":\"" + I18N_HOTSPOT_GROUP + "\"" +
                                          ", " + "\"key\":\"" + endDateTimeResourceKey + "\"" + "}";
        Column endDateTime = setDatasourceColumnValues(ENDDATETIME, endDateTimeResourceLabel, targetNames, Column.Category.MINIMAL, Column.Type.TIMESTAMP, TIMESTAMP, Column.Format.TIMESTAMP);

        targetNames = new ArrayList<String>();
        targetNames.add(DataSourceDataService.MinimalProperties.LAST_UPDATE_DATE_TIME.toString());
        Resource lastUpdateDateTimeResource = createNewI18nResource(principal, tenantId, LASTUPDATEDATETIME);
        String lastUpdateDateTimeResourceKey = lastUpdateDateTimeResource.getKey();
        String lastUpdateDateTimeResourceLabel = "{" + "\"group\":\"" + I18N_HOTSPOT_GROUP + "\"" +
                                                 ", " + "\"key\":\"" + lastUpdateDateTimeResourceKey + "\"" + "}";
        Column lastUpdateDateTime = setDatasourceColumnValues(LASTUPDATEDATETIME, lastUpdateDateTimeResourceLabel, targetNames, Column.Category.MINIMAL, Column.Type.TIMESTAMP, TIMESTAMP, Column.Format.TIMESTAMP);

        targetNames = new ArrayList<String>();
        targetNames.add(DataSourceDataService.MinimalProperties.START_DATE_TIME.toString());
        Resource startDateTimeResource = createNewI18nResource(principal, tenantId, STARTDATETIME);
        String startDateTimeResourceKey = startDateTimeResource.getKey();
        String startDateTimeResourceLabel = "{" + "\"group\":\"" + I18N_HOTSPOT_GROUP + "\"" +
                                            ", " + "\"key\":\"" + startDateTimeResourceKey + "\"" + "}";
        Column startDateTime = setDatasourceColumnValues(STARTDATETIME, startDateTimeResourceLabel, targetNames, Column.Category.MINIMAL, Column.Type.TIMESTAMP, TIMESTAMP, Column.Format.TIMESTAMP);
        
        targetNames = new ArrayList<String>();
        targetNames.add(DataSourceDataService.MinimalProperties.LOCATION.toString());
        Resource locationResource = createNewI18nResource(principal, tenantId, LOCATION);
        String locationResourceKey = locationResource.getKey();
        String locationResourceLabel = "{" + "\"group\":\"" + I18N_HOTSPOT_GROUP + "\"" +
                                       ", " + "\"key\":\"" + locationResourceKey + "\"" + "}";
        Column location = setDatasourceColumnValues(LOCATION, locationResourceLabel, targetNames, Column.Category.MINIMAL, Column.Type.VARCHAR, VARCHAR, Column.Format.STRING);

        targetNames = new ArrayList<String>();
        targetNames.add(DataSourceDataService.MinimalProperties.NAME.toString());
        Resource nameResource = createNewI18nResource(principal, tenantId, NAME);
        String nameResourceKey = nameResource.getKey();
        String nameResourceLabel = "{" + "\"group\":\"" + I18N_HOTSPOT_GROUP + "\"" +
                                   ", " + "\"key\":\"" + nameResourceKey + "\"" + "}";
        Column name = setDatasourceColumnValues(NAME, nameResourceLabel, targetNames, Column.Category.MINIMAL, Column.Type.VARCHAR, VARCHAR, Column.Format.STRING);
        
        targetNames = new ArrayList<String>();
        targetNames.add(DataSourceDataService.MinimalProperties.TIMEZONE_OFFSET.toString());
        Resource timezoneOffsetResource = createNewI18nResource(principal, tenantId, TIMEZONEOFFSET);
        String timezoneOffsetResourceKey = timezoneOffsetResource.getKey();
        String timezoneOffsetResourceLabel = "{" + "\"group\":\"" + I18N_HOTSPOT_GROUP + "\"" +
                                             ", " + "\"key\":\"" + timezoneOffsetResourceKey + "\"" + "}";
        Column timeZoneOffset = setDatasourceColumnValues(TIMEZONEOFFSET, timezoneOffsetResourceLabel, targetNames, Column.Category.MINIMAL, Column.Type.VARCHAR, VARCHAR, Column.Format.STRING);

        // Create the other columns related to hotspot with defaults values, since they are common to all hotspots datasources.
        // create an i18n resource for the "Radius", "Score", "Data Items" and "Unit" labels.
        Resource radiusResource = createNewI18nResource(principal, tenantId, "Radius");
        String radiusResourceKey = radiusResource.getKey();
        String radiusResourceLabel = "{" + "\"group\":\"" + I18N_HOTSPOT_GROUP + "\"" +
                                     ", " + "\"key\":\"" + radiusResourceKey + "\"" + "}";
        // The four hotspot statistic columns are KEY columns with no target names, and they are
        // shared by every hotspot data source.
        Column radius = setDatasourceColumnValues("Radius",
                                                  radiusResourceLabel,
                                                  null, 
                                                  Column.Category.KEY,
                                                  Column.Type.DOUBLE, 
                                                  "DOUBLE", 
                                                  Column.Format.INTEGER);
        
        Resource scoreResource = createNewI18nResource(principal, tenantId, "Score");
        String scoreResourceKey = scoreResource.getKey();
        String scoreResourceLabel = "{" + "\"group\":\"" + I18N_HOTSPOT_GROUP + "\"" +
                                    ", " + "\"key\":\"" + scoreResourceKey + "\"" + "}";
        Column score = setDatasourceColumnValues("Score",
                                                 scoreResourceLabel,
                                                 null, 
                                                 Column.Category.KEY,
                                                 Column.Type.DOUBLE, 
                                                 "FLOAT", 
                                                 Column.Format.INTEGER);
        
        Resource totalResource = createNewI18nResource(principal, tenantId, "Data Items");
        String totalResourceKey = totalResource.getKey();
        String totalResourceLabel = "{" + "\"group\":\"" + I18N_HOTSPOT_GROUP + "\"" +
                                    ", " + "\"key\":\"" + totalResourceKey + "\"" + "}";
        
        // The source name is "ClusterPointsCount", while its label resource holds the text "Data
        // Items".
        Column total = setDatasourceColumnValues("ClusterPointsCount",
                                                 totalResourceLabel,
                                                 null,
                                                 Column.Category.KEY, 
                                                 Column.Type.INTEGER ,
                                                 "INTEGER", 
                                                 Column.Format.INTEGER);
        
        Resource unitResource = createNewI18nResource(principal, tenantId, "Unit");
        String unitResourceKey = unitResource.getKey();
        String unitResourceLabel = "{" + "\"group\":\"" + I18N_HOTSPOT_GROUP + "\"" +
                                   ", " + "\"key\":\"" + unitResourceKey + "\"" + "}";
        Column unit = setDatasourceColumnValues("Unit",
                                                unitResourceLabel,
                                                null, 
                                                Column.Category.KEY,
                                                Column.Type.VARCHAR, 
                                                VARCHAR, 
                                                Column.Format.STRING);
        
        // Columns are listed in this order, which differs from the order in which they were built.
        List<Column> properties = new ArrayList<Column>();
        properties.add(endDateTime);
        properties.add(startDateTime);
        properties.add(lastUpdateDateTime);
        properties.add(name);
        properties.add(location);
        properties.add(timeZoneOffset);
        properties.add(total); 
        properties.add(score); 
        properties.add(radius); 
        properties.add(unit); 
        
        dataSource.type = DATASOURCE_TYPE;
        dataSource.source = source;
        dataSource.columns = properties;
        
        logger.traceExit(this, methodName);

        return dataSource;
    }
        
    /**
     * Sets the required column attributes in the new Datasource, which provides hotspots values  
     * to be consumed by the AnalysisView.
     * 
     *  @param sourceName - The name in the source for the column.
     *  @param label - The label for the column.
     *  @param targetNames - The names of the column in the target.
     *  @param category - The category that this column can be associated with.
     *  @param type - The target type of this column.
     *  @param sourceType - The type of the column in the original source.
     *  @param format - The format information associated with the type.
     * 
     * @return The Column object containing the column to be added to the Datasource. 
     * 
     */
    private Column setDatasourceColumnValues(String sourceName, String label, 
                                             List<String> targetNames,
                                             Column.Category category,
                                             Column.Type type, String sourceType, 
                                             Column.Format format)
    {
        // Every column gets the same length "100" and is not updatable, whatever its type. The
        // hint always repeats the source name.
        Column column = new Column();
        column.type = type;
        column.sourceType = sourceType;
        column.format = format;
        column.sourceName = sourceName;
        column.hint = sourceName;
        column.label = label;
        // The list is stored as given, not copied, so callers pass a fresh list for each column.
        column.targetNames = targetNames;
        column.category = category;
        column.length = DATASOURCE_COLUMN_LENGTH;
        column.updatable = DATASOURCE_UPDATABLE; 
        
        return column;
    }

    /**
     * Creates a new default-locale resource value to be associated to an i18n property in a new column/datasource.
     * 
     * @param principal - The authenticated user.
     * @param tenantId - The tenantId of the tenant.
     * @param value - The label of the resource to be created.
     * 
     * @return The created Resource
     * 
     * @throws IOException
     * @throws InternalServerErrorException - Thrown when any error prevents the server from creating the resource.
     * @throws ForbiddenException - Thrown when the user is not authorized to do the operation.
     * @throws BadRequestException - Thrown when a problem prevents the server from processing the request (or request is null or missing required values).
     */
    private Resource createNewI18nResource(Principal principal, String tenantId, String value) 
        throws IOException, InternalServerErrorException, ForbiddenException, BadRequestException
    {
        final String methodName = "createNewI18nResource";
        logger.traceEntry(this, methodName);
        
        Resource i18nResource = new Resource();
        i18nResource.setGroup(I18N_HOTSPOT_GROUP);
        // The resource is stored under the "default" locale, and the service call below runs under
        // that same locale.
        i18nResource.setLocale("default");
        i18nResource.setValue(value);
        ULocale locale = new ULocale("default");
        
        // The key for the column label is read from the returned resource, not from i18nResource.
        Resource addedResource = (Resource) resourceDs.create(locale, principal, tenantId, i18nResource);
        logger.traceExit(this, methodName);

        return addedResource;
    }
    
    /**
     * Updates an existing AnalysisView
     * 
     *  @param locale - The locale under which the service should be executed.
     *  @param principal - The authenticated user.
     *  @param tenantId - The tenantId of the tenant.
     *  @param obj - A IData object representing the Analysis View which will be updated.
     *  
     * @return The updated AnalysisView.
     * 
     * @throws BadRequestException - Thrown when a problem prevents the server from processing the request (or request is null or missing required values).
     * @throws ConflictException - When another user has modified the same analysis view.
     * @throws ForbiddenException - Thrown when the user is not authorized to do the operation.
     * @throws InternalServerErrorException - Thrown when any error prevents the server from updating the analysisView.
     * @throws NotFoundException - Thrown when the analysisView to be updated can't be found.
     */
    @Override
    public IData update(ULocale locale, Principal principal, String tenantId, IData obj)
        throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException
    {
        final String methodName = "update";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        try
        {
            logger.traceEntry(this, methodName);
            
            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "obj=" + obj);
            }
    
            if (obj == null)
            {
                throw new BadRequestException();
            }
            
            try
            {
                AnalysisView analysisView = (AnalysisView) obj;
                // The stored view is read before the row is overwritten, so its old set of
                // associated data sources is still available for the consumer diff below. A
                // missing id raises NotFoundException here, before anything is written.
                AnalysisView previousAnalysisView = (AnalysisView) get(locale, principal, tenantId, analysisView.getId().intValue());
                Set<Integer> previouslyAssociatedDatasourceIds = previousAnalysisView.getAnalysisDatasources();
                
                // The returned row, not the request object, supplies the new association set and
                // the fields that are localized.
                AnalysisView result = jdbc.updateAnalysisView(analysisView);
                
                result.setI18nName(resourceDs.localize(locale, principal, tenantId, result.getName()));
                result.setI18nDescription(resourceDs.localize(locale, principal, tenantId, result.getDescription()));
                
                if (isTraceEnabled)
                {
                    logger.trace(this, methodName, "update result=" + result);
                }
                
                // Look for data sources that were previously associated to analysisViews that are not going to be associated to the curent updated analysisView. 
                // These dataSources have to be updated to remove the current analysisView from their consumer list.
                
                Set<Integer> newAssociatedDatasourceIds = result.getAnalysisDatasources(); 
                // The consumer name comes from the request, so it has to equal the name stored in
                // the data sources' consumer lists for the removal in updateDatasourceReferences
                // to match.
                String consumerName = analysisView.getName();
                // Only the difference between the two sets is touched. For example, old {1, 2} and
                // new {2, 3} removes this consumer from data source 1, adds it to 3 and leaves 2
                // unchanged.
                updateDatasourceReferences(locale, 
                                           principal, 
                                           tenantId, 
                                           previouslyAssociatedDatasourceIds, 
                                           newAssociatedDatasourceIds, 
                                           consumerName);
                
                return result;
            }
            catch (JdbcUpdateException e)
            {
                throw new ConflictException(e);
            }
            catch (JdbcGeneratedKeysException e)
            {
                throw new InternalServerErrorException(e);
            }
            catch (JdbcParameterException e)
            {
                throw new BadRequestException(e);
            }
            catch (SQLException e)
            {
                throw new InternalServerErrorException(e);
            }        
        }
        finally
        {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Deletes an existing analysis view with the specified id
     * 
     *  @param locale - The locale under which the service should be executed.
     *  @param principal - The authenticated user.
     *  @param tenantId - The tenantId of the tenant.
     *  @param id - The id of the Analysis View to be deleted.
     *  
     * @throws ForbiddenException - Thrown when the user is not authorized to do the operation.
     * @throws InternalServerErrorException - Thrown when any error prevents the server from deleting the analysisView.
     */
    @Override
    public void delete(ULocale locale, Principal principal, String tenantId, int id)
        throws ForbiddenException, InternalServerErrorException
    {
        final String methodName = "delete";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        try
        {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "id=" + id);
            }
            // The view is read first because its resource references and association set are
            // needed after the row is gone. An unknown id is not an error, and nothing is deleted.
            AnalysisView analysisView = jdbc.getAnalysisView(id);
            
            // Name and description are stored as JSON i18n references with "group" and "key"
            // fields, which are used to delete the matching resources.
            if (analysisView != null && analysisView.getName() != null)
            {
                analysisView.setI18nName(resourceDs.localize(locale, principal, tenantId, analysisView.getName()));
                if (analysisView.getDescription() != null)
                {
                    JSONObject desc = JSONUtils.parse(analysisView.getDescription());
                    resourceDs.delete(locale, principal, tenantId, (String) desc.get("group"), (String) desc.get("key"));
                }
                JSONObject name = JSONUtils.parse(analysisView.getName());
                resourceDs.delete(locale, principal, tenantId, (String) name.get("group"), (String) name.get("key"));
                
                // The row is deleted after its name and description resources and before the
                // consumer lists are updated.
                int result = jdbc.deleteAnalysisView(id);
                
                if (isTraceEnabled)
                {
                    logger.trace(this, methodName, "analysisView delete result=" + result);
                }
                // The deleted analysisView is no longer associated to any dataSource, 
                // so it has to be removed from the consumer list of its previously associated dataSources.
                Set<Integer> previouslyAssociatedDatasourceIds = analysisView.getAnalysisDatasources();
                // An empty new set makes updateDatasourceReferences only remove this view's name
                // from each previously associated data source.
                Set<Integer> newAssociatedDatasourceIds = Collections.emptySet();
                String consumerName = analysisView.getName();
                updateDatasourceReferences(locale, 
                                           principal, 
                                           tenantId, 
                                           previouslyAssociatedDatasourceIds, 
                                           newAssociatedDatasourceIds, 
                                           consumerName);
            }
            
            if (analysisView != null)
            {
                // Runs whenever the view existed, whether or not the name check above passed.
                dataSourceDs.delete(locale, principal, tenantId, analysisView.getHotspotDisplayDatasource());
            }
        }
        catch (SQLException e)
        {
            throw new InternalServerErrorException(e);
        }
        catch (JdbcParameterException e)
        {
            throw new InternalServerErrorException(e);
        }
        catch (BadRequestException e)
        {
            throw new InternalServerErrorException(e);
        }
        catch (NotFoundException e)
        {
            throw new InternalServerErrorException(e);
        }
        catch (ConflictException e)
        {
            throw new InternalServerErrorException(e);
        }
        catch (IOException e)
        {
            throw new InternalServerErrorException(e);
        }
        finally
        {
            logger.traceExit(this, methodName);
        }        
    }
    
    /**
     * Updates the previously associated dataSources that are no longer associated to an analysisView and the newly associated dataSources that were not previously associated.
     *  
     * @param locale - The locale under which the service should be executed.
     * @param principal - The authenticated user.
     * @param tenantId - The tenantId of the tenant.
     * @param previouslyAssociatedDatasourceIds - Set containing the IDs of the dataSources that were previously associated to the analysisView.
     * @param newAssociatedDatasourceIds - Set containing the IDs of the dataSources that the analysisView is trying associate to.
     * @param consumerName - Name of the analysisView that is being updated.
     * 
     * @throws BadRequestException - Thrown when a problem prevents the server from processing the request (or request is null or missing required values).
     * @throws InternalServerErrorException - Thrown when any error prevents the server from updating the dataSource when used by an AnalysisView.
     * @throws ForbiddenException - Thrown when the user is not authorized to do the operation.
     * @throws NotFoundException - Thrown when a dataSource that is to be updated can't be found.
     * @throws ConflictException
     */
    private void updateDatasourceReferences(ULocale locale, Principal principal, String tenantId, 
                                            Set<Integer> previouslyAssociatedDatasourceIds, 
                                            Set<Integer> newAssociatedDatasourceIds, String consumerName)
        throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException, ConflictException
    {
        // find the dataSources that were previously associated, but that no longer are associated, and remove the consumer
        for (Integer dataSourceId : previouslyAssociatedDatasourceIds)
        {
            // An id present in both sets is skipped here and in the second loop, so a data source
            // whose association is kept is never rewritten.
            if (!newAssociatedDatasourceIds.contains(dataSourceId))
            {
                DataSource dataSource = (DataSource)dataSourceDs.get(locale, principal, tenantId, dataSourceId.intValue());
                // When the list is null there is nothing to remove, and the data source is not
                // written back.
                if (dataSource.consumers != null)   // this check is required in case the view association and the consumers got out of synch 
                {
                    dataSource.consumers.remove(consumerName);
                    dataSourceDs.update(locale, principal, tenantId, dataSource);
                }
            }
        }

        // find the dataSources that are newly associated and did not exist previously, and then add the consumer
        for (Integer dataSourceId : newAssociatedDatasourceIds)
        {
            if (!previouslyAssociatedDatasourceIds.contains(dataSourceId))
            {
                DataSource dataSource = (DataSource)dataSourceDs.get(locale, principal, tenantId, dataSourceId.intValue());
                if (dataSource.consumers == null)   // this check is required in case the view association and the consumers got out of synch 
                {
                    dataSource.consumers = new ArrayList<String>();
                }
                dataSource.consumers.add(consumerName);
                dataSourceDs.update(locale, principal, tenantId, dataSource);
            }
        }
    }
    
    /**
     * Return a set of Hotspot DataSource Ids associated to the authorized DataSourceIds being passed 
     *
     * If the authorized DataSourceIds passed to this method are associated to a Hotspot DataSource,
     * the Id of that Hotspot DataSource will be returned in the Set result.
     * 
     * @param associatedDataSourceIds -    Set of authorized DataSource identifiers
     * 
     * @return keys -   The DataSource identifiers that have been associated to a hotspot datasource
     * @throws InternalServerErrorException 
     * 
     */
    public Set<Integer> getHotspotDataSourceIdsFromAuthorizedAssociatedDataSources(Set<Integer> associatedDataSourceIds) 
        throws InternalServerErrorException
    {
        final String methodName = "getHotspotDataSourceIdsFromAuthorizedAssociatedDataSources";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        logger.traceEntry(this, methodName);
        
        if (isTraceEnabled)
        {
            logger.trace(this, methodName, "associatedDataSourceIds=" + associatedDataSourceIds);
        }
        
        Set<Integer> hotspotDataSourcIds = new HashSet<Integer>();
        
        try
        {
            // An empty set returns an empty set without a database query.
            if(associatedDataSourceIds.size() > 0)
            {
                hotspotDataSourcIds = jdbc.getHotspotDataSourceIdsByAssociatedAuthorizedDataSources(associatedDataSourceIds);
            }
            
            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "hotspotDataSourcIds=" + hotspotDataSourcIds);
            }
            
            return hotspotDataSourcIds;
        }
        catch (SQLException e)
        {
            throw new InternalServerErrorException(e);
        }
        finally
        {
            logger.traceExit(this, methodName);
        }        
    }
    
    /**
     * Return a List of DataSource Ids associated with the hotspot dataSourceId.
     *
     * Return the associated data source Ids for the hotspot datasource.
     * 
     * @param hotspotDataSourceId  - hotspot dataSource identifier
     * 
     * @return associatedDataSourceIds - DataSource identifiers associated with the hotspot dataSource identifier 
     * @throws InternalServerErrorException 
     * 
     */
    public List<Integer> getAssociatedDataSourceIdsByHotspotDataSourceId(int hotspotDataSourceId) 
        throws InternalServerErrorException
    {
        final String methodName = "getAssociatedDataSourcIdsByHotspotDataSourceId";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        logger.traceEntry(this, methodName);
        
        if (isTraceEnabled)
        {
            logger.trace(this, methodName, "hotspotDataSourceId=" + hotspotDataSourceId);
        }
        
        List<Integer> associatedDataSourceIds = new ArrayList<Integer>();
        
        try
        {
            // The initial empty list is only a placeholder. The result of this query is what gets
            // returned.
            associatedDataSourceIds = jdbc.getAssociatedDataSourcIdsByHotspotDataSourceId(hotspotDataSourceId);
            
            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "associatedDataSourceIds=" + associatedDataSourceIds);
            }
            
            return associatedDataSourceIds;
        }
        catch (SQLException e)
        {
            throw new InternalServerErrorException(e);
        }
        finally
        {
            logger.traceExit(this, methodName);
        }        
    }
    

}
