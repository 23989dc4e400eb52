/*
 * Contract for reading data sources kept outside the IOC database. The first fetch returns a
 * feature collection for one source, filtered by a WKT boundary with a buffer, text criteria,
 * custom where-clause builders and named areas. It is localized by locale and time zone, scoped by
 * principal and tenant, and paged by start and offset. The second fetch returns the records of one
 * source by record id, and getMoreValues lists the values of one field.
 */
package com.ibm.ioc.stat.common;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.stat.dto.geojson.FeatureCollection;
import com.ibm.ioc.stat.querybuilder.ICustomWhereClause;

import java.io.IOException;
import java.security.Principal;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Fetches the features and records of a data source that is not kept in the IOC database.
 */
public interface DataFetcher {
    public static final String COPYRIGHT =

    "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n" +

    "(C) Copyright Example Vendor. 2011, 2014  All Rights Reserved\n\n" +

    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Declared to throw Throwable, so every caller must catch or rethrow Throwable.
     */
    FeatureCollection fetch(DataSource ds, String WKTboundaries, double buffer, List<String> criteria,
            Set<ICustomWhereClause> customWhereBuilders, int namedAreaType, Set<Long> namedAreas, ULocale locale,
            TimeZone timezone, Principal principal, String tenantId, int start, int offset) throws Throwable;

    List<? extends IData> fetch(ULocale locale, TimeZone timezone, Principal principal, String tenantId, int dsId,
            long recordId) throws Throwable;

    /**
     * Unlike the fetch methods, this one narrows failures to IOException.
     */
    List<String> getMoreValues(DataSource ds, String fieldName) throws IOException;
}
