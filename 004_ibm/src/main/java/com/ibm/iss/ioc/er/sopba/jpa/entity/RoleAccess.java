/*
 * Maps one row of SOP.ROLE_ACCESS: a role name and an integer access type, in columns ROLE_NAME
 * and ACCESS_TYPE. Four many-to-many lists give the Sop, SopDefinition, ActivityDefinition and
 * Activity rows whose roleAccesses include this grant. Each list is the inverse side, so the links
 * are stored from those entities. The uid comes from the shared SOP.SOP_SEQ sequence, the version
 * from last_changed, and equality and hashing use the uid alone.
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
 * An access (AccessType ordinal) granted to a role (group) on SOP definitions, SOPs, activity definitions and activities.
 */
@Entity
@VersionColumn(name = "last_changed")
@VersionStrategy("com.ibm.websphere.persistence.RowChangeTimestampStrategy")
@Table(name = "ROLE_ACCESS", schema = "SOP")
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleAccess implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

    @Id
    @SequenceGenerator(name = "ROLEACCESS_UID_GENERATOR", sequenceName = "SOP.SOP_SEQ")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ROLEACCESS_UID_GENERATOR")
    private int uid;

    /**
     * Stored as given; nothing in this class trims it, checks it or changes its case.
     */
    @Column(name = "ROLE_NAME")
    private String roleName;

    /**
     * A bare int that defaults to 0; no range is checked here, so any value set is written to the
     * column unchanged.
     */
    @Column(name = "ACCESS_TYPE")
    private int accessType;

    /**
     * Inverse of Sop.roleAccesses: editing only this list writes no join row, and JPA loads it
     * lazily by default.
     */
    @ManyToMany(mappedBy = "roleAccesses")
    private List<Sop> sops;

    @ManyToMany(mappedBy = "roleAccesses")
    private List<SopDefinition> sopDefinitions;

    @ManyToMany(mappedBy = "roleAccesses")
    private List<ActivityDefinition> activityDefinitions;

    @ManyToMany(mappedBy = "roleAccesses")
    private List<Activity> activities;

    public RoleAccess() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    /**
     * Hidden from JSON, as are the three list getters below, so a grant serializes as uid, role
     * name and access type only.
     */
    @JsonIgnore
    public List<Sop> getSops() {
        return sops;
    }

    public void setSops(List<Sop> sops) {
        this.sops = sops;
    }

    @JsonIgnore
    public List<SopDefinition> getSopDefinitions() {
        return sopDefinitions;
    }

    public void setSopDefinitions(List<SopDefinition> sopDefinitions) {
        this.sopDefinitions = sopDefinitions;
    }

    @JsonIgnore
    public List<ActivityDefinition> getActivityDefinitions() {
        return activityDefinitions;
    }

    public void setActivityDefinitions(List<ActivityDefinition> activityDefinitions) {
        this.activityDefinitions = activityDefinitions;
    }

    @JsonIgnore
    public List<Activity> getActivities() {
        return activities;
    }

    public void setActivities(List<Activity> activities) {
        this.activities = activities;
    }


    @Override
    public int hashCode() {
        // For example, uid 3 gives 34.
        return 31 + uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The same uid means equal, so two unsaved grants, both with uid 0, match.
        if (!(obj instanceof RoleAccess))
            return false;
        return uid == ((RoleAccess) obj).uid;
    }
}
