/*
 * Holds asset lookup data as six arrays: one long array and five String arrays, each read and
 * written only through its own getter and setter. Setters store the caller's array reference and
 * getters return that same reference, so the holder and every caller share one array. Nothing here
 * ties the arrays to each other, so lining entries up by index is left to the code that fills
 * them.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class AssetMappings implements Serializable {
	
	/**
	 * Static, so it is not part of the serialized state of an instance.
	 */
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of Examplesoft\n\n" +
		    "5725-W39\n\n" +
		    "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or " +
		    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	private long[] asset_id;
	private String[] asset_class_name;
	private String[] app_asset_id;
	private String[] location_id;
	private String[] location_description;
	private String[] street_name;
	public long[] getAsset_id() {
		return asset_id;
	}
	public String[] getAsset_class_name() {
		return asset_class_name;
	}
	public String[] getApp_asset_id() {
		return app_asset_id;
	}
	public String[] getLocation_id() {
		return location_id;
	}
	public String[] getLocation_description() {
		return location_description;
	}
	public String[] getStreet_name() {
		return street_name;
	}
	public void setAsset_id(long[] asset_id) {
		this.asset_id = asset_id;
	}
	public void setAsset_class_name(final String[] asset_class_name) {
		this.asset_class_name = asset_class_name;
	}
	public void setApp_asset_id(final String[] app_asset_id) {
		this.app_asset_id = app_asset_id;
	}
	public void setLocation_id(final String[] location_id) {
		this.location_id = location_id;
	}
	public void setLocation_description(final String[] location_description) {
		this.location_description = location_description;
	}
	public void setStreet_name(final String[] street_name) {
		this.street_name = street_name;
	}
	
}
