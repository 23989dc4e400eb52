package fennelia;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

/**
 * The allowable format of ITIS codes is one or more ITIS codes, or a character string (i.e., arbitrary text).
 * 
 * <p>Java class for ITIScodesAndText complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ITIScodesAndText", propOrder = {
    "itisOrText"
})
public class ITIScodesAndText {

    // Both elements go into one list, so their order in the document is kept. The element name of
    // each entry tells its kind: an itis entry holds a List<String> of codes, and a text entry
    // holds a String.
    @XmlElementRefs({
        @XmlElementRef(name = "itis", namespace = "http://www.ITIS-Adopted-03-00-02", type = JAXBElement.class),
        @XmlElementRef(name = "text", namespace = "http://www.ITIS-Adopted-03-00-02", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> itisOrText;

    /**
     * Gets the value of the itisOrText property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the itisOrText property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getItisOrText().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link List }{@code <}{@link String }{@code >>}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * 
     */
    public List<JAXBElement<?>> getItisOrText() {
        // The list is created on first access, so an empty object still returns a modifiable list,
        // never null. Later calls return this same list.
        if (itisOrText == null) {
            itisOrText = new ArrayList<JAXBElement<?>>();
        }
        return this.itisOrText;
    }

}
