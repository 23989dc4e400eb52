/*
 * Maps one row of SOP.ACTIVITY_TYPE together with the property rows that point back to it, which
 * load eagerly as a one-to-many list. The uid comes from the sequence SOP.SOP_SEQ and the row
 * version from the last_changed column. Equality and hashing use the uid alone, so two copies of
 * the same row that were loaded separately compare equal. Lifecycle events go to the registered
 * ActivityTypeListener, and Jackson skips unknown fields when it reads JSON into this class.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity;

import java.io.Serializable;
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
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.apache.openjpa.persistence.jdbc.VersionColumn;
import org.apache.openjpa.persistence.jdbc.VersionStrategy;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A kind of activity (e.g. manual, sopActivity, ifThenElseActivity, automation) and the properties it takes.
 */
@Entity
@VersionColumn(name = "last_changed")
@VersionStrategy("com.ibm.websphere.persistence.RowChangeTimestampStrategy")
@Table(name = "ACTIVITY_TYPE", schema = "SOP")
@EntityListeners(com.ibm.iss.ioc.er.sopba.jpa.listeners.ActivityTypeListener.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityType implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

    /**
     * Assigned from SOP.SOP_SEQ when the row is persisted and 0 until then; the other SOP entities
     * here draw their uids from the same sequence.
     */
    @Id
    @SequenceGenerator(name = "ACTIVITYTYPE_UID_GENERATOR", sequenceName = "SOP.SOP_SEQ")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ACTIVITYTYPE_UID_GENERATOR")
    private int uid;

    private String name;

    private String description;

    /**
     * This is the inverse side: the foreign key is ActivityTypeProperty.activityTypeBean (column
     * ACTIVITY_TYPE), so a property added to this list keeps its link only if its activityTypeBean
     * is set as well. Persist, merge, remove and refresh all cascade to the listed properties.
     */
    @OneToMany(mappedBy = "activityTypeBean", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    private List<ActivityTypeProperty> activityTypeProperties;

    public ActivityType() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ActivityTypeProperty> getActivityTypeProperties() {
        return activityTypeProperties;
    }

    public void setActivityTypeProperties(List<ActivityTypeProperty> activityTypeProperties) {
        this.activityTypeProperties = activityTypeProperties;
    }


    @Override
    public int hashCode() {
        // Follows the uid only, matching equals; for example, uid 12 gives 43.
        return 31 + uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Because of instanceof, a subclass instance with the same uid compares equal; two unsaved
        // instances both have uid 0 and so compare equal too.
        if (!(obj instanceof ActivityType))
            return false;
        return uid == ((ActivityType) obj).uid;
    }
}
