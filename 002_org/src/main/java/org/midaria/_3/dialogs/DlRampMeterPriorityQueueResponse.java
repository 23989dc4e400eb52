package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.RampMeterPriorityQueueMsg;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rampMeterPriorityQueueMsg"
})
@XmlRootElement(name = "DlRampMeterPriorityQueueResponse")
public class DlRampMeterPriorityQueueResponse {

    // The element name is taken from the field name, so renaming the field changes the XML. A null
    // value is left out when marshalling.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected RampMeterPriorityQueueMsg rampMeterPriorityQueueMsg;

    /**
     * Gets the value of the rampMeterPriorityQueueMsg property.
     * 
     * @return
     *     possible object is
     *     {@link RampMeterPriorityQueueMsg }
     *     
     */
    public RampMeterPriorityQueueMsg getRampMeterPriorityQueueMsg() {
        // Returns the held object, not a copy, so edits through it show up in the next marshal.
        return rampMeterPriorityQueueMsg;
    }

    /**
     * Sets the value of the rampMeterPriorityQueueMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link RampMeterPriorityQueueMsg }
     *     
     */
    public void setRampMeterPriorityQueueMsg(RampMeterPriorityQueueMsg value) {
        this.rampMeterPriorityQueueMsg = value;
    }

}
