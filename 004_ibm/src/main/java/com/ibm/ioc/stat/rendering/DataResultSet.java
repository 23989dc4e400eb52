/*
 * Cursor over result rows: next() advances, the current row can be read as a map, JSON or GeoJSON,
 * and generateSchema builds a name-to-class schema from a source object.
 */
package com.ibm.ioc.stat.rendering;

import com.ibm.json.java.JSONObject;

import java.util.Map;

public interface DataResultSet {

	public static final String COPYRIGHT = null;
	
	public int getTotalCount();
	public int getRangeStart();
	public int getRangeEnd();
	
	public boolean next();
	public String getIdProperty();
	
	public Map<String, Object> getRowAsMap();
	
	public JSONObject getRowAsJSON();
	
	public JSONObject getRowAsGeoJSON();
	
	public void generateSchema(Object obj)throws Exception;
	
	public Map<String, Class> getSchema();
	
	public void close();

}
