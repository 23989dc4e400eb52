package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DeviceInformationRequest;

/**
 * The DlLCSInventoryRequest dialog solicits a client request for the LCS inventory.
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
@XmlRootElement(name = "DlLCSInventoryRequest")
public class DlLCSInventoryRequest {

    // The field name matches the element "deviceInformationRequestMsg", so the name comes from the
    // field and no explicit name is given. The same message type and element also serve the other
    // LCS request dialogs here. They differ only in the root element name.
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
        // Returns null if the element was missing. JAXB does not enforce required on unmarshal
        // without a schema.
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
        // The reference is kept as given. Null drops the required element from the output.
        this.deviceInformationRequestMsg = value;
    }

}
