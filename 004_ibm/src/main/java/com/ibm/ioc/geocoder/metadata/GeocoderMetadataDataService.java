package com.ibm.ioc.geocoder.metadata;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.geocoder.GeocoderExternalResource;
import com.ibm.ioc.geocoder.GeocoderServiceQuery;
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

/**
 * The GeocoderMetadataDataService returns metadata about a geocoding resource.
 */
@Deprecated
public class GeocoderMetadataDataService extends DataServiceImpl {

	/**
	 * The copyright string
	 */
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of Example Corp.\n\n" + 
			"0000-X00\n\n" + 
			"(C) Copyright Example Corp. All Rights Reserved\n\n";

	/**
	 * The Logger class 
	 */
	private static final ISSLogger logger = GeocoderLogger.singleton();

	/**
	 * The current class instance
	 */
	private static final Class<GeocoderMetadataDataService> thisClass = GeocoderMetadataDataService.class;

	/**
	 * The singleton.
	 * Note: volatile is needed for the double-checked locking below.
	 */
	private static volatile GeocoderMetadataDataService singleton = null;

	/**
	 * Get the singleton.
	 * 
	 * @return the singleton. 
	 */
	public static GeocoderMetadataDataService singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			// The unsynchronised check skips the lock once the instance exists. The second check
			// inside the lock stops two threads that both saw null from each creating an instance.
			// volatile makes the finished object visible to other threads.
			if (singleton == null) {
				synchronized (GeocoderMetadataDataService.class) {
					if (singleton == null) {
						singleton = new GeocoderMetadataDataService();
					}
				}
			}
			// Returning inside try still runs the finally block, so the exit trace is logged on
			// every path.
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}


	/**
	 * GeocoderMetadataDataService constructor
	 */
	public GeocoderMetadataDataService() {
		// The constructor is public, so instances can still be created outside singleton().
		super();
	}

	/**
	 * Get the data for the specified query.
	 * 
	 * @param locale The locale of the user making the request
	 * @param principal The principal associated with the request (null if none)
	 * @param tenantId The tenant ID of the request
	 * @param query The geocoder service query
	 * 
	 * @return List<IData> The list holding the resource metadata
	 * @throws BadRequestException
	 * @throws ForbiddenException
	 * @throws InternalServerErrorException
	 */
	@Override
	public List<IData> get(ULocale locale,
			Principal principal, 
			String tenantId,
			IData query) 
					throws BadRequestException, ForbiddenException, InternalServerErrorException {

		final String methodName = "get";
		try {
			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "locale= " + locale);
			logger.trace(this, methodName, "principal= " + principal);
			logger.trace(this, methodName, "tenantId= " + tenantId);
			logger.trace(this, methodName, "query=" + query);

			// Get geocoding service information
			GeocoderServiceQuery geocoderServiceQuery = (GeocoderServiceQuery) query;
			// The query must be a GeocoderServiceQuery, or the cast throws ClassCastException. A
			// null or unsupported resource type throws InternalServerErrorException from the
			// lookup.
			GeocoderExternalResource geocoderExternalResource = GeocoderExternalResource.getGeocoderExternalResourceFromName(geocoderServiceQuery.getResourceType());
			
			ArrayList<IData> result = new ArrayList<IData>();
			// On success the result holds exactly one item: the provider's metadata for this
			// query.
			result.add(geocoderExternalResource.getResourceMetadata(geocoderServiceQuery));
			
			logger.trace(this, methodName, "result=" + result);
			return result;
		} finally {
			logger.traceExit(this, methodName);
		}
	}
}
