/*
 * Supplies one shared factory for the SOP web service that reaches the same server as the monitor
 * factory, because it uses the same host, port and security-flag system properties. It fetches its
 * login for the "operatorLogin" alias once, at construction. Connections come from the inherited
 * createConnection, which chooses http or https per call.
 */
package com.ibm.ioc.connection;

import com.ibm.ioc.logger.ConnectionLogger;
import com.ibm.ioc.logger.ISSLogger;

/**
 * Creates http connections to the SOP web service.
 */
public class SopConnectionFactory extends AbstractConnectionFactory {

///////////////////////////////////////////////////////////////////////////

    private static ISSLogger logger = ConnectionLogger.singleton();

	 // the name of this class
   private static final Class<SopConnectionFactory> thisClass = SopConnectionFactory.class ;

   // singleton instance
	private static volatile SopConnectionFactory singleton = null;

    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     */
    private SopConnectionFactory() {
    	// Only the credentials alias differs from MonitorConnectionFactory.
    	super("MonitorServerHostname","MonitorServerWebPort", "operatorLogin", "MonitorServerSecurityEnabled");
    }

    /**
	 * Returns the singleton for the factory
	 * @return the singleton
	 */
	public static SopConnectionFactory singleton() {
		String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(thisClass, methodName);
			// Double-checked locking on this class's own object, with the volatile field
			// publishing the built instance.
			if (singleton == null) {
				synchronized(SopConnectionFactory.class) {
					if (singleton == null) {
						SopConnectionFactory instance = new SopConnectionFactory();
						singleton = instance;
					}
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
			// traceExit runs in finally, so it still pairs with traceEntry if construction throws.
			logger.traceExit(thisClass, methodName);
		}
	}

}
