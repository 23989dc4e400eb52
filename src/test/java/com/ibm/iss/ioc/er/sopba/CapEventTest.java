/*
 * Checks the CAP 1.2 XML that CapEvent builds, both by serializing a parameter object directly and
 * by sending events through the static KPI helpers to a JMS queue looked up in the test JNDI. Both
 * paths parse the text with a namespace-aware DOM parser. Elements are read by CAP namespace and
 * local name through text(), so the prefixes chosen in the output do not matter.
 */
package com.ibm.iss.ioc.er.sopba;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import suite.TestEnv;

/** CapEvent: the SOP state change as a CAP 1.2 alert (code, source, defaults, custom parameters). */
public class CapEventTest {

	@Test
	public void serializesACap12Alert() throws Exception {
		CapEventParams p = new CapEventParams();
		// The angle brackets and ampersand must be escaped by serialize(); otherwise parsing fails
		// or the text read back differs.
		p.setSource("Close road <A&B>");
		p.setCode("KPI");
		CapEventCustomParam type = new CapEventCustomParam();
		type.setValueName("type");
		type.setValue("SOP");
		CapEventCustomParam to = new CapEventCustomParam();
		to.setValueName("toStatus");
		to.setValue("ACT_COMPLETED");
		p.addCapEventCustomParams(type);
		p.addCapEventCustomParams(to);

		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Without namespace awareness, getLocalName and getNamespaceURI return null and the NS
		// lookups find nothing.
		f.setNamespaceAware(true);
		Document d = f.newDocumentBuilder().parse(new InputSource(new StringReader(new CapEvent(p).serialize())));
		String ns = "urn:oasis:names:tc:emergency:cap:1.2";
		Element alert = d.getDocumentElement();
		assertEquals("alert", alert.getLocalName());
		assertEquals(ns, alert.getNamespaceURI());
		assertEquals("Close road <A&B>", text(d, ns, "source"));
		assertEquals("KPI", text(d, ns, "code"));
		// Category and urgency were never set on p, so these values are CapEvent's defaults.
		assertEquals("Other", text(d, ns, "category"));
		assertEquals("Unknown", text(d, ns, "urgency"));
		NodeList params = d.getElementsByTagNameNS(ns, "parameter");
		// Parameters keep insertion order, so item(1) is the second one added, toStatus.
		assertEquals(2, params.getLength());
		assertEquals("toStatus", ((Element) params.item(1)).getElementsByTagNameNS(ns, "valueName").item(0).getTextContent());
		assertEquals("ACT_COMPLETED", ((Element) params.item(1)).getElementsByTagNameNS(ns, "value").item(0).getTextContent());
	}

	@Test
	public void kpiEventsArriveOnTheKpiQueue() throws Exception {
		TestEnv.bindJndi();
		InitialContext ctx = new InitialContext();
		Connection conn = ((ConnectionFactory) ctx.lookup("jms/iocTCF")).createConnection();
		// System properties are JVM-wide, so this one is set just around the sends and cleared in
		// finally.
		System.setProperty("SendKpiEventOnStateChange", "true");
		try {
			// receive() gets nothing until the connection is started.
			conn.start();
			MessageConsumer kpi = conn.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer((Destination) ctx.lookup("jms/kpi.ds.in"));
			CapEvent.sendKpiEvent("SOP Workflow", "ACTIVITY", "ACT_STARTED", "ACT_COMPLETED");
			CapEvent.sendActivityDueKpiEvent("SOP Workflow", 3, 1);
			String ns = "urn:oasis:names:tc:emergency:cap:1.2";
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			// receive(5000) waits up to 5 s and returns null on timeout, which surfaces here as a
			// NullPointerException.
			Document state = f.newDocumentBuilder().parse(new InputSource(new StringReader(((TextMessage) kpi.receive(5000)).getText())));
			// In document order, the third value element of the state-change alert carries the new
			// status.
			assertEquals("ACT_COMPLETED", state.getElementsByTagNameNS(ns, "value").item(2).getTextContent());
			// The second message on the same queue is expected to be the due-time event sent
			// second.
			Document due = f.newDocumentBuilder().parse(new InputSource(new StringReader(((TextMessage) kpi.receive(5000)).getText())));
			assertEquals("OVERDUE", text(due, ns, "valueName"));
			assertEquals("3", text(due, ns, "value"));
		} finally {
			System.clearProperty("SendKpiEventOnStateChange");
			conn.close();
		}
	}

	/**
	 * Returns the text of the first element with that namespace and local name; if none exists,
	 * item(0) is null and the test fails with a NullPointerException.
	 */
	private static String text(Document d, String ns, String name) {
		return d.getElementsByTagNameNS(ns, name).item(0).getTextContent();
	}
}
