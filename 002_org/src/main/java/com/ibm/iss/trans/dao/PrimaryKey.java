package com.ibm.iss.trans.dao;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

/**
 * An attribute having primary key semantics.  This basically
 * marks an attribute as being a part of the Entity's primary
 * key.  An Entity may have multiple PrimaryKeys.
 * 
 *
 */

public class PrimaryKey
	extends Attribute
{
	public static final String COPYRIGHT = 
   	"\n\nLicensed Materials - Property of Example Vendor\n\n" +
    "5725D70\n\n" +
    "(C) Copyright Example Vendor 2012 All Rights Reserved\n\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "Example Vendor.\n\n";
		
	private static final TransCommonLogger logger = TransLogger.singleton();
	
	/**
	 * @param name the name of this attribute
	 * @param type the Java Class which is used to store values
	 * @throws Exception
	 * 
	 */
	public PrimaryKey(String name, Class type) 
		throws Exception
	{
		// Adds no state. The subclass type alone marks the attribute as part of the key, which
		// getPrimaryKeys detects with instanceof.
		super(name, type);
	}

	public String toString() {
		return 
		this.getClass() + 
		"[" + super.toString() +  
		"]";
	}

}
