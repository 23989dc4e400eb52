/*
 * Deploys the TransferKPI bean on a MessageDrivenHost, sends it one KPI text on jms/transferKPI
 * and checks that the same text reaches a listener on jms/kpi.ds.in. Both tests rebind jms/iocTCF
 * to the host's connection factory before deploying. The second test wraps that factory so its
 * first createConnection fails. Each test puts the earlier binding back in finally, so later tests
 * find the factory they started with.
 */
package com.ibm.iss.trans.vap;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

import org.junit.Test;

import com.ibm.websphere.ejbcontainer.MessageDrivenHost;

import suite.TestEnv;

/** The TransferKPI message-driven bean on an embedded ActiveMQ broker forwards text messages to the KPI queue. */
public class TransferKPITest {

	@Test
	public void forwardsTextMessagesToTheKpiQueue() throws Exception {
		TestEnv.bindJndi();
		MessageDrivenHost host = new MessageDrivenHost("kpitest");
		// Saved before the rebinding so the finally block can restore whatever jms/iocTCF held,
		// even if the test fails halfway.
		Object sharedFactory = new javax.naming.InitialContext().lookup("jms/iocTCF");
		try {
			TestEnv.bind("jms/iocTCF", host.getConnectionFactory());
			TestEnv.bind("jms/kpi.ds.in", MessageDrivenHost.queue("jms/kpi.ds.in"));
			final List<String> received = new CopyOnWriteArrayList<String>();
			// The listener runs on a broker thread, so texts go into a CopyOnWriteArrayList that
			// the test thread can read while it polls.
			host.listen("jms/kpi.ds.in", new MessageListener() {
				public void onMessage(Message m) {
					try {
						received.add(((TextMessage) m).getText());
					} catch (JMSException e) {
						throw new RuntimeException(e);
					}
				}
			});
			host.deploy(TransferKPI.class, "jms/transferKPI");
			host.sendText("jms/transferKPI", "<kpi name='onTime' value='0.93'/>");
			// Polls at most 100 times 100 ms, about 10 s, and stops as soon as one text has
			// arrived.
			for (int i = 0; i < 100 && received.isEmpty(); i++)
				Thread.sleep(100);
			// Comparing the list's string form checks both that exactly one message arrived and
			// that its text was not changed.
			assertEquals("[<kpi name='onTime' value='0.93'/>]", received.toString());
		} finally {
			host.stop();
			TestEnv.bind("jms/iocTCF", sharedFactory);
		}
	}

	@Test
	public void aKpiThatCouldNotBeForwardedComesAgain() throws Exception {
		TestEnv.bindJndi();
		MessageDrivenHost host = new MessageDrivenHost("kpiretry");
		Object sharedFactory = new javax.naming.InitialContext().lookup("jms/iocTCF");
		try {
			// the first publish finds the broker unreachable, the next ones reach it
			final ConnectionFactory factory = host.getConnectionFactory();
			final AtomicInteger connections = new AtomicInteger();
			// The proxy factory throws on the first createConnection only, because getAndIncrement
			// returns 0 just once. Every other call, including later connections, goes to the real
			// factory.
			TestEnv.bind("jms/iocTCF", Proxy.newProxyInstance(ConnectionFactory.class.getClassLoader(), new Class<?>[] { ConnectionFactory.class },
					(p, m, a) -> {
						if ("createConnection".equals(m.getName()) && connections.getAndIncrement() == 0)
							throw new JMSException("broker not reachable");
						try {
							return m.invoke(factory, a);
						} catch (InvocationTargetException e) {
							// Rethrows the real exception, such as a JMSException, instead of the
							// reflective wrapper, so the caller sees what the real factory threw.
							throw e.getCause();
						}
					}));
			TestEnv.bind("jms/kpi.ds.in", MessageDrivenHost.queue("jms/kpi.ds.in"));
			final List<String> received = new CopyOnWriteArrayList<String>();
			host.listen("jms/kpi.ds.in", new MessageListener() {
				public void onMessage(Message m) {
					try {
						received.add(((TextMessage) m).getText());
					} catch (JMSException e) {
						throw new RuntimeException(e);
					}
				}
			});
			host.deploy(TransferKPI.class, "jms/transferKPI");
			host.sendText("jms/transferKPI", "<kpi name='late' value='4'/>");
			for (int i = 0; i < 100 && received.isEmpty(); i++)
				Thread.sleep(100);
			// The text must still arrive once even though the first connection attempt failed.
			assertEquals("[<kpi name='late' value='4'/>]", received.toString());
		} finally {
			host.stop();
			TestEnv.bind("jms/iocTCF", sharedFactory);
		}
	}
}
