package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.LinkStatusMsg;

/**
 * The DlLinkStatusUpdate dialog is a publication to send link status message to a client.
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}linkStatusMsg"/>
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
    "linkStatusMsg"
})
@XmlRootElement(name = "DlLinkStatusUpdate")
public class DlLinkStatusUpdate {

    // propOrder writes the c2c publication header before the link status message, in the order the
    // schema sequence requires. The field "c2CMessagePublication" and the element
    // "c2cMessagePublication" differ in case, so the name attribute must remain. The element uses
    // the NTCIP namespace.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // No name attribute is needed, because the field name matches "linkStatusMsg".
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected LinkStatusMsg linkStatusMsg;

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
     * Gets the value of the linkStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link LinkStatusMsg }
     *     
     */
    public LinkStatusMsg getLinkStatusMsg() {
        // Null if the status element was absent.
        return linkStatusMsg;
    }

    /**
     * Sets the value of the linkStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link LinkStatusMsg }
     *     
     */
    public void setLinkStatusMsg(LinkStatusMsg value) {
        // The reference is stored as given. Null omits the element.
        this.linkStatusMsg = value;
    }

}
