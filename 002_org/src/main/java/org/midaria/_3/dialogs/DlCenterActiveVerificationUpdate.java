package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.CenterActiveVerificationResponse;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}centerActiveVerificationResponseMsg"/>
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
    "centerActiveVerificationResponseMsg"
})
@XmlRootElement(name = "DlCenterActiveVerificationUpdate")
public class DlCenterActiveVerificationUpdate {

    // The XML name is c2cMessagePublication with a lowercase c, while the field uses a capital C.
    // propOrder lists field names, not XML names, so renaming the field means updating propOrder
    // too, or JAXB rejects the class. propOrder also writes this header before the response, as
    // the schema sequence requires.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // No name is given, so the element name is taken from the field name, and renaming the field
    // changes the XML.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected CenterActiveVerificationResponse centerActiveVerificationResponseMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Returns null if the element was absent on unmarshal, since required = true is not
        // checked unless a schema is set.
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
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the centerActiveVerificationResponseMsg property.
     * 
     * @return
     *     possible object is
     *     {@link CenterActiveVerificationResponse }
     *     
     */
    public CenterActiveVerificationResponse getCenterActiveVerificationResponseMsg() {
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
        this.centerActiveVerificationResponseMsg = value;
    }

}
