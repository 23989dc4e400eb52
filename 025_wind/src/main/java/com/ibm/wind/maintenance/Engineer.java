package com.ibm.wind.maintenance;

/**
 * Plain data holder for a row of WIND.ENGINEER, filled by the planner.
 */
public class Engineer {
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n" +
		"(C) Copyright Acme Corp. 2014, 2016  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Acme Corp.\n\n";
	public String name;
	public int id;
}
