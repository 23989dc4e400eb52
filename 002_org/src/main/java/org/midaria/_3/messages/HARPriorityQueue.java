/*
 * Holds one entry of a HAR device's priority queue as a JAXB-bound XML type, pairing a queue
 * header with the requested command and its control details. Fields map directly because access is
 * by field. propOrder fixes the output order: restrictions, device-priority-queue-header,
 * har-request-command, har-control, then one extra element. HARPriorityQueueMsg carries a list of
 * these.
 */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HARPriorityQueue", propOrder = {"restrictions", "devicePriorityQueueHeader", "harRequestCommand", "harControl", "any"})
public class HARPriorityQueue {

		protected Restrictions restrictions;
		@XmlElement(name = "device-priority-queue-header", required = true)
		protected DevicePriorityQueueHeader devicePriorityQueueHeader;
		// A plain string, so the command text is not checked against any fixed set of values here.
		@XmlElement(name = "har-request-command", required = true)
		protected String harRequestCommand;
		// The field name harControl is listed in propOrder, so renaming the field also requires
		// updating propOrder, or JAXB rejects the type.
		@XmlElement(name = "har-control", required = true)
		protected HARControlDetails harControl;
		@XmlAnyElement(lax = true)
		protected Object any;


		public Restrictions getRestrictions() {
			return restrictions;
		}


		public void setRestrictions(Restrictions value) {
			this.restrictions = value;
		}


		public DevicePriorityQueueHeader getDevicePriorityQueueHeader() {
			return devicePriorityQueueHeader;
		}


		public void setDevicePriorityQueueHeader(DevicePriorityQueueHeader value) {
			this.devicePriorityQueueHeader = value;
		}


		public String getHarRequestCommand() {
			return harRequestCommand;
		}


		public void setHarRequestCommand(String value) {
			this.harRequestCommand = value;
		}


		public HARControlDetails getHarControl() {
			return harControl;
		}


		public void setHarControl(HARControlDetails value) {
			this.harControl = value;
		}


		public Object getAny() {
			return any;
		}


		public void setAny(Object value) {
			this.any = value;
		}

		// Appends fields in the same sequence as propOrder; nested objects print through their own
		// toString, and null fields print as null.
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("HARPriorityQueue [restrictions=");
			builder.append(restrictions);
			builder.append(", devicePriorityQueueHeader=");
			builder.append(devicePriorityQueueHeader);
			builder.append(", harRequestCommand=");
			builder.append(harRequestCommand);
			builder.append(", harControl=");
			builder.append(harControl);
			builder.append(", any=");
			builder.append(any);
			builder.append("]");
			return builder.toString();
		}


}
