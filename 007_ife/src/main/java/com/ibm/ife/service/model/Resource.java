package com.ibm.ife.service.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Resource complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Resource", propOrder = {
        "datasource",
        "url",
        "properties",
        "query",
        "create",
        "update",
        "delete",
        "implementation"
})
public class Resource {

	// Fields must stay in step with propOrder; JAXB rejects the class if a mapped field is left
	// out of that list.
	protected String datasource;
	// required only shapes the generated schema. Unmarshalling without schema validation does not
	// enforce it, so getUrl and getQuery can still return null.
	@XmlElement(required = true)
	protected String url;
	// Unlike the list getters, getProperties does no lazy creation and returns null when the
	// element is absent.
	protected Properties properties;
	@XmlElement(required = true)
	protected String query;
	// create, update, delete and implementation are optional elements and stay null when omitted.
	protected String create;
	protected String update;
	protected String delete;
	protected String implementation;
	// name is an attribute of the resource element, not a child element.
	@XmlAttribute(name = "name")
	protected String name;

	/**
	 * Gets the value of the datasource property.
	 * 
	 */
	public String getDatasource() {
		return datasource;
	}

	/**
	 * Sets the value of the datasource property.
	 * 
	 */
	public void setDatasource(String value) {
		this.datasource = value;
	}

	/**
	 * Gets the value of the url property.
	 * 
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Sets the value of the url property.
	 * 
	 */
	public void setUrl(String value) {
		this.url = value;
	}

	/**
	 * Gets the value of the properties property.
	 * 
	 */
	public Properties getProperties() {
		return properties;
	}

	/**
	 * Sets the value of the properties property.
	 * 
	 */
	public void setProperties(Properties value) {
		this.properties = value;
	}

	/**
	 * Gets the value of the query property.
	 * 
	 */
	public String getQuery() {
		return query;
	}

	/**
	 * Sets the value of the query property.
	 * 
	 */
	public void setQuery(String value) {
		this.query = value;
	}

	/**
	 * Gets the value of the create property.
	 * 
	 */
	public String getCreate() {
		return create;
	}

	/**
	 * Sets the value of the create property.
	 * 
	 */
	public void setCreate(String value) {
		this.create = value;
	}

	/**
	 * Gets the value of the update property.
	 * 
	 */
	public String getUpdate() {
		return update;
	}

	/**
	 * Sets the value of the update property.
	 * 
	 */
	public void setUpdate(String value) {
		this.update = value;
	}

	/**
	 * Gets the value of the delete property.
	 * 
	 */
	public String getDelete() {
		return delete;
	}

	/**
	 * Sets the value of the delete property.
	 * 
	 */
	public void setDelete(String value) {
		this.delete = value;
	}

	/**
	 * Gets the value of the implementation property.
	 * 
	 */
	public String getImplementation() {
		return implementation;
	}

	/**
	 * Sets the value of the implementation property.
	 * 
	 */
	public void setImplementation(String value) {
		this.implementation = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

}
