package com.ibm.ioc.geocoder;

import com.ibm.ioc.geocoder.metadata.GeocoderResourceMetadata;
import com.ibm.ioc.logger.GeocoderLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.sun.org.apache.xml.internal.security.Init;
import com.sun.org.apache.xml.internal.security.exceptions.Base64DecodingException;
import com.sun.org.apache.xml.internal.security.utils.Base64;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * GeocoderExternalResource facilitates interaction with external resources geocoding services. 
 */
public abstract class GeocoderExternalResource {

	//***************************************************************************
	// Member variables
	//***************************************************************************
	
	/**
	 * The geocoder logger
	 */
	protected static final ISSLogger logger = GeocoderLogger.singleton();
	
	/**
	 * The singleton
	 */
	private static GeocoderExternalResource singleton;
	
	/**
	 * The base URL of the geocoding service to be used.
	 */
	protected static String m_baseURL;
	
	/**
	 * The name of the resource, which is used to identify the resource. By this class.
	 */
	private static String m_resourceName = "BASE";
	
	/**
	 * The name of the sysprop used to set the geocoding URL.
	 */
	protected static String m_geocodingProviderBaseURLSysprop = "GeocodingProviderBaseURL";
	
	//***************************************************************************
	// Constructor
	//***************************************************************************
	/**
	 * The constructor
	 * 
	 * @throws InternalServerErrorException
	 */
	protected GeocoderExternalResource() throws InternalServerErrorException {
		
		// Set the geocoder provider URL to use
		m_baseURL = SyspropDataService.singleton().getAsString(null, null, null, m_geocodingProviderBaseURLSysprop , null);
		// Construction fails without the base URL sysprop, so no subclass instance can exist
		// without one. m_baseURL is static, so each construction overwrites the value shared by
		// every subclass.
		if(m_baseURL == null) {
			InternalServerErrorException exc = new InternalServerErrorException("No '" + m_geocodingProviderBaseURLSysprop + "' sysprop present.");
			throw exc;
		}
		
		// Initialises the XML security library whose Base64 class decodes the stored password in
		// getGeocoderServiceAuthenticationData.
		Init.init();
	}
	
	//***************************************************************************
	// Static methods
	//***************************************************************************
	/**
	 * Get the resource for this class.
	 * 
	 * @return This class's resource.
	 */
	public static String getResourceName() {
		// This is static, so a subclass's own getResourceName() hides it rather than overriding
		// it. Calls through this class always return "BASE".
		return m_resourceName;
	}
	
	/**
	 * Get the base URL for this class.
	 * 
	 * @return This class's base URL.
	 */
	public static String getBaseURL() {
		// This stays null until some subclass instance has been constructed, because the
		// constructor is what sets it.
		return m_baseURL;
	}
	
	//***************************************************************************
	// Abstract interface
	//***************************************************************************
	/**
	 * An abstract method that must be implemented by all concrete external resource sub-classes.
	 * 
	 * This method is used to retrieve geographical information associated with a geocoder query.
	 * 
	 * @param query The geocoder service query.
	 * @return A list of GeocoderLocationalData representing the result of the geocoding query.
	 * @throws InternalServerErrorException
	 */
	public abstract ArrayList<GeocoderLocationalData> getLocationalData(GeocoderServiceQuery query) throws InternalServerErrorException;
	
	/**
	 * An abstract method that must be implemented by all concrete external resource sub-classes.
	 * 
	 * This method is used to retrieve metadata about the capabilities of the geocoder service.
	 * 
	 * @param query The geocoding service query containing information about the metadata being requested.
	 * @return Formatted information regarding the capabilities of the concrete geocoding service.
	 * @throws InternalServerErrorException
	 */
	public abstract GeocoderResourceMetadata getResourceMetadata(GeocoderServiceQuery query) throws InternalServerErrorException;
	
	//***************************************************************************
	// Public methods
	//***************************************************************************
	/**
	 * Get the corresponding external resource from a resource name.
	 *  
	 * @param resourceName The name of the external resource.
	 * @return the GeocoderExternalResource corresponding to the resource name specified.
	 * @throws InternalServerErrorException
	 */
	public static GeocoderExternalResource getGeocoderExternalResourceFromName(String resourceName) throws InternalServerErrorException {
		String methodName = "getGeocoderExternalResourceFromName";
		logger.traceEntry(GeocoderExternalResource.class, methodName);
		
		// A null name is rejected with an error that lists the supported providers, rather than
		// reaching the comparison below.
		if(resourceName == null) {
			InternalServerErrorException exc = new InternalServerErrorException("No 'serviceProvider' parameter specified. Supported resources include: ESRI");
			throw exc;
		}
		// Matching ignores case against the ESRI resource's name. That is the only provider
		// accepted; every other name ends in the exception below.
		if(resourceName.equalsIgnoreCase(GeocoderESRIResource.getResourceName())) {
			logger.traceExit(GeocoderExternalResource.class, methodName);
			return GeocoderESRIResource.singleton();
		} else {
			// The exit trace is logged before throwing so that entry and exit traces stay paired.
			logger.traceExit(GeocoderExternalResource.class, methodName);
			InternalServerErrorException exc = new InternalServerErrorException("Unsupported geocoding resource '" + resourceName + "' specified. Supported resources include: " + "ESRI");
			throw exc;
		}	
	}
	
	/**
	 * Retrieve the contents of the supplied URL and return it as a string.
	 * 
	 * @param endpoint The URL to be connected to.
	 * @param requestParameters The parameters to be set in the URL.
	 * @return The response from the URL.
	 * @throws InternalServerErrorException
	 */
    protected static String sendGetRequest(String endpoint, String requestParameters) throws InternalServerErrorException  {
    	String methodName = "sendGetRequest";
        logger.traceEntry(GeocoderExternalResource.class, "sendGetRequest");
        String result = null;
        String urlStr = null;
        try {
            urlStr = endpoint;
            // The query string is appended only when parameters are non-empty. For example,
            // endpoint E with "a=1&b=2" gives "E?a=1&b=2". Parameters are not encoded here, so
            // callers must pass them already URL-encoded.
            if (requestParameters != null && requestParameters.length() > 0) {
            	urlStr += "?" + requestParameters;
            }
            
            logger.trace(GeocoderExternalResource.class, "sendGetRequest", "Making geocoding request to " + urlStr);
            URL url = new URL(urlStr);
            URLConnection conn = url.openConnection();
 
            // The response is decoded with the platform default charset, since no charset is given
            // to the reader.
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String line;
            
            // readLine strips line terminators, so a multi-line response is joined into one string
            // with no newlines between the lines.
            try {
                while ((line = rd.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                rd.close();
            }
 
            result = sb.toString();
        } catch (Exception e) {
        	// Any failure (malformed URL, connection or read error) is logged with its cause. It
        	// is then rethrown as InternalServerErrorException carrying only the URL text.
        	logger.exception(GeocoderExternalResource.class, methodName, e);
        	InternalServerErrorException exc = new InternalServerErrorException("Request to geocoder provider at address '" + urlStr + "' failed.");
    		throw exc;
        }
        
        logger.traceExit(GeocoderExternalResource.class, "sendGetRequest");
        return result;
    }
	
    /**
     * Determine if authentication information needed for accessing the geocoder service has been
     * supplied.
     * 
     * @return True/False if authentication data has been supplied.
     */
    public boolean geocoderAuthenticationDataSupplied() {
    	String methodName = "geocoderAuthenticationDataSupplied";
    	logger.traceEntry(this, methodName);
    	
        // Get User ID and password. Check they have been set
        // Get User ID
    	String geocodingAccountUser = SyspropDataService.singleton().getAsString(null, null, null, "GeocodingAccountUser", null);

    	// An empty string counts as unset, the same as null.
    	if (geocodingAccountUser == null || geocodingAccountUser.equals("")) {
    		// ID not defined, fail!
    		logger.traceExit(this, methodName);
    		return false;
    	}
    	
    	// Get Password
    	String geocodingAccountPassword = SyspropDataService.singleton().getAsString(null, null, null, "GeocodingAccountPassword", null);

    	// Only presence is checked here. The password is not Base64-decoded, so a value that would
    	// fail decoding still returns true.
    	if (geocodingAccountPassword == null || geocodingAccountPassword.equals("")) {
    		// Password not defined, fail!
    		logger.traceExit(this, methodName);
    		return false;
    	}
    	
    	logger.traceExit(this, methodName);
    	return true;
    }

    /**
     * Get the user ID and password needed to access the geocoder service specified.
     * 
     * @return A map of user ID and password for accessing the geocoder service.
     * @throws InternalServerErrorException
     */
    public Map<String,String> getGeocoderServiceAuthenticationData() throws InternalServerErrorException {
    	String methodName = "getGeocoderServiceAuthenticationData";
    	logger.traceEntry(this, methodName);
    	
        // Get User ID
    	String geocodingAccountUser = SyspropDataService.singleton().getAsString(null, null, null, "GeocodingAccountUser", null);
    	// Get Password (stored base 64 encoded)
    	String geocodingAccountPassword = SyspropDataService.singleton().getAsString(null, null, null, "GeocodingAccountPassword", null);
    	try {
    		// The sysprop holds the password Base64-encoded. Both getBytes and new String use the
    		// platform default charset. A value that cannot be decoded becomes
    		// InternalServerErrorException.
    		geocodingAccountPassword = new String(Base64.decode(geocodingAccountPassword.getBytes()));
    	} catch (Base64DecodingException e) {
    		throw new InternalServerErrorException("Unable to decode password stored in sysprop GeocodingAccountPassword. Value must be base 64 encoded string of original password.");
    	}
    	
    	// Create a results map and store the information in it.
    	HashMap<String,String> results = new HashMap<String,String>();
    	// The map keys reuse the sysprop names, so callers look up "GeocodingAccountUser" and
    	// "GeocodingAccountPassword".
    	results.put("GeocodingAccountUser", geocodingAccountUser);
    	results.put("GeocodingAccountPassword", geocodingAccountPassword);
    	
    	// Return the user ID and password for the geocoder service
    	logger.traceExit(this, methodName);
    	return results;
    }
}
