package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Defining the contents of the Section Control Schedule Message
 * 
 * <p>
 * Java class for anonymous complex type.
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}section-control-schedule-item" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sectionControlScheduleItem" })
@XmlRootElement(name = "sectionControlScheduleMsg")
public class SectionControlScheduleMsg {

	// The schema requires at least one item, but nothing here enforces it. An empty list is
	// written as a message with no items.
	@XmlElement(name = "section-control-schedule-item", required = true)
	protected List<SectionControlSchedule> sectionControlScheduleItem;

	/**
	 * Gets the value of the sectionControlScheduleItem property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the sectionControlScheduleItem property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSectionControlScheduleItem().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SectionControlSchedule }
	 * 
	 * 
	 */
	public List<SectionControlSchedule> getSectionControlScheduleItem() {
		// The list is created on first access, so callers can add items without a null check and
		// no setter is needed.
		if (sectionControlScheduleItem == null) {
			sectionControlScheduleItem = new ArrayList<SectionControlSchedule>();
		}
		return this.sectionControlScheduleItem;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SectionControlScheduleMsg [sectionControlScheduleItem=");
		// This reads the field rather than the getter. It prints "null" and leaves the field unset
		// when no item was added or unmarshalled.
		builder.append(sectionControlScheduleItem);
		builder.append("]");
		return builder.toString();
	}

}
