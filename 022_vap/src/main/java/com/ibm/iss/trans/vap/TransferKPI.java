package com.ibm.iss.trans.vap;

import com.ibm.ioc.message.publisher.Publisher;

import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

/**
 * Message-Driven Bean implementation class for: TransferKPI
 */
@MessageDriven(activationConfig = { @ActivationConfigProperty(propertyName = "destinationType", propertyValue = "javax.jms.Queue") })
public class TransferKPI implements MessageListener {

	/**
	 * Default constructor. 
	 */
	public TransferKPI() {
	}
	
    /**
     * @see MessageListener#onMessage(Message)
     */
    public void onMessage(Message message) {
        // Every failure is printed and rethrown so the container rolls back and redelivers the message.
        try {
			// A non-text message makes this cast throw ClassCastException, which the generic catch
			// below prints and rethrows.
			TextMessage msg = (TextMessage) message;
			forwardMessage(msg);
		} catch (JMSException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
    }

	public void forwardMessage(TextMessage msg) throws Exception{
		
		String payload = msg.getText();
		// Publisher returns a failed send as a status instead of throwing it.
		int rc = Publisher.publishKPIEvent(payload);
		if (rc == Publisher.STATUS_EXCEPTION_NAMING || rc == Publisher.STATUS_EXCEPTION_JMS) {
			throw new JMSException("KPI event not published, status " + rc);
		}
	}
}
