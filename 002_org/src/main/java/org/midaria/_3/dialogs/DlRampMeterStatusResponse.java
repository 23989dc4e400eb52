package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.RampMeterStatusMsg;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rampMeterStatusMsg"
})
@XmlRootElement(name = "DlRampMeterStatusResponse")
public class DlRampMeterStatusResponse {

    // Holds the same message type as DlRampMeterStatusUpdate but without a publication header.
    // Only the root element name separates the two.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected RampMeterStatusMsg rampMeterStatusMsg;

    /**
     * Gets the value of the rampMeterStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link RampMeterStatusMsg }
     *     
     */
    public RampMeterStatusMsg getRampMeterStatusMsg() {
        return rampMeterStatusMsg;
    }

    /**
     * Sets the value of the rampMeterStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link RampMeterStatusMsg }
     *     
     */
    public void setRampMeterStatusMsg(RampMeterStatusMsg value) {
        // Stores the reference as given. Null is accepted, and the marshalled response then omits
        // this element.
        this.rampMeterStatusMsg = value;
    }

}
