package com.ibm.iss.trans.dao;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

/**
 * An abstract class for Generic DAO objects.  That is, generic over concrete
 * Entity instances supplied by the application.  GeneriDAOs provide the basic
 * DAO operations such as create, read, update, delete and the like.
 * 
 */

public abstract class GenericDAO 
	extends GenericReadOnlyDAO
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
	 * @param attrs an array of Attributes which this generic DAO
	 * supports.  Note that the array of Attributes is copied. 
	 * @throws Exception
	 * 
	 * @see getAttributes()
	 */
	protected GenericDAO(Attribute[] attrs) throws Exception {
		// The read-only base copies attrs and rejects a null or empty array, so every concrete DAO
		// has at least one attribute.
		super(attrs);
	}
	
	/**
	 * These are the write operations; read is inherited. EntityDAO forwards its create, delete and
	 * update calls here with the Entity taken from an ObjectEntity.
	 */
	public abstract Entity createEntity (DBContext dbContext)
		throws Exception;
	
	public abstract void create (DBContext dbContext, Entity entity) 
		throws Exception;
	
	public abstract void delete (DBContext dbContext, Entity entity) 
		throws Exception;
	
	public abstract void update (DBContext dbContext, Entity entity) 
		throws Exception;
	
	public String toString() {
		return 
		this.getClass() + 
		"[" + super.toString() +   
		"]";
	}

}
