package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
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
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessagePublication"/>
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
    "c2CMessagePublication",
    "essInventoryMsg"
})
@XmlRootElement(name = "DlESSInventoryUpdate")
public class DlESSInventoryUpdate {

    // The explicit name is needed because field c2CMessagePublication and element
    // c2cMessagePublication differ in case. propOrder names the field, so renaming it means
    // editing propOrder too.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The explicit name binds field essInventoryMsg to element eSSInventoryMsg, whose case
    // differs. It is written after the publication element, per propOrder. A null value is
    // omitted, since required is not checked on marshal.
    @XmlElement(name = "eSSInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected ESSInventoryMsg essInventoryMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Null when unvalidated input had no publication element.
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
        // Keeps the given reference. Null clears the element.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the essInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link ESSInventoryMsg }
     *     
     */
    public ESSInventoryMsg getESSInventoryMsg() {
        // Null when unvalidated input had no inventory element.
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
        // Null drops the inventory element from output.
        this.essInventoryMsg = value;
    }

}
