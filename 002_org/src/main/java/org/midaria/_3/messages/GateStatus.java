/*
 * Holds one gate's status report as a JAXB-bound XML type whose fields are mapped directly,
 * because access is by field. Output order follows propOrder: restrictions, device-status-header,
 * gate-status, then one extra element. GateStatusMsg carries a list of these.
 */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * GateStatus contains restrictions ({@link Restrictions}), deviceStatusHeader ({@link DeviceStatusHeader}), gateStatus (String),
 * Extensibility elements and properties
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GateStatus", propOrder = {"restrictions", "deviceStatusHeader", "gateStatus", "any"})
public class GateStatus {

		protected Restrictions restrictions;
		@XmlElement(name = "device-status-header", required = true)
		protected DeviceStatusHeader deviceStatusHeader;
		// Free text rather than a fixed set of values, so any string is accepted; required marks
		// it in a generated schema, and unmarshalling without schema validation leaves null when
		// the element is absent.
		@XmlElement(name = "gate-status", required = true)
		protected String gateStatus;
		// Lax capture: an unmatched element whose name the JAXB context knows becomes that bound
		// object, and any other becomes a DOM Element; this single Object field holds at most one
		// value.
		@XmlAnyElement(lax = true)
		protected Object any;


		public Restrictions getRestrictions() {
			return restrictions;
		}


		public void setRestrictions(Restrictions value) {
			this.restrictions = value;
		}


		public DeviceStatusHeader getDeviceStatusHeader() {
			return deviceStatusHeader;
		}


		public void setDeviceStatusHeader(DeviceStatusHeader value) {
			this.deviceStatusHeader = value;
		}


		public String getGateStatus() {
			return gateStatus;
		}


		public void setGateStatus(String value) {
			this.gateStatus = value;
		}


		public Object getAny() {
			return any;
		}


		public void setAny(Object value) {
			this.any = value;
		}

		// Null fields print as the text null, as in GateStatus [restrictions=null,
		// deviceStatusHeader=..., gateStatus=..., any=null].
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("GateStatus [restrictions=");
			builder.append(restrictions);
			builder.append(", deviceStatusHeader=");
			builder.append(deviceStatusHeader);
			builder.append(", gateStatus=");
			builder.append(gateStatus);
			builder.append(", any=");
			builder.append(any);
			builder.append("]");
			return builder.toString();
		}

}
