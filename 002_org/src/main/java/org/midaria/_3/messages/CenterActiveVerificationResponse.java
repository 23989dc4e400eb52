package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of child elements when marshalling. The "any" entry must stay last so
 * that only unknown trailing content lands there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CenterActiveVerificationResponse", propOrder = { "restrictions", "organizationInformation", "centerId", "centerName", "any" })
public class CenterActiveVerificationResponse {

	// With no annotation, the element name defaults to the field name, and the element is
	// optional.
	protected Restrictions restrictions;
	@XmlElement(name = "organization-information", required = true)
	protected OrganizationInformation organizationInformation;
	// The required flags only mark the elements as mandatory in a generated schema. A null value
	// here is still accepted by the setters.
	@XmlElement(name = "center-id", required = true)
	protected String centerId;
	@XmlElement(name = "center-name", required = true)
	protected String centerName;
	// With lax set, a trailing element whose name matches a known root class is unmarshalled into
	// that class. Any other element is kept as a DOM Element, so callers must check the type
	// returned by getAny.
	@XmlAnyElement(lax = true)
	protected Object any;

	/**
	 * Gets the value of the restrictions property.
	 * 
	 * @return possible object is {@link Restrictions }
	 * 
	 */
	public Restrictions getRestrictions() {
		return restrictions;
	}

	/**
	 * Sets the value of the restrictions property.
	 * 
	 * @param value
	 *            allowed object is {@link Restrictions }
	 * 
	 */
	public void setRestrictions(Restrictions value) {
		this.restrictions = value;
	}

	/**
	 * Gets the value of the organizationInformation property.
	 * 
	 * @return possible object is {@link OrganizationInformation }
	 * 
	 */
	public OrganizationInformation getOrganizationInformation() {
		return organizationInformation;
	}

	/**
	 * Sets the value of the organizationInformation property.
	 * 
	 * @param value
	 *            allowed object is {@link OrganizationInformation }
	 * 
	 */
	public void setOrganizationInformation(OrganizationInformation value) {
		this.organizationInformation = value;
	}

	/**
	 * Gets the value of the centerId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCenterId() {
		return centerId;
	}

	/**
	 * Sets the value of the centerId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCenterId(String value) {
		this.centerId = value;
	}

	/**
	 * Gets the value of the centerName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCenterName() {
		return centerName;
	}

	/**
	 * Sets the value of the centerName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCenterName(String value) {
		this.centerName = value;
	}

	/**
	 * Gets the value of the any property.
	 * 
	 * @return possible object is {@link Element }
	 * {@link Object }
	 * 
	 */
	public Object getAny() {
		return any;
	}

	/**
	 * Sets the value of the any property.
	 * 
	 * @param value
	 *            allowed object is {@link Element }
	 *            {@link Object }
	 * 
	 */
	public void setAny(Object value) {
		this.any = value;
	}

	@Override
	public String toString() {
		return "CenterActiveVerificationResponse [restrictions=" + restrictions + ", organizationInformation=" + organizationInformation + ", centerId=" + centerId + ", centerName="
				+ centerName + ", any=" + any + "]";
	}

}
