/*
 * Stand-in for the org.ntcip.c2c_message_administration type ObjectFactory, generated from the NTCIP
 * center-to-center message administration schema (the generated class is not part of the sources).
 * Called members only, annotated as the dialogs that carry it.
 */
package org.ntcip.c2c_message_administration;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static String NS = "http://www.ntcip.org/c2c-message-administration";

    public C2CMessagePublication createC2CMessagePublication() { return new C2CMessagePublication(); }
    public C2CMessageSubscription createC2CMessageSubscription() { return new C2CMessageSubscription(); }
    public SubscriptionAction createSubscriptionAction() { return new SubscriptionAction(); }
    public SubscriptionType createSubscriptionType() { return new SubscriptionType(); }
    public C2CMessageReceipt createC2CMessageReceipt() { return new C2CMessageReceipt(); }

    @XmlElementDecl(namespace = NS, name = "c2cMessagePublication")
    public JAXBElement<C2CMessagePublication> createC2CMessagePublication(C2CMessagePublication value) {
        return new JAXBElement<C2CMessagePublication>(new QName(NS, "c2cMessagePublication"), C2CMessagePublication.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "c2cMessageSubscription")
    public JAXBElement<C2CMessageSubscription> createC2CMessageSubscription(C2CMessageSubscription value) {
        return new JAXBElement<C2CMessageSubscription>(new QName(NS, "c2cMessageSubscription"), C2CMessageSubscription.class, null, value);
    }
}
