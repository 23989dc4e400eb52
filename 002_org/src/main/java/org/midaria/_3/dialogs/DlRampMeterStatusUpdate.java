package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.RampMeterStatusMsg;

/**
 * propOrder lists Java field names, not XML names. It puts the publication header before the
 * status message, and every bound field must be listed or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "c2CMessagePublication",
    "rampMeterStatusMsg"
})
@XmlRootElement(name = "DlRampMeterStatusUpdate")
public class DlRampMeterStatusUpdate {

    // The explicit name is needed because the default, derived from the field, would be
    // c2CMessagePublication and would not match the lower-case c2c element.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // This element is in a different namespace from the header above.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected RampMeterStatusMsg rampMeterStatusMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        return c2CMessagePublication;
    }

    /**
     * Sets the value of the c2CMessagePublication property.
     * 
     * @param value
     *     allowed object is
     *     {@link C2CMessagePublication }
     *     
     */
    public void setC2CMessagePublication(C2CMessagePublication value) {
        this.c2CMessagePublication = value;
    }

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
        this.rampMeterStatusMsg = value;
    }

}
