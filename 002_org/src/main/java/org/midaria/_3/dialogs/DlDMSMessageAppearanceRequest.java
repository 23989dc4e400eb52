package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DMSMessageAppearanceRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}dMSMessageAppearanceRequestMsg"/>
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
    "dmsMessageAppearanceRequestMsg"
})
@XmlRootElement(name = "DlDMSMessageAppearanceRequest")
public class DlDMSMessageAppearanceRequest {

    // The explicit name keeps the schema spelling dMSMessageAppearanceRequestMsg. Without it, JAXB
    // would use the field name dmsMessageAppearanceRequestMsg, which the schema does not define.
    @XmlElement(name = "dMSMessageAppearanceRequestMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected DMSMessageAppearanceRequest dmsMessageAppearanceRequestMsg;

    /**
     * Gets the value of the dmsMessageAppearanceRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DMSMessageAppearanceRequest }
     *     
     */
    public DMSMessageAppearanceRequest getDMSMessageAppearanceRequestMsg() {
        // Returns null if the element was absent on unmarshal, since required = true is only
        // checked when a schema is set for validation.
        return dmsMessageAppearanceRequestMsg;
    }

    /**
     * Sets the value of the dmsMessageAppearanceRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DMSMessageAppearanceRequest }
     *     
     */
    public void setDMSMessageAppearanceRequestMsg(DMSMessageAppearanceRequest value) {
        this.dmsMessageAppearanceRequestMsg = value;
    }

}
