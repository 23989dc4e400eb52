package com.ibm.ife.framework.service;

/**
 * Plain field holder for one property of a resource type: its code, the column that stores it,
 * the column's SQL data type with length and scale, and the service property type.
 */
public class PropertyType {

	public static final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of Acme Systems" +
			"\n\n" +
			"5725-W39" +
			"\n\n" +
			"(C) Copyright Acme Systems 2014, 2016  All Rights Reserved" +
			"\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems." + "\n\n"; //$NON-NLS-1$

	public String code;
	public String column;
	public String dataType;
	public String type;
	public int length;
	public int scale;
}
