package com.ibm.iss.ioc.er.sopba;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.ioc.er.sopba.util.IntegrationLogger;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HTTPDispatcher implements Dispatcher {

    public static final String COPYRIGHT = "\n\n"
            + "Licensed Materials - Property of IBM\n\n"    
            + "5725-D69\n\n"
            + "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    static ISSLogger logger = IntegrationLogger.singleton();
    /**
     * Status codes are matched as substrings of this text, so only 500, 404 and 401 raise an
     * error. Any other status, such as 403, is returned as a normal response.
     */
    final String httpErrors = "500 404 401";

	public void HttpDispatcher() {
	}
	
	/**
	 * Posts an XML message over HTTP and returns the response
	 * 
	 * @param URL - is a set of String values used for setting up HTTP client
	 * @param URL[0] = URL
	 * @param URL[1] = username
	 * @param URL[2] = password
	 * @param schema - XML to be posted
	 * @throws Exception - if any problems occur
	 * @return Value returned from the server
	 */
	@Override
	public String post(String URL[], String schema) throws Exception {
	    final String methodName = "post";
		
	    DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost postMethod = new HttpPost(URL[0]);
		
		// HTTP return string
		String responseStr = "";
		try {
			
			
			// The credentials are offered for any host, port and realm that challenges.
			httpClient.getCredentialsProvider().setCredentials(new AuthScope(AuthScope.ANY), 
											 new UsernamePasswordCredentials(URL[1], URL[2]));
			
			
			StringEntity strEntity = new StringEntity(schema, "UTF-8");
			strEntity.setContentType("text/html; charset=UTF-8");
			// When the entity is not chunked, the request carries a Content-Length header.
			strEntity.setChunked(false);
			postMethod.setEntity(strEntity);			
			
			logger.trace(this, methodName, "Posting HTTP message.");
			HttpResponse response = httpClient.execute(postMethod);
			HttpEntity entity = response.getEntity();
			logger.trace(this, methodName, "HTTP Response received:" + response);

			// The body is read before the status check so the error message can be built from it.
			responseStr = EntityUtils.toString(entity);
			logger.trace(this, methodName, "HTTP Response: " + responseStr);
			
			// The plain Exception thrown here is not caught by the handlers below and reaches the
			// caller unchanged. The finally block still shuts the client down.
			if (httpErrors.indexOf(String.valueOf(response.getStatusLine().getStatusCode())) != -1)
			    throw new Exception (getRootException(responseStr));
			
		} catch (ClientProtocolException e) {
		    logger.exception(this, methodName, e.getMessage());
		    
		    throw new Exception ("ClientProtocolException posting message to Maximo", e);		    
		} catch (IOException e) {
		    logger.exception(this, methodName, e.getMessage());
		    throw new Exception ("IOException during posting message to Maximo", e);
		} catch (RuntimeException e) {
		    logger.exception(this, methodName, e.getMessage());		    
		    throw new Exception ("IOException during posting message to Maximo", e);		    
		} finally {
			// When HttpClient instance is no longer needed,
			// shut down the connection manager to ensure
			// immediate deallocation of all system resources
			httpClient.getConnectionManager().shutdown();
		}
		return responseStr;
	}
	
	/**
	 * Keeps the text from the last "BMX" onward, e.g. "x BMXAA1 y" gives "BMXAA1 y". If there is
	 * no "BMX", the whole response is returned with "BMX" in front.
	 */
	private String getRootException(String response) {
	    if (response != null) {
	        String[] result = response.split("BMX");
	        return "BMX" + result[result.length - 1];
	    }
	    return response;
	}
	
}
