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
        // No exception leaves onMessage; every failure is printed and then dropped.
        try {
			// A non-text message makes this cast throw ClassCastException, which the generic catch
			// below only prints.
			TextMessage msg = (TextMessage) message;
			forwardMessage(msg);
		} catch (JMSException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	public void forwardMessage(TextMessage msg) throws Exception{
		
		String payload = msg.getText();
		Publisher.publishKPIEvent(payload);
	}
}
