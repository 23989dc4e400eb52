/*
 * Models one GeoJSON feature for JSON output: a fixed type, an id, a deleted flag, a property map
 * and a Geometry. The constructor sets id and fid together through setIdAndFid. setId changes only
 * id, so the two drift apart if it is called afterwards. fid stays out of the JSON because its
 * getter is marked @JsonIgnore.
 */
package com.ibm.ioc.stat.dto.geojson;

import com.ibm.ioc.stat.dto.geometry.Geometry;

import java.io.Serializable;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * A GeoJSON Feature: its id, its properties and its geometry. A deleted feature is still sent,
 * marked as deleted.
 */
public class Feature implements Serializable {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final long serialVersionUID = 1L;

	/**
	 * A final field with an initializer, so every instance reports Feature as its type.
	 */
	public final String type = "Feature";
	private long id;
	private long fid;
	private boolean deleted;
	private Map<String, Object> properties;
	private Geometry geometry;

	public Feature() {
	}

	/**
	 * The map and the geometry are stored as given, not copied, so later changes made by the
	 * caller show in the feature.
	 */
	public Feature(long fid, Map<String, Object> properties, Geometry geometry) {
		setIdAndFid(fid);
		this.properties = properties;
		this.geometry = geometry;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@JsonIgnore
	public long getFid() {
		return fid;
	}

	/** The id of a feature is also its feature id. */
	public void setIdAndFid(long id) {
		this.id = id;
		this.fid = id;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, Object> properties) {
		this.properties = properties;
	}

	public Geometry getGeometry() {
		return geometry;
	}

	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	public String toString() {
		return "Feature [id=" + id + ", deleted=" + deleted + ", properties=" + properties + ", geometry=" + geometry + "]";
	}
}
