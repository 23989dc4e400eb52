/*
 * Wraps a Sop entity so Jackson can write it as JSON, with every getter reading straight from the
 * wrapped Sop. Activities and actions are written out as full lists. The change log, comments,
 * references, role accesses and events are written only as path strings, through
 * ReferencedObjectSerializer. The SopDefinition goes through ReferencedSopDefinitionSerializer.
 * The two setters pass formatted start and end strings back into the Sop, so a Sop must be
 * supplied through the one-argument constructor before any getter or setter is used.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.detailWrappers;

import com.ibm.iss.ioc.er.sopba.jpa.entity.Action;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Activity;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Sop;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopDefinition;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.AccessType;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers.ReferencedObjectSerializer;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers.ReferencedSopDefinitionSerializer;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Wrapper class that we need so we can serialize the SopDefinition object correctly, and not allow recursion. That is,
 * we need to return the SopDefinition object that the Sop belongs to, but we can't return the activity list from that
 * SopDefinition because we already have the Sops and they will loop recursively
 */

public class DetailedSop implements java.io.Serializable {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems\n\n"
			+ "\n(C) Copyright Acme Systems. 2011 All Rights Reserved\n\n" + "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n" + "Acme Systems.\n\n";

	private static final long serialVersionUID = 1L;
	/**
	 * Every accessor dereferences this one field, and the setters write into the same object the
	 * caller passed in.
	 */
	private Sop sop;

	/**
	 * Leaves sop null, so any getter or setter called on an instance built this way throws
	 * NullPointerException until a Sop is present.
	 */
	public DetailedSop() {	}

	public DetailedSop(Sop sop) {
		this.sop = sop;
	}

	public int getUid() {
		return sop.getUid();
	}

	public boolean getCancel_Event() {
		return sop.getCancel_Event(); 
	}

	public boolean getArchived() {
		return sop.getArchived(); 
	}

	public String getDescription() {
		return sop.getDescription();
	}

	public String getName() {
		return sop.getName();
	}

	public boolean getOrdered() {
		return sop.getOrdered(); 
	}

	@JsonProperty("statusString")
	public String getStatusString() {
		return sop.getStatusString();
	}

	public short getStatus() {
		return sop.getStatus();
	}

	public String getUserOwner() {
		return sop.getUserOwner();
	}

    /**
     * Unlike the path-string fields below, this writes each Activity in full under the key
     * "activity".
     */
    @JsonProperty("activity")
    public List<Activity> getActivities() {
        return sop.getActivities();
    }

	/**
	 * NON_NULL inclusion drops the sopDefinition key entirely when the Sop has no definition,
	 * instead of writing null.
	 */
	@JsonSerialize(using = ReferencedSopDefinitionSerializer.class, include = JsonSerialize.Inclusion.NON_NULL)
	public SopDefinition getSopDefinition() {
		return sop.getSopDefinition();
	}

	@JsonProperty("changeLog")
	@JsonSerialize(using = ReferencedObjectSerializer.class)
	public String getChangeLogJson() {
		// For a Sop with uid 42 this yields "/sop/42/changeLog", which the serializer writes in
		// place of the change log contents.
		return "/sop/" + sop.getUid() + "/" + "changeLog";
	}

	@JsonProperty("comment")
	@JsonSerialize(using = ReferencedObjectSerializer.class)
	public String getCommentJson() {
		return "/sop/" + sop.getUid() + "/" + "comment";
	}

	@JsonProperty("reference")
	@JsonSerialize(using = ReferencedObjectSerializer.class)
	public String getReferenceJson() {
		return "/sop/" + sop.getUid() + "/" + "reference";
	}

	@JsonProperty("roleAccess")
	@JsonSerialize(using = ReferencedObjectSerializer.class)
	public String getRoleAccessesJson() {
		return "/sop/" + sop.getUid() + "/" + "roleAccess";
	}

	public String getCreator() {
		return sop.getCreator();
	}

	public String getPastDue() {
		return sop.getPastDue();
	}

	public String getDueToday() {
		return sop.getDueToday();
	}

	public String getDueFuture() {
		return sop.getDueFuture();
	}

	public java.sql.Timestamp getActualEndTs() {
		return sop.getActualEndTs();
	}

	public java.sql.Timestamp getActualStartTs() {
		return sop.getActualStartTs();
	}

	public AccessType getAccessType() {
		return sop.getAccessType();
	}

	/**
	 * With no JsonProperty rename, this list is written under the default bean name "actions".
	 */
	public List<Action> getActions() {
		return sop.getActions();
	}

	@JsonProperty("event")
	@JsonSerialize(using = ReferencedObjectSerializer.class)
	public String getEventsJson() {
		return "/sop/" + sop.getUid() + "/" + "event";
	}

	@JsonProperty("actualStartTsString")
	public String getFormattedStart() {
		return sop.getFormattedStart();
	}

	/**
	 * used when submitting data to populate value for actualStartTsString
	 */
	@JsonIgnore
	public void setFormattedStart(String formattedStart) {
		// The value goes straight into the wrapped Sop, so it is visible on the entity itself.
		sop.setFormattedStart(formattedStart);
	}

	@JsonProperty("actualEndTsString")
	public String getFormattedEnd() {
		return sop.getFormattedEnd();
	}

	/**
	 * used when submitting data to populate value for actualEndTsString
	 */
	@JsonIgnore
	public void setFormattedEnd(String formattedEnd) {
		// Like setFormattedStart, this writes the end string directly into the wrapped Sop.
		sop.setFormattedEnd(formattedEnd);
	}

}
