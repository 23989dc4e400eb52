/*
 * Defines one step template inside an SOP definition, mapped to SOP.ACTIVITY_DEFINITION. It holds
 * the step's order, duration estimate, flags and activity type, plus links to references, role
 * access entries, change-log entries and property values. The JPA provider saves and loads it,
 * sends its lifecycle events to ActivityDefinitionListener and uses last_changed as the
 * optimistic-lock version. In JSON, each to-many relation and the parent SOP definition are
 * written as path strings built from uid, while references, role accesses and definition
 * properties can still be read back as lists under the same names. checkFields reports over-long
 * text before a save, and two comparators plus compareTo sort definitions by name or by actOrder.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity;

import com.ibm.iss.ioc.er.sopba.jpa.constants.SopJpaConstants;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.AccessType;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.DurationUnits;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers.ReferencedObjectSerializer;
import com.ibm.iss.ioc.er.sopba.jpa.listeners.ActivityDefinitionListener;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Comparator;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.jdbc.VersionColumn;
import org.apache.openjpa.persistence.jdbc.VersionStrategy;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@Entity
@VersionColumn(name="last_changed")
@VersionStrategy(value = "com.ibm.websphere.persistence.RowChangeTimestampStrategy")
@EntityListeners(value = {ActivityDefinitionListener.class})
@Table(name="ACTIVITY_DEFINITION", schema="SOP")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityDefinition implements Serializable {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n"
            + "\n(C) Copyright IBM Corp. 2011 All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\n"
            + "IBM Corp.\n\n";
	private static final long serialVersionUID = -9146789571108491461L;

	// Builds one "field:limit" line per over-long field, name first; an empty result means both
	// fit. With both too long the result is "name:128\ndescription:1024\n". A null field is never
	// reported.
	public String checkFields() {
    	StringBuffer msg = new StringBuffer();
		if (name != null && name.length() > SopJpaConstants.DB_MAX_LEN_NAME) {
			msg.append("name:128\n");
		}
		if (description != null && description.length() > SopJpaConstants.DB_MAX_LEN_DESCRIPTION) {
			msg.append("description:1024\n");
		}
		return msg.toString();
	}

    @Id 
    @SequenceGenerator(name="ACTIVITY_DEFINITION_UID_GENERATOR", sequenceName="SOP.SOP_SEQ")
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="ACTIVITY_DEFINITION_UID_GENERATOR")
    private int uid;

    private boolean archived;
    
    // Position of the step within its SOP definition. ActivityDefinitionOrderComparator and
    // compareTo sort on this value.
    @Column(name="ACT_ORDER")
    private int actOrder;
    
    @Column(name="AUTOSTART")
    private boolean autostart;
    
    @Column(name="ACT_REQUIRED")
    private boolean required;

    private String description;
    
    // Index into DurationUnits.values(), which getDurationUnitAsString reads back as an enum name.
    @Column(name="DURATION_UNIT")
    private short durationUnit;
    
    @Column(name="EST_DURATION")
    private double estDuration;
    
    private String name;
    
    private boolean transitional;
    
    // Ordinary persisted column. The optimistic-lock version lives in last_changed, not in this
    // field.
    private Timestamp version;
    
    @Column(name="VERSION_UID")
    private int versionUid;
    
    // Inverse side of the link held by each Activity, with no cascade. Saving, merging or removing
    // a definition leaves its activities untouched.
    @OneToMany(mappedBy="activityDefinition")
    private List<Activity> activities;
   
    @ManyToOne
    @JoinColumn(name="ACTIVITY_TYPE")
    private ActivityType activityType;
    
    // CascadeType.ALL makes persist, merge, refresh and remove on the definition flow to every
    // change-log entry in this list; the property list below works the same way.
    @OneToMany(mappedBy="activityDefinition", cascade={CascadeType.ALL})
    private List<ActivityDefinitionChangeLog> activityDefinitionChangeLogs;
    
	@OneToMany(mappedBy="activityDefinition", cascade={CascadeType.ALL})
    private List<ActivityDefinitionProperty> activityDefinitionProperties;
	
	// Loaded eagerly whenever a definition is loaded. Persist, merge and refresh flow to the
	// linked references, but remove does not, so removing a definition leaves the Reference rows
	// in place.
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch=FetchType.EAGER)
    @JoinTable(name="ACTIVITY_DEFINITION_X_REFERENCE", schema="SOP",
            joinColumns={@JoinColumn(name="ACTIVITY_DEFINITION_UID")}, 
            inverseJoinColumns={@JoinColumn(name="REFERENCE_UID")})
    private List<Reference> references;
	
	@ManyToOne
	@JoinColumn(name="SOP_DEFINITION_UID")
	private SopDefinition sopDefinition;
	
	// Same eager loading and cascade set as references, through the
	// ACTIVITY_DEFINITION_X_ROLE_ACCESS join table.
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch=FetchType.EAGER)
    @JoinTable(name="ACTIVITY_DEFINITION_X_ROLE_ACCESS", schema="SOP",
            joinColumns={@JoinColumn(name="ACTIVITY_DEFINITION_UID")}, 
            inverseJoinColumns={@JoinColumn(name="ROLE_ACCESS_UID")})
    private List<RoleAccess> roleAccesses;
	
	// Sorts by name with String.compareTo, which is case-sensitive, so "Zeta" sorts before
	// "alpha". Both names must be non-null.
	public static class ActivityDefinitionNameComparator implements Comparator<ActivityDefinition> {

		public int compare(ActivityDefinition o1, ActivityDefinition o2) {
			return o1.getName().compareTo(o2.getName());
		}

	}

	// Sorts by actOrder through subtraction: actOrder 3 against 5 gives -2, so the first sorts
	// earlier.
	public static class ActivityDefinitionOrderComparator implements Comparator<ActivityDefinition> {

		public int compare(ActivityDefinition o1, ActivityDefinition o2) {
			return o1.getActOrder() - o2.getActOrder();
		}

	}

    public ActivityDefinition() {
    }
    
	public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean getRequired() {
        return this.required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public int getActOrder() {
        return this.actOrder;
    }

    public void setActOrder(int actOrder) {
        this.actOrder = actOrder;
    }

    public boolean getArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // Written to JSON alongside the numeric durationUnit. A stored value outside 0 to
    // DurationUnits.values().length - 1 throws ArrayIndexOutOfBoundsException during
    // serialisation.
    @JsonProperty("durationUnitString")
    public String getDurationUnitAsString() {
    	return DurationUnits.values()[durationUnit].toString();
    }

    public short getDurationUnit() {
    	return this.durationUnit;
    }

    public void setDurationUnit(short durationUnit) {
    	this.durationUnit = durationUnit;
    }

    public double getEstDuration() {
        return estDuration;
    }

    public void setEstDuration(double estDuration) {
        this.estDuration = estDuration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getTransitional() {
        return transitional;
    }

    public void setTransitional(boolean transitional) {
        this.transitional = transitional;
    }

    public Timestamp getVersion() {
        return version;
    }

    public void setVersion(Timestamp version) {
        this.version = version;
    }

    public int getVersionUid() {
        return versionUid;
    }

    public void setVersionUid(int versionUid) {
        this.versionUid = versionUid;
    }

    // Written to JSON under "activities" in place of the list itself, as a path built from uid and
    // passed through ReferencedObjectSerializer. For uid 42 the value is
    // "/activityDefinition/42/activity".
    @JsonProperty("activities")
    @JsonSerialize(using=ReferencedObjectSerializer.class)
    public String getActivitiesJson() {
        return new StringBuilder().append("/").append("activityDefinition").append("/")
                .append(getUid()).append("/").append("activity").toString();
    }

	@JsonProperty("autostart")
    public boolean isAutostart() {
        return autostart;
    }

    @JsonProperty("autostart")
    public void setAutostart(boolean autostart) {
        this.autostart = autostart;
    }
    
    // Hidden from JSON so the full activity list is never serialised; only the path from
    // getActivitiesJson appears.
    @JsonIgnore
    public List<Activity> getActivities() {
		return activities;
	}

	public void setActivities(List<Activity> activities) {
		this.activities = activities;
	}

	// Not hidden, so the activity type is written to JSON as a nested object rather than as a
	// path.
	public ActivityType getActivityType() {
		return activityType;
	}

	public void setActivityType(ActivityType activityType) {
		this.activityType = activityType;
    }
	
	// Same pattern as getActivitiesJson: uid 42 gives "/activityDefinition/42/changeLog".
	@JsonProperty("changeLog")
    @JsonSerialize(using=ReferencedObjectSerializer.class)
	public String getChangeLogJson() {
        return new StringBuilder().append("/").append("activityDefinition").append("/")
                .append(getUid()).append("/").append("changeLog").toString();
    }
	
	@JsonIgnore
    public List<ActivityDefinitionChangeLog> getActivityDefinitionChangeLogs() {
        return activityDefinitionChangeLogs;
    }

    public void setActivityDefinitionChangeLogs(List<ActivityDefinitionChangeLog> activityDefinitionChangeLogs) {
        this.activityDefinitionChangeLogs = activityDefinitionChangeLogs;
    }

    @JsonProperty("activityDefinitionProperty")
    @JsonSerialize(using=ReferencedObjectSerializer.class)
	public String getActivityPropertiesJson() {
        return new StringBuilder().append("/").append("activityDefinition").append("/")
                .append(getUid()).append("/").append("activityDefinitionProperty").toString();
    }
	
	@JsonIgnore
    public List<ActivityDefinitionProperty> getActivityDefinitionProperties() {
        return activityDefinitionProperties;
    }

	// The JSON name matches getActivityPropertiesJson. Output carries a path string under
	// activityDefinitionProperty, while input under that name is bound as a list of properties.
	@JsonProperty("activityDefinitionProperty")
    public void setActivityDefinitionProperties(List<ActivityDefinitionProperty> activityDefinitionProperties) {
        this.activityDefinitionProperties = activityDefinitionProperties;
    }

    @JsonProperty("reference")
    @JsonSerialize(using=ReferencedObjectSerializer.class)
    public String getReferenceJson() {
        return new StringBuilder().append("/").append("activityDefinition").append("/").append(getUid()).append("/")
                .append("reference").toString();
    }

    @JsonIgnore
    public List<Reference> getReferences() {
        return references;
    }

    // Pairs with getReferenceJson: "reference" is written as a path such as
    // "/activityDefinition/42/reference" but read in as a list.
    @JsonProperty("reference")
    public void setReferences(List<Reference> references) {
        this.references = references;
    }

    // Returns null when no SOP definition is set. Otherwise it returns the parent's path, such as
    // "/sopDefinition/7" for parent uid 7.
    @JsonProperty("sopDefinition")
    @JsonSerialize(using=ReferencedObjectSerializer.class)
    public String getSopDefinitionJson() {
        if (sopDefinition == null) {
            return null;
        }
        return new StringBuilder().append("/").append("sopDefinition").append("/")
                .append(sopDefinition.getUid()).toString();
    }

    @JsonIgnore
	public SopDefinition getSopDefinition() {
		return sopDefinition;
	}

	public void setSopDefinition(SopDefinition sopDefinition) {
		this.sopDefinition = sopDefinition;
	}
	
    @JsonProperty("roleAccess")
    @JsonSerialize(using=ReferencedObjectSerializer.class)
    public String getRoleAccessesJson() {
        return new StringBuilder().append("/").append("activityDefinition").append("/").append(getUid()).append("/")
                .append("roleAccess").toString();
    }

    @JsonIgnore
    public List<RoleAccess> getRoleAccesses() {
        return roleAccesses;
    }

    // Pairs with getRoleAccessesJson: "roleAccess" goes out as a path string and comes in as a
    // list.
    @JsonProperty("roleAccess")
    public void setRoleAccesses(List<RoleAccess> roleAccesses) {
        this.roleAccesses = roleAccesses;
    }

    // Not persisted, and ACCESS_NONE on each new instance, including instances built while loading
    // rows. It changes only when a caller uses setAccessType.
    @Transient
    private AccessType accessType = AccessType.ACCESS_NONE;

    public AccessType getAccessType() {
		return accessType;
	}

	public void setAccessType(AccessType accessType) {
		this.accessType = accessType;
	}

	// Orders by actOrder with an explicit -1, 0 or 1 instead of a difference, so 3 against 5 gives
	// -1 and 5 against 3 gives 1.
	public int compareTo(ActivityDefinition o) {
    	return actOrder == o.actOrder ? 0 : 
    		(actOrder < o.actOrder ? -1 : 1);
    }

	@Override
	public int hashCode() {
		// The hash is 31 + uid, so uid 42 gives 73. It agrees with equals, which compares only
		// uid.
		final int prime = 31;
		int result = 1;
		result = prime * result + uid;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Only the type check and uid decide equality. Definitions not yet persisted all hold uid
		// 0 and compare equal, so adding several new ones to a HashSet keeps just one.
		if (!(obj instanceof ActivityDefinition))
			return false;
		ActivityDefinition other = (ActivityDefinition) obj;
		if (uid != other.uid)
			return false;
		return true;
	}

}
