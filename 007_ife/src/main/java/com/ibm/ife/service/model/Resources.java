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
 * Java class for Resources complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Resources", propOrder = {
        "resource"
})
public class Resources {

	// Each resource child element becomes one entry, in document order.
	@XmlElement(nillable = true)
	protected List<Resource> resource;
	// This is an attribute on the root element. Each Resource also has its own datasource element,
	// held separately.
	@XmlAttribute(name = "datasource")
	protected String datasource;

	/**
	 * Gets the value of the resource property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the resource property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getResource().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Resource }
	 * 
	 * 
	 */
	public List<Resource> getResource() {
		// Never returns null: the list is created empty on first call and is live, so adding to it
		// changes this object.
		if (resource == null) {
			resource = new ArrayList<Resource>();
		}
		return this.resource;
	}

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

}
