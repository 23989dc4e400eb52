package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.SectionControlRequest;

/**
 * Carries the same SectionControlRequest payload as DlSectionControlRequest. Keep the root element
 * names distinct, since they alone select the dialog.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sectionControlRequestMsg"
})
@XmlRootElement(name = "DlSectionControlScheduleRequest")
public class DlSectionControlScheduleRequest {

    // With field access, JAXB writes this field directly on unmarshal and never runs the setter
    // below.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected SectionControlRequest sectionControlRequestMsg;

    /**
     * Gets the value of the sectionControlRequestMsg property.
     * 
     * @return
     *     possible object is
     *     {@link SectionControlRequest }
     *     
     */
    public SectionControlRequest getSectionControlRequestMsg() {
        return sectionControlRequestMsg;
    }

    /**
     * Sets the value of the sectionControlRequestMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link SectionControlRequest }
     *     
     */
    public void setSectionControlRequestMsg(SectionControlRequest value) {
        this.sectionControlRequestMsg = value;
    }

}
