package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.GateControlRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}gateControlRequestMsg"/>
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
    "gateControlRequestMsg"
})
@XmlRootElement(name = "DlGateControlRequest")
public class DlGateControlRequest {

    // The element name comes from the field name, not from the GateControlRequest type. Renaming
    // the field renames the XML element and must be mirrored in propOrder.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected GateControlRequest gateControlRequestMsg;

    /**
     * Gets the value of the gateControlRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link GateControlRequest }
     *     
     */
    public GateControlRequest getGateControlRequestMsg() {
        // Null until set, or until a document holding the element is unmarshalled.
        return gateControlRequestMsg;
    }

    /**
     * Sets the value of the gateControlRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link GateControlRequest }
     *     
     */
    public void setGateControlRequestMsg(GateControlRequest value) {
        // Stores the given reference. Null is accepted; required is not enforced without schema
        // validation.
        this.gateControlRequestMsg = value;
    }

}
