/*
 * Holds the value one activity definition gives to one property declared by an activity type,
 * mapped to SOP.ACTIVITY_DEFINITION_PROPERTIES. Its uid comes from SOP.SOP_SEQ, and last_changed
 * serves as the optimistic-lock version. ActivityDefinition owns a cascading list of these, and
 * ActivityProperty has a constructor that copies the type and value from one. In JSON the parent
 * definition appears only as a path string, while the type property is written in full. Equality
 * rests on uid.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity;

import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers.ReferencedObjectSerializer;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.apache.openjpa.persistence.jdbc.VersionColumn;
import org.apache.openjpa.persistence.jdbc.VersionStrategy;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@Entity
@VersionColumn(name = "last_changed")
@VersionStrategy(value = "com.ibm.websphere.persistence.RowChangeTimestampStrategy")
@Table(name = "ACTIVITY_DEFINITION_PROPERTIES", schema = "SOP")
public class ActivityDefinitionProperty implements Serializable {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n"
			+ "\n(C) Copyright IBM Corp. 2011 All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "IBM Corp.\n\n";
	private static final long serialVersionUID = 7557618434859307062L;

	@Id
	@SequenceGenerator(name = "ACTIVITY_DEFINITION_PROPERTIES_UID_GENERATOR", sequenceName = "SOP.SOP_SEQ")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ACTIVITY_DEFINITION_PROPERTIES_UID_GENERATOR")
	private int uid;

	@Column(name = "PROPERTY_VALUE")
	private String propertyValue;

	/**
	 * Persist, merge and refresh cascade up to the parent definition, so saving a property whose
	 * definition is new also persists that definition. Remove does not cascade.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE,
			CascadeType.REFRESH })
	@JoinColumn(name = "ACTIVITY_DEFINITION_UID")
	private ActivityDefinition activityDefinition;

	/**
	 * Same cascade set toward the type property through the PROPERTY_TYPE column, so a new
	 * ActivityTypeProperty is persisted together with this row.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE,
			CascadeType.REFRESH })
	@JoinColumn(name = "PROPERTY_TYPE")
	private ActivityTypeProperty activityTypeProperty;

	public ActivityDefinitionProperty() {
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}

	/**
	 * Returns null when no parent is set. Otherwise it returns a path such as
	 * "/activityDefinition/42" for parent uid 42, written under activityDefinition in place of the
	 * hidden object.
	 */
	@JsonProperty("activityDefinition")
	@JsonSerialize(using = ReferencedObjectSerializer.class)
	public String getSopJson() {
		String r = null;
		if (getActivityDefinition() != null) {
			r = new StringBuilder().append("/").append("activityDefinition")
					.append("/").append(getActivityDefinition().getUid())
					.toString();
		}
		return r;
	}

	/**
	 * Hidden from JSON so the parent definition, with its own lists, is not nested inside each
	 * property.
	 */
	@JsonIgnore
	public ActivityDefinition getActivityDefinition() {
		return activityDefinition;
	}

	public void setActivityDefinition(ActivityDefinition activityDefinition) {
		this.activityDefinition = activityDefinition;
	}

	public ActivityTypeProperty getActivityTypeProperty() {
		return activityTypeProperty;
	}

	public void setActivityTypeProperty(
			ActivityTypeProperty activityTypeProperty) {
		this.activityTypeProperty = activityTypeProperty;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 + uid, matching equals, which compares only uid. Unsaved properties with
		// uid 0 therefore all count as equal.
		result = prime * result + uid;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ActivityDefinitionProperty))
			return false;
		ActivityDefinitionProperty other = (ActivityDefinitionProperty) obj;
		if (uid != other.uid)
			return false;
		return true;
	}

}
