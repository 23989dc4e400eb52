package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field-bound JAXB type. The forwarding rule text is written before any extension element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Restrictions", propOrder = {
    "organizationInformationForwardingRestrictions",
    "any"
})
public class Restrictions {

	// The schema requires this element, but the setter accepts null. A null value is left out when
	// written rather than causing an error here.
	@XmlElement(name = "organization-information-forwarding-restrictions", required = true)
	protected String organizationInformationForwardingRestrictions;
	// Holds one trailing extension element. A known type is bound to its class, while anything
	// else stays a DOM element.
	@XmlAnyElement(lax = true)
	protected Object any;

	/**
	 * Gets the value of the organizationInformationForwardingRestrictions property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getOrganizationInformationForwardingRestrictions() {
		return organizationInformationForwardingRestrictions;
	}

	/**
	 * Sets the value of the organizationInformationForwardingRestrictions property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setOrganizationInformationForwardingRestrictions(String value) {
		this.organizationInformationForwardingRestrictions = value;
	}

	/**
	 * Gets the value of the any property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Object }
	 *     
	 */
	public Object getAny() {
		return any;
	}

	/**
	 * Sets the value of the any property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Object }
	 *     
	 */
	public void setAny(Object value) {
		this.any = value;
	}


	@Override
	public String toString() {
		return "Restrictions [organizationInformationForwardingRestrictions="
				+ organizationInformationForwardingRestrictions + ", any=" + any + "]";
	}

}
