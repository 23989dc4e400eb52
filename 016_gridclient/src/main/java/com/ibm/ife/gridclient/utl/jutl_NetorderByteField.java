package com.ibm.ife.gridclient.utl;

import java.util.ArrayList;

/**
 *  A field of bytes with fixed element width (currently of 1 byte), which encapsulates byte order issues.
 * Java is big-endian internally, as is network order.
 *  So no byte order conversion between the abstract network order and the byte order specific representation is implemented here.
 * Users of this class have only to know about ordering between words, not bytes in words.
 *
 */
public class jutl_NetorderByteField
{
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n\n"
	   + "5725-W39\n\n"
	   + "(C) Copyright Example Holdings 2014, 2016  All Rights Reserved\n\n"
	   + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
	   + "by GSA ADP Schedule Contract with Example Holdings.\n\n";

   /**
    * This stays null until StartA, so QueryLength and GetNextBytes need a prior StartA.
    */
   private ArrayList<Byte> Q;

/**
 * Start appending to a new, empty field
 */
public void StartA()
   {
	   // Any previous contents are discarded. Receiving into a field that was used for sending
	   // replaces what was sent.
	   Q = new ArrayList<Byte>();
   }

/**
 *  Construct an Arraylist with given preallocation for performance reasons
 *
 * @param mincap initial capacity of the arraylist
 */
public void StartA(int mincap)
   {
	   Q = new ArrayList<Byte>(mincap);
   }

/**
 * add a bunch of bytes to the field
 * @param bytes pointer to bytes
 * @param num number of bytes
 */
public void AppendBytes(byte[] bytes, long num)
   {
	   // num must not exceed bytes.length. Each byte is boxed into the list.
	   for (int j = 0; j < num; j++) {
		   Q.add(bytes[j]);
	   }
   }

   public void FinishA()
   {
   }

   /**
    *
    * @return current length of the field
    */
   public int QueryLength()
   {
      return Q.size();
   }

/**
 * Start getting bytes
 */
public void StartG()
   {
   }

/**
 * copy the first bytes of the field into the given memory
 * @param bytes pointer to memory to write into
 * @param num number of bytes to write
 */
public void GetNextBytes(byte[] bytes, long num)
   {
	   // Always copies from index 0, because StartG keeps no read position. Repeated calls return
	   // the same leading bytes, and the target array must hold num bytes.
	   for (int j = 0; j < num; j++) {
		   bytes[j] = Q.get(j).byteValue();
	   }
   }

public void FinishG()
   {
   }
}
