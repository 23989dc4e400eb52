package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.RampMeterControlScheduleMsg;

/**
 * <p>Wrapper class for the RampMeterControlScheduleMsg message of the Ramp 
 * Meter Control Schedule Dialog.</p>
 */
@XmlRootElement(name="DlRampMeterControlScheduleResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"rampMeterControlScheduleMsg"}
)
public class DlRampMeterControlScheduleResponse
{
    // The element binds only in the TMDD messages namespace. required = true affects only a
    // generated schema, so a null value is simply omitted when marshalling.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected RampMeterControlScheduleMsg rampMeterControlScheduleMsg;

    /**
     * Gets the value of the rampMeterControlScheduleMsg property.
     */
    public RampMeterControlScheduleMsg getRampMeterControlScheduleMsg()
    {
        // Returns null if the element was missing from the input.
        return rampMeterControlScheduleMsg;
    }

    /**
     * Sets the value of the rampMeterControlScheduleMsg property.
     */
    public void setRampMeterControlScheduleMsg(RampMeterControlScheduleMsg value)
    {
        this.rampMeterControlScheduleMsg = value;
    }
    
}
