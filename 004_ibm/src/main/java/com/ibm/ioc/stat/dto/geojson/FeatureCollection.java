package com.ibm.ioc.stat.dto.geojson;

import com.ibm.ioc.rest.DataImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON FeatureCollection of a data source (id = data source id). moreDataAvailable tells
 * that the features were cut to the count asked for.
 */
public class FeatureCollection extends DataImpl {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final long serialVersionUID = 1L;

	public final String type = "FeatureCollection";
	public List<Feature> features = new ArrayList<Feature>();
	public boolean moreDataAvailable;

	public boolean add(Feature feature) {
		return features.add(feature);
	}

	public void setMoreDataAvailable(boolean moreDataAvailable) {
		this.moreDataAvailable = moreDataAvailable;
	}

	public String toString() {
		return "FeatureCollection [id=" + id + ", features=" + features + ", moreDataAvailable=" + moreDataAvailable + "]";
	}
}
