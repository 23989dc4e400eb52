/*
 * Test client for jutl_TCPSockClient, taking the host, send port and receive port as arguments. It
 * sends one frame of mixed values and prints the reply as hex. It then makes 10000 round trips of
 * a 12-byte string, each expecting a 9-byte reply, and sends an empty frame before closing.
 */
package com.ibm.ife.gridclient.utl;

import java.nio.ByteBuffer;

/**
 * A test program for jutl_TCPSockClient.
 *
 */
public class jutl_tcpclient_t
{
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n\n"
         + "5725-W39\n\n" + "(C) Copyright Example Holdings 2014, 2016  All Rights Reserved\n\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
         + "by GSA ADP Schedule Contract with Example Holdings.\n\n";

   // A test client for the TCP server class
   public static void main (String[] args)
   throws Exception
   {
      jutl_NetorderByteField bf;
      byte[] buf;
      String tmpstr;
      int len;
      byte b;
      
      // GetNextBytes copies into this array, so replies are expected to be at most 256 bytes.
      buf = new byte[256];
      jutl_TCPSockClient Cl = new jutl_TCPSockClient();
      if ( 0 != Cl.OpenConnection(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2])) )
      {
         System.out.println(" Opening connection failed!\n");
         return;
      }

      // write a 11-byte string, a 2-byte int, an 4-byte int and an 8-byte int into a netorderbytefield
      bf = new jutl_NetorderByteField();

      bf.StartA();

      tmpstr = new String("Somethingod");
      bf.AppendBytes(tmpstr.getBytes(), 11);
      // ByteBuffer writes big-endian by default, so each number goes out in network order. The
      // frame is 11 + 2 + 4 + 8 = 25 bytes.
      bf.AppendBytes(ByteBuffer.allocate(2).putShort((short) 432).array(), 2);
      bf.AppendBytes(ByteBuffer.allocate(4).putInt(9999).array(), 4);
      bf.AppendBytes(ByteBuffer.allocate(8).putLong(123456789).array(), 8);

      bf.FinishA();

      if (0 != Cl.SendBytefield(bf))
         System.out.println("Sending failed\n");

      // The same field receives the reply, because ReceiveBytefield calls StartA(length) and
      // replaces its contents.
      if (0 != Cl.ReceiveBytefield(bf))
         System.out.println("Receive failed!\n");
      else
      {
	 len = bf.QueryLength();
         System.out.println("Bytes in field " + len);

	 bf.StartG();
	 bf.GetNextBytes(buf, len);
	 bf.FinishG();

	 for (int j=0; j<len; j++)
	 {
	    b = buf[j];
	    // %x prints no leading zero, so a byte such as 0x05 shows as "5" and the printed digits do
	    // not split cleanly into bytes.
	    System.out.printf("%x", b);
	 }
	 System.out.println("----");
      }
      
      for (int j=0; j<10000; j++)
      {
         bf.StartA();
         tmpstr = new String("Somethingodd");
         bf.AppendBytes(tmpstr.getBytes(), 12);
         bf.FinishA();
         if ( 0 != Cl.SendBytefield(bf) )
            System.out.println("Sending failed\n");
         if ( 0 != Cl.ReceiveBytefield(bf) )
            System.out.println("Receive failed!\n");
         else
         {
            len = bf.QueryLength();
            // A wrong length is only printed; the loop still copies the bytes and continues.
            if ( len != 9 )
               System.out.println("Wrong response length!\n");
            bf.StartG();
            bf.GetNextBytes(buf, len);
            bf.FinishG();
         }
      }

      // With nothing appended, the field has length 0, so only a zero length header is sent.
      bf.StartA();
      bf.FinishA();
      
      if ( 0 != Cl.SendBytefield(bf) )
         System.out.println("Sending failed\n");
      
      Cl.CloseConnection();

   }

}
