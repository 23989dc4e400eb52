package com.ibm.ioc.geocoder;

import com.ibm.ioc.geocoder.metadata.GeocoderESRIResourceMetadata;
import com.ibm.ioc.geocoder.metadata.GeocoderResourceMetadata;
import com.ibm.ioc.http.LoginException;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
* Represents the ESRI external resource by extending the GeocoderExternalResource class.
**/
public class GeocoderESRIResource extends GeocoderExternalResource
{

    // Variables for singleton pattern
    private static GeocoderESRIResource singleton = null;
    
    // Variables for authenticated geocoding
    private String tokenValue = null;
    private long currentTokenExpirationTime;
    
    /**
     * Returns the single instance of the GeocoderESRIResource, creating it if needed.
     * @return the GeocoderESRIResource instance
     * @throws InternalServerErrorException 
     */
    public static GeocoderESRIResource singleton() throws InternalServerErrorException
    {
        // The first call only constructs the instance. Every later call re-reads the base URL from
        // system properties, so an admin change takes effect on the next call.
        if(singleton == null)
        {
            singleton = new GeocoderESRIResource();
        }   
        else
        {
            // Update the base URL for the external ESRI service from the system properties as it may have been changed by an admin.
            GeocoderESRIResource.m_baseURL = SyspropDataService.singleton().getAsString(null, null, null, m_geocodingProviderBaseURLSysprop, null);
        }
        return singleton;
    }
    
    protected GeocoderESRIResource() throws InternalServerErrorException
    {
    
    }    
	
	private static String m_resourceName = "ESRI";

    public static String getResourceName()
    {
        return m_resourceName;
    }

    private static String encodeAddressPart(Object value) throws InternalServerErrorException
    {
        try
        {
            return URLEncoder.encode(value.toString(), "UTF-8").replace("+", "%20");
        }
        catch(IOException e)
        {
            throw new InternalServerErrorException(e.getMessage());
        }
    }

    @Override
    public ArrayList<GeocoderLocationalData> getLocationalData(GeocoderServiceQuery geocoderServiceQuery) throws InternalServerErrorException
    {
        // Dispatches on the query type. Any type other than standard or reverse geocoding is
        // rejected as a server error.
        if(geocoderServiceQuery.getQueryType() == GeocoderServiceQuery.QUERY_TYPE.STANDARD_GEOCODING)
        {
            return getLocationalData(geocoderServiceQuery.getValue("address_line_1"), geocoderServiceQuery.getValue("address_line_2"), geocoderServiceQuery.getValue("city"), geocoderServiceQuery.getValue("region"), geocoderServiceQuery.getValue("postal_code"), geocoderServiceQuery.getValue("country"), geocoderServiceQuery.getQueryType());
        }
        else if(geocoderServiceQuery.getQueryType() == GeocoderServiceQuery.QUERY_TYPE.REVERSE_GEOCODING)
        {
            return getLocationalData(geocoderServiceQuery.getValue("latitude"), geocoderServiceQuery.getValue("longitude"), geocoderServiceQuery.getValue("search_distance"), geocoderServiceQuery.getQueryType());
        }
        else
        {
            throw new InternalServerErrorException(new StringBuilder("Unsupported query type - ").append(geocoderServiceQuery.getQueryType()).toString());
        }
    }

    /**
    * Query the external resource with an address and/or city and/or region, and/or postal code and/or country.
    *
    * @param        address_line_1       The desired address_line_1.
    * @param        address_line_2      The desired address_line_2.
    * @param        city       The desired city.
    * @param        region       The desired region.
    * @param        postal_code       The desired postal code.
    * @param        country       The desired country.
    * @param        queryType       The type of the query.
    * @return       ArrayList<GeocoderLocationalData>    An ArrayList of GeocoderLocationalData objects.
    **/
    public ArrayList<GeocoderLocationalData> getLocationalData(Object address_line_1, Object address_line_2, Object city, Object region, Object postal_code, Object country, GeocoderServiceQuery.QUERY_TYPE queryType) throws InternalServerErrorException
    {
        String methodName = "getLocationalData";
        logger.traceEntry(this, methodName);
        
        ArrayList<GeocoderLocationalData> results = new ArrayList<GeocoderLocationalData>();

        // Build the query String based on the information supplied
        StringBuilder parameterBuilder = new StringBuilder(200);
        // Non-empty fields are joined with commas in a fixed order. For example, line 1 "1 Main
        // St", city "Springfield" and country "US" give "Address=1 Main St,Springfield,US". Only
        // null values and values equal to "" are skipped; whitespace-only values are still sent.
        parameterBuilder.append("Address=");
        String addressDelimiter = "";
        
        // Address_Line_1
        if(address_line_1!=null && !address_line_1.equals(""))
        {
            parameterBuilder.append(addressDelimiter).append(encodeAddressPart(address_line_1));
            addressDelimiter = ",";
        }
        
        // Address_Line_2
        if(address_line_2!=null && !address_line_2.equals(""))
        {
            parameterBuilder.append(addressDelimiter).append(encodeAddressPart(address_line_2));
            addressDelimiter = ",";
        }   
            
        
        // City
        if(city!=null && !city.equals(""))
        {
            parameterBuilder.append(addressDelimiter).append(encodeAddressPart(city));
            addressDelimiter = ",";
        }
        
        // Region
        if(region!=null && !region.equals(""))
        {
            parameterBuilder.append(addressDelimiter).append(encodeAddressPart(region));
            addressDelimiter = ",";
        }
        
        // Postal code
        if(postal_code!=null && !postal_code.equals(""))
        {
            parameterBuilder.append(addressDelimiter).append(encodeAddressPart(postal_code));
            addressDelimiter = ",";            
        }
        
        // Country
        if(country!=null && !country.equals(""))
        {
            parameterBuilder.append(addressDelimiter).append(encodeAddressPart(country));
            addressDelimiter = ",";            
        }
        
        // Add the token and storage parameters if authentication data has been supplied.
        if(geocoderAuthenticationDataSupplied())
        {
            try
            {
                // Generate access token for authenticated request
                parameterBuilder.append(new StringBuilder("&token=").append(getToken()).toString());
                // Indicate that the geocoded data will be stored
                parameterBuilder.append("&forStorage=true");
            }
            catch(LoginException e)
            {
                throw new InternalServerErrorException(e.getMessage());
            }
        }
        
        // Adding the f=pjson parameter results in the response being in JSON format
        parameterBuilder.append("&f=pjson");

        // Replace any spaces with URL encoding
        String replaced = parameterBuilder.toString().replace(" ", "%20");

        // Append the request path to the base URL, adding a separator only when needed
        String geocoderRequestURL = m_baseURL;
        if(geocoderRequestURL==null)
        {
            throw new InternalServerErrorException("The geocoding provider base URL is not configured");
        }
        // A base ending in "/GeocodeServer/" gets "findAddressCandidates" appended directly. One
        // ending in "/GeocodeServer" gets "/findAddressCandidates", so the path never has a
        // doubled or missing slash.
        if(geocoderRequestURL!=null && geocoderRequestURL.trim().endsWith("/"))
        {
            geocoderRequestURL = new StringBuilder(geocoderRequestURL.trim()).append("findAddressCandidates").toString();
        }
        else
        {
            geocoderRequestURL = new StringBuilder(geocoderRequestURL.trim()).append("/findAddressCandidates").toString();
        }
	
        String result = sendGetRequest( geocoderRequestURL, replaced );

        // Parse the response and populate the list.
        if ( result != null )
        {
            try
            {
                // First parse the result String passed back to us from the external resource.
                JSONObject obj = JSONObject.parse( result );
                JSONArray candidatesJSON = (JSONArray)obj.get("candidates");

                results = GeocoderESRILocationalData.getGeocoderLocationalData(candidatesJSON, queryType);
    
                // Sort and order the list based on the score, high to low
                Collections.sort(results, Collections.reverseOrder());
            }
            catch (Exception e)
            {
                logger.exception(this, methodName, e);
                throw new InternalServerErrorException(new StringBuilder("Error parsing JSON response from external resource ").append(m_resourceName).toString());                
            }
        }
        
        logger.traceExit(this, methodName);
        
        return results;
    }
    
    /**
    * Query the external resource with latitude and longitude, and get a single address and other location data as a result.
    *
    * @param        latitude       The desired latitude.
    * @param        longitude       The desired longitude.
    * @param        searchDistance       The search distance.
    * @param        queryType       The type of the query.
    * @return       ArrayList<GeocoderLocationalData>    An ArrayList of GeocoderLocationalData objects.
    **/
    public ArrayList<GeocoderLocationalData> getLocationalData(Object latitude, Object longitude, Object searchDistance, GeocoderServiceQuery.QUERY_TYPE queryType) throws InternalServerErrorException
    {
        String methodName = "getLocationalData";
        logger.traceEntry(this, methodName);
        
        ArrayList<GeocoderLocationalData> results = new ArrayList<GeocoderLocationalData>();

        // Build the query String based on the information supplied
        StringBuilder parameterBuilder = new StringBuilder(200);

        // Latitude and Longitude
        if(latitude!=null && longitude!=null)
        {
            // Longitude is written before latitude, matching the x,y order that
            // GeocoderESRILocationalData reads back. For example, latitude 40.7 and longitude
            // -74.0 give "location=-74.0,40.7&". If either value is null, only the distance is
            // sent.
            parameterBuilder.append("location=").append(longitude).append(",").append(latitude).append("&");
        }
        
        // Search distance - default to 1000
        if(searchDistance==null)
        {
            // A missing search distance is sent as 1000.
            searchDistance = 1000;
        }
        parameterBuilder.append("distance=").append(searchDistance);

        // Add the token and storage parameters if authentication data has been supplied.
        if(geocoderAuthenticationDataSupplied())
        {
            try
            {
                // Generate access token for authenticated request
                parameterBuilder.append(new StringBuilder("&token=").append(getToken()).toString());
            }
            catch(LoginException e)
            {
                // Unlike the address path, this path replaces the login failure's own message with
                // a fixed one.
                throw new InternalServerErrorException("Error generating token for authenticated Geocoding request, ensure the correct JAAS credentials are provided in WAS for the user geocodinguser.");
            }
            // Indicate that the geocoded data will be stored
            parameterBuilder.append("&forStorage=true");
        }
        
        // Adding the f=pjson parameter results in the response being in JSON format
        parameterBuilder.append("&f=pjson");

        // Replace any spaces with URL encoding
        String replaced = parameterBuilder.toString().replace(" ", "%20");

        // Append the request path to the base URL, adding a separator only when needed
        String geocoderRequestURL = m_baseURL;
        if(geocoderRequestURL==null)
        {
            throw new InternalServerErrorException("The geocoding provider base URL is not configured");
        }
        if(geocoderRequestURL!=null && geocoderRequestURL.trim().endsWith("/"))
        {
            geocoderRequestURL = new StringBuilder(geocoderRequestURL.trim()).append("reverseGeocode").toString();
        }
        else
        {
            geocoderRequestURL = new StringBuilder(geocoderRequestURL.trim()).append("/reverseGeocode").toString();
        }
	
		String result = sendGetRequest( geocoderRequestURL, replaced );

        // Parse the response and populate the list.
        if ( result != null )
        {
            try
            {
                // First parse the result String passed back to us from the external resource.
                JSONObject responseObject = JSONObject.parse( result );

                // There is only ever one result
                results.add(new GeocoderESRILocationalData(responseObject, queryType));                
            }
            catch (Exception e)
            {
                logger.exception(this, methodName, e);
                throw new InternalServerErrorException(new StringBuilder("Error parsing JSON response from external resource ").append(m_resourceName).toString());                
            }
        }
        
        logger.traceExit(this, methodName);
        
        return results;
    }

    /**
     * Accessor method for a GeocoderESRIResource metadata object.
     * @param locale  The preferred locale.
     * @return GeocoderESRIResourceMetadata object containing the metadata.
     * @throws InternalServerErrorException 
     */
    public static GeocoderESRIResourceMetadata getResourceMetadata(String locale) throws InternalServerErrorException
    {	
        GeocoderESRIResourceMetadata metadata = null;

        // Build the set of parameters needed for the GET request.
        String parameters = "f=pjson";

        // Obtain the metadata JSON object.
        String metadataJsonString = sendGetRequest(m_baseURL, parameters);
        JSONObject metadataJSONObject = null;
        try
        {
        metadataJSONObject = JSONObject.parse(metadataJsonString);
        }
        catch (IOException e)
        {
                throw new InternalServerErrorException(new StringBuilder("Error parsing response from ESRI metadata service - ").append(e.getMessage()).toString());                
        }

        // Create an instance of the GeocoderMetadataResource object
        metadata = new GeocoderESRIResourceMetadata(metadataJSONObject, locale);

        return metadata;        
    }
	
	@Override
	public GeocoderResourceMetadata getResourceMetadata(GeocoderServiceQuery query) throws InternalServerErrorException
	{

        // The query must carry a "LOCALE" value; a missing one throws NullPointerException here.
        String locale = query.getValue("LOCALE").toString();
        GeocoderESRIResourceMetadata metadata = null;

        // Build the set of parameters needed for the GET request.
        String parameters = "f=pjson";
 
        // Obtain the metadata JSON object.
        String metadataJsonString = sendGetRequest(m_baseURL, parameters);
        JSONObject metadataJSONObject = null;
        try
        {
        metadataJSONObject = JSONObject.parse(metadataJsonString);
        }
        catch (IOException e)
        {
                throw new InternalServerErrorException(new StringBuilder("Error parsing response from ESRI metadata service - ").append(e.getMessage()).toString());                
        }

        // Create an instance of the GeocoderMetadataResource object
        metadata = new GeocoderESRIResourceMetadata(metadataJSONObject, locale);

        return metadata;        
	}
        
   /**
    * Obtain an identity token for authenticated geocoding requests.
    */
    private synchronized String getToken() throws InternalServerErrorException, LoginException
    {
        String methodName = "getToken";
        logger.traceEntry(this, methodName);
        
        // Check if an existing token is available with enough remaining validity time. The token expiration time is updated when a new token is obtained.
        // We only need to renew the token if it has less than 1 minute before it expires.
        int secondsInMinute = 60;
        // The cached token is reused while at least 60 seconds of validity remain. For example,
        // with expiry at 10,000 seconds since the epoch, it is reused until 9,940 and renewed
        // after that.
        if( tokenValue != null && System.currentTimeMillis()/1000 <= currentTokenExpirationTime - secondsInMinute )
        {
            logger.traceExit(this, methodName);
            return tokenValue;
        }
        
        // Configure credentials for the geocoding service
        Map<String,String> credentials = getGeocoderServiceAuthenticationData();
        // An "error" key in the credentials map means the stored account data could not be used.
        if(credentials.containsKey("error"))
        {
            throw new LoginException("Invalid ESRI geocoding credentials supplied, check that the GeocodingAccountUser and GeocodingAccountPassword system properties are correct. GeocodingAccountPassword should be stored as base 64 encoded.");
        }
        
        String clientID = credentials.get("GeocodingAccountUser");
        String clientSecret = credentials.get("GeocodingAccountPassword");

        String defaultGeocoderAuthenticationAddress = "https://www.arcgis.com/sharing/oauth2/token";

        String geocoderAuthenticationAddress = SyspropDataService.singleton().getAsString(null, null, null, "GeocodingAuthenticationAddress", defaultGeocoderAuthenticationAddress);

        // Requested token validity period
        int requestedTokenValidityPeriod = 3; 
        
        // Build the GET request parameters
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append(new StringBuilder("client_id=").append(clientID).toString());
        paramsBuilder.append("&");
        paramsBuilder.append(new StringBuilder("client_secret=").append(clientSecret).toString());
        paramsBuilder.append("&");
        paramsBuilder.append("grant_type=client_credentials");
        paramsBuilder.append("&");
        paramsBuilder.append(new StringBuilder("expiration=").append(requestedTokenValidityPeriod).toString());
        paramsBuilder.append("&");
        // Adding the f=pjson parameter results in the response being in JSON format
        paramsBuilder.append("f=pjson");
        
        String result = sendGetRequest( geocoderAuthenticationAddress, paramsBuilder.toString());

        // Parse the response and obtain the authentication token
        JSONObject responseObject = null;
        try
        {
            responseObject = JSONObject.parse(result);
        }
        catch(IOException e)
        {
            logger.traceExit(this, methodName);
            throw new InternalServerErrorException(e.getMessage());
        }
        
        // The access token itself is kept out of the trace log
        logger.trace(this, methodName, new StringBuilder("Query result = ").append(responseObject.containsKey("access_token") ? "[access token received]" : result).toString());
        
        // A token is accepted only when both keys are present, and expires_in must be a JSON
        // integer for this cast. For example, at 1,000,000 seconds with expires_in 7200, the
        // expiry becomes 1,007,200.
        if(responseObject.containsKey("access_token") && responseObject.containsKey("expires_in"))
        {
            tokenValue = (String)responseObject.get("access_token");
            // Set the time that the token will expire (in time since epoch, measured in seconds).
            int validityPeriod = ((Long)responseObject.get("expires_in")).intValue();
            currentTokenExpirationTime = System.currentTimeMillis() / 1000 + validityPeriod;              
        }
        else if (responseObject.containsKey("error"))
		{
			JSONObject error = (JSONObject)responseObject.get("error");
			// The error object's error_description is expected to be a string; it becomes part of
			// the exception message.
			throw new InternalServerErrorException( new StringBuilder("Error authenticating with ESRI geocoding service - ").append((String)error.get("error_description")).toString() );
		}
        else
        {
            throw new InternalServerErrorException("Error authenticating with ESRI geocoding service");
        }
        
        logger.traceExit(this, methodName);
        
        return tokenValue;
    }
}
