package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DeviceInformationRequest;

/**
 * <p>Wrapper class for the DeviceInformationRequest message of the Ramp Meter 
 * Plan Inventory Dialog.</p>
 */
@XmlRootElement(name="DlRampMeterPlanInventoryRequest")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"deviceInformationRequestMsg"}
)
public class DlRampMeterPlanInventoryRequest
{
    // The root element name alone separates this wrapper from other ramp meter wrappers that carry
    // the same DeviceInformationRequest type. JAXB accesses the field directly, and the accessors
    // below are not used.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected DeviceInformationRequest deviceInformationRequestMsg;

    /**
     * Gets the value of the deviceInformationRequestMsg property.
     * 
     * @return 
     *     possible object is
     *     {@link DeviceInformationRequest }
     *     
     */
    public DeviceInformationRequest getDeviceInformationRequestMsg()
    {
        // Returns null when the request element was absent and the input was not validated.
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
    public void setDeviceInformationRequestMsg(DeviceInformationRequest value)
    {
        this.deviceInformationRequestMsg = value;
    }
    
}
