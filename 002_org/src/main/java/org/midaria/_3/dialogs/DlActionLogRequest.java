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
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.midaria.org/3/messages}eventRequestMsg"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "eventRequestMsg"
})
@XmlRootElement(name = "DlActionLogRequest")
public class DlActionLogRequest {

    // With field access and no name attribute, the XML element name is taken from this field's
    // name. Renaming the field therefore renames the element on the wire. The required flag shapes
    // the schema only; nothing in this class rejects null.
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
        // Returns null until the value is set or unmarshalled. Otherwise it returns the stored
        // object itself, not a copy.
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
        // Keeps the reference as given, and accepts null.
        this.eventRequestMsg = value;
    }

}
