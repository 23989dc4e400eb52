package org.midaria._3.messages;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds this type through its fields, so the annotations there, not the getters and setters,
 * decide the XML. propOrder fixes the order in which child elements are written, so renaming a
 * field means updating this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RampMeterStatus", propOrder = {
    "restrictions",
    "deviceStatusHeader",
    "meteredLaneList",
    "mainlineFlowRate",
    "mainlineVehicleOccupancy",
    "mainlineVehicleSpeed",
    "any"
})

public class RampMeterStatus {

	// With no @XmlElement, the element name defaults to the field name "restrictions" rather than
	// a hyphenated form like its siblings, and it is optional.
	protected Restrictions restrictions;
	// The header and the lane list are required only in the schema sense. Nothing in this class
	// rejects null, and a null value is simply left out when written.
	@XmlElement(name = "device-status-header", required = true)
	protected DeviceStatusHeader deviceStatusHeader;
	@XmlElement(name = "metered-lane-list", required = true)
	protected MeteredLaneList meteredLaneList;
	// The three mainline values are optional. Each is null when its element is absent, so callers
	// must check before unboxing. BigInteger places no upper bound on the parsed value.
	@XmlElement(name = "mainline-flow-rate")
	protected BigInteger mainlineFlowRate;
	@XmlElement(name = "mainline-vehicle-occupancy")
	protected BigInteger mainlineVehicleOccupancy;
	@XmlElement(name = "mainline-vehicle-speed")
	protected BigInteger mainlineVehicleSpeed;
	// Catches an extension element not named in propOrder. Lax means an element JAXB knows is
	// bound to its class, while an unknown one stays a DOM element. The field holds a single
	// Object, so it carries one such value.
	@XmlAnyElement(lax = true)
	protected Object any;
	
	/**
	 * Gets the value of the restrictions property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Restrictions }
	 *     
	 */
	public Restrictions getRestrictions() {
		return restrictions;
	}

	/**
	 * Sets the value of the restrictions property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Restrictions }
	 *     
	 */
	public void setRestrictions(Restrictions value) {
		this.restrictions = value;
	}

	/**
	 * Gets the value of the deviceStatusHeader property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DeviceStatusHeader }
	 *     
	 */
	public DeviceStatusHeader getDeviceStatusHeader() {
		return deviceStatusHeader;
	}

	/**
	 * Sets the value of the deviceStatusHeader property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DeviceStatusHeader }
	 *     
	 */
	public void setDeviceStatusHeader(DeviceStatusHeader value) {
		this.deviceStatusHeader = value;
	}

	/**
	 * Gets the value of the meteredLaneList property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link RampMeterStatus.MeteredLaneList }
	 *     
	 */
	public MeteredLaneList getMeteredLaneList() {
		return meteredLaneList;
	}

	/**
	 * Sets the value of the meteredLaneList property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link RampMeterStatus.MeteredLaneList }
	 *     
	 */
	public void setMeteredLaneList(MeteredLaneList value) {
		this.meteredLaneList = value;
	}

	/**
	 * Gets the value of the mainlineFlowRate property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getMainlineFlowRate() {
		return mainlineFlowRate;
	}

	/**
	 * Sets the value of the mainlineFlowRate property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setMainlineFlowRate(BigInteger value) {
		this.mainlineFlowRate = value;
	}

	/**
	 * Gets the value of the mainlineVehicleOccupancy property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getMainlineVehicleOccupancy() {
		return mainlineVehicleOccupancy;
	}

	/**
	 * Sets the value of the mainlineVehicleOccupancy property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setMainlineVehicleOccupancy(BigInteger value) {
		this.mainlineVehicleOccupancy = value;
	}

	/**
	 * Gets the value of the mainlineVehicleSpeed property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getMainlineVehicleSpeed() {
		return mainlineVehicleSpeed;
	}

	/**
	 * Sets the value of the mainlineVehicleSpeed property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setMainlineVehicleSpeed(BigInteger value) {
		this.mainlineVehicleSpeed = value;
	}

	/**
	 * Gets the value of the any property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Object }
	 *     
	 */
	public Object getAny() {
		return any;
	}

	/**
	 * Sets the value of the any property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Object }
	 *     
	 */
	public void setAny(Object value) {
		this.any = value;
	}


	// Wrapper for the "metered-lane-list" element. Its only job is to hold the repeated
	// "metered-lane" children.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"meteredLane"
	})
	public static class MeteredLaneList {

		@XmlElement(name = "metered-lane", required = true)
		protected List<RampMeterLaneStatusDetails> meteredLane;

		/**
		 * Gets the value of the meteredLane property.
		 * 
		 * <p>This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the meteredLane property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * <pre>
		 *    getMeteredLane().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link RampMeterLaneStatusDetails }
		 * 
		 * 
		 */
		public List<RampMeterLaneStatusDetails> getMeteredLane() {
			// Created on first access, so this getter never returns null. Callers add lanes
			// through the returned list, because there is no setter.
			if (meteredLane == null) {
				meteredLane = new ArrayList<RampMeterLaneStatusDetails>();
			}
			return this.meteredLane;
		}
	}


	// Fields that are unset print as "null". This class does not override toString for the lane
	// list wrapper, so it prints with Object's default form.
	@Override
	public String toString() {
		return "RampMeterStatus [restrictions=" + restrictions + ", deviceStatusHeader=" + deviceStatusHeader
				+ ", meteredLaneList=" + meteredLaneList + ", mainlineFlowRate=" + mainlineFlowRate
				+ ", mainlineVehicleOccupancy=" + mainlineVehicleOccupancy + ", mainlineVehicleSpeed="
				+ mainlineVehicleSpeed + ", any=" + any + "]";
	}

}
