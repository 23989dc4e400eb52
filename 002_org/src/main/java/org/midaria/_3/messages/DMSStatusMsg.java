package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class anonymous complex type.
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
 *         &lt;element name="dms-status-item" type="{}DMSStatus" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dmsStatusItem" })
@XmlRootElement(name = "dMSStatusMsg")
public class DMSStatusMsg {

	// Anonymous type reachable only through the root element dMSStatusMsg. That name is
	// case-sensitive in the XML.
	@XmlElement(name = "dms-status-item", required = true)
	protected List<DMSStatus> dmsStatusItem;

	/**
	 * Gets the value of the dmsStatusItem property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the dmsStatusItem property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDmsStatusItem().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DMSStatus }
	 * 
	 * 
	 */
	public List<DMSStatus> getDmsStatusItem() {
		// Lazy creation keeps the getter from returning null. Items are added through the live
		// list, since there is no setter.
		if (dmsStatusItem == null) {
			dmsStatusItem = new ArrayList<DMSStatus>();
		}
		return this.dmsStatusItem;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("DMSStatusMsg");
		builder.append(" [dmsStatusItem=");
		// Uses the field, not the getter, so an untouched instance prints "null" rather than "[]".
		builder.append(dmsStatusItem);
		builder.append("]");
		return builder.toString();
	}

}
