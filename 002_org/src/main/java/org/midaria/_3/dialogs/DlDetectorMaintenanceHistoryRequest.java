package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DetectorMaintenanceHistoryRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}detectorMaintenanceHistoryRequestMsg"/>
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
    "detectorMaintenanceHistoryRequestMsg"
})
@XmlRootElement(name = "DlDetectorMaintenanceHistoryRequest")
public class DlDetectorMaintenanceHistoryRequest {

    // Under FIELD access JAXB sets this field directly and never calls the setter on unmarshal. It
    // binds only under the messages namespace URI. Required is not enforced without a schema, so
    // absent input leaves null.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DetectorMaintenanceHistoryRequest detectorMaintenanceHistoryRequestMsg;

    /**
     * Gets the value of the detectorMaintenanceHistoryRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DetectorMaintenanceHistoryRequest }
     *     
     */
    public DetectorMaintenanceHistoryRequest getDetectorMaintenanceHistoryRequestMsg() {
        // Null when the element was missing from unvalidated input.
        return detectorMaintenanceHistoryRequestMsg;
    }

    /**
     * Sets the value of the detectorMaintenanceHistoryRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DetectorMaintenanceHistoryRequest }
     *     
     */
    public void setDetectorMaintenanceHistoryRequestMsg(DetectorMaintenanceHistoryRequest value) {
        // Keeps the caller's reference as is. Null makes marshalling omit the element.
        this.detectorMaintenanceHistoryRequestMsg = value;
    }

}
