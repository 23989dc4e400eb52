package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/*
 * <p>Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}lcs-control-schedule-item" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "lcsControlScheduleItem" })
@XmlRootElement(name = "lCSControlScheduleMsg")
public class LCSControlScheduleMsg {

	// Each schedule is written as an lcs-control-schedule-item element under the root
	// lCSControlScheduleMsg. Both names are part of the wire format, so renaming either breaks
	// existing peers.
	@XmlElement(name = "lcs-control-schedule-item", required = true)
	protected List<LCSControlSchedule> lcsControlScheduleItem;

	/**
	 * Gets the live list of schedule items, creating it if needed. For example,
	 * to add a new item, do as follows: getLcsControlScheduleItem().add(newItem);
	 * Objects of the following type(s) are allowed in the list
	 * {@link LCSControlSchedule }
	 * @return a list of lcs control schedule items
	 */
	public List<LCSControlSchedule> getLcsControlScheduleItem() {
		// A fresh instance, or one unmarshalled from a message with no items, keeps this null
		// until the first call.
		if (this.lcsControlScheduleItem == null) {
			this.lcsControlScheduleItem = new ArrayList<>();
		}
		return this.lcsControlScheduleItem;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Prints null rather than [] when the getter was never called.
		sb.append("LCSControlScheduleMsg [lcsControlScheduleItem=").append(this.lcsControlScheduleItem).append("]");
		return sb.toString();
	}
}
