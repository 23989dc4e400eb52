/*
 * Groups string literals used as keys, type names, status values and property names, so callers
 * compare against one definition instead of retyped text. The fields are public and static and are
 * read as Constants.NAME, without an instance.
 */
package com.ibm.ife.common.constants;

public class Constants {

	public static final String	COPYRIGHT							= "\n\nLicensed Materials - Property of IBM\n\n" + //$NON-NLS-1$
																			"5725-W39\n\n" + //$NON-NLS-1$
																			"(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n" + //$NON-NLS-1$
																			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	// Default resources file
	public static final String	PALM_DEFAULT_RESOURCES				= "com.ibm.iss.asset.palm.resources.Messages";		//$NON-NLS-1$

	// base Url
	public static final String	REST_BASE_URL						= "";												//$NON-NLS-1$

	// IoC Model return data key header
	public static final String	IOC_DATASOURCEID_KEY				= "DATASOURCEID";									//$NON-NLS-1$
	public static final String	IOC_OBJECTID_KEY					= "OBJECTID";										//$NON-NLS-1$
	public static final String	IOC_LOCATION_KEY					= "LOCATION";										//$NON-NLS-1$
	public static final String	IOC_STARTDATETIME_KEY				= "STARTDATETIME";									//$NON-NLS-1$
	public static final String	IOC_ENDDATETIME_KEY					= "ENDDATETIME";									//$NON-NLS-1$
	public static final String	IOC_LASTUPDATEDATETIME_KEY			= "LASTUPDATEDATETIME";								//$NON-NLS-1$

	// PALM asset keys
	public static final String	PALM_APP_ASSET_ID					= "APP_ASSET_ID";									//$NON-NLS-1$
	public static final String	PALM_LOCATION_ID					= "LOCATION_ID";									//$NON-NLS-1$
	/**
	 * The value ROADSEGMENTID has no underscore, unlike the keys around it, so lookups must use
	 * this constant rather than a name built from the field.
	 */
	public static final String	PALM_ROAD_SEGMENT_ID				= "ROADSEGMENTID";									//$NON-NLS-1$
	public static final String	PALM_LOCATION_DESCRIPTION			= "LOCATION_DESCRIPTION";							//$NON-NLS-1$
	public static final String	PALM_STREET_NAME					= "STREET_NAME";									//$NON-NLS-1$
	public static final String	PALM_BREAK_DATE						= "BREAK_DATE";										//$NON-NLS-1$

	// property type
	public static final String	PALM_PROPERTY_TYPE_NUM				= "NUM";											//$NON-NLS-1$
	/**
	 * NUM and STR are the two property type codes. The property names below keep spaces and
	 * capitals, such as "Break Number", so any key must match that text exactly.
	 */
	public static final String	PALM_PROPERTY_TYPE_STR				= "STR";											//$NON-NLS-1$

	// property name
	public static final String	PALM_PROPERTY_AGE					= "Age";											//$NON-NLS-1$
	public static final String	PALM_PROPERTY_LENGTH				= "Length";											//$NON-NLS-1$
	public static final String	PALM_PROPERTY_BREAKNUM				= "Break Number";									//$NON-NLS-1$
	public static final String	PALM_PROPERTY_CONSTRUCTIONYEAR		= "Construction Year";								//$NON-NLS-1$
	
	// property value type
	public static String 		TYPE_INT 							= "int";											//$NON-NLS-1$
	/**
	 * These value type names are lowercase, unlike the uppercase NUM and STR property type codes
	 * above.
	 */
	public static String 		TYPE_STRING 						= "string";											//$NON-NLS-1$
	public static String 		TYPE_RANGE 							= "range";											//$NON-NLS-1$

	// PALM Scenario Status
	public static final String	PALM_SCENARIO_STATUS_OPEN			= "Open";											//$NON-NLS-1$
	/**
	 * Three scenario status values are defined, each a capitalised word.
	 */
	public static final String	PALM_SCENARIO_STATUS_STARTED		= "Started";										//$NON-NLS-1$
	public static final String	PALM_SCENARIO_STATUS_COMPLETED		= "Completed";										//$NON-NLS-1$
	
	// System Properties
	public static final String	SYSPROP_LOCATION_ID_BUFFER_SIZE    	= "LocationIDBufferSize";							//$NON-NLS-1$
	/**
	 * These are property names only; no size or unit value is defined in this class.
	 */
	public static final String	SYSPROP_LOCATION_ID_BUFFER_UNIT   	= "LocationIDBufferUnit";							//$NON-NLS-1$
}
