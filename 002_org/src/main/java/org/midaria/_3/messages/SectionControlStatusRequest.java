package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Section Control Status Request
 * 
 * To request current mode or status of a request made previously
 * 
 * <p>Java class for SectionControlStatusRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SectionControlStatusRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.midaria.org/3/messages}authentication" minOccurs="0"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}organization-requesting"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}section-id"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}request-id"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SectionControlStatusRequest", propOrder = {

		"authentication",

		"organizationRequesting",

		"sectionId",

		"requestId",

		"any"

})
public class SectionControlStatusRequest {

	// With field access and no annotation, this maps to an optional element named after the field.
	// Renaming the field changes the element name, and the field must stay first in propOrder.
	protected Authentication authentication;

	// The element name differs from the field name, but it reuses OrganizationInformation, the
	// same type the response carries as organization-information.
	@XmlElement(name = "organization-requesting", required = true)
	protected OrganizationInformation organizationRequesting;

	// The section-id and request-id elements are required by the schema, but the setters accept
	// null. Both must be set for a request that matches the schema.
	@XmlElement(name = "section-id", required = true)
	protected String sectionId;
	@XmlElement(name = "request-id", required = true)
	protected String requestId;
	// Holds content that follows request-id. Elements known to the JAXB context become their bound
	// classes, and others stay DOM elements, so callers must check the runtime type.
	@XmlAnyElement(lax = true)
	protected Object any;

	/**
	 * Gets the value of the authentication property.
	 * 
	 * @return possible object is {@link Authentication }
	 * 
	 */
	public Authentication getAuthentication() {
		// Returns null when the optional authentication element was absent.
		return authentication;
	}

	/**
	 * Sets the value of the authentication property.
	 * 
	 * @param value allowed object is {@link Authentication }
	 * 
	 */
	public void setAuthentication(Authentication value) {
		this.authentication = value;
	}

	/**
	 * Gets the value of the organizationRequesting property.
	 * 
	 * @return possible object is {@link OrganizationInformation }
	 * 
	 */
	public OrganizationInformation getOrganizationRequesting() {
		return organizationRequesting;
	}

	/**
	 * Sets the value of the organizationRequesting property.
	 * 
	 * @param value allowed object is {@link OrganizationInformation }
	 * 
	 */
	public void setOrganizationRequesting(OrganizationInformation value) {
		this.organizationRequesting = value;
	}

	/**
	 * Gets the value of the sectionId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSectionId() {
		return sectionId;
	}

	/**
	 * Sets the value of the sectionId property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSectionId(String value) {
		this.sectionId = value;
	}

	/**
	 * Gets the value of the requestId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequestId() {
		return requestId;
	}

	/**
	 * Sets the value of the requestId property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setRequestId(String value) {
		this.requestId = value;
	}

	/**
	 * Gets the value of the any property.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getAny() {
		return any;
	}

	/**
	 * Sets the value of the any property.
	 * 
	 * @param value allowed object is {@link Object }
	 * 
	 */
	public void setAny(Object value) {
		this.any = value;
	}

	@Override
	public String toString() {
		// Fields are appended in propOrder order. Missing optional parts print as "null", and
		// nested objects use their own toString.
		StringBuilder builder = new StringBuilder();
		builder.append("SectionControlStatusRequest [authentication=");
		builder.append(authentication);
		builder.append(", organizationRequesting=");
		builder.append(organizationRequesting);
		builder.append(", sectionId=");
		builder.append(sectionId);
		builder.append(", requestId=");
		builder.append(requestId);
		builder.append(", any=");
		builder.append(any);
		builder.append("]");
		return builder.toString();
	}
	
	

}
