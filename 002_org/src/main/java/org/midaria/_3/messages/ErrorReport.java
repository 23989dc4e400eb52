package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ErrorReport complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ErrorReport">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.midaria.org/3/messages}restrictions" minOccurs="0"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}organization-information"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}organization-requesting"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}error-code"/>
 *         &lt;element ref="{http://www.midaria.org/3/messages}error-text"/>
 *         &lt;any processContents='lax' minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorReport", propOrder = {
    "restrictions",
    "organizationInformation",
    "organizationRequesting",
    "errorCode",
    "errorText",
    "any"
})
public class ErrorReport {

    // This field has no @XmlElement, so its element name is taken from the field name. It is
    // optional in the schema and may be null. The field names must stay in step with propOrder,
    // which fixes the written element order to match the schema sequence.
    protected Restrictions restrictions;
    // The setters accept null. A required field left null is simply left out when written, so the
    // output would then not match the schema.
    @XmlElement(name = "organization-information", required = true)
    protected OrganizationInformation organizationInformation;
    // This has the same type as organizationInformation. Only the element name tells the two
    // apart, so both names must stay distinct.
    @XmlElement(name = "organization-requesting", required = true)
    protected OrganizationInformation organizationRequesting;
    // The schema's required error-code and error-text are plain strings, and no value is checked
    // here.
    @XmlElement(name = "error-code", required = true)
    protected String errorCode;
    @XmlElement(name = "error-text", required = true)
    protected String errorText;
    // Under lax handling, an extension element with a known type is read into that class, and any
    // other element is kept as a DOM element. Because this is a single field, at most one
    // extension element is held, and it is null when none is present.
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
     * Gets the value of the organizationRequesting property.
     * 
     * @return
     *     possible object is
     *     {@link OrganizationInformation }
     *     
     */
    public OrganizationInformation getOrganizationRequesting() {
        return organizationRequesting;
    }

    /**
     * Sets the value of the organizationRequesting property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrganizationInformation }
     *     
     */
    public void setOrganizationRequesting(OrganizationInformation value) {
        this.organizationRequesting = value;
    }

    /**
     * Gets the value of the errorCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the value of the errorCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    /**
     * Gets the value of the errorText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorText() {
        return errorText;
    }

    /**
     * Sets the value of the errorText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorText(String value) {
        this.errorText = value;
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

	@Override
	public String toString() {
		// Nested objects print through their own toString, and null fields show as "null".
		return "ErrorReport [restrictions=" + restrictions + ", organizationInformation=" + organizationInformation
				+ ", organizationRequesting=" + organizationRequesting + ", errorCode=" + errorCode + ", errorText="
				+ errorText + ", any=" + any + "]";
	}
    
    

}
