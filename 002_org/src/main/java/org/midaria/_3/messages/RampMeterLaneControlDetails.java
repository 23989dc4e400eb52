package org.midaria._3.messages;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RampMeterLaneControlDetails complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RampMeterLaneControlDetails", propOrder = {"deviceId", "meterRequestCommand", "meterCommandParameters", "any"})
public class RampMeterLaneControlDetails {

    // required = true only marks the element as mandatory in the schema; the setter still accepts
    // null, and a null value is simply left out when marshalled.
    @XmlElement(name = "device-id", required = true)
    protected String deviceId;
    
    // BigInteger matches an unbounded XML integer, so callers must not assume the value fits in an
    // int or long.
    @XmlElement(name = "meter-request-command", required = true)
    protected BigInteger meterRequestCommand;
    
    @XmlElement(name = "meter-command-parameters", required = true)
    protected RampControlDetails meterCommandParameters;
    
    // lax = true means an extra trailing element whose name is known to the JAXBContext is
    // unmarshalled into its bound class; any other element is kept as a DOM Element. The single
    // field holds at most one such element, and propOrder keeps it last.
    @XmlAnyElement(lax = true)
    protected Object any;


    /**
     * Gets the value of the deviceId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Sets the value of the deviceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    /**
     * Gets the value of the meterRequestCommand property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMeterRequestCommand() {
        return meterRequestCommand;
    }

    /**
     * Sets the value of the meterRequestCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMeterRequestCommand(BigInteger value) {
        this.meterRequestCommand = value;
    }

    /**
     * Gets the value of the meterCommandParameters property.
     * 
     * @return
     *     possible object is
     *     {@link RampControlDetails }
     *     
     */
    public RampControlDetails getMeterCommandParameters() {
        return meterCommandParameters;
    }

    /**
     * Sets the value of the meterCommandParameters property.
     * 
     * @param value
     *     allowed object is
     *     {@link RampControlDetails }
     *     
     */
    public void setMeterCommandParameters(RampControlDetails value) {
        this.meterCommandParameters = value;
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

    // Null fields print as "null". The nested parameters show through their own toString.
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RampMeterLaneControlDetails [deviceId=");
        builder.append(deviceId);
        builder.append(", meterRequestCommand=");
        builder.append(meterRequestCommand);
        builder.append(", meterCommandParameters=");
        builder.append(meterCommandParameters);
        builder.append(", any=");
        builder.append(any);
        builder.append("]");
        return builder.toString();
    }

}
