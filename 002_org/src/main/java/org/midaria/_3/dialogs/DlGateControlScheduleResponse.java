package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.GateControlScheduleMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}gateControlScheduleMsg"/>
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
    "gateControlScheduleMsg"
})
@XmlRootElement(name = "DlGateControlScheduleResponse")
public class DlGateControlScheduleResponse {

    // The element name is taken from the field name. A rename changes the XML element and must be
    // mirrored in propOrder. FIELD access means JAXB never calls the accessors below.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected GateControlScheduleMsg gateControlScheduleMsg;

    /**
     * Gets the value of the gateControlScheduleMsg property.
     * 
     * @return
     *     possible object is
     *     {@link GateControlScheduleMsg }
     *     
     */
    public GateControlScheduleMsg getGateControlScheduleMsg() {
        // Null until set, or until a document holding the element is unmarshalled.
        return gateControlScheduleMsg;
    }

    /**
     * Sets the value of the gateControlScheduleMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link GateControlScheduleMsg }
     *     
     */
    public void setGateControlScheduleMsg(GateControlScheduleMsg value) {
        // Stores the given reference. Null is accepted, since required is not checked here.
        this.gateControlScheduleMsg = value;
    }

}
