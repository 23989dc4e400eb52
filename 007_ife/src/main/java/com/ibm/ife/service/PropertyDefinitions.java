/*
 * Holds the typed property set of one resource: name to DataType, name to format, an upper-cased
 * index for case-insensitive lookup, and names grouped by type name. The Resource constructor adds
 * declared properties, skipping those without a name, then adds the {name:type} placeholders found
 * in the resource URL pattern, so a name declared both ways hits the duplicate check. Lookups with
 * ignoreCase first map the name through the upper-case index to its declared spelling.
 */
package com.ibm.ife.service;

import com.ibm.ife.service.datatype.DataType;
import com.ibm.ife.service.model.Property;
import com.ibm.ife.service.model.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PropertyDefinitions {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private Map<String, DataType<?>> properties = new HashMap<String, DataType<?>>();
	private Map<String, String> propertyFormats = new HashMap<String, String>();
	// upper case name vs propertyName
	private Map<String, String> propertyNames = new HashMap<String, String>();
	/**
	 * Lists keep insertion order and can hold a name twice when a "__" name is added again.
	 */
	private Map<String, List<String>> typeNamePropertyNamesMapping = new HashMap<String, List<String>>();

	public PropertyDefinitions() {
	}

	public PropertyDefinitions(Resource resource) {
		if (resource.getProperties() != null) {
			for (Property p : resource.getProperties().getProperty()) {
				String name = p.getName();
				if (name == null || name.isEmpty()) {
					continue;
				}
				String dataType = p.getType();
				String format = p.getFormat();
				addProperty(name, dataType, format);
			}
		}
		parseInlineProperties(resource);
	}

	public Set<String> getPropertyNames() {
		return Collections.unmodifiableSet(properties.keySet());
	}

	public Map<String, DataType<?>> getPropertyNameTypes() {
		return Collections.unmodifiableMap(properties);
	}

	public void addProperty(String name, DataType<?> dataType, String format) {
		// Names starting with "__" are indexed under their exact spelling and may be added again,
		// replacing type and format; any other name is rejected when an existing one equals it
		// ignoring case, e.g. adding "Id" after "ID".
		if (name.startsWith("__")) {
			this.propertyNames.put(name, name);
			this.properties.put(name, dataType);
			this.propertyFormats.put(name, format);
		} else {
			String upperCaseName = name.toUpperCase();
			if (this.propertyNames.containsKey(upperCaseName)) {
				throw new RuntimeException("Property " + name + " already defined.");
			}
			this.propertyNames.put(upperCaseName, name);
			this.properties.put(name, dataType);
			this.propertyFormats.put(name, format);
		}
		List<String> propertyNames = this.typeNamePropertyNamesMapping.get(dataType.name());
		if (propertyNames == null) {
			propertyNames = new ArrayList<String>();
			this.typeNamePropertyNamesMapping.put(dataType.name(), propertyNames);
		}
		propertyNames.add(name);
	}

	public void addProperty(String name, String dataType) {
		addProperty(name, dataType, null);
	}

	public void addProperty(String name, String dataType, String format) {
		DataType<?> type = DataType.getInstance(dataType);
		addProperty(name, type, format);
	}

	public String getPropertyName(String name) {
		name = name.toUpperCase();
		// Returns the declared spelling, or null when undefined, in which case getDataType and
		// getFormat then also return null.
		return propertyNames.get(name);
	}

	public List<String> getPropertyNamesOfType(String type) {
		// Returns null rather than an empty list when no property has that type name.
		return this.typeNamePropertyNamesMapping.get(type);
	}

	public boolean isPropertyDefined(String name, boolean ignoreCase) {
		if (ignoreCase) {
			name = name.toUpperCase();
			return propertyNames.keySet().contains(name);
		} else {
			return properties.keySet().contains(name);
		}
	}

	public DataType<?> getDataType(String name, boolean ignoreCase) {
		if (ignoreCase) {
			name = getPropertyName(name);
		}
		return properties.get(name);
	}

	public String getFormat(String name, boolean ignoreCase) {
		if (ignoreCase) {
			name = getPropertyName(name);
		}
		return propertyFormats.get(name);
	}

	private void parseInlineProperties(Resource resource) {
		String urlPattern = resource.getUrl();
		// For the pattern "/emp/{id:Integer}/{dept}" this adds "id" of type "Integer" and "dept"
		// of type "Unknown".
		String[] parts = urlPattern.split("/");
		for (int i = 0; i < parts.length; i++) {
			// A segment counts only when the whole segment is braced, so "x{id}" is skipped; "{}"
			// and "{:Integer}" give an empty name and are skipped below.
			if (!parts[i].startsWith("{") || !parts[i].endsWith("}")) {
				continue;
			}
			String part = parts[i];
			String propNameType = part.substring(1, part.length() - 1);
			String[] propNameTypeSplit = propNameType.split(":");
			String name = propNameTypeSplit[0];
			String type = "Unknown";
			if (propNameTypeSplit.length > 1) {
				type = propNameTypeSplit[1];
			}
			if (name == null || name.isEmpty()) {
				continue;
			}
			addProperty(name, type);
		}
	}
}
