package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *         Message carrying one or more link status items.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "linkStatusItem"
})
@XmlRootElement(name = "linkStatusMsg")
public class LinkStatusMsg {

    // Each LinkStatus is written as a separate link-status-item element directly under
    // linkStatusMsg, in list order.
    @XmlElement(name = "link-status-item", required = true)
    protected List<LinkStatus> linkStatusItem;

    /**
     * Gets the value of the linkStatusItem property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the linkStatusItem property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLinkStatusItem().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LinkStatus }
     *
     *
     */
    public List<LinkStatus> getLinkStatusItem() {
        // Created on first access, so this never returns null; a message unmarshalled with no
        // items yields an empty list.
        if (linkStatusItem == null) {
            linkStatusItem = new ArrayList<LinkStatus>();
        }
        return this.linkStatusItem;
    }

	@Override
	public String toString() {
		return "LinkStatusMsg [linkStatusItem=" + linkStatusItem + "]";
	}
    
    
}
