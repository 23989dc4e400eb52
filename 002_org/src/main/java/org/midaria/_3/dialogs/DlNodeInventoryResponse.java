package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.NodeInventoryMsg;

/**
 * The DlNodeInventoryResponse dialog solicits a response for the node inventory.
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
    "nodeInventoryMsg"
})
@XmlRootElement(name = "DlNodeInventoryResponse")
public class DlNodeInventoryResponse {

    // The field name equals the element name "nodeInventoryMsg", so no explicit name is needed.
    // Renaming the field would rename the XML element. The element is qualified with the TMDD
    // messages namespace.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected NodeInventoryMsg nodeInventoryMsg;

    /**
     * Gets the value of the nodeInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link NodeInventoryMsg }
     *     
     */
    public NodeInventoryMsg getNodeInventoryMsg() {
        // Null when the element was absent, because required is not validated on unmarshal.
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
        // Stored by reference. Null makes the marshaller skip the element.
        this.nodeInventoryMsg = value;
    }

}
