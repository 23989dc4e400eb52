package com.ibm.iss.trans.dao;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

/**
 * Special Attribute class for ForeignKeys.  The purpose of
 * this class is to capture relational structural relationships
 * between DAOs. Specifically relational table pairs in which
 * one table refers to the primary key of another table.
 */
public class ForeignKey extends Attribute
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
	 * @param name the name of this ForeignKey
	 * @param type the Java Class which is used to store values
	 * @param foreignTable the DAO of the foreign table
	 * @param foreignName the name of the foreign table's primary key attribute
	 * which refers to the values in this foreign keys relation
	 * @throws Exception
	 * 
	 * @see getForeignName()
	 */
	public ForeignKey(String name, Class type, GenericDAO foreignTable, String foreignName) 
		throws Exception
	{
		// Attribute checks name and type. foreignName and foreignTable are not checked, so either
		// may be null.
		super(name, type);
		this.foreignName = foreignName;
		this.foreignTable = foreignTable;
	}
	private String foreignName;
	private GenericDAO foreignTable;

	/**
	 * Get the foreign keys Name
	 * 
	 * @return the foreign keys Name
	 */
	public String getForeignName() {return this.foreignName;}
	
	/**
	 * Returns the DAO reference stored by the constructor.
	 */
	public GenericDAO getForeignTable() {return this.foreignTable;}

	public String toString() {
		// Embeds super.toString(), which prints the runtime class again, so the class name appears
		// twice. No separator is added between the fields.
		return 
		this.getClass() + 
		"[" + super.toString() +  
		"foreignName=" + this.foreignName + 
		"foreignTable=" + this.foreignTable +
		"]";
	}

}
