package com.ibm.ioc.portlet;

import com.ibm.ioc.i18n.ISSResourceMgr;
import com.ibm.ioc.l10n.L10NUtils;
import com.ibm.ioc.logger.CommonLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.string.StringUtils;
import com.ibm.portal.ModelException;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.model.PortletModelProvider;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortletStateManagerService;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSecurityException;
import javax.portlet.ReadOnlyException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;
import javax.portlet.UnavailableException;
import javax.portlet.WindowState;

/**
 * Provides a base portlet class with support for the custom configure, edit defaults and edit modes
 */
@SuppressWarnings({ "nls" })
public abstract class ISSAbstractPortlet extends GenericPortlet
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

    private final static ISSLogger logger = CommonLogger.singleton();
 
    private static final String PORTLET_STATE_MGR_JNDI = "portletservice/com.ibm.portal.state.service.PortletStateManagerService";
    private static final String JNDI_MODEL_PROVIDER = "portletservice/com.ibm.portal.portlet.service.model.PortletModelProvider"; 
    
    private PortletStateManagerService stateService;
    private PortletModelProvider modelProvider;

    @Override
    public void init() throws PortletException {
    	super.init();
    	
        Context ctx;
		try {
			ctx = new InitialContext();
	        PortletServiceHome psh = (PortletServiceHome) ctx.lookup(PORTLET_STATE_MGR_JNDI);
	        this.stateService =  (PortletStateManagerService) psh.getPortletService(PortletStateManagerService.class);
	        
	        psh = (PortletServiceHome) ctx.lookup(JNDI_MODEL_PROVIDER);
	        this.modelProvider = (PortletModelProvider) psh.getPortletService(PortletModelProvider.class);		
	        
		} catch (NamingException e) {
			throw new PortletException(e);
		}
    }
    
    /**
     * Dispatches the render request to the custom configure, edit defaults or edit handler,
     * otherwise to the default dispatching
     * 
     * @param request - The RenderRequest
     * @param response - The RenderResponse
     * 
     * @throws PortletException when a internal error occurred
     * @throws IOException if streaming the data causes troubles
     */
    protected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException {        
        final String methodName = "doDispatch"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        try {
	        logger.traceEntry(this, "doDispatch");  //$NON-NLS-1$
	        String failedKeys = request.getParameter("com.ibm.iss.ioc.failedValidationKeys");
	        if (isTraceEnabled) {
	            logger.trace(this, methodName, "failedKeys=" + failedKeys); //$NON-NLS-1$
	        }
	        if (!WindowState.MINIMIZED.equals(request.getWindowState())) {
	            PortletMode mode = request.getPortletMode();
	            if (isTraceEnabled) {
	                logger.trace(this, methodName, "mode=" + mode); //$NON-NLS-1$
	            }
	            if (ISSPortletMode.CONFIG.equals(mode)) {
	                doCustomConfigure(request, response);
	                return;
	            } 
	            else if (ISSPortletMode.EDIT_DEFAULTS.equals(mode)) 
	            {
	                doEditDefaults(request, response);
	                return;
	            } 
	            else if (ISSPortletMode.EDIT.equals(mode)) 
	            {
	                doEdit(request, response);
	                return;
	            }
	        }
	        super.doDispatch(request, response);
	        
        } finally {
            logger.traceExit(this, "doDispatch");  //$NON-NLS-1$
        } 

    }
    
    /**
     * Set aside a seperate mode for custom configuration jsps.
     * This default implementation merely redirects the call back to doView to
     * be overridden by those extending this class
     * @param request
     * @param response
     * @throws PortletException
     * @throws IOException
     */
    protected void doCustomConfigure(RenderRequest request, RenderResponse response)  throws PortletException, IOException {
    	String methodName = "doCustomConfigure";
    	try{
    		logger.traceEntry(this, "doCustomConfigure");
    		doView(request, response);
    	} finally {
    		logger.traceExit(this, "doCustomConfigure");
    	}
    }

    /**
     * Sets the title for the given portlet. This methods is proposed to be called by the doView() method.
     * The value of the resource bundle preference (or its default) is set as request attribute named by
     * the resource bundle preference key. The title is read from the title preference, falling back to the
     * portlet's title, and is localized with the resource bundle if one is set.
     * 
     * @param request - request object holding the preferences
     * @param response - response that holds the title
     * @param resourceBundlePref - preference key that holds alternate resource bundle (specified in portlet.xml)
     * @param resourceBundleDefault
     * @param titlePref - preference key that holds the title
     */
    protected void setTitle(RenderRequest request, RenderResponse response, String resourceBundlePref, String resourceBundleDefault, String titlePref)
    {
	    final String methodName = "setTitle"; //$NON-NLS-1$
		final boolean isTraceEnabled = logger.isTraceEnabled();
		
	    try{
            logger.traceEntry(this, "setTitle");  //$NON-NLS-1$
	        if (isTraceEnabled) {
	            logger.trace(this, methodName, "resourceBundlePref=" + resourceBundlePref); //$NON-NLS-1$
	            logger.trace(this, methodName, "resourceBundleDefault=" + resourceBundleDefault); //$NON-NLS-1$
	            logger.trace(this, methodName, "titlePref=" + titlePref); //$NON-NLS-1$
	        }
	     
		    String resourceBundle = getPreferenceValue(request, resourceBundlePref, 
		    		resourceBundleDefault);
		    request.setAttribute(resourceBundlePref, resourceBundle);
		    
		    String titleDefault = getTitle(request);
		    
		    String sTitle = getPreferenceValue(request, titlePref, titleDefault);
		    String title = sTitle;
		    
		    if (resourceBundle != null) {	        
		        title = ISSResourceMgr.getString(L10NUtils.getLocale(request), 
		                resourceBundle, sTitle, null, sTitle);
		    }
	          
	        if (isTraceEnabled){
	            logger.trace(this, methodName, "title=" + title); //$NON-NLS-1$
	        }

		    response.setTitle(title);       
		   
	    } catch ( Exception e) {
	        logger.exception(this, methodName, e);
	    } finally {
	     	logger.traceExit(this, "setTitle");            
	    }
    }

    /**
     * Sets a request attribute for each given preference name with the preference's value.
     * If the value is undefined then the given default value is used.
     * 
     * 
     * @param request
     * @param response
     * @param prefs - preference names mapped to their default values
     */
    protected void setPrefsRequest(RenderRequest request, RenderResponse response, Map<String,String> prefs)
    {
        String methodName = "setPrefsRequest"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();

    	try{
            logger.traceEntry(this, "setPrefsRequest");  //$NON-NLS-1$
            
            if (isTraceEnabled){
                logger.trace(this, methodName, "prefs="+prefs); //$NON-NLS-1$
            }

            String value = null;
            for (Map.Entry<String, String> me : prefs.entrySet())
            {
            	String pref = me.getKey();
            	String defaultValue = me.getValue();

            	value = getPreferenceValue(request, pref, defaultValue);		        
            	request.setAttribute(pref, value);
            	
                if (isTraceEnabled){
                    logger.trace(this, methodName, pref+"="+value); //$NON-NLS-1$
                }
            }
    	} finally {
    		logger.traceExit(this, "setPrefsRequest");  //$NON-NLS-1$
    	}	
    }

    /**
     * Called by the dispatch method when mode is EDIT_DEFAULTS.
     * @param request the RenderRequest
     * @param response the RenderResponse
     * @throws PortletException 
     * @throws IOException
     */
    protected void doEditDefaults(RenderRequest request, RenderResponse response) throws PortletException, IOException {
        String methodName = "doEditDefaults"; //$NON-NLS-1$
        try{
            logger.traceEntry(this, "doEditDefaults");  //$NON-NLS-1$
            logger.trace(this, methodName, "Mode not supported. Redirecting to View mode"); //$NON-NLS-1$
            doView(request, response);
        }
        finally {
            logger.traceExit(this, "doEditDefaults");  //$NON-NLS-1$
        } 
    }
    
    /**
     * Called by the dispatch method when mode is EDIT.
     * @param request the RenderRequest
     * @param response the RenderResponse
     * @throws UnavailableException
     * @throws PortletException
     * @throws PortletSecurityException
     * @throws IOException
     */
    protected void doEdit(RenderRequest request, RenderResponse response) throws PortletException, UnavailableException,
            PortletSecurityException, IOException {
        String methodName = "doEdit"; //$NON-NLS-1$
        try{
            logger.traceEntry(this, "doEdit");  //$NON-NLS-1$
            logger.trace(this, methodName, "Mode not supported. Redirecting to View mode"); //$NON-NLS-1$
            doView(request, response);
        } finally {
            logger.traceExit(this, "doEdit");  //$NON-NLS-1$
        } 
    }    
    
    public void processAction(ActionRequest request, ActionResponse response) throws PortletException, IOException{
        String methodName = "processAction"; //$NON-NLS-1$
        logger.traceEntry(this, "processAction");  //$NON-NLS-1$
        logger.traceExit(this, "processAction");  //$NON-NLS-1$
    }
    
    /**
     * Returns the preference as string
     * 
     * @param request - The request
     * @param name - name of the preference
     * @param defaultValue
     * @return - value of the given preference
     */
    protected String getPreferenceValue(RenderRequest request, String name, String defaultValue)
    {
        String methodName = "getPreferenceValue"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();

    	try{
            logger.traceEntry(this, "getPreferenceValue");  //$NON-NLS-1$
        	String result = null;
    		String[] values = request.getPreferences().getValues(name, new String[]{});
    		if (values != null && values.length > 0)
    		{
    			StringBuffer sb = new StringBuffer();
    		    for (String s : values)
    		    {
    		    	sb.append(s);
    		    }
    			result = sb.toString();
    		}
    		
    		if (StringUtils.isEmptyValue(result))
    		{
    			result = defaultValue;
    		}	 
    		
            if (isTraceEnabled){
                logger.trace(this, methodName, name+"="+result); //$NON-NLS-1$
            }
    		
    		return result;
        	
    	} finally { 		
    		logger.traceExit(this, "getPreferenceValue");  //$NON-NLS-1$
    	} 
    }
    
    /**
     * Returns the full set of current preferences.
     * 
     * 
     * @param preferences
     * @return current preferences
     */
    protected Map<String,String> getCurrentPreferences(PortletPreferences preferences){
        String methodName = "getCurrentPreferences"; //$NON-NLS-1$
    	try{
            logger.traceEntry(this, "getCurrentPreferences");  //$NON-NLS-1$  
            
            return getPreferencesMap(preferences, false);
    	} finally {
    		logger.traceExit(this, "getCurrentPreferences");  //$NON-NLS-1$
    	}
    }
    
    /**
     * Returns the full set of default preferences.
     * 
     * 
     * @param preferences
     * @return default preferences
     */
    protected Map<String,String> getDefaultPreferences(PortletPreferences preferences){
        String methodName = "getDefaultPreferences"; //$NON-NLS-1$
    	try{
            logger.traceEntry(this, "getDefaultPreferences");  //$NON-NLS-1$        
            return getPreferencesMap(preferences, true);
    	} finally {
    		logger.traceExit(this, "getDefaultPreferences");  //$NON-NLS-1$
    	}
    }
    
    /**
     * Returns a mapping of all the portlet preferences
     * @param preferences
     * @param reset : get default values or current values
     * @return preferences
     */
    private Map<String, String> getPreferencesMap(PortletPreferences preferences, boolean reset){
        String methodName = "getPreferencesMap"; //$NON-NLS-1$	
        try{
            Map<String, String> defaultsMap = new HashMap<String, String>();
            Enumeration<String> names = preferences.getNames();
            
            while(names.hasMoreElements()){
            	String prefName = names.nextElement(); // get the preference name
            	if(reset){
                	// preparing a map of default preferences
                	try{
                		// saving the current preference's value on a temp variable to restore it after reading the default value
                    	String[] currValue = preferences.getValues(prefName, new String[]{""}); // save the current preference current value to restore after clearing.
                		preferences.reset(prefName); // clear the preference in order to get the default one
                		String[] values = preferences.getValues(prefName, new String[]{""}); // get the value of the given preference
                		defaultsMap.put(prefName, StringUtils.convertStringArrayToString(values));
                		if (!Arrays.equals(currValue, values)) {
                			preferences.setValues(prefName, currValue); // restore the current value to the preference
                		}
                	}catch(ReadOnlyException ex){
                	    logger.exception(this, methodName, ex);
                	}
            	}else{
            		// preparing a map of current preferences
            		String[] values = preferences.getValues(prefName, new String[]{""});
            		defaultsMap.put(prefName, StringUtils.convertStringArrayToString(values));
            	}
            }
            return defaultsMap;
        } finally {
        	logger.traceExit(this, "getPreferencesMap");  //$NON-NLS-1$            		
        }
    }
    
    
    public void serveResource(ResourceRequest request, ResourceResponse response)  
    	throws PortletException, IOException{
    	final String methodName = "serveResource";
    	final boolean isTraceEnabled = logger.isTraceEnabled();
    	try{
    		logger.traceEntry(this, "serveResource");
    		
    		//Construct a configuration action url with the parameter set given in the ajax request
    		if(request.getParameter("CONFIG_CONSTRUCT_PERSIST_ACTION_URL") != null){
    			logger.trace(this, "ServerResource", "Constructing persist default prefs action URL.");
    			@SuppressWarnings("unchecked")
    			Map<String, String[]> preferences = new HashMap();
    			//Ensure this is treated as a config action
    			preferences.put("CONFIG_SUBMIT_CHANGES",
    				new String[]{"true"});
    			Map<String, String[]> parameters = request.getParameterMap();
    			for(String param : parameters.keySet() ){
    				//Skip the defaults cmd
    				if("CONFIG_CONSTRUCT_PERSIST_ACTION_URL".equals(param)){
    					continue;
    				}
    				logger.trace(this, "ServerResource", "Pref: "+param+" -- "
						    		+Arrays.toString(parameters.get(param)));
    				preferences.put(param, parameters.get(param));
    			}
    			PrintWriter writer = response.getWriter();
    			writer.println(createActionURL(request, response, 
    					ISSPortletMode.EDIT_DEFAULTS, preferences));
    		}
    		//Otherwise set the preferences given 
    		else{
		        // store the request parameters as preferences
	        	PortletPreferences preferences = request.getPreferences();
	            Map<String,String[]> settings = request.getParameterMap();
	            for (Object key : settings.keySet())
	            {
	                String keyStr = (String)key;
		            String value = settings.get(keyStr)[0];
		            
		        	if (isTraceEnabled)
		        	{
		        		logger.trace(this, methodName, " preference: "+ keyStr+" value: "+value);        		
		        	}	
		        	preferences.setValue(keyStr, value);
	            }

	            preferences.store();            
    		}
    	} catch (Exception e){
    		logger.exception(this, methodName, e);
    		throw new PortletException(e);
    	} finally {
    		logger.traceExit(this, "serveResource");
    	}
    }
    
    
    /**
     * Builds up a portlet action url for the current portlet window.
     * @param request
     * @param response
     * @param mode
     * @param params
     * @return url
     * @throws StateException
     * @throws ModelException
     * @throws PortletException
     */
	protected final String createActionURL(PortletRequest request, 
			PortletResponse response, PortletMode mode, 
			Map<String, String[]> params) 
					throws StateException, ModelException, PortletException
	{

	    PortletStateManager stateManager = stateService.getPortletStateManager(request, response);
	    PortletWindow window = modelProvider.getCurrentPortletWindow(request);
		
        StringWriter writer = new StringWriter();
        URLFactory urlFactory = stateManager.getURLFactory();
        try{
	        EngineURL url = urlFactory.newURL(null);
	        StateHolderController state = url.getState();
	        setSelectionMapping(stateManager, window, state);        
	        setAction(stateManager, window, state);
	        setState(stateManager, window, state, mode, null, params);
	
	        url.writeDispose(writer);
	
	        return writer.toString();
	        
        } catch (IOException e) {
        	throw new PortletException(e);
        }
        finally {
            urlFactory.dispose();
            stateManager.dispose();
        }
	}

    private void setState(PortletStateManager stateManager, PortletWindow window, StateHolderController urlState,
            PortletMode mode, WindowState winState, Map<String, String[]> params) throws StateException
    {
        PortletAccessorController portletCtrl = stateManager.getPortletAccessorController(urlState);
        
        try{

	        if (mode != null)
	        {
	        	portletCtrl.setPortletMode(mode);
	        }
	        
	        if (winState != null)
	        {
	        	portletCtrl.setWindowState(winState);
	        }
	        
			if (params != null && !params.isEmpty())
			{
				portletCtrl.getParameters().putAll(params);
			}
        }
        finally{
        	portletCtrl.dispose();
        }
    }

    private void setAction(PortletStateManager stateManager, PortletWindow window, StateHolderController urlState)
            throws StateException
    {
        PortletTargetAccessorController targetCtrl = stateManager.getPortletTargetAccessorController(urlState);
        
        try{
            // creating an action URL.
        	targetCtrl.setTarget(TargetType.PORTLET_ACTION, window.getObjectID());
        }
        finally{
        	targetCtrl.dispose();
        }
    }
	
	 private void setSelectionMapping(PortletStateManager stateManager, PortletWindow window, 
			 StateHolderController urlState) throws StateException {
		SelectionAccessorFactory factory = (SelectionAccessorFactory)  stateManager.getAccessorFactory(SelectionAccessorFactory.class);
		SelectionAccessorController selCtrl = factory.getSelectionAccessorController(urlState);
		
		try{
			//Set the selection mapping to the current valid selection input parameter
			selCtrl.setSelectionMapping(selCtrl.getSelection(), window.getObjectID());
		}
		finally {
			selCtrl.dispose();
		}
	}
	
}
