package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.GateInventoryMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}gateInventoryMsg"/>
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
    "gateInventoryMsg"
})
@XmlRootElement(name = "DlGateInventoryResponse")
public class DlGateInventoryResponse {

    // JAXB reads and writes this field directly because access is by field. The element name comes
    // from the field name, so the field must keep its spelling and stay equal to its propOrder
    // entry. "required" only shapes a generated schema and is not checked when unmarshalling.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected GateInventoryMsg gateInventoryMsg;

    /**
     * Gets the value of the gateInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link GateInventoryMsg }
     *     
     */
    public GateInventoryMsg getGateInventoryMsg() {
        // Null when the incoming document lacked this element and no schema validation ran.
        return gateInventoryMsg;
    }

    /**
     * Sets the value of the gateInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link GateInventoryMsg }
     *     
     */
    public void setGateInventoryMsg(GateInventoryMsg value) {
        // Keeps the given reference without copying. A null value is accepted, and the element is
        // then left out when marshalling.
        this.gateInventoryMsg = value;
    }

}
