package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.ESSStatusMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}eSSStatusMsg"/>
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
    "essStatusMsg"
})
@XmlRootElement(name = "DlESSStatusUpdate")
public class DlESSStatusUpdate {

    // propOrder puts the publication header before the status message, as the schema sequence
    // does. The explicit lowercase "c2c" differs from the field's spelling, so omitting it would
    // change the element name.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // Named explicitly for the capital S. The default from the field would start with "ess".
    @XmlElement(name = "eSSStatusMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected ESSStatusMsg essStatusMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Null until set or unmarshalled.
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
        // Stores the reference as given. Null is not rejected here, though the schema requires the
        // header.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the essStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link ESSStatusMsg }
     *     
     */
    public ESSStatusMsg getESSStatusMsg() {
        // Null until set or unmarshalled.
        return essStatusMsg;
    }

    /**
     * Sets the value of the essStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link ESSStatusMsg }
     *     
     */
    public void setESSStatusMsg(ESSStatusMsg value) {
        // Stores the reference as given. Null passes; required is only checked by schema
        // validation.
        this.essStatusMsg = value;
    }

}
