package com.ibm.ioc.geocoder;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;

/**
* Represents a set of location data obtained from the ESRI geocoding service.
**/
public class GeocoderESRILocationalData extends GeocoderLocationalData
{
    private double m_score;

    /**
     * Fills the fields from one ESRI JSON result. If the result has an "error" key, only the error
     * message is recorded, and the constructor returns early with no coordinates or location data
     * set.
     */
    public GeocoderESRILocationalData(JSONObject locationJSON, GeocoderServiceQuery.QUERY_TYPE queryType)
    {
        String methodName = "GeocoderESRILocationalData";
        logger.traceEntry(this, methodName);
        
        // Check the query was successful
        if(locationJSON.containsKey("error"))
        {
            m_querySuccessful = false;
            
            // Parse the error message from the ESRI service
            JSONObject errorObject = (JSONObject)locationJSON.get("error");
            // The error object is expected to carry a "details" array. Only its first entry
            // becomes the message, and an empty array gets a generic text.
            JSONArray errorDetailsObject = (JSONArray)errorObject.get("details");
            if(errorDetailsObject.size()==0)
            {
                m_errorMessage = "An error occured while querying the ESRI service.";                
            }
            else
            {
                m_errorMessage = errorDetailsObject.get(0).toString();
            }
            return;
        }

        // Parse the coordinates
        if(locationJSON.containsKey("location"))
        {
            JSONObject coordinatesJSON = (JSONObject)locationJSON.get("location");
        
            // The JSON x value is the longitude and the y value is the latitude.
            m_longitude = coordinatesJSON.get("x") instanceof Long ? (double)(Long)coordinatesJSON.get("x") : (double)(Double)coordinatesJSON.get("x");
            m_latitude = coordinatesJSON.get("y") instanceof Long ? (double)(Long)coordinatesJSON.get("y") : (double)(Double)coordinatesJSON.get("y");
        }

        // Standard geocoding includes only a single address string
        if( queryType == GeocoderServiceQuery.QUERY_TYPE.STANDARD_GEOCODING )
        {
            // Put in the address
            String addressString = (String)locationJSON.get("address");
            m_locationalData.put("addressLineOne", addressString);
                        
            // Parse the score
            if( locationJSON.get("score").getClass().isInstance(Long.class) )
            {
                m_score = (double)(Long)locationJSON.get("score");                    
            }
            else
            {
                // A score that is not read as a Long is parsed from its string form, so any
                // numeric JSON value is accepted.
                m_score = Double.parseDouble(locationJSON.get("score").toString());
            }              
        }
        // Reverse geocoding (lat/long parameters) includes address details so we can get more comprehensive location data (e.g City, region)
        else if( queryType == GeocoderServiceQuery.QUERY_TYPE.REVERSE_GEOCODING )
        {
            // Here "address" is an object of named fields, not a single string. Fields that are
            // absent or null are left out of the map rather than stored as null.
            JSONObject addressElement = (JSONObject)locationJSON.get("address");
            
            if( addressElement.containsKey("Address") && addressElement.get("Address")!=null )
            {
                m_locationalData.put("addressLineOne", addressElement.get("Address"));
            }
            if( addressElement.containsKey("Neighborhood") && addressElement.get("Neighborhood")!=null )
            {
                m_locationalData.put("addressLineTwo", addressElement.get("Neighborhood"));
            }
            if( addressElement.containsKey("City") && addressElement.get("City")!=null )
            {
                m_locationalData.put("city", addressElement.get("City"));
            }
            if( addressElement.containsKey("Region") && addressElement.get("Region")!=null )
            {
                m_locationalData.put("region", addressElement.get("Region"));
            }
            // Try to populate the region from the sub region when the region isn't available
            else if( addressElement.containsKey("Subregion") && addressElement.get("Subregion")!=null )
            {
                m_locationalData.put("region", addressElement.get("Subregion"));
            }
            // PostalExt takes precedence over Postal, so at most one of them becomes the postal
            // code.
            if( addressElement.containsKey("PostalExt") && addressElement.get("PostalExt")!=null )
            {
                m_locationalData.put("postalCode", addressElement.get("PostalExt"));
            }
            else if( addressElement.containsKey("Postal") && addressElement.get("Postal")!=null )
            {
                m_locationalData.put("postalCode", addressElement.get("Postal"));
            }
            if( addressElement.containsKey("CountryCode") && addressElement.get("CountryCode")!=null )
            {
                m_locationalData.put("country", addressElement.get("CountryCode"));
            }
        }        
        
        // We made it this far so the query was successful
        m_querySuccessful = true;
        
        logger.traceExit(this, methodName);
    }
    
    protected Double getScore()
    {
        return m_score;
    }

    /**
     * Compares the data by score so that it can be sorted based on the score.
     **/
    @Override
    public int compareTo(GeocoderLocationalData o)
    {
        // Both sides must be GeocoderESRILocationalData, or the cast throws. The ordering is
        // ascending by score, so callers reverse it to get the best match first.
        GeocoderESRILocationalData g = (GeocoderESRILocationalData)o;
        return getScore().compareTo(g.getScore());
    }
    
    /**
    * Produces an ArrayList of GeocoderLocationalDatas from a JSON array of location data.
    *
    * @param     locationsJSON              JSON array of location data.
    * @return    ArrayList<GeocoderLocationalData>   An ArrayList of GeocoderLocationalDatas.
    **/
    public static ArrayList<GeocoderLocationalData> getGeocoderLocationalData(JSONArray locationsJSON, GeocoderServiceQuery.QUERY_TYPE queryType)
    {
        String methodName = "getGeocoderLocationalData";
        logger.traceEntry(GeocoderLocationalData.class, methodName);
        ArrayList<GeocoderLocationalData> geocoderLocationalData = new ArrayList<GeocoderLocationalData>();
        
        // Each element must be a JSON object. Items keep the input order, and an empty array gives
        // an empty list.
        for(int i=0; i<locationsJSON.size(); i++)
        {
            JSONObject currentItem = (JSONObject)locationsJSON.get(i);
            geocoderLocationalData.add(new GeocoderESRILocationalData(currentItem, queryType));
        }
        
        logger.traceExit(GeocoderLocationalData.class, methodName);
        return geocoderLocationalData;
    }

    /**
    * Outputs a single GeocoderLocationalData item's property names and values as a concatenated String. 
    *
    * @return     String    The formatted data.
    **/
    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();

        // Example output with one map entry: "| m_latitude - 1.0, m_longitude - 2.0, m_score -
        // 95.0, city - Springfield |".
        stringBuilder.append(new StringBuilder("| m_latitude - ").append(m_latitude).append(", ").append("m_longitude - ").append(m_longitude).append(", ").append("m_score - ").append(m_score).toString());

        for(String key : m_locationalData.keySet())
        {
            stringBuilder.append(", ").append(new StringBuilder(String.valueOf(key)).append(" - ").append(m_locationalData.get(key)).toString());
        }
        stringBuilder.append(" |");
        
        return stringBuilder.toString();
    }
}
