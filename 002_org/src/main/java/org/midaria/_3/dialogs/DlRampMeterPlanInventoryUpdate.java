package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.RampMeterPlanInventoryMsg;

/**
 * <p>Wrapper class for the C2CMessagePublication and RampMeterPlanInventoryMsg 
 * messages of the Ramp Meter Plan Inventory Dialog.</p>
 */
@XmlRootElement(name="DlRampMeterPlanInventoryUpdate")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"c2CMessagePublication", "rampMeterPlanInventoryMsg"}
)
public class DlRampMeterPlanInventoryUpdate
{
    // An explicit lowercase "c2c" name is required. The default derived from this field,
    // "c2CMessagePublication", would not match the publication element in the NTCIP namespace.
    @XmlElement(
            name = "c2cMessagePublication", 
            namespace = "http://www.ntcip.org/c2c-message-administration", 
            required = true
    )
    protected C2CMessagePublication c2CMessagePublication;
    // Listed second in propOrder, so the plan inventory message is always written after the
    // publication header. Renaming this field means updating propOrder, or building the JAXB
    // context fails.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected RampMeterPlanInventoryMsg rampMeterPlanInventoryMsg;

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
     * Gets the value of the rampMeterPlanInventoryMsg property.
     */
    public RampMeterPlanInventoryMsg getRampMeterPlanInventoryMsg()
    {
        return rampMeterPlanInventoryMsg;
    }

    /**
     * Sets the value of the rampMeterPlanInventoryMsg property.
     */
    public void setRampMeterPlanInventoryMsg(RampMeterPlanInventoryMsg value)
    {
        this.rampMeterPlanInventoryMsg = value;
    }

}
