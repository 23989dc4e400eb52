/*
 * Stand-in for the org.ntcip.c2c_message_administration type C2CMessagePublication, generated from the NTCIP
 * center-to-center message administration schema (the generated class is not part of the sources).
 * Called members only, annotated as the dialogs that carry it.
 */
package org.ntcip.c2c_message_administration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "C2CMessagePublication", propOrder = {
    "informationalText", "subscriptionID", "subscriptionName", "subscriptionFrequency", "subscriptionCount"
})
public class C2CMessagePublication {

    protected String informationalText;
    protected String subscriptionID;
    protected String subscriptionName;
    protected Long subscriptionFrequency;
    protected Long subscriptionCount;

    public String getInformationalText() { return informationalText; }
    public String getSubscriptionID() { return subscriptionID; }
    public void setSubscriptionID(String value) { this.subscriptionID = value; }
    public String getSubscriptionName() { return subscriptionName; }
    public void setSubscriptionName(String value) { this.subscriptionName = value; }
    public Long getSubscriptionFrequency() { return subscriptionFrequency; }
    public void setSubscriptionFrequency(Long value) { this.subscriptionFrequency = value; }
    public Long getSubscriptionCount() { return subscriptionCount; }
    public void setSubscriptionCount(Long value) { this.subscriptionCount = value; }
}
