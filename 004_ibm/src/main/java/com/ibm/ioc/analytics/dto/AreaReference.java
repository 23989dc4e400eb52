package com.ibm.ioc.analytics.dto;

import java.io.Serializable;

/**
 * An area an analytic runs on: the object id of the area and the id of the boundary datasource
 * holding it. The area id -1 stands for "no area".
 */
public class AreaReference implements Serializable {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind Ltd. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

	private static final long serialVersionUID = 1L;

	private final int areaId;
	private final long areaDatasourceId;

	public AreaReference(int areaId, long areaDatasourceId) {
		this.areaId = areaId;
		this.areaDatasourceId = areaDatasourceId;
	}

	public int getAreaId() {
		return areaId;
	}

	public long getAreaDatasourceId() {
		return areaDatasourceId;
	}

	/**
	 * @return areaId_areaDatasourceId, e.g. "3_12"
	 */
	public String getKey() {
		return areaId + "_" + areaDatasourceId;
	}
}
