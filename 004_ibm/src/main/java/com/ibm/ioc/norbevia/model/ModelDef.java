package com.ibm.ioc.norbevia.model;

import java.util.Map;

/**
 * Contains relevant information regarding a model.
 */
public interface ModelDef {

	/**
	 * Whether the named database object is a table or a view.
	 */
	public static enum Type { Table, View }
	public ModelDef.Type getType();
	public String getName();
	public String getLabel();
	public Map<String, String> getPropertyLabels();  
	
}
