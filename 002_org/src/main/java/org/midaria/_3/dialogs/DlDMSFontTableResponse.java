package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DMSFontTable;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}dMSFontTableMsg"/>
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
    "dmsFontTableMsg"
})
@XmlRootElement(name = "DlDMSFontTableResponse")
public class DlDMSFontTableResponse {

    // Only the explicit name ties this field to dMSFontTableMsg. Without it, JAXB would use
    // dmsFontTableMsg, which the schema does not define.
    @XmlElement(name = "dMSFontTableMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected DMSFontTable dmsFontTableMsg;

    /**
     * Gets the value of the dmsFontTableMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DMSFontTable }
     *     
     */
    public DMSFontTable getDMSFontTableMsg() {
        return dmsFontTableMsg;
    }

    /**
     * Sets the value of the dmsFontTableMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DMSFontTable }
     *     
     */
    public void setDMSFontTableMsg(DMSFontTable value) {
        // Storing null makes the marshaller leave the element out, so the document no longer has
        // the element the schema requires.
        this.dmsFontTableMsg = value;
    }

}
