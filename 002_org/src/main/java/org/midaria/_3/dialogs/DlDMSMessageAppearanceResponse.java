package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DMSMessageAppearance;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}dMSMessageAppearanceMsg"/>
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
    "dmsMessageAppearanceMsg"
})
@XmlRootElement(name = "DlDMSMessageAppearanceResponse")
public class DlDMSMessageAppearanceResponse {

    // The explicit name maps this field to dMSMessageAppearanceMsg. propOrder refers to the field
    // name, so both must change together on a rename.
    @XmlElement(name = "dMSMessageAppearanceMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected DMSMessageAppearance dmsMessageAppearanceMsg;

    /**
     * Gets the value of the dmsMessageAppearanceMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DMSMessageAppearance }
     *     
     */
    public DMSMessageAppearance getDMSMessageAppearanceMsg() {
        return dmsMessageAppearanceMsg;
    }

    /**
     * Sets the value of the dmsMessageAppearanceMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DMSMessageAppearance }
     *     
     */
    public void setDMSMessageAppearanceMsg(DMSMessageAppearance value) {
        // Setting null makes the marshaller omit the element even though it is required.
        this.dmsMessageAppearanceMsg = value;
    }

}
