package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.SectionControlScheduleMsg;

/**
 * The header comes before the message. propOrder uses field names and must list every bound field,
 * or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "c2CMessagePublication",
    "sectionControlScheduleMsg"
})
@XmlRootElement(name = "DlSectionControlScheduleUpdate")
public class DlSectionControlScheduleUpdate {

    // The name attribute keeps the c2c spelling. The field-derived default, c2CMessagePublication,
    // would leave this field null on unmarshal.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // Holds the same schedule message as DlSectionControlScheduleResponse, plus the publication
    // header above.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected SectionControlScheduleMsg sectionControlScheduleMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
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
     * Gets the value of the sectionControlScheduleMsg property.
     * 
     * @return
     *     possible object is
     *     {@link SectionControlScheduleMsg }
     *     
     */
    public SectionControlScheduleMsg getSectionControlScheduleMsg() {
        return sectionControlScheduleMsg;
    }

    /**
     * Sets the value of the sectionControlScheduleMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link SectionControlScheduleMsg }
     *     
     */
    public void setSectionControlScheduleMsg(SectionControlScheduleMsg value) {
        this.sectionControlScheduleMsg = value;
    }

}
