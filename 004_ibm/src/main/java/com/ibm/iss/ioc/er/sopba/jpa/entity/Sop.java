/*
 * A stored run of a standard operating procedure (SOP), created from a SopDefinition: the
 * constructor copies the definition's name, description, flags and references, and builds one
 * Activity per ActivityDefinition and a new RoleAccess per definition role. The uid comes from a
 * database sequence, and OpenJPA keeps the row version in a last_changed timestamp column. For
 * JSON, each child collection is hidden and replaced by a link such as "/sop/{uid}/activity".
 * Fields marked transient (due counts, formatted times, access type) are never stored and stay at
 * their defaults until calculateDueParms or their setters fill them. getActions picks the offered
 * actions from status and access type.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity;

import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.AccessType;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.SopStatus;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonDeserializers.SopStatusDeserializer;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers.ReferencedObjectSerializer;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers.ReferencedSopDefinitionSerializer;
import com.ibm.iss.ioc.er.sopba.jpa.listeners.SopListener;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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
 * The SopInstance.
 */
@Entity
@VersionColumn(name = "last_changed")
@VersionStrategy("com.ibm.websphere.persistence.RowChangeTimestampStrategy")
@Table(name = "SOP", schema = "SOP")
@EntityListeners(SopListener.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@NamedQueries({
    // The queries ending in Roles match a role name on the SOP itself or on any of its activities;
    // the LEFT JOINs can return one row per matching role, so DISTINCT collapses them to one Sop
    // each. "Active" means status equals either statusActive or statusStarted. Name filters
    // compare LOWER(s.name) with LIKE, so the pattern must be lower case and carry its own
    // wildcards, e.g. "%fire%".
    @NamedQuery(name = "getSopsForSopDefinition", query = "SELECT s FROM Sop s WHERE s.sopDefinition.uid = :sopDefinitionUid"),
    @NamedQuery(name = "getSopsForSopDefinitionRoles", query = "SELECT DISTINCT(s) FROM Sop s LEFT JOIN s.roleAccesses ra LEFT JOIN s.activities sa LEFT JOIN s.activities.roleAccesses arse WHERE (ra.roleName in :roleNames OR arse.roleName IN :roleNames) AND s.sopDefinition.uid = :sopDefinitionUid"),
    @NamedQuery(name = "getActiveSops", query = "SELECT s FROM Sop s WHERE (s.status = :statusActive OR s.status = :statusStarted) ORDER BY s.actualStartTs ASC"),
    @NamedQuery(name = "getActiveSopsRoles", query = "SELECT DISTINCT(s) FROM Sop s LEFT JOIN s.roleAccesses ra LEFT JOIN s.activities sa LEFT JOIN s.activities.roleAccesses arse WHERE (ra.roleName in :roleNames OR arse.roleName IN :roleNames) AND (s.status = :statusActive OR s.status = :statusStarted) ORDER BY s.actualStartTs ASC"),
    @NamedQuery(name = "getSopsByEventName", query = "SELECT s FROM Sop s LEFT JOIN s.eventIds ev WHERE ev.objectId=:objectId AND ev.dataSourceId=:dataSourceId AND LOWER(s.name) like :nameFilter AND (s.status = :statusActive OR s.status = :statusStarted) ORDER BY s.name"), 
    @NamedQuery(name = "getSopsByEventRolesName", query = "SELECT DISTINCT(s) FROM Sop s LEFT JOIN s.eventIds ev LEFT JOIN s.roleAccesses ra LEFT JOIN s.activities sa LEFT JOIN s.activities.roleAccesses arse WHERE (ra.roleName in :roleNames OR arse.roleName IN :roleNames) AND  (s.status = :statusActive OR s.status = :statusStarted) AND ev.objectId=:objectId AND ev.dataSourceId=:dataSourceId AND LOWER(s.name) LIKE :nameFilter ORDER BY s.name"),
    @NamedQuery(name = "getActiveSopsName", query = "SELECT s FROM Sop s WHERE (s.status = :statusActive OR s.status = :statusStarted) AND LOWER(s.name) LIKE :nameFilter ORDER BY s.name"),
    @NamedQuery(name = "getActiveSopsRolesName", query = "SELECT DISTINCT(s) FROM Sop s LEFT JOIN s.roleAccesses ra LEFT JOIN s.activities sa LEFT JOIN s.activities.roleAccesses arse WHERE (ra.roleName in :roleNames OR arse.roleName IN :roleNames) AND (s.status = :statusActive OR s.status = :statusStarted) AND LOWER(s.name) LIKE :nameFilter ORDER BY s.name"),
    @NamedQuery(name = "getSopsRoles", query = "SELECT DISTINCT(s) FROM Sop s LEFT JOIN s.roleAccesses ra LEFT JOIN s.activities sa LEFT JOIN s.activities.roleAccesses arse WHERE (ra.roleName in :roleNames OR arse.roleName IN :roleNames) ORDER BY s.name"),
    @NamedQuery(name = "getSopsByUid", query = "SELECT s FROM Sop s WHERE s.uid = :uid"),
    @NamedQuery(name = "getSopsByUidRoles", query = "SELECT DISTINCT(s) FROM Sop s LEFT JOIN s.roleAccesses ra LEFT JOIN s.activities sa LEFT JOIN s.activities.roleAccesses arse WHERE (ra.roleName in :roleNames OR arse.roleName IN :roleNames) AND s.uid = :uid"),
    @NamedQuery(name = "getSops", query = "SELECT s FROM Sop s ORDER BY s.name")
    })
public class Sop implements Serializable {

    private static final long serialVersionUID = 7222524864636145780L;

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    // The key is drawn from the sequence SOP.SOP_SEQ, which SopChangeLog also uses, so uids never
    // repeat across the two tables; it stays 0 until the entity is persisted.
    @Id
    @SequenceGenerator(name = "SOP_UID_GENERATOR", sequenceName = "SOP.SOP_SEQ")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SOP_UID_GENERATOR")
    private int uid;
    private boolean archived;
    private String description;
    // The column holds at most 13 characters, and the constructor copies the definition's name
    // here unchanged.
    @Column(length = 13)
    private String name;
    private boolean ordered;
    // Holds the ordinal of SopStatus.SopStatusEnum, not a code of its own; getStatusString and
    // getActions both read it that way.
    private short status;
    private String creator;
    @Column(name = "USER_OWNER")
    private String userOwner;

    @Column(name = "ACTUAL_STOP")
    private Timestamp actualEndTs;
    @Column(name = "ACTUAL_START")
    private Timestamp actualStartTs;
    
    @Column(name = "CANCEL_EVENT")
    private boolean cancelEvent;
    
    // Owned by the sop field of Activity; CascadeType.ALL makes persisting or removing this Sop do
    // the same to its activities.
    @OneToMany(mappedBy = "sop", cascade = CascadeType.ALL)
    private List<Activity> activities;
    
    @ManyToOne
    @JoinColumn(name = "SOP_DEFINITION_UID")
    private SopDefinition sopDefinition;
    
    @OneToOne
    @JoinColumn(name = "triggering_activity_uid")
    private Activity triggeringActivity;
    
    @OneToMany(mappedBy = "sop", cascade = CascadeType.ALL)
    private List<SopChangeLog> sopChangeLogs;
    @OneToMany(mappedBy = "sop", cascade = CascadeType.ALL)
    private List<SopComment> sopComments;
    // Loaded eagerly; the cascade has no REMOVE, so deleting a Sop drops only its SOP_X_REFERENCE
    // rows and keeps the Reference rows. The constructor assigns the definition's own list object
    // here.
    @ManyToMany(cascade = { CascadeType.PERSIST,
    	       CascadeType.MERGE, CascadeType.REFRESH }, fetch= FetchType.EAGER)
    @JoinTable(
    	    name="SOP_X_REFERENCE",
    	    schema = "SOP",
    	    joinColumns=@JoinColumn(name="SOP_UID"),
    	    inverseJoinColumns=@JoinColumn(name="REFERENCE_UID")
    	)
    private List<Reference> references;
    // CascadeType.ALL includes REMOVE, which is why the constructor builds new RoleAccess rows for
    // each Sop instead of reusing the definition's rows.
    @ManyToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "SOP_X_ROLE_ACCESS", schema = "SOP", joinColumns = @JoinColumn(name = "SOP_UID"), inverseJoinColumns = @JoinColumn(name = "ROLE_ACCESS_UID"))
    private List<RoleAccess> roleAccesses;
    // Mapped by SopXEvent.sop and used by the event-name queries through objectId and
    // dataSourceId; removing a Sop does not cascade to these rows.
    @OneToMany(mappedBy = "sop", cascade = { CascadeType.PERSIST,
    		CascadeType.MERGE, CascadeType.REFRESH })
	private List<SopXEvent> eventIds;

    // Needed by JPA and by Jackson to create empty instances before filling fields.
    public Sop() {
    }

    // Builds a freshly started SOP from a definition: the start time is now, the status is
    // SOP_STARTED, archived is false, and no end time is set. If the definition has no activity
    // definitions, activities stays null rather than empty.
    public Sop(SopDefinition sopd) {
        String methodName = "SopDefinition";
        if(sopd.getActivityDefinitions() != null && sopd.getActivityDefinitions().size() > 0) {
            this.setActivities(new ArrayList<Activity>()); 
            for(ActivityDefinition ad : sopd.getActivityDefinitions()) {
                Activity act = new Activity(ad);
                this.getActivities().add(act);
            }
        }
        // The start time is the current JVM clock time in milliseconds, not a database time.
        this.setActualStartTs(new Timestamp(System.currentTimeMillis()));
        // Stores the ordinal; for example, if SOP_STARTED were the second constant, status would
        // be 1.
        this.setStatus((short)SopStatus.SopStatusEnum.SOP_STARTED.ordinal());
        this.setArchived(false);
        this.setDescription(sopd.getDescription());
        this.setName(sopd.getName());
        this.setOrdered(sopd.getOrdered());
        this.setReferences(sopd.getReferences());
        this.setCancelEvent(sopd.getCancelEvent());
        // Each RoleAccess is copied with only its access type and role name, so the new row gets
        // its own key and cascades with this Sop alone.
        if(sopd.getRoleAccesses() != null && sopd.getRoleAccesses().size() > 0) {
            this.setRoleAccesses(new ArrayList<RoleAccess>()); 
            for(RoleAccess ra : sopd.getRoleAccesses()) {
                RoleAccess newRa = new RoleAccess();
                newRa.setAccessType(ra.getAccessType());
                newRa.setRoleName(ra.getRoleName());
                this.getRoleAccesses().add(newRa);
            }
        }
        // Linking back to the definition is what lets getSopsForSopDefinition find this instance
        // by sopDefinition.uid.
        this.setSopDefinition(sopd);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

	// Jackson takes the output property name from this getter, cancel_Event, while setCancelEvent
	// reads input under cancelEvent.
	public boolean getCancel_Event() {
		return cancelEvent;
	}

	public void setCancelEvent(boolean cancelEvent) {
		this.cancelEvent = cancelEvent;
	}


    public boolean getArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getOrdered() {
        return ordered;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    // Sent in JSON next to the numeric status so clients get the enum name as well.
    @JsonProperty("statusString")
    public String getStatusString() {
        // Uses the stored ordinal as an index into values(); a status outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        return SopStatus.SopStatusEnum.values()[this.status].toString();
    }

    public short getStatus() {
        return status;
    }
    
    // Jackson binds this to the property statusAsString and converts the incoming value with
    // SopStatusDeserializer before it gets here; a null statusCode throws NullPointerException on
    // unboxing.
    @JsonDeserialize(using = SopStatusDeserializer.class)
    public void setStatusAsString(Integer statusCode) {
        this.status = statusCode.shortValue();
    }

    // Incoming JSON "status" is taken as a raw ordinal, with no range check.
    @JsonProperty("status")
    public void setStatus(short status) {
        this.status = status;
    }

    public String getUserOwner() {
        return userOwner;
    }

    public void setUserOwner(String userOwner) {
        this.userOwner = userOwner;
    }
    
    // Sends a link instead of the activity list; for uid 42 the result is "/sop/42/activity".
    @JsonProperty("activity")
    @JsonSerialize(using=ReferencedObjectSerializer.class)
    public String getActivityJson() {
        return new StringBuilder("/sop/").append(this.uid).append("/").append("activity").toString();
    }

    @JsonIgnore
    public List<Activity> getActivities() {
        return activities;
    }

    public void setActivities(List<Activity> activities) {
        this.activities = activities;
    }

    // The definition is written in the form ReferencedSopDefinitionSerializer produces rather than
    // in full, and is left out when null.
    @JsonSerialize(using = ReferencedSopDefinitionSerializer.class, include = JsonSerialize.Inclusion.NON_NULL)
    public SopDefinition getSopDefinition() {
        return sopDefinition;
    }

    public void setSopDefinition(SopDefinition sopDefinition) {
        this.sopDefinition = sopDefinition;
    }
    
    // Link to the change log, e.g. "/sop/42/changeLog"; the list itself is hidden from JSON by the
    // next getter.
    @JsonProperty("changeLog")
    @JsonSerialize(using=ReferencedObjectSerializer.class)
    public String getChangeLogJson() {
        return new StringBuilder("/sop/").append(this.uid).append("/").append("changeLog").toString();
    }
    
    @JsonIgnore
    public List<SopChangeLog> getSopChangeLogs() {
        return sopChangeLogs;
    }

    public void setSopChangeLogs(List<SopChangeLog> sopChangeLogs) {
        this.sopChangeLogs = sopChangeLogs;
    }

    // Link to the comments, e.g. "/sop/42/comment".
    @JsonProperty("comment")
    @JsonSerialize(using=ReferencedObjectSerializer.class)
    public String getCommentJson() {
        return new StringBuilder("/sop/").append(this.uid).append("/").append("comment").toString();
    }

    @JsonIgnore
    public List<SopComment> getSopComments() {
        return sopComments;
    }

    public void setSopComments(List<SopComment> sopComments) {
        this.sopComments = sopComments;
    }

    // Link to the references, e.g. "/sop/42/reference".
    @JsonProperty("reference")
    @JsonSerialize(using=ReferencedObjectSerializer.class)
    public String getReferenceJson() {
        return new StringBuilder("/sop/").append(this.uid).append("/").append("reference").toString();
    }
    
    @JsonIgnore
    public List<Reference> getReferences() {
        return references;
    }
    
    public void setReferences(List<Reference> references) {
        this.references = references;
    }

    // On output, "roleAccess" is this link string, e.g. "/sop/42/roleAccess".
    @JsonProperty(value="roleAccess")
    @JsonSerialize(using=ReferencedObjectSerializer.class)
    public String getRoleAccessesJson() {
        return new StringBuilder("/sop/").append(this.uid).append("/").append("roleAccess").toString();
    }
    
    @JsonIgnore
    public List<RoleAccess> getRoleAccesses() {
        return roleAccesses;
    }

    // On input, a "roleAccess" array in JSON fills the list directly, although output uses the
    // same name for the link.
    @JsonProperty(value="roleAccess")
    public void setRoleAccesses(List<RoleAccess> roleAccesses) {
        this.roleAccesses = roleAccesses;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
    
    // The three due counters are decimal strings and stay null until calculateDueParms runs.
    @Transient
    private String pastDue=null;
    @Transient
    private String dueToday=null;
    @Transient
    private String dueFuture=null;

    /**
     * @return the pastDue
     */
    public String getPastDue() {
        return pastDue;
    }

    /**
     * @return the dueToday
     */
    public String getDueToday() {
        return dueToday;
    }

    /**
     * @return the dueFuture
     */
    public String getDueFuture() {
        return dueFuture;
    }
    
    
    // Asks each activity to work out its due flags for the given timezone offset, then counts
    // every activity in at most one bucket. pastDue wins over dueToday, which wins over dueFuture.
    // For example, activities flagged {past}, {past, today}, {today} and {} give "2", "1" and "0".
    // If activities is null, the loop throws NullPointerException.
    @JsonIgnore
    public void calculateDueParms(int tzoffset) {
        int pastDue=0, dueToday=0, dueFuture=0;
        for(Activity act : this.getActivities()) {
            act.determineDueParms(tzoffset);
            if(act.getPastDue()) {
                pastDue++;
            } else if(act.getDueToday()) {
                dueToday++;
            } else if(act.getDueFuture()) {
                dueFuture++;
            }
        }
        this.pastDue = Integer.toString(pastDue);
        this.dueToday = Integer.toString(dueToday);
        this.dueFuture = Integer.toString(dueFuture);
    }

    public Timestamp getActualEndTs() {
        return actualEndTs;
    }

    public void setActualEndTs(Timestamp actualEndTs) {
        this.actualEndTs = actualEndTs;
    }

    public Timestamp getActualStartTs() {
        return actualStartTs;
    }

    public void setActualStartTs(Timestamp actualStartTs) {
        this.actualStartTs = actualStartTs;
    }
    
    // Not stored; it defaults to no access, and getActions offers only addComment until a caller
    // sets READ_WRITE.
    @Transient
    private AccessType accessType = AccessType.ACCESS_NONE;
    
    public AccessType getAccessType() {
        return accessType;
    }

    public void setAccessType(AccessType accessType) {
        this.accessType = accessType;
    }
    
    // A completed or cancelled SOP offers only export, whatever the access. Otherwise, every
    // caller gets addComment, and READ_WRITE also adds stop when started or start when stopped,
    // plus addReference and export. For uid 7, started and READ_WRITE, the list is "/sop/7/stop",
    // "/sop/7/reference", "exportsopinstance/7", "/sop/7/comment". The export link has no leading
    // slash.
    public List<Action> getActions() {
        List<Action> actions = new ArrayList<Action>();
        if(status == SopStatus.SopStatusEnum.SOP_COMPLETED.ordinal() || status == SopStatus.SopStatusEnum.SOP_CANCELLED.ordinal()) {
            actions.add(new Action("action.exportSopInstance", new StringBuilder("exportsopinstance/").append(this.uid).toString()));
        } else {
            if(this.getAccessType() == AccessType.ACCESS_READ_WRITE) {
                if(status == SopStatus.SopStatusEnum.SOP_STARTED.ordinal()) {
                    actions.add(new Action("action.stop", new StringBuilder("/sop/").append(this.uid).append("/stop").toString()));
                }
                if(status == SopStatus.SopStatusEnum.SOP_STOPPED.ordinal()) {
                    actions.add(new Action("action.start", new StringBuilder("/sop/").append(this.uid).append("/start").toString()));
                }
                actions.add(new Action("action.addReference", new StringBuilder("/sop/").append(this.uid).append("/").append("reference").toString()));
                actions.add(new Action("action.exportSopInstance", new StringBuilder("exportsopinstance/").append(this.uid).toString()));
            }
            actions.add(new Action("action.addComment", new StringBuilder("/sop/").append(this.uid).append("/").append("comment").toString()));
        }

        return actions;
    }

    // Link to the events, e.g. "/sop/42/event".
    @JsonProperty("event")
    @JsonSerialize(using=ReferencedObjectSerializer.class)
    public String getEventsJson() {
        return new StringBuilder("/sop/").append(this.uid).append("/").append("event").toString();
    }
    
    // Reads the eventIds field, hidden from JSON like the other collections.
    @JsonIgnore
    public List<SopXEvent> getSopXEvents() {
        return eventIds;
    }

    public void setSopXEvents(List<SopXEvent> events) {
        this.eventIds = events;
    }
    
    // Not stored; it appears in JSON as actualStartTsString, and its setter is ignored by Jackson,
    // so incoming JSON cannot set it.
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
    
    // Same as formattedStart, exposed as actualEndTsString.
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

    // One-to-one link through the triggering_activity_uid column.
    public void setTriggeringActivity(Activity triggeringActivity) {
        this.triggeringActivity = triggeringActivity;
    }

    public Activity getTriggeringActivity() {
        return triggeringActivity;
    }
    
    // Depends only on uid: uid 5 gives 31 * 1 + 5 = 36. Every unsaved Sop has uid 0, so all of
    // them hash alike and compare equal.
    @Override
    public int hashCode() {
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
        if (!(obj instanceof Sop))
            return false;
        Sop other = (Sop) obj;
        if (uid != other.uid)
            return false;
        return true;
    }

}
