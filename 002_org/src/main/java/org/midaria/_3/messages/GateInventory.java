/*
 * Holds one gate's inventory record as a JAXB-bound XML type whose fields are read and written
 * directly, because access is by field. Output element order follows propOrder: restrictions,
 * device-inventory-header, link-lane-count, then one extra element. Instances come from
 * unmarshalling or the setters, and GateInventoryMsg carries a list of them.
 */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * device inventory
 * elements
 * restrictions ({@link Restrictions})
 * device-inventory-header
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GateInventory", propOrder = {"restrictions", "deviceInventoryHeader", "linkLaneCount", "any"})
public class GateInventory {

		// With no @XmlElement, this maps to an optional element named after the field,
		// restrictions.
		protected Restrictions restrictions;
		@XmlElement(name = "device-inventory-header", required = true)
		protected DeviceInventoryHeader deviceInventoryHeader;
		// Boxed Short, so an absent element stays null and a null value writes no element; a
		// present value must fit -32768 to 32767.
		@XmlElement(name = "link-lane-count")
		protected Short linkLaneCount;
		@XmlAnyElement(lax = true)
		protected Object any;


		public Restrictions getRestrictions() {
			return restrictions;
		}


		public void setRestrictions(Restrictions value) {
			this.restrictions = value;
		}


		public DeviceInventoryHeader getDeviceInventoryHeader() {
			return deviceInventoryHeader;
		}


		public void setDeviceInventoryHeader(DeviceInventoryHeader value) {
			this.deviceInventoryHeader = value;
		}


		public Short getLinkLaneCount() {
			return linkLaneCount;
		}


		public void setLinkLaneCount(Short value) {
			this.linkLaneCount = value;
		}


		public Object getAny() {
			return any;
		}


		public void setAny(Object value) {
			this.any = value;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("GateInventory [restrictions=");
			builder.append(restrictions);
			builder.append(", deviceInventoryHeader=");
			builder.append(deviceInventoryHeader);
			builder.append(", linkLaneCount=");
			builder.append(linkLaneCount);
			builder.append(", any=");
			builder.append(any);
			builder.append("]");
			return builder.toString();
		}

}
