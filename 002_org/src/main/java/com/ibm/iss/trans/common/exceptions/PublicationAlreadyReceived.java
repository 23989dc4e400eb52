/*
 * A checked exception for a publication that was already received, which callers must catch or
 * declare. Its constructors forward nothing, a message or a cause to Exception.
 */
package com.ibm.iss.trans.common.exceptions;

public class PublicationAlreadyReceived extends Exception
{
  public static final String COPYRIGHT = "\n" + "\n" + "Licensed Materials - Property of Example Vendor\n"
    + "\n" + "5725D70\n" + "\n" + "(C) Copyright Example Vendor 2011 All Rights Reserved\n" + "\n"
    + "US Government Users Restricted Rights - Use, duplication or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor Inc.\n" + "\n";
  
  public PublicationAlreadyReceived ()
  {
    
  }
  
  public PublicationAlreadyReceived (String message)
  {
    super(message);
  }
  
  /**
   * The cause's toString() becomes this exception's message, so a wrapped exception's message
   * survives without a separate string.
   */
  public PublicationAlreadyReceived (Exception e)
  {
    super(e);
  }
}
