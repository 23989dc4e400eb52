package com.ibm.ife.framework.service.json;

import com.ibm.ife.configuration.JSONConfUtil;
import com.ibm.ife.configuration.SessionConfiguration;
import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.BadRequestException;
import com.ibm.ife.service.i18n.I18NHelper;
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.DeleteRequest;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.ife.service.impl.UpdateRequest;
import com.ibm.ife.service.security.SecurityHelper;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Default implementation session service which uses json based configuration adapter.
 */

public class SessionServiceImpl extends DefaultServiceImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n(C) Copyright Acme Ltd. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n"; //$NON-NLS-1$

	/**
	 * Perform find operation in session JSON configuration
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void doGet(GetRequest request, Response response) {
		SessionConfiguration sc = SessionConfiguration.getInstance();
		String currentUserId = SecurityHelper.getInstance().getUserId();
        
        Map<String, Object> namedParameters = request.getNamedParameters();
		String namespace = (String)namedParameters.get("namespace");
		
		// Only a missing namespace is rejected here. An empty string passes and is used as the
		// filter value.
		if (namespace == null) {
			String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF017E", request.getLocale(), "Missing namespace!");
			throw new BadRequestException(errMsg);
		}
		
		Map<String, String> filterParameters = new HashMap<String, String>();
		// Results are filtered by both the caller's uid and the namespace, so one user never sees
		// another user's sessions.
		filterParameters.put("uid", currentUserId);
		filterParameters.put("namespace", namespace);
		
		JSONArray configuration = sc.filter(filterParameters);
        
        // set up the property definitions
        PropertyDefinitions pd = request.getPropertyDefinitions();
        
        List<TypedMap> results = JSONConfUtil.query(pd, configuration);
        
        // Rows are added in the order the query returns them.
        for (TypedMap row : results) {
			response.addRow(row);
		}
	}

	/**
	 * Perform create operation in session JSON configuration
	 * 
	 * {@inheritDoc}
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void doCreate(CreateRequest request, Response response) {
		SessionConfiguration sc = SessionConfiguration.getInstance();
        
		String currentUserId = SecurityHelper.getInstance().getUserId();
        List<TypedMap> requestBody = request.getBody();
        
        PropertyDefinitions pd = request.getPropertyDefinitions();
        
        // An empty body writes nothing and returns without error.
        if (requestBody.size() > 0) {
        	// incoming sessions without settings are filtered out
        	List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();
        	for (TypedMap tm : requestBody) {
        		// fill out the user ID
				tm.put("uid", currentUserId);
        		// if the namespace is not defined, return an error
				String namespace = (String)tm.get("namespace");
				// The first row without a namespace aborts the whole request before anything is
				// added or saved. Earlier rows already carry the overwritten uid.
				if (namespace == null || "".equals(namespace)) {
					String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF017E", request.getLocale(), "Missing namespace!");
					throw new BadRequestException(errMsg);
				}
				// if session object is not defined, ignore it
				JSONObject settings = (JSONObject)tm.get("settings");
				// A row without settings is dropped silently. A settings value that is not a
				// JSONObject makes the cast throw.
				if (settings == null) {
					continue;
				}
				filteredRequestBody.add(tm);
			}
        	
        	// construct a new JSONArray with the new user's session
    		JSONArray newConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);
    		// Nothing is added or saved when every row was dropped, so the stored configuration is
    		// left untouched.
    		if (newConfiguration.size() > 0) {
    			sc.add(newConfiguration);
    			// Must follow add, otherwise the change stays only in the in-memory configuration.
    			sc.save();
    		}
        }
	}

	/**
	 * Perform update operation in session JSON configuration
	 * 
	 * {@inheritDoc}
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void doUpdate(UpdateRequest request, Response response) {
		SessionConfiguration sc = SessionConfiguration.getInstance();
        
		String currentUserId = SecurityHelper.getInstance().getUserId();
        List<TypedMap> requestBody = request.getBody();
        
        PropertyDefinitions pd = request.getPropertyDefinitions();
        
        if (requestBody.size() > 0) {
        	List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();
        	for (TypedMap tm : requestBody) {
        		// fill out the user ID
				tm.put("uid", currentUserId);
        		// if the namespace is not defined, return an error
				String namespace = (String)tm.get("namespace");
				// Unlike create, update keeps rows without settings.
				if (namespace == null || "".equals(namespace)) {
					String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF017E", request.getLocale(), "Missing namespace!");
					throw new BadRequestException(errMsg);
				}
				
				filteredRequestBody.add(tm);
			}
        	
        	// construct a JSONArray with the user's sessions
    		JSONArray updateConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);
    		if (updateConfiguration.size() > 0) {
    			// Entries are matched with uid forced to the caller, so the update only reaches
    			// the caller's own sessions.
    			sc.update(updateConfiguration);
    			// Saves after update so the changed entries reach storage.
    			sc.save();
    		}
        }
	}

	/**
	 * Perform delete operation in session JSON configuration
	 * 
	 * {@inheritDoc}
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void doDelete(DeleteRequest request, Response response) {
		SessionConfiguration sc = SessionConfiguration.getInstance();
        
		String currentUserId = SecurityHelper.getInstance().getUserId();
        List<TypedMap> requestBody = request.getBody();
        
        PropertyDefinitions pd = request.getPropertyDefinitions();
        
        if (requestBody.size() > 0) {
        	List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();
        	for (TypedMap tm : requestBody) {
        		// fill out the user ID
				tm.put("uid", currentUserId);
        		// if the namespace is not defined, return an error
				String namespace = (String)tm.get("namespace");
				// An empty namespace fails here too, so a delete is never scoped by uid alone.
				if (namespace == null || "".equals(namespace)) {
					String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF017E", request.getLocale(), "Missing namespace!");
					throw new BadRequestException(errMsg);
				}
				
				filteredRequestBody.add(tm);
			}
        	
        	// construct a JSONArray with the user's sessions to remove
    		JSONArray removalConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);
    		if (removalConfiguration.size() > 0) {
    			// Deleted entries are matched with the caller's uid, so other users' sessions are
    			// not removed.
    			sc.delete(removalConfiguration);
    			sc.save();
    		}
        }
	}
}
