/*
 * Lower-case names of the request parameters that FilterServiceImpl reads after lowercasing every
 * parameter key, so callers may send them in any case; TIME maps to "times" and SCORE to
 * "scorerange".
 */
package com.ibm.ife.service.filter;

public class FilterServiceConstants {

	public static final String SCORETYPE = "scoretype";
	public static final String ASSETCLASSES = "assetclasses";
	public static final String PROPERTIES = "properties";
	public static final String CONTAINERS = "containers";
	public static final String LOCATIONS = "locations";
	public static final String TIME = "times";
	public static final String BBOX = "bbox";
	public static final String SCORE = "scorerange";
	public static final String KEY = "key";
	public static final String OIDS = "oids";
	public static final String IGNOREADVANCEFILTER = "ignoreadvancefilter";
	public static final String SQLID = "sqlid";

}
