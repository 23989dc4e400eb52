/*
 * Holds the fields of a record that the correlation engine reads, in serializable form. toString
 * lists all five fields for logging.
 */
package com.ibm.ioc.correlation;

import java.io.Serializable;

/**
 * The few properties of a record that the correlation engine looks at.
 */
public class MinimalPropertiesRecord implements Serializable {
	/**
	 * Set explicitly so serialized copies do not rely on the computed default, which changes with
	 * most edits to the class.
	 */
	private static final long serialVersionUID = 1L;
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public int objectId;
	public int datasourceId;
	public String name;
	public String description;
	public java.sql.Timestamp startDate;


	/**
	 * String concatenation prints null fields as "null", so this never throws on an unset name,
	 * description or date.
	 */
	public String toString() {
		return "MinimalPropertiesRecord [" + "objectId=" + objectId + ", " + "datasourceId=" + datasourceId + ", " + "name=" + name + ", " + "description=" + description + ", " + "startDate=" + startDate + "]";
	}
}
