/*
 * Stores one property value belonging to a single activity, mapped to SOP.ACTIVITY_PROPERTIES. Its
 * uid comes from SOP.SOP_SEQ, and last_changed serves as the optimistic-lock version. An instance
 * is either created empty or copied from an ActivityDefinitionProperty, then tied to its activity
 * through setActivity. The owning activity is hidden from JSON while the type property is
 * serialised, and equality rests on uid alone.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity;

import java.io.Serializable;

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

@Entity
@VersionColumn(name = "last_changed")
@VersionStrategy(value = "com.ibm.websphere.persistence.RowChangeTimestampStrategy")
@Table(name = "ACTIVITY_PROPERTIES", schema = "SOP")
public class ActivityProperty implements Serializable {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n"
			+ "\n(C) Copyright IBM Corp. 2011 All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "IBM Corp.\n\n";
	private static final long serialVersionUID = 6992167935173621413L;

	@Id
	@SequenceGenerator(name = "ACTIVITY_PROPERTIES_UID_GENERATOR", sequenceName = "SOP.SOP_SEQ")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ACTIVITY_PROPERTIES_UID_GENERATOR")
	private int uid;

	@Column(name = "PROPERTY_VALUE")
	private String propertyValue;

	/**
	 * No cascade is set, so saving this property does not save its activity. The join column takes
	 * the provider's default name.
	 */
	@ManyToOne
	private Activity activity;

	@ManyToOne
	@JoinColumn(name = "PROPERTY_TYPE")
	private ActivityTypeProperty activityTypeProperty;

	public ActivityProperty() {
	}

	/**
	 * Copies only the type property reference and the value. The type object is shared, not
	 * cloned; uid stays 0 and activity stays null, so the caller links the activity with
	 * setActivity. A null argument throws NullPointerException.
	 */
	public ActivityProperty(ActivityDefinitionProperty adp) {
		setActivityTypeProperty(adp.getActivityTypeProperty());
		setPropertyValue(adp.getPropertyValue());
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
	 * Hidden from JSON so a serialised property does not embed its activity.
	 */
	@JsonIgnore
	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public ActivityTypeProperty getActivityTypeProperty() {
		return activityTypeProperty;
	}

	public void setActivityTypeProperty(
			ActivityTypeProperty activityTypeProperty) {
		this.activityTypeProperty = activityTypeProperty;
	}

	@Override
	@JsonIgnore
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 + uid, so uid 10 gives 41. It stays consistent with equals, which
		// compares only uid.
		result = prime * result + uid;
		return result;
	}

	@Override
	@JsonIgnore
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ActivityProperty))
			return false;
		ActivityProperty other = (ActivityProperty) obj;
		if (uid != other.uid)
			return false;
		return true;
	}

}
