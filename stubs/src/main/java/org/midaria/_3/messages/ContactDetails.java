/* Stand-in for org.midaria._3.messages.ContactDetails, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import org.w3c.dom.Element;

/**
 * Carries one contact's address, phone, pager, radio and e-mail details as plain strings for JAXB
 * binding; each setter stores its argument without checks, and with field access JAXB writes every
 * non-null field under its hyphenated element name in the propOrder sequence, with any elements
 * held in the wildcard list written last.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactDetails", propOrder = {
    "addressLine1", "addressLine2", "city", "contactId", "country", "emailAddress", "faxNumber", "mobilePhoneId", "mobilePhoneNumber", "pagerId", "pagerNumber", "personName", "personTitle", "phoneAlternate", "phoneNumber", "radioUnit", "state", "zipCode", "any"
})
public class ContactDetails {
    @XmlAnyElement
    protected List<Element> any;

    @XmlElement(name = "address-line1")
    protected String addressLine1;
    @XmlElement(name = "address-line2")
    protected String addressLine2;
    @XmlElement(name = "city")
    protected String city;
    @XmlElement(name = "contact-id")
    protected String contactId;
    @XmlElement(name = "country")
    protected String country;
    @XmlElement(name = "email-address")
    protected String emailAddress;
    @XmlElement(name = "fax-number")
    protected String faxNumber;
    @XmlElement(name = "mobile-phone-id")
    protected String mobilePhoneId;
    @XmlElement(name = "mobile-phone-number")
    protected String mobilePhoneNumber;
    @XmlElement(name = "pager-id")
    protected String pagerId;
    @XmlElement(name = "pager-number")
    protected String pagerNumber;
    @XmlElement(name = "person-name")
    protected String personName;
    @XmlElement(name = "person-title")
    protected String personTitle;
    @XmlElement(name = "phone-alternate")
    protected String phoneAlternate;
    @XmlElement(name = "phone-number")
    protected String phoneNumber;
    @XmlElement(name = "radio-unit")
    protected String radioUnit;
    @XmlElement(name = "state")
    protected String state;
    @XmlElement(name = "zip-code")
    protected String zipCode;

    public void setAddressLine1(String value) {
        this.addressLine1 = value;
    }

    public void setAddressLine2(String value) {
        this.addressLine2 = value;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public void setContactId(String value) {
        this.contactId = value;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public void setEmailAddress(String value) {
        this.emailAddress = value;
    }

    public void setFaxNumber(String value) {
        this.faxNumber = value;
    }

    public void setMobilePhoneId(String value) {
        this.mobilePhoneId = value;
    }

    public void setMobilePhoneNumber(String value) {
        this.mobilePhoneNumber = value;
    }

    public void setPagerId(String value) {
        this.pagerId = value;
    }

    public void setPagerNumber(String value) {
        this.pagerNumber = value;
    }

    public void setPersonName(String value) {
        this.personName = value;
    }

    public void setPersonTitle(String value) {
        this.personTitle = value;
    }

    public void setPhoneAlternate(String value) {
        this.phoneAlternate = value;
    }

    public void setPhoneNumber(String value) {
        this.phoneNumber = value;
    }

    public void setRadioUnit(String value) {
        this.radioUnit = value;
    }

    public void setState(String value) {
        this.state = value;
    }

    public void setZipCode(String value) {
        this.zipCode = value;
    }
}
