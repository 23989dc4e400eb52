/*
 * Sends a command string to a TCP server and returns its reply, both as byte fields prefixed with
 * their length. Open creates a jutl_TCPSockClient and connects it to the send port and the receive
 * port. SendAndReceive encodes the command as UTF-8, sends it, blocks until a reply field arrives
 * and decodes that as UTF-8. Open must run before SendAndReceive or Close, because both use the
 * client that Open creates.
 */
package com.ibm.ife.gridclient.SocketClientServerConnect;

import java.nio.charset.StandardCharsets;

import com.ibm.ife.gridclient.Client.GridServiceException;
import com.ibm.ife.gridclient.ClientServerConnect.ClientServerConnection;
import com.ibm.ife.gridclient.utl.jutl_NetorderByteField;
import com.ibm.ife.gridclient.utl.jutl_TCPSockClient;

/**
 * Socket Implementation (TCP) of ClientServerConnection. SendAndReceive sends the command string as a
 * length-prefixed byte field and returns the response decoded as UTF-8.
 */
public class SocketClientServerConnection implements ClientServerConnection {
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n\n"
	   + "5725-W39\n\n"
	   + "(C) Copyright Example Holdings 2014, 2016  All Rights Reserved\n\n"
	   + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
	   + "Contract with Example Holdings.\n\n";
   private String ipaddr;
   private int port1;
   private int port2;
   private jutl_TCPSockClient TcpCl; 

/**
 * Constructor with port to be used for both send and receive
 * 
 * @param anipaddr
 * @param port
 */
   public SocketClientServerConnection(String anipaddr, int port) {
      // When both ports are equal, jutl_TCPSockClient.OpenConnection reuses the sending socket for
      // receiving instead of opening a second one.
      this(anipaddr, port, port);
   }

/**
 * Constructor
 * @param anipaddr
 * @param aport1
 * @param aport2
 */
   public SocketClientServerConnection(String anipaddr, int aport1, int aport2) {
      ipaddr = anipaddr;
      port1 = aport1;
      port2 = aport2;
   }

@Override
	public void Open() throws GridServiceException {
	   TcpCl = new jutl_TCPSockClient();
	   // OpenConnection catches its own exceptions, prints them and returns 1, so a failed connect
	   // shows up only as a nonzero result.
	   if(0 != TcpCl.OpenConnection(ipaddr, port1, port2)) {
		      throw new GridServiceException("ERROR(JavaSocketClient):  OpenConnection failed.");
	   } 
	}
	
   @Override
   public void Close() {
	   TcpCl.CloseConnection();
   }
   
   @Override
   public String SendAndReceive(String command_string) throws GridServiceException {
      // TcpCl is set only by Open, so calling SendAndReceive before Open fails here instead of
      // with a null dereference.
      if(TcpCl == null) throw new GridServiceException("ERROR(JavaSocketClient):  socket is not opened.");
	  jutl_NetorderByteField command_byte_field = new jutl_NetorderByteField();
	  // Encoding uses UTF-8, matching the decoding of the response below.
	  byte[] command_bytes = command_string.getBytes(StandardCharsets.UTF_8);
	  // This is the number of encoded bytes, not characters: for example, "é" becomes 2 bytes in
	  // UTF-8.
	  long command_length = command_bytes.length;
		
	  command_byte_field.StartA();
	  command_byte_field.AppendBytes(command_bytes, command_length);
	  command_byte_field.FinishA();
					
	  // SendBytefield writes a 4-byte big-endian length and then the bytes; it returns 1 after
	  // printing any exception.
	  if (0 != TcpCl.SendBytefield(command_byte_field)) {
		 throw new GridServiceException("ERROR(GSclient.SendAndReceive):  SendBytefield failed.");
	  }
					
	  jutl_NetorderByteField response_byte_field = new jutl_NetorderByteField();
	  
	  // ReceiveBytefield returns 1 when the stream ends or the length header is negative, and it
	  // can also throw; both cases end in the same exception.
	  try {
		if (0 != TcpCl.ReceiveBytefield(response_byte_field)) {
		   throw new GridServiceException("ReceiveBytefield failed.");
		}
	  }  catch (Exception e) {
         throw new GridServiceException("ReceiveBytefield failed.");
	  }
	  // The field is filled from the reply, so its length is the payload size without the 4-byte
	  // header.
	  int response_length = response_byte_field.QueryLength();
	  byte[] response_bytes = new byte[response_length];
	  response_byte_field.StartG();
	  response_byte_field.GetNextBytes(response_bytes,  response_length);
	  response_byte_field.FinishG();
	  
	  String response_string;
	  try {
         response_string = new String(response_bytes, "UTF-8");
      } catch (Exception e) {
    	 throw new GridServiceException("Out of memory..");    	 
      }
	  
	  return response_string;
   }
}
