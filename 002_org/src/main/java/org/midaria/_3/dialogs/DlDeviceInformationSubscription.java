package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessageSubscription;
import org.midaria._3.messages.DeviceInformationRequest;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessageSubscription"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}deviceInformationRequestMsg"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "c2CMessageSubscription",
    "deviceInformationRequestMsg"
})
@XmlRootElement(name = "DlDeviceInformationSubscription")
public class DlDeviceInformationSubscription {

    // The explicit name is required because field c2CMessageSubscription and element
    // c2cMessageSubscription differ in case. Binding by the field name would not match. propOrder
    // lists the field name, so a field rename must be mirrored there, or the JAXB context fails to
    // build.
    @XmlElement(name = "c2cMessageSubscription", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessageSubscription c2CMessageSubscription;
    // This is marshalled second, after the subscription element, per propOrder. Required is not
    // checked when marshalling, so a null value is simply omitted.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DeviceInformationRequest deviceInformationRequestMsg;

    /**
     * Gets the value of the c2CMessageSubscription property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessageSubscription }
     *     
     */
    public C2CMessageSubscription getC2CMessageSubscription() {
        // Null if unvalidated input had no subscription element.
        return c2CMessageSubscription;
    }

    /**
     * Sets the value of the c2CMessageSubscription property.
     * 
     * @param value
     *     allowed object is
     *     {@link C2CMessageSubscription }
     *     
     */
    public void setC2CMessageSubscription(C2CMessageSubscription value) {
        // Stores the reference as given, without a copy.
        this.c2CMessageSubscription = value;
    }

    /**
     * Gets the value of the deviceInformationRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DeviceInformationRequest }
     *     
     */
    public DeviceInformationRequest getDeviceInformationRequestMsg() {
        // Null if unvalidated input had no request element.
        return deviceInformationRequestMsg;
    }

    /**
     * Sets the value of the deviceInformationRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeviceInformationRequest }
     *     
     */
    public void setDeviceInformationRequestMsg(DeviceInformationRequest value) {
        // Passing null drops this element from marshalled output.
        this.deviceInformationRequestMsg = value;
    }

}
