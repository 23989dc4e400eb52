package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.LCSControlScheduleMsg;

/**
 * The DlLCSControlScheduleUpdate dialog is a publication to send LCS control schedule information to a client.
 * The root element for the dialog is based on the TMDD standard.
 * 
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}lCSControlScheduleMsg"/>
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
    "lcsControlScheduleMsg"
})
@XmlRootElement(name = "DlLCSControlScheduleUpdate")
public class DlLCSControlScheduleUpdate {

    // propOrder fixes the XML sequence, so this publication header is written before the schedule
    // message, as the schema sequence requires. The XML name begins "c2c" while the field begins
    // "c2C", so the name attribute must stay. This element belongs to the NTCIP c2c message
    // administration namespace, unlike the TMDD message below.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The name attribute preserves the "lCS" capitalisation of the schema element, which the field
    // name does not match.
    @XmlElement(name = "lCSControlScheduleMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected LCSControlScheduleMsg lcsControlScheduleMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Null if the header element was missing from the input, since required is not enforced on
        // unmarshal without a schema.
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
        // Null omits the header, which yields a document the schema sequence rejects.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the lcsControlScheduleMsg property.
     * 
     * @return
     *     possible object is
     *     {@link LCSControlScheduleMsg }
     *     
     */
    public LCSControlScheduleMsg getLCSControlScheduleMsg() {
        // Null when the schedule element was absent from the input.
        return lcsControlScheduleMsg;
    }

    /**
     * Sets the value of the lcsControlScheduleMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link LCSControlScheduleMsg }
     *     
     */
    public void setLCSControlScheduleMsg(LCSControlScheduleMsg value) {
        // Stored by reference. Null omits the element when marshalling.
        this.lcsControlScheduleMsg = value;
    }

}
