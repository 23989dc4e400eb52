/*
 * Supplies one shared factory for the OIP web service that sends an authenticated, form-encoded
 * POST to a full URL. Only the "OIPMessagingAuth" credentials come from the superclass; the
 * inherited host and port lookup is never used. Unlike the Norbevia factory, a non-200 reply is
 * only traced, and the connection is still returned.
 */
package com.ibm.ioc.connection;

import com.ibm.ioc.logger.ConnectionLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Creates the connections to OIP web service.
 */
public class OIPConnectionFactory extends AbstractConnectionFactory {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft Corp. 2011, " +
			"2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

	///////////////////////////////////////////////////////////////////////////

	private static ISSLogger logger = ConnectionLogger.singleton();

   // the name of this class
   private static final Class<OIPConnectionFactory> thisClass = OIPConnectionFactory.class;

    //singleton instance
    private static volatile OIPConnectionFactory singleton = null;

    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     */
    private OIPConnectionFactory() {
    	// Empty property names are never read, because createConnection is overridden and never
    	// calls the base URL logic.
    	super("","", "OIPMessagingAuth", "");
    }

	/**
	 * Returns the singleton.
	 * @return the singleton
	 */
	public static OIPConnectionFactory singleton() {
		String methodName = "singleton";
		// Unlike the other factories, trace messages here go to the logger without first checking
		// isTraceEnabled.
		try {
			logger.traceEntry(thisClass, methodName);
			if (singleton == null) {
				// Same double-checked locking as the other factories, but locked on this class's
				// own object.
				synchronized(OIPConnectionFactory.class) {
					if (singleton == null) {
						OIPConnectionFactory instance = new OIPConnectionFactory();
						singleton = instance;
					}
					logger.trace(thisClass, methodName, "create new instance");
				}
			}
			else {
				logger.trace(thisClass, methodName, "reusing existing instance");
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
     */
    @Override
    public HttpURLConnection createConnection(String URI) throws IOException {
        String methodName = "createConnection";
        try {
            logger.traceEntry(thisClass, methodName);

			// The full URI, including any query string, goes to the trace log.
			logger.trace(this,methodName,"uri:" + URI);

			// POST is paired with doOutput and a form-urlencoded UTF-8 content type below.
			String requestType = "POST";

			URL url = new URL(URI);

			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty ("Authorization", "Basic "+ credentials);
			connection.setRequestMethod(requestType);
			connection.setAllowUserInteraction(false);

			connection.setDoOutput(true);
			connection.setReadTimeout(60000);
			connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded; charset=utf-8");

			// Fetching the status sends the request and waits for the reply; each read may block
			// for up to 60 seconds.
			int rspCode = connection.getResponseCode();
			// A non-200 status is only traced; callers get the live connection and must check the
			// code themselves.
			if (rspCode != HttpURLConnection.HTTP_OK) {
				logger.trace(this, methodName, "oops, resp-code of:" + rspCode + " when connecting with URI:" + URI);
			}

			return connection;
        }
        catch(IOException ioe) {
            logger.exception(this,methodName,ioe);
            throw ioe;
        }
        finally {
            logger.traceExit(thisClass, methodName);
        }
    }
}
