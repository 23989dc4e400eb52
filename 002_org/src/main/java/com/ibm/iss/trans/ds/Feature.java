/*
 * Holds one feature: an id, an fid, a parsed Geometry and a property map, read through getters and
 * with no setters.
 */
package com.ibm.iss.trans.ds;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.util.Map;

public class Feature {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725D70\n\n(C) Copyright Example Corp. 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";


	private static TransCommonLogger logger = TransLogger.singleton();

	/**
	 * A public final field with a fixed value, so every instance reports the type "Feature".
	 */
	public final String type = "Feature";
	private Map<String,Object> properties;
	private Integer id;
	private Integer fid;
	private Geometry geometry;


	/**
	 * Stores the arguments as given; the map is not copied, so changes made through it show in
	 * getProperties.
	 */
	public Feature (Integer id, Integer fid, Geometry geometry, Map<String, Object> properties) {

		this.id = id;
		this.fid = fid;
		this.properties = properties;
		this.geometry = geometry;
	}

	public Integer getFid() {
		return fid;
	}

	public Integer getId() {
		return id;
	}

	public boolean isDeleted() {
		return false;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}

	public Geometry getGeometry (){
		return geometry;
	}

}
