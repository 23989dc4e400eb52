package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DMSStatusMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}dMSStatusMsg"/>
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
    "dmsStatusMsg"
})
@XmlRootElement(name = "DlDMSStatusResponse")
public class DlDMSStatusResponse {

    // The explicit name keeps the schema spelling dMSStatusMsg. The field is dmsStatusMsg, and
    // propOrder must list the field name.
    @XmlElement(name = "dMSStatusMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected DMSStatusMsg dmsStatusMsg;

    /**
     * Gets the value of the dmsStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DMSStatusMsg }
     *     
     */
    public DMSStatusMsg getDMSStatusMsg() {
        // Returns the same message type that DlDMSStatusUpdate carries after its publication
        // header. Returns null if the element was absent.
        return dmsStatusMsg;
    }

    /**
     * Sets the value of the dmsStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DMSStatusMsg }
     *     
     */
    public void setDMSStatusMsg(DMSStatusMsg value) {
        this.dmsStatusMsg = value;
    }

}
