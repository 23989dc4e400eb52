/*
 * Serves the stored service configuration through the generic get, create, update and delete
 * handlers of DefaultServiceImpl, reading and changing the shared PageConfiguration singleton. Get
 * returns either all entries or those matching the named request parameters, shaped by the
 * request's property definitions. Create, update and delete first check every body row for a
 * page_id. They then build a JSON array from the rows with JSONConfUtil and apply and save it only
 * when that array is not empty. Delete also removes the access-control entries of the deleted
 * pages, after the page configuration has been saved.
 */
package com.ibm.ife.framework.service.json;

import com.ibm.ife.configuration.AccessControlConfiguration;
import com.ibm.ife.configuration.JSONConfUtil;
import com.ibm.ife.configuration.PageConfiguration;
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
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PageServicePlusImpl extends DefaultServiceImpl {
	
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Vendor\n\n"
			+ "5725-W39\n\n" 
			+ "(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\n" 
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * With no named parameters the whole configuration is queried. With any, each value is cast to
	 * String and the map goes to filter, so a request carrying page_id=a returns only the entries
	 * that filter matches.
	 */
	@SuppressWarnings("unchecked")
	public void doGet(GetRequest request, Response response){
		PageConfiguration pc = PageConfiguration.getInstance();
		JSONArray configuration = pc.getConfiguration();
		Map<String, Object> namedParameters = request.getNamedParameters();
		PropertyDefinitions pd = request.getPropertyDefinitions();
		if(namedParameters.size()>0){
			Map<String, String>  filterParameters = new HashMap<String, String>();
			Set<String> keys  = namedParameters.keySet();
			for(String key: keys){
				filterParameters.put(key, (String) namedParameters.get(key));
			}
			configuration = pc.filter(filterParameters);
		}
		// query turns the configuration, filtered or not, into rows using the request's property
		// definitions, and each row is added to the response in the order returned.
		List<TypedMap> results = JSONConfUtil.query(pd, configuration);
		for(TypedMap row: results){
			response.addRow(row);
		}
	}
	
	/**
	 * Rows are checked one by one before anything is stored, so a single row without page_id
	 * throws BadRequestException and discards the whole batch, including rows that were already
	 * accepted.
	 */
	@Override
	public void doCreate(CreateRequest request, Response response){
		PageConfiguration pc = PageConfiguration.getInstance();
		List<TypedMap> requestBody = request.getBody();
		PropertyDefinitions pd = request.getPropertyDefinitions();
		if(requestBody.size()>0){
			List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();
			for (TypedMap tm : requestBody) {
				String page_id = (String)tm.get("page_id");
				//Validate whether page_id is null or not
				if(page_id == null || "".equals(page_id)){
					String errMsg = I18NHelper.getInstance().translate(
							"IFEUIService", "CIYIF019E", request.getLocale(), "Missing Page ID.");					
					throw new BadRequestException(errMsg);
				}
				JSONObject name = (JSONObject)tm.get("name");
				//Validate whether name is null or not
				if(name == null || "".equals(name.get("value"))){
					// A row whose name is absent, or whose name value is the empty string, is
					// skipped without an error.
					continue;
				}
				String url = (String)tm.get("url");
				//Validate whether url is null or not
				if(url == null || "".equals(url)){
					// Rows without a url are dropped the same way; of three rows where one lacks
					// url, two are added.
					continue;
				}
				String system_level = (String)tm.get("system_level");
				if(system_level == null || "".equals(system_level)){
					//By default, page will be not system level
					tm.put("system_level","0");
				}
				
				filteredRequestBody.add(tm);
			}		
			JSONArray newConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);
			// If every row was skipped, the built array is empty and neither add nor save runs, so
			// the stored configuration is untouched.
			if(newConfiguration.size()>0){
				pc.add(newConfiguration);
				pc.save();
			}
		}
	}
	
	/**
	 * Update requires only page_id on each row; the other fields pass to constructJSONArray
	 * unchecked, and update and save run once for the whole batch.
	 */
	@Override
	public void doUpdate(UpdateRequest request, Response response){
		PageConfiguration pc = PageConfiguration.getInstance();
		List<TypedMap> requestBody = request.getBody();
		PropertyDefinitions pd = request.getPropertyDefinitions();
		if(requestBody.size()>0){
			List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();
			for (TypedMap tm : requestBody) {
				String page_id = (String)tm.get("page_id");
				//Validate whether page_id is null or not
				if(page_id == null || "".equals(page_id)){
					String errMsg = I18NHelper.getInstance().translate(
							"IFEUIService", "CIYIF019E", request.getLocale(), "Missing Page ID.");					
					throw new BadRequestException(errMsg);
				}
				filteredRequestBody.add(tm);
			}
			JSONArray updateConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);
			if(updateConfiguration.size()>0){
				pc.update(updateConfiguration);
				pc.save();
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void doDelete(DeleteRequest request, Response response){
		PageConfiguration pc = PageConfiguration.getInstance();
		AccessControlConfiguration acc = AccessControlConfiguration.getInstance();
		List<TypedMap> requestBody = request.getBody();
		PropertyDefinitions pd = request.getPropertyDefinitions();
		if(requestBody.size()>0){
			List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();
			for (TypedMap tm : requestBody) {
				String page_id = (String)tm.get("page_id");
				//Validate whether page_id is null or not
				if(page_id == null || "".equals(page_id)){
					String errMsg = I18NHelper.getInstance().translate(
							"IFEUIService", "CIYIF019E", request.getLocale(), "Missing Page ID.");					
					throw new BadRequestException(errMsg);
				}
				filteredRequestBody.add(tm);
			}
			JSONArray removalConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);
			if(removalConfiguration.size()>0){
				// Page entries are deleted and saved before access control is touched, so a
				// failure in the later step leaves the pages already removed.
				pc.delete(removalConfiguration);
				pc.save();

                JSONArray removalConfiguration4Access=new JSONArray();
                // Each removed entry yields an access-control key with resource_type 1 and its
                // page_id as resource_id, read from the built array rather than the raw request
                // body; the service handler uses type 2 for its ids.
                for(Object removalObj:removalConfiguration){
                    JSONObject removalJSONObj=(JSONObject)removalObj;
                    JSONObject obj=new JSONObject();
                    obj.put("resource_type",1L);
                    obj.put("resource_id",removalJSONObj.get("page_id"));
                    removalConfiguration4Access.add(obj);
                }
                acc.delete(removalConfiguration4Access);
                acc.save();
            }
		}
	}

}
