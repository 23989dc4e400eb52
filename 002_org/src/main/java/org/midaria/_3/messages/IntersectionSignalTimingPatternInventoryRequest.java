package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** Request IntersectionSignalTimingPatternInventoryRequest details
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntersectionSignalTimingPatternInventoryRequest", propOrder = { "deviceInformationRequestHeader",
		"timingPatternId", "any" })
public class IntersectionSignalTimingPatternInventoryRequest {

	// Element order on the wire follows propOrder, not field order. A new mapped field must also
	// be added there or the JAXB context fails to build. The header is required in the schema. The
	// pattern id is optional and is left out of the XML when null.
	@XmlElement(name = "device-information-request-header", required = true)
	protected DeviceInformationRequest deviceInformationRequestHeader;
	@XmlElement(name = "timing-pattern-id")
	protected String timingPatternId;
	// Holds one trailing element outside the known ones. With lax, an element the JAXB context
	// recognises becomes its bound object, and anything else stays a DOM Element.
	@XmlAnyElement(lax = true)
	protected Object any;

	/** Obtains the value of the deviceInformationRequestHeader property.
	 * 
	 * 
	 * @return possible object is {@link DeviceInformationRequest } */
	public DeviceInformationRequest getDeviceInformationRequestHeader() {
		return this.deviceInformationRequestHeader;
	}

	/** Sets the value of the deviceInformationRequestHeader property.
	 * 
	 * 
	 * @param value allowed object is {@link DeviceInformationRequest } */
	public void setDeviceInformationRequestHeader(DeviceInformationRequest value) {
		this.deviceInformationRequestHeader = value;
	}

	/** Obtains the value of the timingPatternId property.
	 * 
	 * 
	 * @return possible object is {@link String } */
	public String getTimingPatternId() {
		return this.timingPatternId;
	}

	/** Sets the value of the timingPatternId property.
	 * 
	 * 
	 * @param value allowed object is {@link String } */
	public void setTimingPatternId(String value) {
		this.timingPatternId = value;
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
		// Null fields print as null, and nested objects use their own toString.
		sb.append("IntersectionSignalTimingPatternInventoryRequest [deviceInformationRequestHeader=")
				.append(this.deviceInformationRequestHeader);
		sb.append(", timingPatternId=").append(this.timingPatternId);
		sb.append(", any=").append(this.any).append("]");
		return sb.toString();
	}
}
