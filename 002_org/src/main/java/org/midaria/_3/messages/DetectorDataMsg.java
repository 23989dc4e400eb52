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
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="detector-data-item" type="{http://www.midaria.org/3.0/Messages}DetectorData" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "detectorDataItem" })
@XmlRootElement(name = "detectorDataMsg")
public class DetectorDataMsg {

	// As a root element, this class can be marshalled or unmarshalled as a whole "detectorDataMsg"
	// document. The unbounded item element maps to a list, and an empty list writes no items.
	@XmlElement(name = "detector-data-item", required = true)
	protected List<DetectorData> detectorDataItem;

	/**
	 * Gets the value of the detectorDataItem property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the detectorDataItem property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getDetectorDataItem().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DetectorData }
	 *
	 *
	 */
	public List<DetectorData> getDetectorDataItem() {
		// The list is created lazily so the getter never returns null. There is no setter, so
		// callers add to the returned list in place.
		if (detectorDataItem == null) {
			detectorDataItem = new ArrayList<DetectorData>();
		}
		return this.detectorDataItem;
	}

	@Override
	public String toString() {
		// Each item is printed through DetectorData.toString.
		return "DetectorDataMsg [detectorDataItem=" + detectorDataItem + "]";
	}

}
