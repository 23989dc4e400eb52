package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.SectionControlResponse;

/**
 * DlSectionControlStatusResponse carries the same SectionControlResponse message, and the root
 * element name is the only difference.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sectionControlResponseMsg"
})
@XmlRootElement(name = "DlSectionControlResponse")
public class DlSectionControlResponse {

    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected SectionControlResponse sectionControlResponseMsg;

    /**
     * Gets the value of the sectionControlResponseMsg property.
     * 
     * @return
     *     possible object is
     *     {@link SectionControlResponse }
     *     
     */
    public SectionControlResponse getSectionControlResponseMsg() {
        // Returns the held object itself, so edits made through it affect what is later
        // marshalled.
        return sectionControlResponseMsg;
    }

    /**
     * Sets the value of the sectionControlResponseMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link SectionControlResponse }
     *     
     */
    public void setSectionControlResponseMsg(SectionControlResponse value) {
        this.sectionControlResponseMsg = value;
    }

}
