/*
 * Serves analytic results in two forms: the execution result of one analysis view for one area,
 * and a tree of area types, each holding its areas with the view result statuses the current user
 * may see. For the tree, the visibility JSON is parsed into scope and group lists, and
 * getNamedAreasWithViews loads all boundary areas through selectAllAreas. It filters those areas
 * by authorization in getAreaList, keeps only the views AnalyticsUtility.getAnalysisList allows,
 * and attaches each result status to its matching area. buildTreeModelJson then groups the areas
 * by type and converts them into a JSONArray through Jackson. One shared instance is handed out by
 * singleton(), and the two getNamedAreasWithViews methods are synchronized on it, so calls that
 * build area lists run one at a time.
 */
package com.ibm.ioc.analytics;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.dto.AreaReference;
import com.ibm.ioc.analytics.dto.NamedAreaExtended;
import com.ibm.ioc.analytics.dto.NamedAreaType;
import com.ibm.ioc.analytics.jdbc.AnalyticJdbcUtils;
import com.ibm.ioc.analytics.jdbc.AnalyticResultsJdbcUtils;
import com.ibm.ioc.analytics.plugin.internal.RemoteAnalyticPlugin;
import com.ibm.ioc.analytics.util.AnalyticsUtility;
import com.ibm.ioc.analytics.util.RestUtil;
import com.ibm.ioc.authorization.Authorization;
import com.ibm.ioc.authorization.AuthorizationDataService;
import com.ibm.ioc.authorization.AuthorizationQuery;
import com.ibm.ioc.coop.DataLayer;
import com.ibm.ioc.datasource_1_6_0_2.DataSource;
import com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService;
import com.ibm.ioc.datasource_1_6_0_2.DataSourceQuery;
import com.ibm.ioc.logger.AnalyticsLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.GroupDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.stat.dto.geojson.Feature;
import com.ibm.ioc.stat.dto.geojson.FeatureCollection;
import com.ibm.ioc.stat.service.MapFeaturesDataService;
import com.ibm.ioc.stat.service.request.FeaturesRequest;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.ws.rs.core.SecurityContext;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * The service that provides the AnalyticResults for an area and group of areas
 */
public class AnalyticResultDataService extends DataServiceImpl {
  /**
   * Shared by every call on the singleton; each trace call is guarded by isTraceEnabled so message
   * strings are only built when tracing is on.
   */
  private AnalyticsLogger logger = AnalyticsLogger.singleton();
  /**
   * volatile is required for the double-checked locking in singleton(): without it another thread
   * could see a reference to an instance that is not fully constructed.
   */
  private static volatile AnalyticResultDataService singleton;

  /**
   * Creates the singleton
   */
  private AnalyticResultDataService(){}

  /**
   * Returns the static singleton which is created if needed
   *
   * @return the singleton
   */
  public static AnalyticResultDataService singleton(){
    // The first check skips the lock once the instance exists. The second check, inside the lock,
    // stops two threads that both saw null from each creating an instance.
    if(singleton == null){
      synchronized(AnalyticResultDataService.class){
        if(singleton == null){
          singleton = new AnalyticResultDataService();
        }
      }
    }
    return singleton;
  }
  
  /**
   * Looks up the analysis view by id and passes it through AnalyticsUtility.getAnalysisList as a
   * one-element list, with null visibility and groups, to check the user may use it. It then asks
   * the plugin for that view's analysis type for the execution results of the area given by areaId
   * within datasource areaDatasourceId. The plugin's JSON is wrapped under the key "analysisData".
   */
  public IData get(ULocale locale, Principal user, String tenantId,
      int id, int areaId, long areaDatasourceId, String pluginType) 
              throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {

    String methodName = "get";
    if (logger.isTraceEnabled()) {  
        logger.traceEntry(this, "get");
    }
    //Prepare the returning data structure
    AnalyticServiceResult result = new AnalyticServiceResult();
    int analysisViewId = id;
    AnalyticJdbcUtils analysisViewDaoImpl = new AnalyticJdbcUtils();

    //Get the associated analysis view for an Analytic Result
    try{
      //Get the analytic view associated to the specified analysis result      
      AnalyticConfig analysisView = analysisViewDaoImpl.getAnalysisView(locale, user, tenantId, analysisViewId);

      String userName = user.getName();
      List<AnalyticConfig> analysisViewList = new ArrayList<AnalyticConfig>();
      analysisViewList.add(analysisView);
      List<AnalyticConfig> resultList = AnalyticsUtility.getAnalysisList(analysisViewDaoImpl, locale, user, userName, analysisViewList, null, null);

      // An empty filtered list means the user may not use this view, so the request is refused
      // with the localized message for key CIYUI0101E.
      if (resultList.size() == 0) {
        throw new ForbiddenException(RestUtil.getMessage(locale, "CIYUI0101E"));
      }

      //Get the plugin that is assoc to this type of Analysis
      RemoteAnalyticPlugin analysisPlugin = AnalyticsUtility.getAnalyticPlugin(locale, user, tenantId, analysisView.getAnalysisType());
      // With no plugin registered for the analysis type, the result is returned without a payload.
      if(analysisPlugin != null){
        JSONObject resultObject = new JSONObject();
        JSONObject analysisData = analysisPlugin.getViewExecutionResults(analysisView, new AreaReference(areaId, areaDatasourceId), user, locale, tenantId);
        resultObject.put("analysisData", analysisData);
        result.setResult(resultObject);
      }
    }catch(ForbiddenException e){
      throw e;
    }catch(Exception e){
      logger.exception(this, "get", e);
    }
    return result;
  }
  
  /**
   * Builds the area tree for the user. visibility is an optional JSON string, and the group names
   * in it are read only when its scope contains "groups". For example,
   * {"scope":["private","groups"],"groups":["ppp"]} gives visibilityList [private, groups] and
   * visibilityGroups [ppp].
   */
  public IData get(ULocale locale, Principal user, String tenantId,
          SecurityContext requestContext,
          String types,
          String visibility) throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {

    String methodName = "get";
    if (logger.isTraceEnabled()) {  
        logger.traceEntry(this, "get");
    }
    //Prepare the returning data structure
    AnalyticServiceResult result = new AnalyticServiceResult();

    //Build the tree of areas with their analysis views
    try{
      String userId = user.getName();
      if (logger.isTraceEnabled()) {      
        logger.trace(this, "get", "userId=" + userId);
      }
      //No data layers are used for filtering
      List<DataLayer> dataLayerList  = new ArrayList<DataLayer>();
      if (logger.isTraceEnabled()) {  
        logger.trace(this, "get", "allowed datalayers =" + dataLayerList);
      }
      List<String> visibilityGroups  = new ArrayList<String>();
      List<String> visibilityList  = new ArrayList<String>();
      // When visibility is null both lists stay empty rather than null. getAreaList therefore
      // keeps them as they are instead of applying its defaults, and only the direct user grant
      // check can admit an area.
      if (visibility != null) {
        // the visibility scope is defined in the request in the format "visibility": {"scope": ["private", "groups", "public"] , "groups": ["ppp","rrr"]}
        JSONObject visibilityJson = JSONObject.parse(visibility);
        JSONArray jsonArray = (JSONArray)visibilityJson.get("scope");
        if (jsonArray != null) {
          for (int i = 0; i < jsonArray.size(); i++) {
            visibilityList.add(jsonArray.get(i).toString());
          }
        }
        if (visibilityList.contains("groups")) {
          jsonArray = (JSONArray)visibilityJson.get("groups");
          if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
              visibilityGroups.add(jsonArray.get(i).toString());
            }
           }
        }
      }

      // get list of area types to be displayed; only the area with views
      List<NamedAreaExtended> namedAreaList = getNamedAreasWithViews(user, dataLayerList, visibilityList, visibilityGroups, locale, tenantId);
      if(logger.isTraceEnabled()){
        logger.trace(this, "get", "namedAreaList =" + namedAreaList);
      }
      
      // Must run after getNamedAreasWithViews, because buildTreeModelJson clears each area's type
      // while getAreaByIdFromList reads it.
      Object returnValue = buildTreeModelJson(requestContext, types, namedAreaList); 
      result.setResult(returnValue.toString());
    }catch(ForbiddenException e){
      throw e;
    }catch(Exception e){
      // Unlike the single-view get, failures here are wrapped in InternalServerErrorException
      // instead of being swallowed.
      logger.exception(this, "get", e);
      throw new InternalServerErrorException(e);
    }
    return result;
  }
  
  /*
   * Group the areas that have views assoc to them by their area type.
   * The names will have the views added to them.
   */
  private Object buildTreeModelJson(SecurityContext requestContext, String types, List<NamedAreaExtended> namedAreaList){
    
    // Starts as an empty array, which is what gets returned if serialization or parsing below
    // throws.
    JSONArray treeModelJsonArray = new JSONArray();  
    ObjectMapper mapper = new ObjectMapper();
    String namedAreaTypesListString = null;
    Map<Integer, NamedAreaType> areaTypes = new HashMap<Integer, NamedAreaType>();
    
    // create area type objects
    for (NamedAreaExtended namedArea :namedAreaList) {
      // Areas whose views map is null or empty are left out of the tree.
      if (namedArea.getViews() == null || namedArea.getViews().size() <= 0) {
        //User may have only access and no views for this particular area
        continue;
      }
      NamedAreaType type = namedArea.getType();
      // The first area seen for a type id supplies the NamedAreaType object used as the group, and
      // later areas with the same type id are appended to that object's area list. For example,
      // areas A and B of type 5 give one type-5 entry with areas [A, B].
      NamedAreaType areaType = areaTypes.get(type.getId());
      if (areaType == null) {
        areaType = type;
        areaTypes.put(type.getId(), type);
      }
      // to prevent circular reference. type is not needed here
      namedArea.setType(null);
      areaType.getAreas().add(namedArea);
    }
    try {
      // The values of a HashMap are serialized, so the order of the types in the array is not tied
      // to their ids. The JSON text is re-parsed into a JSONArray so the caller gets the same JSON
      // model the rest of the service uses.
      namedAreaTypesListString = mapper.writeValueAsString(areaTypes.values());
      treeModelJsonArray = JSONArray.parse(namedAreaTypesListString);    
    }catch(Exception e) {
    }
    if(logger.isTraceEnabled()){
      logger.trace(this, "buildTreeModelJson", "treeModelJsonArray = " + treeModelJsonArray);
    }
    return treeModelJsonArray;
  }
  
  /**
   * Builds the list of areas the user may see and fills each area's views map with the result
   * statuses of permitted views, keyed by analysis type. The steps run in this order: load all
   * areas, filter them by authorization, load and filter the views, load all result statuses, link
   * statuses to views, then link statuses to areas.
   */
  private synchronized List<NamedAreaExtended> getNamedAreasWithViews(Principal user,
                                                                      List<DataLayer> dataLayerList, List<String> visibility, List<String> visibilityGroups, 
                                                                      ULocale locale, String tenantId)
      throws BadRequestException, ForbiddenException, InternalServerErrorException{

    String methodName = "getNamedAreasWithViews";
    
    if (logger.isTraceEnabled()) {  
      logger.traceEntry(this, methodName);
    }

    String userName = user.getName();
    AnalyticJdbcUtils analysisViewDaoImpl = new AnalyticJdbcUtils();

    // Our starting area list will be all areas
    List<NamedAreaExtended> areas = null;
    areas = selectAllAreas(user, locale, tenantId);
    if(logger.isTraceEnabled()){
      logger.trace(this, methodName, "areas =" + areas);
    }

    //Filter areas based on the user
    areas = getAreaList(user, locale, userName, areas, visibility, visibilityGroups);
    if(logger.isTraceEnabled()){
      logger.trace(this, methodName, "areas after getAreaList call  userName:{0} visibility:{1} visibilityGroups{2} areas:" +
                   areas, new Object[]{userName, visibility, visibilityGroups});
    }

    // All views for the tenant are loaded, then reduced to those the user may use under the same
    // visibility scope and groups that were applied to the areas.
    List<AnalyticConfig> allViews = analysisViewDaoImpl.getAllAnalysisViews(locale, user, tenantId);
    if(logger.isTraceEnabled()){
      logger.trace(this, methodName, "allViews =" + allViews);
    }

    //Verify whether the user can indeed use the views returned
    allViews = AnalyticsUtility.getAnalysisList(analysisViewDaoImpl, locale, user, userName, allViews, visibility, visibilityGroups);

    if(logger.isTraceEnabled()){
      logger.trace(this, methodName, "allViews after getAnalysisList call  userName:{0} visibility:{1} visibilityGroups{2} allViews:" +
                   allViews, new Object[]{userName, visibility, visibilityGroups});
    }
    
    //Collect the ids of the data layers
    List<Integer> layerIds = new ArrayList<Integer>();
    // The layer ids are only written to the trace log and do not take part in the filtering below.
    for(DataLayer dataLayer : dataLayerList){
      layerIds.add(dataLayer.getLayerId());
    }
    if(logger.isTraceEnabled()){
      logger.trace(this, methodName, "layerIds =" + layerIds);
    }
    
    //Get the current state of analysis results
    AnalyticResultsJdbcUtils analysisResultsDaoImpl = new AnalyticResultsJdbcUtils();
    // The statuses are not limited to the user or the tenant here; they are narrowed below by
    // matching them against the permitted views.
    List<AnalyticResultStatusItem> allViewsStatus = analysisResultsDaoImpl.getAllAnalysisResults();
    if(logger.isTraceEnabled()){
      logger.trace(this, methodName, "allViewsStatus =" + allViewsStatus);
    }

    // Every status is compared with every permitted view, and a status whose view id matches gets
    // that view's configuration attached. A status with no matching view is given no view here, so
    // the next loop skips it.
    for (AnalyticResultStatusItem analysisViewStatus : allViewsStatus) {
      for (AnalyticConfig analysisView : allViews) {
        if (analysisViewStatus.getViewId() == analysisView.getId().intValue()) {
          boolean allowed = true;
          if( allowed ){
            analysisViewStatus.setAnalysisView(analysisView);
          }
        }
      }
    }
    // A status is added to an area only when it has an attached view and its area reference
    // matches a permitted area by both area id and datasource id. Statuses are grouped in the
    // area's views map by analysis type, with a list created for the first status of each type.
    // For example, two type-3 statuses for area 12 give area 12 a views entry 3 → [s1, s2].
    if (areas != null && allViewsStatus != null) {
      for (AnalyticResultStatusItem analysisViewStatus : allViewsStatus) {
        if (analysisViewStatus.getAnalysisView() != null) {
          AnalyticConfig analysisView = analysisViewStatus.getAnalysisView();
          NamedAreaExtended area = getAreaByIdFromList(areas, analysisViewStatus.getArea());
          if (area != null) {
            analysisViewStatus.setAreaName(area.getName());
            int analysisType = analysisView.getAnalysisType();
            List<AnalyticResultStatusItem> analysisViewStatusList = area.getViews().get(analysisType);
            if (analysisViewStatusList == null) {
              analysisViewStatusList = new ArrayList<AnalyticResultStatusItem>();
              area.getViews().put(analysisType, analysisViewStatusList);
            }
            analysisViewStatusList.add(analysisViewStatus);            
          }
        }
      }
      return areas;
    } else {
      return areas;
    }
  }
  
  /**
   * Performs the same steps as the other getNamedAreasWithViews. Here ulocale is used for the
   * authorization filtering in getAreaList and for the view check in getAnalysisList, while locale
   * is used for loading areas and views.
   */
  private synchronized List<NamedAreaExtended> getNamedAreasWithViews(Principal user, ULocale ulocale,
      List<DataLayer> dataLayerList, List<String> visibility, List<String> visibilityGroups, 
      ULocale locale, String tenantId)
    throws BadRequestException, ForbiddenException, InternalServerErrorException{

String methodName = "getNamedAreasWithViews";
    
    if (logger.isTraceEnabled()) {  
      logger.traceEntry(this, methodName);
    }

    String userName = user.getName();
    AnalyticJdbcUtils analysisViewDaoImpl = new AnalyticJdbcUtils();

    // Our starting area list will be all areas
    List<NamedAreaExtended> areas = null;
    areas = selectAllAreas(user, locale, tenantId);

    if(logger.isTraceEnabled()){
      logger.trace(this, methodName, "areas =" + areas);
    }

    //Filter areas based on the user
    areas = getAreaList(user, ulocale, userName, areas, visibility, visibilityGroups);
    if(logger.isTraceEnabled()){
      logger.trace(this, methodName, "areas after getAreaList call  userName:{0} visibility:{1} visibilityGroups{2} areas:" +
                   areas, new Object[]{userName, visibility, visibilityGroups});
    }

    List<AnalyticConfig> allViews = analysisViewDaoImpl.getAllAnalysisViews(locale, user, tenantId);
    if(logger.isTraceEnabled()){
      logger.trace(this, methodName, "allViews =" + allViews);
    }

    //Verify whether the user can indeed use the views returned
    allViews = AnalyticsUtility.getAnalysisList(analysisViewDaoImpl, ulocale, user, userName, allViews, visibility, visibilityGroups);

    if(logger.isTraceEnabled()){
      logger.trace(this, methodName, "allViews after getAnalysisList call  userName:{0} visibility:{1} visibilityGroups{2} allViews:" +
                   allViews, new Object[]{userName, visibility, visibilityGroups});
    }

    //Collect the ids of the data layers
    List<Integer> layerIds = new ArrayList<Integer>();
    for(DataLayer dataLayer : dataLayerList){
      layerIds.add(dataLayer.getLayerId());
    }
    if(logger.isTraceEnabled()){
      logger.trace(this, methodName, "layerIds =" + layerIds);
    }

    //Get the current state of analysis results
    AnalyticResultsJdbcUtils analysisResultsDaoImpl = new AnalyticResultsJdbcUtils();
    List<AnalyticResultStatusItem> allViewsStatus = analysisResultsDaoImpl.getAllAnalysisResults();
    if(logger.isTraceEnabled()){
      logger.trace(this, methodName, "allViewsStatus =" + allViewsStatus);
    }

    // Attaches each permitted view's configuration to the statuses carrying its id, exactly as the
    // other variant does.
    for (AnalyticResultStatusItem analysisViewStatus : allViewsStatus) {
      for (AnalyticConfig analysisView : allViews) {
        if (analysisViewStatus.getViewId() == analysisView.getId().intValue()) {
          boolean allowed = true;
          if( allowed ){
            analysisViewStatus.setAnalysisView(analysisView);
          }
        }
      }
    }
    // Groups the linked statuses into each permitted area's views map by analysis type, creating a
    // list for the first status of each type.
    if (areas != null && allViewsStatus != null) {
      for (AnalyticResultStatusItem analysisViewStatus : allViewsStatus) {
        if (analysisViewStatus.getAnalysisView() != null) {
          AnalyticConfig analysisView = analysisViewStatus.getAnalysisView();
          NamedAreaExtended area = getAreaByIdFromList(areas, analysisViewStatus.getArea());
          if (area != null) {
            analysisViewStatus.setAreaName(area.getName());
            int analysisType = analysisView.getAnalysisType();
            List<AnalyticResultStatusItem> analysisViewStatusList = area.getViews().get(analysisType);
            if (analysisViewStatusList == null) {
              analysisViewStatusList = new ArrayList<AnalyticResultStatusItem>();
              area.getViews().put(analysisType, analysisViewStatusList);
            }
            analysisViewStatusList.add(analysisViewStatus);
          }
        }
      }
      return areas;
    } else {
      return areas;
    }
  }

  /**
   * Treats every feature of every boundary datasource as an area. One NamedAreaType is created per
   * datasource, using its id and localized label and description, and all areas of that datasource
   * share that one type object.
   */
  private List<NamedAreaExtended> selectAllAreas(Principal user, ULocale locale, String tenantId) 
                                                  throws BadRequestException, ForbiddenException, InternalServerErrorException {
    List<NamedAreaExtended> namedAreas = new ArrayList<NamedAreaExtended>();
    
    // Select boundary datasources
    DataSourceDataService dataSourceService = DataSourceDataService.singleton();
    DataSourceQuery query = new DataSourceQuery();
    // Only datasources flagged as boundary sources are queried.
    query.boundary = "true";
    List<IData> boundaryDatasources = dataSourceService.get(locale, user, tenantId, query);
    
    // For each datasource, select features and create an area
    for (IData boundaryDatasourceData : boundaryDatasources) {
      DataSource boundaryDatasource = (DataSource)boundaryDatasourceData;

      // Build area type
      NamedAreaType namedAreaType = new NamedAreaType();
      namedAreaType.setId(boundaryDatasource.getId());
      namedAreaType.setName(boundaryDatasource.i18nLabel);
      namedAreaType.setDescription(boundaryDatasource.i18nDescription);
      
      // Select features in datasource
      List<String> criteria = new ArrayList<String>();
      // Features marked as deleted are excluded through the deleteflag=0 criterion.
      criteria.add("deleteflag=0");
      // This polygon spans longitude -180 to 180 and latitude -90 to 90, the whole globe, so the
      // bounding area removes no features.
      String worldBoundaries = "POLYGON((-180 -90, 180 -90, 180 90, -180 90, -180 -90))";
      FeaturesRequest featuresRequest = new FeaturesRequest(boundaryDatasource.getId(), worldBoundaries, 0d, criteria, ULocale.ENGLISH, TimeZone.getDefault(), 0, null);
      // The first element of the map features response is taken as the FeatureCollection for this
      // datasource.
      FeatureCollection featureCollection = (FeatureCollection) MapFeaturesDataService.singleton().get(locale, user, tenantId, featuresRequest).get(0);
      
      // Build area
      for (Feature feature : featureCollection.features) {
        // An area's id is the feature id and its name is the feature's "Name" property. Feature
        // ids are only matched together with the datasource id, as done in getAreaByIdFromList.
        NamedAreaExtended namedAreaExtended = new NamedAreaExtended(feature.getId(), (String)feature.getProperties().get("Name"), namedAreaType);
        namedAreas.add(namedAreaExtended);
      }
    }
    
    return namedAreas;
  }

  
  /**
   * Returns the areas the user may access, setting each area's write flag along the way. An area
   * qualifies through a direct user grant, through a grant to one of the user's groups when the
   * scope contains "groups", or, when the scope contains "public", through a public grant or
   * through having no grants at all. When visibility is null it defaults to all three scopes with
   * no group restriction.
   */
  private List<NamedAreaExtended> getAreaList(Principal user, ULocale ulocale, String userName,
                                              List<NamedAreaExtended> namedAreaList, List<String> visibility, List<String> visibilityGroups)
      throws BadRequestException, ForbiddenException, InternalServerErrorException{

    List<NamedAreaExtended> resultList = new ArrayList<NamedAreaExtended>();

    AuthorizationDataService authorizationDataService = AuthorizationDataService.singleton();

    User userObj = new User();
    userObj.uid = userName;
    if (visibility == null) {
      visibility = new ArrayList<String>();
      visibilityGroups = new ArrayList<String>();
      Collections.addAll(visibility, 
          new String [] {"private", "groups", "public"});
    }
    
    List<IData> groups;
    // When specific groups are requested, the user's groups are reduced to those whose names are
    // listed. For example, a user in [a, b, c] asking for [b, x] keeps only [b]. Otherwise all of
    // the user's groups are checked.
    if (visibility.contains("groups") && visibilityGroups.size() != 0) {
      List<IData> temp = GroupDataService.singleton().get(ulocale, user, null, userObj); 
      //only include requested visibility groups
      groups = new ArrayList<IData>();
      for (IData group : temp) {  
        if (visibilityGroups.contains(((Group)group).name)) {
          groups.add(group);
        }
      }
    }else {
      groups = GroupDataService.singleton().get(ulocale, user, null, userObj);
    }

    for (NamedAreaExtended namedAreaExtended : namedAreaList) {
      // Four queries are built for each area: user grants ("U"), group grants ("G"), public grants
      // ("P"), and a query with no identity type and includeGroups set, used to test whether the
      // area has any grant at all.
      AuthorizationQuery authorizationQuery = new AuthorizationQuery();
      authorizationQuery.setIdentityType("U");
      authorizationQuery.setIdentity(userName);
      authorizationQuery.includeGroups = false;
      authorizationQuery.setResourceType("area");
      
      AuthorizationQuery groupAuthorizationQuery = new AuthorizationQuery();
      groupAuthorizationQuery.setIdentityType("G");
      groupAuthorizationQuery.includeGroups = false;
      groupAuthorizationQuery.setResourceType("area");
      
      AuthorizationQuery globalAuthorizationQuery = new AuthorizationQuery();
      globalAuthorizationQuery.setResourceType("area");
      globalAuthorizationQuery.includeGroups = false;
      globalAuthorizationQuery.setIdentityType("P");
      
      AuthorizationQuery anyAuthorizationQuery = new AuthorizationQuery();
      anyAuthorizationQuery.includeGroups = true;
      anyAuthorizationQuery.setResourceType("area");

      boolean found = false;
      List<IData> results = null;

      // If I have access to the area directly, then I'm OK
      authorizationQuery.setResourceId((int)namedAreaExtended.getId());
      results = authorizationDataService.get(ulocale, user, null, authorizationQuery);


      if(results.size() > 0){
        for (IData result : results) {
          if(((Authorization)result).getWriteAccess()){
            namedAreaExtended.setWriteAccess(true);
          }
        }
        if(!found){ // We found at least one result so it's all OK
          found = true;
          resultList.add(namedAreaExtended);
        }
      }

      // Every group is checked even after the area has been found, so a group's write grant can
      // still mark the area writable. The found flag prevents the area from being added a second
      // time.
      if (visibility.contains("groups")) {
        // if I have a group that has access to the area, then I'm OK
        groupAuthorizationQuery.setResourceId((int)namedAreaExtended.getId());
        for (IData groupData : groups) {
          Group group = (Group)groupData;

          groupAuthorizationQuery.setIdentity(group.name);
          results = authorizationDataService.get(ulocale, user, null, groupAuthorizationQuery);
          if(results.size() > 0){
            for (IData result : results) {
              if(((Authorization)result).getWriteAccess()){
                namedAreaExtended.setWriteAccess(true);
              }
            }
            if(!found){ // We found at least one result so it's all OK
              found = true;
              resultList.add(namedAreaExtended);
            }
          }
        }
      }

      // The public checks run only for areas not yet admitted. A public grant adds the area
      // without changing its write flag, and continue moves on to the next area.
      if(!found && visibility.contains("public")){
        // If the search is on public resources
        // if anyone can access the area, then I'm OK

        globalAuthorizationQuery.setResourceId((int)namedAreaExtended.getId());
        results = authorizationDataService.get(ulocale, user, null, globalAuthorizationQuery);
        if(results.size() > 0){
          resultList.add(namedAreaExtended);
          continue;
        }

        // an area without any authorization is visible to everyone, read only
        anyAuthorizationQuery.setResourceId((int)namedAreaExtended.getId());
        results = authorizationDataService.get(ulocale, user, null, anyAuthorizationQuery);
        // The area is added only when no grant of any kind exists for it, and it is then forced to
        // read-only.
        if(results.size() == 0){
          resultList.add(namedAreaExtended);
          namedAreaExtended.setWriteAccess(false);
        }
      }
    }
    return resultList;
  }

  /**
   * Returns the first area in list order whose id and datasource both match the reference.
   */
  private NamedAreaExtended getAreaByIdFromList(List<NamedAreaExtended> areas, AreaReference areaReference) {
    // Returns null when no area matches. Every area must still have its type set when this runs,
    // which holds only before buildTreeModelJson clears the types.
    for (NamedAreaExtended area : areas) {
      if (area.getId() == areaReference.getAreaId() && 
          area.getType().getId() == areaReference.getAreaDatasourceId()) {
        return area;
      }
    }
    return null;
  }
}
