package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.SectionStatusMsg;

/**
 * Dialog for Publishing a Video Switch Status Update.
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}sectionStatusMsg"/>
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
    "sectionStatusMsg"
})
@XmlRootElement(name = "DlVideoSwitchStatusUpdate")
public class DlVideoSwitchStatusUpdate {

    // An explicit name is required because the field differs in case from the schema element
    // c2cMessagePublication, and without it the element would not bind. Its NTCIP namespace
    // differs from the TMDD one below.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // propOrder places this after the publication header, matching the schema sequence in the
    // fragment above.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected SectionStatusMsg sectionStatusMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        // Null when never set or missing from the XML that was read.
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
        // Accepts null, since required = true is not checked here.
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the sectionStatusMsg property.
     * 
     * @return
     *     possible object is
     *     {@link SectionStatusMsg }
     *     
     */
    public SectionStatusMsg getSectionStatusMsg() {
        // Null when never set or absent from the XML that was read.
        return sectionStatusMsg;
    }

    /**
     * Sets the value of the sectionStatusMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link SectionStatusMsg }
     *     
     */
    public void setSectionStatusMsg(SectionStatusMsg value) {
        this.sectionStatusMsg = value;
    }

}
