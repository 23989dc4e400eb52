/*
 * A checked exception for a rejected subscription. Its constructors pass nothing, a message or a
 * cause up to Exception, so getMessage and getCause behave as Exception defines them.
 */
package com.ibm.iss.trans.common.exceptions;

public class InvalidSubscription extends Exception
{
  public static final String COPYRIGHT = "\n" + "\n" + "Licensed Materials - Property of Example Vendor\n"
    + "\n" + "5725D70\n" + "\n" + "(C) Copyright Example Vendor 2011 All Rights Reserved\n" + "\n"
    + "US Government Users Restricted Rights - Use, duplication or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor Inc.\n" + "\n";
  
  public InvalidSubscription ()
  {
    
  }
  
  public InvalidSubscription (String message)
  {
    super(message);
  }
  
  /**
   * Wrapping keeps the original stack trace reachable through getCause().
   */
  public InvalidSubscription (Exception e)
  {
    super(e);
  }
}
