/*
 * Plain serializable bean for one factor: id, name and description, with setters that store values
 * as given and no equals or hashCode.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

/**
 * A factor that drivers of the asset score are computed from.
 */
public class Factor implements Serializable {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	/**
	 * An int, so it stays 0 until setFactor_id is called; a null name or description is stored and
	 * returned as null.
	 */
	private int factor_id;
	private String factor_name;
	private String factor_description;
	
	public int getFactor_id() {
		return factor_id;
	}
	public void setFactor_id(final int factor_id) {
		this.factor_id = factor_id;
	}
	public String getFactor_name() {
		return factor_name;
	}
	public void setFactor_name(final String factor_name) {
		this.factor_name = factor_name;
	}
	public String getFactor_description() {
		return factor_description;
	}
	public void setFactor_description(final String factor_description) {
		this.factor_description = factor_description;
	}
	
}
