package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.HARControlScheduleMsg;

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
 *         &lt;element ref="{http://www.midaria.org/3/messages}hARControlScheduleMsg"/>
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
    "harControlScheduleMsg"
})
@XmlRootElement(name = "DlHARControlScheduleUpdate")
public class DlHARControlScheduleUpdate {

    // The explicit name keeps the lower-case "c2c" of the schema element rather than the field's
    // "c2C". propOrder places this element first, matching the schema sequence.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // The explicit name is needed because the schema spells the element "hARControlScheduleMsg",
    // while the field name would yield "harControlScheduleMsg". "required" is not enforced by JAXB
    // itself.
    @XmlElement(name = "hARControlScheduleMsg", namespace = "http://www.midaria.org/3/messages", required = true)
    protected HARControlScheduleMsg harControlScheduleMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // May be null if the element was missing or never set.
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
        // Keeps the given reference. Later changes to the passed object appear here.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the harControlScheduleMsg property.
     * 
     * @return
     *     possible object is
     *     {@link HARControlScheduleMsg }
     *     
     */
    public HARControlScheduleMsg getHARControlScheduleMsg() {
        // Null unless it was set or unmarshalled.
        return harControlScheduleMsg;
    }

    /**
     * Sets the value of the harControlScheduleMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link HARControlScheduleMsg }
     *     
     */
    public void setHARControlScheduleMsg(HARControlScheduleMsg value) {
        // Setting null drops this element from marshalled output and leaves the sequence
        // incomplete.
        this.harControlScheduleMsg = value;
    }

}
