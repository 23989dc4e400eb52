package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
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
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessagePublication"/>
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
    "c2CMessagePublication",
    "detectorDataMsg"
})
@XmlRootElement(name = "DlDetectorDataUpdate")
public class DlDetectorDataUpdate {

    // The name is explicit because the field c2CMessagePublication differs in case from the
    // element c2cMessagePublication. Without it the binding would not match. propOrder uses the
    // field name, so keep the two in step when renaming.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // This is marshalled after the publication element, per propOrder. Required only shapes a
    // generated schema. A null value is omitted rather than rejected.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DetectorDataMsg detectorDataMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Null when unvalidated input lacked the publication element.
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
        // Keeps the given reference with no copy. Null clears the element.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the detectorDataMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DetectorDataMsg }
     *     
     */
    public DetectorDataMsg getDetectorDataMsg() {
        // Null when unvalidated input lacked the data element.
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
        // Null omits the data element on marshal.
        this.detectorDataMsg = value;
    }

}
