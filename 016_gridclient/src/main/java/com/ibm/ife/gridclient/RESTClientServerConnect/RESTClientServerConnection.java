package com.ibm.ife.gridclient.RESTClientServerConnect;

import com.ibm.ife.gridclient.Client.GridServiceException;
import com.ibm.ife.gridclient.ClientServerConnect.ClientServerConnection;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

import org.apache.wink.client.ClientConfig;
import org.apache.wink.client.ClientResponse;
import org.apache.wink.client.Resource;
import org.apache.wink.client.RestClient;

/**
 * REST implementation for ClientServerConnection
 */

public class RESTClientServerConnection implements ClientServerConnection
{
   /**
    * The connection itself keeps no open socket. Each SendAndReceive builds a new request from the
    * RestClient set up in the constructor, which is why Open and Close have nothing to do.
    */
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n\n"
         + "5725-W39\n\n" + "(C) Copyright Example Holdings 2014, 2016  All Rights Reserved\n\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
         + "by GSA ADP Schedule Contract with Example Holdings.\n\n";

   private ClientConfig clientConfig;
   private RestClient client;
   private String URL = null;
   private Resource resource = null;

/**
 * RESTClientServerConnection - Constructor
 *
 * @param url the URL of the client/server
 */
   public RESTClientServerConnection(String url)
   {
      InitializeCommunications(url);
   }

/**
 * Post - generate a post request
 *
 * @param function name of the function, appended to the URL
 * @param payload JSON payload to send
 * @return ClientResponse
 */
   private ClientResponse Post(String function, String payload)
   {
      String endPoint = URL + function;
      // This field is overwritten on every call; only the most recent resource is kept.
      resource = client.resource(endPoint);
      return resource.contentType("application/json").accept("application/json").post(payload);
   }

/**
 * InitializeCommunications - set up HTTP communications etc.
 */
   private void InitializeCommunications(String url)
   {
      URL = url;
      ClientApplication clientApplication = new ClientApplication();
      Set<Object> s = new HashSet<Object>();
      clientApplication.setSingletons(s);

      clientConfig = new ClientConfig().applications(new Application[] { clientApplication });
      // Wink timeouts are in milliseconds, so 3000000 is 50 minutes for both connect and read.
      clientConfig.connectTimeout(3000000);
      clientConfig.readTimeout(3000000);
      client = new RestClient(clientConfig);
   }
/**
 * Open a connection to the server.
 *
 * @throws GridServiceException
 */
   @Override
   public void Open() throws GridServiceException
   {
   }

/**
 * Close connection to the server.
 */
   @Override
   public void Close()
   {
   }
/**
 * Send the command to the server and return the response
 * 
 * @param command_string command parameters to send
 * @return the response body
 * @throws GridServiceException if the server does not answer with status 200
 */
   @Override
   public String SendAndReceive(String command_string) throws GridServiceException
   {
      // command_string is inserted verbatim as the array contents, so it must already be valid
      // JSON elements, e.g. 1, "a" gives { "parameters" : [ 1, "a" ] }.
      String payload_string = "{ \"parameters\" : [ " + command_string + " ] }";
      ClientResponse response = Post("mymethod", payload_string);

      int response_status = response.getStatusCode();
      // The body is read before the status check so that a failure message can include it.
      String response_string = response.getEntity(String.class);

      // Only exactly 200 counts as success; other 2xx codes also throw.
      if (response_status != 200)
         throw new GridServiceException("REST call failed, status=" + response_status + ", response is:\n"
               + response_string);

      return response_string;
   }
}
