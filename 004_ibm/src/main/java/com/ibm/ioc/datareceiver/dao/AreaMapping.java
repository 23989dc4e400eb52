/*
 * Maps a data source and a unique name to an area name for JSON binding. The fields are private,
 * so Jackson works through the getters and setters.
 */
package com.ibm.ioc.datareceiver.dao;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * AreaMapping data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaMapping {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * A primitive, so it is 0 when the JSON does not set it.
	 */
	private int datasourceid;
	private String uniqueName;
	private String areaName;

	public int getDatasourceid() {
		return datasourceid;
	}

	public void setDatasourceid(int datasourceid) {
		this.datasourceid = datasourceid;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
