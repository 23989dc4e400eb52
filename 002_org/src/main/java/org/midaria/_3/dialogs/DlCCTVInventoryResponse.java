package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
    "cctvInventoryMsg"
})
@XmlRootElement(name = "DlCCTVInventoryResponse")
public class DlCCTVInventoryResponse {

    // The name attribute maps the field cctvInventoryMsg to the schema element cCTVInventoryMsg.
    // Without it, the element would take the field's spelling, and propOrder lists the field name.
    @XmlElement(name = "cCTVInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected CCTVInventoryMsg cctvInventoryMsg;

    /**
     * Gets the value of the cCTVInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link CCTVInventoryMsg }
     *     
     */
    public CCTVInventoryMsg getCCTVInventoryMsg() {
        // Returns the stored object, or null if none was set or unmarshalled.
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
        // Keeps the caller's reference, and null is accepted.
        this.cctvInventoryMsg = value;
    }

}
