package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.SectionControlRequest;

/**
 * DlSectionControlScheduleRequest wraps the same SectionControlRequest, so only the root element
 * name marks which dialog this is.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sectionControlRequestMsg"
})
@XmlRootElement(name = "DlSectionControlRequest")
public class DlSectionControlRequest {

    // JAXB binds this field directly. The required flag is not enforced while unmarshalling, so
    // the field can be null.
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
