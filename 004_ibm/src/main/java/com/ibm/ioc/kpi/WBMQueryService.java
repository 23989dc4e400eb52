package com.ibm.ioc.kpi;

import com.ibm.ioc.connection.AbstractConnectionFactory;
import com.ibm.ioc.connection.MonitorConnectionFactory;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * {@code WBMQueryService} contains low level HTTP services
 * for executing HTTP connections to the monitor component in WBM.
 *
 */

public class WBMQueryService { 

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	private static final ISSLogger logger = KpiLogger.singleton();
	
	/**
	 * Package-private and possibly null; null means each request takes its connection from
	 * MonitorConnectionFactory's singleton.
	 */
	AbstractConnectionFactory connectionFactory;
	
	/**
	 * Constructor that allows injection of a connection factory.
	 * @param cf A connection factory.
	 */
	public WBMQueryService(final AbstractConnectionFactory cf)
	{
		connectionFactory = cf;
	}

	/**
	 * Default constructor, that uses a {@link MonitorConnectionFactory} as the provider of connections for queries.
	 */
	public WBMQueryService() {
		
	}

	/**
	 * Runs a HTTP GET request to WBM.
	 * @param uri
	 * @return The response body as a String, or null if the response code is not 200.
	 * @throws IOException
	 */
	public String runGet(final String uri) throws IOException {
		return sendEvent("GET", uri, null);   //$NON-NLS-1$
    }
	
	/**
	 * Runs a HTTP POST request to WBM.
	 * @param uri Uniform resource identifier of the host/form the action is submitted to.
	 * @param postData Data to POST.
	 * @return The response body as a String, or null if the response code is not 200.
	 * @throws IOException Cannot create an OutputStream when sending data in the body of the request.
	 */
	public String runPost(final String uri, final String postData) throws IOException {
		return sendEvent("POST", uri, postData);   //$NON-NLS-1$
    }
	
	/**
     * 
     * @param requestType Type of request, such as "GET" or "POST"
     * @param uri
     * @param event
     * @return The response body as a String, or null if the response code is not 200.
     * @throws IOException 	Cannot create an OutputStream when sending data in the body of the HTTP request.
     */
	public String sendEvent(final String requestType, final String uri, final String event) throws IOException {
        
		final String methodName = "sendEvent"; //$NON-NLS-1$
		
		HttpURLConnection connection = null;
		String jsonString = null;
		
		if (connectionFactory==null) {
			connection = MonitorConnectionFactory.singleton().createConnection(uri);
		}
		else {
			connection = connectionFactory.createConnection(uri);
		}

        connection.setRequestMethod(requestType);
        connection.setAllowUserInteraction(false);
        connection.setDoOutput(true);
        // An 8000 ms read timeout; a slow reply surfaces as SocketTimeoutException, an IOException
        // thrown to the caller.
        connection.setReadTimeout(8000);
        connection.setRequestProperty("Content-type", "application/json"); //$NON-NLS-1$ //$NON-NLS-2$
        
        //If we are dealing with a POST, we append the data
        // otherwise just send the header
        if ( requestType.equals("POST")) { //$NON-NLS-1$
        	// POST replaces the content type to name UTF-8 and sends Content-Length in UTF-8
        	// bytes, not characters, so "é" counts 2. event must not be null for POST, or getBytes
        	// throws NullPointerException.
        	connection.setRequestProperty("Content-type", "application/json;charset=UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
        	connection.setRequestProperty("Content-Length", Integer.toString(event.getBytes(StandardCharsets.UTF_8).length)); //$NON-NLS-1$
			final OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8);
			writer.write(event);
			// Flushing moves the writer's buffered characters to the connection before the
			// response is requested.
			writer.flush();
			writer.close();
        }
        
        // Reading the response code sends the request if it has not gone out yet, which is how a
        // GET is sent.
        final int rspCode = connection.getResponseCode();
        // Any code other than 200, including other 2xx codes, yields null; a 302 also logs its
        // Location header.
        if (rspCode != 200 ) {
        	logger.trace(this, methodName, "HTTP return code = " + rspCode ); //$NON-NLS-1$
        	if (rspCode == 302) {  //redirect
        		logger.trace(this, methodName, "Redirect " +  connection.getHeaderField("Location") ); //$NON-NLS-1$
        	}
        } else {
        
		        final InputStream ist  = connection.getInputStream();
		    	// The response is decoded as UTF-8.
		    	final InputStreamReader isr = new InputStreamReader(ist, StandardCharsets.UTF_8); 
				final BufferedReader br = new BufferedReader(isr);
				try {
				String nextLine = br.readLine();
				jsonString = new String();
				// Lines are joined without separators, so "{\n}" returns "{}"; an empty 200 body
				// returns "" rather than null.
				while (nextLine != null) { 
					jsonString += nextLine;
				    nextLine= br.readLine();
				}
				} finally {
					br.close();
				}
				if ( requestType.equals("POST")) { //$NON-NLS-1$
					logger.trace(this, methodName, jsonString );
				}
        	}
		return jsonString;
    }
	    
}
