package beldarel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AdminAreaGroup complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AdminAreaGroup"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;choice maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;element name="entityIPS"&gt;
 *             &lt;simpleType&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *                 &lt;enumeration value="N-C"/&gt;
 *                 &lt;enumeration value="N-F"/&gt;
 *               &lt;/restriction&gt;
 *             &lt;/simpleType&gt;
 *           &lt;/element&gt;
 *           &lt;element name="countryCode" type="{http://www.LRMS-Adopted-02-00-00}String"/&gt;
 *           &lt;element name="state" type="{http://www.LRMS-Adopted-02-00-00}String"/&gt;
 *           &lt;element name="city" type="{http://www.LRMS-Adopted-02-00-00}String"/&gt;
 *           &lt;element name="stateFIPS" type="{http://www.LRMS-Adopted-02-00-00}String"/&gt;
 *           &lt;element name="localAdminAreaGroup" type="{http://www.LRMS-Adopted-02-00-00}LocalAdminAreaGroup"/&gt;
 *           &lt;element name="countyFIPS" type="{http://www.LRMS-Adopted-02-00-00}String"/&gt;
 *           &lt;element name="cityFIPS" type="{http://www.LRMS-Adopted-02-00-00}String"/&gt;
 *           &lt;element name="county" type="{http://www.LRMS-Adopted-02-00-00}String"/&gt;
 *           &lt;element name="postalCode" type="{http://www.LRMS-Adopted-02-00-00}String"/&gt;
 *         &lt;/choice&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdminAreaGroup", propOrder = {
    "cityOrCountyOrState"
})
public class AdminAreaGroup {

    // The list is a repeated choice, so it may be empty, hold the same element name many times and
    // mix names in any order. Document order is kept on both read and write. Entries are wrapped
    // in JAXBElement because most choices share the String type, so only the wrapper's element
    // name tells a city from a county or a postal code.
    @XmlElementRefs({
        // The schema limits entityIPS to the two enumerated values. The list itself does not check
        // the content of added elements.
        @XmlElementRef(name = "entityIPS", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
        @XmlElementRef(name = "countryCode", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
        @XmlElementRef(name = "state", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
        @XmlElementRef(name = "city", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
        @XmlElementRef(name = "stateFIPS", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
        @XmlElementRef(name = "localAdminAreaGroup", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
        @XmlElementRef(name = "countyFIPS", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
        @XmlElementRef(name = "cityFIPS", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
        @XmlElementRef(name = "county", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class),
        @XmlElementRef(name = "postalCode", namespace = "http://www.LRMS-Adopted-02-00-00", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> cityOrCountyOrState;

    /**
     * Gets the value of the cityOrCountyOrState property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cityOrCountyOrState property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCityOrCountyOrState().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link LocalAdminAreaGroup }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * 
     */
    public List<JAXBElement<?>> getCityOrCountyOrState() {
        // Created lazily, so the getter never returns null. An empty list marshals the same as an
        // absent one, with no child elements. The returned list is live, so callers add to it
        // rather than replace it.
        if (cityOrCountyOrState == null) {
            cityOrCountyOrState = new ArrayList<JAXBElement<?>>();
        }
        return this.cityOrCountyOrState;
    }

}
