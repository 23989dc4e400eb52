/*
 * Static helpers that turn raw configuration records into TypedMap rows described by a
 * PropertyDefinitions and back, and that sort a copy of a record array by an integer field. query
 * parses each defined property of every record through its DataType and format. constructJSONArray
 * keeps only defined, non-null properties and stamps each record with a fresh lastupdatedate.
 */
package com.ibm.ife.configuration;

import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.datatype.DataType;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;

public class JSONConfUtil {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Inc. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    public static List<TypedMap> query(PropertyDefinitions pd, JSONArray configuration) {
        List<TypedMap> results = new ArrayList<TypedMap>();
        for(Object obj : configuration) {
            JSONObject jsonObject = (JSONObject) obj;
            TypedMap row = new TypedMap(pd);
            Set<String> propertyNames = pd.getPropertyNames();
            for(String propertyName : propertyNames) {
                DataType<?> dataType = pd.getDataType(propertyName, false);
                String format = pd.getFormat(propertyName, false);
                try {
                    // When parse throws, that property is left out of the row and the stack trace
                    // is printed. The row itself is still added, so the result has one row per
                    // record.
                    Object value = dataType.parse(jsonObject.get(propertyName), format);
                    row.put(propertyName, value);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            results.add(row);
        }
        return results;
    }
    
    public static JSONArray constructJSONArray(PropertyDefinitions pd, List<TypedMap> requestBody) {
        JSONArray result = new JSONArray();
        for(TypedMap tm : requestBody) {
            // Drops any supplied lastupdatedate from the caller's own map, since the timestamp is
            // always set afresh below.
            tm.remove("lastupdatedate");
            JSONObject jsonObject = new JSONObject();
            Set<String> propertyNames = pd.getPropertyNames();
            for(String propertyName : propertyNames) {
                // Keys outside pd and null values are not copied, so the JSON object has no entry
                // for them.
                if(tm.get(propertyName)!=null) {
                    jsonObject.put(propertyName, tm.get(propertyName));
                }
            }
            Calendar calendar = Calendar.getInstance();
            jsonObject.put("lastupdatedate", DatatypeConverter.printDateTime(calendar));
            result.add(jsonObject);
        }
        return result;
    }
    
    // Bubble sort on a copy, comparing the integer values of the given key
    public static JSONArray sort(JSONArray configuration, String key, boolean isASC) {    
        // Stays null, not an empty array, when the input is empty.
        JSONArray result = null;
        if(!configuration.isEmpty()) {
            // Swaps happen on result only, so the input array keeps its order.
            result = (JSONArray)configuration.clone();
            for (int i = 0; i < result.size(); i++) {
                // After pass i, the last i+1 slots hold their final values, so each pass stops one
                // slot earlier.
                for (int j = 0; j < result.size() - i - 1; j++) {
                    JSONObject jsonObject1 = (JSONObject) result.get(j);
                    JSONObject jsonObject2 = (JSONObject) result.get(j+1);
                    // Every record needs key with integer text. E.g. 3,1,2 ascending: pass 0 gives
                    // 1,3,2 and then 1,2,3, and pass 1 swaps nothing.
                    int v1 = Integer.parseInt(jsonObject1.get(key).toString());
                    int v2 = Integer.parseInt(jsonObject2.get(key).toString());
                    if(isASC) {
                        if(v1 > v2) { 
                            result.set(j, jsonObject2);
                            result.set(j+1, jsonObject1);
                        }
                    } else {
                        if(v1 < v2) { 
                            result.set(j, jsonObject2);
                            result.set(j+1, jsonObject1);
                        }
                    }
                }
            }
        }
        return result;
    }
}
