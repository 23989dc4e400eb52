package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.RampMeterPlanInventoryMsg;

/**
 * <p>Wrapper class for the RampMeterPlanInventoryMsg message of the Ramp Meter 
 * Plan Inventory Dialog.</p>
 */
@XmlRootElement(name="DlRampMeterPlanInventoryResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"rampMeterPlanInventoryMsg"}
)
public class DlRampMeterPlanInventoryResponse
{
    // The element is recognised only in the TMDD messages namespace. required = true affects only
    // a generated schema, and a null field is left out when marshalling.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected RampMeterPlanInventoryMsg rampMeterPlanInventoryMsg;

    /**
     * Gets the value of the rampMeterPlanInventoryMsg property.
     * 
     * @return 
     *     possible object is
     *     {@link RampMeterPlanInventoryMsg }
     *     
     */
    public RampMeterPlanInventoryMsg getRampMeterPlanInventoryMsg()
    {
        return rampMeterPlanInventoryMsg;
    }

    /**
     * Sets the value of the rampMeterPlanInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link RampMeterPlanInventoryMsg }
     *     
     */
    public void setRampMeterPlanInventoryMsg(RampMeterPlanInventoryMsg value)
    {
        // Unmarshalling writes the field directly and does not pass through this setter.
        this.rampMeterPlanInventoryMsg = value;
    }
    
}
