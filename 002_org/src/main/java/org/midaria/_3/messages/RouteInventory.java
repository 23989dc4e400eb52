package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field-bound JAXB type. propOrder fixes the output order of restrictions, organization, route
 * list, then any extension.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RouteInventory", propOrder = {
    "restrictions",
    "organizationInformation",
    "routeList",
    "any"
})
public class RouteInventory {

	// With no annotation, this maps to an optional element named "restrictions".
	protected Restrictions restrictions;
	@XmlElement(name = "organization-information", required = true)
	protected OrganizationInformation organizationInformation;
	@XmlElement(name = "route-list", required = true)
	protected RouteList routeList;
	// Holds one unrecognised trailing element, as a bound object or as a DOM element.
	@XmlAnyElement(lax = true)
	protected Object any;


	public Restrictions getRestrictions() {
		return restrictions;
	}
	

	public void setRestrictions(Restrictions value) {
		this.restrictions = value;
	}


	public OrganizationInformation getOrganizationInformation() {
		return organizationInformation;
	}
	

	public void setOrganizationInformation(OrganizationInformation value) {
		this.organizationInformation = value;
	}
	

	public RouteList getRouteList() {
		return routeList;
	}


	public void setRouteList(RouteList value) {
		this.routeList = value;
	}


	public Object getAny() {
		return any;
	}


	public void setAny(Object value) {
		this.any = value;
	}


	// Wrapper for the "route-list" element, which holds the repeated route entries.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"route"
	})
	public static class RouteList {

		// With no name given, the element name defaults to the field name "route".
		@XmlElement(required = true)
		protected List<RouteInventoryList> route;


		/**
		 * Gets the value of the route property.
		 * 
		 * <p>This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the route property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * <pre>
		 *    getRoute().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link RouteInventoryList }
		 * 
		 * 
		 */
		public List<RouteInventoryList> getRoute() {
			// Created on first access, so this getter never returns null. Callers add routes
			// through the returned list.
			if (route == null) {
				route = new ArrayList<RouteInventoryList>();
			}
			return this.route;
		}

	}


	// Unset fields print as "null". The route list prints with Object's default form, since
	// RouteList does not override toString.
	@Override
	public String toString() {
		return "RouteInventory [restrictions=" + restrictions + ", organizationInformation=" + organizationInformation + ", routeList="
				+ routeList + ", any=" + any + "]";
	}

}
