package com.ibm.ife.framework.service;

/**
 * Plain field holder for a row of CIM.RESOURCETYPE: its id, the table holding its extra
 * properties, and its code.
 */
public class ResourceType {

	public static final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of Acme Systems" +
			"\n\n" +
			"5725-W39" +
			"\n\n" +
			"(C) Copyright Acme Systems 2014, 2016  All Rights Reserved" +
			"\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems." + "\n\n"; //$NON-NLS-1$

	public long id;
	public String tableName;
	public String code;
}
