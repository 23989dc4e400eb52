package com.ibm.ioc.rest;

/**
 * <p>Defines filter by values.</p>
 */
public enum FilterBy {
	/**
	 * Services receive this as Enum<?>, so other enum types can arrive in its place.
	 */
	MINIMUM,	// Return minimum representation of the object
	KEY,
	FULL;		// Return full representation of the object
}
