package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DetectorInventoryMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}detectorInventoryMsg"/>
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
    "detectorInventoryMsg"
})
@XmlRootElement(name = "DlDetectorInventoryResponse")
public class DlDetectorInventoryResponse {

    // Filled directly by JAXB under FIELD access, bypassing the setter. Only the messages
    // namespace URI matches. Without schema validation a missing element leaves this null despite
    // required.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DetectorInventoryMsg detectorInventoryMsg;

    /**
     * Gets the value of the detectorInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DetectorInventoryMsg }
     *     
     */
    public DetectorInventoryMsg getDetectorInventoryMsg() {
        // Null when unvalidated input lacked this element.
        return detectorInventoryMsg;
    }

    /**
     * Sets the value of the detectorInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DetectorInventoryMsg }
     *     
     */
    public void setDetectorInventoryMsg(DetectorInventoryMsg value) {
        // Stores the reference without copying. Null omits the element.
        this.detectorInventoryMsg = value;
    }

}
