/*
 * Maps one row of SOP.ACTIVITY_TYPE_PROPERTY: a name, a data type and a default value, all held as
 * strings, plus the many-to-one link to its ActivityType. This class owns the foreign key, in
 * column ACTIVITY_TYPE. The uid comes from the shared SOP.SOP_SEQ sequence and the version from
 * last_changed, and equals and hashCode use the uid alone.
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
 * A property that activities of a type take (name, data type, default value).
 */
@Entity
@VersionColumn(name = "last_changed")
@VersionStrategy("com.ibm.websphere.persistence.RowChangeTimestampStrategy")
@Table(name = "ACTIVITY_TYPE_PROPERTY", schema = "SOP")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityTypeProperty implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

    @Id
    @SequenceGenerator(name = "ACTIVITYTYPEPROPERTY_UID_GENERATOR", sequenceName = "SOP.SOP_SEQ")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ACTIVITYTYPEPROPERTY_UID_GENERATOR")
    private int uid;

    private String name;

    /**
     * Kept as free text; nothing in this class checks it against defaultValue or parses either
     * one.
     */
    @Column(name = "DATA_TYPE")
    private String dataType;

    @Column(name = "DEFAULT_VALUE")
    private String defaultValue;

    /**
     * Owning side of ActivityType.activityTypeProperties: setting this field is what writes the
     * ACTIVITY_TYPE column, and a null here leaves that column null on persist.
     */
    @ManyToOne
    @JoinColumn(name = "ACTIVITY_TYPE")
    private ActivityType activityTypeBean;

    public ActivityTypeProperty() {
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

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Left out of JSON so that writing a type, which lists its properties, does not loop back to
     * the type through each property.
     */
    @JsonIgnore
    public ActivityType getActivityTypeBean() {
        return activityTypeBean;
    }

    public void setActivityTypeBean(ActivityType activityTypeBean) {
        this.activityTypeBean = activityTypeBean;
    }


    @Override
    public int hashCode() {
        // For example, uid 5 gives 36, and every unsaved instance gives 31 because its uid is 0.
        return 31 + uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Compares by uid only, and subclass instances count as well.
        if (!(obj instanceof ActivityTypeProperty))
            return false;
        return uid == ((ActivityTypeProperty) obj).uid;
    }
}
