package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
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
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessagePublication"/>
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
    "c2CMessagePublication",
    "detectorStatusMsg"
})
@XmlRootElement(name = "DlDetectorStatusUpdate")
public class DlDetectorStatusUpdate {

    // The name is explicit because field c2CMessagePublication and element c2cMessagePublication
    // differ in case. The derived name would not bind. propOrder names the field, so renaming the
    // field means updating it too.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // This is written after the publication element, per propOrder. JAXB does not enforce required
    // on marshal, so a null here is quietly omitted.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DetectorStatusMsg detectorStatusMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Null when unvalidated input had no publication element.
        return c2CMessagePublication;
    }

    /**
     * Sets the value of the c2CMessagePublication property.
     * 
     * @param value
     *     allowed object is
     *     {@link C2CMessagePublication }
     *     
     */
    public void setC2CMessagePublication(C2CMessagePublication value) {
        // Keeps the reference without a copy. Null clears the element.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the detectorStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DetectorStatusMsg }
     *     
     */
    public DetectorStatusMsg getDetectorStatusMsg() {
        // Null when unvalidated input had no status element.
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
        // Null drops the status element from output.
        this.detectorStatusMsg = value;
    }

}
