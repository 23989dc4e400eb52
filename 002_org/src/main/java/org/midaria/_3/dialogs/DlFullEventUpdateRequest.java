package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.EventFilterRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}eventRequestMsg"/>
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
    "eventRequestMsg"
})
@XmlRootElement(name = "DlFullEventUpdateRequest")
public class DlFullEventUpdateRequest {

    // The element name comes from the field name, not from the EventFilterRequest type. A field
    // rename changes the XML element and must be mirrored in propOrder.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected EventFilterRequest eventRequestMsg;

    /**
     * Gets the value of the eventRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link EventFilterRequest }
     *     
     */
    public EventFilterRequest getEventRequestMsg() {
        // Null until set, or until a document holding the element is unmarshalled.
        return eventRequestMsg;
    }

    /**
     * Sets the value of the eventRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventFilterRequest }
     *     
     */
    public void setEventRequestMsg(EventFilterRequest value) {
        // Stores the given reference. Null is accepted; required is not enforced without
        // validation.
        this.eventRequestMsg = value;
    }

}
