package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The type is anonymous and is only used through its root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "cctvStatusItem" })
@XmlRootElement(name = "cCTVStatusMsg")
public class CCTVStatusMsg {

	@XmlElement(name = "cctv-status-item", required = true)
	protected List<CCTVStatus> cctvStatusItem;

	/**
	 * Gets the value of the cctvStatusItem property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the cctvStatusItem property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCctvStatusItem().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CCTVStatus }
	 * 
	 * 
	 */
	public List<CCTVStatus> getCctvStatusItem() {
		// Lazy creation means an untouched message keeps a null field, while callers always get a
		// list they can add to.
		if (cctvStatusItem == null) {
			cctvStatusItem = new ArrayList<CCTVStatus>();
		}
		return this.cctvStatusItem;
	}

	@Override
	public String toString() {
		// Uses the field directly so printing never creates the list.
		return "CCTVStatusMsg [cctvStatusItem=" + cctvStatusItem + "]";
	}

}
