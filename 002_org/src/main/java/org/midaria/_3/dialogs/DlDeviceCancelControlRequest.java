package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DeviceCancelControlRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}deviceCancelControlRequestMsg"/>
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
    "deviceCancelControlRequestMsg"
})
@XmlRootElement(name = "DlDeviceCancelControlRequest")
public class DlDeviceCancelControlRequest {

    // JAXB sets this field directly because access is FIELD, so setter code never runs on
    // unmarshal. The element binds only under the messages namespace URI. Required is not enforced
    // without schema validation.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DeviceCancelControlRequest deviceCancelControlRequestMsg;

    /**
     * Gets the value of the deviceCancelControlRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DeviceCancelControlRequest }
     *     
     */
    public DeviceCancelControlRequest getDeviceCancelControlRequestMsg() {
        // Null if the element was absent and input was not validated.
        return deviceCancelControlRequestMsg;
    }

    /**
     * Sets the value of the deviceCancelControlRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeviceCancelControlRequest }
     *     
     */
    public void setDeviceCancelControlRequestMsg(DeviceCancelControlRequest value) {
        // Keeps the caller's reference as passed. Null makes marshalling skip the element.
        this.deviceCancelControlRequestMsg = value;
    }

}
