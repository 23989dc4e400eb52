/*
 * Plain serializable bean that names one driver by id, name and description; fields start as 0 and
 * null and are set through the setters without checks.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

/**
 * A driver of the asset score, made of weighted factors.
 */
public class Driver implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	/**
	 * equals and hashCode are not overridden, so equality is object identity: two beans with the
	 * same driver_id are different keys in sets and maps.
	 */
	private int driver_id;
	private String driver_name;
	private String driver_description;
	
	public int getDriver_id() {
		return driver_id;
	}
	public void setDriver_id(final int driver_id) {
		this.driver_id = driver_id;
	}
	public String getDriver_name() {
		return driver_name;
	}
	public void setDriver_name(final String driver_name) {
		this.driver_name = driver_name;
	}
	public String getDriver_description() {
		return driver_description;
	}
	public void setDriver_description(final String driver_description) {
		this.driver_description = driver_description;
	}
	
}
