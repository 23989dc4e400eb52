package com.ibm.ife.framework.service;

/**
 * Plain field holder for one column of a reading table: its position in the column mapping, the
 * column name, the property name and the column's type and nullability.
 */
public class ReadingColumn {

	public static final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of Acme Systems" +
			"\n\n" +
			"5725-W39" +
			"\n\n" +
			"(C) Copyright Acme Systems 2014, 2016  All Rights Reserved" +
			"\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems." + "\n\n"; //$NON-NLS-1$

	public int index;
	public String columnName;
	public String name;
	public String columnType;
	public boolean columnNullable;
}
