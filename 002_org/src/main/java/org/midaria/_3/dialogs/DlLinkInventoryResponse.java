package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.LinkInventoryMsg;

/**
 * The DlLinkInventoryResponse dialog solicits a response for the link inventory.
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
    "linkInventoryMsg"
})
@XmlRootElement(name = "DlLinkInventoryResponse")
public class DlLinkInventoryResponse {

    // The field name equals the element name "linkInventoryMsg", so the default name applies and
    // no explicit name is given. Renaming the field would rename the element. The element is
    // qualified with the TMDD messages namespace.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected LinkInventoryMsg linkInventoryMsg;

    /**
     * Gets the value of the linkInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link LinkInventoryMsg }
     *     
     */
    public LinkInventoryMsg getLinkInventoryMsg() {
        // Null when the element was absent, since required is not validated on unmarshal.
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
        // Stored by reference. Null makes the marshaller skip the element.
        this.linkInventoryMsg = value;
    }

}
