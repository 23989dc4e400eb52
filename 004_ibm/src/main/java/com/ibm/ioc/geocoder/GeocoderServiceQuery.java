package com.ibm.ioc.geocoder;

import com.ibm.ioc.rest.DataImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A query carries the provider name and the query type. All other inputs travel as name/value
 * pairs in m_queryData.
 */
public class GeocoderServiceQuery extends DataImpl {

	//***************************************************************************
	// Enums
	//***************************************************************************
	public enum QUERY_TYPE {STANDARD_GEOCODING, REVERSE_GEOCODING};
	
	//***************************************************************************
	// Member variables
	//***************************************************************************
	
	/**
	 * The query data. 
	 */
	private Map<String, Object> m_queryData = new HashMap<String, Object>();
	
	/**
	 * The resource type to be queried.
	 */
	private String m_resourceType;
	
	/**
	 * The type of query to perform.
	 */
	private QUERY_TYPE m_queryType;
	
	//***************************************************************************
	// Constructors
	//***************************************************************************
	public GeocoderServiceQuery(String resourceType, QUERY_TYPE queryType) {
		// Neither argument is checked. A null resource type is rejected later by
		// getGeocoderExternalResourceFromName.
		m_resourceType = resourceType;
		m_queryType = queryType;
	}
	
	//***************************************************************************
	// Getters/Setters
	//***************************************************************************
	/**
	 * Get the resources type to be queried.
	 * 
	 * @return The resource type being queried.
	 */
	public String getResourceType() {
		return m_resourceType;
	}
	
	/**
	 * Get the query type to be performed.
	 * 
	 * @return The query type.
	 */
	public QUERY_TYPE getQueryType() {
		return m_queryType;
	}
	
	/**
	 * Get a value from the query
	 * 
	 * @param name The name of the value to be returned.
	 * @return The value associated with the name specified.
	 */
	public Object getValue(String name) {
		// A missing name and a name mapped to null both return null.
		if (m_queryData.containsKey(name)) {
			return m_queryData.get(name);
		} else {
			return null;
		}
	}
	
	/**
	 * Set a value in the query.
	 * 
	 * @param name The name of the value to be set.
	 * @param value The value to be set.
	 */
	public void setValue(String name, Object value) {
		// Setting an existing name replaces its value. Names are held in a HashMap, so their
		// iteration order is not defined.
		m_queryData.put(name, value);
	}
	
	/**
	 * Get the set of all the attribute names in the query.
	 * 
	 * @return The set of attribute names.
	 */
	public Set<String> getAllAttributeNames() {
		// This is a live view of the query's names: removing one here removes its value from the
		// query.
		return m_queryData.keySet();
	}
}
