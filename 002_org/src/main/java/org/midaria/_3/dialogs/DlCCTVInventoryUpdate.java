package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.CCTVInventoryMsg;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessagePublication"/&gt;
 *         &lt;element ref="{http://www.midaria.org/3/messages}cCTVInventoryMsg"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "c2CMessagePublication",
    "cctvInventoryMsg"
})
@XmlRootElement(name = "DlCCTVInventoryUpdate")
public class DlCCTVInventoryUpdate {

    // The name attribute keeps the element spelled c2cMessagePublication while the field is
    // c2CMessagePublication. propOrder refers to the field spelling, so both must stay as they
    // are.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // This maps the field cctvInventoryMsg to the schema element cCTVInventoryMsg. propOrder
    // writes it after the publication header.
    @XmlElement(name = "cCTVInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected CCTVInventoryMsg cctvInventoryMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Null until the value is set or unmarshalled.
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
        // Stores the reference without copying; null is accepted.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the cCTVInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link CCTVInventoryMsg }
     *     
     */
    public CCTVInventoryMsg getCCTVInventoryMsg() {
        // Returns the live object, so changes to it affect what gets marshalled.
        return cctvInventoryMsg;
    }

    /**
     * Sets the value of the cCTVInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link CCTVInventoryMsg }
     *     
     */
    public void setCCTVInventoryMsg(CCTVInventoryMsg value) {
        // Keeps the reference as given. required=true is not checked here, so null passes.
        this.cctvInventoryMsg = value;
    }

}
