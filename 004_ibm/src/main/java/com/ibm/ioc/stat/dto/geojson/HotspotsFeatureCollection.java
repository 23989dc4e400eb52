package com.ibm.ioc.stat.dto.geojson;

/**
 * The clusters (hotspots) of an analysis view as features. fullUpdate tells that the clusters were
 * computed anew; without it the client keeps the ones it has.
 */
public class HotspotsFeatureCollection extends FeatureCollection {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final long serialVersionUID = 1L;

	private boolean fullUpdate;

	public boolean isFullUpdate() {
		return fullUpdate;
	}

	public void setFullUpdate(boolean fullUpdate) {
		this.fullUpdate = fullUpdate;
	}
}
