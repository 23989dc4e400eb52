/*
 * Supplies one shared factory for the Norbevia web service that sends an authenticated GET to a
 * full URL. It reports a failed request as a null connection. Only the "analyticDispatchAuth"
 * credentials come from the superclass; its host, port and security-flag lookup is bypassed by the
 * overriding createConnection.
 */
package com.ibm.ioc.connection;

import com.ibm.ioc.logger.ConnectionLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Creates connections to the Norbevia web service.
 */
public class NorbeviaConnectionFactory extends AbstractConnectionFactory {

	///////////////////////////////////////////////////////////////////////////


    private static ISSLogger logger = ConnectionLogger.singleton();

   // the name of this class
    private static final Class<NorbeviaConnectionFactory> thisClass = NorbeviaConnectionFactory.class;

    //singleton instance
    private static volatile NorbeviaConnectionFactory singleton = null;

    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     */
    private NorbeviaConnectionFactory() {
    	// Empty property names are harmless here because the overriding createConnection never
    	// builds a base URL from them.
    	super("","", "analyticDispatchAuth", "");
    }

	/**
	 * Returns the singleton.
	 * @return the singleton
	 */
	public static NorbeviaConnectionFactory singleton() {
		String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(thisClass, methodName);
			if (singleton == null) {
				// The lock is the MonitorConnectionFactory class object, so creating this instance
				// contends with creating that one.
				synchronized(MonitorConnectionFactory.class) {
					if (singleton == null) {
						NorbeviaConnectionFactory instance = new NorbeviaConnectionFactory();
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
			logger.traceExit(thisClass, methodName);
		}
	}

    ///////////////////////////////////////////////////////////////////////////

	/**
     * Create a connection to a resource.
     * @return the connection, or null if the response code is not OK
     */
    @Override
    public HttpURLConnection createConnection(String URI) throws IOException {
        String methodName = "createConnection";
        try {
            logger.traceEntry(thisClass, methodName);
			String requestType = "GET";
			// Unlike the base class, the argument must be a complete absolute URL, not a path
			// appended to host:port.
			URL url = new URL(URI);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// The header is always set, even when the credentials are empty.
			connection.setRequestProperty ("Authorization", "Basic "+ credentials);
			connection.setRequestMethod(requestType);
			connection.setAllowUserInteraction(false);
			connection.setDoOutput(true);
			connection.setReadTimeout(60000);
			connection.setRequestProperty("Content-type", "text/xml");
			// Asking for the response code sends the request and waits for the reply; each read
			// may block for up to 60000 ms (60 s).
			int rspCode = connection.getResponseCode();
			// Any status other than 200 disconnects the connection and returns null, so a 404, for
			// example, reaches the caller as null.
			if (rspCode != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				connection = null;
			}
			return connection;
        }
        finally {
            logger.traceExit(thisClass, methodName);
        }
    }
}
