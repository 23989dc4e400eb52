package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.GateStatusMsg;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessagePublication"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}gateStatusMsg"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "c2CMessagePublication",
    "gateStatusMsg"
})
@XmlRootElement(name = "DlGateStatusUpdate")
public class DlGateStatusUpdate {

    // The explicit name keeps the lower-case "c2c" of the schema element, which the field name's
    // "c2C" would not produce. propOrder puts this element ahead of the status message, as the
    // schema sequence requires.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The field name already equals the element name, so no name is needed. JAXB does not enforce
    // "required" itself.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected GateStatusMsg gateStatusMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // May be null if the element was missing or never set.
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
        // Keeps the given reference. Later changes to the passed object show in this wrapper.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the gateStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link GateStatusMsg }
     *     
     */
    public GateStatusMsg getGateStatusMsg() {
        // Null unless it was set or unmarshalled.
        return gateStatusMsg;
    }

    /**
     * Sets the value of the gateStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link GateStatusMsg }
     *     
     */
    public void setGateStatusMsg(GateStatusMsg value) {
        // Passing null drops the element from marshalled output and leaves the sequence
        // incomplete.
        this.gateStatusMsg = value;
    }

}
