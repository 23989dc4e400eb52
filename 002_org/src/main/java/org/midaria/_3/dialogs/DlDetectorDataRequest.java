package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DetectorDataRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}detectorDataRequestMsg"/>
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
    "detectorDataRequestMsg"
})
@XmlRootElement(name = "DlDetectorDataRequest")
public class DlDetectorDataRequest {

    // No name is given, so the element name is the field name detectorDataRequestMsg. Renaming the
    // field changes the XML and must also be made in propOrder.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DetectorDataRequest detectorDataRequestMsg;

    /**
     * Gets the value of the detectorDataRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DetectorDataRequest }
     *     
     */
    public DetectorDataRequest getDetectorDataRequestMsg() {
        // Returns null if the element was absent, because required = true is not enforced without
        // a schema.
        return detectorDataRequestMsg;
    }

    /**
     * Sets the value of the detectorDataRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DetectorDataRequest }
     *     
     */
    public void setDetectorDataRequestMsg(DetectorDataRequest value) {
        this.detectorDataRequestMsg = value;
    }

}
