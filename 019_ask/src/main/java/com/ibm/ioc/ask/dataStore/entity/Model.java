package com.ibm.ioc.ask.dataStore.entity;

import java.io.Serializable;

/**
 * Stored form of a model: the client bean plus the path of its file in the data store.
 */
public class Model extends com.ibm.ioc.ask.client.entity.Model implements
Serializable {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

	private String path;
	private boolean enabled;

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
