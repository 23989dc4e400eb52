package com.ibm.ioc.geocoder.metadata;

import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

/**
 * Built from one element of the ESRI addressFields array, for one locale.
 */
@Deprecated
public class GeocoderESRIResourceRequestParameter extends GeocoderResourceRequestParameter {
	
	//***************************************************************************
	// Constructor
	//***************************************************************************
	/**
	 * Constructor.
	 * 
	 * @param addressFieldObject The ESRI webservice address field object.
	 * @param locale The locale which identifies the language and country.
	 * @throws InternalServerErrorException
	 */
	public GeocoderESRIResourceRequestParameter(JSONObject addressFieldObject, String locale) throws InternalServerErrorException {
		
		// Store the name of the request parameter
		m_fieldName = addressFieldObject.get("name").toString();
		
		// Store the localised name of the request parameter, which represents how the request parameter should be displayed
		try {
			// Locale keys must match exactly, since containsKey does no fallback, so "en" does not
			// match "en-US". No match leaves the translation null, and
			// GeocoderESRIResourceMetadata then drops this parameter.
			JSONObject localisedNames = JSONObject.parse(addressFieldObject.get("localizedNames").toString());
			if(localisedNames.containsKey(locale)) {
				m_translation = localisedNames.get(locale).toString();
			} else {
				m_translation = null;
			}
		} catch (IOException e) {
			throw new InternalServerErrorException("Error parsing response from ESRI metadata service - " + e.getMessage());
		}
		
		// Store the locale
		m_locale = locale;
		
		// Store if this request parameter is required for a valid query
		m_isRequired = (Boolean) addressFieldObject.get("required");
	}
}
