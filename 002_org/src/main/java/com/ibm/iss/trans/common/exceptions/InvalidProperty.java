/*
 * A checked exception for incorrect properties, so callers must catch it or declare it. Its three
 * constructors take nothing, a message or a wrapped cause, and add no state of their own.
 */
package com.ibm.iss.trans.common.exceptions;

/**
 * Simple exception class for incorrect properties.
 * 
 * 
 */
public class InvalidProperty extends Exception
{
  /**
   * Serialized instances only deserialize against the same value, so changing it breaks reading
   * earlier streams.
   */
  private static final long serialVersionUID = 1L;
  public static final String COPYRIGHT = "\n" + "\n" + "Licensed Materials - Property of Example Vendor\n"
    + "\n" + "5725D70\n" + "\n" + "(C) Copyright Example Vendor 2011 All Rights Reserved\n" + "\n"
    + "US Government Users Restricted Rights - Use, duplication or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor Inc.\n" + "\n";
  
  public InvalidProperty()
  {
  }
  
  public InvalidProperty(String message)
  {
    super(message);
  }
  
  public InvalidProperty(Exception e)
  {
    super(e);
  }
}
