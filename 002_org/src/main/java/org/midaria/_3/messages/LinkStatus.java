package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *         Describes the status of an organization's links.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LinkStatus", propOrder = {
    "restrictions",
    "organizationInformation",
    "linkList",
    "any"
})
public class LinkStatus {

    // Having no annotation, this maps to an optional element named restrictions; when null, the
    // element is left out on marshalling.
    protected Restrictions restrictions;

    @XmlElement(name = "organization-information", required = true)
    protected OrganizationInformation organizationInformation;

    @XmlElement(name = "link-list", required = true)
    protected LinkList linkList;

    // With lax set, an extra element whose name matches a known root class is unmarshalled into
    // that class; otherwise it is kept as a DOM Element.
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
     * Gets the value of the organizationInformation property.
     *
     * @return
     *     possible object is
     *     {@link OrganizationInformation }
     *
     */
    public OrganizationInformation getOrganizationInformation() {
        return organizationInformation;
    }

    /**
     * Sets the value of the organizationInformation property.
     *
     * @param value
     *     allowed object is
     *     {@link OrganizationInformation }
     *
     */
    public void setOrganizationInformation(OrganizationInformation value) {
        this.organizationInformation = value;
    }

    /**
     * Gets the value of the linkList property.
     *
     * @return
     *     possible object is
     *     {@link LinkList }
     *
     */
    public LinkList getLinkList() {
        return linkList;
    }

    /**
     * Sets the value of the linkList property.
     *
     * @param value
     *     allowed object is
     *     {@link LinkList }
     *
     */
    public void setLinkList(LinkList value) {
        this.linkList = value;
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


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}link" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "link"
    })
    public static class LinkList {

        // Each entry is written as its own link element with no wrapper; required only shapes a
        // generated schema and is not enforced unless a schema is set for validation.
        @XmlElement(required = true)
        protected List<LinkStatusList> link;

        /**
         * Gets the value of the link property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the link property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getLink().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LinkStatusList }
         *
         *
         */
        public List<LinkStatusList> getLink() {
            // The list is created on first access, so callers never get null; a LinkList
            // unmarshalled without any link element returns an empty list.
            if (link == null) {
                link = new ArrayList<LinkStatusList>();
            }
            return this.link;
        }

    }

	@Override
	public String toString() {
		// linkList prints through Object.toString, since LinkList does not override it.
		return "LinkStatus [restrictions=" + restrictions
				+ ", organizationInformation=" + organizationInformation
				+ ", linkList=" + linkList + ", any=" + any + "]";
	}
    
    

}
