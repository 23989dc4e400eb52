/*
 * Carries one schema record between the client and the REST service as XML under a root element
 * named schema. Field access makes JAXB read and write the private fields directly, so the getters
 * and setters play no part in marshalling and each element takes its field's name.
 */
package com.ibm.ioc.ask.rest.client.entity;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Client form of a data schema: the file, permission and validation travel as their names.
 */
@XmlAccessorType(XmlAccessType.FIELD) 
@XmlRootElement(name="schema")
public class Schema {

	@XmlElement
	private String schemaId;
	@XmlElement
	private String schemaName;
	@XmlElement
	private String schemaDescription;
	/**
	 * By default JAXB writes and reads java.util.Date values in xsd:dateTime form; the same holds
	 * for modifiedDate.
	 */
	@XmlElement
	private Date createDate;
	@XmlElement
	private Date modifiedDate;
	@XmlElement
	private String file;
	@XmlElement
	private String schemaPermission;
	@XmlElement
	private String validation;
	/**
	 * With field access the element is named isActive, not the active that the accessor pair
	 * suggests, so renaming this field changes the XML.
	 */
	@XmlElement
	private boolean isActive;
	@XmlElement
	private String solutionId;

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
	public String getFile() {
		return file;
	}
	public void setFile(String file) {
		this.file = file;
	}
	public String getSchemaPermission() {
		return schemaPermission;
	}
	public void setSchemaPermission(String schemaPermission) {
		this.schemaPermission = schemaPermission;
	}
	public String getValidation() {
		return validation;
	}
	public void setValidation(String validation) {
		this.validation = validation;
	}
	/**
	 * Returns false for a schema unmarshalled without an isActive element, since false is the
	 * primitive default.
	 */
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
