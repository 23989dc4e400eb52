package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"rampMeterPriorityQueueItem"})
@XmlRootElement(name = "rampMeterPriorityQueueMsg")
public class RampMeterPriorityQueueMsg {

    // required = true does not stop an empty list; an empty list marshals as zero items.
    @XmlElement(name = "ramp-meter-priority-queue-item", required = true)
    protected List<RampMeterPriorityQueue> rampMeterPriorityQueueItem;

    /**
     * Gets the value of the rampMeterPriorityQueueItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rampMeterPriorityQueueItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRampMeterPriorityQueueItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RampMeterPriorityQueue }
     * 
     * 
     */
    public List<RampMeterPriorityQueue> getRampMeterPriorityQueueItem() {
        // The field stays null when no items were unmarshalled. Creating the list here means
        // callers never get null and can add to it directly.
        if (rampMeterPriorityQueueItem == null) {
            rampMeterPriorityQueueItem = new ArrayList<RampMeterPriorityQueue>();
        }
        return this.rampMeterPriorityQueueItem;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RampMeterPriorityQueueMsg [rampMeterPriorityQueueItem=");
        // This reads the field, not the getter, so it shows "null" until the list has been
        // created.
        builder.append(rampMeterPriorityQueueItem);
        builder.append("]");
        return builder.toString();
    }

}
