/*
 * Holds one row of a data source as a mutable bean. Typed fields cover the common columns, and an
 * ordered set of further name/value entries is filled through addProperty. Callers fill it through
 * the setters and addProperty, then read it back through the getters and getFullProperties. The
 * four times are DateTime values, which carry both milliseconds and display text. Because it
 * extends DataImpl, a Record can be passed wherever that type is expected.
 */
package com.ibm.ioc.stat.dto;

import com.ibm.ioc.rest.DataImpl;
import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A record of a data source: the common columns (name, description, times, WKT geometry, ...) and the further properties.
 */
public class Record extends DataImpl {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * The row key is held as a long, while the other ids are ints.
	 */
	private long longId;
	private int datasourceId;
	private int annotationId;
	private int tenantId;
	/**
	 * Stored as a plain int and only printed. Nothing in this class applies it to the DateTime
	 * fields.
	 */
	private int timeZoneOffset;
	private String name;
	private String description;
	private String classification;
	private boolean deleteFlag;
	/**
	 * The DateTime fields may be null until set. toString uses string concatenation, so a null
	 * prints as null instead of throwing.
	 */
	private DateTime assesmentDateTime;
	private DateTime startDateTime;
	private DateTime endDateTime;
	private DateTime lastUpdateDateTime;
	/**
	 * The shape is held as text and left out of toString, so the printout of a Record never shows
	 * it.
	 */
	private String geometry;

	public long getLongId() {
		return longId;
	}

	public void setLongId(long longId) {
		this.longId = longId;
	}

	public int getDatasourceId() {
		return datasourceId;
	}

	public void setDatasourceId(int datasourceId) {
		this.datasourceId = datasourceId;
	}

	public int getAnnotationId() {
		return annotationId;
	}

	public void setAnnotationId(int annotationId) {
		this.annotationId = annotationId;
	}

	public int getTenantId() {
		return tenantId;
	}

	public void setTenantId(int tenantId) {
		this.tenantId = tenantId;
	}

	public int getTimeZoneOffset() {
		return timeZoneOffset;
	}

	public void setTimeZoneOffset(int timeZoneOffset) {
		this.timeZoneOffset = timeZoneOffset;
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

	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public boolean isDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(boolean deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public DateTime getAssesmentDateTime() {
		return assesmentDateTime;
	}

	public void setAssesmentDateTime(DateTime assesmentDateTime) {
		this.assesmentDateTime = assesmentDateTime;
	}

	public DateTime getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(DateTime startDateTime) {
		this.startDateTime = startDateTime;
	}

	public DateTime getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(DateTime endDateTime) {
		this.endDateTime = endDateTime;
	}

	public DateTime getLastUpdateDateTime() {
		return lastUpdateDateTime;
	}

	public void setLastUpdateDateTime(DateTime lastUpdateDateTime) {
		this.lastUpdateDateTime = lastUpdateDateTime;
	}

	public String getGeometry() {
		return geometry;
	}

	public void setGeometry(String geometry) {
		this.geometry = geometry;
	}

	/**
	 * A further property of the record (a column of its data source).
	 */
	public static class Entry implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Both Entry fields are public and mutable, so holders of the set can change an entry in
		 * place.
		 */
		public String name;
		public Object value;

		/**
		 * Neither argument is checked, so the name, the value or both may be null.
		 */
		public Entry(String name, Object value) {
			this.name = name;
			this.value = value;
		}

		/**
		 * Entry("speed", 42) prints speed=42, and a null value prints as speed=null.
		 */
		public String toString() {
			return name + "=" + value;
		}
	}

	/**
	 * The LinkedHashSet keeps insertion order. Entry does not override equals or hashCode, so the
	 * set compares by identity and never merges entries: adding the same name twice keeps both.
	 */
	private final Set<Entry> fullProperties = new LinkedHashSet<Entry>();

	/**
	 * Always appends a new entry. This class offers no way to update or remove one except through
	 * the set returned by getFullProperties.
	 */
	public void addProperty(String name, Object value) {
		fullProperties.add(new Entry(name, value));
	}

	/** @return the further properties, in the order they were added */
	public Set<Entry> getFullProperties() {
		// Returns the live set rather than a copy, so changes made by the caller show up in this
		// record and in its toString.
		return fullProperties;
	}

	public String toString() {
		// The properties are listed right after the two ids and the geometry is omitted, so a
		// large property set dominates the output.
		return "Record [" + "longId=" + longId + ", " + "datasourceId=" + datasourceId + ", " + "properties=" + fullProperties + ", " + "annotationId=" + annotationId + ", " + "tenantId=" + tenantId + ", " + "timeZoneOffset=" + timeZoneOffset + ", " + "name=" + name + ", " + "description=" + description + ", " + "classification=" + classification + ", " + "deleteFlag=" + deleteFlag + ", " + "assesmentDateTime=" + assesmentDateTime + ", " + "startDateTime=" + startDateTime + ", " + "endDateTime=" + endDateTime + ", " + "lastUpdateDateTime=" + lastUpdateDateTime + "]";
	}
}
