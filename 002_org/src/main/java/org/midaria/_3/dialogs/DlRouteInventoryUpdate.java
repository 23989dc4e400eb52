package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.RouteInventoryMsg;

/**
 * The publication header comes first. Reordering propOrder changes the element order on the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "c2CMessagePublication",
    "routeInventoryMsg"
})
@XmlRootElement(name = "DlRouteInventoryUpdate")
public class DlRouteInventoryUpdate {

    // The name must stay spelled c2cMessagePublication. Without it, JAXB would derive
    // c2CMessagePublication from the field name.
    @XmlElement(name = "c2cMessagePublication", namespace = "http://www.ntcip.org/c2c-message-administration", required = true)
    protected C2CMessagePublication c2CMessagePublication;
    // Both elements are required, but neither is checked on unmarshal, so a partial update arrives
    // with null fields.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected RouteInventoryMsg routeInventoryMsg;

    /**
     * Gets the value of the c2CMessagePublication property.
     * 
     * @return
     *     possible object is
     *     {@link C2CMessagePublication }
     *     
     */
    public C2CMessagePublication getC2CMessagePublication() {
        return c2CMessagePublication;
    }

    /**
     * Sets the value of the c2CMessagePublication property.
     * 
     * @param value
     *     allowed object is
     *     {@link C2CMessagePublication }
     *     
     */
    public void setC2CMessagePublication(C2CMessagePublication value) {
        this.c2CMessagePublication = value;
    }

    /**
     * Gets the value of the routeInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link RouteInventoryMsg }
     *     
     */
    public RouteInventoryMsg getRouteInventoryMsg() {
        return routeInventoryMsg;
    }

    /**
     * Sets the value of the routeInventoryMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link RouteInventoryMsg }
     *     
     */
    public void setRouteInventoryMsg(RouteInventoryMsg value) {
        this.routeInventoryMsg = value;
    }

}
