package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** Report LCSStatus details
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LCSStatus", propOrder = { "restrictions", "deviceStatusHeader", "laneCurrentState", "any" })
public class LCSStatus {
	// This field has no @XmlElement, so it maps to an optional element named restrictions. It is
	// written before the status header because propOrder lists it first.
	protected Restrictions restrictions;
	// The header and lane state are required only in the schema. Null values are omitted on
	// marshalling instead of raising an error.
	@XmlElement(name = "device-status-header", required = true)
	protected DeviceStatusHeader deviceStatusHeader;
	@XmlElement(name = "lane-current-state", required = true)
	protected String laneCurrentState;
	// Holds a single extension element after the lane state. With lax, a recognised element
	// becomes its bound object, otherwise a DOM Element.
	@XmlAnyElement(lax = true)
	protected Object any;

	/** Obtains the value of the restrictions property.
	 * 
	 * 
	 * @return possible object is {@link Restrictions } */
	public Restrictions getRestrictions() {
		return this.restrictions;
	}

	/** Sets the value of the restrictions property.
	 * 
	 * 
	 * @param value allowed object is {@link Restrictions } */
	public void setRestrictions(Restrictions value) {
		this.restrictions = value;
	}

	/** Obtains the value of the deviceStatusHeader property.
	 * 
	 * 
	 * @return possible object is {@link DeviceStatusHeader } */
	public DeviceStatusHeader getDeviceStatusHeader() {
		return this.deviceStatusHeader;
	}

	/** Sets the value of the deviceStatusHeader property.
	 * 
	 * 
	 * @param value allowed object is {@link DeviceStatusHeader } */
	public void setDeviceStatusHeader(DeviceStatusHeader value) {
		this.deviceStatusHeader = value;
	}

	/** Obtains the value of the laneCurrentState property.
	 * 
	 * 
	 * @return possible object is {@link String } */
	public String getLaneCurrentState() {
		return this.laneCurrentState;
	}

	/** Sets the value of the laneCurrentState property.
	 * 
	 * 
	 * @param value allowed object is {@link String } */
	public void setLaneCurrentState(String value) {
		this.laneCurrentState = value;
	}

	/** Obtains the value of the any property, an extension element.
	 * 
	 * 
	 * @return possible object is {@link Object } */
	public Object getAny() {
		return this.any;
	}

	public void setAny(Object value) {
		this.any = value;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Output follows the propOrder sequence, and unset fields print as null.
		sb.append("LCSStatus [restrictions=").append(this.restrictions).append(", deviceStatusHeader=")
				.append(this.deviceStatusHeader);
		sb.append(", laneCurrentState=").append(this.laneCurrentState);
		sb.append(", any=").append(this.any).append("]");
		return sb.toString();
	}
}
