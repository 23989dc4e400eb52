package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DetectorMaintenanceHistoryMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}detectorMaintenanceHistoryMsg"/>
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
    "detectorMaintenanceHistoryMsg"
})
@XmlRootElement(name = "DlDetectorMaintenanceHistoryResponse")
public class DlDetectorMaintenanceHistoryResponse {

    // JAXB fills this field directly under FIELD access, skipping the setter. It matches only the
    // messages namespace URI. Without schema validation a missing element leaves null even though
    // required is set.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DetectorMaintenanceHistoryMsg detectorMaintenanceHistoryMsg;

    /**
     * Gets the value of the detectorMaintenanceHistoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DetectorMaintenanceHistoryMsg }
     *     
     */
    public DetectorMaintenanceHistoryMsg getDetectorMaintenanceHistoryMsg() {
        // Null if unvalidated input lacked this element.
        return detectorMaintenanceHistoryMsg;
    }

    /**
     * Sets the value of the detectorMaintenanceHistoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DetectorMaintenanceHistoryMsg }
     *     
     */
    public void setDetectorMaintenanceHistoryMsg(DetectorMaintenanceHistoryMsg value) {
        // Stores the reference without copying. Null omits the element.
        this.detectorMaintenanceHistoryMsg = value;
    }

}
