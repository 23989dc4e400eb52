package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.DMSControlRequest;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}dMSControlRequestMsg"/>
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
    "dmsControlRequestMsg"
})
@XmlRootElement(name = "DlDMSControlRequest")
public class DlDMSControlRequest {

    // The explicit name keeps the schema spelling dMSControlRequestMsg, which differs from the
    // field name. propOrder lists the field name, so the two must change together.
    @XmlElement(name = "dMSControlRequestMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected DMSControlRequest dmsControlRequestMsg;

    /**
     * Gets the value of the dmsControlRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link DMSControlRequest }
     *     
     */
    public DMSControlRequest getDMSControlRequestMsg() {
        return dmsControlRequestMsg;
    }

    /**
     * Sets the value of the dmsControlRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DMSControlRequest }
     *     
     */
    public void setDMSControlRequestMsg(DMSControlRequest value) {
        // With field access, JAXB sets this field directly on unmarshal, so any logic put in this
        // setter would not run then.
        this.dmsControlRequestMsg = value;
    }

}
