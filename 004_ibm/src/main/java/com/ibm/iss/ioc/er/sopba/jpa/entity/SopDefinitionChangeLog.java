/*
 * JPA entity for table SOP.SOP_DEFINITION_CHANGE_LOG. Each row records that one attribute of a
 * SopDefinition went from one string value to another, with the user and the change timestamp.
 * Many rows may point at one SopDefinition. OpenJPA keeps the last_changed column as a
 * row-change-timestamp version for optimistic locking. Jackson serialization leaves out the parent
 * definition and adds a non-persisted formatted timestamp string.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.jdbc.VersionColumn;
import org.apache.openjpa.persistence.jdbc.VersionStrategy;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The persistent class for the SOP_DEFINITION_CHANGE_LOG database table.
 * 
 */
@Entity
@VersionColumn(name = "last_changed")
@VersionStrategy("com.ibm.websphere.persistence.RowChangeTimestampStrategy")	
@Table(name="SOP_DEFINITION_CHANGE_LOG", schema="SOP")
																				
public class SopDefinitionChangeLog implements Serializable {
	private static final long serialVersionUID = -4283327146541438620L;
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Labs\n\n\n" +
        "(C) Copyright Northwind Labs 2011 All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Northwind Labs\n\n";

	/**
	 * The uid comes from sequence SOP.SOP_SEQ, which SopXEvent and TriggerParameter also draw
	 * from, so uids are unique across these tables.
	 */
	@Id
	@SequenceGenerator(name="SOP_DEFINITION_CHANGE_LOG_UID_GENERATOR", sequenceName="SOP.SOP_SEQ")
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SOP_DEFINITION_CHANGE_LOG_UID_GENERATOR")
	private int uid;

	private String attribute;

	/**
	 * Only changeTs has an explicit column name. The other plain fields map to columns named after
	 * the field by JPA default.
	 */
	@Column(name="CHANGE_TS")
	private Timestamp changeTs;

	private String from;

	private String to;
	
	private String user;

	/**
	 * This is the owning side: SOP_DEFINITION_UID holds the parent definition's uid.
	 */
	@ManyToOne
	@JoinColumn(name="SOP_DEFINITION_UID")
	private SopDefinition sopDefinition;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public Timestamp getChangeTs() {
		return changeTs;
	}

	public void setChangeTs(Timestamp changeTs) {
		this.changeTs = changeTs;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	/**
	 * Keeps the parent definition out of JSON, so a log entry is written without its definition.
	 */
	@JsonIgnore
	public SopDefinition getSopDefinition() {
		return sopDefinition;
	}

	public void setSopDefinition(SopDefinition sopDefinition) {
		this.sopDefinition = sopDefinition;
	}
	
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
	
	/** formatted start timestamp, serialized as actualStartTsString */
	@Transient
    private String formattedStart = null;
	
	/**
	 * Filled only by callers through setFormattedStart and never stored. It is emitted as
	 * actualStartTsString and is null until set.
	 */
	@JsonProperty("actualStartTsString")
    public String getFormattedStart(){
    	return formattedStart;
    }
	
    /**
     * Ignored on input, so incoming JSON cannot set the formatted value.
     */
    @JsonIgnore
    public void setFormattedStart( String fStart ){
    	formattedStart = fStart;
    }


	/**
	 * The hash comes from uid alone: 31 * 1 + uid, so uid 7 gives 38. Unsaved rows, all with uid
	 * 0, share hash 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + uid;
		return result;
	}

	/**
	 * Two objects are equal when their uids match. Two unsaved entries, both with uid 0, therefore
	 * count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof SopDefinitionChangeLog))
			return false;
		SopDefinitionChangeLog other = (SopDefinitionChangeLog) obj;
		if (uid != other.uid)
			return false;
		return true;
	}

}
