package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.SectionControlScheduleMsg;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sectionControlScheduleMsg"
})
@XmlRootElement(name = "DlSectionControlScheduleResponse")
public class DlSectionControlScheduleResponse {

    // The element name follows the field name within the fixed messages namespace, so renaming the
    // field changes the XML. The required flag is not checked on unmarshal, so expect null.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected SectionControlScheduleMsg sectionControlScheduleMsg;

    /**
     * Gets the value of the sectionControlScheduleMsg property.
     * 
     * @return
     *     possible object is
     *     {@link SectionControlScheduleMsg }
     *     
     */
    public SectionControlScheduleMsg getSectionControlScheduleMsg() {
        // Returns the held reference, not a copy.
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
