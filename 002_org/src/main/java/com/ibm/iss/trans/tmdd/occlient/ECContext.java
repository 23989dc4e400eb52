package com.ibm.iss.trans.tmdd.occlient;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.exceptions.InvalidProperty;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.tmdd.Context;
import com.ibm.iss.trans.tmdd.Subscription;
import com.ibm.iss.trans.tmdd.TmddOCClient;

import java.io.FileReader;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/** 
 * A {@link Context} implementation for the TMDD owner center demo 
 * application (see {@link CreateSubscriptions}).
 */
public class ECContext extends com.ibm.iss.trans.tmdd.ECContext {

	//-----------------------------
	// Class constants definitions.
	//-----------------------------
	
	/** The module's copyright. */      
	public static final String COPYRIGHT = 
	    "\n\n" +
	    "Licensed Materials - Property of Example Vendor\n\n" +
	    "5725D70\n\n" +
	    "(C) Copyright Example Vendor 2011 All Rights Reserved\n\n" +
	    "US Government Users Restricted Rights - Use, duplication or\n" +
	    "disclosure restricted by GSA ADP Schedule Contract with\n" +
	    "Example Vendor.\n\n";

	/** The name of the default properties file for this context. */
	private static final String propsFileName
		=  "C:\\temp\\ecserver.properties";

	/** The system property that specifies the properties file name. */
	private static final String propsFilePropertyName
		= "com.ibm.iss.trans.tmdd.ecserver.ECServerContext.propsFile";

	/** The valid subscription type values; the first one is the default. */
	private static final String[] typeValues = {
		"periodic",
		"once",
		"onChange"
	};
 	
	
	// *****************
	// Private methods
	// *****************

	/**
	 * This method is declared private to force the use of the singleton design
	 * pattern.
	 * @param props specifies the context's properties.
	 * @throws Exception if there is a setup problem.
	 */
	private ECContext(Properties props) throws Exception {

		super(props);

		String methodName
			= "ECContext";

		// Setup a logger.
		TransCommonLogger logger
			= TransLogger.singleton();
		logger.traceEntry(this, methodName);

		// Go through all the owner center clients in the context and establish 
		// subscriptions to the EC.
		List<TmddOCClient> ocs
			= (List<TmddOCClient>) getProperty("ocs");
		if (ocs == null) {
			ISSException exception
				= new ISSException(MessageFormat.format("No TMDD owner centers were specified.", null),
								   new InvalidProperty());
			logger.exception(this, methodName, exception);
			throw exception;
		}
		for (TmddOCClient tmddOC : ocs){
			createSubscriptions(props, tmddOC);
		}
		
		logger.traceExit(this, methodName);
	}
	
	/**
	 * This method returns the single, unique instance of the context.
	 * The context will be instantiated if it is executed for the first time.
	 * @return the single, unique instance of the context.
	 * @throws Exception if there is a setup problem.
	 */
	public static synchronized Context getContext()
	throws Exception {

		// Define this method's name
		String methodName = "getConext";

		// Setup a logger.
		TransCommonLogger logger
			= TransLogger.singleton();
		logger.traceEntry(ECContext.class, methodName);

		if (Context.instance == null) {
			
			// Get the properties file name from a JVM parm.
			String propsFileName
				= System.getProperty(propsFilePropertyName, ECContext.propsFileName);

			// Obtain the properties.
			Reader propsFile = new FileReader(propsFileName);
			Properties props = new Properties();
			try {
				props.load(propsFile);
			} finally {
				propsFile.close();
			}

			// Instantiate the context singleton.
			Context.instance = new ECContext(props);
		}

		logger.traceExit(ECContext.class, methodName);
		return Context.instance;
	}


	/**
	 * This method reads a TMDD owner center's subscription descriptions 
	 * from the properties and adds the described subscriptions to it.
	 * @param props the context's properties.
	 * @param tmddOC the TMDD owner center library instance used by the application.
	 * @return the given TMDD owner center library instance.
	 * @throws Exception if there is a fatal error processing the TMDD owner center data.
	 */
	private TmddOCClient createSubscriptions(Properties props, TmddOCClient tmddOC)
	throws Exception {
		
		// Define the subscription properties.
		String subscriptKey; // the key of the subscription descriptions to retrieve.
		String subscriptions; // the subscription to create.
		
		// Define this method's name
		String methodName = "createSubscriptions";

		// Setup a logger.
		TransCommonLogger logger
			= TransLogger.singleton();
		logger.traceEntry(this, methodName);
	
		// Get the owner center's subscription names
		subscriptKey = "oc."+tmddOC.getName()+".subscriptions";
		subscriptions = props.getProperty(subscriptKey);
		if (subscriptions == null)
			return tmddOC; // nothing to do.

		// Ensure this is the last time we process this subscription description.
		props.remove(subscriptKey);

		// loop through the entire subscription list.
		StringTokenizer st = new StringTokenizer(subscriptions, " ");
		while (st.hasMoreTokens()){
			// Get the subscription description, i.e. the list of attributes.
			String subscriptionType = st.nextToken();
			
			// Create a subscription from the subscription descriptions.
			Subscription subscription
				= createSubscription(subscriptionType);
			
			// Add the subscription to the TMDD owner center library
			tmddOC.addRequest(subscription);
		}
		
		logger.traceExit(this, methodName);
		return tmddOC;
	}
	
	/**
	 * This method creates a TMDD data subscription.
	 * @param subscriptDesc the desired subscription description, see properties 
	 * file description.
	 * @return the created subscription.
	 * @throws Exception if there is a setup problem.
	 */
	private Subscription createSubscription(String subscriptDesc)
	throws Exception {

		// Define default subscription parameter values
		String type = "periodic";
		String action = "newSubscription";
		String arg = null;
		long interval = 10L;
		
		// Segregate the parameters by colons.
		String[] tokens = subscriptDesc.split(":");

		// Define this method's name
		String methodName = "createSubscription";

		// Setup a logger.
		TransCommonLogger logger
			= TransLogger.singleton();
		logger.traceEntry(this, methodName);
		

		// Veyr importatnt - this validates the parameter count 
		// (but does not check the parmeters' values).
		switch (tokens.length){
		default:
			// Six or more parameters: the sixth one is the optional argument.
			if ("".equals(tokens[5]) == false)
				arg = tokens[5];
		case 5:
			if ("".equals(tokens[4]) == false)
				action = tokens[4];
		case 4:
			if ("".equals(tokens[3]) == false){
				type = tokens[3];
				
				// Ensure the type parameter has a valid value.
				boolean isValidType
					= false;
				for (int i=0; i<typeValues.length; i++){
					if (type.equalsIgnoreCase(typeValues[i])){
						isValidType = true;
						break;
					}
				}
				if (isValidType == false){
					// the attribute does not have a valid value, throw an exception.
					ISSException exception
						= new ISSException("Invalid subscription type: '"+type+"'",
								   new InvalidArgument());
					logger.exception(this, methodName, exception);
					throw exception;
				}
			}
			else {
				type = typeValues[0]; // set the type to default value
			}
		case 3:
			if ("".equals(tokens[2]) == false){
				// XXX - we should do some additional work here.  The
				// string could be just a blank.
				String token = tokens[2];
				if (token.length() != 0){
					try { interval = Long.parseLong(token); }
					catch (Exception e){
						// ignore silently
					}
				}
			}
			else {
				interval = 10L; // set the interval to default value.
			}
		case 2:
			// Nothing more to be done
			break;
		case 0:
		case 1:
			// throw an exception
			{
				ISSException exception
					= new ISSException(MessageFormat.format("No TMDD subscription name was specified.", null),
									   new InvalidProperty());
				logger.exception(this, methodName, exception);
				throw exception;
			}
		}

		// Extract the subscription dialog type
		String dialogType;
		if ("".equals(tokens[1]) == false){
			dialogType = tokens[1];
		}
		else {
			// The attribute does not have a valid value, throw an exception.
			ISSException exception
			= new ISSException(MessageFormat.format("No TMDD subscription dialog was specified.", null),
							   new InvalidProperty());
			logger.exception(this, methodName, exception);
			throw exception;
		}
		
		// Extract the subscription name.
		String name;
		if ("".equals(tokens[0]) == false){
			name = tokens[0];
		}
		else {
			// The attribute does not have a valid value, throw an exception.
			ISSException exception
			= new ISSException(MessageFormat.format("No TMDD subscription dialog was specified.", null),
							   new InvalidProperty());
			logger.exception(this, methodName, exception);
			throw exception;
		}
		
		logger.traceExit(this, methodName);
		return new Subscription(name,
								dialogType,
								interval,
								action,
								type,
								arg);
	}
}
