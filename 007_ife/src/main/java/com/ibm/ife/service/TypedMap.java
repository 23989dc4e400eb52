/*
 * Holds one row of property values in insertion order, accepting only properties named by its
 * PropertyDefinitions and only values their DataType reports as valid. put checks each value, and
 * both putAll overloads route through put. putRaw and getRaw convert between raw and typed values
 * using each property's DataType and format, and toJSON uses getRaw to build an ordered JSON
 * object.
 */
package com.ibm.ife.service;

import com.ibm.ife.service.datatype.DataType;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.json.java.JSONObject;
import com.ibm.json.java.OrderedJSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class is type safe
 */
public class TypedMap extends LinkedHashMap<String, Object> {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Supplies the data type, format and defined-or-not answer for every key; put consults it on
	 * every insertion.
	 */
	@SuppressWarnings("rawtypes")
	PropertyDefinitions propertyDefintions;
	/**
	 * put never writes here; putAll(TypedMap) copies this map from its source, so it travels with
	 * copies.
	 */
	Map<String, Object> undefinedProperties = new LinkedHashMap<String,Object>(0);
	
	/**
	 * The initial capacity is the number of defined property names, which is the most entries put
	 * can ever accept.
	 */
	@SuppressWarnings("rawtypes")
	public TypedMap(PropertyDefinitions propertyDefinitions){
		super(propertyDefinitions.getPropertyNames().size());
		this.propertyDefintions = propertyDefinitions;
	}
	
	/**
	 * Copy constructor
	 * @param parent Parent map
	 */
	@SuppressWarnings("rawtypes")
	public TypedMap(TypedMap parent){
		// The definitions must be set before putAll, because put checks each key against them; the
		// call resolves to putAll(TypedMap), so undefined properties are copied too.
		super(parent.size());
		this.propertyDefintions = parent.propertyDefintions;
		putAll(parent);
	}
	
	@SuppressWarnings("rawtypes")
	public PropertyDefinitions getPropertyDefinitions(){
		return propertyDefintions;
	}
	public Map<String, Object> getUndefinedProperties(){
		return undefinedProperties;
	}
		
	@SuppressWarnings("rawtypes")
	public DataType<?> getDataType(String name){
		return propertyDefintions.getDataType(name, false);
	}
	
	public String getFormat(String name){
		return propertyDefintions.getFormat(name, false);
	}
	
	/**
	 * Parses an incoming raw value with the property's DataType and format, then stores the typed
	 * result through put, so it is validated as well.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Object putRaw(String key, Object value) throws IOException{
			
		DataType dataType = getPropertyDefinitions().getDataType(key, false);	
		String format = getPropertyDefinitions().getFormat(key, false);
		Object parsedValue = dataType.parse(value, format);
		return put(key,parsedValue);
	}
	
	/**
	 * The reverse of putRaw: reads the stored value and serializes it with the same DataType and
	 * format.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Object getRaw(String key) throws IOException{
		DataType dataType = getPropertyDefinitions().getDataType(key, false);	
		String format = getPropertyDefinitions().getFormat(key, false);
		Object value = get(key);
		Object serializedVaue = dataType.serialize(value,format);
		return serializedVaue;
	}
	
	/**
	 * Throws a RuntimeException for an undefined key or for a value its DataType rejects, so the
	 * map holds only defined, valid entries.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Object put(String key, Object value) {
		if(propertyDefintions.isPropertyDefined(key, false)){
			//defined property
			DataType dataType = propertyDefintions.getDataType(key, false);
			if(dataType.valid(value)){
				return super.put(key, value);
			}else{
				throw new RuntimeException("Invalidate value for property "+key+": "+value);
			}
		}else{
			//undefined property
			throw new RuntimeException("Property "+key+" not defined.");
		}
	}	
	
	public void putAllRaw(Map<String,Object> m) throws IOException{
		for(String key : m.keySet()){	    
		    putRaw(key, m.get(key));
		}
	}
	
	public void putAll(TypedMap m) {
		for(String key : m.keySet()){
			put(key, m.get(key));
		}
		undefinedProperties.putAll(m.getUndefinedProperties());
	}

	@Override	
	public void putAll(Map<? extends String,? extends Object> m) {
		for(String key : m.keySet()){
			put(key, m.get(key));
		}
	}

	/**
	 * Keys come out in insertion order, and an IOException from serializing any value becomes a
	 * ServiceException that names the key.
	 */
	@SuppressWarnings("unchecked")
	public JSONObject toJSON(){
		OrderedJSONObject object = new OrderedJSONObject();
		for(String key : keySet()){
		    Object serializedValue;
            try {
                serializedValue = getRaw(key);
                object.put(key, serializedValue);
            } catch (IOException e) {
                throw new ServiceException("Error serialize parameter:" + key, e);
            }
			
		}		
		return object;
	}

	
}
