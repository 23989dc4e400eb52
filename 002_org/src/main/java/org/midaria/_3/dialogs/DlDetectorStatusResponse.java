package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DetectorStatusMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}detectorStatusMsg"/>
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
    "detectorStatusMsg"
})
@XmlRootElement(name = "DlDetectorStatusResponse")
public class DlDetectorStatusResponse {

    // Bound directly under FIELD access, so the setter is not used during unmarshal. It matches
    // only the messages namespace URI. Required is unchecked without a schema, so this may be
    // null.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DetectorStatusMsg detectorStatusMsg;

    /**
     * Gets the value of the detectorStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DetectorStatusMsg }
     *     
     */
    public DetectorStatusMsg getDetectorStatusMsg() {
        // Null if unvalidated input lacked this element.
        return detectorStatusMsg;
    }

    /**
     * Sets the value of the detectorStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DetectorStatusMsg }
     *     
     */
    public void setDetectorStatusMsg(DetectorStatusMsg value) {
        // Stores the reference as given. Null omits the element.
        this.detectorStatusMsg = value;
    }

}
