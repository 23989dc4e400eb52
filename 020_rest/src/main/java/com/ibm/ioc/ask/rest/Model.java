package com.ibm.ioc.ask.rest;

import com.ibm.ioc.ask.client.entity.ModelPermission;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A class to represent the JSON data needed for a 'Model'
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "model")
public class Model {

    /**
     * Static, so JAXB field access does not bind it and it never appears in the JSON.
     */
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * A System Generated Model ID.
	 * 
	 */
	@XmlElement
    private String modelId;
	
	/**
	 * A Unique User-given Name for the Model
	 */
    @XmlElement
    private String modelName;
    
    /**
     * A user description for the model
     */
    @XmlElement
    private String modelDescription;
    
    /**
     * The owner of the model
     */
    @XmlElement
    private String modelOwner;
    
    /**
     * The date the model was created
     */
    @XmlElement
    private Date createDate;
    
    /**
     * The date this model was last modified.
     */
    @XmlElement
    private Date modifiedDate;
	
	/**
	 * The model file content.
	 */
    @XmlElement
    private String file;
    
    /**
     * The models auxilary data file(s)
     */
    @XmlElement
    private List<String> auxilaryDataFiles;
	
    /**
     * The models permissions
     */
    @XmlElement
    private ModelPermission.ModelPermissionEnum modelPermission;
    
    /**
     * The models validation
     */
    @XmlElement
    private com.ibm.ioc.ask.client.entity.Validation.ValidationEnum validation;
    
    /**
     * The Schema ID used by this model, if it exists.
     */
    @XmlElement
    private String schemaId;
    
    /**
     * The analyticalEngineId used by the model.
     */
    @XmlElement
    private String analyticalEngineId;
    
    /**
     * isActive value for the model.
     */
    @XmlElement
    private boolean isActive;
    
    /**
     * The solutionId to which the model is added into.
     */
    @XmlElement
    private String solutionId;
	
	/**
	 * Constructor for Model
	 */
	public Model(){
		
	}
	
	/**
	 * Get the modelId
	 * 
	 * @return The modelId
	 */
	public String getModelId(){
		// Null until set or unmarshalled. Every element name comes from its field, not from the
		// accessor methods.
		return this.modelId;
	}
	
	/**
	 * Set the modelId
	 * @param modelId
	 */
	public void setModelId(String modelId){
		this.modelId = modelId;
	}
	
	/**
	 * Get the model name
	 * 
	 * @return The model name
	 */
	public String getModelName(){
		return this.modelName;
	}
	
	/**
	 * Set the model name
	 * 
	 * @param modelName
	 */
	public void setModelName(String modelName){
		this.modelName = modelName;
	}

	/**
	 * Get the model description
	 * @return the model description
	 */
	public String getModelDescription() {
		return this.modelDescription;
	}
	
	/**
	 * Set the model description
	 * @param modelDescription
	 */
	public void setModelDescription(String modelDescription){
		this.modelDescription = modelDescription;
	}
	
	/**
	 * Get the model owner
	 * @return the model owner
	 */
	public String getModelOwner() {
		return this.modelOwner;
	}
	
	/**
	 * Set the model owner
	 * @param modelOwner
	 */
	public void setModelOwner(String modelOwner){
		this.modelOwner = modelOwner;
	}
	
	/**
	 * Get the createDate
	 * 
	 * @return The createDate
	 */
	public Date getCreateDate(){
		// Returns the stored Date object itself, so a caller changing it also changes this model.
		return this.createDate;
	}
	
	/**
	 * Set the createDate
	 * @param createDate
	 */
	public void setCreateDate(Date createDate) {
		// Keeps the caller's Date object, so later changes to it show up here.
		this.createDate = createDate;
	}
	
	/**
	 * Get the modifiedDate
	 * 
	 * @return The modifiedDate
	 */
	public Date getModifiedDate(){
		return this.modifiedDate;
	}
	
	/**
	 * Set the modifiedDate
	 * @param modifiedDate
	 */
	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}
	
	
	/**
	 * Get the model file content
	 * @return the model file content
	 */
	public String getFile(){
		return this.file;
	}
	
	/**
	 * Set the model file content
	 * @param file
	 */
	public void setFile(String file) {
		this.file = file;
	}
	
	/**
	 * Get the auxilary string model
	 * @return the auxilary data files
	 */
	public List<String> getAuxilaryDataFiles() {
		return this.auxilaryDataFiles;
	}

	/**
	 * Set the auxilary string model
	 * @param files
	 */
	public void setAuxilaryDataFiles(ArrayList<String> files) {
		// Takes an ArrayList while the field and getter use List. The list is stored as given, not
		// copied.
		this.auxilaryDataFiles = files;
	}

	/**
	 * Get the modelPermission
	 * @return modelPermission
	 */
	public ModelPermission.ModelPermissionEnum getModelPermission() {
		// Null when no permission was set or unmarshalled.
		return this.modelPermission;
	}
	
	/**
	 * Set the modelPermission
	 * @param modelPermission
	 */
	public void setModelPermission(ModelPermission.ModelPermissionEnum modelPermission) {
		this.modelPermission = modelPermission;
	}

	/**
	 * Get the validation
	 * @return validation
	 */
	public com.ibm.ioc.ask.client.entity.Validation.ValidationEnum getValidation() {
		// Null when no validation was set or unmarshalled.
		return this.validation;
	}
	
	/**
	 * Set the validation
	 * @param validation
	 */
	public void setValidation(com.ibm.ioc.ask.client.entity.Validation.ValidationEnum validation) {
		this.validation = validation;
	}

	/**
	 * Get the Schema ID
	 * @return schemaId
	 */
	public String getSchemaId() {
		// Null when the model uses no schema.
		return this.schemaId;
	}
	
	/**
	 * Set the Schema ID
	 * @param schemaId
	 */
	public void setSchemaId(String schemaId) {
		this.schemaId = schemaId;
	}
	
	/**
	 * Get the analyticalEngineId
	 * @return analyticalEngineId
	 */
	public String getAnalyticalEngineId() {
		return this.analyticalEngineId;
	}
	
	/**
	 * Set the analyticalEngineId
	 * @param analyticalEngineId
	 */
	public void setAnalyticalEngineId(String analyticalEngineId) {
		this.analyticalEngineId = analyticalEngineId;
	}
	
	/**
	 * Get the isActive value.
	 * @return isActive.
	 */
	public boolean isActive() {
		// Defaults to false when the element is absent. In the JSON the element is named isActive
		// after the field, even though the setter is setActive.
		return this.isActive;
	}
	
	/**
	 * Set the isActive value.
	 * @param isActive
	 */
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	
	/**
	 * Get the solutionId value.
	 * @return solutionId.
	 */
	public String getSolutionId() {
		return this.solutionId;
	}
	
	/**
	 * Set the solutionId value.
	 * @param solutionId
	 */
	public void setSolutionId(String solutionId) {
		this.solutionId = solutionId;
	}

	
}
