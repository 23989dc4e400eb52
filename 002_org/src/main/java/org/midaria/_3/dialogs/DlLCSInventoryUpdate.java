package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.LCSInventoryMsg;

/**
 * The DlLCSInventoryUpdate dialog is a publication to send LCS inventory to a client.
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}lCSInventoryMsg"/>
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
    "lcsInventoryMsg"
})
@XmlRootElement(name = "DlLCSInventoryUpdate")
public class DlLCSInventoryUpdate {

    // The order in propOrder sets the XML order: the c2c publication header first, then the
    // inventory message, matching the schema sequence. The field name "c2CMessagePublication"
    // differs from the XML name "c2cMessagePublication", so the name attribute cannot be dropped.
    // The element uses the NTCIP namespace rather than the TMDD one.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The explicit name keeps the schema's "lCSInventoryMsg" spelling, which the field name does
    // not match.
    @XmlElement(name = "lCSInventoryMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected LCSInventoryMsg lcsInventoryMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Null if the header was missing from the input, since required is not enforced on
        // unmarshal without a schema.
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
        // Null leaves out the header element that the schema sequence requires first.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the lcsInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link LCSInventoryMsg }
     *     
     */
    public LCSInventoryMsg getLCSInventoryMsg() {
        // Null if the inventory element was absent.
        return lcsInventoryMsg;
    }

    /**
     * Sets the value of the lcsInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link LCSInventoryMsg }
     *     
     */
    public void setLCSInventoryMsg(LCSInventoryMsg value) {
        // The reference is stored as given. Null omits the element.
        this.lcsInventoryMsg = value;
    }

}
