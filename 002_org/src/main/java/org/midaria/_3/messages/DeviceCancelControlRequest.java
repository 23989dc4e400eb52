package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DeviceCancelControlRequest complex type.
 * <p>
 * <pre>
 * &lt;complexType name="DeviceCancelControlRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://midaria.org/3/messages}authentication"/>
 *         &lt;element ref="{http://midaria.org/3/messages}organization-requesting"/>
 *         &lt;element ref="{http://midaria.org/3/messages}device-id"/>
 *         &lt;element ref="{http://midaria.org/3/messages}request-id"/>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceCancelControlRequest", propOrder = {"authentication", "organizationRequesting", "deviceId",
		"requestId", "any" })
public class DeviceCancelControlRequest {

	// All four named elements are required. propOrder, not field order, fixes their sequence on
	// the wire, so any added field must also be listed there or JAXB context creation fails.
	@XmlElement(required = true)
	protected Authentication authentication;
	@XmlElement(name = "organization-requesting", required = true)
	protected OrganizationInformation organizationRequesting;
	// deviceId and requestId are plain strings with no format check here. Without schema
	// validation, a missing element leaves them null.
	@XmlElement(name = "device-id", required = true)
	protected String deviceId;
	@XmlElement(name = "request-id", required = true)
	protected String requestId;
	// With lax = true, a trailing element that is a known root element becomes its JAXB object and
	// any other is kept as a DOM Element. Only one is held.
	@XmlAnyElement(lax = true)
	protected Object any;

	/**
	 * Gets the value of the authentication property.
	 *
	 * @return possible object is {@link Authentication }
	 *
	 */
	public Authentication getAuthentication() {
		return authentication;
	}

	/**
	 * Sets the value of the authentication property.
	 *
	 * @param value
	 *            allowed object is {@link Authentication }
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
	 * @param value
	 *            allowed object is {@link OrganizationInformation }
	 *
	 */
	public void setOrganizationRequesting(OrganizationInformation value) {
		this.organizationRequesting = value;
	}

	/**
	 * Gets the value of the deviceId property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Sets the value of the deviceId property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setDeviceId(String value) {
		this.deviceId = value;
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
	 * @param value
	 *            allowed object is {@link String }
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
	 * @param value
	 *            allowed object is {@link Object }
	 *
	 */
	public void setAny(Object value) {
		this.any = value;
	}

	@Override
	public String toString() {
		// Authentication is appended as-is, so this string carries whatever
		// Authentication.toString produces.
		StringBuilder builder = new StringBuilder();
		builder.append("DeviceCancelControlRequest [authentication=");
		builder.append(authentication);
		builder.append(", organizationRequesting=");
		builder.append(organizationRequesting);
		builder.append(", deviceId=");
		builder.append(deviceId);
		builder.append(", requestId=");
		builder.append(requestId);
		builder.append(", any=");
		builder.append(any);
		builder.append("]");
		return builder.toString();
	}

}
