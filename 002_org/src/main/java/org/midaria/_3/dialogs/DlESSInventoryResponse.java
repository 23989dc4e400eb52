package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.ESSInventoryMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}eSSInventoryMsg"/>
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
    "essInventoryMsg"
})
@XmlRootElement(name = "DlESSInventoryResponse")
public class DlESSInventoryResponse {

    // The explicit name maps field essInventoryMsg to element eSSInventoryMsg. The name derived
    // from the field would differ in case and not bind. propOrder uses the field name, not the
    // element name.
    @XmlElement(name = "eSSInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected ESSInventoryMsg essInventoryMsg;

    /**
     * Gets the value of the essInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link ESSInventoryMsg }
     *     
     */
    public ESSInventoryMsg getESSInventoryMsg() {
        // Null if unvalidated input lacked this element.
        return essInventoryMsg;
    }

    /**
     * Sets the value of the essInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link ESSInventoryMsg }
     *     
     */
    public void setESSInventoryMsg(ESSInventoryMsg value) {
        // Stores the reference without copying. Null omits the element.
        this.essInventoryMsg = value;
    }

}
