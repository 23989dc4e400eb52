/*
 * Builds the navigation data for the current user as a single response row with two values: pages
 * and defaultPageId. pages holds the page hierarchy entries the user may see, each given the url
 * of its page. doGet first drops entries whose page the AccessControl singleton does not list for
 * the user. It then strips lastupdatedate, fills in translated labels and records parent links.
 * Finally, getAccessibleLabelsandPages keeps only entries that have a page or are ancestors of
 * one. The entries are changed in place as the JSONObjects taken from the hierarchy configuration.
 */
package com.ibm.ife.framework.service.json;

import com.ibm.ife.configuration.PageConfiguration;
import com.ibm.ife.configuration.PageHierarchyConfiguration;
import com.ibm.ife.framework.utils.AccessControl;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.i18n.I18NHelper;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PageNavigationServicePlusImpl extends DefaultServiceImpl {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-W39\n\n(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /*
     * Returns the page hierarchy entries visible to the current user, with their
     * page urls, and the id of the default page.
     */
    public void doGet(final GetRequest request, final Response response) {
        final TypedMap mapResult = new TypedMap(request.getPropertyDefinitions());
        final AccessControl ac = AccessControl.getInstance();
        final List<String> pages = ac.getAccessiblePagesFromJSON(ac.getCurrentUserAndGroup());

        final PageHierarchyConfiguration phc = PageHierarchyConfiguration.getInstance();
        final PageConfiguration pc = PageConfiguration.getInstance();
        final JSONArray hierarchy_list = new JSONArray();
        final JSONArray phcConfiguration = phc.getConfiguration();

        for (final Object obj : phcConfiguration) {
            final JSONObject jsonObject = (JSONObject) obj;
            final Object page_id = jsonObject.get("page_id");
            // Entries with no page_id are labels and are kept with a null url for now. An entry
            // whose page is not accessible is skipped, so it never reaches hier_pages and cannot
            // keep its ancestors in the result later.
            if(page_id!=null && !pages.contains(page_id)) {
                continue;
            } else if (page_id == null){
            	jsonObject.put("url", null);
            }else {
                final Map<String, String> filterParameters = new HashMap<String, String>();
                filterParameters.put("page_id", (String) page_id);
                final JSONArray pcConfiguration = pc.filter(filterParameters);
                // The url comes from the first page configuration entry matching the page_id, or
                // is null when none matches.
                if(pcConfiguration.size()>0) {
                    jsonObject.put("url", ((JSONObject)pcConfiguration.get(0)).get("url"));
                } else {
                    jsonObject.put("url", null);
                }
            }
            hierarchy_list.add(jsonObject);
        }

        String defaultPageId = null;
        final Map<String, String> hier_pages = new HashMap<String, String>();
        for (final Object obj : hierarchy_list) {
        	final JSONObject jsonObject = (JSONObject) obj;
        	jsonObject.remove("lastupdatedate");
        	// Translate the i18nStrings if not yet translated
            final List<String> i18nPropertyNames = request.getPropertyDefinitions().getPropertyNamesOfType("I18NString");
            if(i18nPropertyNames!=null) {
                for (final String i18nName:i18nPropertyNames)
                {
                    final Object nameObj = jsonObject.get(i18nName);
                    if (nameObj != null && nameObj instanceof JSONObject)
                    {
                        final String group = (String)((JSONObject) nameObj).get("group");
                        final String key = (String)((JSONObject) nameObj).get("key");
                        final String defaultValue = (String)((JSONObject) nameObj).get("value");
                        final Locale locale = request.getLocale();
                        final String value = I18NHelper.getInstance().translate(group, key, locale, defaultValue);
                        // The translated text is written only when the entry has no value yet, so
                        // a stored value always wins over the translation.
                        if (value != null && defaultValue == null)
                        {
                            ((JSONObject) nameObj).put("value", value);
                        }
                    }
                }
            }

            // TO compute the default page id
            final String page_hierarchy_id=(String) jsonObject.get("page_hierarchy_id");
            final String page_id=(String) jsonObject.get("page_id");
            final String parent_id=(String) jsonObject.get("parent_id");
            final long sequence = (Long)jsonObject.get("sequence");
            // defaultPageId holds a page_hierarchy_id, not a page_id. If several entries with a
            // page have sequence 1, the last one in configuration order wins. Every kept entry
            // needs a sequence, since unboxing a missing one throws.
            if (sequence == 1 && page_id != null) {
            	defaultPageId = page_hierarchy_id;
            }
        	hier_pages.put(page_hierarchy_id, parent_id);
        }
        mapResult.put("pages", getAccessibleLabelsandPages(hierarchy_list, hier_pages));
        mapResult.put("defaultPageId", defaultPageId);
        response.addRow(mapResult);
    }

    // Keeps the entries that have a page, together with all of their ancestors
    private JSONArray getAccessibleLabelsandPages(final JSONArray list, final Map<String, String> hier_pages) {
    	final List<String> filtered_list = new ArrayList<String>();
    	final JSONArray result = new JSONArray();
    	for(int i=0; i<list.size(); i++) {
    		final Object page_id=((JSONObject)list.get(i)).get("page_id");
    		final  Object page_hierarchy_id=((JSONObject)list.get(i)).get("page_hierarchy_id");
    		if(page_id != null) {
    			if (!filtered_list.contains((String)page_hierarchy_id)) {
    				filtered_list.add((String) page_hierarchy_id);
    			}
    			String parent_id = hier_pages.get((String)page_hierarchy_id);
    			while (parent_id != null) {
    				if (!filtered_list.contains(parent_id)) {
            			filtered_list.add(parent_id);
            		}
    				parent_id = hier_pages.get(parent_id);
            	}
    		}
    	}
    	for(int i=0; i<list.size(); i++){
    		// The second pass keeps the original order of list, not the order in which ids were
    		// collected.
    		if ( filtered_list.contains(((JSONObject)list.get(i)).get("page_hierarchy_id"))) {
    			result.add((JSONObject)list.get(i));
    		}
    	}
		return result;
    }
}
