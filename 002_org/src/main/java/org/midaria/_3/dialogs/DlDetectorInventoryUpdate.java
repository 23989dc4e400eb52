package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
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
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessagePublication"/>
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
    "c2CMessagePublication",
    "detectorInventoryMsg"
})
@XmlRootElement(name = "DlDetectorInventoryUpdate")
public class DlDetectorInventoryUpdate {

    // The explicit name maps field c2CMessagePublication to element c2cMessagePublication, whose
    // case differs. The default from the field would not match. propOrder refers to the field
    // name, so rename both together.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // This follows the publication element on output, as propOrder orders. Required is not checked
    // when marshalling, so a null here is silently left out.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DetectorInventoryMsg detectorInventoryMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Null if unvalidated input had no publication element.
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
        // The given reference is kept, not copied. Null clears the element.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the detectorInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DetectorInventoryMsg }
     *     
     */
    public DetectorInventoryMsg getDetectorInventoryMsg() {
        // Null if unvalidated input had no inventory element.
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
        // Passing null drops this element from output.
        this.detectorInventoryMsg = value;
    }

}
