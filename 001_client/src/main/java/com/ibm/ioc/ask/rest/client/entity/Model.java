/*
 * JAXB entity under the root model describing one analytic model. It holds identity and naming,
 * owner, dates, its main file and auxiliary data files, and permission and validation settings. It
 * also holds the schema, engine and solution it refers to, plus an active flag. Field access maps
 * each private field to an element of the same name, so renaming a field changes the XML.
 */
package com.ibm.ioc.ask.rest.client.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Because access is by field, the getters and setters below play no part in the XML mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD) 
@XmlRootElement(name="model")
public class Model {

	@XmlElement
	private String modelId;
	@XmlElement
	private String modelName;
	@XmlElement
	private String modelDescription;
	@XmlElement
	private String modelOwner;
	/**
	 * JAXB writes java.util.Date values as xsd:dateTime text; both dates stay null unless set.
	 */
	@XmlElement
	private Date createDate;
	@XmlElement
	private Date modifiedDate;
	@XmlElement
	private String file;
	/**
	 * Each entry becomes its own auxilaryDataFiles element, with no wrapping element; the list is
	 * null until set.
	 */
	@XmlElement
	private List<String> auxilaryDataFiles;

	@XmlElement
	private String modelPermission;
	@XmlElement
	private String validation;
	@XmlElement
	private String schemaId;
	@XmlElement
	private String analyticalEngineId;
	/**
	 * As a primitive this is always written, as an isActive element, and defaults to false.
	 */
	@XmlElement
	private boolean isActive;
	@XmlElement
	private String solutionId;

	public String getModelId() {
		return modelId;
	}
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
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
	public String getFile() {
		return file;
	}
	public void setFile(String file) {
		this.file = file;
	}
	public List<String> getAuxilaryDataFiles() {
		return auxilaryDataFiles;
	}
	/**
	 * The setter takes an ArrayList although the getter returns a List, so callers holding another
	 * List type must copy it first.
	 */
	public void setAuxilaryDataFiles(ArrayList<String> auxilaryDataFiles) {
		this.auxilaryDataFiles = auxilaryDataFiles;
	}

	public String getModelPermission() {
		return modelPermission;
	}
	public void setModelPermission(String modelPermission) {
		this.modelPermission = modelPermission;
	}
	public String getValidation() {
		return validation;
	}
	public void setValidation(String validation) {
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

	public boolean isActive() {
		return isActive;
	}
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	public String getSolutionId() {
		return solutionId;
	}
	public void setSolutionId(String solutionId) {
		this.solutionId = solutionId;
	}

}
