package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** Request LCSControlRequest details
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LCSControlRequest", propOrder = { "deviceControlRequestHeader", "lcsRequestCommand", "any" })
public class LCSControlRequest {

	// propOrder writes the header, then the command, then the extension element. Any new mapped
	// field must be listed there as well.
	@XmlElement(name = "device-control-request-header", required = true)
	protected DeviceControlRequestHeader deviceControlRequestHeader;
	// Required marks the command as mandatory in the schema, but nothing here checks it before
	// marshalling. A null value is simply left out of the XML.
	@XmlElement(name = "lcs-request-command", required = true)
	protected String lcsRequestCommand;
	// Holds one extra element after the command. With lax, known elements become their bound
	// objects and unknown ones stay DOM Elements.
	@XmlAnyElement(lax = true)
	protected Object any;

	/** Obtains the value of the deviceControlRequestHeader property.
	 * 
	 * 
	 * @return possible object is {@link DeviceControlRequestHeader } */
	public DeviceControlRequestHeader getDeviceControlRequestHeader() {
		return this.deviceControlRequestHeader;
	}

	/** Sets the value of the deviceControlRequestHeader property.
	 * 
	 * 
	 * @param value allowed object is {@link DeviceControlRequestHeader } */
	public void setDeviceControlRequestHeader(DeviceControlRequestHeader value) {
		this.deviceControlRequestHeader = value;
	}

	/** Obtains the value of the lcsRequestCommand property.
	 * 
	 * 
	 * @return possible object is {@link String } */
	public String getLcsRequestCommand() {
		return this.lcsRequestCommand;
	}

	/** Sets the value of the lcsRequestCommand property.
	 * 
	 * 
	 * @param value allowed object is {@link String } */
	public void setLcsRequestCommand(String value) {
		this.lcsRequestCommand = value;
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
		sb.append("LCSControlRequest [deviceControlRequestHeader=").append(this.deviceControlRequestHeader);
		sb.append(", lcsRequestCommand=").append(this.lcsRequestCommand);
		sb.append(", any=").append(this.any).append("]");
		return sb.toString();
	}
}
