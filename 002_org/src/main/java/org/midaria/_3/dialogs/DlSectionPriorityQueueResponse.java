package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.SectionPriorityQueue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sectionPriorityQueueMsg"
})
@XmlRootElement(name = "DlSectionPriorityQueueResponse")
public class DlSectionPriorityQueueResponse {

    // The type is SectionPriorityQueue, but the element is named sectionPriorityQueueMsg after the
    // field, so renaming the field changes the XML element.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected SectionPriorityQueue sectionPriorityQueueMsg;

    /**
     * Gets the value of the sectionPriorityQueueMsg property.
     * 
     * @return
     *     possible object is
     *     {@link SectionPriorityQueue }
     *     
     */
    public SectionPriorityQueue getSectionPriorityQueueMsg() {
        return sectionPriorityQueueMsg;
    }

    /**
     * Sets the value of the sectionPriorityQueueMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link SectionPriorityQueue }
     *     
     */
    public void setSectionPriorityQueueMsg(SectionPriorityQueue value) {
        // Null is accepted and leaves the element out when marshalled, even though it is marked
        // required.
        this.sectionPriorityQueueMsg = value;
    }

}
