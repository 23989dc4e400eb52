/*
 * Stand-in for the application server's EJB container and JMS provider running a message-driven bean: an
 * embedded ActiveMQ broker (in-VM, not persistent) carries the queues; the host creates the bean, registers
 * it as the MessageListener of its queue and binds the connection factory and queues at the JNDI names the
 * application looks up (Jetty's JNDI, as the web app has it).
 *
 * main: MessageDrivenHost <bean class> <bean queue> [cf:<jndi name> | queue:<jndi name>]...
 * sends every line of standard input as a text message to the bean's queue and prints what arrives on the
 * bound queues. A queue bound at jms/x.y is the broker queue x.y.
 */
package com.ibm.websphere.ejbcontainer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;

public class MessageDrivenHost {

	private final BrokerService broker;
	private final ActiveMQConnectionFactory factory;
	private final Connection connection;
	private final List<Session> sessions = new ArrayList<Session>();

	public MessageDrivenHost(String brokerName) throws Exception {
		broker = new BrokerService();
		broker.setBrokerName(brokerName);
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector("vm://" + brokerName);
		broker.start();
		factory = new ActiveMQConnectionFactory("vm://" + brokerName + "?create=false");
		factory.setTrustAllPackages(true);
		connection = factory.createConnection();
		connection.start();
	}

	public ActiveMQConnectionFactory getConnectionFactory() {
		return factory;
	}

	/** The broker queue behind a JNDI name: jms/kpi.ds.in is the queue kpi.ds.in. */
	public static Queue queue(String jndiName) {
		return new ActiveMQQueue(jndiName.startsWith("jms/") ? jndiName.substring(4) : jndiName);
	}

	/** Creates the bean (no-argument constructor) and has it receive every message of the queue. */
	public MessageListener deploy(Class<?> beanClass, String queueName) throws Exception {
		MessageListener bean = (MessageListener) beanClass.getDeclaredConstructor().newInstance();
		listen(queueName, bean);
		return bean;
	}

	public void listen(String queueName, MessageListener listener) throws JMSException {
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		sessions.add(session);
		MessageConsumer consumer = session.createConsumer(queue(queueName));
		consumer.setMessageListener(listener);
	}

	public void sendText(String queueName, String text) throws JMSException {
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		try {
			MessageProducer producer = session.createProducer(queue(queueName));
			producer.send(session.createTextMessage(text));
		} finally {
			session.close();
		}
	}

	/** Binds an object in the default InitialContext, creating the contexts on its way. */
	public static void bind(String name, Object value) throws NamingException {
		Context ctx = new InitialContext();
		Name n = ctx.getNameParser(name).parse(name);
		Context c = ctx;
		for (int i = 0; i < n.size() - 1; i++) {
			try {
				c = (Context) c.lookup(n.get(i));
			} catch (NameNotFoundException e) {
				c = c.createSubcontext(n.get(i));
			}
		}
		c.rebind(n.get(n.size() - 1), value);
	}

	public void stop() throws Exception {
		for (Session s : sessions)
			s.close();
		connection.close();
		broker.stop();
		broker.waitUntilStopped();
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: MessageDrivenHost <bean class> <bean queue> [cf:<jndi name> | queue:<jndi name>]...");
			System.exit(2);
		}
		if (System.getProperty(Context.INITIAL_CONTEXT_FACTORY) == null) {
			System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.eclipse.jetty.jndi.InitialContextFactory");
			System.setProperty(Context.URL_PKG_PREFIXES, "org.eclipse.jetty.jndi");
		}
		MessageDrivenHost host = new MessageDrivenHost("host");
		for (int i = 2; i < args.length; i++) {
			final String name = args[i].substring(args[i].indexOf(':') + 1);
			if (args[i].startsWith("cf:")) {
				bind(name, host.getConnectionFactory());
			} else {
				bind(name, queue(name));
				host.listen(name, new MessageListener() {
					public void onMessage(Message m) {
						try {
							System.out.println(name + ": " + (m instanceof TextMessage ? ((TextMessage) m).getText() : m));
						} catch (JMSException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
		host.deploy(Class.forName(args[0]), args[1]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null)
			host.sendText(args[1], line);
		Thread.sleep(1000);
		host.stop();
	}
}
