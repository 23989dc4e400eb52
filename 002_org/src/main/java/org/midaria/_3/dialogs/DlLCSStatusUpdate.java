package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.LCSStatusMsg;

/**
 * The DlLCSStatusUpdate dialog is a publication to send LCS status information to a client.
 * The root element for the dialog is based on the TMDD standard.
 * 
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}lCSStatusMsg"/>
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
    "lcsStatusMsg"
})
@XmlRootElement(name = "DlLCSStatusUpdate")
public class DlLCSStatusUpdate {

    // propOrder puts the c2c publication header before the status message, as the schema sequence
    // demands. Because the XML name starts "c2c" and the field starts "c2C", the name attribute
    // must remain. This element is in the NTCIP namespace, not the TMDD one.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The name attribute keeps the schema spelling "lCSStatusMsg", which differs from the field
    // name in case.
    @XmlElement(name = "lCSStatusMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected LCSStatusMsg lcsStatusMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Null if the header was missing, since required is not enforced on unmarshal.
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
        // Null omits the header, so the output no longer matches the schema sequence.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the lcsStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link LCSStatusMsg }
     *     
     */
    public LCSStatusMsg getLCSStatusMsg() {
        // Null if the status element was absent.
        return lcsStatusMsg;
    }

    /**
     * Sets the value of the lcsStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link LCSStatusMsg }
     *     
     */
    public void setLCSStatusMsg(LCSStatusMsg value) {
        // The reference is stored as given. Null omits the element.
        this.lcsStatusMsg = value;
    }

}
