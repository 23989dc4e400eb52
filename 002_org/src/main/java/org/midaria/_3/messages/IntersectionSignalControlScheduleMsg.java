/*
 * Wraps intersection signal control schedules in the root element
 * intersectionSignalControlScheduleMsg, writing one intersection-signal-control-schedule-item
 * element for each list entry.
 */
package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "intersectionSignalControlScheduleItem"
})
@XmlRootElement(name = "intersectionSignalControlScheduleMsg")
public class IntersectionSignalControlScheduleMsg{
	
	@XmlElement(name = "intersection-signal-control-schedule-item", required = true)
    protected List<IntersectionSignalControlSchedule> intersectionSignalControlScheduleItem;
	
    // Creates the list on first call and returns that same live list, so callers add items through
    // it; there is no setter.
    public List<IntersectionSignalControlSchedule> getIntersectionSignalControlScheduleItem() {
        if (intersectionSignalControlScheduleItem == null) {
            intersectionSignalControlScheduleItem = new ArrayList<IntersectionSignalControlSchedule>();
        }
        return this.intersectionSignalControlScheduleItem;
    }

	// Reads the field directly, so before the getter is first called it prints
	// intersectionSignalControlScheduleItem=null instead of [].
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("IntersectionSignalControlScheduleMsg [intersectionSignalControlScheduleItem=");
		builder.append(intersectionSignalControlScheduleItem);
		builder.append("]");
		return builder.toString();
	}
}
