package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DeviceControlRequestHeader complex type.
 * <p>
 * <pre>
 * &lt;complexType name="DeviceControlRequestHeader">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://midaria.org/3/messages}authentication"/>
 *         &lt;element ref="{http://midaria.org/3/messages}organization-requesting"/>
 *         &lt;element ref="{http://midaria.org/3/messages}device-id"/>
 *         &lt;element ref="{http://midaria.org/3/messages}request-id"/>
 *         &lt;element ref="{http://midaria.org/3/messages}operator-id" minOccurs="0"/>
 *         &lt;element ref="{http://midaria.org/3/messages}event-id" minOccurs="0"/>
 *         &lt;element ref="{http://midaria.org/3/messages}response-plan-id" minOccurs="0"/>
 *         &lt;element ref="{http://midaria.org/3/messages}command-request-priority" minOccurs="0"/>
 *         &lt;element ref="{http://midaria.org/3/messages}command-end-time" minOccurs="0"/>
 *         &lt;element ref="{http://midaria.org/3/messages}command-request-time" minOccurs="0"/>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceControlRequestHeader", propOrder = {"authentication", "organizationRequesting", "deviceId",
		"requestId", "operatorId", "eventId", "responsePlanId", "commandRequestPriority", "commandEndTime",
		"commandRequestTime", "any" })
public class DeviceControlRequestHeader {

	// The first four elements are required and match DeviceCancelControlRequest in name and order.
	// The six after requestId are optional and stay null when absent. propOrder lists all eleven
	// fields, and every new field must be added to it or JAXB context creation fails.
	@XmlElement(required = true)
	protected Authentication authentication;
	@XmlElement(name = "organization-requesting", required = true)
	protected OrganizationInformation organizationRequesting;
	@XmlElement(name = "device-id", required = true)
	protected String deviceId;
	@XmlElement(name = "request-id", required = true)
	protected String requestId;
	// operatorId, eventId and responsePlanId are optional. Each is null when its element is
	// missing, never an empty string by default.
	@XmlElement(name = "operator-id")
	protected String operatorId;
	@XmlElement(name = "event-id")
	protected String eventId;
	@XmlElement(name = "response-plan-id")
	protected String responsePlanId;
	// The wrapper Short lets absence be null. Unboxing it into a short without a null check throws
	// NullPointerException, and only values from -32768 to 32767 fit.
	@XmlElement(name = "command-request-priority")
	protected Short commandRequestPriority;
	// Nothing here relates commandEndTime to commandRequestTime, so either may be set without the
	// other and no ordering between them is checked.
	@XmlElement(name = "command-end-time")
	protected DateTimeZone commandEndTime;
	@XmlElement(name = "command-request-time")
	protected DateTimeZone commandRequestTime;
	// The any slot comes last in propOrder, after all optional elements. With lax = true, a known
	// root element unmarshals to its JAXB class and anything else stays a DOM Element.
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
	 * Gets the value of the operatorId property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getOperatorId() {
		return operatorId;
	}

	/**
	 * Sets the value of the operatorId property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setOperatorId(String value) {
		this.operatorId = value;
	}

	/**
	 * Gets the value of the eventId property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getEventId() {
		return eventId;
	}

	/**
	 * Sets the value of the eventId property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setEventId(String value) {
		this.eventId = value;
	}

	/**
	 * Gets the value of the responsePlanId property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getResponsePlanId() {
		return responsePlanId;
	}

	/**
	 * Sets the value of the responsePlanId property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setResponsePlanId(String value) {
		this.responsePlanId = value;
	}

	/**
	 * Gets the value of the commandRequestPriority property.
	 *
	 * @return possible object is {@link Short }
	 *
	 */
	public Short getCommandRequestPriority() {
		return commandRequestPriority;
	}

	/**
	 * Sets the value of the commandRequestPriority property.
	 *
	 * @param value
	 *            allowed object is {@link Short }
	 *
	 */
	public void setCommandRequestPriority(Short value) {
		this.commandRequestPriority = value;
	}

	/**
	 * Gets the value of the commandEndTime property.
	 *
	 * @return possible object is {@link DateTimeZone }
	 *
	 */
	public DateTimeZone getCommandEndTime() {
		return commandEndTime;
	}

	/**
	 * Sets the value of the commandEndTime property.
	 *
	 * @param value
	 *            allowed object is {@link DateTimeZone }
	 *
	 */
	public void setCommandEndTime(DateTimeZone value) {
		this.commandEndTime = value;
	}

	/**
	 * Gets the value of the commandRequestTime property.
	 *
	 * @return possible object is {@link DateTimeZone }
	 *
	 */
	public DateTimeZone getCommandRequestTime() {
		return commandRequestTime;
	}

	/**
	 * Sets the value of the commandRequestTime property.
	 *
	 * @param value
	 *            allowed object is {@link DateTimeZone }
	 *
	 */
	public void setCommandRequestTime(DateTimeZone value) {
		this.commandRequestTime = value;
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
		// Fields are read directly, so unset optional values print as "null". Authentication is
		// included through its own toString.
		StringBuilder builder = new StringBuilder();
		builder.append("DeviceControlRequestHeader [authentication=");
		builder.append(authentication);
		builder.append(", organizationRequesting=");
		builder.append(organizationRequesting);
		builder.append(", deviceId=");
		builder.append(deviceId);
		builder.append(", requestId=");
		builder.append(requestId);
		builder.append(", operatorId=");
		builder.append(operatorId);
		builder.append(", eventId=");
		builder.append(eventId);
		builder.append(", responsePlanId=");
		builder.append(responsePlanId);
		builder.append(", commandRequestPriority=");
		builder.append(commandRequestPriority);
		builder.append(", commandEndTime=");
		builder.append(commandEndTime);
		builder.append(", commandRequestTime=");
		builder.append(commandRequestTime);
		builder.append(", any=");
		builder.append(any);
		builder.append("]");
		return builder.toString();
	}

}
