/*
 * Writes a temporary ecserver.properties naming one owner center, oc1, with two subscriptions, and
 * points the ECServerContext property at it. It then runs CreateSubscriptions.main against a web
 * service endpoint published on a free local port. The endpoint records each call into the static
 * C2CCenters.received, which is cleared first. Both recorded subscription requests are checked
 * after the endpoint stops.
 */
package com.ibm.iss.trans.tmdd.occlient;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;

import javax.xml.ws.Endpoint;

import org.junit.Test;
import org.midaria._3.dialogs.standin.C2CCenters;
import org.ntcip.c2c_message_administration.C2CMessageSubscription;

/** Subscriptions read from ecserver.properties registered at an owner center stand-in. */
public class CreateSubscriptionsTest {

    @Test
    public void registersEachConfiguredSubscriptionAtTheOwnerCenter() throws Exception {
        String url;
        try (ServerSocket s = new ServerSocket(0)) {
            url = "http://localhost:" + s.getLocalPort() + "/oc";
        }
        File props = File.createTempFile("ecserver", ".properties");
        props.deleteOnExit();
        try (FileWriter w = new FileWriter(props)) {
            // In each space-separated entry, the first field becomes the subscription id, the
            // third the frequency and the fourth the type; inv leaves the frequency empty.
            w.write("organization-information.organization-id=ioc-ec\noc=oc1\noc.oc1.port=" + url + "?wsdl\n"
                + "oc.oc1.subscriptions=links:sendLinkStatusSubscription:30:periodic inv:sendLinkInventorySubscription::once\n");
        }
        System.setProperty("com.ibm.iss.trans.tmdd.ecserver.ECServerContext.propsFile", props.getPath());
        C2CCenters.received.clear();
        Endpoint oc = C2CCenters.publish(C2CCenters.OC.class, url);
        try {
            // -d gives the return address written into each subscription.
            CreateSubscriptions.main(new String[] {"-d", "http://localhost/ec/return"});
        } finally {
            oc.stop();
        }

        // Calls are recorded in file order: links first, then inv.
        assertEquals(2, C2CCenters.received.size());
        Object[] links = C2CCenters.received.get(0);
        assertEquals("dlTrafficNetworkInformationSubscription", links[0]);
        C2CMessageSubscription sub = (C2CMessageSubscription) links[1];
        assertEquals("links", sub.getSubscriptionID());
        // The name is the id with subscription appended.
        assertEquals("linkssubscription", sub.getSubscriptionName());
        assertEquals("http://localhost/ec/return", sub.getReturnAddress());
        assertEquals(Long.valueOf(30), sub.getSubscriptionFrequency());
        assertEquals("periodic", sub.getSubscriptionType().getSubscriptionTypeItem().get(0));
        assertEquals("newSubscription", sub.getSubscriptionAction().getSubscriptionActionItem().get(0));

        C2CMessageSubscription inv = (C2CMessageSubscription) C2CCenters.received.get(1)[1];
        assertEquals(Long.valueOf(10), inv.getSubscriptionFrequency()); // empty interval: default 10
        assertEquals("once", inv.getSubscriptionType().getSubscriptionTypeItem().get(0));
    }
}
