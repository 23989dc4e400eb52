/*
 * Holds a single object of any type, null included, which is set once in the constructor and read
 * back through getValue; the class has no setter.
 */
package com.ibm.iss.trans.dao;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

/**
 * cargo class for a generic Java object
 * 
 */

public class Expression {
    public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Example Vendor\n\n" +
        "5725D70\n\n" +
        "(C) Copyright Example Vendor 2012 All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Example Vendor.\n\n";

	private static final TransCommonLogger logger = TransLogger.singleton();
		   
	public Expression (Object value)
		throws Exception
	{
		this.value = value;
	}
	
	public Object getValue () {return this.value;}
	private Object value;
  
  public String toString() {
    // A null value prints as the text "null" instead of throwing from value.toString(), so logging
    // an empty Expression stays safe.
    if (this.value == null) {return "null";}
    return this.value.toString();
  }

}
