package com.ibm.ioc.connection;

import com.ibm.ioc.logger.ConnectionLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.iss.ioc.ejb.session.SecurityRemote;
import com.ibm.misc.BASE64Encoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.naming.InitialContext;
import javax.net.ssl.HttpsURLConnection;
import javax.rmi.PortableRemoteObject;

/**
 * Abstract class for creating tool specific connections.
 */
public abstract class AbstractConnectionFactory {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft Corp. 2011, " +
			"2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

	private static final ISSLogger logger = ConnectionLogger.singleton();

	private static BASE64Encoder encoder = new BASE64Encoder();

	protected String credentials = null;

	private String hostSysProp = null;
	private String portSysProp = null;
	private String securityEnabledSysProp = null;

	///////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     * @param hostSysProp sysprop used to lookup hostname
     * @param portSysProp sysprop used to lookup port
     * @param credentialsAlias alias used to lookup credentials
     * @param securityEnabledSysProp sysprop used to determine if security is enabled
     */
	protected AbstractConnectionFactory(String hostSysProp, String portSysProp, String credentialsAlias, String securityEnabledSysProp) {
		this.hostSysProp = hostSysProp;
		this.portSysProp = portSysProp;
    	this.securityEnabledSysProp = securityEnabledSysProp;
    	// Credentials are fetched once, here, so a later change to the alias's user or password is
    	// not seen by this instance.
    	this.credentials = getCredentials(credentialsAlias);
	}

	protected AbstractConnectionFactory() {}

    ///////////////////////////////////////////////////////////////////////////

    /**
     * Create a connection to a resource.
     * @param resourceURI URI of resource to which connection is created
     * @return a connection
     */
	public HttpURLConnection createConnection(String resourceURI) throws IOException {
		// The security flag is read on every call, so changing the sysprop switches between http
		// and https without rebuilding the factory.
		boolean securityEnabled = SyspropDataService.singleton().getAsBoolean(null, null, null, securityEnabledSysProp, false);
		if (securityEnabled) {
			// The base URL is also read per call and holds only "host:port"; each create method
			// prepends its own scheme.
			return createSecureConnection(getBaseUrl(), resourceURI, credentials);
		} else {
			return createBasicConnection(getBaseUrl(), resourceURI, credentials);
		}
	}

    ///////////////////////////////////////////////////////////////////////////

    /**
     * Return the credentials for accessing the resource.
     * @param alias the name of the security alias to use for accessing the service
     * @return the base64 encoded credentials.
     */
	private String getCredentials(String alias)  {

		String methodName = "getCredentials";
		boolean isTraceEnabled = logger.isTraceEnabled();

		// Starts empty, so a failure before the lookup finishes returns "", which the connection
		// builders treat as no credentials.
		String credentials = "";
		InitialContext cx = null;

		try {
			
			cx = new InitialContext();
			// The remote security bean is found through JNDI, and the stub is narrowed before the
			// cast as RMI-IIOP requires.
			Object o = cx.lookup("ejb/com/ibm/iss/Security");
			SecurityRemote service = (SecurityRemote) PortableRemoteObject.narrow(o, SecurityRemote.class);
		
			boolean success = service.connect(alias);

			if (success) {
				String username = service.getUserName();
				String password = service.getPassword();
				// Basic auth form "user:password", e.g. user "a" and password "b" give "a:b"
				// before encoding.
				credentials = (username + ":" + password);
				if (isTraceEnabled == true) {
					logger.trace(this, methodName, "connection credentials retrieved");
				}
			}  else {
				if (isTraceEnabled == true) {
					logger.trace(this, methodName, "Problem retrieving Monitor credentials");
				}
			}

			//base64 encoding for the basic authentication header.
			if (credentials != null) {
				// getBytes uses the platform default charset, so non-ASCII user names or passwords
				// may encode differently on other JVMs.
				credentials = encoder.encode(credentials.getBytes());
			}

		} catch (Exception e) {
			// Every failure (naming, remote call, encoding) is logged and swallowed, so
			// construction still completes.
			logger.exception(this, methodName, e);
		} finally {
			if (cx != null) {
				try {
					cx.close();
				} catch (Exception e) {
					logger.exception(this, methodName, e);
				}
			}
		}

		return credentials;
	}

    ///////////////////////////////////////////////////////////////////////////

    /**
     * Creates http connection.
     * @param monitorAddress The server[port] for monitor's web service.
     * @param resourceURI The uri of the resource to which a connection is created
     * @param credentials The base64 encoded login credentials needed to access monitor.
     * @return the connection
     * @throws IOException
     */
	private HttpURLConnection createBasicConnection(String monitorAddress, String resourceURI, String credentials) throws IOException {

		URL url = new URL("http://" + monitorAddress + resourceURI);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// An empty value means no credentials were obtained, so the header is left out rather than
		// sent empty.
		if(!"".equals(credentials)){
			connection.setRequestProperty ("Authorization", "Basic " + credentials);
		}

		return connection;
	}

	///////////////////////////////////////////////////////////////////////////

    /**
     * Creates https connection, which is needed for secure (ssl) server.
     * @param monitorAddress The server[port] for monitor's web service.
     * @param resourceURI The uri of the resource to which a connection is created
     * @param credentials The base64 encoded login credentials needed to access monitor.
     * @return the connection
     * @throws IOException
     */
	private HttpURLConnection createSecureConnection(String monitorAddress, String resourceURI, String credentials) throws IOException {
		URL url = null;
		HttpsURLConnection connection = null;

		url = new URL("https://"+ monitorAddress + resourceURI);
		// The cast holds because an https URL opens an HttpsURLConnection.
		connection = (HttpsURLConnection) url.openConnection();
		if(!"".equals(credentials)){
			connection.setRequestProperty ("Authorization", "Basic "+ credentials);
		}

		return connection;
	}

	///////////////////////////////////////////////////////////////////////////

	/**
     * Returns the base url.
     * @return The base url that is appropriate for the name/value pairs
     * in the system properties.
     */
	private String getBaseUrl() {

		String method = "getBaseUrl";

		String url = "";

		//the url is built from the host name and port system properties
		SyspropDataService cache = SyspropDataService.singleton();
		// Both sysprops must be defined; the values are trimmed so stray whitespace does not end
		// up inside the URL.
		String hostName = cache.get(null, null, null, this.hostSysProp).getValue().trim();
		String hostPort = cache.get(null, null, null, this.portSysProp).getValue().trim();
		// e.g. host "mon.local" and port "9443" give "mon.local:9443".
		url = hostName + ":" + hostPort;
		if (logger.isTraceEnabled()==true) {
			logger.trace(this, method, "url to connect to is:" + url);
		}

		return url;
	}

 	//////////////////////////////////////////////////////////////////////////////////
}
