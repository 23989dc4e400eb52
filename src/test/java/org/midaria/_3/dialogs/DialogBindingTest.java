package org.midaria._3.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.Test;
import org.midaria._3.messages.LinkStatusMsg;
import org.ntcip.c2c_message_administration.C2CMessagePublication;

/** T05: one JAXB context binds every schema package; a dialog goes to XML in the schemas' namespaces and back. */
public class DialogBindingTest {

    @Test
    public void dialogRoundTripsThroughXml() throws Exception {
        JAXBContext jc = JAXBContext.newInstance("fennelia:selmenex:beldarel:jalsalix:org.ntcip.c2c_message_administration:"
            + "org.midaria._3.messages:org.midaria._3.dialogs");
        DlLinkStatusUpdate update = new DlLinkStatusUpdate();
        C2CMessagePublication header = new C2CMessagePublication();
        header.setSubscriptionID("s1");
        header.setSubscriptionCount(3L);
        update.setC2CMessagePublication(header);
        LinkStatusMsg msg = (LinkStatusMsg) jc.createUnmarshaller().unmarshal(
            getClass().getResource("/com/ibm/iss/trans/tmddload/linkStatusMsg.xml"));
        update.setLinkStatusMsg(msg);

        StringWriter xml = new StringWriter();
        jc.createMarshaller().marshal(update, xml);
        assertTrue(xml.toString(), xml.toString().matches(
            "(?s).*<(\\w+:)?DlLinkStatusUpdate [^>]*>.*c2cMessagePublication.*subscriptionID>s1<.*link-id>L100<.*"));

        DlLinkStatusUpdate back = (DlLinkStatusUpdate) jc.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
        assertEquals(Long.valueOf(3), back.getC2CMessagePublication().getSubscriptionCount());
        assertEquals("L100", back.getLinkStatusMsg().getLinkStatusItem().get(0).getLinkList().getLink().get(0).getLinkId());
    }
}
