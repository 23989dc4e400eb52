package com.ibm.iss.trans.dao;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

/**
 * An Attribute class is an entity attribute type.
 * For example, consider a Student entity class.  Student entities
 * have a number of attributes such as Name, GPA, ID, etc. An 
 * implementation of a Student entity will have storage for the
 * value of each of the Student attributes.  The Student
 * entity attributes are likely to be based like this:
 * <pre>
 * 		Attribute[] studentEntityAttributes  = new Attribute[] {
 * 			new Attribute("studentID", Integer.class),
 *          new Attribute("name", String.class),
 * 			new Attribute("majorMask", Long.class), //  bit mask
 * 			new Attribute("gradeList", Object[].class), // list of doubles
 * 			new Attribute("gpa", Double.class)
 * 		}
 * </pre>
 * Note: that the attribute type is the Java Class type (not
 * the equivalent database type).  For example, "gpa" contains
 * the Double Java instance and NOT the double Java primitive.
 * Similarly studentID and majorMask are stored in the Integer
 * and Long respectively.  Thus by convention attribute types
 * should always refer to Java Class and not a Java primitive.
 *
 */
public class Attribute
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
	 * @param name attribute name
	 * @param type attribute (Java Class) type
	 * @throws Exception
	 * @see getName
	 * @see getType
	 */
	public Attribute(String name, Class type)
		throws Exception
	{
		// Both name and type are required, so getName and getType never return null for a
		// constructed Attribute.
		if (name == null || type == null) {
			throw new Exception("Attribute.Attribute(): Bad args");
		}
		this.name = name;
		this.type = type;
	}
	
	/**
	 * Both fields are set only in the constructor and have no setters, so an Attribute keeps its
	 * name and type for its whole life.
	 */
	private String name;
	private Class type;

	/**
	 * (Java Class) type of the value corresponding to this attribute
	 * 
	 * @return (Java Class) type of the value corresponding to this attribute
	 */
	public Class getType() {return this.type;}
	
	/**
	 * name of the attribute
	 * 
	 * @return name of the attribute
	 */
	public String getName() {return this.name;}

	public String toString()
	{
		// A plain Attribute named gpa of type Double prints as "class
		// com.ibm.iss.trans.dao.Attribute[name=gpa, type=class java.lang.Double]". Subclasses nest
		// this string inside their own toString.
		return getClass() + "[" + "name=" + this.name + ", " + "type=" + type + "]";
	}
}
