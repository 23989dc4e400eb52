/*
 * A checked exception for a rejected argument. Its constructors take nothing, a message or a
 * cause, and each passes straight through to Exception.
 */
package com.ibm.iss.trans.common.exceptions;

public class InvalidArgument extends Exception
{
  public static final String COPYRIGHT = "\n" + "\n" + "Licensed Materials - Property of Example Vendor\n"
    + "\n" + "5725D70\n" + "\n" + "(C) Copyright Example Vendor 2011 All Rights Reserved\n" + "\n"
    + "US Government Users Restricted Rights - Use, duplication or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor Inc.\n" + "\n";
  
  public InvalidArgument ()
  {
    
  }
  
  public InvalidArgument (String message)
  {
    super(message);
  }
  
  /**
   * The argument becomes the cause, and the message becomes e.toString(), or null when e is null.
   */
  public InvalidArgument (Exception e)
  {
    super(e);
  }
}
