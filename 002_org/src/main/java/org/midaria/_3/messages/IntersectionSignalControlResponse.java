/*
 * Holds an intersection signal control response as a JAXB-bound XML type. JAXB reads and writes
 * the fields directly, not through the accessors, and emits child elements in propOrder sequence:
 * restrictions, the device-control-response header, section, control mode, timing pattern, offset,
 * then one extension element kept in any. The getters and setters only read and replace fields,
 * with no checks.
 */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntersectionSignalControlResponse", propOrder = {
    "restrictions",
    "deviceControlResponseHeader",
    "sectionId",
    "requestControlMode",
    "timingPatternId",
    "offsetAdjustment",
    "any"
})
public class IntersectionSignalControlResponse {

    // Without @XmlElement this binds to an element named restrictions and stays null when the XML
    // lacks it.
    protected Restrictions restrictions;
    // required = true marks the header mandatory for schema generation; it is the only required
    // field in this type.
    @XmlElement(name = "device-control-response-header", required = true)
    protected DeviceControlResponse deviceControlResponseHeader;
    @XmlElement(name = "section-id")
    protected String sectionId;
    @XmlElement(name = "request-control-mode")
    protected String requestControlMode;
    @XmlElement(name = "timing-pattern-id")
    protected String timingPatternId;
    // A boxed Byte lets an absent element stay null instead of 0; a present value must fit -128 to
    // 127.
    @XmlElement(name = "offset-adjustment")
    protected Byte offsetAdjustment;    
    // With lax = true, an unexpected element whose name matches a root element known to the
    // JAXBContext becomes that bound object; any other element is kept as a DOM Element.
    @XmlAnyElement(lax = true)
    protected java.lang.Object any;

    public Restrictions getRestrictions() {
        return restrictions;
    }

    public void setRestrictions(Restrictions value) {
        this.restrictions = value;
    }

    public DeviceControlResponse getDeviceControlResponseHeader() {
        return deviceControlResponseHeader;
    }

    public void setDeviceControlResponseHeader(DeviceControlResponse value) {
        this.deviceControlResponseHeader = value;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String value) {
        this.sectionId = value;
    }

    public String getRequestControlMode() {
        return requestControlMode;
    }

    public void setRequestControlMode(String value) {
        this.requestControlMode = value;
    }

    public String getTimingPatternId() {
        return timingPatternId;
    }

    public void setTimingPatternId(String value) {
        this.timingPatternId = value;
    }

    public Byte getOffsetAdjustment() {
        return offsetAdjustment;
    }

    public void setOffsetAdjustment(Byte value) {
        this.offsetAdjustment = value;
    }
    
    public Object getAny() {
        return any;
    }

    public void setAny(java.lang.Object value) {
        this.any = value;
    }

	// Fields are appended in declaration order and a null field prints as the text null, so a
	// fresh instance gives IntersectionSignalControlResponse [restrictions=null,
	// deviceControlResponseHeader=null, ...].
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("IntersectionSignalControlResponse [restrictions=");
		builder.append(restrictions);
		builder.append(", deviceControlResponseHeader=");
		builder.append(deviceControlResponseHeader);
		builder.append(", sectionId=");
		builder.append(sectionId);
		builder.append(", requestControlMode=");
		builder.append(requestControlMode);
		builder.append(", timingPatternId=");
		builder.append(timingPatternId);
		builder.append(", offsetAdjustment=");
		builder.append(offsetAdjustment);
		builder.append(", any=");
		builder.append(any);
		builder.append("]");
		return builder.toString();
	}

}
