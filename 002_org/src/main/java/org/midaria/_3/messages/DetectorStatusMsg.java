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
 * Java class for anonymous complex type.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://midaria.org/3/messages}detector-status-item" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "detectorStatusItem" })
@XmlRootElement(name = "detectorStatusMsg")
public class DetectorStatusMsg {

	// Name "" makes this an anonymous type, emitted only as the root element detectorStatusMsg.
	// Each list entry becomes one detector-status-item, in list order.
	@XmlElement(name = "detector-status-item", required = true)
	protected List<DetectorStatus> detectorStatusItem;

	/**
	 * Gets the value of the detectorStatusItem property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the detectorStatusItem property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getDetectorStatusItem().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DetectorStatus }
	 */
	public List<DetectorStatus> getDetectorStatusItem() {
		// Lazy creation means callers always get a list. Zero items marshal to no elements, even
		// though required = true.
		if (detectorStatusItem == null) {
			detectorStatusItem = new ArrayList<DetectorStatus>();
		}
		return this.detectorStatusItem;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DetectorStatusMsg [detectorStatusItem=");
		// This reads the field directly, so it prints null before the first getter call.
		builder.append(detectorStatusItem);
		builder.append("]");
		return builder.toString();
	}

}
