package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.CenterActiveVerificationResponse;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}centerActiveVerificationResponseMsg"/&gt;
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
    "centerActiveVerificationResponseMsg"
})
@XmlRootElement(name = "DlCenterActiveVerificationResponse")
public class DlCenterActiveVerificationResponse {

    // The payload type shares its simple name with this class's schema counterpart but lives in
    // the messages package. The element name comes from the field name, including the Msg suffix.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected CenterActiveVerificationResponse centerActiveVerificationResponseMsg;

    /**
     * Gets the value of the centerActiveVerificationResponseMsg property.
     * 
     * @return
     *     possible object is
     *     {@link CenterActiveVerificationResponse }
     *     
     */
    public CenterActiveVerificationResponse getCenterActiveVerificationResponseMsg() {
        // Null until the value is set or unmarshalled; otherwise the stored object itself is
        // returned.
        return centerActiveVerificationResponseMsg;
    }

    /**
     * Sets the value of the centerActiveVerificationResponseMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link CenterActiveVerificationResponse }
     *     
     */
    public void setCenterActiveVerificationResponseMsg(CenterActiveVerificationResponse value) {
        // Stores the reference as given, and accepts null.
        this.centerActiveVerificationResponseMsg = value;
    }

}
