/*
 * Looks up the JMS connection factory and destinations in JNDI and checks that the static
 * Publisher methods deliver text messages and return success codes. receive() attaches the
 * consumer before sending, so a message published to a topic is not missed. Each publish result
 * code is captured from inside a lambda through a one-element array.
 */
package com.ibm.ioc.message.publisher;

import static org.junit.Assert.assertEquals;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** Publisher: KPI and integration messages sent through jms/iocTCF arrive on the broker's queue and topic. */
public class PublisherTest {

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
	}

	/**
	 * Opens a non-transacted, auto-acknowledge session, attaches a consumer to the destination,
	 * then runs the send. receive waits up to 5000 ms and returns null on timeout, and the
	 * caller's getText would then throw.
	 */
	private static TextMessage receive(Connection conn, String destinationJndi, Runnable send) throws Exception {
		Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
		MessageConsumer consumer = session.createConsumer((Destination) new InitialContext().lookup(destinationJndi));
		send.run();
		return (TextMessage) consumer.receive(5000);
	}

	@Test
	public void kpiAndIntegrationMessagesArrive() throws Exception {
		ConnectionFactory cf = (ConnectionFactory) new InitialContext().lookup("jms/iocTCF");
		Connection conn = cf.createConnection();
		try {
			// The connection must be started before its consumers can receive messages.
			conn.start();
			// A one-element array, because a lambda can only capture effectively final locals but
			// can still write into an array element.
			final int[] rc = new int[1];
			TextMessage kpi = receive(conn, "jms/kpi.ds.in", () -> rc[0] = Publisher.publishKPIEvent("<kpi id=\"traffic\" value=\"7\"/>"));
			assertEquals(Publisher.STATUS_SUCCESS, rc[0]);
			assertEquals("<kpi id=\"traffic\" value=\"7\"/>", kpi.getText());

			TextMessage event = receive(conn, "jms/iocIntegration", () -> rc[0] = Publisher.publishToIntegrationTopic("<event/>", "rec-42"));
			assertEquals(Publisher.STATUS_SUCCESS, rc[0]);
			assertEquals("<event/>", event.getText());
			// The second argument of publishToIntegrationTopic must arrive as the message's JMS
			// correlation ID.
			assertEquals("rec-42", event.getJMSCorrelationID());
		} finally {
			// Closing the connection also closes the sessions and consumers that receive() opened
			// on it.
			conn.close();
		}
	}

	@Test
	public void anUnboundDestinationIsANamingFailure() {
		// The destination name is not bound in JNDI, so the call returns the naming-failure status
		// instead of throwing.
		assertEquals(Publisher.STATUS_EXCEPTION_NAMING, Publisher.publishJmsTextMessage("x", "jms/iocTCF", "jms/no.such.queue", null));
	}
}
