package com.ibm.ioc.geocoder;

import com.ibm.ioc.logger.GeocoderLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.DataImpl;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson ignores the properties named id, lastUpdateDate and messages on both serialisation and
 * deserialisation.
 */
@JsonIgnoreProperties({"id", "lastUpdateDate", "messages"})
public abstract class GeocoderLocationalData extends DataImpl implements Comparable<GeocoderLocationalData> {
	
	//***************************************************************************
	// Member variables
	//***************************************************************************
	
	/**
	 * The geocoder logger
	 */
	protected static final ISSLogger logger = GeocoderLogger.singleton();
	
	/**
	 * The map containing the core geocoding properties.
	 * NOTE: Using a LinkedHashMap as the underlying data structure
	 * will allow us to iterate over the keys in order of insertion.
	 */
	protected Map<String, Object> m_locationalData = new LinkedHashMap<String, Object>(16, (float) 0.75, false);
	
	/**
	 * The latitude data of the location specified.
	 */
	protected double m_latitude;
	
	/**
	 * The longitude data of the location specified.
	 */
	protected double m_longitude;
	
	/**
	 * The error message returned by the geocoder service.
	 */
	protected String m_errorMessage;
	
	/**
	 * A boolean value returned by a geocoder service signifying if the
	 * query was successful, or not.
	 */
	protected boolean m_querySuccessful;
	
	//***************************************************************************
	// Static methods
	//***************************************************************************
	/**
	 * Build the locational data for multiple geo-locations returned by a geocoder service.
	 * 
	 * @param locationsJSON The JSON array representing multiple geo-locations returned by the geocoder service.
	 * @return null for this abstract class.
	 */
	public static ArrayList<GeocoderLocationalData> getGeocoderLocationalData(JSONArray locationsJSON) {
		
		// Not implemented for the abstract GeocoderLocationalData class. See sub-class implementations.
		return null;
	}
	
	//***************************************************************************
	// Constructor
	//***************************************************************************
	/**
	 * Default constructor.
	 */
	public GeocoderLocationalData() {
	}
	
	/**
	 * Constructor with a JSON representation of a single geocoder result.
	 * 
	 * @param locationsJSONObject JSONObject representation of a single geolocation from a geocoding query.
	 */
	public GeocoderLocationalData(JSONObject locationsJSONObject) {
		// Not implemented for the abstract GeocoderLocationalData class. See sub-class implementations.
	}
	
	/**
	 * Compare two GeocoderLocationalData objects.
	 * 
	 * @return Always 0; all instances compare as equal.
	 */
	@Override
	public int compareTo(GeocoderLocationalData o) {
		// Every instance compares as equal. A stable sort such as Collections.sort therefore
		// leaves a result list in its existing order.
		return 0;
	}
	
	//***************************************************************************
	// Getters / Setters
	//***************************************************************************
	/**
	 * Set the latitude of the geo-location.
	 * 
	 * @param latitude The latitude value.
	 */
	public void setLatitude(double latitude) {
		m_latitude = latitude;
	}
	
	/**
	 * Set the longitude of the geo-location.
	 * 
	 * @param longitude The longitude value.
	 */
	public void setLongitude(double longitude) {
		m_longitude = longitude;
	}
	
	/**
	 * Get all the locational data of the geolocation.
	 * 
	 * @return all the data stored in a map.
	 */
	public Map<String, Object> getLocationalData() {
		// Returns the live map, not a copy, so caller changes show in this object. Keys iterate in
		// insertion order because access ordering is off.
		return m_locationalData;
	}
	
	/**
	 * Get the latitude of the geo-location.
	 *
	 * @return The latitude of the geo-location.
	 */
	public double getLatitude() {
		return m_latitude;
	}
	
	/**
	 * Get the longitude of the geo-location.
	 * 
	 * @return The longitude of the geo-location.
	 */
	public double getLongitude() {
		return m_longitude;
	}
	
	/**
	 * Get the status of the geocoder query.
	 * 
	 * @return True if query successful, False if not.
	 */
	public Boolean getQuerySuccessful() {
		// Autoboxed from the primitive, so it is never null. It is false until something sets
		// m_querySuccessful.
		return m_querySuccessful;
	}
	
	/**
	 * Get any error message associated with the geocoder query.
	 * 
	 * @return The error message.
	 */
	public String getErrorMessage() {
		return m_errorMessage;
	}

	/**
	 * Retrieve a geo-location field from the geo-location.
	 * @param name The name of the requested field.
	 * @return The value associated with the request field.
	 */
	public Object getValue(String name) {
		// A missing name and a name mapped to null both return null, so callers cannot tell them
		// apart.
		if (m_locationalData.containsKey(name)) {
			return m_locationalData.get(name);
		} else {
			return null;
		}
	}
	
	/**
	 * Set a value in the geo-location.
	 * @param name The name of the attribute to set.
	 * @param value The value of the attribute.
	 */
	public void setValue(String name, Object value) {
		// Replacing an existing name keeps that name in its original position in iteration order.
		// A new name goes last.
		m_locationalData.put(name, value);
	}
	
	/**
	 * Get all the attribute names in the geo-location.
	 * @return The set of attribute names in the geo-location.
	 */
	protected Set<String> getAllAttributeNames() {
		// This is a live view of the map's keys: removing a name here removes its entry from the
		// data.
		return m_locationalData.keySet();
	}
	
	/**
	 * Get all the values in the geo-location.
	 * @return The geo-location data.
	 */
	protected Map<String, Object> getAllLocationalData() {
		
		// Same map as getLocationalData(), shared with the caller and not a copy.
		return m_locationalData;
	}
}
