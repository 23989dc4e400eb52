package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GateControlSchedule complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GateControlSchedule">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="restrictions" minOccurs="0"/>
 *         &lt;element ref="{}device-control-schedule-header"/>
 *         &lt;element ref="{}gate-control"/>
 *         &lt;any minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GateControlSchedule", propOrder = {
    "restrictions",
    "deviceControlScheduleHeader",
    "gateControl",
    "any"
})
public class GateControlSchedule {

    // With no annotation and field access, this maps to an element named "restrictions". It is
    // optional (minOccurs 0), so it may stay null.
    protected Restrictions restrictions;
    // Marked required for the schema, but the setter accepts null without any check. The propOrder
    // above must keep the schema's sequence order, or the marshalled XML would not match it.
    @XmlElement(name = "device-control-schedule-header", required = true)
    protected DeviceControlScheduleHeader deviceControlScheduleHeader;
    // This is plain text, and no allowed values are checked here.
    @XmlElement(name = "gate-control", required = true)
    protected String gateControl;
    // This holds at most one extra trailing element, matching the schema's single optional any.
    // With lax, an element whose name matches a known bound class is unmarshalled as that class.
    // Any other element is kept as a DOM element.
    @XmlAnyElement(lax = true)
    protected Object any;

    /**
     * Gets the value of the restrictions property.
     * 
     * @return
     *     possible object is
     *     {@link Restrictions }
     *     
     */
    public Restrictions getRestrictions() {
        return restrictions;
    }

    /**
     * Sets the value of the restrictions property.
     * 
     * @param value
     *     allowed object is
     *     {@link Restrictions }
     *     
     */
    public void setRestrictions(Restrictions value) {
        this.restrictions = value;
    }

    /**
     * Gets the value of the deviceControlScheduleHeader property.
     * 
     * @return
     *     possible object is
     *     {@link DeviceControlScheduleHeader }
     *     
     */
    public DeviceControlScheduleHeader getDeviceControlScheduleHeader() {
        return deviceControlScheduleHeader;
    }

    /**
     * Sets the value of the deviceControlScheduleHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeviceControlScheduleHeader }
     *     
     */
    public void setDeviceControlScheduleHeader(DeviceControlScheduleHeader value) {
        this.deviceControlScheduleHeader = value;
    }

    /**
     * Gets the value of the gateControl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGateControl() {
        return gateControl;
    }

    /**
     * Sets the value of the gateControl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGateControl(String value) {
        this.gateControl = value;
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
		// The nested values print through their own toString, so the output depends on those
		// types.
		return "GateControlSchedule [restrictions=" + restrictions + ", deviceControlScheduleHeader="
				+ deviceControlScheduleHeader + ", gateControl=" + gateControl + ", any=" + any + "]";
	}

}
