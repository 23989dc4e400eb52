package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.RampMeterInventoryMsg;

/**
 * <p>Wrapper class for the C2CMessagePublication and RampMeterInventoryMsg 
 * messages of the Ramp Meter Inventory Dialog.</p>
 */
@XmlRootElement(name="DlRampMeterInventoryUpdate")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"c2CMessagePublication", "rampMeterInventoryMsg"}
)
public class DlRampMeterInventoryUpdate
{
    // The explicit lowercase "c2c" name is needed. Without it, JAXB derives
    // "c2CMessagePublication" from the field name and would not match the element in the NTCIP
    // namespace.
    @XmlElement(
            name = "c2cMessagePublication", 
            namespace = "http://www.ntcip.org/c2c-message-administration", 
            required = true
    )
    protected C2CMessagePublication c2CMessagePublication;
    // The second entry in propOrder, so the inventory message is written after the publication
    // header. Renaming this field requires updating propOrder, or the JAXB context fails to build.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected RampMeterInventoryMsg rampMeterInventoryMsg;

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
     * Gets the value of the rampMeterInventoryMsg property.
     */
    public RampMeterInventoryMsg getRampMeterInventoryMsg()
    {
        return rampMeterInventoryMsg;
    }

    /**
     * Sets the value of the rampMeterInventoryMsg property.
     */
    public void setRampMeterInventoryMsg(RampMeterInventoryMsg value)
    {
        this.rampMeterInventoryMsg = value;
    }

}
