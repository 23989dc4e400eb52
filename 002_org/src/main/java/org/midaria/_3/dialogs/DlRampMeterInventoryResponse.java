package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.RampMeterInventoryMsg;

/**
 * <p>Wrapper class for the RampMeterInventoryMsg message of the Ramp Meter 
 * Inventory Dialog.</p>
 */
@XmlRootElement(name="DlRampMeterInventoryResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"rampMeterInventoryMsg"}
)
public class DlRampMeterInventoryResponse
{
    // JAXB binds this field directly because access is FIELD. The element matches only in the TMDD
    // messages namespace. required = true is not enforced without schema validation.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected RampMeterInventoryMsg rampMeterInventoryMsg;

    /**
     * Gets the value of the rampMeterInventoryMsg property.
     * 
     * @return 
     *     possible object is
     *     {@link RampMeterInventoryMsg }
     *     
     */
    public RampMeterInventoryMsg getRampMeterInventoryMsg()
    {
        // Null when the input lacked the element and was not validated.
        return rampMeterInventoryMsg;
    }

    /**
     * Sets the value of the rampMeterInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link RampMeterInventoryMsg }
     *     
     */
    public void setRampMeterInventoryMsg(RampMeterInventoryMsg value)
    {
        this.rampMeterInventoryMsg = value;
    }
    
}
