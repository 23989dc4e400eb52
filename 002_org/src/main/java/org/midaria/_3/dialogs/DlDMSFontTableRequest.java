package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DMSFontTableRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}dMSFontTableRequestMsg"/>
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
    "dmsFontTableRequestMsg"
})
@XmlRootElement(name = "DlDMSFontTableRequest")
public class DlDMSFontTableRequest {

    // The XML name dMSFontTableRequestMsg is spelled differently from the field
    // dmsFontTableRequestMsg. propOrder uses the field name and must follow any rename.
    @XmlElement(name = "dMSFontTableRequestMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected DMSFontTableRequest dmsFontTableRequestMsg;

    /**
     * Gets the value of the dmsFontTableRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DMSFontTableRequest }
     *     
     */
    public DMSFontTableRequest getDMSFontTableRequestMsg() {
        // Returns null if the element was missing, because JAXB does not enforce required = true
        // unless a schema is set for validation.
        return dmsFontTableRequestMsg;
    }

    /**
     * Sets the value of the dmsFontTableRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DMSFontTableRequest }
     *     
     */
    public void setDMSFontTableRequestMsg(DMSFontTableRequest value) {
        this.dmsFontTableRequestMsg = value;
    }

}
