/*
 * Returns a single row: the page hierarchy entry whose lastupdatedate is latest, found by a linear
 * scan over the queried configuration.
 */
package com.ibm.ife.framework.service.json;

import com.ibm.ife.configuration.JSONConfUtil;
import com.ibm.ife.configuration.PageHierarchyConfiguration;
import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.json.java.JSONArray;

import java.util.Date;
import java.util.List;

public class PageHierarchyUpdateTimeServiceImpl extends DefaultServiceImpl {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-W39\n\n(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /*
     * Returns the page hierarchy row with the most recent lastupdatedate.
     */
    public void doGet(final GetRequest request, final Response response) {
        final PageHierarchyConfiguration phc = PageHierarchyConfiguration.getInstance();
        final JSONArray configuration = phc.getConfiguration();
        final PropertyDefinitions pd = request.getPropertyDefinitions();
        final List<TypedMap> results = JSONConfUtil.query(pd, configuration);

        if (results.size() > 0) {
            // The scan starts from the first row and replaces it only on a strictly later time, so
            // among rows sharing the latest date the earliest in query order is returned. Every
            // row is expected to hold a lastupdatedate Date. An empty configuration adds no row.
            TypedMap maxRow = results.get(0);
            for (final TypedMap row : results) {
            	Date d1 = (Date) row.get("lastupdatedate");
            	Date d2 = (Date) maxRow.get("lastupdatedate");
            	if (d1.getTime() > d2.getTime()) {
            		maxRow = row;
            	}
            }
            response.addRow(maxRow);
        }
    }

}
