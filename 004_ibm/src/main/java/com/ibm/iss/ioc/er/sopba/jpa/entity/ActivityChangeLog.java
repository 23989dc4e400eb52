/*
 * Maps one row of SOP.ACTIVITY_CHANGE_LOG: which attribute of an activity changed, when it
 * changed, its old and new values, and the user. Each entry belongs to one Activity through a
 * many-to-one link, and equals and hashCode rest only on the generated uid. OpenJPA keeps the row
 * version in the last_changed column with a row-change timestamp strategy, so version checks
 * compare that timestamp. A display-only start string can be attached for JSON output without
 * being stored.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity;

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

/**
 * A change log entry of an activity.
 */
@Entity
@VersionColumn(name = "last_changed")
@VersionStrategy("com.ibm.websphere.persistence.RowChangeTimestampStrategy")
@Table(name = "ACTIVITY_CHANGE_LOG", schema = "SOP")
public class ActivityChangeLog implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n\n(C) Copyright Example Vendor. 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n";

    /**
     * Takes ids from the same SOP.SOP_SEQ sequence as Sop.
     */
    @Id
    @SequenceGenerator(name = "ACTIVITY_CHANGE_LOG_UID_GENERATOR", sequenceName = "SOP.SOP_SEQ")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ACTIVITY_CHANGE_LOG_UID_GENERATOR")
    private int uid;

    private String attribute;
    /**
     * Mapped to CHANGE_TS explicitly; the other plain fields map to columns named after the
     * fields.
     */
    @Column(name = "CHANGE_TS")
    private Timestamp changeTs;
    private String from;
    private String to;
    private String user;
    
    /**
     * The owning side of Activity.activityChangeLogs (join column ACTIVITY_UID).
     */
    @ManyToOne
    private Activity activity;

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
     * Kept out of JSON, so serializing an entry does not pull in its parent activity.
     */
    @JsonIgnore
    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
    
    /**
     * Not persisted. It is set by the caller, exposed as actualStartTsString, and never read from
     * JSON.
     */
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

    /**
     * Uses only uid: 31 * 1 + uid, so uid 5 gives 36. Before the sequence assigns an id, uid is 0,
     * so every unsaved entry hashes to 31.
     */
    @JsonIgnore
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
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
        if (!(obj instanceof ActivityChangeLog))
            return false;
        ActivityChangeLog other = (ActivityChangeLog) obj;
        // Compares uid alone. With the instanceof test, a subclass instance with the same uid also
        // counts as equal, and two unsaved entries, both with uid 0, are equal.
        if (uid != other.uid)
            return false;
        return true;
    }
    
}
