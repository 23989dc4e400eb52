package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * device status
 * elements
 * gate-status-item
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"gateStatusItem"})
@XmlRootElement(name = "gateStatusMsg")
public class GateStatusMsg {

    // An empty list marshals to no gate-status-item elements. required=true is not enforced when
    // marshalling.
    @XmlElement(name = "gate-status-item", required = true)
    protected List<GateStatus> gateStatusItem;

    /**
     * Gets the value of the gateStatusItem property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the gateStatusItem property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGateStatusItem().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GateStatus }
     *
     *
     */
    public List<GateStatus> getGateStatusItem() {
        // Created on first access so callers can always add. With no setter, this list is the only
        // way to fill the message.
        if (gateStatusItem == null) {
            gateStatusItem = new ArrayList<GateStatus>();
        }
        return this.gateStatusItem;
    }

	// Uses the field, so before any getter call this prints "gateStatusItem=null", not "[]".
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GateStatusMsg [gateStatusItem=");
		builder.append(gateStatusItem);
		builder.append("]");
		return builder.toString();
	}


}
