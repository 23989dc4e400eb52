/*
 * Exposes the system-property configuration as a REST resource, with every handler working on the
 * shared SysPropConfiguration singleton. Reads take its JSON array, optionally narrowed by the
 * request's named parameters, shape it through the request's property definitions and add each
 * resulting row to the response. Create, update and delete first check every body entry for a
 * non-empty group and name, then build a JSONArray from the accepted entries. They apply that
 * array to the singleton and call save afterwards, so each change is persisted in the order the
 * calls are made.
 */
package com.ibm.ife.framework.service.json;

import com.ibm.ife.configuration.JSONConfUtil;
import com.ibm.ife.configuration.SysPropConfiguration;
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
import com.ibm.json.java.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Service implementation for System Property
 */
public class SysPropServiceImpl extends DefaultServiceImpl{

	/* (non-Javadoc)
	 * @see com.ibm.ife.service.impl.DefaultServiceImpl#doGet(com.ibm.ife.service.impl.GetRequest, com.ibm.ife.service.impl.Response)
	 */
	@Override
	public void doGet(GetRequest request, Response response) {
		// The singleton is shared by all four handlers, so a change saved by create, update or
		// delete shows up in later reads.
		SysPropConfiguration spc = SysPropConfiguration.getInstance();
			
		JSONArray configuration = spc.getConfiguration();
		
    	Map<String, Object> namedParameters = request.getNamedParameters();
    	PropertyDefinitions pd = request.getPropertyDefinitions();
    	
    	// With no named parameters the whole configuration is queried. Otherwise each parameter
    	// becomes a string filter entry, so a request with group=A turns into the filter map
    	// {group=A}.
    	if(namedParameters.size() > 0){
    		Map<String, String> filterParameters = new HashMap<String, String>();
    		Set<String> keys = namedParameters.keySet();
    		for(String key:  keys){
    			filterParameters.put(key, (String)namedParameters.get(key));
    		}
    		configuration = spc.filter(filterParameters);
    	}
    	// The property definitions decide how each JSON entry becomes a TypedMap row.
    	List<TypedMap> results = JSONConfUtil.query(pd, configuration);
    	for(TypedMap row : results){
    		response.addRow(row);
    	}
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.ife.service.impl.DefaultServiceImpl#doCreate(com.ibm.ife.service.impl.CreateRequest, com.ibm.ife.service.impl.Response)
	 */
	@Override
	public void doCreate(CreateRequest request, Response response){
		SysPropConfiguration spc = SysPropConfiguration.getInstance();
		
		List<TypedMap> requestBody = request.getBody();
		PropertyDefinitions pd = request.getPropertyDefinitions();
		// An empty body skips validation and writing entirely, so nothing is saved.
		if(requestBody.size() > 0){
			
			List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();
			for(TypedMap tm : requestBody){
				String group  = (String)tm.get("group");
				// Validation runs over the whole body before anything is added, so one entry with
				// a missing or empty group rejects the request and leaves the configuration
				// unchanged.
				if(group == null || "".equals(group)){
					String errMsg = I18NHelper.getInstance().translate(
							"IFEUIService","CIYIF014E", request.getLocale(), 
							"Missing Group.");
					throw new BadRequestException(errMsg);
				}
				
				String name = (String)tm.get("name");
				if(name == null || "".equals(name)){
					String errMsg = I18NHelper.getInstance().translate(
							"IFEUIService","CIYIF015E", request.getLocale(), 
							"Missing Name.");
					throw new BadRequestException(errMsg);
				}
				
				String value  = (String)tm.get("value");
				// An entry whose value is null is dropped without error, while an empty-string
				// value is kept. For example, a body of two entries where one has a null value
				// adds only the other.
				if(value == null){
					continue;
				}
				filteredRequestBody.add(tm);
				
			}
			
			JSONArray newConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);
			// Saving happens only if at least one entry survived, so a body whose values are all
			// null causes no write.
			if(newConfiguration.size() > 0){
				spc.add(newConfiguration);
				spc.save();
			}
		}
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.ife.service.impl.DefaultServiceImpl#doUpdate(com.ibm.ife.service.impl.UpdateRequest, com.ibm.ife.service.impl.Response)
	 */
	@Override
	public void doUpdate(UpdateRequest request, Response response){
		SysPropConfiguration spc = SysPropConfiguration.getInstance();
		List<TypedMap> requestBody = request.getBody();
		PropertyDefinitions pd = request.getPropertyDefinitions();
		if(requestBody.size() > 0){
			
			List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();
			// Uses the same group, name and null-value checks as create, so update accepts exactly
			// the entries create would.
			for(TypedMap tm : requestBody){
				String group  = (String)tm.get("group");
				if(group == null || "".equals(group)){
					String errMsg = I18NHelper.getInstance().translate(
							"IFEUIService","CIYIF014E", request.getLocale(), 
							"Missing Group.");
					throw new BadRequestException(errMsg);
				}
				
				String name = (String)tm.get("name");
				if(name == null || "".equals(name)){
					String errMsg = I18NHelper.getInstance().translate(
							"IFEUIService","CIYIF015E", request.getLocale(), 
							"Missing Name.");
					throw new BadRequestException(errMsg);
				}
				
				String value  = (String)tm.get("value");
				if(value == null){
					continue;
				}
				filteredRequestBody.add(tm);
				
			}
			
			JSONArray updateConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);
			if(updateConfiguration.size() > 0){
				// The update is applied to the in-memory configuration first, and save then
				// persists it.
				spc.update(updateConfiguration);
				spc.save();
			}
		}
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.ife.service.impl.DefaultServiceImpl#doDelete(com.ibm.ife.service.impl.DeleteRequest, com.ibm.ife.service.impl.Response)
	 */
	@Override
	public void doDelete(DeleteRequest request, Response response){
		SysPropConfiguration spc = SysPropConfiguration.getInstance();
		List<TypedMap> requestBody = request.getBody();
		PropertyDefinitions pd = request.getPropertyDefinitions();
		if(requestBody.size() > 0){
			
			List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();
			// Delete needs only group and name to identify an entry, so value is neither read nor
			// required here.
			for(TypedMap tm : requestBody){
				String group  = (String)tm.get("group");
				if(group == null || "".equals(group)){
					String errMsg = I18NHelper.getInstance().translate(
							"IFEUIService","CIYIF014E", request.getLocale(), 
							"Missing Group.");
					throw new BadRequestException(errMsg);
				}
				
				String name = (String)tm.get("name");
				if(name == null || "".equals(name)){
					String errMsg = I18NHelper.getInstance().translate(
							"IFEUIService","CIYIF015E", request.getLocale(), 
							"Missing Name.");
					throw new BadRequestException(errMsg);
				}
				
				filteredRequestBody.add(tm);		
			}
			
			JSONArray removalConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);
			// If the built array is empty, the configuration is neither changed nor saved.
			if(removalConfiguration.size() > 0){
				spc.delete(removalConfiguration);
				spc.save();
			}
		}
	}
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
