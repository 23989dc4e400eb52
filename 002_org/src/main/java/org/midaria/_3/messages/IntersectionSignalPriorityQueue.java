package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for IntersectionSignalPriorityQueue
 * complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntersectionSignalPriorityQueue",
		propOrder = { "restrictions", "devicePriorityQueueHeader", "intersectionRequestCommand",
				"intersectionCommandParameters", "any" })
public class IntersectionSignalPriorityQueue {

	// No @XmlElement, so the element name defaults to the field name and the element is optional.
	protected Restrictions restrictions;

	// required only shapes the generated schema. Unmarshalling without schema validation still
	// accepts a missing header and leaves this null.
	@XmlElement(name = "device-priority-queue-header", required = true)
	protected DevicePriorityQueueHeader devicePriorityQueueHeader;

	// Kept as a free String; no set of allowed command values is enforced here.
	@XmlElement(name = "intersection-request-command", required = true)
	protected String intersectionRequestCommand;

	@XmlElement(name = "intersection-command-parameters", required = true)
	protected IntersectionSignalControlDetails intersectionCommandParameters;

	// Catch-all for extension elements after the listed ones. The propOrder entries must match
	// field names exactly, or creating the JAXB context fails.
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
	 * @param value allowed object is {@link Restrictions }
	 * 
	 */
	public void setRestrictions(Restrictions value) {
		this.restrictions = value;
	}

	/**
	 * Gets the value of the devicePriorityQueueHeader property.
	 * 
	 * @return possible object is {@link DevicePriorityQueueHeader }
	 * 
	 */
	public DevicePriorityQueueHeader getDevicePriorityQueueHeader() {
		return devicePriorityQueueHeader;
	}

	/**
	 * Sets the value of the devicePriorityQueueHeader property.
	 * 
	 * @param value allowed object is {@link DevicePriorityQueueHeader }
	 * 
	 */
	public void setDevicePriorityQueueHeader(DevicePriorityQueueHeader value) {
		this.devicePriorityQueueHeader = value;
	}

	/**
	 * Gets the value of the intersectionRequestCommand property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIntersectionRequestCommand() {
		return intersectionRequestCommand;
	}

	/**
	 * Sets the value of the intersectionRequestCommand property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setIntersectionRequestCommand(String value) {
		this.intersectionRequestCommand = value;
	}

	/**
	 * Gets the value of the intersectionCommandParameters property.
	 * 
	 * @return possible object is {@link IntersectionSignalControlDetails }
	 * 
	 */
	public IntersectionSignalControlDetails getIntersectionCommandParameters() {
		return intersectionCommandParameters;
	}

	/**
	 * Sets the value of the intersectionCommandParameters property.
	 * 
	 * @param value allowed object is {@link IntersectionSignalControlDetails }
	 * 
	 */
	public void setIntersectionCommandParameters(IntersectionSignalControlDetails value) {
		this.intersectionCommandParameters = value;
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
		// Nested objects print through their own toString, so the output is only as detailed as
		// theirs.
		return "IntersectionSignalPriorityQueue [restrictions=" + restrictions + ", devicePriorityQueueHeader="
				+ devicePriorityQueueHeader + ", intersectionRequestCommand=" + intersectionRequestCommand
				+ ", intersectionCommandParameters=" + intersectionCommandParameters + ", any=" + any + "]";
	}

}
