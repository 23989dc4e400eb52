/*
 * Wraps a list of HARControlSchedule items in the root element hARControlScheduleMsg, writing each
 * as a har-control-schedule-item element. The list is created on first access through the getter,
 * and callers fill it in place because there is no setter.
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
@XmlType(name = "", propOrder = {"harControlScheduleItem"})
@XmlRootElement(name = "hARControlScheduleMsg")
public class HARControlScheduleMsg {

    @XmlElement(name = "har-control-schedule-item", required = true)
    protected List<HARControlSchedule> harControlScheduleItem;

    /**
     * Gets the value of the harControlScheduleItem property.
     */
    public List<HARControlSchedule> getHarControlScheduleItem() {
        // Because of this lazy creation the getter never returns null; toString called before the
        // getter prints harControlScheduleItem=null, and after it prints [].
        if (harControlScheduleItem == null) {
            harControlScheduleItem = new ArrayList<HARControlSchedule>();
        }
        return this.harControlScheduleItem;
    }

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HARControlScheduleMsg [harControlScheduleItem=");
		builder.append(harControlScheduleItem);
		builder.append("]");
		return builder.toString();
	}


}
