package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, and propOrder sets the output order: restrictions,
 * device-inventory-header, ess-sensor-list, any. Reordering the fields does not change the XML;
 * reordering this list does.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ESSInventory", propOrder = {
    "restrictions",
    "deviceInventoryHeader",
    "essSensorList",
    "any"
})
public class ESSInventory {
    // Has no @XmlElement, so it binds as an optional element named after the field, restrictions.
    protected Restrictions restrictions;
    @XmlElement(name = "device-inventory-header", required = true)
    protected DeviceInventoryHeader deviceInventoryHeader;
    // Required by the schema only. If the input omits it, this stays null, so callers must check
    // it before calling getEssSensor.
    @XmlElement(name = "ess-sensor-list", required = true)
    protected EssSensorList essSensorList;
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
     * Gets the value of the deviceInventoryHeader property.
     * 
     * @return
     *     possible object is
     *     {@link DeviceInventoryHeader }
     *     
     */
    public DeviceInventoryHeader getDeviceInventoryHeader() {
        return deviceInventoryHeader;
    }

    /**
     * Sets the value of the deviceInventoryHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeviceInventoryHeader }
     *     
     */
    public void setDeviceInventoryHeader(DeviceInventoryHeader value) {
        this.deviceInventoryHeader = value;
    }

    /**
     * Gets the value of the essSensorList property.
     * 
     * @return
     *     possible object is
     *     {@link EssSensorList }
     *     
     */
    public EssSensorList getEssSensorList() {
        return essSensorList;
    }

    /**
     * Sets the value of the essSensorList property.
     * 
     * @param value
     *     allowed object is
     *     {@link EssSensorList }
     *     
     */
    public void setEssSensorList(EssSensorList value) {
        this.essSensorList = value;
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


    // Anonymous wrapper type for ess-sensor-list. Each ess-sensor child becomes one entry in the
    // list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "essSensor"
    })
    public static class EssSensorList {

        @XmlElement(name = "ess-sensor", required = true)
        protected List<ESSInventoryDetails> essSensor;

        // Returns the live list, created empty on first call and never null after that. There is
        // no setter, so add to or clear this list to change the content. An empty list writes no
        // ess-sensor elements.
        public List<ESSInventoryDetails> getEssSensor() {
            if (essSensor == null) {
                essSensor = new ArrayList<ESSInventoryDetails>();
            }
            return this.essSensor;
        }

    }

    @Override
    public String toString() {
        return "ESSInventory [restrictions=" + restrictions + ", deviceInventoryHeader="
                + deviceInventoryHeader + ", essSensorList=" + essSensorList + ", any=" + any + "]";
    }

}
