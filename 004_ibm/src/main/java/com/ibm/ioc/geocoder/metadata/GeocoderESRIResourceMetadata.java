package com.ibm.ioc.geocoder.metadata;

import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Metadata service implementation for ESRI Geocoding.
 */
@Deprecated
public class GeocoderESRIResourceMetadata extends GeocoderResourceMetadata {
	
	//***************************************************************************
	// Member variables
	//***************************************************************************
	
	/**
	 * The URL used to connect to the metadata service for ESRI.
	 */
	private static String m_metadataURL = "http://geocode.arcgis.com/arcgis/rest/services/World/GeocodeServer?f=pjson";
	
	//***************************************************************************
	// Static methods
	//***************************************************************************
	/**
	 * Get the metadata URL for this class.
	 * 
	 * @return The metadata URL for this class.
	 */
	public static String getMetadataURL() {
		return m_metadataURL;
	}
	
	//***************************************************************************
	// Constructor
	//***************************************************************************
	/**
	 * Constructor for the ESRI metadata service.
	 * 
	 * @param metadataJSONObject The list of fields that can be passed to the ESRI geocoder service.
	 * @param locale The language locale.
	 */
	public GeocoderESRIResourceMetadata(JSONObject metadataJSONObject, String locale) throws InternalServerErrorException {
	
		// Obtain the 'addressFields' array
		JSONArray addressFieldsJSONArray = null;
		try {
			// The addressFields value is turned back into text and parsed again to get a
			// JSONArray. If the key is absent, get returns null and toString throws before any
			// parsing.
			addressFieldsJSONArray = JSONArray.parse(metadataJSONObject.get("addressFields").toString());
		} catch (IOException e) {
			// Only the parse error's message text is kept; the IOException itself is not passed
			// on.
			throw new InternalServerErrorException("Error parsing response from ESRI metadata service - " + e.getMessage());
		}

		// Retrieve the name, localised name and required options
		for(int i = 0 ; i < addressFieldsJSONArray.size() ; i++) {
			// Each array element must be a JSON object, or the cast fails.
			GeocoderESRIResourceRequestParameter parameter = new GeocoderESRIResourceRequestParameter((JSONObject)addressFieldsJSONArray.get(i), locale); 
			// Fields with no name for the requested locale are dropped. The list can therefore be
			// shorter than addressFields, or empty.
			if(parameter.getTranslation() != null) {
				// Only add the parameter if we were able to obtain a translation for it.
				m_requestParameters.add(parameter);
			}
		}
	}
	
	//***************************************************************************
	// Getters/Setters/static methods
	//***************************************************************************
	/**
	 * Get the list of request parameters that can be included in the ESRI geocoding query.
	 * 
	 * @return The list of GeocoderESRIResourceRequestParameter objects (parameters)defined in the metadata service.
	 */
	public ArrayList<GeocoderResourceRequestParameter> getRequestParameters() {
		// Returns the live list held by this object, not a copy.
		return m_requestParameters;
	}
	
	/**
	 * Get the request parameter metadata.
	 * 
	 * @param locale The locale (language) for which the translations for the metadata are to be returned.
	 * @return An empty list of request parameter metadata.
	 */
	public static ArrayList<GeocoderResourceRequestParameter> getMetadata(String locale) throws InternalServerErrorException {
		
		// Create array to hold the metadata
		ArrayList<GeocoderResourceRequestParameter> requestParameters = new ArrayList<GeocoderResourceRequestParameter>();
		
		// Always returns a new empty list; the locale argument is not used.
		return requestParameters;
	}
}
