/*
 * Serves the page hierarchy configuration held by the PageHierarchyConfiguration singleton. doGet
 * returns its entries ordered by sequence. The create, update and delete methods validate the
 * request body, build a JSONArray from the accepted rows with JSONConfUtil.constructJSONArray,
 * apply it to the singleton and then call save. Every row must have a non-empty page_hierarchy_id;
 * a single row without one fails the whole request with a BadRequestException before the
 * configuration is changed. Updates go through the singleton's update method, not through a delete
 * followed by an add.
 */
package com.ibm.ife.framework.service.json;

import com.ibm.ife.configuration.JSONConfUtil;
import com.ibm.ife.configuration.PageHierarchyConfiguration;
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

/**
 * Service that reads and modifies the page hierarchy configuration entries.
 */
public class PageHierarchyServicePlusImpl extends DefaultServiceImpl {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-W39\n\n(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * When named parameters are present, filtering happens before sorting, so the filtered subset
     * is also returned ordered by sequence; every parameter value is cast to String.
     */
    public void doGet(final GetRequest request, final Response response) {
        final PageHierarchyConfiguration phc = PageHierarchyConfiguration.getInstance();
        JSONArray configuration = phc.getConfiguration();
        final Map<String,Object> namedParameters = request.getNamedParameters();
        final PropertyDefinitions pd = request.getPropertyDefinitions();

        if(namedParameters.size()>0) {
            final Map<String, String> filterParameters = new HashMap<String, String>();
            final Set<String> keys = namedParameters.keySet();
            for (final String key : keys) {
            	filterParameters.put(key, (String) namedParameters.get(key));
            }
            configuration = phc.filter(filterParameters);
        }

        // Sort the results by the sequence attribute before filling the Response object
        configuration = JSONConfUtil.sort(configuration, "sequence", true);

        final List<TypedMap> results = JSONConfUtil.query(pd, configuration);
        for (final TypedMap row : results) {
            response.addRow(row);
        }
    }

    /**
     * Adds hierarchy entries. page_hierarchy_id is mandatory. A row without a name object, or
     * whose name value is the empty string, is skipped. A missing sequence is set to 0 and a
     * missing system_level to "0" on the request's TypedMap before the row is collected.
     */
    @Override
    public void doCreate(final CreateRequest request, final Response response) {
        final PageHierarchyConfiguration phc = PageHierarchyConfiguration.getInstance();
        final List<TypedMap> requestBody = request.getBody();
        final PropertyDefinitions pd = request.getPropertyDefinitions();

        if(requestBody.size()>0) {
            final List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();

            for (final TypedMap tm : requestBody) {
            	String page_hierarchy_id = (String) tm.get("page_hierarchy_id");
                if(page_hierarchy_id == null || "".equals(page_hierarchy_id)){
                	final String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF018E", request.getLocale(), "Missing Page Hierarchy ID.");
                    throw new BadRequestException(errMsg);
                }

            	JSONObject name = (JSONObject) tm.get("name");
                // Only an empty-string value skips the row: a name object with no value key at all
                // passes, because comparing the empty string with null is false.
                if(name == null || "".equals(name.get("value"))){
                	continue;
                }

                Long sequence = (Long) tm.get("sequence");
                if(sequence == null){
                	// Setting sequence to 0 gives the entry a value for the sequence sort that
                	// doGet applies.
                	tm.put("sequence", 0);
                }

                final String system_level = (String) tm.get("system_level");
                if(system_level == null || "".equals(system_level)){
                    tm.put("system_level", "0");
                }
                filteredRequestBody.add(tm);
            }
            final JSONArray newConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);

            // Nothing is added or saved when every row was skipped or the constructed array is
            // empty.
            if(newConfiguration.size()>0) {
                phc.add(newConfiguration);
                phc.save();
            }
        }
    }

    /**
     * Applies the changed rows through phc.update and saves. Only page_hierarchy_id is checked, so
     * no defaults are filled in and rows without a name are not skipped as they are in doCreate.
     */
    @Override
    public void doUpdate(final UpdateRequest request, final Response response) {
        final PageHierarchyConfiguration phc = PageHierarchyConfiguration.getInstance();
        final List<TypedMap> requestBody = request.getBody();
        final PropertyDefinitions pd = request.getPropertyDefinitions();

        if(requestBody.size()>0) {
            final List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();
            for (final TypedMap tm : requestBody) {
            	String page_hierarchy_id = (String) tm.get("page_hierarchy_id");
                if(page_hierarchy_id == null || "".equals(page_hierarchy_id)){
                	final String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF018E", request.getLocale(), "Missing Page Hierarchy ID.");
                    throw new BadRequestException(errMsg);
                }

                filteredRequestBody.add(tm);
            }
            final JSONArray updateConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);
            if(updateConfiguration.size()>0) {
                phc.update(updateConfiguration);
                phc.save();
            }
        }
    }

    /**
     * Removes the entries matching the rows after checking that each has a page_hierarchy_id; an
     * empty body or an empty constructed array skips both delete and save.
     */
    @Override
    public void doDelete(final DeleteRequest request, final Response response) {
        final PageHierarchyConfiguration phc = PageHierarchyConfiguration.getInstance();
        final List<TypedMap> requestBody = request.getBody();
        final PropertyDefinitions pd = request.getPropertyDefinitions();

        if(requestBody.size()>0) {
            final List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();
            for (final TypedMap tm : requestBody) {
                final String page_hierarchy_id = (String) tm.get("page_hierarchy_id");
                if(page_hierarchy_id == null || "".equals(page_hierarchy_id)){
                    final String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF018E", request.getLocale(), "Missing Page Hierarchy ID.");
                    throw new BadRequestException(errMsg);
                }

                filteredRequestBody.add(tm);
            }
            final JSONArray removalConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);
            if(removalConfiguration.size()>0) {
                phc.delete(removalConfiguration);
                phc.save();
            }
        }
    }

}
