package com.ibm.iss.trans.common.logging;

/**
 * Logger of the IOT incident classes. See superclass for more details
 */
public class IOTIncidentLogger extends TransLogger {

	public static final String COPYRIGHT = "\n"
					+ "\n" + "Licensed Materials - Property of Examplesoft" + "\n"
					+ "\n" + "5725D70" + "\n"
					+ "\n" + "(C) Copyright Examplesoft Ltd. 2011 All Rights Reserved" + "\n"
					+ "\n" + "US Government Users Restricted Rights - Use, duplication or" + "\n"
					+ "disclosure restricted by GSA ADP Schedule Contract with"+ "\n"
					+ "Examplesoft Ltd." + "\n" + "\n";

	/**
	 * Singleton logger instance
	 */
	private static IOTIncidentLogger logger;

	protected IOTIncidentLogger() {
		super(IOTIncidentLogger.class.getName());
	}

	/**
	 * Get a singleton of the IOT incident logger
	 * @return the shared logger
	 */
	public synchronized static IOTIncidentLogger singleton(){
		if(logger == null){
			logger = new IOTIncidentLogger();
		}
		return logger;
	}
}
