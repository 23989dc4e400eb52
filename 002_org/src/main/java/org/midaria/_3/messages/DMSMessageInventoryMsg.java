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
 *       &lt;element name="dms-message-inventory-item" type="{}DMSMessageInventory" maxOccurs="unbounded" form="qualified"/>
 *     &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

"dmsMessageInventoryItem"
})
@XmlRootElement(name = "dMSMessageInventoryMsg")

/**
 * The DMSMessageInventoryMsg Class represents the applicationTopic eventNouns
 * dMS and messageNouns DMSMESSAGEINVENTORYMSG.
 */
public class DMSMessageInventoryMsg {

    // With FIELD access and no setter, JAXB fills this list directly on unmarshal. required = true
    // only marks the element as mandatory in a generated schema; an empty list marshals to no
    // dms-message-inventory-item elements.
    @XmlElement(name = "dms-message-inventory-item", required = true)
    protected List<DMSMessageInventory> dmsMessageInventoryItem;

    /**
     * Gets the value of the dmsMessageInventoryItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the dmsMessageInventoryItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getDmsMessageInventoryItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DMSMessageInventory }
     * 
     * 
     * @return All elements of type {@link DMSMessageInventory }
     */
    public List<DMSMessageInventory> getDmsMessageInventoryItem() {
        // Lazy creation means this getter never returns null; the first call stores the new list,
        // so callers adding items and the marshaller share one instance.
        if (dmsMessageInventoryItem == null) {
            dmsMessageInventoryItem = new ArrayList<  >();
        }
        return this.dmsMessageInventoryItem;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DMSMessageInventoryMsg [dmsMessageInventoryItem=");
        // Reads the field, not the getter, so it prints "null" until a list has been created or
        // unmarshalled.
        builder.append(this.dmsMessageInventoryItem);
        builder.append("]");
        return builder.toString();
    }
}
