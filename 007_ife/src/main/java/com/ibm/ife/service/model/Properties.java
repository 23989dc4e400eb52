package com.ibm.ife.service.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Properties complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Properties", propOrder = {
        "property"
})
public class Properties {

	// FIELD access binds the fields directly, so JAXB never calls these getters. The lazy list
	// below is created only on first call.
	@XmlElement(nillable = true)
	protected List<Property> property;
	// Both are XML attributes, not child elements, and each stays null when the attribute is
	// absent.
	@XmlAttribute(name = "idProperty")
	protected String idProperty;
	@XmlAttribute(name = "tenantProperty")
	protected String tenantProperty;

	/**
	 * Gets the value of the property property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the property property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getProperty().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Property }
	 * 
	 * 
	 */
	public List<Property> getProperty() {
		// Never returns null: an absent list becomes a new empty one. The same live list is
		// returned on every call, so changes go straight into this object.
		if (property == null) {
			property = new ArrayList<Property>();
		}
		return this.property;
	}

	/**
	 * Gets the value of the idProperty property.
	 * 
	 */
	public String getIdProperty() {
		return idProperty;
	}

	/**
	 * Sets the value of the idProperty property.
	 * 
	 */
	public void setIdProperty(String value) {
		this.idProperty = value;
	}

	/**
	 * Gets the value of the tenantProperty property.
	 * 
	 */
	public String getTenantProperty() {
		return tenantProperty;
	}

	/**
	 * Sets the value of the tenantProperty property.
	 * 
	 */
	public void setTenantProperty(String value) {
		this.tenantProperty = value;
	}

}
