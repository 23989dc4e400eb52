package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DeviceInformationRequest;

/**
 * <p>Wrapper class for the DeviceInformationRequest message of the Ramp Meter 
 * Control Schedule Dialog.</p>
 */
@XmlRootElement(name="DlRampMeterControlScheduleRequest")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"deviceInformationRequestMsg"}
)
public class DlRampMeterControlScheduleRequest
{
    // The request message type is DeviceInformationRequest, the same type used by the other ramp
    // meter request wrappers. The root element name alone distinguishes this dialog.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected DeviceInformationRequest deviceInformationRequestMsg;

    /**
     * Gets the value of the deviceInformationRequestMsg property.
     */
    public DeviceInformationRequest getDeviceInformationRequestMsg()
    {
        return deviceInformationRequestMsg;
    }

    /**
     * Sets the value of the deviceInformationRequestMsg property.
     */
    public void setDeviceInformationRequestMsg(DeviceInformationRequest value)
    {
        // Unmarshalling bypasses this setter and writes the field.
        this.deviceInformationRequestMsg = value;
    }
    
}
