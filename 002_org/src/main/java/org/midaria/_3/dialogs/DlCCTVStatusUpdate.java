package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.CCTVStatusMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}cCTVStatusMsg"/&gt;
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
    "cctvStatusMsg"
})
@XmlRootElement(name = "DlCCTVStatusUpdate")
public class DlCCTVStatusUpdate {

    // The name attribute keeps the lowercase c2c element name for the field c2CMessagePublication.
    // propOrder uses the field spelling and puts this element first.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // This maps the field cctvStatusMsg to the schema element cCTVStatusMsg, written after the
    // publication header.
    @XmlElement(name = "cCTVStatusMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected CCTVStatusMsg cctvStatusMsg;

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
        // Stores the reference as given; null is accepted.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the cCTVStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link CCTVStatusMsg }
     *     
     */
    public CCTVStatusMsg getCCTVStatusMsg() {
        // Returns the stored object itself, so edits to it reach the marshalled output.
        return cctvStatusMsg;
    }

    /**
     * Sets the value of the cCTVStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link CCTVStatusMsg }
     *     
     */
    public void setCCTVStatusMsg(CCTVStatusMsg value) {
        // No copy is made, and required=true is not checked here.
        this.cctvStatusMsg = value;
    }

}
