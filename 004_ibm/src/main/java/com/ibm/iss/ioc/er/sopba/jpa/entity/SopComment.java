/*
 * Maps one free-text comment row of the SOP_COMMENTS table to a SOP instance and carries it to and
 * from JSON through Jackson annotations. The uid comes from the SOP.SOP_SEQ sequence when the
 * entity is persisted. OpenJPA keeps a row-change timestamp in last_changed for optimistic
 * versioning. Identity for equals and hashCode rests on uid alone.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity;

import com.ibm.iss.ioc.er.sopba.jpa.constants.SopJpaConstants;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers.ReferencedSopSerializer;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.jdbc.VersionColumn;
import org.apache.openjpa.persistence.jdbc.VersionStrategy;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 *  This class represents a comment attached to a SOP instance.
 */

@Entity
@VersionColumn(name="last_changed")
@VersionStrategy("com.ibm.websphere.persistence.RowChangeTimestampStrategy")
@Table(name="SOP_COMMENTS",schema="SOP")
public class SopComment implements Serializable {
	private static final long serialVersionUID = -6471586430467901700L;
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n\n"+
        "(C) Copyright Example Corp. 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\n"+
        "disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";


	/*
	 * The unique ID of this comment
	 */	
	@Id
	@SequenceGenerator(name="SOP_COMMENTS_UID_GENERATOR",sequenceName="SOP.SOP_SEQ")
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="SOP_COMMENTS_UID_GENERATOR")
	private int uid;

	/*
	 * The comment (free text)
	 */
	private String comment;
	
	/*
	 * Date and time of the comment
	 */
	@Column(name="COMMENT_TS")
	private Timestamp commentTs;
	
	/*
	 * The name of the user who added this comment
	 */
	private String user;

	/*
	 * Reference to the SOP instance for which the comment exists.
	 */
	@ManyToOne
	private Sop sop;
	
	/**
	 * Checks if all fields are valid.
	 * 
	 * @return a newline separated string with field name + ":" + maximum field length.
	 */
	public String checkFields() {
		StringBuffer msg = new StringBuffer();
		
		// A null comment passes. Only a non-null comment longer than
		// SopJpaConstants.DB_MAX_LEN_COMMENT adds a line, so an empty returned string means the
		// entity is within its column limits.
		if( comment != null && comment.length() > SopJpaConstants.DB_MAX_LEN_COMMENT ) {
			msg.append( "comment:1024\n" );
		}
		return msg.toString();
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Timestamp getCommentTs() {
		return commentTs;
	}

	public void setCommentTs(Timestamp commentTs) {
		this.commentTs = commentTs;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * The sop property is written through ReferencedSopSerializer instead of by default bean
	 * serialization of the whole Sop.
	 */
	@JsonSerialize(using = ReferencedSopSerializer.class)
	public Sop getSop() {
		return sop;
	}

	public void setSop(Sop sop) {
		this.sop = sop;
	}
	
    /*
     * Formatted start time stamp
     */
    @Transient
    private String formattedStart = null;

	/**
	 * formattedStart is transient and never stored. The getter writes it to JSON as
	 * actualStartTsString, while the ignored setter keeps incoming JSON from filling it, so it
	 * only holds what Java code passed to setFormattedStart.
	 */
	@JsonProperty("actualStartTsString")
    public String getFormattedStart(){
    	return formattedStart;
    }
    @JsonIgnore
    public void setFormattedStart(String formattedStart){
    	this.formattedStart = formattedStart;
    }

	@JsonIgnore
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With prime 31 and seed 1 the hash is 31 + uid, so uid 5 gives 36. This agrees with
		// equals, which also compares uid only.
		result = prime * result + uid;
		return result;
	}

	@JsonIgnore
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof SopComment))
			return false;
		SopComment other = (SopComment) obj;
		// Only uid decides equality, so two instances not yet persisted both hold the int default
		// 0 and compare equal.
		if (uid != other.uid)
			return false;
		return true;
	}
	
}
