/*
 * Stand-in for the org.ntcip.c2c_message_administration type SubscriptionAction, generated from the NTCIP
 * center-to-center message administration schema (the generated class is not part of the sources).
 * Called members only, annotated as the dialogs that carry it.
 */
package org.ntcip.c2c_message_administration;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscriptionAction", propOrder = {
    "subscriptionActionItem"
})
public class SubscriptionAction {

    @XmlElement(name = "subscription-action-item", required = true)
    protected List<String> subscriptionActionItem;

    /** The live list (created on first access). */
    public List<String> getSubscriptionActionItem() {
        if (subscriptionActionItem == null) {
            subscriptionActionItem = new ArrayList<String>();
        }
        return this.subscriptionActionItem;
    }
}
