package com.ibm.iss.trans.common.logging;

import java.util.ResourceBundle;

/**
 * Trans customized logger. See superclass for more details
 */
public class TransLogger extends TransBaseLogger {
	
	public static final String COPYRIGHT = "\n"
					+ "\n" + "Licensed Materials - Property of Examplesoft" + "\n"
					+ "\n" + "5725D70" + "\n"
					+ "\n" + "(C) Copyright Examplesoft Ltd. 2011 All Rights Reserved" + "\n"
					+ "\n" + "US Government Users Restricted Rights - Use, duplication or" + "\n"
					+ "disclosure restricted by GSA ADP Schedule Contract with"+ "\n"
					+ "Examplesoft Ltd." + "\n" + "\n";
	
	/*
	 * Resource bundle holding the message texts
	 */
	private String resourceBundle = "com.ibm.iss.trans.resources.Messages";
	
	/**
	 * Singleton logger instance
	 */
	private static TransLogger logger;

	/**
	 * Logger named after this class, not TransBaseLogger.
	 */
	protected TransLogger() {
		// Pass the fully qualified name to the super class
		this(TransLogger.class.getName());
	}
	
	protected TransLogger(String s) {
		super(s);
	}
	
	/*
	 * Looks up the text for a message id in the resource bundle.
	 */
	public String formatMessage(String messageId) {
		ResourceBundle rb = ResourceBundle.getBundle(resourceBundle);
		return rb.getString(messageId);
	}

	/**
	 * Get a singleton of Trans logger
	 * @return the shared logger
	 */
	public synchronized static TransCommonLogger singleton(){	
		if(logger == null){
			logger = new TransLogger();
		}
		return logger;
	}
}
