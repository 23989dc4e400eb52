package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>RampMeterControlScheduleMsg complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rampMeterControlScheduleItem"
})
@XmlRootElement(name = "rampMeterControlScheduleMsg")
public class RampMeterControlScheduleMsg {

    // The element is marked required, yet the field starts null and only the getter creates the
    // list.
    @XmlElement(name = "ramp-meter-control-schedule-item", required = true)
    protected List<RampMeterControlSchedule> rampMeterControlScheduleItem;

    /**
     * Gets the value of the rampMeterControlScheduleItem property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rampMeterControlScheduleItem property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getRampMeterControlScheduleItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link RampMeterControlSchedule }
     * 
     * 
     * @return
     *     The value of the rampMeterControlScheduleItem property.
     */
    public List<RampMeterControlSchedule> getRampMeterControlScheduleItem() {
        // Lazy creation means callers always get a list to add to, never null, and a message read
        // with no items yields an empty list.
        if (rampMeterControlScheduleItem == null) {
            rampMeterControlScheduleItem = new ArrayList<RampMeterControlSchedule>();
        }
        return this.rampMeterControlScheduleItem;
    }

	@Override
	public String toString() {
		// Reads the field, not the getter, so an untouched message prints null rather than [] and
		// no list is created.
		return "RampMeterControlScheduleMsg [rampMeterControlScheduleItem=" + rampMeterControlScheduleItem + "]";
	}

}
