package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.GateStatusMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}gateStatusMsg"/>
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
    "gateStatusMsg"
})
@XmlRootElement(name = "DlGateStatusResponse")
public class DlGateStatusResponse {

    // JAXB binds this field directly, so its name must match both the schema element and the
    // propOrder entry. "required" only shapes a generated schema.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected GateStatusMsg gateStatusMsg;

    /**
     * Gets the value of the gateStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link GateStatusMsg }
     *     
     */
    public GateStatusMsg getGateStatusMsg() {
        // Null when the incoming document lacked this element.
        return gateStatusMsg;
    }

    /**
     * Sets the value of the gateStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link GateStatusMsg }
     *     
     */
    public void setGateStatusMsg(GateStatusMsg value) {
        // Stores the reference without copying. A null value leaves the element out when
        // marshalling.
        this.gateStatusMsg = value;
    }

}
