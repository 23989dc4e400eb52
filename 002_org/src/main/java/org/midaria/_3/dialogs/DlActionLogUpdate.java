package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.ActionLogMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}actionLogMsg"/&gt;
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
    "actionLogMsg"
})
@XmlRootElement(name = "DlActionLogUpdate")
public class DlActionLogUpdate {

    // The name attribute keeps the element spelled c2cMessagePublication although the field is
    // c2CMessagePublication. Dropping it would change the XML element name.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // propOrder places this after the publication header. Its element name comes from the field
    // name, so the field must keep this spelling.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected ActionLogMsg actionLogMsg;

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
        // No copy is made, so the caller's object is shared.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the actionLogMsg property.
     * 
     * @return
     *     possible object is
     *     {@link ActionLogMsg }
     *     
     */
    public ActionLogMsg getActionLogMsg() {
        // Returns the live object, so edits to it change what gets marshalled.
        return actionLogMsg;
    }

    /**
     * Sets the value of the actionLogMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link ActionLogMsg }
     *     
     */
    public void setActionLogMsg(ActionLogMsg value) {
        // Null is accepted, because required=true is not enforced here.
        this.actionLogMsg = value;
    }

}
