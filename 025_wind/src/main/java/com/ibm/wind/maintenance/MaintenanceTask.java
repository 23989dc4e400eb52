/*
 * Carries one maintenance requirement from the database query to the response row, with
 * engineerName, engineerId and day set by the solver.
 */
package com.ibm.wind.maintenance;

public class MaintenanceTask {
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n" +
		"(C) Copyright Acme Corp. 2014, 2016  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Acme Corp.\n\n";
	public String turbine;
	public String duration;
	public String instruction;
	public String description;
	public String material;
	public String name;
	public String type; 
	public String engineerName;
	/**
	 * The 1-based day number, stored as text.
	 */
	public String day;
	public int requirementId;
	public int engineerId;
	
}
