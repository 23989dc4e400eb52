package com.ibm.ioc.analytics.plugin.internal;

import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.AnalyticConfig;
import com.ibm.ioc.analytics.dto.AnalyticScheduling;
import com.ibm.ioc.analytics.dto.AreaReference;
import com.ibm.ioc.analytics.jdbc.AnalyticJdbcUtils;
import com.ibm.ioc.analytics.jdbc.AnalyticPluginJdbcUtils;
import com.ibm.ioc.analytics.jdbc.AnalyticResultsJdbcUtils;
import com.ibm.ioc.analytics.notification.AnalysisViewCompletedNotification;
import com.ibm.ioc.analytics.plugin.AnalyticPlugin;
import com.ibm.ioc.analytics.scheduler.AnalyticsSchedulerRemote;
import com.ibm.ioc.analytics.scheduler.AnalyticsWorkManager;
import com.ibm.ioc.analytics.scheduler.AnalyticsWorker;
import com.ibm.ioc.analytics.util.RestUtil;
import com.ibm.ioc.authorization.Authorization;
import com.ibm.ioc.authorization.AuthorizationDataService;
import com.ibm.ioc.authorization.AuthorizationQuery;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource_1_6_0_2.DataSource;
import com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService;
import com.ibm.ioc.datasource_1_6_0_2.Rule;
import com.ibm.ioc.datasource_1_6_0_2.Source;
import com.ibm.ioc.datasource_1_6_0_2.Style;
import com.ibm.ioc.extension.Extension;
import com.ibm.ioc.extension.ExtensionDataService;
import com.ibm.ioc.extension.solution.extension.SolutionExtension;
import com.ibm.ioc.extension.solution.extension.SolutionExtensionDataService;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.AnalyticsLogger;
import com.ibm.ioc.notification.NotificationDataService;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.stat.dto.geojson.FeatureCollection;
import com.ibm.ioc.stat.service.MapFeaturesDataService;
import com.ibm.ioc.stat.service.request.FeaturesRequest;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONArtifact;
import com.ibm.json.java.JSONObject;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.security.Principal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.annotation.Resource;
import javax.ejb.EJBException;
import javax.ejb.SessionContext;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.naming.NamingException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.ser.CustomSerializerFactory;
import org.codehaus.jackson.type.TypeReference;

/**
 * Core plug-in support. When creating a new plug-in, extend this class.
 * 
 * An AnalyticConfig is a container for plug-in data, organised in tabs.
 * A tab whose id matches a bean property of the plug-in is read and written
 * through that property; other tabs are stored as view configuration data.
 */
abstract public class CoreAnalyticPlugin  implements RemoteAnalyticPlugin, AnalyticPlugin  {
	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Corp.\n\n" +
		"5725-D69\n\n" +
		"(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * Local JNDI name of the scheduler EJB.
     */
    public static final String SCHEDULER_EJB_SERVER_JNDI = "ejblocal:ejb/ejb/com/ibm/ioc/analytics/scheduler/AnalyticsScheduler";
    
    /**
     * Global JNDI name of the scheduler EJB, used when the local lookup fails.
     */
    public static final String SCHEDULER_EJB_CLUSTER_JNDI = "java:global/ioc_portal_ear/ioc_rest_analytic_ejb/AnalyticsScheduler!com.ibm.ioc.analytics.scheduler.AnalyticsSchedulerRemote";
	    
	protected AnalyticsLogger logger = AnalyticsLogger.singleton();
	
	@Resource SessionContext sessionContext;

	/** 
	 * AnalyticView being manipulated. 
	 */
	protected AnalyticConfig analysisView;
	/**
	 * JSON mapper used for the scheduling data.
	 */
    protected ObjectMapper objectMapper = new ObjectMapper(); 
    
    protected AnalyticResultsJdbcUtils analysisResultsDaoImpl = null;
    protected AnalyticJdbcUtils analysisViewDaoImpl = null;
    
	/**
	 * Locale from the request.
	 */
	protected ULocale ulocale;
	/**
	 * Principal from the request.
	 */
    protected Principal principal;
    
    // Set when the running execution is requested to stop
    protected boolean release = false;
    
	protected String tenantId = null;

    private JSONArtifact analysisTabScheduling;
	
	public CoreAnalyticPlugin() {
		// NON_NULL leaves null fields out of the scheduling JSON written by this mapper.
		objectMapper.getSerializationConfig().setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
		CustomSerializerFactory sf = new CustomSerializerFactory();
		objectMapper.setSerializerFactory(sf);
		analysisViewDaoImpl = new AnalyticJdbcUtils();
		analysisResultsDaoImpl = new AnalyticResultsJdbcUtils();
	};
	
	protected final void setULocale(ULocale ulocale) {
		this.ulocale = ulocale;
	}
    
    /**
     * The view, locale and principal fields are per-call state set at each entry point, and
     * property getters read them. Concurrent calls on one instance would overwrite each other's
     * state.
     */
    protected final void setView(AnalyticConfig analysisView) {
    	this.analysisView = analysisView;
    	
    }
    
    // Interface with host to manage analyses ---------------------------------
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void deleteView(AnalyticConfig view,Principal principal, ULocale ulocale, String tenantId) throws InternalServerErrorException{
    	
    	this.setView(view);
    	this.setULocale(ulocale);
    	try {
    		
    		
    		// This hook runs first. Any exception from it ends the delete before timers, results
    		// or rows are touched, and it surfaces as InternalServerErrorException.
    		deletePrecheck();
    		
    			final   javax.naming.Context ctx = new javax.naming.InitialContext();
	            AnalyticsSchedulerRemote schedulerEJB = null;
	            
	            // Try the local JNDI name first, fall back to the global one
	            try {
		        	schedulerEJB = (AnalyticsSchedulerRemote) ctx.lookup(SCHEDULER_EJB_SERVER_JNDI);                 
	            } catch (Exception e){
		        	schedulerEJB = (AnalyticsSchedulerRemote) ctx.lookup(SCHEDULER_EJB_CLUSTER_JNDI);
	            }
	    		// Timers are cancelled before any data is removed, so no scheduled run starts on a
	    		// view that is half deleted.
	    		schedulerEJB.cancelTimerByViewId( analysisView.getId());
	    		
	    		// This must run before deletePluginData and deleteView, because it reads the
	    		// stored analysisTabArea tab. It goes through getAnalyticConfigTab, which replaces
	    		// the held view with the stored copy, so later steps such as deleteI18nResources
	    		// work on that copy.
	    		List<AreaReference> namedAreaIdList = getAreaReference(ulocale, principal, tenantId, view.getId());
	    		AnalyticsWorkManager analyticsWorkManager = new AnalyticsWorkManager(getViewWorkManager(), getIOCDBDataSource());
	    		analyticsWorkManager.release(analysisView, namedAreaIdList);
	    		deletePluginData();
	    		analysisViewDaoImpl.deleteView(analysisView.getId());
	    		deleteI18nResources(principal, ulocale, tenantId);
				// Authorizations are removed last, with a null principal, and match on resource
				// type "analysis" and the view id.
				deleteAuthorization(analysisView.getId(), "analysis", null);
    	} catch (NamingException e) {
    		throw new InternalServerErrorException(e);
    	}
    	
    	catch (Exception e) {throw new InternalServerErrorException(e);}

	}
    
    
    protected void deleteI18nResources(Principal principal, ULocale ulocale, String tenantId){
    	JSONObject obj = null;
    	ResourceDataService resourceDs = ResourceDataService.singleton();
    	try {
    		// A name or description is either plain text or a JSON group/key reference, as built
    		// by getI18NFormattedString. Only the reference form has a resource to delete;
    		// anything that does not parse is left alone.
    		obj = JSONUtils.parse(analysisView.getName(),true);
    		if (obj != null){//i18n
    			resourceDs.delete(ulocale, principal, tenantId, (String)obj.get("group"), (String)obj.get("key"));
    		}
    	}
    	catch (Exception e){
    		//Nothing to do, not an i18n string
    	
    	}
    	if (analysisView.getDescription() != null){
	    	try {
	    		obj = JSONUtils.parse(analysisView.getDescription(),true);
	    		if (obj != null){//i18n
	    			resourceDs.delete(ulocale, principal, tenantId, (String)obj.get("group"), (String)obj.get("key"));
	    		}
	    	}
	    	catch (Exception e){
	    		//Nothing to do, not an i18n string
	       	}
    	}
    }
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final JSONArtifact getAnalyticConfigTab(ULocale ulocale, Principal principal, String tenantId, int id, String tab) throws InternalServerErrorException {
    	JSONArtifact result = null;
		try {
			// Get the data from the DB
			result = analysisViewDaoImpl.getConfigData(id, tab);
			AnalyticConfig analyticConfig = analysisViewDaoImpl.getAnalysisView(ulocale, principal, tenantId,  id);
			if (analyticConfig == null) {
				analyticConfig = new AnalyticConfig();
				analyticConfig.setId(id);
			} 
			// The view and locale are set before the getter is invoked, because property getters
			// read them. A missing view is replaced by an empty one that carries only the id.
			this.setView(analyticConfig);
			this.setULocale(ulocale);
			//A plug-in property named after the tab provides the tab value
			PropertyDescriptor[] propertyDescriptors = Introspector.getBeanInfo(this.getClass()).getPropertyDescriptors();
			for ( PropertyDescriptor propertyDescriptor : propertyDescriptors) {
				if (propertyDescriptor.getName().equals(tab)){
					// The getter's return value replaces the stored value even when it is null;
					// that null then leads to the default.
					result = (JSONArtifact) propertyDescriptor.getReadMethod().invoke(this);
					break;
				}
			}
			//If there is no data for a tab, return a default for it.
    		if (result == null) {
				result = getDefaultViewConfigurationTab(analyticConfig, tab, ulocale, principal, tenantId);
    		} 

		} catch (Exception e) {
			throw new InternalServerErrorException(e);
		}
		return result;
    }
    
	abstract public JSONArtifact getDefaultViewConfigurationTab(AnalyticConfig analyticConfig,  String tab,  ULocale ulocale, Principal principal, String tenantId) throws InternalServerErrorException;
    
    
    /**  {@inheritDoc}	 */
    @Override
    public final AnalyticConfig getAnalyticConfig(ULocale ulocale, Principal principal, String tenantId,  
            int id, boolean fullRecord) throws InternalServerErrorException {
		AnalyticConfig analyticConfig = null;
    	try {
			// Without fullRecord the stored view is returned as is, and the held view, locale and
			// principal are left unchanged.
			analyticConfig = analysisViewDaoImpl.getAnalysisView(ulocale, principal, tenantId,  id);
    		//If the full record was requested
			if (fullRecord) {
				//Add all the stored tabs to the tabs embedded in the view
				JSONObject configTabs = analyticConfig.getTabs();
				// Stored tabs are merged over the tabs embedded in the view, and a stored tab
				// replaces an embedded one with the same id.
				configTabs.putAll(analysisViewDaoImpl.getAllConfigData(analyticConfig.getId()));
				//Hold the AnalyticConfig instance for the property getters of this plugin
				this.setView(analyticConfig);
				this.setULocale(ulocale);
				this.setPrincipal(principal);
				//Retrieve the plugin tab IDs
				AnalyticPluginJdbcUtils analysisPluginDaoImpl = new AnalyticPluginJdbcUtils();
				PropertyDescriptor[] propertyDescriptors = Introspector.getBeanInfo(this.getClass()).getPropertyDescriptors();
				// Only tab ids registered for this analysis type are overridden by plug-in
				// properties. Other properties are not read here.
				JSONArray tabs = analysisPluginDaoImpl.getAnalysisConfigTabs(analyticConfig.getAnalysisType());
				//Loop through the tabs, and override the default values with the ones provided by our
				//analytic plugin
				for (Object tabObj : tabs) {
					String tab = (String) ((JSONObject) tabObj).get("tabId");
					for ( PropertyDescriptor propertyDescriptor : propertyDescriptors) {
						if (propertyDescriptor.getName().equals(tab)){
							JSONArtifact tabValue = (JSONArtifact) propertyDescriptor.getReadMethod().invoke(this);
							analyticConfig.getTabs().put(tab, tabValue);
							break;
						} 
					}
				}
			}
    	}catch (Throwable t) {
    		t.printStackTrace();
			throw new InternalServerErrorException(t);
    	}
    	return analyticConfig;
    }
    
    /**
     * Set the user currently executing an analyticConfig
     * 
     * @param principal
     */
    private void setPrincipal(Principal principal) {
    	this.principal = principal;
	}

	/**  {@inheritDoc}	 */
    @Override
    public JSONObject getViewExecutionResults(AnalyticConfig view, AreaReference area, Principal principal, ULocale ulocale, String tenantId)
            throws InternalServerErrorException {
        setView(view);setULocale(ulocale);
        JSONObject resultObject = null;
        try {
            	String result = analysisResultsDaoImpl.getAnalysisResult(analysisView.getId(), area);
            	resultObject = JSONObject.parse(result);
        } catch (Exception e) {
        		throw new InternalServerErrorException(e);
        }
        return resultObject;
    }
    
  


	/**
	 * Return the reference of the area components to the plug-in input tab 
     * @throws InternalServerErrorException 
	 */
	@Override
	public final List<AreaReference> getAreaReference( ULocale ulocale, Principal principal, String tenantId, int id) throws InternalServerErrorException {
		String methodName = "getAreaViewReference";
		if(logger.isTraceEnabled()){ 
			logger.traceEntry(CLASSNAME, methodName, new Object[] { id, principal, ulocale, tenantId });
		}
		List<AreaReference> areaReferences = new ArrayList<AreaReference>();
		// The tab may come from getDefaultViewConfigurationTab when nothing is stored, and it must
		// be a JSONObject. A missing namedAreaIdList yields an empty list.
		JSONObject tabData = (JSONObject) this.getAnalyticConfigTab(ulocale, principal, tenantId, id, "analysisTabArea");
		//Get the array of area reference parameters
		JSONArray namedAreaIdArray = (JSONArray) tabData.get("namedAreaIdList");
		//If the user has executed this view for at least one area
		if (namedAreaIdArray != null){
			//Loop through the area reference details and build a new list in our format
			for (int i=0; i<namedAreaIdArray.size(); i++){
				JSONObject namedArea = (JSONObject) namedAreaIdArray.get(i);
				// JSON integers arrive as Long, so both fields must be stored as integers. areaId
				// is narrowed to int.
				areaReferences.add(new AreaReference(((Long)namedArea.get("areaId")).intValue(),((Long)namedArea.get("areaDatasourceId")).longValue()));
			}
		}
		if(logger.isTraceEnabled()){ 
			logger.traceExit(CLASSNAME, methodName, areaReferences);
		}
		return areaReferences;
	}
	
	/**
	 * Flag to indicate execution requested to stop.
	 */
	@Override
	public final void stopViewExecution(AnalyticConfig view, AreaReference area, Principal principal, ULocale ulocale, String tenantId) {
		// The key must be built exactly as in executeView (viewId + "_" + area key), or the
		// running instance is not found. If nothing is running for the key, the call has no
		// effect.
		String key = view.getId() + "_" + area.getKey();
		synchronized (workItems) {
			CoreAnalyticPlugin workItem = workItems.get(key);
			if (workItem != null) {
				workItem.release = true;
			}
		}
	}

	
    /**
     * In MessageFormat, a brace in single quotes is literal, and {0} and {1} take group and key.
     * Example: group "g", key "k" gives {"group":"g","key":"k"}. The values are inserted without
     * JSON escaping.
     */
    protected static final String I18N_STRING = "'{'\"group\":\"{0}\",\"key\":\"{1}\"'}'";
	
    /**
     * Build the JSON reference to an I18N group and key, as stored in the db
     * @param group
     * @param key
     */
    public String getI18NFormattedString(String group, String key) {
    	
    	return MessageFormat.format(I18N_STRING, new Object[] { group, key });
		
	}

    private static final String ANALYTIC_SERVICE_URL = "/ibm/ioc/api/analytic-service/result/";
    private static final String CLASSNAME = CoreAnalyticPlugin.class.getName();
   
    
    /**
     * Keeps track of the mapping between the work being done on servers and 
     * the AnalyticsView and area. Each work has a view id and area key information 
     * embedded in the key.
     */
	private static Map<String, CoreAnalyticPlugin> workItems = new HashMap<String, CoreAnalyticPlugin>();

    
	/** {@inheritDoc}	 */

    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public final AnalyticConfig saveAnalyticConfig(ULocale ulocale, Principal principal, String tenantId, AnalyticConfig analysisView) {       	
		setView(analysisView);
		setULocale(ulocale);
    	String methodName = "updateAnalysisView";
    	if (logger.isTraceEnabled()) logger.traceEntry(this, methodName, new Object[] { analysisView });

    	AnalyticConfig previousAnalysisView = null;
    	try {
    		// Tabs provided by the client
    		JSONObject tabs = new JSONObject(); 
    		tabs = analysisView.getTabs();
    		//If it's a new insert, use -1 for ID. Otherwise, it's an existing view
			int id = analysisView.getId();
			// Tenant and locale always come from the request, replacing whatever the client sent.
			analysisView.setTenantId(tenantId);
			analysisView.setLocale(ulocale.toString());
			// updatedBy is always the caller. userName is the caller only for a new view; on
			// update it is taken from the stored row, as is the data source id.
			analysisView.setUpdatedBy(principal.getName());
			
        	JSONArray schedulingJson =  (JSONArray) tabs.get("analysisTabScheduling");
        	
        	//Save a new view
        	if (id == -1 ){
        		analysisView.setUserName(principal.getName());
        		id =  analysisViewDaoImpl.createView(analysisView.getName(), analysisView.getUserName());
        		analysisView.setId(id);
        		// A new view gets its id only from createView. Each scheduling entry therefore
        		// receives that id as both viewId and id before any timer is created. Example: id
        		// 42 gives {"viewId":42,"id":42}. updateAnalysisTabScheduling later cancels timers
        		// by this id.
        		if(schedulingJson!=null){
	        		for(int i=0; i<schedulingJson.size();i++){
	        			((JSONObject)schedulingJson.get(i)).put( "viewId", id);
	        			((JSONObject)schedulingJson.get(i)).put( "id", id);
	        		}
	        		newAnalysisTabScheduling(schedulingJson);
        		}
        		
        		Authorization authorization = new Authorization();
				authorization.setIdentityType("U");
				authorization.setResourceId(id);
				authorization.setResourceType("analysis");
				authorization.setWriteAccess(true);
				authorization.setIdentity(analysisView.getUserName());//Creator
				
                try{
					AuthorizationDataService.singleton().create(ulocale, null, null, authorization);
                }catch (Exception e){System.out.println(e); throw e;}
        	}
        	//Update an existing view
			else {
				previousAnalysisView = analysisViewDaoImpl.getAnalysisView(ulocale, principal, tenantId,  id);
				//We don't want the user name to be changed - lets override the one from JSON.
				analysisView.setUserName(previousAnalysisView.getUserName());
				//You also cannot change the datasource of this view, overwrite it with the original one.
				analysisView.setDatasourceId(previousAnalysisView.getDatasourceId());
				this.savePrecheck();
            	if(schedulingJson!=null){
            		updateAnalysisTabScheduling(schedulingJson);
            	}
			}
		
			//Loop through the tabs provided in the JSON Object passed to us
			PropertyDescriptor[] propertyDescriptors = Introspector.getBeanInfo(this.getClass()).getPropertyDescriptors();
			for (Object tabObj : tabs.entrySet()) {
				@SuppressWarnings("unchecked")
				Map.Entry<String, JSONArtifact> tab = (Map.Entry<String, JSONArtifact>) tabObj;
				boolean savedByProperty = false;
				for ( PropertyDescriptor propertyDescriptor : propertyDescriptors) {
					if (propertyDescriptor.getName().equals(tab.getKey())){
						//Update the plug-in property with the new JSON tab value
						propertyDescriptor.getWriteMethod().invoke(this, tab.getValue());
						//Dont try and save this tab as it has been saved by the property setter mechanism
						savedByProperty = true;
						break;
					}
				}
				if (!savedByProperty)
					//Save the input tab as view configuration data
					analysisViewDaoImpl.saveConfigData(analysisView.getId(), tab.getKey(), tab.getValue());
			}
			//Persist the view.
			analysisViewDaoImpl.saveView(analysisView);
			//Hook for sub-classes;
			this.save();
			//We force the invalidation of all the existing areas for this view
			AnalyticResultsJdbcUtils analysisResultsDaoImpl = new AnalyticResultsJdbcUtils();
    		// All result rows of the view are dropped and recreated empty for each referenced
    		// area, so results computed with the old configuration are no longer returned.
    		analysisResultsDaoImpl.deleteAnalysisResult(analysisView.getId());
    		//Get the related area references
    		List<AreaReference> areas = getAreaReference(ulocale, principal, tenantId, analysisView.getId());
    		//If at least one area is referenced
    		if (areas != null && areas.size()  !=0){
    			//For each previously referenced area
    			for (AreaReference area :  areas){
    				// "Create" them again, with no data associated so far.
    				analysisResultsDaoImpl.createAnalysisResult(analysisView.getId(),area);
    			}
    		} else //An entry with no area is inserted in the table, so that we know that the view is saved.
    			analysisResultsDaoImpl.createAnalysisResult(analysisView.getId(),new AreaReference(-1,-1));

    	} catch (Throwable t) {
    		//If there are CMT-non-CMT issues - delete any created bits.
    		if (analysisView != null && previousAnalysisView == null) {
    			// previousAnalysisView is still null on the create path. On the update path it is
    			// null only when the failure came before the stored view was read. Only in those
    			// cases are the pieces written outside the container transaction removed.
    			try {
    				deleteNonCMTDataInSaveView();
    			} catch (Exception e2) {
    				logger.exception(this, methodName, e2);
    			}
    		}
    		logger.exception(this, methodName, t);
			String message = t.getMessage();
			// For a failed reflective invocation, report the message of its cause
			if (t instanceof InvocationTargetException) message = ((InvocationTargetException) t).getCause().getMessage(); 
			throw new EJBException(message);
		}
		if (logger.isTraceEnabled()) logger.traceExit(this, methodName);
		return analysisView;
    }
	
    public void newAnalysisTabScheduling(JSONArtifact schedulingJson) {
    	this.analysisTabScheduling = schedulingJson;
        String methodName = "setScheduling";
        logger.traceEntry(this, methodName);
        List <AnalyticScheduling> schedulings = null;
        try {
        	final   javax.naming.Context ctx = new javax.naming.InitialContext();
            AnalyticsSchedulerRemote schedulerEJB = null;
            
            // Try the local JNDI name first, fall back to the global one
            try {
	        	schedulerEJB = (AnalyticsSchedulerRemote) ctx.lookup(SCHEDULER_EJB_SERVER_JNDI);                 
            } catch (Exception e){
	        	schedulerEJB = (AnalyticsSchedulerRemote) ctx.lookup(SCHEDULER_EJB_CLUSTER_JNDI);
            }
	        
	        // Jackson maps the JSON array onto the AnalyticScheduling fields. A null or empty list
	        // creates no timers.
	        schedulings = objectMapper.convertValue((JSONArray)schedulingJson,new TypeReference<List<AnalyticScheduling>>(){});
	        if(schedulings!= null &&  schedulings.size()>0){        
		        for(int i=0; i<schedulings.size(); i++){
		        	AnalyticScheduling scheduling = schedulings.get(i);
	                if (logger.isTraceEnabled()) {                    
	                    logger.trace(this, methodName,"Analysis view id= "        + analysisView.getId()); 
	                    logger.trace(this, methodName,"Scheduling schedulerType= "    +  scheduling.schedulerType);        
	                    logger.trace(this, methodName,"Scheduling repeatInterval= "    +  scheduling.repeatInterval);        	                    
	                    logger.trace(this, methodName,"Scheduling start= "      +  scheduling.start);
	                    logger.trace(this, methodName,"Scheduling end= "        +  scheduling.end);  
	                    logger.trace(this, methodName,"Scheduling scheduledToRun= "        +  scheduling.getScheduledToRun());  
	                }
	                // Only entries with scheduledToRun get a timer. A failure here is logged and
	                // not rethrown, so the save still goes on.
	                if(scheduling.getScheduledToRun()) 
	                	schedulerEJB.createTimer(scheduling);
		        }
	        }
        } catch (Exception e) {logger.exception(this, methodName, e);}

    }
	
    public void updateAnalysisTabScheduling(JSONArtifact schedulingJson) {
    	this.analysisTabScheduling = schedulingJson;
        String methodName = "setScheduling";
        logger.traceEntry(this, methodName);
        List <AnalyticScheduling> schedulings = null;
        try {
        	final   javax.naming.Context ctx = new javax.naming.InitialContext();
            AnalyticsSchedulerRemote schedulerEJB = null;
            
            // Try the local JNDI name first, fall back to the global one
            try {
	        	schedulerEJB = (AnalyticsSchedulerRemote) ctx.lookup(SCHEDULER_EJB_SERVER_JNDI);                 
            } catch (Exception e){
	        	schedulerEJB = (AnalyticsSchedulerRemote) ctx.lookup(SCHEDULER_EJB_CLUSTER_JNDI);
            }
	        schedulings = objectMapper.convertValue((JSONArray)schedulingJson,new TypeReference<List<AnalyticScheduling>>(){});
	        if(schedulings!= null &&  schedulings.size()>0){        
		        for(int i=0; i<schedulings.size(); i++){
		        	AnalyticScheduling scheduling = schedulings.get(i);
	                if (logger.isTraceEnabled()) {                    
	                    logger.trace(this, methodName,"Analysis view id= "        + analysisView.getId()); 
	                    logger.trace(this, methodName,"Scheduling schedulerType= "    +  scheduling.schedulerType);        
	                    logger.trace(this, methodName,"Scheduling repeatInterval= "    +  scheduling.repeatInterval);           
	                    logger.trace(this, methodName,"Scheduling start= "      +  scheduling.start);
	                    logger.trace(this, methodName,"Scheduling end= "        +  scheduling.end);  
	                    logger.trace(this, methodName,"Scheduling scheduledToRun= "        +  scheduling.getScheduledToRun());  
	                }        
	                
	                String jsonSchedulingString = objectMapper.writeValueAsString(scheduling);

	                if (logger.isTraceEnabled())
	                    logger.trace(this, methodName,"jsonSchedulingString= "        +  jsonSchedulingString);  
	                // The existing timer is cancelled before an optional new one is created, so
	                // each entry keeps at most one timer. An entry with scheduledToRun false is
	                // only cancelled.
	                schedulerEJB.cancelTimer(scheduling.getId());
	
	                if(scheduling.getScheduledToRun()) 
	                	schedulerEJB.createTimer(scheduling);
		        }
	        }
        } catch (Exception e) {logger.exception(this, methodName, e);}

    }
    
    /**{@inheritDoc}	 */
    @Override
	public final void startAnalytic(ULocale ulocale, Principal principal, String tenantId, int id) throws InternalServerErrorException, BadRequestException, ForbiddenException {
		
		AnalyticResultsJdbcUtils analysisResultsDaoImpl = new AnalyticResultsJdbcUtils();
		// This is the same reset as in saveAnalyticConfig: empty result rows per area, or one
		// (-1,-1) row when no area is referenced, created before the work is started.
		analysisResultsDaoImpl.deleteAnalysisResult(id);
		List<AreaReference> areas = getAreaReference(ulocale, principal, tenantId, id);
		if (areas != null && areas.size()  !=0){
			for (AreaReference area :  areas){
				analysisResultsDaoImpl.createAnalysisResult(id,area);
			}
		} else
			analysisResultsDaoImpl.createAnalysisResult(id,new AreaReference(-1,-1));

		AnalyticsWorkManager analyticsWorkManager = new AnalyticsWorkManager(getViewWorkManager(), null);
		analyticsWorkManager.startWork(ulocale, principal, tenantId, id); 
	}
	
	/**
	 *  Turns off the stored scheduling of a view and cancels its timer.
	 */
	private final void cancelScheduling(Principal principal, int viewId, Connection connection) throws InternalServerErrorException{
        String methodName = "cancelSchedulingByViewId";
        logger.trace(this, methodName, "viewId: " + viewId);
        
        JSONObject schedulingJson = (JSONObject)this.getAnalyticConfigTab(this.ulocale, principal, this.tenantId, viewId, "analysisTabScheduling");
        AnalyticScheduling scheduling = null;
        try {
             final   javax.naming.Context ctx = new javax.naming.InitialContext();
             AnalyticsSchedulerRemote schedulerEJB = null;
             
             // Try the local JNDI name first, fall back to the global one
             try {
 	        	schedulerEJB = (AnalyticsSchedulerRemote) ctx.lookup(SCHEDULER_EJB_SERVER_JNDI);                 
             } catch (Exception e){
 	        	schedulerEJB = (AnalyticsSchedulerRemote) ctx.lookup(SCHEDULER_EJB_CLUSTER_JNDI);
             }
             
             scheduling = objectMapper.convertValue(schedulingJson, new TypeReference<AnalyticScheduling>(){});
             
             if(scheduling!= null && scheduling.getScheduledToRun()){     
            	 	scheduling.scheduledToRun = false;
                    String jsonSchedulingString = objectMapper.writeValueAsString(scheduling);
                    if (logger.isTraceEnabled())
                        logger.trace(this, methodName,"jsonSchedulingString= "        +  jsonSchedulingString);    
                    String schedulingString = objectMapper.writeValueAsString(scheduling);
                    
                    analysisViewDaoImpl.saveConfigData(viewId, "analysisTabScheduling", JSONObject.parse(schedulingString));
            
	                schedulerEJB.cancelTimer(scheduling.getId());
             }
        } catch (NamingException e) {
    		throw new InternalServerErrorException(e);
		} catch (JsonGenerationException e) {
			throw new InternalServerErrorException(e);
		} catch (JsonMappingException e) {
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			throw new InternalServerErrorException(e);
		} catch (Exception e) {
			throw new InternalServerErrorException(e);
		}
    }
	
	 /**  {@inheritDoc}	 */
	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	final public void executeView(AnalyticConfig view, AreaReference area, String coordinates, Principal principal, ULocale ulocale, String tenantId)
            throws InternalServerErrorException {
        String key = view.getId() + "_" + area.getKey();
        try {
            // The full record is reloaded, so property-backed tabs are filled in before execute
            // reads the view.
            view = this.getAnalyticConfig(ulocale, principal, tenantId, view.getId(), true);
            setView(view); setULocale(ulocale);
            // workItems is static and shared by all plug-in instances, so every access goes
            // through this lock.
            synchronized (workItems) {
                // Register this plugin as running the work for this view and area
                workItems.put(key, this);
                // The flag is cleared while the lock is held, so a stop request left over from an
                // earlier run on this instance does not end the new one at once.
                this.release = false;
            }
            // Make a call that should call execute function for this plugin
            execute(area, coordinates, principal, ulocale, tenantId);
        } catch (Exception e) {
        		throw new InternalServerErrorException(e);
        }  finally {
            synchronized (workItems) {
                // The entry is always removed, even on failure. A stop request that arrives after
                // the run has ended finds nothing and does nothing.
                workItems.remove(key);
            }
        }
    }
	
	private final void deleteAuthorization(int id, String type, Principal principal) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		AuthorizationDataService authorizationDataService = 
				AuthorizationDataService.singleton();
		AuthorizationQuery authorizationQuery = new AuthorizationQuery();
		authorizationQuery.includeGroups = false;
		authorizationQuery.setResourceType(type);authorizationQuery.setResourceId(id);
		List<IData> results;
				
				// Every authorization found for the resource is deleted one by one, and an empty
				// result deletes nothing.
				results = authorizationDataService.get(ulocale, principal, null, authorizationQuery);
		if (results.size() > 0) {
			for(IData result : results) {
				Integer authorizationId = ((Authorization) result).getId();
				authorizationDataService.delete(ulocale, principal, null, authorizationId);
		}}
	}

    protected final AnalyticConfig getAnalysisView() {
		return analysisView;
	}
	
	/**
	 * Create a date range for each date interval. Used to break the analytics view start and end date range
	 * into the specified interval.
	 * 
	 * @param startDateLong - The start date for the analytics view
	 * @param endDateLong - The end date for the analytics view
	 * @param timeInterval - The interval for the individual analytics.
	 * @return the list of date intervals
	 * @throws InternalServerErrorException 
	 */
	protected final List<List<Long>> createDateIntervals(long startDateLong, long endDateLong, String timeInterval) throws InternalServerErrorException {
	  	String methodName = "createDateIntervals";
		logger.traceEntry(AnalyticsWorker.class, methodName);
		logger.trace(AnalyticsWorker.class, methodName, 
			new StringBuilder("startdate: ").append(startDateLong).append(", endDate: ").append(endDateLong).append(", ")
			.append("timeInterval: ").append(timeInterval).toString());
		List<List<Long>> dateIntervals = new ArrayList<List<Long>>(); // List containing lists of dateIntervals.
		GregorianCalendar startDate = new GregorianCalendar();
		startDate.setTimeInMillis(startDateLong);
		GregorianCalendar endDate = new GregorianCalendar();
		endDate.setTimeInMillis(endDateLong);
		
		List<Long> interval;
		if (timeInterval.equals("None")){
			interval = new ArrayList<Long>();
			interval.add(startDate.getTimeInMillis());
			dateIntervals.add(interval);//The only interval is the whole range
		} else {
			GregorianCalendar newDate = (GregorianCalendar)startDate.clone(); //We increment a new date at each interval
			if (timeInterval.equals("Daily")){ //End date set to 23:59:59 for daily option
				// Moving endDate forward by one day less one second makes the end day inclusive.
				// An endDate of day D 00:00 becomes D 23:59:59. Any other time of day is shifted
				// by the same 23:59:59.
				endDate.add(Calendar.DATE, 1);
				endDate.add(Calendar.SECOND, -1);
			}else if (timeInterval.equals("Weekly")){ //Start date set to the first day of the week for weekly date range
				// The first day of the week comes from the calendar's default locale. Setting it
				// moves newDate within its own week, so the aligned start can fall before
				// startDate.
				newDate.set(Calendar.DAY_OF_WEEK,newDate.getFirstDayOfWeek());
			}else if (timeInterval.equals("Monthly")){ //Start date set to the first of the Month for monthly date range
				newDate.set(Calendar.DAY_OF_MONTH,1);
			}else if (timeInterval.equals("Quarterly")){ //Start date set to the Quarter starting date for the passed month
				newDate.set(Calendar.DAY_OF_MONTH,1); //First of the month
				int month = newDate.get(Calendar.MONTH);
				// Calendar.MONTH is zero-based, so 0 is January. Months 0, 3, 6 and 9 already
				// start a quarter and need no case. Example: May (4) moves back to April (3). The
				// day was set to 1 first, so a 31st never rolls over into the following month when
				// the month changes.
				switch (month){
					case 1:
					case 2:
						newDate.set(Calendar.MONTH,0);//January
						break;
					case 4:
					case 5:
						newDate.set(Calendar.MONTH,3);//April
						break;
					case 7:
					case 8:
						newDate.set(Calendar.MONTH,6);//July
						break;
					case 10:
					case 11:
						newDate.set(Calendar.MONTH,9);//October
						break;
				}
			} else if (timeInterval.equals("Yearly")){ //Start date set to The first day in January
				// The day is set before the month so that a 31st cannot roll over when the month
				// moves to January.
				newDate.set(Calendar.DAY_OF_MONTH,1);
				newDate.set(Calendar.MONTH,0);
			} else {
				// Any value other than None, Daily, Weekly, Monthly, Quarterly or Yearly is
				// rejected; the comparison is case-sensitive.
				String msg = MessageFormat.format(RestUtil.getMessage(ulocale, "CIYUI0104E"), new Object[] {timeInterval, analysisView.getName() });
				throw new InternalServerErrorException(msg);
			}
			GregorianCalendar endIntervalDate;
			boolean firstIteration = true;
			// The do/while always produces at least one interval, even when startDate is not
			// before endDate. The loop ends once the next interval start is no longer before
			// endDate.
			do {
				interval = new ArrayList<Long>();
				// Only the first interval starts at the real start date; later ones start at the
				// aligned newDate. Example, Monthly from the 15th: the first interval runs from
				// the 15th to the last day of that month, and each later one runs from the 1st to
				// the last day of its month.
				if (firstIteration)
					interval.add(startDate.getTimeInMillis());
				else
					interval.add(newDate.getTimeInMillis());
				firstIteration = false;

				if (timeInterval.equals("Daily")){
					newDate.add(Calendar.DATE, 1);
				}else if (timeInterval.equals("Weekly")){
					newDate.add(Calendar.WEEK_OF_YEAR, 1);				
				}else if (timeInterval.equals("Monthly")){
					newDate.add(Calendar.MONTH, 1);
				}else if (timeInterval.equals("Quarterly")){
					newDate.add(Calendar.MONTH, 3);
				}else if (timeInterval.equals("Yearly")){
					newDate.add(Calendar.YEAR, 1);
				}
				
				endIntervalDate = (GregorianCalendar)newDate.clone();
				if (timeInterval.equals("Daily")){
					endIntervalDate.add(Calendar.SECOND, -1);
				} else {
					endIntervalDate.add(Calendar.DAY_OF_YEAR, -1);
				}
				//The interval ends one second (daily) or one day before the start of the next interval;
				//the last interval additionally receives endDate after the loop
				interval.add(1,endIntervalDate.getTimeInMillis());				
				dateIntervals.add(interval);
			} while (newDate.before(endDate));
		}
		// This inserts endDate at index 1 of the last list built, not as a new list. With "None"
		// the single list becomes [start, endDate]. For the other intervals the last list ends up
		// with three values, with endDate at index 1. Example, Daily from day 1 00:00 to day 2
		// 00:00: endDate becomes day 2 23:59:59, and the lists are [d1 00:00, d1 23:59:59] and [d2
		// 00:00, d2 23:59:59, d2 23:59:59].
		interval.add(1, endDate.getTimeInMillis());
		logger.traceExit(AnalyticsWorker.class, methodName);
		return dateIntervals;
	}
	
    protected final void sendNotification(ULocale ulocale, Principal principal, String tenantId, AreaReference area, JSONObject notificationTab) throws InternalServerErrorException,
			BadRequestException, ForbiddenException {
    	//Store contacts to notify 
		Set<String> users = new HashSet<String>();
		Set<String> groups = new HashSet<String>();
		//First retrieve the alerting tab, and whether or not we need to notify users
		JSONObject alertParameters = (JSONObject) analysisViewDaoImpl.getConfigData(analysisView.getId(), "analysisTabAlerting");
		// Only the string "true" enables notifications; a JSON boolean true does not match. A
		// missing alerting tab also ends the method without notifying.
		if (alertParameters != null && "true".equals((alertParameters.get("notification"))) ){//If we need to notify
			//Loop through the recipient data provided for our notification tab
			for (Object object : (JSONArray) alertParameters.get("gridData")){
				JSONObject entry = (JSONObject) object;
				//If the entry is marked as notify = 1
				if (((Long) entry.get("notify")).longValue() == 1l){//0 means 'not to notify'
					//Finally check if it was marked as a user or a group we need to notify
					if ("User".equals(entry.get("type"))){
						users.add((String) entry.get("name"));
					} else if ("Group".equals(entry.get("type"))){
						groups.add((String) entry.get("name"));
					}
				}
			}
		} else //If we don't need to notify, or if we can't determine it, then exit
			return;
			
		if (users.size() >0 || groups.size() >0){
			String areaName = String.valueOf(area);
			//Extract complimentary parameters
			List<String> criteria = new ArrayList<String>();
			criteria.add("deleteflag=0");//Dont retrieve deleted areas
			criteria.add("ObjectId="+area.getAreaId());//Filter out any area that doesn't match our ID
			// This WKT polygon spans all longitudes and latitudes, so only the criteria limit the
			// features returned.
			String worldBoundaries = "POLYGON((-180 -90, 180 -90, 180 90, -180 90, -180 -90))";
			//Build the request for the features of our area
			FeaturesRequest req = new FeaturesRequest ((int)area.getAreaDatasourceId(),worldBoundaries,0.0,criteria,ulocale,TimeZone.getDefault(),0,null);
			//Retrieve the features of the area layer that match the criteria
			FeatureCollection featureCollection = (FeatureCollection) MapFeaturesDataService.singleton().get(ulocale, principal, tenantId, req).get(0);
			// The name comes from the first feature found, so the area must still exist and must
			// not be flagged deleted.
			areaName = (String) featureCollection.features.get(0).getProperties().get("Name");
			AnalysisViewCompletedNotification msg = buildNotification( analysisView,  areaName,  area,  users,  groups);
			NotificationDataService.singleton().create(ulocale, principal, tenantId, msg);
		}
	}

	protected final ULocale getULocale() {
		return ulocale;
	}
	
	protected AnalysisViewCompletedNotification buildNotification(AnalyticConfig analysisView2, String areaName, AreaReference area, Set<String> users, Set<String> groups) {
		return new AnalysisViewCompletedNotification(analysisView, areaName, area, users, groups);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public final int createAnalyticDataSource(ULocale locale, Principal principal, String tenantId, AnalyticConfig analyticConfig) throws InternalServerErrorException, BadRequestException, ForbiddenException, NotFoundException{
		DataSource dataSource = new DataSource();
	    //get the extension for our plugin
		IData result = ExtensionDataService.singleton().get(locale, principal, tenantId, analyticConfig.getAnalysisType());
		Extension pluginExtension = (Extension) result;
		//create a suitable name for our new data source.
		dataSource.name = pluginExtension.getName() + "_" + analyticConfig.getId();
		//This is an 'analytic' scoped data source
		dataSource.scope = "Analytic";
		//The label corresponds to the view name
		dataSource.label = analyticConfig.getName();
		//This will be the description for the datasource
		String description = analyticConfig.getDescription();
		if (description != null && description.trim().length() > 0)
			dataSource.description = description;
		//Dynamic, view content driven
		dataSource.service = ANALYTIC_SERVICE_URL + "/" + analyticConfig.getAnalysisType();
		dataSource.boundary = false;
		dataSource.type = "Basic_GS";
		/*-------------------------------------------------------------
		 * The following properties are provided by external methods, 
		 * specific to each analytic and overridden in view plugins
		 */
		//This one provides the column defintions
		dataSource.columns = getDatasourceColumns(locale, principal, tenantId,
				analyticConfig);
		//Geometry definition
		dataSource.geometry = getDataSourceGeometry(locale, principal, tenantId, analyticConfig);
		//Rules to apply our styling on
		dataSource.routingLogic = "AND";
		dataSource.styleLogic = "AND";
		dataSource.rules = getDatasourceRules(locale, principal, tenantId, analyticConfig);
		//Internal source of data for the data source
		Source source = new Source();
		source.protocol = "com.ibm.ioc.datasource_1_6_0_2.ColumnParserDatabase";
		dataSource.source = source; 
		//Used for streaming data - not used
		dataSource.receiver = null;
		//Icon to use by default for this plugin datasource
		dataSource.icon = getDatasourceIcon(locale, principal, tenantId, analyticConfig);
		ArrayList<com.ibm.ioc.datasource_1_6_0_2.Extension> extensions = getDataSourceExtensions(locale, principal, tenantId, analyticConfig);
		dataSource.extensions = extensions;
		//Styles for that plugin data source
		dataSource.styles = getDatasourceStyles(locale, principal,
				tenantId, analyticConfig);
		
		
		//Create the datasource
		DataSourceDataService dataSourceDataService = DataSourceDataService.singleton();
		// The id assigned by create is needed for the solution links below, so this must come
		// first. With NOT_SUPPORTED, any caller transaction is suspended while this runs.
		dataSource = (DataSource) dataSourceDataService.create(locale, principal, tenantId, dataSource);
		
		//Enable the newly created DataSource for our Solution(s)
		
		SolutionExtensionDataService solutionExtensionDataService = SolutionExtensionDataService.singleton();
		SolutionExtension solutionExtension=null;
		
		ArrayList<Integer> solutionExtensionIds = getSolutionExtensionIds(locale, principal, tenantId, analyticConfig);
		// One SolutionExtension is created for each id. An empty list leaves the data source
		// enabled for no solution.
		for (int extensionId : solutionExtensionIds) {
			solutionExtension = new SolutionExtension();
			solutionExtension.setAssociatedId(dataSource.id);
			solutionExtension.setExtensionId(extensionId);
			solutionExtensionDataService.create(locale, principal, tenantId,	solutionExtension);
		}
		

		return dataSource.id;
		
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public final int updateAnalyticDataSource(ULocale locale, Principal principal, String tenantId, AnalyticConfig analyticConfig) throws InternalServerErrorException, BadRequestException, ForbiddenException, ConflictException, NotFoundException{
		
		DataSourceDataService dataSourceDataService = DataSourceDataService.singleton();
		// Scope, label, description, service, type, logic and source keep their stored values.
		// Only the name and the plug-in-provided parts are recomputed, and the solution links are
		// not touched.
		DataSource dataSource = (DataSource) dataSourceDataService.get(locale, principal, tenantId, analyticConfig.getDatasourceId());
		IData result = ExtensionDataService.singleton().get(locale, principal, tenantId, analyticConfig.getAnalysisType());
		Extension pluginExtension = (Extension) result;
		//create a suitable name for our data source.
		dataSource.name = pluginExtension.getName() + "_" + analyticConfig.getId();
		
		/*
		 * The following properties are provided by external methods, 
		 * specific to each analytic and overridden in view plugins *
		 */
		//What is displayed as the table headings
		dataSource.columns = getDatasourceColumns(locale, principal, tenantId,
				analyticConfig);
		dataSource.geometry = getDataSourceGeometry(locale, principal, tenantId, analyticConfig);
		//Rules to apply our styling on
		dataSource.rules = getDatasourceRules(locale, principal, tenantId, analyticConfig);
		dataSource.icon = getDatasourceIcon(locale, principal, tenantId, analyticConfig);
		ArrayList<com.ibm.ioc.datasource_1_6_0_2.Extension> extensions = getDataSourceExtensions(locale, principal, tenantId, analyticConfig);
		dataSource.extensions = extensions;
		dataSource.styles = getDatasourceStyles(locale, principal,
				tenantId, analyticConfig);
		//Update the datasource
		dataSource = (DataSource) dataSourceDataService.update(locale, principal, tenantId, dataSource);
    	
        return dataSource.id;
		
	}


	/**
	 * Provide the rules of the data source of this plugin.
	 */
	abstract protected List<Rule> getDatasourceRules(ULocale locale,
			Principal principal, String tenantId,
			AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException;

	/**
	 * Provide the styles of the data source of this plugin.
	 */
	abstract protected List<Style> getDatasourceStyles(ULocale locale,
			Principal principal, String tenantId,
			AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException;

	/**
	 * Provide the extensions of the data source of this plugin.
	 */
	abstract protected ArrayList<com.ibm.ioc.datasource_1_6_0_2.Extension> getDataSourceExtensions(ULocale locale, Principal principal,
			String tenantId, AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException;

	/**
	 * Provide the ids of the solution extensions the data source is enabled for.
	 */
	abstract protected ArrayList<Integer> getSolutionExtensionIds(ULocale locale,
			Principal principal, String tenantId,
			AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException;

	/**
	 * Provide the default icon of the data source of this plugin.
	 */
	abstract protected String getDatasourceIcon(ULocale locale,
			Principal principal, String tenantId,
			AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException;

	/**
	 * Provide the definition of the area objects emitted by this plugins (
	 * e.g. to define the area datasources.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param analyticConfig
	 * @throws InternalServerErrorException 
	 * @throws ForbiddenException 
	 * @throws BadRequestException 
	 */
	abstract protected com.ibm.ioc.datasource_1_6_0_2.DataSource.Geometry  getDataSourceGeometry(ULocale locale,
			Principal principal, String tenantId,
			AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException;

	/**
	 * Provide the definition of the column emitted by this plugins (
	 * e.g. to display as the column headers in the map layer selection 
	 * list.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param analyticConfig
	 * @throws InternalServerErrorException 
	 * @throws ForbiddenException 
	 * @throws BadRequestException 
	 */
	abstract protected List<Column> getDatasourceColumns(ULocale locale,
			Principal principal, String tenantId,
			AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException;
}
