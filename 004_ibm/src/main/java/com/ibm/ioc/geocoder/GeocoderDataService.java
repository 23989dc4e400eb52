/*
 * Serves geocoding lookups through a single shared instance. The instance is created lazily with
 * double-checked locking. get casts the incoming query to a GeocoderServiceQuery and picks the
 * external resource named by the query's resource type. It then returns that resource's locational
 * data as a fresh list. Every method traces entry in its body and exit in a finally block, so the
 * exit trace is written even when a call throws.
 */
package com.ibm.ioc.geocoder;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.logger.GeocoderLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

public class GeocoderDataService extends DataServiceImpl
{
	public static final String COPYRIGHT =
			 "\n\nLicensed Materials - Property of Sample Vendor\n\n" +
			 "5725-D69\n\n" +
			 "(C) Copyright Sample Vendor Inc. 2011, 2014  All Rights Reserved\n\n" +
			 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";

    private static final ISSLogger logger = GeocoderLogger.singleton();
    private static final Class<GeocoderDataService> thisClass = GeocoderDataService.class;

    ///////////////////////////////////////////////////////////////////////
    // SINGLETON
    ///////////////////////////////////////////////////////////////////////
    private static volatile GeocoderDataService singleton;
    public static GeocoderDataService singleton()
    {
        String methodName = "singleton";
        try {
            logger.traceEntry(thisClass, methodName);

            if (singleton == null)
            {
                // Only the first caller to find the field null takes the lock. The second null
                // check inside stops a thread that was waiting on the lock from building another
                // instance; the volatile field makes the finished instance visible to other
                // threads.
                synchronized(GeocoderDataService.class)
                {
                    if (singleton == null)
                        singleton = new GeocoderDataService();
                }
            }
            return singleton;
        } finally {
            logger.traceExit(thisClass, methodName);
        }
    }

    ///////////////////////////////////////////////////////////////////////
    // Data Service implementation
    ///////////////////////////////////////////////////////////////////////
    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query) 
            throws BadRequestException, ForbiddenException, InternalServerErrorException
    {
        String methodName = "get";
        try {
            logger.traceEntry(this, methodName);
            logger.trace(this, methodName, "locale= " + locale); 
            logger.trace(this, methodName, "principal= " + principal);
            logger.trace(this, methodName, "tenantId= " + tenantId);
            logger.trace(this, methodName, "query=" + query);                

            // Any IData that is not a GeocoderServiceQuery fails here with a ClassCastException
            // before any resource is contacted.
            GeocoderServiceQuery geocoderServiceQuery = (GeocoderServiceQuery)query;
            GeocoderExternalResource geocoderExternalResource = GeocoderExternalResource.getGeocoderExternalResourceFromName(geocoderServiceQuery.getResourceType());
            // Copying into a new ArrayList lets the resource's results be returned as List<IData>,
            // and the caller gets a list it can change without touching the resource's own list.
            List<IData> result = new ArrayList<IData>(geocoderExternalResource.getLocationalData(geocoderServiceQuery));
            logger.trace(this, methodName, "result=" + result);
            return result;
        } finally {
            logger.traceExit(this, methodName);
        }
    }
}
