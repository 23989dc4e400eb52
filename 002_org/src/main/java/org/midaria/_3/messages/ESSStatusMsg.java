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
 *         &lt;element ref="{http://www.midaria.org/3/messages}ess-status-item" maxOccurs="unbounded"/>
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
    "essStatusItem"
})
@XmlRootElement(name = "eSSStatusMsg")
public class ESSStatusMsg {

    // The element name comes from this annotation, not from the field name. Keep it spelled
    // exactly as in the schema.
    @XmlElement(name = "ess-status-item", required = true)
    protected List<ESSStatus> essStatusItem;

    /**
     * Gets the value of the essStatusItem property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the essStatusItem property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getEssStatusItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ESSStatus }
     * 
     * 
     */
    public List<ESSStatus> getEssStatusItem() {
        // The list is created on first access, so callers never get null, and a message built in
        // code or read without items ends up with an empty list. The schema expects at least one
        // item, but nothing here rejects an empty list.
        if (essStatusItem == null) {
            essStatusItem = new ArrayList<ESSStatus>();
        }
        return this.essStatusItem;
    }

	@Override
	public String toString() {
		// This reads the field directly, so it prints "null", not "[]", until the getter has been
		// called once.
		return "ESSStatusMsg [essStatusItem=" + essStatusItem + "]";
	}
    
    

}
