/*
 * Sends SMS and email notifications by turning each destination into its own OipMessage and
 * passing it to NotificationOIPService, stopping with InternalServerErrorException at the first
 * status other than 200. One lazily created instance, obtained through singleton(), holds the OIP
 * account id that the private constructor reads once from system properties, with a fixed default
 * when the property is absent. Both send methods use that shared account id and create a fresh
 * NotificationOIPService for each call.
 */
package com.ibm.ioc.notification;

import com.ibm.ioc.logger.ConnectionLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.sysprop.SyspropDataService;

import java.util.Iterator;
import java.util.List;

public class IOCMessengerFactory implements IMessenger{

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	private static ISSLogger logger = ConnectionLogger.singleton();
	private static final Class<IOCMessengerFactory> thisClass = IOCMessengerFactory.class;
	/**
	 * Volatile so a thread that skips the lock in singleton() still sees a fully constructed
	 * instance once the reference is non-null.
	 */
	private static volatile IOCMessengerFactory singleton = null;

	private String oipAccountId;
	private IOCMessengerFactory(){
	    final String methodName = "IOCMessengerFactory";

		// The property is read only here, so the singleton keeps this account id for its lifetime.
		// A later change to OIPAccount is not seen.
		oipAccountId = SyspropDataService.singleton().getAsString(null, null, null, "OIPAccount", null);
		if (oipAccountId == null) {
			oipAccountId = "iocAccount";
			logger.trace( thisClass, methodName, new StringBuilder(
					"oipAccountId is not set. Defaulting to use ").append( oipAccountId ).toString() );
		}
	}

	/**
	 * Double-checked locking: the first null test avoids the lock on the common path, and the
	 * second test inside the lock stops two racing threads from both constructing an instance.
	 */
	public static IOCMessengerFactory singleton(){
		final String methodName = "singleton";

		boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry( thisClass, methodName );

			if ( singleton == null ){
				synchronized( IOCMessengerFactory.class ){

					if ( singleton == null ){
						singleton = new IOCMessengerFactory();
					}

					if ( isTraceEnabled ) {
						logger.trace( thisClass, methodName, "create " +
								"new instance" );
					}
				}
			} else {
				if ( isTraceEnabled ) {
					logger.trace( thisClass, methodName, "reusing " +
							"existing instance" );
				}
			}

			return singleton;

		} finally {
			// Runs on every return path, so each traceEntry gets a matching traceExit.
			logger.traceExit( thisClass, methodName );
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void sendTextMessge(List<String> destinations, String message)
			throws InternalServerErrorException {
		NotificationOIPService ns = new NotificationOIPService();
		// A null list throws NullPointerException here. An empty list sends nothing and returns
		// normally.
		for(String destination: destinations){
			OipMessage oipMsg = new OipMessage();
			oipMsg.setAccountId(oipAccountId);
			oipMsg.setMessageText(message);
			oipMsg.setMobile(destination);
			int sentStatus = ns.sendToOIP(oipMsg);
			// Only exactly 200 counts as success. Destinations earlier in the list have already
			// been sent when this throws, and later ones are never tried.
			if (sentStatus != 200){
				throw new InternalServerErrorException(
						new StringBuilder("Error code:")
							.append(sentStatus).append(" occurred sending OIP")
							.append(" SMS message:")
							.append(oipMsg).toString());
			}
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void sendEmailMessge(List<String> destinations, String message,
			String subject) throws InternalServerErrorException {

		final String methodName = "sendEmailMessge";

		logger.traceEntry( this, methodName );

		// Destinations, message and subject are logged only when tracing is on, so the loop costs
		// nothing otherwise.
		if ( logger.isTraceEnabled() ) {

			for (String email : destinations) {
				logger.trace(this, methodName, new StringBuilder("email :")
						.append(email).toString());
			}
			logger.trace(this, methodName, new StringBuilder("message :")
					.append(message).toString());
			logger.trace(this, methodName, new StringBuilder("subject :")
					.append(subject).toString());
		}
		NotificationOIPService ns = new NotificationOIPService();
		for(String destination: destinations){
			OipMessage oipMsg = new OipMessage();
			oipMsg.setAccountId(oipAccountId);
			oipMsg.setMessageText(message);
			// Setting the email address and subject instead of a mobile number is the only
			// difference from sendTextMessge. Failure handling below is the same.
			oipMsg.setEmailAddress(destination);
			oipMsg.setEmailSubject(subject);

			int sentStatus = ns.sendToOIP(oipMsg);
			if (sentStatus != 200){
				throw new InternalServerErrorException(
						new StringBuilder("Error code:")
							.append(sentStatus).append(" occurred sending OIP Email message:")
							.append(oipMsg).toString());
			}
		}
	}
}
