/*
 * Stores one timestamped user comment on an activity, mapped to SOP.ACTIVITY_COMMENTS. Its uid
 * comes from the SOP.SOP_SEQ sequence, and the row-change timestamp strategy keeps last_changed as
 * the optimistic-lock version. Callers can run checkFields before saving to learn whether the text
 * is too long for its column. In JSON the owning activity is hidden, and a transient preformatted
 * time string is written under actualStartTsString. Identity in equals and hashCode rests on uid
 * alone.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity;

import com.ibm.iss.ioc.er.sopba.jpa.constants.SopJpaConstants;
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

@Entity
@VersionColumn(name = "last_changed")
@VersionStrategy(value = "com.ibm.websphere.persistence.RowChangeTimestampStrategy")
@Table(name = "ACTIVITY_COMMENTS", schema = "SOP")
public class ActivityComment implements Serializable {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n"
			+ "\n(C) Copyright IBM Corp. 2011 All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "IBM Corp.\n\n";
	private static final long serialVersionUID = -5199210145864972659L;

	/**
	 * Returns an empty string when the comment is null or within
	 * SopJpaConstants.DB_MAX_LEN_COMMENT. Otherwise it returns the single line "comment:1024\n",
	 * so a non-empty result means the text would not fit.
	 */
	public String checkFields() {
		StringBuffer msg = new StringBuffer();
		if (comment != null && comment.length() > SopJpaConstants.DB_MAX_LEN_COMMENT) {
			msg.append("comment:1024\n");
		}
		return msg.toString();
	}

	@Id
	@SequenceGenerator(name = "ACTIVITY_COMMENTS_UID_GENERATOR", sequenceName = "SOP.SOP_SEQ")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ACTIVITY_COMMENTS_UID_GENERATOR")
	private int uid;

	private String comment;

	@Column(name = "COMMENT_TS")
	private Timestamp commentTs;

	private String user;

	/**
	 * Owning side of the link to Activity, with no cascade, so saving a comment does not save its
	 * activity. The getter hides it from JSON, so a serialised comment does not embed the
	 * activity.
	 */
	@ManyToOne
	private Activity activity;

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

	@JsonIgnore
	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Not persisted and not loaded from the database. It stays null until a caller sets it through
	 * setFormattedStart.
	 */
	@Transient
	private String formattedStart = null;

	@JsonProperty("actualStartTsString")
	public String getFormattedStart() {
		return formattedStart;
	}

	/**
	 * Ignored when reading JSON, so an incoming actualStartTsString never overwrites this value.
	 */
	@JsonIgnore
	public void setFormattedStart(String formattedStart) {
		this.formattedStart = formattedStart;
	}

	@Override
	@JsonIgnore
	public int hashCode() {
		// The hash is 31 + uid, so uid 5 gives 36. It agrees with equals, which also looks only at
		// uid.
		final int prime = 31;
		int result = 1;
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
		// An instanceof test, not a class comparison, decides the type. Two comments that have not
		// yet got a sequence value both hold uid 0 and so count as equal.
		if (!(obj instanceof ActivityComment))
			return false;
		ActivityComment other = (ActivityComment) obj;
		if (uid != other.uid)
			return false;
		return true;
	}

}
