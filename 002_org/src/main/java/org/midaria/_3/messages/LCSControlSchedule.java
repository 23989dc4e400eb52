package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** LCSControlSchedule details
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LCSControlSchedule", propOrder = { "restrictions", "deviceControlScheduleHeader", "laneRequestCommand",
		"any" })
public class LCSControlSchedule {

	// Without @XmlElement this maps to an optional element named restrictions. propOrder places it
	// first, ahead of the header, so moving it in that list changes the element order the schema
	// expects.
	protected Restrictions restrictions;
	// The header and command are required in the schema only. A null value here is dropped on
	// marshalling rather than rejected, so callers must set both themselves.
	@XmlElement(name = "device-control-schedule-header", required = true)
	protected DeviceControlScheduleHeader deviceControlScheduleHeader;
	@XmlElement(name = "lane-request-command", required = true)
	protected String laneRequestCommand;
	// Catches one trailing extension element. With lax, a recognised element becomes its bound
	// object and an unknown one stays a DOM Element.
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

	/** Obtains the value of the deviceControlScheduleHeader property.
	 * 
	 * 
	 * @return possible object is {@link DeviceControlScheduleHeader } */
	public DeviceControlScheduleHeader getDeviceControlScheduleHeader() {
		return this.deviceControlScheduleHeader;
	}

	/** Sets the value of the deviceControlScheduleHeader property.
	 * 
	 * 
	 * @param value allowed object is {@link DeviceControlScheduleHeader } */
	public void setDeviceControlScheduleHeader(DeviceControlScheduleHeader value) {
		this.deviceControlScheduleHeader = value;
	}

	/** Obtains the value of the laneRequestCommand property.
	 * 
	 * 
	 * @return possible object is {@link String } */
	public String getLaneRequestCommand() {
		return this.laneRequestCommand;
	}

	/** Sets the value of the laneRequestCommand property.
	 * 
	 * 
	 * @param value allowed object is {@link String } */
	public void setLaneRequestCommand(String value) {
		this.laneRequestCommand = value;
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
		// Fields print in propOrder order, and null ones appear as null.
		sb.append("LCSControlSchedule [restrictions=").append(this.restrictions);
		sb.append(", deviceControlScheduleHeader=").append(this.deviceControlScheduleHeader);
		sb.append(", laneRequestCommand=").append(this.laneRequestCommand);
		sb.append(", any=").append(this.any).append("]");
		return sb.toString();
	}
}
