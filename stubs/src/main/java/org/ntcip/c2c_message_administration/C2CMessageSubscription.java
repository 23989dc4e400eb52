/*
 * Stand-in for the org.ntcip.c2c_message_administration type C2CMessageSubscription, generated from the NTCIP
 * center-to-center message administration schema (the generated class is not part of the sources).
 * Called members only, annotated as the dialogs that carry it.
 */
package org.ntcip.c2c_message_administration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "C2CMessageSubscription", propOrder = {
    "returnAddress", "subscriptionAction", "subscriptionType", "subscriptionID", "subscriptionName",
    "subscriptionFrequency"
})
public class C2CMessageSubscription {

    protected String returnAddress;
    protected SubscriptionAction subscriptionAction;
    protected SubscriptionType subscriptionType;
    protected String subscriptionID;
    protected String subscriptionName;
    protected Long subscriptionFrequency;

    public String getReturnAddress() { return returnAddress; }
    public void setReturnAddress(String value) { this.returnAddress = value; }
    public SubscriptionAction getSubscriptionAction() { return subscriptionAction; }
    public void setSubscriptionAction(SubscriptionAction value) { this.subscriptionAction = value; }
    public SubscriptionType getSubscriptionType() { return subscriptionType; }
    public void setSubscriptionType(SubscriptionType value) { this.subscriptionType = value; }
    public String getSubscriptionID() { return subscriptionID; }
    public void setSubscriptionID(String value) { this.subscriptionID = value; }
    public String getSubscriptionName() { return subscriptionName; }
    public void setSubscriptionName(String value) { this.subscriptionName = value; }
    public Long getSubscriptionFrequency() { return subscriptionFrequency; }
    public void setSubscriptionFrequency(Long value) { this.subscriptionFrequency = value; }
}
