package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.LinkInventoryMsg;

/**
 * The DlLinkInventoryUpdate dialog is a publication to send link inventory information to a client.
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}linkInventoryMsg"/>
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
    "linkInventoryMsg"
})
@XmlRootElement(name = "DlLinkInventoryUpdate")
public class DlLinkInventoryUpdate {

    // propOrder makes the c2c publication header precede the link inventory message, as the schema
    // sequence requires. The XML name "c2cMessagePublication" differs from the field name
    // "c2CMessagePublication", so the name attribute must stay. The element uses the NTCIP
    // namespace.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // No name attribute is needed here, because the field name already matches "linkInventoryMsg".
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected LinkInventoryMsg linkInventoryMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Null if the header was missing from the input, as required is not enforced on unmarshal
        // without a schema.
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
        // Null leaves out the header that the schema sequence expects first.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the linkInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link LinkInventoryMsg }
     *     
     */
    public LinkInventoryMsg getLinkInventoryMsg() {
        // Null if the inventory element was absent.
        return linkInventoryMsg;
    }

    /**
     * Sets the value of the linkInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link LinkInventoryMsg }
     *     
     */
    public void setLinkInventoryMsg(LinkInventoryMsg value) {
        // The reference is kept as given. Null omits the element.
        this.linkInventoryMsg = value;
    }

}
