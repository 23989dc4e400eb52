/*
 * Extends the client schema bean with the fields only the data store needs: owner, storage path
 * and an enabled flag.
 */
package com.ibm.ioc.ask.dataStore.entity;

import java.io.Serializable;

/**
 * Stored form of a schema: the client bean plus owner, file path and enabled flag.
 */
public class Schema extends com.ibm.ioc.ask.client.entity.Schema implements
Serializable {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

	private String owner;
	/**
	 * Separate from the inherited getFile(); nothing here keeps the two in step.
	 */
	private String path;
	/**
	 * Starts false and is independent of the inherited isActive().
	 */
	private boolean enabled;

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
