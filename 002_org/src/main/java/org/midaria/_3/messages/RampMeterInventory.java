package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>RampMeterInventory complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RampMeterInventory", propOrder = {
    "restrictions",
    "deviceInventoryHeader",
    "meteredLaneList",
    "any"
})
public class RampMeterInventory {

    // Without @XmlElement the element name defaults to the field name and the element is optional;
    // propOrder writes it first.
    protected Restrictions restrictions;
    // required marks these elements mandatory in the schema; the setters still accept null.
    @XmlElement(name = "device-inventory-header", required = true)
    protected DeviceInventoryHeader deviceInventoryHeader;
    @XmlElement(name = "metered-lane-list", required = true)
    protected MeteredLaneList meteredLaneList;
    // Takes one extension element after metered-lane-list. With lax, elements known to the JAXB
    // context become their bound classes and others stay DOM elements; a single field holds only
    // one.
    @XmlAnyElement(lax = true)
    protected Object any;

    /**
     * Gets the value of the restrictions property.
     *
     * @return possible object is
     *         {@link Restrictions }
     *     
     */
    public Restrictions getRestrictions() {
        return restrictions;
    }

    /**
     * Sets the value of the restrictions property.
     *
     * @param value allowed object is
     *              {@link Restrictions }
     *     
     */
    public void setRestrictions(Restrictions value) {
        this.restrictions = value;
    }

    /**
     * Gets the value of the deviceInventoryHeader property.
     *
     * @return possible object is
     *         {@link DeviceInventoryHeader }
     *     
     */
    public DeviceInventoryHeader getDeviceInventoryHeader() {
        return deviceInventoryHeader;
    }

    /**
     * Sets the value of the deviceInventoryHeader property.
     *
     * @param value allowed object is
     *              {@link DeviceInventoryHeader }
     *     
     */
    public void setDeviceInventoryHeader(DeviceInventoryHeader value) {
        this.deviceInventoryHeader = value;
    }

    /**
     * Gets the value of the meteredLaneList property.
     *
     * @return possible object is
     *         {@link RampMeterInventory.MeteredLaneList }
     *     
     */
    public MeteredLaneList getMeteredLaneList() {
        return meteredLaneList;
    }

    /**
     * Sets the value of the meteredLaneList property.
     *
     * @param value allowed object is
     *              {@link RampMeterInventory.MeteredLaneList }
     *     
     */
    public void setMeteredLaneList(MeteredLaneList value) {
        this.meteredLaneList = value;
    }

    /**
     * Gets the value of the any property.
     *
     * @return possible object is
     *         {@link Object }
     *     
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     *
     * @param value allowed object is
     *              {@link Object }
     *     
     */
    public void setAny(Object value) {
        this.any = value;
    }


    // The empty type name makes this the inline content type of metered-lane-list, with no global
    // schema type name.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "meteredLane"
    })
    public static class MeteredLaneList {

        @XmlElement(name = "metered-lane", required = true)
        protected List<RampMeterInventoryDetails> meteredLane;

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
         * {@link RampMeterInventoryDetails }
         * 
         * 
         * @return
         *     The value of the meteredLane property.
         */
        public List<RampMeterInventoryDetails> getMeteredLane() {
            // Created on first access so callers can add lanes directly; the field stays null
            // until then.
            if (meteredLane == null) {
                meteredLane = new ArrayList<RampMeterInventoryDetails>();
            }
            return this.meteredLane;
        }

    }


	@Override
	public String toString() {
		// MeteredLaneList has no toString of its own, so it prints as its class name and hash
		// code, not its lanes.
		return "RampMeterInventory [restrictions=" + restrictions + ", deviceInventoryHeader=" + deviceInventoryHeader
				+ ", meteredLaneList=" + meteredLaneList + ", any=" + any + "]";
	}

}
