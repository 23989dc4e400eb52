package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DeviceInformationRequest;

/**
 * The DlLCSControlScheduleRequest dialog solicits a response for the LCS control schedule information.
 * The root element for the dialog is based on the TMDD standard.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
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
    "deviceInformationRequestMsg"
})
@XmlRootElement(name = "DlLCSControlScheduleRequest")
public class DlLCSControlScheduleRequest {

    // No name attribute is needed because the field name already equals the element name
    // "deviceInformationRequestMsg". Renaming this field would therefore rename the XML element as
    // well. The element is qualified with the TMDD messages namespace, not the dialog's own.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DeviceInformationRequest deviceInformationRequestMsg;

    /**
     * Gets the value of the deviceInformationRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DeviceInformationRequest }
     *     
     */
    public DeviceInformationRequest getDeviceInformationRequestMsg() {
        // Returns null when the element was missing from the input document, because required is
        // not checked on unmarshal.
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
        // Keeps the given reference. A null value leaves the required element out of the
        // marshalled output.
        this.deviceInformationRequestMsg = value;
    }

}
