package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.CenterActiveVerificationRequest;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.midaria.org/3/messages}centerActiveVerificationRequestMsg"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "centerActiveVerificationRequestMsg"
})
@XmlRootElement(name = "DlCenterActiveVerificationRequest")
public class DlCenterActiveVerificationRequest {

    // No name attribute is set, so the element name is this field's name, including the Msg suffix
    // the type lacks. Renaming the field changes the XML element.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected CenterActiveVerificationRequest centerActiveVerificationRequestMsg;

    /**
     * Gets the value of the centerActiveVerificationRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link CenterActiveVerificationRequest }
     *     
     */
    public CenterActiveVerificationRequest getCenterActiveVerificationRequestMsg() {
        // Returns the stored object, or null when nothing was set or unmarshalled.
        return centerActiveVerificationRequestMsg;
    }

    /**
     * Sets the value of the centerActiveVerificationRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link CenterActiveVerificationRequest }
     *     
     */
    public void setCenterActiveVerificationRequestMsg(CenterActiveVerificationRequest value) {
        // Keeps the reference without copying. Null is accepted, since required=true affects only
        // the schema.
        this.centerActiveVerificationRequestMsg = value;
    }

}
