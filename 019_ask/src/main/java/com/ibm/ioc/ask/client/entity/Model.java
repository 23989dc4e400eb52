/*
 * Data holder describing a stored analytic model: its identity, name, description and owner,
 * dates, permission and validation values, the schema, engine and solution identifiers, an active
 * flag, and its files. Every getter and setter passes references straight through, so a Date or
 * file list read from a Model is the same object that was stored, and changing it changes the
 * model.
 */
package com.ibm.ioc.ask.client.entity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class Model {
    public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Example Vendor\n\n" +
                    "5725-D69\n\n" +
                    "(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure " +
                    "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private String modelId;
	private String modelName;
	private String modelDescription;
	private String modelOwner;
    /**
     * Both dates are stored as given, without copying, and stay null until set.
     */
    private Date createDate;
    private Date modifiedDate;
	/**
	 * Named File like its type, which still resolves wherever a type is expected. It holds the
	 * single file read by getFile, separate from the auxilaryDataFiles list.
	 */
	private File File;
	/**
	 * Starts as an empty list; setAuxilaryDataFiles swaps in the caller's list instead of copying
	 * into this one, and may leave it null.
	 */
	private ArrayList<File> auxilaryDataFiles = new ArrayList<File>();
	private ModelPermission.ModelPermissionEnum modelPermission;
	private Validation.ValidationEnum validation;
	private String schemaId;
	private String analyticalEngineId;
    /**
     * False until setActive(true) is called.
     */
    private boolean active;
    private String solutionId;

	public String getModelName() {
		return modelName;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	public String getModelDescription() {
		return modelDescription;
	}
	public void setModelDescription(String modelDescription) {
		this.modelDescription = modelDescription;
	}
	public String getModelOwner() {
		return modelOwner;
	}
	public void setModelOwner(String modelOwner) {
		this.modelOwner = modelOwner;
	}
	public File getFile() {
		return File;
	}
	public void setFile(File file) {
		File = file;
	}
	public ArrayList<File> getAuxilaryDataFiles() {
		return auxilaryDataFiles;
	}
	public void setAuxilaryDataFiles(ArrayList<File> auxilaryDataFiles) {
		this.auxilaryDataFiles = auxilaryDataFiles;
	}
	public ModelPermission.ModelPermissionEnum getModelPermission() {
		return modelPermission;
	}
	public void setModelPermission(ModelPermission.ModelPermissionEnum modelPermission) {
		this.modelPermission = modelPermission;
	}
	public Validation.ValidationEnum getValidation() {
		return validation;
	}
	public void setValidation(Validation.ValidationEnum validation) {
		this.validation = validation;
	}
	public String getSchemaId() {
		return schemaId;
	}
	public void setSchemaId(String schemaId) {
		this.schemaId = schemaId;
	}
	public String getAnalyticalEngineId() {
		return analyticalEngineId;
	}
	public void setAnalyticalEngineId(String analyticalEngineId) {
		this.analyticalEngineId = analyticalEngineId;
	}
	public String getModelId() {
		return modelId;
	}
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
    public void setActive(boolean active) { this.active = active; }
    public boolean isActive() { return this.active; }
    public String getSolutionId() {
        return solutionId;
    }
    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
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
}
