/*
 * JAXB root element "eSSInventoryMsg" that wraps a list of ESSInventory entries. Each entry is
 * written as a repeated "ess-inventory-item" element.
 */
package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "essInventoryItem"
})
@XmlRootElement(name = "eSSInventoryMsg")
public class ESSInventoryMsg {

    @XmlElement(name = "ess-inventory-item", required = true)
    protected List<ESSInventory> essInventoryItem;

    // Builds the list on first call, so the result is never null. It returns the field itself and
    // there is no setter, so callers add items to this list. With field access, JAXB fills the
    // field directly.
    public List<ESSInventory> getEssInventoryItem() {
        if (essInventoryItem == null) {
            essInventoryItem = new ArrayList<ESSInventory>();
        }
        return this.essInventoryItem;
    }

	@Override
	public String toString() {
		return "ESSInventoryMsg [essInventoryItem=" + essInventoryItem + "]";
	}

}
