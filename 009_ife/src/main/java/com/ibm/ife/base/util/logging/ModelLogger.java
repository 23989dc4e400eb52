package com.ibm.ife.base.util.logging;

/**
 * Logging utility for model layer. It is based on java.util.logging package.
 * 
 * 
 */
public class ModelLogger extends IFEBaseLogger {

	public static final String	COPYRIGHT	= "\n\nLicensed Materials - Property of IBM\n\n" + //$NON-NLS-1$
			"5725-W39\n\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	private static final String	COMPONENT	= ModelLogger.class.getName();

	/**
	 * Constructor
	 */
	private ModelLogger() {
		super(COMPONENT);
	}

	/**
	 * Holds the lazily created singleton instance of this class.
	 */
	private static class SingletonHolder {
		static ModelLogger	instance	= new ModelLogger();
	}

	public static ModelLogger getInstance() {
		return SingletonHolder.instance;
	}
}
