/*
 * Describes a map data layer for JSON binding: its identity, numeric settings, source and type,
 * with nested symbology, filter attributes and info attributes. Jackson fills it from public
 * fields and setters and skips unknown properties. The nested FilterAttribute and InfoAttribute
 * entries point back to the layer through their own layerId.
 */
package com.ibm.ioc.coop;

import com.ibm.ioc.rest.DataImpl;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * DataLayer data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataLayer extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, unlike the int fields below, so a layer with no id yet keeps null rather than 0.
	 */
	public Integer layerId;
	public String name;
	public String description;
	/**
	 * The int settings from here on default to 0 when the JSON leaves them out. Several have a
	 * setter but no getter, so Jackson reads them through the public field.
	 */
	public int assetClass;
	public int availability;
	public int clusterable;
	public String dateRange;
	public int dimension;
	/**
	 * The source id and name are set separately, and setting one does not change the other.
	 */
	public int layerSourceId;
	public String layerSource;
	public String resource;
	/**
	 * Same pairing as the source: the type id and the type name are independent fields.
	 */
	public int typeId;
	public String type;
	/**
	 * Null when the JSON has no symbology object.
	 */
	public Symbology symbology;
	/**
	 * Each entry carries its own layerId; nothing here copies this layer's id into it.
	 */
	public List<FilterAttribute> filters;
	/**
	 * Null, not empty, when the JSON omits the key.
	 */
	public List<InfoAttribute> informations;

	public Integer getLayerId() {
		return layerId;
	}

	public void setLayerId(Integer layerId) {
		this.layerId = layerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAssetClass(int assetClass) {
		this.assetClass = assetClass;
	}

	public void setAvailability(int availability) {
		this.availability = availability;
	}

	public void setClusterable(int clusterable) {
		this.clusterable = clusterable;
	}

	public void setDimension(int dimension) {
		this.dimension = dimension;
	}

	public void setLayerSourceId(int layerSourceId) {
		this.layerSourceId = layerSourceId;
	}

	public void setLayerSource(String layerSource) {
		this.layerSource = layerSource;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Symbology getSymbology() {
		return symbology;
	}

	public void setSymbology(Symbology symbology) {
		this.symbology = symbology;
	}

	public List<FilterAttribute> getFilters() {
		return filters;
	}

	public void setFilters(List<FilterAttribute> filters) {
		this.filters = filters;
	}

	public List<InfoAttribute> getInformations() {
		return informations;
	}

	public void setInformations(List<InfoAttribute> informations) {
		this.informations = informations;
	}
}
