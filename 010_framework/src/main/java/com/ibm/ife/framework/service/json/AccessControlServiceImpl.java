/*
 * Serves the access control configuration held by the AccessControlConfiguration singleton as rows
 * of a JSON service. doGet reads the configuration and can narrow it by the request's named
 * parameters; the create, update and delete methods change it. Each write method walks the request
 * body and validates every row. It collects the accepted rows, turns them into a JSONArray with
 * JSONConfUtil.constructJSONArray using the request's property definitions, applies that array to
 * the singleton and then calls save. All validation runs before the singleton is touched, so a row
 * that fails validation leaves the configuration unchanged for the whole request.
 */
package com.ibm.ife.framework.service.json;

import com.ibm.ife.configuration.AccessControlConfiguration;
import com.ibm.ife.configuration.JSONConfUtil;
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
 * Service that reads and modifies the access control configuration entries.
 */
public class AccessControlServiceImpl extends DefaultServiceImpl {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-W39\n\n(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * Returns the stored entries as response rows, shaped by the request's property definitions
     * through JSONConfUtil.query. With no named parameters the full configuration is queried;
     * otherwise only the entries chosen by acc.filter are queried.
     */
    public void doGet(final GetRequest request, final Response response) {
        final AccessControlConfiguration acc = AccessControlConfiguration.getInstance();
        JSONArray configuration = acc.getConfiguration();
        final Map<String,Object> namedParameters = request.getNamedParameters();
        final PropertyDefinitions pd = request.getPropertyDefinitions();

        // Each named parameter value is cast to String for the filter map, so a parameter carrying
        // any other type fails here with a ClassCastException.
        if(namedParameters.size()>0) {
            final Map<String, String> filterParameters = new HashMap<String, String>();
            final Set<String> keys = namedParameters.keySet();
            for (final String key : keys) {
                filterParameters.put(key, (String) namedParameters.get(key));
            }
            configuration = acc.filter(filterParameters);
        }
        // Rows are added in the order query returns them; an empty result leaves the response
        // without rows.
        final List<TypedMap> results = JSONConfUtil.query(pd, configuration);
        for (final TypedMap row : results) {
            response.addRow(row);
        }
    }

    /**
     * Adds new access entries. A row must carry resource_type and a non-empty resource_id, or the
     * request fails with a BadRequestException whose text is translated for the request locale,
     * with the English string as fallback. A row lacking group or any of the four access values is
     * instead dropped without an error. Nothing is written when the body is empty or no row
     * survives.
     */
    @Override
    public void doCreate(final CreateRequest request, final Response response) {
        final AccessControlConfiguration acc = AccessControlConfiguration.getInstance();
        final List<TypedMap> requestBody = request.getBody();
        final PropertyDefinitions pd = request.getPropertyDefinitions();

        if(requestBody.size()>0) {
            final List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();

            for (final TypedMap tm : requestBody) {

                //Check if resource_type, resource_id, group, c_access, r_access, u_access, d_access is a valid data
                final Long resource_type = (Long) tm.get("resource_type");
                // Failing here aborts the loop before acc.add runs, so valid rows earlier in the
                // body are not stored either.
                if(resource_type == null){
                    final String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF022E", request.getLocale(), "Missing resourceType.");
                    throw new BadRequestException(errMsg);
                }
                final String resource_id = (String) tm.get("resource_id");
                if(resource_id == null || "".equals(resource_id)){
                    final String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF021E", request.getLocale(), "Missing resourceId.");
                    throw new BadRequestException(errMsg);
                }
                final String group = (String) tm.get("group");
                // From here on a missing or empty value only skips this row: for a body of two
                // rows where the second has no r_access, just the first is stored.
                if(group == null || "".equals(group)){
                    continue;
                }
                final String c_access = (String) tm.get("c_access");
                if(c_access == null || "".equals(c_access)){
                    continue;
                }
                final String r_access = (String) tm.get("r_access");
                if(r_access == null || "".equals(r_access)){
                    continue;
                }
                final String u_access = (String) tm.get("u_access");
                if(u_access == null || "".equals(u_access)){
                    continue;
                }
                final String d_access = (String) tm.get("d_access");
                if(d_access == null || "".equals(d_access)){
                    continue;
                }

                final String system_level = (String) tm.get("system_level");
                // A missing or empty system_level is set to "0" on the request's own TypedMap
                // before the row is collected.
                if(system_level == null || "".equals(system_level)){
                    tm.put("system_level", "0");
                }
                filteredRequestBody.add(tm);
            }
            // The accepted rows are converted with the request's property definitions; the size
            // check prevents adding and saving an empty array.
            final JSONArray newConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);

            if(newConfiguration.size()>0) {
                acc.add(newConfiguration);
                acc.save();
            }
        }
    }

    /**
     * Updates entries by deleting the constructed entries from the configuration, adding the same
     * array back, then saving once. Only resource_type and resource_id are checked, with the same
     * errors as doCreate; other fields pass through unchecked apart from the system_level default.
     */
    @Override
    public void doUpdate(final UpdateRequest request, final Response response) {
        final AccessControlConfiguration acc = AccessControlConfiguration.getInstance();
        final List<TypedMap> requestBody = request.getBody();
        final PropertyDefinitions pd = request.getPropertyDefinitions();

        if(requestBody.size()>0) {
            final List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();

            for (final TypedMap tm : requestBody) {
                //Check if resource_type, resource_id is a valid data
                final Long resource_type = (Long) tm.get("resource_type");
                if(resource_type == null){
                    final String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF022E", request.getLocale(), "Missing resourceType.");
                    throw new BadRequestException(errMsg);
                }

                final String resource_id = (String) tm.get("resource_id");
                if(resource_id == null || "".equals(resource_id)){
                    final String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF021E", request.getLocale(), "Missing resourceId.");
                    throw new BadRequestException(errMsg);
                }

                final String system_level = (String) tm.get("system_level");
                if(system_level == null || "".equals(system_level)){
                    tm.put("system_level", "0");
                }
                filteredRequestBody.add(tm);
            }
            final JSONArray updateConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);
            if(updateConfiguration.size()>0) {
                // Delete and add are given the same array, and save runs only after both, so the
                // change is persisted in one write.
                acc.delete(updateConfiguration);
                acc.add(updateConfiguration);
                acc.save();
            }
        }
    }

    /**
     * Removes the entries matching the constructed array after the same resource_type and
     * resource_id checks as the other write methods; an empty body does nothing and save is
     * skipped.
     */
    @Override
    public void doDelete(final DeleteRequest request, final Response response) {
        final AccessControlConfiguration acc = AccessControlConfiguration.getInstance();
        final List<TypedMap> requestBody = request.getBody();
        final PropertyDefinitions pd = request.getPropertyDefinitions();

        if(requestBody.size()>0) {
            final List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();
            for (final TypedMap tm : requestBody) {
                //Check if resource_type, resource_id are valid data
                final Long resource_type = (Long) tm.get("resource_type");
                if(resource_type == null){
                    final String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF022E", request.getLocale(), "Missing resourceType.");
                    throw new BadRequestException(errMsg);
                }

                final String resource_id = (String) tm.get("resource_id");
                if(resource_id == null || "".equals(resource_id)){
                    final String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF021E", request.getLocale(), "Missing resourceId.");
                    throw new BadRequestException(errMsg);
                }
                filteredRequestBody.add(tm);
            }

            final JSONArray removalConfiguration = JSONConfUtil.constructJSONArray(pd, filteredRequestBody);
            if(removalConfiguration.size()>0) {
                acc.delete(removalConfiguration);
                acc.save();
            }
        }
    }
}
