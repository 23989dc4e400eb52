package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.EventIndexMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}eventIndexMsg"/>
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
    "eventIndexMsg"
})
@XmlRootElement(name = "DlEventIndexResponse")
public class DlEventIndexResponse {

    // The element name comes from the field name. Renaming the field renames the XML element and
    // must be mirrored in propOrder.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected EventIndexMsg eventIndexMsg;

    /**
     * Gets the value of the eventIndexMsg property.
     * 
     * @return
     *     possible object is
     *     {@link EventIndexMsg }
     *     
     */
    public EventIndexMsg getEventIndexMsg() {
        // Null until set, or until a document holding the element is unmarshalled.
        return eventIndexMsg;
    }

    /**
     * Sets the value of the eventIndexMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventIndexMsg }
     *     
     */
    public void setEventIndexMsg(EventIndexMsg value) {
        // Stores the given reference. Null is accepted, since required is only checked by schema
        // validation.
        this.eventIndexMsg = value;
    }

}
