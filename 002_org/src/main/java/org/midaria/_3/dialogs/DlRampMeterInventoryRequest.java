package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DeviceInformationRequest;

/**
 * <p>Wrapper class for the DeviceInformationRequest message of the Ramp Meter 
 * Inventory Dialog.</p>
 */
@XmlRootElement(name="DlRampMeterInventoryRequest")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"deviceInformationRequestMsg"}
)
public class DlRampMeterInventoryRequest
{
    // The root element name alone distinguishes this wrapper, because other ramp meter wrappers
    // carry the same DeviceInformationRequest type. JAXB binds this field directly and matches it
    // only in the TMDD messages namespace.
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
        // JAXB never calls this setter, and null is accepted and leads to the element being
        // omitted.
        this.deviceInformationRequestMsg = value;
    }
    
}
