/*
 * Publishes one JMS message per call through the connection factory bound at jms/iocTCF. The
 * message is either text sent to the KPI, integration or correlation destination, or a
 * DataReceiverJMSObject sent to the data-load destination. The three named wrappers only choose a
 * destination JNDI name and an optional correlation ID, then delegate to publishJmsTextMessage;
 * publishJmsObjectMessage repeats the same steps with an ObjectMessage. Each publish creates its
 * own InitialContext, connection and session, sends once and closes them in finally, so no JMS
 * state is kept between calls. Naming and JMS errors are not thrown but reported as one of the
 * integer status constants.
 */
package com.ibm.ioc.message.publisher;

import com.ibm.ioc.datareceiver.jms.object.DataReceiverJMSObject;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.PublisherLogger;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class Publisher {
	  public static final String COPYRIGHT = "\n\n"
		      + "Licensed Materials - Property of Example\n\n"
		      + "5725-D69\n\n"
		      + "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
		      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	  
    private static final ISSLogger logger = PublisherLogger.singleton();
    private static final Class<Publisher> thisClass = Publisher.class;

    /**
     * Because this is false, both publish methods always call conn.start() after the destination
     * lookup and before the producer is created.
     */
    private static final boolean CONNECTION_IS_STOPPABLE = false;

    private static final String QCF_JNDI = "jms/iocTCF";
    private static final String KPI_Q_JNDI = "jms/kpi.ds.in";

	private static final String INTEGRATION_TOPIC_JNDI = "jms/iocIntegration";
	
	private static final String CORRELATION_TOPIC_JNDI = "jms/iocRecordCorrelation";

	private static final String PUBLISH_DATA_LOAD_TOPIC_JNDI = "jms/publishDataLoad";

    /**
     * Status codes returned by the publish methods; 200 means both the send and the connection
     * close succeeded.
     */
    public static final int STATUS_SUCCESS = 200;

    public static final int STATUS_EXCEPTION_NAMING = 500;

    public static final int STATUS_EXCEPTION_JMS = 501;
    /**
     * Set when closing the connection fails, and it overwrites any earlier status: a send that
     * failed with 501 followed by a failed close returns 502, and so does a successful send
     * followed by a failed close.
     */
    public static final int STATUS_EXCEPTION_CLOSING_JMS = 502;

    /**
     * Passes null as the correlation ID, so the KPI message is sent without one; the status from
     * publishJmsTextMessage is returned unchanged.
     */
    static public int publishKPIEvent(String msgToPublish) {
        final String methodName = "publishKPIEvent";

        int rc = -1;

        try {
            logger.traceEntry(thisClass, methodName);

            rc = publishJmsTextMessage(msgToPublish, QCF_JNDI, KPI_Q_JNDI, null);
        } finally {
            logger.traceExit(thisClass, methodName);
        }

        return rc;
    }
    
    /**
     * The JNDI names and jmsID are traced only when tracing is on, while the exit trace runs in
     * finally either way.
     */
    static public int publishToIntegrationTopic(String msgToPublish, String jmsID) {
        final String methodName = "publishToIntegrationTopic";

        int rc = -1;

        try {
        	if (logger.isTraceEnabled()) {
	            logger.traceEntry(thisClass, methodName);
	            logger.trace(thisClass, methodName, "QCF_JNDI:"+QCF_JNDI);
	            logger.trace(thisClass, methodName, "INTEGRATION_TOPIC_JNDI:"+INTEGRATION_TOPIC_JNDI);
	            logger.trace(thisClass, methodName, "jmsID:"+jmsID);
        	}

            rc = publishJmsTextMessage(msgToPublish, QCF_JNDI, INTEGRATION_TOPIC_JNDI, jmsID);
        } finally {
            logger.traceExit(thisClass, methodName);
        }

        return rc;
    }
    
    
    /**
     * Same flow as publishToIntegrationTopic; only the destination JNDI name differs.
     */
    static public int publishToCorrelationTopic(String msgToPublish, String jmsID) {
        final String methodName = "publishToCorrelationTopic";

        int rc = -1;

        try {
        	if (logger.isTraceEnabled()) {
	            logger.traceEntry(thisClass, methodName);
	            logger.trace(thisClass, methodName, "QCF_JNDI:"+QCF_JNDI);
	            logger.trace(thisClass, methodName, "CORRELATION_TOPIC_JNDI:"+CORRELATION_TOPIC_JNDI);
	            logger.trace(thisClass, methodName, "jmsID:"+jmsID);
        	}

            rc = publishJmsTextMessage(msgToPublish, QCF_JNDI, CORRELATION_TOPIC_JNDI, jmsID);
        } finally {
            logger.traceExit(thisClass, methodName);
        }

        return rc;
    }
    
    /**
     * Sends the given message to the given Queue using the given ConnectionFactory and connecting to the queue defined by the given JNDI names.
     * If a connection is successfully made, it will be closed before the method returns.
     * 
     * @param msgToPublish :  The text message to be published.
     * @param queueConnectionFactoryJNDI : The JNDI name of a configured Queue or Topic ConnectionFactory to be used to connect to the Queue or Topic.
     * @param queueJNDI :  The JNDI name of the Queue or Topic to where the message will be published.
     * @param jmsID :  The JMS correlation ID to assign to the message to be published.
     * @return : Success or Failure return code of type integer.
     */
    static public int publishJmsTextMessage(String msgToPublish, String queueConnectionFactoryJNDI, String queueJNDI, String jmsID) {
        final String methodName = "publish";

        // Read once, so every trace check in this call, including the final status trace, uses the
        // same setting.
        final boolean isTraceEnabled = logger.isTraceEnabled();

        int status = STATUS_SUCCESS;
        Connection conn = null;
        // Both start as null so finally closes only what was actually created; if the
        // InitialContext constructor fails, neither is closed.
        Context namingContext = null;
        try {
            logger.traceEntry(thisClass, methodName);

            // Uses the default environment, so lookups resolve against whatever naming provider
            // the runtime supplies.
            namingContext = new InitialContext();
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "Created InitialContext using defaults");
            }

            // The cast assumes the bound object is a ConnectionFactory; a ClassCastException is
            // not caught and propagates after finally has run.
            ConnectionFactory connFactory = (ConnectionFactory) namingContext.lookup(queueConnectionFactoryJNDI);
            conn = connFactory.createConnection();

            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "Connected to JMS ConnectionFactory to " + queueConnectionFactoryJNDI);
            }

            // A non-transacted session with AUTO_ACKNOWLEDGE makes send take effect without a
            // commit. The session and producer are never closed directly and are released when
            // conn.close() closes the connection.
            Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "Created JMS Conn session");
            }

            // Only the Destination interface is used, so the JNDI name may be bound to either a
            // queue or a topic.
            Destination queue = (Destination) namingContext.lookup(queueJNDI);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "Created JMS Conn destination to " + queueJNDI);
            }

            if (!CONNECTION_IS_STOPPABLE) {
                conn.start();
            }

            MessageProducer sender = session.createProducer(queue);

            TextMessage txtMessage = session.createTextMessage(msgToPublish);

            // A null jmsID leaves the correlation ID unset instead of assigning null.
            if (jmsID != null) {
                txtMessage.setJMSCorrelationID(jmsID);
            }
                        
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "About to send message: " + txtMessage);
            }
            sender.send(txtMessage);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "Finished sending messages successfully");
            }
        } catch (NamingException e) {
            logger.exception(thisClass, methodName, e);
            status = STATUS_EXCEPTION_NAMING;
        } catch (JMSException e) {
            logger.exception(thisClass, methodName, e);
            status = STATUS_EXCEPTION_JMS;
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (JMSException e) {
                    if (isTraceEnabled) {
                        logger.trace(thisClass, methodName, "Exception caught closing JMSConnection");
                    }
                    logger.exception(thisClass, methodName, e);
                    status = STATUS_EXCEPTION_CLOSING_JMS;
                }
            }
            if (namingContext != null) {
                try {
                    // A failure while closing the naming context is only logged and does not
                    // change the returned status.
                    namingContext.close();
                } catch (NamingException e) {
                    logger.exception(thisClass, methodName, e);
                }
            }
            logger.traceExit(thisClass, methodName);
        }

        if (isTraceEnabled) {
            logger.trace(thisClass, methodName, "status=" + status);
        }

        return status;
    }
    
    /**
     * Sends the given object as an ObjectMessage to the publish data load destination, using the IOC connection factory.
     * If a connection is successfully made, it will be closed before the method returns.
     * 
     * @param jmsObject :  The DataReceiverJMSObject to be published.
     * @param jmsID :  The JMS correlation ID to assign to the message to be published.
     * @return : Success or Failure return code of type integer.
     */
    static public int publishJmsObjectMessage(DataReceiverJMSObject jmsObject, String jmsID) {
        // Mirrors publishJmsTextMessage step for step, with a fixed factory and destination;
        // status codes and cleanup behave the same way.
        final String methodName = "publish";

        final boolean isTraceEnabled = logger.isTraceEnabled();

        int status = STATUS_SUCCESS;
        Connection conn = null;
        Context namingContext = null;
        try {
            logger.traceEntry(thisClass, methodName);

            namingContext = new InitialContext();
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "Created InitialContext using defaults");
            }

            ConnectionFactory connFactory = (ConnectionFactory) namingContext.lookup(QCF_JNDI);
            conn = connFactory.createConnection();

            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "Connected to JMS ConnectionFactory to " + QCF_JNDI);
            }

            Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "Created JMS Conn session");
            }

            Destination queue = (Destination) namingContext.lookup(PUBLISH_DATA_LOAD_TOPIC_JNDI);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "Created JMS Conn destination to " + PUBLISH_DATA_LOAD_TOPIC_JNDI);
            }

            if (!CONNECTION_IS_STOPPABLE) {
                conn.start();
            }

            MessageProducer sender = session.createProducer(queue);

            // The parameter type of createObjectMessage is Serializable, so jmsObject's class must
            // implement it; a JMS-level failure here yields status 501.
            ObjectMessage objMessage = session.createObjectMessage(jmsObject);

            if (jmsID != null) {
                objMessage.setJMSCorrelationID(jmsID);
            }
                        
            if (isTraceEnabled) {
                // Unlike the text variant, the message content is not included in the trace.
                logger.trace(thisClass, methodName, "About to send message: ");
            }
            sender.send(objMessage);
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "Finished sending messages successfully");
            }
        } catch (NamingException e) {
            logger.exception(thisClass, methodName, e);
            status = STATUS_EXCEPTION_NAMING;
        } catch (JMSException e) {
            logger.exception(thisClass, methodName, e);
            status = STATUS_EXCEPTION_JMS;
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (JMSException e) {
                    if (isTraceEnabled) {
                        logger.trace(thisClass, methodName, "Exception caught closing JMSConnection");
                    }
                    logger.exception(thisClass, methodName, e);
                    status = STATUS_EXCEPTION_CLOSING_JMS;
                }
            }
            if (namingContext != null) {
                try {
                    namingContext.close();
                } catch (NamingException e) {
                    logger.exception(thisClass, methodName, e);
                }
            }
            logger.traceExit(thisClass, methodName);
        }

        if (isTraceEnabled) {
            logger.trace(thisClass, methodName, "status=" + status);
        }

        return status;
    }
}
