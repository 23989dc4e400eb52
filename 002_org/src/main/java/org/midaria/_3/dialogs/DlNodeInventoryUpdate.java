package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.NodeInventoryMsg;

/**
 * The DlNodeInventoryUpdate dialog is a publication to send node inventory information to a client.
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}nodeInventoryMsg"/>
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
    "nodeInventoryMsg"
})
@XmlRootElement(name = "DlNodeInventoryUpdate")
public class DlNodeInventoryUpdate {

    // propOrder puts the c2c publication header ahead of the node inventory message, matching the
    // schema sequence. The XML name "c2cMessagePublication" differs from the field
    // "c2CMessagePublication", so the name attribute must stay. This element is in the NTCIP
    // namespace.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // No name attribute is needed, because the field name matches "nodeInventoryMsg".
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected NodeInventoryMsg nodeInventoryMsg;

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
     * Gets the value of the nodeInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link NodeInventoryMsg }
     *     
     */
    public NodeInventoryMsg getNodeInventoryMsg() {
        // Null if the inventory element was absent.
        return nodeInventoryMsg;
    }

    /**
     * Sets the value of the nodeInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link NodeInventoryMsg }
     *     
     */
    public void setNodeInventoryMsg(NodeInventoryMsg value) {
        // The reference is kept as given. Null omits the element.
        this.nodeInventoryMsg = value;
    }

}
