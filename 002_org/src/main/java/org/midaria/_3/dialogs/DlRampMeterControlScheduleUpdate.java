package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.RampMeterControlScheduleMsg;

/**
 * <p>Wrapper class for the C2CMessagePublication and RampMeterControlScheduleMsg 
 * messages of the Ramp Meter Control Schedule Dialog.</p>
 */
@XmlRootElement(name="DlRampMeterControlScheduleUpdate")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"c2CMessagePublication", "rampMeterControlScheduleMsg"}
)
public class DlRampMeterControlScheduleUpdate
{
    // The name is given explicitly because the default taken from this field,
    // "c2CMessagePublication", differs in case from the "c2cMessagePublication" element and would
    // not bind.
    @XmlElement(
            name = "c2cMessagePublication", 
            namespace = "http://www.ntcip.org/c2c-message-administration", 
            required = true
    )
    protected C2CMessagePublication c2CMessagePublication;
    // propOrder places this field after the publication header. propOrder refers to field names,
    // so renaming this field without updating it causes JAXB context creation to fail.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected RampMeterControlScheduleMsg rampMeterControlScheduleMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     */
    public C2CMessagePublication getC2CMessagePublication()
    {
        return c2CMessagePublication;
    }

    /**
     * Sets the value of the c2CMessagePublication property.
     */
    public void setC2CMessagePublication(C2CMessagePublication value)
    {
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the rampMeterControlScheduleMsg property.
     */
    public RampMeterControlScheduleMsg getRampMeterControlScheduleMsg()
    {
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
