package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DeviceInformationRequest;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "deviceInformationRequestMsg"
})
@XmlRootElement(name = "DlIntersectionSignalControlScheduleRequest")
public class DlIntersectionSignalControlScheduleRequest {

    // The status and inventory request dialogs wrap this same payload type, so only the root
    // element name tells this dialog apart. Nothing here enforces required.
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
        // Returns the held reference itself. It is null when unset or absent from the input.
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
        // Stores the reference as given. Null is accepted and omits the element on marshal.
        this.deviceInformationRequestMsg = value;
    }

}
