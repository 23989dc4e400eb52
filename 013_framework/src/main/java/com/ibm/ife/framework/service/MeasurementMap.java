/*
 * Plain data holder with public fields for one measurement: its measurement type, type, owning
 * resource id, name, description, target table, and two mapping strings for messages and columns.
 */
package com.ibm.ife.framework.service;

public class MeasurementMap {

	public static final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of Acme Systems" +
			"\n\n" +
			"5725-W39" +
			"\n\n" +
			"(C) Copyright Acme Systems 2014, 2016  All Rights Reserved" +
			"\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems." + "\n\n"; //$NON-NLS-1$
	
	
	public String measurementType;
	public String type;
	public long resourceId;
	public String name;
	public String description;
	public String targetTable;

	public String messageMapping;
	public String columnMapping;
}
