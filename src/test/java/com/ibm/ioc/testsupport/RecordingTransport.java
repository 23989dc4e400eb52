package com.ibm.ioc.testsupport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Provider;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.URLName;

/** The mail session's transport in tests: messages sent are kept in SENT instead of going to an SMTP server. */
public class RecordingTransport extends Transport {
	public static final List<Message> SENT = new CopyOnWriteArrayList<Message>();

	public RecordingTransport(Session session, URLName urlname) {
		super(session, urlname);
	}

	protected boolean protocolConnect(String host, int port, String user, String password) {
		return true;
	}

	public void sendMessage(Message msg, Address[] addresses) {
		SENT.add(msg);
	}

	/** A mail session (as bound at java:comp/env/mailSession) whose smtp transport records. */
	public static Session session() throws Exception {
		java.util.Properties props = new java.util.Properties();
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.from", "ioc@city.example");
		Session s = Session.getInstance(props);
		s.setProvider(new Provider(Provider.Type.TRANSPORT, "smtp", RecordingTransport.class.getName(), "test", "1"));
		return s;
	}
}
