package com.ibm.ife.gridclient.utl;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * A TCP client, abstracted to the degree that the calling program works only
 * with netorder_bytefields.
 * 
 *
 */
public class jutl_TCPSockClient
{
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n\n"
         + "5725-W39\n\n" + "(C) Copyright Example Holdings 2014, 2016  All Rights Reserved\n\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
         + "by GSA ADP Schedule Contract with Example Holdings.\n\n";

   private String hostn;
   private int targetport;
   private int returnport; // port for receiving; may differ from targetport
   private Socket ST;
   private Socket SR;
   private DataOutputStream OS;
   private DataInputStream IS;

   public jutl_TCPSockClient()
   {
   }

   /**
    * Convenience function: port for both send and receive
    * 
    * @param hostname host
    * @param port     port
    * @return 0 on success
    */
   public int OpenConnection(String hostname, int port)
   {
      return OpenConnection(hostname, port, port);
   }

   /**
    * Tell the client what host and port numbers to use for communication
    * with. Create the socket.
    * @param hostname host address
    * @param tpo target port on host
    * @param rpo return port on host
    * @return 0 on success
    */
   public int OpenConnection(String hostname, int tpo, int rpo)
   {
      int res = 0;

      hostn = hostname;
      targetport = tpo;
      returnport = rpo;

      try
      {
         ST = new Socket(hostn, targetport);
         // Disabling Nagle's algorithm lets the separate length and payload writes go out at once
         // instead of waiting to be coalesced.
         ST.setTcpNoDelay(true);
         OS = new DataOutputStream(ST.getOutputStream());
         // With equal ports one socket serves both directions. CloseConnection relies on SR == ST
         // so that it closes it only once.
         if (targetport == returnport)
         {
            SR = ST;
         }
         else
         {
            // With a separate return port the server must send its replies on this second
            // connection.
            try
            {
               SR = new Socket(hostn, returnport);
            }
            catch (Exception ex)
            {
               ST.close();
               throw ex;
            }
            SR.setTcpNoDelay(true);
         }
         IS = new DataInputStream(SR.getInputStream());
      }
      catch (Exception e)
      {
         System.out.println(e.toString());
         res = 1;
      }

      return res;
   }

   /**
    * Closes the socket.
    * @return 0 if success
    */
   public int CloseConnection()
   {
      int res = 0;
      try
      {
         // If the client was never opened this throws NullPointerException, which the catch turns
         // into a return value of 1.
         ST.close();
         if ( SR != ST )
         {
            SR.close();
         }
      }
      catch (Exception e)
      {
         System.out.println(e.toString());
         res = 1;
      }

      return res;
   }

   /**
    * Send a list of bytes to the host.  Send the length in the first 4 bytes.
    * @param bf ByteField
    * @return 0 on success
    */
   public int SendBytefield(jutl_NetorderByteField bf)
   {
      int res = 0;

      int len = bf.QueryLength();
      try
      {
         // process and send length
         byte[] bytes = ByteBuffer.allocate(4).putInt(len).array();
         // Big-endian length prefix, e.g. 12 is sent as 00 00 00 0C, before the payload.
         OS.write(bytes, 0, 4);
         // process and send String
         bytes = new byte[len];
         bf.StartG();
         bf.GetNextBytes(bytes, len);
         bf.FinishG();
         OS.write(bytes, 0, len);
      }
      catch (Exception e)
      {
         System.out.println(e.toString());
         res = 1;
      }

      return res;
   }

   /**
    * Receive a list of bytes from the host.  This is a blocking call.  Expect
    * the length in the first 4 bytes and then the string as a byte[]
    * @param bf ByteField to be filled
    * @return 0 on success
    */
   public int ReceiveBytefield(jutl_NetorderByteField bf) throws Exception
   {
      // calculate the length
      byte[] bytes = new byte[4];
      int read = 0;
      // Loops because a single read may return fewer than the 4 header bytes.
      while (read < 4)
      {
         int res = IS.read(bytes, read, 4 - read);
         // End of stream inside the header returns 1 and leaves bf untouched.
         if (res < 0)
            return 1;
         read += res;
      }

      int length = ByteBuffer.allocate(4).put(bytes).getInt(0);
      // A negative length is rejected. Zero is valid and yields an empty field.
      if (length < 0)
         return 1;
      // read the rest; the buffer grows with the data actually received
      ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, 8192));
      byte[] chunk = new byte[8192];
      read = 0;
      while (read < length)
      {
         int res = IS.read(chunk, 0, Math.min(chunk.length, length - read));
         // End of stream mid-payload returns 1. The partial data is discarded and bf is unchanged.
         if (res < 0)
            return 1;
         data.write(chunk, 0, res);
         read += res;
      }
      bytes = data.toByteArray();
      
      // fill byte field
      bf.StartA(length);
      bf.AppendBytes(bytes, length);
      bf.FinishA();

      return 0;
   }
}
