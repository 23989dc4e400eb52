package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{}FEU" maxOccurs="unbounded"/>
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
    "feu"
})
@XmlRootElement(name = "fEUMsg")
public class FEUMsg {

    // The schema allows one or more FEU elements, so this is a list. The required flag marks the
    // element as mandatory in the schema, but nothing here stops the list from being null or
    // empty.
    @XmlElement(name = "FEU", required = true)
    protected List<FullEventUpdate> feu;

    /**
     * Gets the value of the feu property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the feu property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFEU().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FullEventUpdate }
     * 
     * 
     */
    public List<FullEventUpdate> getFEU() {
        // The list is created on first access, so callers never get null and can add to it
        // directly.
        if (feu == null) {
            feu = new ArrayList<FullEventUpdate>();
        }
        return this.feu;
    }

	@Override
	public String toString() {
		// This reads the field, not the getter, so it prints "feu=null" until getFEU() has been
		// called once.
		return "FEUMsg [feu=" + feu + "]";
	}
    
    

}
