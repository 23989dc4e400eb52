/*
 * Exchanges frames over a blocking SocketChannel; each frame is a 4-byte big-endian length
 * followed by that many bytes. The constructor connects, then SendBytefield and ReceiveBytefield
 * each stage a whole frame in a fixed 1024-byte buffer and clear it afterward.
 */
package com.ibm.ife.gridclient.utl;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 *  TCP client implementation using socket channels.
 *
 */

public class TCPSocketClient
{
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n\n"
         + "5725-W39\n\n" + "(C) Copyright Example Holdings 2014, 2016  All Rights Reserved\n\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
         + "by GSA ADP Schedule Contract with Example Holdings.\n\n";

   private SocketChannel socketChannel = null;
   /**
    * A frame plus its header must fit in 1024 bytes, so at most 1020 payload bytes. A larger send
    * overflows put, and the catch block turns that into a result of 1.
    */
   private ByteBuffer sendBuffer = ByteBuffer.allocate(1024);
   private ByteBuffer receiveBuffer = ByteBuffer.allocate(1024);

   public TCPSocketClient(String host, int port ) throws IOException
   {
      // Create a socket to the host
      InetSocketAddress isa = new InetSocketAddress(host, port);
      socketChannel = SocketChannel.open(isa);
   }

   public void CloseConnection() throws IOException
   {
        socketChannel.close();
   }
   
   // Send a list of bytes to the host
   public int SendBytefield(jutl_NetorderByteField bf)
   {
      int res = 0;

      int len = bf.QueryLength();
      try
      {
         // send length
         byte[] bytes = ByteBuffer.allocate(4).putInt(len).array();
         sendBuffer.put(bytes);
         // send String
         bytes = new byte[len];
         bf.StartG();
         bf.GetNextBytes(bytes, len);
         bf.FinishG();
         sendBuffer.put(bytes);
         // send the buffer
         sendBuffer.flip();
         socketChannel.write(sendBuffer);
         sendBuffer.clear();
      }
      catch (Exception e)
      {
         System.out.println(e.toString());
         // Clearing here lets the next send start with an empty buffer after a failed put.
         sendBuffer.clear();
         res = 1;
      }

      return res;
   }


   /**
    * Reads until the 4-byte header is present and then until 4 + length bytes are buffered, the
    * buffer is full, or the stream ends. For example, a header of 9 stops reading at position 13.
    */
   public int ReceiveBytefield(jutl_NetorderByteField bf) throws IOException
   {
      // receive the buffer
      
      while ( receiveBuffer.hasRemaining()
            && ( receiveBuffer.position() < 4 || receiveBuffer.position() < 4 + receiveBuffer.getInt(0) )
            && socketChannel.read ( receiveBuffer ) != -1 ) {}
      receiveBuffer.flip();

      //calculate length
      byte[] bytes = new byte[4];
      receiveBuffer.get(bytes, 0, 4);
      int length = ByteBuffer.allocate(4).put(bytes).getInt(0);
      // Catches a negative length, and also a frame that is cut short or larger than the buffer,
      // because fewer bytes remain than the header states.
      if (length < 0 || length > receiveBuffer.remaining())
      {
         receiveBuffer.clear();
         throw new IOException("Invalid length field: " + length);
      }
      //get the rest
      bytes = new byte[length];
      receiveBuffer.get(bytes, 0, length);
      bf.StartA(length);
      bf.AppendBytes(bytes, length);
      bf.FinishA();
      // Clearing drops any bytes read past the end of this frame.
      receiveBuffer.clear();

      return 0;
   }
}
