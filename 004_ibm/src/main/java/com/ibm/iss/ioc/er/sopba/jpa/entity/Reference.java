/*
 * Maps one row of SOP.REFERENCE: name, description, URL, author, and the priv and archived flags.
 * It also holds four many-to-many lists of the Sop, SopDefinition, ActivityDefinition and Activity
 * rows that cite it. Each list is the inverse of that entity's references field, so join rows are
 * written only from the other side, and all four list getters are hidden from JSON. The uid comes
 * from the shared SOP.SOP_SEQ sequence, the version from last_changed, and equality uses the uid
 * alone.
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
 * A reference document (name, description, URL) attached to SOP definitions, SOPs, activity definitions and activities. A private reference is seen by its author (and reference librarians) only.
 */
@Entity
@VersionColumn(name = "last_changed")
@VersionStrategy("com.ibm.websphere.persistence.RowChangeTimestampStrategy")
@Table(name = "REFERENCE", schema = "SOP")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Reference implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

    /**
     * 0 until the row is persisted, then drawn from SOP.SOP_SEQ.
     */
    @Id
    @SequenceGenerator(name = "REFERENCE_UID_GENERATOR", sequenceName = "SOP.SOP_SEQ")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "REFERENCE_UID_GENERATOR")
    private int uid;

    private String name;

    private String description;

    private String url;

    /**
     * Plain text; nothing in this class ties it to the priv flag or checks who reads the row.
     */
    private String author;

    /**
     * Defaults to false, so a reference built without calling setPriv is not private.
     */
    private boolean priv;

    private boolean archived;

    /**
     * Mapped by Sop.references: adding a Sop here without also adding this reference to that Sop's
     * list changes no join row. JPA loads many-to-many lists lazily by default.
     */
    @ManyToMany(mappedBy = "references")
    private List<Sop> sops;

    @ManyToMany(mappedBy = "references")
    private List<SopDefinition> sopDefinitions;

    @ManyToMany(mappedBy = "references")
    private List<ActivityDefinition> activityDefinitions;

    @ManyToMany(mappedBy = "references")
    private List<Activity> activities;

    public Reference() {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public boolean isPriv() {
        return priv;
    }

    public void setPriv(boolean priv) {
        this.priv = priv;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    /**
     * Hidden from JSON so that a reference does not pull in its SOPs, which would list their
     * references again; the same holds for the three list getters below.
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
        // For example, uid 100 gives 131.
        return 31 + uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Unsaved references all have uid 0 and so compare equal; a subclass instance with the
        // same uid also matches.
        if (!(obj instanceof Reference))
            return false;
        return uid == ((Reference) obj).uid;
    }
}
