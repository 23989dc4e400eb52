/*
 * Maps one version of a standard operating procedure definition to SOP_DEFINITION and exposes it
 * as JSON, writing child collections as relative link strings rather than nested objects. Versions
 * of the same procedure share versionUid, and several listing queries treat the row with the
 * highest uid in a versionUid group as the current one, filtering on archived, transitional and
 * status. The Roles query variants further restrict results to definitions holding a RoleAccess
 * whose roleName is in :roleNames. Transient fields such as accessType, formattedVersion and
 * instanceCount are filled by callers before serialization, and accessType drives getActions.
 * Unknown JSON properties are skipped on input, lifecycle events go to SopDefinitionListener, and
 * OpenJPA keeps a row-change timestamp in last_changed for optimistic versioning.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity;

import com.ibm.iss.ioc.er.sopba.jpa.constants.SopJpaConstants;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.AccessType;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.SopDefinitionStatus;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonDeserializers.SopDefinitionStatusDeserializer;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers.ReferencedObjectSerializer;
import com.ibm.iss.ioc.er.sopba.jpa.listeners.SopDefinitionListener;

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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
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
 *  This class represents the definition of a Standard Operating Procedure.
 *  
 *	Each definition has a version UID which identifies all versions of a SOP. The "uid" is unique. An archived SOP
 *	is excluded from the listing queries.
 *	
 */
@Entity
@VersionColumn(name="last_changed")
@VersionStrategy("com.ibm.websphere.persistence.RowChangeTimestampStrategy")
@Table(name="SOP_DEFINITION",schema="SOP")
@EntityListeners(SopDefinitionListener.class)
@JsonIgnoreProperties(ignoreUnknown=true)
@NamedQueries(value={
	@NamedQuery(
			name="getSopDefinitionByUid",
			query="SELECT s1 FROM SopDefinition s1 WHERE s1.uid = :uid"),
	@NamedQuery(
			name="getSopDefinitionByUidRoles",
			query="SELECT DISTINCT(s1) FROM SopDefinition s1 LEFT JOIN s1.roleAccesses ra WHERE s1.uid = :uid AND ra.roleName in :roleNames"),
	@NamedQuery(
			name="getTransitionalSopDefinition",
			query="SELECT s FROM SopDefinition s WHERE s.transitional = true AND s.author = :author ORDER BY s.name"),
	@NamedQuery(
			name="getTransitionalSopDefinitionRoles",
			query="SELECT DISTINCT(s) FROM SopDefinition s LEFT JOIN s.roleAccesses ra WHERE ra.roleName in :roleNames AND s.transitional = true AND  s.author = :author ORDER BY s.name"),
	@NamedQuery(
			name="getSopDefinitionsVersionsByUid",
			query="SELECT s1 FROM SopDefinition s1 WHERE s1.versionUid in (SELECT s2.versionUid FROM SopDefinition s2 WHERE s2.uid=:uid) AND s1.transitional = false ORDER BY s1.version DESC"),
	@NamedQuery(
			name="getSopDefinitionsVersionsByUidRole",
			query="SELECT DISTINCT(s1) FROM SopDefinition s1 LEFT JOIN s1.roleAccesses ra WHERE ra.roleName in :roleNames AND s1.versionUid in (SELECT s2.versionUid FROM SopDefinition s2 WHERE s2.uid=:uid) AND s1.transitional = false ORDER BY s1.version DESC"),
	@NamedQuery(
			name="getLatestSopDefinitionVersions",
			query="SELECT DISTINCT(s1.uid) FROM SopDefinition s1 WHERE s1.uid in (SELECT max(s3.uid) from SopDefinition s3 WHERE s3.versionUid = s1.versionUid AND s3.archived = false AND s3.status=:status)"),
	@NamedQuery(
			name="getApprovedSopDefinitions",
			query="SELECT s1 FROM SopDefinition s1 WHERE s1.versionUid in (SELECT s2.versionUid" +
			" FROM SopDefinition s2)" +
			" AND s1.uid in (SELECT max(s3.uid) from SopDefinition s3" +
			" WHERE s3.versionUid = s1.versionUid AND s3.archived = false AND s3.transitional = false AND s3.status = :status)"),
	@NamedQuery(
			name="getApprovedSopDefinitionsName",
			query="SELECT s1 FROM SopDefinition s1 WHERE s1.versionUid in (SELECT s2.versionUid" +
			" FROM SopDefinition s2)" +
			" AND s1.uid in (SELECT max(s3.uid) from SopDefinition s3" +
			" WHERE s3.versionUid = s1.versionUid AND s3.archived = false AND s3.transitional = false AND s3.status = :status" + 
			" AND LOWER(s3.name) LIKE :nameFilter) ORDER BY s1.name"),
	@NamedQuery(
			name="getApprovedSopDefinitionsRoles",
			query="SELECT DISTINCT(s1) FROM SopDefinition s1 LEFT JOIN s1.roleAccesses ra WHERE ra.roleName in :roleNames" +
			" AND s1.versionUid in (SELECT s2.versionUid" +
			" FROM SopDefinition s2)" +
			" AND s1.uid in (SELECT max(s3.uid) FROM SopDefinition s3" +
			" WHERE s3.versionUid = s1.versionUid AND s3.archived = false AND s3.transitional = false AND s3.status = :status)" + 
			" ORDER BY s1.name"),
	@NamedQuery(
			name="getApprovedSopDefinitionsRolesName",
			query="SELECT DISTINCT(s1) FROM SopDefinition s1 LEFT JOIN s1.roleAccesses ra WHERE ra.roleName in :roleNames" +
			" AND s1.versionUid in (SELECT s2.versionUid" +
			" FROM SopDefinition s2 WHERE LOWER(s2.name) LIKE :nameFilter)" +
			" AND s1.uid in (SELECT max(s3.uid) FROM SopDefinition s3" +
			" WHERE s3.versionUid = s1.versionUid AND s3.archived = false AND s3.transitional = false AND s3.status = :status)" +
			" ORDER BY s1.name"),
	@NamedQuery(
			name="getLatestApprovedSopDefinitionByVersionUid",
			query="SELECT s FROM SopDefinition s WHERE s.transitional = false AND s.versionUid=:versionUid AND s.status = :status ORDER BY s.version DESC"),
	@NamedQuery(
			name="getLatestApprovedSopDefinitionByVersionUidRole",
			query="SELECT DISTINCT(s) FROM SopDefinition s LEFT JOIN s.roleAccesses ra WHERE ra.roleName in :roleNames AND s.transitional = false AND s.versionUid=:versionUid AND s.status = :status ORDER BY s.version DESC"),
	@NamedQuery(
			name="getAllSopDefinitions",
			query="SELECT s1 FROM SopDefinition s1 WHERE s1.versionUid in (SELECT s2.versionUid FROM SopDefinition s2) AND s1.uid in (SELECT max(s3.uid) FROM SopDefinition s3 where s3.versionUid = s1.versionUid AND s3.transitional = false AND s3.archived = false) ORDER BY s1.name"),
	@NamedQuery(
			name="getAllSopDefinitionsRoles",
			query="SELECT DISTINCT(s1) FROM SopDefinition s1 LEFT JOIN s1.roleAccesses ra WHERE ra.roleName in :roleNames AND s1.versionUid in (SELECT s2.versionUid FROM SopDefinition s2) AND s1.uid in (SELECT max(s3.uid) FROM SopDefinition s3 where s3.versionUid = s1.versionUid AND s3.transitional = false AND s3.archived = false) ORDER BY s1.name"),
	@NamedQuery(
			name="getAllSopDefinitionsRolesNames",
			query="SELECT DISTINCT(s1) FROM SopDefinition s1 LEFT JOIN s1.roleAccesses ra WHERE ra.roleName in :roleNames AND s1.versionUid in (SELECT s2.versionUid FROM SopDefinition s2 WHERE LOWER(s2.name) LIKE :nameFilter)" +
			" AND s1.uid in (SELECT max(s3.uid) FROM SopDefinition s3 where s3.versionUid = s1.versionUid AND s3.transitional = false AND s3.archived = false) ORDER BY s1.name"),
	@NamedQuery(
			name="getAllSopDefinitionsNames",
			query="SELECT s FROM SopDefinition s WHERE s.archived = false AND  s.transitional = false AND LOWER(s.name) LIKE :nameFilter ORDER BY s.name")
	})
public class SopDefinition implements Serializable {
	private static final long serialVersionUID = -1833146365753100888L;
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n\n" +
    		"(C) Copyright Example Corp. 2011 All Rights Reserved\n\n" + 
    		"US Government Users Restricted Rights - Use, duplication or\n" +
    		"disclosure restricted by GSA ADP Schedule Contract with\n" +
    		"Example Corp.\n\n";

    /*
	 * The unique ID for this SOP definition
	 */
	@Id
	@SequenceGenerator(name="SOP_DEFINITION_UID_GENERATOR",sequenceName="SOP.SOP_SEQ")
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="SOP_DEFINITION_UID_GENERATOR")
	private int uid;

	/*
	 * Determines if the current instance of SOP definition is archived.
	 */
	private boolean archived;
	
	/*
	 * The user who created this SOP definition. For the editor of an SOP definition, check 
	 * the change log.
	 */
	private String author;
	
	/*
	 * Description of this SOP definition
	 */
	private String description;
	
	/*
	 * The short name of this instance of an SOP definition
	 */
	private String name;
	
	/*
	 * Flag showing if the referenced activities must be processed in the order they are listed as references.
	 */
	private boolean ordered;
	
	/*
	 * Field that holds the current status of the SOP as an ordinal of SopDefinitionStatusEnum.
	 */
	private short status;
	
	/*
	 * Determines if the current instance of SOP is a transitional state. 
	 */
	private boolean transitional;

	/*
	 * The version of this SOP definition as a timestamp.
	 */
	private Timestamp version;

	/*
	 * Boolean value indicates if a cancel event is raised when the SOP is cancelled.
	 */
	@Column(name="CANCEL_EVENT")
	private boolean cancelEvent;
	
	/**
	 * The version UID shared by all versions of this SOP definition
	 */
	@Column(name="VERSION_UID")
	private Integer versionUid;
	
	/**
	 * Boolean value indicates if all incoming events must match in order to generate an new SOP instance
	 */
	@Column(name="TRIG_MATCH_ALL")
	private boolean matchAll;
	
	/*
	 * A boolean value for whether this SOP should automatically start or not.
	 */
	@Column(name="TRIG_AUTOMATIC")
	private boolean trigAutomatic;

	/**
	 * List of concrete SOPs of this definition. Bi-directional (Java only, not represented in database)
	 */
	@OneToMany(mappedBy="sopDefinition")
	private List<Sop> sops;
	
	/*
	 * The list of change log records for this SOP definition. Bi-directional (Java only, not represented in database)
	 */
	@OneToMany(mappedBy="sopDefinition", cascade=CascadeType.ALL)
	private List<SopDefinitionChangeLog> sopDefinitionChangeLogs;

	/**
	 * This is the collection of TriggerParameter objects associated with this SOP. Bi-directional (Java only, not represented in database)
	 */
	@OneToMany(mappedBy="sopDefinition", cascade=CascadeType.ALL)
	private List<TriggerParameter> triggerParameters;

	/**
	 * This is the collection of List<Reference> objects associated with this SOP.
	 */
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch=FetchType.EAGER)
	@JoinTable(name="SOP_DEFINITION_X_REFERENCE", schema="SOP",
			joinColumns=@JoinColumn(name="SOP_DEFINITION_UID"),
			inverseJoinColumns=@JoinColumn(name="REFERENCE_UID"))
	private List<Reference> references;

	/**
	 * The role access privileges granted to this SOP definition
	 */
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch=FetchType.EAGER)
	@JoinTable(name="SOP_DEFINITION_X_ROLE_ACCESS", schema="SOP",
			joinColumns=@JoinColumn(name="SOP_DEFINITION_UID"),
			inverseJoinColumns=@JoinColumn(name="ROLE_ACCESS_UID"))
	private List<RoleAccess> roleAccesses;
	
	/**
	 * List of ActivityDefinition objects associated with this SOP definition. Bi-directional (Java only, not represented in database)
	 */
	@OneToMany(mappedBy="sopDefinition", cascade=CascadeType.ALL)
	private List<ActivityDefinition> activityDefinitions;

	/**
	 * Checks if all fields are valid.
	 * 
	 * @return a newline separated string with field name + ":" + maximum field length.
	 */
	public String checkFields() {
		StringBuffer msg = new StringBuffer();
		
		// Each limit is checked on its own, so both lines can appear, description first:
		// "description:1024\nname:128\n" means both fields are too long. Null fields pass, and an
		// empty string means no field exceeds its limit.
		if( description != null && description.length() > SopJpaConstants.DB_MAX_LEN_DESCRIPTION ) {
			msg.append( "description:1024\n" );
		}
		if( name != null && name.length() > SopJpaConstants.DB_MAX_LEN_NAME ) {
			msg.append( "name:128\n" );
		}
		return msg.toString();
	}

	public boolean getMatchAll() {
		return matchAll;
	}

	public void setMatchAll(boolean matchAll) {
		this.matchAll = matchAll;
	}
	
	public boolean getTrigAutomatic() {
		return trigAutomatic;
	}

	public void setTrigAutomatic(boolean trigAutomatic) {
		this.trigAutomatic = trigAutomatic;
	}
	
	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public boolean getCancelEvent() {
		return cancelEvent;
	}

	public void setCancelEvent(boolean cancelEvent) {
		this.cancelEvent = cancelEvent;
	}

	// Archived rows are left out of the max(uid) subqueries and of getAllSopDefinitionsNames.
	// getSopDefinitionsVersionsByUid and the getLatestApprovedSopDefinitionByVersionUid queries do
	// not test archived, so archived versions still appear in version history and in those
	// lookups.
	public boolean getArchived() {
		return archived;
	}

	public void setArchived(boolean archived) {
		this.archived = archived;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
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
	
	@JsonProperty("statusString")
	public String getStatusString() {
		// status is an ordinal into SopDefinitionStatusEnum.values(). A value that is negative, or
		// not below the number of constants, throws ArrayIndexOutOfBoundsException here, including
		// while JSON is written as statusString.
		return SopDefinitionStatus.SopDefinitionStatusEnum.values()[status].toString();
	}

	public short getStatus() {
		return status;
	}
	@JsonDeserialize(using = SopDefinitionStatusDeserializer.class)
	public void setStatusAsString(Integer statusValue) {
		// A null Integer fails with NullPointerException on unboxing. shortValue keeps only the
		// low 16 bits, so a value above 32767 wraps instead of being rejected.
		this.status = statusValue.shortValue();
	}
	@JsonProperty("status")
	public void setStatus(short status) {
		// Bound to the incoming JSON property status, so a numeric ordinal in the request is
		// stored as is; getStatusString supplies the readable form on output.
		this.status = status;
	}

	// transitional = true is matched by the author-scoped getTransitionalSopDefinition queries.
	// Apart from those and getSopDefinitionByUid, getSopDefinitionByUidRoles and
	// getLatestSopDefinitionVersions, every named query requires transitional = false.
	public boolean getTransitional() {
		return transitional;
	}

	public void setTransitional(boolean transitional) {
		this.transitional = transitional;
	}

	// Version history and the latest-approved-by-versionUid queries sort on this timestamp
	// descending, so their first result is the newest version. The listing queries pick the newest
	// row by highest uid instead.
	public Timestamp getVersion() {
		return version;
	}

	public void setVersion(Timestamp version) {
		this.version = version;
	}
	
	public Integer getVersionUid() {
		// Rows sharing a versionUid form one procedure's history, and the max(s3.uid) subquery
		// keeps one row per group. For example, rows with uid 10, 14 and 17 that share a
		// versionUid and pass the filters yield only uid 17. A null versionUid matches no group in
		// those IN and = comparisons.
		return versionUid;
	}

	public void setVersionUid(Integer versionUid) {
		this.versionUid = versionUid;
	}

	/**
	 * JSON representation for the concrete SOP associated with this SOP definition.
	 */
    @JsonProperty("sop")
    @JsonSerialize(using = ReferencedObjectSerializer.class )
    public String getSopJson(){
    	// Builds a relative link instead of embedding the collection, so uid 42 gives
    	// /sopDefinition/42/sop. The other *Json getters follow the same
    	// /sopDefinition/{uid}/{segment} pattern and are written through
    	// ReferencedObjectSerializer.
    	return new StringBuilder("/sopDefinition/").append(uid).append("/").append("sop").toString();
    }

	@JsonIgnore
	public List<Sop> getSops() {
		// This getter is hidden from JSON, so clients reach sops only through the link from
		// getSopJson. No cascade is set, so persisting or removing the definition does not touch
		// its Sop rows.
		return sops;
	}

	public void setSops(List<Sop> sops) {
		this.sops = sops;
	}

    @JsonProperty("versions")
    @JsonSerialize(using = ReferencedObjectSerializer.class )
    public String getVersionsJson(){
    	// Yields /sopDefinition/{uid}/versions, a link to the versionUid history rather than the
    	// history itself.
    	return new StringBuilder("/sopDefinition/").append(uid).append("/").append("versions").toString();
    }

    /*
     * Returns the user of the change log entry with the latest timestamp, or null if there is none.
     */
    @JsonProperty("lastEditBy")
    public String getLastEditBy(){
    	String user = null;
    	// A null or empty change log list skips the scan and returns null.
    	if(getSopDefinitionChangeLogs()!= null && getSopDefinitionChangeLogs().size() > 0)
    	{
	    	// The scan picks the entry with the latest timestamp. Among entries with the same
	    	// latest timestamp, the first in list order wins.
	    	Timestamp max = null;
	    	for(SopDefinitionChangeLog change : getSopDefinitionChangeLogs())
	    	{
	    		// For example, entries at 10:00 by a and 11:00 by b give b. An entry with a null
	    		// timestamp is taken while max is still null and leaves max null. Once max is set,
	    		// such an entry throws NullPointerException in after.
	    		if(max == null || change.getChangeTs().after(max))
	    		{
	    			user = change.getUser();
	    			max = change.getChangeTs();
	    		}
	    	}
	    }
    	return user;
    }

    @JsonProperty("instance")
    @JsonSerialize(using = ReferencedObjectSerializer.class )
    public String getInstancesJson(){
    	// Same link pattern with segment instance; the JSON name instance differs from the field
    	// name sops, whose own getter is ignored.
    	return new StringBuilder("/sopDefinition/").append(uid).append("/").append("instance").toString();
    }

    @JsonProperty("changeLog")
    @JsonSerialize(using = ReferencedObjectSerializer.class )
    public String getChangeLogJson(){
    	return new StringBuilder("/sopDefinition/").append(uid).append("/").append("changeLog").toString();
    }
    
	@JsonIgnore
	public List<SopDefinitionChangeLog> getSopDefinitionChangeLogs() {
		// Cascade ALL on this list, the trigger parameter list and the activity definition list
		// carries persist, merge and remove on the definition to these child rows, which point
		// back through their sopDefinition field.
		return sopDefinitionChangeLogs;
	}

	public void setSopDefinitionChangeLogs(
			List<SopDefinitionChangeLog> sopDefinitionChangeLogs) {
		this.sopDefinitionChangeLogs = sopDefinitionChangeLogs;
	}
	
	@JsonProperty("triggerParameter")
	@JsonSerialize(using = ReferencedObjectSerializer.class )
	public String getTriggerJson(){
		return new StringBuilder("/sopDefinition/").append(uid).append("/").append("triggerParameter").toString();
	}

	@JsonIgnore
	public List<TriggerParameter> getTriggerParameters() {
		return triggerParameters;
	}

	public void setTriggerParameters(List<TriggerParameter> triggerParameters) {
		this.triggerParameters = triggerParameters;
	}

	@JsonProperty("reference")
	@JsonSerialize(using = ReferencedObjectSerializer.class )
	public String getReferenceJson(){
		return new StringBuilder("/sopDefinition/").append(uid).append("/").append("reference").toString();
	}

	@JsonIgnore
	public List<Reference> getReferences() {
		// References and role accesses cascade persist, merge and refresh but not remove, so
		// deleting a definition does not remove the Reference or RoleAccess entities themselves.
		// Both lists load eagerly with the definition.
		return references;
	}

	public void setReferences(List<Reference> references) {
		this.references = references;
	}

	@JsonProperty("roleAccess")
	@JsonSerialize(using = ReferencedObjectSerializer.class )
	public String getRoleAccessesJson(){
		return new StringBuilder("/sopDefinition/").append(uid).append("/").append("roleAccess").toString();
	}

	@JsonIgnore
	public List<RoleAccess> getRoleAccesses() {
		// The Roles queries filter ra.roleName IN :roleNames after a LEFT JOIN, so they never
		// return a definition with no RoleAccess rows. DISTINCT keeps one row when several of its
		// roles match.
		return roleAccesses;
	}

	// Incoming JSON roleAccess is bound here as a list of RoleAccess, while on output the same
	// name carries the link string from getRoleAccessesJson.
	@JsonProperty("roleAccess")
	public void setRoleAccesses(List<RoleAccess> roleAccesses) {
		this.roleAccesses = roleAccesses;
	}

	@JsonProperty("activityDefinition")
	@JsonSerialize(using = ReferencedObjectSerializer.class )
	public String getActivityJson(){
		return new StringBuilder("/sopDefinition/").append(uid).append("/").append("activityDefinition").toString();
	}

	@JsonIgnore
	public List<ActivityDefinition> getActivityDefinitions() {
		return activityDefinitions;
	}

	public void setActivityDefinitions(
			List<ActivityDefinition> activityDefinitions) {
		this.activityDefinitions = activityDefinitions;
	}	

	/*
	 * Version of a SOP as a formatted String.
	 */
	@Transient
	private String formattedVersion = null;
	// instanceCount is not stored. It starts at 0 and appears in JSON as activeInstanceCount with
	// whatever a caller last passed to setInstanceCount.
	@Transient
	private long instanceCount;

	@JsonProperty("versionString")
	public String getFormattedVersion(){
		// Null until a caller sets it, so versionString is written as null otherwise.
		return formattedVersion;
	}
	@JsonIgnore
	public void setFormattedVersion(String formattedVersion){
		this.formattedVersion = formattedVersion;
	}

	@JsonProperty("activeInstanceCount")
	public long getInstanceCount(){
		return instanceCount;
	}
	@JsonIgnore
	public void setInstanceCount(long count){
		instanceCount = count;
	}

	// Defaults to ACCESS_NONE, under which getActions returns an empty list. The access level must
	// be set before serialization for any action to appear.
	@Transient
	private AccessType accessType = AccessType.ACCESS_NONE;

	public AccessType getAccessType() {
		return accessType;
	}
	@JsonIgnore
	public void setAccessType(AccessType accessType) {
		this.accessType = accessType;
	}

	/*
	 * Actions available for this definition, depending on read/write access and the current status.
	 */
	public List<Action> getActions() {
		List<Action> actions = new ArrayList<Action>();
		// Read-only or unset access yields an empty list. With read-write access, addReference is
		// always offered and the status adds its transitions. For uid 7 in draft, the result is
		// addReference, submitForApproval and discardDraft, with paths sopDefinition/7/reference,
		// sopDefinition/7/submitForApproval and sopDefinition/7/discardDraft, which lack the
		// leading slash the link getters use.
		if(getAccessType() == AccessType.ACCESS_READ_WRITE){
			actions.add(new Action("action.addReference", new StringBuilder("sopDefinition/").append(uid).append("/").append("reference").toString()));
			// The three status checks compare against enum ordinals and exclude one another, so
			// any other status adds nothing beyond addReference.
			if(getStatus() == SopDefinitionStatus.SopDefinitionStatusEnum.SOP_DRAFT.ordinal()){
				actions.add(new Action("action.submitForApproval", new StringBuilder("sopDefinition/").append(uid).append("/").append("submitForApproval").toString()));
				actions.add(new Action("action.discardDraft", new StringBuilder("sopDefinition/").append(uid).append("/").append("discardDraft").toString()));
			}
			if(getStatus() == SopDefinitionStatus.SopDefinitionStatusEnum.SOP_PENDING_APPROVAL.ordinal()){
				actions.add(new Action("action.approve", new StringBuilder("sopDefinition/").append(uid).append("/").append("approve").toString()));	
				actions.add(new Action("action.disapprove", new StringBuilder("sopDefinition/").append(uid).append("/").append("disapprove").toString()));
			}
			if(getStatus() == SopDefinitionStatus.SopDefinitionStatusEnum.SOP_APPROVED.ordinal()){
				actions.add(new Action("action.createDraft", new StringBuilder("sopDefinition/").append(uid).append("/").append("createDraft").toString()));
			}
		}
		return actions;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 + uid, so uid 42 gives 73, consistent with equals comparing only uid.
		// Instances not yet persisted all hold uid 0, so they share hash 31 and compare equal.
		result = prime * result + uid;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof admits subclasses, so a subclass instance with the same uid is also equal.
		if (!(obj instanceof SopDefinition))
			return false;
		SopDefinition other = (SopDefinition) obj;
		if (uid != other.uid)
			return false;
		return true;
	}
}
