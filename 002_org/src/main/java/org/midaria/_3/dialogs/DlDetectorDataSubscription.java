package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessageSubscription;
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
 *         &lt;element ref="{http://www.ntcip.org/c2c-message-administration}c2cMessageSubscription"/>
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
    "c2CMessageSubscription",
    "detectorDataRequestMsg"
})
@XmlRootElement(name = "DlDetectorDataSubscription")
public class DlDetectorDataSubscription {

    // The explicit name is needed because the field is spelled c2CMessageSubscription but the
    // element is c2cMessageSubscription. The name derived from the field would not match.
    // propOrder lists the field name, so renaming the field means editing propOrder too, or
    // building the JAXB context fails.
    @XmlElement(name = "c2cMessageSubscription", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessageSubscription c2CMessageSubscription;
    // This is written second, after the subscription element, as propOrder fixes. JAXB does not
    // check required when marshalling, so a null here is simply left out.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected DetectorDataRequest detectorDataRequestMsg;

    /**
     * Gets the value of the c2CMessageSubscription property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessageSubscription }
     *     
     */
    public C2CMessageSubscription getC2CMessageSubscription() {
        // Null if unvalidated input had no subscription element.
        return c2CMessageSubscription;
    }

    /**
     * Sets the value of the c2CMessageSubscription property.
     * 
     * @param value
     *     allowed object is
     *     {@link C2CMessageSubscription }
     *     
     */
    public void setC2CMessageSubscription(C2CMessageSubscription value) {
        // Stores the reference as given. Later changes to that object show up here.
        this.c2CMessageSubscription = value;
    }

    /**
     * Gets the value of the detectorDataRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DetectorDataRequest }
     *     
     */
    public DetectorDataRequest getDetectorDataRequestMsg() {
        // Null if unvalidated input had no request element.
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
        // Passing null drops this element from marshalled output.
        this.detectorDataRequestMsg = value;
    }

}
