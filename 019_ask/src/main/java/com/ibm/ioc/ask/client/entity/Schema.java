/*
 * Holds a schema's metadata and a reference to its schema file as a plain serializable bean, with
 * one getter and one setter per field. No method checks or converts anything: each setter stores
 * what it is given, null included, and each getter returns the stored reference unchanged. The
 * data store entity of the same name extends this class with owner, path and enabled fields.
 */
package com.ibm.ioc.ask.client.entity;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

/**
 * Bean for a data schema's metadata and its schema file.
 */
public class Schema implements Serializable {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    private String schemaId;
    private String schemaName;
    private String schemaDescription;
    /**
     * createDate and modifiedDate keep the caller's Date objects, so changing a Date after set or
     * get also changes this bean.
     */
    private Date createDate;
    private Date modifiedDate;
    private String solutionId;
    /**
     * Only the File reference is held, not the file's contents, so serializing the bean carries
     * the path and no schema data.
     */
    private File file;
    /**
     * One of AllowFullPermission or AllowReadOnly, or null until setSchemaPermission is called.
     */
    private SchemaPermission.SchemaPermissionEnum schemaPermission;
    /**
     * One of on, off or warn, or null until setValidation is called.
     */
    private Validation.ValidationEnum validation;
    /**
     * A primitive flag, so it is false until setActive(true) is called.
     */
    private boolean active;

    public String getSchemaId() {
        return schemaId;
    }
    public void setSchemaId(String schemaId) {
        this.schemaId = schemaId;
    }
    public String getSchemaName() {
        return schemaName;
    }
    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }
    public String getSchemaDescription() {
        return schemaDescription;
    }
    public void setSchemaDescription(String schemaDescription) {
        this.schemaDescription = schemaDescription;
    }
    public Date getCreateDate() {
        return createDate;
    }
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
    public Date getModifiedDate() {
        return modifiedDate;
    }
    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
    public String getSolutionId() {
        return solutionId;
    }
    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }
    public File getFile() {
        return file;
    }
    public void setFile(File file) {
        this.file = file;
    }
    public SchemaPermission.SchemaPermissionEnum getSchemaPermission() {
        return schemaPermission;
    }
    public void setSchemaPermission(SchemaPermission.SchemaPermissionEnum schemaPermission) {
        this.schemaPermission = schemaPermission;
    }
    public Validation.ValidationEnum getValidation() {
        return validation;
    }
    public void setValidation(Validation.ValidationEnum validation) {
        this.validation = validation;
    }
    public boolean isActive() {
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
}
