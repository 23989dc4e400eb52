package com.ibm.ife.gridclient.ClientServerConnect;

import com.ibm.ife.gridclient.Client.GridServiceException;

/**
 * A connection to the grid service: a command string goes out and the service's reply comes
 * back.
 */
public interface ClientServerConnection
{
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n\n"
         + "5725-W39\n\n" + "(C) Copyright Example Holdings 2014, 2016  All Rights Reserved\n\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
         + "by GSA ADP Schedule Contract with Example Holdings.\n\n";

/**
 * Open a connection to the server.
 *
 * @throws GridServiceException
 */
   public void Open() throws GridServiceException;

/**
 * Close connection to the server.
 */
   public void Close();

/**
 * Send the command to the server and return the response
 *
 * @param command_string the command
 * @return the response
 * @throws GridServiceException
 */
   public String SendAndReceive(String command_string) throws GridServiceException;
}
