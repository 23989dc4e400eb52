/*
 * Lazily builds one shared factory for the monitor web service and hands it out through
 * singleton(). Building it runs the superclass constructor, which fetches the login for the
 * "wbmadmin" alias once and keeps it Base64-encoded for every later request. Connections come from
 * the inherited createConnection, which reads the host, port and security-flag system properties
 * named here on each call and picks http or https from that flag.
 */
package com.ibm.ioc.connection;

import com.ibm.ioc.logger.ConnectionLogger;
import com.ibm.ioc.logger.ISSLogger;

/**
 * Creates http connections to the monitor web service.
 */
public class MonitorConnectionFactory extends AbstractConnectionFactory {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft Corp. 2011, " +
            "2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

	///////////////////////////////////////////////////////////////////////////

    private static ISSLogger logger = ConnectionLogger.singleton();

	 // the name of this class
   private static final Class<MonitorConnectionFactory> thisClass = MonitorConnectionFactory.class;

    // singleton instance
	private static volatile MonitorConnectionFactory singleton = null;

    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     */
    private MonitorConnectionFactory() {
    	// The credential lookup happens inside this super call; any exception there is logged and
    	// swallowed, so the factory is still built, possibly with empty credentials.
    	super("MonitorServerHostname","MonitorServerWebPort", "wbmadmin", "MonitorServerSecurityEnabled");
    }

    /**
	 * Returns the singleton for the factory
	 * @return the singleton
	 */
	public static MonitorConnectionFactory singleton() {
		String methodName = "singleton";
		// The trace flag is read once, before any locking, and reused for both branches.
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(thisClass, methodName);
			// Double-checked locking: the first test avoids taking the lock once the instance
			// exists, and the volatile field makes a fully built instance visible to other
			// threads.
			if (singleton == null) {
				synchronized(MonitorConnectionFactory.class) {
					// Rechecked under the lock, because another thread may have created the
					// instance while this one waited.
					if (singleton == null) {
						MonitorConnectionFactory instance = new MonitorConnectionFactory();
						singleton = instance;
					}
					// This message is logged whenever the lock was entered, even if another thread
					// had already created the instance.
					if (isTraceEnabled == true) {
						logger.trace(thisClass, methodName, "create new instance");
					}
				}
			}
			else {
				if (isTraceEnabled == true) {
					logger.trace(thisClass, methodName, "reusing existing instance");
				}
			}
			return singleton;
		}
		finally {
			// Runs even if the constructor throws, so every traceEntry gets a matching traceExit.
			logger.traceExit(thisClass, methodName);
		}
	}

	//////////////////////////////////////////////////////////////////////////////////
}
