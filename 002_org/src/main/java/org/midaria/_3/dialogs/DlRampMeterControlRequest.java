package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.RampMeterControlRequest;

/**
 * <p>Wrapper class for the RampMeterControlRequest message of the 
 * Ramp Meter Control Dialog.</p>
 */
@XmlRootElement(name="DlRampMeterControlRequest")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "", 
        propOrder = {"rampMeterControlRequestMsg"}
)
public class DlRampMeterControlRequest
{
    // JAXB accesses this field directly because access is FIELD. The element is recognised only in
    // the TMDD messages namespace. required = true is not checked when marshalling.
    @XmlElement(
            namespace = "http://www.midaria.org/3/messages", 
            required = true
    )
    protected RampMeterControlRequest rampMeterControlRequestMsg;

    /**
     * Gets the value of the rampMeterControlRequestMsg property.
     */
    public RampMeterControlRequest getRampMeterControlRequestMsg()
    {
        // Null when the element was absent from input that was not validated.
        return rampMeterControlRequestMsg;
    }

    /**
     * Sets the value of the rampMeterControlRequestMsg property.
     */
    public void setRampMeterControlRequestMsg(RampMeterControlRequest value)
    {
        this.rampMeterControlRequestMsg = value;
    }
    
}
