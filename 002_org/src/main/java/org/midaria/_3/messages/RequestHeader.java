package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field-bound JAXB type. propOrder sets the element order on output and must list every bound
 * field except the any slot's position.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestHeader", propOrder = {
    "organizationRequesting",
    "organizationsRequested",
    "messageTypeVersion",
    "messageNumber",
    "messageTimeStamp",
    "any"
})

public class RequestHeader {

	// The requesting organization and the timestamp are required by the schema only. Nothing in
	// this class enforces that they are set.
	@XmlElement(name = "organization-requesting", required = true)
	protected OrganizationInformation organizationRequesting;
	// Optional wrapper. It stays null when the "organizations-requested" element is absent, as
	// opposed to being present with items.
	@XmlElement(name = "organizations-requested")
	protected OrganizationsRequested organizationsRequested;
	// This is a primitive, so an absent element leaves it at 0 and absence cannot be told apart
	// from an explicit 0. It is always written on output.
	@XmlElement(name = "message-type-version")
	protected short messageTypeVersion;
	// Also primitive. A missing "message-number" reads as 0, and the value is always written.
	@XmlElement(name = "message-number")
	protected long messageNumber;
	@XmlElement(name = "message-time-stamp", required = true)
	protected DateTimeZone messageTimeStamp;
	// Holds one extra trailing element. A known type is bound to its class, while anything else
	// stays a DOM element.
	@XmlAnyElement(lax = true)
	protected Object any;
	
	/**
	 * Gets the value of the organizationRequesting property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link OrganizationInformation }
	 *     
	 */
	public OrganizationInformation getOrganizationRequesting() {
		return organizationRequesting;
	}

	/**
	 * Sets the value of the organizationRequesting property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link OrganizationInformation }
	 *     
	 */
	public void setOrganizationRequesting(OrganizationInformation value) {
		this.organizationRequesting = value;
	}

	/**
	 * Gets the value of the organizationsRequested property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link RequestHeader.OrganizationsRequested }
	 *     
	 */
	public OrganizationsRequested getOrganizationsRequested() {
		return organizationsRequested;
	}

	/**
	 * Sets the value of the organizationsRequested property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link RequestHeader.OrganizationsRequested }
	 *     
	 */
	public void setOrganizationsRequested(OrganizationsRequested value) {
		this.organizationsRequested = value;
	}

	/**
	 * Gets the value of the messageTypeVersion property.
	 * 
	 */
	public short getMessageTypeVersion() {
		return messageTypeVersion;
	}

	/**
	 * Sets the value of the messageTypeVersion property.
	 * 
	 */
	public void setMessageTypeVersion(short value) {
		this.messageTypeVersion = value;
	}

	/**
	 * Gets the value of the messageNumber property.
	 * 
	 */
	public long getMessageNumber() {
		return messageNumber;
	}

	/**
	 * Sets the value of the messageNumber property.
	 * 
	 */
	public void setMessageNumber(long value) {
		this.messageNumber = value;
	}

	/**
	 * Gets the value of the messageTimeStamp property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DateTimeZone }
	 *     
	 */
	public DateTimeZone getMessageTimeStamp() {
		return messageTimeStamp;
	}

	/**
	 * Sets the value of the messageTimeStamp property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DateTimeZone }
	 *     
	 */
	public void setMessageTimeStamp(DateTimeZone value) {
		this.messageTimeStamp = value;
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


	// Wrapper for the "organizations-requested" element, which holds repeated
	// "organizations-requested-item" children.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"organizationsRequestedItem"
	})
	public static class OrganizationsRequested {

		@XmlElement(name = "organizations-requested-item", required = true)
		protected List<OrganizationInformation> organizationsRequestedItem;

		/**
		 * Gets the value of the organizationsRequestedItem property.
		 * 
		 * <p>This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the organizationsRequestedItem property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * <pre>
		 *    getOrganizationsRequestedItem().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link OrganizationInformation }
		 * 
		 * 
		 */
		public List<OrganizationInformation> getOrganizationsRequestedItem() {
			// Created on first access, so this getter never returns null. Items are added through
			// the returned list.
			if (organizationsRequestedItem == null) {
				organizationsRequestedItem = new ArrayList<OrganizationInformation>();
			}
			return this.organizationsRequestedItem;
		}
	}


	// Unset object fields print as "null", and the primitives print as 0.
	@Override
	public String toString() {
		return "RequestHeader [organizationRequesting=" + organizationRequesting + ", organizationsRequested="
				+ organizationsRequested + ", messageTypeVersion=" + messageTypeVersion + ", messageNumber="
				+ messageNumber + ", messageTimeStamp=" + messageTimeStamp + ", any=" + any + "]";
	}

}
