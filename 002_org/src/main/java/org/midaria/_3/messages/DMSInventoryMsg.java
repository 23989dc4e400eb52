package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;sequence>
 *       &lt;element name="dms-inventory-item" type="{}DMSInventory" maxOccurs="unbounded" form="qualified"/>
 *     &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

"dmsInventoryItem"
})
@XmlRootElement(name = "dMSInventoryMsg")

/**
 * The DMSInventoryMsg Class represents the applicationTopic eventNouns dMS and
 * messageNouns INVENTORYMSG.
 */
public class DMSInventoryMsg {

    // With FIELD access and no setter, JAXB fills this list directly on unmarshal. required = true
    // only marks the element as mandatory in a generated schema; an empty list marshals to no
    // dms-inventory-item elements.
    @XmlElement(name = "dms-inventory-item", required = true)
    protected List<DMSInventory> dmsInventoryItem;

    /**
     * Gets the value of the dmsInventoryItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the dmsInventoryItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getDmsInventoryItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DMSInventory }
     * 
     * 
     * @return All elements of type {@link DMSInventory }
     */
    public List<DMSInventory> getDmsInventoryItem() {
        // Lazy creation means this getter never returns null; the first call stores the new list,
        // so later calls and marshalling see the same instance.
        if (dmsInventoryItem == null) {
            dmsInventoryItem = new ArrayList<  >();
        }
        return this.dmsInventoryItem;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DMSInventoryMsg [dmsInventoryItem=");
        // Reads the field, not the getter, so it prints "null" until a list has been created or
        // unmarshalled.
        builder.append(this.dmsInventoryItem);
        builder.append("]");
        return builder.toString();
    }
}
