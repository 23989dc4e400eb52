package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DetectorDataMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}detectorDataMsg"/>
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
    "detectorDataMsg"
})
@XmlRootElement(name = "DlDetectorDataResponse")
public class DlDetectorDataResponse {

    // JAXB reads and writes this field directly because access is FIELD, so the setter is skipped
    // on unmarshal. The element binds only under the messages namespace URI. Required is not
    // enforced without schema validation, so this can be null.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DetectorDataMsg detectorDataMsg;

    /**
     * Gets the value of the detectorDataMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DetectorDataMsg }
     *     
     */
    public DetectorDataMsg getDetectorDataMsg() {
        // Null when the input lacked this element and was not validated.
        return detectorDataMsg;
    }

    /**
     * Sets the value of the detectorDataMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DetectorDataMsg }
     *     
     */
    public void setDetectorDataMsg(DetectorDataMsg value) {
        // Keeps the caller's reference without copying. Null makes marshalling omit the element.
        this.detectorDataMsg = value;
    }

}
