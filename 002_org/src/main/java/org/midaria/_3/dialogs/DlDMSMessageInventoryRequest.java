package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DMSMessageInventoryRequest;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.midaria.org/3/messages}dMSMessageInventoryRequestMsg"/>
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
    "dmsMessageInventoryRequestMsg"
})
@XmlRootElement(name = "DlDMSMessageInventoryRequest")
public class DlDMSMessageInventoryRequest {

    // The explicit name keeps the schema spelling dMSMessageInventoryRequestMsg.
    // DlDMSMessageInventorySubscription wraps the same request type behind a subscription header,
    // so changes to the request type affect both.
    @XmlElement(name = "dMSMessageInventoryRequestMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected DMSMessageInventoryRequest dmsMessageInventoryRequestMsg;

    /**
     * Gets the value of the dmsMessageInventoryRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DMSMessageInventoryRequest }
     *     
     */
    public DMSMessageInventoryRequest getDMSMessageInventoryRequestMsg() {
        // Returns null if the element was absent, because JAXB does not enforce required = true
        // without a schema.
        return dmsMessageInventoryRequestMsg;
    }

    /**
     * Sets the value of the dmsMessageInventoryRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DMSMessageInventoryRequest }
     *     
     */
    public void setDMSMessageInventoryRequestMsg(DMSMessageInventoryRequest value) {
        this.dmsMessageInventoryRequestMsg = value;
    }

}
