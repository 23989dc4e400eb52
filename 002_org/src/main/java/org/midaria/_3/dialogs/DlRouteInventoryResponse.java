package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.midaria._3.messages.RouteInventoryMsg;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "routeInventoryMsg"
})
@XmlRootElement(name = "DlRouteInventoryResponse")
public class DlRouteInventoryResponse {

    // The field is marked required, yet JAXB does not enforce that on unmarshal without a schema.
    // A null value is dropped on marshal.
    @XmlElement(namespace = "http://www.midaria.org/3/messages", required = true)
    protected RouteInventoryMsg routeInventoryMsg;

    /**
     * Gets the value of the routeInventoryMsg property.
     * 
     * @return
     *     possible object is
     *     {@link RouteInventoryMsg }
     *     
     */
    public RouteInventoryMsg getRouteInventoryMsg() {
        // Returns the held reference, not a copy.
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
