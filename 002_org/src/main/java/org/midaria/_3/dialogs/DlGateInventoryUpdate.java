package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.GateInventoryMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}gateInventoryMsg"/>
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
    "gateInventoryMsg"
})
@XmlRootElement(name = "DlGateInventoryUpdate")
public class DlGateInventoryUpdate {

    // The explicit name keeps the lower-case "c2c" of the schema element. Without it, JAXB would
    // take "c2CMessagePublication" from the field name and the element would no longer match.
    // propOrder places this element first, as the schema sequence requires.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // No name is given because the field name already equals the element name. JAXB does not
    // enforce "required" on its own.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected GateInventoryMsg gateInventoryMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // May be null if the document omitted the element or it was never set.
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
        // Stores the reference as passed, so later changes to that object show here.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the gateInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link GateInventoryMsg }
     *     
     */
    public GateInventoryMsg getGateInventoryMsg() {
        // Null unless it was set or unmarshalled.
        return gateInventoryMsg;
    }

    /**
     * Sets the value of the gateInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link GateInventoryMsg }
     *     
     */
    public void setGateInventoryMsg(GateInventoryMsg value) {
        // Setting null drops this element from marshalled output, which leaves the sequence
        // incomplete.
        this.gateInventoryMsg = value;
    }

}
