package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessageSubscription;
import org.midaria._3.messages.DeviceInformationRequest;

/**
 * <p>Wrapper class for the C2CMessageSubscription and DeviceInformationRequest 
 * messages of the Ramp Meter Plan Inventory Dialog.</p>
 */
@XmlRootElement(name="DlRampMeterPlanInventorySubscription")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"c2CMessageSubscription", "deviceInformationRequestMsg"}
)
public class DlRampMeterPlanInventorySubscription
{
    // The name is set explicitly because the derived default "c2CMessageSubscription" differs in
    // case from the "c2cMessageSubscription" element in the NTCIP namespace and would not bind.
    @XmlElement(
            name = "c2cMessageSubscription", 
            namespace = "http://www.ntcip.org/c2c-message-administration", 
            required = true
    )
    protected C2CMessageSubscription c2CMessageSubscription;
    // propOrder lists Java field names, with this field second after the subscription header.
    // Renaming it without the matching propOrder change makes JAXB context creation fail.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected DeviceInformationRequest deviceInformationRequestMsg;

    /**
     * Gets the value of the c2CMessageSubscription property.
     */
    public C2CMessageSubscription getC2CMessageSubscription()
    {
        return c2CMessageSubscription;
    }

    /**
     * Sets the value of the c2CMessageSubscription property.
     */
    public void setC2CMessageSubscription(C2CMessageSubscription value)
    {
        this.c2CMessageSubscription = value;
    }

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
        this.deviceInformationRequestMsg = value;
    }

}
