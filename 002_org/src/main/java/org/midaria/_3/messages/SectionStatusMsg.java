package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Defining the contents of the Section Status Message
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
 *         &lt;element ref="{http://www.midaria.org/3/messages}section-status-item" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sectionStatusItem" })
@XmlRootElement(name = "sectionStatusMsg")
public class SectionStatusMsg {

	// The schema requires at least one item, but nothing here enforces it. An empty list produces
	// a message with no items.
	@XmlElement(name = "section-status-item", required = true)
	protected List<SectionStatus> sectionStatusItem;

	/**
	 * Gets the value of the sectionStatusItem property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the sectionStatusItem property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSectionStatusItem().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SectionStatus }
	 * 
	 * 
	 */
	public List<SectionStatus> getSectionStatusItem() {
		// Creating the list here means callers never get null and can add items directly, which is
		// why there is no setter.
		if (sectionStatusItem == null) {
			sectionStatusItem = new ArrayList<SectionStatus>();
		}
		return this.sectionStatusItem;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SectionStatusMsg [sectionStatusItem=");
		// This reads the field directly, so it prints "null" and creates no list when nothing was
		// added or unmarshalled.
		builder.append(sectionStatusItem);
		builder.append("]");
		return builder.toString();
	}
	

}
