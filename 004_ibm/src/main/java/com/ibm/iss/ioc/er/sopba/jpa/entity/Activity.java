/*
 * Persists one step of a SOP run as a JPA entity and exposes it as JSON, with related collections
 * replaced by link paths such as /activity/{uid}/comment. An activity is usually built from an
 * ActivityDefinition, which supplies its settings and its cloned properties and role accesses, and
 * is then joined to a Sop. Its short status holds an ActivityStatusEnum ordinal, and the canStart,
 * canStop, canSkip and canComplete checks on it feed getActions, which lists the transitions a
 * caller may request. determineDueParms needs the Sop and status set first: it derives the
 * expected end from the SOP start and durations, stores it in expectedEnd and raises at most one
 * transient due flag.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity;

import com.ibm.iss.ioc.er.sopba.jpa.constants.SopJpaConstants;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.AccessType;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.ActivityStatus;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.ActivityStatus.ActivityStatusEnum;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.DurationUnits;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.SopStatus;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonDeserializers.ActivityStatusDeserializer;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers.ReferencedObjectSerializer;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers.ReferencedSopSerializer;
import com.ibm.iss.ioc.er.sopba.jpa.listeners.ActivityListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.jdbc.VersionColumn;
import org.apache.openjpa.persistence.jdbc.VersionStrategy;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * OpenJPA treats the last_changed column as the row version, so concurrent updates to the same
 * activity are checked against the timestamp the named strategy maintains.
 */
@Entity
@VersionColumn(name="last_changed")
@VersionStrategy(value="com.ibm.websphere.persistence.RowChangeTimestampStrategy")
@EntityListeners( { ActivityListener.class })
@Table(name="activity", schema="SOP")
@JsonIgnoreProperties(ignoreUnknown=true)
@NamedQueries({
	// The role-filtered queries LEFT JOIN both the activity's own role accesses and its SOP's, so
	// a role granted on either level matches; DISTINCT removes the duplicate rows those joins
	// produce, while getAllActivitiesRoles checks only activity-level roles.
	@NamedQuery(name = "getAllActivities", query = "SELECT a FROM Activity a"),
	@NamedQuery(name = "getAllActivitiesByRole", query = "SELECT DISTINCT(a) FROM Activity a LEFT JOIN a.roleAccesses ra LEFT JOIN a.sop.roleAccesses sopra WHERE (ra.roleName IN :roles OR sopra.roleName IN :roles)"),
	@NamedQuery(name = "getActivityByUid", query = "SELECT a FROM Activity a WHERE a.uid = :uid"),
	@NamedQuery(name = "getActivityByUidRoles", query = "SELECT DISTINCT(a) FROM Activity a LEFT JOIN a.roleAccesses ra LEFT JOIN a.sop.roleAccesses sopra WHERE a.uid = :uid AND (ra.roleName IN :roles OR sopra.roleName IN :roles)"),
	@NamedQuery(name = "getActivitiesByAutomationHandle", query = "SELECT a FROM Activity a LEFT JOIN a.activityProperties actProp WHERE actProp.propertyValue = :handle"),
	@NamedQuery(name = "getActivitiesByAutomationHandleRoles", query = "SELECT DISTINCT(a) FROM Activity a LEFT JOIN a.activityProperties actProp LEFT JOIN a.roleAccesses ra LEFT JOIN a.sop.roleAccesses sopra WHERE (ra.roleName in :roles OR sopra.roleName in :roles) AND actProp.propertyValue = :handle"),
	@NamedQuery(name= "getAllActivitiesRoles", query = "SELECT DISTINCT(a) FROM Activity a LEFT JOIN a.roleAccesses ra WHERE ra.roleName in :roles"),
	@NamedQuery(name = "getActivitiesBySopUid", query = "SELECT a FROM Activity a WHERE a.sop.uid = :sopUid"),
	@NamedQuery(name= "getActivitiesBySopUidRoles", query = "SELECT DISTINCT(a) FROM Activity a LEFT JOIN a.roleAccesses ra LEFT JOIN a.sop.roleAccesses sopra WHERE (ra.roleName in :roles OR sopra.roleName in :roles) AND a.sop.uid = :sopUid")
})
public class Activity implements Serializable {

	// Orders activities by ascending actOrder, the same ordering compareTo gives, and is used to
	// sort a SOP's activity list in getExpectedEnd.
	public static class ActivityOrderComparator implements Comparator<Activity> {

		@Override
		public int compare(Activity object1, Activity object2) {
			// The difference is negative, zero or positive as object1 comes before, ties with or
			// follows object2, e.g. orders 2 and 5 give -3.
			return (object1.getActOrder() - object2.getActOrder());
		}
		
	}

	// Returns one "column:limit" line for each text field longer than its database limit, and an
	// empty string when all fit; null fields are never reported.
	public String checkFields() {
		// The messages are appended in a fixed order (name, description, automation_status), so
		// callers see them in that sequence.
		StringBuffer msg = new StringBuffer();
		if(null != name && name.length() > SopJpaConstants.DB_MAX_LEN_NAME) {
			msg.append("name:128\n");
		}
		if(null != description && description.length() > SopJpaConstants.DB_MAX_LEN_DESCRIPTION) {
			msg.append("description:1024\n");
		}
		if(null != automationStatus && automationStatus.length()>SopJpaConstants.DB_MAX_LEN_AUTOMATION_STATUS) {
			msg.append("automation_status:256\n");
		}
		
		return msg.toString();
	}

	private static final long serialVersionUID = 2193522289006363855L;

	@SuppressWarnings("nls")
	public static final String COPYRIGHT =

		"\n\nLicensed Materials - Property of Sample Vendor\n\n\n(C) Copyright Sample Vendor 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n";

	// Primary key
	@Id
	@SequenceGenerator(name="ACTIVITY_UID_GENERATOR", sequenceName="SOP.SOP_SEQ")
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="ACTIVITY_UID_GENERATOR")
	private int uid;

	// Set when the activity actually finishes; formattedEnd is its display form and is filled in
	// separately.
	@Column(name="ACTUAL_END_TS")
	private java.sql.Timestamp actualEndTs;

	@Column(name="ACTUAL_START_TS")
	private java.sql.Timestamp actualStartTs;

	private String description;

	// Estimated length, read together with durationUnit; a value of 0.0 makes determineDueParms
	// leave every due flag false.
	private double duration;

	// Holds a DurationUnits ordinal; getDurationUnitAsString and DurationUnits.toSeconds both read
	// it by position.
	@Column(name="DURATION_UNIT")
	private short durationUnit;

	@Column(name="ACT_REQUIRED")
	private boolean required;

	private String name;

	// Holds an ActivityStatusEnum ordinal; every permission check and getActions compare against
	// these ordinals, so reordering the enum changes stored meanings.
	private short status;

	@Column(name="USER_OWNER")
	private String userOwner;

	// Position within the SOP; for ordered SOPs it decides which earlier durations count toward
	// this activity's expected end.
	@Column(name="ACT_ORDER")
	private int actOrder;
	
	@Column(name="AUTOMATION_STATUS")
	private String automationStatus;
		
	@Column(name="AUTOSTART")	
	private boolean autostart;
	
	// Relationships

	@ManyToOne
	@JoinColumn(name="ACTIVITY_DEFINITION_UID")
	private ActivityDefinition activityDefinition;

	@ManyToOne
	@JoinColumn(name="ACTIVITY_TYPE")
	private ActivityType activityType;
	
	// The SOP this activity belongs to; getExpectedEnd reads its ordered flag, start time and
	// activity list, and the role queries join through it.
	@ManyToOne(cascade={CascadeType.PERSIST,CascadeType.MERGE,CascadeType.REFRESH})
	private Sop sop;

	//bi-directional many-to-one association to ActivityProperty
	@OneToMany(mappedBy = "activity", cascade=CascadeType.ALL)
	private List<ActivityProperty> activityProperties;

	//bi-directional many-to-one association to ActivityChangeLog
	@OneToMany(mappedBy = "activity", cascade=CascadeType.ALL)
	private List<ActivityChangeLog> activityChangeLogs;

	//bi-directional many-to-one association to ActivityComment
	@OneToMany(mappedBy = "activity", cascade=CascadeType.ALL)
	private List<ActivityComment> activityComments;

	//many-to-many association to Reference
	@ManyToMany(cascade={CascadeType.PERSIST,CascadeType.MERGE,CascadeType.REFRESH})
	@JoinTable(name="ACTIVITY_X_REFERENCE", 
				schema="SOP", 
				joinColumns={@JoinColumn(name="ACTIVITY_UID")}, 
				inverseJoinColumns={@JoinColumn(name="REFERENCE_UID")})
	private List<Reference> references;

	// if an activity is set to start a sop, this holds the reference to the started sop
	@OneToOne(mappedBy = "triggeringActivity")
	private Sop triggeredSop;

	// Not stored; when set true it makes canComplete succeed whatever the status or type.
	@Transient
	private boolean canComplete = false;
	
	//many-to-many association to RoleAccess
	@ManyToMany(cascade={CascadeType.PERSIST,CascadeType.MERGE,CascadeType.REFRESH})
	@JoinTable(name="ACTIVITY_X_ROLE_ACCESS", 
				schema="SOP", 
				joinColumns={@JoinColumn(name="ACTIVITY_UID")}, 
				inverseJoinColumns={@JoinColumn(name="ROLE_ACCESS_UID")})
	private List<RoleAccess> roleAccesses;

	public Activity() {
	}

	// Builds a new activity from a definition; adef must not be null, and the activity is left
	// without a uid or SOP until persisted and attached.
	public Activity(ActivityDefinition adef) {

		this.setActivityDefinition(adef);
		
		// The property list is created only when the definition has at least one property, so an
		// empty definition list leaves activityProperties null rather than empty.
		if (adef.getActivityDefinitionProperties() != null && adef.getActivityDefinitionProperties().size() > 0) {
			this.setActivityProperties(new ArrayList<ActivityProperty>());
		}
		
		if (adef.getActivityDefinitionProperties() != null) {		
			
			Iterator<ActivityDefinitionProperty> i = adef.getActivityDefinitionProperties().iterator();
			while (i.hasNext()) {
				
				ActivityDefinitionProperty adp = i.next();
				// Each definition property becomes a fresh ActivityProperty, so edits to the
				// activity's properties do not touch the definition's.
				ActivityProperty ap = new ActivityProperty(adp);
				this.getActivityProperties().add(ap);
				
			}
			
		}
		
		this.setActivityType(adef.getActivityType());
		this.setActOrder(adef.getActOrder());
		this.setDescription(adef.getDescription());
		this.setDuration(adef.getEstDuration());
		this.setDurationUnit(adef.getDurationUnit());
		this.setName(adef.getName());
		// The definition's reference list object itself is assigned here, unlike properties and
		// role accesses, which get new entries.
		this.setReferences(adef.getReferences());
		this.setRequired(adef.getRequired());
		this.setAutostart(adef.isAutostart());
		
		// As with properties, the role list stays null when the definition has none.
		if(adef.getRoleAccesses() != null && adef.getRoleAccesses().size() > 0)
			this.setRoleAccesses(new ArrayList<RoleAccess>());
		if(adef.getRoleAccesses() != null) {
			for(RoleAccess ra: adef.getRoleAccesses()) {
				// A new RoleAccess with only access type and role name is made for each entry, so
				// the activity gets its own rows in ACTIVITY_X_ROLE_ACCESS.
				RoleAccess newRa = new RoleAccess();
				newRa.setAccessType(ra.getAccessType());
				newRa.setRoleName(ra.getRoleName());
				getRoleAccesses().add(newRa);
			}
		}
	}

	public int getUid() {
		return this.uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public boolean getRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public java.sql.Timestamp getActualEndTs() {
		return this.actualEndTs;
	}

	public void setActualEndTs(java.sql.Timestamp actualEndTs) {
		this.actualEndTs = actualEndTs;
	}

	public java.sql.Timestamp getActualStartTs() {
		return this.actualStartTs;
	}

	public void setActualStartTs(java.sql.Timestamp actualStartTs) {
		this.actualStartTs = actualStartTs;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getDuration() {
		return this.duration;
	}

	public void setDuration(double duration) {
		this.duration = duration;
	}

	public short getDurationUnit() {
		return this.durationUnit;
	}

	@JsonProperty("durationUnitString")
	public String getDurationUnitAsString() {
		// durationUnit is used as an index into DurationUnits.values(), so a value outside that
		// range throws ArrayIndexOutOfBoundsException.
		return DurationUnits.values()[this.durationUnit].toString();
	}
	
	
	public void setDurationUnit(short durationUnit) {
		this.durationUnit = durationUnit;
	}

	public int getActOrder() {
		return this.actOrder;
	}

	public void setActOrder(int actOrder) {
		this.actOrder = actOrder;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@JsonProperty("statusString")
	public String getStatusAsString() {
		// Same ordinal lookup as for the duration unit: status must be a valid ActivityStatusEnum
		// index or this throws.
		return ActivityStatus.ActivityStatusEnum.values()[this.status].toString();
	}

	public short getStatus() {
		return this.status;
	}

	// The custom deserializer turns the incoming JSON value into the Integer whose short value
	// becomes the status.
	@JsonDeserialize(using=ActivityStatusDeserializer.class)
	public void setStatusAsString(Integer statusValue) {
		this.status = statusValue.shortValue();
	}
	
	@JsonProperty("status")
	public void setStatus(short status) {
		this.status = status;
	}

	public String getUserOwner() {
		return this.userOwner;
	}

	public void setUserOwner(String userOwner) {
		this.userOwner = userOwner;
	}

	// Serialized under "activityDefinition" as a link path, e.g. uid 42 gives
	// /activity/42/activityDefinition, instead of embedding the definition.
	@JsonProperty("activityDefinition")
	@JsonSerialize(using=ReferencedObjectSerializer.class)
	public String getActivtyDefinitionJson() {
		return new StringBuilder().append("/activity/").append(uid).append("/").append("activityDefinition").toString();
	}

	@JsonIgnore
	public ActivityDefinition getActivityDefinition() {
		return this.activityDefinition;
	}

	@JsonIgnore
	public void setActivityDefinition(ActivityDefinition activityDefinition) {
		this.activityDefinition = activityDefinition;
	}

	public ActivityType getActivityType() {
		return this.activityType;
	}

	public void setActivityType(ActivityType activityType) {
		this.activityType = activityType;
	}
	
	// The SOP is written through ReferencedSopSerializer on output, while setSop is ignored on
	// input, so JSON cannot reassign the owning SOP.
	@JsonSerialize(using=ReferencedSopSerializer.class)
	public Sop getSop() {
		return this.sop;
	}

	@JsonIgnore
	public void setSop(Sop sop) {
		this.sop = sop;
	}

	public List<ActivityProperty> getActivityProperties() {
		return this.activityProperties;
	}

	@JsonProperty("activityProperty")
	public void setActivityProperties(List<ActivityProperty> activityProperties) {
		this.activityProperties = activityProperties;
	}

	// The change log, comments, role accesses and references all follow this pattern: a JSON
	// getter emits /activity/{uid}/{name} and the entity list getter is ignored.
	@JsonProperty("changeLog")
	@JsonSerialize(using=ReferencedObjectSerializer.class)
	public String getChangeLogJson() {
		return new StringBuilder().append("/activity/").append(uid).append("/").append("changeLog").toString();
	}

	@JsonIgnore
	public List<ActivityChangeLog> getActivityChangeLogs() {
		return this.activityChangeLogs;
	}

	public void setActivityChangeLogs(List<ActivityChangeLog> activityChangeLogs) {
		this.activityChangeLogs = activityChangeLogs;
	}

	@JsonProperty("comment")
	@JsonSerialize(using=ReferencedObjectSerializer.class)
	public String getCommentJson() {
		return new StringBuilder().append("/activity/").append(uid).append("/").append("comment").toString();
	}
	
	@JsonIgnore
	public List<ActivityComment> getActivityComments() {
		return this.activityComments;
	}

	@JsonIgnore
	public void setActivityComments(List<ActivityComment> activityComments) {
		this.activityComments = activityComments;
	}

	@JsonProperty("roleAccess")
	@JsonSerialize(using=ReferencedObjectSerializer.class)
	public String getRoleAccessesJson() {
		return new StringBuilder().append("/activity/").append(uid).append("/").append("roleAccess").toString();
	}
	
	@JsonIgnore
	public List<RoleAccess> getRoleAccesses() {
		return this.roleAccesses;
	}
		
	// Role accesses can be read in from JSON under "roleAccess" even though they are written out
	// only as a link path.
	@JsonProperty("roleAccess")
	public void setRoleAccesses(List<RoleAccess> roleAccesses) {
		this.roleAccesses = roleAccesses;
	}
	
	@JsonProperty("reference")
	@JsonSerialize(using=ReferencedObjectSerializer.class)
	public String getReferenceJson() {
		return new StringBuilder().append("/activity/").append(uid).append("/").append("reference").toString();
	}
	
	@JsonIgnore
	public List<Reference> getReferences() {
		return this.references;
	}

	@JsonProperty("reference")
	public void setReferences(List<Reference> references) {
		this.references = references;
	}

	// Not stored; starts as ACCESS_NONE, so getActions offers only addComment until a caller sets
	// the caller's access level.
	@Transient	
	private AccessType accessType = AccessType.ACCESS_NONE;

	public AccessType getAccessType() {
		return accessType;
	}

	public void setAccessType(AccessType accessType) {
		this.accessType = accessType;
	}

	// Gives -1, 0 or 1 by actOrder alone, matching ActivityOrderComparator's sign.
	public int compareTo(Activity o) {
		if (this.actOrder == o.actOrder) {
			return 0;
		} else if (this.actOrder < o.actOrder) {
			return -1;
		} else {
			return 1;
		}
	}

	// pastDue, dueToday and dueFuture are not stored; only determineDueParms sets them, and it
	// only sets flags to true, never clears one.
	@Transient	
	private boolean pastDue = false;

	@Transient	
	private boolean dueToday = false;

	@Transient	
	private boolean dueFuture = false;

	
	
	public boolean getPastDue() {
		return pastDue;
	}

	public boolean getDueToday() {
		return dueToday;
	}

	public boolean getDueFuture() {
		return dueFuture;
	}

	// tzoffset is the user's offset from UTC in seconds; the result lands in the three due flags
	// and, via getExpectedEnd, in expectedEnd.
	@JsonIgnore
	public void determineDueParms(int tzoffset) {
		
		
		// no duration, bail w/o setting the flags
		if ( (this.getDuration() == 0.0) ||
			 (this.getDurationUnit() == DurationUnits.DURATIONNONE.ordinal()) ) {
			// An activity without a duration, or whose unit is DURATIONNONE, leaves all three
			// flags false.
			return;
		}
		else {
			// finished activities are never due
			if ( (this.getStatus() == ActivityStatusEnum.ACT_AUTO_COMPLETED.ordinal() ) ||
				 (this.getStatus() == ActivityStatusEnum.ACT_COMPLETED.ordinal() ) ||
				 (this.getStatus() == ActivityStatusEnum.ACT_SKIPPED.ordinal() ) ) {
				return;
			}
			
			// Active or waiting activities have no start time to measure from, so they are marked
			// due in the future without computing an end.
			if ( (this.getStatus() == ActivityStatusEnum.ACT_ACTIVE.ordinal() ) ||
					 (this.getStatus() == ActivityStatusEnum.ACT_WAITING.ordinal() ) )
			{
				dueFuture = true;
				return;
			}
				
			// convert now to users timezone, using now since start for active or waiting won't exist
			String[] tzIds = TimeZone.getAvailableIDs(tzoffset * 1000);
			// The offset was multiplied by 1000 above because ICU expects milliseconds, e.g. 3600
			// becomes 3600000; when no zone has that raw offset the server default zone stays in
			// use, otherwise the first matching id is taken.
			TimeZone tz = TimeZone.getDefault();
			if(tzIds.length > 0) {
				tz = TimeZone.getTimeZone(tzIds[0]);
			}
		
			Calendar now = new GregorianCalendar(tz);

			// A null result means the SOP is missing or not started, in which case no flag is set.
			Calendar temp = this.getExpectedEnd(tz);

			// if it got this far, then the calendar is set to the expected end in local tz
			if(temp != null) {
				if (now.after(temp)) {
					pastDue = true;
				} else if (now.get(Calendar.YEAR) == temp.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == temp.get(Calendar.DAY_OF_YEAR)) {
					dueToday = true;
				} else {
					dueFuture = true;
				}
			}
		}
	}

	// Returns null, and leaves expectedEnd at 0, when there is no SOP or the SOP has not
	// started. Otherwise it also stores the result in expectedEnd as a side effect.
	private Calendar getExpectedEnd(TimeZone tz) {
		// The calendar is built in the user's zone so that the day comparisons in
		// determineDueParms use local days.
		Calendar temp = new GregorianCalendar(tz);
		if(this.getSop() != null) {
			// In an ordered SOP activities run one after another, so the end is the SOP start plus
			// the durations of every activity whose order is at or before this one, this one
			// included.
			if (this.getSop().getOrdered()) {
				if (this.getSop().getActualStartTs() == null) {
					return null;
				}
				temp.setTimeInMillis(this.getSop().getActualStartTs().getTime());
		
				ArrayList<Activity> orderedActs = new ArrayList<Activity>(this.getSop().getActivities());
				Collections.sort(orderedActs, new  ActivityOrderComparator());
				
				for (Activity act: this.getSop().getActivities()) {
					
					// Activities are included by their order value whatever their status, so
					// finished or skipped earlier steps still add their estimated durations.
					if (act.getActOrder() <= this.getActOrder()) {
						// Worked example: SOP started at 09:00, activities of order 1 lasting one
						// hour and order 2 lasting 30 minutes; for the order 2 activity both are
						// added, giving 10:30.
						temp.add(Calendar.SECOND, DurationUnits.toSeconds(act.getDuration(), act.getDurationUnit()));
					}
				}
			}
			else {
				if (this.getSop().getActualStartTs() == null) {
					return null;
				}
				temp.setTimeInMillis(this.getSop().getActualStartTs().getTime());
				// In an unordered SOP all activities start with the SOP, so only this activity's
				// own duration is added, e.g. 09:00 plus 30 minutes gives 09:30.
				temp.add(Calendar.SECOND, DurationUnits.toSeconds(this.getDuration(), this.getDurationUnit()));		
			}
			
			// Stored as milliseconds since the epoch so getExpectedEnd() can return it without a
			// zone.
			expectedEnd = temp.getTimeInMillis();
			return temp;
		}
		// no sop reference, likely a new object
		return null;
	}
	
	@JsonIgnore
	public boolean canSkip() {
		
		// A required activity can never be skipped, whatever its status.
		if(this.getRequired()) { // can't skip required activites
			return false;
		}
		
		// Skipping is allowed only from active, waiting or any of the automation states defined,
		// started or exception.
		if ( (status == ActivityStatusEnum.ACT_ACTIVE.ordinal()) ||
			 (status == ActivityStatusEnum.ACT_AUTO_DEFINED.ordinal()) ||
			 (status == ActivityStatusEnum.ACT_AUTO_STARTED.ordinal()) ||
			 (status == ActivityStatusEnum.ACT_AUTO_EXCEPTION.ordinal()) ||
			 (status == ActivityStatusEnum.ACT_WAITING.ordinal()) ) {
			return true;
		}

		return false;
	}
	
	@JsonIgnore
	public boolean canStart() {
		// Only a waiting activity can be started.
		if ( (status == ActivityStatusEnum.ACT_WAITING.ordinal())) {
			return true;
		}
		return false;
	}
	
	@JsonIgnore
	public boolean canStop() {
		// Stopping applies only to automated work that is defined, running or in exception.
		if ( (status == ActivityStatusEnum.ACT_AUTO_DEFINED.ordinal()) ||
				(status == ActivityStatusEnum.ACT_AUTO_STARTED.ordinal()) ||
				(status == ActivityStatusEnum.ACT_AUTO_EXCEPTION.ordinal()) ) {
			return true;
		}
		return false;
		
	}
	
	@JsonIgnore
	public boolean canComplete() {
		if(this.isCanComplete()) {
			return true;
		}
		
		// Activities that launch a SOP, including if-then-else ones, finish only when the SOP they
		// triggered has reached SOP_COMPLETED; their own status is not consulted.
		if(this.getActivityType() != null && (this.getActivityType().getName().equalsIgnoreCase("sopActivity") || 
											  this.getActivityType().getName().equalsIgnoreCase("ifThenElseActivity"))) {
			
			if(this.getTriggeredSop() != null) {
				if(this.getTriggeredSop().getStatus() == SopStatus.SopStatusEnum.SOP_COMPLETED.ordinal()) {
					return true;
				}
			}
		}
		else {
			// All other types can be completed only from the started state.
			if (status == ActivityStatusEnum.ACT_STARTED.ordinal()) {
				return true;
			}
		}

		return false;
	}
	
	// Returns the action list with keys and link paths; it is empty for auto-completed, completed
	// or skipped activities.
	public List<Action> getActions() {
		List<Action> actions = new ArrayList<Action>();
		
		// Only provide actions if the status is not completed, self completed or skipped.
		if ((status != ActivityStatusEnum.ACT_AUTO_COMPLETED.ordinal()) &&
			(status != ActivityStatusEnum.ACT_COMPLETED.ordinal()) &&
			(status != ActivityStatusEnum.ACT_SKIPPED.ordinal())) {
			// State-changing actions and addReference need read-write access; lower access levels
			// still get addComment below.
			if(this.getAccessType() == AccessType.ACCESS_READ_WRITE) {
				// A startable if-then-else activity gets two start actions, one per branch,
				// instead of the plain start.
				if(this.canStart() && (this.getActivityType() != null && this.getActivityType().getName().equalsIgnoreCase("ifThenElseActivity"))) {
					actions.add(new Action("action.start.then", new StringBuilder().append("/activity/").append(uid).append("/startThen").toString()));
					actions.add(new Action("action.start.else", new StringBuilder().append("/activity/").append(uid).append("/startElse").toString()));					
				} else if(this.canStart()) {
					actions.add(new Action("action.start", new StringBuilder().append("/activity/").append(uid).append("/start").toString()));
				}
				if(this.canStop()) {
					actions.add(new Action("action.stop", new StringBuilder().append("/activity/").append(uid).append("/stop").toString()));
				}
				if(this.canSkip()) {
					actions.add(new Action("action.skip", new StringBuilder().append("/activity/").append(uid).append("/skip").toString()));
				}
				if(this.canComplete()) {
					actions.add(new Action("action.complete", new StringBuilder().append("/activity/").append(uid).append("/complete").toString()));
				}
				// Add-reference is offered to read-write callers whenever the activity is
				// unfinished, even if no transition is possible.
				actions.add(new Action("action.addReference", new StringBuilder().append("/activity/").append(uid).append("/").append("reference").toString()));
			}
			actions.add(new Action("action.addComment", new StringBuilder().append("/activity/").append(uid).append("/").append("comment").toString()));		
			
		}
		
		
		return actions;
	}
	
	public String getAutomationStatus() {
		return this.automationStatus;
	}
	
	public void setAutomationStatus(String automationStatus) {
		this.automationStatus = automationStatus;
	}
		
	@Transient
	private String formattedStart = null;
	
	@JsonProperty("actualStartTsString")
	public String getFormattedStart() {
		return formattedStart;
	}

	@JsonIgnore
	public void setFormattedStart(String formattedStart) {
		this.formattedStart = formattedStart;
	}

	@Transient
	private String formattedEnd = null;

	@JsonProperty("actualEndTsString")
	public String getFormattedEnd() {
		return formattedEnd;
	}

	@JsonIgnore
	public void setFormattedEnd(String formattedEnd) {
		this.formattedEnd = formattedEnd;
	}

	// Zero until getExpectedEnd(TimeZone) computes an end; it stays zero when the SOP is missing
	// or not started.
	@Transient
	private long expectedEnd = 0;
	
	public long getExpectedEnd() {
		return expectedEnd;
	}

	@Transient
	private String formattedExpectedEnd = null;

	// Written under "expectedEndTsString"; the value must be supplied through
	// setFormattedExpectedEnd, since nothing here derives it from expectedEnd.
	@JsonProperty("expectedEndTsString")
	public String formattedExpectedEnd() {
		return formattedExpectedEnd;
	}

	@JsonIgnore
	public void setFormattedExpectedEnd(String formattedExpectedEnd) {
		this.formattedExpectedEnd = formattedExpectedEnd;
	}

	@JsonIgnore
	public void setTriggeredSop(Sop triggeredSop) {
		this.triggeredSop = triggeredSop;
	}

	@JsonSerialize(using=ReferencedSopSerializer.class)
	public Sop getTriggeredSop() {
		return triggeredSop;
	}

	public void setCanComplete(boolean canComplete) {
		this.canComplete = canComplete;
	}

	public boolean isCanComplete() {
		return canComplete;
	}
	
	@JsonProperty("autostart")
	public boolean isAutostart() {
		return this.autostart;
	}

	@JsonProperty("autostart")
	public void setAutostart(boolean autostart) {
		this.autostart = autostart;
	}

	// The hash depends only on uid, e.g. uid 5 gives 31 + 5 = 36.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + uid;
		return result;
	}

	// Equality is by uid alone, so two unpersisted activities that still share the default uid 0
	// compare equal.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Subclass instances pass this check, so an Activity subclass with the same uid is equal
		// too.
		if (!(obj instanceof Activity))
			return false;
		Activity other = (Activity) obj;
		if (uid != other.uid)
			return false;
		return true;
	}

}
